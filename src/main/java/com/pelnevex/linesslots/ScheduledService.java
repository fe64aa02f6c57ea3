/*
 * Posts a single "bonus ready" notification each time the service handles an intent, after first
 * clearing this app's existing notifications. IntentService runs onHandleIntent on a worker
 * thread. Tapping the notification opens MainActivity.
 */
package com.pelnevex.linesslots;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class ScheduledService extends IntentService {

    public ScheduledService() {
        super("My service");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {

        // Find notification manager and clear existing notifications
        NotificationManager mNotificationManager =  (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // cancelAll removes every notification this app has posted, not only earlier bonus ones.
        mNotificationManager.cancelAll();

        // Create the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                this);

        builder.setContentText("Your bonus is ready, click here to claim!");
        builder.setContentTitle("Vegas Slots");
        builder.setTicker("Bonus ready!");
        builder.setSmallIcon(R.drawable.ic_launcher);
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(alarmSound);
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity at the top of the task receives
        // this intent instead of a new instance being created.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);
        builder.setContentIntent(intent);

        // The fixed id 111 means a later notify with the same id replaces this notification
        // instead of adding another.
        mNotificationManager.notify(111, builder.build());

    }
}
