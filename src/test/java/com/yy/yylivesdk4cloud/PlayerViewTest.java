/*
 * Checks how YYLivePlayerView picks and swaps its one child video view. Decoder type and hardware
 * codec availability decide between the GL view and the surface view. A scale mode set early is
 * applied once a view exists, and rePrepareView can replace the child while keeping its linked
 * stream and scale mode.
 */
package com.yy.yylivesdk4cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.yy.videoplayer.decoder.VideoConstant;
import com.yy.videoplayer.videoview.YCustomGLVideoViewHighEGLExt;
import com.yy.videoplayer.videoview.YSurfaceVideoViewExt;
import com.yy.videoplayer.videoview.YVideoViewExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewTest {
    private final YYLivePlayerView view = new YYLivePlayerView(RuntimeEnvironment.getApplication());

    private YVideoViewExt shown() {
        assertEquals(1, view.getChildCount());
        return (YVideoViewExt) view.getChildAt(0);
    }

    /**
     * Registers a hardware-accelerated AVC decoder with surface output in Robolectric's codec
     * list, so the hardware path can be chosen.
     */
    private static void addHardwareAvcDecoder() {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("hw.avc.decoder")
                .setIsHardwareAccelerated(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                        .build())
                .build());
    }

    @Test
    public void prepareChoosesTheViewForTheDecoder() {
        // With no hardware decoder the default prepare gives the GL view and view type 0; type 1
        // asks for the surface view.
        assertTrue(view.prepareView());
        assertEquals(YCustomGLVideoViewHighEGLExt.class, shown().getClass());
        assertEquals(0, view.getViewType());
        assertTrue(view.prepareView(1));
        assertEquals(YSurfaceVideoViewExt.class, shown().getClass());
        assertEquals(1, view.getViewType());
        assertTrue(view.prepareView(0));
        assertEquals(YCustomGLVideoViewHighEGLExt.class, shown().getClass());
    }

    @Test
    public void rePrepareBeforeAnyPrepareCreatesTheView() {
        // rePrepareView works with nothing prepared yet; type 2 without hardware gives the GL
        // view.
        assertTrue(view.rePrepareView(2, false));
        assertEquals(YCustomGLVideoViewHighEGLExt.class, shown().getClass());
    }

    @Test
    public void invalidDecoderTypeLeavesNoView() {
        view.prepareView(0);
        // Type 3 is refused and also removes the view type 0 had made, so setScaleMode has nothing
        // to apply to and returns false.
        assertFalse(view.prepareView(3));
        assertEquals(0, view.getChildCount());
        assertFalse(view.setScaleMode(0));
    }

    @Test
    public void scaleModeSetBeforePrepareIsApplied() {
        // Returns false with no view, but mode 2 is kept and shows as ClipToBounds once a view
        // exists; 7 then gives AspectFit.
        assertFalse(view.setScaleMode(2));
        view.prepareView(0);
        assertEquals(VideoConstant.ScaleMode.ClipToBounds, shown().scaleMode);
        assertTrue(view.setScaleMode(7));
        assertEquals(VideoConstant.ScaleMode.AspectFit, shown().scaleMode);
    }

    @Test
    public void hardwareDecoderSelectsTheSurfaceViewAndRePrepareRelinks() {
        // the device's codec list is read once, so the decoder is there from the start
        addHardwareAvcDecoder();
        assertTrue(view.prepareView());
        assertEquals(YSurfaceVideoViewExt.class, shown().getClass());

        view.prepareView(0);
        view.setScaleMode(0);
        view.linkToStream(99);
        YVideoViewExt software = shown();

        // Type 5 keeps the same software view. Type 2 with true swaps in a surface view that keeps
        // stream 99 and the FillParent mode set by 0, and releases the old view.
        assertTrue(view.rePrepareView(5, true));
        assertSame(software, shown());
        assertTrue(view.rePrepareView(2, true));
        YVideoViewExt hardware = shown();
        assertEquals(YSurfaceVideoViewExt.class, hardware.getClass());
        assertEquals(99, hardware.linkedStreamId);
        assertEquals(VideoConstant.ScaleMode.FillParent, hardware.scaleMode);
        assertTrue(software.released);

        view.unLinkFromStream();
        assertEquals(0, hardware.linkedStreamId);
        // After unlinking, a rebuilt view starts with stream id 0.
        assertTrue(view.rePrepareView(2, false));
        assertEquals(0, shown().linkedStreamId);
    }
}
