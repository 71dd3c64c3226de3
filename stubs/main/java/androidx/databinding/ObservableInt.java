/*
 * Stand-in for androidx.databinding (data-binding runtime, served by no registry this build uses).
 * ObservableInt: one observable int.
 */
package androidx.databinding;

/**
 * Lacks the library's initial-value constructor and Parcelable support.
 */
public class ObservableInt extends BaseObservable {

    private int value;

    public int get() {
        return value;
    }

    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
