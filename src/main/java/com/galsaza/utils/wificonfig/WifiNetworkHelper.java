/*
 * Adds and connects to Wi-Fi networks through WifiManager's configured-network API. addAndConnect
 * builds a config from a scan result, first trimming stored secured networks to a limit, then
 * saves it and looks the stored copy up again before handing it to connectToNetwork.
 * connectToNetwork lifts the network above every other priority, enables and saves it, then
 * enables it exclusively and reconnects or reassociates. Stored networks are matched by quoted
 * SSID, optional BSSID and the security string from the shared ConfigurationSecurities.
 */
package com.galsaza.utils.wificonfig;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.calvato.wificonfig.ConfigurationSecurities;
import com.calvato.wificonfig.ReenableAllApsWhenNetworkStateChanged;
import com.galsaza.action.log.LogManager.Logger;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Simple WiFi network connection
 */
public class WifiNetworkHelper {
    /**
     * Used throughout to read the security of a config or scan result and to apply credentials to
     * a new config.
     */
    public static final ConfigurationSecurities security = ConfigurationSecurities.create();

    /**
     * Keeps only the maxNetworks - 1 highest-priority secured networks; open networks are never
     * counted or removed. The walk runs from the highest priority down, and the count rises before
     * the test. With maxNetworks 3 and five secured networks, the top two stay and the other three
     * are removed. Returns saveConfiguration's result, or true when nothing was removed.
     */
    private static boolean removeExcessNetworks(WifiManager wifiManager, int maxNetworks) {
        List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
        sortByPriority(networks);

        boolean modified = false;
        int secRemoved = 0;
        for (int i = networks.size() - 1; i >= 0; i--) {
            WifiConfiguration config = networks.get(i);
            if (security.isSecured(security.securityOfConfig(config))) {
                secRemoved++;
                if (secRemoved >= maxNetworks) {
                    wifiManager.removeNetwork(config.networkId);
                    modified = true;
                }
            }
        }

        if (modified) {
            return wifiManager.saveConfiguration();
        }
        return true;
    }

    /**
     * Returns true only when every WifiManager step succeeds; any failure returns false at once.
     * When enableNetwork or the first save fails, the old priority is put back on the local config
     * object.
     */
    public static boolean connectToNetwork(
            Context contextApp,
            WifiManager wifiManager,
            WifiConfiguration config,
            boolean lockdown) {
        String requestedSecurity = security.securityOfConfig(config);

        // First, set this network with the highest possible priority
        int oldPriority = config.priority;
        int newPriority = getMaxPriority(wifiManager) + 1;
        // Past 99999, all priorities are renumbered 0..n-1 and this network gets n. For example,
        // seven networks become 0..6 and this one gets 7. The renumbering rewrites the stored
        // list, so the config is looked up again.
        if (newPriority > 99999) {
            newPriority = reassignPriorities(wifiManager);
            config = findMatchingNetwork(wifiManager, config, requestedSecurity);
            if (config == null)
                return false;
        }
        config.priority = newPriority;
        int networkId = wifiManager.updateNetwork(config);
        if (networkId == -1) {
            return false;
        }

        // Now, enable the specific network
        if (!wifiManager.enableNetwork(networkId, false)) {
            config.priority = oldPriority;
            return false;
        }

        if (!wifiManager.saveConfiguration()) {
            config.priority = oldPriority;
            return false;
        }

        // We have to retrieve the WifiConfiguration after save in order to verify the actually connected network
        config = findMatchingNetwork(wifiManager, config, requestedSecurity);
        if (config == null) {
            return false;
        }
        networkId = config.networkId;
        ReenableAllApsWhenNetworkStateChanged.schedule(contextApp);
        if (!wifiManager.enableNetwork(networkId, true)) {
            return false;
        }

        // Reassociate when lockdown is requested, otherwise reconnect
        boolean connected = lockdown ? wifiManager.reassociate() : wifiManager.reconnect();
        if (!connected) {
            return false;
        }

        return true;
    }

