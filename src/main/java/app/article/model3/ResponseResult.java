/*
 * Result of a submission: a status that starts as FAILED until it is set otherwise, plus a
 * message.
 */
package app.article.model3;

import app.common.model.BaseModel;

public final class ResponseResult extends BaseModel {
    /**
     * 提交状态
     */
    public Status status = Status.FAILED;

    /**
     * 响应信息
     */
    public String message;

    /**
     * 提交状态枚举
     */
    public enum Status {
        SUCCESS,
        FAILED,
        RunOutOfTimes,
        EXCEPTION,
    }
}
