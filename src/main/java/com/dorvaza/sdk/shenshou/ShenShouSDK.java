/*
 * Connects the U8SDK game framework to PoolSdkHelper through one lazily created singleton whose
 * state machine is shared by init, login, pay, exit and role reporting. Startup needs two events.
 * initListener captures the activity, starts PoolSdkHelper.init and forwards activity callbacks.
 * initSDK reads the game key and marks the game side ready. OnStartGame reports init finished only
 * after both have happened, in either order. A login requested before that point is queued with
 * loginAfterInit and replayed once init completes, and pay and role data are copied field by field
 * into PoolSdkHelper requests.
 */
package com.dorvaza.sdk.shenshou;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.gzpublic.app.sdk.framework.PoolExitDialogListener;
import com.gzpublic.app.sdk.framework.PoolExitListener;
import com.gzpublic.app.sdk.framework.PoolLoginInfo;
import com.gzpublic.app.sdk.framework.PoolLoginListener;
import com.gzpublic.app.sdk.framework.PoolLogoutListener;
import com.gzpublic.app.sdk.framework.PoolPayInfo;
import com.gzpublic.app.sdk.framework.PoolPayListener;
import com.gzpublic.app.sdk.framework.PoolRoleInfo;
import com.gzpublic.app.sdk.framework.PoolRoleListener;
import com.gzpublic.app.sdk.framework.PoolSDKCallBackListener;
import com.gzpublic.app.sdk.framework.PoolSdkHelper;
import com.gzpublic.app.sdk.framework.PoolSdkLog;
import com.rennotix.sdk.ActivityCallbackAdapter;
import com.rennotix.sdk.PayParams;
import com.rennotix.sdk.SDKParams;
import com.rennotix.sdk.SDKTools;
import com.rennotix.sdk.U8SDK;
import com.rennotix.sdk.UserExtraData;
import com.rennotix.sdk.verify.UToken;
import com.dorvaza.sdk.shenshou.helper.GameUtil;

public class ShenShouSDK {
    /**
     * Created on the first getInstance call; every caller then shares this one object and its
     * flags.
     */
    private static ShenShouSDK instance;

    /**
     * Activity taken from U8SDK in initListener and initSDK(SDKParams); the local exit dialog,
     * resource lookup, switchLogin and permission requests all use it, so it must be set before
     * they run.
     */
    private FragmentActivity context;
    /**
     * Read from the "gamekey" SDK parameter; OnLoginCall feeds it into the server sign, so
     * initSDK(SDKParams) has to run before a login succeeds.
     */
    private String gamekey;
    /**
     * Declaration order matters: login and isInited compare ordinals, so StateDefault (0) and
     * StateIniting (1) count as not inited, while StateInited (2), StateLogin (3) and StateLogined
     * (4) all count as inited.
     */
    enum SDKState {StateDefault, StateIniting, StateInited, StateLogin, StateLogined}
    private SDKState state = SDKState.StateDefault;
    /**
     * Set when login arrives before init; OnStartGame clears it and replays the login.
     */
    private boolean loginAfterInit = false;
    private boolean allowLoginCallback = true;
    /**
     * Set only by the init-success callback (type 11) and never cleared, so later initSDK calls
     * find the pool side already done.
     */
    private boolean bSdkInited = false;
    /**
     * Set by initSDK and cleared when OnStartGame reports init finished, so each initSDK call
     * produces at most one finish report.
     */
    private boolean bGameStartInit = false;
    private boolean isLogined = false;
    private boolean isShowLogin = true;

    public static ShenShouSDK getInstance() {
        if (instance == null) {
            instance = new ShenShouSDK();

        }
        return instance;
    }

