package com.yy.yylivesdk4cloud;

/**
 * The device's built-in microphone, used when no other audio capture is attached.
 */
public class YYLiveDefaultMic implements YYLiveAudioCapture {
}
