package com.yy.yylivesdk4cloud;

/**
 * One speaker's stream in a channel.
 */
public class YYLiveStream {
    public long speakerUid = 0;
    /**
     * Starts empty, not null, and speakerUid starts at 0.
     */
    public String streamName = "";
}
