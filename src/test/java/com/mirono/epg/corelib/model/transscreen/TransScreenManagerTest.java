/*
 * Checks TransScreenManager's favourites and play records against the local server. A film that is
 * not yet a favourite must become one after addFavorite answers result code "0". The first page of
 * play records must begin with film 2001 at play time "600".
 */
package com.mirono.epg.corelib.model.transscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivirel.MironoManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** Favourites and play records of the trans-screen service, through the URL list of the auth agent. */
@RunWith(RobolectricTestRunner.class)
public class TransScreenManagerTest {

	/**
	 * Starts the server once for the run, and calls MironoManager.GetInstance() for its effect
	 * before TransScreenManager is used.
	 */
	@BeforeClass
	public static void server() throws Exception {
		StandIn.start();
		MironoManager.GetInstance();
	}

	@Test
	public void favouriteIsAddedAndFound() {
		TransScreenManager manager = TransScreenManager.GetInstance();
		// The first assert needs film 1003 not to be a favourite yet, so this test relies on
		// running against server data where it is absent.
		assertFalse(manager.isFavorite("1003"));
		assertEquals("0", manager.addFavorite("1003", "The Long Train", "img").getResultCode());
		assertTrue(manager.isFavorite("1003"));
	}

	@Test
	public void playRecordsArePagedWithTheirResumePoint() {
		ResumeAndPageInfo page = TransScreenManager.GetInstance().getResumeList(1, 10);
		ResumeFilm film = page.getFilmList().get(0);
		assertEquals("2001", film.getMid());
		assertEquals("600", film.getPlayTime());
	}
}
