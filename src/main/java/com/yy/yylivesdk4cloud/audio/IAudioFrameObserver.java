package com.yy.yylivesdk4cloud.audio;

/**
 * The app's observer of audio frames, handed to the engine by registerAudioFrameObserver.
 */
public interface IAudioFrameObserver {
}
