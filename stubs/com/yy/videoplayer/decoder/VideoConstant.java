/*
 * Plain stand-in for the video player library's constants: the view types and scale modes.
 */
package com.yy.videoplayer.decoder;

public class VideoConstant {
    public enum ViewType {
        SURFACE_VIDEO_VIEW,
        NO_GL_VIDEO_VIEW,
        CUSTOM_GL_VIDEO_VIEW_LOW,
        CUSTOM_GL_VIDEO_VIEW_HIGH,
        GL_VIDEO_VIEW
    }

    public enum ScaleMode {
        FillParent,
        AspectFit,
        ClipToBounds
    }
}
