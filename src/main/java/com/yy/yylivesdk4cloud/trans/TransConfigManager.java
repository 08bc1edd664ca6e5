/*
 * Passes remote transport config to the native engine: a pair whose key is one of the two
 * transport keys and whose value is non-empty is stored in a map and forwarded, through one shared
 * instance.
 */
package com.yy.yylivesdk4cloud.trans;

import com.yy.yylivesdk4cloud.helper.YYLiveNative;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Keeps the remote transport config and hands each value to the engine.
 */
public class TransConfigManager {
    public static final String[] ARGO_CONFIG_KEYS = {"trans_config", "trans_server_list"};
    private static final TransConfigManager sInstance = new TransConfigManager();
    private final HashMap<String, String> mConfigs = new HashMap<String, String>();

    public static TransConfigManager instance() {
        return sInstance;
    }

    public synchronized void onConfig(String key, String value) {
        // Rejected pairs return before the put, so a bad value never overwrites one already
        // stored.
        if (value == null || value.isEmpty() || !Arrays.asList(ARGO_CONFIG_KEYS).contains(key)) {
            return;
        }
        mConfigs.put(key, value);
        YYLiveNative.setTransConfig(key, value);
    }
}
