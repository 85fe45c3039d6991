/*
 * Keeps one process-wide set of DlnaServiceProvider objects, keyed by a caller-chosen string and
 * kept in insertion order. A provider is started when it is first added. Its timers are stopped
 * when it is removed, stopped or the pool is cleared. startServiceProvider and stopServiceProvider
 * toggle a provider without taking it out of the pool. Every method that touches the map
 * synchronizes on the single instance, so the providers' execute and stopTimers calls run while
 * that lock is held.
 */
package com.galsaza.service;

import com.galsaza.action.log.LogManager.Logger;

import java.util.LinkedHashMap;

public class DlnaServiceProviderPool {

    private static DlnaServiceProviderPool instance = new DlnaServiceProviderPool();

    private DlnaServiceProviderPool() {
    }

    public static DlnaServiceProviderPool getInstance() {
        return instance;
    }

    // multi-thread
    LinkedHashMap< String, DlnaServiceProvider > dlnaHelpers = new LinkedHashMap<>();

    /**
     * Only the first provider for a key is stored and started; a later add with the same key is
     * ignored, and that provider is never executed.
     */
    synchronized public void addDlnaHelper( String key, DlnaServiceProvider dlnaHelper ) {
        if ( !dlnaHelpers.containsKey( key ) ) {
            Logger.i( "PLAYER-UI", "DlnaServiceProviderPool.addDlnaHelper:" + key );
            dlnaHelpers.put( key, dlnaHelper );
            dlnaHelper.execute();
        }
    }

    synchronized public void clearPool( ) {
        // stop timers, then clear the pool
        for ( DlnaServiceProvider sp : dlnaHelpers.values() ) {
            sp.stopTimers();
        }
        Logger.i("PLAYER-UI", "DlnaServiceProviderPool.clearPool");
        dlnaHelpers.clear();
    }

    /**
     * Returns null for a key that was never added or has been removed.
     */
    synchronized public DlnaServiceProvider getDlnaHelper( String key ) {
        return dlnaHelpers.get( key );
    }

    synchronized public void removeDlnaHelper( String key ) {
        if ( dlnaHelpers.containsKey( key ) ) {
            DlnaServiceProvider sp = dlnaHelpers.remove( key );
            if ( sp != null ) {
                Logger.i("PLAYER-UI", "DlnaServiceProviderPool.removeDlnaHelper:" + key );
                sp.stopTimers();
            }
        }
    }

    synchronized public void startServiceProvider( String key ) {
        if ( dlnaHelpers.containsKey( key ) ) {
            DlnaServiceProvider sp = dlnaHelpers.get( key );
            if ( sp != null ) {
                Logger.i("PLAYER-UI", "DlnaServiceProviderPool.startServiceProvider:" + key );
                sp.execute();
            }
        }
    }

    synchronized public void stopServiceProvider( String key ) {
        if ( dlnaHelpers.containsKey( key ) ) {
            DlnaServiceProvider sp = dlnaHelpers.get( key );
            if ( sp != null ) {
                Logger.i( "PLAYER-UI", "DlnaServiceProviderPool.stopServiceProvider:" + key );
                sp.stopTimers();
            }
        }
    }
}
