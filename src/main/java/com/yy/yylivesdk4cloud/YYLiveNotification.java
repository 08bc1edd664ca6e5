/*
 * Defines the holder classes that carry engine notifications to the app. Each class with fields
 * stores its constructor arguments in final fields, with no checks or conversion, and exposes them
 * through getters or public fields. Arrays, lists and maps are kept by reference rather than
 * copied, so the receiver sees the sender's object itself. YYVolumeInfo has no code of its own and
 * only appears as a value inside AudioVolumeInfo.
 */
package com.yy.yylivesdk4cloud;

import java.util.List;
import java.util.Map;

/**
 * What the engine sends back. Each kind arrives as the obj of a Message whose what is its code,
 * and holds what the engine sent, as the constructor was given it.
 */
public class YYLiveNotification {

    /** Code 0. */
    public static class PublishStatusInfo {
        /**
         * The stream name and status are kept as sent; this class gives no meaning to the status
         * values.
         */
        private final String mStreamName;
        private final int mStatus;

        public PublishStatusInfo(String streamName, int status) {
            mStreamName = streamName;
            mStatus = status;
        }

        public String getStreamName() {
            return mStreamName;
        }

        public int getStatus() {
            return mStatus;
        }
    }

    /** Code 1. */
    public static class PublishRunTimeInfo {
    }

    /** Code 2: 0 playing, 2 stopped. */
    public static class PlayStatusInfo {
        /**
         * The status is stored unmapped, so a receiver that tests for 0 or 2 also sees any other
         * value unchanged.
         */
        private final YYLiveStream mStream;
        private final int mStatus;

        public PlayStatusInfo(YYLiveStream stream, int status) {
            mStream = stream;
            mStatus = status;
        }

        public YYLiveStream getStream() {
            return mStream;
        }

        public int getStatus() {
            return mStatus;
        }
    }

    /** Code 4. */
    public static class YYAudioCaptureVolume {
        /**
         * Public final fields instead of getters: the capture volume, its cpt value and the mic
         * volume are read directly.
         */
        public final int mVolume;
        public final long mCpt;
        public final int mMicVolume;

        public YYAudioCaptureVolume(int volume, long cpt, int micVolume) {
            mVolume = volume;
            mCpt = cpt;
            mMicVolume = micVolume;
        }
    }

    /** Code 5: the play volumes, keyed by stream. */
    public static class AudioVolumeInfo {
        /**
         * The map is held by reference, so later changes to it show through getVolumeInfos.
         */
        private final Map<Long, YYVolumeInfo> mVolumeInfos;

        public AudioVolumeInfo(Map<Long, YYVolumeInfo> volumeInfos) {
            mVolumeInfos = volumeInfos;
        }

        public Map<Long, YYVolumeInfo> getVolumeInfos() {
            return mVolumeInfos;
        }
    }

    /** One stream's volume and the speakers heard in it. */
    public static class YYVolumeInfo {
        /**
         * final fixes only the list reference. The list is the caller's own and its contents can
         * still change.
         */
        public final List<Long> mActualSpeakerUidList;
        public final int mVolume;
        public final long mPts;

        public YYVolumeInfo(List<Long> actualSpeakerUidList, int volume, long pts) {
            mActualSpeakerUidList = actualSpeakerUidList;
            mVolume = volume;
            mPts = pts;
        }
    }

    /** Code 6. */
    public static class BizAuthResult {
        /**
         * The flag, the stream and group, and the result code are stored as given; the stream and
         * group may be whatever the sender passed, null included.
         */
        private final boolean mPublishAuth;
        private final YYLiveStream mAuthStream;
        private final YYLiveGroup mAuthGroup;
        private final int mBizAuthResult;

        public BizAuthResult(boolean publishAuth, YYLiveStream authStream, YYLiveGroup authGroup, int bizAuthResult) {
            mPublishAuth = publishAuth;
            mAuthStream = authStream;
            mAuthGroup = authGroup;
            mBizAuthResult = bizAuthResult;
        }

        public boolean isPublishAuth() {
            return mPublishAuth;
        }

        public YYLiveStream getAuthStream() {
            return mAuthStream;
        }

        public YYLiveGroup getAuthGroup() {
            return mAuthGroup;
        }

        public int getBizAuthResult() {
            return mBizAuthResult;
        }
    }

    /** Code 7. */
    public static class SdkAuthResult {
        /**
         * App id, uid and result are plain values copied in at construction.
         */
        private final int mAppId;
        private final long mUid;
        private final int mSdkAuthResult;

        public SdkAuthResult(int appId, long uid, int sdkAuthResult) {
            mAppId = appId;
            mUid = uid;
            mSdkAuthResult = sdkAuthResult;
        }

