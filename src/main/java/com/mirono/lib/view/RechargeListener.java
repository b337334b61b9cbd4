package com.mirono.lib.view;

import android.view.View;

/**
 * Callbacks of the recharge card form.
 */
public interface RechargeListener {

	/**
	 * The user confirmed a recharge of account uid with the card password cardNo.
	 */
	public void recharge(String uid, String cardNo);

	/**
	 * Focus moves to view. position 0: a button, 1: the password field, 2: the navigation bar
	 * (view is null).
	 */
	public void gotoRecharge(View view, int position);
}
