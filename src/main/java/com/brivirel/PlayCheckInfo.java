package com.brivirel;

import com.elraro.media.pay.plugin.MironoNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The free-time check's answer for a film, as PlayCheckInfoParser reads it: status, viewed,
 * endtime, order, pid, preview flag and price, with the film's products in productInfo.
 */
public class PlayCheckInfo {
	private String status;
	private String viewed;
	private String endtime;
	private String order;
	private String pid;
	private String priview;
	private String price;

	public List<MironoNode.productInfo> productInfo = new ArrayList<MironoNode.productInfo>();

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getViewed() {
		return viewed;
	}

	public void setViewed(String viewed) {
		this.viewed = viewed;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPriview() {
		return priview;
	}

	public void setPriview(String priview) {
		this.priview = priview;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
