package com.yy.yylivesdk4cloud;

import com.yy.mediaframework.gpuimage.custom.OrangeFilterWrapper;

/**
 * Links the library to the media framework and holds its one beauty filter.
 */
public class YYLiveBridgeLib {
    private static final YYLiveBridgeLib sInstance = new YYLiveBridgeLib();
    private final OrangeFilterWrapper mBeautyFilter = new OrangeFilterWrapper();

    public static YYLiveBridgeLib getInstance() {
        return sInstance;
    }

    /**
     * Returns the same filter every time; all callers share its state.
     */
    public OrangeFilterWrapper getBeautyFilter() {
        return mBeautyFilter;
    }
}
