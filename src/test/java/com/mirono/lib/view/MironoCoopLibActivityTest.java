/*
 * Drives MironoCoopLibActivity through Robolectric against the local server started by
 * StandIn.start(). The Order action opens the account centre with its navigation screens, package
 * orders, renewal, card recharge and histories. The Recharge action opens a pay dialog for one
 * film. Till replaces the activity's billing object by reflection and forces the payment answer.
 * Broadcasts are read from the application shadow, dialogs from ShadowDialog, and screen text
 * through StandIn.shows and until, which keeps running the main looper until the answers appear.
 * Several views are reached through the static itemViews arrays of NavigationProgramView and
 * OrderView.
 */
package com.mirono.lib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.shows;
import static standin.StandIn.until;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.coocaa.ccapi.CcApi;
import com.coocaa.ccapi.OrderData;
import com.elraro.media.api.SkyMediaApi;
import com.elraro.user.api.SkyUserApi;
import com.obbetia.framework.skysdk.ipc.SkyContext;
import com.mirono.epg.corelib.model.account.ConsumeInfo;
import com.mirono.epg.corelib.model.account.ConsumeListInfo;
import com.mirono.epg.corelib.model.account.RechargeInfo;
import com.mirono.epg.corelib.model.account.RechargeListInfo;
import com.mirono.epg.corelib.model.navigation.FilmClass;
import com.mirono.lib.common.DisplayManager;
import com.mirono.lib.common.NavigationItemSelectedListener;
import com.mirono.lib.common.NavigationProgramView;
import com.mirono.lib.common.TVAlertDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

