/*
 * Plain stand-in for the video player library's GL video view (a renderer).
 */
package com.yy.videoplayer.videoview;

import android.content.Context;

public class YGLVideoViewExt extends YVideoViewExt {
    public YGLVideoViewExt(Context context) {
        super(context);
    }
}
