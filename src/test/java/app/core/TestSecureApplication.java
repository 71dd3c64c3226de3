package app.core;

import app.request.HttpHelper;

import com.bumptech.glide.Glide;
import com.kevin.biz.roomdata.FactoryData;

import stubs.site.SiteServer;

/**
 * The application under Robolectric (picked by name for app.core.SecureApplication). Each test
 * starts like a new process: the stand-in site is this device's network (HttpHelper.clientBuilder,
 * the host's part), and the per-process singletons start empty.
 */
public class TestSecureApplication extends SecureApplication {

    @Override
    public void onCreate() {
        SiteServer site = SiteServer.get();
        site.down = false;
        site.failing = false;
        HttpHelper.client = null;
        HttpHelper.clientBuilder = site.clientBuilder();
        Glide.tearDown();
        FactoryData.instance = null;
        // ARouter: the route list is handed over here, before super.onCreate() calls ARouter.init.
        super.onCreate();
    }
}
