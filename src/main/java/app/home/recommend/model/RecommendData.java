/*
 * Serializable data for the recommend tab: banner entries, two lists of recommended articles, a
 * topics Article and a list of string maps. Every field starts as a non-null empty object, so code
 * reading a freshly built instance can iterate without null checks.
 */
package app.home.recommend.model;

import app.article.model4.Article;
import app.common.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public final class RecommendData extends BaseModel implements Serializable {
    public ArrayList<BannerItem> banners = new ArrayList<>();
    public ArrayList<RecommendItem> items = new ArrayList<>();
    public ArrayList<RecommendItem> secondItems = new ArrayList<>();
    public Article topics = new Article();
    public ArrayList<Map<String, String>> extras = new ArrayList<>();

    /**
     * The click handler opens link in the detail page; the binder and page listener load imageUrl.
     */
    public static final class BannerItem extends BaseModel implements Serializable {
        public String link;

        public String title;

        public String imageUrl;
    }

    public static final class RecommendItem extends BaseModel implements Serializable {
        public String clickCount;

        public String publishTime;

        public String link;

        public String message;

        public String imageUrl;

        public String title;
    }
}
