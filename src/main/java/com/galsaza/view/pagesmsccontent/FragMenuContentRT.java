/*
 * Shows the speakers as a drag-sortable list in which dropping one row on another groups, ungroups
 * or masks devices, and keeps that list in step with discovery, playback and firmware events.
 * Notifier messages arrive in update() and EventBus events in the @Subscribe methods; most of them
 * end in refreshDevices(), which posts refreshDeviceList() to uiHandler, while single-row changes
 * travel as uiHandler messages to dispatchDeviceMessage() and dispatchDragUiUpdate(). A drag
 * begins in the controller's startDrag(), which clones the adapter items into deviceSnapshot, and
 * each move or drop then goes to handleDragEvent() or handleDragEventSingle(). A move only paints
 * a hint and a guide line. A drop starts a join, leave or mask operation that edits the snapshot
 * and shows it at once, before the devices confirm. The static flags groupOperationInProgress and
 * suppressDeviceRefresh and the field groupChangePending hold back refreshes and the OTA and
 * upgrade prompts while such an operation is under way.
 */
package com.galsaza.view.pagesmsccontent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.rxjava.rxlife.RxLife;
import com.version.compare.SemanticVersion;
import com.zalsabex.SkinUtils;
import com.views.view.dslv.DragLineView;
import com.views.view.dslv.DragSortController;
import com.views.view.dslv.DragSortListView;
import com.galsaza.Stream.R;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.AppPrefs;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.DevicePrefs;
import com.galsaza.action.GroupManager;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.action.PrivacyPolicyStatus;
import com.galsaza.action.firmware.VersionUtils;
import com.galsaza.action.WifiConnector;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.adapter.DeviceListAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DataFragInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceRegistry;
import com.galsaza.model.EventMessageItem;
import com.galsaza.model.GetNetWorkItems;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.alexa.AlexaConstants;
import com.galsaza.model.event_bus.TextHolder;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menubar.CapabilityFlags;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.multidev.GroupVolumeEventItem;
import com.galsaza.model.multidev.MultiDeviceEventItem;
import com.galsaza.model.playcontrol.PlayAllMessage;
import com.galsaza.model.playcontrol.PlayAllNotifier;
import com.galsaza.model.rightfrag_obervable.MenuRightFragAction;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.model.rightfrag_obervable.MessageMenuRightFragObject;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.OnlineDeviceListManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.errordevice.ErrorDeviceManager;
import com.galsaza.service.offlinedevice.OfflineDeviceManager;
import com.galsaza.utils.DeviceSession;

import com.galsaza.utils.JsonUtil;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.cloudRequest.model.CheckFWResp;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.device.FirmwareUtils;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.utils.upgrade.ForcedUpgradeUtil;
import com.galsaza.utils.upgrade.UpdateInfo2;
import com.galsaza.view.dialog.FindNewVersionDialog;
import com.galsaza.view.dialog.MessageDlgHelper;
import com.galsaza.view.dialog.NoticeDialog;
import com.galsaza.view.dialog.PasswordInputDialog;
import com.galsaza.view.dialog.WhatsNewDialog;
import com.galsaza.view.pagesdevconfig.devicesForceOTA.model.OTAUtil;
import com.galsaza.view.pagesdevconfig.devicesForceOTA.view.BasePopupWindow;
import com.galsaza.view.pagesdevconfig.devicesForceOTA.view.ForceUpdateActivity;
import com.galsaza.view.pagesdevconfig.devicesForceOTA.view.ForceUpdatePopup;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.outdoor.OutdoorManager;
import com.galsaza.view.pagesmsccontent.outdoor.OutdoorUpdater;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lint suppression covers newer-API calls such as setBackground and setThumbTintList;
 * setVolumeProgress still guards the thumb tint with an explicit SDK check.
 */
@SuppressLint("NewApi")
public class FragMenuContentRT extends FragTabBackBase implements Observer {
    static String TAG = "FragMenuContentRT ";
    /**
     * Maps master uuid to display name. recordMasterNames fills it from every list about to be
     * shown; entries are only added or overwritten, never removed, so a device that disappears
     * keeps its last recorded name here.
     */
    public static Map<String, String> masterNames = new HashMap<String, String>();
    /**
     * Maps master uuid to group name, written next to masterNames and only when groupNameEnabled
     * is on.
     */
    public static Map<String, String> groupNames = new HashMap<String, String>();
    public static boolean dragInProgress = false;
    public static boolean groupModeActive = false;
    /**
     * Set by doExitGroup before any exit request goes out, and cleared on both outcomes of
     * recheckGroupStatus. While it is true, refreshDevices, updateDeviceSelection and the
     * scheduled refresh and OTA checks all return early, so discovery data cannot replace the
     * optimistic list mid-operation.
     */
    public static boolean groupOperationInProgress = false;
    public static boolean unusedFlag = false;
    public static boolean groupCheckInProgress = false;
    /**
     * Filled only by the slave branch of doExitGroup, with the master's uuid and the leaving
     * device's uuid, and logged as the pair being split.
     */
    public static String masterGroupUuid = "";
    public static String slaveGroupUuid = "";
    /**
     * True between a drag move and its drop: drag() sets it, drop() clears it. While it is set,
     * scheduleRefreshDevices, scheduleOtaCheck and showOtaDialogIfNeeded do nothing.
     */
    private static boolean suppressDeviceRefresh = false;
    private static boolean unusedInitFlag = true;
    /**
     * When this is 1 and both multiDeviceVolumeEnabled and multiDeviceEventsEnabled are on,
     * dispatchDragUiUpdate drops volume updates without redrawing anything or posting an event.
     */
    public static int dragVolumeMode = 0;

    /**
     * Stops showOtaDialogIfNeeded from opening the popup twice. Once set, it stays set until
     * dismissOtaDialog or the popup's non-backup update action clears it.
     */
    private boolean forceOtaShowing = false;
    private ForceUpdatePopup forceUpdateDialog;
    /**
     * Inflated once and kept for the life of the fragment; onCreateView hands back this same tree
     * each time the view is recreated.
     */
    View rootView15;
    View headerView;
    TextView titleView;
    Button backButton;
    Button moreButton;
    Button addButton;
    TextView playAllButton;
    private TextView firstStartHintView = null;
    private RelativeLayout firstStartLayout = null;
    /**
     * The three drag hints are localized once in onCreate. handleDragEvent picks one of them, and
     * the hint painters and updateDragLinePoints tell them apart with equals, so the localized
     * texts must differ from each other.
     */
    String dragCancelHint;
    String releaseToSyncHint;
    String singleModeHint;
    String incompatibleDeviceText;
    public DragSortListView deviceListView;
    /**
     * Draws the line between the floating row and the drop target. updateDragLinePoints sets its
     * two Y values and onDestroyFloatView clears them.
     */
    private DragLineView dragLineView;
    DeviceListAdapter2 deviceAdapter;
    /**
     * Set in onResume and cleared in onPause. When fragment navigation is disabled, the first
     * refreshDeviceList also clears it. While it is set, scroll callbacks only stamp
     * lastUserScrollTime and do not save a position.
     */
    public boolean initialScrollPending = false;
    private View contentView = null;
    LinearLayout deviceSettingsTouchArea = null;
    /**
     * Clones of weak-signal devices with pendSlave "top tips"; refreshDeviceList inserts them at
     * the head of the shown list.
     */
    private List<DeviceItem> topTipDevices = new ArrayList<DeviceItem>();
    /**
     * Clones of devices with many Wi-Fi drops, with pendSlave "wifihealth". They are inserted
     * after the tips and so end up ahead of them.
     */
    private List<DeviceItem> wifiHealthDevices = new ArrayList<DeviceItem>();
    private RelativeLayout newUpdateLayout = null;
    private View bitPerfectTipView;
    private TextView bitPerfectButton;
    private ImageView bitPerfectCloseButton;
    private ImageView headerIcon = null;
    private TextView headerText = null;
    private RecyclerView recyclerView = null;
    private RelativeLayout volumeLayout = null;
    private SeekBar volumeSeekBar = null;
    private TextView statusTextView = null;
    private RelativeLayout bannerLayout = null;
    private ImageView bannerImage = null;
    private String themeColor = "#FFFFFF";
    private RelativeLayout hintLayout = null;
    private TextView hintTextView = null;
    private ImageView hintImage = null;
    private TextView versionTextView = null;
    private TextView nameTextView = null;
    private RelativeLayout playLayout = null;
    private ImageView playIconImage = null;
    private ImageView albumArtImage = null;
    private ImageView coverImage = null;
    private TextView sleepTimerView = null;
    private RelativeLayout muteLayout = null;
    private Button muteButton = null;
    private int refreshInterval = 3000;
    private TextView batteryTextView = null;
    private ImageView batteryImage = null;
    private RelativeLayout channelLayout = null;
    private boolean channelVisible = false;
    /**
     * Both icons are loaded lazily by loadFabriqIcons on the first setVolumeProgress call.
     */
    Drawable fabriqIcon;
    Drawable fabriqIconAlt;
    /**
     * Created once in onCreate and reused by handleFirmwareCheckResponse, which shows it only
     * while it is not already on screen.
     */
    WhatsNewDialog firmwareUpdateDialog;
    /**
     * Despite the name, this holds firmware version strings (prefix already stripped) whose
     * release notes were shown. checkDeviceFirmware skips any version listed here, so each version
     * is announced at most once per fragment instance.
     */
    private List<String> notifiedFirmwareUuids = new ArrayList<String>();
    /**
     * The snapshot entry being dragged. startDrag sets it and onDestroyFloatView clears it, so
     * drag handlers that run after the float view is gone return at once.
     */
    DeviceItem draggedDevice;
    private Resources resources6 = null;
    private NoticeDialog noticeDialog = null;

    private DragSortController dragController;

