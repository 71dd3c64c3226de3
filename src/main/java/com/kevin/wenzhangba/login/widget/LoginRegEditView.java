/*
 * Input row built around a CustomEditView, with an optional left icon, clear button, right image,
 * right text and bottom stroke. The constructor reads XML attributes into the public fields,
 * inflates the row into itself and finds the children. It then routes the children's clicks to
 * onClick and applies the fields. onClick forwards each click to the Delegate when one is set. The
 * setters change the children afterwards and ignore null or non-positive input where they check
 * for it.
 */
package com.kevin.wenzhangba.login.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.CommonUtils;
import app.login.focus.ClearVisibilityFocusListener;
import app.login.focus.ClearVisibilityWatcher;

import com.wenzhangba.R;

public class LoginRegEditView extends ConstraintLayout implements View.OnClickListener {
    public String hint;
    public TextView rightTextView;
    public ImageView clearImage;
    public ImageView rightImage;
    public CustomEditView editText = null;
    /**
     * -1 marks an unset resource id, length or size. These defaults also stand when no attributes
     * are given.
     */
    public int leftImageResId = -1;
    public int bottomStrokeMode = 0;
    public int editType = 0;
    public int clearImageResId = R.drawable.loginregbiz_clear;
    public int rightImageResId = -1;
    public String rightText;
    public ColorStateList rightTextColor;
    public int maxLength = -1;
    public float textSize = -1F;
    public Delegate delegate = null;
    public ImageView bottomStroke;

    /**
     * Only visibility follows the flag; the right text is enabled in both cases.
     */
    public void setRightTextEnabled(boolean enable) {
        this.rightTextView.setVisibility(enable ? View.VISIBLE : View.GONE);
        rightTextView.setEnabled(true);
    }


    @Override
    public void onClick(View view) {
        if (view == this.clearImage) {
            // The text is cleared before the delegate is told, and the return value of
            // onClearClick is ignored.
            editText.setText((CharSequence) "");
            Delegate clearDelegate = this.delegate;
            if (clearDelegate != null) {
                clearDelegate.onClearClick(this);
            }
        } else {
            ImageView image = this.rightImage;
            if (view == image) {
                if (this.delegate != null) {
                    boolean activated = image.isActivated();
                    // The delegate gets the opposite of the image's activated state. This method
                    // never changes that state, so flipping it is left to the delegate.
                    this.delegate.onRightImageToggle(this, editText, !activated);
                }
            } else {
                TextView text = this.rightTextView;
                if (view == text) {
                    Delegate textDelegate = this.delegate;
                    if (textDelegate != null) {
                        textDelegate.onRightTextClick(this, text);
                    }
                }
            }
        }
    }

    private final void setLeftImageDrawable(int leftImgSrcResId) {
        // A non-positive id gives null, which leaves the field's compound drawables as they were
        // instead of clearing them.
        Drawable drawable = leftImgSrcResId > 0 ? this.getResources().getDrawable(leftImgSrcResId) : null;
        setLeftImageDrawable(drawable);
    }


    private final void setLeftImageDrawable(Drawable drawable) {
        if (drawable == null) ;
        else {
            // setCompoundDrawables needs bounds already set, so they are taken from the drawable's
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.editText.setCompoundDrawables((Drawable) drawable, (Drawable) null, (Drawable) null, (Drawable) null);
            this.editText.setCompoundDrawablePadding(CommonUtils.dpToPx(20.0F));
        }
    }


    private final void setClearImgSrc(int clearImgSrcResId) {
        // A non-positive id keeps the image set in the layout.
        if (clearImgSrcResId <= 0) ;
        else clearImage.setImageResource(clearImgSrcResId);
    }

    private final void setRightImgSrc(int rightImgSrcResId) {
        if (rightImgSrcResId <= 0) ;
        else rightImage.setImageResource(rightImgSrcResId);
    }

    public EditText getInputEdit() {
        return editText;
    }


    public int getMaxLength() {
        return this.maxLength;
    }


    public ImageView getRightImg() {
        return rightImage;
    }

