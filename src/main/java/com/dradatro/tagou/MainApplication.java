/*
 * Sets up a React Native app when the process starts. onCreate loads native libraries, sets up
 * sharing and image-loading defaults, creates an Agora RTC engine together with an RTM chat
 * manager, starts the push SDK that matches the device manufacturer, and registers a
 * high-importance notification channel. The single instance is stored in a static field, so
 * getInstance and clearAllNotification only work after onCreate has run. RTC engine events go to
 * at most one listener, set through setOnAgoraEngineInterface, and the engine and chat manager are
 * rebuilt lazily when missing. The isXiaomi-style flags record which push path onCreate took, and
 * clearAllNotification reads them later.
 */
package com.dradatro.tagou;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.reactnative.JSharePackage;
import cn.jpush.reactnativejpush.JPushPackage;
import cn.reactnative.httpcache.HttpCachePackage;

import com.BV.LinearGradient.LinearGradientPackage;
import com.beefe.picker.PickerViewPackage;
import com.coloros.mcssdk.PushManager;
import com.coloros.mcssdk.callback.PushAdapter;
import com.coloros.mcssdk.callback.PushCallback;
import com.coloros.mcssdk.mode.SubscribeResult;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.imagepicker.ImagePickerPackage;
import com.dradatro.tagou.agorapi.ASPUtils;
import com.dradatro.tagou.agorapi.rtm.ChatManager;
import com.dradatro.tagou.push.huaweipush.push.HMSAgent;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.lugg.ReactNativeConfig.ReactNativeConfigPackage;
import com.lynxit.contactswrapper.ContactsWrapperPackage;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.rnfs.RNFSPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.theweflex.react.WeChatPackage;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmStatusCode;
import io.sentry.RNSentryPackage;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.devio.rn.splashscreen.SplashScreenReactPackage;

/**
 * Extending MultiDexApplication turns on multidex support, and implementing ReactApplication lets
 * React Native reach the host through getReactNativeHost.
 */
public class MainApplication extends MultiDexApplication implements ReactApplication {
  /**
   * Assigned at the start of onCreate and null before then.
   */
  private static MainApplication instance;
  String studentName="您的成员",studentPic,tel;
  public String userId,isAccept;
  public String freeTimesJson,token,tokenJoin;
  /**
   * Set only by the manufacturer check in onCreate, which is an if/else chain, so at most one flag
   * becomes true and all stay false on other brands.
   */
  public boolean isXiaomi,isOppo,isHuawei,isVivo;
  /**
   * The only receiver of forwarded RTC callbacks; while it is null, those callbacks do nothing.
   */
  private OnAgoraEngineInterface onAgoraEngineInterface;
  /**
   * A no-argument Handler binds to the Looper of the thread that first loads this class.
   */
  static public Handler handler = new Handler();
  /**
   * Built in onCreate: options shows the launcher icon while loading, for empty URIs and on
   * failure, and headerOptions uses the default avatar drawable in those cases; both cache in
   * memory and on disk and honour EXIF orientation.
   */
  public static DisplayImageOptions options,headerOptions;//图片加载
  /**
   * oppoRegId is filled only by a successful OPPO registration callback and stays null otherwise.
   */
  String oppoRegId,huaweiPushToken;

