/*
 * Offers a fixed list of Wi-Fi security types for manual network entry and reports the user's pick
 * when leaving the page. onCreateView runs onLocationGranted first, which builds the items and the
 * SecurityAdapter2. It then runs onPermissionsGranted, which registers the selection listener on
 * that adapter and so needs it to exist. A tap records the item and repaints the highlight, and
 * onPrevClicked pops the page and posts the chosen item on the default EventBus.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model.OtherNetworkSecurityItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.adapter.SecurityAdapter2;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragBLELink3SelectSecurity extends FragBLELink3Base {
    RecyclerView recyclerView;
    SecurityAdapter2 adapter;
    /**
     * Last tapped item; while it stays null, going back posts nothing.
     */
    private OtherNetworkSecurityItem selectedItem = null;
    List<OtherNetworkSecurityItem> items = new ArrayList<>();
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the fragment.
     */
    private Handler handler = new Handler();
    /**
     * Passed to the adapter as its initial selected name; it starts empty.
     */
    private String selectedName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logTag = "FragBLELink3SelectSecurity";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink3_network_select_security, null);
        onLocationGranted();
        onPermissionsGranted();
        refreshView();
        bindButtons(rootView);
        onBluetoothDisabled();
        return rootView;
    }

    @Override
    public void onPermissionsGranted() {
        adapter.setOnSecuritySelectListener(new SecurityAdapter2.OnSecuritySelectListener() {
            @Override
            public void onSelected(final OtherNetworkSecurityItem item) {
                // The item is stored at once, while the highlight update is posted to the handler.
                selectedItem = item;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setSelectedName(item.name);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void refreshView() {
        super.refreshView();
        applyStepStyle(rootView);
    }

    @Override
    public void onLocationGranted() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);

        setTitleText(rootView, SkinUtils.localize("Security"));

        if (FeatureFlags.showNextArrow) {
            setNextArrowButton(rootView, true);
        } else {
            setNextVisibleOrInvisible(rootView, false);
        }
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, true);

        // The item list must be filled before the adapter receives it below.
        buildSecurityItems();

        adapter = new SecurityAdapter2(WAApplication.applicationInstance.getApplicationContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(WAApplication.applicationInstance.getApplicationContext()));
        DividerItemDecoration divider = new DividerItemDecoration(WAApplication.applicationInstance.getApplicationContext(), DividerItemDecoration.VERTICAL);
        // Rows are separated by a vertical divider drawn in the color_33ffffff resource.
        divider.setDrawable(new ColorDrawable(WAApplication.appResources.getColor(R.color.color_33ffffff)));
        recyclerView.addItemDecoration(divider);
        adapter.setItems(items);
        adapter.setSelectedName(selectedName);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        if (getHostActivity() != null) {
            FragmentUtils.popBackStack(getHostActivity());
            // The page is popped before the event is posted. A chosen None is rewritten to an
            // empty name, which also changes the same object held in items.
            if (selectedItem != null) {
                if (TextUtils.equals(selectedItem.name, "None")) {
                    selectedItem.name = "";
                }
                EventBus.getDefault().post(selectedItem);
            }
        }
    }

    private void buildSecurityItems() {
        // Clears and refills the list, so repeated calls never duplicate entries. Insertion order
        // is the on-screen order, and every item starts unchecked because selection goes through
        // setSelectedName instead.
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }

        OtherNetworkSecurityItem item = new OtherNetworkSecurityItem();
        item.name = "None";
        item.bChecked = false;
        items.add(item);

        item = new OtherNetworkSecurityItem();
        item.name = "WEP";
        item.bChecked = false;
        items.add(item);

        item = new OtherNetworkSecurityItem();
        item.name = "WPA";
        item.bChecked = false;
        items.add(item);

        item = new OtherNetworkSecurityItem();
        item.name = "WPA Enterprise";
        item.bChecked = false;
        items.add(item);

        item = new OtherNetworkSecurityItem();
        item.name = "WPA2 Enterprise";
        item.bChecked = false;
        items.add(item);

        item = new OtherNetworkSecurityItem();
        item.name = "WPA3 Enterprise";
        item.bChecked = false;
        items.add(item);
    }
}
