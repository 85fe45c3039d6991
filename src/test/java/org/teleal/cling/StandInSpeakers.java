package org.teleal.cling;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.OnlineDeviceListManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpRegistryListener;
import com.galsaza.service.UpnpSearchManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWifiInfo;
import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.AndroidUpnpServiceImpl;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.Registry;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: runs the speaker stand-in (stubs/speaker) and finds its speakers through the bound UPnP service. */
public final class StandInSpeakers {
    /** The UPnP services started here; they keep searching (and finding the next stand-in's speakers) until destroyed. */
    private static final List<ServiceController<AndroidUpnpServiceImpl>> services = new ArrayList<>();

    private StandInSpeakers() {
    }

    /**
     * Starts the stand-in with the given speakers ("ip=name,…") and points the UPnP search at its SSDP port;
     * the system property standin.usb names a folder that stands for the speakers' USB disk.
     */
    public static Process start(String speakers) throws Exception {
        return start(speakers, "");
    }

    /** As start(speakers), with speakers ("ip=name,…") waiting for setup, which join HomeNet with the password secret123. */
    public static Process start(String speakers, String waiting) throws Exception {
        forgetEarlierSpeakers();
        int ssdpPort;
        try (DatagramSocket free = new DatagramSocket()) {
            ssdpPort = free.getLocalPort();
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (!new File(dir, "stubs/speaker/standin.py").exists()) dir = dir.getParentFile();
        ProcessBuilder pb = new ProcessBuilder("python3", new File(dir, "stubs/speaker/standin.py").getPath());
        pb.environment().put("STANDIN_SPEAKERS", speakers);
        pb.environment().put("STANDIN_SSDP", "127.0.0.1:" + ssdpPort);
        pb.environment().put("STANDIN_WAITING", waiting);
        if (System.getProperty("standin.usb") != null) pb.environment().put("STANDIN_USB", System.getProperty("standin.usb"));
        pb.redirectErrorStream(true);
        Process standIn = pb.start();
        BufferedReader out = new BufferedReader(new InputStreamReader(standIn.getInputStream()));
        for (String line = out.readLine(); line != null && !line.contains("SSDP on"); line = out.readLine()) {
        }
        Thread drain = new Thread(() -> out.lines().forEach(System.out::println), "stand-in output");
        drain.setDaemon(true);
        drain.start();
        System.setProperty("upnp.search.address", "127.0.0.1:" + ssdpPort);
        return standIn;
    }

    /**
     * The app's device lists and its current speaker outlive a test class in Robolectric's sandbox;
     * a test starts, as a fresh process would, with none of the speakers of stand-ins that are gone.
     */
    private static void forgetEarlierSpeakers() throws ReflectiveOperationException {
        destroyServices();
        DeviceManager.getInstance().clear();
        SlaveListDeviceManager.getInstance().clearDeviceItems();
        java.lang.reflect.Field online = OnlineDeviceListManager.class.getDeclaredField("deviceItems");
        online.setAccessible(true);
        ((Map<?, ?>) online.get(OnlineDeviceListManager.getInstance())).clear();
        if (WAApplication.applicationInstance != null) {
            WAApplication.applicationInstance.currentDevice = null;
            WAApplication.applicationInstance.selectedDevice = null;
        }
    }

    /** The phone's Wi-Fi joins the given network (its BSSID from phoneJoins). */
    public static void joinWifi(String ssid) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(phoneJoins(ssid));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * Tells the speaker stand-in at speaker.ap.address (if set) that the phone joins the network, as a
     * speaker hears a phone on its access point; returns that network's BSSID, or "".
     */
    public static String phoneJoins(String ssid) {
        String ap = System.getProperty("speaker.ap.address");
        if (ap == null) return "";
        try (InputStream in = new URI("http", null, ap, 80, "/httpapi.asp", "command=standinPhoneWifi:" + ssid, null).toURL().openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static void stop(Process standIn) {
        standIn.destroy();
        System.clearProperty("upnp.search.address");
    }

    /** Destroys the UPnP services earlier tests started here, as a fresh process has none. */
    private static void destroyServices() {
        services.forEach(ServiceController::destroy);
        services.clear();
    }

    /** Binds AndroidUpnpServiceImpl, adds the listener first and then searches, as UpnpSearchManager does. */
    public static AndroidUpnpService bind(org.teleal.cling.registry.DefaultRegistryListener listener) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AndroidUpnpServiceImpl.class);
        ServiceController<AndroidUpnpServiceImpl> service = Robolectric.buildService(AndroidUpnpServiceImpl.class, intent).create();
        services.add(service);
        IBinder binder = service.get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, AndroidUpnpServiceImpl.class), binder);
        AndroidUpnpService[] bound = new AndroidUpnpService[1];
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = (AndroidUpnpService) service;
                bound[0].getRegistry().addListener(listener);
                bound[0].getControlPoint().search();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(bound[0]);
        return bound[0];
    }

    /** Binds the service and waits until {@code count} speakers have answered; returns them by friendly name. */
    public static Map<String, RemoteDevice> find(int count, AndroidUpnpService[] service) throws InterruptedException {
        Map<String, RemoteDevice> found = new ConcurrentHashMap<>();
        CountDownLatch all = new CountDownLatch(count);
        service[0] = bind(new org.teleal.cling.registry.DefaultRegistryListener() {
            @Override
            public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
                found.put(device.getDetails().getFriendlyName(), device);
                all.countDown();
            }
        });
        assertTrue("the speakers answer the search", all.await(10, TimeUnit.SECONDS));
        return found;
    }

    /**
     * Finds the given stand-in speakers the way WAApplication does (UpnpSearchManager with an
     * UpnpRegistryListener, the service bound as the system binds it) and returns them, in the order
     * given, as DeviceManager lists them. Needs the manifest's application (WAApplication).
     */
    public static DeviceItem[] listed(String... ips) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AndroidUpnpServiceImpl.class);
        ServiceController<AndroidUpnpServiceImpl> service = Robolectric.buildService(AndroidUpnpServiceImpl.class, intent).create();
        services.add(service);
        IBinder binder = service.get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, AndroidUpnpServiceImpl.class), binder);
        UpnpSearchManager searchManager = new UpnpSearchManager(app);
        searchManager.setRegistryListener(new UpnpRegistryListener(app));
        assertTrue(searchManager.bindUpnpService());
        DeviceItem[] items = new DeviceItem[ips.length];
        for (int tries = 0; tries < 100; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean all = true;
            for (int i = 0; i < ips.length; i++) {
                items[i] = DeviceManager.getInstance().getDeviceByIp(ips[i]);
                all &= items[i] != null;
            }
            if (all) return items;
            Thread.sleep(100);
        }
        return items;
    }
}