/** The account centre, opened by the intent the host sends, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class MironoCoopLibActivityTest {

	/**
	 * The text the tests wait for in a dialog when the server turns down a card recharge or the
	 * resumption of a renewal.
	 */
	static final String REFUSED = "refused: billing and sign-in are not served here (unpaid)";

	/**
	 * StandIn.start() starts the server only on its first call in the whole run, so every test
	 * class can call it.
	 */
	@BeforeClass
	public static void server() throws Exception {
		StandIn.start();
	}

	/**
	 * Builds the account centre from the Order action with type vooleiptv. setup() runs the
	 * activity through create, start and resume, and until then runs the main looper until "Series
	 * package" is shown, so callers get a screen with the package list loaded.
	 */
	static MironoCoopLibActivity open() throws Exception {
		Intent intent = new Intent("com.mirono.epg.action.myvoole.comsumer.Order").putExtra("type", "vooleiptv");
		final MironoCoopLibActivity activity = Robolectric.buildActivity(MironoCoopLibActivity.class, intent).setup().get();
		until(() -> shows(activity.getWindow().getDecorView(), "Series package"));
		return activity;
	}

	/**
	 * True only when the most recently shown dialog is still showing and a shown TextView in its
	 * window has exactly this text; false when no dialog has been shown yet.
	 */
	static boolean dialogShows(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
	}

	@Test
	public void accountCentreShowsPackagesAndSwitchesScreens() throws Exception {
		final MironoCoopLibActivity activity = open();
		assertSame(activity, MironoCoopLibActivity.activity);
		final View root = activity.getWindow().getDecorView();
		assertTrue(shows(root, "Film package"));
		// Awaited with until rather than asserted at once, so this line may appear after the
		// package names.
		until(() -> shows(root, "用户状态：您已订购Film package服务"));

		// Focusing a navigation item switches screens: item 1 shows the card recharge form and
		// hides the package list, item 2 the recharge history with record 8800002, and item 3 the
		// order history.
		NavigationProgramView.itemViews[1].requestFocus();
		assertTrue(RechargeView.CardView.cardPassword.isShown());
		assertFalse(shows(root, "Series package"));

		NavigationProgramView.itemViews[2].requestFocus();
		until(() -> shows(root, "8800002"));

		NavigationProgramView.itemViews[3].requestFocus();
		until(() -> shows(root, "2026-12-01 20:00:00"));
		assertFalse(shows(root, "8800002"));

		// An empty consume list fed straight into the order history must show the empty-list text,
		// and that text must still be there after switching to the recharge history and back.
		ConsumeListInfo noOrders = new ConsumeListInfo();
		noOrders.setConsumelist(new ArrayList<ConsumeInfo>());
		find(root, OrderHistoryView.class).setData(noOrders);
		assertTrue(shows(root, "暂无订购记录"));
		NavigationProgramView.itemViews[2].requestFocus();
		assertTrue(shows(root, "8800002"));
		assertFalse(shows(root, "暂无订购记录"));
		NavigationProgramView.itemViews[3].requestFocus();
		assertTrue(shows(root, "暂无订购记录"));
	}

	@Test
	public void focusOnAnEmptyNavigationCellIsNotReported() {
		// A bare host activity holds the view, so no account-centre data is involved.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		NavigationProgramView view = new NavigationProgramView(host);
		final List<Integer> selected = new ArrayList<Integer>();
		view.setOnItemSelectedListener(new NavigationItemSelectedListener() {
			public void onItemSelected(int position, FilmClass item) {
				selected.add(position);
			}

			public void onItemkeyDown(int position) {
			}
		});
		host.setContentView(view);
		// The two items fill cells 0 and 1; focusing cell 3, which has no item, must not reach the
		// listener, so only position 1 is recorded.
		view.setData(new ArrayList<FilmClass>(Arrays.asList(new FilmClass(), new FilmClass())));
		NavigationProgramView.itemViews[1].requestFocus();
		NavigationProgramView.itemViews[3].requestFocus();
		assertEquals(Arrays.asList(1), selected);
	}

	@Test
	public void dialogCentreButtonReportsItselfAsNeutral() {
		final List<Integer> clicked = new ArrayList<Integer>();
		// Records the which argument of each click, in order.
		DialogInterface.OnClickListener note = (dialog, which) -> clicked.add(which);
		TVAlertDialog dialog = new TVAlertDialog.Builder(Robolectric.buildActivity(Activity.class).setup().get()).setTitle("?")
				.setNegativeButton("取消", note).setCenterButton("稍后", note).create();
		// Clicks the negative button and then the centre button; the centre button must report
		// BUTTON_NEUTRAL, not a value of its own.
		clickText(dialog.getWindow().getDecorView(), "取消");
		clickText(dialog.getWindow().getDecorView(), "稍后");
		assertEquals(Arrays.asList(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL), clicked);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void orderButtonLabelIsDrawnFilled() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// Set before DisplayManager and the button are built, so code that reads
		// SkyContext.context, as SkySystemUtil does when it is given a null context, gets this
		// activity.
		SkyContext.context = host;
		new DisplayManager();
		ProductOrderView button = new ProductOrderView(host);
		button.setText("I");
		// Laid out by hand at 200 by 100 pixels because the button has no parent; the row y = 50
		// crosses its middle, and native graphics mode makes draw() paint real pixels that can be
		// read back.
		button.layout(0, 0, 200, 100);
		Bitmap drawn = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		button.draw(new Canvas(drawn));
		boolean solid = false;
		// solid becomes true if any pixel on that row is exactly #b9b9b9.
		for (int x = 0; x < 200; x++)
			solid |= drawn.getPixel(x, 50) == Color.parseColor("#b9b9b9");
		assertTrue(solid);
	}

	/** Billing for the tests: passes the purchase to the stand-in, notes it, and answers as told. */
	static class Till extends CcApi {
		/**
		 * The status handed to the activity's callback instead of the one CcApi reports.
		 */
		final int answer;
		/**
		 * The product name and amount of the last purchase joined by a space, for example "Series
		 * package 10.0"; volatile because until polls it from the test thread while the callback
		 * may run on another one.
		 */
		volatile String asked;

		Till(MironoCoopLibActivity activity, int answer) throws Exception {
			super(activity);
			this.answer = answer;
			// Puts this object into the activity's private api field by reflection, so purchases
			// the activity makes through that field come here. Callers build Till after open() or
			// payDialog() has created the activity.
			Field api = MironoCoopLibActivity.class.getDeclaredField("api");
			api.setAccessible(true);
			api.set(activity, this);
		}

		@Override
		public void purchase(OrderData order, final PurchaseCallBack callBack) {
			// Delegates to CcApi.purchase but wraps the callback: the wrapper notes the product
			// and amount, then forwards every value unchanged except the status, which it replaces
			// with answer.
			super.purchase(order, new PurchaseCallBack() {
				@Override
				public void pBack(int resultstatus, String amount, String orderPrice, String productname, double checkprice, String orderId) {
					asked = productname + " " + amount;
					callBack.pBack(answer, amount, orderPrice, productname, checkprice, orderId);
				}
			});
		}
	}

	/**
	 * The action of the most recent broadcast the application has sent, or null when none has been
	 * sent.
	 */
	static String lastBroadcast() {
		List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
		return sent.isEmpty() ? null : sent.get(sent.size() - 1).getAction();
	}

	@Test
	public void orderingANewPackageGoesToBillingAndStaysUnpaid() throws Exception {
		MironoCoopLibActivity activity = open();
		final Till till = new Till(activity, CcApi.STATUS_NOT_PAID);
		OrderView.itemViews[1].getOrderBtn().performClick();
		until(() -> till.asked != null);
		// The amount passes through as String.valueOf of a double, so a price of 10 reads "10.0".
		assertEquals("Series package 10.0", till.asked);
		// An unpaid answer must neither broadcast the success action nor close the activity.
		assertFalse("MIRONO_ORDER_SUCCESS".equals(lastBroadcast()));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void paidPackageTellsTheHost() throws Exception {
		MironoCoopLibActivity activity = open();
		new Till(activity, CcApi.STATUS_PAID);
		OrderView.itemViews[1].getOrderBtn().performClick();
		// With STATUS_PAID the activity is expected to broadcast MIRONO_ORDER_SUCCESS.
		until(() -> "MIRONO_ORDER_SUCCESS".equals(lastBroadcast()));
	}

	@Test
	public void cancellingAndResumingARenewalAskForAgreement() throws Exception {
		open();
		// Item 0 holds a package under automatic renewal; its button first asks for agreement in a
		// dialog.
		OrderView.itemViews[0].getOrderBtn().performClick();
		Dialog agreement = ShadowDialog.getLatestDialog();
		assertTrue(dialogShows("确定取消自动续订服务"));
		// Answering "取消" must close the dialog without opening another, so the latest dialog stays
		// the same.
		clickText(agreement.getWindow().getDecorView(), "取消");
		assertFalse(agreement.isShowing());
		assertSame(agreement, ShadowDialog.getLatestDialog());
		OrderView.itemViews[0].getOrderBtn().performClick();
		agreement = ShadowDialog.getLatestDialog();
		// Confirming sends the cancellation; the test then waits for the success dialog, confirms
		// it and waits for item 0 to switch to ORDER_CONTINUE.
		clickText(agreement.getWindow().getDecorView(), "确定");
		until(() -> dialogShows("自动续订服务取消成功"));
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		until(() -> OrderView.itemViews[0].getOrderStatus() == OrderView.ProductItemView.OrderStatus.ORDER_CONTINUE);

		// The same button now offers to resume the renewal; confirming must end in the refusal
		// dialog.
		OrderView.itemViews[0].getOrderBtn().performClick();
		assertTrue(dialogShows("确定恢复续订"));
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		until(() -> dialogShows(REFUSED));
	}

	@Test
	public void cardRechargeSendsThePasswordAndShowsTheAnswer() throws Exception {
		MironoCoopLibActivity activity = open();
		NavigationProgramView.itemViews[1].requestFocus();
		Dialog before = ShadowDialog.getLatestDialog();
		// A password of spaces only must be rejected before any dialog opens, so the latest dialog
		// stays the same after the click on view 222.
		RechargeView.CardView.cardPassword.getEditText().setText("   ");
		activity.findViewById(222).performClick();
		assertSame(before, ShadowDialog.getLatestDialog());

		RechargeView.CardView.cardPassword.getEditText().setText("123456");
		// A real password goes to the server, and its refusal must be shown in a dialog.
		activity.findViewById(222).performClick();
		until(() -> dialogShows(REFUSED));
	}

	@Test
	public void rechargeHistoryPagesAndTellsWhenEmpty() throws Exception {
		final MironoCoopLibActivity activity = open();
		final View root = activity.getWindow().getDecorView();
		NavigationProgramView.itemViews[2].requestFocus();
		until(() -> shows(root, "8800002"));
		RechargeHistoryView history = find(root, RechargeHistoryView.class);
		// Seven records: the asserts hold for a first page of five or six, with card5 on page one
		// and card7 but not card5 on the next page.
		List<RechargeInfo> records = new ArrayList<RechargeInfo>();
		for (int i = 1; i <= 7; i++) {
			RechargeInfo record = new RechargeInfo();
			record.setCardno("card" + i);
			records.add(record);
		}
		RechargeListInfo info = new RechargeListInfo();
		info.setRechargelist(records);
		history.setData(info);
		assertTrue(shows(root, "card5"));
		history.getNextBtn().performClick();
		assertTrue(shows(root, "card7"));
		assertFalse(shows(root, "card5"));

		// Replacing the records with an empty list must clear the page and show the empty-list
		// text.
		info.setRechargelist(new ArrayList<RechargeInfo>());
		history.setData(info);
		assertFalse(shows(root, "card7"));
		assertTrue(shows(root, "暂无充值记录"));

		// Switching away and back must keep that empty text, and the order history must show its
		// record with neither empty text.
		NavigationProgramView.itemViews[3].requestFocus();
		until(() -> shows(root, "2026-12-01 20:00:00"));
		NavigationProgramView.itemViews[2].requestFocus();
		assertTrue(shows(root, "暂无充值记录"));
		NavigationProgramView.itemViews[3].requestFocus();
		assertTrue(shows(root, "2026-12-01 20:00:00"));
		assertFalse(shows(root, "暂无订购记录"));
		assertFalse(shows(root, "暂无充值记录"));
	}

	/**
	 * A depth-first search in child order. It returns root itself when root is of the type,
	 * otherwise the first match among its descendants, or null when nothing matches.
	 */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root))
			return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * Opens the pay dialog for film 1002.
	 */
	static MironoCoopLibActivity payDialog() {
		return payDialog("1002");
	}

	/**
	 * Opens the activity with the Recharge action, passing the film's ids, product, price and
	 * download URL as extras. It then asserts that the pay dialog shows a price of 5, matching the
	 * price extra.
	 */
	static MironoCoopLibActivity payDialog(String mid) {
		Intent intent = new Intent("com.mirono.epg.action.myvoole.comsumer.Recharge").putExtra("type", "vooleiptv").putExtra("mid", mid).putExtra("sid", "1")
				.putExtra("fid", "100201").putExtra("pid", "600304").putExtra("price", "5").putExtra("pType", "100").putExtra("downloadUrl", "http://media.example/1002.ts")
				.putExtra("name", "Lantern Street").putExtra("id", "1002");
		MironoCoopLibActivity activity = Robolectric.buildActivity(MironoCoopLibActivity.class, intent).setup().get();
		assertTrue(dialogShows("影片价格：5 元\n如需办理影视套餐请选择订购"));
		return activity;
	}

	@Test
	public void payDialogPreviewHandsThePlayAnswerToThePlayer() throws Exception {
		MironoCoopLibActivity activity = payDialog();
		// Cleared first, so until waits for a play request made by this click and not one left by
		// an earlier test.
		SkyMediaApi.lastParam = null;
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "预     览");
		until(() -> SkyMediaApi.lastParam != null);
		assertEquals("Lantern Street", SkyMediaApi.lastParam.playList[0].name);
		assertTrue(SkyMediaApi.lastParam.playList[0].url.contains("<play_url>http://127.0.0.1:5656/play?url='http://media.example/1002.ts'"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void payDialogBuyGoesToBillingAndLeavesUnpaid() throws Exception {
		MironoCoopLibActivity activity = payDialog();
		Till till = new Till(activity, CcApi.STATUS_NOT_PAID);
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "购     买");
		until(() -> activity.isFinishing());
		// The product name is "单点-" followed by the film name, and the price extra "5" arrives as
		// the amount 5.0.
		assertEquals("单点-Lantern Street 5.0", till.asked);
	}

	@Test
	public void payDialogTellsTheServersRefusalAndLeaves() throws Exception {
		// The server answers film 9999 with "no such film". After that dialog is confirmed, the
		// activity must finish and MIRONO_UIVIEWS_ACCEPT must be the last broadcast.
		MironoCoopLibActivity activity = payDialog("9999");
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "预     览");
		until(() -> dialogShows("no such film"));
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		assertTrue(activity.isFinishing());
		assertEquals("MIRONO_UIVIEWS_ACCEPT", lastBroadcast());
	}

	@Test
	public void payDialogOrderOpensThePackages() throws Exception {
		final MironoCoopLibActivity activity = payDialog();
		// The pay dialog's order button is expected to open the account centre's package list.
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订     购");
		until(() -> shows(activity.getWindow().getDecorView(), "Series package"));
	}

	@Test
	public void nobodySignedInAsksForTheAccountManagerAndLeaves() throws Exception {
		// Points stubs.dir at a new empty directory, so SkyUserApi.getAccoutInfo finds no
		// user.properties and returns null, meaning nobody is signed in. The server is already
		// running, and the old value is restored in finally so that later tests see the account
		// again.
		String stubs = System.getProperty("stubs.dir", "stubs");
		System.setProperty("stubs.dir", Files.createTempDirectory("signedout").toString());
		try {
			int calls = SkyUserApi.accountManagerCalls;
			Intent intent = new Intent("com.mirono.epg.action.myvoole.comsumer.Order");
			// Only create() is run: the activity must finish there and call
			// SkyUserApi.showAccountManager exactly once, as counted by accountManagerCalls.
			MironoCoopLibActivity activity = Robolectric.buildActivity(MironoCoopLibActivity.class, intent).create().get();
			assertTrue(activity.isFinishing());
			assertEquals(calls + 1, SkyUserApi.accountManagerCalls);
		} finally {
			System.setProperty("stubs.dir", stubs);
		}
	}

	@Test
	public void accountResetOpensOnlyAfterKeyElevenAndASumOf54() throws Exception {
		MironoCoopLibActivity activity = open();
		Dialog before = ShadowDialog.getLatestDialog();
		// 12 then 42 sum to 54 but do not start with 11, so no dialog opens; 11 then 43 also sum
		// to 54 and do open the reset dialog.
		activity.onKeyDown(12, new KeyEvent(KeyEvent.ACTION_DOWN, 12));
		activity.onKeyDown(42, new KeyEvent(KeyEvent.ACTION_DOWN, 42));
		assertSame(before, ShadowDialog.getLatestDialog());
		activity.onKeyDown(11, new KeyEvent(KeyEvent.ACTION_DOWN, 11));
		activity.onKeyDown(43, new KeyEvent(KeyEvent.ACTION_DOWN, 43));
		assertTrue(dialogShows("清除账户订购记录信息"));
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		// Confirming the reset is expected to broadcast MIRONO_UIVIEWS_ACCEPT.
		assertEquals("MIRONO_UIVIEWS_ACCEPT", lastBroadcast());
	}

	/**
	 * Clicks the first TextView, in depth-first order, whose text equals text, whether it is shown
	 * or not. performClick returns false when the view has no click listener, so the search then
	 * goes on to later matches. The method returns false when nothing was clicked.
	 */
	static boolean clickText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return root.performClick();
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				if (clickText(((ViewGroup) root).getChildAt(i), text))
					return true;
		return false;
	}
}
