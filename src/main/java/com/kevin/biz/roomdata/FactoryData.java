package com.kevin.biz.roomdata;

import android.app.ActivityManager;
import android.content.Context;

import app.article.dao.ArticleAccess;
import app.data.db.dao.favorite.FavoriteItem;
import app.history.dao.HistoryAccess;
import app.search.dao.SearchAccess;

import d.s.g_2;
import d.s.j_2;
import d.u.a.f.d_2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public abstract class FactoryData extends g_2 {

    public static FactoryData instance;

    /**
     * Builds a new instance on every call and never assigns the static instance field, so callers
     * that want one shared database must store the result themselves.
     */
    public static final FactoryData create(Context context) {
        g_2.c_2 migrationContainer = new g_2.c_2();
        g_2.b_2 walMode = g_2.b_2.WRITE_AHEAD_LOGGING;
        Executor ioExecutor = d.c.a.a.a.d_4;
        d_2 openHelperFactory = new d_2();

        // Write-ahead logging unless the device reports low RAM or has no activity service
        ActivityManager service;
        d.s.a configuration = new d.s.a(context, "Data-db", openHelperFactory, migrationContainer, null, true,
                (service = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)) != null
                && !service.isLowRamDevice() ? walMode : g_2.b_2.TRUNCATE, ioExecutor, ioExecutor, false, true, false,
                null, null, null);

        // The generated implementation is named <OuterClass>_<Class>_Impl in the same package
        String packageName = FactoryData.class.getPackage().getName();
        String canonicalName = FactoryData.class.getCanonicalName();
        boolean walEnabled = true;
        // Example: package "com.kevin.biz.roomdata" and canonical name
        // "com.kevin.biz.roomdata.FactoryData" give "FactoryData", then "FactoryData_Impl"; a
        // nested "Outer.Inner" would give "Outer_Inner_Impl".
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        Object implInstance;
        try {
            // newInstance needs an accessible no-argument constructor. Each reflective failure is
            // rethrown unchecked, so create never returns null.
            implInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("cannot find implementation for " + FactoryData.class.getCanonicalName()
                    + ". " + implName + " does not exist");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot access the constructor" + FactoryData.class.getCanonicalName());
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to create an instance of " + FactoryData.class.getCanonicalName());
        }

        // The cast here and the one on return hold only while the loaded class extends both g_2
        // and FactoryData.
        g_2 database = (g_2) implInstance;
        d.u.a.c_2 openHelper = database.e(configuration);
        database.c = openHelper;
        if (openHelper instanceof j_2) {
            ((j_2) openHelper).f = configuration;
        }
        // walEnabled stays true only for WRITE_AHEAD_LOGGING; the helper and f_4 receive the same
        // value, so they agree.
        if (configuration.f != walMode) {
            walEnabled = false;
        }
        openHelper.a(walEnabled);
        database.g = null;
        database.b_4 = configuration.g;
        // Result is discarded
        new ArrayDeque<>();
        database.e = configuration.e;
        database.f_4 = walEnabled;

        return (FactoryData) database;
    }

    public abstract FavoriteItem getHistoryDao();
    public abstract HistoryAccess getCategoryDao();
    public abstract ArticleAccess  getSearchDao();
    public abstract SearchAccess getCustomLinkDao();
}
