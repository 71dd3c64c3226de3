/*
 * Renders each UserArticleBean posted by the view model onto the activity. On success it shows the
 * article list; otherwise it shows a text view with an error or an empty-list notice. It clears
 * the activity's articles list first and refills it only when articles arrived. It then toggles
 * the text view and the AutoLoadRecyclerView so that one of the two is visible.
 */
package app.userarticles;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.userarticles.bean.UserArticleBean;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.kevin.wenzhangba.list.UserArticleListActivity;
import com.wenzhangba.R;

import java.util.List;

public final class UserArticleObserver<T> implements Observer {
    public final UserArticleListActivity activity;

    @Override
    public void onChanged(Object o) {
        UserArticleBean userArticleBean = (UserArticleBean) o;
        List<UserArticleBean.UserArticle> list = this.activity.articles;
        // Clearing before the checks means an error or an empty result never leaves earlier
        // articles in the list.
        if (list != null) {
            list.clear();
        }
        // An error message takes priority over any articles. An empty list without an error gets
        // the no-articles text 暂无文章.
        if (userArticleBean.errorMessage == null) {
            if (userArticleBean.articles.size() != 0) {
                TextView textView = (TextView) this.activity.findCachedView(R.id.bizUserArticleListTxt);
                textView.setVisibility(View.GONE);
                AutoLoadRecyclerView autoLoadRecyclerView = (AutoLoadRecyclerView) this.activity.findCachedView(R.id.bizUserArticleList);
                autoLoadRecyclerView.setVisibility(View.VISIBLE);
                List<UserArticleBean.UserArticle> list2 = this.activity.articles;
                if (list2 != null) {
                    list2.addAll(userArticleBean.articles);
                }
                ((AutoLoadRecyclerView) this.activity.findCachedView(R.id.bizUserArticleList)).refreshComplete();
                AutoLoadRecyclerView autoLoadRecyclerView2 = (AutoLoadRecyclerView) this.activity.findCachedView(R.id.bizUserArticleList);
                if (autoLoadRecyclerView2 != null) {
                    autoLoadRecyclerView2.setNoMore(true);
                    return;
                }
                return;
            }
            TextView textView2 = (TextView) this.activity.findCachedView(R.id.bizUserArticleListTxt);
            textView2.setText("暂无文章");
        } else {
            TextView textView3 = (TextView) this.activity.findCachedView(R.id.bizUserArticleListTxt);
            textView3.setText(userArticleBean.errorMessage);
        }
        // The error case and the empty case both end here: the text view is shown and the list is
        // hidden.
        TextView textView4 = (TextView) this.activity.findCachedView(R.id.bizUserArticleListTxt);
        textView4.setVisibility(View.VISIBLE);
        AutoLoadRecyclerView autoLoadRecyclerView3 = (AutoLoadRecyclerView) this.activity.findCachedView(R.id.bizUserArticleList);
        autoLoadRecyclerView3.setVisibility(View.GONE);
    }

    public UserArticleObserver(UserArticleListActivity userArticleListActivity) {
        this.activity = userArticleListActivity;
    }
}
