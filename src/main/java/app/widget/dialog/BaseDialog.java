/*
 * Base for dialogs built on an AlertDialog, which the constructors create with the default theme.
 * Subclasses supply their view through createContentView, which show installs after the dialog is
 * displayed. The first non-null view is kept in contentView and reused on later shows.
 */
package app.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.core.log.Logger;

public abstract class BaseDialog<T extends Dialog> implements DialogHost {

    /**
     * dialog显示所在的容器
     */
    public Dialog dialog = null;

    public Context context = null;

    public View contentView;

    public BaseDialog(Context context) {
        this.context = context;
        createDialog(-1, true);
    }
    public BaseDialog(Context context,boolean backgroudTransParent) {
        this.context = context;
        createDialog(-1,backgroudTransParent);
    }

    /**
     * A themeId of -1 selects the builder without a theme; the transparent background lets the
     * content view's own background show.
     */
    public final void createDialog(int themeId,boolean backgroudTransParent) {
        if(themeId==-1){
            dialog = new AlertDialog.Builder(context).create();
        }else {
            dialog = new AlertDialog.Builder(context,themeId).create();
        }
        if(backgroudTransParent){
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public OnDialogDismissListener dismissListener = null;

    /**
     * The wrapper reads dismissListener at dismiss time and passes this BaseDialog, so a later
     * call replaces the target.
     */
    public void setOnDismissListener(OnDialogDismissListener listener) {
        dismissListener = listener;

        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(BaseDialog.this);
                    }
                }
            });
        } else {
            Logger.error("dialog is null");
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.setOnShowListener(new DialogShowListener(this));
            dialog.show();
            // createContentView is called twice here: the first result only decides whether to
            // continue, and the second supplies the view.
            if(createContentView()!=null) {
                View view = createContentView();
                if (dialog != null) {
                    if (view != null) {
                        // Once contentView is set, later views from createContentView are not
                        // used.
                        if (contentView == null) {
                            contentView = view;
                        }
                        dialog.setContentView(contentView);
                    }
                } else {
                    Logger.error("dialog is null");
                }
            }
        } else {
            Logger.error("dialog is null");
        }
    }
    /**
     * Returning null leaves whatever content the dialog already shows.
     */
    public abstract View createContentView();
}
