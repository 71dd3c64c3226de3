/*
 * Specialises AbstractHtmlParser for article pages: createParser returns a fresh ArticleContent,
 * which ArticleParser later reads back from parser.parser and casts.
 */
package app.article.parser;

import app.common.model.BaseModel;
import app.article.model4.ArticleContent;
import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;

public final class ArticleHtmlParser extends AbstractHtmlParser {
  public ArticleHtmlParser(String htmlContent, ParseCallback listener) {
    super(htmlContent, null);
  }

  @Override
  public BaseModel createParser() {
    return new ArticleContent();
  }
}
