/* Stand-in for RxDNSSD / DNS-SD (com.github.druk, not served by any registry here): written from the app's callers. */
package com.github.druk.dnssd;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A small multicast DNS client: browse (PTR), resolve (SRV + TXT) and record queries, each sent to
 * the address a setting gives and answered from what comes back within a few seconds.
 */
public abstract class DNSSD {
    private static final int PTR = 12, SRV = 33, TXT = 16;

    /**
     * Where queries go, "HOST:PORT". The one place the setting is read: system property
     * mdns.address, default the mDNS group; runs point it at loopback.
     */
    static InetSocketAddress queryAddress() {
        String a = System.getProperty("mdns.address", "224.0.0.251:5353");
        int c = a.lastIndexOf(':');
        return new InetSocketAddress(a.substring(0, c), Integer.parseInt(a.substring(c + 1)));
    }

    /** Answers of one query, seen by the listener as they arrive. */
    private interface Answers {
        void on(Record r, DNSSDService self);
    }

    static final class Record {
        String name;
        int type;
        int rclass;
        int ttl;
        byte[] rdata;
        byte[] message;
        int rdataOffset;
    }

    private DNSSDService ask(String name, int[] types, int seconds, Answers answers) throws DNSSDException {
        DatagramSocket socket;
        try {
            socket = new DatagramSocket();
            ByteArrayOutputStream q = new ByteArrayOutputStream();
            q.write(new byte[] {0, 0, 0, 0, 0, (byte) types.length, 0, 0, 0, 0, 0, 0}, 0, 12);
            for (int t : types) {
                writeName(q, name);
                q.write(t >> 8);
                q.write(t);
                q.write(0);
                q.write(1);
            }
            byte[] b = q.toByteArray();
            socket.send(new DatagramPacket(b, b.length, queryAddress()));
        } catch (Exception e) {
            throw new DNSSDException("mDNS query for " + name + " failed", e);
        }
        DNSSDService self = socket::close;
        Thread t = new Thread(() -> {
            long end = System.currentTimeMillis() + seconds * 1000L;
            byte[] buf = new byte[9000];
            try {
                while (System.currentTimeMillis() < end) {
                    socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    try {
                        socket.receive(p);
                    } catch (java.net.SocketTimeoutException timeout) {
                        break;
                    }
                    byte[] msg = java.util.Arrays.copyOf(p.getData(), p.getLength());
                    for (Record r : parse(msg)) answers.on(r, self);
                }
            } catch (SocketException closed) {
                return;
            } catch (Exception e) {
                System.err.println("mDNS answer unreadable: " + e);
            }
            socket.close();
        }, "mDNS " + name);
        t.setDaemon(true);
        t.start();
        return self;
    }

    public DNSSDService browse(String regType, BrowseListener listener) throws DNSSDException {
        String type = strip(regType) + ".local";
        Set<String> seen = new HashSet<>();
        return ask(type, new int[] {PTR}, 5, (r, self) -> {
            if (r.type != PTR || !strip(r.name).equalsIgnoreCase(type)) return;
            String instance = readName(r.message, r.rdataOffset);
            if (!seen.add(instance)) return;
            String serviceName = instance.substring(0, Math.max(0, instance.length() - type.length() - 1));
            if (r.ttl == 0) listener.serviceLost(self, 0, 0, serviceName, strip(regType) + ".", "local.");
            else listener.serviceFound(self, 0, 0, serviceName, strip(regType) + ".", "local.");
        });
    }

