// Stand-in for Vivo's push SDK (a phone maker's push service), not served here.
package com.vivo.push;

public interface IPushActionListener {
  void onStateChanged(int state);
}
