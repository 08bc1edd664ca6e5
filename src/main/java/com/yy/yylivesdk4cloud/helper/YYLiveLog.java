/*
 * Keeps the sink settings in static fields. enableLog replaces them all under the class lock, and
 * write reads them under that same lock, so a line never mixes old and new settings. debug, info,
 * warn and error each pass their own level to write, and release logs at the info level.
 */
package com.yy.yylivesdk4cloud.helper;

import android.util.Log;

import com.yy.yylivesdk4cloud.IYYLogCallback;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The library's log. Every line goes to android.util.Log under its tag. While enabled, a line at
 * or above the filter level also goes to the log file, or, with no file and a callback, to the
 * callback. A message is formatted only when arguments are given.
 */
public class YYLiveLog {
    private static final int LEVEL_DEBUG = 0;
    private static final int LEVEL_INFO = 1;
    private static final int LEVEL_WARN = 2;
    private static final int LEVEL_ERROR = 3;
    /**
     * One letter per level, indexed by the level number: D for 0 through E for 3.
     */
    private static final String LEVEL_NAMES = "DIWE";

    private static boolean sEnabled = false;
    /**
     * These defaults let every level through the filter, but nothing goes past Logcat until
     * enableLog turns logging on.
     */
    private static int sLevel = LEVEL_DEBUG;
    private static String sPath = "";
    private static IYYLogCallback sCallback = null;
    private static final SimpleDateFormat sTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public static synchronized void enableLog(boolean enable, int level, String path, IYYLogCallback callback) {
        sEnabled = enable;
        sLevel = level;
        // A null path is stored as empty, which write treats as "no file".
        sPath = path == null ? "" : path;
        sCallback = callback;
    }

    public static void debug(String tag, String format, Object... args) {
        write(LEVEL_DEBUG, tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        write(LEVEL_INFO, tag, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        write(LEVEL_WARN, tag, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        write(LEVEL_ERROR, tag, format, args);
    }

    public static void release(String tag, String format, Object... args) {
        write(LEVEL_INFO, tag, format, args);
    }

    private static void write(int level, String tag, String format, Object[] args) {
        // With no arguments, a message containing % is printed as written. With arguments, the
        // format must match them, or String.format throws.
        String message = args.length == 0 ? format : String.format(format, args);
        // android.util.Log numbers DEBUG to ERROR as 3 to 6 in a row, so Log.DEBUG plus 0 to 3
        // picks the matching priority. This Logcat write happens outside the lock and whatever
        // enableLog set.
        Log.println(Log.DEBUG + level, tag, message);
        synchronized (YYLiveLog.class) {
            if (!sEnabled || level < sLevel) {
                return;
            }
            if (!sPath.isEmpty()) {
                // The file is opened in append mode and closed for every line. A write failure is
                // reported only to Logcat, and the line is not sent to the callback instead.
                try (FileWriter writer = new FileWriter(sPath, true)) {
                    writer.write(sTimeFormat.format(new Date()) + " " + LEVEL_NAMES.charAt(level) + "/" + tag + ": " + message + "\n");
                } catch (IOException e) {
                    Log.e("YYLiveLog", "cannot write " + sPath + ": " + e);
                }
            } else if (sCallback != null) {
                // The callback runs while the class lock is held, so other threads' log calls wait
                // until it returns.
                sCallback.onLog(level, tag, message);
            }
        }
    }
}
