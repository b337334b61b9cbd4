/*
 * Adds no behavior; each constructor forwards its arguments to LinearLayout's matching
 * constructor.
 */
package com.mirono.lib.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout base of the plug-in's panels.
 */
public class BaseLinearLayout extends LinearLayout {

	public BaseLinearLayout(Context context) {
		super(context);
	}

	/**
	 * Layout inflation calls the AttributeSet constructor, which lets XML layouts use this class.
	 */
	public BaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
