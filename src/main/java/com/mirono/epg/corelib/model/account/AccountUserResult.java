/*
 * The account server's answer about the signed-in user.
 */
package com.mirono.epg.corelib.model.account;

import java.io.Serializable;

/**
 * AccountUserParser fills each field from the element of the same name; a field whose element is
 * absent stays null.
 */
public class AccountUserResult implements Serializable {

	/**
	 * Java serialization compares this value when reading an object back; a fixed value keeps
	 * earlier serialized forms readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String status;
	private String resultdesc;
	private String uid;
	private String account;
	private String mobile;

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

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
