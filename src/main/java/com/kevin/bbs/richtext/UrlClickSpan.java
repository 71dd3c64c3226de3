/*
 * A clickable span over one link. A tap hands the shared URL list and this link's index to the
 * owning RichText's listener, and does nothing when no listener is set. The link is drawn in the
 * paint's link colour without an underline.
 */
package com.kevin.bbs.richtext;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import java.util.ArrayList;

public final class UrlClickSpan extends ClickableSpan {
    public final int position;
    public final RichText richText;
    /**
     * The same list object is held by every link span built in one setRichText call.
     */
    public final ArrayList urls;

    @Override
    public void onClick(View widget) {
        RichText.ImageClickListener imageClickListener = richText.imageClickListener;
        if(imageClickListener!=null){
            imageClickListener.onUrlClick(urls,position);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }

    public UrlClickSpan(int position, RichText richText, URLSpan[] urlSpans, SpannableStringBuilder spannableBuilder, ArrayList urls) {
        this.position = position;
        this.richText = richText;
        this.urls = urls;
    }
}
