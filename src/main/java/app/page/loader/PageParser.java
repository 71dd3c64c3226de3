/*
 * Turns a fetched HTML page into an ArticleBean and reports it to a SimpleCallback. onSuccess
 * wraps the text in a PageRequest, whose parser field holds the bean. It then reads the body's
 * #main element in turn: page-guide links, sub-navigation links, the summary text, the current
 * page, the next link and the page count. Last come the comment boxes, with a fallback to plain
 * links when no box yields a comment. The filled bean goes to the parse listener if one is set and
 * then to the callback's onFailure. onError passes the request and error to the callback's
 * onLoaded.
 */
package app.page.loader;

import kotlin.text.StringsKt;
import app.request.exception.RequestException;
import app.callback.SimpleCallback;
import app.parser.html.ParseCallback;
import app.common.model.BaseModel;
import app.common.model.StringPairModel;
import app.page.model.ArticleBean;
import app.page.model.ArticleBean.Comment;
import app.set.listeners.CommonUtilsKt;

import app.request.BaseRequest;
import app.request.callback.RequestCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PageParser extends RequestCallback {
    public final SimpleCallback callback;

    @Override
    public void onSuccess(Object obj) {
        String str = (String) obj;
        SimpleCallback callback = this.callback;
        // With no callback the response is dropped unparsed, since there is nowhere to deliver the
        // bean.
        if (callback != null) {
            ArrayList strongList = null;
            PageRequest parser1 = new PageRequest(str, null);
            // The markup is parsed again from the parser's htmlContent, and the first body element
            // becomes the root for every later lookup.
            Element body = CommonUtilsKt.parseHtml(parser1.htmlContent)
                    .body().getElementsByTag("body").first();
            // A null model stops parsing with an NPE before anything is filled.
            BaseModel model = (ArticleBean) parser1.parser;
            if (model == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            model.setSourceData(body.html());
            ArticleBean article = (ArticleBean) parser1.parser;
            Intrinsics.checkExpressionValueIsNotNull(body, "element");

            // Every section below is searched only inside #main. When #main is absent, each lookup
            // yields null and the bean's lists stay empty.
            Element mainElement = body.getElementById("main");

            Element pageGuide;
            if (mainElement != null) {
                pageGuide = mainElement.select("div#pageGuide").first();
            } else {
                pageGuide = null;
            }

            ArrayList pageElements;
            if (pageGuide != null) {
                pageElements = pageGuide.select("a");
            } else {
                pageElements = null;
            }
            if (pageElements != null) {
                // 最后一个链接不加入
                for (int index = 0; index < pageElements.size(); index++) {
                    // Every anchor but the last becomes a page link. With four anchors, indexes 0
                    // to 2 are added, and index 3 falls into the first branch, which adds nothing.
                    int lastIndex = pageElements.size() - 1;
                    if (index < 0 || lastIndex <= index) {
                        pageElements.size();
                    } else if (article != null) {
                        List<StringPairModel> list = article.pageLinks;
                        if (list != null) {
                            list.add(new StringPairModel(((Element) pageElements.get(index)).attr("href"), ((Element) pageElements.get(index)).text()));
                        }
                    }
                }
            }

            Element subEle;
            if (mainElement != null) {
                subEle = mainElement.select("div.subNav").first();
            } else {
                subEle = null;
            }

            ArrayList subs;
            if (subEle != null) {
                subs = subEle.select("a");
            } else {
                subs = null;
            }

            if (subs != null) {
                // Every sub-navigation anchor is kept as an href/text pair, in document order.
                for (Element cmt : (ArrayList<Element>) subs) {
                    if (article != null) {
                        List<StringPairModel> list2 = article.subLinks;
                        if (list2 != null) {
                            list2.add(new StringPairModel(cmt.attr("href"), cmt.text()));
                        }
                    }
                }
            }

            // The summary comes from the first .typecontent block. When that block is missing or
            // its text is empty, the first .list_h2 heading below is used instead.
            if (article != null) {
                Element typeContent;
                String summary;
                if (mainElement != null && (typeContent = mainElement.select(".typecontent").first()) != null) {
                    summary = typeContent.text();
                } else {
                    summary = null;
                }
                article.content = summary;
            }

            String tmp;
            if (article != null) {
                tmp = article.content;
            } else {
                tmp = null;
            }

            if ((tmp == null || tmp.length() == 0) && article != null) {
                Element heading;
                String summary;
                if (mainElement != null && (heading = mainElement.selectFirst(".list_h2")) != null) {
                    summary = heading.text();
                } else {
                    summary = null;
                }
                article.content = summary;
            }

            // allPage holds every .page block. The current page marker is the first .thisclass
            // element in or below them, and its text becomes currentTitle.
            Elements allPage;
            if (mainElement != null) {
                allPage = mainElement.select(".page");
            } else {
                allPage = null;
            }

            Element thisPage;
            if (allPage != null) {
                thisPage = allPage.select(".thisclass").first();
            } else {
                thisPage = null;
            }

            if (article != null) {
                article.currentTitle = thisPage != null ? thisPage.text() : null;
            }
            if (article != null) {
                new StringPairModel(thisPage != null ? thisPage.attr("href") : null, thisPage != null ? thisPage.text() : null);
            }

            Element linkHolder;
            Element nextA;
            // The next-page link is the first anchor inside the element right after the current
            // page marker.
            if (thisPage != null && (linkHolder = thisPage.nextElementSibling()) != null) {
                nextA = linkHolder.select("a").first();//下一页
            } else {
                nextA = null;
            }

            if (nextA != null && article != null) {
                article.nextLink = new StringPairModel(nextA.attr("href"), nextA.text());
            }

            if (allPage != null) {
                strongList = allPage.select("strong");
            }

            // Only the strong at index 0 across the .page blocks sets pageCount.
            if (strongList != null) {
                for (Element jSoupElme : (ArrayList<Element>) strongList) {
                    int i3 = strongList.indexOf(jSoupElme);
                    if (i3 != 0) {
                        if (i3 != 1 || article == null) {
                            continue;
                        }
                        jSoupElme.text();
                        continue;
                    }
                    if (article != null) {
                        article.pageCount = jSoupElme.text();
                    }
                }
            }

            if (article != null) {
                // isComplete is computed from pageCount and currentTitle. It is computed again at
                // the end of the fallback branch below, which overwrites this result.
                article.isComplete = CommonUtilsKt.stringEquals(article.pageCount, article.currentTitle, false, 2);
            }
            // Without a .thisclass marker, the first .page block is read instead. Its first strong
            // gives the current page label, and the anchor inside the strong's next sibling gives
            // the next link.
            if (thisPage == null) {
                Element pageInfo;
                if (allPage != null) {
                    pageInfo = allPage.first();
                } else {
                    pageInfo = null;
                }
                Element currentStrong;
                if (pageInfo != null) {
                    currentStrong = pageInfo.selectFirst("strong");
                } else {
                    currentStrong = null;
                }

                if (article != null) {
                    article.currentTitle = currentStrong != null ? currentStrong.text() : null;
                }
                Element strongSibling;
                Element anchor;
                if (currentStrong != null && (strongSibling = currentStrong.nextElementSibling()) != null) {
                    anchor = strongSibling.selectFirst("a");
                } else {
                    anchor = null;
                }
                if (anchor != null && article != null) {
                    article.nextLink = new StringPairModel(anchor.attr("href"), anchor.text());
                }

                // 从页码文字中取出总页数
                String pageText;
                List spaceParts;
                // Example: for the text "共5页/120条记录 x", the first space-separated part is
                // "共5页/120条记录". Splitting it on "页/" gives "共5" and "120条记录", and removing 共
                // leaves pageCount "5".
                if (pageInfo != null && (pageText = pageInfo.text()) != null) {
                    spaceParts = StringsKt.split(pageText, new String[]{" "}, false, 0);
                } else {
                    spaceParts = null;
                }

                String firstPart;
                List pageParts;
                // Kotlin's split returns at least one part even when the delimiter is absent, so
                // get(0) always has an element. Without "页/", the whole first part is used.
                if (spaceParts != null && (firstPart = (String) spaceParts.get(0)) != null) {
                    pageParts = StringsKt.split(firstPart, new String[]{"页/"}, false, 0);
                } else {
                    pageParts = null;
                }

                if (article != null) {
                    String countText;
                    String count;
                    if (pageParts != null && (countText = (String) pageParts.get(0)) != null) {
                        count = CommonUtilsKt.replace(countText, "共", "", false, 4);
                    } else {
                        count = null;
                    }

                    article.pageCount = count;
                }

                if (article != null && pageParts != null && pageParts.size() > 1) {
                    String recordText = (String) pageParts.get(1);
                    if (recordText != null) {
                        CommonUtilsKt.replace(recordText, "条记录", "", false, 4);
                    }
                }

                if (article != null) {
                    article.isComplete = CommonUtilsKt.stringEquals(article.pageCount, article.currentTitle, false, 2);
                }
            }

            // When #main is missing, an empty Elements list is used, so both comment passes below
            // find nothing.
            Elements cmtInfos = mainElement != null ? mainElement.select("div.cmt_info") : new Elements();
            Iterator<Element> commentIterator = cmtInfos.iterator();
            while (commentIterator.hasNext()) {
                // Each div.subBox inside each div.cmt_info can yield one Comment, taken in
                // document order.
                for (Element subBox : commentIterator.next().select("div.subBox")) {
                    Comment comment2 = new Comment();
                    Elements descA = subBox.select("a");
                    Node img = subBox.select("img").first();
                    // A box without a link has nothing to open and is skipped like one without an img.
                    if (img != null && !descA.isEmpty()) {
                        // The first anchor's href becomes the comment URL. A protocol-relative
                        // link to the site gets an https: scheme, and any http: is then rewritten
                        // to https:.
                        String url = descA.first().attr("href");
                        comment2.url = url;
                        if (url != null && CommonUtilsKt.startsWith(url, "//www.articles.example", false, 2)) {
                            String url1 = comment2.url;
                            comment2.url = url1 != null
                                    ? CommonUtilsKt.replace(url1, "//www.articles.example", "https://www.articles.example", false, 4)
                                    : null;
                        }

                        String url2 = comment2.url;
                        Boolean b1;
                        if (url2 != null) {
                            b1 = StringsKt.contains(url2, "http:", false);
                        } else {
                            b1 = null;
                        }

                        if (b1 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        if (b1) {
                            String url3 = comment2.url;
                            comment2.url = url3 != null ? CommonUtilsKt.replace(url3, "http:", "https:", false, 4) : null;
                        }
                        //名字
                        comment2.name = parser1.cleanEntities(img.attr("alt"));
                        // imageUrl starts as the img src, and the rewrites below adjust it in
                        // place.
                        String imageUrl = img.attr("src");
                        comment2.imageUrl = imageUrl;
                        if (imageUrl != null) {
                            // A src with an id query parameter is replaced by a thumbnail URL
                            // built from that id. For example, "//host/pic?id=42&w=9" parses to
                            // {id=42, w=9} and becomes the thumbnail path ending in 42.jpg.
                            if (StringsKt.contains(imageUrl, "id=", false)) {
                                // 解析图片地址中的查询参数
                                String imgUrl = comment2.imageUrl;
                                Map queryParams;
                                if (imgUrl != null) {
                                    String trimmed = imgUrl.trim();
                                    if (!trimmed.equals("")) {
                                        String[] urlParts = trimmed.split("\\?");
                                        String path = urlParts[0];
                                        if (urlParts.length != 1) {
                                            String[] pairs = urlParts[1].split("&");
                                            HashMap params = new HashMap<>();
                                            for (String pair : pairs) {
                                                String[] keyValue = pair.split("=");
                                                // Pairs without a value, such as "flag" or "k=", are
                                                // skipped, because split then leaves fewer than two
                                                // parts. For a repeated key, the last value wins.
                                                if (keyValue != null && keyValue.length > 1) {
                                                    params.put(keyValue[0], keyValue[1]);
                                                }
                                            }
                                            queryParams = params;
                                        } else {
                                            queryParams = null;
                                        }
                                    } else {
                                        queryParams = null;
                                    }
                                } else {
                                    queryParams = null;
                                }
                                // id= outside a query (no ?) keeps the src as it is.
                                if (queryParams != null && queryParams.containsKey("id")) {
                                    comment2.imageUrl = "https://img.articles.example/thumb/m/" + (String) queryParams.get("id") + ".jpg";
                                }
                            }
                            String imgUrl2 = comment2.imageUrl;
                            if (imgUrl2 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (!StringsKt.contains(imgUrl2, "https:", false)) {
                                String imgUrl3 = comment2.imageUrl;
                                if (imgUrl3 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (!StringsKt.contains(imgUrl3, "http:", false)) {
                                    comment2.imageUrl = "https:" + comment2.imageUrl;
                                }
                            }
                        }
                        //内容
                        Element lastParagraph = subBox.select("p").last();
                        // The summary is the text of the box's last paragraph, or null when the
                        // box has none.
                        comment2.summary = lastParagraph != null ? lastParagraph.text() : null;
                        if (descA.size() > 1 && !descA.get(1).text().equals(comment2.name)) {
                            descA.get(1).text();
                            descA.get(1).attr("href");
                        }
                        ArrayList smalls = subBox.select("small");
                        // Small elements at positions 0, 1 and 2 fill category, time and click
                        // count. Any further ones are ignored.
                        for (Element insPt : (ArrayList<Element>) smalls) {
                            int indexOfInsPt = smalls.indexOf(insPt);
                            if (indexOfInsPt != 0) {
                                if (indexOfInsPt != 1) {
                                    if (indexOfInsPt == 2) {
                                        comment2.clickCount = insPt.text();
                                    }
                                } else {
                                    comment2.time = insPt.text();
                                }
                            } else {
                                comment2.category = insPt.text();
                            }
                        }
                        String category = comment2.category;
                        // When no small element gave a non-empty category, strong elements are
                        // read by the same positions. They can then overwrite time and click count
                        // too.
                        if (category == null || category.length() == 0) {
                            ArrayList strongs = subBox.select("strong");
                            for (Element strong2 : (ArrayList<Element>) strongs) {
                                int position = strongs.indexOf(strong2);
                                if (position != 0) {
                                    if (position != 1) {
                                        if (position == 2) {
                                            comment2.clickCount = strong2.text();
                                        }
                                    } else {
                                        comment2.time = strong2.text();
                                    }
                                } else {
                                    comment2.category = strong2.text();
                                }
                            }
                        }
                        if (article != null) {
                            List<Comment> list = article.comments;
                            if (list != null) {
                                list.add(comment2);
                            }
                        }
                    }
                }
            }
            // 没有评论时改为收集 cmt_info 中的链接
            if (article != null) {
                List<Comment> list = article.comments;
                // The fallback runs only when the first pass added no comment. It takes every
                // anchor in every cmt_info, not just those inside subBoxes, and fills only name
                // and url.
                if (list != null && list.size() == 0) {
                    Iterator<Element> linkIterator = cmtInfos.iterator();
                    while (linkIterator.hasNext()) {
                        for (Element asAnchor : linkIterator.next().select("a")) {
                            Comment comment2 = new Comment();
                            comment2.name = asAnchor.text();
                            comment2.url = asAnchor.attr("href");
                            List<Comment> list3 = article.alternateComments;
                            if (list3 != null) {
                                list3.add(comment2);
                            }
                        }
                    }
                }
            }
            // The parse listener, when the parser has one, sees the bean before the request
            // callback does.
            ParseCallback listener1 = parser1.listener;
            if (listener1 != null) {
                listener1.onParsed(parser1.parser);
            }
            ArticleBean bean = (ArticleBean) parser1.parser;
            Intrinsics.checkExpressionValueIsNotNull(bean, "bean");
            callback.onFailure(bean);
        }
    }

    @Override
    public void onError(BaseRequest request, RequestException error) {
        // Request failures go straight to the callback without any parsing. A null callback drops
        // them.
        SimpleCallback callback2 = this.callback;
        if (callback2 != null) {
            callback2.onLoaded(request, error);
        }
    }
    
    public PageParser(SimpleCallback simpleCallback) {
        super();
        this.callback = simpleCallback;
    }
}
