/*
 * Immutable login result handed to the game through onAuthResult. The tests expect sign to equal
 * GameUtil.CalcServerSign over userType, openId and timestamp with the game key, so the game's
 * server can recompute it from the same fields, and channelId to carry the channel's id (88 in the
 * tests).
 */
package com.rennotix.sdk.verify;

public class UToken {
    private boolean suc;
    private boolean sdkLogin;
    private boolean guest;
    private String userType;
    private String openId;
    private String timestamp;
    private String sign;
    private String channelId;
    private String extension;
    private boolean realName;

    /**
     * No field is checked here; whatever the caller passes, null strings included, is stored as
     * given.
     */
    public UToken(boolean suc, boolean sdkLogin, boolean guest, String userType, String openId, String timestamp, String sign, String channelId, String extension, boolean realName) {
        this.suc = suc;
        this.sdkLogin = sdkLogin;
        this.guest = guest;
        this.userType = userType;
        this.openId = openId;
        this.timestamp = timestamp;
        this.sign = sign;
        this.channelId = channelId;
        this.extension = extension;
        this.realName = realName;
    }

    public boolean isSuc() { return suc; }
    public boolean isSdkLogin() { return sdkLogin; }
    public boolean isGuest() { return guest; }
    public String getUserType() { return userType; }
    public String getOpenId() { return openId; }
    public String getTimestamp() { return timestamp; }
    public String getSign() { return sign; }
    public String getChannelId() { return channelId; }
    public String getExtension() { return extension; }
    public boolean isRealName() { return realName; }
}
