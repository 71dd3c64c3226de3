/*
 * HTML parser that supplies a new, empty Article from createParser as its model. The HTML and the
 * callback go straight to the parent class.
 */
package app.article.request;

import app.article.model3.Article;
import app.common.model.BaseModel;
import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;

/**
 * 文章请求
 */
public final class ArticleRequest extends AbstractHtmlParser {
    @Override
    public BaseModel createParser() {
        return new Article();
    }

    public ArticleRequest(String html, ParseCallback callback) {
        super(html, callback);
    }
}
