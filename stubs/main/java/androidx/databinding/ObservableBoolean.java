/*
 * Stand-in for androidx.databinding (data-binding runtime, served by no registry this build uses).
 * ObservableBoolean: one observable boolean.
 */
package androidx.databinding;

/**
 * Lacks the library's initial-value constructor and Parcelable support.
 */
public class ObservableBoolean extends BaseObservable {

    private boolean value;

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
