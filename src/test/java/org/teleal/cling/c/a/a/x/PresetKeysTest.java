package org.teleal.cling.c.a.a.x;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.DeviceMuzo2PresetContentActivity;
import com.galsaza.view.pagesmsccontent.DeviceSettingsPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;
import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UDAServiceId;

import config.ThemeColors;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Presets: a station saved to a preset key is kept by the speaker, listed on the sheet's preset page and plays from it; the page opened again marks it as playing. */
@RunWith(RobolectricTestRunner.class)
public class PresetKeysTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.15=Bedroom");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String http(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.15/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Saves the station "Jazz & Blues" to preset key 2 of the stand-in speaker of that name, as the app's preset dialog does (SetKeyMapping). */
    public static void saveStation(String speaker) throws Exception {
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        AndroidUpnpService[] upnp = new AndroidUpnpService[1];
        Service queue = StandInSpeakers.find(1, upnp).get(speaker).findService(new UDAServiceId("PlayQueue"));
        KeyItem empty = new KeyItem();
        KeyItem station = new KeyItem();
        station.name = "Jazz & Blues";
        station.url = "http://127.0.0.1/jazz.m3u";
        station.picUrl = "http://127.0.0.1/jazz.png";
        station.source = "TuneIn";
        station.isRadio = true;
        upnp[0].getControlPoint().execute(new SetKeyMapping(queue, KeyMappingXml.build(Arrays.asList(empty, station))) {
            @Override
            public void success(ActionInvocation invocation) {
                results.add(invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                results.add("failed: " + defaultMsg);
            }
        });
        Object saved = results.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(saved), saved instanceof ActionInvocation);
    }

    @Test
    public void savesAStationToAKeyAndPlaysItFromThePresetPage() throws Exception {
        saveStation("Bedroom");
        DeviceItem bedroom = StandInSpeakers.listed("127.0.0.15")[0];
        DeviceMuzo2PresetContentActivity page = DeviceSettingsPath.open(bedroom).tap("Preset content", DeviceMuzo2PresetContentActivity.class);
        for (int i = 0; i < 50 && !DeviceSettingsPath.shows(page.getWindow().getDecorView(), "Jazz & Blues"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        DeviceSettingsPath.tapText(page.getWindow().getDecorView(), "Jazz & Blues");
        for (int i = 0; i < 50 && !http("getPlayerStatus").matches("(?s).*\"status\": ?\"play\".*"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(http("getPlayerStatus"), http("getPlayerStatus").matches("(?s).*\"status\": ?\"play\".*"));

        page.findViewById(R.id.vback).performClick();
        page = DeviceSettingsPath.open(bedroom).tap("Preset content", DeviceMuzo2PresetContentActivity.class);
        for (int i = 0; i < 50 && !playing(page.getWindow().getDecorView(), "Jazz & Blues"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("the playing station's key is marked", playing(page.getWindow().getDecorView(), "Jazz & Blues"));
    }

    /** Presets: of two keys that hold the same station, deleting one on the Preset content page keeps the other. */
    @Test
    public void deletingOneOfTwoKeysWithTheSameStationKeepsTheOther() throws Exception {
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        AndroidUpnpService[] upnp = new AndroidUpnpService[1];
        Service queue = StandInSpeakers.find(1, upnp).get("Bedroom").findService(new UDAServiceId("PlayQueue"));
        KeyItem station = new KeyItem();
        station.name = "Jazz & Blues";
        station.url = "http://127.0.0.1/jazz.m3u";
        station.picUrl = "http://127.0.0.1/jazz.png";
        station.source = "TuneIn";
        station.isRadio = true;
        upnp[0].getControlPoint().execute(new SetKeyMapping(queue, KeyMappingXml.build(Arrays.asList(new KeyItem(), station, station))) {
            @Override
            public void success(ActionInvocation invocation) {
                results.add(invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                results.add("failed: " + defaultMsg);
            }
        });
        Object saved = results.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(saved), saved instanceof ActionInvocation);

        DeviceItem bedroom = StandInSpeakers.listed("127.0.0.15")[0];
        DeviceMuzo2PresetContentActivity page = DeviceSettingsPath.open(bedroom).tap("Preset content", DeviceMuzo2PresetContentActivity.class);
        for (int i = 0; i < 50 && !DeviceSettingsPath.shows(page.getWindow().getDecorView(), "Jazz & Blues"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        DeviceSettingsPath.tapText(page.getWindow().getDecorView(), "Edit");
        DeviceSettingsPath.tapText(page.getWindow().getDecorView(), "Jazz & Blues");
        page.findViewById(R.id.icon_preset_del).performClick();
        for (int i = 0; i < 50 && http("getPresetInfo").contains("\"number\": 2, \"name\": \"Jazz"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        String keys = http("getPresetInfo");
        assertTrue(keys, keys.contains("\"number\": 2, \"name\": \"\""));
        assertTrue(keys, keys.contains("\"number\": 3, \"name\": \"Jazz & Blues\""));
    }

    /** Whether the shown key of this name has its title in the playing colour. */
    private static boolean playing(View view, String name) {
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return ((TextView) view).getCurrentTextColor() == ThemeColors.activeTextColor;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (playing(((ViewGroup) view).getChildAt(i), name)) return true;
        }
        return false;
    }
}
