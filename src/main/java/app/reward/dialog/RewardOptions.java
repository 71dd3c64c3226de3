package app.reward.dialog;

import java.io.Serializable;

/**
 * 打赏对话框的选项（目前没有可选项）。
 */
public class RewardOptions implements Serializable {
}
