/*
 * Shows a list of strings as a drop-down popup. createPopupWindow must run before showPopDown. It
 * stores the selection listener, builds a RecyclerView whose PopupItemAdapter points back at this
 * helper, and creates the PopupWindow. showPopDown then anchors that window below a view. When a
 * row is tapped, PopupItemClickListener reads listener and popupWindow from this helper, reports
 * the item and dismisses the popup.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wenzhangba.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemPopupHelper {
    /**
     * Replaced on each createPopupWindow call, and read by PopupItemClickListener when a row is
     * clicked.
     */
    public ItemSelectListener listener;
    public View anchorView;
    public PopupWindow popupWindow;
    public Context context;

    public interface ItemSelectListener {
        void onItemSelected(int position, String item);
    }

    public ItemPopupHelper(Context context) {
        // A null context fails at once. If checkNotNullParameter returns, "throw null" raises a
        // NullPointerException.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        this.context = context;
    }

    /**
     * 创建弹出菜单：每行一项文字，点中一项就告诉 listener，然后关掉菜单。
     */
    public void createPopupWindow(List<String> items, PopupWindow.OnDismissListener dismissListener, ItemSelectListener listener) {
        this.listener = listener;
        View contentView = View.inflate(context, R.layout.biz_post_item_pop, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.bizControlRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // items is passed twice: once as the data the rows show, and once as the list that the
        // click listener searches for the tapped text's position.
        recyclerView.setAdapter(new PopupItemAdapter(this, items, context, items, R.layout.biz_post_list_item));
        // The window is focusable and outside-touchable with a solid white background, so a tap
        // outside it closes the popup and fires dismissListener.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOnDismissListener(dismissListener);
    }

    /**
     * 在 anchorView 下方显示菜单
     */
    public void showPopDown(View anchorView) {
        this.anchorView = anchorView;
        // Throws NullPointerException if createPopupWindow has not run yet, because popupWindow is
        // still null.
        popupWindow.showAsDropDown(anchorView);
    }
}
