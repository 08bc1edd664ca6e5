/*
 * Filters remote config pairs down to the two log keys, records each accepted value and forwards
 * it to the native engine, all through one eagerly built shared instance.
 */
package com.yy.yylivesdk4cloud.log;

import com.yy.yylivesdk4cloud.helper.YYLiveNative;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Keeps the remote log config and hands each value to the engine.
 */
public class LogConfigManager {
    public static final String[] ARGO_CONFIG_KEYS = {"log_level", "log_upload"};
    private static final LogConfigManager sInstance = new LogConfigManager();
    private final HashMap<String, String> mConfigs = new HashMap<String, String>();

    public static LogConfigManager instance() {
        return sInstance;
    }

    public synchronized void onConfig(String key, String value) {
        // Null or empty values and keys outside ARGO_CONFIG_KEYS are dropped silently, so neither
        // the map nor the engine changes.
        if (value == null || value.isEmpty() || !Arrays.asList(ARGO_CONFIG_KEYS).contains(key)) {
            return;
        }
        mConfigs.put(key, value);
        YYLiveNative.setLogConfig(key, value);
    }
}
