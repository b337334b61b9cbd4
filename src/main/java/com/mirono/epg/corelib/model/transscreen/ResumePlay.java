package com.mirono.epg.corelib.model.transscreen;

import java.io.Serializable;
import java.util.List;

/**
 * The resume points of a film: the server's result and one ResumeInfo per episode.
 */
public class ResumePlay implements Serializable {

	private static final long serialVersionUID = 1L;
	private DataResult dataResult;
	private List<ResumeInfo> resumeInfoList;

	public DataResult getDataResult() {
		return dataResult;
	}

	public void setDataResult(DataResult dataResult) {
		this.dataResult = dataResult;
	}

	public List<ResumeInfo> getResumeInfoList() {
		return resumeInfoList;
	}

	public void setResumeInfoList(List<ResumeInfo> resumeInfoList) {
		this.resumeInfoList = resumeInfoList;
	}

	/**
	 * Where one episode was left: its content file id, index, play progress and the device type
	 * that played it.
	 */
	public static class ResumeInfo implements Serializable {

		private static final long serialVersionUID = 1L;
		private String contentFileId;
		private String contentIndex;
		private String playProgress;
		private String deviceType;

		public String getContentFileId() {
			return contentFileId;
		}

		public void setContentFileId(String contentFileId) {
			this.contentFileId = contentFileId;
		}

		public String getContentIndex() {
			return contentIndex;
		}

		public void setContentIndex(String contentIndex) {
			this.contentIndex = contentIndex;
		}

		public String getPlayProgress() {
			return playProgress;
		}

		public void setPlayProgress(String playProgress) {
			this.playProgress = playProgress;
		}

		public String getDeviceType() {
			return deviceType;
		}

		public void setDeviceType(String deviceType) {
			this.deviceType = deviceType;
		}
	}
}
