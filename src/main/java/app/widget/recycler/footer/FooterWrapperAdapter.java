package app.widget.recycler.footer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.lib.widget.recycler.wrapper.HeaderFooterAdapter;

/**
 * Adds one footer row after everything the base wrapper counts, and only while footerView is set.
 */
public class FooterWrapperAdapter<T extends RecyclerView.Adapter> extends HeaderFooterAdapter {
  
  public View footerView;
  
  public T wrappedAdapter;
  
  /**
   * Each adapter counts its own. It starts at 30000000, and the first setFooterView makes it
   * 30000001, giving each new footer a type that earlier ones did not use.
   */
  public int footerViewType = 30000000;
  
  public FooterWrapperAdapter(Context context, RecyclerView.Adapter wrappedAdapter) {
    super(context, wrappedAdapter);
    this.wrappedAdapter = (T) wrappedAdapter;
  }
  
  @Override
  public int getItemCount() {
    // The footer counts as one extra item. For example, 10 rows plus a footer gives 11.
    if(footerView != null) return super.getItemCount() + 1;
    else return super.getItemCount();
  }
  
  @Override
  public int getItemViewType(int position) {
    if(isFooterPosition(position)) return footerViewType;
    else return super.getItemViewType(position);
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
    // The footer holder has nothing to bind. It shows footerView as it was set.
    if(isFooterPosition(position)) return;
    else super.onBindViewHolder(vh,position);
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if(viewType == footerViewType) {
      // The current footerView is wrapped directly, so it must not already have a parent.
      return new RecyclerView.ViewHolder(footerView) {};
    }
    return super.onCreateViewHolder(parent,viewType);
  }
  
  public final boolean isFooterPosition(int position) {
    if(footerView == null) return false;
    // The footer is always the last position. With 11 items, that is position 10.
    return position == getItemCount()-1;
  }

  public void setFooterView(View footerView) {
    if(footerView == this.footerView) return;
    boolean hadFooter = this.footerView != null;
    // The type is bumped before the view changes, so the new footer is not given an old footer
    // holder.
    footerViewType++;
    this.footerView = footerView;
    // A footer that comes or goes is a row inserted or removed; one that is swapped is a change.
    if(!hadFooter) notifyItemInserted(getItemCount()-1);
    else if(footerView == null) notifyItemRemoved(getItemCount());
    else notifyItemChanged(getItemCount()-1);
  }
}
