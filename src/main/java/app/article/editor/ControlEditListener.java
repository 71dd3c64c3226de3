package app.article.editor;

/**
 * 编辑工具栏的动作：粗体、有序列表、无序列表、图片、撤销、重做。默认什么也不做，只覆写需要的。
 */
public interface ControlEditListener {

    default void onBold() {
    }

    default void onListOl() {
    }

    default void onListUl() {
    }

    default void onImage() {
    }

    default void onUndo() {
    }

    default void onRedo() {
    }
}
