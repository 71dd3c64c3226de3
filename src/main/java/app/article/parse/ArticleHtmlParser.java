/*
 * Builds one ArticleBean from a fetched article page by reading its body section by section:
 * breadcrumb category, hidden article id, title and byline spans, bottom link, cleaned body HTML,
 * pagination, comment headings, recommended pages and related links. Every step queries the same
 * jsoup body element and writes into the single bean held in the ArticleTask's parser field, which
 * is cast again under several local names. The task's ParseCallback, if set, sees the bean before
 * the listener does. Request errors skip parsing and go straight to the listener.
 */
package app.article.parse;

import app.article.model.ArticleBean;

import app.callback.SimpleCallback;

import app.common.detail.PageInfo;

import app.common.model.StringPairModel;

import app.core.log.Logger;

import app.parser.html.ParseCallback;

import app.set.listeners.CommonUtilsKt;

import app.util.LanguageUtil;

import app.request.BaseRequest;

import app.request.callback.RequestCallback;

import app.request.exception.RequestException;

import org.jsoup.nodes.Element;

import org.jsoup.nodes.Node;

import org.jsoup.select.Elements;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Builds an ArticleBean from an article page's HTML and delivers it through the listener's
 * onFailure; onError passes load events to onLoaded.
 */
public final class ArticleHtmlParser extends RequestCallback {

    /**
     * Receives the finished bean and any request error; both callbacks call it without a null
     * check, so it must be non-null before a response or error arrives.
     */
    public final SimpleCallback listener;


