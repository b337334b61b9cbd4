package com.mirono.lib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.shows;
import static standin.StandIn.until;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.coocaa.ccapi.CcApi;
import com.coocaa.ccapi.OrderData;
import com.mirono.lib.common.NavigationProgramView;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

/** The account centre, opened by the intent the host sends, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class MironoCoopLibActivityTest {

	static final String REFUSED = "refused: billing and sign-in are not served here (unpaid)";

	@BeforeClass
	public static void server() throws Exception {
		StandIn.start();
	}

	static MironoCoopLibActivity open() throws Exception {
		Intent intent = new Intent("com.mirono.epg.action.myvoole.comsumer.Order").putExtra("type", "vooleiptv");
		final MironoCoopLibActivity activity = Robolectric.buildActivity(MironoCoopLibActivity.class, intent).setup().get();
		until(() -> shows(activity.getWindow().getDecorView(), "Series package"));
		return activity;
	}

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

		NavigationProgramView.itemViews[1].requestFocus();
		assertTrue(RechargeView.CardView.cardPassword.isShown());
		assertFalse(shows(root, "Series package"));

		NavigationProgramView.itemViews[2].requestFocus();
		until(() -> shows(root, "8800002"));

		NavigationProgramView.itemViews[3].requestFocus();
		until(() -> shows(root, "2026-12-01 20:00:00"));
		assertFalse(shows(root, "8800002"));
	}

	@Test
	public void orderingANewPackageIsAnsweredUnpaid() throws Exception {
		open();
		OrderView.itemViews[1].getOrderBtn().performClick();
		until(() -> dialogShows(REFUSED));
	}

	@Test
	public void paidPackageTellsTheHostAndReloadsOrders() throws Exception {
		MironoCoopLibActivity activity = open();
		Field api = MironoCoopLibActivity.class.getDeclaredField("api");
		api.setAccessible(true);
		api.set(activity, new CcApi(activity) {
			@Override
			public void purchase(OrderData order, PurchaseCallBack callBack) {
				callBack.pBack(STATUS_PAID, "15.0", "15.0", "Series package", 15, "1");
			}
		});
		activity.payView("1", 15.0, "Series package", 1);
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("MIRONO_ORDER_SUCCESS", shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
	}

	@Test
	public void cancellingARenewalAsksForAgreementFirst() throws Exception {
		open();
		OrderView.itemViews[0].getOrderBtn().performClick();
		Dialog agreement = ShadowDialog.getLatestDialog();
		assertTrue(dialogShows("确定取消自动续订服务"));
		clickText(agreement.getWindow().getDecorView(), "确定");
		until(() -> dialogShows("自动续订服务取消成功"));
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		until(() -> OrderView.itemViews[0].getOrderStatus() == OrderView.ProductItemView.OrderStatus.ORDER_CONTINUE);
	}

	@Test
	public void cardRechargeSendsThePasswordAndShowsTheAnswer() throws Exception {
		MironoCoopLibActivity activity = open();
		NavigationProgramView.itemViews[1].requestFocus();
		Dialog before = ShadowDialog.getLatestDialog();
		RechargeView.CardView.cardPassword.getEditText().setText("   ");
		activity.findViewById(222).performClick();
		assertSame(before, ShadowDialog.getLatestDialog());

		RechargeView.CardView.cardPassword.getEditText().setText("123456");
		activity.findViewById(222).performClick();
		until(() -> dialogShows(REFUSED));
	}

	static boolean clickText(View root, String text) {
		if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString()))
			return root.performClick();
		if (root instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
				if (clickText(((android.view.ViewGroup) root).getChildAt(i), text))
					return true;
		return false;
	}
}
