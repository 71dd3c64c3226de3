/*
 * Stand-in for androidx.databinding (data-binding runtime, served by no registry this build uses).
 * DataBindingComponent: the component interface the data-binding compiler writes for an app; this app
 * declares no instance binding adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
