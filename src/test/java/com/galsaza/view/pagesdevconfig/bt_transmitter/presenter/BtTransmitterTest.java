package com.galsaza.view.pagesdevconfig.bt_transmitter.presenter;

import android.os.Looper;
import android.view.View;

import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.BTSpeakersSettingActivity;
import com.galsaza.view.pagesdevconfig.bt_transmitter.callback.BTConnectCallback;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesmsccontent.DeviceListScreen;
import com.galsaza.view.pagesmsccontent.DeviceSettingsPath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BT transmitter: from the sheet, the speaker searches for Bluetooth headphones, pairs with the one chosen and lists it as connected. */
@RunWith(RobolectricTestRunner.class)
public class BtTransmitterTest {
    private Process standIn;
    private final DeviceItem speaker = new DeviceItem();
    /** What the pages are told, in order: "method" or "method:argument". */
    private final BlockingQueue<Object> shown = new LinkedBlockingQueue<>();

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.50=Living Room");
        speaker.IP = "127.0.0.50";
        speaker.devStatus.security = "http";
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    /** A page (FragNewAvailableSpeaker or FragBTDevicesInfo) that records what it is told. */
    private <T> T page(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            shown.add(args != null && args[0] != null && method.getName().equals("onSuccess") ? args[0] : method.getName());
            return null;
        }));
    }

    /** Runs the main looper (where the replies are handed on) until the page is told {@code wanted}, or the flow ends. */
    private Object next(Object wanted) throws InterruptedException {
        for (int tries = 0; tries < 100; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object o = shown.poll(100, TimeUnit.MILLISECONDS); o != null; o = shown.poll()) {
                if (wanted instanceof Class ? ((Class<?>) wanted).isInstance(o) : wanted.equals(o)) return o;
                if ("onStart".equals(o) || "onFinish".equals(o)) return o;
            }
        }
        return null;
    }

    private static String history() throws Exception {
        try (InputStream in = new URL("http://127.0.0.50/httpapi.asp?command=getbthistory").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void findsPairsAndListsTheHeadphones() throws Exception {
        BTSpeakersSettingActivity page = DeviceSettingsPath.open(StandInSpeakers.listed("127.0.0.50")[0])
                .tap("devicelist_Bluetooth_Setting", BTSpeakersSettingActivity.class);
        View screen = page.getWindow().getDecorView();
        for (int i = 0; i < 50 && !DeviceSettingsPath.shows(screen, "Headphones"); i++) Thread.sleep(100);
        int[] at = new int[2];
        DeviceListScreen.find(screen, "Headphones").getLocationInWindow(at);
        assertTrue("the found headphones are on the page", at[1] < screen.getHeight());
        page.findViewById(R.id.iv_close).performClick(); // the pairing hint, read
        DeviceSettingsPath.tapText(screen, "Headphones");
        for (int i = 0; i < 50 && !history().contains("\"ct\": 1"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("paired and connected: " + history(), history().contains("\"name\": \"Headphones\"") && history().contains("\"ct\": 1"));
    }

    @Test
    public void aDeviceOutOfRangeFailsToPairAndThePageGoesBackToTheStart() throws Exception {
        BTDeviceItem gone = new BTDeviceItem();
        gone.ad = "66:55:44:33:22:11";
        new DiscoveryPresenter(page(BTConnectCallback.class)).connect(speaker, gone);
        assertEquals("onStart", next("onFinish"));
    }
}
