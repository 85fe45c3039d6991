/*
 * Binds to the AndroidUpnpServiceImpl service and, once it is connected, attaches the registry
 * listener and sends a UPnP search. bindUpnpService starts the asynchronous bind.
 * onServiceConnected then stores the service both here and in WAApplication and sets connected,
 * which unbindUpnpService checks. The getters expose the service's control point and registry and
 * return null while no service is held.
 */
package com.galsaza.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.AndroidUpnpServiceImpl;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryListener;

public class UpnpSearchManager {


    private AndroidUpnpService upnpService;
    /**
     * Set this through setRegistryListener before the service connects: it is read only in the
     * connection callbacks, so a listener set later is never added to the registry here.
     */
    private RegistryListener registryListener;
    /**
     * The connection is owned by this manager; unbindUpnpService keeps it, so binding again after
     * an unbind connects through it once more.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {

            if (service != null && service instanceof AndroidUpnpService) {
                upnpService = (AndroidUpnpService) service;
                WAApplication.applicationInstance.upnpService = upnpService;
                upnpService.getRegistry().addListener(registryListener);

                // The first search goes out right after the listener is attached, so the listener
                // is already in place for its results.
                upnpService.getControlPoint().search();

                connected = true;
                Logger.debug("UPnP", "UpnpSearchTemplate:onServiceConnected: UPnP Service Connected ----");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {

            // On disconnect the listener is detached and the service reference dropped, so
            // executeUpnpSearch only logs a warning until the next connect.
            if (upnpService != null && registryListener != null) {
                upnpService.getRegistry().removeListener(registryListener);
            }
            upnpService = null;
            connected = false;

            Logger.debug("UPnP", "UpnpSearchTemplate:onServiceDisconnected UPNPSearch服务断开连接");
        }
    };

    private boolean connected = false;

    Application application;

    public UpnpSearchManager(Application application) {
        this.application = application;
    }

    public void executeUpnpSearch() {
        if (upnpService == null) {
            Logger.warn( "UPnP", "UpnpSearchTemplate:executeUpnpSearch upnpService == null" );
            return;
        }

        upnpService.getControlPoint().search();
    }

    // 需要弃用
    @Deprecated
    public ControlPoint getControlPoint() {
        if( upnpService != null )
            return upnpService.getControlPoint();
        return null;
    }

    @Deprecated
    public Registry getRegistry() {
        if( upnpService != null )
            return upnpService.getRegistry();
        return null;
    }

    /** The control point that sends the searches; null until the UPnP service is bound. */
    public ControlPoint getDeviceSearcher() {
        return getControlPoint();
    }

    /**
     * getSearcher and getSearchController both return the same control point as getDeviceSearcher.
     */
    public ControlPoint getSearcher() {
        return getControlPoint();
    }

    public ControlPoint getSearchController() {
        return getControlPoint();
    }

    public AndroidUpnpService getUpnpService() {
        return upnpService;
    }

    public boolean bindUpnpService() {
        // The scan interval is set on the service class before the bind request; the application
        // must be a WAApplication, or this cast fails.
        AndroidUpnpServiceImpl.setScanIntervalSeconds( ( (WAApplication) application).getScanIntervalSeconds() );
        // 绑定UPnP服务，用来发送UpnpSearch命令.
        Intent intent = new Intent( application, AndroidUpnpServiceImpl.class );
        // Returns whether the bind request was accepted; the connection itself arrives later
        // through serviceConnection.
        return application.bindService( intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void setRegistryListener(RegistryListener registryListener ) {
        this.registryListener = registryListener;
    }

    public void unbindUpnpService() {
        // Unbinding happens only after a successful connect; other calls just log.
        if ( connected ) {
            if ( serviceConnection != null ) {
                application.unbindService(serviceConnection);
                connected = false;
            }
        }

        Logger.debug("UPnP", "UpnpSearchTemplate:onServiceConnected 停止发送UpnpSearch搜索请求.");
    }
}
