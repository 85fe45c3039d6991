/*
 * Builds the settings sheet for one speaker and turns each tap on it into a page, dialog or device
 * request. The item list starts from a skin string array parsed into DlgPopupOptionsItemBase
 * entries, then gains extra entries chosen by FeatureFlags and by the speaker's reported
 * capabilities. Each entry carries a status code, and the DlgOptions popup drops status 3 entries
 * whenever it rebuilds its adapter. The constructor fills the list and creates the popup; show()
 * then displays it, registers with EventBus and starts asynchronous queries whose callbacks change
 * an entry's status or subtitle and push the list back to the popup. The popup's dismiss listener
 * undoes the EventBus registration, and WAApplication's selectedRemoteDevice is the shared device
 * that the popup and several helpers read instead of the device field.
 */
package com.galsaza.view.dlg.dlg_options;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.k.y.socket.SocketThread;
import com.k.util.UiUtils;
import com.zentalia.permission.view.PermissionActivity;
import com.zentalia.setup.RenameActivity;
import com.zentalia.wiimu.common.AppHelper;
import com.o.d.alexa.AlexaCallback;
import com.o.d.alexa.AlexaHelper;
import com.o.d.mcu.McuInfoEvent;
import com.zalsabex.SkinUtils;
import com.views.view.seekbar.rbalarm.AlarmRangeBar;
import com.galsaza.Stream.R;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.adapter.options.OptionsAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DataFragInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.access.AccessPinTips;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menubar.CapabilityFlags;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.utils.ModeUtils;
import com.galsaza.utils.SpeakerModelMatcher;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.GsonHelper;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.alarm.AlarmSettingMainActivity;
import com.galsaza.view.alarm.AlarmSettingTimeActivity;
import com.galsaza.view.dialog.RebootConfirmDialog;
import com.galsaza.view.dialog.StandbyTimerDialog;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesdevcenter.BassTrebleActivity;
import com.galsaza.view.pagesdevcenter.ChangeColorActivity;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.view.pagesdevcenter.DeviceMuzo2PresetContentActivity;
import com.galsaza.view.pagesdevcenter.FragOvrriedVolumeButton;
import com.galsaza.view.pagesdevcenter.LineOutLevelActivity;
import com.galsaza.view.pagesdevcenter.ShutdownDeviceActivity;
import com.galsaza.view.pagesdevcenter.VolumeLimitActivity;
import com.galsaza.view.pagesdevcenter.WiFiStrengthActivity;
import com.galsaza.view.pagesdevcenter.airplay.AirplayActions;
import com.galsaza.view.pagesdevcenter.audioOutput.FragAudioOutput;
import com.galsaza.view.pagesdevcenter.audioOutput.FragAudioSetting;
import com.galsaza.view.pagesdevcenter.audioinput.source.AudioInputHelper;
import com.galsaza.view.pagesdevcenter.audioinput.source.RecommendEvent;
import com.galsaza.view.pagesdevcenter.equalizersettings.command.DefaultEqBands;
import com.galsaza.view.pagesdevcenter.equalizersettings.command.EqCommands;
import com.galsaza.view.pagesdevcenter.equalizersettings.e.EqHelper;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.MCUCmdCallbackStatus;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.NewBandEQInfo;
import com.galsaza.view.pagesdevcenter.iotlightsetting.homenetwerks.HomeNetworksResponse;
import com.galsaza.view.pagesdevcenter.sync_audio_settings.SyncAudioActivity;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;
import com.galsaza.view.pagesdevconfig.bt_transmitter.BTSpeakersSettingActivity;
import com.galsaza.view.pagesdevconfig.bt_transmitter.action.BTOperations;
import com.galsaza.view.pagesdevconfig.bt_transmitter.action.BTOperationsImpl;
import com.galsaza.view.pagesdevconfig.bt_transmitter.action.ResultCallback;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTConstants;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTDeviceUtils;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;
import com.galsaza.view.pagesmsccontent.amazon.AlexaSettingsActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.remote.RemoteBleHIDStatus;
import com.galsaza.view.pagesmsccontent.remote.RemoteControlEventItem;
import com.galsaza.view.pagesmsccontent.remote.RemoteControlStates;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AlexaCallback so that startAlexaBinding can hand itself to
 * AlexaHelper.getAlexaProfile; the four callback methods near the end close the loading overlay
 * and pick the arguments for openAlexaLinkDevice.
 */
public class DlgDevSettingOptions_2 implements AlexaCallback {
   /**
    * The one popup for this sheet. Every list refresh below goes through it, and the constructor
    * creates it, so it is set once construction returns.
    */
   public DlgDevSettingOptions_2.DlgOptions popup = null;
   /**
    * A Handler built with no arguments binds to the looper of the constructing thread; network
    * callbacks post through it before changing the popup's list or showing toasts.
    */
   Handler handler = new Handler();
   Context context = null;
   DeviceItem device;
   /**
    * Master list, hidden entries included. The popup only ever receives filtered copies, while
    * status and more are changed in place here, so the next filter pass picks up each change.
    */
   private List<DlgPopupOptionsItemBase> optionItems = new ArrayList<>();
   /**
    * Set by show(); showPowerModeDialog anchors the standby dialog to it and does nothing while it
    * is still null.
    */
   private View anchorView;
   /**
    * Starts as "0" and is replaced by fetchPowerModeTime's parsed idleInterval or by a
    * StandbyTimerDialog.TimerModeEvent, so the standby dialog opens with the latest known value.
    */
   private String idleInterval = "0";
   private String[] optionKeys;
   /**
    * Set to true just before the rename or alias page opens and passed along as the "fromOption"
    * extra; nothing in this class sets it back to false.
    */
   public boolean fromOption = false;

   /**
    * Builds the list and the popup but shows nothing; show(View) has to follow before the sheet
    * appears or any device query starts.
    */
   public DlgDevSettingOptions_2(Context context, DeviceItem device) {
      this.context = context;
      this.device = device;
      // The sheet's pages, and the sheet itself, read the speaker whose settings are open from here.
      WAApplication.applicationInstance.selectedRemoteDevice = device;
      // Must run after the assignment above, because the Audio_input entry gets its subtitle from
      // getInputSourceName, which reads selectedRemoteDevice rather than this.device.
      this.loadOptionItems();
      // DlgOptions also reads selectedRemoteDevice, for the header name. Its adapter starts empty
      // and first receives items in showOptions.
      this.popup = new DlgDevSettingOptions_2.DlgOptions(this.context);
      // By the time a PopupWindow dismiss listener runs, isShowing() is already false, so
      // releaseResources only unregisters from EventBus here and does not call dismiss again.
      this.popup.setOnDismissListener(() -> {
         this.onOptionsDismissed();
      });
      this.initPlaceholder();
   }

   private void onOptionsDismissed() {
      this.releaseResources();
   }

   /**
    * Fields are taken by position after splitting on ':': icon, name key, status number, type. For
    * "icon_a:devicelist_X:1:rename" the item gets icon "icon_a", the localized name, status 1 and
    * type "rename"; fields after the fourth are ignored.
    */
   private DlgPopupOptionsItemBase parseOptionItem(String entry) {
      if (StringUtils2.isEmpty(entry)) {
         return null;
      } else {
         // Entry format: icon:name:status:type
         String[] parts = entry.split("\\:");
         // An entry made only of colons, such as ":::", splits into zero parts and yields null,
         // which loadOptionItems skips.
         if (parts != null && parts.length != 0) {
            DlgPopupOptionsItemBase item = new DlgPopupOptionsItemBase();
            int length = parts.length;

            for (int index = 0; index < length; ++index) {
               String part = parts[index];
               if (index == 0) {
                  item.icon = part;
               } else if (1 == index) {
                  item.name = SkinUtils.localize(part);
               } else if (2 == index) {
                  item.status = Integer.parseInt(part);
               } else if (3 == index) {
                  item.type = part;
               }
            }

            // applyItemStatus may replace the status read from the entry; alarm_clock, for
            // example, ends at 3 whatever number the string held.
            return this.applyItemStatus(item);
         } else {
            return null;
         }
      }
   }

   /**
    * Entry order is display order: skin entries first, then the flag-driven additions appended in
    * the sequence below, except the device header, which is inserted at index 0.
    */
   private void loadOptionItems() {
      if (FeatureFlags.muzoEnabled) {
         // The two flag values pick different skin array names; getStringArrayOrNull can give
         // null, which is handled next.
         this.optionKeys = SkinUtils.getStringArrayOrNull("devicemanage_devicehome_setting_muzotest");
      } else {
         this.optionKeys = SkinUtils.getStringArrayOrNull("devicemanage_devicehome_setting");
      }

      String[] keys = this.optionKeys;
      // Every append below sits inside these two checks, so a missing or empty skin array leaves
      // the whole sheet empty, including Audio_output and the header.
      if (keys != null) {
         if (keys.length != 0) {
            int length = keys.length;

            DlgPopupOptionsItemBase item;
            for (int index = 0; index < length; ++index) {
               item = this.parseOptionItem(this.optionKeys[index]);
               // Skips null results and keeps at most one EQ entry: eq_setting survives only when
               // EQ_support is empty, and eq_setting_new only when it is not. With EQ_support "1"
               // the first is dropped and the second kept.
               if (item != null && (!item.type.equals("eq_setting") || TextUtils.isEmpty(this.device.devStatus.EQ_support)) && (!item.type.equals("eq_setting_new") || !TextUtils.isEmpty(this.device.devStatus.EQ_support))) {
                  this.optionItems.add(item);
               }
            }

            // The header entry has an empty icon and a type that no case in showOptions handles,
            // so tapping it does nothing.
            if (FeatureFlags.newDeviceListEnabled) {
               item = this.createItem(SkinUtils.localize("NewDeviceList_Device"), 1, "", "item_setting_header_device");
               this.optionItems.add(0, item);
            }

            // Called whatever iotEnabled is; the method checks iotServiceEnabled itself and offers
            // binding only while iotEnabled is off.
            this.addIotBindingItems();
            if (FeatureFlags.iotEnabled) {
               this.addLightAndFanItems();
            }

            // All five conditions must hold. The entry's type, amazon_alexa_test, starts the
            // profile lookup in startAlexaBinding rather than opening a page.
            if (!RUDY_ViewPagerCompat.bScrollLeftRight && FeatureFlags.alexaEnabled && !FeatureFlags.isFragmentNavigationDisabled && this.device.devStatus.isSupportAmazonAlexa()) {
               item = this.createItem(SkinUtils.localize("Amazon Alexa"), 1, "icon_alexa_setting", "amazon_alexa_test");
               this.optionItems.add(item);
            }

            // Needs btTransmitterEnabled and output flag 17 from supportsBtTransmitter; a tap on
            // this entry runs checkBluetoothStatus.
            if (this.supportsBtTransmitter()) {
               item = this.createItem(SkinUtils.localize("devicelist_Bluetooth_Setting"), 1, "devicemanage_devicehome_010", "bluetooth_speakers_setting");
               this.optionItems.add(item);
            }

            // indicatorlight and eqsync go in with status 3 and stay hidden until
            // onEQStatusChanged sees their MCU keys; beep_setting and Audio_setting start visible.
            if (FeatureFlags.newEqEnabled) {
               item = this.createItem(SkinUtils.localize("devicelist_Setting_Beep"), 1, "devicemanage_devicehome_013", "beep_setting");
               this.optionItems.add(item);
               item = this.createItem(SkinUtils.localize("devicelist_Indicator_light"), 3, "devicemanage_devicehome_indicatorlight", "indicatorlight");
               this.optionItems.add(item);
               item = this.createItem(SkinUtils.localize("devicelist_EQ_Sync"), 3, "devicemanage_devicehome_eqsync", "eqsync");
               this.optionItems.add(item);
               item = this.createItem(SkinUtils.localize("Audio settings"), 1, "setting_line_out_level_icon", "Audio_setting");
               this.optionItems.add(item);
            }

            // PowerMode goes in hidden. show() runs fetchPowerModeTime under the identical
            // condition and only that call reveals it, so the two conditions have to stay in step.
            if (FeatureFlags.standbyModeEnabled && !FeatureFlags.standbyExcluded && DeviceProperty.isMUZOHomeProject(this.device.devStatus.project)) {
               item = this.createItem(SkinUtils.localize("NewDeviceList_Standby_mode"), 3, "devicemanage_devicehome_standbymode", "PowerMode");
               this.optionItems.add(item);
            }

            // The subtitle of this entry is filled later by fetchBleHidStatus through
            // refreshRemoteControlItem.
            if (TextUtils.equals(this.device.devStatus.BleRemoteControl, "1")) {
               item = this.createItem(SkinUtils.localize("NewDeviceList_Remote"), 1, "devicemanage_devicehome_remote", "Remote Control");
               this.optionItems.add(item);
            }

            if (FeatureFlags.newDeviceListEnabled && DeviceProperty.isMUZOHomeProject(this.device.devStatus.project)) {
               item = this.createItem(SkinUtils.localize("NewDeviceList_Sound"), 1, "", "item_setting_header_sound");
               this.optionItems.add(item);
            }

            if (FeatureFlags.audioSettingsMenuEnabled && DeviceProperty.isMUZOHomeProject(this.device.devStatus.project)) {
               item = this.createItem(SkinUtils.localize("devicelist_Audio_Settings"), 1, "setting_line_out_level_icon", "Audio_setting");
               this.optionItems.add(item);
            }

            if (FeatureFlags.audioInputEnabled) {
               item = this.createItem(SkinUtils.localize("NewDeviceList_Audio_input"), 1, "icon_setting_audio_input", "Audio_input");
               // Uses the medium known when the sheet is built; AudioInputEvent and RecommendEvent
               // later replace this subtitle.
               item.more = getInputSourceName();
               this.optionItems.add(item);
            }

            boolean newDeviceList = FeatureFlags.newDeviceListEnabled;
            // Added whenever the skin array is non-empty; fetchAudioOutputMode and
            // AudioOutputEvent write its subtitle in the form mode#source.
            item = this.createItem(SkinUtils.localize("devicelist_Audio_Settings"), 1, "setting_line_out_level_icon", "Audio_output");
            this.optionItems.add(item);
            // Exact, case-sensitive comparison of the hardware string.
            if (FeatureFlags.fiveGOnlyEnabled && this.device.devStatus.hardware.equals("ALLWINNER-R328")) {
               item = this.createItem(SkinUtils.localize("NewDeviceList_5_GHz_only"), 1, "icon_wlan_config", "_5GOnly");
               this.optionItems.add(item);
            }

            if (FeatureFlags.preferDnsEnabled && FeatureFlags.iotEnabled) {
               item = this.createItem(SkinUtils.localize("Preferred DNS server"), 1, "icon_wlan_config", "PREFERDNS");
               this.optionItems.add(item);
            }

         }
      }
   }

