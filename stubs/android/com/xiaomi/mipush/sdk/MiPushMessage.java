// A stand-in for the Xiaomi push message com.xiaomi.mipush.sdk.MiPushMessage (not the real SDK): a pushed message's content.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
