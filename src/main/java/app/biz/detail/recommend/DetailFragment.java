/*
 * Shows one article's detail in a binding-based fragment. initView sets click handling on the two
 * rich-text areas and subscribes to three LiveData streams of the shared ArticleDetailViewModel.
 * It also attaches handlers for the deep-read, author-article and reward entries. Every stream
 * ends in bindDetail, which fills the title, the body and an HTML meta line, toggles the author
 * and deep-read rows and, when there is no cover image, asks the view model to load one. Views are
 * found through findCachedView, whose map is cleared in onDestroyView so a recreated view never
 * gets references from the old hierarchy.
 */
package app.biz.detail.recommend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.biz.detail.binding.ForumDetailBinding;
import app.biz.article.detail.model.ArticleDetailViewModel;
import androidx.fragment.app.FragmentActivity;
import app.article.model.ArticleBean;
import app.article.model.ContentBean;
import app.ui.base.fragment.BaseBindingFragment;
import app.util.CommonUtils;
import app.reward.dialog.RewardDialog;
import app.reward.dialog.RewardOptions;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.bbs.richtext.RichText;
import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.wenzhangba.talvinia.BizDetailTalviNiaActivity;
import com.wenzhangba.R;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class DetailFragment extends BaseBindingFragment<ForumDetailBinding> {
    public static final int defaultIndex;
    /**
     * Raw map from boxed view id to view, created lazily by findCachedView and emptied by
     * onViewDestroyed.
     */
    public HashMap viewCache;

    @Override
    public void initView(Bundle bundle) {
        // The body text gets a listener that ignores both image and link taps. The meta line below
        // gets one that routes link taps to the user article list.
        RichText richText = (RichText) findCachedView(R.id.bizDetailContentTxt);
        if (richText != null) {
            richText.setOnRichTextImageClickListener(new NoOpImageClickListener());
        }
        RichText richText2 = (RichText) findCachedView(R.id.bizDetailSubMessageTxt);
        if (richText2 != null) {
            richText2.setOnRichTextImageClickListener(new ImageClickListener(this));
        }
        // Both article streams use DetailDataObserver: index 0 on the fallback data only rebinds,
        // while index 1 on the full article also builds the recommendations.
        obtainViewModel(ArticleDetailViewModel.class).fallbackLiveData.observe(this, new DetailDataObserver<ArticleBean>(0, this));
        obtainViewModel(ArticleDetailViewModel.class).articleLiveData.observe(this, new DetailDataObserver<ArticleBean>(1, this));
        // Content that arrives separately is written into the current article bean in place.
        // Because that does not notify articleLiveData observers, bindDetail is called directly.
        // If no article has loaded yet, the NPE below is thrown, so content must not be emitted
        // before the article.
        obtainViewModel(ArticleDetailViewModel.class).contentLiveData.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ContentBean contentBean = (ContentBean) o;
                ArticleBean articleBean = (ArticleBean) DetailFragment.this.obtainViewModel(ArticleDetailViewModel.class).articleLiveData.getValue();
                if (articleBean != null) {
                    articleBean.summary = contentBean.content;
                    articleBean.readCount = articleBean.summary;
                }
                Object bean = DetailFragment.this.obtainViewModel(ArticleDetailViewModel.class).articleLiveData.getValue();
                if (bean == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                DetailFragment.this.bindDetail((ArticleBean) bean);
            }
        });
        ((RelativeLayout) findCachedView(R.id.bizDetailTalviNiaLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ArticleBean bean = obtainViewModel(ArticleDetailViewModel.class).articleLiveData.getValue();
                // Opens the deep-read activity with the current article, which may be null, as the
                // extra. The null checks cover a fragment that is detached when the click arrives.
                Intent intent = new Intent(DetailFragment.this.getActivity(), BizDetailTalviNiaActivity.class);
                intent.putExtra("/Detail/ARG1", bean);
                Activity activity = DetailFragment.this.getActivity();
                if (activity != null) {
                    activity.startActivity(intent);
                }
                Activity activity2 = DetailFragment.this.getActivity();
                if (activity2 != null) {
                    activity2.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_none);
                }
            }
        });
        ((RelativeLayout) findCachedView(R.id.bizDetailUserArticleLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Routes to the author's article list, passing authorInfo, or null when no article
                // has loaded.
                ArticleBean articleBean = (ArticleBean) obtainViewModel(ArticleDetailViewModel.class).articleLiveData.getValue();
                ARouter.getInstance().build("/Detail/user/article/list").withSerializable("/Detail/ARG1", articleBean != null ? articleBean.authorInfo : null).withTransition(R.anim.slide_in_right, R.anim.slide_none).navigation(DetailFragment.this.getActivity());
            }
        });
        ((JChineseTextView) findCachedView(R.id.bizForumDetailMoreRewardBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getActivity() is dereferenced directly here, so this handler assumes the
                // fragment is still attached.
                FragmentActivity activity = DetailFragment.this.getActivity();
                RewardOptions rewardOptions = new RewardOptions();
                new RewardDialog(rewardOptions).show(activity.getSupportFragmentManager(), "RewardDialog");
            }
        });
    }

    /**
     * Runs after each of the three observers and rebuilds every field from the bean. The rich-text
     * and title lookups tolerate a missing view, but the layout checks below throw if those views
     * are absent.
     */
    public final void bindDetail(ArticleBean articleBean) {
        Integer imageCount;
        RichText richText = (RichText) findCachedView(R.id.bizDetailContentTxt);
        if (richText != null) {
            richText.setRichText(articleBean.content);
        }
        TextView textView = (JChineseTextView) findCachedView(R.id.bizForumDetailTitleTxt);
        if (textView != null) {
            textView.setText(articleBean.title);
        }
        // The meta line is built as HTML: publish time, then the author (a link when authorUrl is
        // non-empty), then the source, then the summary, separated by ideographic spaces. Example:
        // author "A" with an empty authorUrl and a null source gives time, space, font-wrapped
        // "A", space, summary.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(CommonUtils.wrapFontTag(articleBean.publishTime, this.textColor, 3));
        stringBuffer.append("　");
        Intrinsics.checkExpressionValueIsNotNull(stringBuffer, "StringBuffer()\n//       \u2026\n            .append(\"　\")");
        String authorName = articleBean.author;
        if (authorName != null) {
            String authorUrl = articleBean.authorUrl;
            if (authorUrl == null || "".equals(authorUrl)) {
                stringBuffer.append(CommonUtils.wrapFontTag(authorName, -1, 3));
            } else {
                stringBuffer.append(String.format("<a href=\"%s\">%s</a>", authorUrl, CommonUtils.wrapFontTag(authorName, this.linkColor, 3)));
            }
            stringBuffer.append("　");
        }
        String source = articleBean.source;
        if (source != null) {
            stringBuffer.append(CommonUtils.wrapFontTag(source, this.textColor, 3));
            stringBuffer.append("　");
        }
        stringBuffer.append(CommonUtils.wrapFontTag(articleBean.summary, this.textColor, 3));
        stringBuffer.toString();
        RichText richText2 = (RichText) findCachedView(R.id.bizDetailSubMessageTxt);
        if (richText2 != null) {
            richText2.setRichText(stringBuffer.toString());
        }
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.bizDetailUserArticleLayout);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "bizDetailUserArticleLayout");
        // The author entry is shown only when authorInfo is set. The deep-read entry is shown only
        // when talviNiaList has at least one item, and that list must not be null.
        relativeLayout.setVisibility(articleBean.authorInfo != null ? View.VISIBLE : View.GONE);
        RelativeLayout relativeLayout2 = (RelativeLayout) findCachedView(R.id.bizDetailTalviNiaLayout);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "bizDetailTalviNiaLayout");
        relativeLayout2.setVisibility(articleBean.talviNiaList.size() > 0 ? View.VISIBLE : View.GONE);
        // Without a cover image, the first image of the content is used instead
        if (articleBean.coverImage == null) {
            RichText richText3 = (RichText) findCachedView(R.id.bizDetailContentTxt);
            if (richText3 != null) {
                List<String> imageUrls = richText3.getImageUrls();
                if (imageUrls != null) {
                    imageCount = Integer.valueOf(imageUrls.size());
                } else {
                    imageCount = null;
                }
            } else {
                imageCount = null;
            }
            // If the body view is missing or reports no URL list, imageCount stays null and the
            // NPE is thrown. This branch therefore assumes the body view exists.
            if (imageCount == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // With at least one image, the first URL becomes the cover candidate. With none,
            // loadCoverImage receives null.
            if (imageCount.intValue() > 0) {
                ArticleDetailViewModel viewModel = obtainViewModel(ArticleDetailViewModel.class);
                RichText richText4 = (RichText) findCachedView(R.id.bizDetailContentTxt);
                List<String> imageUrls2;
                if (richText4 != null) {
                    imageUrls2 = richText4.getImageUrls();
                } else {
                    imageUrls2 = null;
                }
                if (imageUrls2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                viewModel.loadCoverImage((String) imageUrls2.get(0));
            } else {
                obtainViewModel(ArticleDetailViewModel.class).loadCoverImage((String) null);
            }
        }
    }

    @Override
    public void onViewDestroyed() {
        // A fragment can outlive its view. Without clearing here, findCachedView would return
        // views from the destroyed hierarchy.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The cache is emptied only after super has torn the view down.
        super.onDestroyView();
        onViewDestroyed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_fragment_detail_layout;
    }

    public DetailFragment() {
    }

    static {
        defaultIndex = 0;
    }

    /**
     * linkColor is used for a linked author name; textColor is used for time, source and summary
     * in the meta line.
     */
    public final int linkColor = Color.parseColor("#0053A5");
    public final int textColor = Color.parseColor("#5C5C5C");

    /**
     * Returns the view for an id under the current root and stores hits. Before the view exists or
     * after it is destroyed, getView() is null and this returns null without storing anything. A
     * failed findViewById stores null, which reads back as a miss, so the lookup is tried again
     * next time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
