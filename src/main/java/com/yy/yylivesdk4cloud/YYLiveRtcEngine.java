/*
 * Wraps the YYLiveAPI singleton as a channel-style voice engine with one process-wide instance.
 * create or createWithLoop builds that instance, and destroy tears it down. Between those calls,
 * joinChannel subscribes to the channel's audio group, enableAudio publishes the local stream, and
 * leaveChannel undoes both. Native notifications arrive as Android Messages on a
 * NotificationHandler registered by joinChannel, which turns them into YYLiveRtcEventHandler
 * callbacks, forwards HTTPS requests and fills an int-to-string uid map. String-uid sessions use
 * that map to convert between caller uids and the int ids in notifications and streams. Other
 * methods range-check where defined and pass audio, effect and logging settings through;
 * resetRtcEngine, run by destroy, restores the fields to their starting values.
 */
package com.yy.yylivesdk4cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.yylivesdk4cloud.audio.IAudioFrameObserver;
import com.yy.yylivesdk4cloud.helper.YYLiveHttpsRequestHandler;
import com.yy.yylivesdk4cloud.helper.YYLiveLog;
import com.yy.yylivesdk4cloud.helper.YYLiveNative;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YYLiveRtcEngine {
	private static final String TAG = "RtcEngine";
	/**
	 * Set by createRtcEngine and cleared by destroy; while it is true, later create calls skip
	 * initialization and ignore their appId, sceneId and listener arguments.
	 */
	private static boolean mIsInited = false;

    /**
     * Dispatches on msg.what, and each case casts msg.obj to the notification type paired with
     * that code, so a code and payload that disagree would throw ClassCastException. It reaches
     * the engine through a weak reference, and the listener and HTTPS handler through the outer
     * class's static fields.
     */
    private static class NotificationHandler extends Handler {
        private final WeakReference<YYLiveRtcEngine> mRtcEngine;
        
        /**
         * The no-argument Handler constructor binds to the calling thread's Looper, so create must
         * run on a thread that has one, such as the main thread, and callbacks then run there.
         */
        public NotificationHandler(YYLiveRtcEngine rtc) {
            mRtcEngine = new WeakReference<YYLiveRtcEngine>(rtc);
        }
        
        /**
         * Binds to the given Looper, so every notification callback runs on that Looper's thread
         * rather than on the thread that called createWithLoop.
         */
        public NotificationHandler(YYLiveRtcEngine rtc, Looper loop){
        	super(loop);
            mRtcEngine = new WeakReference<YYLiveRtcEngine>(rtc);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Publish status is only logged; no listener callback is made for it.
            case 0: {
                YYLiveNotification.PublishStatusInfo statusInfo = (YYLiveNotification.PublishStatusInfo)msg.obj;
                YYLiveLog.release(TAG, String.format("YYLiveNotification.PublishStatusInfo stream=%s status=%d", statusInfo.getStreamName(), 
                		statusInfo.getStatus()));
                break;
            }
            case 1: {
                YYLiveNotification.PublishRunTimeInfo timeInfo = (YYLiveNotification.PublishRunTimeInfo) msg.obj;
                break;
            }
            case 2: {
               YYLiveNotification.PlayStatusInfo statusInfo = (YYLiveNotification.PlayStatusInfo)msg.obj;
               YYLiveLog.release(TAG, String.format("YYLiveNotification.PlayStatusInfo stream=%s status=%d", statusInfo.getStream().streamName,
            		   statusInfo.getStatus()));
               // Play status 0 is reported as a successful join and status 2 as leaving, using the
               // channel name and string uid saved by joinChannel; any other status is ignored.
               switch (statusInfo.getStatus()) {
               case 0:
                   if (mRtcEventHandler!=null) {
                       mRtcEventHandler.onJoinChannelSuccess(mRtcEngine.get().getChannelName(), mRtcEngine.get().getMyUid(), 0);
                   }
                   break;
               case 2:
                   if (mRtcEventHandler!=null) {
                       mRtcEventHandler.onLeaveChannel(new YYLiveRtcEventHandler.RtcStats());
                   }
                   break;
               default:
                   break;
               }
                break;
            }
            case 4: {
            	YYLiveNotification.YYAudioCaptureVolume volInfo = (YYLiveNotification.YYAudioCaptureVolume)msg.obj;
                if (mRtcEventHandler != null) {
                    // The capture timestamp is narrowed to int for the callback; volume and mic
                    // volume pass through unchanged.
                    mRtcEventHandler.onCaptureVolumeIndication(volInfo.mVolume, (int) volInfo.mCpt,volInfo.mMicVolume);
                }
                break;
            }
            case 5: {
            	YYLiveNotification.AudioVolumeInfo audioInfo = (YYLiveNotification.AudioVolumeInfo)msg.obj;
                // Flattens the per-entry volume map into one array with an entry per speaker, and
                // tracks the loudest volume as it goes. For example, entries at volume 30 with one
                // speaker and 70 with one speaker give a two-element array and maxVolume 70.
                if (audioInfo.getVolumeInfos() != null) {
                    int maxVolume = 0;
                    int numUsers = 0;
                    ArrayList<YYLiveRtcEventHandler.AudioVolumeInfo> volList = new ArrayList<YYLiveRtcEventHandler.AudioVolumeInfo>();
                    for (Map.Entry<Long, YYLiveNotification.YYVolumeInfo> entry : audioInfo.getVolumeInfos().entrySet()) {
                        // Entries without speakers add nothing to the report, not even to
                        // maxVolume.
                        if (entry.getValue().mActualSpeakerUidList == null || entry.getValue().mActualSpeakerUidList.isEmpty()) {
                            continue;
                        }
                        for (Long uid : entry.getValue().mActualSpeakerUidList) {
                            YYLiveRtcEventHandler.AudioVolumeInfo volInfo = new YYLiveRtcEventHandler.AudioVolumeInfo();
                            // In 32-bit mode the numeric uid is sent as its decimal text.
                            // Otherwise it is looked up in the map, and a speaker whose int id has
                            // not yet been mapped by a code-9 notification is dropped.
                            if(mRtcEngine.get().mIs32bitUid){
                            	volInfo.uid = Long.toString(uid);
                            }else{
                                volInfo.uid = mRtcEngine.get().getStringUid(uid.intValue());
                                if(volInfo.uid ==null || volInfo.uid.isEmpty()){
                                	continue;
                                }
                            }
                            volInfo.volume = entry.getValue().mVolume;
                            volInfo.pts = (int) entry.getValue().mPts;
                            // maxVolume starts at 0, so a report in which every speaker is silent
                            // gives 0.
                            if (maxVolume < volInfo.volume) {
                                maxVolume = volInfo.volume;

                            }
                            numUsers += 1;
                            volList.add(volInfo);

                            // Logs every speaker of reports 0, 200, 400 and so on. numUsers is the
                            // running 1-based position of the speaker, not the final count.
                            if(s_playVolumeNotifyCount % 200 == 0){
		                         YYLiveLog.release(TAG, String.format("YYLiveNotification.AudioPlayVolume, [%d] uid %s, volume %d", 
		                        		 numUsers,
		                        		 volInfo.uid, 
		                        		 volInfo.volume));
	                        }
                        }
                    }
                    // No callback is made when every speaker was skipped, so listeners never
                    // receive an empty array.
                    int size = volList.size();
                    if (size > 0) {
                    	YYLiveRtcEventHandler.AudioVolumeInfo [] volumeList = new YYLiveRtcEventHandler.AudioVolumeInfo[size];
                        for (int i = 0; i < size; i++) {
                            volumeList[i] = volList.get(i);
                        }
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onAudioVolumeIndication(volumeList, maxVolume);
                            // The counter advances only after a delivered report, so with no
                            // listener the log check above keeps seeing the same value.
                            s_playVolumeNotifyCount ++;
                        }
                    }
                }
                break;
            }
            case 6: {
            	YYLiveNotification.BizAuthResult bizAuthInfo = (YYLiveNotification.BizAuthResult)msg.obj;
                // Either the stream or the group may be absent, so each is replaced by the text
                // "null" before formatting.
                YYLiveLog.release(TAG, String.format("YYLiveNotification.BizAuthResult stream=%s group=%s result=%d", 
                		bizAuthInfo.getAuthStream()!=null ? bizAuthInfo.getAuthStream().streamName:"null", 
                		bizAuthInfo.getAuthGroup()!=null ? bizAuthInfo.getAuthGroup().groupName:"null", 
                		bizAuthInfo.getBizAuthResult()));
                if (mRtcEventHandler != null) {
                    mRtcEventHandler.onBizAuthResult(bizAuthInfo.isPublishAuth(), bizAuthInfo.getBizAuthResult());
                }
                break;
            }
            case 7: {
                YYLiveNotification.SdkAuthResult sdkAuthInfo = (YYLiveNotification.SdkAuthResult)msg.obj;
                YYLiveLog.release(TAG, String.format("YYLiveNotification.SdkAuthResult appId=%d uid=%d result=%d", 
                		sdkAuthInfo.getAppId(), sdkAuthInfo.getUid(), sdkAuthInfo.getSdkAuthResult()));
                if (mRtcEventHandler != null)
                    mRtcEventHandler.onSdkAuthResult(sdkAuthInfo.getSdkAuthResult());
                break;
            }
            case 9:{
                YYLiveNotification.UidInt2String uidInt2String = (YYLiveNotification.UidInt2String)msg.obj;
                // Records the pair that the volume and play-data cases, muteRemoteAudioStream and
                // setRemoteAudioStreamsVolume use to translate ids. addUid2String first drops any
                // older int mapped to the same string.
                mRtcEngine.get().addUid2String(uidInt2String.getUidInt(), uidInt2String.getUidString());
                YYLiveLog.release(TAG, String.format("YYLiveNotification.UidInt2String uid=%d str=%s", 
                		uidInt2String.getUidInt(),
                		uidInt2String.getUidString()));
                break;
            }
            case 14:{
                YYLiveNotification.AudioDataInfo  audioDataInfo = (YYLiveNotification.AudioDataInfo)msg.obj;
                long longUid =  audioDataInfo.getUid();
                String strUid = "";

                // Unlike the volume case, an unmapped int uid is not dropped here. It falls back
                // to its decimal text, for example 42 becomes "42".
                if(mRtcEngine.get().mIs32bitUid) {
                    strUid = Long.toString(longUid);
                }else{
                    strUid = mRtcEngine.get().getStringUid((int) longUid);
                    if(strUid ==null || strUid.isEmpty()){
                         strUid = Long.toString(longUid);
                         if(strUid ==null || strUid.isEmpty()){
                             break;
                         }

                    }
                }

                int duration = audioDataInfo.getDuration();
                int cpt = audioDataInfo.getCpt();
                int pts = audioDataInfo.getPts();
                byte[] wavBuf = audioDataInfo.getData();
                // The length is used only for logging; a null buffer is still passed on to the
                // listener as null.
                int wavBufLen = 0;
                if(null != wavBuf){
                    wavBufLen = wavBuf.length;
                }
                
                // Logs play-data notifications 0, 500, 1000 and so on. Here the counter advances
                // whether or not a listener is set.
                if(s_playDataNotifyCount % 500 == 0){ 
                    YYLiveLog.release(TAG, String.format("YYLiveNotification.AudioPlayData,cpt:%d,pts:%d, len:%d", 
                    		cpt, pts, wavBufLen));
                }

                s_playDataNotifyCount ++ ;

                if (mRtcEventHandler != null) {
                    mRtcEventHandler.onAudioPlayData(wavBuf, cpt, pts, strUid, duration);
                }
                break;
            }
            case 15:{
                YYLiveNotification.AudioPlaySpectrumData spectrumData = (YYLiveNotification.AudioPlaySpectrumData)msg.obj;
                if (mRtcEventHandler != null) {
                    mRtcEventHandler.onAudioPlaySpectrumData(spectrumData.getData());
                }
                break;
            }
            case 16:{
            	YYLiveNotification.AudioCapturePcmData capData = (YYLiveNotification.AudioCapturePcmData)msg.obj;
                if (mRtcEventHandler != null) {
                    mRtcEventHandler.onAudioCapturePcmData(capData.getData(), capData.getDataSize(), capData.getSampleRate(), capData.getChannel());
                }
                break;
            }
              case 17:{
                YYLiveNotification.UserAppMsgData  userAppMsgData = (YYLiveNotification.UserAppMsgData)msg.obj;
                long longUid =  userAppMsgData.getUid();
                // The sender uid is always reported as decimal text, in both 32-bit and string-uid
                // modes, without consulting the map.
                String strUid = Long.toString(longUid);
                if (mRtcEventHandler != null) {
                    mRtcEventHandler.onRecvUserAppMsgData(userAppMsgData.getData(), strUid);
                }
                break;
            }
            case 18:{
            	YYLiveNotification.AppMsgDataFailedStatus  appMsgDataFailedStatus
            		= (YYLiveNotification.AppMsgDataFailedStatus)msg.obj;
                YYLiveLog.info(TAG, String.format("YYLiveNotification.AppMsgDataFailedStatus status=%d", 
                		appMsgDataFailedStatus.getFailedStatus()));
                if (mRtcEventHandler != null) {
                    mRtcEventHandler.onSendAppMsgDataFailedStatus(appMsgDataFailedStatus.getFailedStatus());
                }
                break;
            }
              case 19:{
                YYLiveNotification.AudioRenderPcmData  renderPcmData = (YYLiveNotification.AudioRenderPcmData)msg.obj;
                if (mRtcEventHandler != null) {
                    mRtcEventHandler.onAudioRenderPcmData(renderPcmData.getData(), renderPcmData.getDataSize(), renderPcmData.getDuration(), renderPcmData.getSampleRate(), renderPcmData.getChannel());
                }
                break;
            }
            case 23: {
                // Passes the URL and integer target to the HTTPS handler. That handler exists only
                // between createRtcEngine and destroy, so the request is dropped outside that
                // window.
                YYLiveNotification.InitiateHttpsRequest httpsRequest = (YYLiveNotification.InitiateHttpsRequest)msg.obj;
                String requestUrl = httpsRequest.getReqUrl();
                int handler = httpsRequest.getTarget();
                YYLiveLog.info(TAG, String.format("YYLiveNotification.InitiateHttpsRequest reqUrl=%s target=%d",
                        requestUrl, handler));
                if(mHttpsRequestHandler != null){
                    mHttpsRequestHandler.send(requestUrl, handler);
                }
                break;
            }
            default:
            	break;
            }
        }
    }
    
    /**
     * All fields default to 0. setReverbExParameter accepts an object only when each field is
     * inside its range: for example room size 0 to 100, pre-delay 0 to 200, and wet and dry gain
     * -20 to 10.
     */
    static public final class ReverbExParameter{
	    public float mRoomSize = 0;
	    public float mPreDelay = 0;
	    public float mReverberance = 0;
	    public float mHfDamping = 0;
	    public float mToneLow = 0;
	    public float mToneHigh = 0;
	    public float mWetGain = 0;
	    public float mDryGain = 0;
	    public float mStereoWidth = 0;
    }

    /**
     * setCompressorParam checks only the threshold (-10 to 0) and requires release and attack
     * times above 0. A freshly built object, all zeros, is therefore rejected.
     */
    static public final class CompressorParam{
	    public int mThreshold = 0;
	    public int mMakeupGain = 0;
	    public int mRatio = 0;
	    public int mKnee = 0;
	    public int mReleaseTime = 0;
	    public int mAttackTime = 0;
    }

    /**
     * setLimiterParam applies no range checks to these values; only a null object is refused.
     */
    static public final class LimterParam{
	    public float fCeiling = 0;
	    public float fThreshold = 0;
	    public float fPreGain = 0;
	    public float fRelease = 0;
	    public float fAttack = 0;
	    public float fLookahead = 0;
	    public float fLookaheadRatio = 0;
	    public float fRMS = 0;
	    public float fStLink = 0;
    }
    
    /**
     * Parsed from the appId string at creation and copied into mChannelAppId by joinChannel, where
     * it becomes the appId of the subscribed group.
     */
    private static int sMyAppId = 0;
    private static long sMySceneId = 0;
    /**
     * Static so the nested NotificationHandler can reach it; it stays null before create and after
     * destroy, and each dispatch checks it first.
     */
    private static YYLiveRtcEventHandler mRtcEventHandler = null;
    private static YYLiveHttpsRequestHandler mHttpsRequestHandler = null;
    /**
     * Numeric own uid, which joinChannel parses only in 32-bit mode. enableAudio also embeds it in
     * the published stream name.
     */
    private long mMyUid = 0;
    /**
     * Maps int uids found in notifications to the string uids callers use. Entries are written on
     * the handler thread and read on caller threads, and the accessors lock on this.
     */
    private Map<Integer, String> mUidToStringMap = new HashMap<Integer, String>();
    /**
     * Chooses between numeric uids used as-is and string uids translated through mUidToStringMap;
     * set by joinChannel.
     */
    private boolean mIs32bitUid = false;
    private String mMyStrUid = "";
    private static String mLogPath = "";
    private static int mLogLevel = 0;
    private static IYYLogCallback mYyLogCallback = null;

    /**
     * True from a successful joinChannel until tryStopSubscribe. It blocks a second join and is
     * required by enableAudio and setRemoteAudioStreamsVolume.
     */
    private boolean mBGroupSubscribe = false;
    /**
     * True while a local audio stream is published; enableAudio refuses to start a second one.
     */
    private boolean mBAudioPublish = false;
    /**
     * Name of the published stream, kept so getPublishStreamName can return it. It is empty while
     * nothing is published.
     */
    private String mStringName = "";
    private int mChannelAppId = 0;
    private String mChannelName = "";
    /**
     * This and the three audio settings below are only stored. enableAudio copies them into the
     * publish config, so they must be set before publishing starts.
     */
    private int mChannelProfile = 0;
    private int mAudioProfile = 0;
    private int mCommutMode = 0;
    private int mScenarioMode = 0;
    private boolean mBEnablePlayDataIndication = false;
	/**
	 * Static throttle counters for the volume and play-data logs, cleared by resetRtcEngine.
	 */
	private static int s_playVolumeNotifyCount = 0;
	private static int s_playDataNotifyCount = 0;
    /**
     * Built once per create/destroy cycle by the first create or createWithLoop, then registered
     * with the API by joinChannel.
     */
    private static NotificationHandler mHandler = null;

    /**
     * One gain per band, 11 bands, holding the last set accepted by setEqGains.
     */
    private int mEqGains[] = new int[11];
    private boolean mBEnableEqualizer = false;
    private boolean mBEnableCompressor = false;
    private boolean mBEnableLimiter = false;
    private boolean mBEnableReverbEx = false;
    private ReverbExParameter mReverbExGains = new ReverbExParameter();
    private CompressorParam mCompressorGains = new CompressorParam();
    private LimterParam mLimiterGains = new LimterParam();
    /**
     * Tracks the file players handed out, so resetRtcEngine can destroy any left when the engine
     * is destroyed.
     */
    private Set<YYLiveAudioFilePlayer> mAudioFilePlayerSet = new TreeSet<YYLiveAudioFilePlayer>();
    public String getChannelName(){
    	return mChannelName;
    }

   public String getMyUid(){
	   return mMyStrUid;
   }

    private YYLiveRtcEngine(){
    }

    private static class SingletonHolder {
        private static final YYLiveRtcEngine INSTANCE = new YYLiveRtcEngine();
    }

  /**
   * Initializes the API only on the first call after destroy. Every call, including later ones,
   * returns the same singleton.
   */
  private static synchronized YYLiveRtcEngine createRtcEngine(Context context, String appId,long sceneId, YYLiveRtcEventHandler handler) {
        if (!mIsInited) {
            mRtcEventHandler = handler;
    		mHttpsRequestHandler = new YYLiveHttpsRequestHandler();
            // Integer.parseInt throws NumberFormatException for a non-numeric appId. This happens
            // after the listener and HTTPS fields are set but before mIsInited, so a later call
            // retries initialization.
            sMyAppId = Integer.parseInt(appId);
            sMySceneId = sceneId;
            YYLiveAPI.sharedInstance().initWithAppId(sMyAppId,sMySceneId,context);
            mIsInited = true;
        }
        // The holder class creates the instance on first access, and class initialization makes
        // that creation happen once across threads.
        return SingletonHolder.INSTANCE;
    }

    public static synchronized YYLiveRtcEngine create(Context context, String appId, long sceneId, YYLiveRtcEventHandler handler) {
		YYLiveRtcEngine rtcEngine = createRtcEngine(context,appId,sceneId,handler);
		
		// Only the first create after destroy builds the handler, so a later create or
		// createWithLoop keeps the earlier Looper.
		if(mHandler == null){
	  		mHandler = new NotificationHandler(rtcEngine);
		}
		
        return rtcEngine;
    }
    
    public static synchronized YYLiveRtcEngine createWithLoop(Context context, String appId, long sceneId, YYLiveRtcEventHandler handler, Looper loop) {
		YYLiveRtcEngine rtcEngine = createRtcEngine(context,appId,sceneId,handler);
		
		if(mHandler == null){
	  		mHandler = new NotificationHandler(rtcEngine, loop);
		}
		
        return rtcEngine;
    }
    
    /**
     * deInit runs before the fields are cleared. The singleton object itself survives and is
     * reused by the next create.
     */
    public static synchronized void destroy() {
        if (mIsInited) {
        	YYLiveAPI.sharedInstance().deInit();
            mIsInited = false;
            SingletonHolder.INSTANCE.resetRtcEngine();
        }
    }

    public static String getSdkVersion() {
    	return YYLiveAPI.sharedInstance().getVersion();
    }

    /**
     * Uses the level from the most recent setLogFilter and passes no callback. A null or empty
     * path turns logging off.
     */
    public static int setLogFile(String filePath){
        mLogPath = filePath;
        if(filePath == null || filePath.isEmpty()){
            YYLiveAPI.enableLog(false, mLogLevel, mLogPath, null);
        } else {
            YYLiveAPI.enableLog(true, mLogLevel, mLogPath, null);
        }
        return 0;
    }

	/**
	 * Passes an empty path together with the callback; a null callback turns logging off.
	 */
	public static int setLogCallback(IYYLogCallback callback){
		mYyLogCallback = callback;

        if(mYyLogCallback != null){
            YYLiveAPI.enableLog(true, mLogLevel, "", mYyLogCallback);
        } else {
            YYLiveAPI.enableLog(false, mLogLevel, "", mYyLogCallback);
        }

		return 0;
	}

    /**
     * Only stores the level. It takes effect at the next setLogFile or setLogCallback call.
     */
    public static int setLogFilter(int filter){
        mLogLevel = filter;
        return 0;
    }
	/**
	 * Updates the static copy as well, so the value survives until destroy resets it to 0.
	 */
	public void setSceneId(long sceneId) {
        sMySceneId = sceneId;
        YYLiveAPI.sharedInstance().setSceneId(sceneId);
    }

    /**
     * Profile 0 and any unlisted value turn low latency off; profiles 1, 3 and 4 turn it on. The
     * raw profile is also kept for enableAudio.
     */
    public int setChannelProfile(int profile) {
        YYLiveLog.release("yrtc","setChannelProfile: profile=%d",profile);
        mChannelProfile = profile;
        boolean bLowLatency = false;
        switch (mChannelProfile) {
            case 0:
                bLowLatency = false;
                break;
            case 1:
                bLowLatency = true;
                break;
            case 3:
            case 4:
                bLowLatency = true;
                break;
            default:
                break;
        }
        YYLiveAPI.sharedInstance().setChannelProfile(profile);
        YYLiveAPI.sharedInstance().enableLowLatency(bLowLatency);
        return 0;
    }

    /**
     * Maps the public area codes 0, 1 and 2 to the API's 0, 100 and 101. Any other value returns
     * -1, yet setAreaType is still called, with 0.
     */
    public int setArea(int area) {
        YYLiveLog.release("yrtc","setArea: area=%d",area);
        int iResult = 0;
        int transSdkArea = 0;
        switch(area){
        case 0:
        	transSdkArea = 0;
        	break;
        case 1:
        	transSdkArea = 100;
        	break;
        case 2:
        	transSdkArea = 101;
        	break;
        default:
        	iResult = -1;
        	break;
        }
        
        YYLiveAPI.sharedInstance().setAreaType(transSdkArea);

        return iResult;
    }

    /**
     * Returns -1 when already joined, -2 for an invalid channel name, -3 for an empty uid, and -4
     * when a 32-bit uid is not a valid long. On success it joins the media session and subscribes
     * to the channel's group.
     */
    public int joinChannel(byte[] token,String channelName,String info,String uid,boolean is32bitUid) {
        YYLiveLog.release("yrtc","joinChannel: channelName=%s, uid=%s, is32bitUid=%b, token=%s, info=%s",getPrintString(channelName),getPrintString(uid),
            is32bitUid,getPrintString(token),getPrintString(info));
        if(mBGroupSubscribe)
        {
            return -1;
        }
        if(!isValidChannelStream(channelName))
        {
            return -2;
        }

        if (uid == null || uid.isEmpty())
        {
            return -3;
        }

        mMyStrUid = uid;
        mIs32bitUid = is32bitUid;
        if(mIs32bitUid) {
	        try{
	            mMyUid = Long.parseLong(uid);
	        }catch (java.lang.NumberFormatException e) {
	        	return -4;
	        }
        }
        YYLiveNative.setVoiceOnlySdk(true);
        YYLiveNative.setChannelName(channelName);
        // Registers the handler built by create; notifications cannot reach listeners unless
        // create ran first.
        YYLiveAPI.sharedInstance().registerNotificationHandler(mHandler);
        YYLiveAPI.sharedInstance().updateToken(token);
        // In 32-bit mode the session is joined with the parsed numeric uid; otherwise the string
        // uid itself is passed.
        if (mIs32bitUid) {
        	YYLiveAPI.sharedInstance().joinMedia(mMyUid);
        }else{
        	YYLiveAPI.sharedInstance().joinMedia(mMyStrUid, 0L, 0L);
        }
        
        YYLiveAPI.sharedInstance().setUserRole(1);

        // The group name is "g_" plus the channel, for example "room1" becomes "g_room1".
        // tryStopSubscribe rebuilds the same name from mChannelName and mChannelAppId, so those
        // fields must not change while subscribed.
        final ArrayList<YYLiveGroup> audioGroup = new ArrayList<YYLiveGroup>(0);
        final YYLiveGroup oneGroup = new YYLiveGroup();
        
        mChannelName = channelName;
        mChannelAppId = sMyAppId;
        oneGroup.appId = mChannelAppId;
        oneGroup.groupName = "g_"+mChannelName;

        audioGroup.add(oneGroup);
        YYLiveAPI.sharedInstance().getPlayer().startPlayStreams(null, audioGroup);

        // Set last, so an early return above leaves the engine free to try joining again.
        mBGroupSubscribe = true;

        return 0;
    }

    /**
     * Accepts 1 to 64 characters, each an ASCII letter, digit, '-' or '_'. It counts accepted
     * characters and compares the count with the length. For example "room_1" gives 6 of 6 and
     * passes, while "room 1" gives 5 of 6 and fails.
     */
    private boolean isValidChannelStream(String channelName) {
        if (channelName == null || channelName.isEmpty())
        {
            return false;
        }
        int iNameLen = channelName.length();
        if(iNameLen > 64)
        {
            return false;
        }
        int iValidCharCnt = 0;
        for(int i=0;i<iNameLen;i++)
        {
            // The loop steps by char, so each half of a surrogate pair is read separately and
            // neither matches an accepted range.
            int iUnicode = Character.codePointAt(channelName, i);
            if(iUnicode == '-' || iUnicode == '_')
            {
                iValidCharCnt ++;
            }else
            {
                if(iUnicode >= '0' && iUnicode <= '9')
                {
                    iValidCharCnt ++;
                }else
                {
                    if(iUnicode >= 'A' && iUnicode <= 'Z')
                    {
                        iValidCharCnt ++;
                    }else if(iUnicode >= 'a' && iUnicode <= 'z')
                    {
                        iValidCharCnt ++;
                    }
                }
            }
        }

        if(iValidCharCnt == iNameLen)
        {
            return true;
        }else
        {
        	YYLiveLog.error("yrtc","found invalid char in channelname!");
            return false;
        }
    }

    /**
     * Stops publishing, then the group subscription, then forgets all uid mappings before leaving
     * the session. It returns 0 even when not joined, since each step checks its own flag.
     */
    public int leaveChannel() {
        YYLiveLog.release("yrtc","leaveChannel");
        tryStopPublish();
        tryStopSubscribe();
        removeAllUid2String();
        YYLiveAPI.sharedInstance().leaveMedia();
        return 0;
    }

    /**
     * Passes the new token straight to the API, whether or not a channel is joined.
     */
    public int renewToken(byte[] token) {
        YYLiveLog.release("yrtc","renewToken: %s ",getPrintString(token));
        YYLiveAPI.sharedInstance().updateToken(token);
        return 0;
    }

    // the stream name is built from the uid and the channel name
    public int enableAudio() {
        // Returns -1 before joinChannel and -2 when already publishing. For example, with uid
        // 12345 in channel "room1" it publishes "a_12345_room1" into group "g_room1".
        YYLiveLog.release("yrtc","enableAudio ");
        if(!mBGroupSubscribe)
        {
            return -1;
        }
        if(mBAudioPublish)
        {
            return -2;
        }
        
        mStringName = "a_"+mMyUid+"_"+mChannelName;
        String strGroup = "g_"+mChannelName;
        ArrayList<String> vecGroup = new ArrayList<String>();
        vecGroup.add(strGroup);

        YYPublishAudioConfig audParam = new YYPublishAudioConfig(2);

        audParam.bUseAudioProfile = true;
        audParam.channelProfile = mChannelProfile;
        audParam.audioProfile = mAudioProfile;
        audParam.commutMode = mCommutMode;
        audParam.scenarioMode = mScenarioMode;
        

        // The flag is set before the publish call, so a repeated enableAudio is refused even while
        // that call is still running.
        mBAudioPublish = true;
        YYLiveAPI.sharedInstance().getPublisher().startPublishAudio(mStringName, vecGroup, audParam);
        return 0;
    }

    public int disableAudio() {
        YYLiveLog.release("yrtc","disableAudio ");
        tryStopPublish();
        return 0;
    }

    /**
     * Only stores the values. They apply at the next enableAudio, not to a stream already
     * published.
     */
    public int setAudioProfile(int profile, int commutMode, int scenarioMode) {
        YYLiveLog.release("yrtc","setAudioProfile: profile=%d, commutMode=%d, scenarioMode=%d",profile,commutMode,scenarioMode);
        mAudioProfile = profile;
        mCommutMode = commutMode;
        mScenarioMode = scenarioMode;
        return 0; 
    }

    public int setEnableSpeakerphone(boolean enabled) {
        YYLiveLog.release("yrtc","setEnableSpeakerphone: %b",enabled);
        YYLiveAPI.sharedInstance().getPlayer().enableLoudSpeaker(enabled);
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return YYLiveAPI.sharedInstance().getPlayer().getLoudSpeakerEnabled();
    }

    /**
     * nFlag is only logged; just the interval and the two thresholds reach the API.
     */
    public int enableAudioVolumeIndication(int nInterval,int nTds1,int nTds2,int nFlag) {
        YYLiveLog.release("yrtc","enableAudioVolumeIndication: interval=%d,moreThanThd=%d, lessThanThd=%d, smooth=%d",nInterval,nTds1,nTds2,nFlag);
        YYLiveAPI.sharedInstance().setPlayVolumeInterval(nInterval, nTds1, nTds2);
        return 0;
    }

    public int enableCaptureVolumeIndication(int nInterval,int nTds1,int nTds2,int nFlag) {
        YYLiveLog.release("yrtc","enableCaptureVolumeIndication: interval=%d,moreThanThd=%d, lessThanThd=%d, smooth=%d",nInterval,nTds1,nTds2,nFlag);
        YYLiveAPI.sharedInstance().setCaptureVolumeInterval(nInterval, nTds1, nTds2);
        return 0;
    }

    public boolean startAudioSaver(String fileName,int saverMode,int fileMode) {
        YYLiveLog.release("yrtc","startAudioSaver: fileName=%s,saverMode=%d, fileMode=%d",getPrintString(fileName),saverMode,fileMode);
        // An empty name returns false without calling the API.
        if(fileName.isEmpty())
        {
            return false;
        }
        return YYLiveAPI.sharedInstance().startAudioSaver(fileName,saverMode,fileMode);
    }

    public boolean stopAudioSaver() {
        YYLiveLog.release("yrtc","stopAudioSaver");
        return YYLiveAPI.sharedInstance().stopAudioSaver();
    }

    public void setSoundEffect(int effect) {
        YYLiveLog.release("yrtc", "YYLiveRtcEngine::setSoundEffect %d", effect);
        YYLiveAPI.sharedInstance().getPublisher().setSoundEffect(effect);
    }

    /**
     * Muting sets the mic volume to 0. Unmuting always sets 80, not the volume that was in effect
     * before muting.
     */
    public int muteLocalAudioStream(boolean mutedAble) {
        YYLiveLog.release("yrtc","muteLocalAudioStream: %b",mutedAble);
        int iVolume = 80;
        if(mutedAble)
        {
            iVolume = 0;
        }
        YYLiveAPI.sharedInstance().getPublisher().setMicVolume(iVolume);
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean mutedAble) {
        YYLiveLog.release("yrtc","muteAllRemoteAudioStreams: %b",mutedAble);
        YYLiveAPI.sharedInstance().getPlayer().enableAllMute(mutedAble);
        return 0;
    }
    
    /**
     * In 32-bit mode the uid is parsed, and a null or non-numeric uid returns -1. In string mode
     * the mute is first applied by string uid, then also by stream when the map has an int id.
     */
    public int muteRemoteAudioStream(String uid, boolean mutedAble) {
        YYLiveLog.release("yrtc","muteRemoteAudioStream: uid=%s, %b",getPrintString(uid),mutedAble);
        
        YYLiveStream playStream = new YYLiveStream();
        if(mIs32bitUid){
	    	try{
	            playStream.speakerUid =  Long.parseLong(uid);
	        }catch (java.lang.NumberFormatException e) {
	        	return -1;
	        }
        }else{
        	if(uid == null){
        		return -2;
        	}
        	YYLiveAPI.sharedInstance().getPlayer().enableMute(mutedAble, uid);
        	playStream.speakerUid = getIntUid(uid);
        	// 0 means the string uid has no mapping yet. The call still returns 0, having muted
        	// only by string uid.
        	if(playStream.speakerUid == 0){
        		return 0;
        	}
        }

        YYLiveAPI.sharedInstance().getPlayer().enableMute(mutedAble, playStream);
        return 0;
    }

    /**
     * Maps the player's boolean result to 0 or -1.
     */
    public int setSpeakerphoneVolume(int volume) {
        YYLiveLog.release("yrtc","setSpeakerphoneVolume: %d",volume);
        boolean bResult = YYLiveAPI.sharedInstance().getPlayer().setSpeakerVolume(volume);
        if(bResult)
        {
            return 0;
        }
        
        return -1;
    }

    public int setMicVolume(int volume) {
        YYLiveLog.release("yrtc","setMicVolume: %d",volume);
        boolean bResult = YYLiveAPI.sharedInstance().getPublisher().setMicVolume(volume);

        if(bResult)
        {
            return 0;
        }

        return -1;
    }

    /**
     * Returns -1 before joinChannel or for an unparsable 32-bit uid, -3 or -2 when a string uid
     * cannot be resolved, and -4 when the player rejects the volume.
     */
    public int setRemoteAudioStreamsVolume(String strUid,int volume){
        YYLiveLog.release("yrtc","setRemoteAudioStreamsVolume: uid=%s, volume=%d",getPrintString(strUid),volume);

        if(!mBGroupSubscribe)
        {
            return -1;
        }

        YYLiveStream streamOne = new YYLiveStream();
        if(mIs32bitUid){
        	try{
	            streamOne.speakerUid =  Long.parseLong(strUid);
	        }catch (java.lang.NumberFormatException e) {
	        	return -1;
	        }
        }else{
        	// An unmapped string uid may still be used when it is purely digits, for example
        	// "1001" becomes speaker 1001. Non-digit text gives -3, and digits too large for a
        	// long give -2.
        	streamOne.speakerUid = getIntUid(strUid);
	        if(streamOne.speakerUid == 0){
	        	if(!isNumeric(strUid)){
	        		return -3;
	        	}
	            try{
	                streamOne.speakerUid =  Long.parseLong(strUid);
	            }catch (java.lang.NumberFormatException e) {
	                return -2;
	            }
        	}
        }
        
        boolean bResult = YYLiveAPI.sharedInstance().getPlayer().setPlayVolume(volume, streamOne);
        if(bResult)
        {
            return 0;
        }

        return -4;
    }

    /**
     * Each new player is tracked in the set until destroyAudioFilePlayer or engine destroy removes
     * it.
     */
    public YYLiveAudioFilePlayer createAudioFilePlayer() {
        YYLiveLog.release("yrtc","createAudioFilePlayer");
        YYLiveAudioFilePlayer audioFilePlayer = new YYLiveAudioFilePlayer();
        mAudioFilePlayerSet.add(audioFilePlayer);
        return audioFilePlayer;
    }

    /**
     * A null player is ignored. Otherwise the player is destroyed before it is removed from
     * tracking.
     */
    public void destroyAudioFilePlayer(YYLiveAudioFilePlayer audioFilePlayer) {
        YYLiveLog.release("yrtc","destroyAudioFilePlayer: %s",getPrintString(audioFilePlayer));
        if(audioFilePlayer == null)
        {
            return;
        }
        audioFilePlayer.destroyAudioFilePlayer();
        mAudioFilePlayerSet.remove(audioFilePlayer);
    }

    public int setEnableEqualizer(boolean enable) {        
        mBEnableEqualizer = enable;        
        YYLiveAPI.sharedInstance().getPublisher().EnableEqualizer(enable);
        return 0; 
    }

    /**
     * Returns -1 for null and -2 for fewer than 11 entries. It returns -3 when any of the first 11
     * gains lies outside -12 to 12. Entries past index 10 are not checked and are passed on with
     * the array.
     */
    public int setEqGains(int gains[]){
    	if(gains == null)
        {
        	return -1;
        }
        
        if(gains.length < 11)
        {
        	return -2;
        }
        
        for(int i=0;i<=10;i++)
        {
            if(gains[i] < -12 || gains[i] > 12)
        	{
            	return -3;
        	}
        }
        
        mEqGains = gains;
        YYLiveAPI.sharedInstance().getPublisher().SetEqGains(gains);
        return 0;
    }
    
    public int setEnableReverb(boolean enable){
        mBEnableReverbEx = enable;
        YYLiveAPI.sharedInstance().getPublisher().EnableReverb(enable);
        return 0;
    }
    
    /**
     * Returns -1 for null and -2 when any field is out of range. Only an accepted object is kept
     * and sent to the publisher.
     */
    public int setReverbExParameter(ReverbExParameter reverbExParam){
        if(reverbExParam == null)
        {
        	return -1;
        }
        
        if(reverbExParam.mRoomSize < 0. || reverbExParam.mRoomSize > 100.
        	|| reverbExParam.mPreDelay < 0. || reverbExParam.mPreDelay > 200.
        	|| reverbExParam.mReverberance < 0. || reverbExParam.mReverberance > 100.  
        	|| reverbExParam.mHfDamping < 0. || reverbExParam.mHfDamping > 100.
        	|| reverbExParam.mToneLow < 0. || reverbExParam.mToneLow > 100.
        	|| reverbExParam.mToneHigh < 0. || reverbExParam.mToneHigh > 100.
        	|| reverbExParam.mWetGain < -20. || reverbExParam.mWetGain > 10. 
        	|| reverbExParam.mDryGain < -20. || reverbExParam.mDryGain > 10. 
        	|| reverbExParam.mStereoWidth < 0. || reverbExParam.mStereoWidth > 100. )
        {
        	return -2;
        }
        
        mReverbExGains = reverbExParam;
        YYLiveAPI.sharedInstance().getPublisher().setReverbExParameter(reverbExParam.mRoomSize, reverbExParam.mPreDelay, reverbExParam.mReverberance, reverbExParam.mHfDamping, reverbExParam.mToneLow, reverbExParam.mToneHigh, reverbExParam.mWetGain, reverbExParam.mDryGain, reverbExParam.mStereoWidth);
        return 0;
    }

    public int setEnableCompressor(boolean enable){
        mBEnableCompressor = enable;
        YYLiveAPI.sharedInstance().getPublisher().EnableCompressor(enable);
        return 0;
    }


    /**
     * Makeup gain, ratio and knee are passed without checks.
     */
    public int setCompressorParam(CompressorParam compressorParam){
        if(compressorParam == null)
        {
        	return -1;
        }

        if(compressorParam.mThreshold < -10 || compressorParam.mThreshold > 0
			|| compressorParam.mReleaseTime <= 0 || compressorParam.mAttackTime <= 0 )
        {
        	return -2;
        }
        
        mCompressorGains = compressorParam;
        YYLiveAPI.sharedInstance().getPublisher().SetCompressorParam(compressorParam.mThreshold, compressorParam.mMakeupGain, compressorParam.mRatio, compressorParam.mKnee, compressorParam.mReleaseTime, compressorParam.mAttackTime);

        return 0;
    }

    public int setEnableLimiter(boolean enable){
        mBEnableLimiter = enable;
        YYLiveAPI.sharedInstance().getPublisher().EnableLimiter(enable);
        return 0;
    }

    public int setLimiterParam(LimterParam limterParam){
        if(limterParam == null)
        {
        	return -1;
        }

        mLimiterGains = limterParam;
        YYLiveAPI.sharedInstance().getPublisher().SetLimiterParam(limterParam.fCeiling, limterParam.fThreshold, limterParam.fPreGain, limterParam.fRelease, limterParam.fAttack, limterParam.fLookahead, limterParam.fLookaheadRatio, limterParam.fRMS, limterParam.fStLink);
        return 0;
    }

    public void setExternalAudioProcessor(long audioCallback) {
    	YYLiveAPI.sharedInstance().setExternalAudioProcessor(audioCallback);
    }

    public void enableAudioPlaySpectrum(boolean enable){
        YYLiveAPI.sharedInstance().enableAudioPlaySpectrum(enable);
    }

    public void setAudioPlaySpectrumInfo(int dataLenPerNotify, int notifyIntervalMS){
        YYLiveAPI.sharedInstance().setAudioPlaySpectrumInfo(dataLenPerNotify, notifyIntervalMS);
    }
    
    /**
     * Returns 0 whatever the API does with the data.
     */
    public int sendUserAppMsgData(byte[] userAppMsgData) {
        YYLiveAPI.sharedInstance().sendUserAppMsgData(userAppMsgData);
        return 0;
    }

    /**
     * Play data then arrives through notification 14 and onAudioPlayData.
     */
    public  void enableAudioDataIndication(boolean enablePlay) {
        mBEnablePlayDataIndication = enablePlay;
    	YYLiveAPI.sharedInstance().enableAudioDataIndication(enablePlay);
    }

    /**
     * Captured PCM is delivered through notification 16 and onAudioCapturePcmData.
     */
    public void enableCapturePcmDataCallBack(boolean enabled, int sampleRate, int channel){
        YYLiveAPI.sharedInstance().enableCapturePcmDataCallBack(enabled, sampleRate, channel);
    }

    /**
     * Rendered PCM is delivered through notification 19 and onAudioRenderPcmData; the API's result
     * is returned unchanged.
     */
    public boolean enableRenderPcmDataCallBack(boolean enable,int sampleRate, int channel){
    	YYLiveLog.release("yrtc","enableRenderPcmDataCallBack enable = %b sampleRate: %d, channel = %d ", enable,sampleRate,channel);
        return YYLiveAPI.sharedInstance().enableRenderPcmDataCallBack(enable, sampleRate, channel);
    }
    
    public void publishByMode(int nAudioSourceType)
    {
    	YYLiveLog.release("ycall-Java","publishByMode: mode=%d",nAudioSourceType);
    	YYLiveAPI.sharedInstance().getPublisher().setAudioSourceType(nAudioSourceType);
    }

    /**
     * Maps the publisher's true or false to 0 or -1.
     */
    public int setEnableInEarMonitor(boolean enabled){
        YYLiveLog.release("ycall-Java","setEnableInEarMonitor: %b",enabled);
    	if(YYLiveAPI.sharedInstance().getPublisher().enableInEarMonitor(enabled)){
    		return 0;
    	}else{
    		return -1;
    	}
    }

    /**
     * Returns the API's status code unchanged, as do the two frame-parameter setters below.
     */
    public int registerAudioFrameObserver(IAudioFrameObserver observer){
    	return YYLiveAPI.sharedInstance().registerAudioFrameObserver(observer);
    }

    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall){
    	return YYLiveAPI.sharedInstance().setRecordingAudioFrameParameters(sampleRate, channel, mode, samplesPerCall);
    }

    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall){
    	return YYLiveAPI.sharedInstance().setPlaybackAudioFrameParameters(sampleRate, channel, mode, samplesPerCall);
    }

    /**
     * Empty before enableAudio and again after the stream is stopped.
     */
    public String getPublishStreamName(){
        return mStringName;
    }
    
    private void tryStopPublish() {
        // stop publishing if audio is currently being published
        if (mBAudioPublish) {
        	// Clearing the flag and name here lets a later enableAudio publish again; calling this
        	// when nothing is published does nothing.
        	YYLiveAPI.sharedInstance().getPublisher().stopPublishAudio();
            mBAudioPublish = false;
            mStringName = "";
        }
    }

    /**
     * Requires the text to parse as a BigDecimal whose string form is only digits. "123" passes;
     * "1.5", "-3" and "1e3" fail, since "1e3" prints as "1E+3". Text that does not parse, such as
     * " 12", also fails.
     */
    private boolean isNumeric(String strNum) {
        Pattern pattern = Pattern.compile("^\\d+$");
        String bigStr = "";
        try{
            bigStr = new BigDecimal(strNum).toString();
        }catch (Exception e) {
            return false;
        }
        Matcher isNum = pattern.matcher(bigStr);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }
    
    /**
     * Unsubscribes the same group joinChannel subscribed to, then clears the flag so joinChannel
     * may run again.
     */
    private void tryStopSubscribe() {
        if (mBGroupSubscribe) {
            final ArrayList<YYLiveGroup> audioGroup = new ArrayList<YYLiveGroup>(0);
            final YYLiveGroup oneGroup = new YYLiveGroup();

            oneGroup.appId = mChannelAppId;
            oneGroup.groupName = "g_"+mChannelName;

            audioGroup.add(oneGroup);
            YYLiveAPI.sharedInstance().getPlayer().stopPlayStreams(null, audioGroup);

            mBGroupSubscribe = false;
        }
    }

    private void addUid2String(int iUid, String strUid) {
        // Removing the old entry for this string first keeps the map one-to-one. put then replaces
        // any string already held for the int.
        removeUid2String(strUid);
        synchronized(this) {
            mUidToStringMap.put(iUid, strUid);
        }
    }
    /**
     * Returns null when the int uid has no mapping.
     */
    private String getStringUid(int iUid) {
        synchronized(this) {
        	return mUidToStringMap.get(iUid);
        }
    }
    /**
     * Scans values linearly for the string and returns its key. It returns 0 when there is no
     * match or the string is null or empty, and callers read 0 as "no mapping".
     */
    private int getIntUid(String strUid){
    	int iUid = 0;
        synchronized(this){
        	if(strUid != null && strUid.length() != 0){

            for (Integer key : mUidToStringMap.keySet()) {
                if (strUid.equals(mUidToStringMap.get(key))) {
                    iUid = key;
                    break;
                }
            }
        	}
        }
        return iUid;
    }
    private void removeUid2String(int iUid) {
        synchronized(this) {
        	mUidToStringMap.remove(iUid);
        }
    }
	private void removeUid2String(String strUid) {
        synchronized(this) {
        	if(strUid != null && strUid.length() != 0){
        	
	        	// The loop breaks right after removal. Continuing to iterate the key set after a
	        	// remove would throw ConcurrentModificationException.
	        	for (Integer key : mUidToStringMap.keySet()) {
	        		if (strUid.equals(mUidToStringMap.get(key))) {
	        			mUidToStringMap.remove(key);
	        			break;
	        		}
	        	}
        	}
        }
	}
    private void removeAllUid2String(){
        synchronized(this) {
            mUidToStringMap.clear();
        }
    }
    /**
     * Runs from destroy on the singleton. It clears static and instance fields alike, so the next
     * create starts from the initial state.
     */
    private void resetRtcEngine(){
    	mHandler = null;
        sMyAppId = 0;
        sMySceneId = 0;
        mRtcEventHandler = null;
        mHttpsRequestHandler = null;
        mMyUid = 0;
        mIs32bitUid = false;
        mMyStrUid = "";
        mUidToStringMap = new HashMap<Integer, String>();
        mLogLevel = 0;
        mLogPath = ""; 
        mYyLogCallback = null;
        mBGroupSubscribe = false;
        mBAudioPublish = false;
        mStringName = "";
        mChannelAppId = 0;
        mChannelName = "";
        mChannelProfile = 0;
        mAudioProfile = 0;
        mCommutMode = 0;
        mScenarioMode = 0;
        s_playVolumeNotifyCount = 0;
    	s_playDataNotifyCount = 0;
        mBEnablePlayDataIndication = false;
        mEqGains = new int[11];
        mBEnableEqualizer = false;
        mBEnableCompressor = false;
        mBEnableLimiter = false;
        mBEnableReverbEx = false;
        mReverbExGains = new ReverbExParameter();
        mCompressorGains = new CompressorParam();
        mLimiterGains = new LimterParam();
        // Players still tracked are destroyed before the set is emptied, so none outlive the
        // engine.
        for(YYLiveAudioFilePlayer audioFilePlayer:mAudioFilePlayerSet){
        	audioFilePlayer.destroyAudioFilePlayer();
        }
        mAudioFilePlayerSet.clear();
    }
    
    /**
     * Turns null into "" for logging; the overloads below do the same for arrays and other
     * objects.
     */
    private String getPrintString(String str){
    	String pstr = "";
    	if(str !=null){
    		pstr  = str;
    	}
    	return pstr;
    }
    private String getPrintString(byte[] data) {
        String pstr = "";
        if(data !=null){
            // An array's toString gives its type and hash code, not its bytes, so token contents
            // do not reach the log.
            pstr  = data.toString();
        }
        return pstr;
    }
    /**
     * Chosen by overload resolution for arguments that are neither String nor byte[], such as a
     * file player.
     */
    private String getPrintString(Object obj) {
        String pstr = "";
        if(obj !=null){
            pstr  = obj.toString();
        }
        return pstr;
    }
}
