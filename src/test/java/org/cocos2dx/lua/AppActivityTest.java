/*
 * Robolectric tests that drive the launcher activity and the engine's Java helpers, then read back
 * what Android and the stubs recorded: shadow alarms, shown dialogs and notifications, and the
 * "NCMB" preferences that the push stubs write. The fields build a new activity and fetch the
 * services for every test. Native callbacks from alert buttons are caught by
 * ShadowCocos2dxAlertView.
 */
package org.cocos2dx.lua;

import static android.app.AlertDialog.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import org.cocos2dx.lib.*;
import org.cocos2dx.shadows.ShadowCocos2dxAlertView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * setup() runs onCreate, which stores this activity as Cocos2dxActivity.getContext().
     */
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class,
            app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private final SharedPreferences pushStore = app.getSharedPreferences("NCMB", Context.MODE_PRIVATE);

    @Test
    public void startsTheLauncherActivityUnderTheApplication() {
        assertTrue(app instanceof GonzalezApplication);
        assertSame(activity, Cocos2dxActivity.getContext());
    }

    /**
     * Returns "title:message" followed by each button's label, or "-" for a hidden button, in
     * positive, negative, neutral order. A click of 0 presses back instead of a button.
     */
    private String showAlert(String positive, String negative, String neutral, int click) {
        Cocos2dxAlertView view = new Cocos2dxAlertView("Title", "Message");
        view.setPositive(positive);
        view.setNegative(negative);
        view.setNeutral(neutral);
        view.setCallback(42);
        view.show();
        // Runs whatever show() queued on the main thread before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String shown = shadowOf(dialog).getTitle() + ":" + shadowOf(dialog).getMessage();
        for (int button : new int[] {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL}) {
            shown += ";" + (dialog.getButton(button).isShown() ? dialog.getButton(button).getText() : "-");
        }
        if (click == 0) dialog.onBackPressed(); else dialog.getButton(click).performClick();
        // Lets the click or cancel handling finish before the recorded callbacks are checked.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void alertShowsItsButtonsAndHandsEachClickToNativeCode() {
        assertEquals("Title:Message;Yes;No;Later", showAlert("Yes", "No", "Later", BUTTON_POSITIVE));
        showAlert("Yes", "No", "Later", BUTTON_NEGATIVE);
        showAlert("Yes", "No", "Later", BUTTON_NEUTRAL);
        assertEquals("Title:Message;OK;-;-", showAlert("OK", null, null, 0));
        // Each entry is handle 42 with the result reported: 2, 8 and 4 for the positive, negative
        // and neutral clicks, and 0 for the back press.
        assertEquals("[42,2, 42,8, 42,4, 42,0]", ShadowCocos2dxAlertView.received.toString());
    }

    @Test
    public void pushRegistrationSavesTheInstallationAndTracksTheOpen() {
        // An empty sender id makes the installation stub report an error, so no token is stored.
        Cocos2dxNotification.InitNifty("appKey", "clientKey", "");
        assertFalse(pushStore.contains("deviceToken"));
        // The extra must be on the activity's intent before registering, because the stub counts
        // an open only when pushId is present.
        activity.getIntent().putExtra("pushId", "p1");
        Cocos2dxNotification.InitNifty("appKey", "clientKey", "sender1");
        assertEquals("appKey", pushStore.getString("applicationKey", null));
        // The stub builds the token as "sender1:" plus the package name.
        assertTrue(pushStore.getString("deviceToken", "").startsWith("sender1"));
        assertEquals(AppActivity.class.getName(), pushStore.getString("defaultPushCallback", null));
        assertEquals(1, pushStore.getInt("appOpened", 0));
    }

    /**
     * Finds an alarm by its PendingIntent request code, which these tests expect to equal the
     * notification number; gives null when none matches.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(int no) {
        return alarms.getScheduledAlarms().stream()
                .filter(alarm -> shadowOf(alarm.operation).getRequestCode() == no).findFirst().orElse(null);
    }

    @Test
    public void schedulingSetsOneWakeUpAlarmPerNumber() {
        long now = ShadowSystem.currentTimeMillis();
        Cocos2dxNotification.ScheduleLocalNotification(1, 60, "Old", "old");
        Cocos2dxNotification.ScheduleLocalNotification(2, 60, "Play", "Come back");
        // Rescheduling number 1 replaces its alarm, so two remain and the later values win: now
        // plus 120 000 ms, within one second, with "Open" and "Full".
        Cocos2dxNotification.ScheduleLocalNotification(1, 120, "Open", "Full");
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm(1).type);
        assertEquals(now + 120_000, alarm(1).triggerAtTime, 1000);
        Intent intent = shadowOf(alarm(1).operation).getSavedIntent();
        assertEquals("Open:Full", intent.getStringExtra("action") + ":" + intent.getStringExtra("body"));
    }

    @Test
    public void firedAlarmShowsTheNotificationThatOpensTheApp() throws Exception {
        Cocos2dxNotification.ScheduleLocalNotification(7, 10, "Play", "Lives are full");
        // Firing the PendingIntent broadcasts to LocalNotificationReceiver, and idling the looper
        // runs its onReceive.
        alarm(7).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7);
        // The title is the app label, the text is the body and the ticker is the action, as the
        // receiver sets them.
        assertEquals("Gonzalez:Lives are full:Play", shadowOf(shown).getContentTitle() + ":" + shadowOf(shown).getContentText() + ":" + shown.tickerText);
        assertEquals(app.getApplicationInfo().icon, shown.getSmallIcon().getResId());
        assertNotEquals(0, shown.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(AppActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void cancellingOneNumberKeepsTheOthersAlarm() {
        Cocos2dxNotification.ScheduleLocalNotification(1, 60, "A", "a");
        Cocos2dxNotification.ScheduleLocalNotification(2, 60, "B", "b");
        // Only number 1's alarm, matched by its request code, goes.
        Cocos2dxNotification.CancelLocalNotification(1);
        assertNull(alarm(1));
        assertNotNull(alarm(2));
    }
}
