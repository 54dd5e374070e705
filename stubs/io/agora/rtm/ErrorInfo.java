// Stand-in for Agora RTM (the call signalling service), not served here.
package io.agora.rtm;

public class ErrorInfo {
  private final int errorCode;
  private final String errorDescription;

  public ErrorInfo(int errorCode, String errorDescription) {
    this.errorCode = errorCode;
    this.errorDescription = errorDescription;
  }

  public int getErrorCode() {
    return errorCode;
  }

  @Override
  public String toString() {
    return "errorCode:" + errorCode + ", errorDescription:" + errorDescription;
  }
}
