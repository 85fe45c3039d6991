package com.galsaza.lock;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.PingService;
import com.galsaza.start.AppStart;
import com.galsaza.view.pagesmsccontent.MainScreen;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvalia.mediaserver.MediaServerConfig;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing the phone's music on a speaker starts the player notification (PingService), which shows
 * the track; its buttons control the speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenControlsTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.32=Hall");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String status() throws Exception {
        try (InputStream in = new URL("http://127.0.0.32/httpapi.asp?command=getPlayerStatus").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Lets the main looper run until the speaker's player status holds "key": "value". */
    private static void await(String key, String value) throws Exception {
        String s = "";
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            s = status();
            if (s.matches("(?s).*\"" + key + "\": ?\"" + value + "\".*")) return;
            Thread.sleep(100);
        }
        throw new AssertionError(key + " is not " + value + ": " + s);
    }

    /** The notification's own view as the shade shows it, once its title reads {@code title}. */
    private static View shade(Application app, String title) throws Exception {
        String shown = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
            if (n != null && n.contentView != null) {
                View view = n.contentView.apply(app, new FrameLayout(app));
                shown = ((TextView) view.findViewById(R.id.notification_text_title)).getText().toString();
                if (shown.equals(title)) return view;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the notification shows " + shown + ", not " + title);
    }

    @Test
    public void theNotificationShowsTheTrackAndItsButtonsControlTheSpeaker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.phoneMusic();
        WifiInfo onWifi = ShadowWifiInfo.newInstance();
        shadowOf(onWifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(onWifi);
        WAApplication.applicationInstance.currentDevice = StandInSpeakers.listed("127.0.0.32")[0];
        FragmentActivity host = Robolectric.buildActivity(MusicContentPagersActivity.class).create().start().get();
        MediaServerConfig.init(); // as the player page does when it is made
        FragNormalLocalPhoneMusicMain page = new FragNormalLocalPhoneMusicMain();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = MainScreen.first(page.getView(), ListView.class);
        for (int i = 0; i < 50 && list.getAdapter().getCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if ("Morning Tone".contentEquals(((TextView) row.findViewById(R.id.vtitle)).getText())) row.findViewById(R.id.relayout1).performClick();
        }
        await("status", "play");

        Intent started; // the system starts the service the app asks for (the UPnP service it binds is listed too)
        do started = shadowOf(app).getNextStartedService(); while (started != null && !PingService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("the app starts the notification's service", started);
        Robolectric.buildService(PingService.class, started).create().startCommand(0, 1);
        shade(app, "Morning Tone").findViewById(R.id.notification_button_next).performClick();
        await("plicurr", "2");
        shade(app, "Noon Tone").findViewById(R.id.notification_button_play).performClick();
        await("status", "pause");
    }
}
