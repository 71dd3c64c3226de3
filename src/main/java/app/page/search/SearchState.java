package app.page.search;

import androidx.databinding.BaseObservable;

public final class SearchState extends BaseObservable {
    public String query;
    public String tag;
    public Listener callback;
    /**
     * Starts false, but as a boxed Boolean it can still be set to null.
     */
    public Boolean submitted = false;

    public interface Listener {
        void deliver(String tag);
    }

    /**
     * Same as notifyChange(): tells the bound views that the state changed.
     */
    public void notifyChanged() {
        notifyChange();
    }
}
