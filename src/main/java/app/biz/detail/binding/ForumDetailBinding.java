/*
 * Abstract binding for the forum detail content. Its constructor takes fourteen views of the
 * layout but keeps none of them, passing only the component, the root and the local field count to
 * ViewDataBinding. Because nothing is stored, this type exposes no view fields.
 * ForumDetailBindingImpl supplies these views from its mapped slots and keeps only the root layout
 * for itself.
 */
package app.biz.detail.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kevin.bbs.richtext.RichText;
import com.kevin.lib.widget.textview.JChineseTextView;

public abstract class ForumDetailBinding extends ViewDataBinding {

    public ForumDetailBinding(Object component, View root, int localFieldCount,

                                 LinearLayout contentLayout,
                                 View contentSep,
                                 RichText contentTxtView,
                                 RelativeLayout talviNiaLayout,
                                 JChineseTextView talviNiaTxtView,
                                 JChineseTextView headerTxtView,
                                 LinearLayout recommendLayout,
                                 RecyclerView recommendListView,
                                 RichText subtitleTxtView,
                                 RelativeLayout userArticleLayout,
                                 JChineseTextView userArticleTxtView,
                                 JChineseTextView moreCommentTxtView,
                                 JChineseTextView moreRewardTxtView,
                                 JChineseTextView titleTxtView) {
        super(component, root, localFieldCount);
    }

}
