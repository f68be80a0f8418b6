/*
 * Robolectric tests that drive login, payment, role reports and exit through GameActivity and
 * check what reaches the game in game.results. System properties prefixed poolsdk. steer
 * PoolSdkHelper's answers: init or login failure, the login identity and channel id, and which
 * account abilities are on. Console output is captured so tests can match log lines. Each test
 * sets its properties before start(), and both these properties and ShenShouSDK's static instance
 * are cleared around every test, so nothing carries over.
 */
package com.dorvaza.sdk.shenshou;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.dorvaza.sdk.shenshou.helper.GameUtil;
import com.rennotix.sdk.PayParams;
import com.rennotix.sdk.U8SDK;
import com.rennotix.sdk.U8UserAdapter;
import com.rennotix.sdk.UserExtraData;
import com.rennotix.sdk.example.GameActivity;
import com.rennotix.sdk.verify.UToken;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShenShouSDKTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        // Sets ShenShouSDK's static instance to null before each test, so state held there by an
        // earlier test is not seen.
        Field instance = ShenShouSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Autoflush makes each println reach the buffer at once, so output() sees it.
        System.setOut(new PrintStream(out, true, UTF_8));
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
        clearSettings();
    }

    private static void clearSettings() {
        System.getProperties().keySet().removeIf(key -> key.toString().startsWith("poolsdk."));
    }

    private void start() {
        // After setup(), results already hold init's code 1, as initReachesTheGame checks, so
        // later codes start at index 1.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private U8UserAdapter user() {
        return U8SDK.getInstance().getUser();
    }

    private String output() {
        return out.toString(UTF_8);
    }

    @Test
    public void initReachesTheGame() {
        start();
        assertEquals(List.of(1), game.results);
    }

    @Test
    public void failedChannelInitReportsTwoAndRefusesPay() {
        System.setProperty("poolsdk.init", "fail");
        start();
        U8SDK.getInstance().getPay().pay(new PayParams());
        // Init failure is reported as 2, and the pay that follows reports 2 as well.
        assertEquals(List.of(2, 2), game.results);
    }

    @Test
    public void loginGivesTokenSignedWithConfiguredGamekey() {
        System.setProperty("poolsdk.openid", "p1");
        System.setProperty("poolsdk.usertype", "3");
        System.setProperty("poolsdk.channel", "88");
        start();
        user().login();
        // results are [1, 4, token]: init's code, the login code, then the token.
        UToken token = (UToken) game.results.get(2);
        assertEquals(List.of("3", "p1", "88"), List.of(token.getUserType(), token.getOpenId(), token.getChannelId()));
        // The timestamp is read back from the token because login stamps it from the clock, in
        // seconds.
        assertEquals(GameUtil.CalcServerSign("your_game_key", "3", "p1", token.getTimestamp()), token.getSign());
        // Fixes the argument order: k, 1, u, 2 are hashed as userType + openId + timestamp +
        // gamekey, that is "1u2k".
        assertEquals("ae084840760693d52c1f293e899d641a", GameUtil.CalcServerSign("k", "1", "u", "2"));
    }

    @Test
    public void loginAskedBeforeInitFinishedRunsOnceItDoes() {
        // create() alone leaves init's posted answer waiting on the main looper, so login is asked
        // before init has finished.
        game = Robolectric.buildActivity(GameActivity.class).create().get();
        user().login();
        assertTrue(game.results.isEmpty());
        // Once init's answer runs, the waiting login goes on: index 1 holds login code 4 and index
        // 2 the token.
        shadowOf(game.getMainLooper()).idle();
        assertEquals(4, game.results.get(1));
        assertTrue(game.results.get(2) instanceof UToken);
    }

    @Test
    public void failedLoginReportsFive() {
        System.setProperty("poolsdk.login", "fail");
        start();
        user().login();
        assertEquals(List.of(1, 5), game.results);
    }

    @Test
    public void withoutNetworkLoginAndPayReportZero() {
        start();
        // With no active network, both login and pay report 0 and no token is added.
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        user().login();
        U8SDK.getInstance().getPay().pay(new PayParams());
        assertEquals(List.of(1, 0, 0), game.results);
    }

    @Test
    public void switchLoginFollowsTheChannelsAbilities() {
        start();
        user().login();
        // Starting from [1, 4, token], switchAccount and logout each end in a new token (index 4
        // and 6), channelCenter only logs that the centre opened, and with no ability on the game
        // is told to log in again (index 7).
        for (String ability : new String[] {"switchAccount", "logout", "channelCenter", "none"}) {
            clearSettings();
            System.setProperty("poolsdk." + ability, "true");
            user().switchLogin();
        }
        assertTrue(game.results.get(4) instanceof UToken);
        assertTrue(game.results.get(6) instanceof UToken);
        assertTrue(output().contains("PoolSdk: openChannelCenter"));
        assertEquals("forceRelogin", game.results.get(7));
    }

    @Test
    public void logoutOnlyLogs() {
        start();
        user().logout();
        assertTrue(output().contains("===logout==="));
        assertEquals(List.of(1), game.results);
    }

    @Test
    public void exitDialogCancelKeepsAndConfirmFinishesTheGame() {
        start();
        user().exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(0, shadowOf(dialog).getIconId());
        dialog.getButton(BUTTON_NEGATIVE).performClick();
        shadowOf(game.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // After Cancel, the back key, passed through GameActivity, leaves the game running and
        // shows the exit dialog again.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(game.isFinishing());
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(game.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void channelExitDialogFinishesTheGame() {
        // With the channel's exit dialog on, exit finishes the game at once, because
        // PoolSdkHelper.showExitDialog answers 1 straight away.
        System.setProperty("poolsdk.exitDialog", "true");
        start();
        user().exit();
        assertTrue(game.isFinishing());
    }

    @Test
    public void roleReportsMapDataTypeToCallType() {
        start();
        UserExtraData data = new UserExtraData();
        data.setRoleID("r1");
        data.setRoleLevel("9");
        data.setRoleName("n1");
        data.setServerID(5);
        data.setServerName("s5");
        data.setRegistTime("100");
        data.setChangeTime("200");
        data.setCustom("c");
        data.setRoleSex("1");
        data.setPartyName("pa");
        data.setRoleType("t");
        data.setVipLevel(3);
        data.setDiamond(40);
        data.setMoneyType("gem");
        for (int dataType = 1; dataType <= 4; dataType++) {
            data.setDataType(dataType);
            user().submitExtraData(data);
        }
        // The whole output must match, so the four submissions give three reports in the order
        // callType 2, 1, 3; a fourth report would add a brace that [^{]* does not allow. The first
        // report also fixes the field order and shows the int fields sent as text.
        assertTrue(output().matches("(?s)[^{]*submitRoleData \\{callType=2, roleID=r1, roleLevel=9, roleName=n1, serverID=5, serverName=s5,"
                + " roleCTime=100, roleChangeTime=200, custom=c, roleSex=1, partyName=pa, roleType=t, vipLevel=3, diamond=40, moneyType=gem}"
                + "[^{]*submitRoleData \\{callType=1,[^{]*submitRoleData \\{callType=3,[^{]*"));
    }

    @Test
    public void payHandsEveryFieldToBillingWhichAnswersUnpaid() {
        start();
        PayParams order = new PayParams();
        order.setPostAmount("6");
        order.setServerId("s1");
        order.setServerName("S");
        order.setPlayerId("r1");
        order.setPlayerName("n1");
        order.setPlayerLevel("9");
        order.setProductId("p1");
        order.setProductName("P");
        order.setProductDesc("D");
        order.setExchange("10");
        order.setCustom("a#b");
        U8SDK.getInstance().getPay().pay(order);
        // Every PayParams field appears under its billing name, and custom "a#b" arrives as
        // "a_b_1".
        assertTrue(output().contains("pay {amount=6, serverID=s1, serverName=S, roleID=r1, roleName=n1, roleLevel=9,"
                + " productID=p1, productName=P, productDesc=D, exchange=10, custom=a_b_1}"));
        // The failure log line carries the same custom text, and the game gets code 11 for the
        // unpaid order.
        assertTrue(output().contains("支付失败  = a_b_1"));
        assertEquals(List.of(1, 11), game.results);
    }

    @Test
    public void supportedMethods() {
        start();
        // Pay is claimed by the pay adapter, not by the user adapter.
        assertTrue(user().isSupportMethod("login") && user().isSupportMethod("switchLogin") && user().isSupportMethod("logout")
                && user().isSupportMethod("exit") && !user().isSupportMethod("pay"));
        assertTrue(U8SDK.getInstance().getPay().isSupportMethod("pay"));
    }

    @Test
    public void activityEventsReachTheChannel() {
        Robolectric.buildActivity(GameActivity.class).setup().pause();
        assertTrue(output().contains("PoolSdk: onPause"));
    }
}