    /**
     * Created in onLayoutReady; joinGroup and recheckGroupStatus also create it if it is still
     * null.
     */
    GroupManager groupAction;
    /**
     * True from startDrag until the drag ends without an action or a group operation reports back.
     * While it is true, update() ignores device added and removed messages, the scheduled checks
     * wait, and onDestroyFloatView skips its reload.
     */
    boolean groupChangePending = false;
    /**
     * Clones of the adapter items taken in startDrag and indexed by list position. handleDragEvent
     * reads drop targets from it, and the join, exit and mask paths edit it and show a filtered
     * copy before the devices confirm. A drag must therefore have filled it before any of those
     * paths run.
     */
    DeviceItem[] deviceSnapshot = null;
    public long lastUserScrollTime = 0L;
    /**
     * First visible row saved by the scroll listener and reapplied by restoreListScroll after
     * every list refresh.
     */
    public int savedScrollPosition = 0;
    public boolean restoreScrollPosition = false;
    /**
     * Lets refreshDevices schedule the delayed upgrade check only on its first pass with
     * autoRefreshEnabled on.
     */
    private boolean initialRefreshPending = true;
    /**
     * Created lazily by refreshUpgradeNotifier; appForceUpgrade shows nothing until this instance
     * exists.
     */
    ForcedUpgradeUtil upgradeNotifier = null;
    FindNewVersionDialog upgradeCheckDialog;
    /**
     * Handler bound to the thread that builds the fragment. scheduleRefreshDevices clears all of
     * its callbacks before posting, so at most one delayed check is ever pending.
     */
    Handler delayedRefreshHandler = new Handler();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DlnaServiceProvider.UuidEvent event) {
        // Any uuid event from the DLNA layer reloads the whole list; whether it actually reloads
        // is decided by the guards in refreshDevices.
        refreshDevices();
    }

    @Override
    protected int getContentLayoutId() {
        // Inflated by onCreateView on the first call only.
        return R.layout.frag_menu_content_right;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessageItem event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlexaAccountStatus(AlexaConstants event) {
        if (event != null) {
            DeviceManager.getInstance();
            throw null;
        }
    }

    /**
     * 259,200,000 ms is 72 hours, the same span onDeviceAdd waits between roaming hints.
     */
    private final long HEALTH_CHECK_WINDOW = 259200000L;

    /**
     * Built with the no-argument Handler constructor, so it runs on the thread that constructs the
     * fragment. It carries both the posted runnables and the delayed row-update messages built in
     * update().
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            if (bd == null) {
                return;
            }
            // Only the messages built in update() carry these keys: the action name and the
            // MessageDataItem for one device row.
            if (bd.containsKey("ActionType")) {
                String strAction = bd.getString("ActionType");
                MessageDataItem data = (MessageDataItem) bd.getSerializable("MessageData");
                dispatchDeviceMessage(data, strAction);
            }
        }
    };

    /**
     * Finds the visible row whose ViewHolder uuid equals data.strDevUUID and passes it to
     * dispatchDragUiUpdate, together with the child index i rather than the adapter position. The
     * device is looked up among masters first and then among slaves; if neither has it, nothing is
     * redrawn. The scan stops at the first matching row or at the first missing child view.
     */
    private void dispatchDeviceMessage(MessageDataItem data, String strAction) {
        if (data == null)
            return;
        final String strDevUUID = data.strDevUUID;
        if (strDevUUID == null || strDevUUID.length() <= 0)
            return;
        // The number of visible children is last - first + 1; for example, positions 3 to 7 map to
        // child indexes 0 to 4.
        int first = deviceListView.getFirstVisiblePosition();
        int last = deviceListView.getLastVisiblePosition();

        for (int i = 0; i <= last - first; i++) {
            try {
                ViewGroup v1 = (ViewGroup) deviceListView.getChildAt(i);
                if (v1 == null) {
                    return;
                }
                View deviceView = v1.getChildAt(0);
                if (deviceView == null) {
                    return;
                }
                // A row whose first child carries no ViewHolder tag is passed over.
                if (deviceView.getTag() instanceof DeviceListAdapter2.ViewHolder) {
                    final DeviceListAdapter2.ViewHolder h = (DeviceListAdapter2.ViewHolder) deviceView.getTag();
                    if (h == null) {
                        continue;
                    }
                    // A matching row ends the scan whether or not the device is found in a
                    // manager.
                    if (h.uuid.equals(strDevUUID)) {
                        DeviceItem item = DeviceManager.getInstance().getDeviceByUuid(strDevUUID);
                        if (item == null) {
                            item = SlaveListDeviceManager.getInstance().getDeviceItem(strDevUUID);
                        }
                        if (item != null) {
                            dispatchDragUiUpdate(data, strAction, i, h, item);
                        }
                        return;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Legacy ungroup path. With isMaster set, every slave of currentDeviceItem is released;
     * otherwise only currentDeviceItem leaves masterItem. The list is first rewritten
     * optimistically from clones of deviceSnapshot, then the exit requests are sent, and
     * pollGroupStatus watches for the change.
     */
    private void doExitGroup(boolean isMaster, DeviceItem currentDeviceItem, DeviceItem masterItem) {
        LogManager.Logger.error("Device-Setting", TAG + " doExitGroup start, fromMaster:" + isMaster + ", fromItem:"
                + (currentDeviceItem == null ? "null" : currentDeviceItem.ssidName) + ", masterItem:"
                + (masterItem == null ? "null" : masterItem.ssidName));

        if (isMaster) {
            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance()
                    .getSlavesByRouter(currentDeviceItem.uuid);
            // A master with no slaves has nothing to release: the pending flag is cleared and the
            // list reloaded, and groupOperationInProgress is never raised.
            if (slaves.size() == 0) {
                LogManager.Logger.error("Device-Setting", TAG + " doExitGroup 没有子设备，无需进行解组操作");
                groupChangePending = false;
                refreshDevices();
                return;
            }
        }

        // Raised before the optimistic redraw, so refreshDevices cannot replace the redrawn list
        // with discovery data while the operation runs.
        groupOperationInProgress = true;
        final List<DeviceItem> targetSlaves = new ArrayList<DeviceItem>();
        if (isMaster) {
            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance()
                    .getSlavesByRouter(currentDeviceItem.uuid);
            targetSlaves.addAll(slaves);
        } else if (masterItem != null) {
            DeviceItem temp[] = {currentDeviceItem};
            List<DeviceItem> slaves = Arrays.asList(temp);
            targetSlaves.addAll(slaves);
        }

        // Works on clones, so deviceSnapshot itself keeps the roles it had when the drag started.
        List<DeviceItem> thisclone = new ArrayList<DeviceItem>();
        for (int i = 0; i < deviceSnapshot.length; i++) {
            thisclone.add(deviceSnapshot[i].cloneVal());
        }
        for (int i = 0; i < targetSlaves.size(); i++) {
            for (int j = 0; j < thisclone.size(); j++) {
                DeviceItem itemZ = thisclone.get(j);
                DeviceItem itemX = targetSlaves.get(i);
                boolean isSame = DeviceIdUtils.getInstance().isSameDevice(itemZ.uuid, itemX.uuid);
                // Each leaving device is shown as its own master. The Router value joins the
                // current millisecond time with the list index, for example "<millis>pos3" for
                // index 3, so no two leaving devices share a Router value.
                if (isSame) {
                    itemZ.pendSlave = "master";
                    itemZ.Router = System.currentTimeMillis() + "pos" + j;
                    itemZ.RouterAlias = "RouterAlias" + j;
                }
            }
        }
        // The filtered list is computed here and captured as final for the posted step below.
        final List<DeviceItem> filtered = deviceAdapter.filterDeviceList(thisclone);

        if (uiHandler == null) {
            return;
        }
        // View changes go through uiHandler. Old child views are cleared before the adapter
        // receives the new list.
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                List<DeviceItem> sourceList = deviceAdapter.buildDeviceList();
                deviceListView.removeAllViewsInLayout();
                // recordMasterNames reads the list built from the managers, not the optimistic
                // one, so the recorded names are those of the existing masters.
                recordMasterNames(sourceList);
                deviceAdapter.setDeviceList(filtered);
                updateDeviceSelection();

            }
        });

        // pendingRefresh is cleared here; the end of a join or leave sets it back to true (see
        // joinGroup and recheckGroupStatus).
        WAApplication.applicationInstance.pendingRefresh = false;

        if (isMaster) {
            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance()
                    .getSlavesByRouter(currentDeviceItem.uuid);
            // For each slave, an exit request goes through the master, the slave's DLNA helper is
            // dropped, the slave is removed from DeviceManager, and the master is refreshed, so
            // the master refresh runs once per slave.
            for (DeviceItem item : slaves) {
                MuzoDeviceApi.exitGroup(currentDeviceItem, item.IP, null);
                DlnaServiceProviderPool.getInstance().removeDlnaHelper(item.uuid);
                DeviceManager.getInstance().removeDeviceItemByUuid(item.uuid);
                WAApplication.deviceServiceManager.refreshDevice(currentDeviceItem.uuid);
            }

            // Polling starts after 3 s and then repeats every 2 s (see pollGroupStatus).
            pollGroupStatus(slaves, true, masterItem);

        } else if (masterItem != null) {
            // A single slave leaves through a request sent to its master that names the slave by
            // its IP.
            MuzoDeviceApi.exitGroup(masterItem, currentDeviceItem.IP, null);
            masterGroupUuid = masterItem.uuid;
            slaveGroupUuid = currentDeviceItem.uuid;

            LogManager.Logger.error("Device-Setting", TAG + " doExitGroup 子设备退组, masterGroupUUID:" + masterGroupUuid
                    + ", slaveGroupUUID:" + slaveGroupUuid);

            List<DeviceItem> items = Arrays.asList(new DeviceItem[]{currentDeviceItem});
            pollGroupStatus(items, false, masterItem);
        }

    }

    /**
     * Writes the hint into the dragged device's row, found by findDeviceRowView, and hides that
     * row's background view. releaseToSyncHint is treated as a format string and gets the target
     * master's name: with a localized text holding one %s and the name "Kitchen", the row shows
     * that text with "Kitchen" in place. Master and mask rows keep the text view one level higher
     * than other rows, hence the two branches. Any failure is printed, and the row keeps its
     * earlier state.
     */
    private void showDeviceStatusText(String statusText, String masterName) {
        try {
            String str = statusText;
            if (str.equals(releaseToSyncHint)) {
                str = String.format(str, masterName);
            }
            if (draggedDevice != null) {
                ViewGroup v2 = findDeviceRowView(draggedDevice.uuid);
                if (v2 != null) {
                    if (draggedDevice.pendSlave.equals("master") || draggedDevice.pendMask.equals("mask")) {
                        View v3 = v2.getChildAt(0);
                        View vBg = v2.getChildAt(1);
                        vBg.setVisibility(View.INVISIBLE);
                        TextView tx = (TextView) v3.findViewById(R.id.vmenu_setting);
                        tx.setText(str);
                        tx.setVisibility(View.VISIBLE);
                    } else {
                        ViewGroup v31 = (ViewGroup) v2.getChildAt(0);
                        View v3 = v31.getChildAt(0);
                        View vBg = v31.getChildAt(1);
                        vBg.setVisibility(View.INVISIBLE);
                        TextView tx = (TextView) v3.findViewById(R.id.vmenu_setting);
                        tx.setText(str);
                        tx.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Legacy join for a dragged master. It reads the target master's Wi-Fi password and security
     * mode and hands the rest to ApConnectCallback, giving it this fragment, the target master and
     * the dragged device. The loading indicator shown here stays up until that callback's flow
     * hides it.
     */
    private void doCombineGroup(final DeviceItem currentDeviceItem, DeviceItem masterItem) {
        showLoading();
        MuzoDeviceApi.getDevicePwdAndSecureMode(masterItem, new ApConnectCallback(this, masterItem, currentDeviceItem));

    }

    /**
     * Legacy join for a dragged slave. It fetches the target master's network credentials,
     * connects the slave through WifiConnector, then applies the join to the snapshot.
     * currentRouter is the slave's present master and is passed on to WifiConnector.
     */
    private void doCombineGroupNewExp(final DeviceItem currentDeviceItem, final DeviceItem currentRouter,
                                      final DeviceItem masterItem) {
        showLoading();

        MuzoDeviceApi.getDevicePwdAndSecureMode(masterItem, new MuzoDeviceApi.WifiInfoCallback() {

            @Override
            public void onFailure(Throwable e) {
                // On failure the list reloads from the managers, the timeout toast is shown, and
                // groupChangePending is cleared so that normal refreshes resume.
                groupOperationFailed = false;
                refreshDevices();
                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.localize("devicelist_Multi_room_mode_timed_out__refresh_system"));
                groupChangePending = false;
                WAApplication.applicationInstance.pendingRefresh = true;
            }

            @Override
            public void onSuccess(GetNetWorkItems obj) {
                // Credentials are copied only when at least one is non-empty, so an empty reply
                // leaves whatever the master item already held.
                if (!TextUtils.isEmpty(obj.secureMode) || !TextUtils.isEmpty(obj.pwd)) {
                    masterItem.devStatus.psk = obj.pwd;
                    masterItem.devStatus.securemode = obj.secureMode;
                }
                LogManager.Logger.error("MUZO-UI", "子音箱加组");
                // The slave is connected first, and only then is the snapshot updated and polling
                // started.
                WifiConnector.connectMultiroomAp(currentDeviceItem, currentRouter, masterItem);
                applyGroupJoinResult(currentDeviceItem, masterItem);
            }

        });
    }

    /**
     * Marks the slave's snapshot entry as a slave of master, copying the identity and version
     * fields that the list and later lookups read, and registers it with SlaveListDeviceManager.
     * It then shows the filtered snapshot and starts MultiRoomCheckTask after 3 s, repeating every
     * 5 s, handing it the start time and the Timer.
     */
    final void applyGroupJoinResult(DeviceItem slave, DeviceItem master) {
        showLoading();
        WAApplication.applicationInstance.pendingRefresh = false;

        // Only the first snapshot entry that isSameDevice matches is changed, because of the break
        // below.
        for (int i = 0; i < deviceSnapshot.length; i++) {
            boolean isSame = DeviceIdUtils.getInstance().isSameDevice(deviceSnapshot[i].uuid, slave.uuid);

            if (isSame) {
                deviceSnapshot[i].pendSlave = "slave";
                deviceSnapshot[i].Router = master.uuid;
                deviceSnapshot[i].RouterAlias = master.Name;
                deviceSnapshot[i].devStatus.essid = master.ssidName;
                deviceSnapshot[i].devStatus.upnp_uuid = slave.uuid;
                deviceSnapshot[i].devStatus.firmware = slave.Version;
                deviceSnapshot[i].devStatus.mcu_ver = slave.devStatus.mcu_ver;
                // devStatus.uuid takes the upnp_uuid assigned just above, which is the slave's
                // uuid.
                deviceSnapshot[i].devStatus.uuid = deviceSnapshot[i].devStatus.upnp_uuid;
                deviceSnapshot[i].devStatus.build = slave.devStatus.release;
                if (deviceSnapshot[i] == null) {
                    return;
                }

                deviceSnapshot[i].devInfoExt.setDeviceUUID(deviceSnapshot[i].uuid);
                SlaveListDeviceManager.getInstance().addDeviceItemByUuid(deviceSnapshot[i].uuid,
                        deviceSnapshot[i]);

                break;
            }
        }
        // Arrays.asList gives a fixed-size view over deviceSnapshot, not a copy.
        final List<DeviceItem> filtered = deviceAdapter.filterDeviceList(Arrays.asList(deviceSnapshot));

        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                List<DeviceItem> sourceList = deviceAdapter.buildDeviceList();
                deviceListView.removeAllViewsInLayout();
                recordMasterNames(sourceList);
                deviceAdapter.setDeviceList(filtered);
                updateDeviceSelection();

            }
        });

        // A new Timer is created for each join. Its task runs on the Timer's own background
        // thread, so any view work inside the task has to be posted back to the UI thread.
        Timer timer = new Timer();
        long startTime = System.currentTimeMillis();
        timer.scheduleAtFixedRate(new MultiRoomCheckTask(this, startTime, timer, master, slave), 3000L, 5000L);
    }

    /**
     * Returns the first child of the visible row whose ViewHolder uuid matches, or null when none
     * matches. It walks the values from last - 1 down to first and passes each one directly to
     * getChildAt. Rows whose cast or tag lookup throws are skipped.
     */
    private ViewGroup findDeviceRowView(String uuid) {
        int first = deviceListView.getFirstVisiblePosition();
        int last = deviceListView.getLastVisiblePosition();

        for (int i = last - 1; i >= first; i--) {
            try {
                ViewGroup v1 = (ViewGroup) deviceListView.getChildAt(i);
                if (v1 == null)
                    continue;
                ViewGroup v2 = (ViewGroup) v1.getChildAt(0);
                if (v2 == null) {
                    continue;
                }
                DeviceListAdapter2.ViewHolder h = (DeviceListAdapter2.ViewHolder) v2.getTag();
                if (h.uuid.equals(uuid)) {
                    return v2;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Does the same as showDeviceStatusText and also hides the row's sortview_selectbackground
     * view. It is used instead of that method when statusBackgroundEnabled is on.
     */
    private void showDeviceStatusTextWithBackground(String statusText, String masterName) {
        try {
            String str = statusText;
            if (str.equals(releaseToSyncHint)) {
                str = String.format(str, masterName);
            }
            if (draggedDevice != null) {
                ViewGroup v2 = findDeviceRowView(draggedDevice.uuid);
                if (v2 != null) {
                    if (draggedDevice.pendSlave.equals("master") || draggedDevice.pendMask.equals("mask")) {
                        View v3 = v2.getChildAt(0);
                        View vBg = v2.getChildAt(1);
                        vBg.setVisibility(View.INVISIBLE);
                        RelativeLayout selectLayout = (RelativeLayout) v2.findViewById(R.id.sortview_selectbackground);
                        if (selectLayout != null) {
                            selectLayout.setVisibility(View.INVISIBLE);
                        }
                        TextView tx = (TextView) v3.findViewById(R.id.vmenu_setting);
                        tx.setText(str);
                        tx.setVisibility(View.VISIBLE);
                    } else {
                        ViewGroup v31 = (ViewGroup) v2.getChildAt(0);
                        View v3 = v31.getChildAt(0);
                        View vBg = v31.getChildAt(1);
                        vBg.setVisibility(View.INVISIBLE);
                        RelativeLayout selectLayout = (RelativeLayout) v2.findViewById(R.id.sortview_selectbackground);
                        if (selectLayout != null) {
                            selectLayout.setVisibility(View.INVISIBLE);
                        }
                        TextView tx = (TextView) v3.findViewById(R.id.vmenu_setting);
                        tx.setText(str);
                        tx.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tints the back, refresh and add buttons with a pressed/normal state list, then picks the
     * header and root backgrounds from the theme flags. lightThemeEnabled takes precedence over
     * simpleLayoutEnabled; with neither, the header uses the toolbar color and the root uses a
     * drawable. resources6 is read here, so onCreate must have run first.
     */
    private void applyColors() {
        int pressed_textColor = ThemeColors.surfaceColorAlt;
        int nopressed_textColor = ThemeColors.hintColor;
        ColorStateList csl = SkinUtils.createColorStateList(pressed_textColor, nopressed_textColor);
        if (backButton != null) {
            Drawable drawableBack = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
            drawableBack = SkinUtils.mutateDrawable(drawableBack);
            if (drawableBack != null && backButton != null) {
                if (csl != null) {
                    backButton.setTextColor(csl);
                }
                Drawable bP = SkinUtils.tintDrawable(drawableBack, csl);
                // With fragment navigation disabled, the back button carries the play-all label
                // instead of an icon, so its background is removed.
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    backButton.setBackground(null);
                } else if (bP != null) {
                    backButton.setBackground(bP);
                }
            }
        }
        if (moreButton != null) {
            Drawable drawableMore = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_refresh_dev);
            drawableMore = SkinUtils.mutateDrawable(drawableMore);
            if (drawableMore != null) {
                Drawable bP = SkinUtils.tintDrawable(drawableMore, csl);
                if (csl != null) {
                    moreButton.setTextColor(csl);
                }
                if (bP != null) {
                    moreButton.setBackground(bP);
                }
            }
        }
        if (addButton != null) {
            Drawable drawableAdd = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_link_add);
            drawableAdd = SkinUtils.mutateDrawable(drawableAdd);
            if (drawableAdd != null) {
                Drawable bP = SkinUtils.tintDrawable(drawableAdd, csl);
                if (csl != null) {
                    addButton.setTextColor(csl);
                }
                if (bP != null) {
                    addButton.setBackground(bP);
                }
            }
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.surfaceColorAlt);
        }
        if (headerView != null) {
            boolean b = FeatureFlags.isFragmentNavigationDisabled;
            if (FeatureFlags.lightThemeEnabled) {
                int headerbgcolor = ThemeColors.headerBackgroundColor;
                headerView.setBackgroundColor(headerbgcolor);
            } else if (FeatureFlags.simpleLayoutEnabled) {
                int headerbgcolor = ThemeColors.headerBackgroundColor;
                headerView.setBackgroundColor(headerbgcolor);
                final View vline = rootView15.findViewById(R.id.vline);
                if (vline != null) {
                    vline.setVisibility(View.VISIBLE);
                }
            } else {
                int headerbgcolor = ThemeColors.toolbarColor;
                headerView.setBackgroundColor(headerbgcolor);
            }
        }
        Drawable bKg = null;
        if (FeatureFlags.lightThemeEnabled) {
            bKg = new ColorDrawable(ThemeColors.contentBackgroundColor);
        } else if (FeatureFlags.simpleLayoutEnabled) {
            bKg = new ColorDrawable(Color.parseColor("#F2F2F7"));
        } else {
            bKg = resources6.getDrawable(R.drawable.launchflow_launchimage_001_an);
        }
        if (bKg != null) {
            rootView15.setBackground(bKg);
        }

        // With simpleLayoutEnabled the play-all button is colored first and then hidden.
        if (playAllButton != null) {
            playAllButton.setBackgroundColor(ThemeColors.primaryColor);
            playAllButton.setTextColor(ThemeColors.listTextColor);
        }
        if (FeatureFlags.simpleLayoutEnabled && playAllButton != null) {
            playAllButton.setVisibility(View.GONE);
        }
        SkinStyleHelper.applySkin(rootView15, true);

        boolean jsonFlag = JsonUtil.debugEnabled;
    }

    /**
     * Decides what dropping draggedDevice on row toPos of deviceSnapshot means, from the pendSlave
     * roles of both rows. The same row, the device's own master or its own slave cancels. Another
     * master, or a slave of another master, means joining that master. An "end release" row means
     * leaving the group. A move (isDrop false) only paints the hint and guide line; a drop sets
     * groupChangePending and starts the join or leave. The method is synchronized on the fragment,
     * so it never runs beside another call of itself or the synchronized OTA methods.
     */
    private synchronized void handleDragEvent(int fromPos, int toPos, boolean isDrop) {
        try {
            if (draggedDevice == null) {
                return;
            }
            String dragStatusText = "";
            String dragTargetName = "";
            String dragTargetUuid = "";
            String currentDeviceRouter1 = draggedDevice.Router;
            String currentDeviceUuid2 = draggedDevice.uuid;
            DeviceItem targetItem2 = deviceSnapshot[toPos];
            String targetItemUuid3 = targetItem2.uuid;
            String targetItemRouter4 = targetItem2.Router;
            // Coming back to the starting row cancels and clears the pending flag.
            if (toPos == fromPos) {
                dragStatusText = dragCancelHint;
                groupChangePending = false;
            } else if (draggedDevice.pendSlave.equals("slave")) {
                if (targetItem2.pendSlave.equals("slave")) {

                    // Two slaves of the same master leave nothing to change. Otherwise the
                    // target's master, looked up by its Router, becomes the join target: a slave
                    // of A dropped on a slave of B shows the sync hint with B's name and, on drop,
                    // joins B.
                    if (targetItemRouter4.equals(currentDeviceRouter1)) {
                        dragStatusText = dragCancelHint;
                        groupChangePending = false;
                    } else {
                        DeviceItem targetRouterItem = DeviceManager.getInstance().getDeviceByUuid(targetItemRouter4);
                        dragStatusText = releaseToSyncHint;
                        dragTargetName = targetRouterItem.Name;
                        dragTargetUuid = targetRouterItem.uuid;
                        if (isDrop) {
                            DeviceItem currentRouter = DeviceManager.getInstance().getDeviceByUuid(currentDeviceRouter1);
                            groupChangePending = true;
                            // The drop runs either the group-manager join or the legacy
                            // credential-and-connect join; only the legacy join needs the slave's
                            // present master.
                            if (FeatureFlags.useZentaliaGroup) {
                                joinGroup(draggedDevice, targetRouterItem);
                            } else {
                                doCombineGroupNewExp(draggedDevice, currentRouter, targetRouterItem);
                            }
                        }
                    }
                } else if (targetItem2.pendSlave.equals("master")) {
                    // Dropping a slave on its own master cancels.
                    if (targetItemUuid3.equals(currentDeviceRouter1)) {
                        dragStatusText = dragCancelHint;
                        groupChangePending = false;
                    } else {
                        dragStatusText = releaseToSyncHint;
                        dragTargetName = targetItem2.Name;
                        dragTargetUuid = targetItem2.uuid;
                        if (isDrop) {
                            DeviceItem currentRouter = DeviceManager.getInstance().getDeviceByUuid(currentDeviceRouter1);
                            groupChangePending = true;
                            if (FeatureFlags.useZentaliaGroup) {
                                joinGroup(draggedDevice, targetItem2);
                            } else {
                                doCombineGroupNewExp(draggedDevice, currentRouter, targetItem2);
                            }
                        }
                    }
                } else if (targetItem2.pendSlave.equals("end release")) {
                    LogManager.Logger.error("Device-Setting", TAG + "解组");
                    // Dropping a slave on the "end release" row makes it leave its group. On a
                    // drop nothing happens unless the slave's master is found in DeviceManager.
                    dragStatusText = singleModeHint;
                    if (isDrop) {
                        DeviceItem currentRouterItem = DeviceManager.getInstance().getDeviceByUuid(currentDeviceRouter1);
                        if (currentRouterItem != null) {
                            groupChangePending = true;
                            if (FeatureFlags.useZentaliaGroup) {
                                // The ZentaLia group path does the leave and its own refresh, so
                                // the legacy path below is skipped.
                                recheckGroupStatus(false, draggedDevice, currentRouterItem);
                                return;
                            }
                            doExitGroup(false, draggedDevice, currentRouterItem);
                        }
                    }
                }
            } else if (draggedDevice.pendSlave.equals("master")) {
                // A master dropped on one of its own slaves cancels; dropped on another group's
                // slave, it joins that slave's master.
                if (targetItem2.pendSlave.equals("slave")) {
                    if (targetItemRouter4.equals(currentDeviceUuid2)) {
                        dragStatusText = dragCancelHint;
                        groupChangePending = false;
                    } else {
                        DeviceItem targetRouterItem = DeviceManager.getInstance().getDeviceByUuid(targetItemRouter4);
                        dragStatusText = releaseToSyncHint;
                        dragTargetName = targetRouterItem.Name;
                        dragTargetUuid = targetRouterItem.uuid;
                        if (isDrop) {
                            groupChangePending = true;
                            if (FeatureFlags.useZentaliaGroup) {
                                joinGroup(draggedDevice, targetRouterItem);
                            } else {
                                doCombineGroup(draggedDevice, targetRouterItem);
                            }
                        }
                    }
                } else if (targetItem2.pendSlave.equals("master")) {
                    // A master dropped on a row with its own uuid cancels; dropped on another
                    // master, it joins that master.
                    if (targetItemUuid3.equals(currentDeviceUuid2)) {
                        dragStatusText = dragCancelHint;
                        groupChangePending = false;
                    } else {
                        dragStatusText = releaseToSyncHint;
                        dragTargetName = targetItem2.Name;
                        dragTargetUuid = targetItem2.uuid;
                        if (isDrop) {
                            groupChangePending = true;
                            if (FeatureFlags.useZentaliaGroup) {
                                joinGroup(draggedDevice, targetItem2);
                            } else {
                                doCombineGroup(draggedDevice, targetItem2);
                            }
                        }
                    }
                } else if (targetItem2.pendSlave.equals("end release")) {
                    // A master dropped on the "end release" row releases all of its slaves, so no
                    // master item is passed.
                    dragStatusText = singleModeHint;
                    if (isDrop) {
                        groupChangePending = true;
                        if (FeatureFlags.useZentaliaGroup) {
                            recheckGroupStatus(true, draggedDevice, null);
                            return;
                        }
                        doExitGroup(true, draggedDevice, null);
                    }
                }
            }
            // Hints and the guide line are redrawn only during moves. A drop leaves the last hint
            // on screen until the float view is destroyed.
            if (!isDrop) {
                if (FeatureFlags.statusBackgroundEnabled) {
                    showDeviceStatusTextWithBackground(dragStatusText, dragTargetName);
                } else {
                    showDeviceStatusText(dragStatusText, dragTargetName);
                }
                updateDragLinePoints(toPos, dragStatusText, dragTargetName, dragTargetUuid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drag handling for masking; only a slave, or a device not at the speaker AP address, reacts.
     * A device with pendMask "mask" dropped on a master, or on a slave whose pendMask is "unmask",
     * calls maskSpeaker. A device with pendMask "unmask" dropped on the "end release" row calls
     * unmaskSpeaker. Every other target shows the cancel hint. groupChangePending is cleared on
     * entry and set again only when a drop starts one of these calls, so any other drop lets
     * onDestroyFloatView reload the list. Exceptions are swallowed.
     */
    private void handleDragEventSingle(int fromPos, int toPos, boolean isDrop) {
        groupChangePending = false;
        try {
            if (draggedDevice == null) {
                return;
            }
            DeviceItem draggedClone = draggedDevice;
            if (draggedClone.pendSlave.equals("slave") || !draggedClone.IP.equals(WifiUtils.speakerApAddress())) {
                String dragStatusText = "";
                String dragTargetName = "";
                String dragTargetUuid = "";
                String dragSlaveRouter = draggedClone.Router;
                // without a router, fall back to the device that owns the AP address
                if (TextUtils.isEmpty(dragSlaveRouter)) {
                    for (Map.Entry<String, String> dragUuidIpEntry : DeviceManager.ipByUuid.entrySet()) {
                        if (dragUuidIpEntry.getValue() == null || !dragUuidIpEntry.getValue().equals(WifiUtils.speakerApAddress())) {
                            continue;
                        }
                        dragSlaveRouter = dragUuidIpEntry.getKey();
                        break;
                    }
                }
                // The target row is read from the drag-time snapshot, not from the adapter.
                DeviceItem targetItem2 = deviceSnapshot[toPos];
                DeviceItem currentRouterItem = DeviceManager.getInstance().getDeviceByUuid(dragSlaveRouter);
                // The hint names the dragged device's own master, not the row it is dropped on.
                dragTargetName = currentRouterItem.Name;
                dragTargetUuid = currentRouterItem.uuid;
                dragStatusText = dragCancelHint;
                if (draggedClone.pendMask.equals("mask")) {
                    if (targetItem2.pendSlave.equals("master")) {
                        dragStatusText = releaseToSyncHint;
                        if (isDrop) {
                            groupChangePending = true;
                            maskSpeaker(draggedClone, currentRouterItem);
                        }
                    } else if (targetItem2.pendSlave.equals("slave")) {
                        if (targetItem2.pendMask.equals("unmask")) {
                            dragStatusText = releaseToSyncHint;
                            if (isDrop) {
                                groupChangePending = true;
                                maskSpeaker(draggedClone, currentRouterItem);
                            }
                        }
                    }
                } else if (draggedClone.pendMask.equals("unmask")) {
                    if (targetItem2.pendSlave.equals("end release")) {
                        dragStatusText = singleModeHint;
                        if (isDrop) {
                            groupChangePending = true;
                            unmaskSpeaker(draggedClone, currentRouterItem);
                        }
                    }
                }
                if (!isDrop) {
                    if (FeatureFlags.statusBackgroundEnabled) {
                        showDeviceStatusTextWithBackground(dragStatusText, dragTargetName);
                    } else {
                        showDeviceStatusText(dragStatusText, dragTargetName);
                    }
                    updateDragLinePoints(toPos, dragStatusText, dragTargetName, dragTargetUuid);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Places the two Y values of the guide line. The single-mode and cancel hints collapse it to
     * (0, 0). The sync hint spans from the floating row's centre to a point a quarter row height
     * above the target row's top, ordered so that start ≤ end. For example, a float at y = 100
     * with height 80 has centre 140, and a target at y = 400 with height 120 gives 370; since 370
     * > 140, the line runs from 140 to 370. The method does nothing while no float view exists.
     */
    private void updateDragLinePoints(int position, String statusText, String targetName, String targetUuid) {
        try {
            if (deviceListView.getmFloatView() != null) {
                float startY = 0.0F;
                if (statusText.equals(singleModeHint)) {
                    dragLineView.setPointYs(0.0F, 0.0F);
                } else if (statusText.equals(dragCancelHint)) {
                    dragLineView.setPointYs(0.0F, 0.0F);
                } else if (statusText.equals(releaseToSyncHint)) {
                    // line runs between the floating row and the target row, top to bottom
                    View targetView = findDeviceRowView(targetUuid);
                    float floatY = deviceListView.getmFloatLoc().y;
                    float endY;
                    // With the target row scrolled out of view, the start stays at 0 and the end
                    // sits at the float's centre.
                    if (targetView == null) {
                        endY = floatY + deviceListView.getmFloatViewHeight() / 2;
                    } else {
                        int[] location = new int[2];
                        targetView.getLocationInWindow(location);
                        startY = (float) location[1] - targetView.getMeasuredHeight() / 4;
                        float floatCenterY = deviceListView.getmFloatViewHeight() / 2 + floatY;
                        if (startY > floatCenterY) {
                            endY = startY;
                            startY = floatCenterY;
                        } else {
                            endY = floatCenterY;
                        }
                    }
                    dragLineView.setPointYs(startY, endY);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends MuzoDeviceApi.fetchDeviceName to the master for the slave's IP with no callback, then
     * shows the change at once and polls through waitForSlaveMaskUpdate with isUnmaskOperation set
     * to true.
     */
    private void unmaskSpeaker(DeviceItem slave, DeviceItem master) {
        String masterIp = master.IP;

        MuzoDeviceApi.fetchDeviceName(master, slave.IP, null);

        waitForSlaveMaskUpdate(slave, master, true);
    }

    /**
     * Sends MuzoDeviceApi.fetchDeviceSettings to the master for the slave's IP with no callback,
     * then shows the change and polls through waitForSlaveMaskUpdate with isUnmaskOperation set to
     * false.
     */
    private void maskSpeaker(DeviceItem slave, DeviceItem master) {
        String masterIp = master.IP;

        MuzoDeviceApi.fetchDeviceSettings(master, slave.IP, null);

        waitForSlaveMaskUpdate(slave, master, false);
    }

    /**
     * Loads each icon once; later calls reuse the cached drawables.
     */
    private void loadFabriqIcons() {
        if (fabriqIcon == null) {
            fabriqIcon = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,
                    0, "devicemanage_devicelist_fabriq_002");
        }
        if (fabriqIconAlt == null) {
            fabriqIconAlt = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,
                    0, "devicemanage_devicelist_fabr002");
        }
    }

    /**
     * Finds the list and guide-line views. With dragSortDisabled no controller is attached and
     * dragging is off. Otherwise createDragController supplies the float view and the touch
     * handling, and dragEnabled decides whether a drag can start. rootView15 and resources6 must
     * be set before this runs.
     */
    private void initDeviceListView() {
        dragLineView = (DragLineView) rootView15.findViewById(R.id.vdslv_lines);

        deviceListView = (DragSortListView) rootView15.findViewById(R.id.vdslv);
        if (FeatureFlags.dragSortDisabled) {
            deviceListView.setDragEnabled(false);
        } else {
            dragController = createDragController(deviceListView);
            deviceListView.setFloatViewManager(dragController);
            deviceListView.setOnTouchListener(dragController);
            deviceListView.setDragEnabled(dragEnabled);
        }
        deviceListView.setSwitchItemNow(false);
        // Navigation-disabled layouts use side padding from dimensions; other layouts use a fixed
        // 10 px on every side.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            deviceListView.setPadding(resources6.getDimensionPixelSize(R.dimen.width_8), 0, resources6.getDimensionPixelSize(R.dimen.width_8), 0);
        } else {
            deviceListView.setPadding(10, 10, 10, 10);
        }

    }

    /**
     * The start row of the current drag, recorded in startDrag.
     */
    int dragFromPosition = -1;

    /**
     * Public entry point for reloading the list from the device managers. It gives up when there
     * is no host activity, when the app is in the background, while rediscovery is needed, while
     * DeviceManager.enabled is set, during a group operation, or when there is no handler.
     * Otherwise it posts refreshDeviceList and may schedule the OTA check and, on its first pass
     * only, the delayed upgrade check. Views are touched only inside the post, so any thread may
     * call it.
     */
    public void refreshDevices() {
        if (getHostActivity() == null) {
            return;
        }
        if (!com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            return;
        }
        if (WAApplication.needsRediscovery) {
            return;
        }
        if (DeviceManager.enabled) {
            return;
        }
        if (groupOperationInProgress) {
            return;
        }
        if (uiHandler == null) {
            return;
        }

        uiHandler.post( () -> refreshDeviceList());
        if (FeatureFlags.scheduledVersionCheckEnabled) {
            scheduleOtaCheck();
        }
        if (FeatureFlags.autoRefreshEnabled) {
            // initialRefreshPending makes the delayed upgrade check a one-time step for each
            // fragment instance.
            if (initialRefreshPending) {
                initialRefreshPending = false;
                scheduleRefreshDevices();
            }
        }
    }

    /**
     * ZentaLia group join. On success, it updates the local model to make fromItem a slave of
     * toItem without waiting for discovery.
     */
    private void joinGroup(final DeviceItem fromItem, final DeviceItem toItem) {
        if (groupAction == null) {
            groupAction = new GroupManager();
        }
        showLoading();
        WAApplication.applicationInstance.pendingRefresh = false;

        LogManager.Logger.error("Device-Setting", "from: " + fromItem.Name + ", to: " + toItem.Name);
        groupAction.joinGroup(fromItem, toItem, new GroupManager.GroupCallback() {

            @Override
            public void onSuccess() {

                LogManager.Logger.error("Device-Setting", fromItem.Name + " 加组成功");
                // Both Router and master_uuid take toItem.devStatus.uuid.
                final String masterUuid = toItem.devStatus.uuid;
                // A master that joins another group is taken off the master list before it is
                // added as a slave.
                if (fromItem.pendSlave.equals("master")) {
                    DeviceManager.getInstance().removeDeviceItemByUuid(fromItem.uuid);
                }
                fromItem.devStatus.group = 1;
                fromItem.devStatus.master_uuid = masterUuid;
                fromItem.Router = masterUuid;
                fromItem.pendSlave = "slave";
                SlaveListDeviceManager.getInstance().addDeviceItemByUuid(fromItem.uuid, fromItem);
                // The local model already shows the join, so the redraw does not wait for
                // discovery; refreshDevices still applies its own guards.
                refreshDevices();
                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.localize("devicelist_Multi_room_mode_successful"));
                groupChangePending = false;
                WAApplication.applicationInstance.pendingRefresh = true;
                // When groupNameEnabled is on, a successful join is followed by the group-name
                // prompt.
                if (FeatureFlags.groupNameEnabled) {
                    showGroupNameDialog(toItem);
                }
            }

            @Override
            public void onError(Exception e) {
                LogManager.Logger.error("Device-Setting", fromItem.Name + " 加组失败 " + (e == null ? "" : e.getLocalizedMessage()));
                // Error handling is posted to uiHandler because it touches views and shows a
                // toast.
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        groupOperationFailed = false;
                        refreshDevices();
                        hideLoading();
                        WAApplication.applicationInstance.showToast(getHostActivity(), true,
                                SkinUtils.localize("devicelist_Multi_room_mode_timed_out__refresh_system"));
                        groupChangePending = false;
                        WAApplication.applicationInstance.pendingRefresh = true;
                    }
                });
            }

        });
    }

    /**
     * Sets the label to Play All when isPlayAll is true and to Pause All otherwise. The label goes
     * on the back button when fragment navigation is disabled and on playAllButton otherwise. The
     * click handlers pass the state from before their toggle: pressing while playing passes true,
     * pauses every device and leaves the label at Play All.
     */
    private void updatePlayAllButton(final boolean isPlayAll) {
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                if (isPlayAll) {
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        backButton.setText(SkinUtils.localize("devicelist_Play_All"));
                    } else {
                        playAllButton.setText(SkinUtils.localize("devicelist_Play_All"));
                    }
                } else {
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        backButton.setText(SkinUtils.localize("devicelist_Pause_All"));
                    } else {
                        playAllButton.setText(SkinUtils.localize("devicelist_Pause_All"));
                    }
                }
            }
        });
    }

    /**
     * Passes the menu bar model's playing flag to updatePlayAllButton; this is the same flag the
     * click handlers read.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updatePlayAllButton(MenuSlideManager.getInstance().getMenuBarModel().isPlaying());
    }

    /**
     * Resolves resources and the localized drag hints before any view exists, and subscribes to
     * the four notifiers and to EventBus; onDestroy undoes each of these registrations. The hints
     * must be ready before the first drag, because handleDragEvent and the hint painters compare
     * against them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources6 = WAApplication.applicationInstance.getResources();

        dragCancelHint = SkinUtils.localize("devicelist_Drag_and_drop_to_cancel");
        releaseToSyncHint = SkinUtils.localize("devicelist_Release_to_synchronous_play_with");
        singleModeHint = SkinUtils.localize("devicelist_Drag_and_drop_to_enter_single_mode");
        incompatibleDeviceText = "Not compatible device";
        firmwareUpdateDialog = new WhatsNewDialog(getHostActivity());
        PlayAllNotifier.getInstance().addObserver(this);
        MenuRightFragNotifier.getInstance().addObserver(this);
        AlbumInfoNotifier.getInstance().addObserver(this);
        OutdoorUpdater.getInstance().addObserver(this);
        EventBus.getDefault().register(this);

    }

    /**
     * Inflates the layout only once. A later call reuses rootView15 and first removes it from its
     * old parent, because an Android view may have only one parent. The three steps then run in a
     * fixed order: onLayoutReady finds the views and builds the adapter, onViewsReady attaches
     * listeners to them, and showContent applies colours. Reordering them would touch null views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView15 == null) {
            // Inflating with a null parent means the root element's layout params are not applied
            // here.
            rootView15 = inflater.inflate(getContentLayoutId(), null);
        } else {
            ViewGroup p = (ViewGroup) rootView15.getParent();
            if (p != null) {
                p.removeView(rootView15);
            }
        }

        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView15;
    }

    @Override
    public void showContent() {
        applyColors();
    }

    /**
     * Finds the header and list views and sets their texts. With fragment navigation disabled, the
     * back button becomes the play-all control and playAllButton is hidden. This runs on every
     * onCreateView, so a reused view tree gets a new adapter and a new GroupManager each time.
     */
    @Override
    public void onLayoutReady() {
        titleView = (TextView) rootView15.findViewById(R.id.vtitle);
        backButton = (Button) rootView15.findViewById(R.id.vback);
        headerView = rootView15.findViewById(R.id.vheader);
        newUpdateLayout = (RelativeLayout) rootView15.findViewById(R.id.new_update);
        if (newUpdateLayout != null) {
            newUpdateLayout.setVisibility(View.GONE);
        }
        moreButton = (Button) rootView15.findViewById(R.id.vmore);
        addButton = (Button) rootView15.findViewById(R.id.vadd);
        playAllButton = (TextView) rootView15.findViewById(R.id.vpauseall);
        firstStartHintView = (TextView) rootView15.findViewById(R.id.vimg_know);
        firstStartLayout = (RelativeLayout) rootView15.findViewById(R.id.vfirst_start_layout);
        if (FeatureFlags.isFragmentNavigationDisabled) {
            backButton.setText(SkinUtils.localize("devicelist_Play_All"));
            if (FeatureFlags.isFragmentNavigationDisabled) {
                backButton.setPadding(resources6.getDimensionPixelSize(R.dimen.width_13), 0, 0, 0);
            }
            playAllButton.setVisibility(View.GONE);
        } else {
            playAllButton.setText(SkinUtils.localize("devicelist_Play_All"));
            playAllButton.setVisibility(View.VISIBLE);
        }
        playAllButton.setBackgroundColor(ThemeColors.primaryColor);
        String titleTempStr = SkinUtils.localize("devicelist_DEVICE_LIST");
        titleTempStr = SkinUtils.capitalizeEachWord(titleTempStr);
        if (titleView != null) {
            titleView.setText(titleTempStr);
        }
        // The add button's params are adjusted before the list is set up; adjustAddButtonLayout
        // also hides the refresh button.
        adjustAddButtonLayout();
        initDeviceListView();
        setScrollListener();
        // The adapter is created after initDeviceListView, so deviceListView already exists to
        // receive it.
        deviceAdapter = new DeviceListAdapter2(getHostActivity(), this);
        deviceListView.setAdapter(deviceAdapter);
        updateFirstStartState();
        showPrivacyPolicy();
        groupAction = new GroupManager();

    }

    /**
     * Rebuilds the shown list on the UI thread. The adapter builds the list from the managers, tip
     * rows go in front, the optional one-off checks run on the first matching device, and then
     * master names are recorded, the list is set and the current device is selected again. Each
     * tip is inserted at index 0, so the last tip in a list ends up first, and health rows go in
     * after the tips and therefore sit ahead of them. For example, tips [T1, T2] and health [H1]
     * give H1, T2, T1 and then the devices.
     */
    private void refreshDeviceList() {
        List<DeviceItem> sourceList = deviceAdapter.buildDeviceList();
        if (FeatureFlags.topTipsEnabled) {
            if (topTipDevices != null && !topTipDevices.isEmpty()) {
                for (DeviceItem t : topTipDevices) {
                    sourceList.add(0, t);
                }
            }
        }
        if (FeatureFlags.wifiHealthEnabled) {
            if (wifiHealthDevices != null && !wifiHealthDevices.isEmpty()) {
                for (DeviceItem t : wifiHealthDevices) {
                    sourceList.add(0, t);
                }
            }
        }
        // Only the first device reporting HiFiSRC version "1.0" is passed to showBitPerfectTip.
        if (FeatureFlags.hifiSrcCheckEnabled) {
            for (DeviceItem d : sourceList) {
                if (d != null) {
                    if (d.devStatus != null && !TextUtils.isEmpty(d.devStatus.HiFiSRC_version)) {
                        if (d.devStatus.HiFiSRC_version.equals("1.0")) {
                            showBitPerfectTip(d);
                            break;
                        }
                    }
                }
            }
        }
        // Each refresh passes only the first device of either checked project family to
        // checkDeviceFirmware.
        if (FeatureFlags.cloudFirmwareCheckEnabled) {
            for (DeviceItem d : sourceList) {
                if (d == null) {
                    continue;
                }
                if (d.devStatus != null
                        && (DeviceProperty.isMUZOHomeProject(d.devStatus.project)
                        || DeviceProperty.isWiiMLightProject(d.devStatus.project))) {
                    checkDeviceFirmware(d);
                    break;
                }
            }
        }
        // With fragment navigation disabled, old row views are cleared only on the first refresh
        // after onResume; otherwise they are cleared on every refresh.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (initialScrollPending) {
                initialScrollPending = false;
                deviceListView.removeAllViewsInLayout();
            }
        } else {
            deviceListView.removeAllViewsInLayout();
        }
        recordMasterNames(sourceList);
        deviceAdapter.setDeviceList(sourceList);
        updateDeviceSelection();
        // The saved scroll position is reapplied after each refresh, so the reload keeps the
        // user's place in the list.
        restoreListScroll();
        if (FeatureFlags.groupOrderEnabled) {
            if (sourceList != null && sourceList.size() > 0) {
                String[] uuidArr = new String[sourceList.size()];
                for (int i = 0; i < sourceList.size(); i++) {
                    if (sourceList.get(i) == null) {
                        continue;
                    }
                    uuidArr[i] = sourceList.get(i).uuid;
                }
            }
        }
    }

    private void restoreListScroll() {
        deviceListView.setSelection(savedScrollPosition);
        restoreScrollPosition = false;
    }

    /**
     * Records "1" as the session source before launching the add-device screen. The connect-device
     * flag is set only when one of the two add-device flags is on.
     */
    private void openAddDeviceScreen() {
        DeviceSession.INSTANCE.setSource("1");
        if (FeatureFlags.connectDeviceOnAdd || FeatureFlags.addDeviceFlowEnabled) {
            AppFirstTimeSessions.setConnectDevice(true);
        }
        Intent intent = new Intent(getHostActivity(), LinkDeviceAddActivity.class);

        startActivity(intent);
    }

    /**
     * Decides whether the first-start overlay replaces the list. On a first run the overlay shows
     * unless one of the three flags in the condition is on. In that case the first-run status is
     * usually saved as done, except with fragment navigation disabled and the indicator on, where
     * the overlay shows and the indicator is hidden. While the overlay shows, the header buttons
     * and pager swiping are disabled and only the hint view accepts input.
     */
    private void updateFirstStartState() {
        boolean isFirstRun = AppFirstTimeSessions.getAppRunFirstStatus();
        boolean showContent = false;
        if (isFirstRun) {
            if (FeatureFlags.simpleLayoutEnabled || FeatureFlags.dragSortDisabled || FeatureFlags.useZentaliaGroup) {
                if (!FeatureFlags.isFragmentNavigationDisabled) {
                    if (!FeatureFlags.addDeviceFlowEnabled) {
                        // With addDeviceFlowEnabled on, the first-run status is left unsaved, so
                        // later starts still count as first runs.
                        AppFirstTimeSessions.saveAppRunFirstStatus(false);
                    }
                } else {
                    if (FeatureFlags.indicatorEnabled) {
                        RUDY_IndicatorFragmentActivity.indicatorVisible = false;
                        showContent = true;
                    } else {
                        if (!FeatureFlags.addDeviceFlowEnabled) {
                            AppFirstTimeSessions.saveAppRunFirstStatus(false);
                        }
                    }
                }
            } else {
                showContent = true;
            }
        } else {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                if (FeatureFlags.indicatorEnabled) {
                    RUDY_IndicatorFragmentActivity.indicatorVisible = true;
                }
            }
        }
        if (showContent) {
            if (backButton != null) {
                backButton.setEnabled(false);
            }
            if (moreButton != null) {
                moreButton.setEnabled(false);
            }
            if (addButton != null) {
                addButton.setEnabled(false);
            }
            if (playAllButton != null) {
                playAllButton.setEnabled(false);
            }
            if (firstStartHintView != null) {
                firstStartHintView.setEnabled(true);
            }
            RUDY_ViewPagerCompat.bScrollLeftRight = false;
            if (deviceListView != null) {
                deviceListView.setVisibility(View.GONE);
            }
            if (firstStartLayout != null) {
                firstStartLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (backButton != null) {
                backButton.setEnabled(true);
            }
            if (moreButton != null) {
                moreButton.setEnabled(true);
            }
            if (addButton != null) {
                addButton.setEnabled(true);
            }
            if (playAllButton != null) {
                playAllButton.setEnabled(true);
            }
            if (firstStartHintView != null) {
                firstStartHintView.setEnabled(false);
            }
            // Pager swiping is turned back on only when fragment navigation is enabled and
            // scrollLeftRightEnabled is on.
            if (FeatureFlags.isFragmentNavigationDisabled) {
                RUDY_ViewPagerCompat.bScrollLeftRight = false;
            } else {
                if (FeatureFlags.scrollLeftRightEnabled) {
                    RUDY_ViewPagerCompat.bScrollLeftRight = true;
                } else {
                    RUDY_ViewPagerCompat.bScrollLeftRight = false;
                }
            }
            if (deviceListView != null) {
                deviceListView.setVisibility(View.VISIBLE);
            }
            if (firstStartLayout != null) {
                firstStartLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Saves the scroll position the user settles on, but not positions produced by the reload
     * after a resume.
     */
    private void setScrollListener() {
        if (deviceListView != null) {
            deviceListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (initialScrollPending) {
                        lastUserScrollTime = System.currentTimeMillis();
                        return;
                    }
                    long now = System.currentTimeMillis();
                    // A saved position needs more than 5000 ms since the last stamp. For example,
                    // with a stamp at 10,000 ms, a callback at 14,000 ms is ignored and one at
                    // 15,001 ms saves its first visible row.
                    if (now - lastUserScrollTime > 5000L) {
                        savedScrollPosition = firstVisibleItem;
                    }
                }
            });
        }
    }

    /**
     * Pins the add button to the right edge, with a margin that depends on the navigation flag,
     * and hides the refresh button. Any exception, such as params that are not RelativeLayout
     * params, leaves the layout as it was.
     */
    private void adjustAddButtonLayout() {
        try {
            RelativeLayout.LayoutParams addParams = (RelativeLayout.LayoutParams) addButton.getLayoutParams();
            if (FeatureFlags.isFragmentNavigationDisabled) {
                addParams.rightMargin = resources6.getDimensionPixelSize(R.dimen.width_8);
            } else {
                addParams.rightMargin = resources6.getDimensionPixelSize(R.dimen.width_5);
            }
            addParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            addButton.setLayoutParams(addParams);
            moreButton.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    private void showPrivacyPolicy() {
        PrivacyPolicyStatus.getPrivacyPolicyStatus();
    }

    /**
     * Despite its name, this posts refreshUpgradeNotifier 5 s later and replaces any pending post
     * on delayedRefreshHandler. It is skipped when the fragment is not resumed or while a group
     * operation, group change or drag is active.
     */
    private void scheduleRefreshDevices() {
        if (!isResumed()) {
            return;
        }
        if (groupOperationInProgress) {
            return;
        }
        if (groupChangePending || suppressDeviceRefresh) {
            return;
        }
        delayedRefreshHandler.removeCallbacksAndMessages(null);
        delayedRefreshHandler.postDelayed(() -> refreshUpgradeNotifier(), 5000L);
    }

    /**
     * Collects devices whose update flag is 1 and prompts only for the first of them, and only
     * when autoShowUpgradeEnabled and the user's auto-show setting both allow it. The target
     * version comes from VersionUtils, and the release notes start out empty.
     */
    private void checkVersionUpgrade() {
        List<DeviceItem> devices = DeviceManager.getInstance().getDeviceItems();
        List<DeviceItem> upgradeDevices = new ArrayList<DeviceItem>();
        for (DeviceItem d : devices) {
            if (d.devInfoExt.getVerUpdateFlag() == 1) {
                upgradeDevices.add(d);
            }
        }
        if (upgradeDevices.size() == 0) {
            return;
        }
        DeviceItem d = upgradeDevices.get(0);
        if (FeatureFlags.autoShowUpgradeEnabled) {
            if (AppFirstTimeSessions.getAutoShowUpgradeDlg()) {
                if (d != null) {
                    if (d.devInfoExt.getVerUpdateFlag() == 1) {
                        // Extra logging for one fixed device uuid only.
                        if (d.uuid.equals("uuid:FF97F005-B058-ACBA-0670-D10BFF97F005")) {
                            LogManager.Logger.error("FIRMWARE-UPDATE", "show upgrade dialog:" + d.devInfoExt.getVerUpdateFlag() + "  " + d.devStatus.hasNewVersion());
                        }
                        String targetVersion = VersionUtils.getFirmwareVersion(d);
                        checkFirmwareUpdate(getHostActivity(), d, targetVersion, "");
                    }
                }
            }
        }
    }

    /**
     * Removes every tip entry for the device, matched with isSameDevice, through the iterator,
     * which avoids a ConcurrentModificationException, and then reloads the list.
     */
    public void removeTopTipDevice(String uuid) {
        final Iterator<DeviceItem> iterator = topTipDevices.iterator();
        while (iterator.hasNext()) {
            DeviceItem d = iterator.next();
            if (d == null) {
                continue;
            }
            if (DeviceIdUtils.getInstance().isSameDevice(d.uuid, uuid)) {
                iterator.remove();
            }
        }
        refreshDevices();
    }

    /**
     * Removes every health entry for the device through the iterator, as removeTopTipDevice does,
     * and then reloads the list.
     */
    public void removeWifiHealthDevice(String uuid) {
        final Iterator<DeviceItem> iterator = wifiHealthDevices.iterator();
        while (iterator.hasNext()) {
            DeviceItem d = iterator.next();
            if (d == null) {
                continue;
            }
            if (DeviceIdUtils.getInstance().isSameDevice(d.uuid, uuid)) {
                iterator.remove();
            }
        }
        refreshDevices();
    }

    /**
     * Shows the tip when extra capability flag 21 is set, the tip is currently hidden, and the
     * user has not yet opened or closed it; both tip buttons save saveBitPerfectIndex(true).
     */
    private void showBitPerfectTip(final DeviceItem d) {
        boolean isBitPerfect = AudioCapabilityUtils.isExtraFlagSet(
                new CapabilityFlags(d.devStatus.capability, d.devStatus.plm_support, d.devStatus.streams),
                21);
        if (isBitPerfect) {
            if (bitPerfectTipView != null && bitPerfectTipView.getVisibility() == View.GONE
                    && !AppFirstTimeSessions.getBitPerfectIndex()) {
                bitPerfectTipView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Drops the device's health row before opening the roaming screen, so the row does not come
     * back on the next reload.
     */
    public void openWifiRoaming(String uuid) {
        removeWifiHealthDevice(uuid);
        if (getHostActivity() != null) {
            Intent intent = new Intent(getHostActivity(), ContainerActivity.class);
            intent.putExtra("FRAGMENT_TAG", "wifi roaming");
            intent.putExtra("DeviceUUID", uuid);
            getHostActivity().startActivity(intent);
            if (bitPerfectTipView != null) {
                bitPerfectTipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Skips null rows, rows without a uuid and the two "end release" placeholder rows, and records
     * the name of every row whose pendSlave is "master". For example, rows [master A "Kitchen",
     * slave B, placeholder] add only A → "Kitchen".
     */
    public void recordMasterNames(List<DeviceItem> sourceList) {
        if (sourceList != null && sourceList.size() > 0) {
            int count = sourceList.size();
            for (int i = 0; i < count; i++) {
                DeviceItem d = sourceList.get(i);
                if (d == null) {
                    continue;
                }
                if (d.uuid == null) {
                    continue;
                }
                if (d.uuid.equals("end release remain uuid") || d.uuid.equals("end release first uuid")) {
                    continue;
                }
                if (d.pendSlave.equals("master")) {
                    masterNames.put(d.uuid, d.Name);
                    if (FeatureFlags.groupNameEnabled) {
                        groupNames.put(d.uuid, d.getGroupName());
                    }
                }
            }
        }
    }

    /**
     * Creates the ForcedUpgradeUtil on first use and asks it to check the current device list.
     */
    private void refreshUpgradeNotifier() {
        List<DeviceItem> devices = DeviceManager.getInstance().getDeviceItems();
        if (devices != null && devices.size() > 0) {
            if (upgradeNotifier == null) {
                upgradeNotifier = new ForcedUpgradeUtil();
            }
            upgradeNotifier.checkDevices(getHostActivity(), devices);
        }
    }

    /**
     * Shows the forced-upgrade dialog for a result with status ≥ 0, needUpdate set and a non-empty
     * url. It does nothing while that dialog is already up or before refreshUpgradeNotifier has
     * created the notifier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appForceUpgrade(UpdateInfo2 result) {
        if (result != null && result.status >= 0) {

            if (result.needUpdate && !TextUtils.isEmpty(result.url)) {
                if (upgradeNotifier != null) {
                    if (upgradeNotifier.isDialogShowing()) {
                        return;
                    }
                    upgradeNotifier.showUpdateDialog(getHostActivity(), result.url);
                }
            }
        }
    }

    /**
     * Debounces OTA checks: each call cancels all pending work on updateHandler and posts
     * checkOtaUpdate 1.2 s later, so a burst of version updates produces a single check.
     */
    private void scheduleOtaCheck() {
        if (!isResumed()) {
            return;
        }
        if (groupOperationInProgress) {
            return;
        }
        if (groupChangePending || suppressDeviceRefresh) {
            return;
        }
        updateHandler.removeCallbacksAndMessages(null);
        updateHandler.postDelayed(() -> checkOtaUpdate(), 1200L);
    }

    /**
     * Asks OTAUtil whether an update prompt is due and, if so, moves on to the guarded dialog
     * step.
     */
    private void checkOtaUpdate() {
        if (OTAUtil.INSTANCE.shouldShowUpdate()) {
            showOtaDialogIfNeeded();
        }
    }

    /**
     * Runs the same guards as scheduleOtaCheck plus forceOtaShowing, then posts the popup to
     * uiHandler. The flag is set before OTAUtil is asked about new-version devices, so it stays
     * set even when none is found.
     */
    private synchronized void showOtaDialogIfNeeded() {
        if (!isResumed()) {
            return;
        }
        if (groupOperationInProgress) {
            return;
        }
        if (groupChangePending || suppressDeviceRefresh) {
            return;
        }
        if (forceOtaShowing) {
            return;
        }
        forceOtaShowing = true;
        if (!OTAUtil.INSTANCE.hasNewVersionDevice()) {
            return;
        }
        LogManager.Logger.info("OTA", "FragMenuContentRT:showUpdateView: show update dialog");
        uiHandler.post( () -> showForceUpdateDialog());
    }

    /**
     * Builds the popup once and reuses it, updating only the version text. Its update action sends
     * the first backup-update device to DeviceUpgradeActivity when backupOtaEnabled is on and that
     * device's firmware is supported; otherwise it opens ForceUpdateActivity and clears
     * forceOtaShowing.
     */
    private void showForceUpdateDialog() {
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        if (forceUpdateDialog == null) {
            forceUpdateDialog = new ForceUpdatePopup(activity, new ForceUpdatePopup.Listener() {
                @Override
                public void onUpdate() {
                    if (FeatureFlags.backupOtaEnabled) {
                        List<DeviceItem> deviceItem = OTAUtil.INSTANCE.getBackupUpdateDevices();
                        if (!deviceItem.isEmpty()) {
                            DeviceItem deviceItem1 = deviceItem.get(0);
                            if (FirmwareUtils.isFirmwareSupported(deviceItem1)) {
                                WAApplication.applicationInstance.lastDevice = deviceItem1;
                                Intent target = new Intent(activity, DeviceUpgradeActivity.class);
                                target.putExtra("target", "backup_ota");
                                startActivity(target);
                                return;
                            }
                        }
                    }
                    startActivity(new Intent(activity, ForceUpdateActivity.class));
                    forceOtaShowing = false;
                }
            });
        }
        String version = OTAUtil.INSTANCE.getNewVersionFullName();
        forceUpdateDialog.setVersion(version);
        forceUpdateDialog.showInActivity(activity);
    }

    /**
     * Called from onPause: clears the flag and closes the popup, so a later resume can show it
     * again.
     */
    private synchronized void dismissOtaDialog() {
        forceOtaShowing = false;
        BasePopupWindow popup = forceUpdateDialog;
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Asks the cloud for release notes only for devices of the two checked project families; any
     * other device goes straight to the dialog with empty notes. The request sends the normalized
     * current firmware, and RxLife ties the subscription to this fragment's lifecycle. Both the
     * reply and the error path end in showFirmwareUpdateDialog.
     */
    private void checkFirmwareUpdate(final Context context, final DeviceItem deviceItem, final String version, final String releaseNotes) {
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        if (upgradeCheckDialog == null) {
            upgradeCheckDialog = new FindNewVersionDialog(activity);
        }
        String fwVersion = VersionUtils.normalizeVersion(deviceItem.devStatus.firmware);
        LogManager.Logger.info("FIRMWARE-UPDATE", "checkFwVersion:" + fwVersion + ",new Version:" + version);
        if (!DeviceProperty.isMUZOHomeProject(deviceItem.project) && !DeviceProperty.isWiiMLightProject(deviceItem.project)) {
            showFirmwareUpdateDialog(context, deviceItem, version, "");
        } else {
            ApiRequest.instance.checkFwUpdate(deviceItem, fwVersion)
                    .as(RxLife.as(this))
                    .subscribe(
                            respJson -> onFirmwareCheckResponse(context, deviceItem, version, respJson)
                            ,
                            error -> onFirmwareCheckError(context, deviceItem, version, error)
                    );

        }
    }

    /**
     * Uses the cloud's version and notes only when the reply and its first result both have code
     * 0, newOta is not "no", and the reply's version contains the expected one. For example,
     * expected "2.1.0" matches a reply of "v2.1.0.b" but not "2.0.9". Every other case shows the
     * dialog with the expected version and empty notes.
     */
    private void onFirmwareCheckResponse(Context context, DeviceItem deviceItem, String version, String respJson) {

        LogManager.Logger.info("FIRMWARE-UPDATE", "checkFwVersion:respJson=" + respJson);
        CheckFWResp resp = com.blankj.utilcode.util.GsonUtils.fromJson(respJson, CheckFWResp.class);
        LogManager.Logger.info("FIRMWARE-UPDATE", "checkFwVersion:resp=" + resp);
        if (resp != null && resp.getCode() == 0 && resp.getResult() != null && !resp.getResult().isEmpty()) {
            CheckFWResp.Result result = resp.getResult().get(0);
            if (result != null && result.getCode() == 0) {
                if (!TextUtils.equals(result.getNewOta(), "no") && result.getVersion().contains(version)) {
                    LogManager.Logger.error("FIRMWARE-UPDATE", "云端校验完成提示whatsnew");
                    version = VersionUtils.normalizeVersion(result.getVersion());
                    showFirmwareUpdateDialog(context, deviceItem, version, result.getReleaseNotes());
                } else {
                    showFirmwareUpdateDialog(context, deviceItem, version, "");
                }
            } else {
                showFirmwareUpdateDialog(context, deviceItem, version, "");
            }
        } else {
            showFirmwareUpdateDialog(context, deviceItem, version, "");
        }
    }

    /**
     * A failed request still shows the dialog, with the expected version and no notes.
     */
    private void onFirmwareCheckError(Context context, DeviceItem deviceItem, String version, Throwable error) {
        LogManager.Logger.error("FIRMWARE-UPDATE", "checkFwVersion error: " + error.getLocalizedMessage());
        showFirmwareUpdateDialog(context, deviceItem, version, "");
    }

    /**
     * Runs UpgradeDialogRunnable on the UI thread. getHostActivity() is dereferenced directly, so
     * a host activity must be attached.
     */
    private void showFirmwareUpdateDialog(final Context context, final DeviceItem deviceItem, final String version, final String releaseNotes) {
        getHostActivity().runOnUiThread(new UpgradeDialogRunnable(this, version, deviceItem, context, releaseNotes));
    }

    /**
     * Closes the OTA popup and any message dialog, and ends the initial-scroll phase.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissOtaDialog();
        initialScrollPending = false;
        if (FeatureFlags.autoShowUpgradeEnabled) {
            if (MessageDlgHelper.isDialogShowing()) {
                MessageDlgHelper.dismissDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An app whose exit was asked for (the setup screen's exit) is shut down instead of resumed.
        if (WAApplication.applicationInstance.initPending) {
            if (getHostActivity() != null) {
                getHostActivity().finish();
            }
            WAApplication.applicationInstance.shutdownApp();
            WAApplication.applicationInstance.exitApp();
            return;
        }
        // Set before the refresh, so scroll callbacks triggered by the reload only stamp
        // lastUserScrollTime.
        initialScrollPending = true;
        refreshDevices();
        if (FeatureFlags.autoShowUpgradeEnabled) {
            // With scheduled checks on, refreshDevices already schedules the OTA check, so the
            // direct version check runs only when scheduled checks are off.
            if (!FeatureFlags.scheduledVersionCheckEnabled) {
                checkVersionUpgrade();
            }
        }
    }

    /**
     * Marks the first run as done and undoes each registration from onCreate before calling the
     * superclass.
     */
    @Override
    public void onDestroy() {
        AppFirstTimeSessions.saveAppRunFirstStatus(false);
        PlayAllNotifier.getInstance().deleteObserver(this);
        MenuRightFragNotifier.getInstance().deleteObserver(this);
        AlbumInfoNotifier.getInstance().deleteObserver(this);
        OutdoorUpdater.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Adds tip rows for the device whose uuid is in event.text. An RSSI at or below -70 adds a
     * "top tips" copy: "-72" qualifies and "-65" does not. 80 or more disconnects, when more than
     * 72 hours have passed since the last roaming hint, add a "wifihealth" copy. If the device is
     * already in a list, the method ends without a refresh; an empty RSSI string does the same and
     * also skips the health check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAdd(TextHolder event) {
        if (event == null) {
            return;
        }
        final DeviceItem target = DeviceManager.getInstance().getDeviceByUuid(event.text);
        if (target == null) {
            return;
        }
        if (FeatureFlags.topTipsEnabled) {
            String rssiStr = target.devStatus.rssi;
            if (TextUtils.isEmpty(rssiStr)) {
                return;
            }
            int rssi = Integer.parseInt(rssiStr);
            final DeviceItem valTarget = target.cloneVal();
            valTarget.pendSlave = "top tips";
            if (rssi <= -70) {
                for (DeviceItem d : topTipDevices) {
                    if (d == null || !DeviceIdUtils.getInstance().isSameDevice(d.uuid, event.text)) {
                        continue;
                    }
                    return;
                }
                topTipDevices.add(0, valTarget);
            }
        }
        if (FeatureFlags.wifiHealthEnabled) {
            int wifiDisconns = target.devStatus.disconnectedCount;
            final DeviceItem valTarget = target.cloneVal();
            valTarget.pendSlave = "wifihealth";
            // only warn again once three days have passed since the last roaming hint
            boolean isSpan = System.currentTimeMillis() - AppPrefs.getRoamingTime(event.text) > 259200000L;
            if (wifiDisconns >= 80 && isSpan) {
                for (DeviceItem d : wifiHealthDevices) {
                    if (d == null || !DeviceIdUtils.getInstance().isSameDevice(d.uuid, event.text)) {
                        continue;
                    }
                    return;
                }
                // The stored roaming time is cleared as the new health row is queued.
                AppPrefs.clearRoamingTime(event.text);
                wifiHealthDevices.add(0, valTarget);
            }
        }
        refreshDevices();
    }

    /**
     * {@link Observable} interface
     */
    @Override
    public void update(Observable observable, Object data) {
        // Receives messages from the four notifiers registered in onCreate, on whatever thread
        // notifies them, so view work below goes through uiHandler.
        if (data == null) {
            return;
        }
        // Album messages end here with no further handling.
        if (data instanceof AlbumMessage) {

            MessageAlbumType type = ((AlbumMessage) data).getType();
            if (type == MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG) {

            }
            return;
        } else if (data instanceof PlayAllMessage) {
            if (((PlayAllMessage) data).isPlayingAll()) {
                updatePlayAllButton(true);
            } else {
                updatePlayAllButton(false);
            }
        } else if (data instanceof SkinPlaceholder) {
            onSkinChanged();
        }
        // Menu-right-frag messages are tested separately, after the type chain above.
        if (data instanceof MessageMenuRightFragObject) {
            final MessageMenuRightFragObject messageObject = (MessageMenuRightFragObject) data;
            MenuRightFragAction type = messageObject.getType();
            if (type.action.equals("Action_Slave_Added") || type.action.equals("Action_Device_Added")) {
                // During a drag or group operation these messages are ignored, so the optimistic
                // list survives. Otherwise, if no device is current, the saved selection is
                // restored unless it runs backup firmware, and the list is reloaded.
                // currentDeviceName stays empty when no device was current, so both log lines then
                // show an empty name.
                if (!groupChangePending) {
                    String currentDeviceName = "";
                    if (WAApplication.applicationInstance.currentDevice != null) {
                        currentDeviceName = WAApplication.applicationInstance.currentDevice.Name;
                    } else {
                        LogManager.Logger.error("MUZO-UI", "Device added & Current Device Name step1=:" + (TextUtils.isEmpty(currentDeviceName) ? "" : currentDeviceName));
                        String id = AppPrefs.getSelectedDeviceKey();
                        if (!TextUtils.isEmpty(id)) {
                            DeviceItem tmpDevice = DeviceManager.getInstance().getDeviceByUuid(id);
                            if (tmpDevice != null && !tmpDevice.devStatus.isBuildBackup()) {
                                WAApplication.applicationInstance.currentDevice = tmpDevice;
                            }
                        }
                    }
                    LogManager.Logger.error("MUZO-UI", "Device added & Current Device Name step2:" + (TextUtils.isEmpty(currentDeviceName) ? "" : currentDeviceName));
                    refreshDevices();
                }
                // With fragment navigation disabled, the mini bar and the group volume are also
                // told to update.
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    AlbumInfoNotifier.getInstance().notifyMinibarStatus("");
                    GroupVolumeEventItem event1 = new GroupVolumeEventItem();
                    EventBus.getDefault().post(event1);
                }
            } else if (type.action.equals("Action_Slave_Removed") || type.action.equals("Action_Device_Removed")) {
                if (!groupChangePending) {
                    String currentDeviceName = "";
                    if (WAApplication.applicationInstance.currentDevice != null) {
                        currentDeviceName = WAApplication.applicationInstance.currentDevice.Name;
                    } else {
                        LogManager.Logger.error("MUZO-UI", "Device remove & Current Device Name step1=:" + (TextUtils.isEmpty(currentDeviceName) ? "" : currentDeviceName));
                        String id = AppPrefs.getSelectedDeviceKey();
                        if (!TextUtils.isEmpty(id)) {
                            DeviceItem tmpDevice = DeviceManager.getInstance().getDeviceByUuid(id);
                            if (tmpDevice != null && !tmpDevice.devStatus.isBuildBackup()) {
                                WAApplication.applicationInstance.currentDevice = tmpDevice;
                            }
                        }
                    }
                    LogManager.Logger.error("MUZO-UI", "Device remove & Current Device Name step2:" + (TextUtils.isEmpty(currentDeviceName) ? "" : currentDeviceName));
                    refreshDevices();
                }
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    AlbumInfoNotifier.getInstance().notifyMinibarStatus("");
                    GroupVolumeEventItem event1 = new GroupVolumeEventItem();
                    EventBus.getDefault().post(event1);
                }
            } else if (type.action.equals("Action_Error_Device_Added")) {
                // Error- and offline-device changes reload the list only when one of those
                // features is on and no group change is pending.
                if ((FeatureFlags.errorDeviceEnabled || FeatureFlags.offlineDeviceEnabled) && !groupChangePending) {
                    refreshDevices();
                }
            } else if (type.action.equals("Action_Error_Device_Removed")) {
                if ((FeatureFlags.errorDeviceEnabled || FeatureFlags.offlineDeviceEnabled) && !groupChangePending) {
                    refreshDevices();
                }
            } else if (type.action.equals("Update_Firmware_Fabriq")) {

            } else if (type.action.equals("hide_group_devices_status")) {

            } else if (type.action.equalsIgnoreCase(("Action_Update_DragUI_Group_Volume"))) {
                if (FeatureFlags.isFragmentNavigationDisabled) {

                }
            } else if (type.action.equals("Action_Device__Update_Status")) {
                // Status updates reach the adapter on the UI thread: a DeviceItem payload is
                // handled as a click on that device, and any other payload redraws all rows.
                if (uiHandler == null) {
                    return;
                }
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (messageObject.getMessage() instanceof DeviceItem) {
                            deviceAdapter.onDeviceClick((DeviceItem) messageObject.getMessage());
                        } else {
                            if (deviceAdapter != null) {
                                deviceAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            } else if (type.action.equals("Action_Update_DragUI_All") || type.action.equals("Action_Update_DragUI_Volume") || type.action.equals("Action_Update_DragUI_Version") || type.action.equals("Action_Update_DragUI_Battery") || type.action.equals("Action_Update_DragUI_AlbumInfo") || type.action.equals("Action_Update_DragUI_Channel") || type.action.equals("sleep timer update") || type.action.equals("update_power_state")) {
                // A version update also reschedules the debounced OTA check.
                if (type.action.equals("Action_Update_DragUI_Version")) {
                    if (FeatureFlags.scheduledVersionCheckEnabled) {
                        uiHandler.post( () -> scheduleOtaCheck());
                    }
                }
                // Row updates are packed into a Message and delivered 200 ms later to uiHandler,
                // which calls dispatchDeviceMessage. The payload must be a MessageDataItem or
                // null; any other type makes the cast below throw.
                Message msg = Message.obtain();
                Bundle bd = new Bundle();
                bd.putString("ActionType", type.action);
                bd.putSerializable("MessageData", (MessageDataItem) messageObject.getMessage());
                msg.setData(bd);
                uiHandler.sendMessageDelayed(msg, 200L);
            } else if (type.action.equals("Action_Device_Added_Info")) {
                // String concatenation turns the payload into text, so a null payload becomes
                // "null".
                String deviceUuid = "" + messageObject.getMessage();
                if (FeatureFlags.cloudFirmwareCheckEnabled) {
                    if (!TextUtils.isEmpty(deviceUuid)) {
                        DeviceItem targetInfo = DeviceManager.getInstance().getDeviceByUuid(deviceUuid);
                        if (targetInfo != null) {

                            // For one project family, the first firmware seen is saved as the
                            // baseline that checkDeviceFirmware compares against.
                            boolean isMzBrand = DeviceProperty.isMuzoMiniProject(targetInfo.devStatus.project);
                            if (isMzBrand && TextUtils.isEmpty(DevicePrefs.Companion.getVersion(deviceUuid))) {
                                DevicePrefs.Companion.saveVersion(deviceUuid, targetInfo.devStatus.firmware);
                            }
                        }
                    }
                }
                final DeviceItem target = DeviceManager.getInstance().getDeviceByUuid(deviceUuid);
                if (target == null) {
                    return;
                }
                // The same tip rules as onDeviceAdd, except that a single disconnect is enough for
                // a health row and no time span is checked. The lists change without a refresh, so
                // the new rows appear on the next reload.
                if (FeatureFlags.topTipsEnabled) {
                    String rssiStr = target.devStatus.rssi;
                    if (TextUtils.isEmpty(rssiStr)) {
                        return;
                    }
                    int rssi = Integer.parseInt(rssiStr);
                    final DeviceItem valTarget = target.cloneVal();
                    valTarget.pendSlave = "top tips";
                    if (rssi <= -70) {
                        final Iterator<DeviceItem> iterator = topTipDevices.iterator();
                        while (iterator.hasNext()) {
                            DeviceItem d = iterator.next();
                            if (d == null) {
                                continue;
                            }
                            if (DeviceIdUtils.getInstance().isSameDevice(d.uuid, deviceUuid)) {
                                return;
                            }
                        }
                        topTipDevices.add(0, valTarget);
                    }
                }
                if (FeatureFlags.wifiHealthEnabled) {

                    int wifiDisconns = target.devStatus.disconnectedCount;
                    final DeviceItem valTarget = target.cloneVal();
                    valTarget.pendSlave = "wifihealth";
                    if (wifiDisconns >= 1) {
                        final Iterator<DeviceItem> iterator = wifiHealthDevices.iterator();
                        while (iterator.hasNext()) {
                            DeviceItem d = iterator.next();
                            if (d == null) {
                                continue;
                            }
                            if (DeviceIdUtils.getInstance().isSameDevice(d.uuid, deviceUuid)) {
                                return;
                            }
                        }
                        wifiHealthDevices.add(0, valTarget);
                    }
                }
            }

            else if (type.action.equals("Action_LightInfo_Updata")) {
            }
            else if (type.action.equals("Action_Change_Light")) {
            }

        }
    }

    /**
     * Maps a row-update action to the adapter call that redraws part of row i, the child index
     * supplied by dispatchDeviceMessage: all fields, album info, sleep timer, power state, volume,
     * update icon, battery or channel. Unknown actions redraw the row including album info. Full
     * and volume updates may also post a MultiDeviceEventItem of type "volume type".
     */
    public void dispatchDragUiUpdate(MessageDataItem data, String strAction, int i, DeviceListAdapter2.ViewHolder h, DeviceItem item) {
        if (deviceAdapter == null)
            return;
        if (strAction.equals("Action_Update_DragUI_All")) {
            deviceAdapter.bindDeviceItemView(h, item, i, false);
            if (FeatureFlags.multiDeviceEventsEnabled) {
                final MultiDeviceEventItem event = new MultiDeviceEventItem();
                event.setType("volume type");
                EventBus.getDefault().post(event);
            }
        } else if (strAction.equals("Action_Update_DragUI_AlbumInfo")) {
            deviceAdapter.bindDeviceItemView(h, item, i, true);
        } else if (strAction.equals("sleep timer update")) {
            deviceAdapter.updateItemView(h, item, i);
        } else if (strAction.equals("update_power_state")) {
            deviceAdapter.bindItemView(h, item, i);
        } else if (strAction.equals("Action_Update_DragUI_Volume")) {
            // With multi-device events on, mode 1 drops a volume update and any other mode redraws
            // the whole list. Without them, offline mode redraws the slider from the item, and
            // online mode sets the progress from data.obj, which must then be an Integer.
            if (FeatureFlags.multiDeviceVolumeEnabled) {
                if (FeatureFlags.multiDeviceEventsEnabled) {
                    if (dragVolumeMode == 1) {
                        return;
                    } else {
                        deviceAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (WAApplication.applicationInstance.offline) {
                        deviceAdapter.updateVolumeSlider(h, item, i);
                    } else {
                        int vol = (Integer) data.obj;
                        setVolumeProgress(h, item, vol);
                    }
                }
                final MultiDeviceEventItem event = new MultiDeviceEventItem();
                event.setType("volume type");
                EventBus.getDefault().post(event);
            } else {
                if (WAApplication.applicationInstance.offline) {
                    deviceAdapter.updateVolumeSlider(h, item, i);
                } else {
                    int vol = (Integer) data.obj;
                    setVolumeProgress(h, item, vol);
                }
            }

        } else if (strAction.equals("Action_Update_DragUI_Version")) {
            deviceAdapter.updateUpdateIcon(h, item, i);
        } else if (strAction.equals("Action_Update_DragUI_Battery")) {
            deviceAdapter.updateBatteryViews(h, item, i);
        } else if (strAction.equals("Action_Update_DragUI_Channel")) {
            // With fragment navigation disabled, a channel change redraws every row before the
            // volume control is rebound.
            if (FeatureFlags.isFragmentNavigationDisabled) {
                deviceAdapter.notifyDataSetChanged();
            }
            deviceAdapter.bindVolumeControl(h, item, i);
        } else {
            deviceAdapter.bindDeviceItemView(h, item, i, true);
        }
    }

    /**
     * Shows or hides the menu depending on whether any device exists, and makes sure a current
     * device is selected. The empty check falls back to only one extra source: offline devices if
     * that flag is on, else error devices, else outdoor devices once the app is ready. With both
     * the offline and error flags on and no masters, error devices are never consulted. The host
     * must be a MusicContentPagersActivity, because the posted runnables cast to it.
     */
    public void updateDeviceSelection() {
        if (groupOperationInProgress) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        boolean hasItems = DeviceManager.getInstance().hasDevices();
        if (!hasItems && FeatureFlags.offlineDeviceEnabled) {
            hasItems = OfflineDeviceManager.instance.hasOfflineDevices();
        } else if (!hasItems && FeatureFlags.errorDeviceEnabled) {
            hasItems = ErrorDeviceManager.getInstance().hasErrorDevice();
        } else if (!hasItems && FeatureFlags.outdoorEnabled && WAApplication.ready) {
            hasItems = OutdoorManager.getInstance().hasDevices();
        }
        if (!hasItems) {
            if (uiHandler != null) {
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        ((MusicContentPagersActivity) getHostActivity()).setMenuVisible(false);
                    }
                });
            }
            // With no devices, the menu selection is cleared and a background thread decides
            // whether to open the add-device screen.
            MenuSlideManager.getInstance().setUuid(null);

            // wait a few seconds for devices before sending the user to the add-device screen
            new Thread() {
                @Override
                public void run() {
                    // Four checks one second apart (i = 0..3). The thread stops when error devices
                    // appear (error flag on) or a master is found; with Wi-Fi on but not
                    // connected, it opens the add-device screen at once. After about 4 s with
                    // nothing found, it opens that screen only if no firmware check is running,
                    // setup mode is off, the activity is not paused and the app is in the
                    // foreground.
                    for (int i = 0; i <= 3; i++) {
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        int count = DeviceManager.getInstance().getMasterDevices().size();
                        if (FeatureFlags.errorDeviceEnabled) {
                            if (ErrorDeviceManager.getInstance().hasErrorDevice()) {
                                return;
                            }
                        } else {
                            if (WifiUtils.isWifiEnabled()) {
                                if (!WifiUtils.isWifiConnected()) {
                                    Intent intent = new Intent(getHostActivity(), LinkDeviceAddActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("LinkLoader", "home oncreated");
                                    startActivity(intent);
                                    return;
                                }
                            }
                        }

                        if (count > 0) {
                            return;
                        }
                    }

                    if (!com.galsaza.utils.FirmwareUpdateWithApp.UpdateState.checking) {
                        if (!LinkDeviceAddActivity.settingMode) {
                            if (!MusicContentPagersActivity.isActivityPaused) {
                                if (getHostActivity() == null) {
                                    return;
                                }
                                if (!((WAApplication) getHostActivity().getApplication()).isAppForeground()) {
                                    return;
                                }
                                Intent intent = new Intent(getHostActivity(), LinkDeviceAddActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("LinkLoader", "home oncreated");
                                startActivity(intent);
                            }
                        }
                    }
                }
            }.start();
            return;
        } else {
            if (uiHandler != null) {
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // With offline or error devices enabled, the menu shows only while real
                        // devices exist in DeviceManager.
                        if (FeatureFlags.offlineDeviceEnabled || FeatureFlags.errorDeviceEnabled) {
                            if (DeviceManager.getInstance().hasDevices()) {
                                ((MusicContentPagersActivity) getHostActivity()).setMenuVisible(true);
                            } else {
                                ((MusicContentPagersActivity) getHostActivity()).setMenuVisible(false);
                            }
                        } else {
                            ((MusicContentPagersActivity) getHostActivity()).setMenuVisible(true);
                        }
                    }
                });
            }
        }

        DeviceItem currentItem = WAApplication.applicationInstance.currentDevice;
        // An offline current device, or any current device while outdoor devices exist, is cleared
        // so that a device can be picked below.
        if (FeatureFlags.offlineDeviceEnabled) {
            if (currentItem != null && currentItem.bOfflineDevice == true) {
                WAApplication.applicationInstance.currentDevice = null;
                WAApplication.applicationInstance.displayName = "";
                currentItem = null;
            }
        }
        if (FeatureFlags.outdoorEnabled && WAApplication.ready) {
            if (OutdoorManager.getInstance().hasDevices()) {
                WAApplication.applicationInstance.currentDevice = null;
                WAApplication.applicationInstance.displayName = "";
                currentItem = null;
            }
        }
        // Without a current device, the first outdoor row (when outdoor is on) is selected, or
        // else the first master that has a registry entry, a DLNA helper and no backup firmware,
        // and the saved scroll resets to the top.
        if (currentItem == null) {
            boolean hasItems1 = DeviceManager.getInstance().hasDevices();
            if (!hasItems1 && FeatureFlags.offlineDeviceEnabled) {
                hasItems1 = OfflineDeviceManager.instance.hasOfflineDevices();
            } else if (FeatureFlags.outdoorEnabled && WAApplication.ready) {
                if (OutdoorManager.getInstance().hasDevices()) {
                    hasItems1 = OutdoorManager.getInstance().hasDevices();
                }
            }
            if (hasItems1) {
                List<DeviceItem> deviceList = deviceAdapter.getDeviceItems();
                if (deviceList != null && deviceList.size() > 0) {
                    for (DeviceItem d : deviceList) {
                        if (d == null) {
                            continue;
                        }
                        if (FeatureFlags.outdoorEnabled && WAApplication.ready) {
                            if (d.pendSlave.equals("outdoor")) {
                                deviceAdapter.selectDevice(d, false, false);
                                return;
                            }
                        }
                        if (!d.pendSlave.equals("master")) {
                            continue;
                        } else {
                            DeviceItem temp = DeviceManager.getInstance().getDeviceByUuid(d.uuid);
                            if (temp != null && temp.uuid != null) {
                                if (FeatureFlags.offlineDeviceEnabled) {
                                    if (temp.bOfflineDevice == true) {
                                        continue;
                                    }
                                }

                                if (DeviceRegistry.getInstance().findDevice(temp.uuid) != null) {
                                    if (DlnaServiceProviderPool.getInstance().getDlnaHelper(temp.uuid) != null) {
                                        if (!d.devStatus.isBuildBackup()) {
                                            savedScrollPosition = 0;
                                            restoreScrollPosition = false;
                                            deviceAdapter.selectDevice(temp, false, false);
                                            return;
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            } else if (FeatureFlags.errorDeviceEnabled) {

            }

        } else {
            // A slave is never kept as the current device: its master, found by Router, replaces
            // it, the master's DLNA helper becomes the service provider, and the master is
            // selected unless it runs backup firmware. If the master is unknown, the current
            // device becomes null.
            if (currentItem.pendSlave.equals("slave")) {
                WAApplication.applicationInstance.currentDevice = DeviceManager.getInstance().getDeviceByUuid(currentItem.Router);
                if (WAApplication.applicationInstance.currentDevice == null) {
                    return;
                }
                DlnaServiceProvider dlnaHelper = DlnaServiceProviderPool.getInstance()
                        .getDlnaHelper(WAApplication.applicationInstance.currentDevice.uuid);
                if (dlnaHelper != null) {
                    WAApplication.applicationInstance.setCurrentServiceProvider(dlnaHelper);
                    if (!WAApplication.applicationInstance.currentDevice.devStatus.isBuildBackup()) {
                        deviceAdapter.selectDevice(WAApplication.applicationInstance.currentDevice,
                                false, false);
                    }
                }

            } else {
                // A current master is selected again only when autoStart is set and its DLNA
                // helper exists.
                if (WAApplication.applicationInstance.autoStart) {
                    if (DlnaServiceProviderPool.getInstance().getDlnaHelper(currentItem.uuid) != null) {
                        if (!currentItem.devStatus.isBuildBackup()) {
                            deviceAdapter.selectDevice(currentItem, false, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets a row's volume bar from an update without fighting the user: the value is ignored while
     * the bar is pressed. The thumb tint depends on whether the device uuid matches displayName,
     * and it is applied only when the row has a volume icon.
     */
    public void setVolumeProgress(final DeviceListAdapter2.ViewHolder holder, DeviceItem deviceItem, int volume) {
        if (deviceItem == null)
            return;
        if (holder.volumeSeekBar == null)
            return;
        loadFabriqIcons();
        boolean isMasterDevice = false;
        if (WAApplication.applicationInstance.displayName != null) {
            boolean isSame = DeviceIdUtils.getInstance().isSameDevice(WAApplication.applicationInstance.displayName, deviceItem.uuid);
            if (isSame) {
                isMasterDevice = true;
            }
        }
        if (holder.volumeIcon != null) {
            if (volume > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ColorStateList csl = createThumbTintForGroup(false, isMasterDevice);
                    if (csl != null) {
                        holder.volumeSeekBar.setThumbTintList(csl);
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ColorStateList csl = createThumbTintForGroup(false, isMasterDevice);
                    if (csl != null) {
                        holder.volumeSeekBar.setThumbTintList(csl);
                    }
                }
            }
        }

        if (holder.volumeSeekBar.isPressed())
            return;
        holder.volumeSeekBar.setProgress(volume);
    }

    /**
     * Builds a two-entry state list: the pressed state takes the first colour and every other
     * state the second. The empty state set matches every state and Android uses the first match,
     * so that entry must stay last.
     */
    public ColorStateList createThumbTint(boolean isDisabled) {
        int pressed_textColor;
        int nopressed_textColor;
        if (isDisabled) {
            pressed_textColor = resources6.getColor(R.color.gray);
            nopressed_textColor = resources6.getColor(R.color.gray);
        } else {
            pressed_textColor = resources6.getColor(R.color.gray);
            nopressed_textColor = ThemeColors.subtitleColor;
        }
        int thumbColor[] = new int[]{pressed_textColor, nopressed_textColor};
        int states[][] = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};// 按下
        states[1] = new int[]{};// 默认
        ColorStateList csl = new ColorStateList(states, thumbColor);
        return csl;
    }

    /**
     * Same as createThumbTint, except that with simpleLayoutEnabled a master device gets a white
     * thumb when it is not pressed.
     */
    public ColorStateList createThumbTintForGroup(boolean isDisabled, boolean isMasterDevice) {
        int pressed_textColor;
        int nopressed_textColor;
        if (isDisabled) {
            pressed_textColor = resources6.getColor(R.color.gray);
            nopressed_textColor = resources6.getColor(R.color.gray);
        } else {
            if (FeatureFlags.simpleLayoutEnabled) {
                if (isMasterDevice) {
                    pressed_textColor = resources6.getColor(R.color.gray);
                    nopressed_textColor = resources6.getColor(R.color.white);
                } else {
                    pressed_textColor = resources6.getColor(R.color.gray);
                    nopressed_textColor = ThemeColors.subtitleColor;
                }
            } else {
                pressed_textColor = resources6.getColor(R.color.gray);
                nopressed_textColor = ThemeColors.subtitleColor;
            }
        }
        int thumbColor[] = new int[]{pressed_textColor, nopressed_textColor};
        int states[][] = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};// 按下
        states[1] = new int[]{};// 默认
        ColorStateList csl = new ColorStateList(states, thumbColor);
        return csl;
    }

    /**
     * A separate handler for the OTA debounce, so that clearing its callbacks leaves uiHandler's
     * posts alone.
     */
    Handler updateHandler = new Handler();

    boolean groupOperationFailed = false;

    /**
     * Compares the saved firmware with the current one, ignoring a "Zentalia." prefix. If the
     * device is newer and that version has not been announced yet, the cloud is asked for release
     * notes. The first sighting of a device only saves its version.
     */
    public void checkDeviceFirmware(DeviceItem deviceItem) {
        if (deviceItem == null) {
            return;
        }
        String savedVersion = DevicePrefs.Companion.getVersion(deviceItem.uuid);
        String version = deviceItem.devStatus.firmware;
        // On the first sighting the current firmware becomes the baseline; savedVersion is still
        // empty, so no comparison happens this time.
        if (TextUtils.isEmpty(savedVersion)) {
            DevicePrefs.Companion.saveVersion(deviceItem.uuid, deviceItem.devStatus.firmware);
        }
        if (savedVersion != null && savedVersion.contains("Zentalia.")) {
            savedVersion = savedVersion.replace("Zentalia.", "");
        }
        if (version != null && version.contains("Zentalia.")) {
            version = version.replace("Zentalia.", "");
        }
        // For example, with saved "1.2.0", current "1.3.0" and no earlier announcement, the cloud
        // is asked with the saved version, and handleFirmwareCheckResponse judges the reply using
        // the stripped current version.
        SemanticVersion newVersion = new SemanticVersion(version);
        boolean isUuid = notifiedFirmwareUuids.contains(version);
        if (!TextUtils.isEmpty(savedVersion) && newVersion.isGreaterThan(savedVersion)
                && !isUuid) {
            LogManager.Logger.error("FIRMWARE-UPDATE", "本地保存和设备当前版本不相同 oldversion=" + savedVersion);
            String firmwareVersion = version;
            // RxLife ends the request together with the fragment. Errors are only logged and
            // nothing is saved, so a later refresh asks again.
            ApiRequest.instance.checkFwUpdate(deviceItem, savedVersion)
            .as(RxLife.as(this))
                    .subscribe(
                               respJson -> handleFirmwareCheckResponse(deviceItem, firmwareVersion, respJson),
                                error -> LogManager.Logger.error("FIRMWARE-UPDATE", "checkFwVersion:error=" + error)
                    );

        }

    }

    /**
     * Shows the dialog only when the reply's first result has code 0, newOta is not "no", the
     * reply version contains the device's raw firmware, the dialog is not already up, and both a
     * version and notes are present. In that case the version is recorded and the firmware saved
     * as the new baseline. With newOta "no" or a non-matching version, the baseline is saved
     * without a dialog. In every other case nothing is saved, so a later refresh asks again.
     */
    private void handleFirmwareCheckResponse(DeviceItem deviceItem, String version, String respJson) {

        LogManager.Logger.info("FIRMWARE-UPDATE", "checkFwVersion:respJson=" + respJson);
        CheckFWResp resp = com.blankj.utilcode.util.GsonUtils.fromJson(respJson, CheckFWResp.class);
        LogManager.Logger.info("FIRMWARE-UPDATE", "checkFwVersion:resp=" + resp);
        if (resp != null && resp.getCode() == 0 && resp.getResult() != null
                && !resp.getResult().isEmpty()) {
            CheckFWResp.Result result = resp.getResult().get(0);
            if (result != null && result.getCode() == 0) {
                if (!TextUtils.equals(result.getNewOta(), "no")
                        && result.getVersion().contains(deviceItem.devStatus.firmware)) {
                    LogManager.Logger.error("FIRMWARE-UPDATE", "云端校验完成提示whatsnew");
                    getHostActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (firmwareUpdateDialog != null) {
                                if (!firmwareUpdateDialog.isShowing()) {
                                    if (!TextUtils.isEmpty(result.getVersion())
                                            && !TextUtils.isEmpty(result.getReleaseNotes())) {
                                        notifiedFirmwareUuids.add(version);
                                        firmwareUpdateDialog.bindUpToDateInfo(result.getVersion(),
                                                result.getReleaseNotes(),
                                                deviceItem.devStatus.project);
                                        DevicePrefs.Companion.saveVersion(deviceItem.uuid,
                                                deviceItem.devStatus.firmware);
                                        firmwareUpdateDialog.show();
                                    }
                                }
                            }
                        }

                    });
                } else {
                    DevicePrefs.Companion.saveVersion(deviceItem.uuid,
                            deviceItem.devStatus.firmware);
                }
            }
        }
    }

    /**
     * ZentaLia group leave. On success the device becomes a standalone master in the local model.
     * Either outcome clears the group flags on the UI thread.
     */
    private void recheckGroupStatus(final boolean isMaster, final DeviceItem currentDeviceItem,
                                    final DeviceItem masterItem) {
        if (groupAction == null) {
            groupAction = new GroupManager();
        }
        showLoading();
        LogManager.Logger.error("Device-Setting", TAG + " doCheckingGroup 正在重新搜索");
        LogManager.Logger.error("Device-Setting", "from: " + currentDeviceItem.Name);
        groupAction.leaveGroup(currentDeviceItem, new GroupManager.GroupCallback() {

            @Override
            public void onSuccess() {

                LogManager.Logger.error("Device-Setting", currentDeviceItem.Name + " 解组成功");

                // The loading indicator is hidden at once and again inside the posted step.
                hideLoading();
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Both outcomes clear the two operation flags on the UI thread, which lets
                        // refreshDevices run again.
                        groupOperationInProgress = false;
                        groupCheckInProgress = false;

                        // A slave leaves the slave list and is added back to DeviceManager as a
                        // master with an empty Router and master uuid, so the list shows it on its
                        // own before discovery catches up.
                        if (currentDeviceItem.pendSlave.equals("slave")) {
                            SlaveListDeviceManager.getInstance().removeDeviceItemByUuid(currentDeviceItem.uuid);
                        }
                        currentDeviceItem.devStatus.group = 0;
                        currentDeviceItem.Router = "";
                        currentDeviceItem.devStatus.master_uuid = "";
                        currentDeviceItem.pendSlave = "master";
                        DeviceManager.getInstance().addDeviceItemByUuid(currentDeviceItem.uuid, currentDeviceItem);
                        refreshDevices();

                        groupChangePending = false;
                        WAApplication.applicationInstance.pendingRefresh = true;
                        LogManager.Logger.error("Device-Setting", TAG + " doCheckingGroup 单独播放成功 size:" + DeviceManager.getInstance().getDeviceItems().size());

                        hideLoading();
                        WAApplication.applicationInstance.showToast(getHostActivity(), true,
                                SkinUtils.localize("devicelist_Single_room_mode_successful"));
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                LogManager.Logger.error("Device-Setting", currentDeviceItem.Name + " 解组失败" + (e == null ? "" : e.getLocalizedMessage()));
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        hideLoading();
                        groupOperationInProgress = false;
                        groupCheckInProgress = false;
                        refreshDevices();

                        hideLoading();
                        WAApplication.applicationInstance.showToast(getHostActivity(), true,
                                SkinUtils.localize("devicelist_Single_room_mode_timed_out__refresh_system"));
                        groupChangePending = false;
                        WAApplication.applicationInstance.pendingRefresh = true;
                        LogManager.Logger.error("Device-Setting", TAG + " doCheckingGroup 等待已超时");
                    }
                });
            }

        });
    }

    /**
     * Drag configuration: createDragController reads the first four values and initDeviceListView
     * reads dragEnabled. removeOnClick is what gets passed to setSortEnabled.
     */
    public int dragHandleMode = 2;
    public boolean allowDragRemove = false;
    public int dragRemoveMode = 1;
    public boolean removeOnClick = true;
    public boolean dragEnabled = true;

    /**
     * Builds the DragSortController subclass that starts drags, draws the floating row image and
     * ends drags, then sets its handle ids, modes and background colour. Its tap listener forwards
     * a single tap on a row to that row's album view.
     */
    public DragSortController createDragController(final DragSortListView listView) {
        DragSortController dragController = new DragSortController(listView) {
            private Bitmap dragBitmap;
            private ImageView dragImageView;
            private FrameLayout dragFrame;
            private ImageView dragIconView;
            private int backgroundColor = Color.BLACK;
            private int overlayColor = -1442840576;

            @Override
            public void setBackgroundColor(int color) {
                backgroundColor = color;
            }

            @Override
            public boolean startDrag(int startPosition, int deltaX, int deltaY) {
                // The snapshot clones every adapter item, so drag hints and optimistic edits never
                // change the adapter's own objects.
                DeviceItem[] temp2 = deviceAdapter.getDeviceItems().toArray(new DeviceItem[0]);
                deviceSnapshot = new DeviceItem[temp2.length];
                for (int i = 0; i < temp2.length; i++) {
                    deviceSnapshot[i] = temp2[i].cloneVal();
                }
                // startPosition is used directly as an index into the snapshot.
                draggedDevice = deviceSnapshot[startPosition];

                // Counts real rows, skipping the two placeholder uuids, and stops counting at 2.
                int validCount = 0;
                for (DeviceItem d : deviceAdapter.getDeviceItems()) {
                    if (d == null) {
                        continue;
                    }
                    if (d.uuid.equals("end release first uuid") || d.uuid.equals("end release remain uuid")) {
                        continue;
                    }
                    validCount++;
                    if (validCount >= 2) {
                        break;
                    }
                }
                // a single device has nothing to group with
                if (validCount == 1) {
                    deviceListView.cancelDrag();
                    return true;
                }
                // A device on backup firmware cannot be dragged; the adapter reports the error
                // instead.
                if (draggedDevice != null && draggedDevice.devStatus.isBuildBackup()) {
                    deviceListView.cancelDrag();
                    deviceAdapter.handleBackupFirmwareError(draggedDevice);
                    return true;
                }
                deviceAdapter.refreshDropHint();
                dragFromPosition = startPosition;
                // From here until the drop resolves, refreshes and device added/removed messages
                // are held back.
                groupChangePending = true;
                WAApplication.applicationInstance.pendingRefresh = false;
                return super.startDrag(startPosition, deltaX, deltaY);
            }

            @Override
            public View onCreateFloatView(int position) {
                // Child index = position + header count - first visible position; for example,
                // position 5 with 0 headers and first visible 3 is child 2.
                View v = listView.getChildAt(position + listView.getHeaderViewsCount()
                        - listView.getFirstVisiblePosition());
                if (v == null) {
                    return null;
                }
                v.setPressed(false);
                v.setDrawingCacheEnabled(true);
                // The drawing cache is copied into a separate Bitmap before it is disabled,
                // because disabling the cache discards the cached bitmap.
                dragBitmap = Bitmap.createBitmap(v.getDrawingCache());
                v.setDrawingCacheEnabled(false);
                // The frame and icon views are built once per controller and reused across drags;
                // only the image view is returned as the float view.
                if (dragFrame == null) {
                    dragFrame = new FrameLayout(listView.getContext());
                    dragImageView = new ImageView(FragMenuContentRT.this.getHostActivity());
                    dragIconView = new ImageView(FragMenuContentRT.this.getHostActivity());
                    dragFrame.addView(dragIconView);
                    dragFrame.addView(dragImageView);
                    dragIconView.setBackgroundResource(R.drawable.ic_sortview_unknown_bg_black);
                    dragFrame.setBackgroundResource(R.drawable.ic_sortview_unknown_bg_black);
                }
                dragImageView.setBackgroundColor(backgroundColor);
                dragImageView.setPadding(0, 0, 0, 0);
                dragImageView.setImageBitmap(dragBitmap);

                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(v.getWidth(), v.getHeight());
                iconParams.gravity = Gravity.CENTER;
                dragImageView.setLayoutParams(iconParams);
                dragImageView.setBackgroundColor(FragMenuContentRT.this.getResources().getColor(R.color.percente_30_white));
                dragIconView.setLayoutParams(iconParams);

                dragFrame.setBackgroundColor(backgroundColor);
                dragFrame.setPadding(0, 0, 0, 0);
                dragFrame.setLayoutParams(new ViewGroup.LayoutParams(v.getWidth(), v.getHeight()));

                return dragImageView;
            }

            @Override
            public void onDestroyFloatView(View mFloatView) {
                if (mFloatView instanceof FrameLayout) {
                    ((FrameLayout) mFloatView).setBackgroundDrawable(null);
                }
                // Recycling needs the bitmap that onCreateFloatView made for this drag.
                dragBitmap.recycle();
                dragBitmap = null;
                // Clearing draggedDevice makes any late drag callback return at once. A drag that
                // started no group change restores pendingRefresh and reloads the list.
                draggedDevice = null;
                dragLineView.clearPoints();
                if (!groupChangePending) {
                    WAApplication.applicationInstance.pendingRefresh = true;
                    refreshDevices();
                }
            }
        };

        dragController.setFlingHandleId(R.id.drag_handle_none);
        dragController.setDragHandleId(R.id.drag_handle);
        dragController.setClickRemoveId(R.id.click_remove);
        dragController.setRemoveEnabled(allowDragRemove);
        dragController.setSortEnabled(removeOnClick);
        dragController.setDragInitMode(dragHandleMode);
        dragController.setRemoveMode(dragRemoveMode);
        dragController.setBackgroundColor(Color.BLACK);
        dragController.setOnTapListener(new DragSortController.OnTapListener() {

            @Override
            public void onLongPress(int which_item) {
            }

            @Override
            public void onSingleTapUp(int which_item) {
                // which_item is treated as a list position and turned into a child index by
                // subtracting the first visible position.
                int pos = which_item;
                View view = deviceListView.getChildAt(pos
                        - deviceListView.getFirstVisiblePosition());
                LogManager.Logger.error("Device-Setting", "onSingleTapUp pos..." + pos + " view: " + view);
                if (view != null) {
                    View albumView = view.findViewById(R.id.vsong_album);
                    if (albumView != null) {
                        albumView.performClick();
                    }
                }
            }

        });
        return dragController;
    }

    @Override
    public void onViewsReady() {
        // Attaches click, touch, drag and drop listeners to the views found in onLayoutReady.
        // backButton, moreButton, playAllButton and deviceListView are used without null checks,
        // so they must exist.
        if (deviceSettingsTouchArea != null) {
            deviceSettingsTouchArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The touch area consumes every event and opens device settings on ACTION_UP
                    // when a current device exists.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (WAApplication.applicationInstance.currentDevice != null) {
                            Intent intent = new Intent(getHostActivity(), ContainerActivity.class);
                            intent.putExtra("FRAGMENT_TAG", "device_settings");
                            DeviceItem currentDeviceTmp = WAApplication.applicationInstance.currentDevice;
                            if (currentDeviceTmp != null) {
                                intent.putExtra("Device_UUID", currentDeviceTmp.uuid);
                            }
                            intent.putExtra("type", DataFragInfo.Companion.getSettingType());
                            getHostActivity().startActivity(intent);
                        }
                    }
                    return true;
                }
            });
        }

        if (titleView != null) {
            titleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press on the title logs the online, master and slave device counts
                    // and does not consume the press.
                    LogManager.Logger.info("UPnP", "UniTest Online Device size:"
                            + OnlineDeviceListManager.getInstance().getDeviceCount()
                            + " Master Device size: "
                            + DeviceManager.getInstance().getDeviceCount()
                            + " Slave Device size: "
                            + SlaveListDeviceManager.getInstance().getDeviceCount());
                    return false;
                }
            });
        }

        if (firstStartHintView != null) {
            firstStartHintView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Dismissing the first-start hint saves the status and recomputes the overlay,
                    // which shows the list again.
                    AppFirstTimeSessions.saveAppRunFirstStatus(false);
                    updateFirstStartState();
                }
            });
        }
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // With fragment navigation disabled, the back button works as play/pause-all,
                // exactly like playAllButton below.
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    boolean isMenuPlaying = MenuSlideManager.getInstance().getMenuBarModel().isPlaying();
                    DeviceItem[] deviceItems = null;
                    // In offline mode only master devices are toggled; otherwise every device in
                    // DeviceManager is.
                    if (WAApplication.applicationInstance.offline) {
                        deviceItems = DeviceManager.getInstance().getMasterDevices()
                                .toArray(new DeviceItem[0]);
                    } else {
                        deviceItems = DeviceManager.getInstance().getDeviceItems()
                                .toArray(new DeviceItem[0]);
                    }
                    if (deviceItems != null) {
                        for (DeviceItem item : deviceItems) {
                            if (item == null) {
                                continue;
                            }
                            if (item.devInfoExt != null) {
                                // Only devices whose DLNA status is PLAYING, STOPPED or
                                // PAUSED_PLAYBACK are toggled; a device without devInfoExt is not
                                // filtered out here.
                                if (item.devInfoExt.getDlnaPlayStatus().equals("PLAYING")
                                        || item.devInfoExt.getDlnaPlayStatus().equals("STOPPED")
                                        || item.devInfoExt.getDlnaPlayStatus()
                                        .equals("PAUSED_PLAYBACK")) {
                                } else {

                                    continue;
                                }
                            }
                            final String uuid = item.uuid;
                            DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance()
                                    .getDlnaHelper(uuid);
                            if (helper != null) {
                                // Every device is paused when the menu bar model says playing and
                                // played otherwise. The local status is set at once, without
                                // waiting for the device to report.
                                if (isMenuPlaying) {

                                    helper.pause();
                                    item.devInfoExt.setDlnaPlayStatusByLocal("PAUSED_PLAYBACK");
                                } else {
                                    helper.play();
                                    item.devInfoExt.setDlnaPlayStatusByLocal("PLAYING");
                                }
                            }
                        }
                    }
                    updatePlayAllButton(isMenuPlaying);
                    MenuSlideManager.getInstance().getMenuBarModel().setPlaying(!isMenuPlaying);
                } else {

                    DeviceItem currentItem = WAApplication.applicationInstance.currentDevice;
                    if (currentItem == null) {
                        return;
                    }
                    // Navigating needs a current device and pager swiping enabled. A playing or
                    // paused device opens the play page; any other state opens the main page.
                    if (RUDY_ViewPagerCompat.bScrollLeftRight == false) {
                        return;
                    }
                    MusicContentPagersActivity mContentActivity = (MusicContentPagersActivity) getHostActivity();

                    if (currentItem.devInfoExt.isStatusPlayingOrPaused()) {
                        mContentActivity.showPlayPage(true);
                        mContentActivity.setFragmentMenuState(true);
                    } else {

                        mContentActivity.showMainPage(true);
                    }

                }

            }

        });
        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Manual rediscovery: for 5 s the button stays disabled and loading shows while a
                // UPnP search runs; afterwards the string cache is cleared, the list reloads and
                // the button is enabled again.
                moreButton.setEnabled(false);
                showLoadingDelayed(5000L);
                WAApplication.pendingFlag = true;
                WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();
                uiHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        WAApplication.stringCache.clear();
                        WAApplication.pendingFlag = false;
                        refreshDevices();
                        moreButton.setEnabled(true);
                    }
                }, 5000L);
            }
        });
        if (addButton != null) {
            addButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openAddDeviceScreen();
                }
            });
        }

        playAllButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The playing flag is read before the toggle; it decides pause versus play, and
                // the flag stored at the end is its opposite.
                boolean isMenuPlaying = MenuSlideManager.getInstance().getMenuBarModel().isPlaying();
                DeviceItem[] deviceItems = null;
                if (WAApplication.applicationInstance.offline) {
                    deviceItems = DeviceManager.getInstance().getMasterDevices()
                            .toArray(new DeviceItem[0]);
                } else {
                    deviceItems = DeviceManager.getInstance().getDeviceItems()
                            .toArray(new DeviceItem[0]);
                }
                if (deviceItems != null) {
                    for (DeviceItem item : deviceItems) {
                        if (item == null) {
                            continue;
                        }
                        if (item.devInfoExt != null) {
                            if (item.devInfoExt.getDlnaPlayStatus().equals("PLAYING")
                                    || item.devInfoExt.getDlnaPlayStatus().equals("STOPPED")
                                    || item.devInfoExt.getDlnaPlayStatus()
                                    .equals("PAUSED_PLAYBACK")) {
                            } else {

                                continue;
                            }
                        }
                        final String uuid = item.uuid;
                        DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance()
                                .getDlnaHelper(uuid);
                        if (helper != null) {
                            if (isMenuPlaying) {

                                helper.pause();
                                item.devInfoExt.setDlnaPlayStatusByLocal("PAUSED_PLAYBACK");
                            } else {
                                helper.play();
                                item.devInfoExt.setDlnaPlayStatusByLocal("PLAYING");
                            }
                        }
                    }
                }
                updatePlayAllButton(isMenuPlaying);
                MenuSlideManager.getInstance().getMenuBarModel().setPlaying(!isMenuPlaying);

            }
        });

        // Each move sets suppressDeviceRefresh and is routed by the offline flag: handleDragEvent
        // when offline is set, handleDragEventSingle otherwise.
        deviceListView.setDragListener(new DragSortListView.DragListener() {

            @Override
            public void drag(int from, int to) {
                suppressDeviceRefresh = true;
                if (WAApplication.applicationInstance.offline) {
                    handleDragEvent(from, to, false);
                } else {
                    handleDragEventSingle(from, to, false);
                }
            }

        });

        // The drop clears suppressDeviceRefresh before handing the same from/to pair to the
        // handler with isDrop set to true.
        deviceListView.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                suppressDeviceRefresh = false;
                if (WAApplication.applicationInstance.offline) {
                    handleDragEvent(from, to, true);
                } else {
                    handleDragEventSingle(from, to, true);
                }
            }
        });

        if (bitPerfectButton != null) {
            bitPerfectButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Both tip buttons mark the tip as handled, so showBitPerfectTip will not show
                    // it again.
                    AppFirstTimeSessions.saveBitPerfectIndex(true);
                    if (getHostActivity() != null) {
                        Intent intent = new Intent(getHostActivity(), ContainerActivity.class);
                        intent.putExtra("FRAGMENT_TAG", "bit_perfect");
                        getHostActivity().startActivity(intent);
                        bitPerfectTipView.setVisibility(View.GONE);
                    }
                }
            });
        }

        if (bitPerfectCloseButton != null) {
            bitPerfectCloseButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    bitPerfectTipView.setVisibility(View.GONE);
                    AppFirstTimeSessions.saveBitPerfectIndex(true);
                }
            });
        }
    }

    /**
     * Sends the speaker's current DLNA volume to the group through setSlaveVolume.
     */
    final void setGroupVolume(DeviceItem speaker, DeviceItem group) {
        MuzoDeviceApi.setSlaveVolume(speaker, group, speaker.devInfoExt.getDlnaCurrentVolume());
    }

    /**
     * Shows the mask change at once: the target's snapshot entry becomes a slave with pendMask
     * flipped ("mask" ↔ "unmask"), and the filtered snapshot is shown. SingleRoomPollTask then
     * starts after 1 s and repeats every 3 s; isUnmaskOperation is only passed on to that task.
     */
    private void waitForSlaveMaskUpdate(final DeviceItem target, final DeviceItem router,
                                        final boolean isUnmaskOperation) {

        showLoading();
        WAApplication.applicationInstance.pendingRefresh = false;
        for (int i = 0; i < deviceSnapshot.length; i++) {
            boolean isSame = DeviceIdUtils.getInstance().isSameDevice(deviceSnapshot[i].uuid, target.uuid);

            if (isSame) {
                deviceSnapshot[i].pendSlave = "slave";
                deviceSnapshot[i].pendMask = target.pendMask.equals("mask") ? "unmask" : "mask";
                break;
            }
        }

        final List<DeviceItem> filtered = deviceAdapter.filterDeviceList(Arrays.asList(deviceSnapshot));

        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                List<DeviceItem> sourceList = deviceAdapter.buildDeviceList();
                deviceListView.removeAllViewsInLayout();
                recordMasterNames(sourceList);
                deviceAdapter.setDeviceList(filtered);
                updateDeviceSelection();
            }
        });

        Timer timer = new Timer();
        long startTime = System.currentTimeMillis();
        timer.scheduleAtFixedRate(new SingleRoomPollTask(this, startTime, timer, isUnmaskOperation, router, target), 1000L, 3000L);
    }

    /**
     * Reset to false by pollGroupStatus before its Timer starts.
     */
    boolean checkingGroupDone = false;

    /**
     * Shows loading and starts SingleRoomCheckTask after 3 s, repeating every 2 s. The task
     * receives the devices to watch, the master flag, the master item, the start time and the
     * Timer itself.
     */
    private void pollGroupStatus(List<DeviceItem> targetList,
                                 boolean isMasterOperation, DeviceItem masterItem) {
        LogManager.Logger.error("Device-Setting", TAG + " doCheckingGroup start, isMaster:"
                + isMasterOperation + ", deviceItems.size():"
                + (targetList == null ? "null" : (Object) Integer.valueOf(targetList.size())) + ", masterItem:"
                + (masterItem == null ? "null" : masterItem.ssidName));

        showLoading();
        LogManager.Logger.error("Device-Setting", TAG + " doCheckingGroup 正在重新搜索");
        checkingGroupDone = false;
        long startTime = System.currentTimeMillis();
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new SingleRoomCheckTask(this, startTime, timer, isMasterOperation, targetList, masterItem), 3000L, 2000L);
    }

    @Override
    public void onSkinChanged() {

    }

    /**
     * Reuses the password dialog as a plain text prompt, prefilled with the current group name
     * with the cursor at the end and the visibility toggle hidden. Confirming sends the text
     * through DeviceActions.setPowerMode; on success, the DeviceManager entry gets the new
     * groupName and the list reloads on the UI thread. Empty text is ignored, and errors are only
     * passed to the base callback.
     */
    final void showGroupNameDialog(final DeviceItem masterItem) {

        PasswordInputDialog passwordInputDialog = new PasswordInputDialog(getHostActivity(), R.style.CustomDialog);
        passwordInputDialog.show();
        String groupName = deviceAdapter.getGroupDisplayName(masterItem);
        if (!StringUtils2.isEmpty(groupName)) {
            passwordInputDialog.passwordInput.setText(groupName);
            passwordInputDialog.passwordInput.setSelection(groupName.length());
        }
        passwordInputDialog.showPasswordToggle.setVisibility(View.INVISIBLE);

        passwordInputDialog.cancelButton.setTextColor(ThemeColors.primaryColor);
        passwordInputDialog.confirmButton.setTextColor(ThemeColors.primaryColor);

        passwordInputDialog.setTitle(SkinUtils.localize("audiopro_Please_enter_the_group_name"));
        passwordInputDialog.setCancelText(SkinUtils.localize("devicelist_Cancel"));
        passwordInputDialog.setConfirmText(SkinUtils.localize("OK"));

        passwordInputDialog.setCallback(new PasswordInputDialog.InputCallback() {
            @Override
            public void onConfirm(final String password) {
                passwordInputDialog.hideKeyboard();
                if (!password.isEmpty()) {
                    DeviceActions.setPowerMode(masterItem, password, new EmptyCallback() {
                        @Override
                        public void onError(Exception exception) {
                            super.onError(exception);
                        }

                        @Override
                        public void onSuccess(Object result) {
                            super.onSuccess(result);

                            DeviceItem updatedItem = DeviceManager.getInstance().getDeviceByUuid(masterItem.uuid);
                            if (updatedItem != null) {
                                updatedItem.groupName = password;
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshDevices();
                                    }
                                });
                            }
                        }
                    });
                }
            }

            @Override
            public void onCancel() {
                passwordInputDialog.hideKeyboard();
            }
        });
    }
}
