package com.mirono.tvutils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceUtil {

	/**
	 * 本机第一个非回环IPv4地址，没有时返回127.0.0.1
	 */
	public static String getLocalIpAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface
					.getNetworkInterfaces())) {
				if (!ni.isUp() || ni.isLoopback()) {
					continue;
				}
				for (InetAddress address : Collections.list(ni
						.getInetAddresses())) {
					// A 4-byte address is IPv4; IPv6 addresses are 16 bytes and are skipped.
					if (!address.isLoopbackAddress()
							&& address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "127.0.0.1";
	}
}
