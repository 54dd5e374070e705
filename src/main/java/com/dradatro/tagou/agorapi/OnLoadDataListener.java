/*
 * Callbacks for a load: parsed response, bodiless response, or failure.
 */
package com.dradatro.tagou.agorapi;

public interface OnLoadDataListener {
  void onSuccess(String method, BaseResponse res);

  void onSuccessNoBody(String data, String status, String message);

  void onException();
}
