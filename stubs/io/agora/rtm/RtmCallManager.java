// Stand-in for Agora RTM (the call signalling service), not served here: routes a caller's
// invitation to the logged-in callee, and the callee's answer or the caller's cancel back, each to
// the event listener of both sides.
package io.agora.rtm;

public class RtmCallManager {
  static final int ERR_PEER_OFFLINE = 4;

  private final RtmClient client;
  private volatile RtmCallEventListener listener;

  RtmCallManager(RtmClient client) {
    this.client = client;
  }

  public void setEventListener(RtmCallEventListener listener) {
    this.listener = listener;
  }

  private RtmCallEventListener events() {
    RtmCallEventListener current = listener;
    return current != null ? current : NONE;
  }

  public LocalInvitation createLocalInvitation(String calleeId) {
    return new LocalInvitation(calleeId);
  }

  public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
    if (client.userId == null) {
      callback.onFailure(new ErrorInfo(RtmClient.ERR_NOT_LOGGED_IN, "not logged in"));
      return;
    }
    // Success and every event below are delivered at once on the calling thread, with no server
    // between the two sides, while Agora RTM delivers them asynchronously.
    callback.onSuccess(null);
    RtmClient callee = RtmClient.online(invitation.getCalleeId());
    if (callee == null) {
      events().onLocalInvitationFailure(invitation, ERR_PEER_OFFLINE);
      return;
    }
    // The invitation stays pending until it is answered or canceled and never expires, unlike
    // Agora RTM, where an unanswered invitation fails with an expiry error.
    invitation.remote = new RemoteInvitation(client.userId, invitation, this);
    events().onLocalInvitationReceivedByPeer(invitation);
    callee.getRtmCallManager().events().onRemoteInvitationReceived(invitation.remote);
  }

  public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
    RemoteInvitation remote = invitation.remote;
    RtmClient callee = RtmClient.online(invitation.getCalleeId());
    if (remote == null || remote.state != RemoteInvitation.STATE_RECEIVED) {
      callback.onFailure(new ErrorInfo(RtmClient.ERR_INVALID_ARGUMENT, "invitation is not pending"));
      return;
    }
    remote.state = RemoteInvitation.STATE_CANCELED;
    callback.onSuccess(null);
    events().onLocalInvitationCanceled(invitation);
    if (callee != null) {
      callee.getRtmCallManager().events().onRemoteInvitationCanceled(remote);
    }
  }

  public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
    if (answer(invitation, RemoteInvitation.STATE_ACCEPTED, callback)) {
      events().onRemoteInvitationAccepted(invitation);
      // The response given to the caller is always empty here, since getResponse returns an empty
      // string.
      invitation.callerManager.events().onLocalInvitationAccepted(invitation.local, invitation.getResponse());
    }
  }

  public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
    if (answer(invitation, RemoteInvitation.STATE_REFUSED, callback)) {
      events().onRemoteInvitationRefused(invitation);
      invitation.callerManager.events().onLocalInvitationRefused(invitation.local, invitation.getResponse());
    }
  }

  private boolean answer(RemoteInvitation invitation, int state, ResultCallback<Void> callback) {
    if (invitation == null || invitation.state != RemoteInvitation.STATE_RECEIVED) {
      callback.onFailure(new ErrorInfo(RtmClient.ERR_INVALID_ARGUMENT, "invitation is not pending"));
      return false;
    }
    invitation.state = state;
    callback.onSuccess(null);
    return true;
  }

  private static final RtmCallEventListener NONE = new RtmCallEventListener() {
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
    }

    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
    }

    public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
    }

    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
    }

    public void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode) {
    }

    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
    }

    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
    }

    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
    }

    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
    }

    public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode) {
    }
  };
}
