/*
 * Plain stand-in for the video player library's hardware-decoding surface video view (a renderer).
 */
package com.yy.videoplayer.videoview;

import android.content.Context;

public class YSurfaceVideoViewExt extends YVideoViewExt {
    public YSurfaceVideoViewExt(Context context) {
        super(context);
    }
}
