/*
 * Keeps MCU dispatch threads in a synchronized map keyed by device id, host and port, plus a
 * shared pool of two worker threads; stopThreadFor removes the thread under a key and disposes of
 * it.
 */
package com.galsaza.utils.mcu;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class McuThreadRegistry
{
  private static Map<String, MCUDispatchThread> dispatchThreads = Collections.synchronizedMap(new HashMap(3));
  private static ExecutorService executor = Executors.newFixedThreadPool(2);

  private static String threadKey(String deviceId, String host, int port) {
    // A null id or host or a port outside 1..199999 gives a null key, which stopThread ignores.
    if ((deviceId == null) || (host == null) || (port <= 0) || (port >= 200000)) {
      return null;
    }
    // The key is the decimal sum of two hash codes and the port, so different triples can map to
    // the same key.
    return String.valueOf(deviceId.hashCode() + host.hashCode() + port);
  }

  public static ExecutorService getExecutor() {
    return executor;
  }

  private static synchronized void stopThread(String key) {
    if (key != null) {
      MCUDispatchThread existed = dispatchThreads.remove(key);
      if (existed == null)
        return;
      existed.dispose();
    }
  }

  public static void stopThreadFor(String deviceId, String host, int port)
  {
    stopThread(threadKey(deviceId, host, port));
  }
}
