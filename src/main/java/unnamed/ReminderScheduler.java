/*
 * Turns a saved reminder time of day into an exact wall-clock alarm that broadcasts to
 * AlarmReceiver. scheduleDailyReminder builds a calendar for today at the saved hour and minute.
 * It passes that calendar to one of three schedulers, chosen by whether a first-use date is stored
 * and how many days have passed. Each scheduler wraps the broadcast intent in a PendingIntent
 * keyed by a request code, moves an already-past time some days ahead, cancels the matching alarm
 * and sets the new one through setExactAlarm. The calendar passed in is changed in place.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.core.reminder.broadcastreceiver.AlarmReceiver;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Schedules the reminder alarms that AlarmReceiver answers. The alarm methods ignore kind.
 */
public final class ReminderScheduler {
    public final int kind;
    /**
     * Used both to reach the alarm service and as the sender of every PendingIntent.
     */
    public final Context context;
    
    public ReminderScheduler(final Context context, final int kind) {
        super();
        this.kind = kind;
        this.context = context;
    }
    
    /**
     * Cancels any alarm whose PendingIntent matches this one by request code and intent; intent
     * extras are not part of the match.
     */
    public void cancelAlarm(final PendingIntent pendingIntent) {
        // "alarm" is the value of Context.ALARM_SERVICE. The null check means that with no
        // service, nothing is cancelled.
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }
    
    /**
     * Uses the fixed request code 333, with the same value in the "code" extra. This method,
     * scheduleInThreeDays and scheduleReminderWithCode with 333 therefore share one alarm slot and
     * replace each other.
     */
    public void scheduleInTwoDays(final Calendar calendar) {
        int mutability = 0;
        final Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent broadcast;
        // FLAG_IMMUTABLE is available from API 23; older versions use FLAG_UPDATE_CURRENT instead.
        if (Build.VERSION.SDK_INT >= 23) {
            mutability = PendingIntent.FLAG_IMMUTABLE;
            broadcast = PendingIntent.getBroadcast(context, 333, intent.putExtra("code", 333), mutability);
        }
        else {
            mutability = PendingIntent.FLAG_UPDATE_CURRENT;
            broadcast = PendingIntent.getBroadcast(context, 333, intent.putExtra("code", 333), mutability);
        }
        final PendingIntent pendingIntent = broadcast;
        final Calendar instance = Calendar.getInstance();
        final long timeInMillis = instance.getTimeInMillis();
        if (calendar.getTimeInMillis() < timeInMillis) {
            // Field 5 is Calendar.DATE. A time already past today moves two days ahead: 9:00 AM
            // requested at 10:00 AM fires at 9:00 AM two days later. A time still ahead stays
            // today.
            calendar.add(5, 2);
        }
        // Cancelling first removes any pending alarm in the same slot before the new time is set.
        this.cancelAlarm(pendingIntent);
        this.setExactAlarm(calendar.getTimeInMillis(), pendingIntent);
    }
    
    public final void scheduleDailyReminder() {
        final Calendar instance = Calendar.getInstance();
        // An empty app_use_date means no first-use date is stored. Only the hour and minute of the
        // saved "h:mm a" time are used; for example, "8:30 PM" sets today to 20:30:00.
        if (((SharedPreferences) SessionManager.getInstance().preferences).getString("app_use_date", "").equals("")) {
            final DateFormat simpleDateFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
            try {
                final String daysReminderTime = SessionManager.getInstance().getDaysReminderTime();
                // A null, empty or unparsable time schedules nothing, and a ParseException is only
                // printed.
                if (daysReminderTime != null) {
                    if (!daysReminderTime.isEmpty()) {
                        final Date obj = simpleDateFormat.parse(daysReminderTime);
                        if (obj != null) {
                            final Calendar instance2 = Calendar.getInstance();
                            instance2.setTime(obj);
                            instance.set(11, instance2.get(11));
                            instance.set(12, instance2.get(12));
                            instance.set(13, 0);
                            this.scheduleInThreeDays(instance);
                        }
                    }
                }
            }
            catch (final ParseException ex) {
                ex.printStackTrace();
            }
        }
        else {
            // Combine the stored first-use date with the reminder time
            final StringBuilder text = new StringBuilder();
            text.append(DateUtils.formatDate(((SharedPreferences) SessionManager.getInstance().preferences).getString("app_use_date", "")));
            text.append(" ");
            text.append(SessionManager.getInstance().getDaysReminderTime());
            try {
                // Only the hour and minute of the parsed date-time are copied, so the alarm day
                // still starts from today. The stored date only has to make the combined string
                // parse.
                final Date dt = DateUtils.parseDateTime(text.toString());
                if (dt != null) {
                    final Calendar instance3 = Calendar.getInstance();
                    instance3.setTime(dt);
                    instance.set(11, instance3.get(11));
                    instance.set(12, instance3.get(12));
                    instance.set(13, 0);
                    // Elapsed days pick the gap when today's time has already passed. Two or more
                    // days means a one-day push with code 333, exactly one day means two days, and
                    // anything less means three days.
                    if (DateUtils.getElapsedDays() >= 2L) {
                        this.scheduleReminderWithCode(instance, 333);
                    }
                    else if (DateUtils.getElapsedDays() >= 1L) {
                        this.scheduleInTwoDays(instance);
                    }
                    else {
                        this.scheduleInThreeDays(instance);
                    }
                }
            }
            catch (final Throwable t) {
                t.printStackTrace();
            }
        }
    }
    
