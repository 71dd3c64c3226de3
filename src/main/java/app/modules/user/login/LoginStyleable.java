package app.modules.user.login;

import com.wenzhangba.R;

/**
 * LoginRegEditView 的自定义属性（顺序见 res/values/attrs.xml）
 */
public final class LoginStyleable {
    public static final int[] inputTextView = R.styleable.LoginRegEditView;
}
