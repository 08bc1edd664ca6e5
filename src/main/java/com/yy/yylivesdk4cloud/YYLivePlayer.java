/*
 * Forwards each playback call to the YYLiveNative method of the same name with the same arguments
 * and returns its result where there is one. It keeps no state of its own, and its package-private
 * constructor means apps get it through YYLiveAPI.getPlayer.
 */
package com.yy.yylivesdk4cloud;

import com.yy.yylivesdk4cloud.helper.YYLiveNative;

import java.util.ArrayList;

/**
 * Plays the channel's streams: subscription, loudspeaker, mutes and play volumes.
 */
public class YYLivePlayer {

    YYLivePlayer() {
    }

    /**
     * Streams and groups go to the engine together in one call; stopPlayStreams takes the same
     * pair.
     */
    public void startPlayStreams(ArrayList<YYLiveStream> streams, ArrayList<YYLiveGroup> groups) {
        YYLiveNative.startPlayStreams(streams, groups);
    }

    public void stopPlayStreams(ArrayList<YYLiveStream> streams, ArrayList<YYLiveGroup> groups) {
        YYLiveNative.stopPlayStreams(streams, groups);
    }

    public void enableLoudSpeaker(boolean enable) {
        YYLiveNative.enableLoudSpeaker(enable);
    }

    public boolean getLoudSpeakerEnabled() {
        return YYLiveNative.getLoudSpeakerEnabled();
    }

    public void enableAllMute(boolean mute) {
        YYLiveNative.enableAllMute(mute);
    }

    /**
     * Muting comes in two forms: by uid string or by stream.
     */
    public void enableMute(boolean mute, String uid) {
        YYLiveNative.enableMute(mute, uid);
    }

    public void enableMute(boolean mute, YYLiveStream stream) {
        YYLiveNative.enableMute(mute, stream);
    }

    /**
     * The volume setters return the engine's boolean result unchanged.
     */
    public boolean setSpeakerVolume(int volume) {
        return YYLiveNative.setSpeakerVolume(volume);
    }

    public boolean setPlayVolume(int volume, YYLiveStream stream) {
        return YYLiveNative.setPlayVolume(volume, stream);
    }
}
