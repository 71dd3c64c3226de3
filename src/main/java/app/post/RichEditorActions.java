package app.post;

import app.article.editor.NoOpControlEditListener;
import com.kevin.wenzhangba.post.PostActivity;

/**
 * Maps toolbar actions to JavaScript commands run in the rich editor; actions not overridden keep
 * NoOpControlEditListener behaviour.
 */
public final class RichEditorActions extends NoOpControlEditListener {
    public final PostActivity activity;

    public RichEditorActions(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public void onBold() {
        int defaultFlag = PostActivity.DEFAULT_FLAG;
        // The binding must be set before toolbar actions fire; a null binding throws here.
        this.activity.binding.bizPostEdit.exec("javascript:RE.setBold();");
    }

    @Override
    public void onListUl() {
        int defaultFlag = PostActivity.DEFAULT_FLAG;
        this.activity.binding.bizPostEdit.exec("javascript:RE.setBullets();");
    }

    @Override
    public void onRedo() {
        int defaultFlag = PostActivity.DEFAULT_FLAG;
        this.activity.binding.bizPostEdit.exec("javascript:RE.redo();");
    }

    @Override
    public void onUndo() {
        int defaultFlag = PostActivity.DEFAULT_FLAG;
        this.activity.binding.bizPostEdit.exec("javascript:RE.undo();");
    }

    @Override
    public void onListOl() {
        int defaultFlag = PostActivity.DEFAULT_FLAG;
        this.activity.binding.bizPostEdit.exec("javascript:RE.setNumbers();");
    }

    /**
     * The image action does nothing.
     */
    @Override
    public void onImage() {
    }
}
