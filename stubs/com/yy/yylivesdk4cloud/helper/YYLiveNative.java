/*
 * Plain stand-in for the native media engine behind the JNI bridge, whose library can't be had
 * here. Each call is logged with its arguments under the tag "native"; queries are answered from
 * what earlier calls handed in. It sends on its own only what follows from a call (play status on
 * subscribe and unsubscribe, publish status on publish); sendNotification sends what peers and
 * devices would.
 */
package com.yy.yylivesdk4cloud.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.yy.yylivesdk4cloud.YYLiveAudioCapture;
import com.yy.yylivesdk4cloud.YYLiveGroup;
import com.yy.yylivesdk4cloud.YYLiveLayout;
import com.yy.yylivesdk4cloud.YYLiveNotification;
import com.yy.yylivesdk4cloud.YYLiveStream;
import com.yy.yylivesdk4cloud.YYLiveVideoCapture;
import com.yy.yylivesdk4cloud.YYPublishAudioConfig;
import com.yy.yylivesdk4cloud.YYPublishVideoConfig;
import com.yy.yylivesdk4cloud.audio.IAudioFrameObserver;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

public class YYLiveNative {
    private static final String TAG = "native";
    // The publish modes, the same for every play type: a name and an encode size each.
    private static final String[] MODE_NAMES = {"SD", "HD", "FHD"};
    private static final int[][] MODE_SIZES = {{640, 360}, {960, 540}, {1280, 720}};
    private static final int DEFAULT_MODE = 1;

    private static Handler sNotificationHandler = null;
    private static boolean sLoudSpeakerEnabled = false;
    private static boolean sAudioSaverRunning = false;
    private static long sLastFilePlayer = 0;

    /**
     * Sends a notification to the registered handler as the engine does: what is its code.
     */
    public static synchronized void sendNotification(int what, Object notification) {
        if (sNotificationHandler != null) {
            Message.obtain(sNotificationHandler, what, notification).sendToTarget();
        }
    }

    private static void log(String method, Object... args) {
        StringBuilder line = new StringBuilder(method).append('(');
        for (int i = 0; i < args.length; i++) {
            line.append(i == 0 ? "" : ", ").append(describe(args[i]));
        }
        YYLiveLog.info(TAG, line.append(')').toString());
    }