    public DNSSDService resolve(int flags, int ifIndex, String serviceName, String regType, String domain, ResolveListener listener) throws DNSSDException {
        String full = serviceName + "." + strip(regType) + "." + strip(domain);
        String[] host = {null};
        int[] port = {0};
        Map<String, String> txt = new LinkedHashMap<>();
        boolean[] txtSeen = {false};
        boolean[] done = {false};
        return ask(full, new int[] {SRV, TXT}, 3, (r, self) -> {
            if (!strip(r.name).equalsIgnoreCase(full) || done[0]) return;
            if (r.type == SRV) {
                port[0] = ((r.rdata[4] & 0xff) << 8) | (r.rdata[5] & 0xff);
                host[0] = readName(r.message, r.rdataOffset + 6) + ".";
            } else if (r.type == TXT) {
                txtSeen[0] = true;
                for (int i = 0; i < r.rdata.length; ) {
                    int len = r.rdata[i] & 0xff;
                    String kv = new String(r.rdata, i + 1, len, StandardCharsets.UTF_8);
                    int eq = kv.indexOf('=');
                    if (!kv.isEmpty()) txt.put(eq < 0 ? kv : kv.substring(0, eq), eq < 0 ? "" : kv.substring(eq + 1));
                    i += len + 1;
                }
            }
            if (host[0] != null && txtSeen[0]) {
                done[0] = true;
                listener.serviceResolved(self, 0, ifIndex, full + ".", host[0], port[0], txt);
            }
        });
    }

    public DNSSDService queryRecord(int flags, int ifIndex, String fullName, int rrtype, int rrclass, QueryListener listener) throws DNSSDException {
        return ask(strip(fullName), new int[] {rrtype}, 3, (r, self) -> {
            if (r.type == rrtype && strip(r.name).equalsIgnoreCase(strip(fullName))) {
                listener.queryAnswered(self, 0, ifIndex, r.name + ".", r.type, r.rclass & 0x7fff, r.rdata, r.ttl);
            }
        });
    }

    /** Asks to check a cached record again; nothing is cached here, so the next query checks it. */
    public void reconfirmRecord(int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata) {
    }

    private static String strip(String name) {
        return name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
    }

    private static void writeName(ByteArrayOutputStream out, String name) {
        for (String label : strip(name).split("\\.")) {
            byte[] b = label.getBytes(StandardCharsets.UTF_8);
            out.write(b.length);
            out.write(b, 0, b.length);
        }
        out.write(0);
    }

    private static int nameEnd(byte[] m, int off) {
        while (true) {
            int len = m[off] & 0xff;
            if (len == 0) return off + 1;
            if ((len & 0xc0) == 0xc0) return off + 2;
            off += len + 1;
        }
    }

    static String readName(byte[] m, int off) {
        StringBuilder sb = new StringBuilder();
        for (int jumps = 0; jumps < 50; jumps++) {
            int len = m[off] & 0xff;
            if (len == 0) break;
            if ((len & 0xc0) == 0xc0) {
                off = ((len & 0x3f) << 8) | (m[off + 1] & 0xff);
                continue;
            }
            if (sb.length() > 0) sb.append('.');
            sb.append(new String(m, off + 1, len, StandardCharsets.UTF_8));
            off += len + 1;
        }
        return sb.toString();
    }

    private static java.util.List<Record> parse(byte[] m) {
        java.util.List<Record> out = new java.util.ArrayList<>();
        int qd = ((m[4] & 0xff) << 8) | (m[5] & 0xff);
        int rr = (((m[6] & 0xff) << 8) | (m[7] & 0xff)) + (((m[8] & 0xff) << 8) | (m[9] & 0xff))
                + (((m[10] & 0xff) << 8) | (m[11] & 0xff));
        int off = 12;
        for (int i = 0; i < qd; i++) off = nameEnd(m, off) + 4;
        for (int i = 0; i < rr; i++) {
            Record r = new Record();
            r.message = m;
            r.name = readName(m, off);
            off = nameEnd(m, off);
            r.type = ((m[off] & 0xff) << 8) | (m[off + 1] & 0xff);
            r.rclass = ((m[off + 2] & 0xff) << 8) | (m[off + 3] & 0xff);
            r.ttl = ((m[off + 4] & 0xff) << 24) | ((m[off + 5] & 0xff) << 16) | ((m[off + 6] & 0xff) << 8) | (m[off + 7] & 0xff);
            int len = ((m[off + 8] & 0xff) << 8) | (m[off + 9] & 0xff);
            r.rdataOffset = off + 10;
            r.rdata = java.util.Arrays.copyOfRange(m, off + 10, off + 10 + len);
            off += 10 + len;
            out.add(r);
        }
        return out;
    }
}
