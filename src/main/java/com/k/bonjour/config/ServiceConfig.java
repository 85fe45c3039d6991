/*
 * Holds discovery settings in two tiers: static flags and timings (logging switches, ping timeout,
 * TTL factor) shared across the whole process, and per-instance options built through Builder. The
 * instance getters for ping timeout and timeout factor read the static fields, so every instance
 * reports the same values, and changing a static changes them all.
 */
package com.k.bonjour.config;

public class ServiceConfig {

    public static boolean debugLogging;
    public static boolean traceLogging;
    /** Reachability probe timeout (ms) and the factor applied to a record's TTL before it counts as offline. */
    public static int pingTimeout = 5000;
    public static int timeoutFactor = 1;

    private boolean cacheEnabled = false;
    private boolean autoRetry = true;
    private boolean verbose = false;

    public boolean getVerbose() {return verbose;}
    public boolean getCacheEnabled(){return cacheEnabled;}
    public int getPingTimeout(){return pingTimeout;}
    public int getTimeoutFactor(){return timeoutFactor;}

    private ServiceConfig(boolean cacheEnabled, boolean autoRetry, boolean verbose){
        this.cacheEnabled = cacheEnabled;
        this.autoRetry = autoRetry;
        this.verbose = verbose;
    }

    public static class Builder{
        private boolean cacheEnabled = false;
        private boolean autoRetry = true;
        private boolean verbose = false;

        /**
         * Copies the Builder's current fields, which start as cache off, auto-retry on and verbose
         * off.
         */
        public ServiceConfig build(){
            return new ServiceConfig(cacheEnabled, autoRetry, verbose);
        }
    }
}
