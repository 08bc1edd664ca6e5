/*
 * Plain stand-in for the video player library's non-GL video view (a renderer): it draws nothing
 * and keeps the size, scale mode and stream link it is given. The other views extend it.
 */
package com.yy.videoplayer.videoview;

import android.content.Context;
import android.view.View;

import com.yy.videoplayer.decoder.VideoConstant;

public class YVideoViewExt extends View implements YSpVideoView {
    public int parentWidth = 0;
    public int parentHeight = 0;
    public VideoConstant.ScaleMode scaleMode = null;
    public long linkedStreamId = 0;
    public boolean released = false;

    public YVideoViewExt(Context context) {
        super(context);
    }

    @Override
    public void onParentSizeChanged(int width, int height) {
        parentWidth = width;
        parentHeight = height;
    }

    @Override
    public boolean setScaleMode(VideoConstant.ScaleMode mode) {
        scaleMode = mode;
        return true;
    }

    @Override
    public void linkToStream(long userGroupId, long streamId) {
        linkedStreamId = streamId;
    }

    @Override
    public void unLinkFromStream(long userGroupId, long streamId) {
        if (linkedStreamId == streamId) {
            linkedStreamId = 0;
        }
    }

    @Override
    public void unLinkFromStream() {
        linkedStreamId = 0;
    }

    @Override
    public void release() {
        linkedStreamId = 0;
        released = true;
    }
}
