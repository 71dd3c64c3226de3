/*
 * Starts processing of the article content. It shows a loading message through the view model's
 * ProgressReporter, then hands a ContentLoadTask over the content layout to TaskExecutor.executor.
 */
package app.detail.page;

import android.view.View;

import app.biz.article.detail.model.ArticleDetailViewModel;
import app.biz.article.detail.model.ContentLoadTask;
import app.view.feedback.ProgressReporter;
import app.util2.TaskExecutor;

import com.kevin.wenzhangba.detail.BizDetailActivity;
import com.wenzhangba.R;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata
public final class ProcessClickListener implements View.OnClickListener {
    public final BizDetailActivity activity;

    @Override
    public final void onClick(View view) {
        ArticleDetailViewModel viewModel = this.activity.obtainViewModel(ArticleDetailViewModel.class);
        View contentLayout = this.activity.findViewById(R.id.bizDetailContentLayout);
        // The content layout must exist in the activity; otherwise the check throws before the
        // message is shown or the task is queued.
        Intrinsics.checkExpressionValueIsNotNull(contentLayout, "findViewById(R.id.bizDetailContentLayout)");
        ProgressReporter loadingIndicator = viewModel.detailData;
        // The message is shown before the task is queued, so it is already up when the task runs.
        // A null reporter skips only the message.
        if (loadingIndicator != null) {
            loadingIndicator.showLoading("数据处理中...");
        }
        ContentLoadTask contentLoadTask = new ContentLoadTask(viewModel, contentLayout);
        TaskExecutor.executor.execute(contentLoadTask);
    }

    public ProcessClickListener(BizDetailActivity bizDetailActivity) {
        this.activity = bizDetailActivity;
    }
}
