package com.galsaza.ndk;

/**
 * One line of a throughput test's output, posted on EventBus: the tested device's IP, whether the
 * test is still running (1) or done (0), and the line.
 */
public class EventBusInfo {
    public String ip;
    public int status;
    public String body;

    public EventBusInfo(String ip, int status, String body) {
        this.ip = ip;
        this.status = status;
        this.body = body;
    }
}
