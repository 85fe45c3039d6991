/*
 * Builds the Alexa screen that lists sample voice requests for one device and leads on to the
 * privacy step. onCreateView inflates the layout once and caches it. It then runs bindViews,
 * bindListeners, refreshContent and applyFonts in that order, and each later step relies on the
 * view fields that bindViews fills. refreshContent styles every view through applyStyles, then
 * swaps the four hint texts according to the setup mode that AlexaDeviceHelper reports for the
 * device in dataInfo. The Next button pushes an AlexaPrivacyFragment, and the settings icon hands
 * the device to AlexaSettingsActivity through its static setDevice before starting it.
 */
package com.zentalia.alexa;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.utils.LinkTextBuilder;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceHelper;
import com.galsaza.view.pagesmsccontent.amazon.AlexaSettingsActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;

import config.FeatureFlags;
import config.ThemeColors;

public class AlexaOptions_Far extends BaseAlexaFragment {

    /**
     * Root view cached across onCreateView calls, so the layout is inflated and bound only once
     * per fragment instance and later calls return the same tree.
     */
    private View rootView3 = null;

    private TextView titleView;
    private TextView weatherHintView;
    private TextView briefingHintView;
    private TextView restaurantHintView;
    private TextView timerHintView;
    private Button nextButton;

    private TextView deviceNameView;
    private ImageView settingsIcon;

    private Resources resources = null;

    /**
     * Device data supplied through setDataInfo. It must be set before the view is created, because
     * bindViews and refreshDeviceMode read it only then; when it or its deviceItem is null, the
     * device name and the mode-specific hints are skipped.
     */
    DataInfo dataInfo = null;

    /**
     * Forwarded to AlexaPrivacyFragment when Next is tapped. Nothing in this class assigns it, so
     * it keeps its false default.
     */
    private boolean showPrivacy = false;

    /**
     * The device is stored in AlexaSettingsActivity's static slot before the activity starts, so
     * the activity can find it there. dataInfo must be non-null here, or the field access throws
     * NullPointerException.
     */
    private void openSettings(View v) {
        AlexaSettingsActivity.setDevice(dataInfo.deviceItem);
        startActivity(new Intent(getHostActivity(), AlexaSettingsActivity.class));
    }

