/*
 * Callbacks the game registers through U8SDK to receive result codes, login tokens and forced
 * re-login requests.
 */
package com.rennotix.sdk;

import com.rennotix.sdk.verify.UToken;

public interface IU8SDKListener {
    void onResult(int code, String msg);

    void onAuthResult(UToken token);

    void onForceRelogin();
}
