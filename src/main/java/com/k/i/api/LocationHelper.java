/*
 * Keeps the device's last latitude and longitude as strings in a process-wide singleton, and
 * mirrors them in the TuneIn shared preferences so a value survives restarts. init loads the saved
 * pair and calls requestLocation. On the main thread, requestLocation picks the network or GPS
 * provider and passes the last known fix, and later listener updates, through handleLocation into
 * saveLatitude and saveLongitude. Readers use getLatitude, getLongitude or getLocation, which
 * return empty or null while no pair is stored or while the switch set by setLocationEnabled is
 * off. init must run first, because requestLocation reads the context it stores.
 */
package com.k.i.api;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.soltevex.tunein.TuneInManager;
import com.zentalia.lpmdpkit.utils.SharedPrefs;

import java.util.List;

public class LocationHelper {
    /**
     * Double-checked locking needs volatile so another thread never sees a half-built instance.
     */
    private static volatile LocationHelper instance;
    private LocationManager locationManager;
    private Context context;
    /**
     * Bound to the main looper, so the lookup and the listener registration run on the main thread
     * whichever thread asks for a location.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by requestLocation to the chosen provider and null until one is found, in which case
     * getLocation falls back to the network provider name.
     */
    private String provider;
    private String latitude;
    private String longitude;
    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Same instance; on first use it is initialised with the application context, which starts a
     * lookup.
     */
    public static LocationHelper getInstance(Context context) {
        LocationHelper helper = getInstance();
        if (helper.context == null && context != null) {
            helper.init(context.getApplicationContext());
        }
        return helper;
    }

    /**
     * The known position as a Location, or null while none is known or the location switch is
     * off.
     */
    public Location getLocation() {
        String lat = getLatitude();
        String lon = getLongitude();
        // Both values must be non-empty; getLatitude also returns empty while the switch is off,
        // which is how the switch turns this result into null.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return null;
        }
        try {
            // Example: stored "31.2" and "121.5" give a Location at 31.2, 121.5; a value
            // Double.parseDouble rejects gives null instead of an exception.
            Location location = new Location(provider != null ? provider : LocationManager.NETWORK_PROVIDER);
            location.setLatitude(Double.parseDouble(lat));
            location.setLongitude(Double.parseDouble(lon));
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }


    public String getLatitude(){
        // With no value yet, a fresh lookup is queued and the caller gets empty now; the value
        // arrives later through handleLocation. getLongitude does not queue a lookup, so a request
        // comes only from here.
        if(TextUtils.isEmpty(latitude)) {
            requestLocation();
            return "";
        }
        // A stored value is hidden, not cleared, while the switch is off.
        if (!isLocationEnabled()) {
            return "";
        }
        return latitude;
    }

    private String loadSavedLatitude() {
        return SharedPrefs.getString(TuneInManager.getInstance().getPreferences(), "lp_tunein_local_latitude");
    }
    public boolean isLocationEnabled() {
        SharedPreferences preferences = TuneInManager.getInstance().getPreferences();
        // With no preferences, or no saved switch value, location counts as enabled.
        if (preferences == null) {
            return true;
        }
        return preferences.getBoolean("lp_tunein_location_switch", true);
    }
    private String loadSavedLongitude() {
        return SharedPrefs.getString(TuneInManager.getInstance().getPreferences(), "lp_tunein_local_longitude");
    }
    public String getLongitude(){
        if(TextUtils.isEmpty(longitude) || !isLocationEnabled()) {
            return "";
        }
        return longitude;
    }

    public void init(Context context){
        this.context = context;
        // Saved values are loaded before the request, so readers get the last known pair until a
        // new fix arrives.
        latitude = loadSavedLatitude();
        longitude = loadSavedLongitude();
        requestLocation();
    }
    /**
     * Every update is stored as the new pair, since updates are requested at any interval and
     * distance.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            float horizontalAccuracy = location.getAccuracy(); // in meters
            handleLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onProviderDisabled(String provider) {}
    };
    /**
     * 获取经纬度
     */
    @SuppressLint("MissingPermission")
    private void requestLocation() {

        // The posted lookup dereferences context, so init must have stored one before any call
        // that reaches here.
        handler.post(new Runnable(){

            @Override
            public void run() {
                // 获取位置管理服务
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);//获取有关位置的服务
                // 获取可用的定位提供者（GNSS或网络）
                List<String> providers = locationManager.getProviders(true);
                // Network is preferred over GPS when both are enabled; with neither, provider
                // keeps its old value and no update is requested.
                if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    //如果是网络定位
                    Log.d("LocationUtils", "如果是网络定位");

                    provider = LocationManager.NETWORK_PROVIDER;
                } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    //如果是GPS定位

                    Log.d("LocationUtils", "如果是GPS定位");
                    provider = LocationManager.GPS_PROVIDER;
                } else {
                    //没有可用的位置提供器
                    Log.d("LocationUtils", "没有可用的位置提供器");

                    return;
                }


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Either fine or coarse permission is enough. With neither, provider has
                    // already been set but nothing is requested. Below Android M, permissions are
                    // granted at install time, so the check is skipped.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                }
                // 尝试获取最后一次的已知位置
                Location location = locationManager.getLastKnownLocation(provider);
                // The cached fix gives an immediate value, and the update request below keeps it
                // current.
                if (location != null) {
                    handleLocation(location);
                }
                // 请求位置更新
                locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
            }
        });
    }
    private void saveLatitude(String str){
        // Empty input leaves both memory and preferences untouched; String.valueOf of a double is
        // never empty, so values passed from handleLocation are always saved.
        if(TextUtils.isEmpty(str)) {
            return;
        }
        latitude = str;
        SharedPrefs.putString(TuneInManager.getInstance().getPreferences(), "lp_tunein_local_latitude", str);
    }

    private void saveLongitude(String str){
        if(TextUtils.isEmpty(str)) {
            return;
        }
        longitude = str;
        SharedPrefs.putString(TuneInManager.getInstance().getPreferences(), "lp_tunein_local_longitude", str);
    }
    private void handleLocation(Location location) {
        if (location != null) {
            // 在这里处理位置信息
            saveLatitude(String.valueOf(location.getLatitude()));
            saveLongitude(String.valueOf(location.getLongitude()));
            Log.d("LocationUtils", "纬度：" + location.getLatitude() + "经度：" + location.getLongitude());

        }
    }

    public void setLocationEnabled(boolean enabled) {
        // Only writes the switch; the stored pair is kept and shows again when the switch is
        // turned back on.
        SharedPrefs.putBoolean(TuneInManager.getInstance().getPreferences(), "lp_tunein_location_switch", enabled);
    }


}
