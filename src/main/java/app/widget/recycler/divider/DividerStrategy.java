/*
 * Base class for the per-layout divider logic that RecyclerDividerDecoration delegates to.
 * Subclasses reserve space in getItemOffsets and paint into that space in drawDivider. The shared
 * helpers let them skip header and footer rows when the adapter is a HeaderFooterAdapter. With any
 * other adapter, no row counts as a header or footer and the header count is zero.
 */
package app.widget.recycler.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.lib.widget.recycler.wrapper.HeaderFooterAdapter;

public abstract class DividerStrategy {

  /**
   * 给item设置偏移，为分割线留出空间
   */
  public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, int horizontalSize,
      int verticalSize);

  /**
   * 画分割线
   */
  public abstract void drawDivider(Canvas canvas, RecyclerView parent, Drawable divider, int horizontalSize,
      int verticalSize);
  
  /**
   * Positions below headerCount are headers: with 2 headers, adapter positions 0 and 1 match.
   */
  public boolean isHeader(RecyclerView recyclerView, View itemView) {
    if (recyclerView.getAdapter() == null) {
      return false;
    }
    if (recyclerView.getAdapter() instanceof HeaderFooterAdapter) {
      int headerCount = ((HeaderFooterAdapter) recyclerView.getAdapter()).getHeaderCount();
      int position = recyclerView.getChildAdapterPosition(itemView);
      if (position < headerCount) {
        return true;
      }
    }
    return false;
  }
  
  public boolean isFooter(RecyclerView recyclerView, View itemView) {
    if (recyclerView.getAdapter() == null) {
      return false;
    }
    if (recyclerView.getAdapter() instanceof HeaderFooterAdapter) {
      int position = recyclerView.getChildAdapterPosition(itemView);
      HeaderFooterAdapter wrappedAdapter = (HeaderFooterAdapter) recyclerView.getAdapter();
      int headerCount = wrappedAdapter.getHeaderCount();
      int wrappedAdapterItemCount = wrappedAdapter.getWrappedItemCount();
      // Footers come after the headers and the wrapped items: with 2 headers and 10 wrapped items,
      // positions 12 and up are footers.
      if(position >= headerCount + wrappedAdapterItemCount)
        return true;
    }
    return false;
  }
  
  public int getHeaderCount(RecyclerView recyclerView) {
    if(recyclerView.getAdapter() instanceof HeaderFooterAdapter)
        return ((HeaderFooterAdapter) recyclerView.getAdapter()).getHeaderCount();
    return 0;
  }
  
}
