/*
 * A no-op base for activity events: the host forwards each lifecycle, intent, result, permission,
 * window and key event to the adapter that U8SDK holds, and a subclass overrides only the events
 * it needs.
 */
package com.rennotix.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

public class ActivityCallbackAdapter {
    public void onStart() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onResume() {}

    public void onPause() {}

    public void onRestart() {}

    public void onNewIntent(Intent intent) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onConfigurationChanged(Configuration newConfig) {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onRestoreInstanceState(Bundle savedInstanceState) {}

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {}

    public void onWindowFocusChanged(boolean hasFocus) {}

    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {}

    /**
     * Returning false means the key was not consumed, so the host goes on with its own handling of
     * it.
     */
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return false;
    }
}
