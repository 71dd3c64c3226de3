/*
 * Binds each FeedbackComment to a row of BizCommentActivity's comment list, filling in the author,
 * post time, body, floor number, optional quoted reply and avatar. The floor number comes from
 * activity.items, not from the adapter's own data, so floors follow that list's order. Clicks on
 * the row itself are consumed by EmptyClickListener, and the reply label opens the reply page
 * through ReplyClickListener.
 */
package app.comment.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import app.feedback.bean.FeedbackList.FeedbackComment;
import app.util.CommonUtils;
import app.widget.adapter.CommonRecyclerAdapter;
import app.widget.adapter.CommonViewHolder;

import com.kevin.wenzhangba.comment.BizCommentActivity;
import com.wenzhangba.R;

import java.util.List;

public final class CommentAdapter extends CommonRecyclerAdapter {
   public final BizCommentActivity activity;

    @Override
    public void convert(CommonViewHolder holder, Object item) {
        FeedbackComment data = (FeedbackComment) item;
        // The support, against and reply labels are hidden on every bind, so a recycled row never
        // keeps them visible.
        holder.setVisible(R.id.bizCommentSupportTxt, false);
        holder.setVisible(R.id.bizCommentAganistTxt, false);
        holder.setVisible(R.id.bizCommentReplyTxt, false);
        holder.setText(R.id.bizCommentUserTxt, data.userName);
        holder.setText(R.id.bizCommentSubTxt, "发布时间: " + data.time);
        holder.setText(R.id.bizCommentContentTxt, data.content);
        StringBuilder builder = new StringBuilder();
        List<FeedbackComment> items = this.activity.items;
        // The floor is the comment's position in activity.items plus one. The first comment shows
        // 1 楼, and a comment that is not found gives indexOf -1 and shows 0 楼. A null list makes
        // StringBuilder append the text null.
        holder.setText(R.id.bizCommentFloorTxt,
                builder.append(items != null ? Integer.valueOf(items.indexOf(data) + 1) : null).append(" 楼").toString());
        // Each quote view is shown only when its field is non-null, and its text is set either
        // way, so a recycled row does not keep an older quote.
        holder.setVisible(R.id.bizCommentQuoteTxt, data.replyContent != null);
        holder.setText(R.id.bizCommentQuoteTxt, data.replyContent);
        holder.setVisible(R.id.bizCommentQuoteFromTxt, data.replyAuthor != null);
        holder.setText(R.id.bizCommentQuoteFromTxt, data.replyAuthor);
        // A listener that does nothing consumes clicks on the whole row, and one shared instance
        // serves every bind.
        holder.convertView.setOnClickListener(EmptyClickListener.INSTANCE);
        holder.getView(R.id.bizCommentReplyTxt).setOnClickListener(new ReplyClickListener(this, data));
        View convertView = holder.convertView;
        // If the avatar fails to load, an orange color drawable is shown instead, and the image is
        // center-cropped into the view.
        CommonUtils.getSettingsService(convertView.getContext()).load(data.imageUrl)
                .error(new ColorDrawable(Color.parseColor("#ff8e00"))).centerCrop()
                .into((ImageView) holder.getView(R.id.bizCommentUserImg));
    }

   public CommentAdapter(BizCommentActivity activity, Context context, List data, int layoutId) {
      super(context, data, layoutId);
      this.activity = activity;
   }
}
