/*
 * Generic serializable holder for a parsed server response, with status, message and payload
 * fields under several names.
 */
package com.dradatro.tagou.agorapi;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

  public int status; //状态码
  public T data;
  public T resultObj;
  public String frozen;
  public String message;
  public String msg;
  public int result;
  public String resultCode;
  public String url;
  public String view;
}
