/*
 * Hashes the UTF-8 bytes of s and returns 40 hex digits, or null on any exception, a null s
 * included.
 */
package com.mirono.lib.util;

import java.security.MessageDigest;

/**
 * SHA-1 digest as lower-case hex.
 */
public class SHA1Util {

	public static String hex_sha1(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// & 0xff makes the byte -1 print as ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
