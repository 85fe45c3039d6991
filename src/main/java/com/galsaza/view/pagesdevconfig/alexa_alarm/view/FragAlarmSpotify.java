/*
 * Lets the user pick one of the device's Spotify presets as the alarm source and marks the preset
 * currently set. onCreateView inflates once and runs onLayoutReady, which builds the list and
 * starts loadPresets, then onViewsReady, which attaches the click listeners. The device's
 * key-mapping queue is parsed and its Spotify presets are kept in presets. Handler message 1 then
 * refreshes the list and checks the preset whose name matches the shared TimeConverter.sourceItem.
 * A tap sends that preset to the device, and on success message 2 moves the check mark from the
 * old row to the tapped one.
 */
package com.galsaza.view.pagesdevconfig.alexa_alarm.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.callback.ResultCallback;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.custom_view.EmptyRecyclerView;
import com.galsaza.view.dialog.PresetKeyDialog;
import com.galsaza.view.pagesdevconfig.alarm.TimeConverter;
import com.galsaza.view.pagesdevconfig.alarm.adapter.MediaSelectAdapter;
import com.galsaza.view.pagesdevconfig.alexa_alarm.model.AlarmSourceTypeItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.spotify.PresetItemSpotify;

/**
 * 选择spotify 播放源
 */
public class FragAlarmSpotify extends FragAlexaAlarmBase {

    EmptyRecyclerView recyclerView;
    Button backButton;
    Button moreButton;
    TextView titleView;
    TextView emptyView;

    /**
     * Set through setSourceItem before the view is created. onLayoutReady reads its name for the
     * title and its type for the adapter mode, so it must not be null by then.
     */
    AlarmSourceTypeItem sourceItem;

    MediaSelectAdapter adapter;
    List<SourceItemBase> presets = new ArrayList<>();
    /**
     * Index into presets of the row currently drawn as checked, or -1 when no row is checked.
     */
    private int checkedPosition = -1;
    /**
     * Index of the row that was last tapped or matched and is waiting for device confirmation, or
     * -1 when there is none.
     */
    private int pendingPosition = -1;

    DeviceItem device;

    /**
     * Returns silently when there is no device or no DLNA provider for its UUID; otherwise it
     * shows loading until the callback answers. On success a "Result" entry is parsed as a Spotify
     * queue, its presets are appended, and message 1 hands the redraw to the handler. A null
     * result or a missing "Result" key leaves the list unchanged after the indicator is hidden.
     */
    private void loadPresets() {
        if (device == null) return;
        DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid);
        if (provider == null) return;

