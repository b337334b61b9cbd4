/*
 * Implements IAuth without managing any process: start, exit and file deletion do nothing, and the
 * service always reports running at local port 8080.
 */
package com.mirono.lib.auth;

import com.mirono.epg.corelib.model.auth.IAuth;

/**
 * 创维鉴权实现类
 * 
 * 
 */
public class ObbetiaAuth implements IAuth {

    /**
     * 鉴权端口反向代理端口
     */
    private static final String AUTH_PORT = "8080";

    @Override
    public void startAuth() {
    }

    @Override
    public void exitAuth() {
    }

    @Override
    public String getAuthServer() {
        return "http://127.0.0.1:" + AUTH_PORT;
    }

    @Override
    public void deleteAuthFiles() {

    }

    @Override
    public boolean isAuthRunning() {
        return true;
    }

}
