/*
 * Mutable holder for one play response, filled field by field through its setters by Pull and, in
 * ReadXML, by a content handler given a fresh instance. The three-argument constructor sets only
 * states, resultdese and play_url. Every field is a String, including priviewTime, which Pull sets
 * to "0" when its element is empty.
 */
package com.brivirel;

public class FilemInfo {


	private String resultdese, play_url;
	private String states;
	private String priviewTime;

	private String priview;


	private String adinfo;


	private String orderId;


	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getAdinfo() {
		return adinfo;
	}
	public void setAdinfo(String adinfo) {
		this.adinfo = adinfo;
	}
	public String getPriview() {
		return priview;
	}
	public void setPriview(String priview) {
		this.priview = priview;
	}
	public String getPriviewTime() {
		return priviewTime;
	}
	public void setPriviewTime(String priviewTime) {
		this.priviewTime = priviewTime;
	}
	/**
	 * orderId, adinfo, priview and priviewTime stay null here until their setters are called.
	 */
	public FilemInfo(String states,  String resultdese,String play_url) {

		this.states = states;
		this.resultdese = resultdese;
		this.play_url = play_url;
		
	}
	/**
	 * Fields not set afterwards stay null, so a tag absent from the parsed XML shows up as null.
	 */
	public FilemInfo() {
	}
	public String getStates() {
		return states;
	}
	public void setStates(String states) {
		this.states = states;
	}

	public String getResultdese() {
		return resultdese;
	}
	public void setResultdese(String resultdese) {
		this.resultdese = resultdese;
	}
	public String getPlay_url() {
		return play_url;
	}
	public void setPlay_url(String play_url) {
		this.play_url = play_url;
	}

}
