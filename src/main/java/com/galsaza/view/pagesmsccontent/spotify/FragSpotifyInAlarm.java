/*
 * Shows the steps for storing Spotify content to a preset, with a back button and a button that
 * either opens Spotify or its Play Store page. onCreateView inflates the layout once and then runs
 * onLayoutReady, onViewsReady and showContent in that order. The order matters because the first
 * finds every view and the other two use those fields. A later onCreateView returns the cached
 * view without binding anything again.
 */
package com.galsaza.view.pagesmsccontent.spotify;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import config.FeatureFlags;
import config.ThemeColors;

public class FragSpotifyInAlarm extends FragTabBackBase {

    /**
     * Null until the first onCreateView and then reused; its non-null value is what stops the
     * layout from being inflated and bound twice.
     */
    private View rootView;

    private Button backButton;
    private TextView titleView;
    private TextView step1View;
    private TextView step2View;
    private TextView step3View;
    private TextView step4View;
    private Button openButton;

    public FragSpotifyInAlarm() {
    }

    /**
     * Builds a color state list from the input and input-hint theme colors, tints the back arrow
     * with it, and sets it as the back button's background only when both exist. It relies on
     * onLayoutReady having run first so that backButton is set.
     */
    private void applyColors() {
        Drawable icon = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        ColorStateList tintList = SkinUtils.createColorStateList(ThemeColors.inputColor, ThemeColors.inputHintColor);
        icon = SkinUtils.tintDrawable(icon, tintList);
        if (icon != null && backButton != null) {
            backButton.setBackground(icon);
        }
    }

    /**
     * Makes all four steps visible, then fills each one. With FeatureFlags.spotifyKeysEnabled it
     * passes a key-style string to localize; otherwise it passes the full English sentence.
     */
    private void bindInstructionText() {
        step1View.setVisibility(View.VISIBLE);
        step2View.setVisibility(View.VISIBLE);
        step3View.setVisibility(View.VISIBLE);
        step4View.setVisibility(View.VISIBLE);

        if (FeatureFlags.spotifyKeysEnabled) {
            step1View.setText(SkinUtils.localize("spotify_1__Open_up_the_Spotify_app_on_your_phone__tablet_or_laptop_using_the_same_WiFi_network_"));
        } else {
            step1View.setText(SkinUtils.localize("1. Open up the Spotify app on your phone, tablet or laptop using the same WiFi network."));
        }

        if (FeatureFlags.spotifyKeysEnabled) {
            step2View.setText(SkinUtils.localize("spotify_2__Play_a_song_and_select_your_device_"));
        } else {
            step2View.setText(SkinUtils.localize("2. Play a song and select your device."));
        }

        if (FeatureFlags.spotifyKeysEnabled) {
            step3View.setText(SkinUtils.localize("spotify_3__Open_this_app__the_Spotify_content_that_is_playing_shows_in_the_Now_Playing_view_"));
        } else {
            step3View.setText(SkinUtils.localize("3. Open this app, the Spotify content that is playing shows in the Now Playing view."));
        }

        if (FeatureFlags.spotifyKeysEnabled) {
            step4View.setText(SkinUtils.localize("spotify_4__From_the_Now_Playing_view__press_the_preset_button_to_store_the_Spotify_content_to_desired_preset"));
        } else {
            step4View.setText(SkinUtils.localize("4. From the Now Playing view, press the preset button to store the Spotify content to desired preset number."));
        }


    }

    /**
     * Returns null when PackageManager finds no launchable activity for the Spotify package, for
     * example when Spotify is not installed. Callers use that null to choose between opening and
     * installing.
     */
    private Intent getSpotifyLaunchIntent() {
        Context context = WAApplication.applicationInstance.getApplicationContext();
        PackageManager pckManager = context.getPackageManager();
        return pckManager.getLaunchIntentForPackage("com.spotify.music");
    }

    @Override
    public void showContent() {
        // Runs last in onCreateView, after the views are bound, so the style and the back-icon
        // tint reach views that already hold their text.
        ViewUtils.applyStyle(rootView,true);
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        backButton = rootView.findViewById(R.id.vback);
        titleView = rootView.findViewById(R.id.vtitle);
        step1View = rootView.findViewById(R.id.txt1);
        step2View = rootView.findViewById(R.id.txt2);
        step3View = rootView.findViewById(R.id.txt3);
        step4View = rootView.findViewById(R.id.txt4);
        openButton = rootView.findViewById(R.id.btn_open);

        titleView.setText(SkinUtils.localize("PRESET SPOTIFY"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_20));
        // The label is chosen once, when views are bound. The click handler checks again, so the
        // action still follows what is installed at click time even if the label is stale.
        if (getSpotifyLaunchIntent() != null) {
            SkinTextHelper.setButtonTextAndFont(openButton, SkinUtils.localize("spotify_OPEN_SPOTIFY"), "fonts/Montserrat-Regular.otf");
        } else {
            SkinTextHelper.setButtonTextAndFont(openButton, SkinUtils.localize("spotify_GET_SPOTIFY_FREE"), "fonts/Montserrat-Regular.otf");
        }

        // The header and title use the button theme colors, not the input colors used for the back
        // icon.
        rootView.findViewById(R.id.vheader).setBackgroundColor(ThemeColors.buttonColor);
        titleView.setTextColor(ThemeColors.buttonTextColor);
        bindInstructionText();
    }

    /**
     * Finishes the host activity as soon as the page is shown, if one is attached; unlike
     * FragSpotifyInstructions it does not call super first.
     */
    @Override
    public void onPageShown() {
        if (this.getHostActivity() != null)
            (this.getHostActivity()).finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the container as the parent reference but does not attach to it. This
        // block runs only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_spotify_in_alarm, container, false);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    @Override
    public void onViewsReady() {
        // The back button closes the whole host activity, not only this fragment.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FragSpotifyInAlarm.this.getHostActivity() != null)
                    (FragSpotifyInAlarm.this.getHostActivity()).finish();
            }
        });

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the launch intent again at click time. When Spotify is present it
                // starts Spotify and finishes the host activity. Otherwise it opens the Play Store
                // listing with ACTION_VIEW and leaves this page open.
                Intent intent = getSpotifyLaunchIntent();
                if (intent != null) {
                    FragSpotifyInAlarm.this.startActivity(intent);
                    FragSpotifyInAlarm.this.getHostActivity().finish();
                } else {
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music");
                    intent2.setData(content_url);
                    FragSpotifyInAlarm.this.startActivity(intent2);
                }
            }
        });
    }
}
