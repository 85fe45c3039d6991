package com.galsaza.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui.FragEasyLinkNoWifi;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkSearchDevices;
import com.k.cache.CacheDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher hands on to the splash, which opens the main screen and then the setup screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Runs the splash past its wait; returns the main screen's intent and the setup screen's. */
    private static Intent[] splash(Intent start) throws InterruptedException {
        Activity splash2 = Robolectric.buildActivity(Splash2Activity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(splash2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent main = shadow.getNextStartedActivity();
        Intent link = null;
        for (int i = 0; i < 50 && link == null; i++) {
            Thread.sleep(100);
            link = shadow.getNextStartedActivity();
        }
        assertNotNull("the setup screen opens", link);
        assertTrue("the splash leaves the back stack", splash2.isFinishing());
        // the setup screen is started from a thread of its own, so it may come first
        boolean linkFirst = main.getComponent().getClassName().equals(LinkDeviceAddActivity.class.getName());
        return linkFirst ? new Intent[]{link, main} : new Intent[]{main, link};
    }

    private static Object setupPage(Intent link) {
        FragmentActivity setup = Robolectric.buildActivity(LinkDeviceAddActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return setup.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
    }

    @Test
    public void splashOpensTheMainScreenAndTheSetupScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Splash2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue("the launcher leaves the back stack", splash.isFinishing());

        Intent[] opened = splash(next);
        assertEquals(MusicContentPagersActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(LinkDeviceAddActivity.class.getName(), opened[1].getComponent().getClassName());
        assertEquals("no wifi", opened[1].getStringExtra("LinkLoader"));
        FragMenuContentCT.rootView14 = null; // a new process: the main screen keeps its Now-playing view in a static
        Activity home = Robolectric.buildActivity(MusicContentPagersActivity.class, opened[0]).setup().recreate().get();
        assertEquals("the main screen, recreated as on a rotation, shows the text of content_Settings", "Settings", ((TextView) home.findViewById(R.id.vset_local)).getText().toString());
        assertTrue("without Wi-Fi the setup screen says so", setupPage(opened[1]) instanceof FragEasyLinkNoWifi);
    }

    @Test
    public void onWiFiTheSetupScreenSearchesForSpeakers() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Intent link = splash(new Intent(RuntimeEnvironment.getApplication(), Splash2Activity.class))[1];
        assertEquals("home oncreated", link.getStringExtra("LinkLoader"));
        assertTrue(setupPage(link) instanceof FragEasyLinkSearchDevices);
    }

    @Test
    public void theStartOpensTheCacheANewerBuildLeft() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabase newer = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("amazonmusic.db"), null);
        newer.setVersion(2);  // as a newer build of the app leaves it, before the older one is installed
        newer.close();
        Field instance = CacheDbHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);  // a new process, whose start opens the cache again
        assertEquals(1, CacheDbHelper.getDatabase(app).getVersion());
    }
}
