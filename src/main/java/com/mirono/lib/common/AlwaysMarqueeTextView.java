/*
 * Single-line TextView that ellipsizes at the end by default and switches to an endlessly
 * repeating marquee after setMarquee(true).
 */
package com.mirono.lib.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView{

	public AlwaysMarqueeTextView(Context context) {
	    super(context);
	    init(context);
    }

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    init(context);
    }

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs,
            int defStyle) {
	    super(context, attrs, defStyle);
	    init(context);
    }
	
	private void init(Context context) {
		setSingleLine(true);
		setMarquee(false);
	}
	
	public void setMarquee(boolean isMarquee){
		if(isMarquee){
			setHorizontallyScrolling(true);
			setEllipsize(TextUtils.TruncateAt.MARQUEE);
			setMarqueeRepeatLimit(-1);
		}
		else{
			setEllipsize(TextUtils.TruncateAt.END);
		}
	}
	
	/**
	 * Reporting focus at all times lets TextView run the marquee even while another view holds the
	 * real focus.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}		
}
