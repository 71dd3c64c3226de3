/*
 * Divider rules for a StaggeredGridLayoutManager. Unlike the grid strategy, horizontal gaps go
 * above items rather than below. getItemOffsets gives each item below the first row a top gap of
 * horizontalSize, and each item not in the last span a right gap of verticalSize. drawDivider
 * paints the right strips and the strips above items into those gaps. The last span is read from
 * each item's span index, while the first row is judged by adapter position.
 */
package app.widget.recycler.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredDividerStrategy extends DividerStrategy {

  @Override
  public void drawDivider(Canvas canvas, RecyclerView parent, Drawable divider, int horizontalSize,
      int verticalSize) {
    int itemCount = parent.getChildCount();
    android.view.ViewGroup.MarginLayoutParams params;

    for(int i = 0; i < itemCount; i++) {
      View itemView = parent.getChildAt(i);
      if(isHeader(parent,itemView) || isFooter(parent,itemView)) continue;
      // Items in the last span have no right gap, so no strip is drawn for them.
      if(isLastSpan(parent,itemView)) continue;
      params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
      int top = itemView.getTop() - params.topMargin;
      int bottom = itemView.getBottom() + params.bottomMargin;
      int left = itemView.getRight() + params.rightMargin;
      int right = left + verticalSize;
      divider.setBounds(left,top,right,bottom);
      divider.draw(canvas);
    }

    int itemCount1 = parent.getChildCount();
    for(int i = 0; i < itemCount1; i++) {
      View itemView = parent.getChildAt(i);
      if(isHeader(parent,itemView) || isFooter(parent, itemView)) continue;
      if(isFirstRow(parent,itemView)) continue;
      params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
      int left = itemView.getLeft() - params.leftMargin;
      // Widened by verticalSize to cover the corner shared with the neighbouring vertical strip.
      int right = itemView.getRight() + params.rightMargin + verticalSize;
      // The strip sits just above the item's top margin, in the top gap that getItemOffsets gives
      // every item outside the first row.
      int top = itemView.getTop() - params.topMargin - horizontalSize;
      int bottom = top + horizontalSize;
      divider.setBounds(left,top,right,bottom);
      divider.draw(canvas);
    }
  }

  /**
   * Treats the first spanCount regular positions as the top row: with 2 spans and 1 header,
   * positions 1 and 2 are in the first row.
   */
  public final boolean isFirstRow(RecyclerView recyclerView, View itemView) {
    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
    int position = recyclerView.getChildAdapterPosition(itemView);
    position = position - getHeaderCount(recyclerView);
    if(position < layoutManager.getSpanCount()) return true;
    return false;
  }

  public final boolean isLastSpan(RecyclerView recyclerView, View itemView) {
    // The span index is the column the layout manager placed the item in, which in a staggered
    // grid need not follow from the position.
    StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
    if(staggeredGridLayoutManager.getSpanCount() - 1 == lp.getSpanIndex()) return true;
    return false;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, int horizontalSize,
      int verticalSize) {
    if(isHeader(parent,view) || isFooter(parent,view)) {
      // Unlike the other strategies, header and footer rows have their outRect cleared explicitly.
      outRect.set(0, 0, 0, 0);
      return;
    }
    // An item that is both in the last span and in the first row needs no gap at all.
    if(isLastSpan(parent, view) && isFirstRow(parent, view)) {
      outRect.set(0,0,0,0);
      return;
    }
    if(isLastSpan(parent, view)) {
      outRect.set(0,horizontalSize,0,0);
    } else if(isFirstRow(parent, view)) {
      outRect.set(0,0,verticalSize,0);
    }else {
      outRect.set(0,horizontalSize,verticalSize,0);
    }
  }
}
