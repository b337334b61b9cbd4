/*
 * Builds request URLs for account, ordering, recharge, messaging and user-profile operations,
 * sends each through NetUtil.connectServer, and hands the response body to a matching parser. Base
 * addresses come from the UrlList held by AuthManager, and the user id for profile calls comes
 * from its current User, so AuthManager must have both loaded before these methods give useful
 * results. Account calls share getCommonUrl, which appends a response format, a timestamp and a
 * generated sequence number. Profile calls share getUserManageUrl, which is the login address cut
 * at its query string. A failed connection yields null for parsed results and an empty string for
 * agreement text.
 */
package com.mirono.epg.corelib.model.account;

import com.mirono.epg.corelib.model.auth.AuthManager;
import com.mirono.epg.corelib.model.auth.UrlList;
import com.mirono.epg.corelib.model.auth.User;
import com.mirono.epg.corelib.model.utils.LogUtil;
import com.mirono.tvutils.DateUtil;
import com.mirono.tvutils.NetUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;

/**
 * One shared instance, created when the class loads; it has no instance fields, so every method
 * reads its addresses and user fresh from AuthManager on each call.
 */
public class AccountManager {
	public static final String SP_NAME = "localInfo";

	/**
	 * Private so that the static field below holds the only instance.
	 */
	private AccountManager() {
	}

	/**
	 * 获取类实例
	 * 
	 * @return 类实例
	 */
	public static AccountManager GetInstance() {
		// Returns the same object on every call; the static initializer has run before any static
		// method executes, so this is never null.
		return instance;
	}

	/**
	 * Created eagerly when the class loads, so no lazy creation or locking is involved.
	 */
	private static AccountManager instance = new AccountManager();

	/**
	 * 获取影片产品
	 * @param mid
	 * @param sid
	 * @param fid
	 * @param mtype
	 * @return
	 */
	public List<Product> getFilmProduct(String mid, String sid, String fid,
			String mtype) {
		// Stays null unless the connection succeeds, so callers must handle a null list as well as
		// whatever the parser yields for an empty response.
		List<Product> lst = null;
		StringBuffer sb = new StringBuffer();
		String url = getFilmProductUrl(mid, sid, fid, mtype);
		// connectServer fills sb with the response body and reports success as a boolean; the body
		// is read only when it returns true.
		boolean conn = NetUtil.connectServer(url, sb);
		if (conn) {
			String result = sb.toString();
			ProductParser pparser = new ProductParser(result);
			// parser() must run before getList(), which returns what parsing collected; every
			// fetch method below follows this same order.
			pparser.parser();
			lst = pparser.getList();
		}
		return lst;
	}

	/**
	 * 获取用户可订产品
	 * 
	 * @return
	 */
	public List<Product> getUserProduct() {
		List<Product> lst = null;
		StringBuffer sb = new StringBuffer();
		String url = getUserProductUrl();
		
		boolean conn = NetUtil.connectServer(url, sb);
		if (conn) {
			String result = sb.toString();
			ProductParser pparser = new ProductParser(result);
			pparser.parser();
			lst = pparser.getList();
		}
		return lst;
	}

	/**
	 * 订购
	 * @param product 产品
	 * @return
	 */
	public OrderResult order(Product product) {
		// Ordering and cancelling share execOrder and differ only in the action type and fields
		// put into the URL.
		String url = getOrderUrl(product);
		return execOrder(url);
	}

	/**
	 * 取消订购
	 * @param product 产品
	 * @return
	 */
	public OrderResult cancelOrder(Product product) {
		String url = getCancelOrderUrl(product);
		return execOrder(url);
	}

