// Stand-in for the mobile backend SDK, not served in this package: its backend is a local store.
package com.nifty.cloud.mb;

import android.content.Context;
import android.content.SharedPreferences;

public class NCMB {
    static Context context;
    static String applicationKey;

    /**
     * clientKey is ignored in this stub; the real SDK signs its requests with it.
     */
    public static void initialize(Context context, String applicationKey, String clientKey) {
        NCMB.context = context.getApplicationContext();
        NCMB.applicationKey = applicationKey;
    }

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences("NCMB", Context.MODE_PRIVATE);
    }
}
