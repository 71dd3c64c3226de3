/*
 * Page view model holding a single observable Boolean flag, which is null until it is set.
 */
package app.web.state;

import app.ui.base.PageViewModel;

import androidx.lifecycle.MutableLiveData;

public final class FlagViewModel extends PageViewModel {
    public final MutableLiveData<Boolean> flagData = new MutableLiveData<>();
}
