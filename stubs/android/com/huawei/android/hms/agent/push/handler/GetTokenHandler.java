// A stand-in for the Huawei push agent's GetTokenHandler (not the real SDK).
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rst);
}
