/*
 * Holds one order's values, all as strings except child_id and isPreview; the sixteen-argument
 * constructor sets every field, and tel is the only one with a setter, so the rest are fixed once
 * the object is built.
 */
package com.mirono.lib.data;

/**
 * A film (or package) the caller asked to buy or play, as passed in the start intent.
 */
public class Order {
	private String mid;
	private String sid;
	private String fid;
	private String pid;
	private String price;
	private String playtype;
	private String downloadUrl;
	private String tel;
	private String title;
	private String id;
	private String is3D;
	/**
	 * The one int field, so its getter returns 0 rather than null when unset.
	 */
	private int child_id;
	private String cdntype;
	private String epgid;
	private String cpid;
	/**
	 * Read through isPreview(), not getIsPreview(), while the String is3D is read through
	 * getIs3D().
	 */
	private boolean isPreview;

	/**
	 * Leaves every String null, child_id 0 and isPreview false; afterwards only tel can be filled
	 * in.
	 */
	public Order() {
	}

	public Order(String mid, String sid, String fid, String pid, String price, String playtype, String downloadUrl, String tel, String title, String id, String is3D, int child_id,
			String cdntype, String epgid, String cpid, boolean isPreview) {
		this.mid = mid;
		this.sid = sid;
		this.fid = fid;
		this.pid = pid;
		this.price = price;
		this.playtype = playtype;
		this.downloadUrl = downloadUrl;
		this.tel = tel;
		this.title = title;
		this.id = id;
		this.is3D = is3D;
		this.child_id = child_id;
		this.cdntype = cdntype;
		this.epgid = epgid;
		this.cpid = cpid;
		this.isPreview = isPreview;
	}

	public String getMid() {
		return mid;
	}

	public String getSid() {
		return sid;
	}

	public String getFid() {
		return fid;
	}

	public String getPid() {
		return pid;
	}

	public String getPrice() {
		return price;
	}

	public String getPlaytype() {
		return playtype;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTitle() {
		return title;
	}

	public String getId() {
		return id;
	}

	public String getIs3D() {
		return is3D;
	}

	public int getChild_id() {
		return child_id;
	}

	public String getCdntype() {
		return cdntype;
	}

	public String getEpgid() {
		return epgid;
	}

	public String getCpid() {
		return cpid;
	}

	public boolean isPreview() {
		return isPreview;
	}
}
