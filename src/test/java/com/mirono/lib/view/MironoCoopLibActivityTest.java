package com.mirono.lib.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIn;

/** The account centre, opened by the intent the host sends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class MironoCoopLibActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		StandIn.start();
	}

	@Test
	public void orderIntentOpensTheAccountCentre() {
		Intent intent = new Intent("com.mirono.epg.action.myvoole.comsumer.Order").putExtra("type", "vooleiptv");
		MironoCoopLibActivity activity = Robolectric.buildActivity(MironoCoopLibActivity.class, intent).setup().get();
		assertFalse(activity.isFinishing());
		assertSame(activity, MironoCoopLibActivity.activity);
	}
}
