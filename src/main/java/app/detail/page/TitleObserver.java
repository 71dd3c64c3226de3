/*
 * Sets the title bar text to the article's short title whenever a non-null article arrives; null
 * emissions are ignored. On older devices it also posts ScrollToTopRunnable on the activity
 * handler with a 500 ms delay, so the page scrolls back to the top.
 */
package app.detail.page;

import android.os.Build;
import android.widget.TextView;

import app.biz.detail.binding.BizDetailLoadingBaseBinding;
import app.article.model.ArticleBean;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.wenzhangba.detail.BizDetailActivity;
import com.wenzhangba.R;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TitleObserver<T> implements Observer<Object> {
    public final BizDetailActivity activity;

    public TitleObserver(BizDetailActivity bizDetailActivity) {
        this.activity = bizDetailActivity;
    }

    @Override
    public void onChanged(Object o) {
        ArticleBean articleBean = (ArticleBean) o;
        if (articleBean != null) {
            BizDetailActivity bizDetailActivity = this.activity;
            BizDetailLoadingBaseBinding binding = bizDetailActivity.binding;
            TextView textView = (JChineseTextView) bizDetailActivity.findViewCached(R.id.bizTitleBarTitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "bizTitleBarTitle");
            textView.setText(articleBean.shortTitle);
            // VERSION_CODES.O is API level 26, so the scroll is scheduled only on that version and
            // earlier ones.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                this.activity.handler.postDelayed(new ScrollToTopRunnable(this), 500L);
            }
        }
    }
}
