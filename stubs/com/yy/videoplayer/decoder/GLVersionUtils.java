/*
 * Plain stand-in for the video player library's GL check: the stand-in device has GLES 2.0.
 */
package com.yy.videoplayer.decoder;

public class GLVersionUtils {
    public static boolean isGLES20Supported() {
        return true;
    }
}
