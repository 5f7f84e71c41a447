/*
 * Posts the notification for a fired alarm, using the id, body and action extras of its intent.
 * The id is both the notification id and the request code of the tap PendingIntent. So a later
 * alarm with the same number replaces the shown notification and reuses its tap intent.
 */
package org.cocos2dx.lib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

// Shows the local notification that Cocos2dxNotification scheduled.
public class LocalNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives 0, so all such alarms share one notification slot.
        int id = intent.getIntExtra("notification_id", 0);
        PackageManager pm = context.getPackageManager();
        // Tapping it opens the launcher activity and dismisses it.
        Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
        Notification notification = new Notification.Builder(context)
                .setContentTitle(context.getApplicationInfo().loadLabel(pm))
                .setContentText(intent.getStringExtra("body"))
                .setTicker(intent.getStringExtra("action"))
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
