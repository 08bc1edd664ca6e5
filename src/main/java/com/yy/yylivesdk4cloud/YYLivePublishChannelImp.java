/*
 * Implements the publish channel by keeping local publish state and forwarding each operation to
 * YYLiveNative. That state covers play type, publish mode, publishing and audio-only flags, and
 * channel and user identity. The video config is always read back from the native remote config
 * for the stored play type and mode, so start and update methods store their arguments before
 * calling native. Audio config is built from the play type, and layouts come either from the
 * caller's layout or from one built over the encode resolution. syncUserInfo must run before any
 * interactive or publish start, because channel id and uid decide layout matching and the default
 * speaker list.
 */
package com.yy.yylivesdk4cloud;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.yy.mediaframework.gpuimage.custom.OrangeFilterWrapper;
import com.yy.yylivesdk4cloud.helper.YYLiveLog;
import com.yy.yylivesdk4cloud.helper.YYLiveNative;

import java.util.ArrayList;
import java.util.HashMap;

class YYLivePublishChannelImp implements YYLivePublishChannel {

    /**
     * The attached captures stay null until the matching attach method is called.
     */
    private YYLiveVideoCapture mVideoCapture = null;
    private YYLiveAudioCapture mAudioCapture = null;

    /**
     * Default devices are built eagerly and used when an attach method receives null.
     */
    private YYLiveDefaultCamera mDefaultCamera = new YYLiveDefaultCamera();
    private YYLiveDefaultMic mDefaultMic = new YYLiveDefaultMic();

    /**
     * Filled by syncUserInfo; while it is null, startLiveInteract finds no match and returns -1.
     */
    private String mChannelId = null;
    private String mUidString = null;
    /**
     * Stays 0 unless a 32-bit sync passes a non-null uid.
     */
    private long mUid = 0;
    private boolean mOwner = false;
    /**
     * Gates getCurrentPublishInfo and sets the layout owner flag when speakers are given.
     */
    private boolean mPublishing = false;
    /**
     * While true, convertPlayType returns 0 for any play type.
     */
    private boolean mAudioOnly = false;
    /**
     * -1 marks no chosen mode; stopSinglePublish restores it.
     */
    private int mPublishMode = -1;
    private int mPlayType = 0;

    private int mCameraPosition = 0;
    private int mPubOrientation = 0;

    @Override
    public int startPreview(Object viewParent, int playType, int publishMode) {
        // Stored first because convertVideoConfig reads these fields.
        mPlayType = playType;
        mPublishMode = publishMode;
        YYLiveNative.startPreview(viewParent, convertVideoConfig());
        return 0;
    }

    @Override
    public int stopPreview() {
        YYLiveNative.stopPreview();
        return 0;
    }

    @Override
    public int startLiveInteract(YYLiveLayout layout) {
        // Only this channel's own layout of the caller's goes to the engine.
        YYLiveChannelLayout ownLayout = null;
        // If several entries carry this channel id, the last one wins.
        for (YYLiveChannelLayout channelLayout : layout.layouts) {
            if (channelLayout.channelId != null && channelLayout.channelId.equals(mChannelId)) {
                ownLayout = channelLayout;
            }
        }
        if (ownLayout == null) {
            return -1;
        }
        mPublishing = true;
        YYLiveNative.startLiveInteract(convertVideoConfig(), convertAudioConfig(), convertLayout(layout, ownLayout));
        return 0;
    }

    @Override
    public int stopLiveInteract() {
        mPublishing = false;
        YYLiveNative.stopLiveInteract();
        return 0;
    }

    @Override
    public int startAudioInteract(ArrayList<String> speakers) {
        // Both flags are set before makeLayout runs, so its video config uses native play type 0,
        // and a non-empty speaker list is marked as owner.
        mPublishing = true;
        mAudioOnly = true;
        YYLiveNative.startAudioInteract(convertAudioConfig(), makeLayout(speakers));
        return 0;
    }

    @Override
    public int stopAudioInteract() {
        mPublishing = false;
        mAudioOnly = false;
        YYLiveNative.stopAudioInteract();
        return 0;
    }

