/*
 * A clickable span over one inline image. A tap passes the owning RichText's current image list
 * and this image's index to that view's listener, and does nothing when no listener is set.
 */
package com.kevin.bbs.richtext;

import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

public final class ImageClickSpan extends ClickableSpan {

    public final int position;
    public final RichText richText;

    @Override
    public void onClick(View widget) {
        RichText.ImageClickListener imageClickListener = richText.imageClickListener;
        if(imageClickListener!=null){
            // The list is fetched at click time, so a list passed to setImageUrls after the span
            // was built is the one reported.
            imageClickListener.onImageClick(richText.getImageUrls(),position);
        }
    }

    public ImageClickSpan(int position, RichText richText, ImageSpan[] imageSpans, SpannableStringBuilder spannableBuilder) {
        this.position = position;
        this.richText = richText;
    }

}
