/*
 * Abstract data-binding holder for a title bar. The constructor stores the back button, the share
 * and more icons, the title layout and the two text views in final fields, and does not keep the
 * baseline view it is passed. The state to show is held in data. Subclasses such as
 * TitleBarBindingImpl implement setData to store that state and schedule a rebind of these views.
 */
package app.biz.detail.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;

import com.kevin.lib.widget.textview.JChineseTextView;

// 界面外框 title bar
public abstract class BaseTitleBarBinding extends ViewDataBinding
{
    public TabSettingState data;

    public final ImageButton backButton;
    public final ImageView shareIcon;
    public final ImageView moreIcon;
    public final ConstraintLayout titleLayout;
    public final JChineseTextView titleText;
    public final JChineseTextView subtitleText;

    public BaseTitleBarBinding(Object component, View root, int localFieldCount,
                                  ImageButton back_button, ImageView share_icon, ImageView more_icon,
                               ConstraintLayout titleBarLayout, JChineseTextView titleTxtView, JChineseTextView subtitleTxtView, final View viewBaseline)
    {
        super(component, root, localFieldCount);
        this.backButton = back_button;
        this.shareIcon = share_icon;
        this.moreIcon = more_icon;
        this.titleLayout = titleBarLayout;
        this.titleText = titleTxtView;
        this.subtitleText = subtitleTxtView;
    }

    public abstract void setData(TabSettingState data);
}
