/*
 * Checks BasePlayManager's answers for three films from the local server. The free film 1001 must
 * get status "0", no preview and product 600300. The unpaid film 1002 is marked by the play check
 * with Viewed "1" and product 600304, and its play URL answer is a preview with a preview time of
 * "360". The package film 1003 must resolve to the package product 600301.
 */
package com.mirono.epg.corelib.model.play;

import static org.junit.Assert.assertEquals;

import com.brivirel.MironoManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** Play checks and play URLs against the stand-in auth agent. */
@RunWith(RobolectricTestRunner.class)
public class BasePlayManagerTest {

	/**
	 * Runs once for the class; StandIn.start() starts the server only on its first call in the
	 * whole run, and MironoManager.GetInstance() is called for its effect before any test uses
	 * BasePlayManager.
	 */
	@BeforeClass
	public static void server() throws Exception {
		StandIn.start();
		MironoManager.GetInstance();
	}

	@Test
	public void freeFilmGetsItsPlayUrl() {
		Ad ad = BasePlayManager.GetInstance().getPlayUrl("1001", "1", "100101", "1", "");
		assertEquals("0", ad.getStatus());
		assertEquals("0", ad.getPriview());
		assertEquals("600300", ad.getPid());
	}

	@Test
	public void unpaidFilmIsCheckedAsNotViewableAndOnlyPreviewed() {
		PlayCheckInfo check = BasePlayManager.GetInstance().getPlayCheckInfo("1002", "100201", "1");
		assertEquals("1", check.getViewed());
		assertEquals("600304", check.getPid());
		Ad ad = BasePlayManager.GetInstance().getPlayUrl("1002", "1", "100201", "1", "");
		assertEquals("1", ad.getPriview());
		assertEquals("360", ad.getPriviewTime());
	}

	@Test
	public void packageFilmPlaysUnderThePackageProduct() {
		assertEquals("600301", BasePlayManager.GetInstance().findCurrentProduct("1003", "1", "100301", "1").getPid());
	}
}
