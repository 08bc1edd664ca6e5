/*
 * Checks the audio side of YYLiveRtcEngine through its return codes and the native-call lines it
 * logs. The tests cover joining and leaving, publishing, speaker and mic controls, effects, area
 * mapping, remote volume by uid, and release of audio file players on destroy. Each test creates
 * the engine with app id 7 and an empty handler, and teardown destroys it so state does not carry
 * between tests.
 */
package com.yy.yylivesdk4cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RtcEngineAudioTest {
    private final LogLines log = new LogLines();
    private YYLiveRtcEngine engine;

    @Before
    public void create() {
        YYLiveRtcEngine.setLogCallback(log);
        engine = YYLiveRtcEngine.create(RuntimeEnvironment.getApplication(), "7", 3, new YYLiveRtcEventHandler() { });
    }

    @After
    public void destroy() {
        YYLiveRtcEngine.destroy();
        YYLiveRtcEngine.setLogCallback(null);
    }

    @Test
    public void joinPublishAndEffectsReachTheEngine() {
        // A 32-bit uid join logs joinMedia with the uid alone and plays group g_room1 for app 7.
        assertEquals(0, engine.joinChannel(new byte[]{1, 2}, "room1", "", "123", true));
        assertTrue(log.has("native: joinMedia(123)"));
        assertTrue(log.has("native: startPlayStreams(null, [YYLiveGroup{appId=7 groupName=g_room1}])"));
        assertEquals(0, engine.setChannelProfile(1));
        assertTrue(log.has("native: enableLowLatency(true)"));
        // These values, with channel profile 1 from above, show up in the published audio config
        // as audioProfile=4, commutMode=2, scenarioMode=1, channelProfile=1.
        engine.setAudioProfile(4, 2, 1);
        assertEquals(0, engine.enableAudio());
        // The stream name is a_, the uid, an underscore and the channel; a string-uid join uses 0
        // for the uid, giving a_0_room.
        assertEquals("a_123_room1", engine.getPublishStreamName());
        assertTrue(log.has("native: startPublishAudio(a_123_room1, [g_room1], YYPublishAudioConfig{publishType=2 bUseAudioProfile=true channelProfile=1 audioProfile=4 commutMode=2 scenarioMode=1})"));

        engine.setEnableSpeakerphone(true);
        assertTrue(engine.isSpeakerphoneEnabled());
        engine.setEnableSpeakerphone(false);
        assertFalse(engine.isSpeakerphoneEnabled());
        // Volume 60 is accepted, while speaker 101 and mic -1 are refused with -1.
        assertEquals(0, engine.setSpeakerphoneVolume(60));
        assertEquals(-1, engine.setSpeakerphoneVolume(101));
        assertEquals(0, engine.setMicVolume(30));
        assertEquals(-1, engine.setMicVolume(-1));
        // Muting sends mic volume 0, and unmuting is expected to send 80.
        engine.muteLocalAudioStream(true);
        assertTrue(log.has("native: setMicVolume(0)"));
        engine.muteLocalAudioStream(false);
        assertTrue(log.has("native: setMicVolume(80)"));
        // Stopping with no saver running returns false.
        assertFalse(engine.stopAudioSaver());
        assertTrue(engine.startAudioSaver("/tmp/saved.wav", 1, 2));
        assertTrue(engine.stopAudioSaver());
        // Eleven gains within -12..12 are accepted and sent unchanged.
        assertEquals(0, engine.setEqGains(new int[]{-12, 0, 1, 2, 3, 4, 5, 6, 7, 8, 12}));
        assertTrue(log.has("native: SetEqGains([-12, 0, 1, 2, 3, 4, 5, 6, 7, 8, 12])"));
        assertEquals(0, engine.setEnableInEarMonitor(true));
        engine.enableAudioVolumeIndication(200, 3, 1, 0);
        assertTrue(log.has("native: setPlayVolumeInterval(200, 3, 1)"));

        // Leaving stops publishing and playback and clears the stream name.
        assertEquals(0, engine.leaveChannel());
        assertTrue(log.has("native: stopPublishAudio()"));
        assertTrue(log.has("native: stopPlayStreams(null, [YYLiveGroup{appId=7 groupName=g_room1}])"));
        assertEquals("", engine.getPublishStreamName());
    }

    @Test
    public void joinChannelRefusesBadArguments() {
        // A channel name with a space, or an empty one, gives -2; an empty uid gives -3; a
        // non-numeric uid in 32-bit mode gives -4; a second join while joined gives -1.
        assertEquals(-2, engine.joinChannel(null, "room 1", "", "5", true));
        assertEquals(-2, engine.joinChannel(null, "", "", "5", true));
        assertEquals(-3, engine.joinChannel(null, "room", "", "", true));
        assertEquals(-4, engine.joinChannel(null, "room", "", "alice", true));
        assertEquals(0, engine.joinChannel(null, "room", "", "alice", false));
        // A string-uid join logs joinMedia with two extra zero arguments.
        assertTrue(log.has("native: joinMedia(alice, 0, 0)"));
        assertEquals(-1, engine.joinChannel(null, "room", "", "alice", false));
    }

    @Test
    public void enableAudioNeedsAJoinAndPublishesOnce() {
        // Returns -1 before joining and -2 when already publishing.
        assertEquals(-1, engine.enableAudio());
        engine.joinChannel(null, "room", "", "alice", false);
        assertEquals(0, engine.enableAudio());
        assertEquals("a_0_room", engine.getPublishStreamName());
        assertEquals(-2, engine.enableAudio());
    }

    @Test
    public void setAreaMapsToTheEngineArea() {
        // Area 1 maps to engine area 100 and 2 to 101; an unknown area returns -1 and still sends
        // area 0.
        assertEquals(0, engine.setArea(1));
        assertTrue(log.has("native: setAreaType(100)"));
        assertEquals(0, engine.setArea(2));
        assertTrue(log.has("native: setAreaType(101)"));
        assertEquals(-1, engine.setArea(9));
        assertTrue(log.has("native: setAreaType(0)"));
    }

    @Test
    public void effectParametersAreChecked() {
        // Returns -1 for null, -2 for a length other than 11, and -3 for a gain above 12.
        assertEquals(-1, engine.setEqGains(null));
        assertEquals(-2, engine.setEqGains(new int[10]));
        int[] gains = new int[11];
        gains[10] = 13;
        assertEquals(-3, engine.setEqGains(gains));

        YYLiveRtcEngine.ReverbExParameter reverb = new YYLiveRtcEngine.ReverbExParameter();
        reverb.mRoomSize = 100;
        reverb.mPreDelay = 200;
        reverb.mWetGain = -20;
        assertEquals(0, engine.setReverbExParameter(reverb));
        // Setting mDryGain to 10.5 makes the same parameters fail with -2.
        reverb.mDryGain = 10.5f;
        assertEquals(-2, engine.setReverbExParameter(reverb));
        assertEquals(-1, engine.setReverbExParameter(null));

        YYLiveRtcEngine.CompressorParam compressor = new YYLiveRtcEngine.CompressorParam();
        compressor.mThreshold = -10;
        compressor.mReleaseTime = 1;
        compressor.mAttackTime = 1;
        assertEquals(0, engine.setCompressorParam(compressor));
        // An attack time of 0 is refused with -2; null limiter parameters give -1.
        compressor.mAttackTime = 0;
        assertEquals(-2, engine.setCompressorParam(compressor));
        assertEquals(-1, engine.setLimiterParam(null));
    }

    @Test
    public void remoteVolumeResolvesTheUid() {
        // Returns -1 before joining; after the join, unmapped bob gives -3, a numeric uid too
        // large to parse gives -2, and volume 150 gives -4.
        assertEquals(-1, engine.setRemoteAudioStreamsVolume("9", 50));
        engine.joinChannel(null, "room", "", "alice", false);
        assertEquals(-3, engine.setRemoteAudioStreamsVolume("bob", 50));
        assertEquals(-2, engine.setRemoteAudioStreamsVolume("99999999999999999999", 50));
        assertEquals(-4, engine.setRemoteAudioStreamsVolume("9", 150));
        assertEquals(0, engine.setRemoteAudioStreamsVolume("9", 50));
        // A numeric uid needs no mapping and becomes the stream's speakerUid.
        assertTrue(log.has("native: setPlayVolume(50, YYLiveStream{speakerUid=9 streamName=})"));
    }

    @Test
    public void destroyReleasesTheFilePlayersLeft() {
        // The app destroys one player; destroy must release only the one left, making two native
        // destroy calls in all.
        YYLiveAudioFilePlayer kept = engine.createAudioFilePlayer();
        YYLiveAudioFilePlayer released = engine.createAudioFilePlayer();
        engine.destroyAudioFilePlayer(released);
        assertEquals(1, log.matching("native: destroyAudioFilePlayer").size());
        YYLiveRtcEngine.destroy();
        assertEquals(2, log.matching("native: destroyAudioFilePlayer").size());
    }
}
