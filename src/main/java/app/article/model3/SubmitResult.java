/*
 * Outcome of a submit: a success flag that defaults to false, a message and a link.
 */
package app.article.model3;

import app.common.model.BaseModel;

public final class SubmitResult extends BaseModel {
    /**
     * 是否提交成功
     */
    public boolean success;
    /**
     * 响应信息
     */
    public String message;
    /**
     * 链接
     */
    public String url;
}
