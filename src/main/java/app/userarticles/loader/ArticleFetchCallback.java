/*
 * Turns the HTML of a user's space page into a UserArticleBean and hands it to a SimpleCallback.
 * onSuccess wraps the text in an ArticleRequest to get the bean, parses it with jsoup and checks
 * for the muted-user notice. Otherwise it reads the user-info block and then collects articles
 * from one of two page layouts, chosen by whether a .east element exists. onError logs the shared
 * URL holder and the response code, then passes the failure on. Each path ends in one callback
 * call unless parsing throws.
 */
package app.userarticles.loader;

import app.callback.SimpleCallback;
import app.common.model.BaseModel;
import app.core.log.Logger;
import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;
import app.request.BaseRequest;
import app.request.callback.ResponseCallback;
import app.request.exception.RequestException;
import app.set.listeners.CommonUtilsKt;
import app.userarticles.bean.UserArticleBean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import java.util.ArrayList;
import java.util.List;

public final class ArticleFetchCallback extends ResponseCallback {
    public final SimpleCallback callback;
    /**
     * Holds the request URL shared with UserArticleViewModel, which leaves the final address with
     * its article/ suffix here. It is read only for the error log.
     */
    public final Ref.ObjectRef url;

    @Override
    public void onError(BaseRequest baseRequest, RequestException response) {
        StringBuilder sb = new StringBuilder();
        sb.append("User Space url link ");
        sb.append((String) this.url.element);
        sb.append("  ");
        // A null exception logs the word null in place of the HTTP code instead of throwing.
        sb.append(response != null ? Integer.valueOf(response.code) : null);
        Logger.error(sb.toString());
        // Passing the failure on lets UserArticleViewModel post a bean whose errorMessage is the
        // exception message.
        this.callback.onFailure(baseRequest, response);
    }

    public ArticleFetchCallback(SimpleCallback simpleCallback, Ref.ObjectRef objectRef) {
        this.callback = simpleCallback;
        this.url = objectRef;
    }

