/*
 * Plain stand-in for the video player library's H.264 decoder: only whether the device has a
 * hardware decoder for it, as android.media.MediaCodecList answers.
 */
package com.yy.videoplayer.decoder;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public class H264DecRender {
    public static boolean IsAvailable() {
        return hasHardwareDecoder("video/avc");
    }

    static boolean hasHardwareDecoder(String mimeType) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder() && info.isHardwareAccelerated()) {
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