    // Byte arrays by length only, so tokens stay out of the log; the library's own data classes
    // by their public fields.
    private static String describe(Object value) {
        if (value instanceof byte[]) {
            return "byte[" + ((byte[]) value).length + "]";
        }
        if (value instanceof int[]) {
            return Arrays.toString((int[]) value);
        }
        if (value instanceof Collection) {
            ArrayList<String> items = new ArrayList<String>();
            for (Object item : (Collection<?>) value) {
                items.add(describe(item));
            }
            return items.toString();
        }
        if (value == null || !value.getClass().getName().startsWith("com.yy.yylivesdk4cloud.YY")) {
            return String.valueOf(value);
        }
        StringBuilder text = new StringBuilder(value.getClass().getSimpleName()).append('{');
        for (Field field : value.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    text.append(field.getName()).append('=').append(describe(field.get(value))).append(' ');
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return text.toString().trim() + "}";
    }

    private static boolean isVolume(int volume) {
        return volume >= 0 && volume <= 100;
    }

    public static void enableLog(boolean enable, int level, String path) {
        log("enableLog", enable, level, path);
    }

    public static void initWithAppId(int appId, long sceneId, Context context) {
        log("initWithAppId", appId, sceneId, context);
    }

    public static synchronized void deInit() {
        log("deInit");
        sNotificationHandler = null;
        sLoudSpeakerEnabled = false;
        sAudioSaverRunning = false;
    }

    public static synchronized void registerNotificationHandler(Handler handler) {
        log("registerNotificationHandler", handler);
        sNotificationHandler = handler;
    }

    public static void setSceneId(long sceneId) {
        log("setSceneId", sceneId);
    }

    public static void setChannelProfile(int profile) {
        log("setChannelProfile", profile);
    }

    public static void enableLowLatency(boolean enable) {
        log("enableLowLatency", enable);
    }

    public static void setAreaType(int areaType) {
        log("setAreaType", areaType);
    }

    public static void setVoiceOnlySdk(boolean voiceOnly) {
        log("setVoiceOnlySdk", voiceOnly);
    }

    public static void setChannelName(String channelName) {
        log("setChannelName", channelName);
    }

    public static void updateToken(byte[] token) {
        log("updateToken", token);
    }

    public static void joinMedia(long uid) {
        log("joinMedia", uid);
    }

    public static void joinMedia(String uid, long roomId, long subRoomId) {
        log("joinMedia", uid, roomId, subRoomId);
    }

    public static void setUserRole(int role) {
        log("setUserRole", role);
    }

    public static void leaveMedia() {
        log("leaveMedia");
    }

    public static void startPlayStreams(ArrayList<YYLiveStream> streams, ArrayList<YYLiveGroup> groups) {
        log("startPlayStreams", streams, groups);
        sendPlayStatus(groups, 0);
    }

    public static void stopPlayStreams(ArrayList<YYLiveStream> streams, ArrayList<YYLiveGroup> groups) {
        log("stopPlayStreams", streams, groups);
        sendPlayStatus(groups, 2);
    }

    private static void sendPlayStatus(ArrayList<YYLiveGroup> groups, int status) {
        if (groups != null) {
            for (YYLiveGroup group : groups) {
                YYLiveStream stream = new YYLiveStream();
                stream.streamName = group.groupName;
                sendNotification(2, new YYLiveNotification.PlayStatusInfo(stream, status));
            }
        }
    }

    public static synchronized void enableLoudSpeaker(boolean enable) {
        log("enableLoudSpeaker", enable);
        sLoudSpeakerEnabled = enable;
    }

    public static synchronized boolean getLoudSpeakerEnabled() {
        log("getLoudSpeakerEnabled");
        return sLoudSpeakerEnabled;
    }

    public static void enableAllMute(boolean mute) {
        log("enableAllMute", mute);
    }

    public static void enableMute(boolean mute, String uid) {
        log("enableMute", mute, uid);
    }

    public static void enableMute(boolean mute, YYLiveStream stream) {
        log("enableMute", mute, stream);
    }

    public static boolean setSpeakerVolume(int volume) {
        log("setSpeakerVolume", volume);
        return isVolume(volume);
    }

    public static boolean setPlayVolume(int volume, YYLiveStream stream) {
        log("setPlayVolume", volume, stream);
        return isVolume(volume);
    }

    public static boolean setMicVolume(int volume) {
        log("setMicVolume", volume);
        return isVolume(volume);
    }

    public static void setPlayVolumeInterval(int interval, int moreThanThd, int lessThanThd) {
        log("setPlayVolumeInterval", interval, moreThanThd, lessThanThd);
    }

    public static void setCaptureVolumeInterval(int interval, int moreThanThd, int lessThanThd) {
        log("setCaptureVolumeInterval", interval, moreThanThd, lessThanThd);
    }

    public static synchronized boolean startAudioSaver(String fileName, int saverMode, int fileMode) {
        log("startAudioSaver", fileName, saverMode, fileMode);
        sAudioSaverRunning = true;
        return true;
    }

    public static synchronized boolean stopAudioSaver() {
        log("stopAudioSaver");
        boolean wasRunning = sAudioSaverRunning;
        sAudioSaverRunning = false;
        return wasRunning;
    }

    public static void startPublishAudio(String streamName, ArrayList<String> groups, YYPublishAudioConfig config) {
        log("startPublishAudio", streamName, groups, config);
        sendNotification(0, new YYLiveNotification.PublishStatusInfo(streamName, 0));
    }

    public static void stopPublishAudio() {
        log("stopPublishAudio");
    }

    public static void setAudioSourceType(int sourceType) {
        log("setAudioSourceType", sourceType);
    }

    public static void setSoundEffect(int effect) {
        log("setSoundEffect", effect);
    }

    public static boolean enableInEarMonitor(boolean enable) {
        log("enableInEarMonitor", enable);
        return true;
    }

    public static void EnableEqualizer(boolean enable) {
        log("EnableEqualizer", enable);
    }

    public static void SetEqGains(int[] gains) {
        log("SetEqGains", gains);
    }

    public static void EnableReverb(boolean enable) {
        log("EnableReverb", enable);
    }

    public static void setReverbExParameter(float roomSize, float preDelay, float reverberance, float hfDamping, float toneLow,
            float toneHigh, float wetGain, float dryGain, float stereoWidth) {
        log("setReverbExParameter", roomSize, preDelay, reverberance, hfDamping, toneLow, toneHigh, wetGain, dryGain, stereoWidth);
    }

    public static void EnableCompressor(boolean enable) {
        log("EnableCompressor", enable);
    }

    public static void SetCompressorParam(int threshold, int makeupGain, int ratio, int knee, int releaseTime, int attackTime) {
        log("SetCompressorParam", threshold, makeupGain, ratio, knee, releaseTime, attackTime);
    }

    public static void EnableLimiter(boolean enable) {
        log("EnableLimiter", enable);
    }

    public static void SetLimiterParam(float ceiling, float threshold, float preGain, float release, float attack, float lookahead,
            float lookaheadRatio, float rms, float stLink) {
        log("SetLimiterParam", ceiling, threshold, preGain, release, attack, lookahead, lookaheadRatio, rms, stLink);
    }

    public static void setExternalAudioProcessor(long audioCallback) {
        log("setExternalAudioProcessor", audioCallback);
    }

    public static void enableAudioPlaySpectrum(boolean enable) {
        log("enableAudioPlaySpectrum", enable);
    }

    public static void setAudioPlaySpectrumInfo(int dataLenPerNotify, int notifyIntervalMS) {
        log("setAudioPlaySpectrumInfo", dataLenPerNotify, notifyIntervalMS);
    }

    public static void sendUserAppMsgData(byte[] data) {
        log("sendUserAppMsgData", data);
    }

    public static void enableAudioDataIndication(boolean enablePlay) {
        log("enableAudioDataIndication", enablePlay);
    }

    public static void enableCapturePcmDataCallBack(boolean enable, int sampleRate, int channel) {
        log("enableCapturePcmDataCallBack", enable, sampleRate, channel);
    }

    public static boolean enableRenderPcmDataCallBack(boolean enable, int sampleRate, int channel) {
        log("enableRenderPcmDataCallBack", enable, sampleRate, channel);
        return true;
    }

    public static int registerAudioFrameObserver(IAudioFrameObserver observer) {
        log("registerAudioFrameObserver", observer);
        return 0;
    }

    public static int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        log("setRecordingAudioFrameParameters", sampleRate, channel, mode, samplesPerCall);
        return 0;
    }

