/*
 * Binds each recommended member into an inflated item view. The description goes into the text
 * view, and the avatar URL is loaded into the image view through HttpClient. Tapping the item
 * opens that member's article list through RecommendItemClickListener.
 */
package app.find.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kevin.wenzhangba.find.widget.RecommentMemberLayout;
import com.wenzhangba.R;

import app.http.HttpClient;
import app.ui.adapter.BaseListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecommendAdapter extends BaseListAdapter {
    public final RecommentMemberLayout layout;

    public RecommendAdapter(RecommentMemberLayout layout, List list) {
        super(list);
        this.layout = layout;
    }

    @Override
    public View onCreateItemView(ViewGroup container) {
        View view = LayoutInflater.from(layout.getContext()).inflate(R.layout.biz_find_category_recomment_item, null);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont\u2026ory_recomment_item, null)");
        return view;
    }

    @Override
    public void onBindItem(View view, Object o, int position) {
        // A null member still binds, passing a null description and a null avatar URL to setText
        // and loadImage.
        RecommentMemberLayout.MemberInfo member = (RecommentMemberLayout.MemberInfo) o;
        setText(view, R.id.bizFindRecommentItemTxt, member != null ? member.description : null);
        ImageView imageView = view != null ? (ImageView) view.findViewById(R.id.bizFindRecommentItemImg) : null;
        HttpClient.loadImage(imageView, member != null ? member.avatarUrl : null);
        if(view != null){
            // A new listener is created on each bind, so it always refers to the member most
            // recently bound to this view.
            view.setOnClickListener(new RecommendItemClickListener(this, member));
        }
    }
}
