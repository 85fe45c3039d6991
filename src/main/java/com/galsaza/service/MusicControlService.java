/*
 * Runs a foreground service whose custom notification shows the current device's track in a
 * compact and an expanded layout, with previous, play/pause, next and hide buttons. Each button
 * fires a broadcast that the receiver registered in onCreate turns into a call on the current
 * server provider. Album-info messages from AlbumInfoNotifier are posted to the main thread, where
 * they update the text, play icon and cover and re-post notification 1001. The builder must exist
 * before startForeground, and the destroyed flag keeps late callbacks from posting again.
 */
package com.galsaza.service;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.Splash2Activity;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.utils.SdkVersionChecks;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MusicControlService extends Service implements Observer {
    /**
     * Public and static, so it can be read outside the service; only the hide action sets it true,
     * and each onCreate clears it.
     */
    public static boolean stopRequested = false;
    /**
     * Evaluated when the class loads, so WAApplication.applicationInstance must already be set by
     * then or class initialisation fails.
     */
    private static final String channelId = WAApplication.applicationInstance.getPackageName() + ":music";
    private NotificationManager notificationManager;
    private androidx.core.app.NotificationCompat.Builder notificationBuilder;
    /**
     * Observer callbacks arrive on whatever thread notifies, so they are posted here to edit the
     * RemoteViews and call notify on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Both views are created once and then changed in place; every refresh builds a new
     * Notification from the same builder, so each change shows on the next notify.
     */
    private RemoteViews compactView, largeView;
    private BroadcastReceiver actionReceiver;
    /**
     * Set in onDestroy; refreshNotification checks it so Glide callbacks or posted updates that
     * land after destruction do not post the notification again.
     */
    private boolean destroyed = false;

    @Override
    public void onCreate() {
        super.onCreate();
        stopRequested = false;
        // The builder has to exist before startForeground builds it; id 1001 is the same id that
        // refreshNotification uses, so later notify calls replace this foreground notification.
        createNotification();
        startForeground(1001, notificationBuilder.build());
        registerActionReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Passing true removes the foreground notification along with the foreground state.
        stopForeground(true);
        unregisterReceiver(actionReceiver);
        AlbumInfoNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request after creation redraws the whole notification from the current track
        // data.
        if (compactView != null) {
            updateNotification();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void update(Observable o, Object arg) {
        // The cast assumes every notification carries an AlbumMessage; any other argument type
        // throws a ClassCastException here.
        AlbumMessage msg = (AlbumMessage) arg;
        mainHandler.post(() -> handleUpdate(msg));
    }

    private void playNext() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        // For Deezer station playback, next is sent only when the track's skiplimit is zero or
        // below. With skiplimit 3 it only logs, and when albumInfo is not a DeezerAlbumInfo
        // nothing happens. Every other source sends next whenever a provider exists.
        if (deviceInfoExt.getDlnaTrackSource().equals("Deezer")
                && deviceInfoExt.getDlnaPlayMedium().equals("STATION-NETWORK")) {
            AlbumInfo currentTrack = deviceInfoExt.albumInfo;
            if (currentTrack instanceof DeezerAlbumInfo) {
                DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo) currentTrack;
                Logger.e("MUZO-UI", "Deezer skiplimit:" + deezerAlbumInfo.skiplimit);
                if (deezerAlbumInfo.skiplimit <= 0) {
                    DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (provider == null) {
                        return;
                    }
                    provider.next();
                }
            }
        } else {
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (provider == null) {
                return;
            }
            provider.next();
        }
    }

    private void togglePlayPause() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        // The pause/play timer is restarted on every toggle. Unlike playPrevious, its validity is
        // not checked first.
        deviceInfoExt.mPausePlayDelayedTimer.updateStartTime();
        // STOPPED sends play and becomes PLAYING, and PLAYING sends pause and becomes
        // PAUSED_PLAYBACK. PAUSED_PLAYBACK sends play but stays PAUSED_PLAYBACK for the Prime
        // source. Any other status sends nothing and is stored back unchanged.
        String status = deviceInfoExt.getDlnaPlayStatus();
        String trackSource = deviceInfoExt.getDlnaTrackSource();
        if (status.equals("STOPPED")) {
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (provider == null) {
                return;
            }
            provider.play();
            status = "PLAYING";
        } else if (status.equals("PLAYING")) {
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (provider == null) {
                return;
            }
            provider.pause();
            status = "PAUSED_PLAYBACK";
        } else if (status.equals("PAUSED_PLAYBACK")) {
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (provider == null) {
                return;
            }
            provider.play();
            if (!trackSource.equals("Prime")) {
                status = "PLAYING";
            }
        }
        // Reached only if a provider was found or the status matched no case; the expected status
        // is stored locally without waiting for the device to report it.
        deviceInfoExt.setDlnaPlayStatusByLocal(status);
    }

    private void playPrevious() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        // Repeated taps are filtered: while the timer is not valid the tap is dropped. Otherwise
        // the timer restarts and previous is sent.
        if (!deviceInfoExt.mPreviousDelayedTimer.isValidate()) {
            return;
        }

        deviceItem.devInfoExt.mPreviousDelayedTimer.updateStartTime();

        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (provider == null) {
            return;
        }
        provider.previous();
    }

    /**
     * 判断是否没有当前的音乐信息
     *
     * @return true 则代表没有信息
     */
    private boolean hasNoTrackInfo() {
        // Besides answering, it has side effects: with no current device the whole service stops,
        // and with no extension or album info the placeholder text is written into both views, so
        // callers can simply return.
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            stopSelf();
            return true;
        }
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) {
            showNoInfo();
            return true;
        }
        AlbumInfo currentTrack = deviceInfoExt.albumInfo;
        if (currentTrack == null) {
            showNoInfo();
            return true;
        }
        return false;
    }

    private void createNotification() {
        // Kept in a field for refreshNotification and for the channel check.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // NotificationChannel exists only from Android O, so older versions skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        // The null checks mean each view is inflated and has its click intents bound only once,
        // even if this runs again.
        if (compactView == null) {
            compactView = new RemoteViews(
                    getPackageName(), R.layout.notification_music_control
            );
            bindClickActions(compactView);
        }
        if (largeView == null) {
            largeView = new RemoteViews(
                    getPackageName(), R.layout.notification_music_control_large
            );
            bindClickActions(largeView);
        }
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        // The builder is stored and reused by refreshNotification, which only updates the content
        // text. Tapping the body fires the open-application broadcast, and ongoing keeps the user
        // from swiping the notification away.
        notificationBuilder = new androidx.core.app.NotificationCompat.Builder(
                this, channelId
        )
                .setContentTitle(SkinUtils.localize("app_title"))
                .setContentText(deviceItem == null ? "" : deviceItem.Name)
                .setSmallIcon(R.drawable.icon)
                .setCustomContentView(compactView)
                .setCustomBigContentView(largeView)
                .setContentIntent(createActionIntent("action open application"))
                .setPriority(0)
                .setCategory("service")
                .setOngoing(true)
                .setShowWhen(false)
                .setStyle(new androidx.core.app.NotificationCompat.DecoratedCustomViewStyle());
    }

    private void createNotificationChannel() {
        // The channel is created only if absent, with low importance so updates make no sound.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(
                    channelId, "music control", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("music control");
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Every PendingIntent uses request code 0, but their actions differ, so the system keeps them
     * apart instead of reusing one. The flag is FLAG_IMMUTABLE where the version check requires a
     * mutability flag, otherwise FLAG_UPDATE_CURRENT.
     */
    private PendingIntent createActionIntent(String action) {
        if (SdkVersionChecks.VersionCheck.requiresMutabilityFlag()) {
            return PendingIntent.getBroadcast(
                    this, 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getBroadcast(
                this, 0, new Intent(action), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Binds four buttons to the actions that registerActionReceiver listens for; the
     * open-application action is used as the content intent instead.
     */
    private void bindClickActions(RemoteViews views) {
        views.setOnClickPendingIntent(
                R.id.iv_previous, createActionIntent("action previous")
        );
        views.setOnClickPendingIntent(
                R.id.iv_play_pause, createActionIntent("action play_pause")
        );
        views.setOnClickPendingIntent(
                R.id.iv_next, createActionIntent("action next")
        );
        views.setOnClickPendingIntent(
                R.id.tv_hide, createActionIntent("action hide notification")
        );
    }

    private void handleUpdate(AlbumMessage msg) {
        // A cover message only reloads the cover, whose Glide callback refreshes by itself. A
        // play-status message also updates the icons and refreshes, and any other type runs the
        // full update including the track text.
        switch (msg.getType()) {
            case TYPE_UPDATE_COVER:
                loadAlbumCover();
                break;
            case TYPE_UPDATE_PLAYSTATUS:
                loadAlbumCover();
                updatePlayStatusIcons();
                refreshNotification();
                break;
            default:
                updateNotification();
                break;
        }
    }

    private void openApplication(Context context) {
        // Searches up to 100 running tasks for the first one whose top activity belongs to this
        // package and reopens that activity class. If none matches, it starts Splash2Activity.
        // NEW_TASK is required because the launch comes from a receiver context, not an activity.
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rtl = mActivityManager
                .getRunningTasks(100);
        // With no task list, nothing is launched at all.
        if (rtl == null) {
            return;
        }
        for (ActivityManager.RunningTaskInfo activity : rtl) {

            if (activity.topActivity.getPackageName().equals(
                    context.getPackageName())) {
                try {
                    Class clz = Class.forName(activity.topActivity.getClassName());
                    Intent intent = new Intent(context, clz);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                return;
            }
        }

        Intent intent = new Intent(context, Splash2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    private void registerActionReceiver() {
        // The observer added here is removed in onDestroy, together with unregistering this
        // receiver.
        AlbumInfoNotifier.getInstance().addObserver(this);
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("action previous");
        actionFilter.addAction("action play_pause");
        actionFilter.addAction("action next");
        actionFilter.addAction("action hide notification");
        actionFilter.addAction("action open application");
        // An anonymous receiver, so it can call the service's private methods directly; actions
        // not listed in the switch are ignored.
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("MusicControlService", "onReceive: " + intent.getAction());
                if (intent.getAction() == null) {
                    return;
                }
                switch (intent.getAction()) {
                    case "action next":
                        playNext();
                        break;
                    case "action play_pause":
                        togglePlayPause();
                        break;
                    case "action previous":
                        playPrevious();
                        break;
                    case "action hide notification":
                        // Marks that the stop came from the hide button before stopSelf leads to
                        // onDestroy.
                        stopRequested = true;
                        stopSelf();
                        break;
                    case "action open application":
                        openApplication(context);
                        break;
                }
            }
        };
        registerReceiver(actionReceiver, actionFilter);
    }

    private void loadAlbumCover() {
        // Loads asynchronously through the Glide 3 bitmap target API. Both callbacks write into
        // the views and call refreshNotification themselves, so the cover may show one notify
        // after the text.
        if (hasNoTrackInfo()) {
            return;
        }
        // This chain can be dereferenced here because hasNoTrackInfo has just confirmed the
        // device, extension and album info are non-null.
        AlbumInfo currentTrack = WAApplication.applicationInstance
                .currentDevice.devInfoExt.albumInfo;
        Glide.with(this)
                .load(currentTrack.albumArtURI)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // On a failed load, both views fall back to bundled cover drawables, a
                        // small one for the compact view and a large one for the expanded view.
                        compactView.setImageViewResource(R.id.iv_img_album,
                                R.drawable.ic_notification_album_cover_s
                        );
                        largeView.setImageViewResource(R.id.iv_img_album,
                                R.drawable.ic_notification_album_cover);
                        refreshNotification();
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        Log.e("MusicControlService", "onResourceReady: success");
                        compactView.setImageViewBitmap(R.id.iv_img_album, bitmap);
                        largeView.setImageViewBitmap(R.id.iv_img_album, bitmap);
                        refreshNotification();
                    }
                });
    }

    private void updateNotification() {
        // The cover load only starts here. Text and icons are set at once and posted by
        // refreshNotification, and the cover callback posts again when it finishes.
        loadAlbumCover();
        updateTrackText(compactView);
        updateTrackText(largeView);
        updatePlayStatusIcons();
        refreshNotification();
    }

    private void updateTrackText(RemoteViews view) {
        // Called once per view, so the track-info check runs twice per update; on missing info the
        // placeholder has already been written.
        if (hasNoTrackInfo()) {
            return;
        }
        AlbumInfo currentTrack = WAApplication.applicationInstance
                .currentDevice.devInfoExt.albumInfo;
        view.setTextViewText(R.id.tv_song_title, currentTrack.title);
        view.setTextViewText(R.id.tv_song_singer, currentTrack.artist);
    }

    private void showNoInfo() {
        // Used for missing track info and for NO_MEDIA_PRESENT; only the text changes, and the
        // cover and play icon keep their last values.
        compactView.setTextViewText(R.id.tv_song_title, "No playing information");
        compactView.setTextViewText(R.id.tv_song_singer, "");
        largeView.setTextViewText(R.id.tv_song_title, "No playing information");
        largeView.setTextViewText(R.id.tv_song_singer, "");
    }

    private void refreshNotification() {
        // After destruction, nothing is posted, so a late callback cannot bring back the removed
        // notification.
        if (destroyed) {
            return;
        }
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        // The device name is read again on each refresh because the current device can change
        // while the service runs.
        notificationBuilder.setContentText(deviceItem == null ? "" : deviceItem.Name);
        notificationManager.notify(1001, notificationBuilder.build());
    }

    /**
     * 更新 notification 播放暂停图标
     */
    private void updatePlayStatusIcons() {
        if (hasNoTrackInfo()) {
            return;
        }
        DeviceInfoExt deviceInfoExt = WAApplication.applicationInstance.currentDevice.devInfoExt;
        Log.e("MusicControlService", "updatePlayStatus: " + deviceInfoExt.getDlnaPlayStatus());
        String status = deviceInfoExt.getDlnaPlayStatus();
        // NO_MEDIA_PRESENT writes the placeholder text and then matches no case below, so the play
        // icon keeps its last value.
        if (status.equals("NO_MEDIA_PRESENT")) {
            showNoInfo();
        }
        // PLAYING shows the pause icon, while PAUSED_PLAYBACK and STOPPED show the play icon. Any
        // other status leaves the icon as it was.
        switch (status) {
            case "PLAYING":
                largeView.setImageViewResource(R.id.iv_play_pause,
                        R.drawable.ic_notification_pause);
                compactView.setImageViewResource(R.id.iv_play_pause,
                        R.drawable.ic_notification_pause);
                break;
            case "PAUSED_PLAYBACK":
            case "STOPPED":
                largeView.setImageViewResource(R.id.iv_play_pause,
                        R.drawable.ic_notification_play);
                compactView.setImageViewResource(R.id.iv_play_pause,
                        R.drawable.ic_notification_play);
                break;
            default:
                break;
        }
    }

}
