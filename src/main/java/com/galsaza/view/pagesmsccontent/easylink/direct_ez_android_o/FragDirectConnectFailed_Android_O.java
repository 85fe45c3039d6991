/*
 * Shows the failure screen of the Android O direct link flow: it inflates its layout, fills
 * localized texts, builds a message that names the phone's current Wi-Fi network and the speaker's
 * network, and applies theme colors and fonts. onCreateView calls initViews, which ends in
 * buildStatusMessage, then bindClickListeners, then applyTheme, so views are looked up before they
 * are styled. The buttons send the host LinkDeviceAddActivity to the help fragment, back to device
 * selection, or back one step. From its second call on, onResume compares the current network with
 * the chosen access point's SSID and moves to the research step when they match. Shared state
 * lives in the static LinkDeviceAddActivity fields and in WAApplication.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

public class FragDirectConnectFailed_Android_O
        extends FragDirectLinkBase {
    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so later calls
     * reuse the same tree and run initViews and styling on it again.
     */
    private View rootView = null;
    private ImageView failedImage;
    private TextView primaryText;
    private TextView secondaryText;
    private TextView helpButton;
    private TextView cancelButton;
    private TextView retryButton;
    /**
     * False means the next onResume only sets it and skips the network check; the help button
     * resets it, so coming back from help also skips one check.
     */
    boolean firstResumeDone = false;

    /**
     * Builds the primary text from two localized strings and colors the network names and the
     * settings label inside it; if no access point was chosen, the speaker name is empty.
     */
    private void buildStatusMessage() {
        ApScanItem apScanScanItem = LinkDeviceAddActivity.apScanItem;
        String deviceSSID = apScanScanItem == null ? "" : SsidUtils.formatSsid(apScanScanItem.SSID);
        String currSSID = WifiUtils.getConnectionInfo().getSSID();
        currSSID = WAApplication.trimQuotes(currSSID);
        // A reported SSID of "0x" is replaced by fixed text before it goes into the message.
        if (currSSID.equals("0x")) currSSID = "unkown";
        String strContent = SkinUtils.localize("adddevice_1__Your_device_is_connected_to_wireless_network_XXXX_and_your_speaker_is_connected_to_YYYY__Please_g");
        String wifi_setting = SkinUtils.localize("adddevice_Wi_Fi_Settings");
        // Formatting runs before the XXXX and YYYY replacements, so a percent sign inside an SSID
        // is never read as a format specifier.
        strContent = String.format(strContent, wifi_setting);
        strContent = strContent.replace("XXXX", currSSID);
        strContent = strContent.replace("YYYY", deviceSSID);
        // The speaker name is searched from the phone name's position, so it matches after it: for
        // "...connected to Home and your speaker is connected to Spk", curr_idx points at "Home"
        // and device_idx at "Spk"; lastIndexOf can find that same "Spk" again, giving a second
        // span over the same range.
        int curr_idx = strContent.indexOf(currSSID);
        int device_idx = strContent.indexOf(deviceSSID, curr_idx);
        int device_idx2 = strContent.lastIndexOf(deviceSSID);
        int ssid_idx = strContent.indexOf(wifi_setting);
        String strLastText = SkinUtils.localize("adddevice_2__Failed_to_setup_your_speaker__Please_retry_if_you_entered_the_password_incorrectly__Check_help_fo");
        SpannableString span = new SpannableString(strContent + "\r\n\r\n" + strLastText);
        // The checks use > 0, so a name found at index 0 gets no span; every range lies inside
        // strContent, which is the start of the spanned text.
        if (curr_idx > 0) {
            // The onClick is empty; the span only colors the phone's network name and removes the
            // link underline.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(false);
                }
            }, curr_idx, curr_idx + currSSID.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (device_idx > 0) {
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(false);
                }
            }, device_idx, device_idx + deviceSSID.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Covers the last occurrence of the speaker name, which catches a repeat of it later in
        // the message.
        if (device_idx2 > 0) {
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(false);
                }
            }, device_idx2, device_idx2 + deviceSSID.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The only span that acts: tapping the Wi-Fi Settings label opens the system Wi-Fi
        // settings screen, and the label stays underlined.
        if (ssid_idx > 0) {
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(true);
                }
            }, ssid_idx, ssid_idx + wifi_setting.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        primaryText.setText(span);
        // A transparent highlight keeps a tapped span from showing a selection color.
        primaryText.setHighlightColor(Color.TRANSPARENT);
        // ClickableSpan.onClick fires only when the TextView has LinkMovementMethod.
        primaryText.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }

    private void loadFailedImage() {
        // Loads the failure picture by resource name and tints it with the accent color; the image
        // is set only when both the drawable and the view exist.
        Drawable d = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addfail_001_an_2");
        Drawable returnDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, d, ThemeColors.accentColor);
        if (returnDrawable != null && failedImage != null) failedImage.setImageDrawable(returnDrawable);
    }

    private void applyColorsAndBackgrounds() {
        primaryText.setTextColor(ThemeColors.cardColor);
        secondaryText.setTextColor(ThemeColors.cardColor);
        if (helpButton != null) helpButton.setTextColor(ThemeColors.primaryColor);
        if (retryButton != null) retryButton.setTextColor(ThemeColors.listTextColor);
        // Retry and cancel each get their own background drawable, both tinted with the same
        // selected and pressed color list.
        Drawable bg1 = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().
                getDrawable(R.drawable.btn_background));
        bg1 = SkinUtils.tintDrawable(bg1, SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        if (retryButton != null) retryButton.setBackground(bg1);
        if (cancelButton != null) cancelButton.setTextColor(ThemeColors.accentColor);
        Drawable bg2 = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().
                getDrawable(R.drawable.btn_background2));
        bg2 = SkinUtils.tintDrawable(bg2, SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        if (cancelButton != null) cancelButton.setBackground(bg2);
        loadFailedImage();
        // Runs after the per-view colors, on the whole inflated tree.
        applyStepStyle(rootView);
    }

    private void applyFonts() {
        // Fonts change only when the feature flag is on: the primary font goes on the texts and
        // help link, the secondary font on the two buttons.
        if (FeatureFlags.customFontsEnabled) {
            FontApplier.getInstance().applyFont(primaryText, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(secondaryText, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(helpButton, FontConfig.getInstance().getPrimaryFont());
            FontApplier.getInstance().applyFont(retryButton, FontConfig.getInstance().getSecondaryFont());
            FontApplier.getInstance().applyFont(cancelButton, FontConfig.getInstance().getSecondaryFont());
        }
    }

    public void bindClickListeners() {
        if (helpButton != null) {
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes the return from the help screen count as a first resume, so that
                    // resume does no network check.
                    firstResumeDone = false;
                    LogManager.logger.e("DIRECT-LINK", " FragDirectConnectFailed_Android_O Click help button & ip: " + WAApplication.applicationInstance.lastDevice.IP);
                    FragDirectHelp_Android_O  f = new FragDirectHelp_Android_O();
                    ((LinkDeviceAddActivity)getHostActivity()).showFragment(f, true);
                }
            });
        }
        if (retryButton != null) {
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogManager.logger.e("DIRECT-LINK", " FragDirectConnectFailed_Android_O Click retry button.");
                    // bleMode is set before the host check, so it changes even when the fragment
                    // has no host; the host then returns to the device selection step.
                    LinkDeviceAddActivity.bleMode = true;
                    if (getHostActivity() == null) return;
                    ((LinkDeviceAddActivity)getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                }
            });
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogManager.logger.e("DIRECT-LINK", " FragDirectConnectFailed_Android_O Click cancel button.");
                    if (getHostActivity() == null) return;
                    // Cancel leaves this screen through the same path as the back key.
                    FragDirectConnectFailed_Android_O.this.handleBackPressed();
                }
            });
        }
    }

    /**
     * Fonts are applied before colors and backgrounds.
     */
    public void applyTheme() {
        applyFonts();
        applyColorsAndBackgrounds();
    }

    /**
     * Each button may be missing from the layout, hence the null checks; buildStatusMessage runs
     * last because it writes into primaryText.
     */
    public void initViews() {
        failedImage = (ImageView) rootView.findViewById(R.id.img_failed);
        primaryText = (TextView) rootView.findViewById(R.id.vtxt1);
        secondaryText = (TextView) rootView.findViewById(R.id.vtxt2);
        helpButton = (TextView) rootView.findViewById(R.id.vtxt_help);
        retryButton = (TextView) rootView.findViewById(R.id.tv_retry);
        cancelButton = (TextView)rootView.findViewById(R.id.tv_cancel);
        if (helpButton != null) {
            helpButton.setText(SkinUtils.localize("adddevice_Help"));
            helpButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            helpButton.getPaint().setAntiAlias(true);
            // The help link gets its text, underline and anti-aliasing but stays invisible, still
            // taking its space in the layout.
            helpButton.setVisibility(View.INVISIBLE);
        }
        if (retryButton != null) retryButton.setText(SkinUtils.localize("adddevice_Retry"));
        if (cancelButton != null) cancelButton.setText(SkinUtils.localize("adddevice_Cancel_setup"));
        buildStatusMessage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the returned view is attached by the fragment framework.
        if (rootView == null) rootView = inflater.inflate(R.layout.frag_direct_connect_failed_android_o, null);
        bindButtons(rootView);
        setTitleVisibleOrGone(rootView, true);
        // Prev and next stay hidden, which matches their empty click handlers below.
        setPrevVisibleOrInvisible(rootView, false);
        setNextVisibleOrInvisible(rootView, false);
        setTitleText(rootView, SkinUtils.localize("adddevice_connection_failed").toUpperCase());
        initViews();
        bindClickListeners();
        applyTheme();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogManager.logger.e("DIRECT-LINK", " FragDirectConnectFailed_Android_O onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a host there is no activity to switch steps on.
        if (getHostActivity() == null) return;
        // The first resume only arms the network check for later resumes.
        if (!firstResumeDone) {
            firstResumeDone = true;
            return;
        } else {
            // Both the last device and the chosen access point must exist before the networks are
            // compared.
            if (WAApplication.applicationInstance.lastDevice == null) return;
            if (LinkDeviceAddActivity.apScanItem == null) return;
            String targetSSID = LinkDeviceAddActivity.apScanItem.SSID;
            targetSSID = SsidUtils.formatSsid( targetSSID );
            // Android reports readable SSIDs in double quotes, so the current name goes through
            // trimQuotes before the comparison.
            String currNetwork = WifiUtils.getConnectionInfo().getSSID();
            currNetwork = WAApplication.trimQuotes(currNetwork);
            LogManager.logger.e("DIRECT-LINK", " FragDirectConnectFailed_Android_O targetSSID:" + targetSSID + ",currNetwork:" + currNetwork);

            // An exact match, such as target "Speaker_1" with current "Speaker_1", means the phone
            // has joined the speaker's network, so the flow searches for the device again; any
            // other name is only logged.
            if (targetSSID.equals(currNetwork)) {
                ((LinkDeviceAddActivity)getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_RESEARCH);
            } else {
                LogManager.logger.e("DIRECT-LINK", " FragDirectConnectFailed_Android_O onResume connected to " + currNetwork );
            }
        }
    }

    /**
     * Left empty because the next control is hidden on this screen.
     */
    @Override
    public void onNextClicked() {
    }

    /**
     * Left empty because the previous control is hidden on this screen.
     */
    @Override
    public void onPrevClicked() {
    }
}
