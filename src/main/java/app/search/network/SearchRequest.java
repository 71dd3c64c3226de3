/*
 * Parses a search results HTML page into the SearchResult that createParser supplies. Each
 * div.result entry becomes an item, unless its show-url text is blank or its link points at the
 * feedback page. The entry after the pager's strong element gives the next page. parseResult fills
 * and returns that same parser object, and notifies the listener when it is non-null.
 */
package app.search.network;

import app.common.model.BaseModel;
import app.common.model.StringPairModel;
import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;
import app.search.model.SearchResult;
import app.set.listeners.CommonUtilsKt;

import kotlin.text.StringsKt;

import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchRequest extends AbstractHtmlParser {

    @Override
    public BaseModel createParser() {
        return new SearchResult();
    }

    public SearchResult parseResult() {
        Element element = CommonUtilsKt.parseHtml(this.htmlContent);
        // The cast relies on parser being the object createParser returned, so the items and page
        // fields below are written into that same instance.
        SearchResult bean = (SearchResult) this.parser;
        bean.setSourceData(element.html());
        SearchResult result = bean;

        ArrayList items = element.select("div.result");
        if (items != null) {
            Iterator iterator = items.iterator();
            while(iterator.hasNext()) {
                Element element1 = (Element) iterator.next();
                SearchResult.SearchItem item = new SearchResult.SearchItem();
                Element linkElement = element1.selectFirst("a");
                String publicTime = element1.selectFirst(".c-showurl").text();
                // The check removes every space, so entries whose show-url text is empty or only
                // spaces add no item.
                if (CommonUtilsKt.replace(publicTime, " ", "", false, 4).length() > 0) {
                    // Splitting on single spaces: text "A B" gives ["A", "B"] and publishTime
                    // becomes "B". Text "A" gives one part and an empty string. Text "A  B" gives
                    // ["A", "", "B"], so publishTime is "".
                    List<String> timeParts = StringsKt.split(publicTime, new String[]{" "}, false, 0);
                    item.publishTime = timeParts.size() > 1 ? timeParts.get(1) : "";

                    item.title = linkElement.text();
                    item.url = linkElement.attr("href");
                    item.summary = element1.selectFirst("div.c-abstract").text();

                    // Links containing plus/feedback.php are left out of the result list.
                    Boolean isFeedback = item.url != null ? StringsKt.contains(item.url, "plus/feedback.php", false) : null;

                    if (!isFeedback) {
                        if (result != null) {
                            List<SearchResult.SearchItem> resultItems = result.items;
                            if (resultItems != null) {
                                resultItems.add(item);
                            }
                        }
                    }
                }
            }
        }

        SearchResult model = (SearchResult) this.parser;

        // The pager marks the current page with a strong element, and its next sibling element is
        // taken as the link to the following page. With no pager, no strong element, or strong as
        // the last child, nextPageElement is null.
        Element nextElement = element.selectFirst("div.pager");
        Element element2 = nextElement != null ? nextElement.selectFirst("strong") : null;
        Element nextPageElement = element2 != null ? element2.nextElementSibling() : null;

        if (model != null && element2 != null) {
            element2.text();
        }

        if (model != null) {
            // lastPage is true exactly when no next-page element was found.
            model.lastPage = nextPageElement == null;
        }

        if (model != null) {
            // nextPage is replaced on every parse. On the last page it holds null for both the
            // href and the text.
            model.nextPage = new StringPairModel(nextPageElement != null ? nextPageElement.attr("href") : null, nextPageElement != null ? nextPageElement.text() : null);
        }

        if (this.listener != null) {
            this.listener.onParsed(this.parser);
        }

        SearchResult bean2 = (SearchResult) this.parser;
        return bean2;
    }

    public SearchRequest(String htmlContent, ParseCallback listener) {
        super(htmlContent, null);
    }
}
