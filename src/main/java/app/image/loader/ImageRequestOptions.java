/*
 * Subclasses Glide's RequestOptions so every option setter returns this type and chains stay
 * typed. Overrides call the parent and cast its result, except lock, which returns this.
 * ImageRequestManager.setRequestOptions wraps any plain RequestOptions by calling applyCopy on a
 * fresh instance, so the manager's default options are always of this class. Options already of
 * this type pass through as they are.
 */
package app.image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public ImageRequestOptions apply(BaseRequestOptions<?> other) {
        // Copies into this instance the settings marked as set in other; fields other left unset
        // keep their current values here.
        return (ImageRequestOptions) super.apply(other);
    }

    @Override
    public ImageRequestOptions autoClone() {
        // After this call, changes made through the setters act on copies instead of on this
        // object.
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public ImageRequestOptions clone() {
        // Cloning goes through BaseRequestOptions.clone() rather than Object.clone, so copies are
        // made the same way as it makes them.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions decode(Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestOptions downsample(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    public ImageRequestOptions error(Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }

    @Override
    public ImageRequestOptions lock() {
        // Sets the parent's lock flag and returns this.
        super.lock();
        // Returning this instead of the parent's result avoids a cast and hands back the exact
        // instance the caller locked.
        return this;
    }

    @Override
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    public ImageRequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> ImageRequestOptions set(Option<Y> option, Y value) {
        // The value type Y must match the option's type, which the compiler enforces through the
        // shared type parameter.
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public ImageRequestOptions signature(Key key) {
        return (ImageRequestOptions) super.signature(key);
    }

    @Override
    public ImageRequestOptions skipMemoryCache(boolean enabled) {
        return (ImageRequestOptions) super.skipMemoryCache(enabled);
    }

    @Override
    public ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        // Passes true to transform(transformation, isRequired).
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override
    public ImageRequestOptions useUnlimitedSourceGeneratorsPool(boolean enabled) {
        return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(enabled);
    }

    /**
     * Typed entry used by ImageRequestManager.setRequestOptions to copy plain options into a new
     * instance of this class.
     */
    public ImageRequestOptions applyCopy(BaseRequestOptions<?> other) {
        // Makes the same call as apply; on a new instance the result is that instance with other's
        // set values copied in, while other is only read.
        return (ImageRequestOptions) super.apply(other);
    }
}
