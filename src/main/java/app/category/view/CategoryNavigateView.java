/*
 * A header view inflated from biz_navigate_view that draws a breadcrumb of categories into its
 * navigateLayout, with a "  >  " text between entries. It also holds the OnCategoryClickListener
 * that CategoryClickListener reads at click time. Child views are found through a lazily created
 * map from id to view, so repeated lookups of the same id skip findViewById.
 */
package app.category.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.wenzhangba.R;

import app.common.model.StringPairModel;

import java.util.HashMap;
import java.util.List;

public final class CategoryNavigateView extends ConstraintLayout {
    public HashMap $_$_findViewCache;
    /**
     * May be null; clicks are dropped while no listener is set.
     */
    public OnCategoryClickListener onCategoryClickListener;

    /**
     * Same as _$_findCachedViewById, under the name the category list calls.
     */
    public View findCachedViewById(int i) {
        return _$_findCachedViewById(i);
    }

    /**
     * The map is created on first use. A found view is stored under its id and returned directly
     * on later calls. A null result is stored too, but it reads back as a miss, so that id is
     * searched again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this.$_$_findViewCache == null) {
            this.$_$_findViewCache = new HashMap();
        }
        View view = (View) this.$_$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.$_$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Clears navigateLayout first, so each call replaces the breadcrumb instead of adding to it.
     * Each entry inflates a row with no parent and sets its label to the pair's second string. An
     * arrow follows unless indexOf places the entry last. indexOf finds the first equal entry, so
     * in [A, B, A] the final A is found at index 0 and is still followed by an arrow.
     */
    public final void showCategories(List<? extends StringPairModel> list) {
        ((LinearLayout) _$_findCachedViewById(R.id.navigateLayout)).removeAllViews();
        for (StringPairModel category : list) {
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.navigateLayout);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.biz_category_list_fragment_header_item, null);
            TextView textView = (JChineseTextView) view.findViewById(R.id.biz_category_list_fragment_header_item_txt);
            textView.setText(category.second);
            linearLayout.addView(view);
            if (list.indexOf(category) < list.size() - 1) {
                ((LinearLayout) _$_findCachedViewById(R.id.navigateLayout)).addView(getLeftArrow());
            }
        }
    }

    /**
     * Builds a new TextView on every call, because one view instance can be attached to only one
     * parent.
     */
    private final View getLeftArrow() {
        TextView textView = new TextView(getContext());
        textView.setText("  >  ");
        return textView;
    }

    private final View getSep() {
        TextView textView = new TextView(getContext());
        textView.setText("  |  ");
        return textView;
    }

    public final OnCategoryClickListener getOnCategoryClickListener() {
        return this.onCategoryClickListener;
    }

    public CategoryNavigateView(Context context) {
        super(context, null, 0);
        // -1 is the ARGB int with every bit set, which is opaque white.
        setBackgroundColor(-1);
        LayoutInflater.from(context).inflate(R.layout.biz_navigate_view, this);
    }

    public final void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener2) {
        this.onCategoryClickListener = onCategoryClickListener2;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(StringPairModel stringPairModel);
    }
}
