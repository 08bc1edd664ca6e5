/*
 * Persists config strings by key in a private SharedPreferences file, so values can be read back
 * after a restart.
 */
package com.yy.yylivesdk4cloud.video.serviceConfig;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last remote config values, kept in the app's SharedPreferences across starts.
 */
public class LocalCachedConfigs {
    private static final String PREFERENCES_NAME = "yylivesdk_argo_configs";
    private final SharedPreferences mPreferences;

    public LocalCachedConfigs(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getConfigString(String key) {
        // Returns null when the key was never stored.
        return mPreferences.getString(key, null);
    }

    public void setConfigString(String key, String value) {
        // apply() writes to disk in the background; getConfigString sees the new value at once.
        mPreferences.edit().putString(key, value).apply();
    }
}
