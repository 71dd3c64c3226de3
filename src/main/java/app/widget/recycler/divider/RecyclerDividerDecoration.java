/*
 * An ItemDecoration that spaces and draws list dividers by handing both jobs to a DividerStrategy
 * chosen from the layout manager. The strategy is picked on the first getItemOffsets or onDraw
 * call and then kept, so later calls reuse it even if the layout manager changes. A strategy set
 * on the field beforehand skips the choice. The same drawable, horizontalSize (thickness of
 * horizontal strips) and verticalSize (thickness of vertical strips) are passed through unchanged
 * on every call.
 */
package app.widget.recycler.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration{
  
  public DividerStrategy strategy;
  public Drawable divider;
  public int horizontalSize;
  public int verticalSize;
  public Context context;
  
  public RecyclerDividerDecoration(Context context, int dividerResId, int horizontalSize, int verticalSize) {
    this.context = context;
    // Loaded once, so every strip of every row draws with this one drawable instance.
    this.divider = context.getResources().getDrawable(dividerResId);
    this.horizontalSize = horizontalSize;
    this.verticalSize = verticalSize;
  }
  
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    if(strategy != null) {
      strategy.getItemOffsets(outRect, view, parent, horizontalSize, verticalSize);
      return;
    } 
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    // GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it and
    // would otherwise get the linear strategy.
    if(layoutManager instanceof GridLayoutManager) {
      strategy = new GridDividerStrategy();
    } else if(layoutManager instanceof StaggeredGridLayoutManager) {
      strategy = new StaggeredDividerStrategy();
    } else if(layoutManager instanceof LinearLayoutManager) {
      strategy = new LinearDividerStrategy();
    }
    // A layout manager of none of these kinds leaves strategy null, so no offset is set and the
    // choice is tried again on the next call.
    if(strategy != null) {
      strategy.getItemOffsets(outRect, view, parent, horizontalSize, verticalSize);
    }
  }
  
  @Override
  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    if(strategy != null) {
      strategy.drawDivider(canvas, parent, divider, horizontalSize, verticalSize);
      return;
    }
    // This is the same lazy choice as in getItemOffsets; whichever of the two runs first fixes the
    // strategy for both.
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    if(layoutManager instanceof GridLayoutManager) {
      strategy = new GridDividerStrategy();
    } else if(layoutManager instanceof StaggeredGridLayoutManager) {
      strategy = new StaggeredDividerStrategy();
    }else if(layoutManager instanceof LinearLayoutManager) {
      strategy = new LinearDividerStrategy();
    }
    if(strategy != null) {
      strategy.drawDivider(canvas, parent, divider, horizontalSize, verticalSize);
    }
  }
}
