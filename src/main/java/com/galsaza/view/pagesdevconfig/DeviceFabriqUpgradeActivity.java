/*
 * Lists each device whose extended info flags a firmware update and lets the user upgrade rows one
 * at a time through the adapter, or all pending rows at once. Each upgrade gets its own
 * FirmwareUpdateManager and FabriqUpgradeProgressListener, whose callbacks reach the UI thread
 * through FabriqUpgradeStatusRunnable and rewrite that row's updateInfo. The per-row state value
 * drives both the list and the Done button, which is disabled while any row is in state 2. Static
 * flags on FirmwareUpdater, UpdateState and MusicContentPagersActivity are set or cleared here and
 * are shared with other screens.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.firmware.FirmwareUpdater;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.FirmwareUpdateWithApp.DeviceUpdater;
import com.galsaza.utils.FirmwareUpdateWithApp.UpdateState;
import com.galsaza.view.dialog.LinkOkDialog;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DeviceFabriqUpgradeActivity extends Activity implements UpgradeRequestListener {
    private ListView deviceListView;
    private Button doneButton;
    private TextView vtitleView;
    private TextView forceTip1View;
    private TextView fabriqTip2View;
    private Button updateAllButton;
    LinearLayout stateLayout, backgroundLayout;
    DeviceUpdateAdapter deviceAdapter;
    /**
     * Filled in onCreate with the ids 5000 to 5099, so there are 100 in all; each started upgrade
     * takes one from the head.
     */
    public ConcurrentLinkedQueue<Integer> idQueue = new ConcurrentLinkedQueue<Integer>();
    boolean busy = false;

    private LinkOkDialog dialog = null;

    @Override
    public void onUpgradeRequested(List<DeviceItem> items, int index) {
        // Reached through the listener registered on the adapter in onCreate; it takes the next id
        // from the pool and then starts that single row.
        Integer id = idQueue.poll();
        startUpgrade(items, index, id);
    }

    /**
     * One row in state 2 is enough to disable the button. For example, states 1, 2, 4 give false
     * and states 1, 3, 4 give true. An empty list leaves the button enabled.
     */
    public void refreshUpdateAllState() {
        List<DeviceItem> devitems = deviceAdapter.devices;
        boolean enabled = true;
        for (int i = 0; i < devitems.size(); i++) {
            DeviceItem devItem = devitems.get(i);
            if (devItem.updateInfo.state == 2) {
                enabled = false;
            }
        }
        setUpdateAllEnabled(enabled);
    }

    /**
     * Toggles doneButton; the Update All button is not touched here.
     */
    public void setUpdateAllEnabled(boolean enabled) {
        doneButton.setEnabled(enabled);
    }

    public void startUpgrade(List<DeviceItem> items, int index, int id) {
        // These global flags are raised before any device work; onDestroy clears
        // UpdateState.checking again.
        FirmwareUpdater.enabled = true;
        // A new manager is made for each row, so each listener stops only the manager it was
        // handed.
        FirmwareUpdateManager upgrader = new FirmwareUpdateManager(this);
        UpdateState.checking = true;
        DeviceUpdater.handleDevice(items.get(index));
        DeviceItem device = items.get(index);
        // The row is marked upgrading at 0% before the upgrade starts, so the list and the Done
        // button change at once rather than on the first callback.
        device.updateInfo.progress = 0;
        device.updateInfo.state = 2;
        deviceAdapter.notifyDataSetChanged();
        refreshUpdateAllState();
        // The listener keeps the list and the index so its callbacks update this exact row.
        FabriqUpgradeProgressListener listener = new FabriqUpgradeProgressListener(this, items, index, upgrader);
        upgrader.startUpgrade(items.get(index), listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_device_fabriq_upgrade);
        backgroundLayout = (LinearLayout) findViewById(R.id.background);

        forceTip1View = (TextView) findViewById(R.id.force_tip1);
        fabriqTip2View = (TextView) findViewById(R.id.fabriq_tip2);
        deviceListView = (ListView) findViewById(R.id.upgrade_device_list);
        doneButton = (Button) findViewById(R.id.btn_done);
        updateAllButton = (Button) findViewById(R.id.updateAll);
        vtitleView = (TextView) findViewById(R.id.vtitle);
        vtitleView.setText(SkinUtils.formatTitle(SkinUtils.localize("devicelist_Update")));
        forceTip1View.setText(SkinUtils.localize("force_tip1"));
        updateAllButton.setText(SkinUtils.localize("update_all"));
        doneButton.setText(SkinUtils.localize("devicelist_Done").toUpperCase());
        deviceAdapter = new DeviceUpdateAdapter(this);
        deviceAdapter.setListener(this);
        deviceListView.setAdapter(deviceAdapter);
        stateLayout = (LinearLayout) findViewById(R.id.statelayout);
        stateLayout.setVisibility(View.VISIBLE);

        // ids handed out one per started upgrade
        idQueue.clear();
        for (int i = 5000; i < 5100; ++i) {
            idQueue.offer(i);
        }

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Done is the only way out here because onKeyDown swallows Back, and it stays
                // disabled while any row is in state 2.
                finish();
            }
        });

        updateAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The button is disabled and highlighted before the loop, so one tap starts the
                // batch once.
                updateAllButton.setEnabled(false);
                updateAllButton.setBackgroundResource(R.drawable.devicemanage_update_fabriq_013_highlighted);
                List<DeviceItem> items = deviceAdapter.devices;
                for (int i = 0; i < items.size(); ++i) {
                    // Only rows in state 1 (set on resume) or state 3 (set after a failure) are
                    // started. Rows already in state 2 or finished in state 4 are skipped, and
                    // startUpgrade moves each started row to state 2.
                    if (items.get(i).updateInfo.state == 1 ||
                            items.get(i).updateInfo.state == 3) {
                        startUpgrade(items, i, idQueue.poll());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets shared static flags, including UpdateState.checking, which startUpgrade raised.
        UpdateState.checking = false;
        MusicContentPagersActivity.isFirmwareUpdating = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen is left through Done.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, so the screen stays on only while this activity is in the
        // foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Every resume rebuilds the list and resets each flagged device to state 1 with progress 0,
     * except a device still marked upgrading, which keeps its state and progress.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        List<DeviceItem> devItems = DeviceManager.getInstance().getDeviceItems();
        List<DeviceItem> upgradeItems = new ArrayList<DeviceItem>();

        for (DeviceItem devItem : devItems) {
            // Only devices whose flag equals 1 are listed. Name and versions are copied from the
            // device's own status into the row.
            if (devItem.devInfoExt.getVerUpdateFlag() == 1) {
                devItem.updateInfo.needUpdate = true;
                devItem.updateInfo.progress = devItem.updateInfo.state == 2 ? devItem.updateInfo.progress : 0;
                devItem.updateInfo.deviceName = devItem.ssidName;
                devItem.updateInfo.currentVersion = devItem.devStatus.firmware;
                devItem.updateInfo.destVersion = devItem.devStatus.NewVer;
                devItem.updateInfo.state = devItem.updateInfo.state == 2 ? 2 : 1;
                upgradeItems.add(devItem);
            }
        }

        // The tip shows only the first listed device's new version. If no device is flagged, the
        // adapter keeps its previous list.
        if (upgradeItems.size() > 0) {
            String verString = upgradeItems.get(0).devStatus.NewVer;
            String tip2 = String.format(SkinUtils.localize("fabriq_tip2"), verString);
            fabriqTip2View.setText(tip2);
            deviceAdapter.setDevices(upgradeItems);
            deviceAdapter.notifyDataSetChanged();
        }
        // Recomputed after every rebuild, because rows still in state 2 keep Done disabled.
        refreshUpdateAllState();
    }
}
