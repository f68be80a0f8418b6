package com.dorvaza.sdk.shenshou.helper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GameUtil {
    /** The sign that the game's server recomputes to trust a login: MD5(userType + openId + timestamp + gamekey), lower-case hex. */
    public static String CalcServerSign(String gamekey, String userType, String openId, String timestamp) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((userType + openId + timestamp + gamekey).getBytes(StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                sign.append(String.format("%02x", b));
            }
            return sign.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