    /**
     * Shared listener that tells its two targets apart by reference. For the settings icon,
     * applyStyles later replaces it with a lambda that calls the same openSettings.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == nextButton) {
                AlexaPrivacyFragment fg = new AlexaPrivacyFragment();
                // The flag is handed over before the fragment is added, because
                // AlexaPrivacyFragment later passes it to RenameActivity as the fromEZLink extra.
                fg.setShowPrivacy(isShowPrivacy());
                addFragment(fg, false);
            } else if (view == settingsIcon) {
                openSettings(view);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.resources = WAApplication.applicationInstance.getResources();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only on the first call. Because the view is inflated with a null
        // parent, the root element's layout attributes from XML are not applied here.
        if (this.rootView3 == null) {
            // Inflate the layout for this fragment
            this.rootView3 = inflater.inflate(R.layout.fragment_alexa_options_far, null);
            // bindViews must come first, since the other three steps use the view fields it
            // assigns; refreshContent then overwrites the device name text that bindViews sets.
            bindViews();
            bindListeners();
            refreshContent();
            applyFonts();
        }

        return this.rootView3;
    }

    TextView learnMoreView;

    /**
     * Builds the tappable sentence under the hints. The call to openAlexaApp with false serves as
     * a test, and its result picks the wording: the "open the" phrase when it returns true, the
     * "download the" phrase otherwise.
     */
    private void bindLearnMoreText() {
        String hexColor = HtmlImageUtils.colorToHex(ThemeColors.primaryColor);

        String slot_alexa = SkinUtils.localize("alexa__Amazon_Alexa_App");
        if (learnMoreView != null) {
            CharSequence text = null;
            if (AlexaDeviceHelper.openAlexaApp(getHostActivity(), false)) {
                String str = SkinUtils.localize("alexa_To_learn_more_and_access_additional").trim() + (" ");
                str += (SkinUtils.localize("alexa__features__open_the").trim() + " ");
                // Html.fromHtml colors the app name, but the toString call below keeps only the
                // plain characters, so the visible link color comes from setLinkText instead.
                text = Html.fromHtml(String.format("%s %s.", str, "<font color=" + hexColor + ">" + slot_alexa + "</font>"));
            } else {
                String str = SkinUtils.localize("alexa_To_learn_more_and_access_additional").trim() + (" ");
                str += (SkinUtils.localize("alexa__features__download_the").trim() + " ");
                text = Html.fromHtml(String.format("%s %s.", str, "<font color=" + hexColor + ">" + slot_alexa + "</font>"));
            }
            LinkTextBuilder builder = new LinkTextBuilder();
            builder.setContent(text.toString());
            // The link target is the localized app name inside that plain sentence, drawn in the
            // theme's primary color and without an underline.
            builder.setLinkText(slot_alexa, ThemeColors.primaryColor);
            builder.setUnderline(false);
            builder.setOnLinkClickListener(new LinkTextBuilder.ClickListener() {
                @Override
                public void onLinkClick() {
                    // The false test is repeated at tap time, so the outcome reflects the app's
                    // state when tapped: the true call opens the app, otherwise the store is
                    // opened.
                    if (AlexaDeviceHelper.openAlexaApp(getHostActivity(), false)) {
                        AlexaDeviceHelper.openAlexaApp(getHostActivity(), true);
                    } else {
                        AlexaDeviceHelper.openAlexaStore(getHostActivity());
                    }
                }
            });
            text = builder.build();
            SkinTextHelper.setTextWithSlot(learnMoreView, text, -1);
            // A transparent highlight hides the tap flash on the clickable span, and
            // LinkMovementMethod is what lets the span receive taps at all.
            learnMoreView.setHighlightColor(Color.TRANSPARENT);
            learnMoreView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Writes the unprefixed request texts; refreshDeviceMode uses this for mode 0. Each view is
     * written only when bindViews found it.
     */
    private void applyHintsVariantA() {
        if (this.weatherHintView != null) {
            SkinTextHelper.setTextWithSlot(weatherHintView, SkinUtils.localize("alexa_What_s_the_weather_"), 0);
        }
        if (this.briefingHintView != null) {
            SkinTextHelper.setTextWithSlot(briefingHintView, SkinUtils.localize("alexa_Play_my_Flash_Briefing_"), 0);
        }
        if (this.restaurantHintView != null) {
            SkinTextHelper.setTextWithSlot(restaurantHintView, SkinUtils.localize("alexa_What_are_some_top_rated_Indian_restaurants_"), 0);
        }
        if (timerHintView != null) {
            SkinTextHelper.setTextWithSlot(timerHintView, SkinUtils.localize("alexa_Set_a_timer_for_20_mins_"), 0);
        }
    }

    /**
     * Writes the same texts as applyHintsVariantA; refreshDeviceMode uses this for modes 1 and 2.
     */
    private void applyHintsVariantB() {
        if (this.weatherHintView != null) {
            SkinTextHelper.setTextWithSlot(weatherHintView, SkinUtils.localize("alexa_What_s_the_weather_"), 0);
        }
        if (this.briefingHintView != null) {
            SkinTextHelper.setTextWithSlot(briefingHintView, SkinUtils.localize("alexa_Play_my_Flash_Briefing_"), 0);
        }
        if (this.restaurantHintView != null) {
            SkinTextHelper.setTextWithSlot(restaurantHintView, SkinUtils.localize("alexa_What_are_some_top_rated_Indian_restaurants_"), 0);
        }
        if (timerHintView != null) {
            SkinTextHelper.setTextWithSlot(timerHintView, SkinUtils.localize("alexa_Set_a_timer_for_20_mins_"), 0);
        }
    }

    /**
     * Writes the texts from the Alexa__-prefixed localization keys; refreshDeviceMode uses this
     * for modes 3 and 4.
     */
    private void applyHintsAlexa() {
        if (this.weatherHintView != null) {
            String text = SkinUtils.localize("alexa_Alexa__what_s_the_weather_");
            SkinTextHelper.setTextWithSlot(weatherHintView, text, 0);
        }
        if (this.briefingHintView != null) {
            String text = SkinUtils.localize("alexa_Alexa__play_my_Flash_Briefing_");
            SkinTextHelper.setTextWithSlot(briefingHintView, text, 0);
        }
        if (this.restaurantHintView != null) {
            String text = SkinUtils.localize("alexa_Alexa__what_are_some_top_rated_Indian_restaurants_");
            SkinTextHelper.setTextWithSlot(restaurantHintView, text, 0);
        }
        if (timerHintView != null) {
            String text = SkinUtils.localize("alexa_Alexa__set_a_timer_for_20_mins_");
            SkinTextHelper.setTextWithSlot(timerHintView, text, 0);
        }
    }

    private void applyBottomOne() {

    }

    private void applyBottomTwo() {

    }

    /**
     * Applies theme colors and drawables to every bound view and writes the unprefixed hint texts.
     * refreshDeviceMode may then replace those texts for the device's mode, and modes outside 0 to
     * 4 keep them.
     */
    private void applyStyles() {

        if (titleView != null) {
            titleView.setTextColor(ThemeColors.subtitleColor);
        }

        Drawable d = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1);
        int textColor = ThemeColors.selectedColor;
        int secondaryColor = ThemeColors.pressedColor;
        ColorStateList stateList = SkinUtils.createColorStateList(textColor, secondaryColor);
        d = SkinUtils.mutateDrawable(d);
        Drawable tintDrawable = SkinUtils.tintDrawable(d, stateList);
        // The tinted background is built in any case but applied only when
        // FeatureFlags.tintAlexaButton is true; the text color below is set either way. nextButton
        // is used without a null check, so the layout must provide vbtn2.
        if (FeatureFlags.tintAlexaButton) {
            nextButton.setBackground(tintDrawable);
        }
        nextButton.setTextColor(ThemeColors.listTextColor);

        if (this.weatherHintView != null) {
            SkinTextHelper.setTextWithSlot(weatherHintView, SkinUtils.localize("alexa_What_s_the_weather_"), 0);
            // Only the weather and restaurant hints get tinted backgrounds. When applyDrawableTint
            // returns null, the layout's own background stays.
            Drawable wd = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.sourcemanage_alexa_a_004);
            Drawable td = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, wd, ThemeColors.primaryColor);
            if (td != null) {
                weatherHintView.setBackground(td);
            }
        }
        if (this.briefingHintView != null) {
            SkinTextHelper.setTextWithSlot(briefingHintView, SkinUtils.localize("alexa_Play_my_Flash_Briefing_"), 0);
        }
        if (this.restaurantHintView != null) {
            SkinTextHelper.setTextWithSlot(restaurantHintView, SkinUtils.localize("alexa_What_are_some_top_rated_Indian_restaurants_"), 0);
            Drawable rd = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.sourcemanage_amazon_alexa_002);
            Drawable td = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, rd, ThemeColors.primaryColor);
            if (td != null) {
                restaurantHintView.setBackground(td);
            }
        }
        if (timerHintView != null) {
            SkinTextHelper.setTextWithSlot(timerHintView, SkinUtils.localize("alexa_Set_a_timer_for_20_mins_"), 0);
        }


        if (deviceNameView != null) {
            if (dataInfo != null) {
                if (dataInfo.deviceItem != null) {
                    // This replaces the upper-cased Name or ssidName written in bindViews, so
                    // whenever a device is present the screen ends up showing getSpeakerName.
                    deviceNameView.setText(dataInfo.deviceItem.getSpeakerName());
                }
            }
            deviceNameView.setTextColor(ThemeColors.subtitleColor);
        }
        if (settingsIcon != null) {
            int normalTextColor = ThemeColors.subtitleColor;
            int highlightedTextColor = ThemeColors.hintColor;

            Drawable stateListIconSetting = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_dev_setting);
            // Normal and highlighted colors go into one color state list, so the icon's tint
            // follows its view state.
            stateListIconSetting = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(stateListIconSetting), SkinUtils.createColorStateList(normalTextColor, highlightedTextColor));
            settingsIcon.setImageDrawable(stateListIconSetting);
            // Replaces the clickListener set in bindListeners; both routes end in openSettings.
            settingsIcon.setOnClickListener(v -> openSettings(v));
        }
    }

    // Picks the hint texts and bottom section by the device's setup mode
    private void refreshDeviceMode() {
        // applyStyles runs first, so the mode-specific hint texts below override the unprefixed
        // ones it writes.
        applyStyles();
        if (dataInfo != null) {
            if (dataInfo.deviceItem != null) {
                // Example: mode 3 gives the Alexa__ texts with applyBottomOne, and mode 2 gives
                // the VariantB texts with applyBottomTwo. Any value outside 0 to 4 leaves the
                // texts from applyStyles.
                int mode = AlexaDeviceHelper.getAlexaSetupMode(dataInfo.deviceItem);
                if(mode == 3) {
                    applyHintsAlexa();
                    applyBottomOne();
                } else if(mode == 4) {
                    applyHintsAlexa();
                    applyBottomTwo();
                } else if(mode == 1) {
                    applyHintsVariantB();
                    applyBottomOne();
                } else if(mode == 2) {
                    applyHintsVariantB();
                    applyBottomTwo();
                } else if(mode == 0) {
                    applyHintsVariantA();
                    applyBottomOne();
                }
            }
        }
    }

    public void refreshContent() {
        refreshDeviceMode();
    }

    /**
     * Looks up the view fields, sets the fixed texts and the device name, then builds the
     * learn-more link. titleView is dereferenced without a check, so the layout must contain
     * vtxt_label.
     */
    public void bindViews() {
        titleView = rootView3.findViewById(R.id.vtxt_label);
        weatherHintView = rootView3.findViewById(R.id.vtxt1);
        briefingHintView = rootView3.findViewById(R.id.vtxt2);
        restaurantHintView = rootView3.findViewById(R.id.vtxt3);
        timerHintView = rootView3.findViewById(R.id.vtxt4);
        nextButton = rootView3.findViewById(R.id.vbtn2);

        deviceNameView = rootView3.findViewById(R.id.device_name);
        learnMoreView = rootView3.findViewById(R.id.tv_learnMore);

        SkinTextHelper.setButtonTextWithSlot(nextButton, SkinUtils.localize("alexa_Next"), 0);

        titleView.setText(SkinUtils.localize("alexa_Here_are_some_of_the_many_things_you_can_ask_Alexa_"));
        if (dataInfo != null) {
            DeviceItem deviceItem = dataInfo.deviceItem;
            if (deviceItem != null) {
                String devName = deviceItem.Name;
                // Falls back to ssidName when Name is empty. If ssidName is also null, toUpperCase
                // below throws.
                if (StringUtils2.isEmpty(devName)) {
                    devName = dataInfo.deviceItem.ssidName;
                }

                if (deviceNameView != null) {
                    SkinTextHelper.setTextWithSlot(deviceNameView, devName.toUpperCase(), 0);
                }
            }
        }

        LinearLayout ll_devname = rootView3.findViewById(R.id.ll_devname);
        if (ll_devname != null) {
            // The cast requires ll_devname to sit inside a RelativeLayout; adding CENTER_IN_PARENT
            // centers the name row within it.
            RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) ll_devname.getLayoutParams();
            rLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ll_devname.setLayoutParams(rLayoutParams);
        }

        settingsIcon = rootView3.findViewById(R.id.alexa_setting);

        bindLearnMoreText();
    }

    public boolean isShowPrivacy() {
        return showPrivacy;
    }

    /**
     * Takes effect only for a view created afterwards. If it is called later, the device name and
     * hints change only when refreshContent is called again.
     */
    public void setDataInfo(DataInfo info) {
        dataInfo = info;
    }

    public void bindListeners() {
        if (nextButton != null) {
            // Both buttons share clickListener; the settings icon's listener is replaced moments
            // later in applyStyles.
            nextButton.setOnClickListener(clickListener);
        }
        if (settingsIcon != null) {
            settingsIcon.setOnClickListener(clickListener);
        }
    }

    public void applyFonts() {
        LPFontUtils.getInstance().applyButtonStyle(nextButton);
        LPFontUtils.getInstance().setTextFont(deviceNameView);
        LPFontUtils.getInstance().setTextFont(weatherHintView);
        LPFontUtils.getInstance().setTextFont(briefingHintView);
        LPFontUtils.getInstance().setTextFont(restaurantHintView);
        LPFontUtils.getInstance().setTextFont(timerHintView);

        // Per-view fonts are set first, then applyTheme walks the whole root view.
        applyTheme(rootView3);
    }

}
