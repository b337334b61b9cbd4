/*
 * Plain holder for the result of a play-authorization request. Every field is a String with a
 * getter and setter and no checks, so a field stays null until it is set.
 * BasePlayManager.getAuthPlayUrl returns one of these filled in by AdParser, or null when the
 * request fails.
 */
package com.mirono.epg.corelib.model.play;

public class Ad {
	private String pid;
	private String adxml;

	/**
	 * Both result fields hold raw reply text, and nothing in this class interprets their values.
	 */
	private String status;
	private String resultdesc;

	private String priview;
	private String priviewTime;
	
	private String delayDeduct;
	
	public String getDelayDeduct() {
		return delayDeduct;
	}

	public void setDelayDeduct(String delayDeduct) {
		this.delayDeduct = delayDeduct;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getAdxml() {
		return adxml;
	}

	public void setAdxml(String adxml) {
		this.adxml = adxml;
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

}