    /**
     * Must run before initSDK, because initShenShou skips PoolSdkHelper.init while state is
     * StateIniting. Each overridden callback below runs the adapter's default handling first and
     * then the matching PoolSdkHelper call.
     */
    public void initListener() {
        context = U8SDK.getInstance().getContext();
        Log("context===" + context);
        initShenShou();
        U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onStart() {
                super.onStart();
                // 请务必将此方法加入
                PoolSdkLog.logInfo("______onStart");
                PoolSdkHelper.onStart();
            }

            @Override
            public void onStop() {
                super.onStop();
                // 请务必将此方法加入
                PoolSdkLog.logInfo("______onStop");
                PoolSdkHelper.onStop();
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                PoolSdkHelper.onDestroy();
            }

            @Override
            public void onResume() {
                super.onResume();
                PoolSdkHelper.onResume();
            }

            @Override
            public void onPause() {
                super.onPause();
                PoolSdkLog.logInfo("______onPause");
                PoolSdkHelper.onPause();
            }

            @Override
            public void onRestart() {
                super.onRestart();
                PoolSdkLog.logInfo("______onRestart");
                PoolSdkHelper.onRestart();
            }

            @Override
            public void onNewIntent(Intent intent) {
                super.onNewIntent(intent);
                PoolSdkHelper.onNewIntent(intent);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                PoolSdkHelper.onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                super.onConfigurationChanged(newConfig);
                PoolSdkHelper.onConfigurationChanged(newConfig);
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
                super.onSaveInstanceState(outState);
                PoolSdkHelper.onSaveInstanceState(outState);
            }

            @Override
            public void onRestoreInstanceState(Bundle savedInstanceState) {
                super.onRestoreInstanceState(savedInstanceState);
                PoolSdkHelper.onRestoreInstanceState(savedInstanceState);
            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionResult(requestCode, permissions, grantResults);
                PoolSdkHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                super.onWindowFocusChanged(hasFocus);
                PoolSdkHelper.onWindowFocusChanged(hasFocus);
            }

            @Override
            public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
                super.onWindowAttributesChanged(params);
                PoolSdkHelper.onWindowAttributesChanged(params);
            }

