// Stand-in for UMeng share's platform keys (a share service; not served): it keeps the keys it is given.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    public static final Map<String, String> KEYS = new HashMap<>();

    public static void setWeixin(String id, String secret) {
        KEYS.put("weixin", id);
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        KEYS.put("sina", key);
    }

    public static void setQQZone(String id, String key) {
        KEYS.put("qq", id);
    }
}
