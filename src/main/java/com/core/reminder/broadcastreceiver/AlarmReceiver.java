/*
 * Handles reminder alarms: reads the int extra "code" and, if NotificationHelper reports
 * notifications enabled, posts a notification that opens SplashActivity. It then asks
 * ReminderScheduler for the next daily reminder in every case. The same code serves as the
 * PendingIntent request code and the notification id, so each code has its own notification and
 * tap intent.
 */
package com.core.reminder.broadcastreceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.image.ui.activity.SplashActivity;
import com.onestory.storymaker.R;

import unnamed.NotificationHelper;
import unnamed.ReminderScheduler;

/**
 * Fires for the reminder alarms that ReminderScheduler sets (the request code comes as "code"):
 * posts the reminder notification, which opens the app, and sets the next reminder.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Alarms without the extra fall back to 0 and share notification id 0.
        int code = intent.getIntExtra("code", 0);
        if (new NotificationHelper(context).areNotificationsEnabled()) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from API 26. Creating one with an id that already
            // exists does not add a second channel, so this runs on every alarm.
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent open = new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_UPDATE_CURRENT replaces the extras of an earlier PendingIntent with the same
            // request code. FLAG_IMMUTABLE satisfies the mutability flag that apps targeting API
            // 31 or later must give.
            PendingIntent contentIntent = PendingIntent.getActivity(context, code, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            String text = context.getString(R.string.reminder_notification_text);
            // The app icon is used, with a system reminder icon as fallback when the application
            // info reports icon 0.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_popup_reminder)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(text)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
            manager.notify(code, builder.build());
        }
        // This runs even when notifications are off, so the chain of daily reminders is not broken
        // while they are disabled.
        new ReminderScheduler(context, 0).scheduleDailyReminder();
    }
}
