/*
 * Runs a TV account screen that does one of two things: it charges for a single film, or it shows
 * a four-tab center for packages, card recharge, recharge records and order records. Setup happens
 * in onCmdConnectorInit, not onCreate. That method needs a logged-in account, builds the layout by
 * hand, and chooses between the single-film pay dialog and the tab center from the intent action.
 * Network work runs on new threads that store results in shared fields such as orderListInfo,
 * products and film, then post a message code that doHandleMessage turns into dialogs and view
 * updates. Paid orders go through CcApi.purchase, and a successful single-film purchase ends by
 * starting the online player and closing this activity.
 */
package com.mirono.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.coocaa.ccapi.CcApi;
import com.coocaa.ccapi.OrderData;
import com.obbetia.framework.skysdk.ipc.SkyCmdProcessInstance;
import com.obbetia.framework.skysdk.ipc.SkyContext;
import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.obbetia.framework.skysdk.util.Base64;
import com.obbetia.ui.api.SkyLoadingView;
import com.obbetia.util.MyFocusFrame;
import com.obbetia.util.SkyScreenParams;
import com.elraro.media.api.SkyMediaApi;
import com.elraro.media.api.SkyMediaApiParam;
import com.elraro.media.base.SkyMediaItem;
import com.elraro.user.api.SkyUserApi;
import com.mirono.epg.corelib.model.account.AccountManager;
import com.mirono.epg.corelib.model.account.ConsumeListInfo;
import com.mirono.epg.corelib.model.account.OrderListInfo;
import com.mirono.epg.corelib.model.account.OrderResult;
import com.mirono.epg.corelib.model.account.Product;
import com.mirono.epg.corelib.model.account.RechargeListInfo;
import com.mirono.epg.corelib.model.account.RechargeResult;
import com.mirono.epg.corelib.model.auth.AuthManager;
import com.mirono.epg.corelib.model.auth.UrlList;
import com.mirono.epg.corelib.model.navigation.FilmClass;
import com.mirono.epg.corelib.model.play.PlayCheckInfo;
import com.mirono.epg.corelib.model.play.PlayCheckInfoParser;
import com.mirono.epg.corelib.model.utils.LogUtil;
import com.mirono.lib.R;
import com.mirono.lib.base.BaseActivity;
import com.mirono.lib.common.DisplayManager;
import com.mirono.lib.common.NavigationItemSelectedListener;
import com.mirono.lib.common.NavigationProgramView;
import com.mirono.lib.common.OrderAgreementDialog;
import com.mirono.lib.common.TVAlertDialog;
import com.mirono.lib.data.ChargeOrder;
import com.mirono.lib.data.Order;
import com.mirono.lib.util.Code;
import com.mirono.lib.util.EncryptUtil;
import com.mirono.tvutils.NetUtil;
import com.mirono.lib.util.SHA1Util;
import com.mirono.lib.view.OrderView.ProductItemView.OrderStatus;
import com.brivirel.FilemInfo;
import com.brivirel.MironoManager;
import com.brivirel.Pull;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 
 * 类描述： 与调用方交互，
 * 
 */
public class MironoCoopLibActivity extends BaseActivity {

	/**
	 * Set to this instance in onCmdConnectorInit once an account is found; being static, it holds
	 * the most recently initialised instance for the whole process.
	 */
	public static Activity activity = null;

	/**
	 * Intent action that opens the tab center directly; onCmdConnectorInit compares the starting
	 * intent with it, and pay() reuses it to open the center from the film dialog.
	 */
	public static final String ORDER_ACTION = "com.mirono.epg.action.myvoole.comsumer.Order";

	/**
	 * Second action recognised by getIntentData; like ORDER_ACTION it lands on tab 0.
	 */
	private static final String RECHARGE_ACTION = "com.mirono.Recharge";

	/**
	 * 查询充值记录
	 */

	private static final String RECHARGEHISTORY = "003";

	/**
	 * 查询订购记录
	 */
	private static final String ORDERHISTORY = "004";

	/**
	 * 进入首页即进入订购页表示码
	 */
	private static final String ORDER = "001";

	/**
	 * 充值
	 */
	private static final String RECHARGE = "002";

	/**
	 * Message codes posted by worker threads and dispatched in doHandleMessage; each failure code
	 * is its success code plus one, e.g. 200 for order info loaded and 201 for its failure.
	 */
	private static final int RECHARGERESULT_SUCCESS = 100;

	private static final int RECHARGERESULT_FAIL = 101;

	private static final int ORDERLISTINFO_SUCCESS = 200;

	private static final int ORDERLISTINFO_FAIL = 201;

	private static final int PRODUCT_SUCCESS = 202;

	private static final int PRODUCT_FAIL = 203;

	private static final int ORDERRESULT_SUCCESS = 204;

	private static final int ORDERRESULT_FAIL = 205;

	private static final int RECHARGELISTINFO_SUCCESS = 300;

	private static final int RECHARGELISTINFO_FAIL = 301;

	private static final int CONSUMELISTINFO_SUCCESS = 400;

	private static final int CONSUMELISTINFO_FAIL = 401;

	// 单点订购点播失败(获取本地xml失败)
	private static final int GETXML_FAILD = 500;
	// 会员订购点播失败(获取本地xml失败)
	private static final int GETXML_FAILD_1 = 501;
	// 单点订购成功
	private static final int GETXML_SUCCESS = 502;
	// 会员订购成功
	private static final int GETXML_SUCCESS_1 = 503;

	// 支付成功后播放缓冲界面
	private static final int LOADVIEW = 600;
	// 点击订购跳转缓冲界面
	private static final int LOADPAYVIEW = 601;
	private SkyLoadingView loadView = null;
	// 界面淡入动画
	private static final int OVERRIDING = 700;
	// 退订服务成功
	private static final int SERVICE = 800;

	/**
	 * Posted when the card recharge call returns any body; the handler shows that body's message
	 * field.
	 */
	private static final int CHARGESUC = 900;

	/**
	 * Posted when the recharge call returns null; the handler shows huiyuanResultView's dialog,
	 * which only dismisses.
	 */
	private static final int CHARGEERR = 901;

	/**
	 * Posted by the key sequence in onKeyDown to start the account reset loop on a background
	 * thread.
	 */
	private static final int DELETEINFO = 902;

	/**
	 * Used once in onCmdConnectorInit to read the account map; a null map means nobody is logged
	 * in.
	 */
	private SkyUserApi skyapi;

	private NavigationProgramView programView = null;

	private MironoViewGroup mironoViewGroup = null;

	private OrderView orderView = null;

	private RechargeView rechargeView = null;

	private RechargeHistoryView rechargeHistoryView = null;

	private OrderHistoryView orderHistoryView = null;

	private FilemInfo film = null;

	/**
	 * Launch intent saved in onCmdConnectorInit; its type extra decides whether leaving sends the
	 * accept broadcast.
	 */
	private Intent mIntent = null;

	/**
	 * Device MAC with colons stripped, read again from a system property at each recharge.
	 */
	private String mac = null;

	private ConsumeListInfo consumeListInfo = null;

	private RechargeListInfo rechargeListInfo = null;

	private List<Product> products = null;

	private List<FilmClass> programList = null;

	private RechargeResult rechargeResult = null;

	private OrderListInfo orderListInfo = null;

	private Product orderProduct = null;

	/**
	 * Last card recharge request, kept by getReChargeResult.
	 */
	private ChargeOrder chargeOrder = null;

	/**
	 * Raw body of the last recharge call; null means the request returned nothing.
	 */
	private String chargeReturn = null;

	/**
	 * Account mobile number, or the account id when no mobile is set; static, and passed into
	 * orders and recharge requests.
	 */
	public static String tel = null;

	/**
	 * Film being bought: an empty Order for the tab center, or one built from intent extras for
	 * the single-film flow.
	 */
	private Order order = null;

	private String TAG = "mironoCenter";

	/**
	 * Last package order or cancel result, read by the handler cases that show its description.
	 */
	private OrderResult orderResult = null;

