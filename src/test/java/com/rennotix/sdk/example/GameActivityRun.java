/*
 * One walk through a session: start, login, a role report, an order, then exit through the back
 * key, confirmed with the dialog's positive button. It asserts nothing and prints the finishing
 * state, so its value lies in the console log of each step.
 */
package com.rennotix.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.rennotix.sdk.PayParams;
import com.rennotix.sdk.U8SDK;
import com.rennotix.sdk.UserExtraData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityRun {
    @Test
    public void play() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        U8SDK.getInstance().getUser().login();

        UserExtraData role = new UserExtraData();
        // Only dataType and roleID are set; the other fields stay 0 or null.
        role.setDataType(3);
        role.setRoleID("1001");
        U8SDK.getInstance().getUser().submitExtraData(role);

        PayParams order = new PayParams();
        order.setProductId("gem60");
        order.setCustom("order#42");
        U8SDK.getInstance().getPay().pay(order);

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the click run before the finishing state is
        // printed.
        shadowOf(game.getMainLooper()).idle();
        System.out.println("game: finishing=" + game.isFinishing());
    }
}
