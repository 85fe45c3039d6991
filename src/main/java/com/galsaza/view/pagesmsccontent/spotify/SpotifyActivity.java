/*
 * Explains how to play to a speaker through Spotify Connect. initViews finds the views and sets
 * the localized step texts, bindListeners wires the buttons, and applyStyle tints icons, text and
 * backgrounds from ThemeColors. onCreate must call them in that order, because bindListeners
 * dereferences the buttons and applyColors reads the resources field, and both are set in
 * initViews. The run button launches the Spotify app and closes this screen, the link text opens
 * the support article, and the check box stores whether the help page should appear again.
 */
package com.galsaza.view.pagesmsccontent.spotify;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.settings.help.HelpPreferences;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.utils.InputMethodUtils;
import com.galsaza.utils.UrlUtils;

import config.ThemeColors;

public class SpotifyActivity extends Activity
{
    Button backButton = null;
    Button moreButton = null;

    CheckBox helpCheckBox = null;

    TextView titleText = null;
    RelativeLayout contentLayout;
    View header;

    TextView introText;
    TextView infoText;
    TextView step0Text;
    TextView step1Text;
    TextView step2Text;
    TextView step3Text;
    TextView step4Text;
    TextView webVisitText = null;
    ImageView guideImage;

    Button settingButton = null;

    /**
     * Null until initViews assigns it; applyColors calls getDrawable on it and needs it set.
     */
    private Resources resources = null;

    /**
     * Each themed view is null-checked, so a layout that lacks some of them still styles the rest.
     * Each step text gets the subtitle color and a left compound drawable tinted with the primary
     * color.
     */
    private void applyColors()
    {
        if (guideImage != null)
        {
            Drawable drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, resources.getDrawable(R.drawable.sourcemanage_spotifyguide_001), ThemeColors.primaryColor);
            if (drawable != null)
                guideImage.setBackground(drawable);
        }

        if (introText != null)
            introText.setTextColor(ThemeColors.subtitleColor);

        if (infoText != null)
            infoText.setTextColor(ThemeColors.subtitleColor);