    public Editable getText() {
        return editText.getText();
    }


    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }


    // 1: hidden password, 2: visible digits, 3: e-mail, anything else: visible text
    public void setEditType(int editType) {
        switch (editType) {
            case 0:
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 2:
                editText.setInputType(2 | 128 | 16);
                break;
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        Editable text = editText.getText();
        // Moves the cursor to the end of the current text after the input type changes.
        Selection.setSelection(text, text.length());
    }


    public void setHint(String hint) {
        // A null hint keeps the current hint.
        if (hint == null) ;
        else editText.setHint((CharSequence) hint);
    }


    public void setRightImageBitmap(Bitmap bitmap) {
        // A null bitmap keeps the current image.
        if (bitmap == null) ;
        else rightImage.setImageBitmap(bitmap);
    }


    public void setRightText(String txt) {
        rightTextView.setText((CharSequence) txt);
    }


    public void setRightTxtBitmap(Bitmap bitmap) {
        // The bitmap becomes the right text's background. A null bitmap keeps the current
        // background.
        if (bitmap == null) ;
        else rightTextView.setBackground((Drawable) (new BitmapDrawable(this.getContext().getResources(), bitmap)));
    }


    public void setText(String text) {
        // Null or empty text leaves the field empty. Otherwise the text is appended to the emptied
        // field.
        editText.setText((CharSequence) "");
        if (!TextUtils.isEmpty(text)) {
            editText.append((CharSequence) text);
        }
    }

    public LoginRegEditView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        if (attrs != null) {
            // Unset attributes keep the defaults passed here.
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.LoginRegEditView);
            this.hint = typedArray.getString(R.styleable.LoginRegEditView_editHint);
            this.leftImageResId = typedArray.getResourceId(R.styleable.LoginRegEditView_editLeftImage, -1);
            this.bottomStrokeMode = typedArray.getInt(R.styleable.LoginRegEditView_editBottomStroke, 0);
            this.editType = typedArray.getInteger(R.styleable.LoginRegEditView_editInputType, 0);
            this.clearImageResId = typedArray.getResourceId(R.styleable.LoginRegEditView_editClearImage, R.drawable.loginregbiz_clear);
            this.rightImageResId = typedArray.getResourceId(R.styleable.LoginRegEditView_editRightImage, -1);
            this.rightText = typedArray.getString(R.styleable.LoginRegEditView_editRightText);
            this.rightTextColor = typedArray.getColorStateList(R.styleable.LoginRegEditView_editRightTextColor);
            this.maxLength = typedArray.getInteger(R.styleable.LoginRegEditView_editMaxLength, -1);
            this.textSize = typedArray.getFloat(R.styleable.LoginRegEditView_editTextSize, -1.0F);
            typedArray.recycle();
        }

        // Inflates with attachToRoot set to true, so the children belong to this layout and the
        // lookups below can find them. The casts assume the layout's ids hold these view types,
        // with edt_input as a CustomEditView.
        LayoutInflater.from(this.getContext()).inflate(R.layout.loginregbiz_view_edit, this, true);
        this.editText = (CustomEditView) findViewById(R.id.edt_input);
        this.rightImage = (ImageView) findViewById(R.id.iv_right);
        this.clearImage = (ImageView) findViewById(R.id.iv_clear);
        this.bottomStroke = (ImageView) findViewById(R.id.iv_bottomStroke);
        this.rightTextView = (TextView) findViewById(R.id.tv_right);
        rightImage.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        EditText input = this.editText;
        ImageView clear = this.clearImage;
        input.setOnFocusChangeListener(new ClearVisibilityFocusListener(this, input, clear));
        input.addTextChangedListener(new ClearVisibilityWatcher(this, clear));

        setHint(hint);
        setLeftImageDrawable(leftImageResId);
        // Mode 0 shows the stroke. Any other value hides it but keeps its space in the layout.
        bottomStroke.setVisibility(this.bottomStrokeMode == 0 ? View.VISIBLE : View.INVISIBLE);
        setEditType(this.editType);
        // Only type 1, the hidden password, turns copy off, which also adds the space-stripping
        // filter to the list.
        this.editText.setEnableCopyAction(this.editType != 1);
        if (this.maxLength > 0) {
            // Added through addInputFilter, so it joins any stripping filter added just above
            // instead of replacing it.
            editText.addInputFilter((InputFilter) (new InputFilter.LengthFilter(this.maxLength)));
        }

        if (this.textSize > 0.0F) {
            // The size scales with density.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize);
        }

        // The resource ids default to the bundled clear icon and to -1 for the right image, which
        // leaves the right image unchanged.
        setClearImgSrc(this.clearImageResId);
        setRightImgSrc(this.rightImageResId);
        String text = this.rightText;
        ColorStateList colorStateList = this.rightTextColor;
        if (colorStateList != null)
            rightTextView.setTextColor(colorStateList);

        // Non-empty right text forces the right view to be visible. Otherwise its visibility stays
        // as the layout set it.
        if (!TextUtils.isEmpty(text)) {
            if (rightTextView.getVisibility() != View.VISIBLE) {
                rightTextView.setVisibility(View.VISIBLE);
            }

            rightTextView.setText(text);
        }
    }

    /**
     * No-op delegate. onClearClick returns false, a value that onClick does not read.
     */
    public static class EmptyDelegate implements Delegate {
        @Override
        public boolean onClearClick(LoginRegEditView logingReg) {
            return false;
        }

        @Override
        public void onRightImageToggle(LoginRegEditView logingReg, EditText edited, boolean pwdShown) {
        }

        @Override
        public void onRightTextClick(LoginRegEditView logingReg, TextView rightText) {
        }
    }

    /**
     * Callbacks from onClick: onClearClick comes after the text is cleared, onRightImageToggle
     * carries the requested activated state, and onRightTextClick passes the right text view.
     */
    public interface Delegate {
        boolean onClearClick(LoginRegEditView view);

        void onRightImageToggle(LoginRegEditView view, EditText input, boolean activate);

        void onRightTextClick(LoginRegEditView view, TextView rightText);
    }
}
