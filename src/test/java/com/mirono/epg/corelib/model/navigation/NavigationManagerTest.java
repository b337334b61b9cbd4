/*
 * Checks the category tree served by the local server that StandIn.start() launches:
 * NavigationManager must return two main categories, the first named Films, whose only child
 * category is Comedy.
 */
package com.mirono.epg.corelib.model.navigation;

import static org.junit.Assert.assertEquals;

import com.brivirel.MironoManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** The category tree against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NavigationManagerTest {

	@Test
	public void mainCategoriesAndTheirChildren() throws Exception {
		StandIn.start();
		// Called only for its side effect before NavigationManager is used; the returned instance
		// is discarded.
		MironoManager.GetInstance();
		List<FilmClass> main = NavigationManager.GetInstance().getMainCategoryList();
		assertEquals(2, main.size());
		assertEquals("Films", main.get(0).getFilmClassName());
		List<FilmClass> children = NavigationManager.GetInstance().getCategoryListByFilmClass(main.get(0));
		assertEquals("Comedy", children.get(0).getFilmClassName());
		assertEquals(1, children.size());
	}
}
