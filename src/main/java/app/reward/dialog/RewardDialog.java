/*
 * Builds an alert dialog from three string resources each time the fragment creates its dialog.
 */
package app.reward.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.wenzhangba.R;

/**
 * 打赏对话框：本应用不接入支付，只显示致谢说明和关闭按钮。
 */
public class RewardDialog extends DialogFragment {
    public RewardOptions options;

    /**
     * The system recreates fragments through this no-argument constructor, so after recreation
     * options is null.
     */
    public RewardDialog() {
    }

    public RewardDialog(RewardOptions options) {
        this.options = options;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null button listener still closes the dialog when the button is tapped.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.reward_dialog_title)
                .setMessage(R.string.reward_dialog_message)
                .setPositiveButton(R.string.reward_dialog_close, null)
                .create();
    }
}
