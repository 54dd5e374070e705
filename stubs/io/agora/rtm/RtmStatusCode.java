// Stand-in for Agora RTM (the call signalling service), not served here.
package io.agora.rtm;

/**
 * Holds only connection states and change reasons; Agora RTM's real class also defines error-code
 * groups like LoginError.
 */
public class RtmStatusCode {
  public static class ConnectionState {
    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTING = 2;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_STATE_RECONNECTING = 4;
    public static final int CONNECTION_STATE_ABORTED = 5;
  }

  public static class ConnectionChangeReason {
    public static final int CONNECTION_CHANGE_REASON_LOGIN = 1;
    public static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
    public static final int CONNECTION_CHANGE_REASON_LOGIN_FAILURE = 3;
    public static final int CONNECTION_CHANGE_REASON_LOGIN_TIMEOUT = 4;
    public static final int CONNECTION_CHANGE_REASON_INTERRUPTED = 5;
    public static final int CONNECTION_CHANGE_REASON_LOGOUT = 6;
    public static final int CONNECTION_CHANGE_REASON_BANNED_BY_SERVER = 7;
    public static final int CONNECTION_CHANGE_REASON_REMOTE_LOGIN = 8;
  }
}
