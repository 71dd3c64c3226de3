/*
 * Shows one category's article list under a header of related category links. onCreate reads the
 * link from the arguments, moving it from the mobile to the desktop host, and also reads the
 * opening screen's sub-link string. initView builds the list, header and listeners once, then
 * subscribes to the CategoryViewModel's articles and errorMessage. Each articles update appends
 * items, ends the refresh or load state, rebuilds the header and may request the next page at
 * once. Loading is started by onPreload, refresh() and the refresh and load-more listeners.
 */
package app.category;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.kevin.widget.ptlrecyclerview.layoutmanager.PTLGridLayoutManager;
import com.wenzhangba.R;

import app.ui.base.fragment.BaseBindingFragment;
import app.ui.base.fragment.BaseFragment2;
import app.page.binding.PagedListBinding;
import app.page.model.ArticleBean;
import app.category.presenter.CategoryViewModel;
import app.category.view.CategoryAdapter;
import app.category.view.CategoryNavigateView;
import app.util.CommonUtils;
import app.common.model.StringPairModel;
import app.set.listeners.CommonUtilsKt;
import app.widget.recycler.divider.RecyclerDividerDecoration;
import app.lib.widget.recycler.wrapper.HeaderFooterAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(
   path = "/Category/fragment/path"
)
public final class CategoryFragment extends BaseBindingFragment<PagedListBinding> {
   /**
    * Fixed at 0 by the static initializer below.
    */
   public static final int defaultFlag;
   /**
    * Category link from the first argument, with its first value moved to the desktop host; it
    * becomes the view model's category and is the only value kept in saved state.
    */
   public StringPairModel linkBean;
   /**
    * Printed sub links of the opening screen; an update whose own sub links print the same keeps
    * the navigation header hidden.
    */
   public String parentLinks;
   /**
    * Backing list shared with CategoryListAdapter, so the observer changes it in place. It stays
    * null until initView first runs, and that null is what tells initView to build the views.
    */
   public List<ArticleBean.Comment> items;
   /**
    * Header view; it is null when initView found no activity, and the observer then throws when it
    * tries to remove the header.
    */
   public CategoryNavigateView navigateView;
   public AutoLoadRecyclerView recyclerView;
   /**
    * Read on every articles update, so a change takes effect only after the next update arrives.
    */
   public boolean showNavigateInfo = true;

   /**
    * Sets showNavigateInfo (whether the navigation header shows its info icon).
    */
   public void setShowNavigateInfo(boolean showNavigateInfo) {
      this.showNavigateInfo = showNavigateInfo;
   }

   static {
      defaultFlag = 0;
   }

