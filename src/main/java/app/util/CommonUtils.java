/*
 * Static helpers for Android text and graphics: Chinese script conversion, HTML stripping and
 * truncation, a padded AES key, state drawables, dp to pixel conversion, random colours and bitmap
 * compositing. Several helpers read display data or settings from the application returned by
 * AppUtils. formatText and combineBitmaps only forward to convertChineseScript and mergeBitmaps.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import app.util.text.StringFormatter;
import app.util2.AppUtils;
import app.image.loader.ImageRequestManager;
import app.core.store.ObjectStore;
import app.ui.dialog.info.DialogInfo;
import com.bumptech.glide.Glide;

import taobe.tec.jcc.JChineseConvertor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

import javax.crypto.spec.SecretKeySpec;

public final class CommonUtils {

    /**
     * The script choice is the DialogInfo content stored in ObjectStore; when that is empty, one
     * is derived from the device locale. Only zh_tw changes the text, converting simplified to
     * traditional characters. zh_cn, en, any unknown value and a failed conversion all return the
     * text unchanged.
     */
    public static String convertChineseScript(String text) {
        //切换简繁体支持
        Locale locale = AppUtils.getApplication().getResources().getConfiguration().locale;
        ObjectStore objectStore = ObjectStore.getInstance(AppUtils.getApplication());
        String content = ((DialogInfo) objectStore.load(DialogInfo.class)).content;
        if (content.equals("")) {
            //如果用户没有选择简繁体，则默认选择
            String language = locale.getLanguage();
            // Example: a zh_HK locale gives zh_tw, zh_SG gives zh_cn, and fr_FR also falls back to
            // zh_cn.
            if (language.endsWith("zh")) {
                String country = locale.getCountry();
                if (country.equalsIgnoreCase("cn")) {
                    content = "zh_cn";
                } else if (country.equalsIgnoreCase("tw") || country.equalsIgnoreCase("hk")) {
                    content = "zh_tw";
                } else {
                    content = "zh_cn";
                }
            } else if (language.endsWith("en")) {
                content = "en";
            } else {
                content = "zh_cn";
            }
        }
        switch (content) {
            case "zh_cn":
                //简体
                break;
            case "zh_tw":
                //繁体
                try {
                    text = JChineseConvertor.getInstance().s2t(text);
                } catch (IOException e) {
                    //ignore
                }
                break;
            case "en":
                //英文
                break;
        }
        return text;
    }

    /**
     * 获取文章内容的纯文本部分
     *
     * @return String
     */
    public static String getSummary(String source, int summaryLength) {
        // A negative length returns null, as does a null or empty source. Otherwise spaces, breaks
        // and tags are stripped, and a length of 0 returns the whole stripped text.
        String summary = null;   // 摘要
        if (summaryLength < 0) {
            return summary;
        }
        if (source != null && source.length() != 0) {
            // All spaces, &nbsp;, <br> and line breaks are removed before the pattern strips any
            // remaining <...> markup.
            source = source.replace(" ", "");
            source = source.replace("&nbsp;", "");
            source = source.replace("<br>", "");
            source = source.replace("\r", "");
            source = source.replace("\n", "");

            summary = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(source).replaceAll("").trim();

            if (summaryLength == 0) {
                return summary;
            }

            if (summary.length() > summaryLength) {
                // The result keeps summaryLength - 1 characters plus three dots. A 25-character
                // text with summaryLength 10 returns 9 characters and "...", 12 in all, and
                // summaryLength 1 returns only "...".
                return summary.substring(0, summaryLength - 1) + "...";
            }
        }
        return summary;
    }

    /**
     * Pads the key text with '0' characters up to 32 or cuts it to 32, then encodes it as UTF-8.
     * Example: "abc" becomes "abc" followed by 29 zeros, 32 bytes. The length is counted in chars,
     * so text with multi-byte characters encodes to more than 32 bytes.
     */
    public static SecretKeySpec createAesKey(String encryptKey) {
        if (encryptKey == null) {
            encryptKey = "";
        }
        StringBuffer sb = new StringBuffer(32);
        sb.append(encryptKey);
        while (sb.length() < 32) {
            sb.append("0");
        }
        if (sb.length() > 32) {
            sb.setLength(32);
        }
        byte[] raw = null;
        try {
            raw = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new SecretKeySpec(raw, "AES");
    }

    /**
     * 创建图片选择器
     *
     * @param normal     普通
     * @param pressed    被触摸
     * @param disable    不可用
     * @param unfocusable 获得焦点
     * @return Drawable
     */
    public static Drawable createSelector(Drawable normal, Drawable pressed, Drawable unfocusable, Drawable disable) {
        // StateListDrawable uses the first added state set that the view's state satisfies, so
        // order matters. Pressed and enabled shows pressed, any other enabled state shows normal,
        // a disabled view whose window has focus shows disable, and the empty set makes normal the
        // fallback.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normal);
        stateListDrawable.addState(new int[]{android.R.attr.state_window_focused}, disable);
        stateListDrawable.addState(new int[]{}, normal);
        return stateListDrawable;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, plus 0.5 gives 28.
        final float scale = AppUtils.getApplication().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * applyDimension returns the unrounded product and the cast truncates, so 10dp at density 2.75
     * gives 27 here but 28 from dpToPx.
     */
    public static int dipToPixels(float dipValue) {
        DisplayMetrics metrics = AppUtils.getApplication().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    /**
     * color is formatted as a decimal int, so opaque red 0xFFFF0000 appears as color="-65536";
     * text is inserted without escaping.
     */
    public static String wrapFontTag(String text, int color, int size) {
        return String.format("<font size=\"%s\" color=\"%s\">%s</font>", size, color, text);
    }

    /**
     * Red is drawn from 0 to 249, green and blue from 0 to 199. Only components below 16, which
     * have one hex digit (10 gives A), are passed to StringFormatter.padLeft with "0".
     */
    public static String randomHexColor() {
        Random random = new Random();
        String R = Integer.toHexString(random.nextInt(250)).toUpperCase();
        String G = Integer.toHexString(random.nextInt(200)).toUpperCase();
        String B = Integer.toHexString(random.nextInt(200)).toUpperCase();

        R = R.length() == 1 ? StringFormatter.padLeft("0", R) : R;
        G = G.length() == 1 ? StringFormatter.padLeft("0", G) : G;
        B = B.length() == 1 ? StringFormatter.padLeft("0", B) : B;

        return "#" + R + G + B;
    }

    /**
     * A canvas width or height of 0 or less falls back to the base bitmap's size. The base is
     * scaled by scale and reduced to its alpha mask, which is painted in boxShadowColor centred on
     * the canvas. Example: a 100x100 base at scale 1.2 gives a 120x120 mask drawn at -10,-10, so
     * its edges are clipped.
     */
    public static Bitmap createShadowBitmap(int canvasWidth, int canvasHeight, Bitmap baseBitmap, int boxShadowColor, float scale) {
        int width = baseBitmap.getWidth();
        int height = baseBitmap.getHeight();

        final int NO_COLOR = 0;
        int bitmapWidth = (canvasWidth <= NO_COLOR) ? width : canvasWidth;
        int bitmapHeight = (canvasHeight <= NO_COLOR) ? height : canvasHeight;
        Bitmap overlay = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        int outerWidth = (int) (width * scale);
        int outerHeight = (int) (height * scale);
        Bitmap fillShadowBitmap = Bitmap.createScaledBitmap(baseBitmap, outerWidth, outerHeight, true);

        Bitmap alphaBitmap = fillShadowBitmap.extractAlpha();
        paint.setColor(boxShadowColor);
        canvas.drawBitmap(alphaBitmap, (bitmapWidth - fillShadowBitmap.getWidth()) / 2, (bitmapHeight - fillShadowBitmap.getHeight()) / 2, paint);
        alphaBitmap.recycle();
        return overlay;
    }

    /**
     * The name the share task uses for convertChineseScript.
     */
    public static String formatText(String text) {
        return convertChineseScript(text);
    }

    /**
     * The name the share task uses for mergeBitmaps.
     */
    public static Bitmap combineBitmaps(Bitmap topBitmap, Bitmap bottomBitmap) {
        return mergeBitmaps(topBitmap, bottomBitmap);
    }

    /**
     * Returns null if either bitmap is null or recycled. The canvas takes the larger width: a
     * narrower top is scaled up to it, keeping its aspect ratio, while a narrower bottom is scaled
     * to half that width. The bottom is then centred and raised by a third of its left offset.
     */
    public static Bitmap mergeBitmaps(Bitmap topBitmap, Bitmap bottomBitmap) {

        if (topBitmap == null || topBitmap.isRecycled()
                || bottomBitmap == null || bottomBitmap.isRecycled()) {
            return null;
        }

        Bitmap bitmap;
        Rect topRect;
        Rect bottomRect;

        int topWidth = topBitmap.getWidth();
        int bottomWidth = bottomBitmap.getWidth();

        int maxWidth = Math.max(topWidth, bottomWidth);

        if (topBitmap.getWidth() != maxWidth) {
            float scaledFactor = 1f * topBitmap.getHeight() / topBitmap.getWidth();
            int heightInPx = (int) (scaledFactor * maxWidth);
            topBitmap = Bitmap.createScaledBitmap(topBitmap, maxWidth, heightInPx, false);
        } else if (bottomBitmap.getWidth() != maxWidth) {
            double scaledFactor = 0.5;//缩放的位图所占总宽度的比例;
            int newMaxWidth = (int) (maxWidth * scaledFactor);
            float correctedScaledFactor = 1f * bottomBitmap.getHeight() / bottomBitmap.getWidth();
            int heightInPx = (int) (correctedScaledFactor * maxWidth * scaledFactor);
            bottomBitmap = Bitmap.createScaledBitmap(bottomBitmap, newMaxWidth, heightInPx, false);
        }

        int height = topBitmap.getHeight() + bottomBitmap.getHeight();

        bitmap = Bitmap.createBitmap(maxWidth, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        topRect = new Rect(0, 0, topBitmap.getWidth(), topBitmap.getHeight());
        bottomRect = new Rect(0, 0, bottomBitmap.getWidth(), bottomBitmap.getHeight());

        // Example: a 1000x800 top and a 400x200 bottom give a 500x250 bottom, a 1000x1050 canvas,
        // offsetLeft 250 and offsetTop 717. The bottom lands at 250,717 to 750,967, overlapping
        // the top by 83 px. With equal widths, offsetLeft is 0 and the bottom sits directly under
        // the top.
        int offsetLeft = (topBitmap.getWidth() - bottomBitmap.getWidth()) / 2;
        int offsetTop = topBitmap.getHeight() - offsetLeft/3;
        Rect newBottomRect = new Rect(offsetLeft, offsetTop, bottomBitmap.getWidth() + offsetLeft, height - offsetLeft/3);

        canvas.drawBitmap(topBitmap, topRect, topRect, null);
        canvas.drawBitmap(bottomBitmap, bottomRect, newBottomRect, null);

        // The bitmaps just drawn are recycled: the caller's own inputs when no scaling happened,
        // otherwise the scaled copies.
        if (!topBitmap.isRecycled()) {
            topBitmap.recycle();
        }
        if (!bottomBitmap.isRecycled()) {
            bottomBitmap.recycle();
        }

        return bitmap;
    }

    public static void setHtmlText(TextView textView, String plain) {
        Spanned spanned;
        // Android N and later take a flags argument, and FROM_HTML_MODE_LEGACY matches the older
        // single-argument parsing used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(plain, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(plain);
        }
        textView.setText(spanned);
    }


    /**
     * The cast succeeds only if Glide.with returns an ImageRequestManager; otherwise it throws
     * ClassCastException.
     */
    public static ImageRequestManager getSettingsService(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }
}
