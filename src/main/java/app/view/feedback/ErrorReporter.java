/*
 * Pages implement only the two snackbar methods; the default methods route show to the info
 * snackbar and route report and showError to the warning one.
 */
package app.view.feedback;

/**
 * 页面的提示条：普通信息 / 警告
 */
public interface ErrorReporter {

    void showInfoSnackbar(String message);

    void showWarningSnackbar(String message);

    /**
     * Same as showInfoSnackbar, under the name some callers use.
     */
    default void show(String message) {
        showInfoSnackbar(message);
    }

    /**
     * Same as showWarningSnackbar, under the names some callers use.
     */
    default void report(String message) {
        showWarningSnackbar(message);
    }

    default void showError(String message) {
        showWarningSnackbar(message);
    }
}
