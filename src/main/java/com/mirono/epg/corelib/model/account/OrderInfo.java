/*
 * One package the user has ordered.
 */
package com.mirono.epg.corelib.model.account;

import java.io.Serializable;

/**
 * OrderListInfoParser fills pid from the pid element and name from the productname element of one
 * orderlist entry.
 */
public class OrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String pid;
	private String name;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
