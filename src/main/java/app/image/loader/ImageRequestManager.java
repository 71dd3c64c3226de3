package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * 加载对象工具类
 */
public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options of another type are copied into a new ImageRequestOptions, so later casts to
        // that type hold.
        super.setRequestOptions(options instanceof ImageRequestOptions ? options : new ImageRequestOptions().applyCopy(options));
    }

    /**
     * @param resourceClass 加载资源
     * @return ImageRequestBuilder对象
     */
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder this manager creates is an ImageRequestBuilder; the casts in asBitmap,
        // asDrawable and loadPath depend on it.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * @return ImageRequestBuilder<Bitmap>
     */
    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * 加载图片路径
     *
     * @param path 图片路径
     * @return ImageRequestBuilder<Drawable>
     */
    public ImageRequestBuilder<Drawable> loadPath(String path) {
        ImageRequestBuilder<Drawable> requestBuilder = asDrawable();
        // The return value is not needed because load(String) returns this.
        requestBuilder.load(path);
        return requestBuilder;
    }
}