    public static int setPlaybackAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        log("setPlaybackAudioFrameParameters", sampleRate, channel, mode, samplesPerCall);
        return 0;
    }

    public static synchronized long createAudioFilePlayer() {
        sLastFilePlayer++;
        log("createAudioFilePlayer", sLastFilePlayer);
        return sLastFilePlayer;
    }

    public static void destroyAudioFilePlayer(long player) {
        log("destroyAudioFilePlayer", player);
    }

    public static void onHttpsResponse(int target, int statusCode, String body) {
        log("onHttpsResponse", target, statusCode, body);
    }

    public static void setAudioConfig(String key, String value) {
        log("setAudioConfig", key, value);
    }

    public static void setLogConfig(String key, String value) {
        log("setLogConfig", key, value);
    }

    public static void setTransConfig(String key, String value) {
        log("setTransConfig", key, value);
    }

    public static void attachAudioCapture(YYLiveAudioCapture capture) {
        log("attachAudioCapture", capture);
    }

    public static void attachVideoCapture(YYLiveVideoCapture capture) {
        log("attachVideoCapture", capture);
    }

    public static YYPublishVideoConfig getRemoteVideoConfig(int playType, int publishMode) {
        log("getRemoteVideoConfig", playType, publishMode);
        int mode = publishMode >= 1 && publishMode <= MODE_NAMES.length ? publishMode : DEFAULT_MODE;
        YYPublishVideoConfig config = new YYPublishVideoConfig();
        config.encodeResolutionWidth = MODE_SIZES[mode - 1][0];
        config.encodeResolutionHeight = MODE_SIZES[mode - 1][1];
        return config;
    }

    public static HashMap<Integer, String> getPublishMode(int playType) {
        log("getPublishMode", playType);
        HashMap<Integer, String> modes = new HashMap<Integer, String>();
        for (int i = 0; i < MODE_NAMES.length; i++) {
            modes.put(i + 1, MODE_NAMES[i]);
        }
        return modes;
    }

    public static int getDefaultPublishMode(int playType) {
        log("getDefaultPublishMode", playType);
        return DEFAULT_MODE;
    }

    public static void startPreview(Object viewParent, YYPublishVideoConfig videoConfig) {
        log("startPreview", viewParent, videoConfig);
    }

    public static void stopPreview() {
        log("stopPreview");
    }

    public static void startLiveInteract(YYPublishVideoConfig videoConfig, YYPublishAudioConfig audioConfig, YYLiveLayout layout) {
        log("startLiveInteract", videoConfig, audioConfig, layout);
    }

    public static void stopLiveInteract() {
        log("stopLiveInteract");
    }

    public static void startAudioInteract(YYPublishAudioConfig audioConfig, YYLiveLayout layout) {
        log("startAudioInteract", audioConfig, layout);
    }

    public static void stopAudioInteract() {
        log("stopAudioInteract");
    }

    public static void startSinglePublish(YYPublishVideoConfig videoConfig, YYPublishAudioConfig audioConfig, YYLiveLayout layout) {
        log("startSinglePublish", videoConfig, audioConfig, layout);
    }

    public static void stopSinglePublish() {
        log("stopSinglePublish");
    }

    public static void updatePublishMode(YYPublishVideoConfig videoConfig) {
        log("updatePublishMode", videoConfig);
    }

    public static boolean setCameraPosition(int position) {
        log("setCameraPosition", position);
        return true;
    }

    public static void setPublishOrientation(int orientation) {
        log("setPublishOrientation", orientation);
    }

    public static int setWatermark(int posX, int posY, Bitmap bitmap) {
        log("setWatermark", posX, posY, bitmap);
        return 0;
    }

    public static int setFaceBeautyLevel(float level) {
        log("setFaceBeautyLevel", level);
        return 0;
    }
}
