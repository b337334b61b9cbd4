package com.elraro.media.api;

import java.io.Serializable;

/**
 * Deserialized from service replies; every field, even price and duration, is a String.
 */
public class ContentUrl implements Serializable{
	private static final long serialVersionUID = 1L;
	public String url;//播放url
	public String provider;//provider视屏的来源cp
	public String id;//视频id
	public String price;//价格
	public String adinfo;//广告信息
	public String adDuration;//广告时长
	public String status;//状态
}
