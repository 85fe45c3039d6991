/*
 * Binds a crossfade on/off row to a device. initViews finds the label, description and switch
 * under the root view, fills in localized text, then sends "GetFadeFeature" and checks the switch
 * when the reply's FadeFeature value is 1. setupListeners attaches a listener that reacts only to
 * user presses, sending "SetFadeFeature: 1" or "SetFadeFeature: 0" and logging the outcome.
 * applyStyle gives the switch its thumb and a tinted track. initViews must run before
 * setupListeners and applyStyle, since both use the switch field that only initViews assigns.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.item;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import config.LocalizedStrings;
import config.ThemeColors;

import java.io.Serializable;

/**
 * Manages Crossfade settings UI. Provides optional fade effects between songs.
 */
public class FadeFeatureItemView {

    private View rootView;
    private DeviceItem device;
    private TextView labelView;
    private TextView descriptionView;
    /**
     * Null until initViews runs; the listener, the styling and the load callback all write to it.
     */
    private Switch crossfadeSwitch;

    public FadeFeatureItemView(View rootView, DeviceItem device) {
        this.rootView = rootView;
        this.device = device;
    }

    private void loadFadeFeature() {
        DeviceActions.sendCommand(device, "GetFadeFeature", new DeviceActions.StatusCallback() {
            @Override
            public void onSuccess(String body) {
                // fromJson never returns null: a missing or unparsable body gives EMPTY, whose
                // value is 0, so the switch ends up unchecked.
                GetFadeResponse fadeResponse = GetFadeResponse.fromJson(body);
                // Only exactly 1 counts as on; a value of 0, 2 or -1 leaves the switch off.
                boolean isEnabled = 1 == fadeResponse.getValue();
                // If setupListeners has already run, this fires onSwitchToggled, but isPressed is
                // false for a programmatic change, so the device state is not sent back.
                crossfadeSwitch.setChecked(isEnabled);
            }

            // Errors are ignored, and the switch keeps whatever state it had.
            @Override
            public void onError(Throwable t) { }
        });
    }


    private void onSwitchToggled(CompoundButton view, boolean isChecked) {
        // The pressed check tells a user tap apart from setChecked calls made in code, such as the
        // one in loadFadeFeature.
        if (view.isPressed()) {
            crossfadeSwitch.setChecked(isChecked);
            sendFadeFeature(isChecked);
        }
    }

    private void sendFadeFeature(boolean isSetOn) {

        // For example, true gives "SetFadeFeature: 1", with a space after the colon.
        String command = String.format(
                "SetFadeFeature: %d",
                isSetOn ? 1 : 0
        );

        DeviceActions.sendCommand(device, command, new DeviceActions.StatusCallback() {
            @Override
            public void onError(Throwable t) {
                // Failures are only logged, and the switch stays at the user's choice.
                Logger.e("MUZO-UI", "onFailure: " + t.getMessage());
            }

            @Override
            public void onSuccess(String body) {
                Logger.e("MUZO-UI", "setFacadeFeature Mode success body = " + body);
            }
        });
    }

    public void setupListeners() {
        crossfadeSwitch.setOnCheckedChangeListener(this::onSwitchToggled);
    }

    /**
     * Uses the switch field, so initViews must have run first; the track is tinted from a color
     * list built from the hint and primary theme colors.
     */
    public void applyStyle() {
        crossfadeSwitch.setBackground(null);
        crossfadeSwitch.setThumbResource(R.drawable.global_switch_thumb);
        Drawable track = SkinUtils.tintDrawable(
                SkinUtils.getDrawableWithFallback(
                        WAApplication.applicationInstance,
                        0,
                        "global_switch_track"
                ),
                SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.primaryColor));
        crossfadeSwitch.setTrackDrawable(track);
    }


    public void initViews() {

        labelView = rootView.findViewById(R.id.tv_crossfade_label);
        crossfadeSwitch = rootView.findViewById(R.id.sw_crossfade_switch);
        descriptionView = rootView.findViewById(R.id.tv_crossfade_description);

        labelView.setText(FadeStrings.TITLE);
        labelView.setTextColor(ThemeColors.blackColor);

        descriptionView.setText(FadeStrings.DESCRIPTION);
        descriptionView.setTextColor(ThemeColors.blackColor);
        // 55% opacity sets the description apart from the full-opacity label.
        descriptionView.setAlpha(0.55f);

        // Runs last, after the switch lookup, because the response callback writes to the switch.
        loadFadeFeature();
    }

    /**
     * These values are resolved once, when the class first loads, so a later language change is
     * not reflected.
     */
    static class FadeStrings {
        static final String TITLE = LocalizedStrings.getLocalizedString("NewDeviceList_Crossfade", "Crossfade");
        static final String DESCRIPTION = LocalizedStrings.getLocalizedString(
                "NewDeviceList_Crossfade_enables_smooth_transitions_between_tracks__eliminating_clicks_and_pops_",
                "Crossfade enables smooth transitions between tracks, eliminating clicks and pops."
        );
    }

    static class GetFadeResponse implements Serializable{
        /**
         * Shared fallback returned for every unreadable reply; its value field defaults to 0.
         */
        private static GetFadeResponse EMPTY = new GetFadeResponse();

        /**
         * Gson may return null for an empty or null body, and that null is replaced by EMPTY before
         * being passed on.
         */
        public static GetFadeResponse fromJson(String responseBody) {
            GetFadeResponse response = null;
            try {
                Gson gson = new Gson();
                response = gson.fromJson(responseBody, GetFadeResponse.class);
            } catch (Exception e) {
                // Malformed JSON is treated the same as an empty body.
                response = EMPTY;
            }
            return response != null ? response : EMPTY;
        }

        /**
         * Maps the JSON key "FadeFeature"; for example {"FadeFeature":1} gives 1.
         */
        @SerializedName("FadeFeature")
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
