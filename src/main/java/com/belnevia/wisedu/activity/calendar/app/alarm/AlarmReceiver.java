/*
 * Turns each broadcast into a status-bar notification: it reads the text from the intent, builds
 * the notification through a channel on Android 8.0 and later or with the plain builder before
 * that, and posts it under an id derived from the text.
 */
package com.belnevia.wisedu.activity.calendar.app.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.apache.cordova.exampleFudan.R;

/**
 * Shows a calendar reminder set by AlarmHelper: the intent's "message" extra as a notification.
 */
public class AlarmReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "calendar_alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Android 8.0 and later need the channel registered before posting; registering the same
        // id again on each broadcast keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.screens_alarm_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            // Older releases have no channels, so the one-argument builder is used.
            builder = new Notification.Builder(context);
        }
        // setAutoCancel removes the notification once the user taps it.
        builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true);
        // One notification per message, so two reminders do not replace each other.
        manager.notify(message.hashCode(), builder.build());
    }
}
