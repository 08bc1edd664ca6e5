package com.yy.yylivesdk4cloud;

import com.yy.yylivesdk4cloud.helper.YYLiveNative;

/**
 * Owns one engine file-player handle until destroyAudioFilePlayer releases it. Players order by
 * handle, so the engine's set of them keeps each one once.
 */
public class YYLiveAudioFilePlayer implements Comparable<YYLiveAudioFilePlayer> {
    private final long mHandle;

    /**
     * Package-private, and each construction creates a new engine player.
     */
    YYLiveAudioFilePlayer() {
        mHandle = YYLiveNative.createAudioFilePlayer();
    }

    public void destroyAudioFilePlayer() {
        YYLiveNative.destroyAudioFilePlayer(mHandle);
    }

    @Override
    public int compareTo(YYLiveAudioFilePlayer other) {
        // Long.compare, not subtraction, so handles far apart cannot overflow into the wrong sign.
        return Long.compare(mHandle, other.mHandle);
    }
}
