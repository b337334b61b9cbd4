/*
 * Loads the native library brivirel once, when the class initializes, and declares static native
 * methods that each return an int; callBack has an empty body.
 */
package com.brivirel;

public class BriviRel {

	static {
		System.loadLibrary("brivirel");
	}

	public static native int killExeBySig(String name, int sig) ;

	public static native int killExe(String argv) ;

	public static native int isExeRunning(String argv);
	
	public static native int NetCheck(String web, int nimi);
	
	public static void callBack(int i)
	{
		
	}
	
	public static native int execute(String command);

}
