// Stand-in for the mobile backend SDK's push settings: keeps the class that a push opens.
package com.nifty.cloud.mb;

import android.content.Context;

public class NCMBPush {
    public static void setDefaultPushCallback(Context context, Class<?> cls) {
        NCMB.store(context).edit().putString("defaultPushCallback", cls.getName()).commit();
    }
}
