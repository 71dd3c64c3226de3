package app.feedback.parser;

import app.callback.SimpleCallback;
import app.core.log.Logger;
import app.feedback.bean.FeedbackList;
import app.parser.html.ParseCallback;
import app.text.StringFormatter;
import app.util.AppUtils;
import app.request.f_2;
import b.k.a.a.h.d_2;
import i.b.l.i_2;
import i.b.n.c_2;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * Turns a feedback HTML response into a FeedbackList. The result goes to callback.onFailure and
 * transport errors go to callback.onLoaded.
 */
public final class FeedbackParser extends d_2 {

    public final SimpleCallback callback;

    @Override
    public void c(Object resp) {
        // The response must be a String, or this cast throws.
        FeedbackParseTask task = new FeedbackParseTask((String) resp, null);
        SimpleCallback callback = this.callback;
        StringFormatter.appendAndLog(StringFormatter.newBuilder("parserList excuteParse : "), task.htmlContent);
        i_2 doc = AppUtils.parseHtml(task.htmlContent);
        // parser1 and parser both read task.parser, which is the FeedbackList from
        // FeedbackParseTask.createParser.
        FeedbackList parser1 = (FeedbackList) task.parser;
        parser1.setSourceData(doc.H());
        FeedbackList parser = (FeedbackList) task.parser;
        c_2 lists = doc.G("body");
        Logger.debug("parserlist  " + lists);
        for (i_2 list_ : lists.e("div.inner")) {
            if (list_ == null) continue;
            // Blocks without an img are skipped, because the avatar supplies both the image URL
            // and the user name.
            if(list_.N("img").a() == null)continue;
            FeedbackList.FeedbackComment comment = new FeedbackList.FeedbackComment();
            comment.imageUrl  = list_.N("img").a().b("src");
            Boolean ishttps = comment.imageUrl.startsWith("https");
            if(!ishttps){
                // image paths without https are rebuilt against the image host
                StringFormatter.appendAndPrint(StringFormatter.newBuilder("parserlist https  images   "),comment.imageUrl);
                String logo = comment.imageUrl;
                // A path with a leading slash splits into an empty first entry, so "/uploads/..."
                // gives "uploads" at index 1. With no "/" at all there is only one entry, and
                // get(1) throws.
                List<String> logos = logo == null ? null : StringsKt.split(logo, new String[]{"/"}, false, 0);
                String path = "https://img.site.example";
                String url = logos == null ? null : logos.get(1);
                if (url != null){

                    // A string switch: hashCode picks the case and equals guards against hash
                    // collisions. Any other first segment leaves path as the bare image host.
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
                                StringBuilder result = new StringBuilder();
                                result.append("https://img.site.example");
                                result.append('/');
                                // The host and '/' are already in result, so path is reused here
                                // to hold segment 2.
                                path = logos.get(2);
                                path = result.append((String) StringFormatter.appendAndGet(result,
                                        (String) StringFormatter.appendAndGet(result, path, '/', logos, 3), '/', logos, 4)).toString();
                            }
                            break;
                    }
                }
                comment.imageUrl  = path;
            }
            comment.userName = list_.N("img").a().b("alt");
            comment.time = AppUtils.replace(list_.N("span").a().P(),"发表","", false, 4);
            i_2 mCmtBox = list_.N("div.decmt-box").a();
            i_2 elements =mCmtBox==null? null :mCmtBox.N("div.decmt-content").a();
            comment.replyContent = elements == null?null:elements.P();
            i_2 author = mCmtBox==null? null :mCmtBox.N("span").a();
            comment.replyAuthor = author == null?null:author.P();
            list_.N("p.cmt_user").d();
            if(mCmtBox!=null)
            mCmtBox.v();
            comment.content = list_.N("div.cmt_det").f();
            parser.comments.add(comment);
        }
        FeedbackList bean = parser;
        c_2 elements = doc.N("#commetpages");
        i_2 span = elements.e("span").a();
        // Removes "总:", "页", "条评论" and spaces, then splits on "/". For example, "总:3/10页" becomes
        // "3/10", giving currentPage "3" and pageCount "10". A span without "/" makes get(1)
        // throw.
        String pageNumber =span==null?null :AppUtils.replace(AppUtils.replace(AppUtils.replace(AppUtils.replace(span.P(),"总:","", false, 4),"页","", false, 4),"条评论","", false, 4)," ","", false, 4);
        List<String> pages = pageNumber == null ? null : StringsKt.split(pageNumber, new String[]{"/"}, false, 0);
        if(bean!=null)
            bean.currentPage = pages==null?null:pages.get(0) ;
        if (bean!=null) {
            bean.pageCount = pages==null?null:pages.get(1) ;
        }
        c_2 strongs = elements.e("strong");
        if (bean!=null) {
            bean.commentCount = strongs.a()==null?null:strongs.a().P();
        }
        if (bean!=null) {
            bean.hasMore = AppUtils.stringEquals(bean.currentPage, bean.commentCount, false, 2);
        }

        // When no page count was scraped but comments were, the comment count stands in as
        // pageCount.
        if(((FeedbackList) task.parser).pageCount == null && ((FeedbackList) task.parser).comments.size() >0 ){
            ((FeedbackList) task.parser).pageCount  = String.valueOf(((FeedbackList) task.parser).comments.size());
        }
        // The listener, when present, gets the same object before the callback does.
        ParseCallback cb = task.listener;
        if (cb != null) {
            cb.onParsed(task.parser);
        }

        FeedbackList s = (FeedbackList) task.parser;
        // The presenter handles the parsed page in this callback.
        callback.onFailure(s);
    }

    @Override
    public void a(f_2 request, b.k.a.a.i.a e) {
        callback.onLoaded(request, e);
    }

    public FeedbackParser(SimpleCallback callback) {
        this.callback = callback;
    }
}
