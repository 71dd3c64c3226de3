/*
 * Abstract base for the detail loading layout's binding. The constructor takes the content,
 * loading and reloading groups, the progress bar, the texts and the included views, but passes
 * only the component, root and local field count to ViewDataBinding and stores none of them.
 */
package app.biz.detail.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.kevin.lib.widget.textview.JChineseTextView;

public abstract class BizDetailLoadingBaseBinding extends ViewDataBinding {
    public BizDetailLoadingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Group bizDetailContentGroup
        , Group bizDetailLoadingGroup
        , View bizDetailMoreLayout
        , ProgressBar bizDetailProgressBar
        , Group bizDetailReLoadingGroup
        , JChineseTextView bizDetailReloadMessageTxt
        , JChineseTextView bizDetailReloadTxt
        , JChineseTextView bizDetailTextView
        , View bizDetailcontentInclude) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
