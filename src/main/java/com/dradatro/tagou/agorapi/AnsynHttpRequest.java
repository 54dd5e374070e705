/*
 * Sends GET and POST requests through a Volley RequestQueue and reports each outcome to an
 * ObserverCallBack as a success or failure code, together with the caller's resultCode and params.
 * initAsynHttpRequest stores the queue and context in static fields shared by every caller, so it
 * must run before the first request. requestGetOrPost first passes the URL through Utf8URLencode.
 * It then builds a StringRequest that decodes the body as UTF-8, gives it a 30-second timeout with
 * one retry, and adds it to the queue. getUrl is a separate helper that joins encoded key=value
 * pairs onto a URL.
 */
package com.dradatro.tagou.agorapi;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Http请求基于volley,此类中可支持get,post请求方式,使用前需调用initAsynHttpRequest()方法
 */
public class AnsynHttpRequest {
  /**
   * Stays null until initAsynHttpRequest runs, so a request sent before then throws
   * NullPointerException at mQueue.add.
   */
  private static RequestQueue mQueue;
  private static Context mContext;
  public static final String ENCODED_TYPE = "UTF-8";
  /**
   * POST and GET choose the switch branch in requestGetOrPost; for any other value no case
   * matches, nothing is queued and the callback is never called.
   */
  public static final int POST = 1;
  public static final int GET = 2;

  /**
   * 初始化volley
   *
   * @param rq
   */
  public static void initAsynHttpRequest(RequestQueue rq, Context context) {
    mQueue = rq;
    mContext = context;
  }

  /**
   * 网络请求的总接口
   *
   * @param type       请求的方法(get,post)
   * @param url        请求的URL
   * @param params     请求的参数
   * @param callBack   请求的回调
   * @param resultCode 当前请求返回的code
   */
  public static void requestGetOrPost(int type, String url, final Map<String, String> params, final ObserverCallBack callBack, final int resultCode) {
    // Both branches use this encoded URL. For GET, params are not added to the URL; they only
    // reach the log and the callback.
    final String finalUrl = Utf8URLencode(url);
    switch (type) {
      case POST:
        StringRequest postStringRequest = new StringRequest(Request.Method.POST, finalUrl, new Response.Listener<String>() {
          @Override
          public void onResponse(String data) {
            LogUtil.e(String.format("url %s\nparams:%s\nresponse: %s", finalUrl, params != null ? params.toString() : "", data));
            callBack.back(data, HttpStaticApi.SUCCESS_HTTP, resultCode, params);
          }
        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            // On failure the response value is always null, so callbacks must handle a null
            // string.
            callBack.back(null, HttpStaticApi.FAILURE_HTTP, resultCode, params);
          }
        }) {
          @Override
          protected Map<String, String> getParams() throws AuthFailureError {
            // Volley reads this map to build the form body, encoded with the charset returned by
            // getParamsEncoding.
            return params;
          }

          @Override
          protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String parsed;
            try {
              // The body is decoded as UTF-8 whatever charset the Content-Type header names.
              parsed = new String(response.data, ENCODED_TYPE);
              return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
              return Response.error(new ParseError(e));
            } catch (Exception e) {
              return Response.error(new ParseError(e));
            }
          }

          @Override
          protected String getParamsEncoding() {
            return ENCODED_TYPE;
          }
        };
        // Timeout is 30000 ms, with one retry and backoff 1.0, so the retry also gets 30 s; the
        // error listener can fire after about 60 s.
        postStringRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        mQueue.add(postStringRequest);
        break;
      case GET:
        // This constructor takes only a URL, so Volley sends the request as a GET.
        StringRequest getStringRequest = new StringRequest(finalUrl, new Response.Listener<String>() {

          @Override
          public void onResponse(String data) {
            LogUtil.e(String.format("url %s\nparams:%s\nresponse: %s", finalUrl, params != null ? params.toString() : "", data));
            callBack.back(data, HttpStaticApi.SUCCESS_HTTP, resultCode, params);
          }
        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            callBack.back(null, HttpStaticApi.FAILURE_HTTP, resultCode, params);
          }
        }) {
          @Override
          protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String parsed;
            try {
              parsed = new String(response.data, ENCODED_TYPE);
              return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
              return Response.error(new ParseError(e));
            } catch (Exception e) {
              return Response.error(new ParseError(e));
            }
          }

          @Override
          protected String getParamsEncoding() {
            return ENCODED_TYPE;
          }
        };
        getStringRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        // 将请求加入全局队列中
        mQueue.add(getStringRequest);
        break;
    }
  }

  /**
   * Characters 0 to 255 are copied unchanged, including spaces and '%'; only higher characters
   * become %XX escapes of their UTF-8 bytes. For example, '中' (U+4E2D) has the bytes E4 B8 AD and
   * becomes "%E4%B8%AD".
   */
  public static String Utf8URLencode(String text) {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      if (ch > 255) {
        try {
          byte[] b = new byte[0];
          try {
            // A surrogate pair is encoded as the one character it stands for.
            b = new String(Character.toChars(text.codePointAt(i))).getBytes(ENCODED_TYPE);
            // For a supplementary code point charCount is 2, so i skips the low surrogate that was
            // already encoded.
            i += Character.charCount(text.codePointAt(i)) - 1;
          } catch (Exception ex) {
          }
          for (int j = 0; j < b.length; j++) {
            int k = b[j];
            // Java bytes are signed, so 0xE4 is read as -28; adding 256 gives 228, which prints as
            // "e4" and is then upper-cased.
            if (k < 0)
              k += 256;
            result.append("%" + Integer.toHexString(k).toUpperCase());
          }
        } catch (Exception e) {
        }
      } else {
        result.append(ch);
      }
    }
    return result.toString();
  }

  /**
   * Appends "&" and then each pair, with key and value URL-encoded, in HashMap key order. For
   * example, "a?x=1" with {k: "v w"} becomes "a?x=1&k=v+w". A null or empty map returns url
   * unchanged.
   */
  public static String getUrl(String url, HashMap<String, String> hashMap) {
    StringBuilder builder = new StringBuilder(url);
    if (hashMap != null && !hashMap.isEmpty()) {
      builder.append("&");
      ArrayList<String> keys = new ArrayList<String>(hashMap.keySet());
      for (int index = 0, size = keys.size(); index < size; index++) {
        try {
          String key = keys.get(index);
          builder.append(URLEncoder.encode(key, ENCODED_TYPE)).append("=").append(URLEncoder.encode(hashMap.get(key), ENCODED_TYPE)).append("&");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
      // Drops the '&' left after the last pair.
      builder.deleteCharAt(builder.length() - 1);
    }
    return builder.toString();
  }

  /**
   * 注册观察者调用的lis,封装响应
   */
  public interface ObserverCallBack {
    /**
     * @param responseCode  http是否响应成功
     * @param resultCode    返回当前观察的code
     * @param responseValue json
     */
    public void back(String responseValue, int responseCode, int resultCode, Map<String, String> params);
  }

}
