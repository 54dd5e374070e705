// Stand-in for the Agora RTC engine (device, renderer and media server), not served here: the
// events an engine reports to the handlers the app registered.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
  public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
  }

  public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
  }

  public void onUserOffline(int uid, int reason) {
  }

  public void onUserMuteVideo(int uid, boolean muted) {
  }

  public void onConnectionLost() {
  }

  public void onConnectionStateChanged(int state, int reason) {
  }

  public void onError(int err) {
  }
}
