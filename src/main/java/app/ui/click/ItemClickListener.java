/*
 * Click listener that casts its host to ReplySimplifiedBindingImpl and reads that binding's
 * replyData SearchState. When the state, its query and its listener are all present, it passes the
 * query to the listener's deliver; otherwise the click does nothing. The stored position is not
 * read by onClick.
 */
package app.ui.click;

import android.view.View;

import app.reply.databinding.ReplySimplifiedBindingImpl;
import app.page.search.SearchState;

public final class ItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // A host of any other type throws ClassCastException here.
        SearchState state = ((ReplySimplifiedBindingImpl) this.host).replyData;
        if (state != null) {
            String query = state.query;
            if (query != null) {
                SearchState.Listener callback = state.callback;
                if (callback != null) {
                    // deliver receives the query string, not state.tag.
                    callback.deliver(query);
                }
            }
        }
    }

    public final ItemHost host;
    public final int position;

    public ItemClickListener(ItemHost host, int position) {
        this.host = host;
        this.position = position;
    }

    public interface ItemHost {
    }
}
