/*
 * Builds the list of saved site entries (title, url, and an icon or colour) for the find page. The
 * constructor inflates the layout, makes sure the FactoryData singleton exists and loads every
 * stored entry from its history dao. When storage is empty it seeds eight default entries and
 * saves each one, so later instances load them instead. A "+" entry is then appended last, and the
 * list goes to a CategoryAdapter along with this layout; a SearchHistoryListener can also be
 * stored through the setter.
 */
package com.kevin.wenzhangba.find.widget;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.data.room.favorite.FavoriteDao;
import app.data.room.favorite.FavoriteDaoImpl;
import app.data.room.favorite.FavoriteEntry;
import app.find.dialog.CategoryAdapter;
import app.util2.AppUtils;

import com.kevin.biz.roomdata.FactoryData;
import com.wenzhangba.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class FindCategorySelfLayout extends ConstraintLayout {
    /**
     * The same instance is handed to the adapter, so any later change to this list is what the
     * adapter sees; right after construction its last element is the "+" entry.
     */
    public ArrayList<FavoriteEntry> categories;
    public boolean enabled;
    public HashMap viewCache;
    /**
     * Set through setOnSearhHistoryListener and null until then.
     */
    public SearchHistoryListener searchHistoryListener;
    public static final int DEFAULT_VALUE = 0;

    public final void setOnSearhHistoryListener(SearchHistoryListener listener) {
        this.searchHistoryListener = listener;
    }

    /**
     * Same as findCachedView, under the name other classes call.
     */
    public View findCachedViewById(int i) {
        return findCachedView(i);
    }

    // Looks up a view by id once and caches it
    public View findCachedView(int i) {
        // Same caching as a plain lookup: a null result from findViewById is stored, yet it is
        // queried again on each call, since a null value cannot be told apart from a missing key.
        if(viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if(view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    public FindCategorySelfLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.categories = new ArrayList<>();
        if(context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Matches the parent's width and wraps the content height before any children are inflated
        // into this layout.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflating with this as the root attaches the children directly, so bizFindSelfBoxLayout
        // can be found further down.
        LayoutInflater.from(getContext()).inflate(R.layout.biz_find_category_self_layout, this);
        Application application = AppUtils.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "AppUtil.getContext()");
        // Double-checked locking: the unsynchronized test skips the lock once the singleton
        // exists, and the second test inside the lock stops two threads from both creating it.
        if (FactoryData.instance == null) {
            synchronized (FactoryData.class) {
                if (FactoryData.instance == null) {
                    FactoryData.instance = FactoryData.create(application);
                }
            }
        }
        FactoryData instance = FactoryData.instance;
        FavoriteDao historyDao = instance != null ? instance.getHistoryDao() : null;
        Collection<FavoriteEntry> entries = historyDao != null ? ((FavoriteDaoImpl) historyDao).queryAll() : null;
        // With no dao, or a null result from queryAll, the Boolean stays null and throwNpe ends
        // construction with a NullPointerException; only a non-null collection reaches the branch
        // below.
        Boolean bool = entries != null ? Boolean.valueOf(!entries.isEmpty()) : null;
        if(bool == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (bool.booleanValue()) {
            // Stored entries are shown in the order queryAll returns them, and the defaults are
            // not added again.
            this.categories.addAll(entries);
        } else {
            // Seed the default sites when nothing is stored yet
            FavoriteEntry favoriteEntry = new FavoriteEntry();
            // The first four defaults carry an icon resource and the last four a colour instead,
            // and each is written to the dao, so seeding happens only while storage is empty.
            favoriteEntry.time = System.currentTimeMillis();
            favoriteEntry.title = "励志人生";
            favoriteEntry.url = "https://m.lz13.cn/";
            favoriteEntry.iconRes = R.drawable.icon;
            this.categories.add(favoriteEntry);
            FavoriteEntry[] favoriteEntryArr = {favoriteEntry};
            // Reaching this branch means queryAll returned a non-null empty collection, so
            // historyDao is not null here; the first insert passes a one-element array, later ones
            // pass the entry directly.
            FavoriteDaoImpl favoriteDaoImpl = (FavoriteDaoImpl) historyDao;
            favoriteDaoImpl.insert(favoriteEntryArr);
            FavoriteEntry favoriteEntry2 = new FavoriteEntry();
            favoriteEntry2.time = System.currentTimeMillis();
            favoriteEntry2.title = "人生屋";
            favoriteEntry2.url = "http://m.rensheng5.com/";
            favoriteEntry2.iconRes = R.drawable.logo_rs;
            this.categories.add(favoriteEntry2);
            favoriteDaoImpl.insert(favoriteEntry2);
            FavoriteEntry favoriteEntry3 = new FavoriteEntry();
            favoriteEntry3.time = System.currentTimeMillis();
            favoriteEntry3.title = "书趣屋";
            favoriteEntry3.url = "https://m.52shuquwu.com/";
            favoriteEntry3.iconRes = R.drawable.lzys2;
            this.categories.add(favoriteEntry3);
            favoriteDaoImpl.insert(favoriteEntry3);
            FavoriteEntry favoriteEntry4 = new FavoriteEntry();
            favoriteEntry4.time = System.currentTimeMillis();
            favoriteEntry4.title = "个性说说网";
            favoriteEntry4.url = "https://m.gexings.com/index.html";
            favoriteEntry4.iconRes = R.drawable.gxssw;
            this.categories.add(favoriteEntry4);
            favoriteDaoImpl.insert(favoriteEntry4);
            FavoriteEntry favoriteEntry5 = new FavoriteEntry();
            favoriteEntry5.time = System.currentTimeMillis();
            favoriteEntry5.title = "海崖文学";
            favoriteEntry5.url = "http://m.haiyawenxue.com/";
            favoriteEntry5.color = ContextCompat.getColor(getContext(), R.color.seagreen);
            this.categories.add(favoriteEntry5);
            favoriteDaoImpl.insert(favoriteEntry5);
            FavoriteEntry favoriteEntry6 = new FavoriteEntry();
            favoriteEntry6.time = System.currentTimeMillis();
            favoriteEntry6.title = "每日一文";
            favoriteEntry6.url = "https://meiriyiwen.com/random/iphone";
            favoriteEntry6.color = ContextCompat.getColor(getContext(), R.color.cornflowerblue);
            this.categories.add(favoriteEntry6);
            favoriteDaoImpl.insert(favoriteEntry6);
            FavoriteEntry favoriteEntry7 = new FavoriteEntry();
            favoriteEntry7.time = System.currentTimeMillis();
            favoriteEntry7.title = "推荐范文网";
            favoriteEntry7.url = "https://m.tjxdjx.cn/";
            favoriteEntry7.color = ContextCompat.getColor(getContext(), R.color.mediumslateblue);
            this.categories.add(favoriteEntry7);
            favoriteDaoImpl.insert(favoriteEntry7);
            FavoriteEntry favoriteEntry8 = new FavoriteEntry();
            favoriteEntry8.time = System.currentTimeMillis();
            favoriteEntry8.title = "美文网";
            favoriteEntry8.url = "http://m.748219.com/";
            favoriteEntry8.color = ContextCompat.getColor(getContext(), R.color.brown);
            this.categories.add(favoriteEntry8);
            favoriteDaoImpl.insert(favoriteEntry8);
        }
        // The "+" entry is added on every construction but never inserted, so it never reaches
        // storage and is not duplicated by later loads; it has no url and a dark grey colour.
        FavoriteEntry favoriteEntry9 = new FavoriteEntry();
        favoriteEntry9.time = System.currentTimeMillis();
        favoriteEntry9.title = "+";
        favoriteEntry9.color = ContextCompat.getColor(getContext(), R.color.darkgrey);
        this.categories.add(favoriteEntry9);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.bizFindSelfBoxLayout);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "bizFindSelfBoxLayout");
        // The adapter receives this layout and the live categories list, not a copy.
        recyclerView.setAdapter(new CategoryAdapter(this, this.categories));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Items animate in over 250 ms and out over 500 ms.
        itemAnimator.setAddDuration(250L);
        itemAnimator.setRemoveDuration(500L);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.bizFindSelfBoxLayout);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "bizFindSelfBoxLayout");
        recyclerView2.setItemAnimator(itemAnimator);
    }

    /**
     * Callback pair for a cleared history and a chosen entry, which is passed through as a
     * FavoriteEntry.
     */
    public interface SearchHistoryListener {
        void onClear();

        void onCategorySelected(FavoriteEntry favoriteEntry);
    }
}
