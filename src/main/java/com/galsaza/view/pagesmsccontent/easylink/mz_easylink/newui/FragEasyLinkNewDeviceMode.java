/*
 * Builds a list screen of device-type choices and routes a tap to the next setup step.
 * onCreateView inflates the layout once and keeps it in rootView. initViews then builds the items
 * and adapter, and setupModeSelection attaches the click listener to that adapter. Finally the
 * base-class helpers style the step and hide the Next button. Back closes the host activity
 * instead of returning to an earlier step.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.speakerselect.SpeakerSelectAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.easylink.SpeakerSelectModeItem;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Setup step where the user picks one of three device types. The choice is stored in the static
 * LinkDeviceAddActivity.selectModeItem and the flow moves to the password step.
 */
public class FragEasyLinkNewDeviceMode extends FragEasyLinkBackBase implements Observer {

    /**
     * Filled from the application in initViews before initModeItems runs, because the item colors
     * are read from it.
     */
    private Resources resources = null;
    private View rootView = null;
    TextView titleView;
    private ListView listView = null;
    private SpeakerSelectAdapter modeAdapter;
    private List<SpeakerSelectModeItem> selectModeItems = new ArrayList<SpeakerSelectModeItem>();
    private String[] modeNames = null;
    private String[] modeDescriptions = null;
    private int[] modeIds = null;

    /**
     * Rebuilds the list from scratch on each call, so repeated onCreateView calls add no
     * duplicates. The items get modes 1, 2 and 3 with the labels creative_device_3, _2 and _1, so
     * mode equals list position plus one; for example, position 0 is mode 1.
     */
    private void initModeItems() {

        if (selectModeItems == null)
            selectModeItems = new ArrayList<SpeakerSelectModeItem>();
        selectModeItems.clear();
        SpeakerSelectModeItem item = null;
        {
            item = new SpeakerSelectModeItem();
            item.id_icon = ResourceLookup.getDrawableId("global_into");
            item.strContext = SkinUtils.localize("creative_device_3");
            item.color_bg = resources.getColor(R.color.black);
            item.mode = 1;
            selectModeItems.add(item);
        }

        {
            item = new SpeakerSelectModeItem();
            item.id_icon = ResourceLookup.getDrawableId("global_into");
            item.strContext = SkinUtils.localize("creative_device_2");
            item.color_bg = resources.getColor(R.color.black);
            item.mode = 2;
            selectModeItems.add(item);
        }

        {
            item = new SpeakerSelectModeItem();
            item.id_icon = ResourceLookup.getDrawableId("global_into");
            item.strContext = SkinUtils.localize("creative_device_1");
            item.color_bg = resources.getColor(R.color.black);
            item.mode = 3;
            selectModeItems.add(item);
        }

    }

    private void initBackView() {
        applyStepStyle(rootView);
    }

    /**
     * Must run after initViews, because modeAdapter is created there.
     */
    public void setupModeSelection() {
        this.modeAdapter.setOnModeClickListener(new SpeakerSelectAdapter.OnSpeakerSelectListener() {

            @Override
            public void onModeClick(int position) {
                if (selectModeItems == null)
                    return;
                // position indexes selectModeItems, the same list given to the adapter, so the
                // tapped row's item is what is stored for the next step.
                LinkDeviceAddActivity.selectModeItem = selectModeItems.get(position);
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
            }
        });
    }

    public void initContent() {
        initBackView();
    }

    public void initViews() {
        LinkDeviceAddActivity.wpsMode = true;
        resources = WAApplication.applicationInstance.getResources();
        listView = (ListView) rootView.findViewById(R.id.vlist);
        titleView = (TextView) rootView.findViewById(R.id.vtxt1);
        initModeItems();
        titleView.setText(SkinUtils.localize("adddevice_Please_select_your_device"));

        modeAdapter = new SpeakerSelectAdapter(getHostActivity());
        modeAdapter.setItems(selectModeItems);
        listView.setAdapter(modeAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused when the fragment rebuilds its view, but all the init steps
        // below run again each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_device_mode, null);
        }
        initViews();
        setupModeSelection();
        initContent();
        bindButtons(rootView);
        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        return rootView;
    }


    @Override
    public void update(Observable observable, Object data) {
    }


    @Override
    public void onNextClicked() {
        super.onNextClicked();
    }

    @Override
    public void onPrevClicked() {
        // Back ends the setup flow by finishing the host after the base handling.
        super.onPrevClicked();
        if (getHostActivity() != null)
            getHostActivity().finish();
    }
}
