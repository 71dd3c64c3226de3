/*
 * Holds one parsed page of search results: the item list, the next-page href and text, whether
 * this is the last page, and whether it came from a fresh search rather than a page load.
 */
package app.search.model;

import app.common.model.BaseModel;
import app.common.model.StringPairModel;

import java.util.ArrayList;
import java.util.List;

public final class SearchResult extends BaseModel {

    public StringPairModel nextPage;

    public boolean lastPage;

    public boolean isSearch;

    public List<SearchItem> items = new ArrayList<>();

    public static final class SearchItem extends BaseModel {

        public String title;

        public String url;

        public String summary;

        public String publishTime;
    }
}
