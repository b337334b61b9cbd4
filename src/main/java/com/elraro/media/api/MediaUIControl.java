/*
 * Builds command URIs for a scene service in another process and sends them through the
 * SkyApplication IPC layer. The showToast method appends a command name to the media scene header
 * and sends the toast text as the payload, without waiting for any reply.
 */
package com.elraro.media.api;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.SkyContext;

import java.net.URISyntaxException;

public class MediaUIControl {
	public static final String ELRARO_PROTOCOL = "elraro://";
	public static final String UILOGIC_HEAER_PREFIX = ELRARO_PROTOCOL
			+ "com.obbetia.colorful.uilogic/";
	public static final String CMDHEADER_TAIL = "?cmd=";

	public final static String cmdHeaderMedia = UILOGIC_HEAER_PREFIX + "com.obbetia.service.scenceservice.MediaScenceService" + CMDHEADER_TAIL;

	private static boolean isTest = false;

	public static boolean getIsTest(){
		return isTest;
	}

	/**
	 * 通过场景服务显示迷你toast
	 */
	public static void showToast(String toast) {

		SkyCmdURI tcuri;
		try {
			tcuri = new SkyCmdURI(cmdHeaderMedia
					+ "show_mini_toast");
			// The listener comes from SkyContext rather than from the caller, and getBytes encodes
			// the text with the platform default charset.
			SkyApplication.getApplication().sendCommand(SkyContext.getListener(),
					tcuri, toast.getBytes());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdURI.SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

	}

}
