package com.mirono.epg.corelib.model.transscreen;

import java.io.Serializable;

/**
 * The trans-screen server's answer to a request: its result code ("0" is success) and its text.
 */
public class DataResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private String resultCode;
	private String resultText;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultText() {
		return resultText;
	}

	public void setResultText(String resultText) {
		this.resultText = resultText;
	}
}
