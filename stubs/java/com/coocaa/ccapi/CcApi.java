// Stand-in for the TV's billing: no payment can be made here, every purchase answers unpaid
// (status 1) through the callback.
package com.coocaa.ccapi;

import android.content.Context;
import android.util.Log;

public class CcApi {

	private static final String TAG = "CcApi";

	public static final int STATUS_PAID = 0;
	public static final int STATUS_NOT_PAID = 1;

	public interface PurchaseCallBack {
		void pBack(int resultstatus, String amount, String orderPrice, String productname, double checkprice, String OrderId);
	}

	public CcApi(Context context) {
	}

	public void purchase(OrderData order, PurchaseCallBack callBack) {
		Log.i(TAG, "purchase " + order.tradeId + " " + order.productName + " " + order.amount + ": not paid");
		if (callBack != null) {
			String amount = String.valueOf(order.amount);
			callBack.pBack(STATUS_NOT_PAID, amount, amount, order.productName, 0, order.tradeId);
		}
	}
}
