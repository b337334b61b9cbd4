/*
 * Lifecycle contract for an auth service: start, exit, query, delete files.
 */
package com.mirono.epg.corelib.model.auth;

public interface IAuth {

	void startAuth();

	void exitAuth();

	String getAuthServer();

	void deleteAuthFiles();

	boolean isAuthRunning();
}
