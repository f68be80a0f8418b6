// Stand-in for the channel SDK (see README).
package com.gzpublic.app.sdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

public class PoolSdkHelper {
    private static PoolLoginListener loginListener;
    private static PoolLogoutListener logoutListener;

    private static boolean setting(String name) {
        return Boolean.getBoolean("poolsdk." + name);
    }

    // answers later, on the main thread
    public static void init(Activity activity, final PoolSDKCallBackListener listener) {
        final boolean fail = "fail".equals(System.getProperty("poolsdk.init"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.poolSdkCallBack(fail ? -11 : 11, fail ? "init failed" : "init success");
            }
        });
    }

    public static void login(String tag, PoolLoginListener listener) {
        loginListener = listener;
        if ("fail".equals(System.getProperty("poolsdk.login"))) {
            listener.onLoginFailed("login failed");
            return;
        }
        listener.onLoginSuccess(new PoolLoginInfo(System.getProperty("poolsdk.openid", "guest"),
                System.getProperty("poolsdk.usertype", "0"), String.valueOf(System.currentTimeMillis() / 1000)));
    }

    public static void switchAccount(Activity activity) {
        login("switchAccount", loginListener);
    }

    public static void setLogoutCallback(PoolLogoutListener listener) {
        logoutListener = listener;
    }

    public static void logout(Activity activity) {
        logoutListener.onLogoutSuccess();
    }

    public static boolean hasSwitchAccount() { return setting("switchAccount"); }
    public static boolean hasLogout() { return setting("logout"); }
    public static boolean hasChannelCenter() { return setting("channelCenter"); }
    public static boolean hasExitDialog() { return setting("exitDialog"); }

    public static void openChannelCenter() {
        PoolSdkLog.logInfo("openChannelCenter");
    }

    public static void showExitDialog(PoolExitDialogListener listener) {
        listener.onDialogResult(1, "exit confirmed");
    }

    public static void exitGame(PoolExitListener listener) {
        listener.onExitGame();
    }

    public static String getGameChannelId() {
        return System.getProperty("poolsdk.channel", "0");
    }

    // billing is not rebuilt: every order answers unpaid
    public static void pay(PoolPayInfo info, PoolPayListener listener) {
        PoolSdkLog.logInfo("pay " + info);
        listener.onPayFailed(info.getCustom(), "not paid");
    }

    public static void submitRoleData(PoolRoleInfo info, PoolRoleListener listener) {
        PoolSdkLog.logInfo("submitRoleData " + info);
        listener.onRoleDataSuccess(info.getCustom());
    }

    public static void onStart() { PoolSdkLog.logInfo("onStart"); }
    public static void onStop() { PoolSdkLog.logInfo("onStop"); }
    public static void onDestroy() { PoolSdkLog.logInfo("onDestroy"); }
    public static void onResume() { PoolSdkLog.logInfo("onResume"); }
    public static void onPause() { PoolSdkLog.logInfo("onPause"); }
    public static void onRestart() { PoolSdkLog.logInfo("onRestart"); }
    public static void onNewIntent(Intent intent) { PoolSdkLog.logInfo("onNewIntent"); }
    public static void onActivityResult(int requestCode, int resultCode, Intent data) { PoolSdkLog.logInfo("onActivityResult"); }
    public static void onConfigurationChanged(Configuration newConfig) { PoolSdkLog.logInfo("onConfigurationChanged"); }
    public static void onSaveInstanceState(Bundle outState) { PoolSdkLog.logInfo("onSaveInstanceState"); }
    public static void onRestoreInstanceState(Bundle savedInstanceState) { PoolSdkLog.logInfo("onRestoreInstanceState"); }
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { PoolSdkLog.logInfo("onRequestPermissionsResult"); }
    public static void onWindowFocusChanged(boolean hasFocus) { PoolSdkLog.logInfo("onWindowFocusChanged"); }
    public static void onWindowAttributesChanged(WindowManager.LayoutParams params) { PoolSdkLog.logInfo("onWindowAttributesChanged"); }
}
