/*
 * Draws a button-like view: a focused or unfocused background bitmap stretched over the whole
 * view, with one centered line of text on top. setText and setFocused store their value and call
 * invalidate, and onDraw then picks the bitmap and text color from the focus flag.
 */
package com.mirono.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.mirono.lib.R;
import com.mirono.lib.base.BaseView;
import com.mirono.lib.common.DisplayManager;
import com.mirono.tvutils.BitmapUtil;

public class ProductOrderView extends BaseView {
	/**
	 * Field initializers run after the BaseView constructor, so getContext() is already available
	 * here.
	 */
	private Bitmap focusedBitmap = BitmapUtil.readBitmap(getContext(),
			R.drawable.ui_sdk_btn_focuse);
	private Bitmap unfocusedBitmap = BitmapUtil.readBitmap(getContext(),
			R.drawable.ui_sdk_btn_unfocuse);

	/**
	 * Bitmap destination; null until the first onDraw.
	 */
	private Rect rect;

	private Paint paint = new Paint();
	private boolean isFocused = false;

	private String text = "";

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public ProductOrderView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		paint.setStrokeWidth(0f);
		paint.setColor(Color.parseColor("#b9b9b9"));// 颜色
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(DisplayManager.getTextDpiValue(39));
	}

	public void setFocused(boolean isFocused) {
		this.isFocused = isFocused;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Taken from the view's own size, again whenever that size changes.
		if (rect == null || rect.width() != getWidth() || rect.height() != getHeight()) {
			rect = new Rect(0, 0, getWidth(), getHeight());
		}
		if (isFocused) {
			// The shared paint's color is set on every draw, so the text is white when focused and
			// grey otherwise.
			paint.setColor(Color.parseColor("#ffffff"));// 颜色
			canvas.drawBitmap(focusedBitmap, null, rect, null);
		} else {
			paint.setColor(Color.parseColor("#b9b9b9"));// 颜色
			canvas.drawBitmap(unfocusedBitmap, null, rect, null);
		}
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		float fontHeight = fontMetrics.bottom - fontMetrics.top;
		// Centers the text box vertically: with height 100, top -30 and bottom 10, fontHeight is
		// 40 and the baseline is 100 - 30 - 10 = 60, so the glyphs span 30 to 70.
		float textBaseY = rect.height() - (rect.height() - fontHeight) / 2
				- fontMetrics.bottom;
		// The x coordinate is the middle because the paint uses CENTER alignment.
		canvas.drawText(text, rect.width() / 2, textBaseY, paint);
	}
}