    /**
     * Uses the same 333 slot as scheduleInTwoDays but pushes a past time three days ahead. The
     * "3_day" preference (default true) gates it; when false, the slot's alarm is only cancelled
     * and none is set.
     */
    public final void scheduleInThreeDays(final Calendar calendar) {
        int mutability = 0;
        final Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent broadcast;
        if (Build.VERSION.SDK_INT >= 23) {
            mutability = PendingIntent.FLAG_IMMUTABLE;
            broadcast = PendingIntent.getBroadcast(context, 333, intent.putExtra("code", 333), mutability);
        }
        else {
            mutability = PendingIntent.FLAG_UPDATE_CURRENT;
            broadcast = PendingIntent.getBroadcast(context, 333, intent.putExtra("code", 333), mutability);
        }
        final PendingIntent pendingIntent = broadcast;
        final Calendar instance = Calendar.getInstance();
        final long timeInMillis = instance.getTimeInMillis();
        if (calendar.getTimeInMillis() < timeInMillis) {
            calendar.add(5, 3);
        }
        if (((SharedPreferences) SessionManager.getInstance().preferences).getBoolean("3_day", true)) {
            this.cancelAlarm(pendingIntent);
            this.setExactAlarm(calendar.getTimeInMillis(), pendingIntent);
        }
        else {
            this.cancelAlarm(pendingIntent);
        }
    }
    
    /**
     * Type 0 is RTC_WAKEUP, so n is wall-clock milliseconds. From API 31 the alarm is set only
     * when canScheduleExactAlarms allows it; otherwise the call does nothing and no inexact alarm
     * is used.
     */
    public final void setExactAlarm(final long n, final PendingIntent pendingIntent) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExact(0, n, pendingIntent);
                }
            }
            else {
                alarmManager.setExact(0, n, pendingIntent);
            }
        }
    }
    
    /**
     * The request code n doubles as the "code" extra, so different codes keep separate alarms that
     * do not cancel each other. A past time moves one day ahead: 8:00 AM requested at 9:00 AM
     * fires tomorrow at 8:00 AM.
     */
    public void scheduleReminderWithCode(final Calendar calendar, final int n) {
        int mutability = 0;
        final Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent broadcast;
        if (Build.VERSION.SDK_INT >= 23) {
            mutability = PendingIntent.FLAG_IMMUTABLE;
            broadcast = PendingIntent.getBroadcast(context, n, intent.putExtra("code", n), mutability);
        }
        else {
            mutability = PendingIntent.FLAG_UPDATE_CURRENT;
            broadcast = PendingIntent.getBroadcast(context, n, intent.putExtra("code", n), mutability);
        }
        final PendingIntent pendingIntent = broadcast;
        final Calendar instance = Calendar.getInstance();
        final long timeInMillis = instance.getTimeInMillis();
        if (calendar.getTimeInMillis() < timeInMillis) {
            calendar.add(5, 1);
        }
        this.cancelAlarm(pendingIntent);
        this.setExactAlarm(calendar.getTimeInMillis(), pendingIntent);
    }
}
