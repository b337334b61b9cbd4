/*
 * Starts, stops and checks two native executables from the system bin directory through BriviRel,
 * an auth daemon and a proxy, and gives the local auth server address. Each start method launches
 * its executable only when its check returns false. Both checks follow one rule, so changing one
 * without the other makes them disagree.
 */
package com.mirono.lib.auth;

import com.brivirel.BriviRel;

import java.io.File;

public class StandardAuth {

    /**
     * 鉴权可执行文件名称
     */
    private static final String AUTH_FILE_NAME = "vooleauthd";
    
    /**
     * 代理可执行文件名称
     */
    private static final String PROXY_FILE_NAME = "videodaemon";

    /**
     * 鉴权端口反向代理端口
     */
    private static final String AUTH_PORT = "18080";
    


    /**
     * 盒子系统配置路径
     */
	public static final String SKYDIR_CONFIG_PRODUCT = "/system/bin/";
    
    public String getAuthServer() {
        return "http://127.0.0.1:" + AUTH_PORT;
    }


    public void startAuth() {
        String modulepath = SKYDIR_CONFIG_PRODUCT
                + AUTH_FILE_NAME;

        // A false check covers every non-negative result from BriviRel.isExeRunning, so in that
        // case a launch is attempted.
        if (!isAuthRunning()) {
            BriviRel.execute(modulepath);
        }
    }

    public void exitAuth() {
        BriviRel.killExe(AUTH_FILE_NAME);
    }
 
    public void exitProxy() {
        BriviRel.killExe(PROXY_FILE_NAME);
    }

    public boolean isAuthRunning() {
        String modulepath=null;
        boolean ret = false;
        int existNum = BriviRel.isExeRunning(AUTH_FILE_NAME);
        // Only a negative result can lead to true here; zero or a positive count returns false
        // without looking at the file.
        if(existNum<0)
        {
        	modulepath = SKYDIR_CONFIG_PRODUCT
                    + AUTH_FILE_NAME;
        	File auth = new File(modulepath);
        	// A negative result with no file at the bin path kills the executable by name and
        	// returns false.
        	if(!auth.exists())
        	{
        		exitAuth();
        	}else{
        		ret= true;
        	}
        }
        return ret;
    }
    
    

    
    public boolean isProxyRunning() {
        String modulepath=null;
        boolean ret = false;
        int existNum = BriviRel.isExeRunning(PROXY_FILE_NAME);
        // Same rule as isAuthRunning, applied to the proxy executable and exitProxy.
        if(existNum<0)
        {
        	modulepath = SKYDIR_CONFIG_PRODUCT
                    + PROXY_FILE_NAME;
        	File proxy = new File(modulepath);
        	if(!proxy.exists())
        	{
        		exitProxy();
        	}else{
        		ret= true;
        	}
        }
        return ret;
    }
    

    public void startProxy() {
        String modulepath = SKYDIR_CONFIG_PRODUCT
                + PROXY_FILE_NAME;

        // The proxy is launched whenever isProxyRunning returns false, under the same rule as
        // startAuth.
        if (!isProxyRunning()) {
            BriviRel.execute(modulepath);
        }
    }


}
