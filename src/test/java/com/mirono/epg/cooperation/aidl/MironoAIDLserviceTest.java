/*
 * Drives MironoAIDLservice through the MironoApi client under Robolectric. StandIn.start runs once
 * for the class, and before each test a service is created and a new client built. The tests check
 * the play URLs the client returns, the activities started for unpaid content, the counting of
 * proxy starts and stops, the binder interface and the permission-checked user-cache broadcast.
 * Started activities are read from the shadow application in the order they were started.
 */
package com.mirono.epg.cooperation.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elraro.media.api.ContentUrl;
import com.elraro.media.api.MironoApi;
import com.mirono.lib.proxy.ObbetiaProxy;
import com.mirono.lib.proxy.StandardProxy;
import com.mirono.lib.view.MironoCoopLibActivity;
import com.mirono.tvutils.NetUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/** The service that other apps command, reached through the client API as the host joins them. */
@RunWith(RobolectricTestRunner.class)
public class MironoAIDLserviceTest {

	/**
	 * A film whose only product has pType 0; the tests expect it to play without payment.
	 */
	static final String FREE = "{\"mid\":\"1001\",\"sid\":\"1\",\"fid\":\"100101\",\"downUrl\":\"http://media.example/1001.ts\",\"productInfo\":[{\"pid\":\"600300\",\"pType\":\"0\"}]}";
	/**
	 * A film sold through product 600304 with pType 100; while unpaid it opens the Recharge action
	 * instead of playing.
	 */
	static final String SINGLE = "{\"mid\":\"1002\",\"sid\":\"1\",\"fid\":\"100201\",\"downUrl\":\"http://media.example/1002.ts\",\"productInfo\":[{\"pid\":\"600304\",\"pType\":\"100\"}]}";

	private MironoApi api;

	@BeforeClass
	public static void server() throws Exception {
		StandIn.start();
	}

	@Before
	public void startService() {
		// Only the new service's onCreate matters here; the instance is not kept.
		Robolectric.buildService(MironoAIDLservice.class).create().get();
		api = new MironoApi(null);
	}

	@Test
	public void liveUrlGoesThroughTheProxy() {
		ContentUrl url = api.getLivePlayUrl("9001");
		assertEquals("0", url.status);
		// The media URL comes back in quotes inside the local proxy's play address on port 5656,
		// with authport 18080 appended.
		assertEquals("http://127.0.0.1:5656/play?url='http://media.example/live/news24.m3u8'&authport=18080", url.url);
	}

	@Test
	public void proxyAnswersAtTheAddressItGives() {
		assertTrue(new StandardProxy().isProxyRunning());
		// Expects the proxy at ObbetiaProxy's address to answer a /getpid request.
		assertTrue(NetUtil.connectServer(new ObbetiaProxy().getProxyServer() + "/getpid", new StringBuffer(), 1, 3));
	}

	@Test
	public void freeFilmGetsItsPlayUrl() {
		ContentUrl url = api.getOnlinePlayUrl(FREE, "Snow Day", "1001", "0", true, 0);
		assertEquals("0", url.status);
		assertEquals("http://127.0.0.1:5656/play?url='http://media.example/1001.ts'&authport=18080", url.url);
	}

	@Test
	public void mironoProviderGetsTheWholeAuthAnswer() {
		ContentUrl url = api.getOnlinePlayUrl(FREE, "1001", "mirono");
		assertEquals("0", url.status);
		// This overload returns the whole auth answer as XML, so the ampersand appears escaped as
		// &amp; inside play_url.
		assertTrue(url.url.contains("<play_url>http://127.0.0.1:5656/play?url='http://media.example/1001.ts'&amp;authport=18080</play_url>"));
	}

	@Test
	public void unpaidFilmOpensThePayDialogInstead() {
		// A null URL means no playback; instead a Recharge intent is started carrying the product
		// id and the title.
		assertNull(api.getOnlinePlayUrl(SINGLE, "Lantern Street", "1002", "0", true, 0));
		Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.mirono.epg.action.myvoole.comsumer.Recharge", started.getAction());
		assertEquals("600304", started.getStringExtra("pid"));
		assertEquals("Lantern Street", started.getStringExtra("name"));
	}

