/*
 * Holds twenty-three feature entries as plain strings, one field per feature, each read and
 * written through its own getter and setter. Nothing here parses, checks or derives a value, and
 * no field depends on another.
 */
package com.mirono.epg.corelib.model.auth;

public class UrlList {

	/**
	 * Every field starts null, so any getter returns null for an entry that was never set; callers
	 * must test for null before using a value.
	 */
	private String payList;
	private String recommend;
	private String union;
	private String topic;
	private String rankFilm;
	private String rankTeleplay;
	private String message;
	private String related;
	private String searchAll;
	private String uiHint;
	private String account;
	private String product;
	private String transScreen;
	/**
	 * searchAll and searchChannel are separate fields; setting one never fills the other.
	 */
	private String searchChannel;
	/**
	 * loginAuth, playAuth and the two agreement entries are kept like the rest: no field here gets
	 * special handling or a default.
	 */
	private String loginAuth;
	private String upgradeCheck;
	private String topView;
	private String orderAgreement;
	private String registerAgreement;
	private String playAuth;
	private String uniPay;
	/**
	 * The two obbetia entries are independent of each other; setting one leaves the other
	 * unchanged.
	 */
	private String obbetiaRegister;
	private String obbetiaUpdateTel;

	/**
	 * Getters return exactly the stored reference. A setter given null or an empty string stores
	 * it as is, replacing any earlier value.
	 */
	public String getPayList() {
		return payList;
	}

	public void setPayList(String payList) {
		this.payList = payList;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public String getUnion() {
		return union;
	}

	public void setUnion(String union) {
		this.union = union;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getRankFilm() {
		return rankFilm;
	}

	public void setRankFilm(String rankFilm) {
		this.rankFilm = rankFilm;
	}

	public String getRankTeleplay() {
		return rankTeleplay;
	}

	public void setRankTeleplay(String rankTeleplay) {
		this.rankTeleplay = rankTeleplay;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getRelated() {
		return related;
	}

	public void setRelated(String related) {
		this.related = related;
	}

	public String getSearchAll() {
		return searchAll;
	}

	public void setSearchAll(String searchAll) {
		this.searchAll = searchAll;
	}

	public String getUiHint() {
		return uiHint;
	}

	public void setUiHint(String uiHint) {
		this.uiHint = uiHint;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getTransScreen() {
		return transScreen;
	}

	public void setTransScreen(String transScreen) {
		this.transScreen = transScreen;
	}

	public String getSearchChannel() {
		return searchChannel;
	}

	public void setSearchChannel(String searchChannel) {
		this.searchChannel = searchChannel;
	}

	public String getLoginAuth() {
		return loginAuth;
	}

	public void setLoginAuth(String loginAuth) {
		this.loginAuth = loginAuth;
	}

	public String getUpgradeCheck() {
		return upgradeCheck;
	}

	public void setUpgradeCheck(String upgradeCheck) {
		this.upgradeCheck = upgradeCheck;
	}

	public String getTopView() {
		return topView;
	}

	public void setTopView(String topView) {
		this.topView = topView;
	}

	public String getOrderAgreement() {
		return orderAgreement;
	}

	public void setOrderAgreement(String orderAgreement) {
		this.orderAgreement = orderAgreement;
	}

	public String getRegisterAgreement() {
		return registerAgreement;
	}

	public void setRegisterAgreement(String registerAgreement) {
		this.registerAgreement = registerAgreement;
	}

	public String getPlayAuth() {
		return playAuth;
	}

	public void setPlayAuth(String playAuth) {
		this.playAuth = playAuth;
	}

	public String getUniPay() {
		return uniPay;
	}

	/**
	 * uniPay is stored apart from payList; neither setter touches the other.
	 */
	public void setUniPay(String uniPay) {
		this.uniPay = uniPay;
	}

	public String getObbetiaRegister() {
		return obbetiaRegister;
	}

	public void setObbetiaRegister(String obbetiaRegister) {
		this.obbetiaRegister = obbetiaRegister;
	}

	public String getObbetiaUpdateTel() {
		return obbetiaUpdateTel;
	}

	/**
	 * Like every setter here, a later call simply overwrites the earlier value, with no merge or
	 * history.
	 */
	public void setObbetiaUpdateTel(String obbetiaUpdateTel) {
		this.obbetiaUpdateTel = obbetiaUpdateTel;
	}
}