        showLoading();
        provider.getKeyMappingQueue(new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                hideLoading();
                if (result == null) return;
                Logger.e("MUZO-UI", result.toString());
                if (result.containsKey("Result")) {
                    String resultText = result.get("Result").toString();
                    org.teleal.cling.support.playqueue.callback.spotify.SpotifyQueueData queueData = org.teleal.cling.support.playqueue.callback.spotify.SpotifyQueueParser.parse(resultText);
                    addPresets(queueData);
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                hideLoading();
                Logger.e("MUZO-UI", "Browse Spotify List exception : " + error.getMessage());
            }
        });
    }

    /**
     * Only PresetItemSpotify entries are kept; other SourceItemBase kinds are skipped. Each kept
     * preset gets its name normalised with formatPresetName and copied into Name, so the list row
     * and the matching in markCheckedPreset both use the formatted form. Items are appended to
     * presets, not swapped in.
     */
    private void addPresets(org.teleal.cling.support.playqueue.callback.spotify.SpotifyQueueData queueData) {
        if (queueData == null || queueData.items == null || queueData.items.size() <= 0) return;
        List<SourceItemBase> results = queueData.items;
        int size = results.size();
        for (int i = 0; i < size; i++) {
            SourceItemBase item = results.get(i);
            if (item instanceof PresetItemSpotify) {
                PresetItemSpotify presetItem = (PresetItemSpotify) item;
                presetItem.PresetName = PresetKeyDialog.formatPresetName(presetItem.PresetName);
                presetItem.Name = presetItem.PresetName;
                presets.add(item);
            }
        }
    }

    // 标示已经设置闹钟的，更改样式
    private void markCheckedPreset() {
        // With no presets nothing can be checked, so both indexes are reset to -1.
        if (presets == null || presets.size() <= 0) {
            pendingPosition = -1;
            checkedPosition = -1;
            return;
        }
        int size = presets.size();
        for (int i = 0; i < size; i++) {
            SourceItemBase item = presets.get(i);
            if (item instanceof PresetItemSpotify) {
                PresetItemSpotify spotifyItem = (PresetItemSpotify) item;
                // A preset matches when the formatted alarm source name contains its PresetName.
                // The first match in list order wins and ends the loop, so it alone becomes the
                // checked row and the pending row.
                if (!StringUtils2.isEmpty(spotifyItem.PresetName) && PresetKeyDialog.formatPresetName(TimeConverter.sourceItem.Name).contains(spotifyItem.PresetName)) {
                    spotifyItem.isChecked = true;
                    pendingPosition = i;
                    checkedPosition = i;
                    return;
                }
            }
        }
    }

    /**
     * Sends the preset to lastDevice with the fixed argument "6". A failure only shows a toast and
     * logs the error. On success the shared alarm source name is updated first, so later calls to
     * markCheckedPreset match the new preset; then message 2 asks the handler to move the check
     * mark.
     */
    private void setAlarmPreset(final PresetItemSpotify preset) {
        DlnaServiceProvider.backUpQueueToDevice(WAApplication.applicationInstance.lastDevice, "6", preset, new EmptyCallback() {
            @Override
            public void onError(Exception error) {
                super.onError(error);
                WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("Fail"));
                Logger.e("MUZO-UI", "set spotify alarm failure " + error.getMessage());
            }

            @Override
            public void onSuccess(Object body) {
                super.onSuccess(body);
                TimeConverter.sourceItem.Name = preset.Name;
                Message msg = Message.obtain();
                msg.what = 2;
                handler.sendMessage(msg);
                WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("Success"));
                Logger.e("MUZO-UI", "set spotify alarm success");
            }
        });
    }

    // 1: presets loaded, 2: alarm source was set
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                refreshList();
            } else if (msg.what == 2) {
                updateCheckedView();
            }
        }
    };

    /**
     * markCheckedPreset runs before the adapter receives the list, so the isChecked flag is
     * already set when the rows bind.
     */
    private void refreshList() {
        markCheckedPreset();
        adapter.setItems(presets);
        adapter.notifyDataSetChanged();
    }

    /**
     * Moves the check mark from checkedPosition to pendingPosition, updating both the isChecked
     * flags and the rows on screen. Visible rows have their checkedIcon toggled directly, and rows
     * that are not laid out are rebound later. Example: row 2 is checked and row 5 is tapped, so
     * row 2's icon is hidden and its flag cleared, checkedPosition becomes 5, and row 5 is flagged
     * and its icon shown.
     */
    private void updateCheckedView() {
        if (pendingPosition < 0) return;
        // No row was checked before; the new position is recorded, marked and its row redrawn.
        if (checkedPosition < 0) {
            checkedPosition = pendingPosition;
            ((PresetItemSpotify) presets.get(checkedPosition)).isChecked = true;
            adapter.notifyItemChanged(checkedPosition);
            return;
        }
        MediaSelectAdapter.MediaSelectViewHolder oldHolder = (MediaSelectAdapter.MediaSelectViewHolder) recyclerView.findViewHolderForLayoutPosition(checkedPosition);
        if (oldHolder != null) {
            oldHolder.checkedIcon.setVisibility(View.GONE);
        } else {
            adapter.notifyItemChanged(pendingPosition);
        }
        // The old flag is cleared whether or not its row was visible, so a later bind draws that
        // row unchecked.
        PresetItemSpotify oldItem = (PresetItemSpotify) presets.get(checkedPosition);
        oldItem.isChecked = false;

        checkedPosition = pendingPosition;
        PresetItemSpotify newPresetItemSpotify = (PresetItemSpotify) presets.get(checkedPosition);
        newPresetItemSpotify.isChecked = true;
        MediaSelectAdapter.MediaSelectViewHolder newHolder = (MediaSelectAdapter.MediaSelectViewHolder) recyclerView.findViewHolderForLayoutPosition(checkedPosition);
        // findViewHolderForLayoutPosition returns null when the row is not laid out; the row is
        // then rebound so it shows its isChecked flag when scrolled into view.
        if (newHolder != null) {
            newHolder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            adapter.notifyItemChanged(checkedPosition);
        }
    }

    @Override
    public void showContent() {

    }

    @Override
    public void onLayoutReady() {
        recyclerView = rootView12.findViewById(R.id.recycle_view);

        titleView = rootView12.findViewById(R.id.vtitle);
        backButton = rootView12.findViewById(R.id.vback);
        moreButton = rootView12.findViewById(R.id.vmore);
        emptyView = rootView12.findViewById(R.id.tv_alarm_empty);
        // The title is the source name in upper case; for example "Spotify" becomes "SPOTIFY".
        titleView.setText(sourceItem.getName().toUpperCase());
        initPageView(rootView12);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new MediaSelectAdapter(getActivity());
        // The adapter mode is the source type that FragAlarmSourceList passed in through
        // setSourceItem.
        adapter.setMode(sourceItem.getSourceType());
        recyclerView.setAdapter(adapter);

        recyclerView.setEmptyView(emptyView);
        recyclerView.setEmptyViewVisible(false);

        // Without a last device the list stays empty and no load starts; the inherited deviceUuid
        // is set only when a device exists.
        device = WAApplication.applicationInstance.lastDevice;
        if (device == null) return;
        deviceUuid = device.uuid;
        loadPresets();
    }

    public void setSourceItem(AlarmSourceTypeItem item) {
        sourceItem = item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first view request, so presets are not loaded and appended a
        // second time.
        if (rootView12 == null) {
            rootView12 = inflater.inflate(R.layout.frag_alarm_spotify, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView12;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A load or set result whose message is still queued at pause is not drawn, although
        // presets already holds any loaded data.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() == null) return;
                FragmentUtils.popBackStack(getActivity());
            }
        });

        adapter.setOnItemClickListener(new MediaSelectAdapter.MediaSelectClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped row is recorded before the device call so that message 2 knows where
                // to move the check mark. adapter.getItems() is the presets list given in
                // refreshList, so position also indexes presets. The cast holds because addPresets
                // keeps only PresetItemSpotify entries; toneid and Name are overwritten before the
                // preset is sent.
                pendingPosition = position;
                PresetItemSpotify preset = (PresetItemSpotify) adapter.getItems().get(position);
                preset.toneid = 6;
                preset.Name = preset.PresetName;
                setAlarmPreset(preset);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
