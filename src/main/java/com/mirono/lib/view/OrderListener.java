package com.mirono.lib.view;

import android.view.View;

import com.mirono.epg.corelib.model.account.Product;

public interface OrderListener {

	public void setOnkeyDown(View v);

	/**
	 * Receives the chosen product together with its item's order status.
	 */
	public void order(Product product, OrderView.ProductItemView.OrderStatus status);
}
