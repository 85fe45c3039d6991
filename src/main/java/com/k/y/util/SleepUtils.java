/*
 * Sleeps the calling thread; an interruption prints its stack trace and returns early.
 */
package com.k.y.util;

public class SleepUtils {

    public static final void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
