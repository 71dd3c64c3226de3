/*
 * Carries the parsed outcome of a password-reset request: a status and the message shown to the
 * user. A new instance starts at OTHER_ERROR until a parser sets it.
 */
package app.forget.model;

import app.common.model.BaseModel;

public final class ResetResult extends BaseModel
{
    public String message;
    public ResetStatus status;
    
    public ResetResult() {
        this.status = ResetStatus.OTHER_ERROR;
    }
    
    public enum ResetStatus
    {
        SUCCESS, 
        TRY_LATER, 
        ID_ERROR, 
        VERFICATION_ERROR, 
        OTHER_ERROR;
    }
}
