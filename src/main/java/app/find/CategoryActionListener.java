/*
 * Handles the two callbacks of the category grid on the find screen. Picking a saved category
 * opens its URL on the web view route. Tapping the trailing add item opens a dialog that validates
 * a title and a URL, places the new FavoriteEntry in front of the add item, saves it on
 * TaskExecutor's executor and tells the grid's RecyclerView adapter. The list and adapter are
 * reached through the fragment's cached bizCategorySelfLayout view, so that view must exist when
 * the dialog is confirmed.
 */
package app.find;

import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.wenzhangba.find.widget.FindCategorySelfLayout;
import com.wenzhangba.R;

import app.util2.TaskExecutor;
import app.data.room.favorite.FavoriteEntry;
import app.find.dialog.AddFindItemDialog;
import app.find.dialog.SaveCategoryItemTask;
import app.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class CategoryActionListener implements FindCategorySelfLayout.SearchHistoryListener {
    public final FindFragment fragment;

    public CategoryActionListener(FindFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCategorySelected(FavoriteEntry category) {
        // A null category still navigates, with null title and url extras; the new screen slides
        // in from the right while the current one stays in place.
        ARouter.getInstance().build("/webview/path")
                .withString("title/value", category != null ? category.title : null)
                .withString("url", category != null ? category.url : null)
                .withTransition(R.anim.slide_in_right, R.anim.slide_none).navigation(fragment.getActivity());
    }

    @Override
    public void onClear() {
        FragmentActivity activity = fragment.getActivity();
        // A fragment that has no activity gets no dialog.
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "it");
            AddFindItemDialog dialog = new AddFindItemDialog(activity);
            dialog.confirmListener = new AddFindItemDialog.OnConfirmListener() {
                @Override
                public void onConfirm(AddFindItemDialog dialog, String inputText, String inputUrl) {
                    String messageTip;
                    if (dialog == null) {
                        Intrinsics.checkNotNullParameter(dialog, "dialog");
                        throw null;
                    }
                    // Checks run in order: title, then URL, then scheme. Each failure shows a
                    // snackbar and leaves the dialog open so the input can be corrected.
                    if(inputText.length() == 0){
                        messageTip = "标题不能为空";
                        fragment.showInfoSnackbar(messageTip);
                    }else if(inputUrl.length() == 0){
                        messageTip = "地址不能为空";
                        fragment.showInfoSnackbar(messageTip);
                    }else{
                        if(!StringsKt.startsWith(inputUrl, "http://", false) && !StringsKt.startsWith(inputUrl, "https://", false)){
                            messageTip = "请确认地址包含http://或https://";
                            fragment.showInfoSnackbar(messageTip);
                        }else{
                            FavoriteEntry category = new FavoriteEntry();
                            category.time = System.currentTimeMillis();
                            category.title = inputText;
                            category.url = inputUrl;
                            // A nonzero color makes CategoryAdapter paint it as the item's
                            // background.
                            category.color = Color.parseColor(CommonUtils.randomHexColor());
                            // New entries go before the trailing "add" item
                            ArrayList<FavoriteEntry> categories = ((FindCategorySelfLayout) fragment.findCachedViewById(R.id.bizCategorySelfLayout)).categories;
                            categories.add(categories.size() - 1, category);
                            // The list is updated first so the grid shows the item at once, while
                            // the database insert runs later on the executor.
                            TaskExecutor.executor.execute(new SaveCategoryItemTask(category));
                            FindCategorySelfLayout layout = (FindCategorySelfLayout) fragment.findCachedViewById(R.id.bizCategorySelfLayout);
                            RecyclerView recyclerView = (RecyclerView) layout.findCachedViewById(R.id.bizFindSelfBoxLayout);
                            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "bizFindSelfBoxLayout");
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            if (adapter != null) {
                                // After the insert the add item is last and the new entry sits
                                // just before it: [A, B, add] becomes [A, B, C, add], size 4, and
                                // C is reported at 4 - 2 = 2.
                                int insertedPosition = layout.categories.size() - 2;
                                adapter.notifyItemInserted(insertedPosition);
                            }
                            RecyclerView recyclerView1 = (RecyclerView) layout.findCachedViewById(R.id.bizFindSelfBoxLayout);
                            Intrinsics.checkExpressionValueIsNotNull(recyclerView1, "bizFindSelfBoxLayout");
                            RecyclerView.Adapter adapter1 = recyclerView1.getAdapter();
                            if (adapter1 != null) {
                                adapter1.notifyItemChanged(layout.categories.size());
                            }
                            // The dialog closes only once a valid entry has been added.
                            dialog.dismiss();
                        }
                    }
                }
            };
            dialog.show();
        }
    }
}