   /**
    * Three candidate entries are built but at most two are added: binding only when mqtt_support
    * is "1" and iotEnabled is off, and one light entry when lbc_support is above zero, picked by
    * lightControlNew. Both light entries carry type device_light_mode, so either one opens
    * openIotLightSettingsPage.
    */
   private void addIotBindingItems() {
      if (FeatureFlags.iotServiceEnabled) {
         if (this.device != null) {
            String bindingName = SkinUtils.localize("iot_Binding_device");
            String lightSettingsName = SkinUtils.localize("iot_Light_Settings");
            String lightModeName = SkinUtils.localize("setting_Light_mode");
            DlgPopupOptionsItemBase bindingItem = this.createItem(SkinUtils.localize(bindingName), 1, "devicemanage_devicehome_bindingdevice", "register_device");
            DlgPopupOptionsItemBase lightSettingsItem = this.createItem(SkinUtils.localize(lightSettingsName), 1, "devicemanage_devicehome_lightingsetting", "device_light_mode");
            DlgPopupOptionsItemBase lightModeItem = this.createItem(SkinUtils.localize(lightModeName), 1, "devicemanage_devicehome_012", "device_light_mode");
            if (TextUtils.equals(this.device.devStatus.mqtt_support, "1") && !FeatureFlags.iotEnabled) {
               this.optionItems.add(bindingItem);
            }

            if (this.device.devStatus.lbc_support > 0) {
               if (FeatureFlags.lightControlNew) {
                  this.optionItems.add(lightSettingsItem);
               } else {
                  this.optionItems.add(lightModeItem);
               }
            }

         }
      }
   }

   /**
    * Light is always added here; Fan is added unless DeviceProperty.AxModelChecks.is75105AX
    * matches the device's project. Both route by type to ContainerActivity pages.
    */
   private void addLightAndFanItems() {
      DlgPopupOptionsItemBase item = this.createItem(SkinUtils.localize("Light"), 1, "light_adjustment_brightness_002", "homenetwerks_light_control");
      this.optionItems.add(item);
      if (!DeviceProperty.AxModelChecks.is75105AX(this.device.project)) {
         item = this.createItem(SkinUtils.localize("Fan"), 1, "light_adjustment_brightness_002", "homenetwerks_fan_control");
         this.optionItems.add(item);
      }

   }

   /**
    * Unlike parsed entries, items built here bypass applyItemStatus and keep exactly the status
    * passed in.
    */
   private DlgPopupOptionsItemBase createItem(String name, int status, String icon, String type) {
      DlgPopupOptionsItemBase item = new DlgPopupOptionsItemBase();
      item.name = name;
      item.status = status;
      item.icon = icon;
      item.type = type;
      return item;
   }

   private void initPlaceholder() {
   }

   /**
    * Reads the speaker's audio output mode and stores it on the Audio_output entry. The callback
    * derives one mode string: source "1" forces "3", otherwise the hardware value is used, and
    * AirplayActions.isAirplayEnabled reporting true overrides both with "5". For
    * {"source":"1","hardware":"2"} the subtitle becomes "3#1"; for {"source":"0","hardware":"2"}
    * it becomes "2#0".
    */
   private void fetchAudioOutputMode() {
      DeviceItem item = WAApplication.applicationInstance.selectedRemoteDevice;
      // With no selected device no request is made, and the entry keeps the subtitle it had.
      if (item == null) {
         return;
      }
      DeviceActions.getAudioOutputHardwareMode(item, new EmptyCallback() {
         @Override
         public void onFailure(Exception e) {
            super.onFailure(e);
            LogManager.e("UI", "getNewAudioOutputHardwareMode e:" + e);
         }

         @Override
         public void onSuccess(Object result) {
            // A null result is reported as a failure, which only logs; the entry is left
            // unchanged.
            if (result == null) {
               this.onFailure(new Exception("err"));
               return;
            }
            String body = ((HttpResult) result).text;
            LogManager.e("UI", "getNewAudioOutputHardwareMode success:" + body);
            try {
               JSONObject object = new JSONObject(body);
               String source;
               if (object.has("source")) {
                  source = object.getString("source");
               } else {
                  source = "";
               }
               // Missing keys become empty strings, so an empty JSON object gives mode "" and the
               // subtitle "#", unless isAirplayEnabled reports true.
               String hardware = object.has("hardware") ? object.getString("hardware") : "";
               String mode = source.equals("1") ? "3" : hardware;
               String outputMode = AirplayActions.isAirplayEnabled(object) ? "5" : mode;
               DlgDevSettingOptions_2.this.popup.updateAudioOutput(DlgDevSettingOptions_2.this.optionItems, outputMode, source);
            } catch (JSONException e) {
               // A JSON parse error takes the same logging failure path.
               this.onFailure(e);
            }
         }
      });
   }

   /**
    * The loading overlay, shown for up to 15000 ms and only when the context is an Activity, is
    * closed by whichever AlexaCallback method answers; with a null device nothing happens.
    */
   private void startAlexaBinding() {
      if (this.device != null) {
         if (this.context instanceof Activity) {
            UiUtils.showLoading((Activity) this.context, 15000L);
         }

         AlexaHelper.getAlexaProfile(this.device, this);
      }
   }

   /**
    * Adds the entry only when it must become visible and is missing, then sets its status. Asked
    * to hide a missing entry, it changes nothing. The caller must push the list to the popup
    * afterwards.
    */
   private void updateIndicatorLightItem(boolean visible, boolean enabled) {
      if (visible && !this.hasItemOfType("indicatorlight")) {
         DlgPopupOptionsItemBase item = this.createItem(SkinUtils.localize("devicelist_Indicator_light"), 1, "devicemanage_devicehome_indicatorlight", "indicatorlight");
         this.optionItems.add(item);
      }

      this.setItemStatus("indicatorlight", visible, enabled);
   }

   /**
    * Same add-then-set rule as updateIndicatorLightItem, applied to eqsync.
    */
   private void updateEqSyncItem(boolean visible, boolean enabled) {
      if (visible && !this.hasItemOfType("eqsync")) {
         DlgPopupOptionsItemBase item = this.createItem(SkinUtils.localize("devicelist_EQ_Sync"), 1, "devicemanage_devicehome_eqsync", "eqsync");
         this.optionItems.add(item);
      }

      this.setItemStatus("eqsync", visible, enabled);
   }

   /**
    * These three setters only change status in optionItems; the sheet shows the change after the
    * next popup.updateItems or a similar refresh.
    */
   public void updateAlexaSettingsItem(boolean visible, boolean enabled) {
      this.setItemStatus("amazon_alexa_settings", visible, enabled);
   }

   public void updateAlarmClockItem(boolean visible, boolean enabled) {
      this.setItemStatus("alarm_clock", visible, enabled);
   }

   public void updateRenameItem(boolean visible, boolean enabled) {
      this.setItemStatus("rename", visible, enabled);
   }

   /**
    * Does nothing unless newEqEnabled. Models matched by SpeakerModelMatcher are asked over HTTP
    * through refreshEqSetting; all others get commands on the TCP connection through
    * sendEqCommands.
    */
   private void initEqState() {
      if (FeatureFlags.newEqEnabled) {
         if (SpeakerModelMatcher.matches(this.device.project)) {
            this.refreshEqSetting();
         } else {
            this.sendEqCommands();
         }
      }

   }

   // Status 3 hides an item, 1 shows it enabled, 2 shows it disabled
   private void setItemStatus(String type, boolean visible, boolean enabled) {
      List<DlgPopupOptionsItemBase> items = this.optionItems;
      if (items != null) {
         if (items.size() > 0) {
            int size = this.optionItems.size();

            // Only the first entry of the given type is changed, and the loop returns right after
            // it; a type with no entry is a silent no-op.
            for (int index = 0; index < size; ++index) {
               DlgPopupOptionsItemBase item = this.optionItems.get(index);
               if (item.type.equals(type)) {
                  if (!visible) {
                     item.status = 3;
                     return;
                  }

                  if (enabled) {
                     item.status = 1;
                  } else {
                     item.status = 2;
                  }
                  return;
               }
            }

         }
      }
   }

   /**
    * Applies only when EQ_support is empty, matching the filter in loadOptionItems, so it never
    * adds eq_setting beside eq_setting_new. A missing entry is created visible, then setItemStatus
    * settles the final status.
    */
   public void updateEqSettingItem(boolean visible, boolean enabled) {
      if (TextUtils.isEmpty(this.device.devStatus.EQ_support)) {
         if (visible && !this.hasItemOfType("eq_setting")) {
            DlgPopupOptionsItemBase item = new DlgPopupOptionsItemBase();
            if (FeatureFlags.newEqEnabled) {
               item.name = SkinUtils.localize("devicelist_EQ");
            } else {
               item.name = SkinUtils.localize("EQ");
            }

            item.status = 1;
            item.icon = "devicemanage_devicehome_011";
            item.type = "eq_setting";
            this.optionItems.add(item);
         }

         this.setItemStatus("eq_setting", visible, enabled);
      }

   }

   /**
    * sleepTimerShown is applied last, so with both flags on the entry ends visible and enabled.
    */
   public void updateSleepTimerItem(boolean visible, boolean enabled) {
      if (FeatureFlags.sleepTimerHidden) {
         visible = false;
      }

      if (FeatureFlags.sleepTimerShown) {
         visible = true;
         enabled = true;
      }

      this.setItemStatus("sleep_timer", visible, enabled);
   }

   /**
    * Sends the first command at once on the calling thread and the other three from a new thread
    * at about 500, 1000 and 1500 ms. The keys onEQStatusChanged checks, "MCU+PAS+SL" and
    * "MCU+PAS+AT", are prefixes of the last two commands. Without a provider or connection nothing
    * is sent, and the hidden EQ-related entries stay hidden.
    */
   private void sendEqCommands() {
      DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(this.device.uuid);
      if (provider != null) {
         SocketThread socket = provider.getTcpConnection();
         if (socket != null) {
            socket.send(EqCommands.getEqGetShortCommand());
            (new Thread(new Runnable() {
               @Override
               public void run() {
                  try {
                     Thread.sleep(500L);
                     socket.send(EqCommands.getEqCommand());
                     Thread.sleep(500L);
                     socket.send("MCU+PAS+SLG&");
                     Thread.sleep(500L);
                     socket.send("MCU+PAS+ATG&");
                  } catch (InterruptedException e) {
                     e.printStackTrace();
                  }

               }
            })).start();
         }
      }
   }

   /**
    * The response body is not read: any success makes eq_setting visible and enabled (when
    * EQ_support is empty) and refreshes the sheet on the handler, while a failure changes nothing.
    */
   private void refreshEqSetting() {
      DeviceActions.getSystemInfo(this.device, new EmptyCallback() {
         @Override
         public void onFailure(Exception e) {
            super.onFailure(e);
         }

         @Override
         public void onSuccess(Object result) {
            super.onSuccess(result);
            DlgDevSettingOptions_2.this.handler.post(new Runnable() {
               @Override
               public void run() {
                  DlgDevSettingOptions_2.this.updateEqSettingItem(true, true);
                  DlgDevSettingOptions_2.this.popup.updateItems(DlgDevSettingOptions_2.this.optionItems);
               }
            });
         }
      });
   }

