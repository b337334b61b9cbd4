/*
 * The messages the server holds for the user.
 */
package com.mirono.epg.corelib.model.account;

import java.io.Serializable;

public class MessageInfoResult implements Serializable {

	/**
	 * Fixed at 1L so serialized objects stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String status;
	private String resultdesc;
	/**
	 * Filled from the content element, not an element named message; with several content
	 * elements, each overwrites the last, so the last one's text remains.
	 */
	private String message;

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

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
