// A stand-in for the Huawei push agent com.huawei.android.hms.agent.HMSAgent (not the real SDK): there is no HMS service here, so nothing connects and no handler is called.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public class HMSAgent {

    public static void init(Application application) {
    }

    public static void connect(Activity activity, ConnectHandler handler) {
    }

    public static class Push {
        public static void getToken(GetTokenHandler handler) {
        }
    }
}
