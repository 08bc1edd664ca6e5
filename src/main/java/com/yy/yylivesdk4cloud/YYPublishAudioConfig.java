package com.yy.yylivesdk4cloud;

/**
 * Audio settings handed to the engine when publishing starts.
 */
public class YYPublishAudioConfig {
    public int publishType;
    public boolean bUseAudioProfile = false;
    public int channelProfile = 0;
    public int audioProfile = 0;
    public int commutMode = 0;
    public int scenarioMode = 0;

    /**
     * Only publishType must be given; the other fields start at false and 0.
     */
    public YYPublishAudioConfig(int publishType) {
        this.publishType = publishType;
    }
}
