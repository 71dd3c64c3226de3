/*
 * Scrapes the member home page into a MemberInfoBean. If the page still shows a login link, the
 * member is marked logged out and nothing is parsed. Otherwise the HTML is parsed once, and
 * lookups under the element with id content fill the bean: space and article links, avatar URL,
 * user name and type, gold and score, message counts and space statistics. Most lookups turn a
 * missing element into a null field. The finished bean goes to MemberInfoCallback, which saves it
 * in MemberInfoManager, and request errors are ignored.
 */
package app.member.login.task;

import app.common.model.BaseModel;
import app.core.log.Logger;
import app.member.MemberInfoManager;
import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;
import app.request.BaseRequest;
import app.request.callback.ResponseCallback;
import app.request.exception.RequestException;
import app.set.listeners.CommonUtilsKt;

import com.kevin.bbs.router.interceptor.bean.MemberInfoBean;

import kotlin.text.StringsKt;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.List;

public final  class MemberInfoTask  extends ResponseCallback {

    @Override
    public void onSuccess(Object response) {
        String s = (String)response;
        Logger.error("loadMemberInfo  " + s);
        // '>[登录]<' is the text of a login link between tags, so its presence means the session is
        // not logged in. The state is set to logged out and the listener is never called. A null
        // response skips this check and goes on to parsing.
        if (s != null && StringsKt.contains(s, ">[登录]<", false)) {
            MemberInfoManager.holder.getInstance().updateLoginState(false, false);
        } else {

            // All fields below are written into parser.bean, the MemberInfoBean the parser
            // created; the page source is kept on the bean as well.
            AbstractHtmlParser parser = new MemberInfoParser(s, new MemberInfoCallback());
            Document element = CommonUtilsKt.parseHtml(parser.htmlContent);
            BaseModel bean = (MemberInfoBean)parser.bean;
            bean.setSourceData(element.html());
            // Every later lookup starts from the element with id content, so a page without it
            // leaves all these fields null.
            Element contentElement = element.body().getElementById("content");
            Element snsAvatar = null;
            if (contentElement != null) {
                snsAvatar = contentElement.getElementsByClass("sns-avatar").first();
            }

            Node avatarImage = null;
            if (snsAvatar != null) {
                avatarImage = snsAvatar.select("img").first();
            }

            MemberInfoBean spaceBean = (MemberInfoBean)parser.bean;
            Element avatarBox;
            Node spaceAnchor;
            String spaceLink;
            // The space link is the href of the first anchor inside the .s120 box of the avatar
            // block, taken as it is.
            if (snsAvatar != null && (avatarBox = snsAvatar.selectFirst(".s120")) != null && (spaceAnchor = avatarBox.selectFirst("a")) != null) {
                spaceLink = spaceAnchor.attr("href");
            } else {
                spaceLink = null;
            }
            spaceBean.setSpaceLink(spaceLink);

            MemberInfoBean articleBean = (MemberInfoBean)parser.bean;
            Element articles;
            Node link;
            String href;
            String articleMoreLink;
            // The first anchor in .articles gives the more-articles link; '../' is replaced by the
            // site's absolute root, so '../list/x.html' becomes that root followed by
            // 'list/x.html'.
            if (contentElement != null && (articles = contentElement.selectFirst(".articles")) != null && (link = articles.selectFirst("a")) != null
                    && (href = link.attr("href")) != null) {
                articleMoreLink = CommonUtilsKt.replace(href, "../", "https://www.wenzhangba.com/", false, 4);
            } else {
                articleMoreLink = null;
            }
            articleBean.setArticleMoreLink(articleMoreLink);
            ((MemberInfoBean)parser.parser).setUserImageLink(avatarImage != null ? avatarImage.attr("src") : null);

            // The avatar src is then checked for 'https'; any link containing it is kept as it is.
            MemberInfoBean imageBean = (MemberInfoBean)parser.bean;
            String imageLink;
            Boolean isHttps;
            if (imageBean != null && (imageLink = imageBean.getUserImageLink()) != null) {
                isHttps = StringsKt.contains(imageLink, "https", false);
            } else {
                isHttps = null;
            }

            // Relative avatar paths are rebuilt against the image host; a page without an avatar
            // keeps none
            if (Boolean.FALSE.equals(isHttps)) {
                MemberInfoBean linkBean = (MemberInfoBean)parser.bean;
                String relativeLink;
                List parts;
                if (linkBean != null && (relativeLink = linkBean.getUserImageLink()) != null) {
                    // The path is split on '/', keeping empty pieces: '/member/a/b/c.jpg' gives
                    // '', 'member', 'a', 'b', 'c.jpg', so piece 1 names the folder.
                    parts = StringsKt.split(relativeLink, new String[]{"/"}, false, 0);
                } else {
                    parts = null;
                }

                // With no recognised folder, the link becomes the bare image host without any
                // path.
                String fullLink = "https://img.wenzhangba.com";
                String folder = null;
                if (parts != null) {
                    folder = (String)parts.get(1);
                }

                if (folder != null) {
                    // Only folders exactly 'member' or 'uploads' rebuild the path. For 'member',
                    // pieces 3 and 4 are appended, so '/member/a/b/c.jpg' becomes host/b/c.jpg.
                    // For 'uploads', pieces 2 to 4 are appended, so '/uploads/a/b/c.jpg' becomes
                    // host/a/b/c.jpg.
                    switch(folder.hashCode()) {
                        case -1077769574:
                            if (folder.equals("member")) {
                                fullLink = fullLink + '/' + (String)parts.get(3) + '/' + (String)parts.get(4);
                            }
                            break;
                        case -226643310:
                            if (folder.equals("uploads")) {
                                fullLink = "https://img.wenzhangba.com" + '/' + (String)parts.get(2) + '/'
                                        + (String)parts.get(3) + '/' + (String)parts.get(4);
                            }
                    }
                }

                MemberInfoBean resultBean = (MemberInfoBean)parser.bean;
                if (resultBean != null) {
                    resultBean.setUserImageLink(fullLink);
                }
            }

            // The .av-index block holds li items, with the name and its type label in the first
            // and gold and score in the third, plus a .msg element with message links.
            Element infoEl = null;
            if (snsAvatar != null) {
                infoEl = snsAvatar.select(".av-index").first();
            }

            MemberInfoBean info1 = (MemberInfoBean)parser.bean;
            Element nameLi;
            String userName;
            // The name is the whole text of the first li, which still includes the type label from
            // its span.
            if (infoEl != null && (nameLi = infoEl.select("li").first()) != null) {
                userName = nameLi.text();
            } else {
                userName = null;
            }
            info1.setUserName(userName);

            MemberInfoBean info2 = (MemberInfoBean)parser.bean;
            Element typeLi;
            Element typeSpan;
            String userType;
            if (infoEl != null && (typeLi = infoEl.select("li").first()) != null && (typeSpan = typeLi.select("span").first()) != null) {
                userType = typeSpan.text();
            } else {
                userType = null;
            }
            info2.setUserType(userType);

            MemberInfoBean info3 = (MemberInfoBean)parser.bean;
            String type = info3.getUserType();
            String name;
            String plainName;
            // The type text is removed from the name: a first li reading 'alice VIP' with span
            // 'VIP' leaves 'alice ', trailing space included. Without a type, the name becomes
            // null.
            if (type != null && (name = ((MemberInfoBean)parser.bean).getUserName()) != null) {
                plainName = CommonUtilsKt.replace(name, type, "", false, 4);
            } else {
                plainName = null;
            }
            info3.setUserName(plainName);

            Element scoreLi = null;
            if (infoEl != null) {
                // Gold and score come from the third li; get(2) requires at least three li items
                // once the block exists.
                scoreLi = infoEl.select("li").get(2);
            }
            String scoreText;
            List scoreParts;
            if (scoreLi != null && (scoreText = scoreLi.text()) != null) {
                // The text is split on the full-width colon '：'. For 'a：b：12 个， 积分：34 分。 [金币换奖品]',
                // piece 2 is '12 个， 积分' and piece 3 is '34 分。 [金币换奖品]'.
                scoreParts = StringsKt.split(scoreText, new String[]{"："}, false, 0);
            } else {
                scoreParts = null;
            }

            MemberInfoBean goldBean = (MemberInfoBean)parser.bean;
            String goldText;
            String gold;
            // Removing the fixed suffix leaves the bare gold count, '12' in the example.
            if (scoreParts != null && (goldText = (String)scoreParts.get(2)) != null) {
                gold = CommonUtilsKt.replace(goldText, " 个， 积分", "", false, 4);
            } else {
                gold = null;
            }
            goldBean.setGoldNumber(gold);

            MemberInfoBean scoreBean = (MemberInfoBean)parser.bean;
            String pointsText;
            String points;
            // The score suffix is stripped the same way, leaving '34'.
            if (scoreParts != null && (pointsText = (String)scoreParts.get(3)) != null) {
                points = CommonUtilsKt.replace(pointsText, " 分。 [金币换奖品]", "", false, 4);
            } else {
                points = null;
            }
            scoreBean.setScoreNumber(points);

            Element msgEl = null;
            if (infoEl != null) {
                msgEl = infoEl.getElementsByClass("msg").first();
            }

            Elements aElements = null;
            if (msgEl != null) {
                aElements = msgEl.select("a");
            }

            // Exactly one link in .msg means an unread-message notice: '您有3条未读消息，点击查看' loses its
            // prefix and suffix, and '3' is stored as the new-message tip. Otherwise the links are
            // read by position as counts.
            if (aElements != null && aElements.size() == 1) {
                MemberInfoBean tipBean = (MemberInfoBean)parser.bean;
                String aFirst = aElements.text();
                tipBean.setNewMsgTip(CommonUtilsKt.replace(CommonUtilsKt.replace(aFirst, "您有", "", false, 4),
                        "条未读消息，点击查看", "", false, 4));
            } else {
                MemberInfoBean smsBean = (MemberInfoBean)parser.bean;
                Element smsEl;
                String smsText;
                String sms;
                // Link positions 0 to 4 hold, in order, short messages, comments, collections,
                // others and articles, each with spaces removed; get(n) requires at least n+1
                // links.
                if (aElements != null && (smsEl = aElements.first()) != null && (smsText = smsEl.text()) != null) {
                    sms = CommonUtilsKt.replace(smsText, " ", "", false, 4);
                } else {
                    sms = null;
                }
                smsBean.setShortSmsNumber(sms);

                MemberInfoBean commentBean = (MemberInfoBean)parser.bean;
                Element commentEl;
                String commentText;
                String comment;
                if (aElements != null && (commentEl = aElements.get(1)) != null && (commentText = commentEl.text()) != null) {
                    comment = CommonUtilsKt.replace(commentText, " ", "", false, 4);
                } else {
                    comment = null;
                }
                commentBean.setCommentNumber(comment);

                MemberInfoBean collectionBean = (MemberInfoBean)parser.bean;
                Element collectionEl;
                String collectionText;
                String collection;
                if (aElements != null && (collectionEl = aElements.get(2)) != null && (collectionText = collectionEl.text()) != null) {
                    collection = CommonUtilsKt.replace(collectionText, " ", "", false, 4);
                } else {
                    collection = null;
                }
                collectionBean.setCollectionNumber(collection);

                MemberInfoBean otherBean = (MemberInfoBean)parser.bean;
                Element otherEl;
                String otherText;
                String other;
                if (aElements != null && (otherEl = aElements.get(3)) != null && (otherText = otherEl.text()) != null) {
                    other = CommonUtilsKt.replace(otherText, " ", "", false, 4);
                } else {
                    other = null;
                }
                otherBean.setOtherNumber(other);

                MemberInfoBean articleCountBean = (MemberInfoBean)parser.bean;
                Element articleEl;
                String articleText;
                String articleCount;
                if (aElements != null && (articleEl = aElements.get(4)) != null && (articleText = articleEl.text()) != null) {
                    articleCount = CommonUtilsKt.replace(articleText, " ", "", false, 4);
                } else {
                    articleCount = null;
                }
                articleCountBean.setArticleNumber(articleCount);
            }

            // The .statistics block of content lists its values in dd elements, read by position.
            Element statisticsEl = null;
            if (contentElement != null) {
                statisticsEl = contentElement.select(".statistics").first();
            }

            ArrayList dds  = null;
            if (statisticsEl != null) {
                dds = statisticsEl.select("dd");
            }

            MemberInfoBean var31 = (MemberInfoBean)parser.bean;
            Element dd1;
            String value;
            // dd items 0 to 5 map, in order, to space visits, total count, friends, space version,
            // upper limit and space size.
            if (dds != null && (dd1 = (Element)dds.get(0)) != null) {
                value = dd1.text();
            } else {
                value = null;
            }
            var31.setSpaceVisiteCount(value);

            var31 = (MemberInfoBean)parser.bean;
            if (dds != null && (dd1 = (Element)dds.get(1)) != null) {
                value = dd1.text();
            } else {
                value = null;
            }
            var31.setTotalCount(value);

            var31 = (MemberInfoBean)parser.bean;
            if (dds != null && (dd1 = (Element)dds.get(2)) != null) {
                value = dd1.text();
            } else {
                value = null;
            }
            var31.setFriendNumber(value);

            var31 = (MemberInfoBean)parser.bean;
            if (dds != null && (dd1 = (Element)dds.get(3)) != null) {
                value = dd1.text();
            } else {
                value = null;
            }
            var31.setSpaceVersion(value);

            var31 = (MemberInfoBean)parser.bean;
            if (dds != null && (dd1 = (Element)dds.get(4)) != null) {
                value = dd1.text();
            } else {
                value = null;
            }
            var31.setUpLimit(value);

            var31 = (MemberInfoBean)parser.bean;
            if (dds != null && (dd1 = (Element)dds.get(5)) != null) {
                value = dd1.text();
            } else {
                value = null;
            }
            var31.setSpaceSize(value);

            // Only now, with every field set, is the bean handed to the listener for saving.
            ParseCallback listener = parser.listener;
            if (listener != null) {
                listener.onParsed(parser.bean);
            }
        }

    }


    /**
     * Errors are dropped, with no state change and no callback, so stored member info stays as it
     * was.
     */
    @Override
    public void onError(BaseRequest request, RequestException error) {
    }
}
