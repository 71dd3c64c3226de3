/*
 * Stand-in for androidx.databinding (data-binding runtime, served by no registry this build uses).
 * InverseBindingListener: told when a two-way bound view value changes.
 */
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
