/*
 * The account server's answer to a sign-in, bind or account change request.
 */
package com.mirono.epg.corelib.model.account;

import java.io.Serializable;

public class LoginResult implements Serializable {

	/**
	 * Fixed at 1L so serialized objects stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String status;
	private String resultdesc;
	/**
	 * Set from the authcode element by LoginResultParser; stays null when the answer carries no
	 * authcode element.
	 */
	private String authcode;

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

	public String getAuthcode() {
		return authcode;
	}

	public void setAuthcode(String authcode) {
		this.authcode = authcode;
	}
}
