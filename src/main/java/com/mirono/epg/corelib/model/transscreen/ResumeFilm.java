package com.mirono.epg.corelib.model.transscreen;

import com.mirono.epg.corelib.model.movies.Film;

/**
 * A film in the play history: the film itself, with the content file id, the episode index (sid)
 * and the play progress that was recorded for it.
 */
public class ResumeFilm extends Film {

	private static final long serialVersionUID = 1L;
	private String fid;
	private String sid;
	private String playTime;

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getPlayTime() {
		return playTime;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}
}
