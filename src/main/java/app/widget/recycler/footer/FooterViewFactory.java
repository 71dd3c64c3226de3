/*
 * An abstract factory declaring two view builders, createLoadingView and createEndView. Each is
 * given a Context and the RecyclerView the view is made for.
 */
package app.widget.recycler.footer;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FooterViewFactory {
    public abstract View createLoadingView(Context context, RecyclerView recyclerView);

    public abstract View createEndView(Context context, RecyclerView recyclerView);
}
