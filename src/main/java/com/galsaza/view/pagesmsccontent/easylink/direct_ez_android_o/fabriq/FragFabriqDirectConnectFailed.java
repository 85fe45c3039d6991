/*
 * Shows the failure page of a direct Wi-Fi speaker setup. It builds a message that names the
 * phone's current network and the speaker's network, with a link to the system Wi-Fi settings, and
 * picks status images by fabriqVariant. The help, retry and cancel buttons hand control back to
 * the host activity. Help shows FragDirectHelp_Android_O, retry shows FragFabriqDirectStep2, and
 * cancel finishes the activity. When the user comes back, onResume compares the connected SSID
 * with the scanned access point's SSID and, on a match, moves the activity to
 * LINK_DIRECT_RESEARCH.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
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
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectHelp_Android_O;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FragEasyLinkBackBase;

import config.ThemeColors;

public class FragFabriqDirectConnectFailed  extends FragDirectLinkBase {

    /**
     * These are bound in initViews, which must run before fillFailureMessage, applyStatusImages
     * and bindClickListeners, since all of them dereference these fields.
     */
    private TextView contentText, failureText, helpText, retryText, cancelText;
    private ImageView topImage, bottomImage;
    /**
     * The view tree is inflated once and reused if onCreateView runs again, but the setup calls
     * below still re-run each time, re-filling text and re-binding listeners on the same views.
     */
    private View rootView = null;
    /**
     * Shared with the help listener: onResume skips the SSID check while this is false, then sets
     * it true.
     */
    boolean resumedOnce = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_link_failed, null);
        }
        // The order matters: initViews binds the fields (and fills the message) before listeners
        // and images use them.
        initViews();
        bindClickListeners();
        loadImages();
        initPageView(rootView);
        // In the toolbar only back is shown; next and close are hidden, so this page is left
        // through back or its own buttons.
        setBackVisible(rootView, true);
        setNextVisibleOrGone(rootView, false);
        setCloseVisible(rootView, false);
        setTitleText(rootView, SkinUtils.localize("CONNECTION FAILED"));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("DIRECT-LINK", " FragFabriqDirectConnectFailed onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getHostActivity() == null)
            return;
        // skip the first resume; later resumes re-check the connected network
        if (!resumedOnce) {resumedOnce=true;return;}
        // Both the last device and the scanned access point are needed; without the scan item
        // there is no speaker SSID to compare.
        if (WAApplication.applicationInstance.lastDevice == null)
            return;
        if (LinkDeviceAddActivity.apScanItem == null)
            return;
        String infoSsid = SsidUtils.decodeSsid(LinkDeviceAddActivity.apScanItem.SSID);
        // WifiInfo.getSSID wraps a UTF-8 name in double quotes, so the quotes are trimmed before
        // comparing it with the decoded scan SSID.
        String currentSsid = WAApplication.trimQuotes(WifiUtils.getConnectionInfo().getSSID());

        // Example: if the scan SSID decodes to "Speaker_1" and the phone is now joined to
        // "Speaker_1", the activity moves on to the research step; on any other network it is only
        // logged and the page stays.
        if (infoSsid.equals(currentSsid)) {
            Logger.e("DIRECT-LINK", " FragFabriqDirectConnectFailed onResume connected to " + infoSsid + " ready to research...");
            ((LinkDeviceAddActivity)getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_RESEARCH);
        }
        else {
            Logger.e("DIRECT-LINK", " FragFabriqDirectConnectFailed onResume connected to " + currentSsid);
        }
    }

    /**
     * Formats the localized template by putting the Wi-Fi settings label into its format slot,
     * then replacing XXXX with the router SSID and YYYY with the speaker SSID. It then colours
     * each name and makes the label clickable.
     */
    private void fillFailureMessage()
    {
        String leDeviceName;
        // Without a scanned access point the speaker name is empty, so YYYY is removed from the
        // text.
        if (LinkDeviceAddActivity.apScanItem == null)
            leDeviceName = "";
        else
            leDeviceName = SsidUtils.decodeSsid(LinkDeviceAddActivity.apScanItem.SSID);

        String currentSsid = WAApplication.trimQuotes(WifiUtils.getConnectionInfo().getSSID());
        // A connection reported as "0x" is shown with the fixed text below instead.
        if (currentSsid.equals("0x")) {
            currentSsid = "unkown";
        }

        final String routerSsid = currentSsid;
        final String wifiSettings = SkinUtils.localize("adddevice_Wi_Fi_Settings");
        final String message = String.format(
                SkinUtils.localize("adddevice_1__Your_device_is_connected_to_wireless_network_XXXX_and_your_speaker_is_connected_to_YYYY__Please_g"),
                wifiSettings)
                                       .replace("XXXX", routerSsid)
                                       .replace("YYYY", leDeviceName);

        // index3 is the first router SSID match; index2 is the first speaker name at or after it;
        // index1 is the last speaker name. If the speaker name appears once after the router name,
        // index2 equals index1 and both spans cover the same range.
        int index3 = message.indexOf(routerSsid);
        int index2 = message.indexOf(leDeviceName, index3);
        int index1 = message.lastIndexOf(leDeviceName);
        int indexWifiSet = message.indexOf(wifiSettings);

        SpannableString spanString = new SpannableString(message);

        // Only a positive index gets a span, so a name that is absent (-1) or at offset 0 stays
        // plain.
        if (index3>0) {
            // This span only recolours the name in the primary colour without underline; tapping
            // it does nothing.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(false);
                }
                @Override
                public void onClick(View widget) {

                }
            };

            spanString.setSpan(clickableSpan, index3, index3+routerSsid.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (index2>0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(false);
                }
                @Override
                public void onClick(View widget) {

                }
            };

            spanString.setSpan(clickableSpan, index2, index2+leDeviceName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (index1>0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(false);
                }
                @Override
                public void onClick(View widget) {

                }
            };

            spanString.setSpan(clickableSpan, index1, index1+leDeviceName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Only the settings label is underlined, and tapping it opens the system Wi-Fi settings
        // screen.
        if (indexWifiSet>0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(true);
                }
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            };

            spanString.setSpan(clickableSpan, indexWifiSet, indexWifiSet+wifiSettings.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        contentText.setText(spanString);
        // A transparent highlight hides the tap flash, and LinkMovementMethod is what lets
        // ClickableSpan receive taps at all.
        contentText.setHighlightColor(Color.TRANSPARENT);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        failureText.setText(SkinUtils.localize("adddevice_2__Failed_to_setup_your_speaker__Please_retry_if_you_entered_the_password_incorrectly__Check_help_fo"));
    }

    /**
     * The page background uses the toolbar colour. The top image is looked up by name, and the
     * bottom image depends on fabriqVariant.
     */
    private void applyStatusImages() {
        setPageBackground(rootView, new ColorDrawable(ThemeColors.toolbarColor));

        Drawable d = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_addfail_fabriq_001");
        if (d != null) {
            topImage.setImageDrawable(d);
        } else {
            topImage.setBackgroundColor(Color.TRANSPARENT);
        }


        // d is cleared so the top drawable is never reused for the bottom image when fabriqVariant
        // is neither 1 nor 2; in that case the bottom image only gets a transparent background.
        d = null;
        if (FragEasyLinkBackBase.fabriqVariant == 1)
            d = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_connectprocess_fabriq_005");
        else if (FragEasyLinkBackBase.fabriqVariant == 2)
            d = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_connectprocess_fabriq_005_1");

        if (d != null) {
            bottomImage.setImageDrawable(d);
        } else {
            bottomImage.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void bindClickListeners() {
        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the flag makes the resume on return from help skip the SSID check, as
                // the first resume does.
                resumedOnce = false;
                Logger.e("DIRECT-LINK", "ip:" + WAApplication.applicationInstance.lastDevice.IP);

                FragDirectHelp_Android_O frag = new FragDirectHelp_Android_O();
                ((LinkDeviceAddActivity)getHostActivity()).showFragment(frag, true);
            }
        });

        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click can arrive after the fragment is detached, so there is no activity to
                // show the retry step in.
                if (getHostActivity()== null)return;
                final FragFabriqDirectStep2 frag = new FragFabriqDirectStep2();
                ((LinkDeviceAddActivity)getHostActivity()).showFragment(frag, true);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getHostActivity()== null)return;
                exitSetup();
            }
        });
    }

    /**
     * Image loading is only applyStatusImages.
     */
    public void loadImages() {
        applyStatusImages();
    }

    /** Cancel on this page leaves the setup: the setup activity is closed. */
    private void exitSetup() {
        getHostActivity().finish();
    }

    public void initViews() {
        topImage = rootView.findViewById(R.id.vimg1);
        bottomImage = rootView.findViewById(R.id.vimg2);
        contentText = rootView.findViewById(R.id.vtxt1);
        failureText = rootView.findViewById(R.id.vtxt2);

        helpText = rootView.findViewById(R.id.vtxt_help);
        retryText = rootView.findViewById(R.id.tv_retry);
        cancelText = rootView.findViewById(R.id.tv_cancel);
        helpText.setTextColor(ThemeColors.highlightColor);
        helpText.setText(SkinUtils.localize("adddevice_Help"));
        helpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helpText.getPaint().setAntiAlias(true);
        // Help is set up and has a listener, but it starts INVISIBLE, keeping its layout space
        // while hidden.
        helpText.setVisibility(View.INVISIBLE);
        retryText.setText(SkinUtils.localize("RETRY"));
        cancelText.setText(SkinUtils.localize("CANCEL SETUP"));

        // The message is filled last because it writes to contentText and failureText, bound just
        // above.
        fillFailureMessage();
    }

    /**
     * Prev and next do nothing here; next is hidden in onCreateView.
     */
    @Override
    public void onPrevClicked() {
    }

    @Override
    public void onNextClicked() {
    }

}
