/*
 * Shows the completion page after a successful auto sync. onCreateView inflates the layout once,
 * then onLayoutReady finds the views and fills in localized texts, onViewsReady wires the buttons,
 * and showContent applies theme colors. This order matters because each later step uses views
 * found in the first. Both back and OK finish the whole host activity rather than returning to an
 * earlier page.
 */
package com.galsaza.view.pagesdevcenter.sync_audio_settings;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import config.ThemeColors;

public class FragAutoSyncSuccess extends FragBaseSyncAudio {

    private TextView desText;
    private TextView tipText;
    private View headerView;
    private Button backButton;
    private TextView titleText;
    private Button doneButton;
    @Override
    public void showContent() {
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        desText = contentView3.findViewById(R.id.sync_audio_done_des);
        tipText = contentView3.findViewById(R.id.sync_audio_done_tip);
        doneButton = contentView3.findViewById(R.id.sync_audio_done_btn);
        headerView = contentView3.findViewById(R.id.vheader);
        backButton = headerView.findViewById(R.id.vback);
        titleText = headerView.findViewById(R.id.vtitle);
        populateTexts();
    }

    private void applyColors() {

        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.buttonColor);
        }

        desText.setTextColor(ThemeColors.subtitleColor);
        tipText.setTextColor(ThemeColors.subtitleColor);

        doneButton.setTextColor(ThemeColors.subtitleColor);
        doneButton.setBackgroundResource(R.drawable.selector_auto_sync);
    }

    /**
     * Wraps each occurrence of the localized "Manually Syncing" phrase inside the tip in <b> tags
     * and renders the result through Html.fromHtml. For example "...try Manually Syncing" becomes
     * "...try <b>Manually Syncing</b>", shown in bold. If the localized tip lacks that exact
     * phrase, the text appears unbolded. The formatted tip goes into desText, and the "All done"
     * heading goes into tipText.
     */
    private void populateTexts() {
        String des = SkinUtils.localize("devicelist_Manually_Syncing");
        String tip = SkinUtils.localize("devicelist_Play_some_music_to_make_sure_everything_s_ok__If_some_adjustment_is_still_needed__try_Manually_Synci").replace(des, "<b>" + des+"</b>");

        Spanned spanned = Html.fromHtml(tip);
        desText.setText(spanned);
        tipText.setText(SkinUtils.localize("devicelist_All_done_"));
        titleText.setText(SkinUtils.localize("devicelist_Sync_Audio"));
        doneButton.setText(SkinUtils.localize("adddevice_OK"));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView3 == null) {
            // Inflated only once, so the views found in onLayoutReady stay the same across
            // repeated onCreateView calls.
            contentView3 = inflater.inflate(R.layout.frag_sync_audio_done, null);
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return contentView3;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("UI", "page=" + FragAutoSyncSuccess.this.getClass().getSimpleName());
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(this::onBackClicked);
        doneButton.setOnClickListener(this::onDoneClicked);
    }

    private void onBackClicked(View v) {
        // Closes the whole sync-audio host activity instead of popping back to the auto-sync page.
        getHostActivity().finish();
    }

    private void onDoneClicked(View v) {
        getHostActivity().finish();
    }
}
