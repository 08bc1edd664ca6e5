/*
 * Hosts one video rendering child inside a FrameLayout. The child is a surface, GL, custom EGL or
 * non-GL view, picked from the decode settings, GLES 2.0 support, SDK level and window surface
 * support. Each prepare method releases the current child and then builds a new one through
 * createVideoView, which attaches it, gives it the parent size and applies the stored scale mode.
 * Scale mode and linked stream id live on this layout, so they survive when the child is rebuilt,
 * and rePrepareView uses the stored id to relink. Calls that need a child only log a warning until
 * a prepare succeeds.
 */
package com.yy.yylivesdk4cloud;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.videoplayer.decoder.GLVersionUtils;
import com.yy.videoplayer.decoder.H264DecRender;
import com.yy.videoplayer.decoder.H265DecRender;
import com.yy.videoplayer.decoder.VideoConstant;
import com.yy.videoplayer.videoview.YCustomGLVideoViewHighEGLExt;
import com.yy.videoplayer.videoview.YCustomGLVideoViewLowEGLExt;
import com.yy.videoplayer.videoview.YGLVideoViewExt;
import com.yy.videoplayer.videoview.YSpVideoView;
import com.yy.videoplayer.videoview.YSurfaceVideoViewExt;
import com.yy.videoplayer.videoview.YVideoViewExt;
import com.yy.yylivesdk4cloud.helper.YYLiveLog;
import com.yy.yylivesdk4cloud.video.YYVideoConfig;

public class YYLivePlayerView extends FrameLayout
{
    /**
     * Current rendering child, or null before a successful prepare and after unPrepareView; every
     * forwarding method checks it first.
     */
    private YSpVideoView                mVideoView  = null;
    /**
     * Set only when createVideoView succeeds and never cleared by unPrepareView, so on its own it
     * does not prove a child exists.
     */
    private VideoConstant.ViewType      mViewType;
    /**
     * Kept on the layout so a mode chosen before prepare, or before a view swap, is applied to
     * each new child.
     */
    private VideoConstant.ScaleMode     mScaleMode  = VideoConstant.ScaleMode.AspectFit;
    /**
     * Zero means not linked; a nonzero value is relinked by rePrepareView after it swaps the
     * child.
     */
    private long                        mStreamId   = 0;

    // 1: surface view (hardware decoding), 0: any other view type
    public int getViewType(){
    	// Before the first prepare mViewType is null, so this returns 0.
    	if(mViewType == VideoConstant.ViewType.SURFACE_VIDEO_VIEW){
    		return 1;
    	}else {
        	return 0;
        }
    }
    
    public YYLivePlayerView(Context context)
    {
        super(context);
        // Placeholder child; the first prepare removes it, because unPrepareView calls
        // removeAllViews.
        addView(new SurfaceView(context));
    }

