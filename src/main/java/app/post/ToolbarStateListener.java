package app.post;

import com.kevin.wenzhangba.post.PostActivity;
import com.kevin.wenzhangba.post.widget.richedit.RichEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the toolbar's bold and list states in step with the editor's active styles.
 */
public final class ToolbarStateListener implements RichEditor.OnDecorationStateListener {
    public final PostActivity activity;

    public ToolbarStateListener(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public final void onStateChangeListener(String str, List<RichEditor.Type> list) {
        ArrayList arrayList = new ArrayList();
        // Matching is by enum constant name, so renaming a RichEditor.Type constant silently
        // turns its toolbar state off.
        for (RichEditor.Type name : list) {
            arrayList.add(name.name());
        }
        int defaultFlag = PostActivity.DEFAULT_FLAG;
        this.activity.binding.bizControlEditView.setControlBold(arrayList.contains("BOLD"));
        this.activity.binding.bizControlEditView.setControlOrderedList(arrayList.contains("ORDEREDLIST"));
        this.activity.binding.bizControlEditView.setControlUnOrderedList(arrayList.contains("UNORDEREDLIST"));
    }
}
