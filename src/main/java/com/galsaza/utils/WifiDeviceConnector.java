/*
 * Connects the phone to a speaker's Wi-Fi network, which it finds by matching the device's SSID
 * against the latest scan results, and reports the outcome through a ConnectListener. Open
 * networks are joined at once. Secured ones either ask for a password in a dialog prefilled from
 * WifiPasswordStore, or reuse the stored password when the dialog is switched off. Each join is
 * followed by a check posted 12 s later on the handler, which starts a thread that polls
 * isConnectedToDevice and then calls onConnected or onConnectFailed.
 */
package com.galsaza.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.attrs.store.WifiPasswordStore;
import com.k.util.UiUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.dialog.RepeatPasswordDialog;

import java.util.List;

public class WifiDeviceConnector {
  Activity activity;
  /**
   * The no-argument constructor binds the handler to the looper of the thread that builds the
   * connector, so that thread must have a looper.
   */
  Handler handler = new Handler();
  WifiManager wifiManager;
  WifiPasswordStore passwordStore;

  /**
   * When false, secured networks are joined with the stored password without asking the user.
   */
  boolean showPasswordDialog = true;
  /**
   * True while a password dialog is open. It is set and cleared only on the dialog path.
   */
  volatile boolean connecting = false;

  ConnectListener listener;
  public void setListener(ConnectListener listener) {
    this.listener = listener;
  }

  public void setShowPasswordDialog(boolean show) {
    this.showPasswordDialog = show;
  }

  public interface ConnectOptions {

  }

  public WifiDeviceConnector(Activity activity) {
    this.activity = activity;
    wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    passwordStore = new WifiPasswordStore(activity);
  }

  private WifiConnector helper = null;

  /**
   * onDeviceNotFound comes straight from connect. onConnected comes from the calling thread when
   * the phone is already connected; otherwise it comes from the polling thread. onConnectFailed
   * comes from the polling thread or from the dialog's cancel handler.
   */
  public interface ConnectListener {
    public void onDeviceNotFound(DeviceItem item);
    public void onConnected(DeviceItem deviceItem);
    public void onConnectFailed(DeviceItem deviceItem);
  }

  /**
   * The listener must be set before this is called, because it is called here and passed on to the
   * later check without a null test.
   */
  public void connect(DeviceItem deviceItem) {
    final ScanResult scanResult = findScanResultForDevice(deviceItem);
    if (scanResult == null) {
      // 一直没找到结果
      UiUtils.dismissLoading(activity);
      listener.onDeviceNotFound(deviceItem);
      return;
    }

    // 不需要密码
    if (!isSecured(scanResult)) {
      // An open network is added with an empty password and security 0. The return value is
      // ignored; the scheduled check decides the outcome.
      com.galsaza.utils.wificonfig.WifiNetworkHelper.addAndConnect(activity, wifiManager, scanResult, "", 0);
      scheduleConnectCheck(deviceItem, listener);
      return;
    } else {
      // This label is later parsed with Integer.parseInt before joining, so for a secured network
      // it must be a number.
      String s = com.galsaza.utils.wificonfig.WifiNetworkHelper.security.securityOfScanResult(scanResult);
      connectToNetwork(activity, scanResult, s, deviceItem, listener);
      return;
    }
  }

  /**
   * Runs on the handler's thread after the delay and hands the waiting to a new thread, so the
   * polling never blocks that looper.
   */
  class ConnectCheckTask implements Runnable {
    final WifiDeviceConnector connector;
    final DeviceItem item;
    final ConnectListener listener;

    ConnectCheckTask(WifiDeviceConnector connector, DeviceItem item, ConnectListener listener) {
      this.connector = connector;
      this.item = item;
      this.listener = listener;
    }

    class ConnectPollThread extends Thread {
      final ConnectCheckTask task;

      ConnectPollThread(ConnectCheckTask task) {
        this.task = task;
      }

