/*
 * Parsed favorites page holding the items in page order and the paging facts read from the footer.
 * items starts empty so the parser can append to it, and totalPages and totalRecords are kept as
 * digit strings.
 */
package app.favorite.model;

import app.common.model.BaseModel;
import app.common.model.StringPairModel;

import java.util.ArrayList;

public final class FavoriteList extends BaseModel {
    public StringPairModel nextPage;
    public String totalPages;
    public String totalRecords;
    public boolean isLastPage;
    public ArrayList<FavoriteList.FavoriteItem> items = new ArrayList<>();
    public boolean isCached;

    public static final class FavoriteItem extends BaseModel {
        public String title;
        public String detailUrl;
        public String publishTime;
        public String manageUrl;
    }
}
