// Stand-in for the channel SDK (see README).
package com.gzpublic.app.sdk.framework;

public class PoolSdkLog {
    private static boolean isShowLog = false;

    public static void setIsShowLog(boolean show) {
        isShowLog = show;
    }

    public static void logInfo(String msg) {
        if (isShowLog) {
            System.out.println("PoolSdk: " + msg);
        }
    }
}
