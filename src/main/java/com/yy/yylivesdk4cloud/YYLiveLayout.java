package com.yy.yylivesdk4cloud;

import java.util.ArrayList;

/**
 * The mixed picture of an interaction: its canvas size, one layout per channel and the speakers.
 */
public class YYLiveLayout {
    public int width = 0;
    public int height = 0;
    /**
     * Both lists stay null until filled; readers must check for null.
     */
    public ArrayList<YYLiveChannelLayout> layouts = null;
    public ArrayList<String> speakers = null;
}
