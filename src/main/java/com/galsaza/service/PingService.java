/*
 * Keeps an ongoing notification (id 3, channel MUSIC_CHANNEL) with the current track's title and
 * artist and play, previous, next and close buttons. Their broadcasts go to a NotificationReceiver
 * registered in onCreate. When FeatureFlags.musicNotificationEnabled is off, no notification is
 * shown. It observes AlbumInfoNotifier and rewrites the text on album-info messages. The
 * Notification object is built once and reused, and each display either notifies under the same id
 * or starts foreground.
 */
package com.galsaza.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.service.notify.NotificationReceiver;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.utils.SdkVersionChecks;

import config.FeatureFlags;

import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.teleal.cling.didl.SourceMatcher;

public class PingService extends Service implements Observer {
    /**
     * The same id is used for startForeground, notify and cancel, so each posts or removes the
     * same single notification.
     */
    private final int notificationId = 3;
    private Timer timer = null;
    NotificationReceiver notificationReceiver;

    private MediaPlayer mediaPlayer = null;
    private boolean isForeground = false;
    boolean receiverRegistered = false;
    private ExecutorService executor;

    /**
     * These intents are created lazily on the first showNotification and reused after that.
     */
    Intent previousIntent;
    Intent nextIntent;
    Intent playIntent;
    Intent closeIntent;
    Intent backupIntent;
    Notification notification;
    RemoteViews remoteViews;
    private NotificationManager notificationManager;

