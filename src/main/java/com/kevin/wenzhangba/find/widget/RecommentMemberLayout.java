/*
 * Vertical container that inflates the recommended-member layout and attaches a RecommendAdapter
 * to its RecyclerView. The adapter gets this layout and the members list, which starts empty and
 * is the same instance the adapter holds, so shown entries come only from later changes to that
 * list.
 */
package com.kevin.wenzhangba.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.find.dialog.RecommendAdapter;

import com.wenzhangba.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class RecommentMemberLayout extends LinearLayout {
    public HashMap viewCache;
    /**
     * Shared with the adapter and empty after construction.
     */
    public ArrayList<MemberInfo> members;

    public RecommentMemberLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.members = new ArrayList<>();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The children inflated below stack vertically.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.biz_recomment_member_layout, this);
        // Must follow the inflate call, because the RecyclerView exists as a child only after
        // inflation; an earlier lookup would find nothing.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.bizFindRecommentActivityMemberRv);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "bizFindRecommentActivityMemberRv");
        recyclerView.setAdapter(new RecommendAdapter(this, this.members));
    }

    // Looks up a view by id once and caches it
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

	/**
	 * Plain data holder with three string fields, all null until assigned.
	 */
	public static final class MemberInfo {
        public String name;
        public String avatarUrl;
        public String description;
    }
}
