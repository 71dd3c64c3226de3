/*
 * Base for fragments whose layout is a data binding: onCreateView inflates the binding from
 * getLayoutId() and returns the BaseFragment2 container, and onActivityCreated later puts the
 * binding root into that container, gets a fragment-scoped TabViewModel, publishes
 * createPageState() to its tabStates and then calls initView. On each resume, the title bar's left
 * image, right image and right button, when the layout has them, are wired to onClickBack,
 * onTitleBarRightImageClick and onTitleBarRightBtnClick, which subclasses override. So initView
 * can rely on binding and tabViewModel being set.
 */
package app.ui.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.base.title.TabSettingState;
import app.base.title.TabViewModel;
import app.core.log.Logger;
import com.wenzhangba.R;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends BaseFragment2 {

    /**
     * Assigned in onActivityCreated and null before that, which onClickBack tolerates.
     */
    public TabViewModel tabViewModel;

    /**
     * tabViewModel and the container under the property names some Kotlin fragments read.
     */
    public TabViewModel getTabViewModel() {
        return tabViewModel;
    }

    public ViewGroup getRootLayout() {
        return getContainer2();
    }

    /**
     * Loads the page's data; fragments that have any override it. Nothing to load here.
     */
    public void initData() {
    }

    public T binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The binding root fills the container in both directions.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Skipped when onCreateView left binding null, so the container stays empty.
        if (binding != null) {
            getContainer2().addView(binding == null ? null : binding.getRoot(), lp);
        }

        //绑定viewModel

        tabViewModel = new ViewModelProvider(this).get(TabViewModel.class);
        // A null view model throws a NullPointerException from Intrinsics.throwNpe(), so the throw
        // null after it is never reached.
        TabViewModel tabViewModel = this.tabViewModel;
        if (tabViewModel == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Null by default; subclasses return their title and other page state here, and observers
        // of tabStates receive it.
        TabSettingState pageState = createPageState();
        //liveData 观察者模式
        tabViewModel.tabStates.setValue(pageState);

        // Called last, so subclasses see the inflated binding, its root already attached, and the
        // page state already published.
        initView(savedInstanceState);
    }

    /**
     * 创建页面初始状态
     */
    public TabSettingState createPageState() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }



        // attachToParent is false because the root is added to the container later, in
        // onActivityCreated, not to the container passed in here.
        this.binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // The fragment's view is the BaseFragment2 container, not the binding root.
        return getContainer2();
    }


    /**
     * 获取页面布局
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 根据不同的业务 处理后续的事件
     *
     * @param savedInstanceState
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 返回按钮点击：打印页面标题和控件描述
     */
    public void onClickBack(View view) {

        StringBuilder builder = (new StringBuilder());
        StringBuilder message;
        TabViewModel viewModel = this.tabViewModel;
        String title;
        TabSettingState pageState;
        // The labelled block sets title from the first non-null chain view model, tabStates,
        // value, titleData, and falls through to null when any link is missing.
        findTitle:
        {

            if (viewModel != null) {
                LiveData tabStates = viewModel.tabStates;
                if (tabStates != null) {
                    pageState = (TabSettingState) tabStates.getValue();
                    if (pageState != null) {
                        ObservableField<String> titleData = pageState.titleData;
                        if (titleData != null) {
                            title = titleData.get();
                            break findTitle;
                        }
                    }
                }
            }
            title = null;
        }

        // Example: title "About" and content description "Back" log "About   Back"; a missing
        // title logs "null   Back".
        message = builder.append(title).append("   ");
        // A null view throws a NullPointerException before anything is logged.
        if (view == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Logger.debug(message.append((Object) view.getContentDescription()).toString());
    }

    /**
     * 右边为 图标
     *
     * @param view
     */
    public void onTitleBarRightImageClick(View view) {

        // Logs the runtime subclass's simple name followed by the event name.
        Logger.debug(this.getClass().getSimpleName() + " :  onTitleBarRightImageClick");
    }

    /**
     * 右边为 button
     *
     * @param view
     */
    public void onTitleBarRightBtnClick(View view) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the onViewDestroyed hook after the view is torn down; this class leaves the hook
        // empty.
        onViewDestroyed();
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are set on every resume; setOnClickListener replaces the previous one, so
        // repeated resumes do not stack handlers.
        if (binding != null) {
            View root = binding.getRoot();
            if (root != null) {
                // Layouts without iv_left skip this step, because findViewById returns null and no
                // listener is set.
                View leftView = root.findViewById(R.id.iv_left);
                if (leftView != null) {
                    ImageView leftImage = (ImageView) leftView;
                    if (leftImage != null) {
                        leftImage.setOnClickListener(new View.OnClickListener() {
                            //单击事件的处理
                            @Override
                            public final void onClick(View it) {
                                onClickBack(it);
                            }
                        });
                    }
                }
            }
        }

        if (binding != null) {
            View root = binding.getRoot();
            if (root != null) {
                View rightView = root.findViewById(R.id.iv_right);
                if (rightView != null) {
                    ImageView rightImage = (ImageView) rightView;
                    if (rightImage != null) {
                        rightImage.setOnClickListener(new View.OnClickListener() {
                            //单击事件的处理
                            @Override
                            public final void onClick(View it) {
                                onTitleBarRightImageClick(it);
                            }
                        });
                    }
                }
            }
        }

        if (binding != null) {
            View root = binding.getRoot();
            if (root != null) {
                View rightBtnView = root.findViewById(R.id.btn_right);
                if (rightBtnView != null) {
                    ImageView rightBtn = (ImageView) rightBtnView;
                    if (rightBtn != null) {
                        rightBtn.setOnClickListener(new View.OnClickListener() {
                            //单击事件的处理
                            @Override
                            public final void onClick(View it) {
                                onTitleBarRightBtnClick(it);
                            }
                        });
                    }
                }
            }
        }
    }
}
