/*
 * Contract for starting playback of a film and for charging. Callers pass the play URL, the film,
 * the episode list, a position and the chosen product.
 */
package com.mirono.epg.corelib.model.play;

import android.app.Activity;

import com.mirono.epg.corelib.model.account.Product;
import com.mirono.epg.corelib.model.movies.Content;
import com.mirono.epg.corelib.model.movies.Film;

import java.util.List;

public interface IPlay {

	int START_VIDEOPLAYER_REQUEST = 333;

	public void play(Activity act, String playUrl, int playType,
			Film filminfo, List<Content> contentList, int postion,
			Product product, String pid);

	public void charge(List<Content> content, int cid, String pid);
}
