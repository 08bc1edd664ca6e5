/*
 * Fetches remote key/value configuration through an Argo client, hands each entry to the audio,
 * log and transport config managers, and saves it through a local cache. The constructor builds
 * the profile data, starts a dedicated HandlerThread and queues three messages: set profile, load
 * cached configs, then request remote configs. The looper runs them one at a time in that order.
 * Remote results come back through an Argo callback that re-posts them as a response message, so
 * they are applied on that same thread. mProfiles is touched by caller threads and the worker, so
 * every access is wrapped in synchronized(this).
 */
package com.yy.yylivesdk4cloud.video.serviceConfig;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.yy.argo.Argo;
import com.yy.yylivesdk4cloud.YYDeviceInfo;
import com.yy.yylivesdk4cloud.YYLiveAPI;
import com.yy.yylivesdk4cloud.audio.AudioConfigManager;
import com.yy.yylivesdk4cloud.helper.YYLiveLog;
import com.yy.yylivesdk4cloud.log.LogConfigManager;
import com.yy.yylivesdk4cloud.trans.TransConfigManager;

import java.util.HashMap;
import java.util.Map;

public class ArgoServiceImp implements IArgoServiceInterface{
    private static final String TAG = "cfg_ArgoServiceImp" ;
    /**
     * Tag for Argo log lines routed by the logger the constructor installs; the static block
     * shadows it with its own local tag.
     */
    private static final String argoTag = "argo";

    private String mAppId;
    private String mSceneId;
    private String mUid;
    private String mChannelID;
    private String mAppVersion;

    private Argo mArgo;
    private LocalCachedConfigs mLocalConfigs;
    /**
     * Profile sent to Argo on every request; written by setProfileParam on the caller's thread and
     * by the worker, hence the locking.
     */
    Map<String, String> mProfiles = new HashMap<>();
    private HandlerThread mProcessThread;
    private Handler mProcessHandler;

    private static final int MESSAGE_CONFIG_SAVE = 0x00;
    private static final int MESSAGE_CONFIG_REQUEST = 0x01;
    private static final int MESSAGE_CONFIG_RESPONSE = 0x02;
    private static final int MESSAGE_CONFIG_LOCAL = 0x03;
    private static final int MESSAGE_CONFIG_SET_PROFILE = 0x04;

    /**
     * Key names for mProfiles; setProfileParam matches the uid and channel keys ignoring case.
     */
    public static class ArgoProfileKey {

        public static final String ARGO_PROFILE_KEY_SDK_VER = "sdk_version";
        public static final String ARGO_PROFILE_KEY_UID = "uid";
        public static final String ARGO_PROFILE_KEY_APP_VER = "app_ver";
        public static final String ARGO_PROFILE_KEY_APPID = "appid";
        public static final String ARGO_PROFILE_KEY_OS = "os";
        public static final String ARGO_PROFILE_KEY_MODEL = "model";
        public static final String ARGO_PROFILE_KEY_OS_VERSION = "osversion";
        public static final String ARGO_PROFILE_KEY_CHANNEL_ID = "channel_id";
        public static final String ARGO_PROFILE_KEY_SCENE_ID = "scene_id";

    }

    // route Argo SDK logs into YYLiveLog
    static {
        String argoTag = "ArgoSDK";
        Argo.init(0, new Argo.Logger() {
            @Override
            public void log(int lv, String msg) {
                // Argo levels 0 to 3 map to debug, info, warn and error; any other level is logged
                // as debug.
                switch (lv){
                    case 0:
                        YYLiveLog.debug(argoTag, msg);
                        break;
                    case 1:
                        YYLiveLog.info(argoTag, msg);
                        break;
                    case 2:
                        YYLiveLog.warn(argoTag, msg);
                        break;
                    case 3:
                        YYLiveLog.error(argoTag, msg);
                        break;
                    default:
                        YYLiveLog.debug(argoTag, msg);
                        break;
                }
            }
        });
    }

