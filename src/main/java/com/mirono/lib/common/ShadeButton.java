/*
 * Every constructor runs init after super, so a button built in code or from XML gets centred
 * white text and stays focusable in touch mode, overriding any gravity or colour the attributes
 * set.
 */
package com.mirono.lib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

/**
 * Dialog button used in cs_alert_dialog: white centred text on the button drawables.
 */
public class ShadeButton extends Button {

	public ShadeButton(Context context) {
		super(context);
		init();
	}

	public ShadeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ShadeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setGravity(Gravity.CENTER);
		setTextColor(0xffffffff);
		setFocusableInTouchMode(true);
	}
}
