/*
 * Shows the AirPlay speakers of one device and lets the user reload them. setBinding creates the
 * loading dialog, the refresh animator and the adapter, fills in the header texts, then schedules
 * the first load 200 ms later. The refresh button spins its icon and loads again. Each load shows
 * the dialog, asks AirplayActions for the list and, on success, passes the selected-first rows to
 * the adapter. loadSpeakers and the refresh handler depend on fields created in setBinding.
 */
package com.galsaza.view.pagesdevcenter.airplay;

import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zentalia.wiimu.common.app.XFragment;
import com.zentalia.wiimu.common.widget.loadingview.LoadingView;
import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.databinding.FragAirplayCastBinding;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.airplay.adapter.SpeakerListAdapter;
import com.galsaza.view.pagesdevcenter.airplay.ui.item.SpeakerGroup;
import com.galsaza.view.pagesdevcenter.airplay.model.info.SpeakerListResponse;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fragment/audio/output/airplay")
public class AirplayFragment extends XFragment<FragAirplayCastBinding> {
    @Autowired
    DeviceItem deviceItem;

    private RefreshAnimator refreshAnimator;
    private LoadingView loadingView;
    private SpeakerListAdapter speakerAdapter;
    private List<SpeakerGroup> speakers;

    /**
     * Needs loadingView and speakers, which setBinding creates first. The adapter starts with the
     * empty list and is filled later by loadSpeakers.
     */
    private void initSpeakerList(FragAirplayCastBinding viewBinding) {
        speakerAdapter = new SpeakerListAdapter(getContext(), speakers, deviceItem, loadingView);
        viewBinding.speakerList.setBackground(SkinUtils.getDrawableWithTint("bg_ticket_item", SkinUtils.withAlpha(0.08f, ThemeColors.subtitleColor)));
        viewBinding.speakerList.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.speakerList.setAdapter(speakerAdapter);
    }

    private String getDeviceName() {
        return deviceItem == null ? "" : deviceItem.Name;
    }

    private void onBackClicked(View view) {
        // Compares references: when this page belongs to the app's currently selected device, the
        // whole activity closes; otherwise only this fragment is popped.
        if(deviceItem == WAApplication.applicationInstance.selectedDevice) {
            requireActivity().finish();
        } else {
            FragmentUtils.navigateBack(this);
        }
    }

    private void onRefreshClicked(View view) {
        refreshAnimator.start();
        loadSpeakers();
    }

    private void reloadSpeakersDelayed() {
        loadSpeakers();
    }

    public void loadSpeakers() {
        loadingView.show();
        AirplayActions.loadSpeakerList(deviceItem, new AirplayActions.ResponseCallback<SpeakerListResponse>() {
            @Override
            public void onSuccess(SpeakerListResponse speakerListResponse) {
                loadingView.dismiss();
                // updateSpeakers replaces the shared store's list and returns rows with the
                // selected speakers merged into one leading group.
                speakerAdapter.setData(AirplayActions.updateSpeakers(speakerListResponse.getSpeakerList(), true), true);
            }

            @Override
            public void onError(String error) {
                // On failure only the dialog is closed, and the adapter keeps its previous rows.
                loadingView.dismiss();
            }
        });
    }

    @Override
    public void setRootBinding(FragAirplayCastBinding binding) {
        binding.vheader.vback.setOnClickListener(this::onBackClicked);
        binding.speakerRefresh.setOnClickListener(this::onRefreshClicked);
    }

    @Override
    public void setBinding(FragAirplayCastBinding binding) {
        refreshAnimator =  new RefreshAnimator(binding.speakerRefresh);
        loadingView = LoadingView.newDialogBuilder(getContext()).build();
        speakers = new ArrayList<>(3);
        hideKeyboard();
        initSpeakerList(binding);
        binding.vheader.getRoot().setBackgroundColor(Color.TRANSPARENT);
        binding.vheader.vtitle.setText(AirplayActions.AirplayStrings.airplayReceiverTitle);
        binding.airplayTips.setText(String.format(AirplayActions.AirplayStrings.castAudioHint, getDeviceName()));
        binding.speakerListTitle.setText(AirplayActions.AirplayStrings.speakersTitle);
        binding.speakerListTitle.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor));
        // The first load is posted on the list view and runs 200 ms after binding.
        binding.speakerList.postDelayed(this::reloadSpeakersDelayed, 200);
    }

    // Spins the refresh icon once per click.
    static class RefreshAnimator {
        private ImageView icon;
        private RotateAnimation animation;

        public RefreshAnimator(ImageView icon) {
            this.icon = icon;
            // Pivot type 1 means relative to the view itself, so 0.5 and 0.5 spin the icon around
            // its center. The same animation object is restarted on each start call.
            animation = new RotateAnimation(0.0f, 361.0f, 1, 0.5f, 1, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(1000L);
        }

        public void start() {
            icon.startAnimation(animation);
        }
    }

}
