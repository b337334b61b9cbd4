/*
 * Callback with two hooks: one taking a View, one signalling no data.
 */
package com.mirono.lib.view;

import android.view.View;

public interface RechargeHistoryListener {

	public void setOnkeyDown(View v);

	public void setNoData();
}
