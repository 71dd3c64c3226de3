/*
 * Gives the toolbar's click handlers a common base. It passes the bound receiver to
 * CallableReference, keeps a fixed arity for getArity, and answers reflection requests with the
 * reference itself, so no reflection library is needed at run time.
 */
package app.article.editor;

import kotlin.Unit;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionBase;
import kotlin.reflect.KCallable;

/**
 * Base of the toolbar's click handlers: a Kotlin function reference (View) -> Unit bound to the
 * ControlEditView it was taken from. Kotlin's FunctionReference declares its interfaces as raw
 * types, which javac does not let a class join with Function1<View, Unit>; this base is the same
 * reference with the type argument.
 */
public abstract class ControlFunctionReference extends CallableReference implements FunctionBase<Unit> {
    /**
     * The parameter count the reference reports through getArity; it is set once in the
     * constructor.
     */
    private final int arity;

    /**
     * CallableReference keeps the receiver as the object the reference is bound to.
     */
    public ControlFunctionReference(int arity, Object receiver) {
        super(receiver);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    /**
     * Without kotlin-reflect a function reference stands for itself, as Reflection.function does.
     */
    @Override
    protected KCallable computeReflected() {
        return this;
    }
}
