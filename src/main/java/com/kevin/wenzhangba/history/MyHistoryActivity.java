/*
 * Shows the browsing history screen and clears it on request. onCreate inflates the layout, styles
 * the container and gives the binding a snapshot of the page state. A tap on the title bar's right
 * image checks HistoryViewModel's empty state. When that state is false, a confirmation dialog
 * runs a delete-all statement on the shared Room database in one transaction and then reloads the
 * history; otherwise a snackbar is shown.
 */
package com.kevin.wenzhangba.history;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ui.base.BaseBindingActivity;
import app.base.title.TabSettingState;
import app.statusbar.StatusBarConfig;
import app.util2.AppUtils;
import app.ui.dialog.sample.SampleDialog;
import app.history.dao.HistoryDao;
import app.history.data.HistoryViewModel;
import app.mine.binding.ContentBaseBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kevin.biz.roomdata.FactoryData;
import com.wenzhangba.R;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/mine/history/path", name = "历史")
public final class MyHistoryActivity extends BaseBindingActivity<ContentBaseBinding> {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inflateLayout(R.layout.biz_mine_history_activity);


        // Lets child views draw outside the container's bounds.
        getContainer().setClipChildren(false);
        getContainer().setBackgroundColor(ContextCompat.getColor(this, R.color.titleBgEndAlpha));

        ContentBaseBinding binding = this.binding;
        if (binding != null) {
            LiveData<TabSettingState> pageState = getPageLiveData();
            binding.setViewModel(pageState != null ? pageState.getValue() : null);
        }
    }
    @Override
    public void onTitleBarRightImageClick(View view) {
        super.onTitleBarRightImageClick(view);

        HistoryViewModel viewModel = obtainViewModel(HistoryViewModel.class);
        // Only an empty state of false opens the dialog. A null or true state falls through to the
        // snackbar at the end.
        if (viewModel.getEmptyState().getValue() != null) {
            Object obj = viewModel.getEmptyState().getValue();
            if (obj == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (!(Boolean) obj) {
                SampleDialog dialog11 = new SampleDialog(this);
                dialog11.setTitle("提示");
                dialog11.setMessage("是否清空浏览数据!!!");
                dialog11.cancelText = "取消";
                dialog11.confirmText = "确定";
                dialog11.setConfirmListener(null, new View.OnClickListener() {


                    @Override
                    public final void onClick(View it) {
                        // Builds the database singleton lazily with double-checked locking on
                        // FactoryData.class. The second check inside the lock stops a thread that
                        // waited on the lock from building it again.
                        Application application = AppUtils.getApplication();
                        Intrinsics.checkExpressionValueIsNotNull(application, "AppUtil.getContext()");
                        if (FactoryData.instance == null) {
                            synchronized (FactoryData.class) {
                                if (FactoryData.instance == null) {
                                    FactoryData.instance = FactoryData.buildDatabase(application);
                                }
                            }
                        }
                        FactoryData factoryData = FactoryData.instance;
                        if (factoryData != null) {
                            HistoryDao dao = factoryData.historyDao();
                            if (dao != null) {
                                // Deletes every history row inside one transaction
                                HistoryDao daoImpl = dao;
                                // Room rejects this blocking call when it runs inside a suspending
                                // transaction.
                                daoImpl.database.assertNotSuspendingTransaction();
                                // The compiled statement belongs to the DAO. It is released in
                                // finally, so it goes back for reuse even if the delete throws.
                                SupportSQLiteStatement statement = daoImpl.deleteAllStatement.acquire();
                                daoImpl.database.beginTransaction();
                                try {
                                    statement.executeUpdateDelete();
                                    // Without marking the transaction successful, endTransaction
                                    // would roll the delete back.
                                    daoImpl.database.setTransactionSuccessful();
                                } finally {
                                    daoImpl.database.endTransaction();
                                    daoImpl.deleteAllStatement.release(statement);
                                }
                            }
                        }
                        // Reloads the history even when the database or the DAO is null, so the
                        // list shows whatever rows remain.
                        viewModel.loadHistory();

                    }
                });
                // The return skips the snackbar below once the dialog is shown.
                dialog11.show();
                return;
            }
        }
        showInfoSnackbar("暂无收藏可被清除");
    }
    @Override
    public StatusBarConfig createSystemBarConfig() {
        StatusBarConfig result = super.createSystemBarConfig();
        result.translucent = true;
        result.contentView = getContainer();
        result.statusBarColor = ContextCompat.getColor(this, R.color.titleBgStartAlpha);
        result.navigationBarColor = ContextCompat.getColor(this, R.color.td_translate);
        Intrinsics.checkExpressionValueIsNotNull(result, "super.getSystemBarConfin…s, R.color.td_translate))");
        return result;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_right);
    }

    @Override
    public TabSettingState createPageState() {
        TabSettingState tabSettingState = new TabSettingState("历史记录", true);
        tabSettingState.updateSelection(true, R.drawable.biz_mine_delete);
        return tabSettingState;
    }
}
