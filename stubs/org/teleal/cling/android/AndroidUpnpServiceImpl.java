/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.teleal.cling.UpnpService;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

/** The bound Android service that runs the UPnP stack; it searches again every scan interval. */
public class AndroidUpnpServiceImpl extends Service {
    private static int scanIntervalSeconds;

    /** Sets the interval of the repeated search (seconds; 0 or less: none). */
    public static void setScanIntervalSeconds(int seconds) {
        scanIntervalSeconds = seconds;
    }

    private final Registry registry = new Registry();
    private final ControlPoint controlPoint = new ControlPoint(registry);
    private ScheduledExecutorService timer;

    private final UpnpService upnpService = new UpnpService() {
        @Override
        public Registry getRegistry() {
            return registry;
        }

        @Override
        public ControlPoint getControlPoint() {
            return controlPoint;
        }

        @Override
        public void shutdown() {
            if (timer != null) timer.shutdownNow();
            registry.removeAllDevices();
        }
    };

    /** The binder handed to bindService callers. */
    protected class LocalBinder extends Binder implements AndroidUpnpService {
        @Override
        public UpnpService get() {
            return upnpService;
        }

        @Override
        public Registry getRegistry() {
            return registry;
        }

        @Override
        public ControlPoint getControlPoint() {
            return controlPoint;
        }
    }

    private final LocalBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        if (scanIntervalSeconds > 0) {
            timer = Executors.newSingleThreadScheduledExecutor();
            timer.scheduleWithFixedDelay(controlPoint::search, scanIntervalSeconds, scanIntervalSeconds, TimeUnit.SECONDS);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        upnpService.shutdown();
        super.onDestroy();
    }
}
