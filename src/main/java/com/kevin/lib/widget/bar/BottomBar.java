/*
 * Bottom navigation bar that keeps a list of BottomBarItem entries, a selected index and a click
 * listener, with text and separator colors read from resources when the fields are initialized.
 * addItem only records items in the list. selectItem restyles them so the chosen item gets the
 * selected color, is disabled and is marked selected, while the others are reset to normal.
 */
package com.kevin.lib.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.widget.bottombar.BottomBarItem;
import app.widget.bottombar.BottomBarPreDrawListener;

import com.wenzhangba.R;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    public LinearLayout container = null;
    public TextView separatorView = null;
    /**
     * These initializers run after the LinearLayout constructor, so getContext() is already
     * available.
     */
    public int separatorColor = ContextCompat.getColor(getContext(),R.color.statussepColor);
    public int normalTextColor = ContextCompat.getColor(getContext(),R.color.statusTxtNormalColor);
    public int selectedTextColor = ContextCompat.getColor(getContext(),R.color.navigationTxtSelectedColor);

    public List<BottomBarItem> items = null;
    public int itemSelectedIndex = 0;
    public OnBottomBarClickListener clickListener = null;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(getContext());
        setOrientation(LinearLayout.VERTICAL);
        getViewTreeObserver().addOnPreDrawListener(new BottomBarPreDrawListener(this));
        items = new ArrayList<>(4);
    }

    public void addItem(int icon, int title){
        BottomBarItem bottomBarItem = new BottomBarItem(getContext());
        bottomBarItem.setTitle(title);
        bottomBarItem.setIcon(icon);
        items.add(bottomBarItem);
    }

    /**
     * Same as selectItem.
     */
    public void select(int index) {
        selectItem(index);
    }

    public void selectItem(int index){
        for(final BottomBarItem item : items) {
            if (items.indexOf(item) == index) {
                continue;
            }
            item.setTitleColor(normalTextColor);
            item.setEnabled(true);
            item.setSelectedState(false);
        }
        // An index outside the list throws IndexOutOfBoundsException here, after the other items
        // have already been reset to normal.
        final BottomBarItem item = items.get(index);
        item.setTitleColor(selectedTextColor);
        // Disabling the chosen item keeps it from taking clicks while it is selected.
        item.setEnabled(false);
        item.setSelectedState(true);
        setItemSelectedIndex(index);

    }

    public int getItemSelectedIndex() {
        return itemSelectedIndex;
    }

    public void setItemSelectedIndex(int itemSelectedIndex) {
        this.itemSelectedIndex = itemSelectedIndex;
    }

    public void setOnBottomBarClickListener(OnBottomBarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSeparatorColor(int separatorColor) {
        // An equal color does nothing; while separatorView is null, the new color is only stored.
        if (this.separatorColor != separatorColor) {
            this.separatorColor = separatorColor;
            if (this.separatorView != null) {
                this.separatorView.setBackgroundColor(this.separatorColor);
            }
        }
    }

    /**
     * Receives the clicked item and its index in items.
     */
    public interface OnBottomBarClickListener {
        void onItemClick(BottomBarItem item, int index);
    }
}