    @Override
    public int startSinglePublish(int playType, int publishMode) {
        mPlayType = playType;
        mPublishMode = publishMode;
        mPublishing = true;
        // Passing null makes the local uid the only speaker and marks the layout as owner.
        YYLiveNative.startSinglePublish(convertVideoConfig(), convertAudioConfig(), makeLayout(null));
        return 0;
    }

    @Override
    public int stopSinglePublish() {
        mPlayType = 0;
        mPublishMode = -1;
        mPublishing = false;
        YYLiveNative.stopSinglePublish();
        return 0;
    }

    @Override
    public int updatePublishMode(int publishMode) {
        mPublishMode = publishMode;
        YYLiveNative.updatePublishMode(convertVideoConfig());
        return 0;
    }

    @Override
    public HashMap<Integer, String> getPublishMode(int playType) {
        // Play type 2 is queried as 5, and during audio-only publishing every play type is queried
        // as 0.
        return YYLiveNative.getPublishMode(convertPlayType(playType));
    }

    @Override
    public int getDefaultPublishMode(int playType) {
        return YYLiveNative.getDefaultPublishMode(convertPlayType(playType));
    }

    @Override
    public YYPublishInfo getCurrentPublishInfo() {
        // Returns null whenever nothing is being published.
        if (!mPublishing) {
            return null;
        }
        YYPublishInfo publishInfo = new YYPublishInfo();
        publishInfo.playType = mPlayType;
        publishInfo.publishMode = mPublishMode;
        publishInfo.videoConfig = convertVideoConfig();
        return publishInfo;
    }

    @Override
    public boolean setCameraPosition(int pos) {
        mCameraPosition = pos;
        return YYLiveNative.setCameraPosition(pos);
    }

    @Override
    public void setPublishOrientation(int orientation) {
        mPubOrientation = orientation;
        YYLiveNative.setPublishOrientation(orientation);
    }

    @Override
    public int setWatermark(int posX, int posY, Bitmap bitmap) {
        return YYLiveNative.setWatermark(posX, posY, bitmap);
    }

    @Override
    public int setFaceBeautyLevel(float level) {
        return YYLiveNative.setFaceBeautyLevel(level);
    }

    @Override
    public boolean setMicVolume(int vol) {
        // Clamps to the range 0 to 100, so 150 becomes 100 and -5 becomes 0.
        if (vol < 0) {
            vol = 0;
        } else if (vol > 100) {
            vol = 100;
        }
        YYLiveLog.info("ycall-Java", "setMicVolume %d", vol);

        return YYLiveNative.setMicVolume(vol);
    }

    @Override
    public OrangeFilterWrapper getBeautyFilter(){
        return YYLiveBridgeLib.getInstance().getBeautyFilter();
    }

    public YYLiveDefaultMic getDefaultMic() {
        return mDefaultMic;
    }

    @Override
    public void attachAudioCapture(YYLiveAudioCapture audioCapture) {
        // A null argument falls back to the default mic; attachVideoCapture does the same with the
        // default camera.
        if (audioCapture == null) {
            mAudioCapture = mDefaultMic;
        } else {
            mAudioCapture = audioCapture;
        }
        YYLiveLog.info("ycall-Java", "attachAudioCapture %s", mAudioCapture.toString());
        YYLiveNative.attachAudioCapture(mAudioCapture);
    }

    @Override
    public void attachVideoCapture(YYLiveVideoCapture videoCapture) {
        if (videoCapture == null) {
            mVideoCapture = mDefaultCamera;
        } else {
            mVideoCapture = videoCapture;
        }
        YYLiveLog.info("ycall-Java", "attachVideoCapture %s", mVideoCapture.toString());
        YYLiveNative.attachVideoCapture(mVideoCapture);
    }

    @Override
    public void syncUserInfo(String channelId, String uidString, boolean is32Bit, int userRole) {
        mChannelId = channelId;
        mUidString = uidString;
        // the numeric uid is only kept for 32-bit logins
        if (is32Bit) {
            if (uidString == null) {
                mUid = 0;
            } else {
                // Long.parseLong throws NumberFormatException for a non-numeric uid.
                mUid = Long.parseLong(uidString);
            }
        }
    }

