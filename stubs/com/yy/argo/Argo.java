/*
 * Small working replacement for the remote-config client, which can't be had here. Its server is
 * a source of key=value lines at the URL named by the system property argo.url (a file: URL, or
 * http on this machine).
 */
package com.yy.argo;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Argo {
    public static final String URL_PROPERTY = "argo.url";

    public interface Logger {
        void log(int lv, String msg);
    }

    public interface ConfigsHandler {
        void onConfigs(Map<String, String> configs);

        void onFailure(int error, String message);

        void onCompletion(int requestID);
    }

    private static int sLogLevel = 0;
    private static Logger sLogger = null;
    private static final AtomicInteger sLastRequest = new AtomicInteger();

    private final String mName;
    private Map<String, String> mProfiles = new HashMap<String, String>();

    private Argo(String name) {
        mName = name;
    }

    public static synchronized void init(int logLevel, Logger logger) {
        sLogLevel = logLevel;
        sLogger = logger;
    }

    private static synchronized void log(int level, String msg) {
        if (sLogger != null && level >= sLogLevel) {
            sLogger.log(level, msg);
        }
    }

    public static Argo create(String name, Context context) {
        return new Argo(name);
    }

    public synchronized void setProfiles(Map<String, String> profiles) {
        mProfiles = new HashMap<String, String>(profiles);
    }

    /**
     * Reads the source off the calling thread: the pairs go to onConfigs, then onCompletion; with
     * no source or an unreadable one, onFailure.
     */
    public int queryConfigs(final ConfigsHandler handler) {
        final int requestId = sLastRequest.incrementAndGet();
        final Map<String, String> profiles;
        synchronized (this) {
            profiles = mProfiles;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = System.getProperty(URL_PROPERTY);
                log(1, mName + " query " + requestId + " profiles " + profiles);
                if (url == null || url.isEmpty()) {
                    handler.onFailure(-1, URL_PROPERTY + " is not set");
                    return;
                }
                Map<String, String> configs = new HashMap<String, String>();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8))) {
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        int split = line.indexOf('=');
                        if (split > 0) {
                            configs.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
                        }
                    }
                } catch (IOException e) {
                    log(3, mName + " query " + requestId + " failed: " + e);
                    handler.onFailure(-2, e.toString());
                    return;
                }
                handler.onConfigs(configs);
                handler.onCompletion(requestId);
            }
        }, "ArgoQuery").start();
        return requestId;
    }
}
