/*
 * Lets a component be handed the ControlEditListener it should call.
 */
package app.article.editor.api;

import app.article.editor.ControlEditListener;

/**
 * 需要 {@link ControlEditListener} 的组件实现该接口。
 */
public interface ControlEditAware {
    void setControlEditAdapter(ControlEditListener adapter);
}