   /**
    * Of the combined test, only a body that lowercases to exactly "operation not allowed" passes.
    * The rename entry then becomes disabled (status 2), and showOptions answers a tap on it with a
    * toast while homeKitEnabled is on. Any other reply, or a failure, leaves rename as it was.
    */
   private void checkRenameAllowed() {
      DeviceActions.getDeviceNameChangeable(this.device, new EmptyCallback() {
         @Override
         public void onFailure(Exception e) {
            super.onFailure(e);
         }

         @Override
         public void onSuccess(Object result) {
            super.onSuccess(result);
            if (result != null) {
               try {
                  if (result instanceof HttpResult) {
                     String body = ((HttpResult) result).text;
                     if (!TextUtils.isEmpty(body) && !TextUtils.equals("ok", body.toLowerCase())
                           && !TextUtils.equals("unknown command", body.toLowerCase())
                           && TextUtils.equals(body.toLowerCase(), "operation not allowed")) {
                        DlgDevSettingOptions_2.this.updateRenameItem(true, false);
                        DlgDevSettingOptions_2.this.handler.post(new Runnable() {
                           @Override
                           public void run() {
                              DlgDevSettingOptions_2.this.popup.updateItems(DlgDevSettingOptions_2.this.optionItems);
                           }
                        });
                     }
                  }
               } catch (Exception e) {
                  // a malformed response leaves the rename item unchanged
               }
            }
         }
      });
   }

   /**
    * Reveals or hides the PowerMode entry from the speaker's idle interval. Failure, an empty body
    * or "unknown command" hides it; "Failed" shows it with an empty subtitle;
    * {"idleInterval":"30"} shows it with subtitle "30" and stores "30" in idleInterval for the
    * standby dialog.
    */
   private void fetchPowerModeTime() {
      DeviceItem item = WAApplication.applicationInstance.selectedRemoteDevice;
      if (item == null) {
         return;
      }
      DeviceActions.getPowerModeTime(item, new EmptyCallback() {
         @Override
         public void onFailure(Exception e) {
            super.onFailure(e);
            LogManager.e("UI", "getPowerModeTime e:" + e);
            DlgDevSettingOptions_2.this.setItemStatus("PowerMode", false, false);
            DlgDevSettingOptions_2.this.popup.updateItems(DlgDevSettingOptions_2.this.optionItems);
         }

         @Override
         public void onSuccess(Object result) {
            if (result == null) {
               this.onFailure(new Exception("response is null"));
               return;
            }
            String body = ((HttpResult) result).text;
            LogManager.e("UI", "getPowerModeTime success:" + body);
            if (TextUtils.isEmpty(body)) {
               this.onFailure(new Exception("body is empty"));
            } else if (body.equalsIgnoreCase("unknown command")) {
               this.onFailure(new Exception("unknown command"));
            } else {
               // "Failed" counts as a valid reply with no interval, unlike "unknown command",
               // which hides the entry.
               boolean failed = body.equalsIgnoreCase("Failed");
               String interval = "";
               if (!failed) {
                  try {
                     JSONObject object = new JSONObject(body);
                     if (object.has("idleInterval")) {
                        interval = object.getString("idleInterval");
                     }
                  } catch (JSONException e) {
                     e.printStackTrace();
                     this.onFailure(e);
                  }
               }
               DlgDevSettingOptions_2.this.idleInterval = interval;
               DlgDevSettingOptions_2.this.setItemStatus("PowerMode", true, true);
               // updatePowerMode both filters the list and sets the subtitle, so the now-visible
               // entry appears with its value in a single refresh.
               DlgDevSettingOptions_2.this.popup.updatePowerMode(DlgDevSettingOptions_2.this.optionItems, interval);
            }
         }
      });
   }

   /**
    * Overrides the parsed status for the listed types; any other type keeps the number from its
    * entry. For "x:y:1:alarm_clock" the result is status 3, hidden until updateAlarmClockItem
    * changes it. Some types also depend on flags: preset_content is hidden while
    * presetContentEnabled is on and shown while it is off.
    */
   private DlgPopupOptionsItemBase applyItemStatus(DlgPopupOptionsItemBase item) {
      item.type.equals("rename");

      if (item.type.equals("setting_color")) {
         item.status = 3;
      }

      if (item.type.equals("speaker_info")) {
         item.status = 1;
      }

      if (item.type.equals("preset_content")) {
         if (FeatureFlags.presetContentEnabled) {
            item.status = 3;
         } else {
            item.status = 1;
         }
      }

      if (item.type.equals("alarm_clock")) {
         item.status = 3;
      }

      if (item.type.equals("setting_time")) {
         item.status = 3;
      }

      if (item.type.equals("light_control")) {
         item.status = 3;
      }

      if (item.type.equals("sleep_timer")) {
         item.status = 1;
      }

      if (item.type.equals("send_us_feedback")) {
         item.status = 3;
      }

      if (item.type.equals("bass_treble")) {
         item.status = 2;
      }

      if (item.type.equals("wifi_strength")) {
         item.status = 1;
      }

      if (item.type.equals("amazon_alexa_settings")) {
         item.status = 3;
      }

      // eq_setting starts hidden; updateEqSettingItem reveals it once the speaker answers.
      if (item.type.equals("eq_setting")) {
         item.status = 3;
         if (FeatureFlags.newEqEnabled) {
            item.name = SkinUtils.localize("devicelist_EQ");
         }
      }

      if (item.type.equals("device_reboot_test")) {
         if (FeatureFlags.rebootTestEnabled) {
            item.status = 1;
         } else {
            item.status = 3;
         }
      }

      if (item.type.equals("device_onoffline_test")) {
         if (FeatureFlags.onOffTestEnabled) {
            item.status = 1;
         } else {
            item.status = 3;
         }
      }

      return item;
   }

