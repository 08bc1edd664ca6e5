package com.yy.yylivesdk4cloud;

/**
 * The publish in progress: its play type, publish mode and the video config of that mode.
 */
public class YYPublishInfo {
    public int playType = 0;
    /**
     * Starts at -1, unlike the other fields' 0, so an unset mode differs from mode 0.
     */
    public int publishMode = -1;
    public YYPublishVideoConfig videoConfig = null;
}
