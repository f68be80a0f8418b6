/*
 * Account operations each channel implements; isSupportMethod lets the game check by name which of
 * them the channel offers before calling.
 */
package com.rennotix.sdk;

public abstract class U8UserAdapter {
    public abstract void setupWithParams(String paramsStr);

    public abstract void login();

    public abstract void switchLogin();

    public abstract void logout();

    public abstract void exit();

    public abstract void submitExtraData(UserExtraData data);

    public abstract boolean isSupportMethod(String methodName);

    public abstract String getGameSubKey();
}
