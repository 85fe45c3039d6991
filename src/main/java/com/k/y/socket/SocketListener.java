package com.k.y.socket;

/**
 * Listener interface for socket events.
 */
public interface SocketListener {
    /**
     * errorCode 1 is sent when opening or connecting the channel fails.
     */
    void onError(Exception exception, int errorCode);

    /**
     * Always receives the whole 256-byte read buffer, including unused trailing zeros.
     */
    void onData(byte[] data);

    void onConnected(SocketThread socketThread);
}
