package com.yy.yylivesdk4cloud;

/**
 * A group of streams that players subscribe to and publishers publish into.
 */
public class YYLiveGroup {
    public int appId = 0;
    /**
     * Starts empty, not null, so it can be read before being set.
     */
    public String groupName = "";
}
