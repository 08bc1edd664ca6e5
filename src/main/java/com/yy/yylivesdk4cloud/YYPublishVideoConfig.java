package com.yy.yylivesdk4cloud;

/**
 * Video encode settings of one publish mode.
 */
public class YYPublishVideoConfig {
    /**
     * Both sizes stay 0 until set.
     */
    public int encodeResolutionWidth = 0;
    public int encodeResolutionHeight = 0;
}
