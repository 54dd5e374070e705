/*
 * Callback interface receiving the connect result code from HMSAgent.
 */
package com.dradatro.tagou.push.huaweipush.common.handler;

/**
 * Result of HMSAgent.connect: 0 when HMS is connected, else the error code.
 */
public interface ConnectHandler {
    void onConnect(int rst);
}
