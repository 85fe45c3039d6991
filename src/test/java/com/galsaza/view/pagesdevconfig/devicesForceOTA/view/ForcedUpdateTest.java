package com.galsaza.view.pagesdevconfig.devicesForceOTA.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.dialog.FindNewVersionDialog;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;
import com.galsaza.view.pagesdevconfig.devicesForceOTA.model.OTAUtil;
import com.galsaza.view.pagesmsccontent.DeviceSettingsPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forced OTA: once a speaker has found a new firmware, the device list prompts for it, and the forced update page updates the speaker. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.135=Den");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String http(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.135/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theDeviceListPromptsAndTheSpeakerIsUpdated() throws Exception {
        DeviceItem den = StandInSpeakers.listed("127.0.0.135")[0];
        // the speakers' info (and with it the new firmware) is polled only while the phone is on Wi-Fi
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DeviceSettingsPath sheet = DeviceSettingsPath.open(den);
        AboutDeviceActivity info = sheet.tap("Speaker info", AboutDeviceActivity.class);
        ReflectionHelpers.callInstanceMethod(Activity.class, sheet.main, "performPause"); // the info page is on top
        Dialog found = null;
        for (int i = 0; i < 30 && !(found instanceof FindNewVersionDialog && found.isShowing()); i++) {
            // the first tap has the speaker ask its update server; a tap once it knows shows what it found
            DeviceSettingsPath.tapText(info.getWindow().getDecorView(), "4.6.415145");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(500);
            found = ShadowDialog.getLatestDialog();
        }
        assertTrue("the info page finds the new firmware", found instanceof FindNewVersionDialog && found.isShowing());
        DeviceSettingsPath.tapText(found.getWindow().getDecorView(), "Not now");
        info.finish();
        sheet.sheet.dismiss();
        ReflectionHelpers.callInstanceMethod(Activity.class, sheet.main, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        sheet.main.findViewById(R.id.iv_devicehome).performClick(); // back on the device list
        PopupWindow prompt = null;
        for (int i = 0; i < 150 && !(prompt instanceof ForceUpdatePopup && prompt.isShowing()); i++) { // the list checks 1.2 s after a refresh
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
            prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        assertTrue("the device list prompts for the update (new version: " + OTAUtil.INSTANCE.hasNewVersionDevice() + ")",
                prompt instanceof ForceUpdatePopup && prompt.isShowing());
        assertTrue(DeviceSettingsPath.shows(prompt.getContentView(), "A new firmware, 4.6.500000, is available for your speakers. Update them now."));
        prompt.getContentView().findViewById(R.id.update_tips_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(sheet.main).getNextStartedActivity();
        assertEquals(ForceUpdateActivity.class.getName(), started.getComponent().getClassName());
        ForceUpdateActivity page = Robolectric.buildActivity(ForceUpdateActivity.class, started).setup().get();
        TextView update = page.findViewById(R.id.btn_update);
        update.performClick();
        // the page asks the speaker every 5 s, then waits for its reboot on real-time ticks (2 s each, the first 20 without a look)
        for (int tries = 0; tries < 180 && !"Done".contentEquals(update.getText()); tries++) {
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        assertEquals("Done", update.getText().toString());
        assertTrue("the speaker runs the new firmware", http("getStatusEx").contains("\"firmware\": \"4.6.500000\""));
    }
}
