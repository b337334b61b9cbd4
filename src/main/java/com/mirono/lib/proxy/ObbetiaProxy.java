/*
 * Implements IProxy with a fixed local proxy address on port 5656 and always reports the proxy as
 * running, while the start, exit, delete and finish calls do nothing.
 */
package com.mirono.lib.proxy;

import com.mirono.epg.corelib.model.proxy.IProxy;

public class ObbetiaProxy implements IProxy {

	private int pid = 0;

	private static final String PROXY_FILE_NAME = "videodaemon";

	private static final String PROXY_PORT = "5656";

	@Override
	public String getProxyServer() {

		return "http://127.0.0.1" + ":" + PROXY_PORT;
	}

	@Override
	public void startProxy() {

	}

	@Override
	public void exitProxy() {

	}

	private int getAgentPid() {
		return 0;
	}

	@Override
	public boolean isProxyRunning() {

		return true;
	}

	@Override
	public void deleteProxyFiles() {

	}

	@Override
	public void finishPlay() {
	}

}
