/*
 * Adapts the U8SDK user interface to the ShenShouSDK singleton. Constructing it starts game-side
 * init with the framework's SDK params, and login, switchLogin, logout, exit and role-data calls
 * are passed straight through, with the activity given here used for login.
 */
package com.dorvaza.sdk.shenshou;

import android.support.v4.app.FragmentActivity;

import com.rennotix.sdk.U8SDK;
import com.rennotix.sdk.U8UserAdapter;
import com.rennotix.sdk.UserExtraData;
import com.rennotix.sdk.utils.Arrays;

public class ShenShouUser extends U8UserAdapter {

    /**
     * List that isSupportMethod checks names against.
     */
    private String[] supportedMethods = {"login", "switchLogin", "logout", "exit"};
    private FragmentActivity context;

    public ShenShouUser(FragmentActivity context) {
        System.out.println("===ShenShouUser===");
        this.context = context;
        // Init starts here, so the game key is read before this adapter sends any login.
        ShenShouSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
    }

    @Override
    public void setupWithParams(String paramsStr) {
    }

    @Override
    public void login() {
        ShenShouSDK.getInstance().login(context);
    }

    @Override
    public void switchLogin() {
        ShenShouSDK.getInstance().switchLogin();
    }

    @Override
    public void logout() {
        ShenShouSDK.getInstance().logout();
    }

    @Override
    public void exit() {
        ShenShouSDK.getInstance().exitSDK();
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        ShenShouSDK.getInstance().submitExtraData(data);
    }


    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public String getGameSubKey() {
        // Returns an empty sub key; the channel id reaches U8SDK through the login UToken built in
        // ShenShouSDK.
        return "";
    }

}
