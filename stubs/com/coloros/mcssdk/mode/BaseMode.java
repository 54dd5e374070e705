// Stand-in for Oppo's push SDK (a phone maker's push service), not served here: a message that
// reaches the app's PushService.
package com.coloros.mcssdk.mode;

public abstract class BaseMode {
  private String content;

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "{content=" + content + "}";
  }
}
