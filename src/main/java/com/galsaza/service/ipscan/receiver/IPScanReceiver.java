/*
 * Turns IPSCAN_NOTIFY_DEVICE intents into UPnP device discoveries. onReceive picks resolveByUuid
 * when the intent carries both an IP and a uuid, and resolveByIp otherwise. Both fetch the
 * device's properties at that IP. When the reported UPnP uuid is unknown to DeviceManager,
 * makeDeviceOnline records the entry in IpScanUtils.devices and feeds a synthesized SSDP
 * MediaRenderer response into the Cling router. That response then goes through the same handling
 * as one received from the network.
 */
package com.galsaza.service.ipscan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.ipscan.model.DeviceEntry;
import com.galsaza.service.ipscan.util.IpScanUtils;

import java.net.DatagramPacket;
import java.net.InetAddress;

import org.teleal.cling.UpnpService;
import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.transport.Router;
import org.teleal.cling.transport.impl.DatagramProcessorImpl;
import org.teleal.cling.transport.spi.DatagramProcessor;

public class IPScanReceiver extends BroadcastReceiver {


    private String buildSsdpResponse(DeviceEntry device) {
        StringBuffer sb = new StringBuffer();
        sb.append("HTTP/1.1 200 OK\r\n");
        sb.append("CACHE-CONTROL: max-age=1800\r\n");
        sb.append("LOCATION: http://" + device.getIp() + ":59152/description.xml\r\n");
        sb.append("SERVER: Linux/2.6.21 HTTPS 1.0\r\n");
        sb.append("ST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n");
        if (!TextUtils.isEmpty(device.getMac())) {
            sb.append("MAC: " + device.getMac().toUpperCase() + "\r\n");
        }
        sb.append("USN: " + device.getUpnpUuid() + "::urn:schemas-upnp-org:device:MediaRenderer:1\r\n");
        sb.append("\r\n");
        return sb.toString();
    }

    /**
     * Used when the intent already named a uuid. On success, the fetched upnp_uuid, uuid and mac
     * overwrite the intent's values, so only the entry's IP is kept. Errors are ignored.
     */
    private void resolveByUuid(final DeviceEntry device) {
        if (TextUtils.isEmpty(device.getIp())) {
            return;
        }
        DeviceActions.fetchDeviceProperty(device.getIp(), true, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onSuccess(String ip, DeviceProperty deviceProperty) {
                // Returns here when isSupportedDevice accepts the project, so only other projects
                // go on to injection.
                if (IpScanUtils.isSupportedDevice(deviceProperty.project)) {
                    return;
                }
                // Skipping uuids that DeviceManager already knows keeps an already-registered
                // device from being injected again.
                if (!TextUtils.isEmpty(deviceProperty.upnp_uuid) && DeviceManager.getInstance().getDeviceByUuid(deviceProperty.upnp_uuid) == null) {
                    device.setUpnpUuid(deviceProperty.upnp_uuid);
                    device.setUuid(deviceProperty.uuid);
                    device.setMac(deviceProperty.mac);
                    makeDeviceOnline(device);
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Used when the intent lacks an IP or uuid. Unlike resolveByUuid, this path also requires the
     * fetched upnp_uuid to contain "uuid" before it builds a new entry.
     */
    private void resolveByIp(final String ip) {
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        DeviceActions.fetchDeviceProperty(ip, true, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onSuccess(String address, DeviceProperty deviceProperty) {
                if (IpScanUtils.isSupportedDevice(deviceProperty.project)) {
                    return;
                }
                if (!TextUtils.isEmpty(deviceProperty.upnp_uuid) && deviceProperty.upnp_uuid.contains("uuid") && DeviceManager.getInstance().getDeviceByUuid(deviceProperty.upnp_uuid) == null) {
                    // Uses the ip passed in, not the address handed to the callback.
                    DeviceEntry device = new DeviceEntry(ip, deviceProperty.upnp_uuid, deviceProperty.uuid, deviceProperty.mac);
                    makeDeviceOnline(device);
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    private void makeDeviceOnline(final DeviceEntry device) {
        // A UPnP uuid is required because it keys the devices map and forms the USN.
        if (TextUtils.isEmpty(device.getUpnpUuid())) {
            return;
        }
        // This is stored before the service checks below, so the entry stays in the map even when
        // no UPnP service, Cling service or router is available.
        IpScanUtils.devices.put(device.getUpnpUuid(), device);

        AndroidUpnpService androidUpnpService = WAApplication.applicationInstance.upnpService;
        if (androidUpnpService == null) {
            return;
        }
        UpnpService upnpService = androidUpnpService.get();
        if (upnpService == null) {
            return;
        }
        Router router = upnpService.getRouter();
        if (router == null) {
            return;
        }
        String ssdpResponse = buildSsdpResponse(device);

        byte[] buf = ssdpResponse.getBytes();
        DatagramPacket dp = new DatagramPacket(buf, buf.length);

        DatagramProcessor datagramProcessor = new DatagramProcessorImpl();
        try {
            LogManager.e("IPSCAN", "makeDeviceOnline: " + device.getIp() + " " + device.getUpnpUuid());
            // The response is parsed as if it came from the device's own IP, then handed to the
            // router like any incoming datagram.
            router.received(datagramProcessor.read(InetAddress.getByName(device.getIp()), dp));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (AssertionError e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getAction() == null) {
            return;
        }
        if (intent.getAction().equals("IPSCAN_NOTIFY_DEVICE")) {
            String ip = intent.getStringExtra("ip");
            String uuid = intent.getStringExtra("uuid");
            String statUuid = intent.getStringExtra("statUUID");
            String mac = intent.getStringExtra("mac");
            // An empty ip still goes to resolveByIp, which returns at once, so such an intent has
            // no effect.
            if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(uuid)) {
                resolveByIp(ip);
            } else {
                DeviceEntry device = new DeviceEntry(ip, uuid, statUuid, mac);
                resolveByUuid(device);
            }
        }


    }


}
