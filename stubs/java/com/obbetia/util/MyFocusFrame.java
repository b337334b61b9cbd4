// Stand-in for the TV host framework's focus highlight frame.
package com.obbetia.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class MyFocusFrame extends View {
	private boolean animate = true;

	public MyFocusFrame(Context context, int style) {
		super(context);
	}

	public void needAnimtion(boolean need) {
		animate = need;
	}

	public void initStarPosition(int x, int y, int width, int height) {
		place(x, y, width, height, false);
	}

	public void changeFocusPos(int x, int y, int width, int height) {
		place(x, y, width, height, animate);
	}

	private void place(int x, int y, int width, int height, boolean anim) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(width, height);
		} else {
			lp.width = width;
			lp.height = height;
		}
		setLayoutParams(lp);
		if (anim) {
			animate().x(x).y(y).setDuration(150).start();
		} else {
			animate().cancel();
			setX(x);
			setY(y);
		}
	}
}
