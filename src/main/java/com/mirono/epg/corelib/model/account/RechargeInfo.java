/*
 * One card recharge in the recharge history.
 */
package com.mirono.epg.corelib.model.account;

import java.io.Serializable;

/**
 * Every value, including money and createtime, is held as a String; a caller that sorts or sums
 * recharges must convert them first.
 */
public class RechargeInfo implements Serializable {

	/**
	 * Fixed at 1L so serialized objects stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String cardno;
	private String createtime;
	/**
	 * Belongs to this one recharge, apart from the status of the whole answer held in
	 * RechargeListInfo.
	 */
	private String status;
	private String uid;
	private String natip;
	private String money;

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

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

	public String getNatip() {
		return natip;
	}

	public void setNatip(String natip) {
		this.natip = natip;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
