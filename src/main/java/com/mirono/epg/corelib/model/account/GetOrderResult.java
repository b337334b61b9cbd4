/*
 * The order number the server gives for a recharge.
 */
package com.mirono.epg.corelib.model.account;

import java.io.Serializable;

public class GetOrderResult implements Serializable {

	/**
	 * Fixed at 1L so serialized objects stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String status;
	private String resultdesc;
	/**
	 * Set from the orderno element by GetOrderResultParser; stays null when the answer has none.
	 */
	private String orderno;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getResultdesc() {
		return resultdesc;
	}

	public void setResultdesc(String resultdesc) {
		this.resultdesc = resultdesc;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}
}
