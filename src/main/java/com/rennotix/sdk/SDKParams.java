/*
 * Loads the game's key-value settings once, at construction, and serves lookups by key.
 */
package com.rennotix.sdk;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The game's settings, read from the asset developer_config.properties. */
public class SDKParams {
    private final Properties properties = new Properties();

    public SDKParams(Context context) {
        try (InputStream in = context.getAssets().open("developer_config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // A missing or unreadable asset only prints the stack trace, leaving the properties
            // empty so getString returns null for every key.
            e.printStackTrace();
        }
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }
}