    public ArgoServiceImp(Context context, YYDeviceInfo deviceInfo, long appId, long sceneId) {
        mAppId = Long.toString(appId);
        mSceneId = Long.toString(sceneId);
        // Installs the logger again for each new instance, this time tagging lines with "argo"
        // instead of the static block's tag.
        Argo.init(0, new Argo.Logger() {
            @Override
            public void log(int lv, String msg) {
                switch (lv) {
                    case 0:
                        YYLiveLog.debug(argoTag, msg);
                        break;
                    case 1:
                        YYLiveLog.info(argoTag, msg);
                        break;
                    case 2:
                        YYLiveLog.warn(argoTag, msg);
                        break;
                    case 3:
                        YYLiveLog.error(argoTag, msg);
                        break;
                    default:
                        YYLiveLog.debug(argoTag, msg);
                        break;
                }
            }
        });
        mArgo = Argo.create("sdk", context);

        // Takes the second dash-separated part of appInfo, e.g. "demo-2.1.0" gives "2.1.0" and
        // "demo-2.1-beta" gives "2.1". Text with no dash throws ArrayIndexOutOfBoundsException.
        mAppVersion = deviceInfo.appInfo.split("-")[1];

        mProcessThread = new HandlerThread("ArgoServiceThread");
        mProcessThread.start();

        // Runs on the worker looper; codes without a case are ignored.
        mProcessHandler = new Handler(mProcessThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE_CONFIG_REQUEST:
                        handleConfigRequest();
                        break;
                    case MESSAGE_CONFIG_RESPONSE:
                        handleConfigResponse((Map<String,String>)msg.obj);
                        break;
                    case MESSAGE_CONFIG_LOCAL:
                        handleQueryLocalCachedConfigs((Context)msg.obj);
                        break;
                    case MESSAGE_CONFIG_SET_PROFILE:
                        handleArgoSetProfile();
                        break;
                }
            }
        };


        // Order matters: the profile is filled before the first request uses it. The local cache
        // is created before any response can call setConfigString on mLocalConfigs.
        mProcessHandler.sendMessage(Message.obtain(mProcessHandler, MESSAGE_CONFIG_SET_PROFILE));
        mProcessHandler.sendMessage(Message.obtain(mProcessHandler, MESSAGE_CONFIG_LOCAL, context));
        mProcessHandler.sendMessage(Message.obtain(mProcessHandler, MESSAGE_CONFIG_REQUEST));
    }

    /**
     * quit drops queued messages, and the null handler makes late onConfigs callbacks return
     * early. queryConfigs must not be called afterwards because it dereferences mProcessHandler.
     */
    public void fini() {
        if (mProcessThread != null) {
            mProcessThread.quit();
        }
        mProcessThread = null;
        mProcessHandler = null;
    }

    /**
     * Runs once on the worker at start-up. The map is never cleared, so keys set earlier by
     * setProfileParam remain, but fixed keys such as appid or os overwrite same-named entries.
     */
    private void handleArgoSetProfile() {
        synchronized (this) {

            // required
            mProfiles.put(ArgoProfileKey.ARGO_PROFILE_KEY_SDK_VER, Integer.toString(YYLiveAPI.sharedInstance().getVersionInt()));
            // uid and channel_id appear only if setProfileParam has already supplied non-empty
            // values.
            if (mUid != null && !mUid.isEmpty()) {
                mProfiles.put(ArgoProfileKey.ARGO_PROFILE_KEY_UID, mUid);
            }
            mProfiles.put(ArgoProfileKey.ARGO_PROFILE_KEY_APP_VER, mAppVersion);
            mProfiles.put(ArgoProfileKey.ARGO_PROFILE_KEY_APPID, mAppId);
            mProfiles.put(ArgoProfileKey.ARGO_PROFILE_KEY_OS, "Android");
            mProfiles.put(ArgoProfileKey.ARGO_PROFILE_KEY_MODEL, Build.MODEL); //such as "huawei H60-L01"
            mProfiles.put(ArgoProfileKey.ARGO_PROFILE_KEY_OS_VERSION, Build.VERSION.RELEASE);//such as "5.1.1"

            // optional
            if (mChannelID != null && !mChannelID.isEmpty()) {
                mProfiles.put(ArgoProfileKey.ARGO_PROFILE_KEY_CHANNEL_ID, mChannelID);
            }
            mProfiles.put(ArgoProfileKey.ARGO_PROFILE_KEY_SCENE_ID, mSceneId);

            // Overrides the numeric SDK version with the SDK version string when one is available.
            if (YYLiveAPI.sharedInstance().getVersion() != null) {
                mProfiles.put(ArgoProfileKey.ARGO_PROFILE_KEY_SDK_VER, YYLiveAPI.sharedInstance().getVersion());
            }

            mArgo.setProfiles(mProfiles);
        }
    }

    /**
     * Creates the cache and replays, for each manager, only the keys that manager declares in
     * ARGO_CONFIG_KEYS. This applies saved values before any remote reply arrives.
     */
    private void handleQueryLocalCachedConfigs(Context context) {

        mLocalConfigs = new LocalCachedConfigs(context);

        for (String key : AudioConfigManager.ARGO_CONFIG_KEYS) {
            AudioConfigManager.instance().onConfig(key, mLocalConfigs.getConfigString(key));
        }

        for (String key : LogConfigManager.ARGO_CONFIG_KEYS) {
            LogConfigManager.instance().onConfig(key, mLocalConfigs.getConfigString(key));
        }

        for (String key : TransConfigManager.ARGO_CONFIG_KEYS) {
            TransConfigManager.instance().onConfig(key, mLocalConfigs.getConfigString(key));
        }
    }

    /**
     * Pushes the profile under the lock so later setProfileParam changes are included. The query
     * itself runs outside the lock.
     */
    private void handleConfigRequest() {
        synchronized (this) {
            mArgo.setProfiles(mProfiles);
        }
        mArgo.queryConfigs(new Argo.ConfigsHandler() {
            @Override
            public void onConfigs(Map<String, String> configs) {
                // Results arriving after fini, or empty results, are dropped. Otherwise they are
                // moved back onto the worker thread instead of being applied on the callback's
                // thread.
                if (mProcessHandler == null || configs.isEmpty()) {
                    return ;
                }

                // Logs the length of the map's string form, not the number of entries.
                YYLiveLog.info(TAG, "receive argo config " + configs.toString().length());

                Message message = Message.obtain();
                message.what = MESSAGE_CONFIG_RESPONSE;
                message.obj = configs;
                mProcessHandler.sendMessage(message);
            }

            @Override
            public void onFailure(int error, String message) {
                YYLiveLog.warn(TAG, "Argo query failed: " + message);
            }

            @Override
            public void onCompletion(int requestID) {
                YYLiveLog.info(TAG, "Did end querying");
            }
        });

        YYLiveLog.info(TAG, "begin queryConfigs");
    }

    /**
     * Runs on the worker. Every key goes to all three managers whether or not they declared it,
     * and each value is then saved through mLocalConfigs so the cached copy tracks the latest
     * reply.
     */
    private void handleConfigResponse(Map<String,String> configs) {
        for (String key : configs.keySet()) {
            String value = configs.get(key);

            // update to the config managers
            AudioConfigManager.instance().onConfig(key, value);
            LogConfigManager.instance().onConfig(key, value);
            TransConfigManager.instance().onConfig(key, value);
            // persist the config locally
            mLocalConfigs.setConfigString(key, value);
        }
    }

    /**
     * Profile changes made since the last request are sent when this message is handled.
     */
    public void queryConfigs() {
        YYLiveLog.info(TAG, " queryConfigs begin");
        mProcessHandler.sendMessage(Message.obtain(mProcessHandler, MESSAGE_CONFIG_REQUEST));
    }

    /**
     * Null or empty keys and values are ignored. The map keeps the caller's spelling, so
     * setProfileParam("UID", "42") stores "UID" and sets mUid. A later handleArgoSetProfile run
     * would then also add "uid". Changes reach Argo only on the next request.
     */
    public void setProfileParam(String key, String value) {
        if (value == null || key == null || key.isEmpty() || value.isEmpty()) {
            return ;
        }

        if(key.equalsIgnoreCase(ArgoProfileKey.ARGO_PROFILE_KEY_UID)){
            mUid = value;
        }

        if(key.equalsIgnoreCase(ArgoProfileKey.ARGO_PROFILE_KEY_CHANNEL_ID)){
            mChannelID = value;
        }

        synchronized (this) {
            mProfiles.put(key, value);
            YYLiveLog.info(TAG, "setProfileParam " + mProfiles);
        }
    }

}
