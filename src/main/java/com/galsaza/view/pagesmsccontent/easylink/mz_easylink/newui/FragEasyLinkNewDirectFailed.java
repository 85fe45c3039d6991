/*
 * Shows the failure screen for the direct-connect setup path: title, retry, help and cancel
 * actions, and a message naming the scanned network from LinkDeviceAddActivity.apScanItem.
 * onCreate caches the application resources before onCreateView, because applySkinColors needs
 * them for the failure image. onCreateView runs initViews (which also fills in the timeout
 * strings), setListeners, showFailedSsid and bindButtons. It then calls fetchDeviceInfo, which
 * asks the last device for its connect state and passes the outcome to showError. Retry restarts
 * LinkDeviceAddActivity with an EASY_RETRY extra, help moves the activity to LINK_HELP, and cancel
 * finishes the activity.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.WifiConnector;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.ThemeColors;

public class FragEasyLinkNewDirectFailed extends FragEasyLinkBackBase {
    private View rootView = null;
    private ImageView failedImage = null;
    private TextView failedText = null;
    private TextView retryText = null;
    private TextView cancelText, helpText;
    private Resources resources = null;

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void fetchDeviceInfo() {
        DeviceItem device = WAApplication.applicationInstance.lastDevice;
        // A missing last device or IP skips the request and goes straight to showError with a
        // non-empty reason.
        if (!(device != null && device.IP != null)) {
            showError("error");
            return;
        }
        WifiConnector.getConnectState(device, new EmptyCallback() {

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                showError("error: " + e.getMessage());
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // A null result is routed through onFailure, so both callback paths end in
                // showError.
                if (result == null) {
                    onFailure(new Exception("error"));
                    return;
                }
                HttpResult httpResult = (HttpResult) result;
                Logger.e("DIRECT-LINK", "FragEasyLinkNewDirectFailed onSuccess = " + httpResult.text);
                showError(httpResult.text);
            }
        });

    }

    /**
     * Each guard returns without a change: no activity, an empty reason or no scanned item. The
     * reason string is never displayed; any non-empty reason redraws failedText from apScanItem's
     * SSID as formatted by SsidUtils, and a null from formatSsid leaves the text unchanged.
     */
    private void showError(String reason) {
        if (getActivity() == null)
            return;

        if (StringUtils2.isEmpty(reason))
            return;

        ApScanItem apScanItem = LinkDeviceAddActivity.apScanItem;
        if (apScanItem == null)
            return;

        String str = SsidUtils.formatSsid(apScanItem.SSID);
        if (str != null) {
            if (failedText != null) {
                String localizedFormat = SkinUtils.localize("adddevice_Failed_to_connect_to_Wi_Fi_network____please_try_again_");
                failedText.setText(String.format(localizedFormat, str));
            }
        }
    }

    /**
     * Show timeout state strings
     */
    private void showTimeoutState() {
        // Set title for timeout
        setTitleText(rootView, SkinUtils.localize("adddevice_Wi_Fi_Setup_Timeout").toUpperCase());

        // Set button texts
        if (retryText != null) {
            retryText.setText(SkinUtils.localize("adddevice_Try_Again"));
        }

        if (helpText != null) {
            String help = SkinUtils.localize("adddevice_Help");
            helpText.setText(help);
            helpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

        if (cancelText != null) {
            cancelText.setText(SkinUtils.titleCase(SkinUtils.localize("adddevice_Cancel_setup")));
        }

        // Refresh the failure message
        showError("error");
    }

    /**
     * Apply theme colors
     */
    private void applySkinColors() {
        // Apply colors to root view
        applyStepStyle(rootView);
        if (failedText != null) {
            failedText.setTextColor(ThemeColors.cardColor);
        }

        // Update button with ThemeColors
        Drawable shape = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable tinted = SkinUtils.mutateDrawable(shape);
        ColorStateList themeColorStateList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        // Tinting is skipped when no color state list is made; the background is set only if the
        // original drawable loaded and the retry view exists.
        if (themeColorStateList != null) {
            tinted = SkinUtils.tintDrawable(tinted, themeColorStateList);
        }
        if (shape != null && retryText != null) {
            retryText.setBackground(tinted);
            retryText.setTextColor(ThemeColors.listTextColor);
        }

        // Update cancel text
        if (cancelText != null) {
            cancelText.setTextColor(ThemeColors.highlightColor);
        }

        // Update help text
        if (helpText != null) {
            helpText.setTextColor(ThemeColors.highlightColor);
        }

        // Update failed image with ThemeColors
        Drawable img = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,
                resources.getDrawable(R.drawable.deviceaddflow_addfail_001_an_2), ThemeColors.highlightColor);
        // The failure image is read through the resources field set in onCreate, so this method
        // depends on onCreate having run first.
        if (img != null && failedImage != null) {
            failedImage.setImageDrawable(img);
        }
    }

    public void setListeners() {
        // Set button click listeners
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null)
                    return;

                // A fresh LinkDeviceAddActivity is started with the EASY_RETRY extra before the
                // current activity finishes; the check above keeps a detached fragment from doing
                // either.
                Intent intent = new Intent(getActivity(), LinkDeviceAddActivity.class);
                intent.putExtra("EASY_RETRY", "zolo retry");

                startActivity(intent);
                getActivity().finish();
            }
        });

        if (helpText != null) {
            helpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_HELP);
                }
            });
        }

        if (cancelText != null) {
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    public void showFailedSsid() {
        // Unlike showError, a missing scanned item does not stop the update: str stays empty, so
        // the message is formatted with an empty network name. Only a null from formatSsid skips
        // it.
        String str = "";
        ApScanItem apScanItem = LinkDeviceAddActivity.apScanItem;
        if (apScanItem != null) {
            String SSID = apScanItem.SSID;
            str = SsidUtils.formatSsid(SSID);
        }

        if (str != null) {
            if (failedText != null) {
                String localizedFormat = SkinUtils.localize("adddevice_Failed_to_connect_to_Wi_Fi_network____please_try_again_");
                failedText.setText(String.format(localizedFormat, str));
            }
        }

        // Theme colors reach this screen only through this call, which runs after the failure text
        // is set.
        applySkinColors();
    }

    public void initViews() {
        // Both default step buttons are hidden; this screen's own retry, help and cancel views
        // provide its actions.
        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, false);

        failedImage = (ImageView) rootView.findViewById(R.id.img_failed);
        failedText = (TextView) rootView.findViewById(R.id.tvfailed);
        retryText = (TextView) rootView.findViewById(R.id.vtxt_retry);
        cancelText = (TextView) rootView.findViewById(R.id.cancel_all);
        helpText = (TextView) rootView.findViewById(R.id.help);

        // Set timeout state strings
        showTimeoutState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the field is ready when applySkinColors runs during
        // onCreateView.
        resources = WAApplication.applicationInstance.getResources();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_link_direct_failed, null);

        Logger.e("MUZO-UI", "FragEasyLinkNewDirectFailed 直连失败");

        initViews();
        setListeners();
        showFailedSsid();
        bindButtons(rootView);

        // Runs last, once the views and listeners exist, because its result rewrites failedText.
        fetchDeviceInfo();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
