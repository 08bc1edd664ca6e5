package com.yy.yylivesdk4cloud;

import android.graphics.Bitmap;

import com.yy.mediaframework.gpuimage.custom.OrangeFilterWrapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Control surface for preview, publishing and interaction on a channel.
 */
public interface YYLivePublishChannel {
    /**
     * start preview
     */
    public int startPreview(Object viewParent, int playType, int publishMode);

    /**
     * stop preview
     */
    public int stopPreview();

    /**
     * start live interactive(publish + play)
     *
     * @param layout Live layout.
     */
    public int startLiveInteract(YYLiveLayout layout);

    /**
     * stop live interactive(publish + play)
     */
    public int stopLiveInteract();

    /**
     * start audio interactive(audio publish + play)
     *
     * @param speakers audio speakers
     */
    public int startAudioInteract(ArrayList<String> speakers);

    /**
     * stop audio interactive(audio publish + play)
     */
    public int stopAudioInteract();

    /**
     * start single publish
     *
     * @param playType    Play type.
     * @param publishMode Expected publish stream quality.
     */
    public int startSinglePublish(int playType, int publishMode);

    /**
     * stop single publish
     */
    public int stopSinglePublish();

    /**
     * update publish mode
     *
     * @param publishMode Expected publish stream quality.
     */
    public int updatePublishMode(int publishMode);

    /**
     * get publish mode list
     */
    public HashMap<Integer, String> getPublishMode(int playType);

    /**
     * get current default publish mode
     */
    public int getDefaultPublishMode(int playType);

    /**
     * get publish information
     */
    public YYPublishInfo getCurrentPublishInfo();

    /**
     * set camera position
     */
    public boolean setCameraPosition(int pos);

    /**
     * set publish screen orientation
     */
    public void setPublishOrientation(int orientation);

    /**
     * set the position of water mark
     *
     * @param hor  x coordinate
     * @param ver  y coordinate
     * @param bmp  water mark
     */
    public int setWatermark(int hor, int ver, Bitmap bmp);

    /**
     * set face beauty level
     */
    public int setFaceBeautyLevel(float level);

    /**
     * set the volume of input
     *
     * @param vol: [0,100]
     */
    public boolean setMicVolume(int vol);

    /**
     * get beauty filter
     */
    public OrangeFilterWrapper getBeautyFilter();

    /**
     * attach audio capture
     */
    public void attachAudioCapture(YYLiveAudioCapture audioCapture);

    /**
     * attach video capture
     */
    public void attachVideoCapture(YYLiveVideoCapture videoCapture);

    /**
     * sync user info
     */
    public void syncUserInfo(String channelId, String uidString, boolean is32Bit, int userRole);
}
