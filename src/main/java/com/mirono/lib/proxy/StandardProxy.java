/*
 * Runs a local video proxy process through the IProxy calls. startProxy copies the binary from
 * /system/bin into the application's file directory if the copy is missing. It then asks the proxy
 * for its pid, and if none comes back it sends an exit request, waits briefly and launches the
 * copy through BriviRel.execute. Each liveness check is an HTTP request to the proxy's /getpid
 * endpoint. The pid field holds the result of the last such check.
 */
package com.mirono.lib.proxy;

import com.mirono.epg.corelib.model.proxy.IProxy;
import com.mirono.epg.corelib.model.utils.LogUtil;
import com.mirono.tvutils.NetUtil;
import com.brivirel.LauncherApplication;
import com.brivirel.BriviRel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class StandardProxy implements IProxy {

	/**
	 * The pid returned by the last isProxyRunning call; 0 means the request failed and -1 means
	 * the reply could not be read.
	 */
	private int pid = 0;

	private static final String PROXY_FILE_NAME = "videodaemon";

	private static final String PROXY_PORT = "5656";

	@Override
	public String getProxyServer() {

		return "http://127.0.0.1" + ":" + PROXY_PORT;
	}

	private String getDir() {

		// Both startProxy and deleteProxyFiles build the binary's path from this directory, so
		// they always refer to the same file.
		return LauncherApplication.GetInstance().getFilePath();
	}

	@Override
	public void startProxy() {

		String modulepath = getDir() + "/" + PROXY_FILE_NAME;
		File f = new File(modulepath);

		if (!f.exists()) {
			LogUtil.d("StandardProxy-->startProxy-->copy proxy file");
			try {

				// The binary is copied from this fixed system path and is only copied when no copy
				// exists yet.
				InputStream is = new FileInputStream("/system/bin/videodaemon");

				byte[] buffer = new byte[8192];
				FileOutputStream fos = new FileOutputStream(modulepath);

				do {
					int count = is.read(buffer);
					// read returns -1 at end of stream, and the check also stops on a read of 0
					// bytes.
					if (count <= 0)
						break;
					fos.write(buffer, 0, count);
				} while (true);
				fos.close();
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
				// A partial copy is removed, so the next start copies again.
				f.delete();
			}

		}
		// The liveness check runs even if the copy just failed.
		boolean isRunning = isProxyRunning();
		if (!isRunning) {
			// An exit request goes to port 5655 before the launch, and the 300 ms pause gives it
			// time to act before the new process starts.
			exitProxy();
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			BriviRel.execute(modulepath);
		}
	}

	@Override
	public void exitProxy() {
		LogUtil.d("ProxyManager--->exitProxy");
		// Connect timeout is 1 s and read timeout is 3 s. The result is ignored, so a failed exit
		// does not stop startProxy.
		NetUtil.connectServer("http://127.0.0.1:" + 5655 + "/exit",
				new StringBuffer(), 1, 3);
	}

	private int getAgentPid() {

		// A failed request gives 0, and a reply that does not parse keeps -1. For example, the
		// body "1234" gives pid 1234.
		int pid = -1;
		try {
			StringBuffer buffer = new StringBuffer();
			boolean status = NetUtil.connectServer(getProxyServer() + "/getpid",
					buffer, 1, 6);
			if (status) {
				String httpMessage = buffer.toString().trim();
				if (httpMessage != null) {
					pid = Integer.parseInt(httpMessage.trim());
				}
			} else
				pid = 0;
		} catch (Exception e) {
		}
		return pid;
	}

	@Override
	public boolean isProxyRunning() {
		pid = getAgentPid();
		boolean running;

		if (pid <= 0) {
			LogUtil.d("ProxyManager--->isProxyRunning--->false");
			running = false;
		} else {
			LogUtil.d("ProxyManager--->isProxyRunning--->true");
			running = true;
		}
		return running;
	}

	@Override
	public void deleteProxyFiles() {

		LogUtil.d("ProxyManager--->deleteProxyFiles-->");
		String modulepath = getDir() + "/" + PROXY_FILE_NAME;
		File f = new File(modulepath);
		// Once the file is removed, the next startProxy copies it again from /system/bin.
		if (f.exists())
			f.delete();
	}

	@Override
	public void finishPlay() {
		LogUtil.d("ProxyManager--->finishPlay-->start");
		String url = getProxyServer() + "/finish";
		// Tells the proxy that playback has ended, with a 1 s connect timeout and a 4 s read
		// timeout. The reply is discarded.
		NetUtil.connectServer(url, new StringBuffer(), 1, 4);
		LogUtil.d("ProxyManager--->finishPlay-->end");

	}

}
