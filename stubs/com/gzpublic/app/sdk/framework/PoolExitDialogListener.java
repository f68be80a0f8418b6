// Stand-in for the channel SDK (see README).
package com.gzpublic.app.sdk.framework;

public interface PoolExitDialogListener {
    void onDialogResult(int resultCode, String callBackData);
}
