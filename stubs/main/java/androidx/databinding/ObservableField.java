/*
 * Stand-in for androidx.databinding (data-binding runtime, served by no registry this build uses).
 * ObservableField: one observable value.
 */
package androidx.databinding;

/**
 * Lacks the library's initial-value and dependency constructors.
 */
public class ObservableField<T> extends BaseObservable {

    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
