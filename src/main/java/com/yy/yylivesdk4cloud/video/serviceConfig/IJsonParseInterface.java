/*
 * Receives one JSON string per video config category: encoding for single, LianMai, across and
 * screen-capture modes, H.264 and H.265 decoding, beautify level, black encode, weak network, and
 * play transcoding map.
 */
package com.yy.yylivesdk4cloud.video.serviceConfig;

public interface IJsonParseInterface {
    void parseVideoEncodeConfigSingle(final String strJson);
    void parseVideoEncodeConfigLianMai(final String strJson);
    void parseVideoEncodeConfigAcross(final String strJson);
    void parseVideoH264DecodeConfig(final String strJson);
    void parseVideoH265DecodeConfig(final String strJson);
    void parseVideoBeautifyLevelConfig(final String strJson);
    void parseVideoBlackEncodeConfig(final String strJson);
    void parseWeakNetworkConfig(final String strJson);
    void parseVideoEncodeConfigScreenCapture(final String strJson);
    void parseVideoPlayTranscodingMap(final String strJson);
}
