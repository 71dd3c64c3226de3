/*
 * Dialog for entering a title and a link. createContentView inflates the layout, keeps both
 * fields, attaches text watchers and hands both texts to confirmListener when OK is pressed. show
 * moves focus to the title field and opens the keyboard shortly afterwards.
 */
package app.find.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.widget.dialog.BaseDialog
import com.wenzhangba.R

class AddFindItemDialog(context: Context) : BaseDialog<Dialog>(context) {
    @JvmField
    var titleEdit:EditText? = null
    @JvmField
    var linkEdit:EditText? = null

    @JvmField
    var confirmListener:OnConfirmListener? = null

    override fun createContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.biz_add_find_item_dialog,null)

        // Clearing this flag lets the dialog's text fields bring up the soft keyboard.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        titleEdit = view.findViewById(R.id.dialogItemTitleTxt)
        linkEdit = view.findViewById(R.id.dialogItemLinkTxt)
        titleEdit?.addTextChangedListener(CategoryTextWatcher(this))
        linkEdit?.addTextChangedListener(EmptyTextWatcher())

        view.findViewById<View>(R.id.addItemDialogCancelBtn).setOnClickListener {
            dismiss()
        }

        view.findViewById<View>(R.id.addItemDialogOkBtn).setOnClickListener {
            // The dialog is not dismissed here; the listener gets the dialog and decides. If a
            // field is null, its text is passed as the string "null".
            confirmListener?.onConfirm(this,titleEdit?.text.toString(),linkEdit?.text.toString())
        }

        return view
    }

    interface OnConfirmListener {
        fun onConfirm(dialog:AddFindItemDialog, title:String, link:String)
    }

    override fun show() {
        super.show()

        titleEdit?.requestFocus()
        // The 250 ms delay lets the dialog window gain focus first, because showSoftInput has no
        // effect on a view that is not yet focused.
        val handler = Handler()
        handler.postDelayed({
            val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(titleEdit, 0)
            // Drops anything still queued on this handler after the keyboard request.
            handler.removeCallbacksAndMessages(null)
        },250)
    }

}
