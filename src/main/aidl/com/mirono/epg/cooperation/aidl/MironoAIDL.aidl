package com.mirono.epg.cooperation.aidl;

import com.mirono.epg.cooperation.aidl.MironoUser;

interface MironoAIDL {
	MironoUser getMironoUser();
	void startAuth();
	String getPortalUrl();
	void startProxy();
	String getProviderID();
	String getMessageCount();
	String getPlayUrl(String mid, String sid);
	String formatAuthPlayUrl(String vid, String sid);
	String getAddResumeUrl(String vid, String sid, int duration, String mediaName, String ico);
	String getResumeInfo(String vid, String sid);
}
