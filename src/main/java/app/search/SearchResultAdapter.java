/*
 * RecyclerView adapter over SearchResult.SearchItem rows, built on CommonRecyclerAdapter. convert
 * fills one row's date, title and summary views and attaches an ItemClickListener that routes
 * taps. The owning SearchFragment is kept so that the listener can launch screens from the
 * fragment's activity.
 */
package app.search;

import android.content.Context;

import app.search.model.SearchResult;
import app.util.text.StringFormatter;
import app.widget.adapter.CommonRecyclerAdapter;
import app.widget.adapter.CommonViewHolder;
import com.kevin.wenzhangba.search.SearchFragment;
import com.wenzhangba.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchResultAdapter extends CommonRecyclerAdapter {
  public final SearchFragment fragment;

  public SearchResultAdapter(SearchFragment searchFragment, Context context, List list, int i) {
    super(context, list, i);
    this.fragment = searchFragment;
  }

  @Override
  public void convert(CommonViewHolder viewHolder, Object obj) {
    SearchResult.SearchItem searchItem = (SearchResult.SearchItem) obj;
    // Intrinsics.checkNotNullParameter throws for a null holder or item, so no view is touched for
    // a null row.
    if (viewHolder == null) {
      Intrinsics.checkNotNullParameter(viewHolder, "holder");
      throw null;
    } else if (searchItem == null) {
      Intrinsics.checkNotNullParameter(searchItem, "item");
      throw null;
    } else {
      // The date is wrapped in parentheses, so a publishTime of 12 is shown as "(12)".
      viewHolder.setText(R.id.biz_search_list_item_date_txt, StringFormatter.newBuilder("(").append(String.valueOf(searchItem.publishTime)).append(")").toString());
      viewHolder.setText(R.id.biz_search_list_item_title_txt, searchItem.title);
      viewHolder.setText(R.id.biz_search_list_item_message_txt, searchItem.summary);
      // A new listener is set on every bind, so a recycled row view always routes to the item it
      // currently shows.
      viewHolder.itemView.setOnClickListener(new ItemClickListener(this, searchItem));
    }
  }

}
