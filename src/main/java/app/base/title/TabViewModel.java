package app.base.title;

import d.n.p;
import d.n.x;

/**
 * Holds the list of tab states. The overridden a() does nothing.
 */
public class TabViewModel extends x {
    public p<TabSettingState> tabStates = new p();

    @Override
    public void a() {
    }
}
