/*
 * Parses the favorites HTML page into a FavoriteList and passes it to the wrapped SimpleCallback's
 * onFailure, while request errors go to its onLoaded. Table cells are read in groups of three to
 * build FavoriteItem entries. The footer's paging box then gives the page and record totals, the
 * last-page flag and the next-page link. Everything runs synchronously in onResponse, so an
 * exception thrown while parsing leaves the callback uncalled.
 */
package app.favorite.net;

import app.request.exception.RequestException;
import app.callback.SimpleCallback;
import app.common.model.BaseModel;
import app.common.model.StringPairModel;
import app.core.log.Logger;
import app.favorite.model.FavoriteList;
import app.favorite.model.FavoriteList.FavoriteItem;
import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;
import app.request.BaseRequest;
import app.request.callback.ResponseCallback;
import app.set.listeners.CommonUtilsKt;
import app.util.text.StringFormatter;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FavoriteParseCallback extends ResponseCallback {
   public final SimpleCallback callback;

   @Override
   public void onResponse(Object response) {
      String html = (String) response;
      Logger.debug("Collection response : " + html);
      SimpleCallback callback = this.callback;
      AbstractHtmlParser request = new FavoriteRequest(html, null);
      Document document = CommonUtilsKt.parseHtml(request.htmlContent);
      BaseModel model = (FavoriteList) request.parser;
      // Without a model, parsing stops with a NullPointerException and the callback is never
      // reached.
      if (model == null) {
         throw new NullPointerException();
      }
      // The document's serialized HTML is stored on the model as its source data.
      model.setSourceData(document.html());

      // Each favorite occupies three cells: title link, manage link, collect time.
      FavoriteList list = (FavoriteList) request.parser;
      Element table = document.selectFirst("table");
      Element tableBody;
      Elements tdElements;
      // Only the cells under the first table's tbody are read. A missing table or tbody leaves
      // tdElements null, and no items are added.
      if (table != null && (tableBody = table.selectFirst("tbody")) != null) {
         tdElements = tableBody.select("td");
      } else {
         tdElements = null;
      }
      StringFormatter.append(StringFormatter.newBuilder("parserList  "), tdElements != null ? tdElements.html() : null);
      if (tdElements != null) {
         int size = tdElements.size();
         IntProgression range;
         if (size <= Integer.MIN_VALUE) {
            range = IntRange.Companion.getEMPTY();
         } else {
            // Cells are indexed from 0 to size-1, and zero cells give an empty range.
            range = new IntRange(0, size - 1);
         }

         int index = range.getFirst();
         int last = range.getLast();
         // The range's step is 1, so the walk moves forward three cells at a time, one group per
         // favorite.
         int step = range.getStep() > 0 ? 3 : -3;
         if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
         }

         if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
         }

         int lastIndex = CommonUtilsKt.progressionLastElement(index, last, step);
         if (step >= 0 ? index <= lastIndex : index >= lastIndex) {
            while (true) {
               // Stops before a group that lacks its three cells. With 7 cells, the groups at 0
               // and 3 are read; at index 6 the check 8 >= 7 breaks, and the leftover cell is
               // skipped.
               if (index + 2 >= size) {
                  break;
               }

               FavoriteItem item = new FavoriteItem();
               Logger.error(StringFormatter.newIndexedBuilder("parserList(", index, ")    ").append(tdElements.get(index).text()).toString());
               item.title = tdElements.get(index).text();
               Element titleLink = tdElements.get(index).selectFirst("a");
               // Both links are prefixed with member/, and a missing anchor appends the text null.
               item.detailUrl = StringFormatter.newBuilder("member/").append(titleLink != null ? titleLink.attr("href") : null).toString();
               StringBuilder builder = StringFormatter.newBuilder("member/");
               Element manageCell = tdElements.get(index + 1);
               Element manageBox;
               Element manageLink;
               String manageHref;
               // The manage link is the first anchor inside the .itemManage box of the group's
               // second cell.
               if (manageCell != null && (manageBox = manageCell.selectFirst(".itemManage")) != null && (manageLink = manageBox.selectFirst("a")) != null) {
                  manageHref = manageLink.attr("href");
               } else {
                  manageHref = null;
               }

               item.manageUrl = builder.append(manageHref).toString();
               String timeText = tdElements.get(index + 2).text();
               // Removing the label leaves publishTime holding only the collect-time text from the
               // third cell.
               item.publishTime = CommonUtilsKt.replace(timeText, "收藏时间:", "", false, 4);
               // An item is kept only when the model and its items list exist.
               if (list != null) {
                  ArrayList<FavoriteItem> items = list.items;
                  if (items != null) {
                     items.add(item);
                  }
               }

               if (index == lastIndex) {
                  break;
               }

               index += step;
            }
         }
      }

      // The footer holds the paging box: "共 N 页 / M 条记录" and the link to the next page.
      FavoriteList pageBean = (FavoriteList) request.parser;
      Element footer = document.selectFirst("tfoot");
      Element footerCell = footer != null ? footer.selectFirst("td") : null;
      StringFormatter.append(StringFormatter.newBuilder("parserList  "), footerCell != null ? footerCell.html() : null);
      if (footerCell != null) {
         Element pageListBox = footerCell.selectFirst(".pagelistbox");
         Element span;
         String spanText;
         List parts;
         if (pageListBox != null && (span = pageListBox.selectFirst("span")) != null && (spanText = span.text()) != null) {
            // Splitting on / turns 共 3 页 / 45 条记录 into 共 3 页 and 45 条记录, and the next steps strip
            // these to 3 and 45.
            parts = StringsKt.split(spanText, new String[]{"/"}, false, 0);
         } else {
            parts = null;
         }

         if (pageBean != null) {
            String part;
            String value;
            // Without a paging span, parts is null and totalPages stays null.
            if (parts != null && (part = (String) parts.get(0)) != null) {
               value = CommonUtilsKt.replace(CommonUtilsKt.replace(CommonUtilsKt.replace(part, "共", "", false, 4), "页", "", false, 4), " ", "", false, 4);
            } else {
               value = null;
            }

            pageBean.totalPages = value;
         }

         if (pageBean != null) {
            String part;
            String value;
            if (parts != null && (part = (String) parts.get(1)) != null) {
               value = CommonUtilsKt.replace(CommonUtilsKt.replace(part, "条记录", "", false, 4), " ", "", false, 4);
            } else {
               value = null;
            }

            pageBean.totalRecords = value;
         }

         Element strong = pageListBox != null ? pageListBox.selectFirst("strong") : null;

         if (pageBean != null && strong != null) {
            strong.text();
         }

         if (pageBean != null) {
            Element next;
            String nextText;
            if (strong != null && (next = strong.nextElementSibling()) != null) {
               nextText = next.text();
            } else {
               nextText = null;
            }

            // The footer marks the last page only when the element right after the first strong in
            // the paging box reads 末页.
            pageBean.isLastPage = Objects.equals(nextText, "末页");
         }

         String records;
         Integer recordCount;
         if (pageBean != null && (records = pageBean.totalRecords) != null) {
            // totalRecords must parse as an int. Otherwise parseInt throws NumberFormatException,
            // and a missing count marks the last page.
            recordCount = Integer.parseInt(records);
         } else {
            recordCount = null;
         }

         // No count, or twenty or fewer records, always marks the last page, whatever the footer
         // links say.
         if (recordCount == null || recordCount.intValue() <= 20) {
            pageBean.isLastPage = true;
         }

         // nextPage takes the href and text of that same sibling. It is set before the totalPages
         // check below, so a page without a page count can end with both nextPage set and
         // isLastPage true.
         if (!pageBean.isLastPage) {
            Element nextLink = strong != null ? strong.nextElementSibling() : null;
            pageBean.nextPage = new StringPairModel(nextLink != null ? nextLink.attr("href") : null, nextLink != null ? nextLink.text() : null);
         }

         // A missing page count marks the last page even when the record count and the links say
         // otherwise.
         if (pageBean.totalPages == null) {
            pageBean.isLastPage = true;
         }
      }

      // The request's own listener, if there is one, sees the model before the wrapped callback
      // does.
      ParseCallback listener = request.listener;
      if (listener != null) {
         listener.onParsed(request.parser);
      }

      FavoriteList result = (FavoriteList) request.parser;
      // The finished list, with any items and paging fields it gathered, goes to the wrapped
      // callback's onFailure.
      callback.onFailure(result);
   }

   public FavoriteParseCallback(SimpleCallback callback) {
      super();
      this.callback = callback;
   }

   @Override
   public void onError(BaseRequest requestCall, RequestException e) {
      // Request errors skip parsing and go straight to the wrapped callback's onLoaded.
      this.callback.onLoaded(requestCall, e);
   }
}
