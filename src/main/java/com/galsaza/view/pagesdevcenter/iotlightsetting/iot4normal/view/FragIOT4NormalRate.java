/*
 * Lets the user choose which days a rate item applies to, and sends the choice back over the
 * EventBus. setRateItem must be called before the view is created, because building the rows reads
 * the rate item. The list has an Everyday row followed by Sunday to Saturday. Row taps reach
 * messageHandler as what 1 (toggle one day, then sync Everyday) or what 2 (set every row from the
 * Everyday row's state). The back button calls saveRate, which posts the selected rows and pops
 * the back stack.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalEventMessage;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalRateItem;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalWeekdayItem;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragIOT4NormalRate extends FragTabBackBase{
    View headerView;
    TextView titleView;
    Button backButton;
    RecyclerView recyclerView;
    WeekdayRateAdapter adapter;
    /**
     * buildWeekdayItems reuses this one list instance: it clears and refills it, and the handler
     * changes it in place before notifying the adapter.
     */
    List<IOT4NormalWeekdayItem> weekdayItems;
    DeviceItem deviceItem;

    /**
     * Supplies the day set read by buildWeekdayItems and the type copied into the posted message.
     * It is dereferenced with no null check.
     */
    private IOT4NormalRateItem rateItem;

    @Override
    public void showContent() {
        applyColors();
    }

    private void applyColors() {
        applyTheme();
    }

    private void applyTheme() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.buttonColor);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.buttonTextColor);
        }

        if (FeatureFlags.isFragmentNavigationDisabled) {
            Drawable bg_device = null;
            if (FeatureFlags.isSolidBackground) {
                bg_device = new ColorDrawable(ThemeColors.contentBackgroundColor);
            } else {
                bg_device = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (null != bg_device) {
                rootView.setBackgroundDrawable(bg_device);
            } else {
                rootView.setBackgroundDrawable(new ColorDrawable(ThemeColors.buttonBackgroundColor));
            }
        } else {
            // Only this branch checks rootView for null.
            if (rootView != null) {
                rootView.setBackgroundColor(ThemeColors.buttonBackgroundColor);
            }
        }

        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        drawable = SkinUtils.mutateDrawable(drawable);
        drawable = SkinUtils.tintDrawable(drawable, SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor));
        if (null != drawable && backButton != null) {
            backButton.setBackground(drawable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot4normal_rate, null);
        } else {
            // Detaching the reused view from its old parent lets the caller attach it again;
            // adding a view that still has a parent throws IllegalStateException.
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        }
        // Runs on every view creation, so the rows are rebuilt from rateItem and unsaved toggles
        // are lost.
        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView;
    }

    @Override
    public void onLayoutReady() {
        deviceItem = WAApplication.applicationInstance.lastDevice;
        // With no device, none of the views or the adapter are set, and onViewsReady then sets no
        // listeners.
        if (deviceItem == null)
            return;

        headerView = rootView.findViewById(R.id.vheader);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        recyclerView = rootView.findViewById(R.id.recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,  false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new WeekdayRateAdapter(getActivity());

        adapter.setWeekdays(buildWeekdayItems());
        DividerItemDecoration lineDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(lineDecoration);
        recyclerView.setAdapter(adapter);

        titleView.setText(SkinUtils.localize("Rate"));
    }

    /**
     * Row 0 is Everyday and rows 1–7 are Sunday to Saturday, using row i of AllWeekday for the
     * abbreviation ([i][0]) and the number ([i][1]). For example, if the rate contains only the
     * Monday and Wednesday abbreviations, rows 2 and 4 are on and the rest are off.
     */
    private List<IOT4NormalWeekdayItem> buildWeekdayItems() {
        if (weekdayItems == null) {
            weekdayItems = new ArrayList<>();
        }
        weekdayItems.clear();

        boolean everyday = false;
        IOT4NormalWeekdayItem item = new IOT4NormalWeekdayItem();
        item.setTitle(SkinUtils.localize("iot_Everyday"));
        item.setAbbreviation(IOT4NormalWeekdayItem.AllWeekday[0][0]);
        item.setNumber(IOT4NormalWeekdayItem.AllWeekday[0][1]);
        // If the Everyday abbreviation is present, everyday is set and all seven day rows are
        // turned on, whatever their own abbreviations say.
        if (rateItem.getRate().contains(IOT4NormalWeekdayItem.AllWeekday[0][0])) {
            everyday = true;
            item.setEnable(true);
        } else {
            item.setEnable(false);
        }
        weekdayItems.add(item);

        IOT4NormalWeekdayItem item1 = new IOT4NormalWeekdayItem();
        item1.setTitle(SkinUtils.localize("iot_Sunday"));
        item1.setAbbreviation(IOT4NormalWeekdayItem.AllWeekday[1][0]);
        item1.setNumber(IOT4NormalWeekdayItem.AllWeekday[1][1]);
        if (everyday || rateItem.getRate().contains(IOT4NormalWeekdayItem.AllWeekday[1][0])) {
            item1.setEnable(true);
        } else {
            item1.setEnable(false);
        }
        weekdayItems.add(item1);

        IOT4NormalWeekdayItem item2 = new IOT4NormalWeekdayItem();
        item2.setTitle(SkinUtils.localize("iot_Monday"));
        item2.setAbbreviation(IOT4NormalWeekdayItem.AllWeekday[2][0]);
        item2.setNumber(IOT4NormalWeekdayItem.AllWeekday[2][1]);
        if (everyday || rateItem.getRate().contains(IOT4NormalWeekdayItem.AllWeekday[2][0])) {
            item2.setEnable(true);
        } else {
            item2.setEnable(false);
        }
        weekdayItems.add(item2);

        IOT4NormalWeekdayItem item3 = new IOT4NormalWeekdayItem();
        item3.setTitle(SkinUtils.localize("iot_Tuesday"));
        item3.setAbbreviation(IOT4NormalWeekdayItem.AllWeekday[3][0]);
        item3.setNumber(IOT4NormalWeekdayItem.AllWeekday[3][1]);
        if (everyday || rateItem.getRate().contains(IOT4NormalWeekdayItem.AllWeekday[3][0])) {
            item3.setEnable(true);
        } else {
            item3.setEnable(false);
        }
        weekdayItems.add(item3);

        IOT4NormalWeekdayItem item4 = new IOT4NormalWeekdayItem();
        item4.setTitle(SkinUtils.localize("iot_Wednesday"));
        item4.setAbbreviation(IOT4NormalWeekdayItem.AllWeekday[4][0]);
        item4.setNumber(IOT4NormalWeekdayItem.AllWeekday[4][1]);
        if (everyday || rateItem.getRate().contains(IOT4NormalWeekdayItem.AllWeekday[4][0])) {
            item4.setEnable(true);
        } else {
            item4.setEnable(false);
        }
        weekdayItems.add(item4);

        IOT4NormalWeekdayItem item5 = new IOT4NormalWeekdayItem();
        item5.setTitle(SkinUtils.localize("iot_Thursday"));
        item5.setAbbreviation(IOT4NormalWeekdayItem.AllWeekday[5][0]);
        item5.setNumber(IOT4NormalWeekdayItem.AllWeekday[5][1]);
        if (everyday || rateItem.getRate().contains(IOT4NormalWeekdayItem.AllWeekday[5][0])) {
            item5.setEnable(true);
        } else {
            item5.setEnable(false);
        }
        weekdayItems.add(item5);

        IOT4NormalWeekdayItem item6 = new IOT4NormalWeekdayItem();
        item6.setTitle(SkinUtils.localize("iot_Friday"));
        item6.setAbbreviation(IOT4NormalWeekdayItem.AllWeekday[6][0]);
        item6.setNumber(IOT4NormalWeekdayItem.AllWeekday[6][1]);
        if (everyday || rateItem.getRate().contains(IOT4NormalWeekdayItem.AllWeekday[6][0])) {
            item6.setEnable(true);
        } else {
            item6.setEnable(false);
        }
        weekdayItems.add(item6);

        IOT4NormalWeekdayItem item7 = new IOT4NormalWeekdayItem();
        item7.setTitle(SkinUtils.localize("iot_Saturday"));
        item7.setAbbreviation(IOT4NormalWeekdayItem.AllWeekday[7][0]);
        item7.setNumber(IOT4NormalWeekdayItem.AllWeekday[7][1]);
        if (everyday || rateItem.getRate().contains(IOT4NormalWeekdayItem.AllWeekday[7][0])) {
            item7.setEnable(true);
        } else {
            item7.setEnable(false);
        }
        weekdayItems.add(item7);
        return weekdayItems;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. Each
     * tap is therefore handled in a later message, after the click callback has returned.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;

            Bundle bundle = msg.getData();
            if (1 == what) {
                int index = bundle.getInt("index");
                IOT4NormalWeekdayItem item = (IOT4NormalWeekdayItem) bundle.getSerializable("item");
                // Writing the toggled item back at its index makes the list hold the new state
                // whether or not the bundle returns the same object.
                item.setEnable(!item.isEnable());
                weekdayItems.set(index, item);
                adapter.notifyItemChanged(index);

                // Keeps Everyday in step with the days. For example, with six days on, turning on
                // the seventh turns Everyday on; turning any day off turns it off.
                if (allWeekdaysEnabled()) {
                    setEverydayEnabled(true);
                } else {
                    setEverydayEnabled(false);
                }
            } else if (2 == what) {
                IOT4NormalWeekdayItem item = (IOT4NormalWeekdayItem) bundle.getSerializable("item");
                // Every row, Everyday included, takes the opposite of Everyday's current state.
                // For example, tapping Everyday while it is on turns all eight rows off.
                if (item.isEnable()) {
                    setAllWeekdays(false);
                } else {
                    setAllWeekdays(true);
                }
            }
        }
    };

    /**
     * Skips the row titled "iot_Everyday", the title given to the Everyday row in
     * buildWeekdayItems.
     */
    private boolean allWeekdaysEnabled() {
        // Rows are matched by their localized title on each call. An empty list returns true.
        for (int i = 0; i < weekdayItems.size(); i++) {
            IOT4NormalWeekdayItem item = weekdayItems.get(i);
            if (!item.getTitle().equals(SkinUtils.localize("iot_Everyday"))) {
                if (!item.isEnable()) {
                    return false;
                }
            }
        }
        return true;
    }

    private void setAllWeekdays(boolean enable) {
        for (int i = 0; i < weekdayItems.size(); i++) {
            IOT4NormalWeekdayItem item = weekdayItems.get(i);
            item.setEnable(enable);
        }
        // Refreshes the whole list, because every row may have changed.
        adapter.notifyDataSetChanged();
    }

    private void setEverydayEnabled(boolean enable) {
        for (int i = 0; i < weekdayItems.size(); i++) {
            IOT4NormalWeekdayItem item = weekdayItems.get(i);
            // Only the first row with the Everyday title is changed.
            if (item.getTitle().equals(SkinUtils.localize("iot_Everyday"))) {
                item.setEnable(enable);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onViewsReady() {
        // The existing comment in onLayoutReady explains when adapter is null.
        if (adapter == null) {
            return;
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRate();
            }
        });

        adapter.setListener(new WeekdayRateAdapter.OnWeekdayClickListener() {
            @Override
            public void onItemClick(IOT4NormalWeekdayItem item, int index) {
                // The message code is chosen from the row title, and the row's index and item
                // travel in the bundle.
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                if (item.getTitle().equals(SkinUtils.localize("iot_Everyday"))) {
                    msg.what = 2;
                } else {
                    msg.what = 1;
                }
                bundle.putInt("index", index);
                bundle.putSerializable("item", item);
                msg.setData(bundle);
                messageHandler.sendMessage(msg);
            }
        });
    }

    public void saveRate() {
        IOT4NormalEventMessage eventMessage = new IOT4NormalEventMessage();
        eventMessage.setType(rateItem.getType());
        List<IOT4NormalWeekdayItem> mCurrList = new ArrayList<>();
        // If all seven days are on, only the Everyday row is sent; otherwise every enabled row is
        // sent in list order. For example, with only Monday and Friday on, the list is [Monday,
        // Friday]; with no rows on, an empty list is posted.
        if (allWeekdaysEnabled()) {
            for (int i = 0; i < weekdayItems.size(); i++) {
                if (weekdayItems.get(i).getTitle().equals(SkinUtils.localize("iot_Everyday"))) {
                    mCurrList.add(weekdayItems.get(i));
                    break;
                }
            }
        } else {
            for (int i = 0; i < weekdayItems.size(); i++) {
                if (weekdayItems.get(i).isEnable()) {
                    mCurrList.add(weekdayItems.get(i));
                }
            }
        }

        eventMessage.setmCurrList(mCurrList);

        // The message is posted before the back stack is popped, so subscribers get the result
        // while this screen is being closed.
        EventBus.getDefault().post(eventMessage);

        FragmentUtils.popBackStack(getActivity());
    }

    public void setRateItem(IOT4NormalRateItem rateItem) {
        this.rateItem = rateItem;
    }
}
