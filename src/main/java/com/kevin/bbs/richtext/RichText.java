/*
 * Renders an HTML string as styled, clickable text. setRichText parses it with a new image getter,
 * rewrites its quote, link and image spans in that order, then installs a link movement method so
 * taps reach the new spans. Link and image taps both go to the single ImageClickListener, each
 * with a list of sources and the tapped index: image sources collect in imageUrls, while link URLs
 * go into a fresh list on each call. The view listens to its own attach state, and on detach it
 * clears the getter's targets and recycles the GIFs the getter holds; as a drawable callback it
 * redraws itself when a drawable invalidates.
 */
package com.kevin.bbs.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.QuoteSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import app.util.CommonUtils;
import app.util2.AppUtils;
import app.html.image.HtmlImageGetter;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public final class RichText extends AppCompatTextView implements Drawable.Callback, View.OnAttachStateChangeListener {

    /**
     * Replaced on every setRichText call and null before the first one, which is why the detach
     * handler checks it.
     */
    public HtmlImageGetter imageGetter;

    /**
     * Image sources in span order; an entry's index is the position its ImageClickSpan reports.
     * setImageUrls can make this null, and the clear and add steps tolerate that.
     */
    public List<String> imageUrls = new ArrayList<String>();

    /**
     * Shared by both span types and read at click time, so it can be set before or after the text.
     */
    public ImageClickListener imageClickListener;

    public RichText(Context context, AttributeSet attr) {
        super(context, attr, 0);
        addOnAttachStateChangeListener(this);
    }

    public final void setRichText(String richText) {
        setTypeface(AppUtils.defaultTypeface);
            // Image sources are recorded afresh for each text, so positions match this text's images.
            if (imageUrls != null) {
                imageUrls.clear();
            }
            // Created before parsing because Html.fromHtml asks the getter for a drawable at each
            // img tag; the getter is handed this view.
            imageGetter = new HtmlImageGetter(getContext(), this);
            Spanned spanned = Html.fromHtml(richText, imageGetter, null);

            SpannableStringBuilder spannableBuilder;

            // A SpannableStringBuilder result is edited in place; any other Spanned is copied into
            // one so that spans can be removed and added.
            if (spanned instanceof SpannableStringBuilder) {
                spannableBuilder = (SpannableStringBuilder) spanned;
            } else {
                spannableBuilder = new SpannableStringBuilder(spanned);
            }

            // Order matters: the image step runs last and strips every clickable span that
            // overlaps an image, including UrlClickSpans just added, so an image inside a link
            // responds as an image.
            setConfigQuoteSpans(spannableBuilder);
            setConfigUrlSpans(spannableBuilder);
            setConfigImageSpans(spannableBuilder);
            setText(spannableBuilder);
            // Without LinkMovementMethod the TextView never passes touches to
            // ClickableSpan.onClick.
            setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 配置 引用文本
     */
    private void setConfigQuoteSpans(SpannableStringBuilder spannableBuilder) {
            // Html.fromHtml turns blockquotes into QuoteSpans. Each one is replaced by a span in
            // colour 0xFF99999A, with a 2 px stripe and a 1 px gap where the API 28 constructor
            // exists.
            QuoteSpan[] quoteSpans = spannableBuilder.getSpans(0, spannableBuilder.length(), QuoteSpan.class);
            for (QuoteSpan quoteSpan : quoteSpans) {
                int start = spannableBuilder.getSpanStart(quoteSpan);
                int end = spannableBuilder.getSpanEnd(quoteSpan);
                //移去旧式
                spannableBuilder.removeSpan(quoteSpan);
                //更换新式
                spannableBuilder.setSpan(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new QuoteSpan(0xFF99999A, 2, 1)
                        : new QuoteSpan(0xFF99999A), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Draws the quoted text in the same colour as the stripe.
                spannableBuilder.setSpan(new ForegroundColorSpan(0xFF99999A), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Indents both the first and the following lines of the quote by 8 dp, converted
                // to pixels.
                spannableBuilder.setSpan(new LeadingMarginSpan.Standard(CommonUtils.dipToPixels(8.0f), CommonUtils.dipToPixels(8.0f)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
    }

    /**
     * 配置 url 文本
     */
    private void setConfigUrlSpans(SpannableStringBuilder spannableBuilder) {
            URLSpan[] urlSpans = spannableBuilder.getSpans(0, spannableBuilder.length(), URLSpan.class);
            // One list per call, shared by every UrlClickSpan built below. It grows during the
            // loop, but by the time a click can happen it holds all the URLs, so a tap on the
            // second link reports position 1 over the full list.
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0, urlSpansCount = urlSpans.length; i < urlSpansCount; i++) {
                URLSpan urlSpan = urlSpans[i];
                String url = urlSpan.getURL();
                int start = spannableBuilder.getSpanStart(urlSpan);
                int end = spannableBuilder.getSpanEnd(urlSpan);
                urls.add(url);
                // i is both this span's position and the index of the URL just added, so the two
                // stay aligned.
                UrlClickSpan urlClickSpan = new UrlClickSpan(i, this, urlSpans, spannableBuilder, urls);
                // getSpans returns every clickable span overlapping the range, which includes the
                // original URLSpan, so after removal the new span is the only click handler there.
                ClickableSpan[] clickableSpans = spannableBuilder.getSpans(start, end, ClickableSpan.class);
                if (clickableSpans != null) {
                    for (ClickableSpan clickableSpan : clickableSpans) {
                        spannableBuilder.removeSpan(clickableSpan);
                    }
                }
                spannableBuilder.setSpan(urlClickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
    }

    /**
     * 配置 Image
     */
    private void setConfigImageSpans(SpannableStringBuilder spannableBuilder) {
            // setRichText clears imageUrls first, so i equals the index of the source added in the
            // same iteration.
            ImageSpan[] imageSpans = spannableBuilder.getSpans(0, spannableBuilder.length(), ImageSpan.class);
            for (int i = 0, imageSpansLength = imageSpans.length; i < imageSpansLength; i++) {
                ImageSpan imageSpan = imageSpans[i];
                String imageUrl = imageSpan.getSource();
                int start = spannableBuilder.getSpanStart(imageSpan);
                int end = spannableBuilder.getSpanEnd(imageSpan);
                if (imageUrls != null) {
                    imageUrls.add(imageUrl);
                }
                ImageClickSpan imageClickSpan = new ImageClickSpan(i, this, imageSpans, spannableBuilder);
                // This removes the original clickable spans over the image and also any
                // UrlClickSpan whose range overlaps it.
                ClickableSpan[] clickableSpans = spannableBuilder.getSpans(start, end, ClickableSpan.class);
                if (clickableSpans != null) {
                    for (ClickableSpan clickableSpan : clickableSpans) {
                        spannableBuilder.removeSpan(clickableSpan);
                    }
                }
                spannableBuilder.setSpan(imageClickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
    }

    /**
     * Reattaching does no work, so anything cleared on detach is not restored here.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
    }

    /**
     * Nothing is held before setRichText has run, because imageGetter is only created there.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        if (imageGetter == null) {
            return;
        }
        // 释放图片加载目标并停止 gif
        imageGetter.targets.clear();
        // The callback is detached before recycling so that a recycled GIF can no longer
        // invalidate this view; the list is emptied afterwards so a later detach does not recycle
        // the same GIFs again.
        for (GifDrawable gifDrawable : imageGetter.gifDrawables) {
            gifDrawable.setCallback(null);
            gifDrawable.recycle();
        }
        imageGetter.gifDrawables.clear();
    }

    public final List<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * Later image clicks report whatever list is set here; a null list makes the next setRichText
     * skip recording sources.
     */
    public final void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public final void setOnRichTextImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * onImageClick receives the image sources and onUrlClick receives the per-call URL list;
     * position is the index of the tapped entry in that list.
     */
    public interface ImageClickListener {
        void onImageClick(List<String> imageUrls, int position);

        void onUrlClick(List<String> urlItems, int position);
    }

    /**
     * The name the detail page's listeners implement.
     */
    public interface OnRichTextImageClickListener extends ImageClickListener {
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // A GIF frame redraws the text that holds it; the scheduling callbacks below do nothing.
        invalidate();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
