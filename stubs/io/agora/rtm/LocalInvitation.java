// Stand-in for Agora RTM (the call signalling service), not served here: a call a client sends.
package io.agora.rtm;

public class LocalInvitation {
  private final String calleeId;
  private String content;
  private String channelId;
  RemoteInvitation remote;

  LocalInvitation(String calleeId) {
    this.calleeId = calleeId;
  }

  public String getCalleeId() {
    return calleeId;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getChannelId() {
    return channelId;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }
}
