/*
 * Holds an item descriptor parsed from JSON by SkyJSONUtil: ids, product list, download url and
 * CDN fields.
 */
package com.elraro.media.pay.plugin;

import java.util.ArrayList;

public class MironoNode {
	public String mid ;
	public String sid ;
	public String fid ;
	public ArrayList<productInfo> productInfo ;
	public String downUrl ;
	public static class productInfo {
		public String pid;
		public String pType;
	}
	
	public String cdntype = "" ;
	public String epgid = "" ;
	public String cpid = "" ;
	
}