    @Override
    public void onSuccess(Object obj) {
        // The response is taken to be the page's HTML text, and it is logged in full at error
        // level before parsing.
        String str = (String) obj;
        StringBuilder sb = new StringBuilder();
        sb.append("User Space url link ");
        sb.append(str);
        sb.append(" ");
        Logger.error(sb.toString());
        ArrayList infoItems = null;
        // The ArticleRequest wraps the response text. Its htmlContent is what gets parsed, and its
        // parser field is the bean filled below.
        AbstractHtmlParser parser = new ArticleRequest(str, null);
        // jsoup's getElementsByTag includes the element it is called on, so first() yields the
        // body element that body() already returned.
        Element body = CommonUtilsKt.parseHtml(parser.htmlContent).body().getElementsByTag("body").first();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("body ");
        sb2.append(body != null ? body.html() : null);
        Logger.debug(sb2.toString());
        BaseModel baseModel = (UserArticleBean) parser.parser;
        // The body HTML is stored on the bean as its source data before any other field is filled.
        baseModel.setSourceData(body.html());
        String html = body.html();
        BaseModel result;
        // A muted user's space shows a fixed notice saying access is closed instead of articles.
        // Finding that notice returns the bean with only errorMessage set and an empty article
        // list, so the observer shows the message.
        if (StringsKt.contains(html, "此用户已被禁言，因此个人空间禁止访问", false)) {
            result = parser.parser;
            ((UserArticleBean) result).errorMessage = "此用户已被禁言，因此个人空间禁止访问!";
        } else {
            UserArticleBean userArticleBean = (UserArticleBean) parser.parser;
            // User info sits in #userInfo inside the first .border element. If either is missing,
            // element stays null and every user-info step below is skipped.
            Element border = body.selectFirst(".border");
            Element element;
            if (border != null) {
                element = border.selectFirst("#userInfo");
            } else {
                element = null;
            }
            StringBuilder sb3 = new StringBuilder();
            sb3.append("userInfoElement ");
            sb3.append(element != null ? element.html() : null);
            Logger.debug(sb3.toString());
            // The user info values below are read but not stored
            if (userArticleBean != null && element != null) {
                Element name = element.selectFirst("h4");
                if (name != null) {
                    name.text();
                }
            }
            if (userArticleBean != null && element != null) {
                Node avatar = element.selectFirst("img");
                if (avatar != null) {
                    avatar.attr("src");
                }
            }
            if (element != null) {
                Element infoList = CollectionsKt.getOrNull(element.select("ul"), 1);
                if (infoList != null) {
                    infoItems = infoList.select("li");
                }
            }
            if (infoItems != null) {
                for (Element next : (ArrayList<Element>) infoItems) {
                    int indexOf = infoItems.indexOf(next);
                    String text;
                    String toRemove;
                    if (indexOf != 0) {
                        if (indexOf != 1) {
                            if (indexOf != 2 || userArticleBean == null) {
                                continue;
                            }
                            text = CommonUtilsKt.replace(next.text(), "空间访问：", "", false, 4);
                            toRemove = "次";
                        } else {
                            if (userArticleBean == null) {
                                continue;
                            }
                            text = CommonUtilsKt.replace(next.text(), "会员积分：", "", false, 4);
                            toRemove = "分";
                        }
                    } else {
                        if (userArticleBean == null) {
                            continue;
                        }
                        text = next.text();
                        toRemove = "会员等级：";
                    }
                    CommonUtilsKt.replace(text, toRemove, "", false, 4);
                }
            }
            UserArticleBean userArticleBean2 = (UserArticleBean) parser.parser;
            // The page comes in two layouts. Without a .east element, articles are .text blocks in
            // .right .box; with one, they are .mp10 entries in the first dd under .east.
            if (body.selectFirst(".east") == null) {
                Element right = body.selectFirst(".right");
                Element box;
                if (right != null) {
                    box = right.selectFirst(".box");
                } else {
                    box = null;
                }
                ArrayList textItems;
                if (box != null) {
                    textItems = box.select(".text");
                } else {
                    textItems = null;
                }
                if (textItems != null) {
                    // i only feeds the overflow guard: it turns negative only after passing
                    // Integer.MAX_VALUE, and then throwIndexOverflow is called.
                    int i = 0;
                    for (Object next : textItems) {
                        int i2 = i + 1;
                        if (i < 0) {
                            CommonUtilsKt.throwIndexOverflow();
                            throw null;
                        }
                        Element item = (Element) next;
                        UserArticleBean.UserArticle userArticle = new UserArticleBean.UserArticle();
                        // These reads assume every .text item holds a .gray, an a and a p element.
                        // The link's href is stored unchanged as the url.
                        userArticle.publishTime = item.selectFirst(".gray").text();
                        userArticle.title = item.selectFirst("a").text();
                        userArticle.url = item.selectFirst("a").attr("href");
                        userArticle.summary = item.selectFirst("p").text();
                        Node image = item.selectFirst("img");
                        if (image != null) {
                            String src = image.attr("src");
                            userArticle.imageUrl = src;
                            String imageUrl;
                            if (src != null) {
                                imageUrl = CommonUtilsKt.replace(CommonUtilsKt.replace(src, "www", "img", false, 4), "/uploads", "", false, 4);
                            } else {
                                imageUrl = null;
                            }
                            userArticle.imageUrl = imageUrl;
                        }
                        Element footer = item.selectFirst(".bb");
                        String footerText;
                        String countPart;
                        String clickCount;
                        // The view count is the second |-separated piece of the .bb text, stripped
                        // of 浏览全文( and ). For example, A|浏览全文(35) gives 35. With no .bb element or
                        // no | in it, clickCount stays null.
                        if (footer != null && (footerText = footer.text()) != null
                                && (countPart = CollectionsKt.getOrNull(StringsKt.split(footerText, new String[]{"|"}, false, 0), 1)) != null) {
                            clickCount = CommonUtilsKt.replace(CommonUtilsKt.replace(countPart, "浏览全文(", "", false, 4), ")", "",
                                    false, 4);
                        } else {
                            clickCount = null;
                        }
                        userArticle.clickCount = clickCount;
                        // Articles are appended in page order to the bean's list, which
                        // UserArticleBean starts as an empty ArrayList.
                        if (userArticleBean2 != null) {
                            List<UserArticleBean.UserArticle> articles = userArticleBean2.articles;
                            if (articles != null) {
                                articles.add(userArticle);
                            }
                        }
                        i = i2;
                    }
                }
            } else {
                Element east = body.selectFirst(".east");
                Element dd;
                ArrayList entries;
                // With no .east dd or no .mp10 entries, the article list stays empty, and the
                // observer shows that as the no-articles text.
                if (east != null && (dd = east.selectFirst("dd")) != null) {
                    entries = dd.select(".mp10");
                } else {
                    entries = null;
                }
                if (entries != null) {
                    for (Element entry : (ArrayList<Element>) entries) {
                        Logger.debug(new StringBuilder("userInfoElement item  ").append(entry.html()).toString());
                        UserArticleBean.UserArticle userArticle = new UserArticleBean.UserArticle();
                        // Each entry is expected to have an h3 holding a link, plus a span and a
                        // p. The title and href come from the h3 link.
                        userArticle.title = entry.selectFirst("h3").selectFirst("a").text();
                        userArticle.url = entry.selectFirst("h3").selectFirst("a").attr("href");
                        String time = entry.selectFirst("span").text();
                        // The span holds the time in parentheses, and both parentheses are
                        // dropped, so (12:30) becomes 12:30.
                        userArticle.publishTime = CommonUtilsKt.replace(CommonUtilsKt.replace(time, "(", "", false, 4), ")", "", false, 4);
                        userArticle.summary = entry.selectFirst("p").text();
                        ArrayList liItems = entry.select("li");
                        int i3 = 0;
                        // Only the first li's text becomes clickCount, taken as is, and later li
                        // items are passed over. An entry without any li keeps clickCount null.
                        for (Object next : liItems) {
                            int i4 = i3 + 1;
                            if (i3 < 0) {
                                CommonUtilsKt.throwIndexOverflow();
                                throw null;
                            }
                            Element li = (Element) next;
                            if (i3 == 0) {
                                userArticle.clickCount = li.text();
                            }
                            i3 = i4;
                        }
                        if (userArticleBean2 != null) {
                            List<UserArticleBean.UserArticle> articles = userArticleBean2.articles;
                            if (articles != null) {
                                articles.add(userArticle);
                            }
                        }
                    }
                }
            }
            // A ParseCallback on the parser, if one is set, sees the filled bean before the
            // SimpleCallback does. The muted-user path skips it.
            ParseCallback listener = parser.listener;
            if (listener != null) {
                listener.onParsed(parser.parser);
            }
            result = parser.parser;
        }
        // Both paths deliver the same parser.parser bean, so callback.onSuccess runs once per
        // response.
        UserArticleBean resultBean = (UserArticleBean) result;
        this.callback.onSuccess(resultBean);
    }
}
