package com.yy.yylivesdk4cloud;

/**
 * The app's receiver of the library's log lines, set with YYLiveRtcEngine.setLogCallback.
 */
public interface IYYLogCallback {
    /**
     * @param level 0 debug, 1 info, 2 warn, 3 error
     */
    void onLog(int level, String tag, String message);
}
