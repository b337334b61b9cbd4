/*
 * The server's answer to an order or a cancelled order.
 */
package com.mirono.epg.corelib.model.account;

import java.io.Serializable;

public class OrderResult implements Serializable {

	/**
	 * Fixed at 1L so serialized objects stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String status;
	/**
	 * Named resultDesc here, but OrderResultParser fills it from the lowercase resultdesc element.
	 */
	private String resultDesc;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}
}
