package com.mirono.epg.corelib.model.movies;

import java.io.Serializable;
import java.util.List;

/**
 * One group of search labels; the names are kept in the order they are shown.
 */
public class Label implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<String> labelNameList;

	public List<String> getLabelNameList() {
		return labelNameList;
	}

	public void setLabelNameList(List<String> labelNameList) {
		this.labelNameList = labelNameList;
	}

}
