/*
 * Exposes the media pay system to other apps in two ways: an AIDL binder, and SkyService commands
 * that onHandler picks by name. onCmdConnectorInit creates the MironoManager singleton, starts
 * authorization and registers the user-cache receiver, which onDestroy unregisters. start_Mirono
 * and stop_Mirono keep callerPackages so that CompanyPaySys.exit runs only when the last
 * registered caller stops. Replies are bytes from SkyObjectByteSerialzie, and null means no reply.
 */
package com.mirono.epg.cooperation.aidl;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.obbetia.framework.skysdk.ipc.SkyContext;
import com.obbetia.framework.skysdk.ipc.SkyService;
import com.obbetia.framework.skysdk.util.SkyData;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;
import com.elraro.media.api.ContentUrl;
import com.elraro.media.api.MironoMediaServiceCmd.MediaEnum;
import com.elraro.media.pay.plugin.CompanyPaySys;
import com.mirono.epg.corelib.model.utils.LogUtil;
import com.mirono.lib.view.MironoCoopLibActivity;
import com.brivirel.MironoManager;

import java.util.ArrayList;
import java.util.List;

public class MironoAIDLservice extends SkyService {

	/**
	 * One binder is created per service and returned from every onBind, so all bound clients share
	 * it.
	 */
	private MyBinder myBinder =new MyBinder();
	/**
	 * Holds the package names sent with start_Mirono that have not yet sent stop_Mirono; each name
	 * appears at most once.
	 */
	private List<String> callerPackages=new ArrayList<String>();
	/**
	 * Stays null until onCmdConnectorInit assigns it.
	 */
	private MironoBroadcast userCacheReceiver;
	@Override
	public void onCreate() {
		LogUtil.d("MironoAIDLservice-->onCreate---");
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.d("MironoAIDLservice-->onStartCommand---");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		SkyContext.context.unregisterReceiver(userCacheReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogUtil.d("MironoAIDLservice-->onBind---");
		return myBinder;
	}
	
	private final class MyBinder extends  MironoAIDL.Stub{
		
		@Override
		public MironoUser getMironoUser() throws RemoteException {
			LogUtil.d("MironoAIDLservice-->getUser---->");
			return null;
		}

		@Override
		public void startAuth() throws RemoteException {
			// Over the binder, startAuth calls init, the same call start_Mirono makes, not
			// CompanyPaySys.startAuth.
			CompanyPaySys.getInstance().init(SkyContext.context);
		}

		@Override
		public String getPortalUrl() throws RemoteException {
			// The portal URL comes from the MironoManager singleton that onCmdConnectorInit
			// creates.
			return MironoManager.GetInstance().getPortalUrl();
		}

		@Override
		public void startProxy() throws RemoteException {
			
		}

		@Override
		public String getProviderID() throws RemoteException {
			return "";
		}

		@Override
		public String getMessageCount() throws RemoteException {
			return null;
		}

		@Override
		public String getPlayUrl(String mid, String sid)
				throws RemoteException {
			return null;
		}

		@Override
		public String formatAuthPlayUrl(String vid, String sid)
				throws RemoteException {
			return null;
		}

		@Override
		public String getAddResumeUrl(String vid, String sid, int duration,
				String mediaName, String ico) throws RemoteException {
			return null;
		}

		@Override
		public String getResumeInfo(String vid, String sid)
				throws RemoteException {
			return null;
		}
	}

	@Override
	public void onResult(String fromTarget, String cmd, byte[] body) {
		
	}

	@Override
	public byte[] onHandler(String fromTarget, String cmd, byte[] body) {
		// data stays null when no body is sent, and each branch that reads fields returns null
		// before using it.
		SkyData data=null;
		if(body!=null){
			data=new SkyData(body);
		}
		
		// Commands are matched against the enum names' toString, and an unmatched command falls
		// through to the final null.
		if (cmd.equals(MediaEnum.get_onLineMedia.toString())) {
			if (data == null) {
				return null;
			}
			// A URL is fetched only if this check passes; otherwise the branch ends and the final
			// null is returned.
			boolean  bo=CompanyPaySys.getInstance().checkCanBePlay(data.getString("source"),data.getString("name"),
					data.getString("id"),data.getString("is3D"),data.getBoolean("needShow"),data.getInt("child_id"));
			if (bo) {
				ContentUrl url = (ContentUrl) CompanyPaySys.getInstance().getPlayUrl(data.getString("provider"));
				if (url != null){
					Log.i("ccapi", "media url is :" + url.url);
				}
				return SkyObjectByteSerialzie.toBytes(url);
			} 
			
		}else if (cmd.equals(MediaEnum.get_liveMedia.toString())) {
			if (data == null) {
				return null;
			}
			// The live URL is looked up by the request's "fid", and a null result is still
			// serialized at the return below.
			ContentUrl url= CompanyPaySys.getInstance().getLiveUrl(data.getString("fid"));
			if (url != null){
				Log.i("ccapi", "media url is :" + url.url+",fid is :"+url.id+",comefid is :"+data.getString("fid"));
			}
			else{
				Log.i("ccapi", "connect error!");
			}
			return SkyObjectByteSerialzie.toBytes(url);
		}else if (cmd.equals(MediaEnum.start_Mirono.toString())) {
			// remember each caller package so the service only exits when the last one stops
			if (data == null) {
				return null;
			}
			// Because of the contains check, if app A starts twice and then B starts, the list is
			// [A, B]. One stop from A leaves [B], and B's stop empties it and triggers exit.
			if(!callerPackages.contains(data.getString("pckN"))){
				callerPackages.add(data.getString("pckN"));
			}
			// init runs on every start, even for a package already listed.
			CompanyPaySys.getInstance().init(SkyContext.context);
		}else if (cmd.equals(MediaEnum.stop_Mirono.toString())) {
			// A stop with no body, or for a package that never started, changes nothing.
			if (data != null && callerPackages.contains(data.getString("pckN"))) {
				callerPackages.remove(data.getString("pckN"));
				if (callerPackages.size()==0) {
					CompanyPaySys.getInstance().exit();
				}
			}
			
		}else if (cmd.equals(MediaEnum.get_ListUrl.toString())) {
			// The body is read as a list of ContentUrl, and the resolved list is returned in the
			// same serialized form.
			List<ContentUrl> urls = (List<ContentUrl>) SkyObjectByteSerialzie.toObject(body, List.class);
			List<ContentUrl> lists=CompanyPaySys.getInstance().getListPlayUrl(urls);
			return SkyObjectByteSerialzie.toBytes(lists);
		}else if(cmd.equals(MediaEnum.show_Account.toString())){
			Log.i("ccapi","start mironoAccountCenter");
			Intent intent=new Intent("com.mirono.epg.action.myvoole.comsumer.Order");
			intent.putExtra("type", "vooleiptv");
			// NEW_TASK is set because the activity is started from a service context, not from an
			// activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			SkyContext.context.startActivity(intent);
		}else if (cmd.equals(MediaEnum.exit__Account.toString())) {
			Log.i("ccapi","exit mironoAccountCenter");
			// The account activity is finished only while its static reference is set.
			if (MironoCoopLibActivity.activity!=null) {
				MironoCoopLibActivity.activity.finish();
			}
		}
		
		return null;
	}

	/**
	 * The pause, resume, release and start-to-visible or foreground requests all reply with null.
	 */
	@Override
	public byte[] requestPause(String fromTarget, String cmd, byte[] body) {
		return null;
	}

	@Override
	public byte[] requestResume(String fromTarget, String cmd, byte[] body) {
		return null;
	}

	@Override
	public byte[] requestRelease(String fromTarget, String cmd, byte[] body) {
		return null;
	}

	@Override
	public byte[] requestStartToVisible(String fromTarget, String cmd,
			byte[] body) {
		return null;
	}

	@Override
	public byte[] requestStartToForground(String fromTarget, String cmd,
			byte[] body) {
		return null;
	}

	@Override
	public void onCmdConnectorInit() {
		// GetInstance is called here only for its side effect of creating the manager before
		// authorization starts.
		MironoManager.GetInstance();
		CompanyPaySys.getInstance().startAuth(SkyContext.context);
		userCacheReceiver=new MironoBroadcast();
		IntentFilter filter=new IntentFilter("com.mirono.adsdk.core.UPDATE_USER_CACHE");
		// The permission limits senders to those holding MironoBroadcast.PERMISSION; the receiver
		// stores the broadcast's usercache extra.
		SkyContext.context.registerReceiver(userCacheReceiver, filter, MironoBroadcast.PERMISSION, null);
		Log.i("ccapi","  onCmdConnectorInits  ");
	}

}
