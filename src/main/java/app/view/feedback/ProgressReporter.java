/*
 * Pages implement both methods; no default behaviour is given here.
 */
package app.view.feedback;

/**
 * 页面的加载提示框：显示 / 隐藏
 */
public interface ProgressReporter {

    void showLoading(String message);

    void hideLoading();
}
