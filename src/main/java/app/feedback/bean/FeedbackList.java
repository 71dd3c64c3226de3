/*
 * Holds one parsed page of feedback: the comments plus the pager text. The parser sets noMore, and
 * the presenter sets firstPage according to whether refresh or loadMore fetched the page.
 */
package app.feedback.bean;

import app.common.model.BaseModel;

import java.util.ArrayList;

public final class FeedbackList extends BaseModel {
    public ArrayList<FeedbackComment> comments = new ArrayList<>();
    public String currentPage;
    public String pageCount;
    public String commentCount;

    public boolean noMore;
    public boolean firstPage;

    public static final class FeedbackComment extends BaseModel {

        public String userName;
        public String time;
        public String imageUrl;
        public String replyContent;
        public String replyAuthor;
        public String content;
    }
}