      public void run() {
        // 最多检查20次，每次间隔600毫秒
        boolean connected = false;
        // Each check is followed by a 600 ms sleep, even when it has just succeeded, so polling
        // lasts between 0.6 s and 12 s. Together with the 12 s delay, a failure is reported about
        // 24 s after the join. An interrupt only cuts one sleep short.
        for (int k = 0 ; k < 20; k++) {
          connected = task.connector.isConnectedToDevice(item);
          try {
            Thread.sleep(600);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
          if (connected) {
            break;
          }
        }
        // The loading indicator is dismissed and the listener is called from this background
        // thread, not from the UI thread.
        UiUtils.dismissLoading(connector.activity);
        if (connected) {
          // 等到了连接结果
          listener.onConnected(item);
        } else {
          // 超时
          listener.onConnectFailed(item);
        }
      }
    }

    public void run() {
      new ConnectPollThread(this).start();
    }
  }

  /**
   * Each call posts a new task, so repeated joins start independent polls that each report to the
   * listener.
   */
  private void scheduleConnectCheck(DeviceItem deviceItem, ConnectListener listener) {
    handler.postDelayed(new ConnectCheckTask(this, deviceItem, listener), 12000);
  }

  /**
   * Static variant for any SSID. Both names are stripped of the quotes that WifiInfo.getSSID puts
   * around decodable names. The Wi-Fi NetworkInfo must also report connected, so a network that is
   * associated but not yet connected gives false.
   */
  public static boolean isConnectedToSsid(
          Application activity,
          String ssid
  ) {
    WifiManager wm = (WifiManager)activity.getSystemService(Context.WIFI_SERVICE);
    WifiInfo wifiInfo = wm.getConnectionInfo();

    if (wifiInfo != null) {
      String ifssid = WAApplication.trimQuotes(wifiInfo.getSSID());
      ssid = WAApplication.trimQuotes(ssid);
      NetworkInfo netInfo = ((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      boolean ret = ifssid != null && ifssid.equals(ssid)&&netInfo!=null&&netInfo.isConnected();
      Logger.e("MUZO-UI", "makeMobileConnectAp---wifi info equals ssid ---"+(ret)+" ," +
              "当前连接的ssid= "+ifssid+" 需要连接的目的 ssid = "+ssid);
      return ret;
    } else {
      return false;
    }
  }

  public boolean isConnectedToDevice(DeviceItem deviceItem) {
    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    if (wifiInfo == null) {
      Logger.e("MUZO-UI", "makeMobileConnectAp---wifi info is null---");
      return false;
    } else {
      // The phone's SSID and the device's ssidName are compared after quote trimming, exactly and
      // case-sensitively.
      String ifssid = WAApplication.trimQuotes(wifiInfo.getSSID());
      String deviceItemSsid = WAApplication.trimQuotes(deviceItem.ssidName);
      NetworkInfo netInfo = ((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      boolean ret = ifssid != null && deviceItemSsid != null && ifssid.equals(deviceItemSsid) &&netInfo!=null&&netInfo.isConnected();
      // This log line guards ifssid, deviceItemSsid and netInfo the same way as ret above, so a
      // missing value is logged as null instead of throwing.
      Logger.e("MUZO-UI",
              "makeMobileConnectAp---wifi info equals ssid ---"+(netInfo != null && netInfo.isConnected())+","+(ret)+" , " +
                      ""+ifssid+" ,"+deviceItemSsid+", "+(ifssid != null && ifssid.equals(deviceItemSsid))+" ,"+(ifssid != null ? String.valueOf(ifssid.length()) : "null")+">= ? "+(deviceItemSsid != null ? String.valueOf(deviceItemSsid.length()) : "null"));
      return ret;
    }
  }

  /* Helper functions */

  private ScanResult findScanResultForDevice(DeviceItem deviceItem) {
    // startScan only starts an asynchronous scan, and getScanResults returns the last finished
    // scan, so a network that has just appeared may be missed. The first entry whose trimmed SSID
    // equals the device's wins; a null list gives null.
    wifiManager.startScan();
    List<ScanResult> results = wifiManager.getScanResults();
    if (results != null) {
      for (ScanResult result : results) {
        if (WAApplication.trimQuotes(result.SSID).equals(WAApplication.trimQuotes(deviceItem.ssidName))) {
          return result;
        }
      }
    }
    return null;
  }

  /**
   * Same search as findScanResultForDevice, but for a bare SSID.
   */
  public ScanResult findScanResult(String ssid) {
    wifiManager.startScan();
    List<ScanResult> results = wifiManager.getScanResults();
    if (results != null) {
      for (ScanResult result : results) {
        if (WAApplication.trimQuotes(result.SSID).equals(WAApplication.trimQuotes(ssid))) {
          return result;
        }
      }
    }
    return null;
  }

  /**
   * Only the labels "0" and "OPEN" count as open. Any other value, including an unknown one, is
   * treated as secured.
   */
  private boolean isSecured(ScanResult scanResult) {
    String networkType = com.galsaza.utils.wificonfig.WifiNetworkHelper.security.securityOfScanResult(scanResult);
    Logger.e("MUZO-UI","makeMobileReconnectDevice---start---has deviceitem--------"+networkType);
    return !(networkType.equals("0") || networkType.equals("OPEN"));
  }
  private void connectToNetwork(
          final Activity activity,
          final ScanResult scanResult,
          final String security,
          final DeviceItem deviceItem,
          final ConnectListener listener
  ) {
    // If the phone is already on the device's network, this reports success at once without
    // joining or scheduling a check.
    if (isConnectedToDevice(deviceItem)) {
      UiUtils.dismissLoading(activity);
      listener.onConnected(deviceItem);
      return;
    }

    if (this.showPasswordDialog) {
      // While a dialog is already showing, a further call returns with no callback at all.
      if (!this.connecting) {
        this.connecting = true;
        // The password is looked up under the raw scan SSID, the same key savePassword uses, and
        // it prefills the dialog.
        String pwd = passwordStore.getPassword(scanResult.SSID);
        RepeatPasswordDialog dialog = new RepeatPasswordDialog(activity, pwd, deviceItem.ssidName);
        dialog.setListener(new RepeatPasswordDialog.RepeatPasswordListener() {
          @Override
          public void onCancel() {
            // 点击后退键
            dialog.dismiss();
            connecting = false;
            UiUtils.dismissLoading(activity);


            // Cancel reports to the listener field as it is now, which can differ from the
            // listener captured for the confirm path.
            WifiDeviceConnector.ConnectListener currentListener = WifiDeviceConnector.this.listener;

            if (currentListener != null) {
              currentListener.onConnectFailed(deviceItem);
            }
          }

          @Override
          public void onConfirm(boolean updatePassword, String newPassword1) {
            // 点击连接键
            if (newPassword1 == null || newPassword1.length() == 0) {
              WAApplication.applicationInstance.showToast(activity, true, SkinUtils.localize("adddevice_Password_length_needs_to_be_at_least_5_characters"));
            } else if (newPassword1.length() >= 5) {
              dialog.dismiss();
              connecting = false;
              boolean success = com.galsaza.utils.wificonfig.WifiNetworkHelper.addAndConnect(activity, wifiManager, scanResult, newPassword1, Integer.parseInt(security));
              System.out.println("" + success);
              // The password is saved only when addAndConnect reports success; the check is
              // scheduled either way.
              if (success) {
                passwordStore.savePassword(scanResult.SSID, newPassword1);
              }
              scheduleConnectCheck(deviceItem, listener);
            } else {
              WAApplication.applicationInstance.showToast(activity, true, SkinUtils.localize("adddevice_Password_length_needs_to_be_at_least_5_characters"));
            }

          }
        });
        dialog.show();
      }
    } else {
      // Without the dialog, the stored password is used as it is and is saved again on success.
      String pwd = passwordStore.getPassword(scanResult.SSID);
      Logger.e("DIRECT-LINK", "security: "+security);
      boolean success = com.galsaza.utils.wificonfig.WifiNetworkHelper.addAndConnect(activity,wifiManager, scanResult, pwd, Integer.parseInt(security));
      System.out.println("" + success);
      if (success) {
        passwordStore.savePassword(scanResult.SSID, pwd);
      }
      scheduleConnectCheck(deviceItem, listener);
    }

  }
}