            @Override
            public boolean dispatchKeyEvent(KeyEvent pKeyEvent) {
                // 请务必将此方法加入：返回键按下时弹出退出流程
                if (pKeyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && pKeyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    exitSDK();
                    return false;
                }
                return super.dispatchKeyEvent(pKeyEvent);
            }

        });
    }

    /**
     * Game-side init entry: refreshes the context from U8SDK, stores the game key, then runs the
     * shared init path with that context.
     */
    public void initSDK(SDKParams params) {
        // 游戏初始化
        context = U8SDK.getInstance().getContext();
        Log("===游戏初始化===");
        parseSDKParams(params);
        initSDK(context);
    }

    private void parseSDKParams(SDKParams params) {
        Log("state3===" + state);
        gamekey = params.getString("gamekey");
        // Logs only whether the key is present, masking its value as "***".
        Log("gamekey===" + (gamekey == null ? null : "***"));
    }

    /**
     * A call made while state is StateIniting returns at once. Otherwise it sets StateIniting,
     * registers a logout callback that logs in again with this method's context, and marks the
     * game side ready for OnStartGame.
     */
    public void initSDK(final FragmentActivity context) {
        if (this.state == SDKState.StateIniting) {
            return;
        }
        // State stays StateIniting until OnStartGame moves it to StateInited, or until an
        // init-failure callback resets it to StateDefault.
        this.state = SDKState.StateIniting;
        PoolSdkHelper.setLogoutCallback(new PoolLogoutListener() {// 设置注销回调

            @Override
            public void onLogoutSuccess() {// 注销成功
                PoolSdkLog.logInfo("PoolSdk logout callback");
                // 注销后重新登录
                ShenShouSDK.this.login(context);
            }
        });

        PoolSdkLog.setIsShowLog(true);//是否显示日志

        // The flag is set before OnStartGame runs so its check sees it; if the pool init already
        // succeeded, this call is the one that completes init.
        bGameStartInit = true;
        OnStartGame();
    }

    /**
     * sdk初始化
     */
    public void initShenShou() {
        // Skipped while state is StateIniting, so it has to run before initSDK changes the state.
        if (this.state == SDKState.StateIniting) {
            return;
        }
        PoolSdkHelper.init(context, new PoolSDKCallBackListener() {
            @Override
            public void poolSdkCallBack(int type, String msg) {
                PoolSdkLog.logInfo("callback: code:" + type + "msg:" + msg);
                switch (type) {
                    // Type 11 marks the pool side done; OnStartGame reports the finish only if
                    // initSDK has also run, otherwise initSDK's own call finishes it later.
                    case 11://初始化成功
                        Log("sdk初始化成功");
                        PoolSdkLog.logInfo("pool sdk init success");
                        ShenShouSDK.this.state = SDKState.StateInited;
                        ShenShouSDK.this.bSdkInited = true;
                        OnStartGame();
                        break;

                    // -11 has no break, so it falls into default: it and any unrecognised type
                    // reset state to StateDefault and report code 2, which makes isInited false
                    // and sends the next login through initSDK again.
                    case -11://初始化失败
                        PoolSdkLog.logInfo("pool sdk init faild");
                    default:
                        state = SDKState.StateDefault;
                        U8SDK.getInstance().onResult(2, "pool sdk init failed. default");
                }
            }
        });
    }

    /**
     * Meeting point of the two init halves, posted to the main thread; it completes only when
     * bGameStartInit and bSdkInited are both true. Example: the pool init succeeds first
     * (bSdkInited true, bGameStartInit false), so this run does nothing; initSDK later sets
     * bGameStartInit, and its run reports code 1.
     */
    private void OnStartGame() {
        Log("__try start game " + bGameStartInit + " " + bSdkInited);
        U8SDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (bGameStartInit && bSdkInited) {
                    // Clearing the flag first stops a second queued run from reporting init twice.
                    bGameStartInit = false;
                    // initSDK may have set StateIniting after the pool callback already set
                    // StateInited, so the state is restored here.
                    state = SDKState.StateInited;
                    U8SDK.getInstance().onResult(1, "__init finish");
                    // Replays a login that arrived before init finished.
                    if (loginAfterInit) {
                        loginAfterInit = false;
                        login(context);
                    }
                }
            }
        });
    }

    public void login(final FragmentActivity context) {
        // Before init (StateDefault or StateIniting) the request is queued and initSDK is called;
        // because initSDK returns early while StateIniting, a login during init simply waits for
        // OnStartGame to replay it.
        if ((this.state.ordinal() < SDKState.StateInited.ordinal())) {
            loginAfterInit = true;
            initSDK(context);
            return;
        }
        // Without network it reports code 0 and drops the request without queueing it.
        if (!SDKTools.isNetworkAvailable(context)) {
            //如果网络不可用，那么登录没有任何意义
            U8SDK.getInstance().onResult(0, "The network now is unavailable");
            Log("网络不可用");
            return;
        }
        Log("SuperSdk call login");
        // A false flag swallows exactly one login and is reset to true.
        if (!allowLoginCallback) {
            allowLoginCallback = true;
            return;
        }
        Log("====开始登陆====");

        // Exceptions thrown directly by PoolSdkHelper.login are only printed; nothing is reported
        // to U8SDK for them.
        try {
            PoolSdkHelper.login("PoolSdk PoolLoginListener", new PoolLoginListener() {

                @Override
                public void onLoginSuccess(PoolLoginInfo poolLoginInfo) {
                    Log("登录成功===" + poolLoginInfo);
                    OnLoginCall(poolLoginInfo);/** 登录成功回调 */
                }

                @Override
                public void onLoginFailed(String errorMsg) {
                    System.out.println("登录失败  = " + errorMsg);
                    // Reports code 5 with the channel's error text; state is left unchanged.
                    U8SDK.getInstance().onResult(5, "login failed: " + errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //登录成功后处理
    private void OnLoginCall(PoolLoginInfo poolLoginInfo) {
        state = SDKState.StateLogined;
        final String userType = poolLoginInfo.getUserType();
        final String timestamp = poolLoginInfo.getTimestamp();
        final String serverSign = GameUtil.CalcServerSign(gamekey,
                poolLoginInfo.getUserType(), poolLoginInfo.getOpenID(),
                poolLoginInfo.getTimestamp());


        final String openId = poolLoginInfo.getOpenID();
        // The channel id from PoolSdkHelper is passed into the UToken as the sub key.
        final String subKey = PoolSdkHelper.getGameChannelId();

        //状态信息回调
        U8SDK.getInstance().onResult(4, "token=" + poolLoginInfo.getOpenID());
        // The server sign is printed masked as "***" unless it is null.
        System.out.println("登录成功 userType = " + userType + "; timestamp = " + timestamp + "; serverSign = " + (serverSign == null ? null : "***") + "; openId = " + openId + "; subKey = " + subKey);
        UToken authResult = new UToken(true, true, false, userType, openId, timestamp, serverSign, subKey, "", false);
        U8SDK.getInstance().onAuthResult(authResult);
    }

    public void logout() {
        Log("===logout===");
    }


    /**
     * Uses PoolSdkHelper's own exit dialog when it has one; otherwise it shows a local confirm
     * dialog built on the stored context.
     */
    public void exitSDK() {
        if (PoolSdkHelper.hasExitDialog()) {
            PoolSdkHelper.showExitDialog(new PoolExitDialogListener() {
				@Override
				public void onDialogResult(int resultCode,
						String callBackData) {
					// Only result code 1 finishes the activity; any other code leaves the game
					// running.
					switch (resultCode) {
					case 1://确定
						U8SDK.getInstance().getContext().finish();
						Log("退出游戏成功");
						break;
						
					default:
						break;
					}
				}
			});

        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            // getIdentifier looks the icon up by name in the app's own package and returns 0 when
            // no such drawable exists.
            dialog.setIcon(getResIdByName("ic_dialog_alert", "drawable"));
            dialog.setTitle("提示");
            dialog.setMessage("是否退出游戏?");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // 退出游戏,并回调退出成功监听
                    PoolSdkHelper.exitGame(new PoolExitListener() {
                        @Override
                        public void onExitGame() {// 游戏退出成功
                            U8SDK.getInstance().getContext().finish();
                        }
                    });
                }
            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only closes the dialog.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }


    /**
     * Checks run in order: not inited (state below StateInited) reports code 2, then no network
     * reports code 0; only after both pass are the pay fields copied into a PoolPayInfo and sent.
     */
    public void pay(FragmentActivity activity,PayParams data) {
        if (!this.isInited()) {
            U8SDK.getInstance().onResult(2, "The sdk is not inited.");
            return;
        }
        if (!SDKTools.isNetworkAvailable(activity)) {
            U8SDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }
        PoolPayInfo payInfo = new PoolPayInfo();
        payInfo.setAmount(data.getPostAmount()); // 设置支付金额
        payInfo.setServerID(data.getServerId()); // 设置区服id

        payInfo.setServerName(data.getServerName()); // 设置区服名称
        payInfo.setRoleID(data.getPlayerId()); // 设置角色ID
        payInfo.setRoleName(data.getPlayerName()); // 设置角色名

        payInfo.setRoleLevel(data.getPlayerLevel()); // 设置角色等级
        payInfo.setProductID(data.getProductId()); // 设置物品ID
        payInfo.setProductName(data.getProductName()); // 设置物品名称
        payInfo.setProductDesc(data.getProductDesc()); // 设置物品描述
        payInfo.setExchange(data.getExchange()); // 设置物品兑换比例
        // Appends "#1" and then swaps every "#" for "_": custom "abc" becomes "abc_1", "a#b"
        // becomes "a_b_1", and a null custom becomes "null_1" through string concatenation.
        payInfo.setCustom((data.getCustom() + "#1").replace("#", "_")); // 自定义参数，"#" 替换为 "_"


        // Success reports code 10, and failure reports code 11 with the error text; the echoed
        // custom value is only printed.
        PoolSdkHelper.pay(payInfo, new PoolPayListener() {
            /** 支付成功回调 */
            @Override
            public void onPaySuccess(String paramCustom) {
                System.out.println("支付成功  = " + paramCustom);
                U8SDK.getInstance().onResult(10, "pay success");
            }
            /** 支付失败回调 */
            @Override
            public void onPayFailed(String paramCustom, String errorMsg) {
                System.out.println("支付失败  = " + paramCustom + "; errorMsg = " + errorMsg);
                U8SDK.getInstance().onResult(11, "pay failed: " + errorMsg);
            }
        });

    }

    /**
     * Resolves a resource id by name and type within the stored context's package, so the context
     * must already be set.
     */
    private int getResIdByName(String resName, String resType) {
        return context.getResources().getIdentifier(resName, resType, context.getPackageName());
    }


    /**
     * True for StateInited, StateLogin and StateLogined.
     */
    public boolean isInited() {
        return this.state.ordinal() >= SDKState.StateInited.ordinal();
    }

    /**
     * Maps U8SDK data types to PoolSdkHelper call types: 2 to "2", 3 to "1" and 4 to "3"; any
     * other type returns without sending anything.
     */
    public void submitExtraData(UserExtraData data) {
        PoolRoleInfo roleInfo = new PoolRoleInfo();
        if (data.getDataType() == 2) {
            roleInfo.setCallType("2");
        } else if (data.getDataType() == 3) {
            roleInfo.setCallType("1");
        } else if (data.getDataType() == 4) {
            roleInfo.setCallType("3");
        } else {
            return;
        }
        roleInfo.setRoleID(data.getRoleID()); // 设置角色id
        roleInfo.setRoleLevel(data.getRoleLevel()); // 设置角色等级
        roleInfo.setRoleName(data.getRoleName()); // 设置角色名称
        // Server id, VIP level and diamond count are passed on as strings through String.valueOf.
        roleInfo.setServerID(String.valueOf(data.getServerID())); // 设置服务器id
        roleInfo.setServerName(data.getServerName()); // 设置服务器名称
        roleInfo.setRoleCTime(data.getRegistTime()); // 设置角色创建时间
        roleInfo.setRoleChangeTime(data.getChangeTime());
        roleInfo.setCustom(data.getCustom());
        roleInfo.setRoleSex(data.getRoleSex());
        roleInfo.setPartyName(data.getPartyName());
        roleInfo.setRoleType(data.getRoleType());
        roleInfo.setVipLevel(String.valueOf(data.getVipLevel()));
        roleInfo.setDiamond(String.valueOf(data.getDiamond()));
        roleInfo.setMoneyType(data.getMoneyType());

		// 游戏角色信息上报
        PoolSdkHelper.submitRoleData(roleInfo, new PoolRoleListener() {
            @Override//角色数据提交成功
            public void onRoleDataSuccess(String paramCustom) {
                System.out.println("提交角色数据成功  = " + paramCustom);
            }
        });
    }


    /**
     * Tries account options in a fixed order: the channel's account switch, else its logout, else
     * its channel center, else a forced relogin through U8SDK.
     */
    public void switchLogin() {
        Log("===switchLogin===");
        PoolSdkLog.logInfo("PoolSdk call switchLogin");
        if (PoolSdkHelper.hasSwitchAccount()) {
            PoolSdkLog.logInfo("PoolSdk switchLogin hasSwitchAccount");
            PoolSdkHelper.switchAccount(context);
            Log("===switchAccount==");
        } else if (PoolSdkHelper.hasLogout()) {
            PoolSdkLog.logInfo("PoolSdk switchLogin hasLogout");
            PoolSdkHelper.logout(context);
            Log("===logout==");
        } else if (PoolSdkHelper.hasChannelCenter()) {
            PoolSdkLog.logInfo("PoolSdk switchLogin hasChannelCenter");
            PoolSdkHelper.openChannelCenter();
            Log("===openChannelCenter==");
        } else {
            PoolSdkLog.logInfo("PoolSdk switchLogin login");
            U8SDK.getInstance().onForceRelogin();
            Log("switchLogin===onForceRelogin==");
        }
    }


    /**
     * Prints to standard output between "=====" markers.
     */
    public void Log(String str) {
        System.out.println("===== " + str + " =====");
    }


    /**
     * Requests the permission with request code 1 only on API 23 or later, and only when it is not
     * yet granted.
     */
    private void toRequestPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{permission}, 1);
            }
        }
    }

}
