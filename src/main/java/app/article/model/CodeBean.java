/*
 * Holds one public, mutable integer code in a BaseModel subclass.
 */
package app.article.model;

import app.common.model.BaseModel;

public final class CodeBean extends BaseModel {


    public int code;

    public CodeBean(int code) {
        super();
        this.code = code;
    }
}
