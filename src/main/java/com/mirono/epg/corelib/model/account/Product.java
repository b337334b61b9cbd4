/*
 * Holds one billing product as read from the attributes of a FilmProduct XML element by
 * ProductParser. Every value is kept as the raw attribute text, and a field stays null when its
 * attribute is missing. The class checks no values and converts nothing, so any number or time
 * held here must be parsed by the caller. Getters and setters only read and write their own field.
 */
package com.mirono.epg.corelib.model.account;

public class Product {
	private String PortalId;// 平台索引号

	private String Pid;// 计费产品编号

	private String Name;// 计费产品名称

	private String ParentId;// 父产品编号

	private String UsefulLife;// 产品有效期

	private String SpId;// 服务商ID

	private String Mtype;// 媒体类型

	private String Note;// 备注信息

	private String Ptype;// 计费产品类型

	/**
	 * Stored as text exactly as received, so it must be parsed before any arithmetic and may be
	 * null when the attribute is absent.
	 */
	private String Fee;// 订购金额

	private String Mid;// 媒体ID

	private String Fid;// 分集ID

	private String Sid;// 码流ID

	private String OemType;// 平台标识

	/**
	 * Filled from the IsShare attribute and left as the raw string, with no mapping to a boolean.
	 */
	private String IsShare;

	private String StartTime;// 产品开始时间

	private String StopTime;// 产品结束时间

	/**
	 * Also plain text, so comparing it with Fee means parsing both first.
	 */
	private String CostFee;// 套餐的原价

	/**
	 * These three fields are filled from the attributes isorder, userorder and cancelorder.
	 * ProductParser matches attribute names ignoring case, so only their spelling differs from the
	 * other fields.
	 */
	private String isOrder;
	private String userOrder;
	private String cancelOrder;

	public String getIsOrder() {
		return isOrder;
	}

	public void setIsOrder(String isOrder) {
		this.isOrder = isOrder;
	}

	public String getUserOrder() {
		return userOrder;
	}

	public void setUserOrder(String userOrder) {
		this.userOrder = userOrder;
	}

	public String getCancelOrder() {
		return cancelOrder;
	}

	public void setCancelOrder(String cancelOrder) {
		this.cancelOrder = cancelOrder;
	}

	public String getPortalId() {
		return PortalId;
	}

	public void setPortalId(String portalId) {
		PortalId = portalId;
	}

	public String getPid() {
		return Pid;
	}

	public void setPid(String pid) {
		Pid = pid;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getParentId() {
		return ParentId;
	}

	public void setParentId(String parentId) {
		ParentId = parentId;
	}

	public String getUsefulLife() {
		return UsefulLife;
	}

	public void setUsefulLife(String usefulLife) {
		UsefulLife = usefulLife;
	}

	public String getSpId() {
		return SpId;
	}

	public void setSpId(String spId) {
		SpId = spId;
	}

	public String getMtype() {
		return Mtype;
	}

	public void setMtype(String mtype) {
		Mtype = mtype;
	}

	public String getNote() {
		return Note;
	}

	public void setNote(String note) {
		Note = note;
	}

	public String getPtype() {
		return Ptype;
	}

	public void setPtype(String ptype) {
		Ptype = ptype;
	}

	public String getFee() {
		return Fee;
	}

	public void setFee(String fee) {
		Fee = fee;
	}

	public String getMid() {
		return Mid;
	}

	public void setMid(String mid) {
		Mid = mid;
	}

	public String getFid() {
		return Fid;
	}

	public void setFid(String fid) {
		Fid = fid;
	}

	public String getSid() {
		return Sid;
	}

	public void setSid(String sid) {
		Sid = sid;
	}

	public String getOemType() {
		return OemType;
	}

	public void setOemType(String oemType) {
		OemType = oemType;
	}

	public String getIsShare() {
		return IsShare;
	}

	public void setIsShare(String isShare) {
		IsShare = isShare;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getStopTime() {
		return StopTime;
	}

	public void setStopTime(String stopTime) {
		StopTime = stopTime;
	}

	public String getCostFee() {
		return CostFee;
	}

	public void setCostFee(String costFee) {
		CostFee = costFee;
	}

}