    private YYPublishVideoConfig convertVideoConfig() {
        return YYLiveNative.getRemoteVideoConfig(convertPlayType(mPlayType), mPublishMode);
    }

    private YYPublishAudioConfig convertAudioConfig() {
        YYPublishAudioConfig audioConfig = new YYPublishAudioConfig(5);
        audioConfig.bUseAudioProfile = true;
        // Play types 0 and 2 share settings, 1 differs only in commutMode and scenarioMode, and
        // any other value keeps the constructor's values.
        if (mPlayType == 0 || mPlayType == 2) {
            audioConfig.channelProfile = 0;
            audioConfig.audioProfile = 2;
            audioConfig.commutMode = 2;
            audioConfig.scenarioMode = 2;
        } else if (mPlayType == 1) {
            audioConfig.channelProfile = 0;
            audioConfig.audioProfile = 2;
            audioConfig.commutMode = 1;
            audioConfig.scenarioMode = 1;
        }

        return audioConfig;
    }

    /**
     * Shares the caller's speaker list reference and canvas size, but replaces the channel layouts
     * with a single entry.
     */
    private YYLiveLayout convertLayout(YYLiveLayout orgLayout, YYLiveChannelLayout channelLayout) {
        ArrayList<YYLiveChannelLayout> convertLayouts = new ArrayList<YYLiveChannelLayout>();
        convertLayouts.add(channelLayout);

        YYLiveLayout convertLayout = new YYLiveLayout();
        convertLayout.width = orgLayout.width;
        convertLayout.height = orgLayout.height;
        convertLayout.layouts = convertLayouts;
        convertLayout.speakers = orgLayout.speakers;

        return convertLayout;
    }

    /**
     * Builds a canvas the size of the encode resolution with one layout at the origin. For
     * example, an encode size of 360 x 640 gives Rect(0,0,360,640) and a canvas 360 wide and 640
     * high.
     */
    private YYLiveLayout makeLayout(ArrayList<String> speakers) {
        YYPublishVideoConfig config = YYLiveNative.getRemoteVideoConfig(convertPlayType(mPlayType), mPublishMode);

        Rect assignedLayout = new Rect(0, 0, config.encodeResolutionWidth, config.encodeResolutionHeight);

        YYLiveChannelLayout channelLayout = new YYLiveChannelLayout();
        channelLayout.channelId = mChannelId;
        channelLayout.layoutNo = 0;
        channelLayout.layout = assignedLayout;
        ArrayList<YYLiveChannelLayout> layouts = new ArrayList<YYLiveChannelLayout>();
        layouts.add(channelLayout);

        YYLiveLayout assignedStartLayout = new YYLiveLayout();
        assignedStartLayout.width = assignedLayout.width();
        assignedStartLayout.height = assignedLayout.height();
        assignedStartLayout.layouts = layouts;

        // without speakers the local user is the only speaker and owns the layout
        if (speakers == null || speakers.isEmpty()) {
            channelLayout.owner = true;
            ArrayList<String> speakersLocal = new ArrayList<String>();
            speakersLocal.add(mUidString);
            assignedStartLayout.speakers = speakersLocal;
        } else {
            // With caller-supplied speakers, ownership follows the publishing flag.
            channelLayout.owner = mPublishing;
            assignedStartLayout.speakers = speakers;
        }

        return assignedStartLayout;
    }

    // maps the publish play type to the native play type; audio-only always maps to 0
    private int convertPlayType(int playType) {
        if (mAudioOnly) {
            return 0;
        }

        // Maps 0 to 0, 1 to 1 and 2 to 5, and passes any other value through unchanged.
        switch (playType) {
            case 0:
                playType = 0;
                break;
            case 1:
                playType = 1;
                break;
            case 2:
                playType = 5;
                break;
            default:
                break;
        }

        return playType;
    }
}
