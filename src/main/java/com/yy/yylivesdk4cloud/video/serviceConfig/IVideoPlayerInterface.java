/*
 * Player hooks to apply a VideoLiveConfig array and report H.265 playback support.
 */
package com.yy.yylivesdk4cloud.video.serviceConfig;

public interface IVideoPlayerInterface {
    void performVideoConfig(final VideoLiveConfig[] values);

    boolean H265PlaySupport();

}
