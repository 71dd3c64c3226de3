package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.e.a.j_2;
import b.e.a.k;
import b.e.a.q.h_2;
import b.e.a.q.m;
import b.e.a.t.e_2;

/**
 * 加载对象工具类
 */
public class ImageRequestManager extends k {

    public ImageRequestManager(b.e.a.c_2 glide, h_2 lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void r(e_2 options) {
        // Options of another type are copied into a new ImageRequestOptions, so later casts to
        // that type hold.
        super.r(options instanceof ImageRequestOptions ? options : new ImageRequestOptions().applyCopy(options));
    }

    /**
     * @param resourceClass 加载资源
     * @return ImageRequestBuilder对象
     */
    @Override
    public j_2 l(Class resourceClass) {
        // Every builder this manager creates is an ImageRequestBuilder; the casts in m, n and
        // loadPath depend on it.
        return new ImageRequestBuilder(a, this, resourceClass, b_4);
    }

    /**
     * @return ImageRequestBuilder<Bitmap>
     */
    @Override
    public j_2 m() {
        return (ImageRequestBuilder) l(Bitmap.class).z_3(k.l);
    }

    @Override
    public j_2 n() {
        return (ImageRequestBuilder) super.n();
    }

    /**
     * 加载图片路径
     *
     * @param path 图片路径
     * @return ImageRequestBuilder<Drawable>
     */
    public ImageRequestBuilder<Drawable> loadPath(String path) {
        ImageRequestBuilder<Drawable> requestBuilder = (ImageRequestBuilder<Drawable>) n();
        // The return value is not needed because G returns this.
        requestBuilder.G(path);
        return requestBuilder;
    }
}
