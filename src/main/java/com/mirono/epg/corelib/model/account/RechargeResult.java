/*
 * The server's answer to a card recharge.
 */
package com.mirono.epg.corelib.model.account;

import java.io.Serializable;

public class RechargeResult implements Serializable {

	/**
	 * Fixed at 1L so serialized objects stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Held as the string received, like every field here; nothing in this class checks or converts
	 * it.
	 */
	private String respsequenceno;
	private String status;
	private String resultdesc;
	/**
	 * The uid the recharge was made for; it is stored as given, and nothing here compares it with
	 * the signed-in user.
	 */
	private String uid;
	private String cardno;
	/**
	 * money and balance are Strings; a caller must parse them before comparing or adding.
	 */
	private String money;
	private String balance;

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

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}
}
