// Stand-in for the TV host framework's loading spinner.
package com.obbetia.ui.api;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class SkyLoadingView extends ProgressBar {

	public SkyLoadingView(Context context) {
		super(context);
		setIndeterminate(true);
	}

	public void startAnim() {
		setVisibility(View.VISIBLE);
	}

	public void stopAnim() {
		setVisibility(View.GONE);
	}
}
