/*
 * Runs the MovieManager and SearchManager singletons against StandIn, which is started once
 * together with MironoManager before the tests, and compares films by their lists of mids.
 */
package com.mirono.epg.corelib.model.movies;

import static org.junit.Assert.assertEquals;

import com.brivirel.MironoManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** The programme guide and search calls against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MovieManagerTest {

	@BeforeClass
	public static void server() throws Exception {
		StandIn.start();
		MironoManager.GetInstance();
	}

	/**
	 * Joins the films' mids with spaces so that one assertEquals checks both content and order; an
	 * empty list gives an empty string.
	 */
	static String mids(List<Film> films) {
		List<String> mids = new ArrayList<String>();
		for (Film f : films)
			mids.add(f.getMid());
		return String.join(" ", mids);
	}

	@Test
	public void columnIsPagedAndDetailListsEpisodes() {
		// Page 1 with page size 2: two pages in all, starting with films 1001 and 1002.
		FilmAndPageInfo page = MovieManager.GetInstance().getMovies("http://127.0.0.1:8080/epg/paylist?ctype=3&column=1", 1, 2);
		assertEquals(2, page.getPageCount());
		assertEquals("1001 1002", mids(page.getFilmList()));
		Detail detail = MovieManager.GetInstance().getDetailFromMid("2001");
		assertEquals("Harbour Family", detail.getFilm().getFilmName());
		// The detail for 2001 is expected to list two contents.
		assertEquals(2, detail.getContentList().size());
	}

	@Test
	public void ranksTopicsAndPrices() {
		MovieManager movies = MovieManager.GetInstance();
		assertEquals("2001", mids(movies.getDSJTopRank()));
		assertEquals("T1", movies.getTopicList(1, 10).getFilmClassList().get(0).getFilmClassID());
		assertEquals("1001 1002", mids(movies.getFilmsOfTopic("http://127.0.0.1:8080/epg/topic?topic=T1", 1, 10).getFilmList()));
		// Prices are filled in for the film top rank; the first film costs 500.
		List<Film> priced = movies.getMoviesListForPrice(movies.getFilmTopRank());
		assertEquals("500", priced.get(0).getMoviePrice());
	}

	@Test
	public void searchByKeywordChannelFiltersAndRelated() {
		SearchManager search = SearchManager.GetInstance();
		assertEquals("1002", mids(search.searchMovies("lan", 1, 10, SearchManager.SearchType.Keyword).getFilmList()));
		// 全部 is passed for the two filters left unrestricted, the same label that each label list
		// starts with.
		assertEquals("1002 1003", mids(search.searchMoviesInChannel("1", "2025", "全部", "全部", 1, 10).getFilmList()));
		assertEquals("1002 1003", mids(search.getRelatedMovies("1001", 10)));
	}

	@Test
	public void labelsStartWithAll() {
		SearchManager search = SearchManager.GetInstance();
		assertEquals("[全部, Family]", search.getTypeLabel("2").getLabelNameList().toString());
		List<Label> yearAndArea = search.getYearAndAreaLabel();
		// The first year-and-area label holds years and the second areas, each headed by 全部.
		assertEquals("[全部, 2024, 2025]", yearAndArea.get(0).getLabelNameList().toString());
		assertEquals("[全部, Europe, Asia]", yearAndArea.get(1).getLabelNameList().toString());
	}
}
