/*
 * Holds one intercom peer's address, ports, socket and reply status, and opens the socket on the
 * port chosen by a mode. IntercomSender reads and writes these public fields directly, from its
 * own connect threads and from the caller's thread.
 */
package com.galsaza.view.pageintercomview;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class IntercomDevice {

    public Socket socket = null;
    public String address = "";
    public String label = "";
    public int port = 19100;
    public int fallbackPort = 18100;
    public String note = "";
    public boolean enabled = true;
    public String status = "FREE";

    /**
     * Connection result: 0 before a try or after reset, 1 once the socket connects, 2 after a
     * failed or timed-out connect.
     */
    public int state = 0;

    public IntercomDevice(String ip){
        this.address = ip;
    }

    /**
     * Mode 0 connects to port and mode 1 to fallbackPort, each with a 15-second timeout; any other
     * mode returns with state unchanged.
     */
    public void connect(int mode){
        try {
            if (socket == null) {
                socket = new Socket();
            }
            if (!socket.isConnected()) {
                switch (mode) {
                    case 1:
                        socket.connect(new InetSocketAddress(address, fallbackPort), 15000);
                        break;
                    case 0:
                        socket.connect(new InetSocketAddress(address, port), 15000);
                        break;
                    default:
                        return;
                }

            }
            if (socket.isConnected()) {
                state = 1;
            }
        }
        catch (SocketTimeoutException ex){
            state = 2;
        }
        catch (Exception ex){
            ex.printStackTrace();
            state = 2;
        }
    }

    /**
     * Status becomes empty rather than "FREE", so IntercomSender.sendAudio skips the device until
     * a new reply sets it again.
     */
    public void reset(){
        state = 0;
        status = "";
    }
}
