/*
 * createParser returns a new UserArticleBean, the bean that ArticleFetchCallback casts
 * parser.parser to and fills.
 */
package app.userarticles.loader;

import app.common.model.BaseModel;
import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;
import app.userarticles.bean.UserArticleBean;

public final class ArticleRequest extends AbstractHtmlParser {
    @Override
    public BaseModel createParser() {
        return new UserArticleBean();
    }

    public ArticleRequest(String str, ParseCallback parseCallback) {
        super(str, null);
    }
}
