/*
 * One purchase in the order history.
 */
package com.mirono.epg.corelib.model.account;

import java.io.Serializable;

/**
 * ConsumeListInfoParser fills one of these from the createtime, name and money elements inside a
 * single consumelist element.
 */
public class ConsumeInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String createtime;
	private String name;
	/**
	 * Kept as the element's text; it is not parsed into a number here.
	 */
	private String money;

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
