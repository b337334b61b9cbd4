// Stand-in for the TV host framework's key/value command payload.
package com.obbetia.framework.skysdk.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Properties;

public class SkyData {
	private final Properties values = new Properties();

	public SkyData() {
	}

	public SkyData(byte[] bytes) {
		if (bytes != null) {
			try {
				values.load(new ByteArrayInputStream(bytes));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void add(String key, String value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.setProperty(key, value);
		}
	}

	public void add(String key, int value) {
		values.setProperty(key, String.valueOf(value));
	}

	public void add(String key, boolean value) {
		values.setProperty(key, String.valueOf(value));
	}

	public String getString(String key) {
		return values.getProperty(key);
	}

	public int getInt(String key) {
		String v = values.getProperty(key);
		try {
			return v == null ? 0 : Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(values.getProperty(key));
	}

	public byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			values.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
