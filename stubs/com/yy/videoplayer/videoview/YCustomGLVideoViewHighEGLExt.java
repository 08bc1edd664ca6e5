/*
 * Plain stand-in for the video player library's custom GL (high EGL) video view (a renderer).
 */
package com.yy.videoplayer.videoview;

import android.content.Context;

public class YCustomGLVideoViewHighEGLExt extends YVideoViewExt {
    public YCustomGLVideoViewHighEGLExt(Context context) {
        super(context);
    }
}
