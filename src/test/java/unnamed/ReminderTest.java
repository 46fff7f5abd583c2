/*
 * Robolectric tests that drive ReminderScheduler and AlarmReceiver through the shadow AlarmManager
 * and NotificationManager instead of the real system services. Before each test, setUp stores a
 * reminder time in the SessionManager preferences and allows exact alarms. Each test then
 * schedules an alarm, either directly or by starting the launcher activity, and delivers it with
 * fire(). Finally it checks what the receiver left behind: the notification with id 333 and the
 * number of alarms still scheduled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.core.reminder.broadcastreceiver.AlarmReceiver;
import com.onestory.storymaker.R;
import com.image.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/**
 * The reminder: with a reminder time stored, ReminderScheduler sets an exact alarm for
 * AlarmReceiver (3 days ahead on first use when the time has passed today); when it fires the
 * receiver posts the reminder notification, which opens the app, and sets the next alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private Application app;
    private AlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ((SharedPreferences) SessionManager.getInstance().preferences).edit()
                .putString("days_reminder_time", "9:30 PM").commit();
        // Exact alarms are allowed by default here, and the last test turns this off for one of
        // its cases.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    /** As Android does: the alarm leaves the schedule and its broadcast goes to the receiver. */
    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        // The alarm is cancelled before it is sent, so the schedule afterwards holds only what the
        // receiver sets. Without this, the "next reminder" checks would count 2 alarms, not 1.
        alarms.cancel(alarm.operation);
        alarm.operation.send();
        // Idling the main looper is what delivers the broadcast to AlarmReceiver and runs its
        // work. Without it, nothing would be posted or rescheduled before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reminderIsScheduledAndItsNotificationPosted() throws Exception {
        new ReminderScheduler(app, 0).scheduleDailyReminder();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull("a reminder alarm is set", alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // The stored "9:30 PM" must come back as 21:30 in the local 24-hour clock.
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        long ahead = alarm.triggerAtTime - System.currentTimeMillis();
        // The bound is 3 × 86,400,000 = 259,200,000 ms. For example, a run at 22:00 that gives an
        // alarm at 21:30 three days later is 71.5 h ahead, which is still inside 72 h.
        assertTrue(ahead > 0 && ahead <= 3L * 24 * 3600 * 1000);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        fire(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getNotification(333);
        assertNotNull("the reminder notification is posted", posted);
        assertEquals(app.getString(R.string.reminder_notification_text),
                posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        // The fired alarm was removed in fire(), so the single alarm left is the one the receiver
        // set.
        assertEquals("the next reminder is set", 1, shadowOf(alarms).getScheduledAlarms().size());
    }

    /**
     * Clearing the preferences removes the stored reminder time. The launcher itself is then
     * expected to leave an alarm set.
     */
    @Test
    public void theFirstStartOfAFreshInstallSetsTheReminder() throws Exception {
        ((SharedPreferences) SessionManager.getInstance().preferences).edit().clear().commit();
        // The launcher class is read from the manifest's launch intent rather than named, and
        // setup() takes it through create, start and resume.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Robolectric.buildActivity(launcher, launch).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull("a reminder alarm is set", alarm);
        fire(alarm);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull("the reminder notification is posted", shadowOf(notifications).getNotification(333));
    }

    /**
     * Three cases run in sequence on shared state. The exact-alarm case relies on the alarm left
     * by the first case, which is expected to be cancelled rather than replaced.
     */
    @Test
    public void withoutNotificationsOrExactAlarmsNothingIsPosted() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications disabled, the fired alarm must post nothing yet still set the next
        // one.
        shadowOf(notifications).setNotificationsEnabled(false);
        new ReminderScheduler(app, 0).scheduleDailyReminder();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        fire(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());
        assertEquals("the next reminder is still set", 1, shadowOf(alarms).getScheduledAlarms().size());

        // Android 12+ without the exact-alarm permission: the old alarm is cancelled, none set.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        new ReminderScheduler(app, 0).scheduleDailyReminder();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        // No reminder time stored: nothing is scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ((SharedPreferences) SessionManager.getInstance().preferences).edit().putString("days_reminder_time", "").commit();
        new ReminderScheduler(app, 0).scheduleDailyReminder();
        // No alarm remained after the previous case, so null here shows that no new alarm was set.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
