/*
 * The account server's answer to a change of password or mobile.
 */
package com.mirono.epg.corelib.model.account;

import java.io.Serializable;

public class ChangeResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private String status;
	private String resultdesc;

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
}
