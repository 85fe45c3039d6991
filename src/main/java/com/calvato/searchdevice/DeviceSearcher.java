/*
 * Coordinates a device search. The constructor creates one multicast SearchWorker, which opens an
 * SSDP socket at once and runs its receive loop on the shared cached thread pool. Packets come
 * back through onPacket or matchPacket. onPacket parses EASYLINK, LOCATION and MES lines; on a
 * full match it stops EasyLink for the reported IP and notifies SearchNotifier with the map.
 * matchPacket checks the MAC in an HTTP 200 reply against a given string and notifies without
 * data. Parsing and result handling are synchronized on the searcher, so concurrent packets are
 * processed one at a time.
 */
package com.calvato.searchdevice;

import android.content.Context;
import android.util.Log;

import com.calvato.EasyLinkStopper;
import com.calvato.SearchNotifier;
import com.calvato.SoftApLog;
import com.calvato.WifiEndpoint;

import java.net.DatagramPacket;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceSearcher extends  Thread{
    boolean running = true;
    List<SearchWorker> workers = new ArrayList<>();
    /**
     * Shared by receivers for their loops and by packet handlers for deferred work; a cached pool
     * adds threads as needed.
     */
    ExecutorService executor = Executors.newCachedThreadPool();
    Context context;
    public DeviceSearcher(Context context, String searchTarget) {
        this.context = context;
        running = true;
        SearchWorker multicast = new SearchWorker(context,this, true,searchTarget);
        // Binding starts the network work inside the constructor, before start() is called; the
        // null address is only logged by SsdpSearcher.
        multicast.bindSocket(null);
        workers.add(multicast);
    }

    WifiEndpoint wifiInfo;
    /**
     * Two passes: the first requires a line starting "EASYLINK:" whose text from index 10,
     * trimmed, equals "1". For example "EASYLINK: 1" gives "1" and matches, while "EASYLINK:1"
     * gives "" and does not. The method returns null when there is no such line, when IP or MES is
     * missing, or when the URL is malformed.
     */
    private synchronized Map<String, Object> parseSearchResponse(String msg) {
        String[] packets = msg.split("\r\n");
        Map<String, Object> searchMap = new HashMap<>();
        boolean easylink = false;
        for (String packet : packets) {
            if (packet.startsWith("EASYLINK:") && packet.substring(10).trim().equals("1")) {
                searchMap.put("EASYLINK", "1");
                easylink = true;
                break;
            }
        }
        if (!easylink) return null;
        try {
            for (String packet : packets) {
                if (packet.startsWith("LOCATION")) {
                    String location = packet.substring(10);
                    URL url = new URL(location);
                    String ip = url.getHost();
                    searchMap.put("IP", ip);
                } else if (packet.startsWith("MES")) {
                    // Index 5 skips "MES: ".
                    String mes = packet.substring(5);
                    searchMap.put("MES", mes);
                }
            }
            if (searchMap.containsKey("IP") && searchMap.containsKey("MES")) {
                return searchMap;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Splits on spaces. The first token must contain "HTTP/1." and the second must parse to 200,
     * as in "HTTP/1.1 200 OK"; a non-numeric second token throws NumberFormatException. A match is
     * a case-insensitive containment of mac in the device MAC. Success returns an empty map and
     * failure returns null.
     */
    private synchronized Map<String, Object> matchMac(String msg, String mac) {
        String[] packets = msg.split(" ");
        String mac_addr = null;
        if (packets[0].contains("HTTP/1.") && Integer.valueOf(packets[1]) == 200) {
            for (int i = 0; i < packets.length; i++) {
                if (packets[i].contains("MAC:")) {
                    // For example, "MAC: AA:BB\r\nX" splits into "MAC:" and "AA:BB\r\nX", and
                    // cutting at CRLF leaves "AA:BB".
                    mac_addr = packets[i+1].split("\r\n")[0];
                    break;
                }
            }
        }
        if (mac_addr == null) return null;


        Log.i("MAC_RESULT", "IS_SAME:"+" bssid: "+mac+" mac: "+mac_addr+" THE_SAME: "+mac_addr.toUpperCase().contains(mac.toUpperCase()));
        if (mac_addr.toUpperCase().contains(mac.toUpperCase()))
        {
        	Log.i("MAC_RESULT", "THE_SAME: ");
        	return new HashMap<>();
        }else
        	return null;
    }


    /**
     * The match branch requires an "IP" key in the map; the other branch ignores object.
     */
    private synchronized void handleResult(boolean match, Object object) {
        if (match) {
            EasyLinkStopper.stopEasyLink(((Map)object).get("IP").toString());
            SearchNotifier.getInstance().notifyChangedWith(object);
        } else {
            SearchNotifier.getInstance().notifyChanged();
        }
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public boolean isRunning() {
        return running;
    }



    /**
     * Calls each worker's run directly on this thread instead of starting it; the actual receiving
     * already began in bindSocket during construction.
     */
    public boolean runWorkers() {
        if (!isRunning()) return false;
        for (SearchWorker worker : workers) {
            if (isRunning()) worker.run();
        }
        return true;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public void onPacket(DatagramPacket packet) {
        // Decodes the whole buffer with the default charset, including any zero bytes past the
        // packet's length.
        final String data = new String(packet.getData());
        SoftApLog.logConfig(data);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SoftApLog.logConfig(data);
                Map<String, Object> response = parseSearchResponse(data);
                if (response!=null) {
                    handleResult(true, response);
                }
            }
        });
    }

    public boolean matchPacket(DatagramPacket packet, String mac) {
        final String data = new String(packet.getData());
        SoftApLog.logConfig(data);
        // Matching runs synchronously so the caller gets the verdict at once; only the
        // notification is deferred to the executor.
        final Map<String, Object> response = matchMac(data,mac);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SoftApLog.logConfig(data);

                if (response!=null) {
                    handleResult(false, response);
                }
            }
        });
        // A true result tells SsdpSearcher to end its receive loop.
        if (response!=null) return true;
        else return false;
    }

    public void setWifiInfo(WifiEndpoint wifiInfo) {
    	Log.e("WIFI", "SET WIFI: "+wifiInfo.getSsid()+" "+wifiInfo.getBssid());
        this.wifiInfo = wifiInfo;
    }

	@Override
	public void run() {
		super.run();
		this.runWorkers();
	}
}
