/*
 * Accepts remote config values for the keys in ARGO_CONFIG_KEYS. It stores the latest value of
 * each in mConfigs and passes it on to the engine through YYLiveNative.setAudioConfig.
 */
package com.yy.yylivesdk4cloud.audio;

import com.yy.yylivesdk4cloud.helper.YYLiveNative;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Keeps the remote audio config and hands each value to the engine.
 */
public class AudioConfigManager {
    public static final String[] ARGO_CONFIG_KEYS = {"audio_config", "audio_aec_config"};
    private static final AudioConfigManager sInstance = new AudioConfigManager();
    private final HashMap<String, String> mConfigs = new HashMap<String, String>();

    public static AudioConfigManager instance() {
        return sInstance;
    }

    public synchronized void onConfig(String key, String value) {
        // Null or empty values and any other key are dropped, so an empty value never clears an
        // earlier one and the engine only sees the listed keys.
        if (value == null || value.isEmpty() || !Arrays.asList(ARGO_CONFIG_KEYS).contains(key)) {
            return;
        }
        // A repeated key replaces the stored value, and the engine is given the new value each
        // time.
        mConfigs.put(key, value);
        YYLiveNative.setAudioConfig(key, value);
    }
}
