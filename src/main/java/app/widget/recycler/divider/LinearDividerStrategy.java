/*
 * Divider rules for a LinearLayoutManager. getItemOffsets reserves a gap after every regular item
 * except the last one: verticalSize to the right in a horizontal list, or horizontalSize below in
 * a vertical one. drawDivider fills those gaps for the attached children, with strips that span
 * the list's padded height or width. Header rows, footer rows and the last regular item get
 * neither a gap nor a strip.
 */
package app.widget.recycler.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lib.widget.recycler.wrapper.HeaderFooterAdapter;

public class LinearDividerStrategy extends DividerStrategy {
  
  @Override
  public void drawDivider(Canvas canvas, RecyclerView parent, Drawable divider, int horizontalSize,
      int verticalSize) {
    // The layout manager is cast without a check, so any other manager fails here with
    // ClassCastException.
    if(((LinearLayoutManager)parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
      int itemCount = parent.getChildCount();
      // Vertical strips run the full height inside the list's padding, not just the item's own
      // height.
      int top = parent.getPaddingTop();
      int bottom = parent.getHeight() - parent.getPaddingBottom();
      for(int i = 0;i < itemCount; i++) {
        View itemView = parent.getChildAt(i);
        if(isHeader(parent, itemView) || isFooter(parent,itemView)) continue;
        if(isLastItem(parent, itemView)) continue;
        android.view.ViewGroup.MarginLayoutParams params = 
            (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Drawn just past the item's right margin, in the right gap that getItemOffsets adds.
        int left = itemView.getRight() + params.rightMargin;
        int right = left + verticalSize;
        divider.setBounds(left,top,right,bottom);
        divider.draw(canvas);
      }
    } else if(((LinearLayoutManager)parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
      int itemCount = parent.getChildCount();
      int left = parent.getPaddingLeft();
      int right = parent.getWidth() - parent.getPaddingRight();
      for(int i = 0;i < itemCount; i++) {
        View itemView = parent.getChildAt(i);
        if(isHeader(parent, itemView) || isFooter(parent,itemView)) continue;
        if(isLastItem(parent,itemView)) continue;
        android.view.ViewGroup.MarginLayoutParams params = 
            (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Drawn just past the item's bottom margin, in the bottom gap that getItemOffsets
        // reserved.
        int top = itemView.getBottom() + params.bottomMargin;
        int bottom = top + horizontalSize;
        divider.setBounds(left,top,right,bottom);
        divider.draw(canvas);
      }
    }
  }
  
  /**
   * With a HeaderFooterAdapter, the last regular item is the one just before the footers: with 2
   * headers and 10 items, position 11 is last. Footer positions also pass this test, but callers
   * check isFooter first.
   */
  public static boolean isLastItem(RecyclerView recyclerView, View itemView) {
    if(recyclerView.getAdapter() == null) return false;
    int position = recyclerView.getChildAdapterPosition(itemView);
    if(recyclerView.getAdapter() instanceof HeaderFooterAdapter) {
      int headerCount = ((HeaderFooterAdapter) recyclerView.getAdapter()).getHeaderCount();
      int wrappedAdapterItemCount = ((HeaderFooterAdapter) recyclerView.getAdapter()).getWrappedItemCount();
      if(position >= headerCount + wrappedAdapterItemCount - 1) return true;
    } else {
      // Without the wrapper, only the adapter's final position counts as last, and an empty
      // adapter never matches.
      if(position >= recyclerView.getAdapter().getItemCount() - 1) return true;
    }
    return false;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, int horizontalSize,
      int verticalSize) {
    if(isHeader(parent, view) || isFooter(parent, view)) return;
    if(isLastItem(parent,view)) return;
    // Any orientation other than HORIZONTAL takes the vertical branch here, while drawDivider
    // draws only for the two named constants.
    if(((LinearLayoutManager)parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
      outRect.set(0,0,verticalSize,0);
    } else {
      outRect.set(0,0,0,horizontalSize);
    }
  }
}
