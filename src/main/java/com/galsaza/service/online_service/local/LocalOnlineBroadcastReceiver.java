/*
 * Handles LOCAL_ONLINE_NOTIFY_DEVICE broadcasts about a device at some IP. It builds an HTTP 200
 * search response for a MediaRenderer and feeds it into the Cling router, so the UPnP stack
 * processes the device as if the packet had come from that IP. When the broadcast carries ip,
 * uuid, statUUID and mac, the device's properties are fetched first to fill in the UPnP uuid and
 * to skip devices the device manager already knows. Otherwise an entry built from ip and uuid goes
 * straight to the injection step.
 */
package com.galsaza.service.online_service.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.ipscan.model.DeviceEntry;
import com.galsaza.service.ipscan.util.IpScanUtils;
import com.galsaza.utils.device.IPUtils;

import java.net.DatagramPacket;
import java.net.InetAddress;

import org.teleal.cling.UpnpService;
import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.transport.Router;
import org.teleal.cling.transport.impl.DatagramProcessorImpl;
import org.teleal.cling.transport.spi.DatagramProcessor;

public class LocalOnlineBroadcastReceiver extends BroadcastReceiver {

    /**
     * Each header line ends in CRLF, and a blank line ends the header block. LOCATION points at
     * description.xml on port 59152 of the device IP. MAC is added only when known and is
     * upper-cased. USN joins the UPnP uuid to the MediaRenderer type.
     */
    private String buildResponse(DeviceEntry deviceEntry) {
        StringBuffer sb = new StringBuffer();
        sb.append("HTTP/1.1 200 OK\r\n");
        sb.append("CACHE-CONTROL: max-age=1800\r\n");
        sb.append("LOCATION: " + "http://"+deviceEntry.getIp()+":59152/description.xml" + "\r\n");
        sb.append("SERVER: Linux/2.6.21 HTTPS 1.0"+ "\r\n");
        sb.append("ST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n");
        if (!TextUtils.isEmpty(deviceEntry.getMac())) {
            sb.append("MAC: " + deviceEntry.getMac().toUpperCase() + "\r\n");
        }
        sb.append("USN: " +deviceEntry.getUpnpUuid()+"::urn:schemas-upnp-org:device:MediaRenderer:1\r\n");
        sb.append("\r\n");
        return sb.toString();
    }

    /**
     * Entries without an IP are dropped. For the rest, properties are fetched asynchronously, and
     * the callback decides whether to inject the device.
     */
    private void handleDeviceFound(DeviceEntry deviceEntry) {
        if (TextUtils.isEmpty(deviceEntry.getIp())) {
            return;
        }

        //fetch device property
        DeviceActions.fetchDeviceProperty(deviceEntry.getIp(), true, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onSuccess(String url, DeviceProperty deviceProperty) {
                //1、check device project
                //2、check device upnp uuid(if the upnp uuid already exists in device manager,ignore)

                //check device project
                if (IpScanUtils.isSupportedDevice(deviceProperty.project)) {
                    // Returns when isSupportedDevice reports true for the project, so only
                    // projects it rejects go on to the uuid checks.
                    return;
                }

                if (TextUtils.isEmpty(deviceProperty.upnp_uuid)) {
                    return;
                }

                //check upnp uuid
                if (DeviceManager.getInstance().getDeviceByUuid(deviceProperty.upnp_uuid) != null) {
                    return;
                }
                // The fetched properties replace the uuid and mac that came with the broadcast.
                deviceEntry.setUpnpUuid(deviceProperty.upnp_uuid);
                deviceEntry.setUuid(deviceProperty.uuid);
                deviceEntry.setMac(deviceProperty.mac);

                //send discovered device status
                sendDeviceOnline(deviceEntry);
            }

            // A failed property fetch is dropped without logging.
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Injection is skipped when there is no UPnP uuid, because the USN header is built from it.
     */
    private void sendDeviceOnline(DeviceEntry deviceEntry){
        if (TextUtils.isEmpty(deviceEntry.getUpnpUuid())) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the UPnP service is not yet available, waits one second, once. The method
                // then gives up if the service is still null.
                if(WAApplication.applicationInstance.upnpService==null) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                AndroidUpnpService upnpService = WAApplication.applicationInstance.upnpService;
                if(upnpService==null) {
                    Logger.error("UPnP","LocalOnlineBroadcastReceiver WAApplication.applicationInstance.upnpService is Null return");
                    return;   
                }
                UpnpService uService = upnpService.get();
                if(uService==null) {
                	Logger.error("UPnP","LocalOnlineBroadcastReceiver WAApplication.applicationInstance.upnpService.getUpnpService() is Null return");
                	return;
               }
                Router router = uService.getRouter();
                if(router==null) {
                	Logger.error("UPnP","LocalOnlineBroadcastReceiver upnpService.getRouter() is Null return");
                	return;
                }

                byte[]buffer = buildResponse(deviceEntry).getBytes();
                DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length);
                DatagramProcessor dp = new DatagramProcessorImpl();
                try {
                	Logger.info("UPnP","LocalOnlineBroadcastReceiver:run:makeDeviceOnline: "+deviceEntry.getIp()+" "+deviceEntry.getUpnpUuid());
                    // Cling's datagram processor parses the response with the device IP as the
                    // sender address, and router.received handles the result like an incoming
                    // packet.
                    router.received(dp.read(InetAddress.getByName(deviceEntry.getIp()), datagramPacket));
                } catch (Exception e) {
                    Logger.error("UPnP","LocalOnlineBroadcastReceiver sendRequest Exception: "+ e.getLocalizedMessage());
                    e.printStackTrace();
                }catch(AssertionError e) {
                	e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Logger.info("UPnP","LocalOnlineBroadcastReceiver receive++");

        if (null == intent || null == intent.getAction()) {
            return;
        }
        if (intent.getAction().equals("LOCAL_ONLINE_NOTIFY_DEVICE")) {
            // Missing extras become empty strings, so the later emptiness checks treat an absent
            // value and an empty one the same way.
            String ip = intent.hasExtra("ip") ? intent.getStringExtra("ip") : "";
            
            // The subnet check runs before the other extras are read, and an empty ip goes through
            // it too.
            if(!IPUtils.isSameSubnetAsPhone(ip)) {
            	// not in the current network, ignore.
            	Logger.info("UPnP","LocalOnlineBroadcastReceiver  diff Net");
            	return;
            }
            
            String uuid = intent.hasExtra("uuid") ? intent.getStringExtra("uuid") : "";
            String statUuid = intent.hasExtra("statUUID") ? intent.getStringExtra("statUUID") : "";
            String mac = intent.hasExtra("mac") ? intent.getStringExtra("mac") : "";

            // The property fetch is used only when all four values are present. If any is empty,
            // the entry is built from ip and uuid alone and sent directly, and sendDeviceOnline
            // still drops it unless it has a UPnP uuid.
            if(TextUtils.isEmpty(ip)||TextUtils.isEmpty(uuid)||TextUtils.isEmpty(statUuid)||TextUtils.isEmpty(mac)){
                DeviceEntry deviceEntry = new DeviceEntry(ip, uuid, "");
                sendDeviceOnline(deviceEntry);
            }else{
                DeviceEntry deviceEntry = new DeviceEntry(ip, uuid, statUuid, mac);
                handleDeviceFound(deviceEntry);
            }
        }
    }
}
