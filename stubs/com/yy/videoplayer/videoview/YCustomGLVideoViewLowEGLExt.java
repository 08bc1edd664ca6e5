/*
 * Plain stand-in for the video player library's custom GL (low EGL) video view (a renderer).
 */
package com.yy.videoplayer.videoview;

import android.content.Context;

public class YCustomGLVideoViewLowEGLExt extends YVideoViewExt {
    public YCustomGLVideoViewLowEGLExt(Context context) {
        super(context);
    }
}
