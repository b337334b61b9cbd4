/*
 * Base activity that sends subclass work through its Handler behind network checks. Codes posted
 * with sendMessage are dropped while the activity is finishing or offline, and otherwise reach
 * doHandleMessage, apart from three reserved codes. checkNetwork(address) probes a URL on a
 * background thread and posts ACCESS_WWW_FAIL on failure, which opens the shared error dialog.
 * showDialog and cancelDialog start and stop a full-screen loading animation, and the handler
 * stops it before dispatching any code other than ACCESS_WWW_FAIL.
 */
package com.mirono.lib.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetia.framework.skysdk.ipc.SkyActivity;
import com.obbetia.ui.api.SkyLoadingView;
import com.mirono.lib.R;
import com.mirono.lib.common.DisplayManager;
import com.mirono.lib.common.TVAlertDialog;
import com.mirono.lib.common.TVToast;
import com.mirono.tvutils.NetUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public abstract class BaseActivity extends SkyActivity{
	/**
	 * Reserved codes 2^28+1, 2^29+1 and 2^28+2^29+1, which subclass codes must not reuse.
	 * ACCESS_NET_FAIL opens a dialog whose OK finishes the activity, and it still reaches
	 * doHandleMessage; CLOSE only stops the loading animation.
	 */
	protected static final int ACCESS_NET_FAIL=(1<<28)+1;
	protected static final int ACCESS_WWW_FAIL=(1<<29)+1;
	protected static final int CLOSE=(1<<28)+(1<<29)+1;
	
	/**
	 * Milliseconds, set separately for connecting and for reading, so one probe may wait about
	 * twice this long.
	 */
	private static final int TIMEOUT=4*1000;
	private SkyLoadingView progressDialog=null;
	private FrameLayout layout;
	private TVAlertDialog netErrorDialog;
	/**
	 * Built without a Looper argument, so it runs on the thread that creates the activity;
	 * checkNetwork's worker thread posts here to get back onto that thread.
	 */
	protected Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			if(!BaseActivity.this.isFinishing()){
				// When offline, checkNetWork opens the error dialog itself and returns false, so
				// every code, reserved or not, is dropped.
				if(checkNetWork()){
					if(msg.what==ACCESS_WWW_FAIL){
						if(netErrorDialog==null||!netErrorDialog.isShowing()){
							netErrorDialog=getNetErrorDialog();
							netErrorDialog.show();
						}
					}else{
						cancelDialog();
						if(msg.what==ACCESS_NET_FAIL){
							new TVAlertDialog.Builder(BaseActivity.this)
							.setCancelable(false)
							.setTitle(R.string.common_access_net_fail)
							.setPositiveButton(R.string.common_ok_button, new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									BaseActivity.this.finish();
								}
							})
							.create()
							.show();
						}
						if(msg.what!=CLOSE){
							doHandleMessage(msg.what, msg.obj);
							// A code that reaches this point means the network is up, so an error
							// dialog left over from an earlier failure is closed.
							if(netErrorDialog!=null&&netErrorDialog.isShowing()){
								netErrorDialog.cancel();
								netErrorDialog=null;
							}							
						}
						
					}					
				}
			}	
		};
	};
	
	/**
	 * Posts ACCESS_WWW_FAIL when the response code is anything other than 200 or when an
	 * IOException is thrown; a 200 posts nothing. MalformedURLException is caught first and only
	 * logged, so a bad address sends no message.
	 */
	protected void checkNetwork(final String address){
		new Thread(){
			
			@Override
			public void run() {
				HttpURLConnection urlConnection=null;
				try {
					URL url=new URL(address);
					urlConnection=(HttpURLConnection) url.openConnection();
					urlConnection.setReadTimeout(TIMEOUT);
					urlConnection.setConnectTimeout(TIMEOUT);
					int httpcode=urlConnection.getResponseCode();
					Log.e(this.getClass().getName(), httpcode+"         httpcode");
					if(httpcode!=HttpURLConnection.HTTP_OK){						
						handler.sendEmptyMessage(ACCESS_WWW_FAIL);
					}
					
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(ACCESS_WWW_FAIL);					
				}finally{
					if(urlConnection!=null){
						urlConnection.disconnect();
					}
				}				
			}
		}.start();
	};
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    Log.e(this.getClass().getName(), "onCreate");
    }

	/**
	 * Builds the overlay on the first call and lays it over the content at full size; later calls
	 * only restart the animation. cancelDialog stops the animation but leaves the overlay
	 * attached.
	 */
	protected void showDialog() {
		if(layout==null){
			layout=new FrameLayout(this);
			
			TextView text=new TextView(this);
			text.setTextSize(DisplayManager.getTextDpiValue(30));
			text.setText("正在为您跳转支付页面");
			text.setGravity(Gravity.CENTER);
			progressDialog=new SkyLoadingView(this);
			text.setTextColor(Color.WHITE);
			layout.addView(progressDialog,new FrameLayout.LayoutParams(DisplayManager.getResolutionValue(100), DisplayManager.getResolutionValue(100), Gravity.CENTER));
			addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
			progressDialog.startAnim();
		}else {
			progressDialog.startAnim();
		}
	}
	
	protected void cancelDialog() {
		if(layout!=null){
			progressDialog.stopAnim();
		}
	}

	protected void sendMessage(int what) {
		Message message=Message.obtain();
		message.what=what;
		handler.sendMessage(message);
	}
	
	/**
	 * Gets every code that passes the network checks except ACCESS_WWW_FAIL and CLOSE; obj is null
	 * for codes sent with sendMessage.
	 */
	protected abstract void doHandleMessage(int what,Object obj);

	/**
	 * 显示toast信息
	 * 
	 * @param msg
	 */
	protected void showMessage(String msg) {
		// Inflates cs_message with no parent, fills its msg TextView and passes a bottom,
		// full-width toast to TVToast with 5000.
		LayoutInflater inflater = this.getLayoutInflater();
		View layout = inflater.inflate(R.layout.cs_message, null);
		TextView textView = (TextView) layout.findViewById(R.id.msg);
		textView.setText(msg);
		Toast toast = new Toast(this);
		toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		TVToast.show(toast, 5000);
	}
	
	
	@Override
	protected void onResume() {
		Log.e(this.getClass().getName(), "onResume");		
		super.onResume();
	}
	@Override
	protected void onStop() {
		Log.e(this.getClass().getName(), "onStop");
		super.onStop();
	}
	@Override
	protected void onStart() {
		Log.e(this.getClass().getName(), "onStart");
		super.onStart();
	}
	@Override
	protected void onRestart() {
		Log.e(this.getClass().getName(), "onRestart");
		super.onRestart();
	}
	@Override
	protected void onDestroy() {
		Log.e(this.getClass().getName(), "onDestroy");
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		Log.e(this.getClass().getName(), "onPause");
		super.onPause();
	}
	
	/**
	 * Not the same as checkNetwork(String): this asks NetUtil on the calling thread and opens the
	 * error dialog when offline, unless one is already showing.
	 */
	private boolean checkNetWork(){	
		boolean isNetWorkAvailable=true;
		if(!NetUtil.isNetWorkAvailable(BaseActivity.this)){
			isNetWorkAvailable=false;
			if(netErrorDialog==null||!netErrorDialog.isShowing()){
				netErrorDialog=getNetErrorDialog();
				netErrorDialog.show();
			}
		}
		return isNetWorkAvailable;		
	}
	
	/**
	 * Returns a new non-cancelable dialog on each call; its only button finishes the activity.
	 */
	private TVAlertDialog getNetErrorDialog() {
		return new TVAlertDialog.Builder(this)
		.setCancelable(false)
		.setTitle(R.string.common_net_error)
		.setPositiveButton(R.string.common_ok_button, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				BaseActivity.this.finish();
			}
		})
		.create();
	}
}
