/*
 * Concrete forum detail binding with no expressions to evaluate. It maps the view tree into
 * fifteen slots by id, hands slots 1 to 14 to the base constructor, and keeps only the root
 * LinearLayout from slot 0. dirtyFlags tracks a single full-invalidation bit. executeBindings only
 * clears that bit, and onFieldChange always returns false, so no view is updated from data.
 */
package app.biz.detail.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kevin.bbs.richtext.RichText;
import com.kevin.lib.widget.textview.JChineseTextView;
import com.wenzhangba.R;

public class ForumDetailBindingImpl extends ForumDetailBinding {

    public final LinearLayout rootLayout;
    /**
     * Maps ids to slots 1 to 14; slot 0 is the root, and mapBindings receives no includes.
     */
    public static final SparseIntArray idMap = new SparseIntArray();

    static {
        idMap.put(R.id.bizDetailContentLayout, 1);
        idMap.put(R.id.bizForumDetailTitleTxt, 2);
        idMap.put(R.id.bizDetailSubMessageTxt, 3);
        idMap.put(R.id.bizDetailContentTxt, 4);
        idMap.put(R.id.biz_detail_content_sep, 5);
        idMap.put(R.id.bizForumDetailMoreCommentBtn, 6);
        idMap.put(R.id.bizForumDetailMoreRewardBtn, 7);
        idMap.put(R.id.bizDetailUserArticleLayout, 8);
        idMap.put(R.id.bizDetailUserArticleTxt, 9);
        idMap.put(R.id.bizDetailRecommendLayout, 10);
        idMap.put(R.id.bizDetailHeaderMessageTxt, 11);
        idMap.put(R.id.bizDetailRecommendListView, 12);
        idMap.put(R.id.bizDetailTalviNiaLayout, 13);
        idMap.put(R.id.bizDetailTalviNiaTxt, 14);
    }

    public long dirtyFlags;

    public ForumDetailBindingImpl(DataBindingComponent bindingComponent, View viewRoot) {
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 15, null, idMap));
    }

    private ForumDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is observed, which matches an onFieldChange that always
        // returns false.
        super(component, root, 0,
                (LinearLayout) bindings[1],
                (View) bindings[5],
                (RichText) bindings[4], (RelativeLayout) bindings[13],
                (JChineseTextView) bindings[14], (JChineseTextView) bindings[11],
                (LinearLayout) bindings[10], (RecyclerView) bindings[12],
                (RichText) bindings[3], (RelativeLayout) bindings[8],
                (JChineseTextView) bindings[9], (JChineseTextView) bindings[6], (JChineseTextView) bindings[7],
                (JChineseTextView) bindings[2]);

        this.dirtyFlags = -1L;

        // Kept here because the base class stores none of the views.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Lets the root view be resolved back to this binding.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // Bit 1 is the only flag; it stays set until the next executeBindings.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            // Reports pending work only between an invalidateAll and the next executeBindings.
            if (dirtyFlags != 0L)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    public void executeBindings()
    {
        synchronized(this)
        {
            // Clears the flag without touching any view.
            this.dirtyFlags = 0L;
        }
    }
}
