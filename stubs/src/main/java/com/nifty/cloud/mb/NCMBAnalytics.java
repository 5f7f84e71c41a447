// Stand-in for the mobile backend SDK's analytics: counts the app opens that a push started.
package com.nifty.cloud.mb;

import android.content.Intent;
import android.content.SharedPreferences;

public class NCMBAnalytics {
    public static void trackAppOpened(Intent intent) {
        if (intent.getStringExtra("pushId") == null) {
            return;
        }
        SharedPreferences store = NCMB.store(NCMB.context);
        store.edit().putInt("appOpened", store.getInt("appOpened", 0) + 1).commit();
    }
}
