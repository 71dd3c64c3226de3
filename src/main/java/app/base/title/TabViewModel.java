package app.base.title;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the list of tab states. The overridden onCleared() does nothing.
 */
public class TabViewModel extends ViewModel {
    public MutableLiveData<TabSettingState> tabStates = new MutableLiveData<>();

    @Override
    public void onCleared() {
    }
}
