package app.article.parse;

import app.article.model.ArticleBean;

import app.callback.SimpleCallback;

import app.common.detail.PageInfo;

import app.common.model.StringPairModel;

import app.core.log.Logger;

import app.parser.html.ParseCallback;

import app.set.listeners.CommonUtilsKt;

import app.util.LanguageUtil;

import app.request.f_2;

import b.k.a.a.h.d_2;

import b.k.a.a.i.a;

import i.b.l.i_2;

import i.b.l.n;

import i.b.n.c_2;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Builds an ArticleBean from an article page's HTML and delivers it through the listener's
 * onFailure; a() passes load events to onLoaded.
 */
public final class ArticleHtmlParser extends d_2 {

    public final SimpleCallback listener;


    public ArticleHtmlParser(SimpleCallback simpleCallback) {
        super();
        this.listener = simpleCallback;
    }

    /**
     * Each section re-reads the bean from the task and checks its element for null, so an absent
     * element leaves only its own fields unset.
     */
    @Override
    public void c(Object result) {
        String htmlContent = (String) result;
        SimpleCallback funParser = this.listener;
        ArticleTask articleTask = new ArticleTask(htmlContent, null);

        i_2 docf = CommonUtilsKt.parseHtml(articleTask.htmlContent);
        i_2 body = docf.Q().G("body").a();
        ArticleBean bean = (ArticleBean) articleTask.parser;

        bean.setSourceData(body.H());
        i_2 pageGuideElement = null;
        ArticleBean bean2 = (ArticleBean) articleTask.parser;
        i_2 pageGuideElement2 = body.N("#pageGuide").a();
        if (pageGuideElement2 != null) {
            pageGuideElement = pageGuideElement2.G("p").a();
        }
        if (bean2 != null) {
            // Text and link come from the same anchor lookup inside the #pageGuide paragraph.
            i_2 guideLink = pageGuideElement != null ? pageGuideElement.N("a").c() : null;
            bean2.pageGuideText = guideLink != null ? guideLink.P() : null;
        }
        if (bean2 != null) {
            n guideLinkNode = pageGuideElement != null ? pageGuideElement.N("a").c() : null;
            bean2.pageGuideLink = guideLinkNode != null ? guideLinkNode.b("href") : null;
        }

        n input = body.N("input#aid").a();


        if (bean2 != null) {
            bean2.aid = input != null ? input.b("value") : null;
        }


        ArticleBean bean3 = (ArticleBean) articleTask.parser;
        i_2 articleInfoElement = body.F("c_a_info").a();
        i_2 h1Element = null;
        if (articleInfoElement != null) {
            h1Element = articleInfoElement.N("h1").a();
        }
        if (bean3 != null) {
            bean3.title = articleTask.cleanEntities(h1Element != null ? h1Element.P() : null);
        }
        if (bean3 != null) {
            n titleAnchor = h1Element != null ? h1Element.O("a") : null;
            bean3.titleLink = titleAnchor != null ? titleAnchor.b("href") : null;
        }
        c_2 spanElements = articleInfoElement != null ? articleInfoElement.N("span") : null;

        if(spanElements != null) {

            // The layout is chosen from the combined HTML of all spans, not span by span.
            String tmpSpanHtml = spanElements.b();
            // spans are read by position: date, author, source, extra source
            if (StringsKt.contains(tmpSpanHtml, "作者:", false) && StringsKt.contains(tmpSpanHtml, "来源:", false)) {
                //结构一致
                for (i_2 spanElement : spanElements) {
                    int index = spanElements.indexOf(spanElement);
                    switch (index) {
                        case 1:
                            if (bean3 != null) {
                                bean3.author = LanguageUtil.formateText(spanElement.P());
                            }
                            // authorUrl is the href of the first anchor in the author span;
                            // without an anchor it stays unset.
                            if (spanElement.N("a").size() > 0) {
                                if (bean3 != null) {
                                    bean3.authorUrl = spanElement.N("a").get(0).b("href");
                                }
                            }
                            break;
                        case 2:
                            if (bean3 != null) {
                                bean3.source = LanguageUtil.formateText(spanElement.P());
                            }
                            break;
                        case 3:
                            if (bean3 != null) {
                                bean3.sourceExtra = LanguageUtil.formateText(spanElement.P());
                            }
                            break;
                        case 0:
                            if (bean3 != null) {
                                StringBuilder sb = new StringBuilder("日期:");
                                String spanText = spanElement.P();
                                // Only the first ten characters are kept, after the 日期: prefix, so
                                // "abcdefghijkl" gives "日期:abcdefghij" before formatting.
                                String text = spanText.substring(0, 10);
                                bean3.date = LanguageUtil.formateText(sb.append(text).toString());
                            }
                            break;
                    }
                }
            } else {
                // Fallback layout: index 1 is the source when 来源 occurs anywhere in the spans,
                // otherwise the author; index 2 is the extra source; later spans are ignored.
                for (i_2 spanElement : spanElements) {
                    int index = spanElements.indexOf(spanElement);
                    switch (index) {
                        case 1:
                            if (tmpSpanHtml.indexOf("来源") != -1) {
                                if (bean3 != null) {
                                    bean3.source = LanguageUtil.formateText(spanElement.P());
                                }
                            } else {
                                if (bean3 != null) {
                                    bean3.author = LanguageUtil.formateText(spanElement.P());
                                }
                            }
                            break;
                        case 2:
                            if (bean3 != null) {
                                bean3.sourceExtra = LanguageUtil.formateText(spanElement.P());
                            }
                            break;
                        case 0:
                            if (bean3 != null) {
                                StringBuilder sb2 = new StringBuilder("日期:");
                                String spanText2 = spanElement.P();
                                String text2 = spanText2.substring(0, 10);
                                bean3.date = LanguageUtil.formateText(sb2.append(text2).toString());
                            }
                            break;
                    }
                }
            }
        }

            // The bottom link is the href of the first anchor inside a_btm.
            i_2 aBtnElement = body.F("a_btm").a();
            if (aBtnElement != null) {
                ArticleBean bean4 = (ArticleBean) articleTask.parser;
                if (bean4 != null) {
                    bean4.bottomLink = aBtnElement.O("a").b("href");
                }
            }


            ArticleBean bean5 = (ArticleBean) articleTask.parser;
            i_2 articleInfoElement2 = body.F("c_a_info").a();
            if (articleInfoElement2 != null) {
                // This must stay ahead of the read of a_detail's HTML below, which sees whatever
                // this call leaves in #content_article.
                articleInfoElement2.N("#content_article").d();
            }
            i_2 aDetailElement = articleInfoElement2 != null ? articleInfoElement2.F("a_detail").a() : null;

            if (aDetailElement != null) {
                n firstDiv = aDetailElement.N("div").c();
                if (firstDiv != null) {
                    // Also done to the first div of a_detail before its HTML is read, for the same
                    // reason.
                    firstDiv.v();
                }
            }
            if (aDetailElement != null && bean5 != null) {

                String detailHtml = LanguageUtil.formateText(aDetailElement.H());

                // Replacements run in this order: empty paragraphs go, the two bullet marks get a
                // trailing space, and ldquo; gains a leading &. Example: "<p></p>●x" becomes "●
                // x".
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
            i_2 pageSetElement = body.N(".page_set").a();
            if (pageSetElement != null) {
                String text2 = pageSetElement.H();
                Boolean hasNextPage = null;
                if(text2!= null){
                    hasNextPage = StringsKt.contains(text2, "下一页", false);
                }

                // Next-page fields are filled only when .page_set's HTML contains 下一页; link and
                // text come from the anchor reached from its .current element.
                if (hasNextPage) {
                    i_2 pageContentElement = pageSetElement.O(".current");
                    Logger.debug(new StringBuilder("pageContentElement : ").append(pageContentElement != null ? pageContentElement.H() : null).toString());
                    i_2 aElement = pageContentElement.J().O("a");
                    if (bean6 != null) {
                        bean6.nextPageLink = (aElement.b("href"));
                    }
                    if (bean6 != null) {
                        String nextText = aElement.P();
                        bean6.nextPageText = nextText;
                    }
                    Logger.debug("pageContentElement nextLink : " + aElement);
                }
            }


            ArticleBean bean7 = (ArticleBean) articleTask.parser;
            if (bean7 != null) {
                // Comment titles are taken from p elements under div.cmt_tit.
                bean7.commentTitles = body.N("div.cmt_tit").e("p").f();
            }

            ArticleBean bean8 = (ArticleBean) articleTask.parser;
            i_2 pageContentElement2 = body.O(".a_quick");
            c_2 liElements = pageContentElement2 != null ? pageContentElement2.N("li") : null;
            Logger.debug("pageContentElement : " + (liElements != null ? liElements.b() : null));
            if (liElements != null) {
                // Pages are appended in document order; nothing is stored when the bean's pages
                // list is null.
                for (i_2 liElement : liElements) {
                    PageInfo pageBean = new PageInfo();
                    i_2 aElement2 = liElement.O("a");
                    String link = aElement2.b("href");
                    pageBean.link = link;
                    String bean9 = pageBean.link;
                    if (CommonUtilsKt.startsWith(bean9, "//www.wenzhangba.com", false, 2)) {
                        String bean10 = pageBean.link;
                        pageBean.link = CommonUtilsKt.replace(bean10, "//www.wenzhangba.com", "https://www.wenzhangba.com", false, 4);
                    }
                    String curLink = pageBean.link;
                    // Any link without https: anywhere has http: turned into https:.
                    if (!StringsKt.contains(curLink, "https:", false)) {
                        String bean11 = pageBean.link;
                        pageBean.link = CommonUtilsKt.replace(bean11, "http:", "https:", false, 4);
                    }

                    String liText = liElement.P();
                    // Page titles go through cleanEntities, as the article title does.
                    pageBean.title = articleTask.cleanEntities(liText);
                    if (bean8 != null) {
                        List<PageInfo> list = bean8.pages;
                        if (list != null) {
                            list.add(pageBean);
                        }
                    }

                }
            }


            ArticleBean bean9 = (ArticleBean) articleTask.parser;
            i_2 linkLsElement = body.O("#link");
            c_2 aElements = null;
            if (linkLsElement != null) {
                aElements = linkLsElement.N("a");
            }

            if (aElements != null) {
                for (i_2 aElement3 : aElements) {
                    StringPairModel linkBean = new StringPairModel(aElement3.b("href"), aElement3.P());
                    String rawLink = linkBean.link;
                    if (!StringsKt.contains(rawLink, "http", false)) {
                        linkBean.link = new StringBuilder("https:").append(linkBean.link).toString();
                    }
                    String httpLink = linkBean.link;
                    linkBean.link = ((CommonUtilsKt.replace(httpLink, "http:", "https:", false, 4)));
                    if (bean9 != null) {
                        List<StringPairModel> linkList = bean9.links;
                        if (linkList != null) {
                            linkList.add(linkBean);
                        }
                    }
                }
            }
            // The task's own callback, if set, is told before this parser's listener.
            ParseCallback parseCallback = articleTask.listener;
            if (parseCallback != null) {
                parseCallback.onParsed(articleTask.parser);
            }
            ArticleBean bean12 = (ArticleBean) articleTask.parser;
            // The finished bean is delivered through onFailure.
            funParser.onFailure(bean12);


        }

    @Override
    public void a(f_2 request, a result) {
        // Passes the request and result on to onLoaded unchanged.
        SimpleCallback simpleCallback = this.listener;
        simpleCallback.onLoaded(request, result);
    }

    }
