/* Stand-in for the speaker UART-socket library's log hook (not served by any registry here): the socket code's log lines go to the listener set here. */
package com.kit.uart.socket;

public class SocketLog {
    private static volatile SocketLogListener listener;

    public static void setListener(SocketLogListener socketLogListener) {
        listener = socketLogListener;
    }
}
