/*
 * Holds one parsed page of a user's article list: the articles, paging counts and the link to the
 * next page. The refresh flag is set after parsing so observers know whether to replace or append.
 */
package app.article.model2;

import app.common.model.BaseModel;
import app.common.model.StringPairModel;

import java.util.ArrayList;

public final class ArticlePage extends BaseModel {

    public StringPairModel category;

    public String userId;
    public String userName;

    public ArrayList<ArticleItem> articles = new ArrayList<>();

    /**
     * Passed to the recycler view's setNoMore to stop further loading.
     */
    public boolean noMore;
    public String pageCount;
    public String recordCount;
    /**
     * The first value of nextPage is the link that the next load-more request fetches.
     */
    public StringPairModel nextPage;
    public boolean refresh;


    public final static class ArticleItem extends BaseModel {
        public String title;
        public String category;
        public String publishTime;
        public String clickCount;
        public String state;
        public String content;

    }
}