    /**
     * Returns false if addNetwork fails, the save fails, or the saved network can't be found
     * again. Otherwise it returns connectToNetwork's result with lockdown on, so the final step is
     * reassociate.
     */
    public static boolean addAndConnect(
            Context contextApp,
            WifiManager wifiManager,
            ScanResult network,
            String password,
            int maxNetworks) {

        String capabilities = security.securityOfScanResult(network);
        if (security.isSecured(capabilities)) {
            // In case the phone is already connected to maximum number of networks, make room
            removeExcessNetworks(wifiManager, maxNetworks);
        }

        // Add the network
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quoteSsid(network.SSID);
        config.BSSID = network.BSSID;
        security.applyConfig(config, capabilities, password);

        int networkId = -1;

        // A NullPointerException from addNetwork is only logged; networkId stays -1, so the check
        // below returns false.
        try {
            networkId = wifiManager.addNetwork(config);
        } catch (NullPointerException e) {
            Logger.warn("Wifi Connecter", "Weird!! Really!! What's wrong : " + e.getMessage());
        }

        if (networkId == -1) {
            return false;
        }

        if (!wifiManager.saveConfiguration())
            return false;

        // We have to retrieve the WifiConfiguration after save in order to verify the actually connected network
        config = findMatchingNetwork(wifiManager, config, capabilities);
        if (config == null)
            return false;

        return connectToNetwork(contextApp, wifiManager, config, true);
    }

    /**
     * Wraps an SSID in double quotes: MyNet becomes "MyNet", an already quoted "MyNet" is kept,
     * and null or empty gives an empty string. The lastIndex > 0 test needs at least two
     * characters, so a lone quote is still wrapped.
     */
    public static String quoteSsid(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }
        int lastIndex = ssid.length() - 1;
        if (lastIndex > 0 && ssid.charAt(0) == '"' && ssid.charAt(lastIndex) == '"') {
            return ssid;
        }
        return "\"" + ssid + "\"";
    }

    /**
     * Starts at 0, so an empty list or only negative priorities yields 0 and the next priority
     * used is 1.
     */
    private static int getMaxPriority(WifiManager wifiManager) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        int pri = 0;
        for (WifiConfiguration config : configs) {
            if (config.priority > pri) {
                pri = config.priority;
            }
        }
        return pri;
    }

    /**
     * Returns the first stored network with the same quoted SSID and security string, or null if
     * the SSID is empty or nothing matches. BSSIDs must also be equal, but only when both sides
     * have one. A null requestedSecurity is taken from matchConfig.
     */
    public static WifiConfiguration findMatchingNetwork(
            WifiManager wifiManager, 
            WifiConfiguration matchConfig,
            String requestedSecurity) {
        WifiConfiguration config = null;

        String quotedSsid = matchConfig.SSID;
        // SSID must exist
        if (quotedSsid.length() == 0)
            return null;

        // BSSID is optional (might be null)
        String bssid = matchConfig.BSSID;

        // Get security type
        if (requestedSecurity == null) {
            requestedSecurity = security.securityOfConfig(matchConfig);
        }


        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration existingConfig : configs) {
            String existingSsid = existingConfig.SSID;
            if (existingSsid == null || !quotedSsid.equals(existingSsid)) {
                continue;
            }
            String existingBssid = existingConfig.BSSID;
            if (existingBssid != null && bssid != null && !bssid.equals(existingBssid)) {
                continue;
            }
            String existingSecurity = security.securityOfConfig(existingConfig);
            if (!requestedSecurity.equals(existingSecurity)) {
                continue;
            }
            config = existingConfig;
            break;
        }

        return config;
    }

    /**
     * Renumbers every stored network by its rank in ascending priority, 0 for the lowest, writes
     * each one back and saves once. The returned size is one above the new highest priority.
     */
    private static int reassignPriorities(WifiManager wifiManager) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        sortByPriority(configs);

        int size = configs.size();
        for (int i = 0; i < size; ++i) {
            WifiConfiguration config = configs.get(i);
            config.priority = i;
            wifiManager.updateNetwork(config);
        }
        wifiManager.saveConfiguration();

        return size;
    }

    /**
     * Sorts in place, lowest priority first.
     */
    private static void sortByPriority(List<WifiConfiguration> configs) {
        Collections.sort(configs, new Comparator<WifiConfiguration>() {
            @Override
            public int compare(WifiConfiguration config1, WifiConfiguration config2) {
                return config1.priority - config2.priority;
            }
        });
    }


}
