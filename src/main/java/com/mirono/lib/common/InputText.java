/*
 * Builds its one EditText in the constructor and exposes it directly through getEditText as well
 * as through getText and clear.
 */
package com.mirono.lib.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.mirono.lib.R;

/**
 * Password entry field: a frame holding one EditText. Focus requests go to the EditText.
 */
public class InputText extends FrameLayout {
	private EditText editText = null;

	public InputText(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		editText = new EditText(context);
		editText.setSingleLine(true);
		// The password variation masks typed characters.
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		editText.setTextColor(Color.WHITE);
		// DisplayManager scales the font size from 36 and the side padding from 20. The first is
		// applied as sp, the second as pixels.
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayManager.getTextDpiValue(36));
		editText.setGravity(Gravity.CENTER_VERTICAL);
		editText.setBackgroundResource(R.drawable.ui_sdk_btn_unfocuse);
		editText.setPadding(DisplayManager.getResolutionValue(20), 0, DisplayManager.getResolutionValue(20), 0);
		addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public EditText getEditText() {
		return editText;
	}

	/**
	 * Returns the EditText's live Editable, which changes with later typing; call toString to keep
	 * a value.
	 */
	public Editable getText() {
		return editText.getText();
	}

	public void clear() {
		editText.setText("");
	}

	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		// The frame itself never takes focus; the EditText's result is returned.
		return editText.requestFocus(direction, previouslyFocusedRect);
	}
}
