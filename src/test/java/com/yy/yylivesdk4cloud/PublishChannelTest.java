/*
 * Checks YYLivePublishChannel through the native-call lines it logs. Preview and single publish
 * pick resolutions from the publish mode, and audio and live interaction build a YYLiveLayout for
 * the synced channel. Mic volume and capture attachments are normalized. Setup syncs channel room
 * and user 42 before each test.
 */
package com.yy.yylivesdk4cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PublishChannelTest {
    private final LogLines log = new LogLines();
    private final YYLivePublishChannel channel = YYLiveAPI.sharedInstance().getPublishChannel();

    @Before
    public void listen() {
        YYLiveRtcEngine.setLogCallback(log);
        // Gives the channel id room and the uid 42 that the layouts and speaker lists below are
        // built from.
        channel.syncUserInfo("room", "42", true, 1);
    }

    @After
    public void stopListening() {
        YYLiveRtcEngine.setLogCallback(null);
    }

    private static YYLiveChannelLayout channelLayout(String channelId) {
        YYLiveChannelLayout layout = new YYLiveChannelLayout();
        layout.channelId = channelId;
        // A 10 by 10 rect; live interact sends it as given.
        layout.layout = new Rect(0, 0, 10, 10);
        return layout;
    }

    @Test
    public void singlePublishSendsTheModesLayoutWithTheLocalUserAsOwner() {
        assertEquals(1, channel.getDefaultPublishMode(0));
        // getPublishMode(2) returns a map in which key 2 is HD.
        assertEquals("HD", channel.getPublishMode(2).get(2));
        assertNull(channel.getCurrentPublishInfo());
        // Mode 3 encodes at 1280x720, the same size updatePublishMode(3) sends below.
        channel.startPreview("parent", 1, 3);
        assertTrue(log.has("native: startPreview(parent, YYPublishVideoConfig{encodeResolutionWidth=1280 encodeResolutionHeight=720})"));
        assertTrue(channel.setCameraPosition(1));
        assertTrue(log.has("native: setCameraPosition(1)"));
        // Mode 2 gives 960x540, and the single layout spans that full size, with room owned by the
        // local user and 42 as the only speaker.
        assertEquals(0, channel.startSinglePublish(2, 2));
        assertTrue(log.has("native: startSinglePublish(YYPublishVideoConfig{encodeResolutionWidth=960 encodeResolutionHeight=540}, "
                + "YYPublishAudioConfig{publishType=5 bUseAudioProfile=true channelProfile=0 audioProfile=2 commutMode=2 scenarioMode=2}, "
                + "YYLiveLayout{width=960 height=540 layouts=[YYLiveChannelLayout{channelId=room layoutNo=0 layout=Rect(0, 0 - 960, 540) owner=true}] speakers=[42]})"));
        assertTrue(log.has("native: getRemoteVideoConfig(5, 2)"));
        // Publish info exists only between start and stop; it is null before and after.
        YYPublishInfo info = channel.getCurrentPublishInfo();
        assertEquals(2, info.playType);
        assertEquals(2, info.publishMode);
        assertEquals(540, info.videoConfig.encodeResolutionHeight);

        channel.updatePublishMode(3);
        assertTrue(log.has("native: updatePublishMode(YYPublishVideoConfig{encodeResolutionWidth=1280 encodeResolutionHeight=720})"));
        channel.stopSinglePublish();
        assertTrue(log.has("native: stopSinglePublish()"));
        assertNull(channel.getCurrentPublishInfo());
    }

    @Test
    public void audioInteractKeepsTheSpeakersAndOwnsWhilePublishing() {
        // The given speakers are kept; the layout is 640x360 and getRemoteVideoConfig is called
        // with 0, -1.
        channel.startAudioInteract(new ArrayList<String>(Arrays.asList("7", "8")));
        assertTrue(log.has("native: startAudioInteract(YYPublishAudioConfig{publishType=5 bUseAudioProfile=true channelProfile=0 audioProfile=2 commutMode=2 scenarioMode=2}, "
                + "YYLiveLayout{width=640 height=360 layouts=[YYLiveChannelLayout{channelId=room layoutNo=0 layout=Rect(0, 0 - 640, 360) owner=true}] speakers=[7, 8]})"));
        assertTrue(log.has("native: getRemoteVideoConfig(0, -1)"));
        channel.stopAudioInteract();
        assertNull(channel.getCurrentPublishInfo());
    }

    @Test
    public void liveInteractSendsOnlyThisChannelsLayout() {
        YYLiveLayout layout = new YYLiveLayout();
        layout.width = 20;
        layout.height = 10;
        layout.layouts = new ArrayList<YYLiveChannelLayout>(Arrays.asList(channelLayout("other")));
        // A layout without an entry for room is refused with -1 and leaves no publish info.
        assertEquals(-1, channel.startLiveInteract(layout));
        assertNull(channel.getCurrentPublishInfo());

        layout.layouts.add(channelLayout("room"));
        // Only the room entry is sent, not owned and with no speakers; the caller's width and
        // height are kept.
        assertEquals(0, channel.startLiveInteract(layout));
        assertTrue(log.has("YYLiveLayout{width=20 height=10 layouts=[YYLiveChannelLayout{channelId=room layoutNo=0 layout=Rect(0, 0 - 10, 10) owner=false}] speakers=null}"));
        assertFalse(log.has("channelId=other"));
        channel.stopLiveInteract();
        assertNull(channel.getCurrentPublishInfo());
    }

    @Test
    public void micVolumeIsClampedAndNullCapturesFallBackToTheDefaults() {
        // Out-of-range volumes are clamped rather than refused: 150 becomes 100 and -5 becomes 0.
        assertTrue(channel.setMicVolume(150));
        assertTrue(log.has("native: setMicVolume(100)"));
        assertTrue(channel.setMicVolume(-5));
        assertTrue(log.has("native: setMicVolume(0)"));
        // null selects the default mic; the camera below works the same way.
        channel.attachAudioCapture(null);
        assertTrue(log.has("native: attachAudioCapture(YYLiveDefaultMic{})"));
        channel.attachVideoCapture(null);
        assertTrue(log.has("native: attachVideoCapture(YYLiveDefaultCamera{})"));
    }
}
