/*
 * Shows a Spotify landing page whose instructions depend on whether the current device supports
 * Amazon Alexa. The page has a button that opens Spotify or its Play Store page, a "learn more"
 * link to Spotify Connect, and an optional button for linking an account. onCreateView inflates
 * the layout once and runs onLayoutReady, onViewsReady and showContent in that order.
 * onLayoutReady finds every view that the other two use and fills the text, onViewsReady wires the
 * clicks, and showContent applies colors and the status bar.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.dialog.SpotifyLinkDialog;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import config.FeatureFlags;
import config.ThemeColors;

public class FragSpotifyInstructions extends FragTabBackBase {

    /**
     * Null until the first onCreateView and reused after that, so views are found and listeners
     * set only once per fragment instance.
     */
    private View rootView;

    private Button backButton;
    private TextView titleView;
    private RelativeLayout headerLayout;
    private TextView line1View;
    private TextView line2View;
    private TextView line3View;
    private TextView line4View;
    private TextView learnMoreView;
    private Button openButton;
    private Button linkButton;

    public FragSpotifyInstructions() {
    }

    /**
     * With FeatureFlags.centerTitle, it replaces the title's layout params with wrap-content
     * params centered in the parent. That branch leaves the header color and the back icon as the
     * layout sets them. Otherwise it colors the header and title, runs the back arrow through
     * SkinUtils.mutateDrawable, tints it from the button-text and hint colors, and sets it on the
     * back button when both exist.
     */
    private void applyColors() {
        if (FeatureFlags.centerTitle) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleView.setLayoutParams(params);
        } else {
            if (headerLayout != null)
                headerLayout.setBackgroundColor(ThemeColors.buttonColor);
            if (titleView != null)
                titleView.setTextColor(ThemeColors.buttonTextColor);

            Drawable temp = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
            Drawable icon = SkinUtils.mutateDrawable(temp);
            ColorStateList tintList = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor);
            icon = SkinUtils.tintDrawable(icon, tintList);
            if (icon != null && backButton != null) {
                backButton.setBackground(icon);
            }
        }
    }

    private void bindInstructionText(boolean isAlexaDevice) {

        if (isAlexaDevice) {
            line1View.setVisibility(View.VISIBLE);
            line2View.setVisibility(View.VISIBLE);
            line3View.setVisibility(View.VISIBLE);
            line4View.setVisibility(View.VISIBLE);

            SkinTextHelper.setTextAndFont(line1View, SkinUtils.localize("spotify_Use_your_voice_to_control_Spotify_"), "fonts/Montserrat-Regular.otf");
            line2View.setText(SkinUtils.localize("spotify_Ask_Alexa_to_play_your_favourite_playlists__artists_and_genres__For_example__just_say____Alexa__play"));
            SkinTextHelper.setTextAndFont(line3View, SkinUtils.localize("spotify_Remote_control_"), "fonts/Helvetica-Bold.otf");
            line4View.setText(SkinUtils.localize("spotify_Listen_on_your_speakers_or_TV__using_the_Spotify_app_as_a_remote_"));

            if (FeatureFlags.showLinkButton) {
                linkButton.setVisibility(View.VISIBLE);
            }
        } else {
            line1View.setVisibility(View.VISIBLE);
            line2View.setVisibility(View.VISIBLE);
            line3View.setVisibility(View.GONE);
            line4View.setVisibility(View.GONE);

            SkinTextHelper.setTextAndFont(line1View, SkinUtils.localize("spotify_Ready_to_play_some_music_"), "fonts/Montserrat-Regular.otf");
            line2View.setText(SkinUtils.localize("spotify_Listen_on_your_speakers_or_TV__using_the_Spotify_app_as_a_remote_"));
        }
    }

    /**
     * Returns null when no launchable activity exists for the Spotify package; the button label
     * and the click action both depend on this.
     */
    private Intent getSpotifyLaunchIntent() {
        Context context = WAApplication.applicationInstance.getApplicationContext();
        PackageManager pckManager = context.getPackageManager();
        return pckManager.getLaunchIntentForPackage("com.spotify.music");
    }

    /**
     * Colors are applied before the shared style. The status bar then takes the same button color
     * used for the header.
     */
    @Override
    public void showContent() {
        applyColors();
        ViewUtils.applyStyle(rootView,true);
        int statusBarColor = ThemeColors.buttonColor;
        ViewUtils.setStatusBarColor(getHostActivity(), true, statusBarColor);
    }

    @Override
    public void onLayoutReady() {
        headerLayout = rootView.findViewById(R.id.vheader);
        backButton = rootView.findViewById(R.id.vback);
        titleView = rootView.findViewById(R.id.vtitle);
        line1View = rootView.findViewById(R.id.txt1);
        line2View = rootView.findViewById(R.id.txt2);
        line3View = rootView.findViewById(R.id.txt3);
        line4View = rootView.findViewById(R.id.txt4);
        learnMoreView = rootView.findViewById(R.id.txt_learn_more);
        openButton = rootView.findViewById(R.id.btn_open);
        linkButton = rootView.findViewById(R.id.btn_link);

        titleView.setText(SkinUtils.localize("Spotify"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_16));
        // The label reflects whether Spotify is installed when views are bound. The click handler
        // checks again on every press.
        if (getSpotifyLaunchIntent() != null) {
            SkinTextHelper.setButtonTextAndFont(openButton, SkinUtils.localize("spotify_OPEN_SPOTIFY"), "fonts/Montserrat-Regular.otf");
        } else {
            SkinTextHelper.setButtonTextAndFont(openButton, SkinUtils.localize("spotify_GET_SPOTIFY_FREE"), "fonts/Montserrat-Regular.otf");
        }

        SkinTextHelper.setButtonTextAndFont(linkButton, SkinUtils.localize("spotify_Link_Spotify"), "fonts/Montserrat-Regular.otf");

        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null) {
            if (deviceItem.devStatus.isSupportAmazonAlexa()) {
                bindInstructionText(true);
            } else {
                bindInstructionText(false);
            }
        }

        SkinTextHelper.setTextAndFont(learnMoreView, SkinUtils.localize("spotify_Learn_More"), "fonts/Helvetica-Bold.otf");
    }

    /**
     * Runs the base behavior first and then finishes the host activity, if one is attached.
     */
    @Override
    public void onPageShown() {
        super.onPageShown();

        if (this.getHostActivity() != null)
            (this.getHostActivity()).finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every onCreateView, including calls that only return the cached view.
        updateLoadingState(true);
        if (rootView == null) {
            // Inflates without a parent, unlike FragSpotifyInAlarm, which passes the container.
            rootView = inflater.inflate(R.layout.spotify_instructions, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FragSpotifyInstructions.this.getHostActivity() != null)
                    (FragSpotifyInstructions.this.getHostActivity()).finish();
            }
        });

        // Opens the Spotify Connect page in whatever handles ACTION_VIEW. Any exception, such as
        // having no activity that can handle the URL, is printed and swallowed so the page stays
        // open.
        learnMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://spotify.com/connect");
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts Spotify and closes the host activity when the app is installed; otherwise
                // opens the Play Store listing and keeps this page.
                Intent intent = getSpotifyLaunchIntent();
                if (intent != null) {
                    FragSpotifyInstructions.this.startActivity(intent);
                    FragSpotifyInstructions.this.getHostActivity().finish();
                } else {
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music");
                    intent2.setData(content_url);
                    FragSpotifyInstructions.this.startActivity(intent2);
                }
            }
        });

        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each press and bound to the host activity.
                SpotifyLinkDialog spotifyLinkDialog = new SpotifyLinkDialog(FragSpotifyInstructions.this.getHostActivity());
                spotifyLinkDialog.show();
            }
        });
    }
}
