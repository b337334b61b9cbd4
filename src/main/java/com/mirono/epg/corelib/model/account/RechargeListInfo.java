/*
 * The recharge history: account fields and one RechargeInfo per recharge.
 */
package com.mirono.epg.corelib.model.account;

import java.io.Serializable;
import java.util.List;

public class RechargeListInfo implements Serializable {

	/**
	 * Java serialization compares this value when reading an object back; keeping it fixed lets
	 * earlier forms load after compatible changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * A String, not a number; nothing here checks it against the size of rechargelist.
	 */
	private String count;
	private String respsequenceno;
	private String status;
	private String resultdesc;
	private String uid;
	private String hid;
	private String spid;
	/**
	 * Held as text, like every value here; callers convert it before any arithmetic.
	 */
	private String balance;
	/**
	 * Held as a String like the other fields, so it is part of the serialized form of this object.
	 */
	private String password;
	private String mobile;
	/**
	 * Null until setRechargelist is called; the getter hands out this same list, so changes a
	 * caller makes to it show up here.
	 */
	private List<RechargeInfo> rechargelist;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getRespsequenceno() {
		return respsequenceno;
	}

	public void setRespsequenceno(String respsequenceno) {
		this.respsequenceno = respsequenceno;
	}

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

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getSpid() {
		return spid;
	}

	public void setSpid(String spid) {
		this.spid = spid;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public List<RechargeInfo> getRechargelist() {
		return rechargelist;
	}

	public void setRechargelist(List<RechargeInfo> rechargelist) {
		this.rechargelist = rechargelist;
	}
}
