/*
 * Wraps the commands sent to a media service over SkyApplication IPC. Each method builds a
 * SkyCmdURI from cmdHeader plus a MediaEnum constant name and packs its arguments into a SkyData
 * or a serialized list. Queries call execCommand and deserialize the reply into ContentUrl
 * objects, while player and account commands call sendCommand and return nothing. A shared
 * singleton holds the connector listener used for every call, so getInstance(listener) must run
 * before the no-argument getInstance returns anything but null. URI and path errors are printed,
 * and the method then returns null or does nothing.
 */
package com.elraro.media.api;

import android.util.Log;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.obbetia.framework.skysdk.util.SkyData;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;

import java.net.URISyntaxException;
import java.util.List;

public class MironoApi {

	/**
	 * A full command URI is this header followed by an enum constant name, so get_liveMedia gives
	 * a URI ending in cmd=get_liveMedia.
	 */
	public final static String cmdHeader = "elraro://"
			+ "com.mirono.lib/"
			+ "com.mirono.epg.cooperation.aidl.MironoAIDLservice?" + "cmd" + "=";

	/**
	 * Every execCommand and sendCommand call passes this listener. It is set only by the
	 * constructor.
	 */
	private SkyApplication.SkyCmdConnectorListener listener = null;

	private static MironoApi instance = null;

	public MironoApi(SkyApplication.SkyCmdConnectorListener listener) {
		this.listener = listener;
	}

	/**
	 * The class lock makes concurrent first calls create a single instance. Once the instance
	 * exists, later calls get that first instance back, and the listener they pass is not used.
	 */
	public static MironoApi getInstance(SkyApplication.SkyCmdConnectorListener listener) {
		synchronized (MironoApi.class) {
			if (instance == null) {
				instance = new MironoApi(listener);
			}
		}
		return instance;
	}

