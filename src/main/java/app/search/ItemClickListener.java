/*
 * Click handler for one search result row that routes on the item's url. A url containing "like_",
 * a url without ".html", or an ".html" url containing "list_" opens the category screen with a
 * StringPairModel of (url, title). Any other ".html" url opens the detail screen with a PageInfo.
 * Both routes go through ARouter with the same slide-in animation pair and launch from the
 * adapter's fragment activity.
 */
package app.search;

import android.view.View;

import app.search.model.SearchResult;
import app.common.detail.PageInfo;
import app.common.model.StringPairModel;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.wenzhangba.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ItemClickListener implements View.OnClickListener {
  public final SearchResultAdapter adapter;
  public final SearchResult.SearchItem item;

  public ItemClickListener(SearchResultAdapter searchResultAdapter, SearchResult.SearchItem searchItem) {
    this.adapter = searchResultAdapter;
    this.item = searchItem;
  }

  @Override
  public final void onClick(View it) {
    String link = this.item.url;
    Boolean specialLink = link != null ? StringsKt.contains(link, "like_", false) : null;
    // A null url throws NullPointerException here, before any routing decision.
    if (specialLink == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    boolean isSpecialLink = specialLink.booleanValue();

    boolean isArticle = false, isCategory = false;
    // Examples: "x/123.html" opens the detail screen, "x/list_2.html" and "x/tag/" open the
    // category screen, and "like_5" opens the category screen without further checks.
    if (!isSpecialLink) {
      String url = item.url;
      Boolean htmlLink = url != null ? StringsKt.contains(url, ".html", false) : null;
      if (htmlLink != null) {
        if(htmlLink.booleanValue()) {
          String url2 = item.url;
          Boolean listLink = url2 != null ? StringsKt.contains(url2, "list_", false) : null;
          if (listLink == null) {
            Intrinsics.throwNpe();
            throw null;
          }
          if (listLink.booleanValue()) {
            isCategory = true;
          } else {
            isArticle = true;
          }
        } else {
          isCategory = true;
        }
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      isCategory = true;
    }

    if(isArticle) {
      PageInfo pageInfo = new PageInfo();
      pageInfo.title = item.title;
      pageInfo.url = item.url;
      ARouter router = ARouter.getInstance();
      // The page title and url travel as one serializable PageInfo under the extra key
      // "/Detail/ARG1".
      Postcard arguments = router.build("/Detail/activity/path").withTransition(R.anim.slide_in_right, R.anim.slide_none);
      arguments.withSerializable("/Detail/ARG1", pageInfo);
      arguments.navigation(this.adapter.fragment.getActivity());
    } else if(isCategory) {
      Postcard arguments2 = ARouter.getInstance().build("/Category/activity/path").withTransition(R.anim.slide_in_right, R.anim.slide_none);
      // The category screen gets the url as the pair's first value and the title as its second.
      StringPairModel language = new StringPairModel(item.url, item.title);
      arguments2.withSerializable("/Category/ARG1", language);
      arguments2.navigation(this.adapter.fragment.getActivity());
    }
  }
}
