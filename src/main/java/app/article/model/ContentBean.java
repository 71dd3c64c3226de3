/*
 * Model holding one text field, content, which ContentParser fills from the page's script.
 */
package app.article.model;

import app.common.model.BaseModel;

import java.util.ArrayList;

public final class ContentBean extends BaseModel {

    public String content;

    public ContentBean() {
        super();
        new ArrayList<>();
    }
}
