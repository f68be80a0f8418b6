// Stand-in for the channel SDK (see README).
package com.gzpublic.app.sdk.framework;

public interface PoolPayListener {
    void onPaySuccess(String paramCustom);

    void onPayFailed(String paramCustom, String errorMsg);
}