        public int getAppId() {
            return mAppId;
        }

        public long getUid() {
            return mUid;
        }

        public int getSdkAuthResult() {
            return mSdkAuthResult;
        }
    }

    /** Code 9: the engine's int uid for a string uid. */
    public static class UidInt2String {
        /**
         * The int and the string form of the same uid travel together.
         */
        private final int mUidInt;
        private final String mUidString;

        public UidInt2String(int uidInt, String uidString) {
            mUidInt = uidInt;
            mUidString = uidString;
        }

        public int getUidInt() {
            return mUidInt;
        }

        public String getUidString() {
            return mUidString;
        }
    }

    /** Code 14: decoded audio of one speaker. */
    public static class AudioDataInfo {
        /**
         * Every field but the uid and the data is an int, and mData is the caller's array, not a
         * copy.
         */
        private final long mUid;
        private final int mDuration;
        private final int mCpt;
        private final int mPts;
        private final byte[] mData;

        public AudioDataInfo(long uid, int duration, int cpt, int pts, byte[] data) {
            mUid = uid;
            mDuration = duration;
            mCpt = cpt;
            mPts = pts;
            mData = data;
        }

        public long getUid() {
            return mUid;
        }

        public int getDuration() {
            return mDuration;
        }

        public int getCpt() {
            return mCpt;
        }

        public int getPts() {
            return mPts;
        }

        public byte[] getData() {
            return mData;
        }
    }

    /** Code 15. */
    public static class AudioPlaySpectrumData {
        /**
         * The spectrum bytes are the caller's array, not a copy.
         */
        private final byte[] mData;

        public AudioPlaySpectrumData(byte[] data) {
            mData = data;
        }

        public byte[] getData() {
            return mData;
        }
    }

    /** Code 16. */
    public static class AudioCapturePcmData {
        /**
         * The byte count travels apart from the array, together with the sample rate and channel
         * count needed to read the PCM bytes.
         */
        private final byte[] mData;
        private final int mDataSize;
        private final int mSampleRate;
        private final int mChannel;

        public AudioCapturePcmData(byte[] data, int dataSize, int sampleRate, int channel) {
            mData = data;
            mDataSize = dataSize;
            mSampleRate = sampleRate;
            mChannel = channel;
        }

        public byte[] getData() {
            return mData;
        }

        public int getDataSize() {
            return mDataSize;
        }

        public int getSampleRate() {
            return mSampleRate;
        }

        public int getChannel() {
            return mChannel;
        }
    }

    /** Code 17: an app message from a peer. */
    public static class UserAppMsgData {
        /**
         * The sender's uid and the message bytes, stored by reference.
         */
        private final long mUid;
        private final byte[] mData;

        public UserAppMsgData(long uid, byte[] data) {
            mUid = uid;
            mData = data;
        }

        public long getUid() {
            return mUid;
        }

        public byte[] getData() {
            return mData;
        }
    }

    /** Code 18. */
    public static class AppMsgDataFailedStatus {
        /**
         * The status int is the only content, stored as sent.
         */
        private final int mFailedStatus;

        public AppMsgDataFailedStatus(int failedStatus) {
            mFailedStatus = failedStatus;
        }

        public int getFailedStatus() {
            return mFailedStatus;
        }
    }

    /** Code 19. */
    public static class AudioRenderPcmData {
        /**
         * Like AudioCapturePcmData, with an added long duration.
         */
        private final byte[] mData;
        private final int mDataSize;
        private final long mDuration;
        private final int mSampleRate;
        private final int mChannel;

        public AudioRenderPcmData(byte[] data, int dataSize, long duration, int sampleRate, int channel) {
            mData = data;
            mDataSize = dataSize;
            mDuration = duration;
            mSampleRate = sampleRate;
            mChannel = channel;
        }

        public byte[] getData() {
            return mData;
        }

        public int getDataSize() {
            return mDataSize;
        }

        public long getDuration() {
            return mDuration;
        }

        public int getSampleRate() {
            return mSampleRate;
        }

        public int getChannel() {
            return mChannel;
        }
    }

    /** Code 23: the engine asks for an HTTPS request; the answer goes back to target. */
    public static class InitiateHttpsRequest {
        /**
         * mTarget is handed back with the answer. YYLiveHttpsRequestHandler.send takes the same
         * url and target pair and passes the target to onHttpsResponse.
         */
        private final String mReqUrl;
        private final int mTarget;

        public InitiateHttpsRequest(String reqUrl, int target) {
            mReqUrl = reqUrl;
            mTarget = target;
        }

        public String getReqUrl() {
            return mReqUrl;
        }

        public int getTarget() {
            return mTarget;
        }
    }
}
