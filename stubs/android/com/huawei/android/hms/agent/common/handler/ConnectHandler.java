// A stand-in for the Huawei push agent's ConnectHandler (not the real SDK).
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
