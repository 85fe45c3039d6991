package org.lanvalia.mediaserver;

/**
 * The phone's media server: the port it serves the phone's music on (track URLs are
 * "http://IP:PORT/&lt;id&gt;"); init starts it.
 */
public class MediaServerConfig {
    public static int port = 8192;

    public static void init() {
        MediaServer.start();
    }
}
