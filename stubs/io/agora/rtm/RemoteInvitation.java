// Stand-in for Agora RTM (the call signalling service), not served here: a call a client receives.
package io.agora.rtm;

public class RemoteInvitation {
  static final int STATE_RECEIVED = 1;
  static final int STATE_ACCEPTED = 2;
  static final int STATE_REFUSED = 3;
  static final int STATE_CANCELED = 4;

  final String callerId;
  final LocalInvitation local;
  final RtmCallManager callerManager;
  int state = STATE_RECEIVED;

  RemoteInvitation(String callerId, LocalInvitation local, RtmCallManager callerManager) {
    this.callerId = callerId;
    this.local = local;
    this.callerManager = callerManager;
  }

  public String getCallerId() {
    return callerId;
  }

  public String getChannelId() {
    return local.getChannelId();
  }

  public String getContent() {
    return local.getContent();
  }

  public int getState() {
    return state;
  }

  public String getResponse() {
    // Always empty, while Agora's RemoteInvitation returns the response the callee set.
    return "";
  }
}
