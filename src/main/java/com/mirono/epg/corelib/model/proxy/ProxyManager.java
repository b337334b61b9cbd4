/*
 * Single shared front for a proxy implementation. init stores the IProxy, and every other method
 * forwards to it unchanged, so init must be called before any of them. A later init replaces the
 * proxy for all callers.
 */
package com.mirono.epg.corelib.model.proxy;

public class ProxyManager {

	private static ProxyManager instance = new ProxyManager();
	private IProxy proxy = null;

	private ProxyManager() {

	}

	public static ProxyManager GetInstance() {
		return instance;
	}

	public void init(IProxy proxy) {
		this.proxy = proxy;
	}

	public void startProxy() {
		proxy.startProxy();
	}

	public void exitProxy() {
		proxy.exitProxy();
	}

	public boolean isProxyRunning() {
		return proxy.isProxyRunning();
	}

	public void finishPlay() {
		proxy.finishPlay();
	}
	
	public void deleteProxyFiles(){
		proxy.deleteProxyFiles();
	}

	public String getProxyServer() {
		return proxy.getProxyServer();
	}
}
