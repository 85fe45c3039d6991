/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.controlpoint;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Subscribes to a service's events (GENA SUBSCRIBE), takes its NOTIFY messages on a socket of its
 * own, and unsubscribes on end().
 */
public abstract class SubscriptionCallback implements Runnable {
    private final Service service;
    private final GENASubscription subscription;
    private ServerSocket callbackSocket;
    private volatile boolean ended;

    protected SubscriptionCallback(Service service) {
        this.service = service;
        this.subscription = new GENASubscription(service);
    }

    protected SubscriptionCallback(Service service, int requestedDurationSeconds) {
        this(service);
    }

    public Service getService() {
        return service;
    }

    /** Established. */
    protected abstract void established(GENASubscription subscription);

    /** An event came; the values are in subscription.getCurrentValues(). */
    protected abstract void eventReceived(GENASubscription subscription);

    /** Events were missed (sequence gap). */
    protected abstract void eventsMissed(GENASubscription subscription, int numberOfMissedEvents);

    /** Subscribing failed. */
    protected abstract void failed(GENASubscription subscription, UpnpResponse response, Exception e, String defaultMsg);

    /** Ended (unsubscribed, or the device went away). */
    protected abstract void ended(GENASubscription subscription, CancelReason reason, UpnpResponse response);

    @Override
    public void run() {
        URL url = service.getEventSubURL();
        try {
            callbackSocket = new ServerSocket(0, 50, InetAddress.getByName(url.getHost()).isLoopbackAddress()
                    ? InetAddress.getByName("127.0.0.1") : null);
            int port = url.getPort() < 0 ? 80 : url.getPort();
            String answer;
            String host;
            try (Socket s = new Socket(url.getHost(), port)) {
                host = s.getLocalAddress().getHostAddress();
                String req = "SUBSCRIBE " + url.getFile() + " HTTP/1.1\r\nHOST: " + url.getHost() + ":" + port
                        + "\r\nCALLBACK: <http://" + host + ":" + callbackSocket.getLocalPort() + "/event>\r\nNT: upnp:event"
                        + "\r\nTIMEOUT: Second-1800\r\nContent-Length: 0\r\nConnection: close\r\n\r\n";
                s.getOutputStream().write(req.getBytes(StandardCharsets.US_ASCII));
                answer = new String(s.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            }
            Map<String, String> headers = headers(answer);
            int code = statusCode(answer);
            if (code != 200 || headers.get("SID") == null) {
                callbackSocket.close();
                failed(subscription, new UpnpResponse(code, "Subscription failed"), null, "Subscription failed: " + code);
                return;
            }
            subscription.setSubscriptionId(headers.get("SID"));
            established(subscription);
            Thread t = new Thread(this::serveEvents, "GENA " + service.getServiceId());
            t.setDaemon(true);
            t.start();
        } catch (Exception e) {
            failed(subscription, null, e, "Subscription failed: " + e);
        }
    }

    private void serveEvents() {
        while (!ended) {
            try (Socket s = callbackSocket.accept()) {
                InputStream in = s.getInputStream();
                StringBuilder head = new StringBuilder();
                int b;
                while ((b = in.read()) >= 0) {
                    head.append((char) b);
                    if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) break;
                }
                Map<String, String> h = headers(head.toString());
                int len = Integer.parseInt(h.getOrDefault("CONTENT-LENGTH", "0").trim());
                byte[] body = in.readNBytes(len);
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                if (!h.getOrDefault("SID", "").equals(subscription.getSubscriptionId())) continue;
                long seq = Long.parseLong(h.getOrDefault("SEQ", "0").trim());
                long last = subscription.getCurrentSequence();
                subscription.setCurrentSequence(seq);
                subscription.getCurrentValues().clear();
                subscription.getCurrentValues().putAll(properties(body));
                if (last >= 0 && seq > last + 1) eventsMissed(subscription, (int) (seq - last - 1));
                eventReceived(subscription);
            } catch (Exception e) {
                if (!ended) System.err.println("GENA event failed: " + e);
            }
        }
    }

    /** Unsubscribes and ends. */
    public synchronized void end() {
        if (ended) return;
        ended = true;
        UpnpResponse response = null;
        URL url = service.getEventSubURL();
        try {
            if (callbackSocket != null) callbackSocket.close();
            if (subscription.getSubscriptionId() != null) {
                int port = url.getPort() < 0 ? 80 : url.getPort();
                try (Socket s = new Socket(url.getHost(), port)) {
                    String req = "UNSUBSCRIBE " + url.getFile() + " HTTP/1.1\r\nHOST: " + url.getHost() + ":" + port
                            + "\r\nSID: " + subscription.getSubscriptionId() + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n";
                    s.getOutputStream().write(req.getBytes(StandardCharsets.US_ASCII));
                    String answer = new String(s.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                    response = new UpnpResponse(statusCode(answer), "");
                }
            }
        } catch (Exception e) {
            ended(subscription, CancelReason.UNSUBSCRIBE_FAILED, response);
            return;
        }
        ended(subscription, null, response);
    }

    private static int statusCode(String answer) {
        String[] first = answer.split("\r\n", 2)[0].split(" ");
        return first.length > 1 ? Integer.parseInt(first[1]) : 0;
    }

    private static Map<String, String> headers(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String line : text.split("\r\n")) {
            int c = line.indexOf(':');
            if (c > 0 && !line.startsWith("HTTP/")) out.put(line.substring(0, c).trim().toUpperCase(Locale.ROOT), line.substring(c + 1).trim());
        }
        return out;
    }

    private static Map<String, String> properties(byte[] body) throws Exception {
        Map<String, String> out = new LinkedHashMap<>();
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        NodeList props = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getElementsByTagNameNS("*", "property");
        for (int i = 0; i < props.getLength(); i++) {
            for (Node n = props.item(i).getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) out.put(n.getLocalName() != null ? n.getLocalName() : n.getNodeName(), n.getTextContent());
            }
        }
        return out;
    }
}
