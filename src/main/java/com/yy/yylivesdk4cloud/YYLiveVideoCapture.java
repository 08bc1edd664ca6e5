package com.yy.yylivesdk4cloud;

/**
 * A video capture source that an app may attach to the publish channel.
 */
public interface YYLiveVideoCapture {
}
