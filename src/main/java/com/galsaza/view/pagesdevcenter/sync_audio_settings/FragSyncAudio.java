/*
 * Entry page of the sync-audio settings, offering auto sync, manual sync and a reset to the
 * default delay. Unlike the other sync pages, it inflates into the inherited contentView, which
 * the base class insets when contentView3 is null. The auto and manual buttons add FragAutoSync or
 * FragManualSync into the vfrag_sync_audio container, and back finishes the host activity. Reset
 * sends a delay of 0 to the last device without opening the manual page, and only a failure gives
 * visible feedback.
 */
package com.galsaza.view.pagesdevcenter.sync_audio_settings;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.custom_view.TitleTextView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.ThemeColors;

public class FragSyncAudio extends FragBaseSyncAudio {
    private View headerView;
    private Button backButton;
    private TitleTextView titleText;
    private TextView tipText;
    private TextView desText;
    private Button autoSyncButton;
    private Button manualSyncButton;
    private TextView resetText;

    private final String tag = "FragSyncAudio_TAG";

    @Override
    public void showContent() {
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        // Views are looked up in contentView, not contentView3, because that is the field this
        // page inflates into.
        headerView = contentView.findViewById(R.id.vheader);
        backButton = headerView.findViewById(R.id.vback);
        titleText = headerView.findViewById(R.id.vtitle);
        tipText = contentView.findViewById(R.id.sync_audio_tip);
        desText = contentView.findViewById(R.id.sync_audio_des);
        autoSyncButton = contentView.findViewById(R.id.sync_audio_btn1);
        manualSyncButton = contentView.findViewById(R.id.sync_audio_btn2);
        resetText = contentView.findViewById(R.id.sync_reset_tv);
        populateTexts();

        DeviceItem devItem = WAApplication.applicationInstance.lastDevice;
        // The auto sync button is made visible whenever the layout contains it.
        if (autoSyncButton != null) {
            autoSyncButton.setVisibility(View.VISIBLE);
        }

    }

    private void applyColors() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.buttonColor);
        }

        tipText.setTextColor(ThemeColors.subtitleColor);
        desText.setTextColor(ThemeColors.subtitleColor);

        autoSyncButton.setBackgroundResource(R.drawable.selector_auto_sync);
        autoSyncButton.setTextColor(ThemeColors.subtitleColor);
        manualSyncButton.setBackgroundResource(R.drawable.selector_manual_sync);
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.activeTextColor);
        manualSyncButton.setTextColor(colorStateList);
        ColorStateList colorStateList2 = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.disabledColor);
        resetText.setTextColor(colorStateList2);
    }

    private void populateTexts() {
        titleText.setText(SkinUtils.localize("devicelist_Sync_Audio"));
        tipText.setText(SkinUtils.localize("devicelist_Keep_your_sound_in_sync"));
        desText.setText(SkinUtils.localize("devicelist_We_can_automatically_sync_your_speaker_s_timing_or_you_can_adjust_it_manually_on_your_own_"));
        // The localized labels are upper-cased using the default locale.
        autoSyncButton.setText(SkinUtils.localize("devicelist_AUTO_SYNC").toUpperCase());
        manualSyncButton.setText(SkinUtils.localize("devicelist_MANUAL_SYNC").toUpperCase());
        resetText.setText(SkinUtils.localize("devicelist_Reset_to_Default"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            // Inflated only once; later calls reuse the same view and rerun the find, wire and
            // color steps on it.
            contentView = inflater.inflate(R.layout.frag_sync_audio, null);
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(this::onBackClicked);
        autoSyncButton.setOnClickListener(this::openAutoSync);
        manualSyncButton.setOnClickListener(this::openManualSync);
        resetText.setOnClickListener(this::resetDelay);
    }

    private void onBackClicked(View v) {
        getHostActivity().finish();
    }

    private void openAutoSync(View v) {
        FragAutoSync fragSyncAudio = new FragAutoSync();
        // Both sub-pages go into the same container, the one FragAutoSync later also uses for its
        // success page.
        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag_sync_audio, fragSyncAudio, true);
    }

    private void openManualSync(View v) {
        FragManualSync fragManualSync = new FragManualSync();
        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag_sync_audio, fragManualSync, true);
    }

    private void resetDelay(View v) {
        // The manual page reloads the delay from the device on each resume, so a reset done here
        // shows up there the next time it opens.
        DeviceActions.setSyncPlayExtraDelay(WAApplication.applicationInstance.lastDevice, 0, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                String text = SkinUtils.localize("adddevice_Setup_failed");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, text);
            }

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
            }
        });
    }
}
