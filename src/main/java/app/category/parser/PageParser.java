/*
 * Turns the HTML of a category listing page into an ArticlePage. On error it logs the url and
 * status and hands the request and exception to the listener. On success it records the body HTML
 * and makes an ArticleItem from each row of the first tbody. It then reads the page count, record
 * count and next-page link from the pagination in the first tfoot cell. The page goes to the
 * request's parse callback, if it has one, and then to the listener's onSuccess.
 */
package app.category.parser;

import app.article.model2.ArticlePage;
import app.callback.SimpleCallback;
import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;
import app.core.log.Logger;
import app.common.model.BaseModel;
import app.common.model.StringPairModel;
import app.set.listeners.CommonUtilsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.request.BaseRequest;
import app.request.callback.RequestCallback;
import app.request.exception.RequestException;
import app.util.text.StringFormatter;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PageParser extends RequestCallback {
   /**
    * Receives either the failing request with its exception, or the parsed page.
    */
   public final SimpleCallback listener;
   /**
    * Kotlin Ref holding the requested url; it is read only for the error log.
    */
   public final Ref.ObjectRef urlRef;

   @Override
   public void onError(BaseRequest request, RequestException response) {
      // The status code is logged as null when no exception object is given.
      Logger.error(StringFormatter.newBuilder("User Space url link ").append((String) urlRef.element).append("  ")
              .append(response != null ? Integer.valueOf(response.code) : null).toString());
      listener.onLoaded(request, response);
   }

   @Override
   public void onSuccess(Object o) {
      String html = (String) o;
      Logger.error("User Space url link " + html + " ");
      SimpleCallback listener = this.listener;
      // The page model used below is the wrapper's parser, cast to ArticlePage at each use.
      AbstractHtmlParser request = new PageRequest(html, null);
      Document document = CommonUtilsKt.parseHtml(request.htmlContent);
      Element body = document.body().getElementsByTag("body").first();
      StringFormatter.debugLog(StringFormatter.newBuilder("body "), body != null ? body.html() : null);
      BaseModel bean = (ArticlePage) request.parser;
      // The raw body HTML is kept on the page as its source data.
      bean.setSourceData(body.html());
      ArticlePage page = (ArticlePage) request.parser;
      // Only the first tbody is read. Every tr becomes an item, even one with fewer cells, whose
      // missing fields stay unset; cells after index 4 are ignored.
      Element tbody = body.selectFirst("tbody");
      if (tbody != null) {
         for (Element row : tbody.select("tr")) {
            ArticlePage.ArticleItem item = new ArticlePage.ArticleItem();
            ArrayList cells = row.select("td");
            int index = 0;
            // columns: 0 title/link/state, 1 category, 2 skipped, 3 click count, 4 publish time
            for (Object cellObject : cells) {
               int nextIndex = index + 1;
               // The index can go negative only on int overflow, which throws.
               if (index < 0) {
                  CommonUtilsKt.throwIndexOverflow();
                  throw null;
               }
               Element cell = (Element) cellObject;
               if (index == 0) {
                  // The title joins the text of every link in the cell.
                  item.title = cell.getElementsByTag("a").text();
                  // content is the href of the first link in the cell that has one, or "" when none
                  // has.
                  Iterator<Element> links = cell.getElementsByTag("a").iterator();
                  String href;
                  while (true) {
                     if (!links.hasNext()) {
                        href = "";
                        break;
                     }
                     Node link = links.next();
                     if (link.hasAttr("href")) {
                        href = link.attr("href");
                        break;
                     }
                  }
                  item.content = href;
                  String fontText = cell.getElementsByTag("font").text();
                  // The state is the font text with square brackets removed, so "[x]" becomes "x".
                  item.state = CommonUtilsKt.replace$default(CommonUtilsKt.replace$default(fontText, "[", "", false, 4), "]", "", false, 4);
               } else if (index != 1) {
                  if (index != 2) {
                     if (index != 3) {
                        if (index == 4) {
                           item.publishTime = cell.text();
                        }
                     } else {
                        item.clickCount = cell.text();
                     }
                  } else {
                     // The third cell's text is read but not stored.
                     cell.text();
                  }
               } else {
                  item.category = cell.text();
               }
               index = nextIndex;
            }
            page.articles.add(item);
         }
      }

      ArticlePage pageInfo = (ArticlePage) request.parser;
      Element tfoot = document.selectFirst("tfoot");
      Element footCell;
      if (tfoot != null) {
         footCell = tfoot.selectFirst("td");
      } else {
         footCell = null;
      }
      StringFormatter.infoLog(StringFormatter.newBuilder("parserList  "), footCell != null ? footCell.html() : null);
      if (footCell != null) {
         Element pageList = footCell.selectFirst(".pagelist");
         Element span;
         String spanText;
         List parts;
         if (pageList != null && (span = pageList.selectFirst("span")) != null && (spanText = span.text()) != null) {
            // Example: span text "共5页/96条记录" splits on "/" into "共5页" and "96条记录".
            parts = StringsKt.split(spanText, new String[]{"/"}, false, 0);
         } else {
            parts = null;
         }
         if (pageInfo != null) {
            String part;
            String value;
            if (parts != null && (part = (String) parts.get(0)) != null) {
               // Removing "共" and "页" and trimming turns "共5页" into pageCount "5".
               value = StringsKt.trim((CharSequence) CommonUtilsKt.replace$default(CommonUtilsKt.replace$default(part, "共", "", false, 4), "页", "", false, 4))
                       .toString();
            } else {
               value = null;
            }
            pageInfo.pageCount = value;
         }
         if (pageInfo != null) {
            String part;
            String value;
            if (parts != null && (part = (String) parts.get(1)) != null) {
               // Removing "条记录" and trimming turns "96条记录" into recordCount "96".
               value = StringsKt.trim((CharSequence) CommonUtilsKt.replace$default(part, "条记录", "", false, 4)).toString();
            } else {
               value = null;
            }
            pageInfo.recordCount = value;
         }
         Element currentPage;
         if (pageList != null) {
            currentPage = pageList.selectFirst("strong");
         } else {
            currentPage = null;
         }
         if (pageInfo != null && currentPage != null) {
            // The current page number is read but not stored.
            currentPage.text();
         }
         if (pageInfo != null) {
            Element nextElement;
            String nextText;
            if (currentPage != null && (nextElement = currentPage.nextElementSibling()) != null) {
               nextText = nextElement.text();
            } else {
               nextText = null;
            }
            // Next-page data stops when the element after the current-page strong reads "末页", the
            // last-page link; a missing element leaves noMore false here.
            pageInfo.noMore = Objects.equals(nextText, "末页");
         }
         String records;
         Integer recordTotal;
         if (pageInfo != null && (records = pageInfo.recordCount) != null) {
            // parseInt throws NumberFormatException for a record count that is not a plain number.
            recordTotal = Integer.parseInt(records);
         } else {
            recordTotal = null;
         }
         // A total of 20 or fewer records marks the page as the last one, so 18 sets noMore while
         // 96 leaves it as it was.
         if (recordTotal != null && recordTotal.intValue() <= 20) {
            pageInfo.noMore = true;
         }
         if (!pageInfo.noMore) {
            Element nextElement;
            if (currentPage != null) {
               nextElement = currentPage.nextElementSibling();
            } else {
               nextElement = null;
            }
            // The next page pairs the href and text of the element after the current-page marker;
            // both are null when there is no such element.
            pageInfo.nextPage = new StringPairModel(nextElement != null ? nextElement.attr("href") : null, nextElement != null ? nextElement.text() : null);
         }
         // A missing page count forces noMore even when a next link was recorded. Without a tfoot
         // cell none of these paging fields are touched.
         if (pageInfo.pageCount == null) {
            pageInfo.noMore = true;
         }
      }
      ParseCallback callback = request.callback;
      if (callback != null) {
         callback.onParsed(request.parser);
      }
      ArticlePage result = (ArticlePage) request.parser;
      // The listener gets the same ArticlePage object that the parse callback saw.
      listener.onSuccess(result);
   }

   public PageParser(SimpleCallback listener, Ref.ObjectRef urlRef) {
      super();
      this.listener = listener;
      this.urlRef = urlRef;
   }
}
