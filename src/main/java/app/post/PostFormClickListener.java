/*
 * Opens a source-details popup under the tapped view for the post being edited. It hides the
 * keyboard for the title and body editors, then reads the current form's flag, message and url
 * from the activity's view model. It builds a popup that fills the screen below the view, prefills
 * its switch and two text fields, and wires dismiss, toggle and submit handlers. A submitted
 * SubmitResult comes back through the controller's listener, which stores it as the view model's
 * form so the next opening shows it.
 */
package app.post;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;

import app.keyboard.KeyboardListenerHolder;
import app.article.ArticleViewModel;
import app.article.model3.SubmitResult;
import app.post.binding.PostBaseBinding;
import app.popup.AuthToggleListener;
import app.popup.DismissClickListener;
import app.popup.PopupController;
import app.popup.ShowPopupRunnable;
import app.popup.SubmitClickListener;
import com.kevin.wenzhangba.post.PostActivity;
import com.wenzhangba.R;

public final class PostFormClickListener implements View.OnClickListener {
    public final PostActivity activity;

    public PostFormClickListener(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public final void onClick(View view) {
        PostBaseBinding binding = this.activity.binding;
        // Hiding the keyboard for both editors covers whichever of them currently has focus.
        KeyboardListenerHolder.hideKeyboard(binding != null ? binding.titleEdit : null);
        PostBaseBinding binding2 = this.activity.binding;
        KeyboardListenerHolder.hideKeyboard(binding2 != null ? binding2.richEditor : null);

        Context context = view.getContext();
        PopupController popupController = new PopupController(context);
        ArticleViewModel viewModel = this.activity.viewModel;
        SubmitResult submitResult;
        Boolean bool;
        // Each of the three reads falls back to null when there is no view model or no stored form
        // yet, as on a first opening.
        if (viewModel != null && (submitResult = viewModel.form) != null) {
            bool = submitResult.success;
        } else {
            bool = null;
        }
        ArticleViewModel viewModel2 = this.activity.viewModel;
        SubmitResult submitResult2;
        String str;
        if (viewModel2 != null && (submitResult2 = viewModel2.form) != null) {
            str = submitResult2.message;
        } else {
            str = null;
        }
        SubmitResult submitResult3;
        String str2;
        if (viewModel2 != null && (submitResult3 = viewModel2.form) != null) {
            str2 = submitResult3.url;
        } else {
            str2 = null;
        }
        PostFormDismissListener dismissListener = PostFormDismissListener.INSTANCE;
        popupController.anchor = View.inflate(popupController.context, R.layout.biz_post_from_pop, null);
        WindowManager windowManager = (WindowManager) view.getContext().getSystemService("window");
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        // Height is the real screen height minus the view's top plus its height. For example, a
        // 2400 px screen and a view with top 200 and height 120 give 2080 px.
        int i2 = point.y - (view.getMeasuredHeight() + view.getTop());
        // Width -1 is MATCH_PARENT, and the final true makes the popup focusable so its text
        // fields can take input.
        popupController.popup = new PopupWindow(popupController.anchor, -1, i2, true);
        PopupWindow popupWindow = popupController.popup;
        if (popupWindow != null) {
            // Lets a touch outside the popup close it.
            popupWindow.setOutsideTouchable(true);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(popupController.context.getResources(), 100);
        PopupWindow popupWindow2 = popupController.popup;
        Resources resources = popupController.context.getResources();
        popupWindow2.setBackgroundDrawable(new BitmapDrawable(resources, bitmap));
        PopupWindow popupWindow3 = popupController.popup;
        if (popupWindow3 != null) {
            popupWindow3.setOnDismissListener(dismissListener);
        }
        View content = popupController.anchor;
        if (content != null) {
            View popView = content.findViewById(R.id.bizPostFromPop);
            if (popView != null) {
                popView.setOnClickListener(new DismissClickListener(popupController));
            }
            Switch originalSwitch = (Switch) content.findViewById(R.id.bizPostFromOriginalBtn);
            if (originalSwitch != null) {
                // Boolean.TRUE.equals treats a null flag as off. With no stored form, the switch
                // starts unchecked and both fields start enabled.
                originalSwitch.setChecked(Boolean.TRUE.equals(bool));
            }
            View authView = content.findViewById(R.id.bizPostAuthEdit);
            if (authView != null) {
                // The two fields start disabled exactly when the switch starts checked.
                authView.setEnabled(!Boolean.TRUE.equals(bool));
            }
            View fromView = content.findViewById(R.id.bizPostFromEdit);
            if (fromView != null) {
                fromView.setEnabled(!Boolean.TRUE.equals(bool));
            }
            EditText authEdit = (EditText) content.findViewById(R.id.bizPostAuthEdit);
            if (authEdit != null) {
                authEdit.setText(str);
            }
            EditText fromEdit = (EditText) content.findViewById(R.id.bizPostFromEdit);
            if (fromEdit != null) {
                fromEdit.setText(str2);
            }
            Switch toggleSwitch = (Switch) content.findViewById(R.id.bizPostFromOriginalBtn);
            if (toggleSwitch != null) {
                toggleSwitch.setOnCheckedChangeListener(new AuthToggleListener(content));
            }
            View submitView = content.findViewById(R.id.bizPostFromPopBtn);
            if (submitView != null) {
                submitView.setOnClickListener(new SubmitClickListener(popupController, content));
            }
        }
        // Stores the submitted result as the view model's form, the same field that is read above
        // when the popup next opens.
        popupController.listener = new PopupController.ResultListener() {
            @Override
            public void onResult(SubmitResult result) {
                PostFormClickListener.this.activity.obtainViewModel(ArticleViewModel.class).form = result;
            }
        };
        PopupWindow popupWindow5 = popupController.popup;
        if (popupWindow5 != null) {
            popupWindow5.setAnimationStyle(R.style.AnimNone);
        }
        PopupWindow popupWindow6 = popupController.popup;
        if (popupWindow6 != null) {
            popupWindow6.showAsDropDown(view);
        }
        // A further step runs 50 ms later through the controller's handler, after showAsDropDown
        // has been called.
        popupController.handler.postDelayed(new ShowPopupRunnable(popupController), 50L);
    }
}
