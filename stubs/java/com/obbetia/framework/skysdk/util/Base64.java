// Stand-in for the TV host framework's Base64 helper.
package com.obbetia.framework.skysdk.util;

public class Base64 {

	public static String encodeToString(byte[] input) {
		return android.util.Base64.encodeToString(input, android.util.Base64.NO_WRAP);
	}
}
