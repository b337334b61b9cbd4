/*
 * Authorizes and resolves playback for media items against a local auth service and a local proxy,
 * both started through StandardAuth. checkCanBePlay parses an item's JSON descriptor, stores its
 * ids and chosen product in instance fields, asks the auth service for view, price and order
 * status, and may open a purchase or order screen. getPlayUrl and getPrePlayUrl build a play-auth
 * request from those stored fields, so they depend on checkCanBePlay having run first for the same
 * item. A background timer polls the proxy for its process id every five seconds and restarts the
 * proxy when the id is not positive. It is guarded by syncObj and isProxyStarted, and exit stops
 * both the timer and the proxy.
 */
package com.elraro.media.pay.plugin;

import com.mirono.epg.corelib.model.account.Product;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.obbetia.framework.skysdk.util.SkyJSONUtil;
import com.elraro.media.api.ContentUrl;
import com.elraro.media.api.MediaUIControl;
import com.mirono.lib.auth.StandardAuth;
import com.mirono.lib.view.MironoCoopLibActivity;
import com.brivirel.FilemInfo;
import com.brivirel.ParseLiveXml;
import com.brivirel.PlayCheckInfo;
import com.brivirel.PlayCheckInfoParser;
import com.brivirel.Pull;
import com.brivirel.BriviRel;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CompanyPaySys{
	/**
	 * Single shared instance created lazily by getInstance; all play state below lives here, so
	 * calls for different items overwrite each other's ids.
	 */
	private static CompanyPaySys instance = null ;
	private String mid = "" ;
	private String sid = "" ;
	private String fid = "" ;
	/**
	 * Product chosen for the current item; checkCanBePlay may reassign pid and pType several times
	 * and the last assignment wins.
	 */
	private String pid ;
	private String pType ;
	/**
	 * Product chosen by checkCanPlay for the entry being resolved in getListPlayUrl, kept apart
	 * from pid and pType so batch resolution leaves the single-item state alone.
	 */
	private String tmpPid ;
	private String tmpPtype ;
	private String downloadUrl = "" ;
	/**
	 * Base for the query, playauth and stop requests; proxyServer below is used only for the
	 * getpid health check.
	 */
	private static String authServer = "http://127.0.0.1:8080" ;
	private static  String proxyServer = "http://127.0.0.1:5656" ;
	private Context context = null ;
	private StandardAuth process = null ;
	private String toastStr = "连接优朋服务器异常,请检查网络或者重试" ;
	
	//cdn增加的信息
	private String cdntype = "";
	private String epgid = "";
	private String cpid ="";
	
	//验证进程管理
	private ScheduledThreadPoolExecutor checkProxytimer = null ;
	/**
	 * Volatile because the timer thread reads it; readToPlay and init set it after starting the
	 * proxy, and exit clears it so a pending check does not restart a proxy that is being shut
	 * down.
	 */
	private volatile boolean isProxyStarted = false ;
	/**
	 * Lock shared by exit and the timer task so a health check and the shutdown never interleave.
	 */
	private Object syncObj = new Object();
	
	public static CompanyPaySys getInstance(){
		
		// Locking on the class on every call keeps two threads from creating separate instances.
		synchronized (CompanyPaySys.class){
			if (instance == null){
				instance = new CompanyPaySys();
			}
		}
		return instance ;
	}

	/**
	 * Parses source as a MironoNode, stores its ids, CDN fields and product for later getPlayUrl
	 * calls, then runs the status query; a parse failure, a non-zero status or a missing response
	 * yields false.
	 */
	public boolean checkCanBePlay(String source,String name,String id,String is3D,boolean needShow, int child_id){
		// Makes sure auth and proxy are running before the query; each call also restarts the
		// watchdog timer.
		this.readToPlay();
		boolean flag = false ;
		MironoNode node = null ;
		try {
			node = (MironoNode) SkyJSONUtil.getInstance().parse(source, MironoNode.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(node != null){
			mid = node.mid ;
			sid = node.sid ;
			fid = node.fid ;
			cdntype = node.cdntype ;
			epgid = node.epgid ;
			cpid = node.cpid ;
			
			// The first product entry is the default, e.g. entries (p1,"2"),(p2,"0") give pid p1
			// here, which the single-purchase pass below then replaces with p2.
			if(node.productInfo != null && node.productInfo.size() > 0 ){
				pid = node.productInfo.get(0).pid ;
				pType = node.productInfo.get(0).pType ;
			}else{
				SkyLogger.i("CRuby","mirono 获取播放串 信息不全。。。。") ;
			}
			//单点
			boolean hasSingle = false ;
			// pType "0" or "100" marks an entry treated as single purchase; the first such entry
			// overrides the default and later selects the recharge screen instead of the order
			// screen.
			if(node.productInfo != null && node.productInfo.size() > 0 ){
			    for(MironoNode.productInfo p : node.productInfo){
					if( "0".equals(p.pType) || "100".equals(p.pType)){
						SkyLogger.i("CRuby","mirono has single ; pid = " +p.pid + "; pType = " + p.pType) ;
						pid = p.pid ;
						pType = p.pType ;
						hasSingle = true ;
						break ;
					}
				}
			}else{
				SkyLogger.i("CRuby","mirono 获取播放串 信息不全。。。。") ;
			}
			downloadUrl = node.downUrl ;
			Map<String, String> params = new HashMap<String, String>();
			params.put("action", "query");
			params.put("mid", mid);
			params.put("sid", sid);
			params.put("fid", fid);
			params.put("product", "1");
			String x = SkyJSONUtil.getInstance().compile(params);
			// The query parameters are compiled to JSON and wrapped in a req/data envelope passed
			// as reqinfo, asking for XML output.
			String url2 = authServer + "/query?reqinfo=<req><data>"+ x + "</data></req>&output=xml&callback=";
			SkyLogger.i("CRuby","url = " + url2) ;
			StringBuffer httpMessage = new StringBuffer();
			boolean isConnect = false ;
			// Up to ten attempts 300 ms apart, each with a 3 s connect and 5 s read timeout, so an
			// unreachable server can block the caller for roughly 10 × 8 s plus 2.7 s of pauses,
			// about 83 s.
			for(int i = 0 ; i < 10 ; i++){
				if(i > 0){try {Thread.sleep(300);} catch (InterruptedException e) {e.printStackTrace();}} 
				SkyLogger.i("CRuby","connect count = " + i) ;
				isConnect = connectServer(url2,httpMessage,3,5) ;
				if(isConnect){break ;}
			}
			if(!isConnect){
				SkyLogger.i("CRuby","连接优朋服务器异常，请检查网络是否流畅");
				MediaUIControl.showToast(toastStr);
			}
			SkyLogger.i("CRuby","isConnect = " + isConnect);
			SkyLogger.i("CRuby","result = " + httpMessage.toString()) ;
			// The branches below split on status: "0" is success, any other non-empty status is
			// turned into a message by MironoStatusCode, and a missing info or status shows the
			// generic toast.
			PlayCheckInfoParser parser = new PlayCheckInfoParser(httpMessage.toString()) ;
			parser.parser();
			PlayCheckInfo info = parser.getInfo() ;
			if(info != null && info.getStatus() != null && info.getStatus().equals("0")){//成功
			    String price = info.getPrice() ;
				// Viewed "0", price "0" and order "0" each allow playback; they are checked in
				// this order, so when several hold, the order branch's product wins.
				if(info.getViewed().equals("0")){
					if(info.productInfo.size() >0){
						pid = info.productInfo.get(0).pid ;
						pType = info.productInfo.get(0).pType ;
					}
					flag = true ;
				}
				if(info.getPrice().equals("0")){
					// For a free item the last single-purchase entry in the response's product
					// list is chosen.
					for (MironoNode.productInfo pp :info.productInfo){
						if(pp.pType .equals("0") || "100".equals(pp.pType)){
							pid = pp.pid ;
							pType = pp.pType ;
						}
					}
					flag = true ;
				}
				if(info.getOrder() .equals("0")){
					// Ordered item: the product id comes from the response and pType from the
					// matching list entry; if none matches, pType keeps its earlier value.
					pid = info.getPid() ;
					for (MironoNode.productInfo pp :info.productInfo){
						if(pid.equals(pp.pid)){
							pType = pp.pType ;
						}
					}
					flag = true ;
				}
				// Playback refused and a screen requested: a single-purchase product opens the
				// recharge screen with every stored id and the display details, otherwise a toast
				// is shown and the library's order screen opens.
				if(!flag && needShow){
					if(hasSingle){
						SkyLogger.i("CRuby","start single account") ;
						Intent intent = new Intent("com.mirono.epg.action.myvoole.comsumer.Recharge");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						if(intent != null){
							SkyLogger.i("CRuby","mid ："+mid+ ";sid : "+sid+";fid : "+fid);
							SkyLogger.i("CRuby","pType ："+pType+ ";pid : "+pid+";downloadUrl : "+downloadUrl);
							SkyLogger.i("CRuby","cdntype ："+cdntype+ ";epgid : "+epgid+";cpid : "+cpid);
							intent.putExtra("mid", mid);
							intent.putExtra("sid", sid);
							intent.putExtra("fid", fid);
							intent.putExtra("pType", pType);
							intent.putExtra("pid", pid);
							intent.putExtra("downloadUrl", downloadUrl);

							intent.putExtra("cdntype", cdntype);
							intent.putExtra("epgid", epgid);							
							intent.putExtra("cpid", cpid);
							intent.putExtra("price", price);
							intent.putExtra("name", name);
							intent.putExtra("id", id);
							intent.putExtra("is3D", is3D);
							intent.putExtra("child_id", child_id) ;
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// isPreview is false only when the response's preview flag is exactly
							// "0".
							if("0".equals(info.getPriview()))
							{
								intent.putExtra("isPreview", false);
							}
							else
							{
								intent.putExtra("isPreview", true);
							}
							// Needs a Context stored by init or startAuth; readToPlay does not set
							// one.
							context.startActivity(intent);
						}
						
					}else{
						SkyLogger.i("CRuby","start mirono account") ;
						MediaUIControl.showToast("此影片不支持单点，请订购后观看");
						// getLaunchIntentForPackage returns null when the package is not
						// installed, in which case only the toast appears.
						Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.mirono.lib");
						if(intent != null){
							intent.setAction("com.mirono.epg.action.myvoole.comsumer.Order");
							intent.putExtra("bg", "bg");			
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					}
					SkyLogger.i("CRuby","info pid = " +pid + ";pType = " + pType + "; getViewed = " + info.getViewed() + "; getOrder = " + info.getOrder() + ";price = " + price) ;
					SkyLogger.i("CRuby","check to play flag = " + flag) ;
					return flag ;
				}
				else{
					return true;
				}
			}else if(info != null && info.getStatus() != null && !info.getStatus().equals("")){
				SkyLogger.i("CRuby","connect server failed !!!!") ;
				String toast = MironoStatusCode.getCodeInfo(info.getStatus()) ;
				MediaUIControl.showToast(toast);
				return false;
			}
			else{
				SkyLogger.i("CRuby","connect server failed !!!!") ;
				MediaUIControl.showToast(toastStr);
				return false;
			}
		}
		else{
			SkyLogger.i("CRuby","SkyJSONUtil.getInstance().parse exception ; source = " + source );
		}
		return flag ;
	}
	
	/**
	 * Needs checkCanBePlay first, because it builds the request from the stored ids. For provider
	 * "mirono" the raw response becomes the url; others get the parsed play url.
	 */
	public Object getPlayUrl(final String provider){
		this.readToPlay();
		String url = MironoCoopLibActivity.formatAuthPlayUrl(mid, sid, fid, pid, pType, downloadUrl, cdntype, epgid, cpid);
		SkyLogger.i("CRuby","request url = " + url) ;
		StringBuffer buffer = new StringBuffer() ;
		boolean res = false ;
		// Five attempts 200 ms apart with 3 s timeouts; the XML body is then parsed by Pull.
		for(int i = 0 ; i < 5 ; i++){
			if(i > 0){try {Thread.sleep(200);} catch (InterruptedException e) {e.printStackTrace();}} 
			SkyLogger.i("CRuby","connect server count = " + i) ;
			res = connectServer(url,buffer,3,3) ;
			if(res){break ;}
		}
		if(!res){
			SkyLogger.i("CRuby","连接优朋服务器异常,请检查网络或者重试");
			MediaUIControl.showToast(toastStr);
		}
		SkyLogger.i("CRuby","connectServer = " + res) ;
		SkyLogger.i("CRuby","result = " + buffer.toString()) ;
		FilemInfo info = null ;
		try {
			// getBytes uses the platform default charset to turn the collected body back into a
			// stream.
			info = new Pull().parse(new ByteArrayInputStream(buffer.toString().getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		ContentUrl contentUrl = null ;
		if(info != null){
			contentUrl = new ContentUrl() ;
			// Both branches keep the raw body as adinfo and take status from the parsed states.
			if(provider != null && provider.equals("mirono")){
				contentUrl.url = buffer.toString() ;
			}else{
				contentUrl.url = info.getPlay_url() ;
			}
			contentUrl.adinfo = buffer.toString() ;
			contentUrl.status = info.getStates() ;
			SkyLogger.i("CRuby","play url = " + info.getPlay_url() + ">>" + provider) ;
			SkyLogger.i("CRuby","play ad_info = " + buffer.toString()) ;
		}
		// Null when the body could not be parsed.
		return contentUrl ;
	}
	
	/**
	 * Sends the same play-auth request as getPlayUrl but makes one attempt and shows no toast; url
	 * always holds the raw body and adinfo holds the parsed states value.
	 */
	public Object getPrePlayUrl(){
		this.readToPlay();
		String url = MironoCoopLibActivity.formatAuthPlayUrl(mid, sid, fid, pid, pType, downloadUrl,cdntype, epgid, cpid);
		SkyLogger.i("ccapi","request url = " + url) ;
		StringBuffer buffer = new StringBuffer() ;
		boolean res = connectServer(url,buffer,3,3) ;
		SkyLogger.i("ccapi","connectServer = " + res) ;
		SkyLogger.i("ccapi","result = " + buffer.toString()) ;
		FilemInfo info = null ;
		try {
			info = new Pull().parse(new ByteArrayInputStream(buffer.toString().getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		ContentUrl contentUrl = null ;
		if(info != null){
			contentUrl = new ContentUrl() ;
			contentUrl.url = buffer.toString() ;
			contentUrl.adinfo = info.getStates() ;
			SkyLogger.i("ccapi","play url = " + buffer.toString()) ;
			SkyLogger.i("ccapi","play ad_info = " + info.getAdinfo()) ;
		}
		return contentUrl ;
	}
	
	/**
	 * Stores the Context needed to launch screens, creates StandardAuth once, and starts auth and
	 * then the proxy before arming the watchdog; an exception from either start skips the flag and
	 * the timer.
	 */
	public  void init(Context context){
		Log.i("ccapi","mirono auth & proxy  start!");
		this.context = context ;
		if(process == null){
			process = new StandardAuth() ;
		}
		try {
			process.startAuth();
			process.startProxy();
			isProxyStarted = true ;
			checkProxytimerStart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike init, this always replaces the StandardAuth object and starts only auth, leaving the
	 * proxy flag and the timer untouched.
	 */
	public void startAuth(Context context){
		Log.i("ccapi","mirono auth start!");
		this.context = context ;
		process = new StandardAuth() ;
		try {
			process.startAuth();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called at the start of each play method; it starts the proxy before auth, sets the flag and
	 * restarts the watchdog, discarding the previous timer. It returns true even when starting
	 * failed.
	 */
	public  boolean readToPlay(){
		//鉴权
		if(process == null){
			process = new StandardAuth() ;
		}
		try {
			process.startProxy();
			process.startAuth();
			isProxyStarted = true ;
			checkProxytimerStart();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true ;
	}

	/**
	 * Issues a GET with timeouts given in seconds and appends the body with line breaks removed;
	 * it returns true only for HTTP 200, while other codes, malformed urls and IO errors give
	 * false.
	 */
	public static boolean connectServer(String url,StringBuffer httpMessage,int timeOut,int readTimeOut){
		try{
			URL httpUrl = new URL(url);  
			URLConnection connection =  httpUrl.openConnection();  
			connection.setConnectTimeout(timeOut * 1000);  
			connection.setReadTimeout(readTimeOut * 1000);  
			HttpURLConnection httpConnection = (HttpURLConnection) connection;  
			int rspcode = httpConnection.getResponseCode();  
			if (rspcode == HttpURLConnection.HTTP_OK) {  
				InputStream urlStream = httpConnection.getInputStream();  
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlStream));  
				String sCurrentLine = "";  
				while ((sCurrentLine = bufferedReader.readLine()) != null) {  
					httpMessage.append(sCurrentLine);
				} 
				return true ;
			} else {  
				return false;
			} 

		}catch (Exception e) {  
			SkyLogger.i("CRuby_pay","connect mirono server exception = " +e);  
			e.printStackTrace();  
		}  
		return false ;
	}

	/**
	 * Builds the play-auth JSON by concatenation, turning a null downloadUrl into an empty ext;
	 * unlike the library formatter used by getPlayUrl, it carries no cdntype, epgid or cpid.
	 */
	private String formatAuthPlayUrl(String mid, String sid, String fid, String pid, String playtype, String downloadUrl) {
		if(downloadUrl == null){
			downloadUrl = "" ;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("{\"action\":\"playauth\",\"mid\":");
		sb.append("\"" + mid +"\",");
		sb.append("\"sid\":");
		sb.append("\"" + sid + "\",");
		sb.append("\"fid\":");
		sb.append("\"" + fid + "\",");
		sb.append("\"pid\":");
		sb.append("\"" + pid + "\",");
		sb.append("\"playtype\":");
		sb.append("\"" + playtype + "\",");
		sb.append("\"ext\":");
		sb.append("\"" + downloadUrl + "\"}");
		return authServer + "/query?reqinfo=<req><data>" + sb.toString() + "</data></req>";
	}
	
	/**
	 * Does nothing if auth was never created. Holding syncObj while stopping the timer and
	 * clearing the flag keeps a running check from restarting the proxy during shutdown.
	 */
	public void exit() {

		if(process != null){
			SkyLogger.i("CRuby","---- exit auth and proxy ----");
			synchronized (syncObj) {
				try {
					checkProxytimerStop() ;
					isProxyStarted = false ;
					process.exitProxy();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Each entry's url holds a JSON descriptor; the result keeps id and provider and gets the play
	 * url when checkCanPlay allows it, or an empty url otherwise. A failed request or parse leaves
	 * the url null, and the outer catch returns the entries resolved so far.
	 */
	public List<ContentUrl> getListPlayUrl(List<ContentUrl> list){
		List<ContentUrl> contents = new ArrayList<ContentUrl>();
		try {
			for(ContentUrl contentOld:list){
				MironoNode node = null ;
				try {
					node = (MironoNode) SkyJSONUtil.getInstance().parse(contentOld.url, MironoNode.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ContentUrl contentNew = new ContentUrl();
				contentNew.id = contentOld.id;
				contentNew.provider = contentOld.provider;
				if(checkCanPlay(contentOld.price,node)){
					// Uses tmpPid and tmpPtype, which checkCanPlay has just set for this node.
					String url = formatAuthPlayUrl(node.mid, node.sid, node.fid, tmpPid, tmpPtype,node.downUrl);
					SkyLogger.i("CRuby","request url = " + url) ;
					StringBuffer buffer = new StringBuffer() ;
					boolean res = connectServer(url,buffer,3,3) ;
					SkyLogger.i("CRuby","connectServer = " + res) ;
					SkyLogger.i("CRuby","result = " + buffer.toString()) ;
					FilemInfo info = null ;
					try {
						info = new Pull().parse(new ByteArrayInputStream(buffer.toString().getBytes()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(info != null){
						SkyLogger.i("CRuby","play url = " + info.getPlay_url()) ;
						contentNew.url = info.getPlay_url();
						contentNew.status = info.getStates();
					}
				}else{
					contentNew.url = "";
				}
				contents.add(contentNew);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contents;
	}
	
	/**
	 * 获取直播的播放地址
	 * http://127.0.0.1:5656/play?url=
	 */
	public ContentUrl getLiveUrl(String fid){
		this.readToPlay() ;
		ContentUrl playUrl = new ContentUrl();
		playUrl.id = fid;
		// Live requests use fixed mid, sid and pid values of 1 with playtype 1000; the rand
		// timestamp makes each url distinct.
		String requestUrl = authServer +"/playauth?mid=1&sid=1&fid="+fid+"&pid=1&playtype=1000&output=xml"+"&rand="+System.currentTimeMillis() ; 
		SkyLogger.i("CRuby","request url = " + requestUrl) ;
		StringBuffer buffer = new StringBuffer() ;
		boolean res = false ;
		// The loop makes a single attempt, with a 10 s read timeout.
		for(int i = 0 ; i < 1 ; i++){
			if(i > 0){try {Thread.sleep(200);} catch (InterruptedException e) {e.printStackTrace();}} 
			SkyLogger.i("CRuby","connect server count = " + i) ;
			res = connectServer(requestUrl,buffer,3,10) ;
			if(res){break ;}
		}
		SkyLogger.i("CRuby","connectServer = " + res) ;
		if(!res){
			SkyLogger.i("CRuby","连接优朋服务器异常,请检查网络或者重试");
		}else{
			SkyLogger.i("CRuby","get live url result = " + buffer.toString()) ;
			FilemInfo info = null ;
			try {
				info = new ParseLiveXml().parse(new ByteArrayInputStream(buffer.toString().getBytes()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(info != null ){
				String status = info.getStates() ;
				playUrl.status = status ;
				// Only status "0" yields a url, routed through the proxy's play endpoint together
				// with the auth port; if parsing fails, url and status stay unset.
				if(status != null && status.equals("0")){
					playUrl.url = "http://127.0.0.1:5656/play?url='"+info.getPlay_url()+"'&authport=18080";
				}else{
					playUrl.url = "" ;
				}
			}
		}
		// Always returns an object carrying fid as its id.
		return playUrl ;
	}
	
	public String getCompany(){
		return "mirono";
	}
	
	public boolean isConnectNet(){
		// A NetCheck result of 0 counts as connected.
		int rst = BriviRel.NetCheck("www.netcheck.example", 1);
		SkyLogger.i("CRuby_net","net is ok ? = " + rst);
		return rst == 0;
	}
	
	public boolean toStopDownload(){
		// Asks the auth service to stop downloading; the outcome is ignored and true is always
		// returned.
		String requestUrl = authServer +"/stop" ; 
		SkyLogger.i("CRuby","toStopDownload request url = " + requestUrl) ;
		StringBuffer buffer = new StringBuffer() ;
		connectServer(requestUrl,buffer,3,3) ;
		return true;
	}
	
	/**
	 * First sets tmpPid and tmpPtype to the first product. An empty price, or a numeric price of
	 * zero or less, allows playback at once. Any other price, including a non-numeric one that
	 * leaves p at -1, goes to the free-time query: "0" and "-3" pass directly, while "5" and "abc"
	 * both query.
	 */
	private boolean checkCanPlay(String price,MironoNode node){
		boolean flag = false ;
		if(node.productInfo != null && node.productInfo.size() > 0 ){
			tmpPid= node.productInfo.get(0).pid ;
			tmpPtype = node.productInfo.get(0).pType ;
		}else{
			SkyLogger.i("CRuby","mirono 获取播放串 信息不全。。。。") ;
		}
		
		if(price == null || price.length() <= 0){
			return true ;
		}
		int p = -1; 
		try{
			p = Integer.parseInt(price) ;
		}catch(Exception e){}
		if(p != -1 && p <= 0){
			flag = true ;
		}else{
			// This request goes to a fixed local address with an XML freetime body rather than the
			// JSON reqinfo used elsewhere.
			String url = "http://127.0.0.1:8080/query?reqinfo=<freetime><mid>"+node.mid+"</mid><fid>"+node.fid+"</fid><sid>"+node.sid+"</sid></freetime>&rand="+System.currentTimeMillis() ;
			SkyLogger.i("CRuby","url = " + url) ;
			StringBuffer httpMessage = new StringBuffer();
			boolean isConnect ;
			try {
				isConnect = connectServer(url,httpMessage,3,5) ;
				SkyLogger.i("CRuby","isConnect = " + isConnect);
				PlayCheckInfoParser parser = new PlayCheckInfoParser(httpMessage.toString()) ;
				parser.parser();
				PlayCheckInfo info = parser.getInfo() ;
				if(info != null && info.getStatus() != null && info.getStatus().equals("0")){//成功
					if(info.getViewed().equals("0")){
						flag = true ;
					}
					if(info.getOrder() .equals("0")){
						tmpPid = info.getPid() ;
						for (MironoNode.productInfo pp :node.productInfo){
							if(tmpPid.equals(pp.pid)){
								tmpPtype = pp.pType ;
							}
						}
						flag = true ;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return flag ;
	}
	
	/*
	 * 从进程接口中取进程ID进行检测是否存活
	 */
	private int getAgentPid(){
		int agentPid = -1 ;
		try{
			StringBuffer buffer = new StringBuffer() ;
			String requestUrl = proxyServer +"/getpid" ; 
			SkyLogger.i("CRuby","getAgentPid request url = " + requestUrl) ;
			// Returns the parsed pid on HTTP 200, 0 when the request fails and -1 when the body is
			// not a number, so any non-positive value tells the timer to restart the proxy.
			if(connectServer(requestUrl,buffer,1,6)){
				String httpMessage = buffer.toString().trim();
				if(httpMessage != null){
					return Integer.parseInt(httpMessage.trim());
				}
			}
			agentPid = 0 ;
		}catch(Exception e){}
		return agentPid ;
	}
	
	/**
	 * Replaces any earlier timer with a single-thread executor that checks the proxy every 5 s
	 * after a 5 s delay; each check runs under syncObj and only while isProxyStarted is set.
	 */
	private void checkProxytimerStart(){
		checkProxytimerStop() ;
		checkProxytimer = new ScheduledThreadPoolExecutor(1);
		checkProxytimer.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				if(process != null){
					synchronized (syncObj) {
						if(isProxyStarted){
							int agentPid = getAgentPid() ;
							SkyLogger.i("CRuby","getAgentPid agentPid = " + agentPid) ;
							if(agentPid <= 0){
								process.startProxy();
							}
						}
					}
				}
			}
		}, 5000, 5000, TimeUnit.MILLISECONDS);
	}
	
	private void checkProxytimerStop(){
		if(checkProxytimer != null){
			// shutdown stops future runs but lets a check that is already running finish.
			checkProxytimer.shutdown() ;
			checkProxytimer = null ;
		}
	}
	
}
