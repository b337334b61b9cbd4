package com.mirono.epg.corelib.model.play;

/**
 * A play address reply: its status and the address to play (return_url).
 */
public class PlayUrl {
	private String status;
	private String return_url;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReturn_url() {
		return return_url;
	}

	public void setReturn_url(String return_url) {
		this.return_url = return_url;
	}
}
