// Stand-in for Agora RTM (the call signalling service), not served here.
package io.agora.rtm;

public interface ResultCallback<T> {
  void onSuccess(T responseInfo);

  void onFailure(ErrorInfo errorInfo);
}
