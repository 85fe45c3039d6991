/*
 * Lists settings for the device taken from WAApplication.lastDevice in onCreate and handles taps
 * on each row. buildSettingItems fills settingItems with a name row and, for non-slave devices, an
 * optional Alexa row, a factory reset row, and a firmware row when an update is flagged or a
 * backup build is reported. SettingInfoAdapter renders that same list. Taps are routed by
 * comparing a row's title with the localized titles: rename opens DeviceAliasDialog, Alexa fetches
 * a profile and opens the login fragment, reset asks for confirmation and then polls the device,
 * and firmware closes the host activity.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.settinginfo;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.action.firmware.VersionUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.dialog.DeviceAliasDialog;
import com.galsaza.view.dialog.LinkNoticeDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaLogin;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FragEasyLinkBackBase;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.model.NameOption;
import config.FeatureFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class FragFabriqDevSettingInfo extends FragEasyLinkBackBase{
    private View rootView = null;
    private Resources resources = WAApplication.applicationInstance.getResources();

    private View headerView;
    private Button backButton;
    private Button moreButton;
    TextView titleText;
    private ListView listView;
    private DeviceItem device;
    /**
     * Created with the fragment and bound to the looper of that thread; RenameCallback and
     * PollTimer post their UI work through it.
     */
    Handler handler = new Handler();
    /**
     * Package-visible so RenameUpdateTask can edit it. The adapter holds this same list instance,
     * so edits show after notifyDataSetChanged.
     */
    List<SettingInfoItem> settingItems = new ArrayList<SettingInfoItem>();
    SettingInfoAdapter adapter = null;

    /**
     * A java.util.Timer, so each instance runs its task on its own background thread; attempts
     * counts the ticks of one reset run, and uuid names the device to refresh.
     */
    private final class PollTimer extends Timer {
        AtomicInteger attempts = new AtomicInteger(0);
        final int maxAttempts = 3;
        String uuid;

        public PollTimer(String uuid) {
            this.uuid = uuid;
        }

        public void startPolling() {
            this.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Ticks fire at 0, 3000 and 6000 ms. Counts 1 and 2 trigger a refresh of the
                    // device, and count 3 reaches maxAttempts and ends the run, so the device is
                    // refreshed twice and the page closes about 6 seconds after polling starts.
                    int count = attempts.addAndGet(1);
                    if (count >= maxAttempts) {
                        // Here this is the TimerTask, so cancel stops further runs of the task.
                        this.cancel();
                        // This runs on the Timer thread: the page is closed on the main thread,
                        // and only while it still has its activity.
                        hideLoading();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                finishHost();
                            }
                        });
                    } else {
                        WAApplication.applicationInstance
                            .deviceServiceManager.refreshDevice(uuid);
                    }
                }
            }, 0, 3000);
        }
    }

    /**
     * Builds the option list with the current name first and marked selected, followed by the
     * localized default names, sorted, with any entry equal to the current name left out. For
     * example, with current name Kitchen and defaults Office, Kitchen and Den, the list is Kitchen
     * (selected), Den, Office. Does nothing without a device.
     */
    private void showRenameDialog(final SettingInfoItem item) {
        if (device == null) {
            return;
        }

        String deviceName = device.Name;
        // An unnamed device is shown by its SSID name.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = device.ssidName;
        }
        String[] defSphNames = SkinUtils.getStringArrayOrNull("devicemanage_devicerename_list_002");
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < defSphNames.length; ++i) {
            if (!SkinUtils.localize(defSphNames[i]).equals(deviceName)) {
                names.add(SkinUtils.localize(defSphNames[i]));
            }
        }

        // Plain String.compareTo ordering is case-sensitive, so uppercase initials sort before
        // lowercase ones: Office comes before den.
        Collections.sort(names, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });

        // Inserted after sorting so the current name stays at the top, and the loop below marks
        // only index 0 as selected.
        names.add(0, deviceName);
        List<NameOption> options = new ArrayList<NameOption>();
        for (int i = 0; i < names.size(); ++i) {
            options.add(i == 0
                ? new NameOption(names.get(i), true)
                : new NameOption(names.get(i), false));
        }

        DeviceAliasDialog dlg = new DeviceAliasDialog(getHostActivity(), options);
        dlg.setNameText(deviceName);
        dlg.setTitleText(SkinUtils.localize("Name_your_speaker"));
        dlg.setConfirmText(SkinUtils.localize("content_Confirm"));
        dlg.setNameColor(resources.getColor(R.color.gray));

        // The callback keeps this row so that the chosen name can be written back into it.
        dlg.setSelectionListener(new RenameCallback(this, item));
        dlg.show();
    }

    /**
     * The reset work is wired to onConfirm, the Done button. onCancel only dismisses the dialog.
     */
    private void showFactoryResetDialog() {
        final LinkNoticeDialog noticeDialog = new LinkNoticeDialog(getHostActivity());
        noticeDialog.setButtonTexts(
            SkinUtils.localize("adddevice_Cancel").toUpperCase(), SkinUtils.localize("devicelist_Done").toUpperCase());
        noticeDialog.setDesc(SkinUtils.localize("Are you sure you want to restore this speaker to factory settings?"));
        int drawableId = ResourceLookup.getDrawableId("devicemanage_devicelist_fabriq_026");
        noticeDialog.setIcon(drawableId);

        noticeDialog.setListener(new LinkNoticeDialog.LinkNoticeListener() {
            @Override
            public void onCancel(Dialog dialog) {
                noticeDialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                noticeDialog.dismiss();
                // Reads lastDevice again at confirm time rather than the device field taken in
                // onCreate, and returns quietly, with the loading view not yet shown, when it is
                // null.
                final DeviceItem dev = WAApplication.applicationInstance.lastDevice;
                if (dev == null) {
                    return;
                }
                final String uuid = dev.uuid;

                // Loading stays visible until the status call fails or, on success, until the
                // poll's final tick hides it.
                showLoading();
                DeviceActions.getWlanConnectStatus(dev, new EmptyCallback() {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        FragFabriqDevSettingInfo.this.hideLoading();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);

                        // poll the device every 3 seconds; the third tick closes the page
                        PollTimer t = new PollTimer(uuid);
                        t.startPolling();
                    }
                });
            }
        });
        noticeDialog.show();
    }

    /**
     * Guards against a detached fragment, since this can run from a posted task after the page has
     * already closed.
     */
    private void finishHost() {
        if (getHostActivity() == null) {
            return;
        }

        getHostActivity().finish();
    }

    /**
     * Fetches the device's Alexa profile and opens the login fragment only when name, client_id,
     * client_secert and url are all non-empty; a timeout toast is shown on error or for an
     * incomplete profile. A null or non-AlexaProfileInfo result returns with no message.
     */
    private void openAlexaLogin(DeviceItem deviceItem) {
        AlexaAction.getProfile(deviceItem, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(getHostActivity(), SkinUtils.localize("alexa_Time_out__please_retry"),
                    Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }

                if (!(data instanceof AlexaProfileInfo)) {
                    return;
                }

                AlexaProfileInfo info = (AlexaProfileInfo) data;
                if (!TextUtils.isEmpty(info.name) && !TextUtils.isEmpty(info.client_id) &&
                    !TextUtils.isEmpty(info.client_secert) && !TextUtils.isEmpty(info.url)){
                    FragAmazonAlexaLogin fragAmazonAlexaLogin = new FragAmazonAlexaLogin();
                    DataInfo dataInfo = new DataInfo();
                    // The login fragment gets the device and the vframe container id, the same
                    // container it is added into below.
                    dataInfo.deviceItem = deviceItem;
                    dataInfo.frameId = R.id.vframe;
                    fragAmazonAlexaLogin.setDataInfo(dataInfo);
                    fragAmazonAlexaLogin.setFromLinkDevice(true);
                    fragAmazonAlexaLogin.setProfileInfo(info);

                    FragmentUtils.addFragment(getHostActivity(), R.id.vframe, fragAmazonAlexaLogin, false);
                } else {
                    Toast.makeText(getHostActivity(), SkinUtils.localize("alexa_Time_out__please_retry"),
                        Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Appends rows to settingItems without clearing it, in the fixed order name, Alexa, reset,
     * firmware, which is the order the adapter displays. With no device, the list is left
     * unchanged.
     */
    private void buildSettingItems() {
        SettingInfoItem item = null;

        if (settingItems == null) {
            settingItems = new ArrayList<SettingInfoItem>();
        }

        if (device == null) {
            return;
        }

        item = new SettingInfoItem();
        item.strTitle = SkinUtils.localize("devicelist_Speaker_Name");
        String deviceName = device.Name;
        if (StringUtils2.isEmpty(deviceName)) {
            deviceName = device.ssidName;
        }
        item.strContent = deviceName;
        item.iTitleColor = resources.getColor(R.color.radionet_gray);
        item.iContentColor = resources.getColor(R.color.vol_gray);
        settingItems.add(item);

        if (device.pendSlave.equals("slave")) {
            // slave speakers show no other settings
            return;
        }

        if (FeatureFlags.alexaEnabled) {
            item = new SettingInfoItem();
            item.strTitle = SkinUtils.localize("Alexa_Account");
            // Empty content makes the adapter hide the content line, so the row shows only its
            // title.
            item.strContent = "";
            item.iTitleColor = resources.getColor(R.color.radionet_gray);
            settingItems.add(item);
        }

        item = new SettingInfoItem();
        item.strTitle = SkinUtils.localize("Factory_Reset");
        item.strContent = "";
        item.iTitleColor = resources.getColor(R.color.radionet_gray);
        settingItems.add(item);

        // Example: with a normalized firmware version V and mcu_ver 12, the row reads "Version
        // V.12"; with an empty mcu_ver it reads "Version V". A null firmware string adds no row.
        if (device.devInfoExt.getVerUpdateFlag() == 1 || device.devStatus.isBuildBackup()) {
            String firmwareVer = device.devStatus.firmware;
            if (firmwareVer != null) {
                firmwareVer = VersionUtils.normalizeVersion(firmwareVer);
                String buildVer = device.devStatus.mcu_ver;
                item = new SettingInfoItem();
                item.strTitle = SkinUtils.localize("Firmware_Update");
                item.strContent = SkinUtils.localize("Version")
                    + " " + firmwareVer + (!StringUtils2.isEmpty(buildVer)? "." + buildVer : "");
                item.iTitleColor = resources.getColor(R.color.radionet_gray);
                settingItems.add(item);
            }
        }
    }

    /**
     * Finds no views at all when onCreate captured no device.
     */
    public void bindViews() {
        if (device == null) {
            return;
        }

        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);

        listView = (ListView) rootView.findViewById(R.id.vlist);

        String deviceName = device.Name;
        if (StringUtils2.isEmpty(deviceName)) {
            deviceName = device.ssidName;
        }
        titleText.setText(deviceName);

        adapter = new SettingInfoAdapter(getHostActivity());
        // Rows are built before the adapter receives the list; the adapter then keeps this same
        // list instance.
        buildSettingItems();
        adapter.setItems(settingItems);
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The device is fixed here for the life of the fragment; later changes to lastDevice
        // affect only the reset flow.
        device = WAApplication.applicationInstance.lastDevice;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls rebind the reused view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_dev_setting_info, null);
        }

        bindViews();
        bindListeners();
        onViewsReady();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void bindListeners() {
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getHostActivity() == null) {
                        return;
                    }
                    getHostActivity().finish();
                }
            });
        }

        // Dispatch depends on each row's title matching exactly the localized string used when the
        // row was built; if two localized titles were equal, the first matching branch would
        // always win.
        adapter.setItemClickListener(new SettingInfoAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                // The position indexes settingItems directly, because the adapter shows the same
                // list in the same order.
                SettingInfoItem item = settingItems.get(position);

                if (item.strTitle.equals(SkinUtils.localize("devicelist_Speaker_Name"))) {
                    showRenameDialog(item);
                } else if (item.strTitle.equals(SkinUtils.localize("Alexa_Account"))) {
                    openAlexaLogin(device);
                } else if (item.strTitle.equals(SkinUtils.localize("Factory_Reset"))) {
                    showFactoryResetDialog();
                } else if (item.strTitle.equals(SkinUtils.localize("Firmware_Update"))) {
                    // The firmware row only closes the host activity.
                    finishHost();
                }
            }
        });
    }

    public void onViewsReady() {
    }
}
