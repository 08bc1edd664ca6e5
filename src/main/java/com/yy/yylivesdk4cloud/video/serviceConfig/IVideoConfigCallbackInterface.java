/*
 * Callback delivering parsed video results: a VideoLiveConfig array and an integer-to-integer play
 * mode map.
 */
package com.yy.yylivesdk4cloud.video.serviceConfig;

import java.util.HashMap;

public interface IVideoConfigCallbackInterface {
    void notifyJsonConfigResult(final VideoLiveConfig[] values);

    void notifyJsonPlayModeMap(final HashMap<Integer, Integer> playModeMap);

}
