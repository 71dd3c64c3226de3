package app.page.search;

import app.common.detail.PageDetail;
import app.ui.base.PageViewModel;

import d.n.p;

public final class SearchViewModel extends PageViewModel {
    /**
     * Both holders are created with the view model, so they start non-null.
     */
    public p<PageDetail> detailData=new p<>();
    public p<Integer> countData=new p<>();
}
