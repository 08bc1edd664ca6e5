package com.yy.yylivesdk4cloud;

import android.graphics.Rect;

/**
 * Where one channel's picture sits on the canvas, and whether that channel owns the layout.
 */
public class YYLiveChannelLayout {
    public String channelId = null;
    public int layoutNo = 0;
    /**
     * Null until set; readers must check it before using the rectangle.
     */
    public Rect layout = null;
    public boolean owner = false;
}
