// Stand-in for Agora RTM (the call signalling service), not served here.
package io.agora.rtm;

public interface RtmClientListener {
  void onConnectionStateChanged(int state, int reason);

  void onMessageReceived(RtmMessage message, String peerId);

  void onTokenExpired();
}