    public ArticleHtmlParser(SimpleCallback simpleCallback) {
        super();
        this.listener = simpleCallback;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be the page HTML as a String; any other type fails this cast.
        String htmlContent = (String) result;
        SimpleCallback funParser = this.listener;
        ArticleTask articleTask = new ArticleTask(htmlContent, null);

        Element docf = CommonUtilsKt.parseHtml(articleTask.htmlContent);
        // All later lookups are scoped to the first body element, so the page must have one.
        Element body = docf.getElementsByTag("body").first();
        ArticleBean bean = (ArticleBean) articleTask.parser;

        // The body markup is stored before any elements are removed further down, so sourceData
        // keeps the page as it was fetched.
        bean.setSourceData(body.html());
        Element pageGuideElement = null;
        ArticleBean bean2 = (ArticleBean) articleTask.parser;
        // The breadcrumb is the first p inside #pageGuide, and its last link is the deepest level:
        // for Home > Essays > Love, category is "Love" and categoryLink is that link's href.
        Element pageGuideElement2 = body.select("#pageGuide").first();
        if (pageGuideElement2 != null) {
            pageGuideElement = pageGuideElement2.getElementsByTag("p").first();
        }
        if (bean2 != null) {
            Element guideLink = pageGuideElement != null ? pageGuideElement.select("a").last() : null;
            bean2.category = guideLink != null ? guideLink.text() : null;
            // The title bar shows the category while the article title is in view.
            bean2.shortTitle = bean2.category;
        }
        if (bean2 != null) {
            Node guideLinkNode = pageGuideElement != null ? pageGuideElement.select("a").last() : null;
            bean2.categoryLink = guideLinkNode != null ? guideLinkNode.attr("href") : null;
        }

        // The article id is the value attribute of the input with id aid; aid and articleId are
        // both null when the input is absent.
        Node input = body.select("input#aid").first();


        if (bean2 != null) {
            bean2.aid = input != null ? input.attr("value") : null;
            bean2.articleId = bean2.aid;
        }


        ArticleBean bean3 = (ArticleBean) articleTask.parser;
        // The c_a_info block holds both the title h1 and the byline spans; when it is missing,
        // title is set from cleanEntities(null) and no byline field is touched.
        Element articleInfoElement = body.getElementsByClass("c_a_info").first();
        Element h1Element = null;
        if (articleInfoElement != null) {
            h1Element = articleInfoElement.select("h1").first();
        }
        if (bean3 != null) {
            bean3.title = articleTask.cleanEntities(h1Element != null ? h1Element.text() : null);
        }
        if (bean3 != null) {
            // titleLink is the href of the first link inside the h1, and null when the heading has
            // no link.
            Node titleAnchor = h1Element != null ? h1Element.selectFirst("a") : null;
            bean3.titleLink = titleAnchor != null ? titleAnchor.attr("href") : null;
        }
        Elements spanElements = articleInfoElement != null ? articleInfoElement.select("span") : null;

        if(spanElements != null) {

            // The joined HTML of all spans picks the layout: only when both the author and source
            // labels appear are positions 1 to 3 read as author, source and extra source;
            // otherwise the shorter layout below applies.
            String tmpSpanHtml = spanElements.html();
            // spans are read by position: date, author, source, extra source
            if (StringsKt.contains(tmpSpanHtml, "作者:", false) && StringsKt.contains(tmpSpanHtml, "来源:", false)) {
                //结构一致
                for (Element spanElement : spanElements) {
                    int index = spanElements.indexOf(spanElement);
                    // Spans past index 3 match no case and are ignored.
                    switch (index) {
                        case 1:
                            if (bean3 != null) {
                                bean3.author = LanguageUtil.formateText(spanElement.text());
                            }
                            // Only the first link in the author span is used, so a byline with
                            // several linked names links to the first one.
                            if (spanElement.select("a").size() > 0) {
                                if (bean3 != null) {
                                    bean3.authorUrl = spanElement.select("a").get(0).attr("href");
                                    // The author row opens the author's space from this link.
                                    bean3.authorInfo = bean3.authorUrl;
                                }
                            }
                            break;
                        case 2:
                            if (bean3 != null) {
                                bean3.source = LanguageUtil.formateText(spanElement.text());
                            }
                            break;
                        case 3:
                            if (bean3 != null) {
                                bean3.sourceExtra = LanguageUtil.formateText(spanElement.text());
                            }
                            break;
                        case 0:
                            if (bean3 != null) {
                                // Only the first 10 characters of the date span are kept and
                                // prefixed with the date label; a 16-character timestamp is cut to
                                // 10, while a 6-character one is kept whole because of the min.
                                // publishTime mirrors date.
                                StringBuilder sb = new StringBuilder("日期:");
                                String spanText = spanElement.text();
                                String text = spanText.substring(0, Math.min(10, spanText.length()));
                                bean3.date = LanguageUtil.formateText(sb.append(text).toString());
                                bean3.publishTime = bean3.date;
                            }
                            break;
                    }
                }
            } else {
                for (Element spanElement : spanElements) {
                    int index = spanElements.indexOf(spanElement);
                    switch (index) {
                        case 1:
                            // In the short layout, position 1 is either source or author, and the
                            // test looks at the HTML of all spans, not this span, so the source
                            // label anywhere in the byline makes position 1 the source.
                            if (tmpSpanHtml.indexOf("来源") != -1) {
                                if (bean3 != null) {
                                    bean3.source = LanguageUtil.formateText(spanElement.text());
                                }
                            } else {
                                if (bean3 != null) {
                                    bean3.author = LanguageUtil.formateText(spanElement.text());
                                }
                            }
                            break;
                        case 2:
                            if (bean3 != null) {
                                bean3.sourceExtra = LanguageUtil.formateText(spanElement.text());
                            }
                            break;
                        case 0:
                            if (bean3 != null) {
                                StringBuilder sb2 = new StringBuilder("日期:");
                                String spanText2 = spanElement.text();
                                String text2 = spanText2.substring(0, Math.min(10, spanText2.length()));
                                bean3.date = LanguageUtil.formateText(sb2.append(text2).toString());
                                bean3.publishTime = bean3.date;
                            }
                            break;
                    }
                }
            }
        }

            // bottomLink is the href of the first link in the first a_btm element; without either,
            // the field is left unset.
            Element aBtnElement = body.getElementsByClass("a_btm").first();
            if (aBtnElement != null) {
                ArticleBean bean4 = (ArticleBean) articleTask.parser;
                if (bean4 != null) {
                    Element bottomAnchor = aBtnElement.selectFirst("a");
                    if (bottomAnchor != null) {
                        bean4.bottomLink = bottomAnchor.attr("href");
                    }
                }
            }


            ArticleBean bean5 = (ArticleBean) articleTask.parser;
            // These removals change the document that sourceData was copied from, so the copy
            // taken earlier still holds #content_article and the dropped div.
            Element articleInfoElement2 = body.getElementsByClass("c_a_info").first();
            if (articleInfoElement2 != null) {
                articleInfoElement2.select("#content_article").remove();
            }
            Element aDetailElement = articleInfoElement2 != null ? articleInfoElement2.getElementsByClass("a_detail").first() : null;

            if (aDetailElement != null) {
                // The last div found anywhere under a_detail is removed, with everything nested in
                // it, before the content is captured.
                Node firstDiv = aDetailElement.select("div").last();
                if (firstDiv != null) {
                    firstDiv.remove();
                }
            }
            if (aDetailElement != null && bean5 != null) {

                // After LanguageUtil normalises the detail HTML, four literal replacements run in
                // order: empty paragraphs are deleted, a space is added after each ● and ⊙ bullet
                // ("●one" becomes "● one"), and "ldquo;" is rewritten as "&ldquo;".
                String detailHtml = LanguageUtil.formateText(aDetailElement.html());

                bean5.content = (CommonUtilsKt.replace(
                        CommonUtilsKt.replace(
                                CommonUtilsKt.replace(
                                        CommonUtilsKt.replace(detailHtml, "<p></p>",
                                                "", false, 4), "●",
                                        "● ", false, 4), "⊙",
                                "⊙ ", false, 4), "ldquo;",
                        "&ldquo;", false, 4));
            }


            ArticleBean bean6 = (ArticleBean) articleTask.parser;
            // Pagination comes from the first .page_set element; a next page is only recorded when
            // its HTML contains the next-page label.
            Element pageSetElement = body.select(".page_set").first();
            if (pageSetElement != null) {
                String text2 = pageSetElement.html();
                Boolean hasNextPage = null;
                if(text2!= null){
                    hasNextPage = StringsKt.contains(text2, "下一页", false);
                }

                if (hasNextPage) {
                    // The next link is the first anchor in the sibling right after the .current
                    // marker; with pages 1 [2] 3, nextPage is page 3's href and nextPageText its
                    // link text.
                    Element pageContentElement = pageSetElement.selectFirst(".current");
                    Logger.debug(new StringBuilder("pageContentElement : ").append(pageContentElement != null ? pageContentElement.html() : null).toString());
                    Element aElement = pageContentElement.nextElementSibling().selectFirst("a");
                    if (bean6 != null) {
                        bean6.nextPage = (aElement.attr("href"));
                    }
                    if (bean6 != null) {
                        String nextText = aElement.text();
                        bean6.nextPageText = nextText;
                    }
                    Logger.debug("pageContentElement nextLink : " + aElement);
                }
            }


            ArticleBean bean7 = (ArticleBean) articleTask.parser;
            if (bean7 != null) {
                // jsoup joins the text of every p under every div.cmt_tit into one space-separated
                // string.
                bean7.commentTitles = body.select("div.cmt_tit").select("p").text();
            }

            ArticleBean bean8 = (ArticleBean) articleTask.parser;
            Element pageContentElement2 = body.selectFirst(".a_quick");
            // Each li under .a_quick becomes a PageInfo whose link comes from the li's first
            // anchor and whose title is the cleaned li text.
            Elements liElements = pageContentElement2 != null ? pageContentElement2.select("li") : null;
            Logger.debug("pageContentElement : " + (liElements != null ? liElements.html() : null));
            if (liElements != null) {
                for (Element liElement : liElements) {
                    PageInfo pageBean = new PageInfo();
                    Element aElement2 = liElement.selectFirst("a");
                    String link = aElement2.attr("href");
                    pageBean.link = link;
                    String bean9 = pageBean.link;
                    if (CommonUtilsKt.startsWith(bean9, "//www.wenzhangba.com", false, 2)) {
                        String bean10 = pageBean.link;
                        pageBean.link = CommonUtilsKt.replace(bean10, "//www.wenzhangba.com", "https://www.wenzhangba.com", false, 4);
                    }
                    String curLink = pageBean.link;
                    if (!StringsKt.contains(curLink, "https:", false)) {
                        String bean11 = pageBean.link;
                        pageBean.link = CommonUtilsKt.replace(bean11, "http:", "https:", false, 4);
                    }
                    // The detail screen opens a recommended page by its url.
                    pageBean.url = pageBean.link;

                    String liText = liElement.text();
                    pageBean.title = articleTask.cleanEntities(liText);
                    if (bean8 != null) {
                        // Pages are appended only when the bean already has a recommendList; with
                        // a null list they are dropped.
                        List<PageInfo> list = bean8.recommendList;
                        if (list != null) {
                            list.add(pageBean);
                        }
                    }

                }
            }


            ArticleBean bean9 = (ArticleBean) articleTask.parser;
            Element linkLsElement = body.selectFirst("#link");
            Elements aElements = null;
            if (linkLsElement != null) {
                aElements = linkLsElement.select("a");
            }

            if (aElements != null) {
                for (Element aElement3 : aElements) {
                    StringPairModel linkBean = new StringPairModel(aElement3.attr("href"), aElement3.text());
                    String rawLink = linkBean.first;
                    if (!StringsKt.contains(rawLink, "http", false)) {
                        linkBean.first = new StringBuilder("https:").append(linkBean.first).toString();
                    }
                    String httpLink = linkBean.first;
                    linkBean.first = ((CommonUtilsKt.replace(httpLink, "http:", "https:", false, 4)));
                    if (bean9 != null) {
                        List<StringPairModel> linkList = bean9.talviNiaList;
                        if (linkList != null) {
                            linkList.add(linkBean);
                        }
                    }
                }
            }
            // The task's ParseCallback, when present, runs before the listener so it sees the bean
            // first.
            ParseCallback parseCallback = articleTask.listener;
            if (parseCallback != null) {
                parseCallback.onParsed(articleTask.parser);
            }
            ArticleBean bean12 = (ArticleBean) articleTask.parser;
            // The finished bean reaches the listener through onFailure, the only path by which
            // results leave this parser.
            funParser.onFailure(bean12);


        }

    @Override
    public void onError(BaseRequest request, RequestException result) {
        // The request and its exception are passed on unchanged; nothing is parsed for an error.
        SimpleCallback simpleCallback = this.listener;
        simpleCallback.onLoaded(request, result);
    }

    }
