/*
 * Opens a drop-down list of attachment names under the tapped view and writes the chosen name into
 * the category text. The names come from the loaded article in the activity's view model. The
 * popup matches the view's width, wraps its content height and hands each selection to the
 * holder's listener.
 */
package app.post;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.article.ArticleViewModel;
import app.article.model3.Article;
import app.post.binding.PostBaseBinding;
import app.popup.OptionAdapter;
import app.popup.PopupHolder;
import com.kevin.wenzhangba.post.PostActivity;
import com.wenzhangba.R;

import java.util.ArrayList;

public final class PostMenuClickListener implements View.OnClickListener {
    public final PostActivity activity;

    public PostMenuClickListener(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = new ArrayList();
        // The list stays empty, and the popup opens with no rows, when there is no loaded article,
        // no attachment list or only unnamed attachments. Null names are skipped.
        Article it2 = this.activity.obtainViewModel(ArticleViewModel.class).result;
        if (it2 != null) {
            Iterable attachments = it2.attachments;
            if (attachments != null) {
                for (Article.Attachment attachment : (Iterable<Article.Attachment>) attachments) {
                    String name = attachment.name;
                    if (name != null) {
                        arrayList.add(name);
                    }
                }
            }
        }

        Context context = view.getContext();
        PopupHolder popupHolder = new PopupHolder(context);
        PostMenuDismissListener dismissListener = PostMenuDismissListener.INSTANCE;
        popupHolder.contentView = View.inflate(context, R.layout.biz_post_item_pop, null);
        View contentView = popupHolder.contentView;
        int measuredWidth = view.getMeasuredWidth();
        // Width equals the anchor view's measured width so the list lines up with it. -2 is
        // WRAP_CONTENT, and true makes the popup focusable.
        popupHolder.popup = new PopupWindow(contentView, measuredWidth, -2, true);
        View content = popupHolder.contentView;
        RecyclerView recyclerView;
        if (content != null) {
            recyclerView = (RecyclerView) content.findViewById(R.id.bizControlRv);
        } else {
            recyclerView = null;
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(popupHolder.context));
        }
        if (recyclerView != null) {
            // The adapter gets the holder, the names list in two argument slots, and the row
            // layout.
            recyclerView.setAdapter(new OptionAdapter(popupHolder, arrayList, popupHolder.context, arrayList, R.layout.biz_post_list_item));
        }
        popupHolder.popup.setOutsideTouchable(true);
        Bitmap bitmap = BitmapFactory.decodeResource(popupHolder.context.getResources(), 100);
        Resources resources = popupHolder.context.getResources();
        popupHolder.popup.setBackgroundDrawable(new BitmapDrawable(resources, bitmap));
        popupHolder.popup.setOnDismissListener(dismissListener);
        // The selection index is ignored. Only the chosen text is written into the category view,
        // and nothing happens if the binding is gone.
        popupHolder.listener = new PopupHolder.OptionSelectListener() {
            @Override
            public void select(int i, String s) {
                PostBaseBinding binding = PostMenuClickListener.this.activity.binding;
                if (binding != null) {
                    TextView categoryText = binding.categoryText;
                    if (categoryText != null) {
                        categoryText.setText(s);
                    }
                }
            }
        };
        PopupWindow popupWindow = popupHolder.popup;
        if (popupWindow != null) {
            // Drops the popup just below the anchor view, aligned with its left edge.
            popupWindow.showAsDropDown(view);
        }
    }
}
