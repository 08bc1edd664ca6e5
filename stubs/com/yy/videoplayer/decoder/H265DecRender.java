/*
 * Plain stand-in for the video player library's H.265 decoder: only whether the device has a
 * hardware decoder for it, as android.media.MediaCodecList answers.
 */
package com.yy.videoplayer.decoder;

public class H265DecRender {
    public static boolean IsAvailable() {
        return H264DecRender.hasHardwareDecoder("video/hevc");
    }
}
