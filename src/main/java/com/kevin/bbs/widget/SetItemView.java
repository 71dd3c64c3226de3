/*
 * Builds a settings row from XML attributes and an inflated layout. The constructor reads the
 * icon, tint, three texts and three separator flags into the public fields, inflates the row
 * layout into itself, and pushes those values into the child views. Every setter reaches its child
 * through findCachedView, which keeps looked-up views in viewCache. The setters update only the
 * views, so the fields keep the values read at construction.
 */
package com.kevin.bbs.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.wenzhangba.R;

import java.util.HashMap;

public final class SetItemView extends ConstraintLayout {
    public String title;
    public String message;
    public String rightMessage;
    /**
     * These -1 values remain only when attrs is null, and the constructor still passes them to
     * setIconRes and setIconTint; as a colour, -1 is opaque white (0xFFFFFFFF).
     */
    public int iconRes = -1;
    public int iconTint = -1;
    public boolean showTopSep ;
    /**
     * The defaults match the attribute defaults read in the constructor, so only the first bottom
     * separator is shown.
     */
    public boolean showBottomSep1 = true;
    public boolean showBottomSep2 ;

    /**
     * Lazily creates the cache, then returns the stored view for id or looks it up with
     * findViewById and stores it. A missing id stores null, and because null reads the same as no
     * entry, it is looked up again on each call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public HashMap viewCache;

    public SetItemView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SetItemView);
            // The second argument is the value used when the attribute is absent.
            iconRes = array.getResourceId( R.styleable.SetItemView_setIcon , R.drawable.icon );
            iconTint = array.getColor(R.styleable.SetItemView_setIconTint, ContextCompat.getColor( getContext() , R.color.font_text_default5 ));
            title = array.getString(R.styleable.SetItemView_setTitle);
            message = array.getString(R.styleable.SetItemView_setMessage);
            rightMessage = array.getString(R.styleable.SetItemView_setRightMessage);
            showTopSep = array.getBoolean(R.styleable.SetItemView_setShowTopSep,false);
            showBottomSep1 = array.getBoolean( R.styleable.SetItemView_setShowBottomSep1 , true );
            showBottomSep2 = array.getBoolean(R.styleable.SetItemView_setShowBottomSep2,false);
            array.getDimension( R.styleable.SetItemView_setDimen , getContext().getResources().getDimension(R.dimen.dp_0));

            // The TypedArray is handed back here, so every read must come before this line.
            array.recycle();
        }



        // Full width, with height wrapping the inflated row.
        setLayoutParams( new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) );

        // attachToRoot true puts the layout's views directly under this view, where findCachedView
        // searches; every setter below needs this to have run first.
        LayoutInflater.from(getContext()).inflate( R.layout.biz_set_item_view, this, true);
        setClickable( true );

        setBackgroundResource( R.drawable.item_click );
        setTitle( title );
        setMessage( message);
        setRightMessage( rightMessage );

        setIconRes(iconRes);
        setIconTint(iconTint);
        // GONE rather than INVISIBLE, so a hidden separator takes no space in the row.
        View sepView = this.findCachedView(R.id.setItemTopSep);
        int visibility = (this.showTopSep ?  View.VISIBLE : View.GONE) ;
        sepView.setVisibility(visibility);
        sepView = this.findCachedView(R.id.setItemBottomSep1);
        int bottomVisibility = (this.showBottomSep1 ?  View.VISIBLE : View.GONE) ;

        sepView.setVisibility(bottomVisibility);
        sepView = this.findCachedView(R.id.setItemBottomSep2);
        visibility = !this.showBottomSep2 ? View.GONE : View.VISIBLE;
        sepView.setVisibility(visibility);

    }

    public final void setIconImage(Drawable draw) {
        ( (ImageView)this.findCachedView(R.id.setItemLeftImg)).setImageDrawable(draw);
      
    }

    /**
     * Replaces any drawable set through setIconImage; the tint set by setIconTint stays on the
     * ImageView and applies to the new image.
     */
    public final void setIconRes(int iconRes) {
        ( (ImageView)this.findCachedView(R.id.setItemLeftImg)).setImageResource(iconRes);
      
    }

    /**
     * ColorStateList.valueOf gives the same colour for every state, so the icon tint does not
     * change when the row is pressed.
     */
    public final void setIconTint(int iconTint) {
        ImageView iconView = (ImageView)this.findCachedView(R.id.setItemLeftImg);
        iconView.setImageTintList(ColorStateList.valueOf(iconTint));
       
    }

    /**
     * The cast requires the view with this id to be a JChineseTextView, or it throws
     * ClassCastException; a null message shows as empty text.
     */
    public final void setMessage(String message) {
        TextView textView = (TextView)((JChineseTextView) this.findCachedView(R.id.setItemMessageTxt));
        textView.setText(message);

      
    }

    /**
     * Same lookup and cast as setMessage, for the right-hand text.
     */
    public final void setRightMessage(String text) {
        TextView textView = (TextView)((JChineseTextView)this.findCachedView(R.id.setItemRightMessageTxt));
        textView.setText(text);

    }

    /**
     * Same lookup and cast as setMessage, for the title text.
     */
    public final void setTitle(String text) {
        TextView textView = (TextView)((JChineseTextView)this.findCachedView(R.id.setItemTitleTxt));
        textView.setText(text);

    }


}