   @Override
   public void onPreload() {
      // The label is refreshed from linkBean on every preload, before the load decision below.
      View view = getView();
      if (view != null) {
         TextView categoryText = (JChineseTextView) view.findViewById(R.id.biz_category_text);
         if (categoryText != null) {
            categoryText.setText(String.valueOf(linkBean));
         }
      }
      List<ArticleBean.Comment> list = items;
      // Loads only when initView has built the list and nothing has arrived yet. A null list means
      // the views are not built, and a non-empty list means data is already shown.
      if (list != null && list.size() == 0) {
         // The category has to be set before the delayed loadArticles runs.
         obtainViewModel2(CategoryViewModel.class).category = linkBean;
         // Posted 100 ms later on the fragment's handler instead of loading inline.
         handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
               BaseFragment2 fragment = CategoryFragment.this;
               fragment.obtainViewModel2(CategoryViewModel.class).loadArticles();
            }
         }, 100L);
      }
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      Bundle arguments = getArguments();
      Serializable serializable = null;
      // The link argument comes from CategoryClickHandler; without it linkBean is left as is and
      // may be restored from saved state in initView.
      if ((arguments != null ? arguments.getSerializable("/Category/ARG1") : null) != null) {
         Bundle linkArguments = getArguments();
         StringPairModel link = (StringPairModel) (linkArguments != null ? linkArguments.getSerializable("/Category/ARG1") : null);
         linkBean = link;
         if (link != null) {
            String url;
            String desktopUrl;
            // A link whose first value is null keeps it null; otherwise the rewritten URL is
            // stored back into the same link object.
            if (link != null && (url = link.first) != null) {
               // switch mobile links to the desktop site
               desktopUrl = CommonUtilsKt.replace$default(url, "https://m", "https://www", false, 4);
            } else {
               desktopUrl = null;
            }
            link.first = desktopUrl;
         }
      }
      Bundle linksArguments = getArguments();
      // Without this argument parentLinks stays null, and the header shows whenever the update has
      // sub links.
      if ((linksArguments != null ? linksArguments.getSerializable("/Category/ARG2") : null) != null) {
         Bundle parentArguments = getArguments();
         parentLinks = (String) (parentArguments != null ? parentArguments.getSerializable("/Category/ARG2") : serializable);
      }
   }

   @Override
   public void onSaveInstanceState(Bundle bundle) {
      super.onSaveInstanceState(bundle);
      // Only linkBean is saved; parentLinks is read again from the arguments in onCreate.
      bundle.putSerializable("linkBean", linkBean);
   }

   @Override
   public void initView(Bundle bundle) {
      // Lets children such as the header draw outside the container's bounds.
      getContainer2().setClipChildren(false);
      List<ArticleBean.Comment> list = items;
      Object saved = null;
      // The setup block runs only while items is null, so the list, adapter, header and listeners
      // are created once per fragment instance, and later calls reuse them.
      if (list == null) {
         items = new ArrayList<>();
         PagedListBinding viewBinding = this.binding;
         AutoLoadRecyclerView listView;
         if (viewBinding != null) {
            listView = viewBinding.recyclerView;
         } else {
            listView = null;
         }
         this.recyclerView = listView;
         if (listView != null) {
            listView.setLayoutManager(new PTLGridLayoutManager(1, 1, false));
         }
         AutoLoadRecyclerView adapterTarget = this.recyclerView;
         FragmentActivity activity = getActivity();
         List<ArticleBean.Comment> data = items;
         // The adapter holds the same items list that the observer fills.
         adapterTarget.setAdapter(new CategoryListAdapter(this, activity, data, R.layout.biz_category_list_fragment_item_view));
         FragmentActivity hostActivity = getActivity();
         CategoryNavigateView header;
         if (hostActivity != null) {
            header = new CategoryNavigateView(hostActivity);
         } else {
            header = null;
         }
         navigateView = header;
         if (header != null) {
            // Header link clicks open another category screen through CategoryClickHandler.
            header.setOnCategoryClickListener(new CategoryClickHandler(this));
         }
         AutoLoadRecyclerView headerList = this.recyclerView;
         if (headerList != null) {
            // Added here so the first update has a header to remove; each update removes it and
            // adds it back only when needed.
            headerList.addHeaderView(navigateView);
         }
         AutoLoadRecyclerView refreshList = this.recyclerView;
         if (refreshList != null) {
            // Pull-to-refresh and load-more both call the view model after a 500 ms delay.
            refreshList.setOnRefreshListener(new RefreshListener(this));
         }
         AutoLoadRecyclerView loadList = this.recyclerView;
         if (loadList != null) {
            loadList.setOnLoadListener(new LoadMoreListener(this));
         }
      }
      ViewGroup hiddenList = this.recyclerView;
      if (hiddenList != null) {
         // The list stays hidden until the first articles arrive; the observer then shows it.
         hiddenList.setVisibility(View.INVISIBLE);
      }
      RecyclerView cachedList = this.recyclerView;
      if (cachedList != null) {
         // Keeps up to 15 off-screen item views ready for reuse.
         cachedList.setItemViewCacheSize(15);
      }
      // Dropping earlier observers first stops a repeated initView from registering a second
      // articles observer, which would append every page twice.
      obtainViewModel2(CategoryViewModel.class).articles.removeObservers(this);
      obtainViewModel2(CategoryViewModel.class).articles.observe(this, new Observer() {
         @Override
         public void onChanged(Object o) {
            ArticleBean bean = (ArticleBean) o;
            CategoryFragment fragment = CategoryFragment.this;
            // A locked result replaces the list: old items are cleared before the new ones are
            // appended.
            if (bean.isLocked) {
               List<ArticleBean.Comment> oldItems = fragment.items;
               oldItems.clear();
            }
            PagedListBinding viewBinding = fragment.binding;
            if (viewBinding != null) {
               ProgressBar progressBar = viewBinding.progressBar;
               if (progressBar != null) {
                  progressBar.setVisibility(View.GONE);
               }
            }
            ViewGroup shownList = fragment.recyclerView;
            if (shownList != null) {
               shownList.setVisibility(View.VISIBLE);
            }
            List<ArticleBean.Comment> currentItems = fragment.items;
            if (currentItems != null) {
               // Comments are used when present, otherwise alternateComments; an update with both
               // empty adds nothing.
               currentItems.addAll(!bean.comments.isEmpty() ? bean.comments : bean.alternateComments);
            }
            // A screen-wide 1dp divider is added once, on the first update whose comments are empty.
            if (bean.comments.isEmpty()) {
               RecyclerView decoratedList = fragment.recyclerView;
               if (decoratedList != null && decoratedList.getItemDecorationCount() == 0) {
                  FragmentActivity activity = fragment.getActivity();
                  int dividerHeight = CommonUtils.dipToPixels(1.0F);
                  Activity screenActivity = fragment.getActivity();
                  Point point = new Point();
                  // Only the display width reaches the divider; the height is stored but not read.
                  Display defaultDisplay = screenActivity.getWindowManager().getDefaultDisplay();
                  point.x = defaultDisplay.getWidth();
                  point.y = defaultDisplay.getHeight();
                  int width = point.x;
                  decoratedList.addItemDecoration(new RecyclerDividerDecoration(activity, R.color.separator_color, dividerHeight, width));
               }
            }
            AutoLoadRecyclerView refreshList = fragment.recyclerView;
            if (refreshList != null) {
               // Ends any running pull-to-refresh; load-more stays enabled only while isComplete
               // is false.
               refreshList.refreshComplete();
            }
            AutoLoadRecyclerView loadList = fragment.recyclerView;
            if (loadList != null) {
               loadList.setNoMore(bean.isComplete);
            }
            AutoLoadRecyclerView headerList = fragment.recyclerView;
            if (headerList != null) {
               CategoryNavigateView header = fragment.navigateView;
               // The header is removed on every update so that adding it back below never stacks
               // copies. A null header, or a list without a header adapter, throws here.
               if (header == null) {
                  throw new IllegalArgumentException("the view to remove must not be null !");
               }
               HeaderFooterAdapter headerAdapter = headerList.headerAdapter;
               if (headerAdapter == null) {
                  throw new IllegalStateException("u must set a adapter first !");
               }
               headerAdapter.removeHeaderView(header);
            }
            // Example: a parentLinks of "[a, b]" with sub links that print "[a, b]" keeps the
            // header removed, "[a, c]" shows it, and an empty sub-link list never shows it.
            String parentLinks = fragment.parentLinks;
            // show the navigation header only when the sub links differ from the parent's
            if ((parentLinks == null || !CommonUtilsKt.stringEquals(parentLinks, bean.subLinks.toString(), false, 2)) && bean.subLinks.size() > 0) {
               AutoLoadRecyclerView navigateList = fragment.recyclerView;
               if (navigateList != null) {
                  navigateList.addHeaderView(fragment.navigateView);
               }
               CategoryNavigateView header = fragment.navigateView;
               if (header != null) {
                  // The header's categories come from pageLinks, while its horizontal list below
                  // shows subLinks.
                  header.showCategories(bean.pageLinks);
               }
               CategoryNavigateView navigate = fragment.navigateView;
               if (navigate != null) {
                  List<StringPairModel> subLinks = bean.subLinks;
                  RecyclerView itemList = (RecyclerView) navigate.findCachedViewById(R.id.navigateItemRv);
                  // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the sub links scroll
                  // sideways.
                  itemList.setLayoutManager(new LinearLayoutManager(navigate.getContext(), 0, false));
                  RecyclerView adapterList = (RecyclerView) navigate.findCachedViewById(R.id.navigateItemRv);
                  Context context = navigate.getContext();
                  // A new adapter is built on every update that shows the header, with subLinks
                  // passed as both of its list arguments.
                  adapterList.setAdapter(new CategoryAdapter(navigate, subLinks, context, subLinks,
                          R.layout.biz_category_list_fragment_header_item));
                  RecyclerView refreshedList = (RecyclerView) navigate.findCachedViewById(R.id.navigateItemRv);
                  if (refreshedList != null) {
                     RecyclerView.Adapter adapter = refreshedList.getAdapter();
                     if (adapter != null) {
                        adapter.notifyDataSetChanged();
                     }
                  }
               }
            }
            ViewGroup infoHeader = fragment.navigateView;
            if (infoHeader != null) {
               ImageView infoImage = (ImageView) infoHeader.findViewById(R.id.bizCategoryNavigateInfoImg);
               if (infoImage != null) {
                  // A hidden info image takes no space.
                  infoImage.setVisibility(fragment.showNavigateInfo ? View.VISIBLE : View.GONE);
               }
            }
            ViewGroup clickHeader = fragment.navigateView;
            if (clickHeader != null) {
               ImageView infoImage = (ImageView) clickHeader.findViewById(R.id.bizCategoryNavigateInfoImg);
               if (infoImage != null) {
                  // A new click listener is attached on every update, replacing the previous one.
                  infoImage.setOnClickListener(new ClickDelegate(fragment));
               }
            }
            // The count is taken after this update's items were appended. A total of 5 or fewer,
            // for example 3, requests the next page at once, while 6 waits for the load-more
            // listener.
            List<ArticleBean.Comment> loadedItems = fragment.items;
            Integer count;
            if (loadedItems != null) {
               count = loadedItems.size();
            } else {
               count = null;
            }
            // too few items to fill the list, load the next page right away
            if (5 >= count.intValue()) {
               fragment.obtainViewModel2(CategoryViewModel.class).loadNextCategory();
            }
         }
      });
      // The message text is not displayed. An error ends the refresh indicator and disables
      // load-more until the next articles update sets it again from isComplete.
      obtainViewModel2(CategoryViewModel.class).errorMessage.observe(this, new Observer() {
         @Override
         public void onChanged(Object o) {
            String message = (String) o;
            AutoLoadRecyclerView refreshList = CategoryFragment.this.recyclerView;
            if (refreshList != null) {
               refreshList.refreshComplete();
            }
            AutoLoadRecyclerView loadList = CategoryFragment.this.recyclerView;
            if (loadList != null) {
               loadList.setNoMore(true);
            }
         }
      });
      // A saved linkBean replaces the one read from the arguments.
      if ((bundle != null ? bundle.get("linkBean") : saved) != null) {
         linkBean = (StringPairModel) bundle.get("linkBean");
      }
   }

   /**
    * Shows the current result's content in a drop-down popup below anchor; it does nothing without
    * an activity, a result or content.
    */
   public final void showInfoPopup(View anchor) {
      if (getActivity() != null) {
         ArticleBean bean = obtainViewModel2(CategoryViewModel.class).articles.getValue();
         if (bean != null) {
            String info = bean.content;
            if (info != null) {
               Context activity = getActivity();
               NoOpDismissListener dismissListener = NoOpDismissListener.INSTANCE;
               View contentView = View.inflate(activity, R.layout.biz_category_info_layout, null);
               // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content
               // height; true makes the popup focusable.
               PopupWindow window = new PopupWindow(contentView, -1, -2, true);
               window.setOutsideTouchable(true);
               Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), 100);
               window.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
               // Dismissing the popup runs a listener that does nothing.
               window.setOnDismissListener(dismissListener);
               if (contentView != null) {
                  TextView infoText = (TextView) contentView.findViewById(R.id.bizCategroyInfoText);
                  if (infoText != null) {
                     infoText.setText(info);
                  }
               }
               window.setAnimationStyle(R.style.AnimRight);
               window.showAsDropDown(anchor);
            }
         }
      }
   }

   @Override
   public void initData() {
   }

   /**
    * 重新加载本分类的文章列表（已添加到页面时）
    */
   public void refresh() {
      // Unlike onPreload, this reloads at once even when items are already shown.
      if (isAdded()) {
         CategoryViewModel viewModel = obtainViewModel2(CategoryViewModel.class);
         viewModel.category = linkBean;
         viewModel.loadArticles();
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   @Override
   public void onViewStateRestored(Bundle bundle) {
      super.onViewStateRestored(bundle);
   }

   @Override
   public int getLayoutId() {
      return R.layout.biz_category_fragment;
   }

   /**
    * Stateless dismiss listener shared through INSTANCE.
    */
   public static final class NoOpDismissListener implements PopupWindow.OnDismissListener {
      public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

      @Override
      public final void onDismiss() {
      }
   }
}
