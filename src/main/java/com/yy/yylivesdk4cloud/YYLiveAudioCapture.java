package com.yy.yylivesdk4cloud;

/**
 * An audio capture source that an app may attach to the publish channel.
 */
public interface YYLiveAudioCapture {
}
