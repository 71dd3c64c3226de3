/*
 * Loads the recommend tab content and publishes it through three LiveData fields. loadingLiveData
 * receives true on success or false on failure, recommendLiveData receives the content's extras,
 * and detailLiveData receives its relatedLinks. loadRecommend wraps its callback in an
 * ArticleParser and starts the request with StringFormatter.get(url).execute.
 */
package app.home.vm;

import app.article.model4.ArticleContent;
import app.article.parser.ArticleParser;
import app.callback.SimpleCallback;
import app.home.category.model.CategoryData;
import app.home.recommend.model.RecommendData;
import app.util.text.StringFormatter;
import app.request.BaseRequest;
import app.request.exception.RequestException;
import app.ui.base.PageViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * 推荐标签页 Repository
 */
public final class RecommendViewModel extends PageViewModel {
    public final void loadRecommend() {
        RecommendViewModel viewModel = this;
        // The anonymous callback writes to the captured viewModel, so results land on this
        // instance's LiveData fields.
        SimpleCallback callback = new SimpleCallback<ArticleContent>() {
            //成功处理
            @Override
            public void onSuccess(ArticleContent object) {
                ArticleContent content = object;
                //设置加载成功
                MutableLiveData<Boolean> stateHolder = viewModel.loadingLiveData;
                // The checks guard against the public LiveData fields being set to null. Because
                // setValue must run on the main thread, this callback has to be delivered there.
                if (stateHolder != null) {
                    stateHolder.setValue(true);
                }

                //设置推荐数据
                MutableLiveData<RecommendData> recommendLiveData = viewModel.recommendLiveData;
                if (recommendLiveData != null) {
                    RecommendData recommendData;
                    // A null content still pushes null into both data LiveData fields, so
                    // observers must handle null values.
                    if (content != null) {
                        recommendData = content.extras;
                    } else {
                        recommendData = null;
                    }
                    recommendLiveData.setValue(recommendData);
                }

                //设置详情数据
                MutableLiveData<CategoryData> detailLiveData = viewModel.detailLiveData;
                if (detailLiveData != null) {
                    CategoryData categoryData;
                    if (content != null) {
                        categoryData = content.relatedLinks;
                    } else {
                        categoryData = null;
                    }
                    detailLiveData.setValue(categoryData);
                }
            }

            //请求失败
            @Override
            public void onLoaded(BaseRequest request, RequestException error) {
                // A failure only sets loading to false; the recommend and detail LiveData keep
                // their earlier values.
                MutableLiveData<Boolean> m = viewModel.loadingLiveData;
                if (m != null) {
                    m.setValue(false);
                }

            }
        };

        //获取首页内容
        String url = "";
        ArticleParser articleParser = new ArticleParser(callback);
        StringFormatter.get(url).execute(articleParser);
    }

    public MutableLiveData<RecommendData> recommendLiveData = new MutableLiveData<>();
    public MutableLiveData<CategoryData> detailLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
}
