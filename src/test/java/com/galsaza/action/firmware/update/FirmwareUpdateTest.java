package com.galsaza.action.firmware.update;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.galsaza.action.ota2.model.OTAStatus;
import com.galsaza.action.status.DevicePropertyLoader;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.silenceupgrade.SilenceUpgradeHelper;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;
import com.galsaza.view.pagesdevconfig.DeviceUpgradeActivity;
import com.galsaza.view.pagesmsccontent.DeviceSettingsPath;
import com.zalsabex.SkinUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Firmware update: the sheet's speaker info offers a new firmware, and the speaker downloads, writes and reboots into it. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.52=Study");
    }

    @After
    public void stopStandIn() {
        TimeZone.setDefault(null);
        StandInSpeakers.stop(standIn);
    }

    private static String http(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.52/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void speakerInfoOffersTheNewFirmwareAndInstallsIt() throws Exception {
        DeviceItem study = StandInSpeakers.listed("127.0.0.52")[0];
        // the speakers' info (and with it the offer) is polled only while the phone is on Wi-Fi
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DeviceSettingsPath sheet = DeviceSettingsPath.open(study);
        AboutDeviceActivity info = sheet.tap("Speaker info", AboutDeviceActivity.class);
        DeviceSettingsPath.tapText(info.getWindow().getDecorView(), "4.6.415145"); // the speaker asks its update server
        for (int i = 0; i < 100 && study.devInfoExt.getVerUpdateFlag() != 1; i++) { // the app's poll of the speaker's info
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals("the app reads the offer", 1, study.devInfoExt.getVerUpdateFlag());
        DeviceSettingsPath.tapText(info.getWindow().getDecorView(), "4.6.415145");
        assertTrue("the update is offered", ShadowDialog.getLatestDialog().isShowing());
        DeviceSettingsPath.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SkinUtils.localize("devicelist_Upgrade"));
        Intent upgrade = shadowOf(info).getNextStartedActivity();
        assertEquals(DeviceUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        Robolectric.buildActivity(DeviceUpgradeActivity.class, upgrade).setup();
        for (int tries = 0; tries < 60 && !http("getStatusEx").contains("\"firmware\": \"4.6.500000\""); tries++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue("the speaker runs the new firmware", http("getStatusEx").contains("\"firmware\": \"4.6.500000\""));
    }

    private static void idleUntil(Object[] done) throws InterruptedException {
        for (int tries = 0; tries < 100 && done[0] == null; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The speaker's status as the app reads it again (DevicePropertyLoader). */
    private static DeviceProperty status(DeviceItem speaker) throws InterruptedException {
        Object[] read = new Object[1];
        DevicePropertyLoader.getInstance().fetchProperty(speaker, new DevicePropertyLoader.PropertyCallback() {
            @Override
            public void onSuccess(DeviceProperty property) {
                read[0] = property;
            }

            @Override
            public void onError(Throwable error) {
                read[0] = error;
            }
        });
        idleUntil(read);
        assertTrue(String.valueOf(read[0]), read[0] instanceof DeviceProperty);
        return (DeviceProperty) read[0];
    }

    @Test
    public void theSilentUpdateWindowIsSentInUtcAndCancelled() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        DeviceItem study = StandInSpeakers.listed("127.0.0.52")[0];
        assertNotNull(study);
        Object[] set = new Object[1];
        SilenceUpgradeHelper.scheduleSilenceUpgrade(study, "04:00-06:00", new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                set[0] = "set";
            }
        });
        idleUntil(set);
        assertEquals("02:00 to 04:00 local is 2:0-4:0 UTC", "2:0-4:0", status(study).silenceUpgradeTime);

        Object[] cancelled = new Object[1];
        SilenceUpgradeHelper.cancelSilenceUpgrade(study, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                cancelled[0] = "cancelled";
            }
        });
        idleUntil(cancelled);
        assertEquals("", status(study).silenceUpgradeTime);
    }

    /** A reboot that timed out fails: the status FirmwareUpdater reports after the failure (every stage at 100) shows no success. */
    @Test
    public void aTimedOutRebootShowsNoSuccess() {
        boolean[] succeeded = new boolean[1];
        OtaProgressReporter reporter = new OtaProgressReporter() {
            @Override
            public void handleStatusUpdate(OTAStatus otaStatus) {
            }

            @Override
            public void handleFailure(OTAStatus otaStatus) {
            }

            @Override
            public void onDeviceSelected(DeviceItem deviceItem) {
                succeeded[0] = true;
            }
        };
        OTAStatus rebooting = new OTAStatus(6, 0);
        rebooting.setDownloadPercent(100);
        rebooting.setUpdatePercent(100);
        rebooting.setRebootPercent(100);
        reporter.onFailure(rebooting);
        reporter.onStatusUpdate(rebooting);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse("the update is not shown as successful", succeeded[0]);
    }
}
