package com.yy.yylivesdk4cloud;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the library's log lines as "tag: message", as an app's log callback gets them.
 */
class LogLines implements IYYLogCallback {
    /**
     * Guarded by this object's lock, because onLog can arrive on other threads.
     */
    private final List<String> mLines = new ArrayList<String>();

    @Override
    public synchronized void onLog(int level, String tag, String message) {
        mLines.add(tag + ": " + message);
    }

    /**
     * Returns a new list, so callers can iterate it while more lines arrive.
     */
    synchronized List<String> matching(String part) {
        List<String> found = new ArrayList<String>();
        for (String line : mLines) {
            if (line.contains(part)) {
                found.add(line);
            }
        }
        return found;
    }

    boolean has(String part) {
        return !matching(part).isEmpty();
    }

    /** Waits up to five seconds for a line from another thread. */
    boolean waitFor(String part) throws InterruptedException {
        // 100 tries × 50 ms gives the five-second limit. Returns false if the line never shows up.
        for (int i = 0; i < 100 && !has(part); i++) {
            Thread.sleep(50);
        }
        return has(part);
    }
}
