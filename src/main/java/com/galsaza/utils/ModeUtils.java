package com.galsaza.utils;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galsaza.app.WAApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's modes the setup and music screens depend on: runtime permissions (location,
 * Bluetooth, media), whether location and BLE are on, and the state of the location request.
 */
public class ModeUtils {

    /** Request code of the location request made by {@link #requestLocation(Activity)}. */
    public static final int REQUEST_LOCATION = 2;

    /** The network-choosing setup page is gone. */
    public static boolean destroyed = false;
    /** No direct-link setup page is showing. */
    public static boolean notInLinkSetup = true;

    private static boolean locationRequested = false;

    private static Context context() {
        return WAApplication.applicationInstance.getApplicationContext();
    }

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasAllPermissions(String[] permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (activity == null || permissions == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /** The permission that reads the phone's music. */
    private static String mediaPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_AUDIO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /** The phone's music may be read. */
    public static boolean hasPermission() {
        return hasPermission(mediaPermission());
    }

    public static void requestPermission(Activity activity, int requestCode) {
        requestPermissions(activity, new String[]{mediaPermission()}, requestCode);
    }

    /** The permissions that finding and reaching a nearby speaker over BLE needs. */
    private static String[] blePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    /** Location and Bluetooth permissions are all granted. */
    public static boolean hasPermissions() {
        return hasAllPermissions(blePermissions());
    }

    public static boolean hasLocationPermission() {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The phone's location service is on. */
    public static boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return lm.isLocationEnabled();
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Location may be used: the permission is granted and the location service is on. */
    public static boolean isLocationAvailable() {
        return hasLocationPermission() && isLocationEnabled();
    }

    public static boolean isLocationRequested() {
        return locationRequested;
    }

    /** Asks for fine location once; {@link #resetLocationState()} allows asking again. */
    public static void requestLocation(Activity activity) {
        locationRequested = true;
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
    }

    public static void resetLocationState() {
        locationRequested = false;
    }

    /** Location was granted: a later revoke may be asked about again. */
    public static void onAuthorized() {
        resetLocationState();
    }

    /** Opens the system page of this app's settings, where a denied permission can be granted. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The phone has BLE and its Bluetooth is on. */
    public static boolean isBleAvailable() {
        if (!context().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Setup can go over BLE: BLE is on and its permissions are granted. */
    public static boolean isBleMode() {
        return isBleAvailable() && hasPermissions();
    }

    /**
     * The phone's own music (the "remote local" source, served to the speaker by the app's media
     * server) can be played: the phone is on Wi-Fi, where the speaker reaches that server.
     */
    public static boolean isSupported() {
        return WifiUtils.isWifiConnected();
    }

    public static boolean isRemoteLocalEnabled() {
        return isSupported();
    }
}
