package app.web.state;

import app.ui.base.PageViewModel;

import d.n.p;

public final class FlagViewModel extends PageViewModel {
    /**
     * Final and created with the view model, so observers always see the same holder.
     */
    public final p<Boolean> flagData = new p<>();
}
