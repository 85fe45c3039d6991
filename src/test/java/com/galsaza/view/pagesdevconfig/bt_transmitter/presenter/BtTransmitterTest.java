package com.galsaza.view.pagesdevconfig.bt_transmitter.presenter;

import android.app.Application;
import android.os.Looper;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.callback.BTConnectCallback;
import com.galsaza.view.pagesdevconfig.bt_transmitter.callback.BTDeviceCallback;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDiscoveryResultItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.StandInSpeakers;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** BT transmitter (job 32): the speaker searches for Bluetooth headphones, pairs with the one chosen and lists it as connected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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

    @Test
    public void findsPairsAndListsTheHeadphones() throws Exception {
        DiscoveryPresenter search = new DiscoveryPresenter(page(BTConnectCallback.class));
        search.startDiscovery(speaker, null);
        BTDiscoveryResultItem found = (BTDiscoveryResultItem) next(BTDiscoveryResultItem.class);
        assertNotNull("the search reports what is in range", found);
        assertEquals(4, found.status_scan);
        BTDeviceItem headphones = found.btDeviceItemList.get(0);
        assertEquals("Headphones", headphones.name);

        search.connect(speaker, headphones);
        assertEquals("onPairing", next("onPairing"));
        assertEquals("paired", "onFinish", next("onFinish"));

        PairingPresenter devices = new PairingPresenter(page(BTDeviceCallback.class));
        devices.getHistory(speaker, null);
        List<?> history = (List<?>) next(List.class);
        assertEquals(1, history.size());
        assertEquals(headphones.ad, ((BTDeviceItem) history.get(0)).ad);
        assertEquals("connected", 1, ((BTDeviceItem) history.get(0)).ct);

        devices.disconnect(speaker, headphones);
        assertEquals("refreshList", next("refreshList"));
        devices.getHistory(speaker, null);
        assertEquals("disconnected", 0, ((BTDeviceItem) ((List<?>) next(List.class)).get(0)).ct);
    }

    @Test
    public void aDeviceOutOfRangeFailsToPairAndThePageGoesBackToTheStart() throws Exception {
        BTDeviceItem gone = new BTDeviceItem();
        gone.ad = "66:55:44:33:22:11";
        new DiscoveryPresenter(page(BTConnectCallback.class)).connect(speaker, gone);
        assertEquals("onStart", next("onFinish"));
    }
}
