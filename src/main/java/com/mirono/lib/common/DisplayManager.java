/*
 * Keeps the screen size and two scale divisors in static fields that other views divide layout and
 * text sizes by. setResolutionDiv must run before setDpiDiv, since dipDiv multiplies the density
 * by the resolution divisor; the constructor calls them in that order.
 */
package com.mirono.lib.common;

import android.content.Context;

import com.obbetia.framework.skysdk.android.SkySystemUtil;
import com.obbetia.framework.skysdk.ipc.SkyContext;
import com.mirono.epg.corelib.model.utils.LogUtil;

public class DisplayManager {
	public static int width;	
	public static int height;	
	public static float resolutionDiv;
	public static float dipDiv;
	
	public DisplayManager() {
		setResolutionDiv();
		setDpiDiv();
		LogUtil.d("Screen ----->"+height+":"+width+":"+dipDiv);
	}
	
	public static int getScreenHeight(){
		return height;
	}
	
	public static int getScreenWidth(){
		return width;
	}
	
	public int changeWidthSize(int size)
	{
		return (int)(size/resolutionDiv);
	}
	
	public int changeHeightSize(int size)
	{
		return (int)(size/resolutionDiv);
	}
	
	/**
	 * Example at width 1280: resolutionDiv is 1.5, so 100 becomes 66 after truncation.
	 */
	public static int getResolutionValue(int value){
		return (int)(value/resolutionDiv);
	}
	
	/**
	 * At width 1280 and density 1.0, dipDiv is 1.5, so 30 becomes 20.
	 */
	public static int getTextDpiValue(int value){
		return (int)(value/dipDiv);
	}
	
	
	public static void setDpiDiv(){
		Context thisContext=SkyContext.context;
		float density=thisContext.getApplicationContext().getResources().getDisplayMetrics().density;
		dipDiv=density*resolutionDiv;
	}
	
	
	/**
	 * 设置分辨率
	 */
	public static void setResolutionDiv(){
		width=SkySystemUtil.getDisplayWidth(null);
		height=SkySystemUtil.getDisplayHeight(null);
		// Only widths 1920, 1366 and 1280 set the divisor; any other width leaves its earlier
		// value in place.
		if(width==1920)
		    resolutionDiv=1f;
		if(width==1366)
		    resolutionDiv=1.4f;
		if(width==1280)
			resolutionDiv=1.5f;
	}
	
}
