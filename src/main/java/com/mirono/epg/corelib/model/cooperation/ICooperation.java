/*
 * Declares the hooks that playback and library screens call on an implementation: starting,
 * stopping, initializing and releasing playback, adding and deleting favorites, deleting play
 * history, and reporting whether media-player info is supported. It holds no state of its own.
 */
package com.mirono.epg.corelib.model.cooperation;

import android.content.Context;

import com.mirono.epg.corelib.model.movies.Content;
import com.mirono.epg.corelib.model.movies.Film;

public interface ICooperation {

	public void stopPlay(Film mFilm, Content mContent, int stopPosition,
			int duration);

	public void initPlayer();

	public void onDestroy(Context mContext, Film mFilm, Content mContent);

	public void deleteFavorite(String FilmID);

	public void addFavorite(Film mFilm);

	// 播放历史相关
	void deletePlayHistory(String FilmID);

	void deleteAllPlayHistory();

	public void releasePlayer();
	
	/**
	 * 点播单个视频开始播放
	 * 
	 * @param mContent
	 */
	public void startPlay(Context mContext, Film mFilm, Content mContent,
			String startTime);

	/**
	 * 删除全部收藏
	 */
	void deleteAllFavorite();
	
	public boolean isSupportMediaPlayerInfo();
}
