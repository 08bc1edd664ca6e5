package com.yy.yylivesdk4cloud.video;

import android.os.Build;

import com.yy.videoplayer.decoder.H264DecRender;
import com.yy.videoplayer.decoder.H265DecRender;

/**
 * What the device offers the video views: hardware decoding per codec, and EGL window surfaces.
 */
public class YYVideoConfig {

    /**
     * The decoder class is asked on every call and nothing here caches its answer. The H.265 check
     * below works the same way.
     */
    public static boolean isHw264DecodeEnabled() {
        return H264DecRender.IsAvailable();
    }

    public static boolean isHw265DecodeEnabled() {
        return H265DecRender.IsAvailable();
    }

    // EGL14 window surfaces came with API 17.
    public static boolean isWindowSurfaceSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
