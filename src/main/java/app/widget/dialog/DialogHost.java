package app.widget.dialog;

/**
 * 由对话框实现的标记接口
 */
public interface DialogHost {
}
