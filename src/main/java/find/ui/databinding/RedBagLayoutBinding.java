/*
 * Abstract data binding base for the red bag layout. Of the views passed to its constructor it
 * keeps only the MotionLayout as a field, and the shared setup goes to ViewDataBinding.
 */
package find.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RedBagLayoutBinding extends ViewDataBinding {

    public final MotionLayout motionLayout;

    public RedBagLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bizFindRedBagContentBG, Button bizFindRedbagBtn, MotionLayout motionLayout, TextView bizFindRedbagContentTxt, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.motionLayout = motionLayout;
    }
}
