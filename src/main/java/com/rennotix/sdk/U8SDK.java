/*
 * Process-wide hub between the game and the channel code. init stores the activity, loads
 * SDKParams, calls ShenShouSDK's initListener and builds the user and pay adapters that getUser
 * and getPay return; until then those getters give null and runOnMainThread would dereference a
 * null context. Results reach the one registered listener through onResult, onAuthResult and
 * onForceRelogin.
 */
package com.rennotix.sdk;

import android.support.v4.app.FragmentActivity;

import com.dorvaza.sdk.shenshou.ShenShouPay;
import com.dorvaza.sdk.shenshou.ShenShouSDK;
import com.dorvaza.sdk.shenshou.ShenShouUser;
import com.rennotix.sdk.verify.UToken;

public class U8SDK {
    /**
     * Created lazily on the first getInstance and kept for the process, so a second init replaces
     * context, params and adapters on the same object.
     */
    private static U8SDK instance;

    private FragmentActivity context;
    private SDKParams sdkParams;
    private IU8SDKListener listener;
    private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();
    private U8UserAdapter user;
    private IPay pay;

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    public void init(FragmentActivity activity) {
        this.context = activity;
        this.sdkParams = new SDKParams(activity);
        ShenShouSDK.getInstance().initListener();
        this.user = new ShenShouUser(activity);
        this.pay = new ShenShouPay(activity);
    }

    public FragmentActivity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public U8UserAdapter getUser() {
        return user;
    }

    public IPay getPay() {
        return pay;
    }

    public void setSDKListener(IU8SDKListener listener) {
        this.listener = listener;
    }

    public ActivityCallbackAdapter getActivityCallback() {
        return activityCallback;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void onResult(int code, String msg) {
        // Results arriving before setSDKListener are dropped, which is why GameActivity registers
        // itself before calling init.
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void onAuthResult(UToken token) {
        if (listener != null) {
            listener.onAuthResult(token);
        }
    }

    public void onForceRelogin() {
        if (listener != null) {
            listener.onForceRelogin();
        }
    }

    public void runOnMainThread(Runnable runnable) {
        context.runOnUiThread(runnable);
    }
}
