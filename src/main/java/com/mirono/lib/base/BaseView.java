package com.mirono.lib.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain custom-drawn view base of the plug-in's widgets.
 */
public class BaseView extends View {

	public BaseView(Context context) {
		super(context);
	}

	public BaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
