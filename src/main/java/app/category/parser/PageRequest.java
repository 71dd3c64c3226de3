/*
 * Wraps downloaded HTML for PageParser and supplies a new ArticlePage as the model to fill. The
 * callback argument is not forwarded, since the superclass always receives null.
 */
package app.category.parser;

import app.article.model2.ArticlePage;
import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;
import app.common.model.BaseModel;

public final class PageRequest extends AbstractHtmlParser {
   @Override
   public BaseModel createParser() {
      return new ArticlePage();
   }

   public PageRequest(String html, ParseCallback callback) {
      super(html, null);
   }
}
