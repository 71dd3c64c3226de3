/*
 * Forwards Glide's options, component registration and manifest-parsing choice to a single
 * LibBaseGlideModule. It also supplies a factory so that every RequestManager Glide builds is an
 * ImageRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import app.image.loader.ImageRequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.kevin.lib.picture.load.LibBaseGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The registration Glide looks up by this name at start: it applies the app's module
 * (LibBaseGlideModule: cookies, headers, caches) and makes Glide.with(..) hand out the app's
 * ImageRequestManager (CommonUtils.getSettingsService casts to it). The Glide annotation processor
 * would write this class for a @GlideModule, but with its own request-manager class, so it is
 * written here for ImageRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final LibBaseGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl(Context context) {
        // The module is made without the context, and this same instance serves every later
        // callback.
        appGlideModule = new LibBaseGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // When this returns true, Glide also loads modules declared in the manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module is excluded from loading.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide builds its request managers through this factory, so casting a Glide.with(..)
        // result to ImageRequestManager holds.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                return new ImageRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
