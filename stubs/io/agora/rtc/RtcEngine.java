// Stand-in for the Agora RTC engine (device, renderer and media server), not served here: plain.
// Each call is logged under the tag AgoraRtc; joinChannel reports onJoinChannelSuccess to the
// handlers; remote events come from the handlers the app registered (handlers).
package io.agora.rtc;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtcEngine {
  private static final String TAG = "AgoraRtc";
  public final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<IRtcEngineEventHandler>();
  private String channel;

  private RtcEngine(IRtcEngineEventHandler handler) {
    handlers.add(handler);
  }

  public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
    Log.i(TAG, "create appId=" + appId);
    return new RtcEngine(handler);
  }

  public static SurfaceView CreateRendererView(Context context) {
    return new SurfaceView(context);
  }

  private int log(String call) {
    Log.i(TAG, call);
    return 0;
  }

  public void addHandler(IRtcEngineEventHandler handler) {
    handlers.add(handler);
  }

  public void removeHandler(IRtcEngineEventHandler handler) {
    handlers.remove(handler);
  }

  public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
    channel = channelName;
    log("joinChannel channel=" + channelName + " uid=" + uid);
    for (IRtcEngineEventHandler handler : handlers) {
      // Reported at once on the caller's thread, with elapsed 0 and the uid as given, even 0;
      // Agora reports it asynchronously and assigns a uid when 0 is passed.
      handler.onJoinChannelSuccess(channelName, uid, 0);
    }
    return 0;
  }

  public int leaveChannel() {
    if (channel == null) {
      return log("leaveChannel: not in a channel");
    }
    channel = null;
    return log("leaveChannel");
  }

  public int setupLocalVideo(VideoCanvas local) {
    return log("setupLocalVideo uid=" + local.uid);
  }

  public int setupRemoteVideo(VideoCanvas remote) {
    return log("setupRemoteVideo uid=" + remote.uid);
  }

  public int startPreview() {
    return log("startPreview");
  }

  public int stopPreview() {
    return log("stopPreview");
  }

  public int muteLocalAudioStream(boolean muted) {
    return log("muteLocalAudioStream " + muted);
  }

  public int switchCamera() {
    return log("switchCamera");
  }

  public int setEnableSpeakerphone(boolean enabled) {
    return log("setEnableSpeakerphone " + enabled);
  }

  public int setLogFile(String filePath) {
    return log("setLogFile " + filePath);
  }

  public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
    return log("setVideoEncoderConfiguration " + config.dimensions.width + "x" + config.dimensions.height);
  }

  public int enableVideo() {
    return log("enableVideo");
  }

  public int enableDualStreamMode(boolean enabled) {
    return log("enableDualStreamMode " + enabled);
  }

  public int setRemoteVideoStreamType(int uid, int streamType) {
    return log("setRemoteVideoStreamType uid=" + uid + " type=" + streamType);
  }

  /** No camera device stands behind this engine. */
  public boolean isCameraTorchSupported() {
    return false;
  }

  public boolean isCameraFocusSupported() {
    return false;
  }

  public boolean isCameraAutoFocusFaceModeSupported() {
    return false;
  }
}
