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

/**
 * Each override casts the parent's result back to this type, so chained calls keep it; a parent
 * returning another type fails with ClassCastException.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    @Override // b.e.a.t.a
    public ImageRequestOptions apply(BaseRequestOptions<?> other) {
        return (ImageRequestOptions) super.apply(other);
    }

    @Override // b.e.a.t.a
    public ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    @Override // b.e.a.t.a
    public ImageRequestOptions clone() {
        // Cloning goes through c_4 rather than Object.clone, so copies are made the same way as
        // c_4 makes them.
        return (ImageRequestOptions) super.clone();
    }

    @Override // b.e.a.t.a
    public ImageRequestOptions decode(Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override // b.e.a.t.a
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override // b.e.a.t.a
    public ImageRequestOptions downsample(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override // b.e.a.t.a
    public ImageRequestOptions error(Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }

    @Override // b.e.a.t.a
    public ImageRequestOptions lock() {
        // Sets the parent's lock flag and returns this.
        super.lock();
        return this;
    }

    @Override // b.e.a.t.a
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override // b.e.a.t.a
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override // b.e.a.t.a
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override // b.e.a.t.a
    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override // b.e.a.t.a
    public ImageRequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override // b.e.a.t.a
    public <Y> ImageRequestOptions set(Option<Y> option, Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override // b.e.a.t.a
    public ImageRequestOptions signature(Key key) {
        return (ImageRequestOptions) super.signature(key);
    }

    @Override // b.e.a.t.a
    public ImageRequestOptions skipMemoryCache(boolean enabled) {
        return (ImageRequestOptions) super.skipMemoryCache(enabled);
    }

    @Override // b.e.a.t.a
    public ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        // Passes true to u.
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override // b.e.a.t.a
    public ImageRequestOptions useUnlimitedSourceGeneratorsPool(boolean enabled) {
        return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(enabled);
    }

    /**
     * Typed entry used by ImageRequestManager.r to copy plain options into a new instance of this
     * class.
     */
    public ImageRequestOptions applyCopy(BaseRequestOptions<?> other) {
        return (ImageRequestOptions) super.apply(other);
    }
}