	/**
	 * 从服务器获取信息
	 * @return
	 */
	public MessageInfoResult getMessageInfo(){
		MessageInfoResult result = null;
		StringBuffer sb=new StringBuffer();
		// Uses the message address from the UrlList as it is, without the common account
		// parameters.
		String url=AuthManager.GetInstance().getUrlList().getMessage();
		LogUtil.d("getMessageInfo--------->"+url);
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			MessageInfoResultParser parser=new MessageInfoResultParser(xml);
			parser.parser();
			result=parser.getResult();
		}
		return result;
	}
	
	/**
	 * 增量获取消息
	 * @param lastid
	 * @return
	 */
	public MessageInfoResult getUnReadMessage(String lastid){
		MessageInfoResult result = null;
		StringBuffer sb=new StringBuffer();
		// lastid is joined with '&', so the message address must already contain a '?' query
		// string; the value goes in unencoded.
		String url= AuthManager.GetInstance().getUrlList().getMessage()+"&lastid="+lastid;
		LogUtil.d("getUnReadMessageCount--------->"+url);
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			MessageInfoResultParser parser=new MessageInfoResultParser(xml);
			parser.parser();
			result=parser.getResult();
		}
		return result;
	}

	
	/**
	 * 发现用户终端
	 * @return
	 */
	public AccountUserResult getAccountUser(){
		AccountUserResult result = null;
		StringBuffer sb=new StringBuffer();
		String url=getAccountUserUrl();
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			AccountUserParser parser=new AccountUserParser(xml);
			parser.parser();
			result=parser.getResult();
		}
		return result;
	}
	
	
	/**
	 * 修改相关信息
	 * @param oldpassword 
	 * @param newpassword 
	 * @param mobile 
	 * @return
	 */
	public ChangeResult changeInfo(String oldpassword, String newpassword, String mobile){
		try {
			// Only the two passwords are URL-encoded; mobile is inserted as given. UTF-8 is always
			// supported in Java, so the catch branch does not run in practice.
			oldpassword = URLEncoder.encode(oldpassword,"UTF-8");
			newpassword = URLEncoder.encode(newpassword,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		ChangeResult result=null;
		StringBuffer sb=new StringBuffer();
		String url=getChangeInfo(oldpassword, newpassword, mobile);
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			ChangeResultParser parser=new ChangeResultParser(xml);
			parser.parser();
			result=parser.getResult();
		}
		return result;
	}

	/**
	 * 充值
	 * @param uid
	 * @param cardno
	 * @return
	 */
	public RechargeResult recharge(String uid, String cardno) {
		RechargeResult result=null;
		StringBuffer sb=new StringBuffer();
		String url=getRechargeUrl(uid, cardno);
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			RechargeResultParser parser=new RechargeResultParser(xml);
			parser.parser();
			result=parser.getResult();
		}
		return result;
	}
	
	/**
	 * 获取订购信息 
	 * @return
	 */
	public OrderListInfo getOrderInfo() {
		OrderListInfo result=null;
		StringBuffer sb=new StringBuffer();
		// The list URL asks for page 1 with a page size of 10000, so the whole history arrives in
		// one response.
		String url=getOrderListUrl();
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			OrderListInfoParser parser=new OrderListInfoParser(xml);
			parser.parser();
			result=parser.getOrderListInfo();
		}
		return result;
	}

	/**
	 * 获取充值信息
	 * @return
	 */
	public RechargeListInfo getRechargeInfo() {
		RechargeListInfo result=null;
		StringBuffer sb=new StringBuffer();
		String url=getRechargeListUrl();
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			RechargeListInfoParser parser=new RechargeListInfoParser(xml);
			parser.parser();
			result=parser.getRechargeListInfo();
		}
		return result;
	}
	
	/**
	 * 获取消费信息
	 * @return
	 */
	public ConsumeListInfo getConsumeInfo() {
		ConsumeListInfo result=null;
		StringBuffer sb=new StringBuffer();
		String url=getConsumeListUrl();
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			ConsumeListInfoParser parser=new ConsumeListInfoParser(xml);
			parser.parser();
			result=parser.getConsumeListInfo();
		}
		return result;
	}
	
	/**
	 * 获取验证码
	 * @param phonenumber
	 * @return
	 */
	public LoginResult getAuthCode(String phonenumber){
		LoginResult result=null;
		StringBuffer sb=new StringBuffer();
		// The phone number is placed into the URL without encoding.
		String url=getAuthCodeUrl(phonenumber);
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			LoginResultParser parser=new LoginResultParser(xml);
			parser.parser();
			result=parser.getLoginResult();
		}
		return result;
	}
	
	/**
	 * 验证是否绑定
	 * @return
	 */
	public LoginResult getIsBindAccount(){
		LoginResult result=null;
		StringBuffer sb=new StringBuffer();
		String url=getIsBindUrl();
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			LoginResultParser parser=new LoginResultParser(xml);
			parser.parser();
			result=parser.getLoginResult();
		}
		return result;
	}
	
	/**
	 * 完善信息
	 * @param account
	 * @param email
	 * @param mobile
	 * @param password
	 * @param authcode
	 * @return
	 */
	public LoginResult registerAccount(String account,String email,String mobile,String password,String authcode){
		try {
			// Only account, email and password are escaped; mobile and authcode go into the bind
			// URL as given.
			account =  URLEncoder.encode(account,"UTF-8");
			email =  URLEncoder.encode(email,"UTF-8");
			password =  URLEncoder.encode(password,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LoginResult result=null;
		StringBuffer sb=new StringBuffer();
		String url=getRegisterUrl(account,email,mobile,password,authcode);
		// Only a marker is logged here, not the URL, which carries the encoded password.
		LogUtil.d("registerAccount --------->");
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			LoginResultParser parser=new LoginResultParser(xml);
			parser.parser();
			result=parser.getLoginResult();
		}
		return result;
	}
	
	/**
	 * 获取用户信息
	 * @return
	 */
	public AccountUserResult getUserInfo(){
		AccountUserResult result=null;
		StringBuffer sb=new StringBuffer();
		String url=getUserUrl();
		LogUtil.d("getUserInfo --------->"+url);
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			AccountUserParser parser=new AccountUserParser(xml);
			parser.parser();
			result=parser.getResult();
		}
		return result;
	}
	
	/**
	 * 修改密码
	 * @param password
	 * @return
	 */
	public LoginResult modifyPwd(String password){
		try {
			// The new password is escaped before it is put into the query string; the log call
			// below likewise omits the URL.
			password =  URLEncoder.encode(password,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LoginResult result=null;
		StringBuffer sb=new StringBuffer();
		String url=getModifyPwdUrl(password);
		LogUtil.d("modifyPwd --------->");
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			LoginResultParser parser=new LoginResultParser(xml);
			parser.parser();
			result=parser.getLoginResult();
		}
		return result;
	}
	
	/**
	 * 修改账号
	 * @param account
	 * @return
	 */
	public LoginResult modifyAccount(String account){
		try {
			account =  URLEncoder.encode(account,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LoginResult result=null;
		StringBuffer sb=new StringBuffer();
		String url=getModifyAccountUrl(account);
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			LoginResultParser parser=new LoginResultParser(xml);
			parser.parser();
			result=parser.getLoginResult();
		}
		return result;
	}
	
	/**
	 * 修改邮箱
	 * @param email
	 * @return
	 */
	public LoginResult modifyEmail(String email){
		try {
			email =  URLEncoder.encode(email,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LoginResult result=null;
		StringBuffer sb=new StringBuffer();
		String url=getModifyEmailUrl(email);
		// The logged URL contains the encoded email and the user id.
		LogUtil.d("modifyEmail --------->"+url);
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			LoginResultParser parser=new LoginResultParser(xml);
			parser.parser();
			result=parser.getLoginResult();
		}
		return result;
	}
	
	/**
	 * 修改电话
	 * @param mobile
	 * @param authcode
	 * @return
	 */
	public LoginResult modifyMobile(String mobile,String authcode){
		// This two-argument overload updates only the mobile number, checked by an auth code; the
		// three-argument overload below goes to the user-info endpoint instead.
		LoginResult result=null;
		StringBuffer sb=new StringBuffer();
		String url=getModifyMobileUrl(mobile, authcode);
		LogUtil.d("modifyMobile --------->"+url);
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			LoginResultParser parser=new LoginResultParser(xml);
			parser.parser();
			result=parser.getLoginResult();
		}
		return result;
	}
	
	/**
	 * 修改用户信息
	 * @param account
	 * @param email
	 * @param mobile
	 * @return
	 */
	public LoginResult modifyMobile(String account,String email,String mobile){
		// account and email are escaped, and mobile is sent as given.
		try {
			account =  URLEncoder.encode(account,"UTF-8");
			email =  URLEncoder.encode(email,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LoginResult result=null;
		StringBuffer sb=new StringBuffer();
		String url=getModifyMobileUrl(account,email, mobile);
		LogUtil.d("modifyMobile --------->"+url);
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			LoginResultParser parser=new LoginResultParser(xml);
			parser.parser();
			result=parser.getLoginResult();
		}
		return result;
	}
	
	/**
	 * 通用执行订购逻辑
	 * @param request
	 * @return
	 */
	private OrderResult execOrder(String request) {
		// Shared by order and cancelOrder; it returns null when the connection fails, and
		// otherwise whatever OrderResultParser extracted.
		OrderResult result = null;
		StringBuffer sb = new StringBuffer();
		boolean conn = NetUtil.connectServer(request, sb);
		if (conn) {
			String xml = sb.toString();
			OrderResultParser parser = new OrderResultParser(xml);
			parser.parser();
			result = parser.getOrderInfo();
		}
		return result;
	}
	
	/**
	 * 获得通用
	 * @return
	 */
	private String getCommonUrl() {
		// Returns null when AuthManager has no UrlList yet. Otherwise it adds the xml response
		// format, the current DateUtil timestamp and a new sequence number on every call.
		String url=null;
		UrlList urllst = AuthManager.GetInstance().getUrlList();
		if(urllst != null){
			// The account address must already hold a query string, since the added parameters
			// start with '&'.
			url = urllst.getAccount();
			url += "&responseformat=xml&datetime=" + DateUtil.getDateTime()
					+ "&sequenceno=" + getSequenceNo();
			LogUtil.d("getCommonUrl--------->" + url);
		}
		return url;
	}
	
	/**
	 * 获得统一支付地址
	 * @return
	 */
	private String getUniPayUrl() {
		// Returns the unified-pay address unchanged, or null when no UrlList is loaded.
		String url=null;
		UrlList urllst = AuthManager.GetInstance().getUrlList();
		if(urllst != null){
			url = urllst.getUniPay();
			LogUtil.d("getUniPayUrl--------->" + url);
		}
		return url;
	}
	
	/**
	 * 获得电子支付地址
	 * @param mid
	 * @param sid
	 * @param fid
	 * @param price
	 * @param title
	 * @return
	 */
	public String getMobilePayUrl(String mid, String sid, String fid,String price,String title) {
		// Only the title is escaped; mid, sid and fid are inserted as given. The method returns
		// null when no unified-pay address is available.
		try {
			title = URLEncoder.encode(title,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String retUrl=null;
		if(this.getUniPayUrl() != null){
			String url=this.getUniPayUrl();
			// Order type, order source, pid, ip and version are fixed literals; only the film ids,
			// title and timestamp vary between calls.
			retUrl=url+"&action=orderinfo&ordertype=5&orderfrom=16&mid="+mid+"&sid="+sid+"&fid="+fid+"&pid=600304&title="+ title +"&responseformat=xml&Datetime=" + DateUtil.getDateTime() +"&ip=127.0.0.1&version=v1.0";
		   LogUtil.d("getMobilePayUrl--------->"+retUrl);
		}
		return retUrl;
	}
	
	
	
	/**
	 * 修改密码Url
	 * @param password
	 * @return
	 */
	private String getModifyPwdUrl(String password){
		// With no current user, uid stays null, and string concatenation writes the text null into
		// the query; every uid-based URL builder below does the same.
		User user= AuthManager.GetInstance().getUser();
		String uid=null;
		if(user != null){
			uid=user.getUid();
		}
		// Starts from getUserManageUrl, then adds the endpoint path, the user id, the value and a
		// fixed token parameter.
		return this.getUserManageUrl()+"people/user/updateUidPassword.htm?uid="+uid+"&password="+password+"&token=FREECHECK";
	}
	/**
	 * 修改电话
	 * @param mobile
	 * @param authcode
	 * @return
	 */
	private String getModifyMobileUrl(String mobile, String authcode){
		User user= AuthManager.GetInstance().getUser();
		String uid=null;
		if(user != null){
			uid=user.getUid();
		}
		// Sends mobile and authcode unencoded, together with the current user id.
		return this.getUserManageUrl()+"people/user/updateMobile.htm?uid="+uid+"&mobile="+mobile +"&authCode="+authcode+"&token=FREECHECK";
	}
	
	/**
	 * 修改用户信息
	 * @param account
	 * @param email
	 * @param mobile
	 * @return
	 */
	private String getModifyMobileUrl(String account,String email,String mobile){
		User user = AuthManager.GetInstance().getUser();
		String uid = null;
		if(user != null){
			uid = user.getUid();
		}
		// Targets the user-info endpoint with account, email, uid and mobile in one request.
		return this.getUserManageUrl() + "people/user/updateUserInfo.htm?"+
				"account=" + account + 
				"&email=" + email + 
				"&uid=" + uid + 
				"&mobile=" + mobile +
				"&token=FREECHECK";
		
	}

	
	/**
	 * 修改账号
	 * @param account
	 * @return
	 */
	private String getModifyAccountUrl(String account){
		User user= AuthManager.GetInstance().getUser();
		String uid=null;
		if(user != null){
			uid=user.getUid();
		}
		return this.getUserManageUrl()+"people/user/updateAccount.htm?uid="+uid+"&account="+account+"&token=FREECHECK";
	}
	
	/**
	 * 修改email
	 * @param email
	 * @return
	 */
	private String getModifyEmailUrl(String email){
		User user= AuthManager.GetInstance().getUser();
		String uid=null;
		if(user != null){
			uid=user.getUid();
		}
		return this.getUserManageUrl()+"people/user/updateEmail.htm?uid="+uid+"&email="+email+"&token=FREECHECK";
	}
	
	/**
	 * 获取用户信息地址
	 * @return
	 */
	private String getUserUrl(){
		User user= AuthManager.GetInstance().getUser();
		String uid=null;
		if(user != null){
			uid=user.getUid();
		}
		// Needs only the user id, which identifies whose profile is returned.
		return this.getUserManageUrl()+"people/user/getUserByUid.htm?uid="+uid+"&token=FREECHECK";
	}
	
	/**
	 * 获取验证码URL
	 * @return
	 */
	private String getAuthCodeUrl(String phonenumber){
		// Needs no user id; the phone number alone is sent to request a code.
		return this.getUserManageUrl()+"people/user/getAuthCode.htm?mobile="+phonenumber+"&token=FREECHECK";
	}
	
	/**
	 * 注册URL
	 * @return
	 */
	private String getRegisterUrl(String account,String email,String mobile,String password,String authcode){
		User user= AuthManager.GetInstance().getUser();
		String uid=null;
		if(user != null){
			uid=user.getUid();
		}
		// Sends every profile field, password and auth code in one bind request for the current
		// user id.
		return this.getUserManageUrl()+"people/user/bindInfo.htm?uid="+uid+"&account="+
		account+"&email="+email+"&mobile="+mobile+"&password="+password+"&authCode="+authcode+"&token=FREECHECK";
	}
	
	
	/**
	 * 是否绑定账号URL
	 * @return
	 */
	private String getIsBindUrl(){
		User user= AuthManager.GetInstance().getUser();
		String uid=null;
		if(user != null){
			uid=user.getUid();
		}
		// Sends only the user id to ask whether an account is bound to it.
		return this.getUserManageUrl()+"people/user/isBindAccount.htm?uid="+uid+"&token=FREECHECK";
	}
	
	/**
	 * 用户管理URL（登录认证地址去掉参数部分）
	 * @return
	 */
	private String getUserManageUrl() {
		// Returns null when no UrlList is loaded; otherwise the login-auth address without its
		// query part.
		String url=null;
		UrlList urllst = AuthManager.GetInstance().getUrlList();
		if(urllst != null){
			url=urllst.getLoginAuth();
			// Keeps everything before the first '?', so a/b/?x=1 becomes a/b/; an address with no
			// '?' makes indexOf return -1, and substring then throws
			// StringIndexOutOfBoundsException.
			url =url.substring(0, url.indexOf("?"));
		}
		return url;
	}
	
	/**
	 * 获取影片产品url
	 * @param mid
	 * @param sid
	 * @param fid
	 * @param mtype
	 * @return
	 */
	private String getFilmProductUrl(String mid, String sid, String fid,
			String mtype) {
		// Adds the product action, the film's three ids and the media type to the common account
		// parameters.
		String url = getCommonUrl() + "&action=product&mid=" + mid + "&sid="
				+ sid + "&fid=" + fid + "&mtype=" + mtype;
		LogUtil.d("getFilmProductUrl--------->" + url);
		return url;
	}

	/**
	 * 获取可用产品列表url
	 * 
	 * @return
	 */
	private String getUserProductUrl() {
		// Needs no arguments beyond the common parameters; the server identifies the user from
		// them.
		String url = getCommonUrl() + "&action=userproduct";
		LogUtil.d("getUserProductUrl--------->" + url);
		return url;
	}
	

	/**
	 * 修改信息链接
	 * @param oldpassword 
	 * @param newpassword 
	 * @param mobile 
	 * @return
	 */
	private String getChangeInfo(String oldpassword, String newpassword, String mobile){
		// actiontype 3 carries the encoded old and new passwords and the raw mobile.
		String url=getCommonUrl() + "&actiontype=3" + "&oldpassword=" + oldpassword
				+ "&newpassword=" + newpassword + "&mobile=" + mobile;
		LogUtil.d("getChangeInfo--------->" + url);
		return url;
	}
	
	/**
	 * 订购地址
	 * @return
	 */
	private String getOrderUrl(Product product) {
		// Ordering sends the product's pid, its type as feetype, and its start time.
		String url = getCommonUrl() + "&actiontype=4" + "&pid="
				+ product.getPid() + "&feetype=" + product.getPtype()
				+ "&starttime=" + product.getStartTime();
		LogUtil.d("getOrderUrl--------->" + url);
		return url;
	}
	
	/**
	 * 取消订购地址
	 * @return
	 */
	private String getCancelOrderUrl(Product product) {
		// Cancelling uses actiontype 5 and sends pid and feetype, but no start time.
		String url = getCommonUrl() + "&actiontype=5" + "&pid="
				+ product.getPid() + "&feetype=" + product.getPtype();
		LogUtil.d("getCancelOrderUrl--------->" + url);
		return url;
	}
	
	/**
	 * 充值
	 * @param uid
	 * @param cardno
	 * @return
	 */
	private String getRechargeUrl(String uid, String cardno) {
		// Unlike the profile calls, uid is passed in by the caller rather than read from
		// AuthManager's user.
		String url = getCommonUrl() + "&actiontype=2&uid=" + uid + "&cardno="
				+ cardno + "&orderfrom=14";
		LogUtil.d("getRechargeUrl--------->" + url);
		return url;
	}
	
	/**
	 * 查询账号下的终端
	 * @return
	 */
	private String getAccountUserUrl(){
		// Uses the queryterminal action with a fixed version value.
		String url=getCommonUrl() + "&action=queryterminal&version=v1.0";
		LogUtil.d("getRechargeUrl--------->" + url);
		return url;
	}
	
	/**
	 * 订购列表地址 -1
	 * @return
	 */
	private String getOrderListUrl(){
		// Differs from the recharge list URL only by nodetype, 1 here and 2 there; both request
		// page 1 with 10000 rows.
		String url = getCommonUrl() + "&actiontype=1&nodetype=1&p=1&psize=10000";
		LogUtil.d("getOrderListUrl--------->" + url);
		return url;
	}
	
	/**
	 * 充值列表地址 -2
	 * @return
	 */
	private String getRechargeListUrl(){
		String url = getCommonUrl() + "&actiontype=1&nodetype=2&p=1&psize=10000";
		LogUtil.d("getRechargeListUrl--------->" + url);
		return url;
	}
	
	/**
	 * 消费地址 -6
	 * @return
	 */
	private String getConsumeListUrl(){
		// Uses actiontype 6 with no nodetype, and the same single large page.
		String url = getCommonUrl() + "&actiontype=6&p=1&psize=10000";
		LogUtil.d("getConsumeListUrl--------->" + url);
		return url;
	}
	
	/**
	 * 获取订购协议内容
	 * @return
	 */
	public String getOrderAgreementContent(){
		StringBuffer sb= new StringBuffer();
		// Starts as an empty string, so a failed connection returns "" rather than null.
		String content = "";
		String url = getOrderAgreementUrl();
		LogUtil.d("getOrderAgreementContent--------->" + url);
		boolean conn = NetUtil.connectServer(url , sb);
		if(conn){
			content = sb.toString();
			// Turns each <br /> with at least one whitespace character before the slash into a
			// newline; line1<br />line2 becomes two lines, while <br/> with no space does not
			// match and stays.
			content = content.replaceAll("<br\\s+/>", "\n");
		}
		return content;
	}
	
	private String getOrderAgreementUrl(){
		// Returns the agreement address as stored, with no common parameters added.
		return AuthManager.GetInstance().getUrlList().getOrderAgreement();
	}
	
	/**
	 * 获取注册协议内容
	 * @return
	 */
	public String getRegisterAgreementContent(){
		StringBuffer sb= new StringBuffer();
		String content = "";
		String url = getRegisterAgreementUrl();
		LogUtil.d("getRegisterAgreementContent--------->" + url);
		boolean conn = NetUtil.connectServer(url , sb);
		if(conn){
			content = sb.toString();
			// Applies the same <br /> to newline conversion as the order agreement text.
			content = content.replaceAll("<br\\s+/>", "\n");
		}
		return content;
	}
	
	private String getRegisterAgreementUrl(){
		return AuthManager.GetInstance().getUrlList().getRegisterAgreement();
	}

	/**
	 * 充值获取订单号
	 * @return
	 */
	public GetOrderResult getOrderNo(int price){
		GetOrderResult result=null;
		StringBuffer sb=new StringBuffer();
		// Uses the product address with format and timestamp but no sequence number; ordertype 0
		// and orderfrom 13 are fixed, and price is appended as a plain int.
		String url=getProductUrl()+"&action=orderinfo&ordertype=0&orderfrom=13&price="+price;
		LogUtil.d("getOrderNo--------->"+url);
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			// Logs the raw response body before parsing.
			LogUtil.d("getOrderNo-----httpMessage---->" + xml);
			GetOrderResultParser parser=new GetOrderResultParser(xml);
			parser.parser();
			result=parser.getOrderResult();
		}
		return result;
	}
	
	/**
	 * 充值获取二维码订单号
	 * @param price
	 * @param mid
	 * @param fid
	 * @param sid
	 * @param title
	 * @return
	 */
	public GetOrderResult getOrderNo(int price,String mid,String fid,String sid,String title){
		try {
			// Only the title is escaped; mid, sid and fid go in as given.
			title = URLEncoder.encode(title,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		GetOrderResult result=null;
		StringBuffer sb=new StringBuffer();
		// Uses ordertype 5 and orderfrom 16, the same values as getMobilePayUrl, but on the
		// product address, with price included.
		String url=getProductUrl()+"&action=orderinfo&ordertype=5&orderfrom=16&price="+price+"&mid="+mid+"&sid="+sid+"&fid="+fid+"&title="+title;
		LogUtil.d("getOrderNo QR --------->"+url);
		boolean conn = NetUtil.connectServer(url,sb);
		if (conn) {
			String xml=sb.toString();
			LogUtil.d("getOrderNo QR-----httpMessage---->" + xml);
			GetOrderResultParser parser=new GetOrderResultParser(xml);
			parser.parser();
			result=parser.getOrderResult();
		}
		return result;
	}
	
	private String getProductUrl(){
		// The product address must already hold a query string, since the parameters start with
		// '&'.
		return AuthManager.GetInstance().getUrlList().getProduct()+"&responseformat=xml&datetime=" + DateUtil.getDateTime() ;
	}
	/**
	 * 生成软件流水号："10000101_" 加年、时、分、秒、毫秒
	 * @return
	 */
	private String getSequenceNo(){
		// Reads the clock once, so every field below comes from the same instant.
		long time=System.currentTimeMillis();
		Calendar mCalendar = Calendar.getInstance();  
		mCalendar.setTimeInMillis(time);

		int mYear = mCalendar.get(Calendar.YEAR);
		int mHour = mCalendar.get(Calendar.HOUR_OF_DAY);
		int mMinutes = mCalendar.get(Calendar.MINUTE);
		int mSeconds = mCalendar.get(Calendar.SECOND);
		int mMiliSeconds = mCalendar.get(Calendar.MILLISECOND);
		// %4d pads the year to four characters with spaces, %02d pads hour, minute and second to
		// two digits, and %07d pads milliseconds to seven. At 09:05:07.042 the part after the year
		// is 090507 followed by 0000042. Month and day are not included.
		return String.format("%s_%4d%02d%02d%02d%07d","10000101",mYear,mHour,mMinutes,mSeconds,mMiliSeconds);
	}

}
