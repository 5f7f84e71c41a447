/*
 * Connects the running Cocos2dx activity to the NCMB push service and schedules or cancels
 * one-shot local notifications through AlarmManager. InitNifty initializes the SDK, makes the
 * activity the push target, requests a registration id in the background and saves the
 * installation once that id arrives. ScheduleLocalNotification and CancelLocalNotification both go
 * through getPendingIntent, which builds a broadcast to LocalNotificationReceiver keyed by the
 * notification number. The same number therefore names the same alarm, whether it is being
 * replaced or cancelled.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.nifty.cloud.mb.NCMB;
import com.nifty.cloud.mb.NCMBAnalytics;
import com.nifty.cloud.mb.NCMBException;
import com.nifty.cloud.mb.NCMBInstallation;
import com.nifty.cloud.mb.NCMBPush;
import com.nifty.cloud.mb.RegistrationCallback;

import java.util.Calendar;

public class Cocos2dxNotification {
    private static final String TAG = Cocos2dxNotification.class.getSimpleName();

    public static void InitNifty(final String applicationKey, final String clientKey, final String senderId) {

      Activity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();

		  // SDKの初期化
		  NCMB.initialize(activity, applicationKey, clientKey);

		  // プッシュ通知を受信したときにPendingIntentを発行するクラスの設定
		  NCMBPush.setDefaultPushCallback(activity, activity.getClass());

		  // 端末情報を扱うNCMBInstallationのインスタンスを作成
		  final NCMBInstallation installation = NCMBInstallation.getCurrentInstallation();

		  // デバイストークンの発行 (第1引数には作成したSENDER_NAMEを設定)
		  installation.getRegistrationIdInBackground(senderId, new RegistrationCallback() {
		    @Override
		    public void done(NCMBException e) {
		      if( e != null ){
		        //デバイストークンの取得に失敗
		        e.printStackTrace();
		      } else {
		        try {
		          // Runs on the callback only after a registration id was obtained. A failure here
		          // is only printed and is not retried.
		          installation.save();
		          Log.d(TAG, "installation complete!");
		        } catch (NCMBException ee) {
		          ee.printStackTrace();
		        }
		      }
		    }
		  });

	  // プッシュ通知の開封状況を確認するSDKの初期化
	  NCMBAnalytics.trackAppOpened(activity.getIntent());

  }

  /**
   * seconds counts from now, not an absolute time. For example, 3600 fires one hour later.
   */
  public static void ScheduleLocalNotification(int no, int seconds, final String alertAction, final String alertBody) {

		Activity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();

		// Because of FLAG_CANCEL_CURRENT, scheduling the same no again replaces the earlier alarm
		// and its texts instead of adding a second one.
		PendingIntent sender = getPendingIntent(no, alertAction, alertBody);

		// 現在時刻の取得
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// 現在時刻から指定時間足す
		calendar.add(Calendar.SECOND, seconds);

		// ローカルプッシュを登録(実行予定時刻と同時にBroadcastを受け取るようにする）
		AlarmManager am = (AlarmManager)activity.getSystemService(activity.ALARM_SERVICE);
		// RTC_WAKEUP uses wall-clock time and wakes the device. For example, seconds=60 fires one
		// minute after this call.
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);

	}

  private static PendingIntent getPendingIntent(int id, final String action, final String body) {

    Activity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();

    // ローカルプッシュを受け取るリシーバーへIntentを発行するPendingIntentを作成
    Intent intent = new Intent(activity.getApplicationContext(), LocalNotificationReceiver.class);
    intent.putExtra("notification_id", id);
    intent.putExtra("action", action);
    intent.putExtra("body" , body);
    // The request code id is what keeps alarms apart, because intent matching ignores extras: ids
    // 1 and 2 give two alarms, while id 1 with different texts matches the same one.
    return  PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);

	}

  public static void CancelLocalNotification(int no) {

		Activity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();

		// The texts are null because matching ignores extras. The same id and receiver class are
		// enough to find the alarm that was scheduled under no.
		PendingIntent sender = getPendingIntent(no, null, null);

		// ローカルプッシュを削除
		AlarmManager am = (AlarmManager)activity.getSystemService(activity.ALARM_SERVICE);
		am.cancel(sender);

	}

}
