package app.ui.base;

import app.ui.data.detail.DetailDataSource;
import app.ui.data.detail.ErrorReporter;
import app.ui.data.page.PageDataSource;
import d.n.x;

public class PageViewModel extends x {

    public PageDataSource pageLiveData;
    public DetailDataSource detailData;
    public ErrorReporter statusData;

    @Override
    public void a() {
        if(pageLiveData!=null){
            pageLiveData = null;
        }
        if(detailData!=null){
            detailData = null;
        }
        if(statusData!=null){
            statusData = null;
        }
    }

}