    public YYLivePlayerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        addView(new SurfaceView(context));
    }

    public YYLivePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addView(new SurfaceView(context));
    }

    private VideoConstant.ScaleMode scaleModeConvert(int scaleMode)
    {
        // For example, 2 gives ClipToBounds, while 7 logs a warning and falls back to AspectFit.
        switch (scaleMode)
        {
            case 0:
                return VideoConstant.ScaleMode.FillParent;
            case 1:
                return VideoConstant.ScaleMode.AspectFit;
            case 2:
                return VideoConstant.ScaleMode.ClipToBounds;
            default:
            {
                YYLiveLog.warn("yvideo-Java", "invalid scale mode %d", scaleMode);
                return VideoConstant.ScaleMode.AspectFit;
            }
        }
    }

    private boolean createVideoView(VideoConstant.ViewType viewType)
    {
        // Only a matched case reaches the lines below, so the default path neither records the
        // type nor attaches anything.
        switch (viewType)
        {
            case SURFACE_VIDEO_VIEW:
                mVideoView = new YSurfaceVideoViewExt(getContext());
                break;
            case NO_GL_VIDEO_VIEW:
            	mVideoView = new YVideoViewExt(getContext());
                break;
            case CUSTOM_GL_VIDEO_VIEW_LOW:
                mVideoView = new YCustomGLVideoViewLowEGLExt(getContext());
                break;
            case CUSTOM_GL_VIDEO_VIEW_HIGH:
                mVideoView = new YCustomGLVideoViewHighEGLExt(getContext());
                break;
            case GL_VIDEO_VIEW:
                mVideoView = new YGLVideoViewExt(getContext());
                break;
            default:
                YYLiveLog.release("yvideo-Java", "createVideoView unsupported:" + viewType.name());
                return false;
        }
        YYLiveLog.release("yvideo-Java", "createVideoView:" + viewType.name());
        mViewType = viewType;
        addView((View) mVideoView);
        // The new child gets the current size here, because onSizeChanged only fires on a later
        // change. Before layout this passes 0 x 0, and the next onSizeChanged corrects it.
        mVideoView.onParentSizeChanged(getWidth(), getHeight());
        mVideoView.setScaleMode(mScaleMode);
        return true;
    }

    public boolean prepareView()
    {
        // Releases any earlier child, and the placeholder, before a replacement is built. Example:
        // software decoding with GLES 2.0, SDK 17 and window surface support gives
        // CUSTOM_GL_VIDEO_VIEW_LOW.
        unPrepareView();
        VideoConstant.ViewType viewType;
        if (YYVideoConfig.isHw264DecodeEnabled() || YYVideoConfig.isHw265DecodeEnabled())
            viewType = VideoConstant.ViewType.SURFACE_VIDEO_VIEW;
        else
        {
            if (GLVersionUtils.isGLES20Supported())
            {
                // The custom EGL views need SDK 16 or higher, and the high variant needs SDK 18 or
                // higher.
                if (Build.VERSION.SDK_INT >= 16 && YYVideoConfig.isWindowSurfaceSupport())
                {
                    if (Build.VERSION.SDK_INT >= 18)
                        viewType = VideoConstant.ViewType.CUSTOM_GL_VIDEO_VIEW_HIGH;
                    else
                        viewType = VideoConstant.ViewType.CUSTOM_GL_VIDEO_VIEW_LOW;
                } else
                    viewType = VideoConstant.ViewType.GL_VIDEO_VIEW;
            } else
                viewType = VideoConstant.ViewType.NO_GL_VIDEO_VIEW;
        }
        YYLiveLog.release("yvideo-Java", "prepareView:" + viewType.name());
        return createVideoView(viewType);
    }

    // decoderType: 1 hardware, 0 software
    public boolean prepareView(int decoderType)
    {
        // The old child is released before decoderType is checked, so an invalid value such as 3
        // returns false with no child attached.
        unPrepareView();
        VideoConstant.ViewType viewType;
        if (decoderType == 1)
            viewType = VideoConstant.ViewType.SURFACE_VIDEO_VIEW;
        else if (decoderType == 0 && GLVersionUtils.isGLES20Supported())
        {
            if (Build.VERSION.SDK_INT >= 16 && YYVideoConfig.isWindowSurfaceSupport())
            {
                if (Build.VERSION.SDK_INT >= 18)
                    viewType = VideoConstant.ViewType.CUSTOM_GL_VIDEO_VIEW_HIGH;
                else
                    viewType = VideoConstant.ViewType.CUSTOM_GL_VIDEO_VIEW_LOW;
            } else
                viewType = VideoConstant.ViewType.GL_VIDEO_VIEW;
        } else if (decoderType == 0)
            viewType = VideoConstant.ViewType.NO_GL_VIDEO_VIEW;
        else
        {
            YYLiveLog.error("yvideo-Java", "prepareView: invalid decoder type");
            return false;
        }
        YYLiveLog.release("yvideo-Java", "prepareView:%s, decoder type:%d", viewType.name(), decoderType);
        return createVideoView(viewType);
    }

    // codecType: 2 H264, 5 H265
    public boolean rePrepareView(int codecType, boolean bHardware)
    {
        // Unlike the prepare methods, this picks the type first and keeps the current child when
        // it already matches. Example: bHardware true and codecType 5, with H265 hardware
        // unavailable, falls through to the GL choice.
        VideoConstant.ViewType viewType;
        if (bHardware && ((codecType == 2 && H264DecRender.IsAvailable()) || (codecType == 5 && H265DecRender.IsAvailable())))
            viewType = VideoConstant.ViewType.SURFACE_VIDEO_VIEW;
        else if (GLVersionUtils.isGLES20Supported())
        {
            if (Build.VERSION.SDK_INT >= 16 && YYVideoConfig.isWindowSurfaceSupport())
            {
                if (Build.VERSION.SDK_INT >= 18)
                    viewType = VideoConstant.ViewType.CUSTOM_GL_VIDEO_VIEW_HIGH;
                else
                    viewType = VideoConstant.ViewType.CUSTOM_GL_VIDEO_VIEW_LOW;
            } else
                viewType = VideoConstant.ViewType.GL_VIDEO_VIEW;
        } else
            viewType = VideoConstant.ViewType.NO_GL_VIDEO_VIEW;
        // Checks mVideoView as well, because mViewType still holds the last type after
        // unPrepareView.
        if (mVideoView != null && mViewType == viewType)
            return true;
        YYLiveLog.release("yvideo-Java", "rePrepareView: %s -> %s", mViewType, viewType.name());
        unPrepareView();
        boolean ret = createVideoView(viewType);
        if (!ret)
            return false;
        // A new child starts unlinked, so the stream remembered from linkToStream is attached
        // again.
        if (mStreamId != 0)
            linkToStream(mStreamId);
        // createVideoView already applied the mode; this call only supplies the return value.
        return mVideoView.setScaleMode(mScaleMode);
    }

    public void unPrepareView()
    {
        // Removing views first also drops the constructor placeholder.
        removeAllViews();
        if (mVideoView != null)
        {
            mVideoView.release();
            mVideoView = null;
        }
        YYLiveLog.release("yvideo-Java", "unPrepareView.");
    }

    public void linkToStream(long streamId)
    {
        if (mVideoView == null)
        {
            YYLiveLog.warn("yvideo-Java", "linkToStream: this view doesn't prepare or prepare failed!");
            return;
        }
        // The id is stored only when a child exists, so a link attempted before prepare is not
        // replayed later.
        mStreamId = streamId;
        mVideoView.linkToStream(0, streamId);
    }

    public void unLinkFromStream(long streamId)
    {
        if (mVideoView == null)
        {
            YYLiveLog.warn("yvideo-Java", "unLinkFromStream: this view doesn't prepare or prepare failed!");
            return;
        }
        // Clears the stored id whatever streamId was passed, even when it differs from the linked
        // one.
        mStreamId = 0;
        mVideoView.unLinkFromStream(0, streamId);
    }

    public void unLinkFromStream()
    {
        if (mVideoView == null)
        {
            YYLiveLog.warn("yvideo-Java", "unLinkFromStream: this view doesn't prepare or prepare failed!");
            return;
        }
        mStreamId = 0;
        mVideoView.unLinkFromStream();
    }

    public boolean setScaleMode(int scaleMode)
    {
        // Stored before the null check, so createVideoView applies it later even though this call
        // returns false.
        mScaleMode = scaleModeConvert(scaleMode);
        if (mVideoView == null)
        {
            YYLiveLog.warn("yvideo-Java", "setScaleMode: this view doesn't prepare or prepare failed!");
            return false;
        }
        return mVideoView.setScaleMode(mScaleMode);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the child's scaling in step with the layout's size.
        if (mVideoView != null)
            mVideoView.onParentSizeChanged(w, h);
    }

}
