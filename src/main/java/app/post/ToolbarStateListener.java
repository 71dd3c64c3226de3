/*
 * Mirrors the editor's active styles in the formatting toolbar. The reported actions are turned
 * into their enum names, and the bold, ordered-list and unordered-list states are set on when the
 * matching name is present.
 */
package app.post;

import com.kevin.wenzhangba.post.PostActivity;
import com.kevin.wenzhangba.post.widget.richedit.RichEditor;

import java.util.ArrayList;
import java.util.List;

public final class ToolbarStateListener implements RichEditor.OnStyleChangedListener {
    public final PostActivity activity;

    public ToolbarStateListener(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public final void onStyleChanged(String str, List<RichEditor.Action> list) {
        ArrayList arrayList = new ArrayList();
        // A style missing from the list turns its state off, because its setter then receives
        // false.
        for (RichEditor.Action name : list) {
            arrayList.add(name.name());
        }
        this.activity.binding.controlEditView.setControlBold(arrayList.contains("BOLD"));
        this.activity.binding.controlEditView.setControlOrderedList(arrayList.contains("ORDEREDLIST"));
        this.activity.binding.controlEditView.setControlUnOrderedList(arrayList.contains("UNORDEREDLIST"));
    }
}
