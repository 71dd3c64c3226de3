/*
 * Marks the detail view model as ready once a value arrives. Any non-null emission sets
 * readyLiveData to TRUE; null emissions and a missing view model or stream leave it untouched.
 */
package app.detail.page;

import app.biz.article.detail.model.ArticleDetailViewModel;

import com.kevin.wenzhangba.detail.BizDetailActivity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public final class ArticleLoadedObserver<T> implements Observer<Object> {
    public final BizDetailActivity activity;

    public ArticleLoadedObserver(BizDetailActivity bizDetailActivity) {
        this.activity = bizDetailActivity;
    }

    @Override
    public void onChanged(Object o) {
        if (o != null) {
            ArticleDetailViewModel viewModel = this.activity.articleViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> readyLiveData = viewModel.readyLiveData;
                if (readyLiveData != null) {
                    readyLiveData.setValue(Boolean.TRUE);
                }
            }
        }
    }
}
