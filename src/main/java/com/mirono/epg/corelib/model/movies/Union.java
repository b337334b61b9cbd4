/*
 * Keeps each list next to its image string. The three nested classes Rank, Channel and Subject
 * each hold one name string and are separately Serializable, so the lists serialize along with the
 * Union.
 */
package com.mirono.epg.corelib.model.movies;

import java.io.Serializable;
import java.util.List;

/**
 * The union page: a ranking, a channel list and a subject list, each with its small image. Every
 * field stays null until UnionParser sets it.
 */
public class Union implements Serializable {

	private static final long serialVersionUID = 1L;
	private String imgRank;
	private String imgTV;
	private String imgTopic;
	/**
	 * topicCount is text, not a number, and is not checked against the size of subjectList.
	 */
	private String topicCount;
	/**
	 * Each list setter stores the caller's list itself, so later changes to that list show through
	 * the getter.
	 */
	private List<Rank> rankList;
	private List<Channel> channelList;
	private List<Subject> subjectList;

	public String getImgRank() {
		return imgRank;
	}

	public void setImgRank(String imgRank) {
		this.imgRank = imgRank;
	}

	public String getImgTV() {
		return imgTV;
	}

	public void setImgTV(String imgTV) {
		this.imgTV = imgTV;
	}

	public String getImgTopic() {
		return imgTopic;
	}

	public void setImgTopic(String imgTopic) {
		this.imgTopic = imgTopic;
	}

	public String getTopicCount() {
		return topicCount;
	}

	public void setTopicCount(String topicCount) {
		this.topicCount = topicCount;
	}

	public List<Rank> getRankList() {
		return rankList;
	}

	public void setRankList(List<Rank> rankList) {
		this.rankList = rankList;
	}

	public List<Channel> getChannelList() {
		return channelList;
	}

	public void setChannelList(List<Channel> channelList) {
		this.channelList = channelList;
	}

	public List<Subject> getSubjectList() {
		return subjectList;
	}

	public void setSubjectList(List<Subject> subjectList) {
		this.subjectList = subjectList;
	}

	/**
	 * A ranked film, known by its name.
	 */
	public static class Rank implements Serializable {

		/**
		 * Each nested class carries its own serialVersionUID because each is serialized as a
		 * separate class.
		 */
		private static final long serialVersionUID = 1L;
		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * A channel, known by its name; it has the same single field as Rank and Subject.
	 */
	public static class Channel implements Serializable {

		private static final long serialVersionUID = 1L;
		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * A subject, known by its title.
	 */
	public static class Subject implements Serializable {

		private static final long serialVersionUID = 1L;
		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			// Like the other setters, this stores the value unchanged, null included.
			this.name = name;
		}
	}

}
