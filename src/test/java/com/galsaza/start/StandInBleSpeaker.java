package com.galsaza.start;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.galsaza.utils.SsidUtils;
import com.wiimu.util.EZLink;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the BLE side of the speaker waiting for setup (a device, not rebuilt). Robolectric's Bluetooth
 * shadows hold the phone's radio, so the speaker's GATT server lives in the app's process: the start installs it
 * with the phone's Bluetooth and location on. It stands for the waiting speaker at {@code speaker.ap.address} (its
 * name, MAC and state come from that speaker's HTTP API in stubs/speaker): while the speaker is not on the network
 * it is advertised to each BLE scan the app starts; a GATT connection to it finds its setup service, and it answers
 * the setup commands the app writes there ("PL", command and length, little-endian, then a JSON body), in the same
 * form: device info (4097), the network list (4103, the speaker's own scan) and the network and password (4098),
 * which it hands to the waiting speaker as the EasyLink sender's plain message; then it acknowledges them (4098),
 * reports the start (4101) and the result (4102): code 0 with the speaker's address once it has joined, else 4, the password refused.
 */
public class StandInBleSpeaker {
    private static final UUID SERVICE = UUID.fromString("01000100-4C69-6E6B-506C-617947415454");
    private static final UUID COMMANDS = UUID.fromString("02000100-4C69-6E6B-506C-617943484152");
    private static final String PROTOCOL = "1.0.4"; // from 1.0.3 on, the app sends the password as hex

    private final String address;
    private final Handler main = new Handler(Looper.getMainLooper());

    private StandInBleSpeaker(String address) {
        this.address = address;
    }

    /** Gives the phone Bluetooth LE, turned on, and location on, and lets the waiting speaker at that address answer over BLE. */
    public static void install(String address) {
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(adapter).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        if (address == null || address.isEmpty()) return;
        StandInBleSpeaker speaker = new StandInBleSpeaker(address);
        Thread advertiser = new Thread(() -> speaker.advertise(adapter), "BLE speaker stand-in");
        advertiser.setDaemon(true);
        advertiser.start();
    }

    /** The speaker's HTTP API answer to a command, or null when it doesn't answer. */
    private String http(String command) {
        try (InputStream in = new URL("http://" + address + "/httpapi.asp?command=" + command).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private JSONObject status() {
        try {
            String status = http("getStatusEx");
            return status == null ? null : new JSONObject(status);
        } catch (Exception e) {
            return null;
        }
    }

    /** Each scan the app starts hears the speaker's advertisement while it waits for setup. */
    private void advertise(BluetoothAdapter adapter) {
        Set<ScanCallback> heard = new HashSet<>();
        while (true) {
            try {
                Thread.sleep(300); // SystemClock.sleep would move Robolectric's clock on
            } catch (InterruptedException stopped) {
                return;
            }
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            Set<ScanCallback> scans;
            try {
                scans = scanner == null ? new HashSet<>() : new HashSet<>(shadowOf(scanner).getScanCallbacks());
            } catch (RuntimeException changedMeanwhile) {
                continue;
            }
            heard.retainAll(scans);
            for (ScanCallback scan : scans) {
                JSONObject status = heard.add(scan) ? status() : null;
                if (status == null || "2".equals(status.optString("netstat"))) continue;
                ScanResult result = advertisement(adapter, status);
                main.post(() -> scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result));
            }
        }
    }

    /** The advertisement: flags, the speaker's name and its setup service data (tag "PL", platform, version, product, MAC, setup flags). */
    private ScanResult advertisement(BluetoothAdapter adapter, JSONObject status) {
        String mac = status.optString("MAC", "00:22:6C:00:00:09").toUpperCase();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(status.optString("DeviceName"));
        shadowOf(device).setGattConnectionInterceptor(this::connected);
        byte[] name = status.optString("DeviceName").getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.writeBytes(new byte[] {2, 0x01, 0x06, (byte) (name.length + 1), 0x09});
        record.writeBytes(name);
        record.writeBytes(new byte[] {16, 0x16, 0x50, 0x4C, 1, 0, 4, 1, 1, 0});
        for (String part : mac.split(":")) record.write(Integer.parseInt(part, 16));
        record.write(0);
        return new ScanResult(device, ScanRecord.parseFromBytes(record.toByteArray()), -45, SystemClock.elapsedRealtimeNanos());
    }

    /** A GATT connection from the app: the setup service is found, notifications allowed, and the app's writes heard. */
    private void connected(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic commands = new BluetoothGattCharacteristic(COMMANDS, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(commands);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(commands);
        Session session = new Session(gatt, shadow.getGattCallback());
        shadow.setGattCallback(session);
        main.post(() -> shadow.notifyConnection(gatt.getDevice().getAddress()));
    }

    /** One connection: hands the GATT events on to the app's callback, and answers the commands written. */
    private class Session extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback app;
        private final ByteArrayOutputStream written = new ByteArrayOutputStream();

        Session(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] packet = c.getValue();
            app.onCharacteristicWrite(g, c, status);
            synchronized (written) {
                written.writeBytes(packet);
                byte[] all = written.toByteArray();
                if (all.length < 6 || all[0] != 0x50 || all[1] != 0x4C) {
                    written.reset();
                    return;
                }
                int length = (all[4] & 0xFF) | (all[5] & 0xFF) << 8;
                if (all.length < 6 + length) return;
                written.reset();
                int code = (all[2] & 0xFF) | (all[3] & 0xFF) << 8;
                String body = new String(all, 6, length, StandardCharsets.UTF_8);
                new Thread(() -> answer(code, body), "BLE speaker command").start();
            }
        }

        private void answer(int code, String body) {
            try {
                JSONObject status = status();
                if (status == null) return;
                if (code == 4097) {
                    reply(4097, new JSONObject().put("commonInfo", new JSONObject().put("uuid", status.optString("uuid"))
                            .put("protocolVersion", PROTOCOL).put("first_oobe", 1).put("bleActiveStatus", "1")).toString());
                } else if (code == 4103) {
                    String networks = http("wlanGetApListEx");
                    if (networks != null) reply(4103, networks);
                } else if (code == 4098) {
                    JSONObject given = new JSONObject(body);
                    String ssid = SsidUtils.decode(given.optString("ssid"));
                    String password = SsidUtils.decode(given.optString("pass"));
                    reply(4098, "{}");
                    reply(4101, "{}");
                    EZLink.start(ssid, password);
                    for (int i = 0; i < 20 && !"2".equals(status.optString("netstat")); i++) {
                        Thread.sleep(250);
                        status = status();
                        if (status == null) break;
                    }
                    EZLink.stop();
                    if (status == null) return;
                    reply(4102, "2".equals(status.optString("netstat"))
                            ? new JSONObject().put("code", 0).put("IP", address).put("UUID", status.optString("uuid")).toString()
                            : new JSONObject().put("code", 4).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** A notification of the setup characteristic carrying one answer. */
        private void reply(int code, String body) {
            byte[] text = body.getBytes(StandardCharsets.UTF_8);
            byte[] packet = new byte[text.length + 6];
            packet[0] = 0x50;
            packet[1] = 0x4C;
            packet[2] = (byte) code;
            packet[3] = (byte) (code >> 8);
            packet[4] = (byte) text.length;
            packet[5] = (byte) (text.length >> 8);
            System.arraycopy(text, 0, packet, 6, text.length);
            BluetoothGattCharacteristic answer = new BluetoothGattCharacteristic(COMMANDS, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            answer.setValue(packet);
            main.post(() -> app.onCharacteristicChanged(gatt, answer));
        }
    }
}
