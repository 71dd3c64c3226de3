/*
 * A ParseCallback whose onParsed casts the parsed object to Article and then discards it.
 */
package app.article.submit;

import app.article.model3.Article;
import app.parser.html.ParseCallback;

public final class IgnoreResultCallback implements ParseCallback {
    @Override
    public void onParsed(Object bean) {
        Article article = (Article) bean;
    }
}
