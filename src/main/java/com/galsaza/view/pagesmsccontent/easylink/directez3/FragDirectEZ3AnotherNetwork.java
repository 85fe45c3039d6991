/*
 * Shows the step that asks the user to move the phone onto the Wi-Fi network chosen for the
 * device, with a button that opens the system Wi-Fi settings. onCreateView inflates the layout
 * once and then, on every view creation, runs initViews, setListeners and updateSkin in that
 * order, because the later two only act on views that initViews found. initViews stores the target
 * SSID in targetSsid and highlights it inside the instruction text. Each onResume compares the
 * phone's current SSID with targetSsid; on a match it sets the static
 * LinkDeviceAddActivity.directMode flag and pops this page off the back stack.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez3;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import config.ThemeColors;

public class FragDirectEZ3AnotherNetwork extends FragDirectLinkBase {
        private View rootView;
        TextView label1;
        TextView label2;
        private Button wifiSettingsButton = null;
        /**
         * Filled by initViews from LinkDeviceAddActivity.apScanItem and read by onResume; it stays
         * empty when no scan item is set.
         */
        String targetSsid = "";

        /**
         * Null checks let this run even when the layout lacks a view; the button background is
         * btn_background tinted with a state list built from the selected and pressed theme
         * colors.
         */
        private void applySkin() {
            setPageBackground(rootView, new ColorDrawable(ThemeColors.contentBackgroundColor));
            if (label1 != null) {
                label1.setTextColor(ThemeColors.dividerColor);
            }
            if (label2 != null) {
                label2.setTextColor(ThemeColors.dividerColor);
            }
            applyStepStyle(rootView);
            if (wifiSettingsButton != null) {
                wifiSettingsButton.setTextColor(ThemeColors.listTextColor);
                Drawable bg = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background));
                bg = SkinUtils.tintDrawable(bg,
                        SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
                wifiSettingsButton.setBackground(bg);
            }
        }

        public void setListeners() {
            if (wifiSettingsButton != null) {
                wifiSettingsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaves the app for the system Wi-Fi screen; onResume does the check when
                        // the user comes back.
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                });
            }
        }

        public void updateSkin() {
            applySkin();
        }

        public void initViews() {
            label1 = (TextView)rootView.findViewById(R.id.tv_label1);
            label2 = (TextView)rootView.findViewById(R.id.tv_label2);
            wifiSettingsButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);

            setTitleText(rootView, SkinUtils.localize("adddevice_SET_PHONE_Wi_Fi").toUpperCase());
            // Both step buttons are hidden, so the page is left through the Wi-Fi check in
            // onResume rather than by next or previous.
            setNextVisibleOrInvisible(rootView, false);
            setPrevVisibleOrInvisible(rootView, false);

            if(LinkDeviceAddActivity.apScanItem != null) {
                targetSsid = SsidUtils.formatSsid(LinkDeviceAddActivity.apScanItem.SSID);
            }

            String localFormat = SkinUtils.localize("adddevice_Change_the_Wi_Fi_of_your_mobile_device_to__________that_is_the_same_network_as_the_speaker_");
            // The localized template is formatted with the SSID, and indexOf then finds where the
            // SSID landed, so only that range is colored; for example an SSID "HomeNet" found at
            // index 10 gives the span 10 to 17.
            String tmpFull = String.format(SkinUtils.localize(localFormat), targetSsid);
            int startSsid = tmpFull.indexOf(targetSsid);
            int endSsid = startSsid+targetSsid.length();
            SpannableString spannedString = new SpannableString(tmpFull);
            // A result above zero skips both the not-found case (-1) and an SSID at the very start
            // of the text, so in those cases the text is shown uncolored.
            if (startSsid > 0) {
                // The span only changes the drawing color and removes the underline; its click
                // does nothing.
                ClickableSpan span_password = new ClickableSpan(){
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ThemeColors.highlightColor);
                        ds.setUnderlineText(false);
                    }
                    @Override
                    public void onClick(View widget) {
                        // do nothing
                    }
                };
                spannedString.setSpan((span_password), startSsid, endSsid, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            label1.setText(spannedString);
            // A transparent highlight hides the tap flash, and LinkMovementMethod is what makes
            // the ClickableSpan receive touches.
            label1.setHighlightColor(Color.TRANSPARENT);
            label1.setMovementMethod(LinkMovementMethod.getInstance());

            label2.setText(SkinUtils.localize("adddevice_3__Return_to_this_App"));
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // rootView is kept across view recreation, so the layout is inflated only once, while
            // the init, listener and skin steps below run every time.
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.frag_directez3_another_network, null);
            }
            initViews();
            setListeners();
            updateSkin();

            bindButtons(rootView);
            return rootView;
        }

        @Override
        public void onResume() {
            super.onResume();
            String network = WifiUtils.getCurrentWifiInfo().getSSID();
            // trimQuotes strips the quotes that surround the SSID returned by WifiInfo.getSSID, so
            // it can be compared with the formatted target.
            network = WAApplication.trimQuotes(network);
            Logger.e("DIRECT-LINK", getPageTag() + " Current Network: " + network);
            // This is a substring match, so a target "Home" also matches a current network
            // "Home_5G"; popping back returns to the page below, whose onResume consumes
            // directMode.
            if (network.contains(targetSsid)) {
                LinkDeviceAddActivity.directMode = true;
                FragmentUtils.popBackStack(getHostActivity());
            }
        }
    }
