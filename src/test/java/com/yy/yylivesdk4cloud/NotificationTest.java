/*
 * Drives native notifications into the engine and checks which YYLiveRtcEventHandler callbacks the
 * app sees. Each overridden callback appends a short text line to events, so a test compares the
 * whole list. send posts a notification through YYLiveNative and then idles the main looper so the
 * callback runs before the assertion. The tests cover join and leave, volume reports in 32-bit and
 * string uid modes, audio data, app messages, auth results, and an HTTP request answered by a
 * local server.
 */
package com.yy.yylivesdk4cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yy.yylivesdk4cloud.helper.YYLiveNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Handler output in arrival order; join clears it so setup callbacks are not counted.
     */
    private final List<String> events = new ArrayList<String>();
    private final LogLines log = new LogLines();
    private YYLiveRtcEngine engine;

    private final YYLiveRtcEventHandler handler = new YYLiveRtcEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
            events.add("join " + channel + " " + uid + " " + elapsed);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            events.add("leave");
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            // Format is volume, the total, then uid=volume@pts for each speaker, for example
            // volume 70 11=30@100.
            StringBuilder text = new StringBuilder("volume " + totalVolume);
            for (AudioVolumeInfo speaker : speakers) {
                text.append(" ").append(speaker.uid).append("=").append(speaker.volume).append("@").append(speaker.pts);
            }
            events.add(text.toString());
        }

        @Override
        public void onAudioPlayData(byte[] data, int cpt, int pts, String uid, int duration) {
            events.add("data " + uid + " " + data.length + " " + cpt + " " + pts + " " + duration);
        }

        @Override
        public void onRecvUserAppMsgData(byte[] data, String uid) {
            events.add("msg " + uid + " " + new String(data, StandardCharsets.UTF_8));
        }

        @Override
        public void onSendAppMsgDataFailedStatus(int status) {
            events.add("msg failed " + status);
        }

        @Override
        public void onBizAuthResult(boolean bPublish, int result) {
            events.add("biz " + bPublish + " " + result);
        }

        @Override
        public void onSdkAuthResult(int result) {
            events.add("sdk " + result);
        }
    };

    @Before
    public void create() {
        YYLiveRtcEngine.setLogCallback(log);
        engine = YYLiveRtcEngine.create(RuntimeEnvironment.getApplication(), "7", 0, handler);
    }

    @After
    public void destroy() {
        YYLiveRtcEngine.destroy();
        YYLiveRtcEngine.setLogCallback(null);
    }

    private void send(int what, Object notification) {
        YYLiveNative.sendNotification(what, notification);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void join(String uid, boolean is32bitUid) {
        engine.joinChannel(null, "room", "", uid, is32bitUid);
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the join callback so assertions see only what the test sends.
        events.clear();
    }

    /**
     * Every listed speaker is reported with this one volume and pts.
     */
    private static YYLiveNotification.YYVolumeInfo volume(int volume, long pts, Long... speakers) {
        return new YYLiveNotification.YYVolumeInfo(Arrays.asList(speakers), volume, pts);
    }

    @Test
    public void joinAndLeaveReachTheApp() {
        engine.joinChannel(null, "room", "", "alice", false);
        shadowOf(Looper.getMainLooper()).idle();
        engine.leaveChannel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("join room alice 0", "leave"), events);
    }

    @Test
    public void volumesIn32BitModeNameEverySpeaker() {
        join("5", true);
        Map<Long, YYLiveNotification.YYVolumeInfo> volumes = new LinkedHashMap<Long, YYLiveNotification.YYVolumeInfo>();
        volumes.put(1L, volume(30, 100, 11L, 12L));
        volumes.put(2L, volume(70, 200, 13L));
        // Entry 3 lists no speaker and adds no uid; the expected total is 70, not 90.
        volumes.put(3L, volume(90, 300));
        send(5, new YYLiveNotification.AudioVolumeInfo(volumes));
        assertEquals(Arrays.asList("volume 70 11=30@100 12=30@100 13=70@200"), events);
    }

    @Test
    public void volumesInStringModeDropUnmappedSpeakers() {
        join("alice", false);
        Map<Long, YYLiveNotification.YYVolumeInfo> volumes = new LinkedHashMap<Long, YYLiveNotification.YYVolumeInfo>();
        // In string-uid mode speaker 21 has no string mapping, so no volume callback is made at
        // all.
        volumes.put(1L, volume(80, 1, 21L));
        send(5, new YYLiveNotification.AudioVolumeInfo(volumes));
        assertEquals(0, events.size());

        // Code 9 with UidInt2String maps 22 to bob; 21 stays unmapped and is left out of the next
        // report.
        send(9, new YYLiveNotification.UidInt2String(22, "bob"));
        volumes.put(2L, volume(40, 2, 22L));
        send(5, new YYLiveNotification.AudioVolumeInfo(volumes));
        assertEquals(Arrays.asList("volume 40 bob=40@2"), events);

        // the uid map also serves muting by string uid
        assertEquals(0, engine.muteRemoteAudioStream("bob", true));
        assertTrue(log.has("native: enableMute(true, bob)"));
        // Muting bob makes the string-uid call and also a call on a stream built from the mapped
        // integer 22.
        assertTrue(log.has("native: enableMute(true, YYLiveStream{speakerUid=22 streamName=})"));
        // carol has no mapping, so only the string-uid call is made and the stream line count
        // stays at one; a null uid returns -2.
        assertEquals(0, engine.muteRemoteAudioStream("carol", true));
        assertEquals(1, log.matching("YYLiveStream{speakerUid=").size());
        assertEquals(-2, engine.muteRemoteAudioStream(null, true));
    }

    @Test
    public void audioDataFallsBackToTheDecimalUid() {
        join("alice", false);
        send(9, new YYLiveNotification.UidInt2String(31, "dave"));
        // Arguments go as uid, duration, cpt, pts, data: (31, 20, 1, 2, 4 bytes) becomes data dave
        // 4 1 2 20; unmapped 32 comes through as the decimal text 32.
        send(14, new YYLiveNotification.AudioDataInfo(31, 20, 1, 2, new byte[4]));
        send(14, new YYLiveNotification.AudioDataInfo(32, 20, 3, 4, new byte[8]));
        assertEquals(Arrays.asList("data dave 4 1 2 20", "data 32 8 3 4 20"), events);
    }

    @Test
    public void appMessagesAndAuthResultsReachTheApp() {
        join("alice", false);
        // Sender 42 has no mapping and reaches the app as the text 42.
        send(17, new YYLiveNotification.UserAppMsgData(42, "hi".getBytes(StandardCharsets.UTF_8)));
        send(18, new YYLiveNotification.AppMsgDataFailedStatus(3));
        send(6, new YYLiveNotification.BizAuthResult(true, null, new YYLiveGroup(), 5));
        // Only the last SdkAuthResult field, 0, is expected in the sdk callback.
        send(7, new YYLiveNotification.SdkAuthResult(7, 42, 0));
        assertEquals(Arrays.asList("msg 42 hi", "msg failed 3", "biz true 5", "sdk 0"), events);
    }

    @Test
    public void httpsRequestAnswerReachesTheEngine() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The server answers /auth with 200 and token-ok; any other path gets the server's default
        // 404.
        server.createContext("/auth", exchange -> {
            byte[] body = "token-ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            join("alice", false);
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            // The answer arrives asynchronously, so it is awaited in the log; request id 9 comes
            // back as the first argument.
            send(23, new YYLiveNotification.InitiateHttpsRequest(url + "/auth", 9));
            assertTrue(log.waitFor("native: onHttpsResponse(9, 200, token-ok)"));
            send(23, new YYLiveNotification.InitiateHttpsRequest(url + "/none", 10));
            // The prefix ends after the status, so any body the 404 carries passes.
            assertTrue(log.waitFor("native: onHttpsResponse(10, 404, "));
        } finally {
            server.stop(0);
        }
    }
}