	@Test
	public void packageFilmPlaysOnlyWhenItsPackageIsOrdered() {
		String ordered = "{\"mid\":\"1003\",\"sid\":\"1\",\"fid\":\"100301\",\"downUrl\":\"http://media.example/1003.ts\",\"productInfo\":[{\"pid\":\"600301\",\"pType\":\"1\"}]}";
		String notOrdered = "{\"mid\":\"2001\",\"sid\":\"1\",\"fid\":\"200101\",\"downUrl\":\"http://media.example/2001-1.ts\",\"productInfo\":[{\"pid\":\"600302\",\"pType\":\"1\"}]}";
		ContentUrl url = api.getOnlinePlayUrl(ordered, "The Long Train", "1003", "0", true, 0);
		// Product 600301 counts as ordered, so its film plays; 600302 does not, and its film
		// starts MironoCoopLibActivity with the Order action.
		assertEquals("http://127.0.0.1:5656/play?url='http://media.example/1003.ts'&authport=18080", url.url);
		assertNull(api.getOnlinePlayUrl(notOrdered, "Harbour Family", "2001", "0", true, 0));
		Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MironoCoopLibActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("com.mirono.epg.action.myvoole.comsumer.Order", started.getAction());
		assertEquals("bg", started.getStringExtra("bg"));
	}

	@Test
	public void listUrlsArePlayableOnlyWhenFreeOrPaid() {
		ContentUrl free = new ContentUrl();
		free.id = "1001";
		free.url = FREE;
		free.price = "0";
		ContentUrl single = new ContentUrl();
		single.id = "1002";
		single.url = SINGLE;
		single.price = "500";
		List<ContentUrl> urls = api.getListPlayUrl(new ArrayList<ContentUrl>(Arrays.asList(free, single)));
		assertEquals(2, urls.size());
		assertEquals("http://127.0.0.1:5656/play?url='http://media.example/1001.ts'&authport=18080", urls.get(0).url);
		// The unpaid entry keeps its place in the returned list with an empty url, so the list
		// still has two entries.
		assertEquals("", urls.get(1).url);
	}

	@Test
	public void showAndExitAccountCentre() {
		api.showAccountCenter();
		Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.mirono.epg.action.myvoole.comsumer.Order", started.getAction());
		// Creating the activity from the started intent gives exitAccountCenter a live activity,
		// which must then be finishing.
		MironoCoopLibActivity activity = Robolectric.buildActivity(MironoCoopLibActivity.class, started).create().get();
		api.exitAccountCenter();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Reads the private isProxyStarted flag of the CompanyPaySys singleton by reflection.
	 */
	static boolean proxyStarted() throws Exception {
		java.lang.reflect.Field f = com.elraro.media.pay.plugin.CompanyPaySys.class.getDeclaredField("isProxyStarted");
		f.setAccessible(true);
		return f.getBoolean(com.elraro.media.pay.plugin.CompanyPaySys.getInstance());
	}

	@Test
	public void proxyStopsOnlyWhenTheLastCallerStops() throws Exception {
		api.startMirono("com.example.a");
		api.startMirono("com.example.b");
		assertTrue(proxyStarted());
		api.stopMirono("com.example.a");
		// Stopping a package that never started must not count against the others, so the proxy
		// stays up until b stops.
		api.stopMirono("com.example.unknown");
		assertTrue(proxyStarted());
		api.stopMirono("com.example.b");
		assertFalse(proxyStarted());
	}

	@Test
	public void binderGivesThePortalAndStartsAuth() throws Exception {
		// Creates a second service and wraps its binder with the AIDL stub, calling it the way a
		// client would.
		MironoAIDL binder = MironoAIDL.Stub.asInterface(Robolectric.buildService(MironoAIDLservice.class).create().get().onBind(new Intent()));
		assertEquals("http://127.0.0.1:8080/portal?uid=10086001&oemid=407&hid=A1B2C3D4E5F6&v=1.0", binder.getPortalUrl());
		// Exiting first means the later proxyStarted check can pass only if startAuth starts the
		// proxy again.
		com.elraro.media.pay.plugin.CompanyPaySys.getInstance().exit();
		binder.startAuth();
		assertTrue(proxyStarted());
	}

	@Test
	public void userCacheBroadcastIsStoredOnlyFromAHolderOfThePermission() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric registers the manifest's receiver, first, without its permission; drop it, so that only the service's is asked
		for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
			if (w.intentFilter.hasAction("com.mirono.adsdk.core.UPDATE_USER_CACHE")) {
				app.unregisterReceiver(w.broadcastReceiver);
				break;
			}
		// With the permission denied, the u-41 broadcast must be ignored, so no value is stored.
		shadowOf(app).denyPermissions(MironoBroadcast.PERMISSION);
		app.sendBroadcast(new Intent("com.mirono.adsdk.core.UPDATE_USER_CACHE").putExtra("usercache", "u-41"));
		// Broadcasts are delivered on the main looper; idling it runs the receiver before the
		// asserts.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(app.getSharedPreferences("SP", 0).getString("value", null));
		shadowOf(app).grantPermissions(MironoBroadcast.PERMISSION);
		app.sendBroadcast(new Intent("com.mirono.adsdk.core.UPDATE_USER_CACHE").putExtra("usercache", "u-42"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Once the permission is granted, the next broadcast's usercache extra is saved under the
		// key value in the SP preferences.
		assertEquals("u-42", app.getSharedPreferences("SP", 0).getString("value", null));
	}
}
