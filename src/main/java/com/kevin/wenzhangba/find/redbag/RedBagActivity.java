/*
 * Shows a full-screen motion-animated page. After each resume the content transitions to its end
 * state, and tapping the content or pressing back runs the transition back toward its start
 * instead of finishing directly. onCreate binds the layout, attaches a transition listener built
 * from this activity, fills the text view with converted HTML text and wires the button's click
 * listener, while finish() swaps the exit animation for slide_none.
 */
package com.kevin.wenzhangba.find.redbag;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;

import find.ui.databinding.RedBagLayoutBinding;
import app.find.redbag.AlipayCopyClickListener;
import app.find.redbag.RedBagMotionListener;
import app.ui.base.BaseBindingActivity;
import app.base.title.TabSettingState;
import app.util.CommonUtils;
import app.statusbar.StatusBarConfig;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wenzhangba.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@Route(path = "/Find/redbag/path",name = "红包")
public final class RedBagActivity extends BaseBindingActivity<RedBagLayoutBinding> {
    /**
     * Created lazily by findCachedView and keyed by the boxed view id.
     */
    public HashMap viewCache;

    @Override
    public void onClickBack(View view) {
        onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_none,R.anim.slide_none);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        bindLayout(R.layout.biz_find_redbag_activity);
        ((MotionLayout) findCachedView(R.id.bizFindRedbagContent)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Routed through onBackPressed so a tap on the content acts like the back key and
                // runs transitionToStart.
                RedBagActivity.this.onBackPressed();
            }
        });
        ((MotionLayout) findCachedView(R.id.bizFindRedbagContent)).setTransitionListener(new RedBagMotionListener(this));
        // The text first passes through convertChineseScript and is then rendered as HTML, so the
        // font tag sets the size and colour of the quoted part.
        CommonUtils.setHtmlText((TextView) findCachedView(R.id.bizFindRedbagContentTxt),
                CommonUtils.convertChineseScript("打开支付宝首页搜<font size=\"3\" color=\"red\">“123456789”</font><br>领大额红包,你懂得！"));
        ((Button) findCachedView(R.id.bizFindRedbagBtn)).setOnClickListener(new AlipayCopyClickListener(this));
    }

    /**
     * super is never called, so back does not finish the activity here. Calling transitionToStart()
     * on the content is the only effect.
     */
    @Override
    public void onBackPressed() {
        ((MotionLayout) findCachedView(R.id.bizFindRedbagContent)).transitionToStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs 50 ms after every resume, not only the first one, so transitionToEnd() repeats each
        // time the page returns to the foreground.
        handler.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ((MotionLayout) RedBagActivity.this.findCachedView(R.id.bizFindRedbagContent)).transitionToEnd();
            }
        }, 50);
    }

    @Override
    public StatusBarConfig createSystemBarConfig() {
        // Makes the status and navigation bars translucent in the td_translate colour with light
        // icons, applied to the view returned by getContainer().
        StatusBarConfig systemBarConfin = super.createSystemBarConfig();
        systemBarConfin.translucent = true;
        systemBarConfin.contentView = getContainer();
        systemBarConfin.isDarkIcons = false;
        systemBarConfin.statusBarColor = ContextCompat.getColor(this, R.color.td_translate);
        systemBarConfin.navigationBarColor = ContextCompat.getColor(this, R.color.td_translate);
        Intrinsics.checkExpressionValueIsNotNull(systemBarConfin, "super.getSystemBarConfin…_translate)\n            )");
        return systemBarConfin;
    }

    @Override
    public TabSettingState createPageState() {
        // No page state is supplied for this page.
        return null;
    }

    // Looks up a view by id once and caches it
    public View findCachedView(int i) {
        // A missing id gives null from findViewById; that null is stored, but a null entry looks
        // the same as a miss, so the lookup repeats on every call.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
