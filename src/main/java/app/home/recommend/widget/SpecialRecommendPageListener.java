/*
 * When the text switcher moves to an item, looks up the section at that position in the held
 * topics Article and passes it to SpecialRecommentLayout.openDetail together with the held layout.
 */
package app.home.recommend.widget;

import com.kevin.bbs.widget.TextSwitchView;
import com.kevin.wenzhangba.root.home.widget.SpecialRecommentLayout;

import app.article.model4.Article;
import app.common.model.StringPairModel;

public final class SpecialRecommendPageListener implements TextSwitchView.OnItemChangeListener {
    @Override
    public final void onItemChange(int position) {
        // If topics or its sections are missing, openDetail receives a null item.
        StringPairModel item = null;
        if (topics != null && topics.sections != null) {
            item = (StringPairModel) topics.sections.get(position);
        }
        SpecialRecommentLayout.openDetail(layout, item);
    }

    public SpecialRecommendPageListener(SpecialRecommentLayout layout, Article topics) {
        this.layout = layout;
        this.topics = topics;
    }

    public final SpecialRecommentLayout layout;
    public final Article topics;
}
