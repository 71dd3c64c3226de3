/*
 * HTML parser whose model is a fresh, empty FavoriteList, which FavoriteParseCallback then fills
 * from the favorites page.
 */
package app.favorite.net;

import app.common.model.BaseModel;
import app.favorite.model.FavoriteList;
import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;

public final class FavoriteRequest extends AbstractHtmlParser {
   @Override
   public BaseModel createParser() {
      return new FavoriteList();
   }

   public FavoriteRequest(String htmlContent, ParseCallback callback) {
      super(htmlContent, null);
   }
}
