/*
 * The order history: one ConsumeInfo per purchase.
 */
package com.mirono.epg.corelib.model.account;

import java.io.Serializable;
import java.util.List;

public class ConsumeListInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String status;
	private String resultdesc;
	/**
	 * ConsumeListInfoParser attaches its own list here before reading any record and then adds to
	 * that list. After a parse that got started, it is therefore empty rather than null when the
	 * answer has no consumelist element.
	 */
	private List<ConsumeInfo> consumelist;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getResultdesc() {
		return resultdesc;
	}

	public void setResultdesc(String resultdesc) {
		this.resultdesc = resultdesc;
	}

	public List<ConsumeInfo> getConsumelist() {
		return consumelist;
	}

	public void setConsumelist(List<ConsumeInfo> consumelist) {
		this.consumelist = consumelist;
	}
}
