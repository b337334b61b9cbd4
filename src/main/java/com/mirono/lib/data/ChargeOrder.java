package com.mirono.lib.data;

/**
 * One card recharge request: box mac, card password, phone number and user id.
 */
public class ChargeOrder {
	private String mac;
	private String card;
	private String tel;
	private String uid;

	public ChargeOrder(String mac, String card, String tel, String uid) {
		this.mac = mac;
		this.card = card;
		this.tel = tel;
		this.uid = uid;
	}

	public String getMac() {
		return mac;
	}

	public String getCard() {
		return card;
	}

	public String getTel() {
		return tel;
	}

	public String getUid() {
		return uid;
	}
}
