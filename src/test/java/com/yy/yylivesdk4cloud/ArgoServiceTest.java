/*
 * Checks the remote config path under Robolectric. Configs served from a file URL named by the
 * argo.url system property must reach the audio, log and transport native setters, and must be
 * replayed from the local cache when a later query fails. Profile parameters set on the service
 * must appear in the next query it logs. Every check reads lines collected by LogLines.
 */
package com.yy.yylivesdk4cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.yy.yylivesdk4cloud.video.serviceConfig.ArgoServiceImp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ArgoServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final LogLines log = new LogLines();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void listen() {
        YYLiveRtcEngine.setLogFilter(0);
        YYLiveRtcEngine.setLogCallback(log);
    }

    @After
    public void destroy() {
        // Cleared so a later test does not query the temporary file.
        System.clearProperty("argo.url");
        YYLiveRtcEngine.destroy();
        YYLiveRtcEngine.setLogCallback(null);
    }

    @Test
    public void servedConfigsReachTheManagersAndAreReplayedFromTheCache() throws Exception {
        File source = folder.newFile("argo.txt");
        // Only three of the four keys belong to a manager; other=x must cause no native call,
        // which the count of three Config( lines checks.
        Files.write(source.toPath(), "audio_config=a1\nlog_level=2\ntrans_config=t1\nother=x\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("argo.url", source.toURI().toString());
        YYLiveRtcEngine.create(context, "7", 3, new YYLiveRtcEventHandler() { });
        assertTrue(log.waitFor("native: setTransConfig(trans_config, t1)"));
        assertTrue(log.waitFor("native: setAudioConfig(audio_config, a1)"));
        assertTrue(log.waitFor("native: setLogConfig(log_level, 2)"));
        assertEquals(3, log.matching("Config(").size());
        YYLiveRtcEngine.destroy();

        // Without the property the query fails, so the second create must replay each cached value
        // again, giving two of each native line.
        System.clearProperty("argo.url");
        YYLiveRtcEngine.create(context, "7", 3, new YYLiveRtcEventHandler() { });
        assertTrue(log.waitFor("Argo query failed"));
        assertEquals(2, log.matching("native: setAudioConfig(audio_config, a1)").size());
        assertEquals(2, log.matching("native: setLogConfig(log_level, 2)").size());
        assertEquals(2, log.matching("native: setTransConfig(trans_config, t1)").size());
    }

    @Test
    public void profileParamsGoOutWithTheNextQuery() throws Exception {
        // This versionName is what must appear as app_ver in the query.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "2.5";
        ArgoServiceImp service = new ArgoServiceImp(context, new YYDeviceInfo(context), 7, 3);
        try {
            // The first query goes out on construction, before any profile param is set.
            assertTrue(log.waitFor("argo: sdk query"));
            assertFalse(log.has("uid=42"));
            service.setProfileParam("uid", "42");
            service.setProfileParam("channel_id", "room");
            service.queryConfigs();
            // Polls up to 100 times at 50 ms, about five seconds, for the second query line.
            for (int i = 0; i < 100 && log.matching("argo: sdk query").size() < 2; i++) {
                Thread.sleep(50);
            }
            String query = log.matching("argo: sdk query").get(1);
            assertTrue(query, query.contains("uid=42") && query.contains("channel_id=room") && query.contains("appid=7"));
            // The regex needs app_ver=2.5 followed by a comma or a closing brace, so 2.50 would
            // not match.
            assertTrue(query, query.matches(".*app_ver=2\\.5[,}].*"));
        } finally {
            service.fini();
        }
    }
}
