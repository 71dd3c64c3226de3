/*
 * Parser that creates an empty ArticleBean as its model and passes the HTML to the base parser
 * with a null callback.
 */
package app.page.loader;

import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;
import app.common.model.BaseModel;
import app.page.model.ArticleBean;

public final class PageRequest extends AbstractHtmlParser {
    @Override
    public BaseModel createParser() {
        return new ArticleBean();
    }

    public PageRequest(String data, ParseCallback callback) {
        super(data, null);
    }
}
