/*
 * Forwards a click, passed in as a View, to onListOl on the ControlEditView's controlEditAdapter,
 * in the form of a Kotlin function reference. The adapter is looked up on every call, so swapping
 * it later takes effect at once. A missing adapter makes the click a no-op.
 */
package app.article.editor;

import android.view.View;

import com.kevin.wenzhangba.post.widget.ControlEditView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ListOlClickHandler extends ControlFunctionReference implements Function1<View, Unit> {
    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View p1) {
        View view = p1;
        // Null input throws from the Kotlin parameter check, and nothing after it runs.
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "p1");
            throw null;
        }
        // The cast relies on the constructor having received a ControlEditView as receiver.
        ControlEditListener adapter = ((ControlEditView) this.receiver).controlEditAdapter;
        if (adapter != null) {
            adapter.onListOl();
        }
        return Unit.INSTANCE;
    }

    public ListOlClickHandler(ControlEditView controlEditView) {
        super(1, controlEditView);
    }

    /**
     * Name and descriptor report the lowercase spelling onclickListOl, while the owner is
     * ControlEditView.
     */
    @Override // kotlin.jvm.internal.CallableReference
    public final String getName() {
        return "onclickListOl";
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ControlEditView.class);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        return "onclickListOl(Landroid/view/View;)V";
    }
}
