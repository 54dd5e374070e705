/*
 * Callback interface receiving the getToken result code from HMSAgent.Push.
 */
package com.dradatro.tagou.push.huaweipush.push.handler;

/**
 * Result code of the HMSAgent.Push call: 0 on success.
 */
public interface GetTokenHandler {
    void onResult(int rtnCode);
}