        if (step0Text != null)
        {
            step0Text.setTextColor(ThemeColors.subtitleColor);
            Drawable drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, resources.getDrawable(R.drawable.sourcemanage_spotify_001), ThemeColors.primaryColor);
            if (drawable != null)
                step0Text.setCompoundDrawables(drawable, null, null, null);
        }

        if (step1Text != null)
        {
            step1Text.setTextColor(ThemeColors.subtitleColor);
            Drawable drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, resources.getDrawable(R.drawable.sourcemanage_spotify_002), ThemeColors.primaryColor);
            if (drawable != null)
                step1Text.setCompoundDrawables(drawable, null, null, null);
        }

        if (step2Text != null)
        {
            step2Text.setTextColor(ThemeColors.subtitleColor);
            Drawable drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, resources.getDrawable(R.drawable.sourcemanage_spotify_003), ThemeColors.primaryColor);
            if (drawable != null)
                step2Text.setCompoundDrawables(drawable, null, null, null);
        }

        if (step3Text != null)
        {
            step3Text.setTextColor(ThemeColors.subtitleColor);

            // Double quotes are stripped from the localized template, the image tag goes into its
            // format slot, and Html.fromHtml renders the result through the skin image getter so
            // the icon appears inside the sentence. This replaces the plain text that initViews
            // gave step3Text. If the template has no placeholder, String.format drops the tag and
            // the text shows without the icon.
            String template = SkinUtils.localize("spotify_Tap_the_Spotify_Connect_icon___myicon___").replaceAll("\"", "");
            String imgurl = "<img src='2131233079'/>";
            step3Text.setText(Html.fromHtml(String.format(template, imgurl), HtmlImageUtils.createSkinImageGetter(WAApplication.applicationInstance.getApplicationContext()), null));

            Drawable drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, resources.getDrawable(R.drawable.sourcemanage_spotify_005), ThemeColors.primaryColor);
            if (drawable != null)
                step3Text.setCompoundDrawables(drawable, null, null, null);
        }

        if (step4Text != null)
        {
            step4Text.setTextColor(ThemeColors.subtitleColor);
            Drawable drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, resources.getDrawable(R.drawable.sourcemanage_spotify_008), ThemeColors.primaryColor);
            if (drawable != null)
                step4Text.setCompoundDrawables(drawable, null, null, null);
        }

        if (webVisitText != null)
            webVisitText.setTextColor(ThemeColors.primaryColor);

        if (helpCheckBox != null)
            helpCheckBox.setTextColor(ThemeColors.hintColor);

        // The run button background is tinted with a color state list made from the selected and
        // pressed theme colors, so its color changes with the button's state.
        Drawable drawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background));
        drawable = SkinUtils.tintDrawable(drawable, SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        // The tint is applied only when both the drawable and the button exist.
        if (drawable != null && settingButton != null)
            settingButton.setBackground(drawable);

        if (header != null)
            header.setBackgroundColor(ThemeColors.headerBackgroundColor);

        if (titleText != null)
            titleText.setTextColor(ThemeColors.surfaceColorAlt);

        if (contentLayout != null)
            contentLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
    }

    /**
     * applyStyle reaches applyColors through this wrapper. Both only reassign colors and
     * drawables, so calling them again repaints with the current ThemeColors.
     */
    private void refreshColors()
    {
        applyColors();
    }

    /**
     * The URL is looked up under the same localization key that initViews shows as the link text,
     * so the label and the page that opens stay matched.
     */
    private void openLearnMore()
    {
        UrlUtils.openUrl(this, SkinUtils.localize("spotify_https___support_spotify_com_us_learn_more_guides____article_spotify_connect"));
    }

    /**
     * There are no null checks here. moreButton, backButton, webVisitText, settingButton and
     * helpCheckBox must all have been found by initViews, or binding throws.
     */
    public void bindListeners()
    {
        // initViews makes moreButton invisible, so this handler takes effect only if the button is
        // shown again.
        moreButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        webVisitText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openLearnMore();
            }
        });

        settingButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                PackageManager packageManager = WAApplication.applicationInstance.getApplicationContext().getPackageManager();
                Intent intent = new Intent();

                intent = packageManager.getLaunchIntentForPackage("com.spotify.music");
                // No launch intent means Spotify is not installed; the user gets a toast and this
                // screen stays open.
                if (intent == null)
                {
                    WAApplication.applicationInstance.showToast(SpotifyActivity.this.getParent(), true, SkinUtils.localize("spotify_Find_no_Spotify__would_like_to_download_"));
                    return;
                }

                // Once Spotify starts, this guide is closed, so returning from Spotify skips it.
                startActivity(intent);
                finish();
            }
        });

        helpCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // "Don't show again" checked disables the help page
                if (isChecked)
                {
                    HelpPreferences.setShowHelp(false);
                }
                else
                {
                    HelpPreferences.setShowHelp(true);
                }
            }
        });
    }

    public void applyStyle()
    {
        refreshColors();
    }

    /**
     * Must run after setContentView, because every lookup searches the content view. resources is
     * assigned first because applyColors reads it later.
     */
    public void initViews()
    {
        resources = WAApplication.applicationInstance.getResources();

        contentLayout = (RelativeLayout) findViewById(R.id.vcontent);
        header = findViewById(R.id.vheader);

        backButton = (Button) findViewById(R.id.vback);
        backButton.setVisibility(View.VISIBLE);

        titleText = (TextView) findViewById(R.id.vtitle);
        titleText.setText("Spotify");

        // The back icon is tinted with a state list built from surfaceColorAlt and hintColor,
        // which keeps it in line with the title text color.
        Drawable drawable = resources.getDrawable(R.drawable.select_icon_menu_back);
        drawable = SkinUtils.mutateDrawable(drawable);
        drawable = SkinUtils.tintDrawable(drawable, SkinUtils.createColorStateList(ThemeColors.surfaceColorAlt, ThemeColors.hintColor));
        if (drawable != null)
            backButton.setBackground(drawable);

        introText = (TextView) findViewById(R.id.txt1);
        infoText = (TextView) findViewById(R.id.txt2);

        guideImage = (ImageView) findViewById(R.id.img1);

        step0Text = (TextView) findViewById(R.id.txt_spotify_step0);
        step1Text = (TextView) findViewById(R.id.txt_spotify_step1);
        step2Text = (TextView) findViewById(R.id.txt_spotify_step2);
        step3Text = (TextView) findViewById(R.id.txt_spotify_step3);
        step4Text = (TextView) findViewById(R.id.txt_spotify_step4);

        moreButton = (Button) findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

        webVisitText = (TextView) findViewById(R.id.spotify_web_visit);

        settingButton = (Button) findViewById(R.id.btn_spotify_setting);

        helpCheckBox = (CheckBox) findViewById(R.id.radiobutton_spotify_help_show);
        // Starts unchecked. The change listener is bound only afterward, so this does not write
        // the help preference.
        helpCheckBox.setChecked(false);

        // These are plain texts; applyColors later replaces step3Text with the HTML version that
        // holds the inline icon.
        introText.setText(SkinUtils.localize("spotify_Spotify_lets_you_listen_to_millions_of_songs___the_artists_you_love__the_latest_hits__and_di"));
        infoText.setText(SkinUtils.localize("spotify_For_information_on_how_to_setup_and_use_Spotify_Connect_please_visit"));

        step0Text.setText(SkinUtils.localize("spotify_Open_the_Spotify_App_"));
        step1Text.setText(SkinUtils.localize("spotify_Play_any_song_of_your_choosing_"));
        step2Text.setText(SkinUtils.localize("spotify_Tap_the_song_that_is_currently_playing_at_the_bottom_of_the_app_"));
        step3Text.setText(SkinUtils.localize("spotify_Tap_the_Spotify_Connect_icon___myicon___"));
        step4Text.setText(SkinUtils.localize("spotify_Select_your_speaker__or_speaker_group_from_the_list_"));

        webVisitText.setText(SkinUtils.localize("spotify_https___support_spotify_com_us_learn_more_guides____article_spotify_connect"));
        helpCheckBox.setText(SkinUtils.localize("spotify_Don_t_show_again_"));
        settingButton.setText(SkinUtils.localize("spotify_RUN_NOW"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spotify_notice);

        initViews();
        bindListeners();
        applyStyle();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        InputMethodUtils.clearInputMethodFocus(this);
    }

}
