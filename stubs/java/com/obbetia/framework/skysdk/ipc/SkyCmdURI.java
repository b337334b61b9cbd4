// Stand-in for the TV host framework's command address: <scheme>://<package>/<class>?cmd=<cmd>.
package com.obbetia.framework.skysdk.ipc;

import java.net.URI;
import java.net.URISyntaxException;

public class SkyCmdURI {
	private static final String SCHEME = "elraro";
	private static final String CMD_KEY = "cmd=";

	public static class SkyCmdPathErrorException extends Exception {
		private static final long serialVersionUID = 1L;

		public SkyCmdPathErrorException(String msg) {
			super(msg);
		}
	}

	private final String cmdUrl;
	private final String packageName;
	private final String className;
	private final String cmd;

	public SkyCmdURI(String url) throws URISyntaxException, SkyCmdPathErrorException {
		if (url == null) {
			throw new SkyCmdPathErrorException("null command url");
		}
		URI uri = new URI(url);
		String path = uri.getPath();
		String query = uri.getRawQuery();
		if (!SCHEME.equals(uri.getScheme()) || uri.getAuthority() == null || path == null
				|| path.length() < 2 || path.indexOf('/', 1) >= 0
				|| query == null || !query.startsWith(CMD_KEY) || query.length() == CMD_KEY.length()) {
			throw new SkyCmdPathErrorException("bad command url: " + url);
		}
		this.cmdUrl = url;
		this.packageName = uri.getAuthority();
		this.className = path.substring(1);
		this.cmd = query.substring(CMD_KEY.length());
	}

	public String getCmdUrl() {
		return cmdUrl;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getClassName() {
		return className;
	}

	public String getCmd() {
		return cmd;
	}
}
