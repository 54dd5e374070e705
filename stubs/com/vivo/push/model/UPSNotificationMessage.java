// Stand-in for Vivo's push SDK (a phone maker's push service), not served here.
package com.vivo.push.model;

public class UPSNotificationMessage {
  private long msgId;
  private String skipContent;

  public long getMsgId() {
    return msgId;
  }

  public void setMsgId(long msgId) {
    this.msgId = msgId;
  }

  public String getSkipContent() {
    return skipContent;
  }

  public void setSkipContent(String skipContent) {
    this.skipContent = skipContent;
  }
}
