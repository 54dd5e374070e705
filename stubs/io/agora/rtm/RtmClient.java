// Stand-in for Agora RTM (the call signalling service), not served here: a small working
// replacement inside one process. Clients log in by user id (a second login of the same client
// fails with code 8; a login of the same id elsewhere takes it over), report connection states to
// their listener, and route call invitations between logged-in clients (RtmCallManager).
package io.agora.rtm;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static io.agora.rtm.RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN;
import static io.agora.rtm.RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_FAILURE;
import static io.agora.rtm.RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_SUCCESS;
import static io.agora.rtm.RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGOUT;
import static io.agora.rtm.RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_REMOTE_LOGIN;
import static io.agora.rtm.RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED;
import static io.agora.rtm.RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED;
import static io.agora.rtm.RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTING;
import static io.agora.rtm.RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED;

public class RtmClient {
  static final int ERR_INVALID_ARGUMENT = 3;
  static final int ERR_ALREADY_LOGIN = 8;
  static final int ERR_NOT_LOGGED_IN = 101;

  /** Logged-in clients by user id: the service's view of who is online. */
  private static final Map<String, RtmClient> ONLINE = new ConcurrentHashMap<String, RtmClient>();

  private final RtmClientListener listener;
  private final RtmCallManager callManager = new RtmCallManager(this);
  volatile String userId;

  private RtmClient(RtmClientListener listener) {
    this.listener = listener;
  }

  public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
    if (appId == null || appId.isEmpty()) {
      throw new IllegalArgumentException("appId is empty");
    }
    return new RtmClient(listener);
  }

  static RtmClient online(String userId) {
    return userId == null ? null : ONLINE.get(userId);
  }

  /**
   * The token is never read here, whereas the real service checks it when the project has an app
   * certificate; listener and callback also run synchronously on the calling thread while this
   * client's lock is held, where the SDK reports them later from its own threads.
   */
  public synchronized void login(String token, String userId, ResultCallback<Void> callback) {
    if (this.userId != null) {
      callback.onFailure(new ErrorInfo(ERR_ALREADY_LOGIN, "already logged in as " + this.userId));
      return;
    }
    listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTING, CONNECTION_CHANGE_REASON_LOGIN);
    if (userId == null || userId.trim().isEmpty()) {
      listener.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGIN_FAILURE);
      callback.onFailure(new ErrorInfo(ERR_INVALID_ARGUMENT, "invalid user id"));
      return;
    }
    this.userId = userId;
    RtmClient previous = ONLINE.put(userId, this);
    if (previous != null && previous != this) {
      previous.userId = null;
      previous.listener.onConnectionStateChanged(CONNECTION_STATE_ABORTED, CONNECTION_CHANGE_REASON_REMOTE_LOGIN);
    }
    listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
    callback.onSuccess(null);
  }

  public synchronized void logout(ResultCallback<Void> callback) {
    if (userId == null) {
      callback.onFailure(new ErrorInfo(ERR_NOT_LOGGED_IN, "not logged in"));
      return;
    }
    ONLINE.remove(userId, this);
    userId = null;
    listener.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT);
    callback.onSuccess(null);
  }

  public RtmCallManager getRtmCallManager() {
    return callManager;
  }
}
