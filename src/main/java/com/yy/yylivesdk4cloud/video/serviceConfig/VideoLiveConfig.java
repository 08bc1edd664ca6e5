package com.yy.yylivesdk4cloud.video.serviceConfig;

/**
 * One parsed video config section.
 */
public class VideoLiveConfig {
}
