/*
 * Creates the engine and joins a channel, then turns on audio and the equalizer, and shows a
 * player view linked to a stream, all in onCreate. Its lifecycle methods undo this in order:
 * onStop leaves the channel, and onDestroy later destroys the engine.
 */
package com.yy.yylivesdk4cloud.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.yy.yylivesdk4cloud.YYLivePlayerView;
import com.yy.yylivesdk4cloud.YYLiveRtcEngine;
import com.yy.yylivesdk4cloud.YYLiveRtcEventHandler;

/**
 * An app's use of the library: joins a channel, publishes audio with an equalizer and shows a
 * player view while in front, then leaves the channel and destroys the engine.
 */
public class ExampleActivity extends Activity {
    private static final String TAG = "example";
    private YYLiveRtcEngine mEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler only logs the join and leave events. The engine is kept in mEngine for the
        // later lifecycle calls.
        mEngine = YYLiveRtcEngine.create(this, "1001", 1, new YYLiveRtcEventHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
                Log.i(TAG, "onJoinChannelSuccess channel=" + channel + " uid=" + uid + " elapsed=" + elapsed);
            }

            @Override
            public void onLeaveChannel(RtcStats stats) {
                Log.i(TAG, "onLeaveChannel");
            }
        });
        // Each call's result is logged rather than checked, so a failing call does not stop the
        // rest of onCreate.
        Log.i(TAG, "joinChannel: " + mEngine.joinChannel(null, "demo_room", "", "10086", true));
        Log.i(TAG, "enableAudio: " + mEngine.enableAudio() + ", stream " + mEngine.getPublishStreamName());
        mEngine.setEnableEqualizer(true);
        // The equalizer is enabled before its gains are set. The array holds eleven gain values.
        Log.i(TAG, "setEqGains: " + mEngine.setEqGains(new int[]{3, 2, 1, 0, 0, 0, 0, 1, 2, 3, 4}));

        YYLivePlayerView playerView = new YYLivePlayerView(this);
        setContentView(playerView);
        Log.i(TAG, "prepareView: " + playerView.prepareView());
        // The number 10086 matches the "10086" passed as the fourth joinChannel argument.
        playerView.linkToStream(10086);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onCreate does not rejoin, so once stopped, an activity that comes back to the front
        // stays out of the channel.
        mEngine.leaveChannel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy is called on the class rather than on mEngine, and it runs after onStop has
        // already left the channel.
        YYLiveRtcEngine.destroy();
    }
}
