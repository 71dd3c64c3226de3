/*
 * Maps toolbar formatting commands to script calls run in the activity's rich editor: bold, bullet
 * list, numbered list, undo and redo. Commands not overridden here keep the base class's no-op
 * behaviour, and the extra action does nothing.
 */
package app.post;

import app.article.editor.NoOpControlEditListener;
import com.kevin.wenzhangba.post.PostActivity;

public final class RichEditorActions extends NoOpControlEditListener {
    public final PostActivity activity;

    public RichEditorActions(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public void bold() {
        this.activity.binding.richEditor.exec("javascript:RE.setBold();");
    }

    @Override
    public void bulletList() {
        this.activity.binding.richEditor.exec("javascript:RE.setBullets();");
    }

    @Override
    public void redo() {
        this.activity.binding.richEditor.exec("javascript:RE.redo();");
    }

    @Override
    public void undo() {
        this.activity.binding.richEditor.exec("javascript:RE.undo();");
    }

    @Override
    public void numberList() {
        this.activity.binding.richEditor.exec("javascript:RE.setNumbers();");
    }

    @Override
    public void extraAction() {
    }
}
