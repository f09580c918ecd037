// Stand-in for UMeng's ContextUtil (a share service; not served): the application context given to UMConfigure.init.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
