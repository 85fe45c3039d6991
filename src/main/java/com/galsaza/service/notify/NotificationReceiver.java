/*
 * Handles taps on the notification's actions by dispatching on the intent action string. The
 * actions are: bring the app back to the front, toggle play or pause, skip to the previous or next
 * track on the current DLNA provider, or close the app. The playback actions read the provider,
 * and for the toggle also the device, from the WAApplication singleton on every tap, and do
 * nothing when what they need is missing.
 */
package com.galsaza.service.notify;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.Splash2Activity;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;

import java.util.List;

/**
 * 通知栏接受者
 */
public class NotificationReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals("com.galsaza.service.ACTION_BACKUP_APP")) {
            Logger.info("MUZO-UI", "点击了返回应用");

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only tasks whose top activity belongs to this package count. The first such task has
            // its top activity relaunched with NEW_TASK, which a receiver context needs, and
            // SINGLE_TOP, which reuses an instance already on top instead of stacking a new one.
            List<ActivityManager.RunningTaskInfo> lr = am.getRunningTasks(100);
            if (lr == null) {
                return;
            }
            for (ActivityManager.RunningTaskInfo ar : lr) {
                if (ar.topActivity.getPackageName().equals(context.getPackageName())) {
                    try {
                        // The class is loaded from the name the task reports. If loading fails,
                        // the stack trace is printed and the method still returns without falling
                        // back to the splash screen.
                        Class<?> act = Class.forName(ar.topActivity.getClassName());
                        Intent intentgo = new Intent(context, act);
                        intentgo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intentgo);
                    } catch (ClassNotFoundException e1) {
                        e1.printStackTrace();
                    }
                    return;
                }
            }
            // No task of this app was found, so the app starts fresh through the splash activity.
            Intent intentgo = new Intent(context, Splash2Activity.class);
            intentgo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intentgo);

        } else if(action.equals("com.galsaza.service.ACTION_PLAY_BUTTON")) {
            Logger.info("MUZO-UI", "点击了播放暂停");
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            DeviceItem device = WAApplication.applicationInstance.currentDevice;
            if (provider == null || device == null) return;
            // Only the exact status string PLAYING leads to pause. Any other status, including
            // null, sends play.
            if ("PLAYING".equals(device.devInfoExt.getDlnaPlayStatus())) provider.pause();
            else provider.play();
        } else if(action.equals("com.galsaza.service.ACTION_PLAY_PREVIOUS")) {
            Logger.info("MUZO-UI", "点击了上一曲");
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (provider != null) provider.previous();
        } else if(action.equals("com.galsaza.service.ACTION_PLAY_NEXT")) {
            Logger.info("MUZO-UI", "点击了下一曲");
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            if (provider != null) provider.next();
        }else if (action.equals("com.galsaza.service.ACTION_CLOSE_APP")){
            //点击了关闭应用
            ActivityStack.getInstance().finishAll();
            // Activities are finished first, then the app is shut down and finally exited, in that
            // order.
            WAApplication.applicationInstance.shutdownApp();
            WAApplication.applicationInstance.exitApp();
        }
    }
}
