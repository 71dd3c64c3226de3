/*
 * Self-inflating row view for a second-level recommended article. The constructor inflates the
 * layout into the view itself, sets a pressed-state background and registers the view as its own
 * click listener. The setters fill the title, message, publish time, click count and image
 * independently. A click opens the detail activity only after setBean has stored an item.
 */
package app.home.recommend.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.detail.PageInfo;
import app.home.recommend.model.RecommendData.RecommendItem;
import app.http.HttpClient;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.lib.widget.textview.JChineseTextView;
import com.wenzhangba.R;

/**
 * 首页推荐二级标签栏条目
 */
public final class HomeRecommendItemView extends ConstraintLayout implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Clicks before any bean is stored are ignored.
        if (bean != null) {
            PageInfo info = new PageInfo();
            RecommendItem bean = this.bean;
            info.title = bean != null ? bean.title : null;
            info.url = bean != null ? bean.imageUrl : null;
            ARouter.getInstance().build("/Detail/activity/path").withSerializable("/Detail/ARG1",info).withTransition(R.anim.slide_in_right,R.anim.slide_none).navigation(this.getContext());
        }
    }

    public final void setTitle(String title) {
        View view = findViewById(R.id.bizHomeRecommendItemSecondTitleTxt);
        ((JChineseTextView)view).setText(title);
    }

    public final void setMessage(String message) {
        View messageView = findViewById(R.id.bizHomeRecommendItemSecondMessageTxt);
        ((JChineseTextView)messageView).setText("　　" + message);
    }

    public final void setPublishTime(String publishTime) {
        View publishTimeView = this.findViewById(R.id.bizHomeRecommendItemSecondPublishTimeTxt);
        ((JChineseTextView)publishTimeView).setText("发布时间: " + publishTime);
    }

    public final void setClickCount(String clickCount) {
        View clickCountView = this.findViewById(R.id.bizHomeRecommendItemSecondClickCountTxt);
        ((JChineseTextView)clickCountView).setText("热度: " + clickCount);
    }

    public final void setImageLink(String link) {
        View imageView = findViewById(R.id.bizHomeRecommendItemSecondImg);
        HttpClient.loadImage((ImageView)imageView,link);
    }

    /**
     * A null bean is ignored, so the previously stored item stays and later clicks still open it.
     */
    public final void setBean(RecommendItem bean) {
        if (bean != null) {
            this.bean = bean;
        }
    }

    public HomeRecommendItemView(Context context) {
        super(context);
        // Passing this as the root attaches the inflated children directly to this
        // ConstraintLayout. This is why the setters' findViewById calls can find them.
        LayoutInflater.from(this.getContext()).inflate(R.layout.home_recommend_item_second_view,this);
        this.setBackgroundResource(R.drawable.item_click);
        this.setOnClickListener(this);
    }

    public RecommendItem bean;
}
