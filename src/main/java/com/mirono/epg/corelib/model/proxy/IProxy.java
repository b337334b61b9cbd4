/*
 * Lifecycle contract for a proxy service: start, exit, query, cleanup, finishPlay.
 */
package com.mirono.epg.corelib.model.proxy;

public interface IProxy {

	String getProxyServer();

	void startProxy();

	void exitProxy();

	boolean isProxyRunning();

	void deleteProxyFiles();

	void finishPlay();
}