	private boolean isProduct = false;

	// 进入第几个界面
	private int startIndex = 0;

	public static String homePkg = null;

	public static String homeCls = null;

	private static Context mContext = null;

	private CcApi api;

	/**
	 * Set true when payView starts a purchase; from then on onResume skips the fade-in.
	 */
	private boolean state;

	/**
	 * Set by the recharge-history page's empty callback, so reselecting tab 2 shows the empty text
	 * again.
	 */
	private boolean noData;
	/**
	 * Set by the order-history page's empty callback; tab 3 shows its empty text only when this is
	 * set and the list was already loaded.
	 */
	private boolean noOrderData;

	/**
	 * True until the consumption list loads once; while true, each selection of tab 3 fetches it.
	 */
	private boolean hasOrderAction = true;

	/**
	 * True until the recharge list loads once; while true, each selection of tab 2 fetches it.
	 */
	private boolean hasRecharAction = true;

	/**
	 * Cleared when packages load and set again after a successful order, so tab 0 refetches only
	 * after an order has changed the account.
	 */
	private boolean hasProductAction = true;

	/**
	 * Running sum of key codes since keycode 11 was last pressed; reaching exactly 54 opens the
	 * reset dialog.
	 */
	private int keySum = 0;

	private boolean countingKeys;

	/**
	 * Last selected tab; selecting the same index again is ignored.
	 */
	private int itemIndex = 0;

	/**
	 * Focus highlight drawn beneath the pages and moved by hand with changeFocusPos to frame tabs
	 * and buttons.
	 */
	private MyFocusFrame bgView;

	private FrameLayout layouts;

	/**
	 * Centered empty-list message shown over tabs 2 and 3.
	 */
	private TextView textV;

	private SkyCmdProcessInstance cmdprocessInstance;

