/*
 * Shows a list of StringPairModel items. Each row displays the item's second value and sends taps
 * on its row layout to a TalviNiaItemClickListener built for that item.
 */
package app.talvinia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.model.StringPairModel;
import app.ui.adapter.BaseListAdapter;

import com.kevin.wenzhangba.talvinia.BizDetailTalviNiaActivity;
import com.wenzhangba.R;

import java.util.List;

public final class TalviNiaAdapter extends BaseListAdapter {
    public final  BizDetailTalviNiaActivity activity ;

    @Override
    public View onCreateItemView( ViewGroup viewGroup) {
        // Inflated without a parent, so the item root's layout attributes get no parent
        // LayoutParams.
        View view = LayoutInflater.from(activity.activity).inflate(R.layout.biz_detail_deep_read_list_item, null);
        return view;
    }

    @Override
    public void onBindItem(View view, Object data, int position) {
        StringPairModel item2 = (StringPairModel) data;
        setText(view, R.id.biz_detail_deep_read_item_txt, ((StringPairModel) item2).second);
        // A new listener is set on every bind, replacing any earlier one, so the view opens the
        // item it was bound to last.
        view.findViewById(R.id.biz_detail_deep_read_item_layout).setOnClickListener(new TalviNiaItemClickListener(this, (StringPairModel) item2));
    }

    public TalviNiaAdapter(BizDetailTalviNiaActivity activity, List<StringPairModel> data) {
        super(data);
        this.activity = activity;
    }
}
