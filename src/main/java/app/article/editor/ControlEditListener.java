/*
 * Splits each toolbar action into two layers: an onXxx callback that the toolbar calls, and a work
 * method that the callback forwards to. An implementer can override either layer. Because every
 * default is empty, an action nobody implements does nothing.
 */
package app.article.editor;

/**
 * 编辑工具栏的动作：粗体、有序列表、无序列表、图片、撤销、重做。工具栏调用 onXxx，默认交给同名的
 * bold/numberList/bulletList/extraAction/undo/redo，默认什么也不做，只覆写需要的。
 */
public interface ControlEditListener {

    default void onBold() {
        bold();
    }

    default void onListOl() {
        numberList();
    }

    default void onListUl() {
        bulletList();
    }

    default void onImage() {
        extraAction();
    }

    default void onUndo() {
        undo();
    }

    default void onRedo() {
        redo();
    }

    /**
     * The work methods are empty defaults, so overriding one of them is enough to make the
     * matching button act.
     */
    default void bold() {
    }

    default void numberList() {
    }

    default void bulletList() {
    }

    default void extraAction() {
    }

    default void undo() {
    }

    default void redo() {
    }
}