   /**
    * Hidden entries count too, so a status 3 entry blocks a duplicate, and the update methods then
    * only flip its status.
    */
   private boolean hasItemOfType(String type) {
      List<DlgPopupOptionsItemBase> items = this.optionItems;
      if (items != null && items.size() > 0) {
         for (DlgPopupOptionsItemBase item : this.optionItems) {
            if (item.type.equals(type)) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Pushes the filtered list, shows the popup at bottom centre and installs the tap handler. The
    * items handed to the handler are the adapter's filtered list, so position indexes that list
    * and not optionItems.
    */
   protected void showOptions(View anchor) {
      this.popup.updateItems(this.optionItems);
      this.popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
      this.popup.setOnItemSelectListener(new DlgDevSettingOptions_2.DlgOptions.OnItemSelectListener() {
         @Override
         public void onItemSelected(int position, List<DlgPopupOptionsItemBase> items) {
            DlgPopupOptionsItemBase item = items.get(position);
            // Status 2 entries are shown but ignore taps; for rename a toast explains why while
            // homeKitEnabled is on.
            if (item.status == 2) {
               if (FeatureFlags.homeKitEnabled && TextUtils.equals(item.type, "rename")) {
                  WAApplication.applicationInstance.showToast((Activity) DlgDevSettingOptions_2.this.context, true,
                        SkinUtils.localize("devicelist_Edit_this_name_in_your_iPhone_Home_app"));
               }
               return;
            }

            // Dispatch is by type string; types with no case, such as the header entries, fall to
            // default and do nothing.
            switch (item.type) {
               case "Audio_input":
                  DlgDevSettingOptions_2.this.openAudioInputPage();
                  break;
               case "device_status_ovrride_volume_buttons":
                  DlgDevSettingOptions_2.this.openOverriddenVolumePage();
                  break;
               case "send_us_feedback":
                  DlgDevSettingOptions_2.this.openFeedbackPage();
                  break;
               case "Clock Display Time":
                  DlgDevSettingOptions_2.this.openClockDisplayTimePage();
                  break;
               case "PowerMode":
                  DlgDevSettingOptions_2.this.showPowerModeDialog();
                  break;
               case "Audio_output":
                  DlgDevSettingOptions_2.this.openAudioOutputPage();
                  break;
               case "Volume_Limit":
                  DlgDevSettingOptions_2.this.openVolumeLimitPage();
                  break;
               case "setting_color":
                  DlgDevSettingOptions_2.this.openChangeColorPage();
                  break;
               case "Audio_setting":
                  DlgDevSettingOptions_2.this.openAudioSettingsPage();
                  break;
               case "device_reboot":
                  DlgDevSettingOptions_2.this.showRebootConfirm();
                  break;
               case "reboot":
                  DlgDevSettingOptions_2.this.reAddDevice();
                  break;
               case "rename":
                  DlgDevSettingOptions_2.this.openRenameOrAliasPage();
                  break;
               case "homenetwerks_light_control":
                  DlgDevSettingOptions_2.this.openLightControlPage();
                  break;
               case "homenetwerks_fan_control":
                  DlgDevSettingOptions_2.this.openFanControlPage();
                  break;
               case "amazon_alexa_test":
                  DlgDevSettingOptions_2.this.startAlexaBinding();
                  break;
               case "eq_setting":
                  DlgDevSettingOptions_2.this.openEqualizerSettingPage();
                  break;
               case "register_device": {
                  DlgDevSettingOptions_2 options = DlgDevSettingOptions_2.this;
                  options.openAccountLoginPage(options.popup);
                  return;
               }
               case "chromecast_built_in":
                  DlgDevSettingOptions_2.this.openChromecastPage();
                  break;
               case "beep_setting":
                  DlgDevSettingOptions_2.this.onBeepSetting();
                  break;
               case "pantheone_Placement":
                  DlgDevSettingOptions_2.this.openPlacementPantheonPage();
                  break;
               case "device_reboot_test":
                  DlgDevSettingOptions_2.this.openDeviceRebootTestPage();
                  break;
               case "wifi_strength":
                  DlgDevSettingOptions_2.this.openWifiStrengthPage();
                  break;
               case "defunc_Placement":
                  DlgDevSettingOptions_2.this.openPlacementDefuncPage();
                  break;
               case "Clock_Display":
                  DlgDevSettingOptions_2.this.openClockDisplayPage();
                  break;
               case "_5GOnly":
                  DlgDevSettingOptions_2.this.openOnly5GPage();
                  break;
               case "Sync_audio":
                  DlgDevSettingOptions_2.this.openSyncAudioPage();
                  break;
               case "device_light_mode":
                  DlgDevSettingOptions_2.this.openIotLightSettingsPage();
                  break;
               case "Remote Control":
                  DlgDevSettingOptions_2.this.openRemoteControlPage();
                  break;
               case "alarm_clock":
                  DlgDevSettingOptions_2.this.openAlarmMainPage();
                  break;
               case "setting_time":
                  DlgDevSettingOptions_2.this.openAlarmTimePage();
                  break;
               case "WiFi_Status":
                  DlgDevSettingOptions_2.this.openWifiStatusPage();
                  break;
               case "sound_control":
                  DlgDevSettingOptions_2.this.openYamahaSoundPage();
                  break;
               case "amazon_alexa_settings":
                  DlgDevSettingOptions_2.this.openAlexaSettingsPage();
                  break;
               case "SPDIF_STREAMING":
                  DlgDevSettingOptions_2.this.openSpdifStreamingPage();
                  break;
               case "eq_setting_new":
                  DlgDevSettingOptions_2.this.openNewEqPage();
                  break;
               case "speaker_info":
                  DlgDevSettingOptions_2.this.openAboutDevicePage();
                  break;
               case "sleep_timer":
                  DlgDevSettingOptions_2.this.openShutdownPage();
                  break;
               case "bluetooth_speakers_setting":
                  DlgDevSettingOptions_2.this.checkBluetoothStatus();
                  return;
               case "bass_treble":
                  if (item.status == 1) {
                     DlgDevSettingOptions_2.this.openBassTreblePage();
                  }
                  break;
               case "device_onoffline_test":
                  DlgDevSettingOptions_2.this.openDeviceOnOffTestPage();
                  break;
               case "preset_content":
                  DlgDevSettingOptions_2.this.openPresetContentPage();
                  break;
               case "PREFERDNS":
                  DlgDevSettingOptions_2.this.openPreferDnsPage();
                  break;
               case "TEST_UPNP":
                  DlgDevSettingOptions_2.this.openTestUpnpPage();
                  break;
               case "Line_Out_Level":
                  DlgDevSettingOptions_2.this.openLineOutLevelPage();
                  break;
               default:
                  break;
            }
         }
      });
   }

   /**
    * Order matters. The popup is shown first, and its showAtLocation also starts the sleep-timer
    * and EQ label queries; then this object joins EventBus before initEqState, so
    * MCUCmdCallbackStatus events posted after that reach onEQStatusChanged. The isRegistered guard
    * keeps a second show() from registering twice, which EventBus rejects with an exception.
    */
   public void show(View anchor) {
      this.anchorView = anchor;
      this.showOptions(anchor);
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }
      this.initEqState();
      if (FeatureFlags.homeKitEnabled) {
         // Rename availability is only checked while homeKitEnabled is on.
         this.checkRenameAllowed();
      }
      this.fetchAudioOutputMode();
      // Same condition that added the hidden PowerMode entry in loadOptionItems.
      if (FeatureFlags.standbyModeEnabled && !FeatureFlags.standbyExcluded && DeviceProperty.isMUZOHomeProject(this.device.devStatus.project)) {
         this.fetchPowerModeTime();
      }
      if (TextUtils.equals(this.device.devStatus.BleRemoteControl, "1")) {
         this.fetchBleHidStatus();
      }
      AudioInputHelper.loadRename(WAApplication.applicationInstance.selectedRemoteDevice);
   }

   /**
    * Reached from the dismiss listener and from RetryTimer. The isRegistered guard makes a
    * repeated call skip the unregister, and the isShowing check keeps dismiss from running on a
    * popup that is already closed.
    */
   private void releaseResources() {
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }
      PopupWindow popup = this.popup;
      if (popup != null && popup.isShowing()) {
         this.popup.dismiss();
      }
   }

   /**
    * Starts a chain that ends on BTSpeakersSettingActivity: query the Bluetooth status, start the
    * server when it is stopped or failed, then read the history in openBtHistoryPage. The loading
    * overlay shown here is closed on each failure path of the chain and in openBtHistoryPage.
    */
   public void checkBluetoothStatus() {
      if (this.device == null) {
         LogManager.e(BTConstants.TAG, "device item = null");
         WAApplication.applicationInstance.showToast((Activity) this.context, true, SkinUtils.localize("devicelist_Getting_Bluetooth_status_failed"));
         return;
      }
      BTOperations operations = new BTOperationsImpl();
      // Shows the overlay with its message for up to 15000 ms before the status request goes out.
      UiUtils.toggleLoading((Activity) this.context, true, 15000L, SkinUtils.localize("devicelist_Getting_Bluetooth_status"));
      operations.getStatus(this.device, null, new ResultCallback() {
         @Override
         public void onFailure(Object result, Exception e) {
            Log.i("MUSSFFF", "e=" + e);
            DlgDevSettingOptions_2.this.handler.post(new Runnable() {
               @Override
               public void run() {
                  LogManager.e(BTConstants.TAG, "get_bt_status onFailure");
                  UiUtils.dismissLoading((Activity) DlgDevSettingOptions_2.this.context);
                  WAApplication.applicationInstance.showToast((Activity) DlgDevSettingOptions_2.this.context, true,
                        SkinUtils.localize("devicelist_Getting_Bluetooth_status_failed"));
               }
            });
         }

         @Override
         public void onSuccess(Object result) {
            if (result == null) {
               LogManager.e(BTConstants.TAG, "get bt status obj = null");
               UiUtils.dismissLoading((Activity) DlgDevSettingOptions_2.this.context);
               WAApplication.applicationInstance.showToast((Activity) DlgDevSettingOptions_2.this.context, true,
                     SkinUtils.localize("devicelist_Getting_Bluetooth_status_failed"));
               return;
            }
            if (!(result instanceof BTStatus)) {
               LogManager.e(BTConstants.TAG, "!(obj instanceof BTStatus)");
               UiUtils.dismissLoading((Activity) DlgDevSettingOptions_2.this.context);
               WAApplication.applicationInstance.showToast((Activity) DlgDevSettingOptions_2.this.context, true,
                     SkinUtils.localize("devicelist_Getting_Bluetooth_status_failed"));
               return;
            }
            BTStatus status = (BTStatus) result;
            // Any status other than the three listed counts as running: a toast, then straight on
            // to the history.
            if (BTDeviceUtils.BT_Status.BT_START_FAILED.toInt() != status.mStatus
                  && BTDeviceUtils.BT_Status.BT_STOP.toInt() != status.mStatus
                  && BTDeviceUtils.BT_Status.BT_SERVER_FAIL.toInt() != status.mStatus) {
               WAApplication.applicationInstance.showToast((Activity) DlgDevSettingOptions_2.this.context, true,
                     SkinUtils.localize("devicelist_Bluetooth_Service_Start"));
               DlgDevSettingOptions_2.this.openBtHistoryPage();
            } else {
               DlgDevSettingOptions_2.this.startBtServer();
            }
         }
      });
   }

   /**
    * The server is only started from checkBluetoothStatus; on success the chain continues to
    * openBtHistoryPage, which closes the overlay.
    */
   private void startBtServer() {
      BTOperations operations = new BTOperationsImpl();
      if (this.device == null) {
         UiUtils.dismissLoading((Activity) this.context);
         LogManager.e(BTConstants.TAG, "startBTServer deviceitem = null");
         WAApplication.applicationInstance.showToast((Activity) this.context, true, SkinUtils.localize("devicelist_Getting_Bluetooth_status_failed"));
      } else {
         BTStatus status = new BTStatus();
         status.mServer = 8;
         operations.startServer(this.device, status, new ResultCallback() {
            @Override
            public void onFailure(Object result, Exception e) {
               LogManager.e(BTConstants.TAG, "startBTServer start_bt_server onFailure");
               UiUtils.dismissLoading((Activity) DlgDevSettingOptions_2.this.context);
               WAApplication.applicationInstance.showToast((Activity) DlgDevSettingOptions_2.this.context, true,
                     SkinUtils.localize("devicelist_Getting_Bluetooth_status_failed"));
            }

            @Override
            public void onSuccess(Object result) {
               LogManager.e(BTConstants.TAG, "startBTServer start_bt_server onSuccess");
               DlgDevSettingOptions_2.this.openBtHistoryPage();
            }
         });
      }
   }

   /**
    * Builds the Audio_input subtitle from the selected device's DLNA play medium, compared without
    * regard to case. Being static, it reads selectedRemoteDevice, and DlgOptions calls it too. An
    * unmatched medium keeps the default label, "Cloud Play" or a Wi-Fi label when wifiLabelEnabled
    * is on. For "optical" the result is the localized devicelist_Optical; for "SECOND_OPTICAL" the
    * same text with "2" appended.
    */
   private static String getInputSourceName() {
      String medium = WAApplication.applicationInstance.selectedRemoteDevice.devInfoExt.getDlnaPlayMedium();
      String name = SkinUtils.localize("Cloud Play");
      if (FeatureFlags.wifiLabelEnabled) {
         if (FeatureFlags.isFragmentNavigationDisabled) {
            name = SkinUtils.localize("Wi-Fi");
         } else {
            name = SkinUtils.localize("WIFI");
         }
      }

      if (medium.equalsIgnoreCase("LINE-IN")) {
         name = SkinUtils.localize("devicelist_Line_In");
         if (DeviceProperty.isMuzoMiniProject(WAApplication.applicationInstance.selectedRemoteDevice.project)) {
            name = SkinUtils.localize("NewContent_Aux_in");
         }
      } else if (medium.equalsIgnoreCase("SECORD_LINEIN")) {
         name = SkinUtils.localize("devicelist_Line_In") + "2";
      } else if (medium.equalsIgnoreCase("OPTICAL")) {
         name = SkinUtils.localize("devicelist_Optical");
      } else if (medium.equalsIgnoreCase("SECOND_OPTICAL")) {
         name = SkinUtils.localize("devicelist_Optical") + "2";
      } else if (medium.equalsIgnoreCase("BLUETOOTH")) {
         name = SkinUtils.localize("devicelist_Bluetooth");
      } else if (medium.equalsIgnoreCase("EXTERNAL_USB")) {
         // i2sEnabled swaps the USB label for a fixed "USB" here, and further down the HDMI label
         // for "I2S".
         if (FeatureFlags.i2sEnabled) {
            name = "USB";
         } else {
            name = SkinUtils.localize("devicelist_USB_Devices");
         }
      } else if (medium.equalsIgnoreCase("EXTERNAL_TFCARD")) {
         name = SkinUtils.localize("mymusic_TF_Card");
      } else if (medium.equalsIgnoreCase("FM")) {
         name = SkinUtils.localize("FM");
      } else if (medium.equalsIgnoreCase("CD")) {
         name = SkinUtils.localize("CD");
      } else if (medium.equalsIgnoreCase("PHONO")) {
         name = SkinUtils.localize("PHONO");
      } else if (medium.equalsIgnoreCase("HDMI")) {
         name = SkinUtils.localize("HDMI");
         if (FeatureFlags.i2sEnabled) {
            name = "I2S";
         }
      } else if (medium.equalsIgnoreCase("CO_AXIAL")) {
         SkinUtils.localize("CO-AXIAL");
         name = SkinUtils.localize("CO-ARC");
      } else if (medium.equalsIgnoreCase("SECOND_CO_AXIAL")) {
         name = SkinUtils.localize("CO-AXIAL") + "2";
      }

      return name;
   }

   /**
    * A Timer that runs its task at once and then every 3000 ms: the first two runs, at 0 and 3000
    * ms, remove the device with this uuid from deviceServiceManager, and the third, at 6000 ms,
    * cancels the task, closes the overlay and releases the sheet.
    */
   class RetryTimer extends Timer {
      /**
       * An AtomicInteger because the count is bumped on the Timer's own thread.
       */
      AtomicInteger attempts = new AtomicInteger(0);
      final int maxAttempts;
      String uuid;

      public RetryTimer(String uuid) {
         this.maxAttempts = 3;
         this.uuid = uuid;
      }

      public void schedulePolling() {
         this.scheduleAtFixedRate(new TimerTask() {
            private void release() {
               DlgDevSettingOptions_2.this.releaseResources();
            }

            @Override
            public void run() {
               if (RetryTimer.this.attempts.addAndGet(1) >= 3) {
                  this.cancel();
                  UiUtils.dismissLoading((Activity) DlgDevSettingOptions_2.this.context);
                  // TimerTask runs on the Timer thread, so the release, which can dismiss the
                  // popup, is posted to the handler's looper.
                  DlgDevSettingOptions_2.this.handler.post(() -> {
                     this.release();
                  });
               } else {
                  WAApplication.deviceServiceManager.removeDevice(RetryTimer.this.uuid);
               }

            }
         }, 0L, 3000L);
      }
   }

   /**
    * Handed to the adapter through setCallback; value carries minutes for sleep_timer, and for the
    * on/off types in DlgOptions.optionListener 1 means on and anything else off.
    */
   public interface OnOptionChangeListener {
      void onOptionChanged(String type, int value);
   }

   /**
    * Full-window PopupWindow that lists the entries in a ListView, with the device name as header
    * and a back item as footer; its DlgOptionsAdapter is reached through getAdapter, which unwraps
    * the header wrapper. It registers EQBandReciver for two broadcast actions in its constructor
    * and drops it in dismiss. As a static class it has no outer instance, so it reads the device
    * only through selectedRemoteDevice.
    */
   public static class DlgOptions extends PopupWindow implements Observer {
      LinearLayout popLayout;
      TextView cancelTitle;
      OptionsAdapter optionsAdapter;
      Context context = null;
      private View contentView = null;
      private ListView listView = null;
      private View cancelView = null;
      private View deviceNameView = null;
      protected Handler handler = new Handler();
      private Map<String, String> valueMap = new HashMap<>();
      /**
       * At most one countdown runs, because fetchSleepTimer cancels and clears the old one before
       * starting a new one.
       */
      SleepCountDownTimer countDownTimer = null;
      private boolean enabled = true;
      private int count = 0;
      OptionsAdapter.Listener adapterListener = new OptionsAdapter.Listener() {
      };
      /**
       * Pulls the digits out of the selected bar label and starts the timer with them as minutes;
       * a label such as "30 Min" gives 30, so startSleepTimer sends 1800 seconds.
       */
      AlarmRangeBar.OnRangeBarChangeListener rangeListener = new AlarmRangeBar.OnRangeBarChangeListener() {
         @Override
         public void onIndexSelected(AlarmRangeBar bar, int index) {
            String text = DlgOptions.this.getAdapter().getBarTexts().get(index);
            String digits = "";

            for (int position = 0; position < text.length(); ++position) {
               char character = text.charAt(position);
               if (character >= '0' && character <= '9') {
                  digits = digits + String.valueOf(character);
               }
            }

            DlgOptions.this.startSleepTimer(Integer.parseInt(digits));
         }

         @Override
         public void onIndexChanging(AlarmRangeBar bar, int index) {
         }
      };
      /**
       * beep_setting asks the speaker over HTTP and mirrors prompt_status only after success.
       * indicatorlight and eqsync send one of two TCP commands picked by value == 1, storing value
       * in devStatus before sending with no reply checked; without a provider or connection those
       * two change nothing.
       */
      OnOptionChangeListener optionListener = new OnOptionChangeListener() {
         @Override
         public void onOptionChanged(String type, int value) {
            if (type.equals("sleep_timer")) {
               DlgOptions.this.startSleepTimer(value);
            } else if (type.equals("beep_setting")) {
               DeviceActions.setDeviceSwitch(value == 1, WAApplication.applicationInstance.selectedRemoteDevice, new EmptyCallback() {
                  @Override
                  public void onFailure(Exception e) {
                     super.onFailure(e);
                     LogManager.e("Device-Setting", "SetPromptStatus faile: " + e.getLocalizedMessage());
                  }

                  @Override
                  public void onSuccess(Object result) {
                     super.onSuccess(result);
                     // Any value other than 1 is stored as 0.
                     if (value == 1) {
                        WAApplication.applicationInstance.selectedRemoteDevice.devStatus.prompt_status = 1;
                     } else {
                        WAApplication.applicationInstance.selectedRemoteDevice.devStatus.prompt_status = 0;
                     }
                     LogManager.e("MUZO-UI", result instanceof HttpResult
                           ? "SetPromptStatus success: " + ((HttpResult) result).text
                           : "SetPromptStatus success: ");
                  }
               });
            } else if (type.equals("indicatorlight")) {
               DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(WAApplication.applicationInstance.selectedRemoteDevice.uuid);
               if (provider == null) {
                  return;
               }

               SocketThread socket = provider.getTcpConnection();
               if (socket != null) {
                  String command = value == 1 ? "MCU+PAS+SL" + "CON&" : "MCU+PAS+SL" + "COF&";
                  WAApplication.applicationInstance.selectedRemoteDevice.devStatus.indicator_light = value;
                  socket.send(command);
               }
            } else if (type.equals("eqsync")) {
               DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(WAApplication.applicationInstance.selectedRemoteDevice.uuid);
               if (provider == null) {
                  return;
               }

               SocketThread socket = provider.getTcpConnection();
               if (socket != null) {
                  String command = value == 1 ? "MCU+PAS+AT" + "O&" : "MCU+PAS+AT" + "N&";
                  WAApplication.applicationInstance.selectedRemoteDevice.devStatus.eq_sync = value;
                  socket.send(command);
               }
            }
         }
      };
      private OnItemSelectListener itemClickListener = null;
      /**
       * Created with the popup and registered in the constructor; dismiss sets it to null after
       * unregistering.
       */
      EQBandReciver eqBandReceiver = new EQBandReciver();

      /**
       * Registers the receiver with the given context; dismiss unregisters through this.context,
       * which holds that same context.
       */
      public DlgOptions(Context context) {
         super(context);
         IntentFilter filter = new IntentFilter();
         filter.addAction("eqband.change");
         filter.addAction("OverriedVolume.change");
         context.registerReceiver(this.eqBandReceiver, filter);
         this.context = context;
         this.contentView = LayoutInflater.from(context).inflate(R.layout.dlg_setting_options_2, null);
         this.setContentView(this.contentView);
         this.initViews();
         this.setupItemClickListener();
         // MATCH_PARENT, so the popup fills the window.
         this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
         this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
         // Clipping off lets the content reach under the system bars; padding by the status bar
         // height on top and by the navigation bar height at the bottom, or 0 without one, keeps
         // the list clear of them. The context must be an Activity here because of the cast.
         if (FeatureFlags.statusBarPadding) {
            this.setClippingEnabled(false);
            Activity activity = (Activity) context;
            int bottomPadding = ViewUtils.hasNavigationBar(activity) ? ViewUtils.getNavigationBarHeight(activity) : 0;
            this.contentView.setPadding(0, ViewUtils.getStatusBarHeight(), 0, bottomPadding);
         }

         // Touches outside do not close the popup; focusable lets it take key input, the back key
         // included.
         this.setOutsideTouchable(false);
         this.setFocusable(true);
         // White is the default; with isFragmentNavigationDisabled it becomes a theme colour or
         // the launch image, and a null drawable keeps white.
         this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
         if (FeatureFlags.isFragmentNavigationDisabled) {
            Drawable background;
            if (FeatureFlags.solidBackground) {
               background = new ColorDrawable(ThemeColors.sheetColor);
            } else {
               background = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }

            if (background != null) {
               this.setBackgroundDrawable(background);
            }
         }

         this.setAnimationStyle(R.style.dlg_favorite_anim_style);
      }

      /**
       * Converts minutes to seconds, e.g. 30 gives 1800, and sends them with shutDownDevice. The
       * overlay is closed 15000 ms later by the delayed post whatever the reply, and
       * TimerSetCallback receives this popup and the seconds.
       */
      private void startSleepTimer(int minutes) {
         DeviceItem item = WAApplication.applicationInstance.selectedRemoteDevice;
         if (item == null) {
            return;
         }
         UiUtils.showLoading((Activity) this.context, 15000L);
         Handler handler = this.handler;
         if (handler == null) {
            return;
         }
         handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               UiUtils.dismissLoading((Activity) DlgOptions.this.context);
            }
         }, 15000L);
         int seconds = minutes * 60;
         DeviceActions.shutDownDevice(item, seconds, new TimerSetCallback(this, seconds));
      }

      private void checkAdapter() {
         if (this.optionsAdapter != null) {
            throw null;
         }
      }

      /**
       * Pads each part to two digits and drops the hour part below one hour: 3725 gives
       * "01:02:05", 125 gives "02:05" and 0 gives "00:00". Hours of 100 or more print in full.
       */
      final String formatTime(long totalSeconds) {
         long hours = totalSeconds / 3600L;
         long remainder = totalSeconds % 3600L;
         long minutes = remainder / 60L;
         long seconds = remainder % 60L;
         String zero = "0";
         if (hours <= 0L) {
            return new StringBuilder().append(minutes < 10L ? "0" : "").append(minutes).append(":")
                  .append(seconds >= 10L ? "" : zero).append(seconds).toString();
         }
         return new StringBuilder().append(hours < 10L ? "0" : "").append(hours).append(":").append(minutes < 10L ? "0" : "")
               .append(minutes).append(":").append(seconds >= 10L ? "" : zero).append(seconds).toString();
      }

      /**
       * Formats before posting and writes on the handler's looper; zero or less clears the text
       * instead of showing "00:00".
       */
      private void updateCountdownText(int remainingSeconds) {
         if (this.handler == null) {
            return;
         }
         String text = this.formatTime(remainingSeconds);
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               DlgOptionsAdapter adapter = DlgOptions.this.getAdapter();
               if (adapter == null) {
                  return;
               }
               TextView view = adapter.getShutdownTextView();
               adapter.getShutdownSwitch();
               if (view != null) {
                  if (remainingSeconds <= 0) {
                     view.setText("");
                  } else {
                     view.setText(text);
                  }
               }
            }
         });
      }

      /**
       * Footer taps close the popup. Other taps are shifted by the header count, so with the one
       * header, list position 1 maps to index 0 of the adapter's items; the header was added as
       * not selectable, and a negative index is dropped anyway.
       */
      private void setupItemClickListener() {
         this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               DlgOptionsAdapter adapter = DlgOptions.this.getAdapter();
               if (adapter == null) {
                  return;
               }
               if (view == DlgOptions.this.cancelView) {
                  DlgOptions.this.dismiss();
                  return;
               }
               if (DlgOptions.this.itemClickListener != null) {
                  int itemPosition = position - DlgOptions.this.listView.getHeaderViewsCount();
                  if (itemPosition >= 0) {
                     DlgOptions.this.itemClickListener.onItemSelected(itemPosition, adapter.getItems());
                  }
               }
            }
         });
      }

      /**
       * Builds the adapter and its bar labels. The first entry of devicemanage_devicehome_shutdown
       * is skipped, and each later entry becomes index to localized entry plus the localized
       * devicelist_Min suffix. rangeListener reads the minutes back from the digits in these
       * labels, so each label must carry its minute count.
       */
      private DlgOptionsAdapter createAdapter() {
         DlgOptionsAdapter adapter = new DlgOptionsAdapter(this.context, this.listView);
         adapter.setRangeBarListener(this.rangeListener);
         adapter.setCallback(this.optionListener);
         adapter.setSeekListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
               bar.getProgress();
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }
         });
         HashMap map = new HashMap<>();
         String[] entries = SkinUtils.getStringArrayOrNull("devicemanage_devicehome_shutdown");
         // With six entries there are five labels, keyed 0 to 4.
         int count = entries.length - 1;
         String[] minuteEntries = new String[count];
         System.arraycopy(entries, 1, minuteEntries, 0, 5);
         for (int index = 0; index < count; index++) {
            map.put(index, SkinUtils.localize(minuteEntries[index]) + SkinUtils.localize("devicelist_Min"));
         }
         adapter.setBarTexts(map);
         return adapter;
      }

      /**
       * ListView wraps its adapter in HeaderViewListAdapter once headers or footers exist, so that
       * wrapper is unwrapped here; the result is null before initViews sets listView.
       */
      final DlgOptionsAdapter getAdapter() {
         ListView listView = this.listView;
         if (listView == null) {
            return null;
         }
         return listView.getAdapter() instanceof HeaderViewListAdapter
               ? (DlgOptionsAdapter) ((HeaderViewListAdapter) this.listView.getAdapter()).getWrappedAdapter()
               : (DlgOptionsAdapter) this.listView.getAdapter();
      }

      /**
       * Sets the EQ label from the band reply: EQStat "Off" shows "Off"; otherwise Name is shown,
       * with an empty name or "Custom" shown as the localized custom label.
       * {"EQStat":"On","Name":"Rock"} shows "Rock", and a reply without EQStat counts as on.
       */
      private void refreshEqStatus() {
         DeviceItem item = WAApplication.applicationInstance.selectedRemoteDevice;
         if (item == null) {
            return;
         }
         DlgOptionsAdapter adapter = this.getAdapter();
         DeviceActions.getEqBand(item, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
               super.onFailure(e);
            }

            @Override
            public void onSuccess(Object result) {
               super.onSuccess(result);
               if (result != null && result instanceof HttpResult) {
                  String body = ((HttpResult) result).text;
                  try {
                     JSONObject object = new JSONObject(body);
                     int eqOff = 0;
                     if (object.has("EQStat") && object.getString("EQStat").equals("Off")) {
                        eqOff = 1;
                     }
                     String name = "";
                     if (object.has("Name")) {
                        name = object.getString("Name");
                     }
                     TextView view = adapter.getEqBandTextView();
                     if (view != null) {
                        if (eqOff == 0) {
                           if (TextUtils.isEmpty(name)) {
                              view.setText(SkinUtils.localize("NewPlayView_Custom"));
                           } else if (name.equals("Custom")) {
                              view.setText(SkinUtils.localize("NewPlayView_Custom"));
                           } else {
                              view.setText(name);
                           }
                        } else {
                           view.setText("Off");
                        }
                     }
                  } catch (JSONException e) {
                     e.printStackTrace();
                     this.onFailure(new Exception("fail"));
                  }
                  return;
               }
               this.onFailure(new Exception("fail"));
            }
         });
      }

      /**
       * Like refreshEqStatus, but only EQStat "On" counts as on, so a reply without EQStat shows
       * "Off": {"Name":"Jazz"} shows "Off" here and "Jazz" in refreshEqStatus. showAtLocation
       * picks this one when EqHelper.supportsFourBandEq() is true.
       */
      private void refreshEqBandV2() {
         DeviceItem item = WAApplication.applicationInstance.selectedRemoteDevice;
         DlgOptionsAdapter adapter = this.getAdapter();
         DeviceActions.getEqLv2Band(item, "", new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
               LogManager.e("Device-Setting", "getEQBandV2 e:" + e);
            }

            @Override
            public void onSuccess(Object result) {
               if (result != null && result instanceof HttpResult) {
                  String body = ((HttpResult) result).text;
                  LogManager.e("Device-Setting", "getEQBandV2 body:" + body);
                  NewBandEQInfo info = GsonHelper.getInstance().fromJson(body, NewBandEQInfo.class);
                  TextView view = adapter.getEqBandTextView();
                  if (info != null) {
                     boolean eqOn = false;
                     if (info.getEQStat() != null) {
                        eqOn = info.getEQStat().equals("On");
                     }

                     String name = info.getName();
                     if (view != null) {
                        if (eqOn) {
                           if (TextUtils.isEmpty(name)) {
                              view.setText(SkinUtils.localize("NewPlayView_Custom"));
                           } else if (name.equals("Custom")) {
                              view.setText(SkinUtils.localize("NewPlayView_Custom"));
                           } else {
                              view.setText(name);
                           }
                        } else {
                           view.setText("Off");
                        }
                     }
                  } else {
                     this.onFailure(new Exception("result is null"));
                  }
                  return;
               }
               this.onFailure(new Exception("fail"));
            }
         });
      }

      /**
       * Gives an empty string when no device is selected.
       */
      private String getDeviceName() {
         DeviceItem item = WAApplication.applicationInstance.selectedRemoteDevice;
         if (item != null) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
               return "" + item.Name;
            }
            return item.Name;
         }
         return "";
      }

      /**
       * Reads the remaining sleep time and starts a local countdown. It is skipped when
       * hasChannelFlag reports no flag 22 for the device's capability values, and for a device
       * whose pendSlave is "slave". A reply of "125" shows "02:05", checks the switch, resets the
       * range bar to index 0 and starts a 125000 ms countdown; a non-numeric reply changes
       * nothing.
       */
      private void fetchSleepTimer() {
         DeviceItem item = WAApplication.applicationInstance.selectedRemoteDevice;
         if (item == null) {
            return;
         }
         DeviceProperty devStatus = item.devStatus;
         int streams = devStatus.streams;
         int plmSupport = devStatus.plm_support;
         int capability = devStatus.capability;
         if (!AudioCapabilityUtils.hasChannelFlag(new CapabilityFlags(capability, plmSupport, streams), 22)) {
            return;
         }

         if (item.pendSlave.equals("slave")) {
            return;
         }

         UiUtils.showLoading((Activity) this.context, 15000L);
         DeviceActions.getSleepTimer(item, new DeviceActions.ResultCallback() {
            @Override
            public void onError(Throwable e) {
               UiUtils.dismissLoading((Activity) DlgOptions.this.context);
            }

            @Override
            public void onSuccess(String result) {
               UiUtils.dismissLoading((Activity) DlgOptions.this.context);
               Handler handler = DlgOptions.this.handler;
               if (handler == null) {
                  return;
               }
               handler.post(new Runnable() {
                  @Override
                  public void run() {
                     DlgOptionsAdapter adapter = DlgOptions.this.getAdapter();
                     if (adapter == null) {
                        return;
                     }
                     int remainingSeconds;
                     try {
                        remainingSeconds = Integer.parseInt(result.toString());
                     } catch (NumberFormatException e) {
                        return;
                     }

                     TextView view = adapter.getShutdownTextView();
                     Switch shutdownSwitch = adapter.getShutdownSwitch();
                     AlarmRangeBar rangeBar = adapter.getShutdownRangeBar();
                     // This nested post runs only after the current runnable returns, so by then
                     // the countdown below already exists, and the zero branch cancels that new
                     // one.
                     DlgOptions.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                           if (view != null) {
                              if (remainingSeconds <= 0) {
                                 view.setText("");
                                 if (DlgOptions.this.countDownTimer != null) {
                                    DlgOptions.this.countDownTimer.cancel();
                                    DlgOptions.this.countDownTimer = null;
                                 }
                                 return;
                              }

                              if (rangeBar != null) {
                                 rangeBar.setThumbIndices(0);
                              }

                              view.setText(DlgOptions.this.formatTime(remainingSeconds));
                              if (shutdownSwitch != null) {
                                 shutdownSwitch.setChecked(true);
                              }
                           }
                        }
                     });
                     if (DlgOptions.this.countDownTimer != null) {
                        DlgOptions.this.countDownTimer.cancel();
                        DlgOptions.this.countDownTimer = null;
                     }

                     // Seconds become milliseconds, and the countdown ticks every 1000 ms into
                     // updateCountdownText.
                     DlgOptions.this.countDownTimer = new SleepCountDownTimer(remainingSeconds * 1000, 1000L);
                     DlgOptions.this.countDownTimer.start();
                  }
               });
            }
         });
      }

      /**
       * Wires the header, footer and adapter. Older Android versions required ListView headers and
       * footers to be added before setAdapter, which is the order kept at the end.
       */
      private void initViews() {
         this.listView = (ListView) this.contentView.findViewById(R.id.vlist);
         this.popLayout = (LinearLayout) this.contentView.findViewById(R.id.pop_layout);
         this.cancelView = LayoutInflater.from(this.context).inflate(R.layout.item_cancel_layout, null);
         this.cancelTitle = (TextView) this.cancelView.findViewById(R.id.vtitle);
         this.cancelTitle.setText(SkinUtils.formatTitle(SkinUtils.localize("devicelist_BACK")));
         this.cancelTitle.setEnabled(false);
         this.cancelTitle.setTextColor(this.context.getResources().getColor(R.color.black));
         if (FeatureFlags.isFragmentNavigationDisabled) {
            this.listView.setSelector(R.drawable.transparent);
            this.listView.setDivider(new ColorDrawable(WAApplication.applicationInstance.getResources().getColor(R.color.color_9B9B9B)));
            this.listView.setDividerHeight(1);
         }

         if (FeatureFlags.newDeviceListEnabled) {
            this.listView.setDivider(null);
            this.listView.setDividerHeight(0);
         }

         // Assumes pop_layout sits in a RelativeLayout, since its layout params are cast to that
         // type.
         if (FeatureFlags.fullHeightPopup) {
            LinearLayout layout = this.popLayout;
            if (layout != null) {
               RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
               layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
               this.popLayout.setLayoutParams(layoutParams);
            }
         }

         this.deviceNameView = LayoutInflater.from(this.context).inflate(R.layout.item_devicename_layout, null);
         TextView nameView = (TextView) this.deviceNameView.findViewById(R.id.vname);
         String deviceName = this.getDeviceName();
         nameView.setText(deviceName);
         // In this layout the footer back item is hidden, and a back button in the header closes
         // the popup instead.
         if (FeatureFlags.fullHeightPopup) {
            RelativeLayout backLayout = (RelativeLayout) this.deviceNameView.findViewById(R.id.rl_back);
            if (backLayout != null) {
               backLayout.setVisibility(View.VISIBLE);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            nameView.setPadding((int) WAApplication.appResources.getDimension(R.dimen.width_10), 0, 0, 0);
            nameView.setLayoutParams(layoutParams);
            nameView.setText(deviceName);
            nameView.setTextColor(ThemeColors.listTextColor);
            this.cancelView.setVisibility(View.GONE);
            View backView = this.deviceNameView.findViewById(R.id.vback);
            if (backView != null) {
               backView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                     DlgOptions.this.dismiss();
                  }
               });
            }

            View headerView = this.deviceNameView;
            if (headerView != null) {
               headerView.setBackgroundColor(ThemeColors.headerBackgroundColor);
               if (FeatureFlags.isFragmentNavigationDisabled) {
                  this.deviceNameView.setBackgroundColor(ThemeColors.headerBackgroundColor);
               }
            }

            int normalColor = ThemeColors.iconColor;
            int pressedColor = ThemeColors.pressedColor;
            Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
            ColorStateList colors = SkinUtils.createColorStateList(normalColor, pressedColor);
            Drawable wrapped = SkinUtils.mutateDrawable(drawable);
            if (wrapped != null) {
               backView.setBackground(SkinUtils.tintDrawable(wrapped, colors));
            }
         }

         // Places the name to the right of the back area and left-aligns it, with the back area
         // widened to width_40.
         if (FeatureFlags.compactNameLayout) {
            RelativeLayout backLayout = (RelativeLayout) this.deviceNameView.findViewById(R.id.rl_back);
            if (backLayout != null) {
               backLayout.getLayoutParams().width = (int) WAApplication.appResources.getDimension(R.dimen.width_40);
               backLayout.setMinimumWidth((int) WAApplication.appResources.getDimension(R.dimen.width_40));
               backLayout.setVisibility(View.VISIBLE);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
            nameView.setPadding((int) WAApplication.appResources.getDimension(R.dimen.width_1), 0, 0, 0);
            nameView.setLayoutParams(layoutParams);
            nameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
         }

         // isSelectable false keeps taps on the header from reaching the item listener as real
         // entries.
         this.listView.addHeaderView(this.deviceNameView, null, false);
         this.listView.addFooterView(this.cancelView);
         this.listView.setAdapter(this.createAdapter());
      }

      /**
       * Replaces the adapter's items and redraws; does nothing before the adapter exists.
       */
      private void updateAdapterItems(List<DlgPopupOptionsItemBase> items) {
         DlgOptionsAdapter adapter = this.getAdapter();
         if (adapter == null) {
            return;
         }
         adapter.setItems(items);
         adapter.notifyDataSetChanged();
      }

      public void setOnItemSelectListener(OnItemSelectListener listener) {
         this.itemClickListener = listener;
      }

      public void onSkinChanged() {
      }

      public void refreshDeviceName() {
         ((TextView) this.deviceNameView.findViewById(R.id.vname)).setText(this.getDeviceName());
      }

      /**
       * The receiver field is nulled after unregistering, so a second dismiss skips
       * unregisterReceiver, which throws for a receiver that is not registered.
       */
      @Override
      public void dismiss() {
         this.checkAdapter();
         super.dismiss();
         EQBandReciver receiver = this.eqBandReceiver;
         if (receiver != null) {
            this.context.unregisterReceiver(receiver);
            this.eqBandReceiver = null;
         }

      }

      public void notifyAdapterChanged() {
         BaseAdapter adapter = this.getAdapter();
         if (adapter == null) {
            return;
         }
         adapter.notifyDataSetChanged();
      }

      /**
       * Every show also refreshes the sleep-timer row and, when EQ_support is non-empty, the EQ
       * label through the four-band or the older query.
       */
      @Override
      public void showAtLocation(View parent, int gravity, int x, int y) {
         super.showAtLocation(parent, gravity, x, y);
         this.fetchSleepTimer();
         DeviceItem item = WAApplication.applicationInstance.selectedRemoteDevice;
         if (item != null && !TextUtils.isEmpty(item.devStatus.EQ_support)) {
            if (EqHelper.supportsFourBandEq()) {
               this.refreshEqBandV2();
            } else {
               this.refreshEqStatus();
            }
         }

      }

      // Items with status 3 are hidden from the list
      public void updateItems(List<DlgPopupOptionsItemBase> items) {
         // A new list on each call; optionItems keeps its hidden entries, and the adapter never
         // holds that list itself.
         List<DlgPopupOptionsItemBase> visibleItems = new ArrayList<>();
         for (DlgPopupOptionsItemBase item : items) {
            if (item.status != 3) {
               visibleItems.add(item);
            }
         }

         this.updateAdapterItems(visibleItems);
      }

      @Override
      public void update(Observable observable, Object data) {
         if (data instanceof SkinPlaceholder) {
            this.onSkinChanged();
         }

      }

      /**
       * Sets the Audio_output subtitle to mode#source, so mode "3" and source "1" give "3#1", then
       * filters as updateItems does; a hidden Audio_output entry is not updated.
       */
      public void updateAudioOutput(List<DlgPopupOptionsItemBase> items, String mode, String source) {
         List<DlgPopupOptionsItemBase> visibleItems = new ArrayList<>();
         for (DlgPopupOptionsItemBase item : items) {
            if (item.status != 3) {
               if (item.type.equals("Audio_output")) {
                  item.more = mode + "#" + source;
               }

               visibleItems.add(item);
            }
         }

         this.updateAdapterItems(visibleItems);
      }

      public void updateAudioInput(List<DlgPopupOptionsItemBase> items) {
         this.updateAudioInputWithMore(items, "");
      }

      /**
       * An empty more falls back to getInputSourceName, which is how updateAudioInput recomputes
       * the label from the current medium.
       */
      public void updateAudioInputWithMore(List<DlgPopupOptionsItemBase> items, String more) {
         List<DlgPopupOptionsItemBase> visibleItems = new ArrayList<>();
         for (DlgPopupOptionsItemBase item : items) {
            if (item.status != 3) {
               if (item.type.equals("Audio_input")) {
                  if (AppHelper.isEmpty(more)) {
                     item.more = DlgDevSettingOptions_2.getInputSourceName();
                  } else {
                     item.more = more;
                  }
               }

               visibleItems.add(item);
            }
         }

         this.updateAdapterItems(visibleItems);
      }

      /**
       * Same filter as updateItems, also storing the given state as the subtitle of the
       * override-volume entry.
       */
      public void updateVolumeButtons(List<DlgPopupOptionsItemBase> items, String more) {
         List<DlgPopupOptionsItemBase> visibleItems = new ArrayList<>();
         for (DlgPopupOptionsItemBase item : items) {
            if (item.status != 3) {
               if (item.type.equals("device_status_ovrride_volume_buttons")) {
                  item.more = more;
               }

               visibleItems.add(item);
            }
         }

         this.updateAdapterItems(visibleItems);
      }

      /**
       * Same filter, storing the idle interval as the PowerMode subtitle.
       */
      public void updatePowerMode(List<DlgPopupOptionsItemBase> items, String more) {
         List<DlgPopupOptionsItemBase> visibleItems = new ArrayList<>();
         for (DlgPopupOptionsItemBase item : items) {
            if (item.status != 3) {
               if (item.type.equals("PowerMode")) {
                  item.more = more;
               }

               visibleItems.add(item);
            }
         }

         this.updateAdapterItems(visibleItems);
      }

      /**
       * Only broadcasts whose EQTYPE equals DefaultEqBands.getDefaultLabel() change the EQ label:
       * an empty EQBAND or "None" shows "Off", "Custom" the localized custom text, and any other
       * value itself. The action is not checked, so both registered actions are handled the same
       * way.
       */
      public class EQBandReciver extends BroadcastReceiver {
         @Override
         public void onReceive(Context context, Intent intent) {
            String eqBand = intent.getStringExtra("EQBAND");
            String eqType = intent.getStringExtra("EQTYPE");
            LogManager.e("EQBandReciver", "eqband=" + eqBand + "  eqtype=" + eqType);
            if (DefaultEqBands.getDefaultLabel().equals(eqType)) {
               TextView view = DlgOptions.this.getAdapter().getEqBandTextView();
               if (view != null) {
                  if (!TextUtils.isEmpty(eqBand) && !eqBand.equals("None")) {
                     if (eqBand.equals("Custom")) {
                        view.setText(SkinUtils.localize("NewPlayView_Custom"));
                     } else {
                        view.setText(eqBand);
                     }
                  } else {
                     view.setText("Off");
                  }
               }
            }
         }
      }

      /**
       * Refreshes the list through its popup field, which has to be assigned before a broadcast
       * arrives.
       */
      public class LineOutLevelReciver extends BroadcastReceiver {
         DlgOptions popup;

         @Override
         public void onReceive(Context context, Intent intent) {
            this.popup.notifyAdapterChanged();
         }
      }

      /**
       * Seconds shown are truncated: 124600 ms left gives 124, shown as "02:04"; onFinish passes
       * 0, which clears the text.
       */
      class SleepCountDownTimer extends CountDownTimer {
         public SleepCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
         }

         @Override
         public void onFinish() {
            DlgOptions.this.updateCountdownText(0);
         }

         @Override
         public void onTick(long millisUntilFinished) {
            DlgOptions.this.updateCountdownText((int) (millisUntilFinished / 1000L));
         }
      }

      /**
       * position indexes the visible list passed as items.
       */
      public interface OnItemSelectListener {
         void onItemSelected(int position, List<DlgPopupOptionsItemBase> items);
      }
   }

   private void openShutdownPage() {
      this.context.startActivity(new Intent(this.context, ShutdownDeviceActivity.class));
   }

   private void openVolumeLimitPage() {
      Intent intent = new Intent(this.context, VolumeLimitActivity.class);
      this.context.startActivity(intent);
   }

   private void openBassTreblePage() {
      this.context.startActivity(new Intent(this.context, BassTrebleActivity.class));
   }

   private void openAboutDevicePage() {
      Intent intent = new Intent(this.context, AboutDeviceActivity.class);
      this.context.startActivity(intent);
   }

   /**
    * ContainerActivity receives the page to show as the FRAGMENT_TAG extra, as in the other
    * ContainerActivity openers below.
    */
   private void openFeedbackPage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "send_us_deedback");
      this.context.startActivity(intent);
   }

   private void openIotLightSettingsPage() {
      this.context.startActivity((new Intent(this.context, ContainerActivity.class)).putExtra("FRAGMENT_TAG", "iot_light_settings"));
   }

   private void openLightControlPage() {
      if (this.device != null) {
         Intent intent = new Intent(this.context, ContainerActivity.class);
         intent.putExtra("FRAGMENT_TAG", "homenetwerks_light_control");
         this.context.startActivity(intent);
      }
   }

   private void openFanControlPage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "homenetwerks_fan_control");
      this.context.startActivity(intent);
   }

   /**
    * The tag depends on muzoEnabled; with a null device nothing opens.
    */
   private void openEqualizerSettingPage() {
      if (this.device != null) {
         if (FeatureFlags.muzoEnabled) {
            this.context.startActivity((new Intent(this.context, ContainerActivity.class)).putExtra("FRAGMENT_TAG", "equalizer_setting_muzo"));
         } else {
            this.context.startActivity((new Intent(this.context, ContainerActivity.class)).putExtra("FRAGMENT_TAG", "equalizer_setting"));
         }
      }
   }

   /**
    * Without permissions no page opens: the connect-device session flag is set when either flag is
    * on, and PermissionActivity opens only with permissionEnabled. With permissions the page gets
    * the device uuid and the setting source.
    */
   private void openRemoteControlPage() {
      if (!ModeUtils.hasPermissions()) {
         if (FeatureFlags.rememberConnectDevice || FeatureFlags.permissionEnabled) {
            AppFirstTimeSessions.setConnectDevice(true);
         }

         if (FeatureFlags.permissionEnabled) {
            this.context.startActivity(new Intent(this.context, PermissionActivity.class));
         }

      } else {
         Intent intent = new Intent(this.context, ContainerActivity.class);
         intent.putExtra("FRAGMENT_TAG", "Remote Control");
         intent.putExtra("Device_UUID", this.device.uuid);
         intent.putExtra("Opt_Source", DataFragInfo.Companion.getSettingSource());
         this.context.startActivity(intent);
      }
   }

   private void openAudioOutputPage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "Audio_Output");
      this.context.startActivity(intent);
   }

   private void openAudioInputPage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "audio input");
      this.context.startActivity(intent);
   }

   /**
    * The DeviceItem goes along as an extra, so its type must be Serializable or Parcelable for
    * putExtra to accept it.
    */
   private void openAccountLoginPage(DlgOptions options) {
      Intent intent = new Intent(this.context, AccountLoginActivity.class);
      intent.putExtra("IOT_FROM_LOCAL_SETTING", true);
      intent.putExtra("IOT_CURRENT_DEVICE", this.device);
      intent.putExtra("FRAGMENT_TAG", "CONNECT TO ALEXA");
      this.context.startActivity(intent);
   }

   /**
    * Asks for the WLAN settings first; on success it waits 5000 ms, then removes the device from
    * deviceServiceManager, reports success and closes the sheet. The uuid is captured before the
    * request, so the delayed removal targets the device shown when the tap happened.
    */
   private void reAddDevice() {
      String uuid = this.device.uuid;
      UiUtils.showLoading((Activity) this.context, 15000L);
      DeviceActions.getWlanSettings(this.device, new EmptyCallback() {
         @Override
         public void onFailure(Exception e) {
            super.onFailure(e);
            UiUtils.dismissLoading((Activity) DlgDevSettingOptions_2.this.context);
            WAApplication.applicationInstance.showToast((Activity) DlgDevSettingOptions_2.this.context, true, SkinUtils.localize("adddevice_Fail"));
         }

         @Override
         public void onSuccess(Object result) {
            super.onSuccess(result);
            DlgDevSettingOptions_2.this.handler.postDelayed(new Runnable() {
               @Override
               public void run() {
                  WAApplication.deviceServiceManager.removeDevice(uuid);
                  UiUtils.dismissLoading((Activity) DlgDevSettingOptions_2.this.context);
                  WAApplication.applicationInstance.showToast((Activity) DlgDevSettingOptions_2.this.context, true, SkinUtils.localize("adddevice_Success"));
                  DlgDevSettingOptions_2.this.popup.dismiss();
               }
            }, 5000L);
         }
      });
   }

   /**
    * With accessPinCheckEnabled, a device whose checkAccessPin is false only gets a toast.
    * Otherwise iotEnabled picks RenameActivity, then aliasOptionEnabled picks AliasSettingActivity
    * with the fromOption extra, and the fallback opens AliasSettingActivity without it.
    */
   private void openRenameOrAliasPage() {
      if (FeatureFlags.accessPinCheckEnabled && !this.device.checkAccessPin) {
         ToastUtils.showShort(AccessPinTips.pinRequired);
         return;
      }
      if (FeatureFlags.iotEnabled) {
         this.fromOption = true;
         Intent intent = new Intent(this.context, RenameActivity.class);
         intent.putExtra("fromOption", this.fromOption);
         this.context.startActivity(intent);
      } else if (FeatureFlags.aliasOptionEnabled) {
         this.fromOption = true;
         Intent intent = new Intent(this.context, AliasSettingActivity.class);
         intent.putExtra("fromOption", this.fromOption);
         this.context.startActivity(intent);
      } else {
         this.context.startActivity(new Intent(this.context, AliasSettingActivity.class));
      }
   }

   private void openChangeColorPage() {
      this.context.startActivity(new Intent(this.context, ChangeColorActivity.class));
   }

   private void openAlarmMainPage() {
      this.context.startActivity(new Intent(this.context, AlarmSettingMainActivity.class));
   }

   private void openAlarmTimePage() {
      this.context.startActivity(new Intent(this.context, AlarmSettingTimeActivity.class));
   }

   private void openPresetContentPage() {
      if (FeatureFlags.isFragmentNavigationDisabled) {
         this.context.startActivity(new Intent(this.context, DeviceMuzo2PresetContentActivity.class));
      } else {
         this.context.startActivity(new Intent(this.context, DeviceContentActivity.class));
      }
   }

   private void openOverriddenVolumePage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "Overried_Volume_Buttons");
      this.context.startActivity(intent);
   }

   /**
    * The dialog starts from the last idleInterval, "0" until a reply or event sets it.
    */
   private void showPowerModeDialog() {
      if (this.anchorView != null) {
         (new StandbyTimerDialog(this.context, this.anchorView, this.idleInterval)).showAtLocation(this.anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
      }
   }

   /**
    * The uuid is read from selectedRemoteDevice when the dialog opens and handed, with this
    * object, to RebootConfirmListener.
    */
   private void showRebootConfirm() {
      if (this.context == null) {
         return;
      }
      RebootConfirmDialog dialog = new RebootConfirmDialog(this.context);
      String uuid = WAApplication.applicationInstance.selectedRemoteDevice.uuid;
      dialog.setListener(new RebootConfirmListener(this, uuid));
      dialog.show();
   }

   private void openAudioSettingsPage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "Audio_Settings");
      this.context.startActivity(intent);
   }

   private void openSyncAudioPage() {
      Intent intent = new Intent(this.context, SyncAudioActivity.class);
      this.context.startActivity(intent);
   }

   private void openWifiStatusPage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "WiFi_Status");
      this.context.startActivity(intent);
   }

   private void openLineOutLevelPage() {
      Intent intent = new Intent(this.context, LineOutLevelActivity.class);
      this.context.startActivity(intent);
   }

   private void openPlacementDefuncPage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "placement_defunc");
      this.context.startActivity(intent);
   }

   private void openPlacementPantheonPage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "placement_pantheone");
      this.context.startActivity(intent);
   }

   /**
    * Clock pages also receive the device uuid as Device_UUID.
    */
   private void openClockDisplayTimePage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "Clock Display Time");
      intent.putExtra("Device_UUID", this.device.uuid);
      this.context.startActivity(intent);
   }

   /**
    * splash is true only when a profile was loaded; accountStatus is true only when the account is
    * logged in.
    */
   private void openAlexaLinkDevice(boolean accountStatus, boolean splash, AlexaProfileInfo info) {
      if (this.context != null) {
         Intent intent = new Intent(this.context, LinkDeviceAddActivity.class);
         intent.putExtra("ALEXA_ACCOUNT_STATUS", accountStatus);
         intent.putExtra("ALEXA_SPLASH", splash);
         intent.putExtra("data", info);
         this.context.startActivity(intent);
      }
   }

   /**
    * Logged-in path: account status true, no splash and no profile.
    */
   @Override
   public void onLoggedIn() {
      Context context = this.context;
      if (context != null) {
         UiUtils.dismissLoading((Activity) context);
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               DlgDevSettingOptions_2.this.openAlexaLinkDevice(true, false, null);
            }
         });
      }
   }

   /**
    * Not-logged-in path: both flags false and no profile.
    */
   @Override
   public void onNotLoggedIn() {
      UiUtils.dismissLoading((Activity) this.context);
      if (this.context != null) {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               DlgDevSettingOptions_2.this.openAlexaLinkDevice(false, false, null);
            }
         });
      }
   }

   /**
    * A null profile only closes the overlay, and nothing opens.
    */
   @Override
   public void onProfile(AlexaProfileInfo info) {
      Context context = this.context;
      if (context != null) {
         UiUtils.dismissLoading((Activity) context);
         if (info != null) {
            this.handler.post(new Runnable() {
               @Override
               public void run() {
                  DlgDevSettingOptions_2.this.openAlexaLinkDevice(false, true, info);
               }
            });
         }
      }
   }

   /**
    * Any lookup failure closes the overlay and shows the generic adddevice_Fail toast.
    */
   @Override
   public void onFailure(Exception e) {
      Context context = this.context;
      if (context != null) {
         UiUtils.dismissLoading((Activity) context);
         WAApplication.applicationInstance.showToast((Activity) this.context, true, SkinUtils.localize("adddevice_Fail"));
      }

   }

   /**
    * AudioInputEvent carries no data; it only makes the Audio_input subtitle be recomputed from
    * the current medium.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onAudioInputEvent(DlgDevSettingOptions_2.AudioInputEvent event) {
      this.popup.updateAudioInput(this.optionItems);
   }

   /**
    * The event supplies mode and source directly, so no HTTP query as in fetchAudioOutputMode is
    * needed.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onAudioOutputEvent(FragAudioOutput.AudioOutputEvent event) {
      this.popup.updateAudioOutput(this.optionItems, event.getType(), event.getSource());
   }

   /**
    * Handles replies for this device only, and only with newEqEnabled: the keys "MCU+PAS+",
    * "MCU+EQS+" and "AXX+EQS+" reveal eq_setting, "MCU+PAS+AT" reveals eqsync and "MCU+PAS+SL"
    * reveals the indicator light; any other key just refreshes the sheet.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEQStatusChanged(MCUCmdCallbackStatus status) {
      if (FeatureFlags.newEqEnabled) {
         LogManager.verbose("MCU", "DlgDevSettingOptions_2:onEQStatusChanged:" + status.getKey() + ", value:" + status.getValue());
         DeviceItem device = this.device;
         if (device != null && device.uuid.equals(status.getUuid())) {
            if (!status.getKey().equals("MCU+PAS+") && !status.getKey().equals("MCU+EQS+") && !status.getKey().equals("AXX+EQS+")) {
               if (status.getKey().equals("MCU+PAS+AT")) {
                  this.updateEqSyncItem(true, true);
               } else if (status.getKey().equals("MCU+PAS+SL")) {
                  this.updateIndicatorLightItem(true, true);
               }
            } else {
               this.updateEqSettingItem(true, true);
            }

            this.handler.post(new Runnable() {
               @Override
               public void run() {
                  DlgDevSettingOptions_2.this.popup.updateItems(DlgDevSettingOptions_2.this.optionItems);
               }
            });
         }
      }

   }

   /**
    * Applies the recommended name only when the event matches the selected device and the input
    * source resolved from its current medium; otherwise the subtitle stays as it was.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEventModel(RecommendEvent event) {
      DeviceItem item = WAApplication.applicationInstance.selectedRemoteDevice;
      if (event.matchesDeviceAndSourceId(item, AudioCapabilityUtils.resolveInputSource(item.devInfoExt.getDlnaPlayMedium()))) {
         this.popup.updateAudioInputWithMore(this.optionItems, event.name);
      }

   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onMCUInfoParamEvent(McuInfoEvent event) {
      if (event == null) {
         return;
      }
      DeviceItem device = this.device;
      if (device != null && !device.uuid.equals(event.getUuid())) {
      }
   }

   /**
    * The event's state becomes the subtitle of the override-volume entry.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onOVerrideVolumeEvent(FragOvrriedVolumeButton.StateEvent event) {
      this.popup.updateVolumeButtons(this.optionItems, event.getState());
   }

   /**
    * Re-reads the device name from selectedRemoteDevice into the header.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onRecvEventMessage(SettingOptionEventMessageItem item) {
      DlgOptions popup = this.popup;
      if (popup != null) {
         popup.refreshDeviceName();
      }

   }

   /**
    * Closing here runs the dismiss listener, which leaves EventBus.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onRecvEventMessage(AboutDeviceActivity.RefreshEvent event) {
      this.popup.dismiss();
   }

   /**
    * Redraws without rebuilding the list, so each row re-reads what it displays.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onRecvEventMessage(FragAudioSetting.AudioSettingChangedEvent event) {
      if (this.popup.getAdapter() != null) {
         this.popup.getAdapter().notifyDataSetChanged();
      }

   }

   /**
    * Reacts only with iotEnabled and for this device's uuid; the redraw is posted 300 ms later.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onRecvIOTEnventMessage(HomeNetworksResponse response) {
      if (FeatureFlags.iotEnabled && TextUtils.equals(this.device.uuid, response.getUuid())) {
         LogManager.verbose("MUZO-UI", "onRecvIOTEnventMessage current type: " + response.type + ", light power: " + response.light_power
               + ", fan power: " + response.fan_power);
         this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               if (DlgDevSettingOptions_2.this.popup.getAdapter() != null) {
                  DlgDevSettingOptions_2.this.popup.getAdapter().notifyDataSetChanged();
               }

            }
         }, 300L);
      }

   }

   /**
    * Re-queries the remote status for this device, and only when it reports BleRemoteControl "1".
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onRemoteControlEvent(RemoteControlEventItem item) {
      if (DeviceIdUtils.getInstance().isSameDevice(item.getUuid(), this.device.uuid) && TextUtils.equals(this.device.devStatus.BleRemoteControl, "1")) {
         this.fetchBleHidStatus();
      }

   }

   /**
    * Uses the status already stored on the device; fetchBleHidStatus is what refreshes that
    * status.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onRemoteControlStatusEvent(RemoteBleHIDStatus status) {
      if (DeviceIdUtils.getInstance().isSameDevice(status.getUuid(), this.device.uuid)) {
         this.refreshRemoteControlItem();
      }

   }

   /**
    * Stores the new interval so the next standby dialog opens with it, and shows it as the
    * PowerMode subtitle.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onStandybymodeEvent(StandbyTimerDialog.TimerModeEvent event) {
      this.idleInterval = event.getValue();
      this.popup.updatePowerMode(this.optionItems, event.getValue());
   }

   /**
    * Updates the first Remote Control entry from device.remoteBleHIDStatus, changing the device's
    * own status fields first, then pushes the list; without a stored status or such an entry
    * nothing happens.
    */
   private void refreshRemoteControlItem() {
      DeviceItem device = this.device;
      if (device != null && device.remoteBleHIDStatus != null) {
         List<DlgPopupOptionsItemBase> items = this.optionItems;
         if (items != null && items.size() > 0) {
            int size = this.optionItems.size();

            for (int index = 0; index < size; ++index) {
               DlgPopupOptionsItemBase item = this.optionItems.get(index);
               if (item.type.equals("Remote Control")) {
                  String status = this.device.remoteBleHIDStatus.getStatus();
                  RemoteControlStates.Helper states = RemoteControlStates.Helper;
                  // Any status other than connected clears the connected flag; not connected also clears
                  // the stored remote name.
                  if (!TextUtils.equals(status, states.connectedState())) {
                     if (TextUtils.equals(this.device.remoteBleHIDStatus.getStatus(), states.notConnectedState())) {
                        this.device.remoteBleHIDStatus.setName("");
                        this.device.devStatus.BleRemoteConnected = "";
                     } else {
                        this.device.devStatus.BleRemoteConnected = "";
                     }
                  }

                  // After a not-connected status the name was cleared above, so the subtitle
                  // becomes "".
                  item.more = this.device.remoteBleHIDStatus.getName();
                  this.popup.updateItems(this.optionItems);
                  return;
               }
            }
         }
      }
   }

   /**
    * Queries by IP; the reply is parsed with Gson into a RemoteBleHIDStatus that replaces the
    * stored one, and refreshRemoteControlItem does nothing if parsing gave null.
    */
   private void fetchBleHidStatus() {
      DeviceItem device = this.device;
      if (device != null) {
         DeviceActions.getBleHidStatus(device.IP, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
               super.onFailure(e);
               LogManager.e("UI", "getBleHIDStatus e:" + e);
            }

            @Override
            public void onSuccess(Object result) {
               super.onSuccess(result);
               if (result == null) {
                  this.onFailure(new Exception("response is null"));
               } else {
                  String body = ((HttpResult) result).text;
                  LogManager.e("UI", "getBleHIDStatus success:" + body);
                  DlgDevSettingOptions_2.this.device.remoteBleHIDStatus = GsonHelper.getInstance().fromJson(body, RemoteBleHIDStatus.class);
                  DlgDevSettingOptions_2.this.refreshRemoteControlItem();
               }
            }
         });
      }
   }

   private void openOnly5GPage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "ONLY5G");
      this.context.startActivity(intent);
   }

   private void openPreferDnsPage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "PREFERDNS");
      this.context.startActivity(intent);
   }

   private void openClockDisplayPage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "Clock Display");
      intent.putExtra("Device_UUID", this.device.uuid);
      this.context.startActivity(intent);
   }

   private void onBeepSetting() {
   }

   private void openChromecastPage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "Chromecast enable manager");
      DeviceItem device = this.device;
      if (device != null) {
         intent.putExtra("Device_UUID", device.uuid);
      }

      this.context.startActivity(intent);
   }

   private void openWifiStrengthPage() {
      this.context.startActivity(new Intent(this.context, WiFiStrengthActivity.class));
   }

   private void openTestUpnpPage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "TEST_UPNP");
      this.context.startActivity(intent);
   }

   private void openYamahaSoundPage() {
      if (this.device != null) {
         Intent intent = new Intent(this.context, ContainerActivity.class);
         intent.putExtra("FRAGMENT_TAG", "yamaha_sound_control");
         this.context.startActivity(intent);
      }
   }

   /**
    * The device is handed over through the static setter before the activity starts.
    */
   private void openAlexaSettingsPage() {
      DeviceItem device = this.device;
      if (device != null) {
         AlexaSettingsActivity.setDevice(device);
         this.context.startActivity(new Intent(this.context, AlexaSettingsActivity.class));
      }
   }

   private void openDeviceOnOffTestPage() {
      if (this.device != null) {
         Intent intent = new Intent(this.context, ContainerActivity.class);
         intent.putExtra("FRAGMENT_TAG", "device_onoff_unit_test");
         this.context.startActivity(intent);
      }
   }

   private void openDeviceRebootTestPage() {
      if (this.device != null) {
         Intent intent = new Intent(this.context, ContainerActivity.class);
         intent.putExtra("FRAGMENT_TAG", "device_reboot_unit_test");
         this.context.startActivity(intent);
      }
   }

   private void openSpdifStreamingPage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "SPDIF_STEAM");
      this.context.startActivity(intent);
   }

   private void openNewEqPage() {
      Intent intent = new Intent(this.context, ContainerActivity.class);
      intent.putExtra("FRAGMENT_TAG", "new EQ");
      this.context.startActivity(intent);
   }

   /**
    * Ends the Bluetooth chain: closes the overlay, closes the sheet and opens
    * BTSpeakersSettingActivity with the entries whose role is "Audio Sink". An empty history
    * passes false and an empty list; a history with entries but no sinks passes true and an empty
    * list.
    */
   private void openBtHistoryPage() {
      BTOperations operations = new BTOperationsImpl();
      DeviceItem device = this.device;
      if (device == null) {
         UiUtils.dismissLoading((Activity) this.context);
         LogManager.e(BTConstants.TAG, "getBTHistory deviceitem = null");
         WAApplication.applicationInstance.showToast((Activity) this.context, true, SkinUtils.localize("devicelist_Getting_Bluetooth_status_failed"));
         return;
      }
      operations.getHistory(device, null, new ResultCallback() {
         @Override
         public void onFailure(Object result, Exception e) {
            UiUtils.dismissLoading((Activity) DlgDevSettingOptions_2.this.context);
            LogManager.e(BTConstants.TAG, "getBTHistory get_bt_history onFailure");
            WAApplication.applicationInstance.showToast((Activity) DlgDevSettingOptions_2.this.context, true,
                  SkinUtils.localize("devicelist_Getting_Bluetooth_status_failed"));
         }

         @Override
         public void onSuccess(Object result) {
            UiUtils.dismissLoading((Activity) DlgDevSettingOptions_2.this.context);
            boolean hasHistory = true;
            if (result == null) {
               LogManager.e(BTConstants.TAG, "getBTHistory get_bt_history onSuccess obj == null");
               WAApplication.applicationInstance.showToast((Activity) DlgDevSettingOptions_2.this.context, true,
                     SkinUtils.localize("devicelist_Getting_Bluetooth_status_failed"));
               return;
            }
            // The sheet closes before the settings page opens, and its dismiss listener takes this
            // object off EventBus.
            DlgDevSettingOptions_2.this.popup.dismiss();
            List<BTDeviceItem> history = (List<BTDeviceItem>) result;
            ArrayList<BTDeviceItem> sinks = new ArrayList<>();
            if (history.size() <= 0) {
               hasHistory = false;
            } else {
               for (BTDeviceItem item : history) {
                  if (TextUtils.equals(item.role, "Audio Sink")) {
                     sinks.add(item);
                  }
               }
            }

            Intent intent = new Intent(DlgDevSettingOptions_2.this.context, BTSpeakersSettingActivity.class);
            intent.putExtra("bt history", hasHistory);
            intent.putExtra("bt history array", sinks);
            DlgDevSettingOptions_2.this.context.startActivity(intent);
         }
      });
   }

   /**
    * True only with btTransmitterEnabled and output flag 17 set in capability and cap1; the
    * positive case is logged.
    */
   private boolean supportsBtTransmitter() {
      if (!FeatureFlags.btTransmitterEnabled) {
         return false;
      }
      DeviceProperty devStatus = this.device.devStatus;
      int capability = devStatus.capability;
      int cap1 = devStatus.cap1;
      if (AudioCapabilityUtils.isOutputFlagSet(new CapabilityFlags(capability, cap1), 17)) {
         LogManager.e("BLUETOOTH", this.device.Name + "->supportBTTransmitter: " + capability + ", " + cap1);
         return true;
      }
      return false;
   }

   /**
    * Marker class with no fields, posted to make the sheet recompute the Audio_input label.
    */
   public static class AudioInputEvent {
   }
}
