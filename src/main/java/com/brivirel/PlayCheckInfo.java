package com.brivirel;

import com.elraro.media.pay.plugin.MironoNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The free-time check's answer for a film, as PlayCheckInfoParser reads it: the corelib answer
 * (status, viewed, endtime, order, pid) with the preview flag and price, and the film's products
 * in productInfo.
 */
public class PlayCheckInfo extends com.mirono.epg.corelib.model.play.PlayCheckInfo {
	private String priview;
	private String price = "";

	public List<MironoNode.productInfo> productInfo = new ArrayList<MironoNode.productInfo>();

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
