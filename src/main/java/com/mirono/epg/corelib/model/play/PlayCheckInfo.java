package com.mirono.epg.corelib.model.play;

/**
 * The free-time check's answer for a film: status, whether it was viewed, the end time of
 * its free time, whether it is ordered and under which product (pid).
 */
public class PlayCheckInfo {
	private String status;
	private String viewed;
	private String endtime;
	private String order;
	private String pid;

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
}
