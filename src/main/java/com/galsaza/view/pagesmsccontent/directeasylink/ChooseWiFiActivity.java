package com.galsaza.view.pagesmsccontent.directeasylink;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.galsaza.action.WifiConnector;
import com.galsaza.databinding.WifiListBinding;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.http.EmptyCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Second step of the direct link test page: lists the speakers' own access points (the scanned
 * networks whose name starts with the prefix given on InputPwdActivity); picking one joins the
 * phone to it and hands the speaker the router's SSID and password (the "ssid"/"pwd" extras). The
 * speaker is the gateway of the network it serves.
 */
public class ChooseWiFiActivity extends Activity {
    private final List<String> deviceAps = new ArrayList<>();
    private WifiManager wifiManager;
    private String ssid;
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WifiListBinding binding = WifiListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ssid = getIntent().getStringExtra("ssid");
        pwd = getIntent().getStringExtra("pwd");
        String prefix = getIntent().getStringExtra("prefix");

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            for (ScanResult result : wifiManager.getScanResults()) {
                if (result.SSID != null && (prefix == null || result.SSID.startsWith(prefix))
                        && !deviceAps.contains(result.SSID)) {
                    deviceAps.add(result.SSID);
                }
            }
        }
        binding.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, deviceAps));
        binding.listView.setOnItemClickListener((parent, view, position, id) -> connect(deviceAps.get(position)));
    }

    private void connect(String deviceAp) {
        if (wifiManager == null) {
            return;
        }
        // the speakers' own access points are open networks
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + deviceAp + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int networkId = wifiManager.addNetwork(config);
        wifiManager.enableNetwork(networkId, true);

        DeviceItem device = new DeviceItem();
        device.ssidName = deviceAp;
        device.IP = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
        ApScanItem router = new ApScanItem();
        router.SSID = ssid;
        WifiConnector.connectHiddenAp(device, router, pwd, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                runOnUiThread(() -> Toast.makeText(ChooseWiFiActivity.this, deviceAp + " → " + ssid, Toast.LENGTH_LONG).show());
            }

            @Override
            public void onFailure(Exception error) {
                runOnUiThread(() -> Toast.makeText(ChooseWiFiActivity.this, String.valueOf(error), Toast.LENGTH_LONG).show());
            }
        });
    }
}
