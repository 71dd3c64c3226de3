/*
 * Divider rules for a GridLayoutManager, used through RecyclerDividerDecoration. getItemOffsets
 * reserves verticalSize to the right of each cell not in the last column, and horizontalSize below
 * each cell not in the last row. drawDivider paints the drawable into those gaps for the children
 * currently laid out. Both skip header and footer rows and count positions from the first regular
 * item, so the column and row tests line up only when every regular item takes one span.
 */
package app.widget.recycler.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lib.widget.recycler.wrapper.HeaderFooterAdapter;

import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;

public class GridDividerStrategy extends DividerStrategy {
  
  @Override
  public void drawDivider(Canvas canvas, RecyclerView parent, Drawable divider, int horizontalSize,
      int verticalSize) {
    // Only attached children are visited, so each pass draws dividers for the visible part of the
    // grid.
    int itemCount = parent.getChildCount();
    int spanCount = getSpanCount(parent);
    /**
     * 根据子itemView的位置画垂直方向的分割线，最后一列不画
     */
    android.view.ViewGroup.MarginLayoutParams params;
    for(int i = 0; i < itemCount; i++) {
      View itemView = parent.getChildAt(i);
      if(isHeader(parent,itemView) || isFooter(parent,itemView)) continue;
      if(isLastColumn(parent,itemView,spanCount)) continue;
      params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
      // The strip covers the cell's height including its vertical margins and starts just past its
      // right margin, filling the right gap that getItemOffsets reserved.
      int top = itemView.getTop() - params.topMargin;
      int bottom = itemView.getBottom() + params.bottomMargin;
      int left = itemView.getRight() + params.rightMargin;
      int right = left + verticalSize;
      divider.setBounds(left,top,right,bottom);
      divider.draw(canvas);
    }
    /**
     * 根据子itemView的位置画水平方向的分割线，最后一行不画
     */
    int itemCount1 = parent.getChildCount();
    int spanCount1 = getSpanCount(parent);
    // This is the adapter's full count, headers and footers included; isLastRow removes them
    // itself.
    int count = parent.getAdapter().getItemCount();
    for(int i = 0; i < itemCount1; i++) {
      View itemView = parent.getChildAt(i);
      if(isHeader(parent,itemView) || isFooter(parent, itemView)) continue;
      if(isLastRow(parent,itemView,spanCount1,count)) continue;
      params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
      int left = itemView.getLeft() - params.leftMargin;
      // Widened by verticalSize so the horizontal strip also covers the corner where it meets the
      // next vertical strip.
      int right = itemView.getRight() + params.rightMargin + verticalSize;
      int top = itemView.getBottom() + params.bottomMargin;
      int bottom = top + horizontalSize;
      divider.setBounds(left,top,right,bottom);
      divider.draw(canvas);
    }
  }
  
  public final int getSpanCount(RecyclerView parent) {
    // Any other layout manager throws ClassCastException here.
    return ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
  }
  
  /**
   * Tests whether the item is in the final row of regular items. With 3 spans and 7 items, remain
   * is 1, so only position 6 counts. With 6 items, remain is 0, positions are shifted by 3, and
   * positions 3, 4 and 5 reach 6 and count.
   */
  public final boolean isLastRow(RecyclerView recyclerView, View itemView, int spanCount, int itemCount) {
    int position = recyclerView.getChildAdapterPosition(itemView);
    int footerSize = (recyclerView.getAdapter() instanceof HeaderFooterAdapter)?
                      ((HeaderFooterAdapter) recyclerView.getAdapter()).getFooterCount():0;
    int headerSize = getHeaderCount(recyclerView);
    
    int footerViewSize = 0;
    if(recyclerView instanceof AutoLoadRecyclerView)
        footerViewSize = ((AutoLoadRecyclerView) recyclerView).getLoadViewCount();
    else if(recyclerView instanceof AutoLoadRecyclerView)
      footerViewSize = ((AutoLoadRecyclerView) recyclerView).getLoadViewCount();
    // 只统计普通item，去掉头部、尾部和加载视图
    itemCount  = itemCount - headerSize - footerSize - footerViewSize;
    position = position - getHeaderCount(recyclerView);
    int remain = itemCount % spanCount;
    // When the last row is full, remain is 0 and no unshifted position could reach the threshold
    // for the last row, so position is moved up by one row.
    if(remain == 0) {
      position = position + spanCount;
    }
    if(position >= itemCount - remain) return true;
    return false;
  }
  
  /**
   * Counts from 1 starting at the first regular item. With 3 spans, regular positions 2, 5 and 8
   * become 3, 6 and 9, and are last in their row.
   */
  public final boolean isLastColumn(RecyclerView recyclerView, View itemView, int spanCount) {
    int position = recyclerView.getChildAdapterPosition(itemView);
    position = position - getHeaderCount(recyclerView);
    position = position+1;
    if(position % spanCount == 0) return true;
    return false;
  }
  
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, int horizontalSize,
      int verticalSize) {
    /**
     * 给itemView设置横向和纵向的间隔
     */
    if(isHeader(parent, view) || isFooter(parent, view)) {
      // Header and footer rows get no gap; outRect is left as it was passed in.
      return;
    }
    // The bottom-right cell needs neither a right gap nor a bottom gap.
    if(isLastColumn(parent, view, getSpanCount(parent))
        && isLastRow(parent, view, getSpanCount(parent), parent.getAdapter().getItemCount())) return;
    if(isLastColumn(parent,view,getSpanCount(parent))) {
      // The last column gets only the bottom gap, and the last row gets only the right gap.
      outRect.set(0,0,0,horizontalSize);
    } else if(isLastRow(parent,view,getSpanCount(parent),parent.getAdapter().getItemCount())) {
      outRect.set(0,0,verticalSize,0);
    } else {
      outRect.set(0,0,verticalSize,horizontalSize);
    }
  }
}
