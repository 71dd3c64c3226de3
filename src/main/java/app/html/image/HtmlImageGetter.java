/*
 * Supplies images for HTML shown in a TextView: getDrawable() returns an empty DrawableHolder at
 * once and starts a load. When the load finishes, ImageTarget sizes the image, puts it into that
 * holder and sets the TextView's text again so it is drawn.
 */
package app.html.image;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.CommonUtils;
import app.util2.AppUtils;

import app.image.loader.ImageRequestBuilder;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import com.wenzhangba.R;

import java.util.HashSet;

public class HtmlImageGetter implements Html.ImageGetter {
    public final Context context;
    public final TextView textView;
    /**
     * Every target made by getDrawable(); this class only adds to it.
     */
    public HashSet<Target> targets;
    public HashSet<GifDrawable> gifDrawables;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        targets = new HashSet<>();
        gifDrawables = new HashSet<>();
        // Stores this getter on the view under R.id.img_tag so it can be found from the TextView.
        textView.setTag(R.id.img_tag, this);
    }

    @Override
    public Drawable getDrawable(String url) {

            final DrawableHolder placeholder = new DrawableHolder();
        // A url with no "http" anywhere, such as one starting with //, gets "https:" in front;
        // otherwise every "http:" becomes "https:".
        if (!url.contains("http")) {
            url = "https:" + url;
        } else {
            url = url.replace("http:", "https:");
        }

        ImageTarget target = new ImageTarget(placeholder);
        targets.add(target);

        ImageRequestBuilder<Drawable> builder =CommonUtils.getSettingsService(AppUtils.getApplication()).loadPath(url);
        builder.into(target);

        return placeholder;
    }

    // 图片加载完成后按 TextView 宽度缩放并刷新文本
    public class ImageTarget extends SimpleTarget<Drawable> {
        public final DrawableHolder drawableHolder;

        public ImageTarget(DrawableHolder holder) {
            drawableHolder = holder;
        }

        @Override
        public void onResourceReady(Drawable o, Transition<? super Drawable> transition) {
            Drawable drawable = (Drawable) o;

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point outSize = new Point();
            wm.getDefaultDisplay().getSize(outSize);
            int outWidth = outSize.x;

            WindowManager wm1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point outSize1 = new Point();
            wm1.getDefaultDisplay().getSize(outSize1);
            int outHeight = outSize1.y;

            // The base is the screen width less the view's horizontal padding, not the TextView's
            // own width.
            int width = outWidth - textView.getPaddingLeft() //TextView的左边的距离
                    - textView.getPaddingRight();  //TextView的右边的距离
            int left =0;
            int top =0;
            // When that width exceeds the screen height, the image gets two fifths of the screen
            // width and is shifted right and down: a 2000 by 1000 screen with no padding gives
            // width 800 and left and top 600.
            if (width>outHeight)
            {
                width = outWidth/5 * 2;
                left = width / 2 * 3 / 2;
                top = left;
            }
            int height = drawable.getIntrinsicHeight();
            int drawW = drawable.getIntrinsicWidth();

            // Non-GIF images narrower than width are scaled up with their aspect kept, so 500×300
            // at width 1000 becomes 1000×600. Wider images are scaled down to width the same way.
            if(!(drawable instanceof GifDrawable) && drawW!=width) {
                height = height*width / drawW;
                drawW = width;
            }

            boolean isGif = drawable instanceof GifDrawable;
            if (isGif) {
                if (height >= 40 && drawW >= 40) {
                    height = height * width / drawW;
                    drawW = width;
                } else {
                    // GIFs under 40 on either side become a square: 20 wide and 30 high gives
                    // 30*40/20 = 60 by 60.
                    drawW = (height * 40) / (drawW);
                    height = drawW;
                }
            }
            // Bounds are offset by left and top, and the holder gets the same rectangle as the
            // image.
            Rect rect = new Rect(left, top, drawW+left, height+top);
            drawable.setBounds(rect);
            drawableHolder.setBounds(rect);
            drawableHolder.drawable = drawable;

            if (isGif) {
                GifDrawable drawable1 = (GifDrawable) drawable;
                // With the TextView as callback, each new GIF frame redraws the view.
                drawable1.setCallback(textView);
                gifDrawables.add(drawable1);
                drawable1.start();
                drawable1.setLoopCount(GifDrawable.LOOP_FOREVER);// 设置无限循环
            }

            // Setting the same text again makes the TextView lay out its image spans anew with the
            // new bounds.
            textView.setText(textView.getText());
            textView.invalidate();
        }
    }
}
