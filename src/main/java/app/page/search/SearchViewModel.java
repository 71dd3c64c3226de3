/*
 * Search page view model with two observable values, a PageDetail and an Integer count, both null
 * until set.
 */
package app.page.search;

import app.common.detail.PageDetail;
import app.ui.base.PageViewModel;

import androidx.lifecycle.MutableLiveData;

public final class SearchViewModel extends PageViewModel {
    public MutableLiveData<PageDetail> detailData=new MutableLiveData<>();
    public MutableLiveData<Integer> countData=new MutableLiveData<>();
}
