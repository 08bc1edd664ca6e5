package com.yy.yylivesdk4cloud;

/**
 * The device's built-in camera, used when no other video capture is attached.
 */
public class YYLiveDefaultCamera implements YYLiveVideoCapture {
}
