/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.controlpoint;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.xml.parsers.DocumentBuilderFactory;

import org.teleal.cling.model.message.header.SearchTargetHeader;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.ModelDetails;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.RemoteDeviceIdentity;
import org.teleal.cling.model.meta.RemoteService;
import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.model.types.UDN;
import org.teleal.cling.registry.Registry;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Searches (SSDP M-SEARCH), reads the descriptions of the devices that answer into the registry,
 * and runs action and subscription callbacks.
 */
public class ControlPoint {
    /**
     * Where searches go, "HOST:PORT". The one place the setting is read: system property
     * upnp.search.address, default the standard SSDP group; runs point it at loopback.
     */
    public static String searchAddress() {
        return System.getProperty("upnp.search.address", "239.255.255.250:1900");
    }

    private final Registry registry;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Set<String> reading = ConcurrentHashMap.newKeySet();

    public ControlPoint(Registry registry) {
        this.registry = registry;
        listenForAnnouncements();
    }

    /**
     * Devices announce themselves (SSDP NOTIFY ssdp:alive) where control points listen: the standard
     * SSDP group, here the address the system property upnp.notify.address gives (no listening without it).
     * An announced device is read as a search reply is.
     */
    private void listenForAnnouncements() {
        String address = System.getProperty("upnp.notify.address");
        if (address == null) return;
        int colon = address.lastIndexOf(':');
        DatagramSocket socket;
        try {
            socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))));
        } catch (Exception e) {
            System.err.println("UPnP announcements on " + address + " not heard: " + e);
            return;
        }
        Thread listener = new Thread(() -> {
            byte[] buf = new byte[2048];
            while (true) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(p);
                } catch (Exception e) {
                    return;
                }
                String text = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                if (text.startsWith("NOTIFY") && text.contains("ssdp:alive")) onSearchReply(text.replaceFirst("(?im)^NT:", "ST:"));
            }
        }, "UPnP announcements");
        listener.setDaemon(true);
        listener.start();
    }

    public Registry getRegistry() {
        return registry;
    }

    /** Searches for all devices. */
    public void search() {
        search(new SearchTargetHeader());
    }

    /** Searches for the speakers only: the devices with the play-queue service. */
    public void searchWiimuDevices() {
        search(new SearchTargetHeader("urn:schemas-wiimu-com:service:PlayQueue:1"));
    }

    /** Searches for all devices again (after setup paused the search). */
    public void resumeDeviceSearch() {
        search();
    }

    /** Sends one M-SEARCH for that target and reads the answers for 3 seconds. */
    public void search(SearchTargetHeader target) {
        executor.execute(() -> searchNow(target.getString(), 3));
    }

    private void searchNow(String st, int mx) {
        String address = searchAddress();
        int colon = address.lastIndexOf(':');
        InetSocketAddress to = new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
        String msg = "M-SEARCH * HTTP/1.1\r\nHOST: " + address + "\r\nMAN: \"ssdp:discover\"\r\nMX: " + mx
                + "\r\nST: " + st + "\r\n\r\n";
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] out = msg.getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(out, out.length, to));
            long end = System.currentTimeMillis() + mx * 1000L;
            byte[] buf = new byte[2048];
            while (System.currentTimeMillis() < end) {
                socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(p);
                } catch (SocketTimeoutException timeout) {
                    break;
                }
                onSearchReply(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            System.err.println("UPnP search to " + address + " failed: " + e);
        }
    }

    /** Takes a search reply that did not come off the network (a device found another way). */
    public void received(org.teleal.cling.model.message.IncomingDatagramMessage message) {
        if (message != null && message.getText() != null) onSearchReply(message.getText());
    }

    private void onSearchReply(String reply) {
        String location = null;
        String usn = null;
        String st = null;
        String security = null;
        String bootId = null;
        for (String line : reply.split("\r\n")) {
            int c = line.indexOf(':');
            if (c < 0) continue;
            String key = line.substring(0, c).trim().toUpperCase(Locale.ROOT);
            if (key.equals("LOCATION")) location = line.substring(c + 1).trim();
            else if (key.equals("USN")) usn = line.substring(c + 1).trim();
            else if (key.equals("ST")) st = line.substring(c + 1).trim();
            else if (key.equals("SECURITY")) security = line.substring(c + 1).trim();
            else if (key.equals("BOOTID.UPNP.ORG")) bootId = line.substring(c + 1).trim();
        }
        if (location == null || usn == null || !usn.startsWith("uuid:")) return;
        String udn = usn.contains("::") ? usn.substring(0, usn.indexOf("::")) : usn;
        // The app's discovery records (location, USN, ST, security, boot id) per uuid.
        org.teleal.cling.protocol.DiscoveryRecords.getInstance().put(udn, location, usn, st, security, bootId, null, null);
        if (!reading.add(udn)) return;
        String loc = location;
        executor.execute(() -> {
            try {
                registry.addDevice(readDescription(new URL(loc)));
            } catch (Exception e) {
                try {
                    registry.discoveryFailed(new RemoteDevice(new RemoteDeviceIdentity(new UDN(udn), new URL(loc)),
                            new DeviceType(""), null), e);
                } catch (Exception ignored) {
                }
            } finally {
                reading.remove(udn);
            }
        });
    }

    /** Reads a device description into a device with its services and embedded devices. */
    public static RemoteDevice readDescription(URL location) throws Exception {
        HttpURLConnection c = (HttpURLConnection) location.openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        Document doc;
        try (InputStream in = c.getInputStream()) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            doc = f.newDocumentBuilder().parse(in);
        }
        Element root = doc.getDocumentElement();
        String base = text(root, "URLBase");
        URL baseUrl = base.isEmpty() ? location : new URL(base);
        Element device = child(root, "device");
        if (device == null) throw new Exception("No device in " + location);
        return readDevice(device, location, baseUrl);
    }

    private static RemoteDevice readDevice(Element e, URL location, URL base) throws Exception {
        RemoteDevice d = new RemoteDevice(new RemoteDeviceIdentity(new UDN(text(e, "UDN")), location),
                new DeviceType(text(e, "deviceType")),
                new DeviceDetails(text(e, "friendlyName"), text(e, "manufacturer"),
                        new ModelDetails(text(e, "modelName"), text(e, "modelNumber"), text(e, "modelDescription"))));
        Element services = child(e, "serviceList");
        if (services != null) {
            for (Element s : children(services, "service")) {
                d.addService(new RemoteService(text(s, "serviceType"), text(s, "serviceId"),
                        new URL(base, text(s, "controlURL")), new URL(base, text(s, "eventSubURL"))));
            }
        }
        Element devices = child(e, "deviceList");
        if (devices != null) {
            for (Element sub : children(devices, "device")) d.addEmbedded(readDevice(sub, location, base));
        }
        return d;
    }

    private static java.util.List<Element> children(Element parent, String name) {
        java.util.List<Element> out = new java.util.ArrayList<>();
        NodeList nl = parent.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            if (n instanceof Element && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName())) {
                out.add((Element) n);
            }
        }
        return out;
    }

    private static Element child(Element parent, String name) {
        java.util.List<Element> l = children(parent, name);
        return l.isEmpty() ? null : l.get(0);
    }

    private static String text(Element parent, String name) {
        Element c = child(parent, name);
        return c == null ? "" : c.getTextContent().trim();
    }

    /** Runs an action callback in the background. */
    public Future<?> execute(ActionCallback callback) {
        return executor.submit(callback);
    }

    /** Starts a subscription in the background. */
    public void execute(SubscriptionCallback callback) {
        executor.execute(callback);
    }
}
