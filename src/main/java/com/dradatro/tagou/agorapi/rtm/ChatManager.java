/*
 * init must run before getRtmClient returns anything but null; it reads the app id from string
 * resources and creates the client with a listener that forwards the three shown callbacks, in
 * registration order, to mListenerList. The list is copy-on-write, so a listener may register or
 * unregister another, or itself, from inside a callback; that dispatch still finishes over its old
 * snapshot.
 */
package com.dradatro.tagou.agorapi.rtm;

import android.content.Context;

import com.dradatro.tagou.R;
import com.orhanobut.logger.Logger;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns the RTM client and passes each of its events on to every registered listener.
 */
public class ChatManager {
  private final Context mContext;
  private RtmClient mRtmClient;
  private final List<RtmClientListener> mListenerList = new CopyOnWriteArrayList<RtmClientListener>();

  public ChatManager(Context context) {
    mContext = context;
  }

  public void init() {
    String appID = mContext.getString(R.string.agora_app_id);
    try {
      mRtmClient = RtmClient.createInstance(mContext, appID, new RtmClientListener() {
        @Override
        public void onConnectionStateChanged(int state, int reason) {
          for (RtmClientListener listener : mListenerList) {
            listener.onConnectionStateChanged(state, reason);
          }
        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
          for (RtmClientListener listener : mListenerList) {
            listener.onMessageReceived(rtmMessage, peerId);
          }
        }

        @Override
        public void onTokenExpired() {
          for (RtmClientListener listener : mListenerList) {
            listener.onTokenExpired();
          }
        }
      });
    } catch (Exception e) {
      // On failure the error is only logged, and mRtmClient keeps its earlier value, null if init
      // never succeeded.
      Logger.e("RTM SDK init fatal error: " + e.getMessage());
    }
  }

  public RtmClient getRtmClient() {
    return mRtmClient;
  }

  /**
   * Duplicates are not filtered: a listener added twice gets each event twice, and
   * unregisterListener removes one copy.
   */
  public void registerListener(RtmClientListener listener) {
    mListenerList.add(listener);
  }

  public void unregisterListener(RtmClientListener listener) {
    mListenerList.remove(listener);
  }
}
