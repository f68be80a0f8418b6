/*
 * results records Integer codes, UToken objects and the string forceRelogin in the order they
 * arrive, and the tests read them by index. Each activity event is passed on after the framework's
 * own handling, to whichever adapter U8SDK holds at that moment.
 */
package com.rennotix.sdk.example;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.rennotix.sdk.ActivityCallbackAdapter;
import com.rennotix.sdk.IU8SDKListener;
import com.rennotix.sdk.U8SDK;
import com.rennotix.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.List;

/** The host's part, as a game joins the SDK: it starts it, listens, and hands on each activity event. */
public class GameActivity extends FragmentActivity implements IU8SDKListener {
    /**
     * Holds mixed element types so one list keeps the order of all callbacks; the tests compare
     * codes with List.of(1, ...), which matches the autoboxed Integers.
     */
    public final List<Object> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener must be set before init, because U8SDK drops results while no listener is
        // registered.
        U8SDK.getInstance().setSDKListener(this);
        U8SDK.getInstance().init(this);
    }

    @Override
    public void onResult(int code, String msg) {
        System.out.println("game: onResult " + code + " " + msg);
        // Only the code is kept; msg goes to the console alone.
        results.add(code);
    }

    @Override
    public void onAuthResult(UToken token) {
        System.out.println("game: onAuthResult openId=" + token.getOpenId() + " sign=" + token.getSign());
        results.add(token);
    }

    @Override
    public void onForceRelogin() {
        System.out.println("game: onForceRelogin");
        results.add("forceRelogin");
    }

    private ActivityCallbackAdapter callback() {
        // Looked up on every event rather than cached, so an adapter set later through
        // setActivityCallback receives the events that follow.
        return U8SDK.getInstance().getActivityCallback();
    }

    /**
     * Order matters: the adapter sees every key first; a back key it does not consume is swallowed
     * here with true and never reaches super, while other keys get the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // the back key belongs to the SDK's exit flow: the activity stays until the player confirms
        return callback().dispatchKeyEvent(event) || event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
    }

    /**
     * Each override calls super first, so the framework has finished its own step before the
     * adapter hears of it.
     */
    @Override protected void onStart() { super.onStart(); callback().onStart(); }
    @Override protected void onStop() { super.onStop(); callback().onStop(); }
    @Override protected void onDestroy() { super.onDestroy(); callback().onDestroy(); }
    @Override protected void onResume() { super.onResume(); callback().onResume(); }
    @Override protected void onPause() { super.onPause(); callback().onPause(); }
    @Override protected void onRestart() { super.onRestart(); callback().onRestart(); }
    @Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent); callback().onNewIntent(intent); }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) { super.onActivityResult(requestCode, resultCode, data); callback().onActivityResult(requestCode, resultCode, data); }
    @Override public void onConfigurationChanged(Configuration newConfig) { super.onConfigurationChanged(newConfig); callback().onConfigurationChanged(newConfig); }
    @Override protected void onSaveInstanceState(Bundle outState) { super.onSaveInstanceState(outState); callback().onSaveInstanceState(outState); }
    @Override protected void onRestoreInstanceState(Bundle state) { super.onRestoreInstanceState(state); callback().onRestoreInstanceState(state); }
    /**
     * The platform's plural name is forwarded to the adapter's singular onRequestPermissionResult.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { super.onRequestPermissionsResult(requestCode, permissions, grantResults); callback().onRequestPermissionResult(requestCode, permissions, grantResults); }
    @Override public void onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus); callback().onWindowFocusChanged(hasFocus); }
    @Override public void onWindowAttributesChanged(WindowManager.LayoutParams params) { super.onWindowAttributesChanged(params); callback().onWindowAttributesChanged(params); }
}
