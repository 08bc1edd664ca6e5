/*
 * Plain stand-in for the video player library's video view interface (a renderer).
 */
package com.yy.videoplayer.videoview;

import com.yy.videoplayer.decoder.VideoConstant;

public interface YSpVideoView {
    void onParentSizeChanged(int width, int height);

    boolean setScaleMode(VideoConstant.ScaleMode scaleMode);

    void linkToStream(long userGroupId, long streamId);

    void unLinkFromStream(long userGroupId, long streamId);

    void unLinkFromStream();

    void release();
}
