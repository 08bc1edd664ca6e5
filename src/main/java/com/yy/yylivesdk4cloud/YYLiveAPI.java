/*
 * Gives the app one shared object that engine calls go through: most methods forward their
 * arguments to the matching static YYLiveNative method and return its result unchanged. The
 * player, publisher and publish channel are built with the instance, and each get returns that
 * same object every time. initWithAppId and deInit are the only synchronized methods and the only
 * ones that touch mArgoService. The engine is started before the config service and shut down
 * after it.
 */
package com.yy.yylivesdk4cloud;

import android.content.Context;
import android.os.Handler;

import com.yy.yylivesdk4cloud.audio.IAudioFrameObserver;
import com.yy.yylivesdk4cloud.helper.YYLiveLog;
import com.yy.yylivesdk4cloud.helper.YYLiveNative;
import com.yy.yylivesdk4cloud.video.serviceConfig.ArgoServiceImp;

/**
 * The process-wide entry to the engine: holds the player, the publisher and the publish channel,
 * and hands each call to the engine through YYLiveNative.
 */
public class YYLiveAPI {
    private static final String VERSION = "1.0.0";
    private static final int VERSION_INT = 10000;

    /**
     * These three are created once with the singleton and never replaced, so callers may keep the
     * references.
     */
    private final YYLivePlayer mPlayer = new YYLivePlayer();
    private final YYLivePublisher mPublisher = new YYLivePublisher();
    private final YYLivePublishChannel mPublishChannel = new YYLivePublishChannelImp();
    /**
     * Null until initWithAppId and again after deInit, so deInit without init, or a second deInit,
     * skips fini.
     */
    private ArgoServiceImp mArgoService = null;

    /**
     * Holder idiom: the JVM initializes Holder, and so builds INSTANCE, only on the first
     * sharedInstance call, and class initialization guarantees that happens once across threads.
     */
    private static class Holder {
        private static final YYLiveAPI INSTANCE = new YYLiveAPI();
    }

    private YYLiveAPI() {
    }

    public static YYLiveAPI sharedInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Configures where the library's log lines go; the engine logs to the same place.
     */
    public static void enableLog(boolean enable, int level, String path, IYYLogCallback callback) {
        // The Java log is set before the engine's, both with the same flag, level and path. The
        // callback is given only to the Java side.
        YYLiveLog.enableLog(enable, level, path, callback);
        YYLiveNative.enableLog(enable, level, path);
    }

    /**
     * Starts the engine and the remote config service.
     */
    public synchronized void initWithAppId(int appId, long sceneId, Context context) {
        // The engine is started first; the config service built next receives the same appId and
        // sceneId.
        YYLiveNative.initWithAppId(appId, sceneId, context);
        // YYDeviceInfo gives the config service the app's package name and version name.
        mArgoService = new ArgoServiceImp(context, new YYDeviceInfo(context), appId, sceneId);
    }

    public synchronized void deInit() {
        // The config service is finished before the engine is shut down, which is the reverse of
        // the order in initWithAppId.
        if (mArgoService != null) {
            mArgoService.fini();
            mArgoService = null;
        }
        YYLiveNative.deInit();
    }

    /**
     * VERSION and VERSION_INT are fixed constants; neither asks the engine.
     */
    public String getVersion() {
        return VERSION;
    }

    public int getVersionInt() {
        return VERSION_INT;
    }

    public YYLivePlayer getPlayer() {
        return mPlayer;
    }

    public YYLivePublisher getPublisher() {
        return mPublisher;
    }

    public YYLivePublishChannel getPublishChannel() {
        return mPublishChannel;
    }

    public void registerNotificationHandler(Handler handler) {
        YYLiveNative.registerNotificationHandler(handler);
    }

    public void setSceneId(long sceneId) {
        YYLiveNative.setSceneId(sceneId);
    }

    public void setChannelProfile(int profile) {
        YYLiveNative.setChannelProfile(profile);
    }

    public void enableLowLatency(boolean enable) {
        YYLiveNative.enableLowLatency(enable);
    }

    public void setAreaType(int areaType) {
        YYLiveNative.setAreaType(areaType);
    }

    public void updateToken(byte[] token) {
        YYLiveNative.updateToken(token);
    }

    /**
     * The long-uid form passes only the uid.
     */
    public void joinMedia(long uid) {
        YYLiveNative.joinMedia(uid);
    }

    /**
     * This form takes a string uid plus room and sub-room ids.
     */
    public void joinMedia(String uid, long roomId, long subRoomId) {
        YYLiveNative.joinMedia(uid, roomId, subRoomId);
    }

    public void setUserRole(int role) {
        YYLiveNative.setUserRole(role);
    }

    public void leaveMedia() {
        YYLiveNative.leaveMedia();
    }

    public void setPlayVolumeInterval(int interval, int moreThanThd, int lessThanThd) {
        YYLiveNative.setPlayVolumeInterval(interval, moreThanThd, lessThanThd);
    }

    public void setCaptureVolumeInterval(int interval, int moreThanThd, int lessThanThd) {
        YYLiveNative.setCaptureVolumeInterval(interval, moreThanThd, lessThanThd);
    }

    /**
     * The boolean is the engine's own result, passed through.
     */
    public boolean startAudioSaver(String fileName, int saverMode, int fileMode) {
        return YYLiveNative.startAudioSaver(fileName, saverMode, fileMode);
    }

    public boolean stopAudioSaver() {
        return YYLiveNative.stopAudioSaver();
    }

    public void setExternalAudioProcessor(long audioCallback) {
        YYLiveNative.setExternalAudioProcessor(audioCallback);
    }

    public void enableAudioPlaySpectrum(boolean enable) {
        YYLiveNative.enableAudioPlaySpectrum(enable);
    }

    public void setAudioPlaySpectrumInfo(int dataLenPerNotify, int notifyIntervalMS) {
        YYLiveNative.setAudioPlaySpectrumInfo(dataLenPerNotify, notifyIntervalMS);
    }

    public void sendUserAppMsgData(byte[] data) {
        YYLiveNative.sendUserAppMsgData(data);
    }

    public void enableAudioDataIndication(boolean enablePlay) {
        YYLiveNative.enableAudioDataIndication(enablePlay);
    }

    public void enableCapturePcmDataCallBack(boolean enable, int sampleRate, int channel) {
        YYLiveNative.enableCapturePcmDataCallBack(enable, sampleRate, channel);
    }

    public boolean enableRenderPcmDataCallBack(boolean enable, int sampleRate, int channel) {
        return YYLiveNative.enableRenderPcmDataCallBack(enable, sampleRate, channel);
    }

    /**
     * The int results of this method and the two frame-parameter setters below are the engine's,
     * returned as given.
     */
    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        return YYLiveNative.registerAudioFrameObserver(observer);
    }

    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        return YYLiveNative.setRecordingAudioFrameParameters(sampleRate, channel, mode, samplesPerCall);
    }

    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        return YYLiveNative.setPlaybackAudioFrameParameters(sampleRate, channel, mode, samplesPerCall);
    }
}
