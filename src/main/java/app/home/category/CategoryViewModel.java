/*
 * Page view model holding one observable CategoryData value, which stays null until something sets
 * it.
 */
package app.home.category;

import app.home.category.model.CategoryData;
import app.ui.base.PageViewModel;

import androidx.lifecycle.MutableLiveData;

public final class CategoryViewModel extends PageViewModel {
    public MutableLiveData<CategoryData> categoryData=new MutableLiveData<>();
}
