/*
 * Turns a feedback-list HTML response into a FeedbackList for a SimpleCallback. Each div.inner
 * block with an image becomes one FeedbackComment, and the #commetpages pager supplies the page
 * numbers and comment count. The filled list goes to the callback's onFailure method and request
 * errors go to its onLoaded method, the mapping that FeedbackListPresenter's callbacks follow.
 */
package app.feedback.parser;

import app.callback.SimpleCallback;
import app.core.log.Logger;
import app.feedback.bean.FeedbackList;
import app.parser.html.ParseCallback;
import app.util.text.StringFormatter;
import app.set.listeners.CommonUtilsKt;
import app.request.BaseRequest;
import app.request.callback.RequestCallback;
import app.request.exception.RequestException;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import kotlin.text.StringsKt;

import java.util.List;

public final class FeedbackParser extends RequestCallback {

    public final SimpleCallback callback;

    @Override
    public void onSuccess(Object resp) {
        // The response body is cast to String; the task carries it along with the empty
        // FeedbackList to fill.
        FeedbackParseTask task = new FeedbackParseTask((String) resp, null);
        SimpleCallback callback = this.callback;
        StringFormatter.appendAndLog(StringFormatter.newBuilder("parserList excuteParse : "), task.htmlContent);
        Document doc = CommonUtilsKt.parseHtml(task.htmlContent);
        FeedbackList parser1 = (FeedbackList) task.parser;
        parser1.setSourceData(doc.html());
        FeedbackList parser = (FeedbackList) task.parser;
        Elements lists = doc.getElementsByTag("body");
        Logger.debug("parserlist  " + lists);
        for (Element list_ : lists.select("div.inner")) {
            if (list_ == null) continue;
            // Blocks without an img are skipped, since the img supplies both the avatar URL and
            // the user name.
            if(list_.select("img").first() == null)continue;
            FeedbackList.FeedbackComment comment = new FeedbackList.FeedbackComment();
            comment.imageUrl  = list_.select("img").first().attr("src");
            Boolean ishttps = comment.imageUrl.startsWith("https");
            if(!ishttps){
                // image paths without https are rebuilt against the image host
                StringFormatter.appendAndPrint(StringFormatter.newBuilder("parserlist https  images   "),comment.imageUrl);
                String logo = comment.imageUrl;
                // For "/uploads/a/b.jpg" the split gives ["", "uploads", "a", "b.jpg"], so index 1
                // is the first path segment; a value with no slash gives a single element, and
                // get(1) then throws IndexOutOfBoundsException.
                List<String> logos = logo == null ? null : StringsKt.split(logo, new String[]{"/"}, false, 0);
                String path = "https://img.site.example";
                String url = logos == null ? null : logos.get(1);
                if (url != null){

                    // Each case confirms with equals, so only the exact segments "member" and
                    // "uploads" rewrite path.
                    switch (url.hashCode()) {
                        case -1077769574:
                            if (url.equals("member")) {
                                StringBuilder result = new StringBuilder();
                                path = result.append((String) StringFormatter.appendAndGet(result,
                                        (String) StringFormatter.appendAndGet(result, path, '/', logos, 3), '/', logos, 4)).toString();
                            }
                            break;
                        case -226643310:
                            if (url.equals("uploads")) {
                                // This branch writes the host and a slash into the builder and
                                // seeds path with segment 2; both branches then pass segments 3
                                // and 4 through StringFormatter.appendAndGet.
                                StringBuilder result = new StringBuilder();
                                result.append("https://img.site.example");
                                result.append('/');
                                path = logos.get(2);
                                path = result.append((String) StringFormatter.appendAndGet(result,
                                        (String) StringFormatter.appendAndGet(result, path, '/', logos, 3), '/', logos, 4)).toString();
                            }
                            break;
                    }
                }
                comment.imageUrl  = path;
            }
            comment.userName = list_.select("img").first().attr("alt");
            // Assumes each kept block has a span; its text, with a fixed label removed, becomes
            // the time.
            comment.time = CommonUtilsKt.replace(list_.select("span").first().text(),"发表","", false, 4);
            Element mCmtBox = list_.select("div.decmt-box").first();
            // The reply box is optional; without it, replyContent and replyAuthor stay null.
            Element elements =mCmtBox==null? null :mCmtBox.select("div.decmt-content").first();
            comment.replyContent = elements == null?null:elements.text();
            Element author = mCmtBox==null? null :mCmtBox.select("span").first();
            comment.replyAuthor = author == null?null:author.text();
            // The user line and the reply box are removed first so that, if they sit inside
            // div.cmt_det, their text stays out of content.
            list_.select("p.cmt_user").remove();
            if(mCmtBox!=null)
            mCmtBox.remove();
            comment.content = list_.select("div.cmt_det").text();
            parser.comments.add(comment);
        }
        FeedbackList bean = parser;
        Elements elements = doc.select("#commetpages");
        Element span = elements.select("span").first();
        // Strips the pager labels and spaces, leaving text such as "2/5", which the split below
        // turns into currentPage "2" and pageCount "5".
        String pageNumber =span==null?null :CommonUtilsKt.replace(CommonUtilsKt.replace(CommonUtilsKt.replace(CommonUtilsKt.replace(span.text(),"总:","", false, 4),"页","", false, 4),"条评论","", false, 4)," ","", false, 4);
        List<String> pages = pageNumber == null ? null : StringsKt.split(pageNumber, new String[]{"/"}, false, 0);
        if(bean!=null)
            bean.currentPage = pages==null?null:pages.get(0) ;
        if (bean!=null) {
            bean.pageCount = pages==null?null:pages.get(1) ;
        }
        Elements strongs = elements.select("strong");
        if (bean!=null) {
            bean.commentCount = strongs.first()==null?null:strongs.first().text();
        }
        if (bean!=null) {
            bean.noMore = CommonUtilsKt.stringEquals(bean.currentPage, bean.pageCount, false, 2);
        }

        // When no pager exists but comments were parsed, pageCount falls back to the comment
        // count, so 3 comments give "3"; this runs after noMore is set, so it never changes
        // noMore.
        if(((FeedbackList) task.parser).pageCount == null && ((FeedbackList) task.parser).comments.size() >0 ){
            ((FeedbackList) task.parser).pageCount  = String.valueOf(((FeedbackList) task.parser).comments.size());
        }
        ParseCallback cb = task.listener;
        if (cb != null) {
            cb.onParsed(task.parser);
        }

        FeedbackList s = (FeedbackList) task.parser;
        callback.onFailure(s);
    }

    @Override
    public void onError(BaseRequest request, RequestException e) {
        callback.onLoaded(request, e);
    }

    public FeedbackParser(SimpleCallback callback) {
        this.callback = callback;
    }
}
