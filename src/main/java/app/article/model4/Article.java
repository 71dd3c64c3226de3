/*
 * A serializable BaseModel holding a title, url, imageUrl and a list of StringPairModel sections,
 * each null until a caller sets it.
 */
package app.article.model4;

import app.common.model.BaseModel;
import app.common.model.StringPairModel;

import java.io.Serializable;
import java.util.List;

public final class Article extends BaseModel implements Serializable {
    public String title = null;
    public String url = null;
    public String imageUrl = null;
    public List<? extends StringPairModel> sections = null;
}
