package com.yy.yylivesdk4cloud;

/**
 * The app's receiver of engine events. Each callback does nothing until the app overrides it;
 * they arrive on the looper that YYLiveRtcEngine was created with.
 */
public abstract class YYLiveRtcEventHandler {

    /**
     * Statistics of the session that ended.
     */
    public static class RtcStats {
    }

    /**
     * One speaker's volume in a volume indication.
     */
    public static class AudioVolumeInfo {
        /**
         * The uid is a String here, while YYLiveNotification's volume keys and speaker uids are
         * longs.
         */
        public String uid;
        public int volume;
        public int pts;
    }

    /**
     * Every body is empty, so a subclass overrides only what it uses, and a new callback added
     * with an empty body leaves existing subclasses working.
     */
    public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onCaptureVolumeIndication(int totalVolume, int cpt, int micVolume) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onBizAuthResult(boolean bPublish, int result) {
    }

    public void onSdkAuthResult(int result) {
    }

    public void onAudioPlayData(byte[] data, int cpt, int pts, String uid, int duration) {
    }

    public void onAudioPlaySpectrumData(byte[] data) {
    }

    public void onAudioCapturePcmData(byte[] data, int dataSize, int sampleRate, int channel) {
    }

    public void onRecvUserAppMsgData(byte[] data, String uid) {
    }

    public void onSendAppMsgDataFailedStatus(int status) {
    }

    public void onAudioRenderPcmData(byte[] data, int dataSize, long duration, int sampleRate, int channel) {
    }
}
