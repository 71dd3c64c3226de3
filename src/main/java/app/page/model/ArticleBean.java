/*
 * Result of parsing one article page: summary text, current page label, page count, next link,
 * page and sub-navigation links, and comments. Each list starts empty, so callers can add to it
 * without null checks.
 */
package app.page.model;

import app.common.model.BaseModel;
import app.common.model.StringPairModel;

import java.util.ArrayList;
import java.util.List;

public final class ArticleBean extends BaseModel {
    
    public String content;
    
    public String currentTitle;
    
    public String pageCount;
    
    public StringPairModel nextLink;
    
    public List<StringPairModel> pageLinks = new ArrayList();
    
    public List<StringPairModel> subLinks = new ArrayList();
    
    public List<Comment> comments = new ArrayList();
    
    /**
     * Filled only when parsing finds no comment boxes, with name and url from plain links.
     */
    public List<Comment> alternateComments = new ArrayList();
    
    public boolean isLocked;
    
    public boolean isComplete;

    public static final class Comment extends BaseModel {
        public String category;
        public String imageUrl;
        public String name;
        public String summary;
        public String time;
        public String url;
        public String clickCount;
    }
}
