package com.mirono.lib.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the screens of the account centre (order packages, recharge by card, recharge history,
 * order history) on top of each other and shows only the selected one.
 */
public class MironoViewGroup extends FrameLayout {
	private int currentScreen = 0;

	public MironoViewGroup(Context context) {
		super(context);
	}

	@Override
	public void addView(View child) {
		child.setVisibility(getChildCount() == currentScreen ? View.VISIBLE : View.GONE);
		super.addView(child);
	}

	/**
	 * Shows the child at index and hides the others. An index without a child hides all.
	 */
	public void setToScreen(int index) {
		currentScreen = index;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
		}
	}
}
