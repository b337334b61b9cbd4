/*
 * The user and the packages the user has ordered.
 */
package com.mirono.epg.corelib.model.account;

import java.io.Serializable;
import java.util.List;

public class OrderListInfo implements Serializable {

	/**
	 * Fixed at 1L so serialized objects stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String status;
	private String resultdesc;
	/**
	 * uid and hid are read only from elements outside orderlist entries.
	 */
	private String uid;
	private String hid;
	/**
	 * OrderListInfoParser attaches its own list here before reading entries, so after a parse that
	 * started it is empty rather than null when no orderlist element appears.
	 */
	private List<OrderInfo> orderList;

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

	public List<OrderInfo> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<OrderInfo> orderList) {
		this.orderList = orderList;
	}
}
