/*
 * Stand-in for androidx.databinding (data-binding runtime, served by no registry this build uses).
 * Bindable: marks a property the binding compiler gives a BR id.
 */
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Has no value element, unlike the library's Bindable.
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Bindable {
}
