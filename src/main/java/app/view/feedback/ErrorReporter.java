package app.view.feedback;

/**
 * 页面的提示条：普通信息 / 警告
 */
public interface ErrorReporter {

    void showInfoSnackbar(String message);

    void showWarningSnackbar(String message);
}