	/**
	 * Each case reads a field filled by the worker that posted the code, so a code must only be
	 * sent after its field is set; e.g. ORDERLISTINFO_SUCCESS reads orderListInfo and
	 * PRODUCT_SUCCESS reads products.
	 */
	@Override
	protected void doHandleMessage(int what, Object obj) {
		switch (what) {
		// 充值成功
		case RECHARGERESULT_SUCCESS:

			new TVAlertDialog.Builder(this).setTitle(rechargeResult.getResultdesc())
					.setPositiveButton("确定", new OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only status "000" counts as a completed recharge: the view returns
							// to tab 0 and reloads order info, which in turn reloads packages.
							if ("000".equals(rechargeResult.getStatus())) {
								mironoViewGroup.setToScreen(0);
								getUserOrderList(true);
							}
						}
					}).create().show();
			break;
		// 充值失败
		case RECHARGERESULT_FAIL:
			new TVAlertDialog.Builder(this).setTitle(R.string.mymagic_net_fail)
					.setPositiveButton(R.string.common_ok_button, new OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create().show();
			break;
		// 订购列表成功
		case ORDERLISTINFO_SUCCESS:

			cancelDialog();
			// Order info feeds both the package page and, through its uid, the recharge page.
			orderView.setOrderInfo(orderListInfo);

			rechargeView.setData(orderListInfo.getUid());

			// 默认第一个
			programView.setSelectedItemIndex(0);

			// Puts the focus frame on the first tab: x 100, y 62, width 379, height 181, each
			// scaled for the screen resolution.
			bgView.changeFocusPos(DisplayManager.getResolutionValue(100), DisplayManager.getResolutionValue(62), DisplayManager.getResolutionValue(379), DisplayManager.getResolutionValue(181));
			// Packages are fetched only after order info arrives, so the two lists reflect the
			// same account state.
			getUserProductList();
			break;
		// 订购列表获取失败
		case ORDERLISTINFO_FAIL:
			cancelDialog();

			new TVAlertDialog.Builder(this).setTitle(R.string.mymagic_net_fail)
					.setPositiveButton(R.string.common_ok_button, new OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The screen cannot work without order info, so confirming this dialog
							// closes the activity.
							finish();
						}
					}).create().show();
			break;
		// 套餐列表获取成功
		case PRODUCT_SUCCESS:
			cancelDialog();
			orderView.setProductDate(products);

			// 首页剧场显示
			mironoViewGroup.setToScreen(0);
			programView.setSelectedItemIndex(0);
			// Stops tab 0 from refetching packages on reselection until an order changes them.
			hasProductAction = false;
			break;
		// 套餐列表为空
		case PRODUCT_FAIL:
			showToast(getResources().getString(R.string.getmovieList));
			break;
		// 套餐订购成功
		case ORDERRESULT_SUCCESS:
			// Lets tab 0 refetch on its next selection, because the package state has just
			// changed.
			hasProductAction = true;
			cancelDialog();

			new TVAlertDialog.Builder(this).setTitle(orderResult.getResultDesc()).setPositiveButton("确定", new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					getUserOrderList(true);

					bgView.changeFocusPos(DisplayManager.getResolutionValue(100), DisplayManager.getResolutionValue(62), DisplayManager.getResolutionValue(379), DisplayManager.getResolutionValue(181));
				}
			}).create().show();
			break;
		// 套餐订购失败
		case ORDERRESULT_FAIL:
			cancelDialog();
			new TVAlertDialog.Builder(this).setTitle(orderResult.getResultDesc()).setPositiveButton("确定", new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					mironoViewGroup.setToScreen(0);
				}
			}).create().show();
			break;
		// 获取消费记录成功
		case CONSUMELISTINFO_SUCCESS:
			cancelDialog();
			orderHistoryView.setData(consumeListInfo);
			// The record list loads once per screen; later visits to tab 3 reuse it.
			hasOrderAction = false;
			break;
		// 获取消费记录失败
		case CONSUMELISTINFO_FAIL:
			cancelDialog();

			break;
		// 获取充值记录成功
		case RECHARGELISTINFO_SUCCESS:
			cancelDialog();
			rechargeHistoryView.setData(rechargeListInfo);
			hasRecharAction = false;
			break;
		// 获取充值记录失败
		case RECHARGELISTINFO_FAIL:
			cancelDialog();
			break;

		case GETXML_FAILD:

			cancelDialog();
			// Single-film failures end in resultView, which closes the activity; package failures
			// below use huiyuanResultView, which only dismisses.
			cancleView();
			resultView();

			break;
		case GETXML_FAILD_1:

			cancelDialog();
			cancleView();
			huiyuanResultView();
			break;
		case GETXML_SUCCESS:
			cancleView();
			// The single-film price is already in yuan, e.g. "5.0" gives 5.0; exitType 2 marks the
			// single-film purchase inside payView.
			payView(film.getOrderId(), Double.parseDouble(order.getPrice()), "单点-" + order.getTitle(), 2);

			break;
		case GETXML_SUCCESS_1:
			cancleView();
			// Package fees are held in cents, so "1500" becomes 15.0; exitType 1 keeps the user in
			// the tab center after paying.
			payView(film.getOrderId(), (Double.parseDouble(orderProduct.getFee()) / 100), orderProduct.getName(), 1);

			break;
		case LOADVIEW:
			showDialog();

			break;
		case LOADPAYVIEW:
			showDialog();

			break;
		case OVERRIDING:
			// Same fade-in that onResume runs directly when tel is null.
			overridePendingTransition(android.R.anim.fade_in, 0);

			Animation anims = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
			anims.setFillAfter(true);
			if (layouts != null) {

				layouts.startAnimation(anims);
			}

			break;
		case SERVICE:
			cancelDialog();

			new TVAlertDialog.Builder(this).setTitle("自动续订服务取消成功").setPositiveButton("确定", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					getUserOrderList(true);

					bgView.changeFocusPos(DisplayManager.getResolutionValue(100), DisplayManager.getResolutionValue(62), DisplayManager.getResolutionValue(379), DisplayManager.getResolutionValue(181));
				}
			}).create().show();
			break;
		case CHARGESUC:

			cancelDialog();

			new TVAlertDialog.Builder(this).setTitle(resolJson(chargeReturn, "message")).setPositiveButton("确定", new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					// After any recharge response, focus returns to the card password box, which
					// is cleared for the next card.
					View view = rechargeView.cardView.cardPassword;
					if (view != null) {
						int[] location = new int[2];
						view.getLocationOnScreen(location);
						// The frame around a view is its screen position minus a scaled 47 on each
						// side, so width and height grow by 94; at 1:1 scale, a 200x60 box at
						// (300,400) gets a frame at (253,353) sized 294x154.
						bgView.changeFocusPos(location[0] - DisplayManager.getResolutionValue(47), location[1] - DisplayManager.getResolutionValue(47), view.getWidth() + 2 * DisplayManager.getResolutionValue(47), view.getHeight() + 2
								* DisplayManager.getResolutionValue(47));
					}
					rechargeView.cardView.clearPwd();
					rechargeView.cardView.requestFocus();
				}
			}).create().show();
			break;
		case CHARGEERR:
			cancelDialog();
			huiyuanResultView();
			break;
		case DELETEINFO:
			// 读取oemid后请求重置账户信息
			new Thread(new Runnable() {

				@Override
				public void run() {
					BufferedReader buffer = null;
					File file = new File("/system/bin/vooleauth.conf");
					String oemid = null;
					try {
						// Scans a system config file line by line; the first line containing
						// "oemid" supplies the value.
						buffer = new BufferedReader(new FileReader(file));
						String line = new String();
						while ((line = buffer.readLine()) != null) {
							if (line.contains("oemid")) {
								// Takes the text between the first and last double quote, e.g.
								// oemid="ABC" gives ABC; if no line matches, oemid stays null and
								// is joined below as the text "null".
								oemid = line.substring(line.indexOf("\"") + 1, line.lastIndexOf("\""));
								SkyLogger.i("ccapi", "TV oemid is : " + oemid);
								break;
							}
						}
						// The signature is the SHA-1 hex of uid, oemid and hid joined without
						// separators.
						String srt = orderListInfo.getUid() + oemid + orderListInfo.getHid();
						String auth = SHA1Util.hex_sha1(srt);

						// The payload joins the same three values and the signature with "$"; it
						// is then DES-encrypted, Base64-encoded and URL-encoded to form the auth
						// parameter.
						String szSrc = orderListInfo.getUid() + "$" + oemid + "$" + orderListInfo.getHid() + "$" + auth;

						String auths = Base64.encodeToString(EncryptUtil.desEncrypt(szSrc.getBytes(), "DES_KEY_PLACEHOLDER"));

						String authss = URLEncoder.encode(auths, "utf-8");

						// Tries the reset up to 30 times, each with a fresh timestamp; the first
						// reply whose parsed state is "0" closes the activity and ends the loop.
						for (int i = 0; i < 30; i++) {
							StringBuffer st = new StringBuffer();
							String url = "http://userauth.service.example/Service.do?action=userreset&oemid=" + oemid + "&uid=" + orderListInfo.getUid().toString() + "&hid=" + orderListInfo.getHid().toString()
									+ "&ip=203.0.113.1&auth=" + authss + "&datetime=" + System.currentTimeMillis() + "&version=1.0";
							SkyLogger.i("ccapi", "delete info url > " + url);
							boolean bo = NetUtil.connectServer(url, st, 3, 3);
							if (bo) {
								SkyLogger.i("ccapi", "delete info > " + st);
								InputStream is = new ByteArrayInputStream(st.toString().getBytes());
								try {
									film = new Pull().parse(is);
								} catch (Exception e) {
									e.printStackTrace();
								}
								if (film != null && film.getStates().equals("0")) {
									SkyLogger.i(TAG, "delete info seccess!");
									finish();
									break;
								}
							}
						}

					} catch (Exception e) {
						// Any failure, including absent order info or an unreadable file, ends the
						// thread after logging and shows nothing.
						e.printStackTrace();
					} finally {
						try {
							if (buffer != null) {
								buffer.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 方法描述： 获取保存数据
	 */
	public static String get(String s) {
		// Reads a string from the "SP" preference file through the global SkyContext context and
		// returns null when the key is absent; formatAuthPlayUrl uses it for the usercache field.
		SharedPreferences mTongyiAuth = SkyContext.context.getSharedPreferences("SP", 0);
		String val = mTongyiAuth.getString(s, null);
		return val;
	}

	// 调起此界面后离开菜单
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back always closes the activity; the accept broadcast is sent first only when the launch
		// intent's type extra equals the IPTV value checked here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mIntent != null && mIntent.getStringExtra("type") != null && "vooleiptv".equals(mIntent.getStringExtra("type"))) {
				SkyLogger.i(TAG, "iptv send broadcast!");
				Intent broadcastIntent = new Intent("MIRONO_UIVIEWS_ACCEPT");
				sendBroadcast(broadcastIntent);
			}

			finish();
		}

		// Keycode 11 (KEYCODE_4 on Android) resets the sum and starts counting; the 11 is then
		// added below, so a sequence starts at 11.
		if (keyCode == 11) {
			keySum = 0;
			countingKeys = true;
		}

		if (countingKeys) {
			keySum += keyCode;
			// The dialog opens only when the total equals 54 exactly; once past 54 the sum keeps
			// rising until keycode 11 starts a new count.
			if (keySum == 54) {
				new TVAlertDialog.Builder(this).setTitle("清除账户订购记录信息").setOnKeyListener(new OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// Backing out of the dialog stops counting, so the next sequence starts
						// from zero.
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							keySum = 0;
							countingKeys = false;
						}
						return false;
					}
				}).setPositiveButton(R.string.common_ok_button, new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						keySum = 0;
						countingKeys = false;
						// Confirming starts the account reset thread through the DELETEINFO case.
						sendMessage(DELETEINFO);
						if ("vooleiptv".equals(mIntent.getStringExtra("type"))) {
							SkyLogger.i(TAG, "iptv send broadcast!");
							Intent broadcastIntent = new Intent("MIRONO_UIVIEWS_ACCEPT");
							sendBroadcast(broadcastIntent);
						}
					}
				}).create().show();

			}
		}
		// Every key, including back after finish, still reaches the base handler.
		return super.onKeyDown(keyCode, event);
	};

	public String resolJson(String json, String key) {
		// Returns the string under key from a JSON object, or null if the text is not an object,
		// lacks the key or fails to parse; e.g. {"message":"ok"} with key message gives ok.
		String message = null;
		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			message = jsonObject.getString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return message;
	}

	/**
	 * Only closes the loading dialog; the failure and success cases call it before showing their
	 * result.
	 */
	public void cancleView() {
		cancelDialog();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once payView has run, the fade is skipped so returning from the payment screen does not
		// replay it; when tel is set, the fade goes through the OVERRIDING message.
		if (!state) {
			if (tel == null) {
				overridePendingTransition(android.R.anim.fade_in, 0);
				Animation anims = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
				anims.setFillAfter(true);
				if (layouts != null) {
					layouts.startAnimation(anims);
				}
			} else {
				sendMessage(OVERRIDING);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the context is saved here; views, the purchase API and intent handling are set up
		// in onCmdConnectorInit.
		mContext = this;

	}

	/**
	 * 方法描述： 绑定手机号与UID
	 * 
	 * @param tel
	 *            手机号
	 */
	public void registerTel(final String tel) {
		// Binds the number on a background thread; failures are only logged, and nothing reports
		// back to the screen.
		new Thread() {
			@Override
			public void run() {
				Code code;
				try {
					code = new Code();
					code.bindTelAndUID(tel);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public void printOrder() {
		// Logs every order field for tracing; order must be non-null here.
		SkyLogger.i(TAG, "down:" + order.getDownloadUrl() + "\nmid:" + order.getMid() + "\nsid:" + order.getSid() + "\npid:" + order.getPid() + "\nfid:" + order.getFid() + "\nname:" + order.getTitle() + "\nid:"
				+ order.getId() + "\nis3D:" + order.getIs3D() + "\ncdnType:" + order.getCdntype() + "\nepgId:" + order.getEpgid() + "\ncpId:" + order.getCpid());
	}

	/**
	 * 
	 * 方法描述：调起支付
	 * 
	 */
	public void payView(String orderId, Double money, String orderName, final int exitType) {

		// Records that payment has started, which onResume reads to stop animating.
		state = true;
		OrderData orders = new OrderData();
		// Purchase data for CcApi: a fixed app code and product type, the trade id from the parsed
		// order reply, and the amount in yuan.
		orders.setappcode("1001");
		orders.setProductName(orderName);
		orders.setProductType("虚拟");
		orders.setSpecialType("0");
		orders.setTradeId(orderId);
		orders.setamount(money);

		CcApi.PurchaseCallBack pb = new CcApi.PurchaseCallBack() {

			public void pBack(int resultstatus, String amount, String orderPrice, String productname, double checkprice, String OrderId) {
				// Status 0 is success; any other status closes the activity for a single-film
				// purchase and does nothing for a package.
				if (resultstatus == 0) {
					if (exitType == 2) {

						sendMessage(LOADVIEW);

						new Thread(new Runnable() {
							String ss = null;

							@Override
							public void run() {
								StringBuffer st = new StringBuffer();
								boolean flag = false;
								// Polls the local query service up to 30 times, sleeping 500 ms
								// after each miss, so about 15 seconds plus request time before
								// giving up.
								int connectTimes = 30;
								for (int i = 0; i < connectTimes; i++) {
									try {
										try {
											String url = "http://127.0.0.1:8080/query?" + "reqinfo=<freetime>" + "<mid>" + order.getMid() + "</mid>" + "<fid>" + order.getFid() + "</fid>" + "<sid>"
													+ order.getSid() + "</sid></freetime>&rand=" + System.currentTimeMillis();
											SkyLogger.i("ccapi", "url = " + url);
											StringBuffer httpMessage = new StringBuffer();
											NetUtil.connectServer(url, httpMessage, 3, 5);
											PlayCheckInfoParser parser = new PlayCheckInfoParser(httpMessage.toString());
											parser.parser();
											PlayCheckInfo info = parser.getInfo();
											// The service counts as opened when status is "0" and
											// either viewed or order is "0"; a request or parse
											// error leaves flag unchanged, and the loop retries.
											if (info != null && info.getStatus() != null && info.getStatus().equals("0")) {
												// 开通vip立即播放
												if (info.getViewed().equals("0")) {
													flag = true;
												}
												// 查询订购结果成功
												if (info.getOrder().equals("0")) {
													flag = true;
												}
											}
										} catch (Exception e) {
											// 查询出错时按当前结果继续判断
										}
										if (flag) {
											LogUtil.d("服务开通成功！");
											break;
										} else {
											Thread.sleep(500);
										}
									} catch (Exception e) {
										// An interrupt during the sleep lands here, and the loop
										// moves on to its next attempt.
										e.printStackTrace();
										continue;
									}
								}
								if (flag) {
									// After activation, fetches the play-auth reply; a parsed
									// state of "0" passes the raw reply to palyMedia, and every
									// other outcome posts GETXML_FAILD.
									boolean bool = NetUtil.connectServer(formatAuthPlayUrl(order.getMid(), order.getSid(), order.getFid(), order.getPid(), order.getPlaytype(), order.getDownloadUrl(),
											order.getCdntype(), order.getEpgid(), order.getCpid()), st, 3, 3);
									if (bool) {

										InputStream is = new ByteArrayInputStream(st.toString().getBytes());
										try {
											film = new Pull().parse(is);
										} catch (Exception e) {
											sendMessage(GETXML_FAILD);
											e.printStackTrace();
										}
										if (film != null && film.getStates().equals("0")) {
											// 本地xml获取成功
											palyMedia(st.toString(), null);
										} else {
											ss = "本地xml状态失败";
											sendMessage(GETXML_FAILD);
										}
									} else {
										ss = "未获取到本地xml";
										sendMessage(GETXML_FAILD);
									}
								} else {
									sendMessage(GETXML_FAILD);
								}
							}
						}).start();

					} else {

						// Package purchases broadcast success and reload orders and packages
						// instead of starting playback.
						Intent intent = new Intent();
						intent.setAction("MIRONO_ORDER_SUCCESS");
						sendBroadcast(intent);

						getUserOrderList(true);
					}
				} else if (resultstatus == 1) {
					if (exitType == 2) {
						finish();
					}
				} else {
					if (exitType == 2) {
						finish();
					}
				}
			}
		};
		api.purchase(orders, pb);

	}

	private String secToMs(String str) {
		// Converts seconds text to milliseconds text, e.g. "30" to "30000"; unparsable input gives
		// "0", and inputs above 2147483 overflow the int product.
		int seconds = 0;
		try {
			seconds = Integer.parseInt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return String.valueOf(seconds * 1000);
	}

	public void palyMedia(String url, String ad_info) {
		// Closes this activity before starting the player, so nothing on this screen runs after
		// playback begins.
		finish();
		SkyLogger.i("CCAPI", url);
		SkyMediaApiParam param = new SkyMediaApiParam();
		SkyMediaItem item = new SkyMediaItem();
		// Callers pass the raw auth reply text as the url, and needParse is switched off for it.
		item.url = url;
		item.type = SkyMediaItem.SkyMediaType.MOVIE;
		item.id = order.getId();
		item.name = order.getTitle();
		item.setNeedParse(false);
		if (ad_info != null) {
			item.extra.put("ad_info", ad_info);
		}
		item.extra.put("url_type", "mirono");
		item.extra.put("content_providers", "mirono");
		item.extra.put("3D", order.getIs3D());

		// The child index is stored 1-based in the order and sent 0-based, e.g. 3 becomes "2";
		// values of 0 or less add nothing.
		if (order.getChild_id() > 0) {
			item.extra.put("child_id", (order.getChild_id() - 1) + "");
		}
		param.setPlayList(new SkyMediaItem[] { item }, 0);
		param.setStartAppCaller("com.elraro.movieplatform", true);
		SkyMediaApi.getInstance().startOnlinePlayer(param);
	}

	public void pay() {

		// Dialog with up to three choices: preview when the order allows it, open the package
		// center, or buy this film; back closes the activity.
		TVAlertDialog.Builder dialog = new TVAlertDialog.Builder(this);
		dialog.setTitle("影片价格：" + order.getPrice() + " 元\n如需办理影视套餐请选择订购");
		dialog.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
				}
				return false;
			}
		});
		if (order.isPreview()) {// 判断是否请求了预览
			dialog.setCenterButton("预     览", new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Preview skips payment: it fetches play auth and plays with the ad info taken
					// from the parsed reply.
					showDialog();
					new Thread(new Runnable() {

						@Override
						public void run() {
							StringBuffer st = new StringBuffer();
							boolean bool = NetUtil.connectServer(formatAuthPlayUrl(order.getMid(), order.getSid(), order.getFid(), order.getPid(), order.getPlaytype(), order.getDownloadUrl(),
									order.getCdntype(), order.getEpgid(), order.getCpid()), st, 3, 3);
							if (bool) {

								SkyLogger.i(TAG, "yulan :" + st.toString());
								InputStream is = new ByteArrayInputStream(st.toString().getBytes());
								try {
									film = new Pull().parse(is);

								} catch (Exception e) {
									sendMessage(GETXML_FAILD);
									e.printStackTrace();
								}
								if (film != null && film.getStates().equals("0")) {
									// 本地xml获取成功
									palyMedia(st.toString(), film.getAdinfo());

								} else {
									sendMessage(GETXML_FAILD);
								}
							} else {
								sendMessage(GETXML_FAILD);
							}
						}
					}).start();
				}
			});
		}
		dialog.setNegativeButton("订     购", new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				showDialog();

				// The tab center was hidden for the single-film flow; here it is shown, built, and
				// opened on tab 0 with a fresh order load.
				layouts.setVisibility(View.VISIBLE);
				initView();
				initNavigationData();

				// 请求订购页面
				getIntentData(new Intent(ORDER_ACTION));
			}
		});
		dialog.setPositiveButton("购     买", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The single-film order request uses ordertype 1; a parsed state of "0" leads to
				// payView through GETXML_SUCCESS.
				sendMessage(LOADPAYVIEW);
				new Thread(new Runnable() {

					@Override
					public void run() {
						StringBuffer st = new StringBuffer();
						boolean bo = getOrder(order, st, 1);
						if (bo) {

							InputStream is = new ByteArrayInputStream(st.toString().getBytes());
							try {
								film = new Pull().parse(is);
							} catch (Exception e) {
								sendMessage(GETXML_FAILD);
								e.printStackTrace();
							}
							if (film != null && film.getStates().equals("0")) {
								// 本地xml获取成功
								LogUtil.d("formatAuthPlayUrl--orderId_dandian----->" + st);
								sendMessage(GETXML_SUCCESS);
							} else {
								sendMessage(GETXML_FAILD);
							}
						} else {
							sendMessage(GETXML_FAILD);
						}
					}
				}).start();

			}
		});
		dialog.create().show();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Relies on programView and mironoViewGroup created in onCmdConnectorInit; it reselects
		// tab 0 and reloads orders.
		getIntentData(intent);
	}

	/**
	 * 
	 * 方法描述：获取订单
	 * 
	 * @param order
	 *            订单
	 * @param st
	 *            返回数据
	 */
	public boolean getOrder(Order order, StringBuffer st, int ordertype) {
		// Returns false without a request when no order URL can be built; otherwise the reply body
		// is appended to st.
		String getOrderUrl = getOrderUrl(order.getPrice(), order.getMid(), order.getSid(), order.getFid(), order.getPid(), order.getPlaytype(), ordertype, order.getTitle());
		boolean bo = false;
		if (getOrderUrl != null) {
			bo = NetUtil.connectServer(getOrderUrl, st, 3, 3);
		}
		return bo;
	}

	private void initView() {
		// Wires tab selection and down-key handling to the page group and focus frame, then
		// rebuilds the four pages through initGroupView.
		loadView = new SkyLoadingView(this);

		programView.setVisibility(View.VISIBLE);

		programView.setOnItemSelectedListener(new NavigationItemSelectedListener() {
			@Override
			public void onItemSelected(int position, FilmClass item) {
				// Reselecting the current tab does nothing, so loads run only on a real change of
				// tab.
				if (position != itemIndex) {

					itemIndex = position;

					mironoViewGroup.setToScreen(position);

					// Tab frames step 283 scaled units to the right per index, e.g. tab 2 sits at
					// 100 + 566.
					bgView.changeFocusPos(DisplayManager.getResolutionValue(100) + DisplayManager.getResolutionValue(position * 283), DisplayManager.getResolutionValue(62),
							DisplayManager.getResolutionValue(379), DisplayManager.getResolutionValue(181));

					switch (position) {
					case 0:

						if (textV.getVisibility() == View.VISIBLE) {
							textV.setVisibility(View.INVISIBLE);
						}

						// Reloads order info, and then packages, only while hasProductAction is
						// still set.
						if (hasProductAction)
							getUserOrderList(true);
						break;
					case 1:
						if (textV.getVisibility() == View.VISIBLE) {
							textV.setVisibility(View.INVISIBLE);
						}

						break;

					case 2:
						if (noData) {
							textV.setVisibility(View.VISIBLE);
							textV.setText("暂无充值记录");
						} else if (textV.getVisibility() == View.VISIBLE) {
							textV.setVisibility(View.INVISIBLE);
						}
						if (hasRecharAction)
							getRecharList();
						break;
					case 3:
						// The empty text shows only once records have loaded and been reported
						// empty.
						if (noOrderData && !hasOrderAction) {
							textV.setVisibility(View.VISIBLE);
							textV.setText("暂无订购记录");
						} else {
							if (textV.getVisibility() == View.VISIBLE) {
								textV.setVisibility(View.INVISIBLE);
							}
						}

						if (hasOrderAction)
							getConsumeListInfo();
						break;

					default:
						break;
					}
				}

			}

			@Override
			public void onItemkeyDown(int position) {
				// Down from a tab moves the frame onto that page's first control; nothing moves
				// when the order page has no items, whichever tab is active.
				if (OrderView.itemViews.length > 0) {
					if (position == 0) {

						TextView view = OrderView.itemViews[0].getOrderBtn();
						int[] location = new int[2];
						view.getLocationOnScreen(location);
						bgView.changeFocusPos(location[0] - DisplayManager.getResolutionValue(47), location[1] - DisplayManager.getResolutionValue(47), view.getWidth() + 2 * DisplayManager.getResolutionValue(47),
								view.getHeight() + 2 * DisplayManager.getResolutionValue(47));
					} else if (position == 1) {

						View view = rechargeView.cardView.cardPassword;
						if (view != null) {
							int[] location = new int[2];
							view.getLocationOnScreen(location);
							bgView.changeFocusPos(location[0] - DisplayManager.getResolutionValue(47), location[1] - DisplayManager.getResolutionValue(47), view.getWidth() + 2
									* DisplayManager.getResolutionValue(47), view.getHeight() + 2 * DisplayManager.getResolutionValue(47));
						}
					} else if (position == 2) {
						View view = rechargeHistoryView.getNextBtn();
						if (view != null) {
							int[] location = new int[2];
							view.getLocationOnScreen(location);
							bgView.changeFocusPos(location[0] - DisplayManager.getResolutionValue(47), location[1] - DisplayManager.getResolutionValue(47), view.getWidth() + 2
									* DisplayManager.getResolutionValue(47), view.getHeight() + 2 * DisplayManager.getResolutionValue(47));
						}

					} else if (position == 3) {

						View view = orderHistoryView.getNextBtn();
						if (view != null) {
							int[] location = new int[2];
							view.getLocationOnScreen(location);
							bgView.changeFocusPos(location[0] - DisplayManager.getResolutionValue(47), location[1] - DisplayManager.getResolutionValue(47), view.getWidth() + 2
									* DisplayManager.getResolutionValue(47), view.getHeight() + 2 * DisplayManager.getResolutionValue(47));
						}
					}
				}
			}
		});

		initGroupView();
	}

	private void initGroupView() {
		// Old pages are removed first because this runs every time initView does; pages are then
		// added in tab order, since setToScreen and the tab indices both count 0 to 3.
		mironoViewGroup.removeAllViews();
		orderView = new OrderView(this);
		orderView.setOrderListener(new OrderListener() {

			@Override
			public void order(final Product product, final OrderStatus orderStatus) {

				// Cancel and continue go through the agreement dialog; every other status goes
				// straight to the paid order flow.
				String msg = "确定订购";
				if (orderStatus == OrderStatus.ORDER_CANCEL) {
					msg = "确定取消自动续订服务";
				} else if (orderStatus == OrderStatus.ORDER_CONTINUE) {
					msg = "确定恢复续订";
				}

				if (msg.equals("确定订购")) {
					sendMessage(LOADPAYVIEW);
					new Thread(new Runnable() {

						@Override
						public void run() {

							StringBuffer st = new StringBuffer();
							// Wraps the package as an Order with the fee converted from cents,
							// e.g. "1500" becomes "15.0", and requests it with ordertype 2.
							Order huiyuanOrder = new Order(product.getMid(), product.getSid(), product.getFid(), product.getPid(), ((Double.parseDouble(product.getFee()) / 100) + ""), product.getPtype(),
									"", "", product.getName(), "", "", 0, "", "", "", true);
							boolean bool = getOrder(huiyuanOrder, st, 2);
							if (bool) {

								SkyLogger.i("ccapi", "formatAuthPlayUrl--orderId_huiyuan----->" + st);

								InputStream is = new ByteArrayInputStream(st.toString().getBytes());
								try {
									film = new Pull().parse(is);
									// The package is kept only after a clean parse, because
									// GETXML_SUCCESS_1 reads its name and fee.
									orderProduct = product;
								} catch (Exception e) {
									sendMessage(GETXML_FAILD_1);
									e.printStackTrace();
								}
								if (film != null && film.getStates().equals("0")) {
									// 本地xml获取成功
									sendMessage(GETXML_SUCCESS_1);
								} else {
									sendMessage(GETXML_FAILD_1);
								}
							}
						}
					}).start();
				} else {
					OrderAgreementDialog orderDialog = new OrderAgreementDialog(MironoCoopLibActivity.this, R.style.agreement_dialog);// 创建自定义样式dialog
					orderDialog.show();
					if (orderStatus == OrderStatus.ORDER_CANCEL) {
						orderDialog.showResume();
					}

					orderDialog.setTitle(msg);
					orderDialog.setUserInfo(orderListInfo, product);
					orderDialog.setListener(new OrderAgreementDialog.OnOrderButtonClickListener() {

						@Override
						public void onClickOk() {

							// OK on continue orders again through getOrderResult; OK on cancel
							// stops auto-renewal through cancelOrder.
							if (orderStatus == OrderStatus.ORDER_NEW || orderStatus == OrderStatus.ORDER_CONTINUE) {
								getOrderResult(product);
							} else if (orderStatus == OrderStatus.ORDER_CANCEL) {
								cancelOrder(product);
							}
						}

						@Override
						public void onClickCancel() {

						}
					});

				}
			}

			@Override
			public void setOnkeyDown(View view) {
				// A null view means focus left the page, so the frame returns to the first tab.
				if (view != null) {
					int[] location = new int[2];
					view.getLocationOnScreen(location);
					bgView.changeFocusPos(location[0] - DisplayManager.getResolutionValue(47), location[1] - DisplayManager.getResolutionValue(47), view.getWidth() + 2 * DisplayManager.getResolutionValue(47),
							view.getHeight() + 2 * DisplayManager.getResolutionValue(47));
				} else {
					bgView.changeFocusPos(DisplayManager.getResolutionValue(100), DisplayManager.getResolutionValue(62), DisplayManager.getResolutionValue(379), DisplayManager.getResolutionValue(181));
				}
			}
		});

		rechargeView = new RechargeView(this);
		rechargeView.setRechargeListener(new RechargeListener() {

			@Override
			public void recharge(String uid, String cardNo) {
				// Blank or whitespace-only card passwords are rejected before any request.
				if (TextUtils.isEmpty(cardNo.trim())) {
					showToast("密码不能为空");
				} else {

					// MAC comes from a system property with colons removed, e.g. AA:BB:CC:DD:EE:FF
					// becomes AABBCCDDEEFF.
					mac = SystemProperties.get("third.get.mac").replace(":", "");

					ChargeOrder chargeOrder = new ChargeOrder(mac, cardNo, tel, uid);
					getReChargeResult(chargeOrder);
				}
			}

			@Override
			public void gotoRecharge(View view, int position) {

				// Position 2 moves the frame back onto the recharge tab at 100 + 283.
				if (position == 2) {
					bgView.changeFocusPos(DisplayManager.getResolutionValue(100) + DisplayManager.getResolutionValue(283), DisplayManager.getResolutionValue(62),
							DisplayManager.getResolutionValue(379), DisplayManager.getResolutionValue(181));

				} else if (position == 0) {
					int[] location = new int[2];
					view.getLocationOnScreen(location);
					bgView.changeFocusPos(location[0] - DisplayManager.getResolutionValue(47), location[1] - DisplayManager.getResolutionValue(47), view.getWidth() + 2 * DisplayManager.getResolutionValue(47),
							view.getHeight() + 2 * DisplayManager.getResolutionValue(47));
				} else if (position == 1) {

					View passwordView = rechargeView.cardView.cardPassword;
					if (passwordView != null) {
						int[] location = new int[2];
						passwordView.getLocationOnScreen(location);
						bgView.changeFocusPos(location[0] - DisplayManager.getResolutionValue(47), location[1] - DisplayManager.getResolutionValue(47), passwordView.getWidth() + 2
								* DisplayManager.getResolutionValue(47), passwordView.getHeight() + 2 * DisplayManager.getResolutionValue(47));
					}
				}

			}
		});

		rechargeHistoryView = new RechargeHistoryView(this);
		rechargeHistoryView.setRechargeHistoryListener(new RechargeHistoryListener() {
			@Override
			public void setOnkeyDown(View view) {
				// Null means focus returned to the tab bar, at tab 2's offset of 566, which is 2
				// times 283.
				if (view == null) {
					bgView.changeFocusPos(DisplayManager.getResolutionValue(100) + DisplayManager.getResolutionValue(566), DisplayManager.getResolutionValue(62),
							DisplayManager.getResolutionValue(379), DisplayManager.getResolutionValue(181));
				} else {
					int[] location = new int[2];
					view.getLocationOnScreen(location);
					bgView.changeFocusPos(location[0] - DisplayManager.getResolutionValue(47), location[1] - DisplayManager.getResolutionValue(47), view.getWidth() + 2
							* DisplayManager.getResolutionValue(47), view.getHeight() + 2 * DisplayManager.getResolutionValue(47));
				}
			}

			@Override
			public void setNoData() {
				// Sets the flag only while the message is hidden, so a message already visible
				// leaves noData unchanged.
				if (textV.getVisibility() == View.INVISIBLE) {
					textV.setVisibility(View.VISIBLE);
					textV.setText("暂无充值记录");
					noData = true;
				}
			}
		});

		orderHistoryView = new OrderHistoryView(this);

		orderHistoryView.setOrderHistoryListener(new OrderHistoryListener() {

			@Override
			public void setOnkeyDown(View view) {
				// Null means focus returned to the tab bar, at tab 3's offset of 849, which is 3
				// times 283.
				if (view == null) {
					bgView.changeFocusPos(DisplayManager.getResolutionValue(100) + DisplayManager.getResolutionValue(849), DisplayManager.getResolutionValue(62),
							DisplayManager.getResolutionValue(379), DisplayManager.getResolutionValue(181));
				} else {
					int[] location = new int[2];
					view.getLocationOnScreen(location);
					bgView.changeFocusPos(location[0] - DisplayManager.getResolutionValue(47), location[1] - DisplayManager.getResolutionValue(47), view.getWidth() + 2
							* DisplayManager.getResolutionValue(47), view.getHeight() + 2 * DisplayManager.getResolutionValue(47));

				}
			}

			@Override
			public void setNoData() {
				if (textV.getVisibility() == View.INVISIBLE) {
					textV.setVisibility(View.VISIBLE);
					textV.setText("暂无订购记录");
					noOrderData = true;
				}
			}
		});

		mironoViewGroup.addView(orderView);

		mironoViewGroup.addView(rechargeView);
		mironoViewGroup.addView(rechargeHistoryView);
		mironoViewGroup.addView(orderHistoryView);

		// Opens the page chosen by startIndex, which getIntentData only ever sets to 0.
		mironoViewGroup.setToScreen(startIndex);
	}

	public static void showToast(String msg) {
		// 提示已停用，不做任何显示
	}

	private void initNavigationData() {
		// Tab order here must match the page order in initGroupView; each item carries one of the
		// 001 to 004 channel codes.
		programList = new ArrayList<FilmClass>();

		FilmClass orderItem = new FilmClass();
		orderItem.setFilmClassName("我要订购");
		orderItem.setChannelId(ORDER);
		programList.add(orderItem);

		FilmClass rechargeItem = new FilmClass();
		rechargeItem.setFilmClassName("我要充值");
		rechargeItem.setChannelId(RECHARGE);
		programList.add(rechargeItem);

		FilmClass rechargeHistoryItem = new FilmClass();
		rechargeHistoryItem.setFilmClassName("充值记录");
		rechargeHistoryItem.setChannelId(RECHARGEHISTORY);
		programList.add(rechargeHistoryItem);

		FilmClass orderHistoryItem = new FilmClass();
		orderHistoryItem.setFilmClassName("订购记录");
		orderHistoryItem.setChannelId(ORDERHISTORY);
		programList.add(orderHistoryItem);

		programView.setData(programList);
		programView.setSelectedItemIndex(0);
	}

	private void getIntentData(Intent intent) {
		// 进入页面时默认选中项
		String action = intent.getAction();
		// Both recognised actions select index 0, and other actions keep the previous startIndex;
		// index 0 or 1 opens tab 0 and reloads orders, and any other value changes nothing.
		if (RECHARGE_ACTION.equals(action)) {
			startIndex = 0;

		} else if (ORDER_ACTION.equals(action)) {
			startIndex = 0;

		}
		if (startIndex == 0) {
			programView.setSelectedItemIndex(0);
			mironoViewGroup.setToScreen(0);
			getUserOrderList(true);

		} else if (startIndex == 1) {
			programView.setSelectedItemIndex(0);
			mironoViewGroup.setToScreen(0);
			getUserOrderList(true);

		}
	}

	/**
	 * 
	 * 方法描述：订购套餐
	 * 
	 */
	private void getOrderResult(final Product product) {
		orderProduct = product;
		showDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				orderResult = AccountManager.GetInstance().order(product);
				if (orderResult != null) {
					LogUtil.d("getOrderResult---->status" + orderResult.getStatus());
					// Status "004" counts as a failed order; any other non-null result counts as
					// success, and null posts ACCESS_NET_FAIL.
					if ("004".equals(orderResult.getStatus())) {
						sendMessage(ORDERRESULT_FAIL);
					} else {
						sendMessage(ORDERRESULT_SUCCESS);
					}
				} else {
					sendMessage(ACCESS_NET_FAIL);
				}
			}
		}).start();
	}

	/**
	 * 
	 * 方法描述：充值
	 * 
	 * @param chargeOrder
	 */
	private void getReChargeResult(final ChargeOrder chargeOrder) {
		this.chargeOrder = chargeOrder;
		showDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = "http://pay.partner.example:8080/MyAccount/api/cardchage.action?mobile=" + chargeOrder.getTel() + "&mac=" + chargeOrder.getMac() + "&cardpwd=" + chargeOrder.getCard()
						+ "&skyid=";
				// 不记录卡密
				SkyLogger.i(TAG, "url = " + url.substring(0, url.indexOf("&cardpwd=")));
				// Any non-null body is shown, even one that reports failure; the CHARGESUC case
				// displays its message field.
				chargeReturn = NetUtil.get(url, 3, 3);

				if (chargeOrder != null) {
					if (chargeReturn != null) {
						sendMessage(CHARGESUC);
					} else {
						sendMessage(CHARGEERR);
					}
				} else {
					sendMessage(CHARGEERR);
				}

			}
		}).start();
	}

	/**
	 * 
	 * 方法描述：取消订购
	 */
	private void cancelOrder(final Product product) {
		orderProduct = product;
		showDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				orderResult = AccountManager.GetInstance().cancelOrder(product);
				// A null result reuses the package error dialog; otherwise the cancel-success
				// dialog appears and then reloads orders.
				if (orderResult == null) {
					sendMessage(GETXML_FAILD_1);
				} else {
					sendMessage(SERVICE);
				}
			}
		}).start();
	}

	/**
	 * 获取订购信息，成功后再获取套餐列表
	 */
	private void getUserOrderList(boolean isProduct) {
		this.isProduct = isProduct;
		showDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// First step of the chain that refreshes the package page, with packages fetched
				// in ORDERLISTINFO_SUCCESS; null posts GETXML_FAILD, whose resultView closes the
				// activity.
				orderListInfo = AccountManager.GetInstance().getOrderInfo();
				if (orderListInfo != null) {
					sendMessage(ORDERLISTINFO_SUCCESS);
				} else {
					sendMessage(GETXML_FAILD);
				}
			}
		}).start();
	}

	/**
	 * 获取消费记录
	 */
	private void getConsumeListInfo() {
		showDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Null posts ACCESS_NET_FAIL and leaves hasOrderAction true, so the next visit to
				// tab 3 tries again.
				consumeListInfo = AccountManager.GetInstance().getConsumeInfo();
				if (consumeListInfo != null) {
					sendMessage(CONSUMELISTINFO_SUCCESS);
				} else {

					sendMessage(ACCESS_NET_FAIL);
				}
			}
		}).start();
	}

	/**
	 * 
	 * 方法描述：获取充值记录
	 */
	private void getRecharList() {
		showDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// On null, hasRecharAction stays true, so revisiting tab 2 tries again.
				rechargeListInfo = AccountManager.GetInstance().getRechargeInfo();
				if (rechargeListInfo != null) {

					sendMessage(RECHARGELISTINFO_SUCCESS);
				} else {
					sendMessage(RECHARGELISTINFO_FAIL);
				}
			}
		}).start();
	}

	/**
	 * 获取套餐列表
	 */
	private void getUserProductList() {
		showDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				products = AccountManager.GetInstance().getUserProduct();

				if (products != null) {
					// An empty list is kept apart from a failed call: empty posts PRODUCT_FAIL,
					// and null posts ACCESS_NET_FAIL.
					if (products.size() > 0) {
						sendMessage(PRODUCT_SUCCESS);
					} else {
						sendMessage(PRODUCT_FAIL);
					}
				} else {
					sendMessage(ACCESS_NET_FAIL);
				}
			}
		}).start();
	}

	public static String formatAuthPlayUrl(String mid, String sid, String fid, String pid, String playtype, String downloadUrl, String cdntype, String epgid, String cpid) {
		// Builds the play-auth JSON by string concatenation inside an XML wrapper on the auth
		// server's query path; cdntype, epgid and cpid default to empty strings, while other null
		// arguments and a missing usercache preference appear as the text null.
		if (cdntype == null)
			cdntype = "";
		if (epgid == null)
			epgid = "";
		if (cpid == null)
			cpid = "";
		StringBuffer sb = new StringBuffer();
		sb.append("{\"action\":\"playauth\",\"mid\":");
		sb.append("\"" + mid + "\",\"sid\":");
		sb.append("\"" + sid + "\",\"fid\":");
		sb.append("\"" + fid + "\",\"pid\":");
		sb.append("\"" + pid + "\",\"playtype\":");
		sb.append("\"" + playtype + "\",\"ext\":");
		sb.append("\"" + downloadUrl + "\",\"cdntype\":");
		sb.append("\"" + cdntype + "\",\"epgid\":");
		sb.append("\"" + epgid + "\",\"cpid\":");
		sb.append("\"" + cpid + "\",\"usercache\":");
		sb.append("\"" + MironoCoopLibActivity.get("value") + "\",\"adversion\":");
		sb.append("\"1.4.0\"}");

		String authUrl = AuthManager.GetInstance().getAuthServer() + "/query?reqinfo=<req><data>" + sb.toString() + "</data></req>";
		LogUtil.d("formatAuthPlayUrl--authUrl----->" + authUrl);
		return authUrl;

	}

	/**
	 * 获取订单接口
	 */
	private String getOrderUrl(String price, String mid, String sid, String fid, String pid, String ptype, int ordertype, String title) {
		StringBuffer sb = new StringBuffer();
		// The query text starts with "&" and is appended to the account base URL from UrlList;
		// with no UrlList loaded the method returns null, which getOrder treats as failure.
		sb.append("&action=orderinfo&ordertype=");
		sb.append(ordertype + "&orderfrom=");
		sb.append("17&price=");
		sb.append(price + "&mid=");
		sb.append(mid + "&sid=");
		sb.append(sid + "&fid=");
		sb.append(fid + "&pid=");
		sb.append(pid + "&title=");
		try {
			// The encode and decode round trip leaves the title as it was, and the fallback
			// appends it unchanged as well.
			sb.append(new String(title.getBytes("UTF-8"), "UTF-8") + "&ptype=");
		} catch (UnsupportedEncodingException e) {
			sb.append(title + "&ptype=");
			e.printStackTrace();
		}
		sb.append(ptype + "&datetime=");
		// Each call carries a fresh millisecond timestamp.
		sb.append(System.currentTimeMillis() + "&ip=");
		sb.append("203.0.113.1&responseformat=xml&checkservice=1");
		UrlList list = AuthManager.GetInstance().getUrlList();
		String orderUrl = null;
		if (list != null) {
			orderUrl = list.getAccount() + sb.toString();
		}
		SkyLogger.i("ccapi", "formatAuthPlayUrl--orderUrl----->" + orderUrl);

		return orderUrl;
	}

	public void resultView() {
		// Error text comes from the last parsed reply, or a fixed message when that text is empty
		// or no reply exists; the button and back both close the activity, sending the accept
		// broadcast first for the IPTV type.
		if (film != null) {

			if ("".equals(film.getResultdese()) || film.getResultdese() == null) {
				film.setResultdese("服务器连接异常\n请稍后再试！");
			}
			new TVAlertDialog.Builder(this).setTitle(film.getResultdese()).setOnKeyListener(new OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if ("vooleiptv".equals(mIntent.getStringExtra("type"))) {
							SkyLogger.i(TAG, "iptv send broadcast!");
							Intent broadcastIntent = new Intent("MIRONO_UIVIEWS_ACCEPT");
							sendBroadcast(broadcastIntent);
						}
						finish();
					}
					return false;
				}
			}).setNegativeButton("确定", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if ("vooleiptv".equals(mIntent.getStringExtra("type"))) {
						SkyLogger.i(TAG, "iptv send broadcast!");
						Intent broadcastIntent = new Intent("MIRONO_UIVIEWS_ACCEPT");
						sendBroadcast(broadcastIntent);
					}
					finish();
				}
			}).create().show();
		} else {
			new TVAlertDialog.Builder(this).setTitle("服务器连接异常\n请稍后再试！").setOnKeyListener(new OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if ("vooleiptv".equals(mIntent.getStringExtra("type"))) {
							SkyLogger.i(TAG, "iptv send broadcast!");
							Intent broadcastIntent = new Intent("MIRONO_UIVIEWS_ACCEPT");
							sendBroadcast(broadcastIntent);
						}
						finish();
					}
					return false;
				}
			}).setNegativeButton("确定", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if ("vooleiptv".equals(mIntent.getStringExtra("type"))) {
						SkyLogger.i(TAG, "iptv send broadcast!");
						Intent broadcastIntent = new Intent("MIRONO_UIVIEWS_ACCEPT");
						sendBroadcast(broadcastIntent);
					}
					finish();
				}
			}).create().show();
		}

	}

	public void huiyuanResultView() {
		// Same text rules as resultView, but confirming only dismisses, so the tab center stays
		// open.
		if (film != null) {

			if ("".equals(film.getResultdese()) || film.getResultdese() == null) {
				film.setResultdese("服务器连接异常\n请稍后再试！");
			}

			new TVAlertDialog.Builder(this).setTitle(film.getResultdese()).setNegativeButton("确定", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();
		} else {

			new TVAlertDialog.Builder(this).setTitle("服务器连接异常\n请稍后再试！").setNegativeButton("确定", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();
		}

	}

	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		// IPC command hooks from the base class; this screen answers none of them and returns null
		// or does nothing.
		return null;
	}

	@Override
	public void onResult(String fromtarget, String cmd, byte[] body) {

	}

	@Override
	public String getCmdClassName() {
		// Reports the runtime class name, so a subclass would register under its own name.
		return getClass().getName();
	}

	@Override
	public byte[] requestPause(String fromtarget, String cmd, byte[] body) {
		return null;
	}

	@Override
	public byte[] requestResume(String fromtarget, String cmd, byte[] body) {
		return null;
	}

	@Override
	public byte[] requestRelease(String fromtarget, String cmd, byte[] body) {
		return null;
	}

	@Override
	public byte[] requestStartToVisible(String fromtarget, String cmd, byte[] body) {
		return null;
	}

	@Override
	public byte[] requestStartToForground(String fromtarget, String cmd, byte[] body) {
		return null;
	}

	@Override
	public void onCmdConnectorInit() {
		// The real entry point of the screen: everything below needs a non-null account map, and a
		// null map opens account login and closes the activity.
		MironoManager.GetInstance();
		skyapi = new SkyUserApi(this);
		Map<String, Object> info = skyapi.getAccoutInfo();
		if (info != null) {

			new DisplayManager();

			layouts = new FrameLayout(SkyContext.context);
			setContentView(layouts);

			bgView = new MyFocusFrame(this, 0);
			bgView.needAnimtion(false);
			bgView.setFocusable(false);
			// Added first so the frame is drawn beneath the page group and tab bar added after it.
			layouts.addView(bgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			bgView.setBackgroundResource(R.drawable.ui_sdk_btn_focuse);
			
			// The start position matches the first tab: 100, 62, 379 by 181, each scaled.
			bgView.initStarPosition(DisplayManager.getResolutionValue(100), DisplayManager.getResolutionValue(62), SkyScreenParams.getInstence(this).getResolutionValue(379),
					SkyScreenParams.getInstence(this).getResolutionValue(181));

			programView = new NavigationProgramView(SkyContext.context);
			mironoViewGroup = new MironoViewGroup(SkyContext.context);

			FrameLayout.LayoutParams layoutP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			
			layoutP.topMargin = DisplayManager.getResolutionValue(60);
			layoutP.leftMargin = DisplayManager.getResolutionValue(30);
			layouts.addView(mironoViewGroup);

			// The tab bar sits 60 down and 30 in, scaled, over the page group.
			layouts.addView(programView, layoutP);

			textV = new TextView(SkyContext.context);
			textV.setTextSize(DisplayManager.getTextDpiValue(70));
			textV.setGravity(Gravity.CENTER);
			textV.setTextColor(Color.WHITE);
			textV.setVisibility(View.INVISIBLE);
			layouts.addView(textV);

			SkyLogger.i(TAG, "MovieAccountCenter is started!");

			api = new CcApi(this);
			// 媒体中心接口
			SkyMediaApi.getInstance(this);

			mIntent = getIntent();
			order = new Order();
			if (info.get("mobile") != null && !"".equals(info.get("mobile"))) {
				// Uses the mobile number when present and non-empty, otherwise the account id; the
				// value becomes tel for orders and recharges.
				tel = ((String) info.get("mobile"));
			} else {
				tel = ((String) info.get("sky_id"));
			}
			order.setTel(tel);
			activity = this;
			SkyLogger.i(TAG, "allready regist,user tel:  " + tel);

			// The order action opens the tab center; any other action hides the layout and goes
			// straight to the single-film dialog built from the extras, where isPreview defaults
			// to true and child_id to 0.
			if (mIntent.getAction().equals(ORDER_ACTION)) {
				initNavigationData();
				initView();
				getUserOrderList(true);
			} else {
				layouts.setVisibility(View.GONE);

				order = new Order(mIntent.getStringExtra("mid"), mIntent.getStringExtra("sid"), mIntent.getStringExtra("fid"), mIntent.getStringExtra("pid"), mIntent.getStringExtra("price"),
						mIntent.getStringExtra("pType"), mIntent.getStringExtra("downloadUrl"), tel, mIntent.getStringExtra("name"), mIntent.getStringExtra("id"), mIntent.getStringExtra("is3D"),
						mIntent.getIntExtra("child_id", 0), mIntent.getStringExtra("cdntype"), mIntent.getStringExtra("epgid"), mIntent.getStringExtra("cpid"), mIntent.getBooleanExtra("isPreview", true));
				printOrder();
				pay();
			}

		} else {
			SkyLogger.i(TAG, "start loginView!");
			showToast("未登陆，请登陆后操作");
			SkyUserApi.showAccountManager(mContext);
			finish();
		}
	}

}