	/**
	 * This read takes no lock and returns null until the listener overload has created the
	 * instance.
	 */
	public static MironoApi getInstance() {
		return instance;
	}

	
	/**
	 * 获取在线播放链接
	 * @return ContentUrl
	 */
	public ContentUrl getOnlinePlayUrl(String source, String name, String id,
			String is3D, boolean needShow, int child_id) {
		SkyCmdURI tcuri;
		try {

			tcuri = new SkyCmdURI(
					cmdHeader
							+ MironoMediaServiceCmd.MediaEnum.get_onLineMedia.toString());

			SkyData data = new SkyData();
			data.add("source", source);
			data.add("name", name);
			data.add("id", id);
			data.add("needShow", needShow);
			data.add("is3D", is3D);
			data.add("child_id", child_id);

			SkyLogger.i("ccapi", "-------SEND command------------"+tcuri.getCmdUrl());
			// execCommand waits for the service reply. A null reply skips deserialization, and the
			// method returns null.
			byte[] res = SkyApplication.getApplication().execCommand(listener, tcuri, data.toBytes());
			if (res != null) {
				return SkyObjectByteSerialzie.toObject(res, ContentUrl.class);
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdURI.SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 获取在线播放链接
	 * @param  String source, String id,String provider
	 * @return ContentUrl
	 */
	public ContentUrl getOnlinePlayUrl(String source,String id,String provider) {
		SkyCmdURI tcuri;
		try {

			tcuri = new SkyCmdURI(
					cmdHeader
							+ MironoMediaServiceCmd.MediaEnum.get_onLineMedia.toString());

			// Sends the same keys as the six-argument overload, with fixed defaults (an empty name
			// and child_id 0), and adds provider.
			SkyData data = new SkyData();
			data.add("source", source);
			data.add("name", "");
			data.add("provider", provider);
			data.add("id", id);
			data.add("needShow", "false");
			data.add("is3D", false);
			data.add("child_id", 0);

			Log.i("ccapi", "-------SEND command------------"+tcuri.getCmdUrl() + "------provider : " + provider);
			byte[] res = SkyApplication.getApplication().execCommand(listener, tcuri, data.toBytes());
			if (res != null) {
				return SkyObjectByteSerialzie.toObject(res, ContentUrl.class);
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdURI.SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 获取直播链接
	 * @param fid 直播频道id
	 * @return ContentUrl
	 */
	public ContentUrl getLivePlayUrl(String fid) {
		SkyCmdURI tcuri;
		try {

			tcuri = new SkyCmdURI(
					cmdHeader
							+ MironoMediaServiceCmd.MediaEnum.get_liveMedia.toString());

			SkyData data = new SkyData();
			// Only the channel id is sent, under the key fid.
			data.add("fid", fid);

			SkyLogger.i("ccapi", "-------SEND command------------"+tcuri.getCmdUrl());
			byte[] res = SkyApplication.getApplication().execCommand(listener, tcuri, data.toBytes());
			if (res != null) {
				return SkyObjectByteSerialzie.toObject(res, ContentUrl.class);
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdURI.SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		return null;
	}
	

	/**
	 * 开启播放器
	 * @param packageName 传入应用的包名
	 */
	public void startMirono(String packageName) {
		SkyCmdURI tcuri;
		try {

			tcuri = new SkyCmdURI(
					cmdHeader
							+ MironoMediaServiceCmd.MediaEnum.start_Mirono.toString());

			SkyData data = new SkyData();
			data.add("pckN", packageName);

			SkyLogger.i("ccapi", "-------SEND command------------"+tcuri.getCmdUrl());
			// sendCommand gives no reply, so this method cannot report whether the player started.
			SkyApplication.getApplication().sendCommand(listener, tcuri, data.toBytes());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdURI.SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 关闭播放器
	 * @param packageName 传入应用的包名
	 */
	public void stopMirono(String packageName) {
		// Same payload key "pckN" as startMirono; only the command differs.
		SkyCmdURI tcuri;

		try {

			tcuri = new SkyCmdURI(
					cmdHeader
							+ MironoMediaServiceCmd.MediaEnum.stop_Mirono.toString());

			SkyData data = new SkyData();
			data.add("pckN", packageName);

			SkyLogger.i("ccapi", "-------SEND command------------"+tcuri.getCmdUrl());
			SkyApplication.getApplication().sendCommand(listener, tcuri, data.toBytes());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdURI.SkyCmdPathErrorException e) {
			e.printStackTrace();
		}


	}

	/**
	* 连续播放获取url
	* @return List<ContentUrl>
	 */
	public List<ContentUrl> getListPlayUrl(List<ContentUrl> list){
		SkyCmdURI tcuri;
		try {
			tcuri = new SkyCmdURI(
					cmdHeader
							+ MironoMediaServiceCmd.MediaEnum.get_ListUrl.toString());
			// An empty list sends nothing and returns null, the same result as a URI error.
			if(list.size() > 0){
				SkyLogger.i("ccapi", "-------SEND command------------"+tcuri.getCmdUrl());
				// The whole list is serialized as the payload, and the reply is cast to a raw
				// List, so its element type is not checked when it is returned.
				byte[] res = SkyApplication.getApplication().execCommand(listener, tcuri, SkyObjectByteSerialzie.toBytes(list));
				return SkyObjectByteSerialzie.toObject(res, List.class);
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdURI.SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 显示账号中心
	 */
	public void showAccountCenter(){
		SkyCmdURI tcuri;
		try {

			tcuri = new SkyCmdURI(
					cmdHeader
							+ MironoMediaServiceCmd.MediaEnum.show_Account.toString());
			SkyLogger.i("ccapi", "-------SEND command------------"+tcuri.getCmdUrl());
			// The account commands carry no payload, so null is passed as the data.
			SkyApplication.getApplication().sendCommand(listener, tcuri, null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdURI.SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出账号中心
	 */
	public void exitAccountCenter(){
		SkyCmdURI tcuri;
		try {

			tcuri = new SkyCmdURI(
					cmdHeader
							+ MironoMediaServiceCmd.MediaEnum.exit__Account.toString());
			SkyLogger.i("ccapi", "-------SEND command------------"+tcuri.getCmdUrl());
			// Sends the same empty payload as showAccountCenter, and only the command name
			// differs.
			SkyApplication.getApplication().sendCommand(listener, tcuri, null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdURI.SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

		
}
