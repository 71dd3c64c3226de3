/*
 * Launches the app from its launcher activity under Robolectric and waits for it to hand over to
 * the root screen. It then taps every bottom-bar tab in turn. For each screen it reaches, it saves
 * a PNG and prints the activity's class name. start drives this flow through the AppLauncher
 * helpers, and reached does the saving and printing.
 */
package app.start;

import android.app.Activity;

import com.kevin.lib.widget.bar.BottomBar;
import com.kevin.wenzhangba.SplashFirstActivity;
import com.kevin.wenzhangba.root.RootActivity;
import com.wenzhangba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): Android under Robolectric is the host and the stand-in site is the
 * network (TestSecureApplication). Launches the launcher activity, follows it to the root page,
 * prints each activity reached and saves a PNG of every screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    /**
     * The screens.dir system property can set the directory; otherwise the path is relative to the
     * working directory.
     */
    private final File screens = new File(System.getProperty("screens.dir", "target/screens"));

    @Test
    public void start() throws Exception {
        ActivityController<SplashFirstActivity> splash = AppLauncher.launch();
        reached(splash.get(), "1-splash");

        // The splash activity finishing is taken as the sign that it has started the next
        // activity, which follow then builds.
        AppLauncher.idleUntil(() -> splash.get().isFinishing(), 10000);
        RootActivity root = AppLauncher.<RootActivity>follow(splash.get()).get();
        BottomBar bar = root.findViewById(R.id.bizRootBottomBar);
        // Tabs are added after the root resumes, so the first capture waits until the container
        // holds one child per item.
        AppLauncher.idleUntil(() -> bar.container.getChildCount() == bar.items.size(), 15000);
        AppLauncher.idleFor(500);
        reached(root, "2-root-" + bar.items.get(0).title.getText());

        // The loop starts at 1 because the first tab is already shown and saved. Names are
        // numbered i + 2, so the second tab (i = 1) is saved as "3-root-" plus its title.
        for (int i = 1; i < bar.items.size(); i++) {
            bar.items.get(i).performClick();
            AppLauncher.idleFor(1000);
            reached(root, (i + 2) + "-root-" + bar.items.get(i).title.getText());
        }
    }

    private void reached(Activity activity, String name) throws Exception {
        // The printed path is the file savePng returns, not the one passed in.
        File png = AppLauncher.savePng(activity, new File(screens, name + ".png"));
        System.out.println("activity reached: " + activity.getClass().getName() + "  screen: " + png.getPath());
    }
}
