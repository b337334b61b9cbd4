/*
 * Plain holder of six strings (status, uid, hid, oemid, sid and portal), each passed through its
 * getter and setter unchanged.
 */
package com.mirono.epg.corelib.model.auth;

public class User {

	/**
	 * All six start null, and setters accept null or empty values without checks, so callers test
	 * before use.
	 */
	private String status;
	private String uid;
	private String hid;
	private String oemid;
	private String sid;
	private String portal;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getOemid() {
		return oemid;
	}

	public void setOemid(String oemid) {
		this.oemid = oemid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getPortal() {
		return portal;
	}

	public void setPortal(String portal) {
		this.portal = portal;
	}
}
