/*
 * Checks the engine's two log sinks. A log file set after setLogFilter gets only the lines the
 * filter lets through. An app callback receives lines, native-call lines included, until it is set
 * to null. Each test starts from a fresh engine, and teardown destroys it and clears the callback.
 */
package com.yy.yylivesdk4cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
public class LogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private YYLiveRtcEngine engine;

    @Before
    public void create() {
        engine = YYLiveRtcEngine.create(RuntimeEnvironment.getApplication(), "7", 0, new YYLiveRtcEventHandler() { });
    }

    @After
    public void destroy() {
        YYLiveRtcEngine.destroy();
        YYLiveRtcEngine.setLogCallback(null);
    }

    private static String read(File file) throws Exception {
        // A missing file reads as empty text, so the negative checks hold before anything is
        // written.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void fileGetsTheLinesAtOrAboveTheFilter() throws Exception {
        File file = new File(folder.getRoot(), "sdk.log");
        // Filter 3 keeps the E line for the bad channel name but drops the joinChannel trace line.
        YYLiveRtcEngine.setLogFilter(3);
        YYLiveRtcEngine.setLogFile(file.getPath());
        engine.joinChannel(null, "bad name", "", "5", true);
        String text = read(file);
        assertTrue(text.contains("E/yrtc: found invalid char in channelname!"));
        assertFalse(text.contains("joinChannel: channelName=bad name"));

        YYLiveRtcEngine.setLogFilter(1);
        YYLiveRtcEngine.setLogFile(file.getPath());
        engine.setArea(2);
        assertTrue(read(file).contains("I/yrtc: setArea: area=2"));

        // An empty path stops file output, so setArea(1) adds no line to the file.
        YYLiveRtcEngine.setLogFile("");
        engine.setArea(1);
        assertFalse(read(file).contains("setArea: area=1"));
    }

    @Test
    public void callbackGetsTheLinesUntilItIsCleared() {
        LogLines log = new LogLines();
        YYLiveRtcEngine.setLogFilter(0);
        YYLiveRtcEngine.setLogCallback(log);
        // a plain message is not formatted, so its '%' stays
        engine.startAudioSaver("100%.wav", 0, 0);
        assertTrue(log.has("yrtc: startAudioSaver: fileName=100%.wav,saverMode=0, fileMode=0"));
        assertTrue(log.has("native: startAudioSaver(100%.wav, 0, 0)"));

        YYLiveRtcEngine.setLogCallback(null);
        // With the callback cleared, nothing new reaches log, and no earlier line mentions
        // setArea.
        engine.setArea(1);
        assertEquals(0, log.matching("setArea").size());
    }
}