  /**
   * Static so that both initMiPush and the static reInitMiPush can pass the same id and key to
   * MiPushClient.registerPush.
   */
  private static final String APP_ID_MI_PUSH = "YOUR_MI_PUSH_APP_ID";
  private static final String APP_KEY_MI_PUSH = "YOUR_MI_PUSH_APP_KEY";
  /**
   * Key and secret handed to the OPPO PushManager.register call in initOppoPush.
   */
  private final String APP_KEY_OPPO_PUSH="YOUR_OPPO_PUSH_APP_KEY";
  private String APP_SECRET_OPPO_PUSH="YOUR_OPPO_PUSH_APP_SECRET";
  /**
   * Both flags go unchanged to the JPush and JShare package constructors in getPackages.
   */
  private boolean SHUTDOWN_TOAST=true,SHUTDOWN_LOG=true;
  /**
   * Returns null if called before onCreate has stored the instance.
   */
  public static MainApplication getInstance() {
    return instance;
  }
  /**
   * React Native asks this host for its native packages, its JS entry module and whether developer
   * support is on.
   */
  private final ReactNativeHost mReactNativeHost=new ReactNativeHost(this) {
    @Override
    protected List<ReactPackage> getPackages() {
      // Each native module that JS can call must have its package listed here; MainReactPackage
      // supplies the core modules.
      return Arrays.<ReactPackage>asList(
        new MainReactPackage(),
        new RNSentryPackage(),
        new WeChatPackage(),
        new SplashScreenReactPackage(),
        new PickerViewPackage(),
        new LinearGradientPackage(),
        new ImagePickerPackage(),
        new HttpCachePackage(),
        new RNGestureHandlerPackage(),
        new RNFSPackage(),
        new RNDeviceInfo(),//该库提供了设备信息的获取功能
        new ContactsWrapperPackage(),
        new ReactNativeConfigPackage(),
        new JPushPackage(SHUTDOWN_TOAST, SHUTDOWN_LOG),//极光IM与推送
        new JSharePackage(SHUTDOWN_TOAST, SHUTDOWN_LOG),//极光分享
        new VideoCallPackage()//视频通话
      );
    }

    @Override
    protected String getJSMainModuleName() {
      // The bundled JavaScript entry module is named index.
      return "index";
    }

    @Override
    public boolean getUseDeveloperSupport() {
      // With developer support off, React Native loads the packaged bundle rather than a
      // development server and shows no dev menu.
      return false;
    }
  };
  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    // SoLoader must be initialised before React Native loads its native libraries; false turns off
    // exopackage library loading.
    SoLoader.init(this, /* native exopackage */ false);
    JShareInterface.init(this);
    //imageloader配置
    options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_launcher)
            .showImageForEmptyUri(R.mipmap.ic_launcher).showImageOnFail(R.mipmap.ic_launcher)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    headerOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.def_avatar)
            .showImageForEmptyUri(R.drawable.def_avatar).showImageOnFail(R.drawable.def_avatar)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    // Creates the RTC engine and, through getChatManager, the RTM client. A failure is only logged
    // and leaves mRtcEngine null, so getmRtcEngine tries again later.
    setupAgoraEngine();//声网引擎初始化

    ASPUtils.init(this);
    initImageLoaderConfig(this);
    // Logger prints nothing until an adapter is added, so this must come before the first Logger
    // call below.
    Logger.addLogAdapter(new AndroidLogAdapter());
    String BRAND= Build.BRAND;
    String FINGERPRINT=Build.FINGERPRINT;
    // The push SDK below is chosen by MANUFACTURER alone; BRAND and FINGERPRINT are only logged.
    String product_Manufacturer=Build.MANUFACTURER;//获取手机品牌
    Logger.i("手机品牌："+product_Manufacturer+"::fingerprint-"+FINGERPRINT+"::brand-"+BRAND);

    //自定义Application里面的onCreate方法中，进行厂商的判断逻辑
    //华为 小米 vivo oppo
    if (product_Manufacturer.toLowerCase().equals("huawei")) {
      // The manufacturer is lower-cased before comparing, so both "HUAWEI" and "Huawei" match
      // "huawei". Only the first matching branch runs, and any other brand gets no vendor push
      // SDK.
      isHuawei = true;
      initHuaweiPush();
    } else if (product_Manufacturer.toLowerCase().equals("xiaomi")) {
      isXiaomi=true;
      initMiPush();
    } else if (product_Manufacturer.toLowerCase().equals("vivo")) {
      isVivo=true;
      initVivoPush();
    } else if (product_Manufacturer.toLowerCase().equals("oppo")) {
      isOppo=true;
      initOppoPush();
    }
    //Android 8.0以上
    createNotificationChannel();
  }

  /**
   * Creates the "videocall" channel at high importance so incoming video-call notifications can
   * alert the user; below API 26 it does nothing. Creating a channel whose id already exists is
   * allowed and does not reset the importance the user has chosen.
   */
  @TargetApi(Build.VERSION_CODES.O)
  private void createNotificationChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      int importance = NotificationManager.IMPORTANCE_HIGH;
      NotificationChannel mChannel = new NotificationChannel("videocall", "可视电话来电", importance);
      mChannel.setDescription("接收可视电话视频来电提醒");
      NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
      mNotificationManager.createNotificationChannel(mChannel);
    }
  }
  /**
   * Initialises the vivo client and then turns push on. The listener only logs, treating state 0
   * as success and any other value as an error code.
   */
  private void initVivoPush(){
    //vivo
    PushClient.getInstance(this).initialize();
    PushClient.getInstance(this).turnOnPush(new IPushActionListener() {
      @Override
      public void onStateChanged(int state) {
        if(state!=0){
          Logger.i("VivoPush::打开push异常["+state+"]");
        }else{
          Logger.i("VivoPush::打开push成功");
        }
      }
    });
  }

  /**
   * The result comes back later through mOppoPushCallback. Any exception from register is caught
   * and logged, so app start-up carries on.
   */
  private void initOppoPush(){
    //OPPO Push
    try {
      Logger.d("OppoPush-初始化注册调用register接口");
      PushManager.getInstance().register(this , APP_KEY_OPPO_PUSH , APP_SECRET_OPPO_PUSH ,mOppoPushCallback);
    } catch (Exception e) {
      e.printStackTrace();
      Logger.e(e.getMessage());
    }
  }
  private void initMiPush(){//小米
    MiPushClient.registerPush(this, APP_ID_MI_PUSH, APP_KEY_MI_PUSH);
  }
  /**
   * A static form for callers that have no MainApplication reference; it always registers with the
   * application context, not the Context it is given.
   */
  public static void reInitMiPush(Context context){
    MiPushClient.registerPush(context.getApplicationContext(), APP_ID_MI_PUSH, APP_KEY_MI_PUSH);
  }
  private void initHuaweiPush(){//华为
    HMSAgent.init(this);
  }
  /**
   * Set by setupAgoraEngine and left null if RtcEngine.create threw.
   */
  private RtcEngine mRtcEngine;
  /**
   * The first four callbacks forward their arguments unchanged to onAgoraEngineInterface and log,
   * but only when a listener is set; the connection and error callbacks only log.
   */
  private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
      if(onAgoraEngineInterface!=null) {
        onAgoraEngineInterface.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        Logger.i("MainApplication-----onFirstRemoteVideoDecoded");
      }
    }
    @Override
    public void onUserOffline(int uid, int reason) {
      if(onAgoraEngineInterface!=null) {
        onAgoraEngineInterface.onUserOffline(uid, reason);
        Logger.w("MainApplication-----onUserOffline");
      }
    }
    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
      if(onAgoraEngineInterface!=null) {
        onAgoraEngineInterface.onUserMuteVideo(uid, muted);
        Logger.i("MainApplication-----onUserMuteVideo");
      }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
      super.onJoinChannelSuccess(channel, uid, elapsed);
      if(onAgoraEngineInterface!=null) {
        onAgoraEngineInterface.onJoinChannelSuccess(channel, uid, elapsed);
        Logger.i("MainApplication-----onJoinChannelSuccess");
      }
    }

    @Override
    public void onConnectionLost() {
      super.onConnectionLost();
      Logger.e("----------------Co nnec tion L o s t ---------------");
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
      super.onConnectionStateChanged(state, reason);
      Logger.w("------------onConnectionStateChanged-------"+state+"|"+reason);
    }

    @Override
    public void onError(int err) {
      super.onError(err);
      Logger.e("MainApplication-----IRtcEngineEventHandler onError:"+err);
    }
  };
  /**
   * Rebuilds the engine lazily when it is null, for example after creation failed in onCreate. It
   * can still return null if the retry fails too.
   */
  public RtcEngine getmRtcEngine() {
    if(mRtcEngine==null){
      setupAgoraEngine();
    }
    return mRtcEngine;
  }
  /**
   * Read again from the agora_app_id string resource on each setup.
   */
  String appId;
  private void setupAgoraEngine() {
    appId = getString(R.string.agora_app_id);
    try {
      mRtcEngine = RtcEngine.create(this, appId, mRtcEventHandler);
      // Ties RTM setup to engine setup; getChatManager returns the existing manager if one was
      // already built.
      getChatManager();//init rtm engine
    } catch (Exception e) {
      Logger.e(e.getMessage());
    }
  }

  private ChatManager mChatManager;
  /**
   * Builds the ChatManager on the first call, runs init and then attaches a listener that only
   * logs. Later calls return the same object, so the listener is registered once.
   */
  public ChatManager getChatManager() {
    if(mChatManager==null){
      Logger.d("MainApplication---rtm--getChatManager new instance!");
      mChatManager = new ChatManager(this);
      mChatManager.init();
      mChatManager.registerListener(new RtmClientListener() {//监听RTM状态

        @Override
        public void onConnectionStateChanged(int state, int reason) {

          // A state or reason missing from these cases falls through both switches without logging
          // anything.
          switch (state) {
            case RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTING:
              Logger.i("MainApplication---rtm--State:CONNECTION_STATE_CONNECTING");
              break;

            case RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED:
              Logger.i("MainApplication---rtm--State:CONNECTION_STATE_DISCONNECTED");
              break;

            case RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED:
              Logger.e("MainApplication---rtm--State:CONNECTION_STATE_ABORTED");
              break;

            case RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED:
              Logger.i("MainApplication---rtm--State:CONNECTION_STATE_CONNECTED");
              break;

            case RtmStatusCode.ConnectionState.CONNECTION_STATE_RECONNECTING:
              Logger.i("MainApplication---rtm--State:CONNECTION_STATE_RECONNECTING");
              break;

          }
          switch (reason){
            case RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN:
              Logger.i("---Reason:CONNECTION_CHANGE_REASON_LOGIN");
              break;
            case RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_SUCCESS:
              Logger.i("---Reason:CONNECTION_CHANGE_REASON_LOGIN_SUCCESS");
              break;
            case RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_FAILURE:
              Logger.i("---Reason:CONNECTION_CHANGE_REASON_LOGIN_FAILURE");
              break;
            case RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_TIMEOUT:
              Logger.i("---Reason:CONNECTION_CHANGE_REASON_LOGIN_TIMEOUT");
              break;
            case RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGOUT:
              Logger.e("---Reason:CONNECTION_CHANGE_REASON_LOGOUT");
              break;
            case RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_BANNED_BY_SERVER:
              Logger.w("---Reason:CONNECTION_CHANGE_REASON_BANNED_BY_SERVER");
              break;
            case RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_REMOTE_LOGIN:
              Logger.e("---Reason:CONNECTION_CHANGE_REASON_REMOTE_LOGIN");
              break;
            case RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_INTERRUPTED:
              Logger.w("---Reason:CONNECTION_CHANGE_REASON_INTERRUPTED");
              break;
          }
        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, String s) {
          Logger.i("MainApplication---rtm--onMessageReceived");
        }

        @Override
        public void onTokenExpired() {
          Logger.e("MainApplication---rtm--onTokenExpired");
        }
      });
    }
    return mChatManager;
  }
  /**
   * Replaces any previous listener; passing null stops forwarding of RTC events.
   */
  public void setOnAgoraEngineInterface(OnAgoraEngineInterface onAgoraEngineInterface) {
    this.onAgoraEngineInterface = onAgoraEngineInterface;
  }

  /**
   * Each method receives exactly the arguments of the mRtcEventHandler callback of the same name,
   * on the thread that calls that handler.
   */
  public interface OnAgoraEngineInterface {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed);
    public void onUserMuteVideo(int uid, boolean muted);
    public void onUserOffline(int uid, int reason);
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);
  }
  /*
    imageloder 初始化
  */
  private void initImageLoaderConfig(Context context){
    // StorageUtils resolves the cache directory from this relative path, and the disk cache below
    // stores files there.
    File cacheDir = StorageUtils.getOwnCacheDirectory(context, "sdcard_path/cache/");
    //设置缓存
    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
            .memoryCacheExtraOptions(480, 800) // default = device screen dimensions

            .threadPoolSize(3) // default
            .threadPriority(Thread.NORM_PRIORITY - 2) // default
            .denyCacheImageMultipleSizesInMemory()
            .memoryCache(new UsingFreqLimitedMemoryCache(4 * 1024 * 1024))
            .memoryCacheSize(4 * 1024 * 1024)//建议4m
            .diskCacheSize(50 * 1024 * 1024)
            .discCache(new UnlimitedDiscCache(cacheDir))//自定义缓存路径名称
            .diskCacheFileNameGenerator(new Md5FileNameGenerator())//保存文件名运算策略
            .tasksProcessingOrder(QueueProcessingType.LIFO)//图片加载顺序：FIFO（默认）|LIFO
            .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
            .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
            .writeDebugLogs() // Remove for release app
            .build();
    // Must run before any image is displayed. With the configuration above, the memory cache is 4
    // * 1024 * 1024 = 4,194,304 bytes, three threads load images, LIFO order serves the newest
    // request first, file names are MD5 hashes, and the connect and read timeouts are 5,000 ms and
    // 30,000 ms.
    ImageLoader.getInstance().init(config);
  }
  /***************************** BEGIN OppoPushResudlt *************************************/
  private PushCallback mOppoPushCallback = new PushAdapter() {
    @Override
    public void onRegister(int responseCode, String registerId) {
      if(responseCode == 0) //表示注册成功
      {
        oppoRegId=registerId;
        Logger.i("OppoPush::注册成功registerId:" + registerId);
      }
      else
      {
        Logger.i("OppoPush::注册失败code=" + responseCode + ",msg=" + registerId);
        try{
          PushManager.getInstance().getRegister();//重新注册
        }catch (Exception e){
        }
      }
    }

    @Override
    public void onUnRegister(int responseCode) {
      if(responseCode == 0)
      {
        Logger.i("OppoPush::注销成功code=" + responseCode);
      }
      else
      {
        Logger.i("OppoPush::注销失败code=" + responseCode);
      }
    }

    @Override
    public void onGetAliases(int responseCode, List<SubscribeResult> list) {
      if(responseCode == 0)
      {
        Logger.i("OppoPush::获取别名成功code=" + responseCode  + ",msg=" + Arrays.toString(list.toArray()));
      }
      else
      {
        Logger.i("OppoPush::获取别名失败code=" + responseCode);
      }
    }

    @Override
    public void onSetAliases(int responseCode, List<SubscribeResult> list) {
      if(responseCode == 0)
      {
        Logger.i("OppoPush::设置别名成功code=" + responseCode + ",msg=" + Arrays.toString(list.toArray()));
      }
      else
      {
        Logger.i("OppoPush::设置别名失败code=" + responseCode);
      }
    }

    @Override
    public void onUnsetAliases(int responseCode, List<SubscribeResult> list) {
      if(responseCode == 0)
      {
        Logger.i("OppoPush::取消别名成功code=" + responseCode + ",msg=" + Arrays.toString(list.toArray()));
      }
      else
      {
        Logger.i("OppoPush::取消别名失败code=" + responseCode);
      }
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {//Push状态
      //表示获取成功
      if(responseCode == 0 && status == 0)
      {
        Logger.i("OppoPush::Push状态正常code=" + responseCode + ",status=" + status);
      }
      else
      {
        Logger.i("OppoPush::Push状态错误code=" + responseCode + ",status=" + status);
      }
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {//通知状态
      if(responseCode == 0 && status == 0)
      {
        Logger.i("OppoPush::通知状态正常", "code=" + responseCode + ",status=" + status);
      }
      else
      {
        Logger.i("OppoPush::通知状态错误code=" + responseCode + ",status=" + status);
      }
    }
    @Override
    public void onSetPushTime(int responseCode, String result) {
      Logger.i("OppoPush::SetPushTimecode=" + responseCode + ",result:" + result);
    }
  };
  private void showResult(String type,String message) {
    Logger.i(type + "OppoPush:::" + message);
  }

  /**
   * Cancels every notification this app has posted, then on Xiaomi devices also calls
   * MiPushClient.clearNotification. The static instance must already be set, or getInstance
   * returns null here.
   */
  public static void clearAllNotification(){
    NotificationManager notificationManager = (NotificationManager)MainApplication.getInstance().getSystemService(NOTIFICATION_SERVICE);
    notificationManager.cancelAll();
    // isXiaomi is true only when onCreate chose the Xiaomi push path.
    if(MainApplication.getInstance().isXiaomi){
      MiPushClient.clearNotification(instance);//小米需额外清理
    }
  }
}
