/*
 * Decides once whether Huawei push can be used and gates every later push call on that decision.
 * initHMSAgent has to run first: it sets the shared flag only when the Huawei push class is on the
 * classpath and the device reports an EMUI version, and only then initialises HMSAgent. connectHMS
 * and getHMSPushToken do nothing while the flag is false, and both ignore the result codes they
 * receive.
 */
package info.valmelin.dzmp.model.util;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

import java.lang.reflect.Method;

/**
 * 华为推送工具类对象
 */
public class HMSPushHelper {

    private static HMSPushHelper instance;
    //标识是否使用华为PUSH
    private boolean isUseHMSPush = false;

    private HMSPushHelper() {
    }

    public static HMSPushHelper getInstance() {
        // The single instance is created on the first call.
        if (instance == null) {
            instance = new HMSPushHelper();
        }
        return instance;
    }

    public void initHMSAgent(Application application) {
        try {
            //判断是否能使用华为PUSH
            Class<?> aClass = Class.forName("com.huawei.hms.support.api.push.HuaweiPush");
            if (aClass != null) {
                // SystemProperties is not public API, so its static get(String) is reached by
                // reflection; a non-empty ro.build.version.emui value is taken to mean an EMUI
                // build.
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method method = clazz.getDeclaredMethod("get", String.class);
                String kirinStr = (String) method.invoke(clazz, "ro.build.version.emui");
                if (!TextUtils.isEmpty(kirinStr)) {
                    isUseHMSPush = true;
                    HMSAgent.init(application);
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    public void connectHMS(final Activity activity) {
        if (isUseHMSPush) {
            HMSAgent.connect(activity, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                }
            });
        }

    }

    public void getHMSPushToken() {
        if (isUseHMSPush) {
            HMSAgent.Push.getToken(new GetTokenHandler() {
                @Override
                public void onResult(int i) {

                }
            });
        }
    }

    public boolean isUseHMSPush() {
        return isUseHMSPush;
    }
}
