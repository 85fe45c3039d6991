/*
 * Re-enables every saved Wi-Fi network once, the first time Wi-Fi reports a connection state after
 * schedule is called. schedule starts BackgroundService, whose onCreate registers a receiver for
 * network-state broadcasts. The receiver waits for a state other than disconnected, disconnecting
 * or scanning. It then enables all configured networks, logs the connection and stops the service,
 * whose onDestroy unregisters the receiver. The reenabled field stops broadcasts that arrive
 * before the service ends from repeating the work.
 */
package com.calvato.wificonfig;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import com.calvato.SoftApLog;
import com.calvato.WifiUtils;

import java.util.List;

public class ReenableAllApsWhenNetworkStateChanged
{
    /** Starts the service that re-enables every saved network once Wi-Fi changes state. */
    public static void schedule( Context context )
    {
        context.startService( new Intent( context, BackgroundService.class ) );
    }

    private static void enableAllConfiguredNetworks( Context context )
    {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService( Context.WIFI_SERVICE );

        // The platform may return null here, in which case nothing is enabled.
        List<WifiConfiguration> wifiConfigs = wifiManager.getConfiguredNetworks();
        if ( wifiConfigs != null )
        {
            for ( WifiConfiguration config : wifiConfigs )
            {
                // Passing false enables each network without disabling the others, so the current
                // connection is left alone.
                wifiManager.enableNetwork( config.networkId, false );
            }
        }
    }

    public static class BackgroundService extends Service
    {
        private BroadcastReceiver stateReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive( Context context, Intent intent )
            {
                String action = intent.getAction();

                if ( WifiManager.NETWORK_STATE_CHANGED_ACTION.equals( action ) )
                {
                    NetworkInfo networkInfo = intent.getParcelableExtra( WifiManager.EXTRA_NETWORK_INFO );
                    if ( networkInfo != null )
                    {
                        NetworkInfo.DetailedState ss = networkInfo.getDetailedState();
                        // Re-enable all networks once, as soon as Wi-Fi leaves the disconnected/scanning states
                        if ( ss != NetworkInfo.DetailedState.DISCONNECTED && ss != NetworkInfo.DetailedState.DISCONNECTING && ss != NetworkInfo.DetailedState.SCANNING )
                        {
                            if ( !reenabled )
                            {

                                // Set before the work so a second matching broadcast in the same
                                // service lifetime is ignored.
                                reenabled = true;
                                enableAllConfiguredNetworks( context );
                                // Stopping the service leads to onDestroy, which unregisters this
                                // receiver, so the re-enable runs once per service lifetime.
                                stopSelf();

                                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService( Context.WIFI_SERVICE );
                                SoftApLog.logConfig( "-------reenableAllAps----" + (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) + "," + wifiManager.getConnectionInfo().getSSID() + " , " + wifiManager.getConnectionInfo().getIpAddress() + "," + WifiUtils.getIpAddressString( context ) );
                            }
                        }
                    }
                }
            }
        };

        private boolean reenabled;
        private IntentFilter intentFilter;

        @Override
        public void onCreate()
        {
            super.onCreate();
            // Reset on each creation, so a service started again by schedule after it has stopped
            // re-enables networks again.
            reenabled = false;

            intentFilter = new IntentFilter( WifiManager.NETWORK_STATE_CHANGED_ACTION );
            registerReceiver( stateReceiver, intentFilter );

            SoftApLog.logConfig( "-------schedule BackgroundService  with ---- NETWORK_STATE_CHANGED_ACTION" );
        }

        @Override
        public void onDestroy()
        {
            super.onDestroy();
            unregisterReceiver( stateReceiver );
        }

        @Override
        public IBinder onBind( Intent intent )
        {
            // Returning null means the service can only be started, not bound.
            return null;
        }
    }
}
