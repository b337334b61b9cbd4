package com.elraro.media.api;

public class MironoMediaServiceCmd {

	/**
	 * The constant names are sent as command names through MironoApi, so their spelling, including
	 * the double underscore, must match the service.
	 */
	public enum MediaEnum{
		get_liveMedia,//获取直播链接
		get_onLineMedia,//获取在线点播
		get_ListUrl,//连续点播获取url
		
		start_Mirono,
		stop_Mirono,
		
		show_Account,
		exit__Account
		
		
	}
	
}
