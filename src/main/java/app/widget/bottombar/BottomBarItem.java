/*
 * Bottom bar tab view made of a tinted icon and a title, inflated from a layout into this
 * ConstraintLayout.
 */
package app.widget.bottombar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.kevin.lib.widget.bar.BarImageView;
import com.wenzhangba.R;

public class BottomBarItem extends ConstraintLayout {


    public BottomBarItem(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.bottom_bar_item, this);
        icon = findViewById(R.id.bottomBarItemIcon);
        title = findViewById(R.id.bottomBarItemTxt);
        // Starts with the normal text color tint and a default settings icon until callers set
        // their own.
        icon.setRenderColor(ContextCompat.getColor(getContext(), R.color.navigationTxtNormalColor));
        icon.setRenderPic(R.mipmap.ic_tab_setting_normal);

        setLayerType(LAYER_TYPE_SOFTWARE,null);
        /**
         * 子元素超出父元素的部分不被裁切
         */
        setClipChildren(false);
    }

    public BarImageView icon;
    public TextView title;

    public void setIcon(int resid) {
        icon.setRenderPic(resid);
    }

    /**
     * Applies one color to both the text and the icon tint so they change together.
     */
    public void setTitleColor(int color) {
        title.setTextColor(color);
        icon.setRenderColor(color);
    }

    public void setTitle(int resId) {
        title.setText(getResources().getString(resId));
    }

    public void setTitle(String input) {
        // A null is ignored and the previous text stays.
        if (input == null) return;

        title.setText(input);
    }


    /**
     * The selection state lives on the icon view, which getSelectedState reads back.
     */
    public void setSelectedState(boolean state) {
        icon.setSelected(state);
    }

    public boolean getSelectedState() {
        return icon.isSelected();
    }


}
