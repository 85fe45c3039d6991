/*
 * Builds the device-source menu list: the constructor picks the target device, turns the raw menu
 * entries into MenuItem rows, loads stored rename data and records which input is active, and
 * convert then binds each row's title and icon. Clicking a row's left area moves the selection,
 * redraws every row and reports the item's string type to the listener. RecommendEvent messages
 * from EventBus update one row's recommended name in place. The static factory methods choose
 * between this list with a linear layout and a four-column InputSourceGridAdapter, depending on
 * AudioInputHelper.isAvailable for the device.
 */
package com.galsaza.view.pagesdevcenter.audioinput.devicesource.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentalia.wiimu.common.Router2;
import com.zentalia.wiimu.common.utils.ListUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.InputSourceAdapter;
import com.galsaza.adapter.InputSourceGridAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.MenuSlidePLMItem;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.view.pagesdevcenter.audioinput.source.RecommendEvent;
import com.galsaza.view.pagesdevcenter.audioinput.source.AudioInputHelper;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.MenuItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioInputListAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    /**
     * True when the adapter works on the current device; then rows show a check mark and their own
     * icon, otherwise rows show an info button and reuse the icon slot as the selection mark.
     */
    private boolean useCurrentDevice;

    /**
     * Taken from the application in the constructor and used for menu building, renames, event
     * matching and the info page parameters.
     */
    private DeviceItem deviceItem;

    /**
     * Only its int type is read by isSelected, so any row with the same int type counts as
     * selected; it is set at the end of the constructor and then by row clicks.
     */
    private MenuItem selectedItem;

    private OnMenuSelectedListener listener;

    /**
     * Defaults to the current device.
     */
    public AudioInputListAdapter(List<MenuSlidePLMItem> list) {
        this(list, true);
    }

    /**
     * For the current device the active source comes from the menu bar model; for any other device
     * it is resolved from the DLNA play medium in the device's extended info. The returned item
     * has empty texts and -1 as its third argument, and only carries the int type that isSelected
     * compares.
     */
    private MenuItem createSelectedItem(DeviceItem deviceItem) {
        int i1;
        if (WAApplication.applicationInstance.currentDevice == deviceItem) {
            i1 = MenuSlideManager.getInstance().getMenuBarModel().getSource();
        } else {
            i1 = AudioCapabilityUtils.resolveInputSource(deviceItem.devInfoExt.getDlnaPlayMedium());
        }
        return new MenuItem("", "", -1, i1);
    }

    public static RecyclerView.LayoutManager createLayoutManager(Context context, DeviceItem deviceItem) {
        return Factory.createLayoutManager(context, deviceItem);
    }

    public static RecyclerView.Adapter createAdapter(Context context, DeviceItem deviceItem, List<MenuSlidePLMItem> list, InputSourceAdapter.OnSourceSelectedListener listener) {
        return Factory.createAdapter(context, deviceItem, list, listener);
    }

    /**
     * Selection compares int types, not object identity, so rows rebuilt by setMenuList stay
     * selected when their type matches.
     */
    private boolean isSelected(MenuItem menuItem) {
        return menuItem.getIntType() == selectedItem.getIntType();
    }

    /**
     * Every row is redrawn, not just the old and new ones, because the previous selection's
     * position is not kept. The listener gets the string type, while selection compares int types.
     */
    private void onMenuClick(MenuItem menuItem, View view) {
        setSelectedItem(menuItem);
        notifyDataSetChanged();

        OnMenuSelectedListener listener = this.listener;
        if (listener != null) {
            listener.onMenuSelected(menuItem.getType());
        }
    }

    /**
     * Opens the rename page through Router2 with the clicked item and the adapter's device as
     * parameters.
     */
    private void onShowInfoClick(MenuItem menuItem, View view) {
        Router2.createTarget("/fragment/audio/input/device/recommend/name").withParam("mMenuItem", menuItem).withParam("mDeviceItem", deviceItem).navigation();
    }

    /**
     * In current-device mode the info button is hidden, the check mark follows the selection and
     * the icon shows the item's own image. In the other mode the info button follows isShowInfo,
     * the check mark is hidden and the icon view becomes the selection mark with a fixed check
     * drawable.
     */
    private void bindIcon(BaseViewHolder baseViewHolder, MenuItem menuItem) {
        if (useCurrentDevice) {
            baseViewHolder.setGone(R.id.menuShowInfo, true);
            baseViewHolder.setVisible(R.id.menuChoose, isSelected(menuItem));
            baseViewHolder.setImageResource(R.id.menuIcon, menuItem.getIcon());
        } else {
            baseViewHolder.setVisible(R.id.menuShowInfo, menuItem.isShowInfo());
            baseViewHolder.setGone(R.id.menuChoose, true);
            baseViewHolder.setVisible(R.id.menuIcon, isSelected(menuItem));

            baseViewHolder.setImageResource(R.id.menuIcon, R.drawable.setting_line_out_level_check);

            // The info click handler is attached only for renamable items.
            if (menuItem.renamable()) {
                baseViewHolder.getView(R.id.menuShowInfo).setOnClickListener(view -> onShowInfoClick(menuItem, view));
            }
        }
    }

    private void setSelectedItem(MenuItem menuItem) {
        if (this.selectedItem != menuItem) {
            this.selectedItem = menuItem;
        }
    }

    /**
     * With a recommended name the row shows it as the title and the original name beneath it;
     * otherwise the original name is the title and the subtitle is removed from layout.
     */
    private void bindTitle(BaseViewHolder baseViewHolder, MenuItem menuItem) {
        if (menuItem.hasRecommendName()) {
            baseViewHolder.setText(R.id.menuTitle, menuItem.getRecommendName());
            baseViewHolder.setText(R.id.menuSubTitle, menuItem.getName());
            baseViewHolder.setGone(R.id.menuSubTitle, false);
        } else {
            baseViewHolder.setText(R.id.menuTitle, menuItem.getName());
            baseViewHolder.setGone(R.id.menuSubTitle, true);
        }
    }

    /**
     * Stores the event's name on the first item whose type matches the event for this device and
     * returns that position, or -1 when none matches, so the caller can refresh a single row.
     */
    private int updateRecommendName(List<MenuItem> list, RecommendEvent audioInputEventModel) {
        if (ListUtils.isListEmpty(list) && audioInputEventModel == null) {
            return -1;
        }
        for (int i1 = 0; i1 < list.size(); i1++) {
            MenuItem menuItem = list.get(i1);
            if (audioInputEventModel.matchesDeviceAndSourceKey(this.deviceItem, menuItem.getType())) {
                menuItem.setRecommendName(audioInputEventModel.name);
                return i1;
            }
        }

        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The constructor already registers, and EventBus rejects registering the same subscriber
        // twice, so the check avoids a second call when the view attaches.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The adapter registers again if it is attached to a view once more.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MenuItem MenuItem) {
        // The title is set here and again by bindTitle; the click handler is rebound on every bind
        // so it refers to the item now held by this holder.
        baseViewHolder.setText(R.id.menuTitle, MenuItem.getName());

        baseViewHolder.getView(R.id.leftContainer).setOnClickListener(view -> onMenuClick(MenuItem, view));

        bindTitle(baseViewHolder, MenuItem);
        bindIcon(baseViewHolder, MenuItem);
    }

    /**
     * Returns false when nothing is selected or the selection has no recommended name; otherwise
     * stores that name for the device and selected type through AudioInputHelper with a null
     * callback and returns true.
     */
    public boolean saveRecommendName() {
        MenuItem menuItem = this.selectedItem;
        if (menuItem == null || !menuItem.hasRecommendName()) {
            return false;
        }
        AudioInputHelper.setRename(this.deviceItem, this.selectedItem.getType(), this.selectedItem.getRecommendName(), null);
        return true;
    }

    /**
     * Reads deviceItem, so the constructor must set the device before calling this.
     */
    public void setMenuList(List<MenuSlidePLMItem> list) {
        setList(AudioInputHelper.getMenuItems(this.deviceItem, list));
    }

    public AudioInputListAdapter setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Delivered on the main thread, so notifyItemChanged runs where RecyclerView expects it.
     * Events for other devices are dropped before the list is scanned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventModel(RecommendEvent audioInputEventModel) {
        if (!audioInputEventModel.matchesDevice(this.deviceItem)) {
            return;
        }

        int p = updateRecommendName(getData(), audioInputEventModel);
        if (p != -1) {
            notifyItemChanged(p);
        }
    }

    /**
     * The device is chosen first because setMenuList, loadRename and createSelectedItem all read
     * it. Registering here means rename events are received even before the adapter is attached.
     */
    public AudioInputListAdapter(List<MenuSlidePLMItem> list, boolean useCurrentDevice) {
        super(R.layout.item_device_source_menu);
        this.useCurrentDevice = useCurrentDevice;
        this.deviceItem = useCurrentDevice ? WAApplication.applicationInstance.currentDevice : WAApplication.applicationInstance.selectedRemoteDevice;
        setMenuList(list);
        AudioInputHelper.loadRename(this.deviceItem);
        EventBus.getDefault().register(this);
        setSelectedItem(createSelectedItem(this.deviceItem));
    }

    public interface OnMenuSelectedListener {
        void onMenuSelected(String type);
    }

    /**
     * createAdapter and createLayoutManager test the same condition, so calling both with the same
     * device pairs this list with a linear manager and the grid adapter with the four-column grid.
     */
    static class Factory {
        static RecyclerView.Adapter createAdapter(Context context, DeviceItem deviceItem, List<MenuSlidePLMItem> list, InputSourceAdapter.OnSourceSelectedListener listener) {
            if (AudioInputHelper.isAvailable(deviceItem)) {
                if (listener == null) {
                    return new AudioInputListAdapter(list);
                } else {
                    // The lambda forwards the menu's string type to the source listener.
                    return new AudioInputListAdapter(list).setOnMenuSelectedListener(s -> listener.onSourceSelected(s));
                }
            }

            InputSourceGridAdapter gridAdapter = new InputSourceGridAdapter(context);
            gridAdapter.setMenuList(list);
            // As in the branch above, a null listener leaves selection without a callback.
            gridAdapter.setOnSourceSelectedListener(s -> {
                if (listener != null) {
                    listener.onSourceSelected(s);
                }
            });

            return gridAdapter;
        }

        static RecyclerView.LayoutManager createLayoutManager(Context context, DeviceItem deviceItem) {
            if (AudioInputHelper.isAvailable(deviceItem)) {
                return new LinearLayoutManager(context);
            } else {
                // Four columns per row for the grid adapter.
                return new GridLayoutManager(context, 4);
            }
        }
    }
}
