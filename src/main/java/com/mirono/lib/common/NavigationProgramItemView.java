/*
 * One focusable cell of NavigationProgramView that shows a FilmClass name centered in white at 60%
 * alpha. The TextView is the cell's first and only child, which the parent relies on when it
 * changes alpha through getChildAt(0).
 */
package com.mirono.lib.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mirono.epg.corelib.model.navigation.FilmClass;

public class NavigationProgramItemView extends FrameLayout {
	private String filmClassName = "";
	private FilmClass item = null;
	private TextView text = null;

	public NavigationProgramItemView(Context context) {
		super(context);
		init(context);
	}

	public NavigationProgramItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NavigationProgramItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		text = new TextView(context);
		// Scaled by DisplayManager's text divisor, so DisplayManager has to be set up before any
		// cell is built.
		text.setTextSize(DisplayManager.getTextDpiValue(50));
		text.setTextColor(Color.WHITE);
		text.setAlpha(0.6f);
		setFocusable(true);
	    setClickable(true);
	    setFocusableInTouchMode(true);
		text.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		addView(text);
	}

	/**
	 * A null item clears the stored item but leaves the last name on screen.
	 */
	public void setData(FilmClass item) {
		this.item = item;
		if (this.item != null) {
			filmClassName = item.getFilmClassName();
			text.setText(filmClassName);
		}
	}

}
