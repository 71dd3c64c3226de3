package app.common.detail;

import app.common.model.BaseModel;

import java.io.Serializable;

/**
 * Serializable holder; all three fields default to null until assigned.
 */
public class PageInfo extends BaseModel implements Serializable {
    public String title;
    public String url;
    public String content;
    /**
     * The page link as a list of links gives it (the same as url once read), and the article id
     * (aid, articleId; content carries it too).
     */
    public String link;
    public String aid;
    public String articleId;

}
