/*
 * Works only on the binding's existing reply data: it never creates a SearchState and never
 * touches the views, leaving the display to the binding, which shows tag in its text view.
 */
package app.reply.simple;

import androidx.lifecycle.Observer;

import app.common.detail.PageDetail;
import app.reply.databinding.ReplySimplifiedBinding;
import app.page.search.SearchState;

import com.kevin.wenzhangba.reply.ReplySimplifiedVersionActivity;

/**
 * Copies the loaded page's name into the reply data shown by the activity's binding.
 */
public final class ReplyContentObserver implements Observer {

    public final ReplySimplifiedVersionActivity activity;

    public ReplyContentObserver(ReplySimplifiedVersionActivity activity) {
        this.activity= activity;
    }


    @Override
    public void onChanged(Object o) {
        PageDetail t = (PageDetail)o;
        ReplySimplifiedBinding binding = (ReplySimplifiedBinding) activity.binding;
        // If the binding or its reply data is not set yet, the page name is dropped rather than
        // kept for later.
        if (binding != null) {
            SearchState replyData = binding.replyData;
            if (replyData != null) {
                replyData.tag = t.name;
            }
        }
    }
}
