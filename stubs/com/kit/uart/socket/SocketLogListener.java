/* Stand-in for the speaker UART-socket library's log hook (not served by any registry here). */
package com.kit.uart.socket;

public interface SocketLogListener {
    void log(String tag, String msg);
}
