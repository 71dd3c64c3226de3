/*
 * Carries one parsed user-space page: either an errorMessage or a list of articles whose fields,
 * clickCount included, are plain strings for display.
 */
package app.userarticles.bean;

import app.common.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public final class UserArticleBean extends BaseModel {
    public String errorMessage;
    public List<UserArticle> articles = new ArrayList<>();

    public static final class UserArticle extends BaseModel {
        public String clickCount;
        public String imageUrl;
        public String publishTime;
        public String summary;
        public String title;
        public String url;
    }
}
