/*
 * Forwards each publishing and audio-effect call to the YYLiveNative method of the same name and
 * keeps no state, so effect settings live only in the engine. Apps reach it through
 * YYLiveAPI.getPublisher, since the constructor is package-private. Each effect has separate
 * enable and parameter calls, and nothing here ties the two together or orders them.
 */
package com.yy.yylivesdk4cloud;

import com.yy.yylivesdk4cloud.helper.YYLiveNative;

import java.util.ArrayList;

/**
 * Publishes the local audio and applies the capture effects.
 */
public class YYLivePublisher {

    YYLivePublisher() {
    }

    /**
     * Groups are passed here as names, whereas the player takes YYLiveGroup objects.
     */
    public void startPublishAudio(String streamName, ArrayList<String> groups, YYPublishAudioConfig config) {
        YYLiveNative.startPublishAudio(streamName, groups, config);
    }

    public void stopPublishAudio() {
        YYLiveNative.stopPublishAudio();
    }

    public void setAudioSourceType(int sourceType) {
        YYLiveNative.setAudioSourceType(sourceType);
    }

    public void setSoundEffect(int effect) {
        YYLiveNative.setSoundEffect(effect);
    }

    /**
     * setMicVolume and enableInEarMonitor return the engine's boolean. The other setters return
     * nothing, so their outcome is not visible here.
     */
    public boolean setMicVolume(int volume) {
        return YYLiveNative.setMicVolume(volume);
    }

    public boolean enableInEarMonitor(boolean enable) {
        return YYLiveNative.enableInEarMonitor(enable);
    }

    public void EnableEqualizer(boolean enable) {
        YYLiveNative.EnableEqualizer(enable);
    }

    public void SetEqGains(int[] gains) {
        YYLiveNative.SetEqGains(gains);
    }

    public void EnableReverb(boolean enable) {
        YYLiveNative.EnableReverb(enable);
    }

    /**
     * The nine reverb floats are passed in the order given, with no range checks on this side.
     */
    public void setReverbExParameter(float roomSize, float preDelay, float reverberance, float hfDamping, float toneLow,
            float toneHigh, float wetGain, float dryGain, float stereoWidth) {
        YYLiveNative.setReverbExParameter(roomSize, preDelay, reverberance, hfDamping, toneLow, toneHigh, wetGain, dryGain, stereoWidth);
    }

    public void EnableCompressor(boolean enable) {
        YYLiveNative.EnableCompressor(enable);
    }

    /**
     * All six compressor values are ints, passed straight through.
     */
    public void SetCompressorParam(int threshold, int makeupGain, int ratio, int knee, int releaseTime, int attackTime) {
        YYLiveNative.SetCompressorParam(threshold, makeupGain, ratio, knee, releaseTime, attackTime);
    }

    public void EnableLimiter(boolean enable) {
        YYLiveNative.EnableLimiter(enable);
    }

    public void SetLimiterParam(float ceiling, float threshold, float preGain, float release, float attack, float lookahead,
            float lookaheadRatio, float rms, float stLink) {
        YYLiveNative.SetLimiterParam(ceiling, threshold, preGain, release, attack, lookahead, lookaheadRatio, rms, stLink);
    }
}
