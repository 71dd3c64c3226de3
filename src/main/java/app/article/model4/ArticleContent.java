/*
 * The model that ArticleParser fills from one article page; extras and relatedLinks are created
 * with the object, so both start non-null.
 */
package app.article.model4;

import app.common.model.BaseModel;
import app.home.category.model.CategoryData;
import app.home.recommend.model.RecommendData;

public final class ArticleContent extends BaseModel {
  public RecommendData extras = new RecommendData();
  public CategoryData relatedLinks = new CategoryData();
}