    public PingService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start requests carry no work: everything happens in onCreate and through observer
        // updates, and the service is not recreated after being killed.
        return START_NOT_STICKY;
    }

    private void createChannel() {
        // Created only if absent, with low importance and no launcher badge.
        if (notificationManager.getNotificationChannel("MUSIC_CHANNEL") == null) {
            NotificationChannel channel = new NotificationChannel(
                    "MUSIC_CHANNEL", "Music notifications", NotificationManager.IMPORTANCE_LOW
            );
            channel.setDescription("Channel ID for galsaza");
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);

        }
    }

    private void showNotification(String title, String artist) {
        // The manager is only set in onCreate when the feature flag is on, so it is fetched here
        // if still missing.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Notification Intents
        if (backupIntent == null) backupIntent = new Intent("com.galsaza.service.ACTION_BACKUP_APP");
        int curFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE replaces FLAG_UPDATE_CURRENT where the version check requires a
        // mutability flag.
        if (SdkVersionChecks.VersionCheck.requiresMutabilityFlag()) {
            curFlag = PendingIntent.FLAG_IMMUTABLE;
        }
        // All five PendingIntents share request code 0 but have different actions, so each button
        // keeps its own intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, backupIntent, curFlag);

        // Set the content of the notification
        if (remoteViews == null) remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
        remoteViews.setTextViewText(R.id.notification_text_title, title);
        remoteViews.setTextViewText(R.id.notification_text_artist, artist);

        if (playIntent == null) playIntent = new Intent("com.galsaza.service.ACTION_PLAY_BUTTON");
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(this, 0, playIntent, curFlag);
        remoteViews.setOnClickPendingIntent(R.id.notification_button_play, playPendingIntent);

        if (previousIntent == null) previousIntent = new Intent("com.galsaza.service.ACTION_PLAY_PREVIOUS");
        PendingIntent previousPendingIntent = PendingIntent.getBroadcast(this, 0, previousIntent, curFlag);
        remoteViews.setOnClickPendingIntent(R.id.notification_button_prev, previousPendingIntent);

        if (nextIntent == null) nextIntent = new Intent("com.galsaza.service.ACTION_PLAY_NEXT");
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(this, 0, nextIntent, curFlag);
        remoteViews.setOnClickPendingIntent(R.id.notification_button_next, nextPendingIntent);

        if (closeIntent == null) closeIntent = new Intent("com.galsaza.service.ACTION_CLOSE_APP");
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(this, 0, closeIntent, curFlag);
        remoteViews.setOnClickPendingIntent(R.id.notification_button_close, closePendingIntent);

        // The channel must exist before the notification is posted on Android O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }

        boolean hasScreenButton = FeatureFlags.musicNotificationEnabled;
        // The notification is built once and then reused; its view (remoteViews) takes the titles
        // passed in later.
        if (null == notification) {
            notification = new androidx.core.app.NotificationCompat.Builder(this, "MUSIC_CHANNEL")
                    .setContentTitle(SkinUtils.localize("app_title"))
                    .setContentText(SkinUtils.localize("Do not stop the service and may interrupt music playback on this device."))
                    .setSmallIcon(R.drawable.icon)
                    .setCustomContentView(remoteViews)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .build();
        }

        // If already foreground, notify under the same id updates the notification in place;
        // otherwise startForeground promotes the service with it.
        if (isForeground) {
            notificationManager.notify(notificationId, notification);
        } else {
            startForeground(notificationId, notification);
        }
    }

    private void cancelNotification() {
        // Cancels id 3 and then leaves foreground, removing the notification.
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
        stopForeground(true);
    }

    /**
     * Synchronized so that calls from onCreate and from observer notifications run one at a time.
     */
    private synchronized void updateSongInfo() {
        if (!FeatureFlags.musicNotificationEnabled) return;
        String name = "";
        String artist = "";
        DeviceItem curDev = WAApplication.applicationInstance.currentDevice;
        if (null != curDev) {
            DeviceInfoExt ext = curDev.devInfoExt;
            // Example: if the title is null, the name becomes "" and then the localized no-song
            // text; with no current device, the artist also stays "".
            String tmpAlbumName = ext.albumInfo.title;
            name = tmpAlbumName == null ? "" : tmpAlbumName;
            String trackSource = ext.getDlnaTrackSource();
            artist = ext.albumInfo.artist;

            // For TuneIn tracks when the language is simplified Chinese, the artist is replaced by
            // a localized TuneIn label.
            if (SourceMatcher.isTuneIn(trackSource) && LanguageUtils.isSimplifiedChinese()) {
                artist = SkinUtils.localize("content_TuneIn");
            }
        }

        if (TextUtils.isEmpty(name))
            name = SkinUtils.localize("mymusic_No_song");
        showNotification(name, artist);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with deleteObserver in onDestroy.
        AlbumInfoNotifier.getInstance().addObserver(this);
        executor = Executors.newFixedThreadPool(5);
        // The flag stops a second registration and is cleared when the receiver is unregistered in
        // onDestroy.
        if (!receiverRegistered) {
            receiverRegistered = true;
            notificationReceiver = new NotificationReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.galsaza.service.ACTION_BACKUP_APP");
            filter.addAction("com.galsaza.service.ACTION_PLAY_BUTTON");
            filter.addAction("com.galsaza.service.ACTION_PLAY_PREVIOUS");
            filter.addAction("com.galsaza.service.ACTION_PLAY_NEXT");
            filter.addAction("com.galsaza.service.ACTION_CLOSE_APP");
            registerReceiver(notificationReceiver, filter);
        }

        // The notification manager is obtained and the first notification shown only when the
        // feature flag is on.
        if (FeatureFlags.musicNotificationEnabled) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            updateSongInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(notificationReceiver);
        }
        if (null != notificationManager) {
            // cancelAll removes every notification this app has posted, not just id 3.
            notificationManager.cancelAll();
        }
        AlbumInfoNotifier.getInstance().deleteObserver(this);
        cancelNotification();
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Only TYPE_UPDATE_ALBUMINFO messages refresh the text; null and other message types are
        // ignored. This runs on the notifying thread, with no handler post.
        if (arg == null) return;
        if (arg instanceof AlbumMessage) {
            MessageAlbumType type = ((AlbumMessage) arg).getType();
            if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                updateSongInfo();
            }
        }

    }

}
