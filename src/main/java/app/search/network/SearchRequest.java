package app.search.network;

import app.common.model.BaseModel;
import app.common.model.StringPairModel;
import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;
import app.search.model.SearchResult;
import app.set.listeners.CommonUtilsKt;

import f.n.h_2;

import i.b.l.i_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchRequest extends AbstractHtmlParser {

    @Override
    public BaseModel createParser() {
        return new SearchResult();
    }

    /**
     * Builds a SearchResult from the page HTML. Each div.result may become an item, and the
     * div.pager element sets lastPage and nextPage.
     */
    public SearchResult parseResult() {
        i_2 element = CommonUtilsKt.parseHtml(this.htmlContent);
        SearchResult bean = (SearchResult) this.parser;
        bean.setSourceData(element.H());
        SearchResult result = bean;

        ArrayList items = element.N("div.result");
        if (items != null) {
            Iterator iterator = items.iterator();
            while(iterator.hasNext()) {
                i_2 element1 = (i_2) iterator.next();
                SearchResult.SearchItem item = new SearchResult.SearchItem();
                i_2 linkElement = element1.O("a");
                String publicTime = element1.O(".c-showurl").P();
                // Only results whose .c-showurl text is not blank are kept. publishTime is the
                // second space-separated token, so "host stamp" gives "stamp".
                if (CommonUtilsKt.replace(publicTime, " ", "", false, 4).length() > 0) {
                    item.publishTime = (String) h_2.h(publicTime, new String[]{" "}, false, 0, 6).get(1);

                    item.title = linkElement.P();
                    item.url = linkElement.b("href");
                    item.summary = element1.O("div.c-abstract").P();

                    // Links to the feedback page are left out of the items.
                    Boolean isFeedback = item.url != null ? h_2.a(item.url, "plus/feedback.php", false, 2) : null;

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

        i_2 nextElement = element.O("div.pager");
        i_2 element2 = nextElement != null ? nextElement.O("strong") : null;
        // When no next-page element is found, lastPage is true and nextPage holds a null href and
        // label.
        i_2 nextPageElement = element2 != null ? element2.J() : null;

        if (model != null && element2 != null) {
            element2.P();
        }

        if (model != null) {
            model.lastPage = nextPageElement == null;
        }

        if (model != null) {
            // nextPage is always set, even on the last page.
            model.nextPage = new StringPairModel(nextPageElement != null ? nextPageElement.b("href") : null, nextPageElement != null ? nextPageElement.P() : null);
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
