// Stand-in for the channel SDK (see README).
package com.gzpublic.app.sdk.framework;

public class PoolLoginInfo {
    private final String openID;
    private final String userType;
    private final String timestamp;

    PoolLoginInfo(String openID, String userType, String timestamp) {
        this.openID = openID;
        this.userType = userType;
        this.timestamp = timestamp;
    }

    public String getOpenID() { return openID; }
    public String getUserType() { return userType; }
    public String getTimestamp() { return timestamp; }
}
