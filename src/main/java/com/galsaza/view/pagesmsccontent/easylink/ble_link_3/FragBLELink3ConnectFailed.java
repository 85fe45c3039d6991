/*
 * Shows the screen for a BLE Wi-Fi setup that failed and lets the user retry, switch to another
 * setup path or cancel. The caller hands over the device link, the access point, the connect
 * result and an optional message through the setters before the view is built. onCreateView then
 * runs five steps in a fixed order: bind the views and fill their texts, attach click handlers,
 * apply theme colours, bind the base buttons, and set fonts. Retry goes back to password entry
 * after a password error, and otherwise restarts the BLE flow at a step chosen by feature flags.
 * Cancel either closes the host activity or returns to device search.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.l.a.packet.DeviceInfo;
import com.galsaza.ble.manager.ApItem;
import com.galsaza.ble.manager.BLEConnectApResult;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.ble.BleEventLogger;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

public class FragBLELink3ConnectFailed extends FragBLELink3Base
{
    private Button alternativeButton;

    private Button retryButton;

    ImageView failedImage;

    private TextView failedTitle;

    private TextView messageText;

    private TextView cancelText;

    private View contentView = null;

    /**
     * Access point that was attempted. It is only used to give the host activity the same access
     * point again when a password error is retried.
     */
    private ApItem apItem = null;

    /**
     * Device link from the failed attempt. It must be set before onCreateView, because
     * onLocationGranted calls isConnected on it without a null check. It is also passed on to the
     * password screen.
     */
    private DeviceInfo connectTask = null;

    /**
     * Outcome of the attempt. It picks the title wording and decides whether Retry goes to
     * password entry or restarts the BLE flow.
     */
    private BLEConnectApResult connectResult  = null;

    /**
     * When this is null or empty, the screen shows the default three-tip message instead.
     */
    private String customMessage = null;

    /**
     * Resets the shared BLE event logger before a new attempt, but only when the fragment is
     * hosted by LinkDeviceAddActivity.
     */
    private void resetBleConnection()
    {
        if (getHostActivity() == null)
        {
            return;
        }

        if (!(getHostActivity() instanceof LinkDeviceAddActivity))
        {
            return;
        }

        BleEventLogger.getInstance().reset();
    }

    /**
     * Leaves the BLE flow for the direct device-selection step of the host activity.
     */
    private void onAlternativeClick(View v)
    {
        ((LinkDeviceAddActivity)getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
    }

    private void onRetryClick(View v)
    {
        // After a wrong password, the same access point is re-applied on the host and a fresh
        // password screen is shown with the same device link, so the user only has to retype the
        // password.
        if (BLEConnectApResult.LP_CONNECT_AP_PASSWORD_ERROR == connectResult)
        {
            ((LinkDeviceAddActivity) getHostActivity()).setApItem(apItem);
            FragBLELink3InputPWD addInputpwd = new FragBLELink3InputPWD();
            addInputpwd.setLinkMode(connectTask);
            ((LinkDeviceAddActivity) getHostActivity()).showFragment(addInputpwd, false);
        }
        else
        {
            // Event logging is reset before any BLE restart path, so the new attempt is not mixed
            // with the failed one.
            resetBleConnection();
            // The flags are checked in a fixed order: indicator-not-on first, then BLE search,
            // then WPS, and power-on as the fallback. The first flag that is set wins.
            if (FeatureFlags.indicatorNotOnFlow)
            {
                FragBLELink3IndicatorNotOn addLinkBleTipsPowerNoLight = new FragBLELink3IndicatorNotOn();
                addLinkBleTipsPowerNoLight.setAutoFinish(false);
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(addLinkBleTipsPowerNoLight, false);
            }
            else
            {
                if (FeatureFlags.useBleSearchFlow)
                {
                    ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_SEARCH);
                }
                else
                {
                    if (FeatureFlags.useWpsFlow)
                    {
                        ((LinkDeviceAddActivity) getHostActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_WPS, false);
                    }
                    else
                    {
                        ((LinkDeviceAddActivity) getHostActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_POWERON, false);
                    }
                }
            }

        }
    }

    private void onCancelClick(View v)
    {
        navigateAfterFailure();
    }

    /**
     * Builds a pressed/selected tinted copy of the shared button background for the alternative
     * button. The drawable is mutated first so the tint does not spread to other users of the same
     * resource.
     */
    private void applyAlternativeButtonStyle()
    {
        ColorStateList tint = SkinUtils.createColorStateList(
            ThemeColors.selectedColor,
            ThemeColors.pressedColor);

        Drawable background = SkinUtils.mutateDrawable(
            getResources().getDrawable(R.drawable.btn_background));
        // If no tint list can be built, the untinted background is kept.
        if (tint != null)
        {
            background = SkinUtils.tintDrawable(background, tint);
        }
        if (background != null && alternativeButton != null)
        {
            // Bounds are set to the drawable's own minimum size before it is attached.
            background.setBounds(0, 0, background.getMinimumWidth(), background.getMinimumHeight());
            // The text colour is applied even when the flag keeps the default button background.
            if (FeatureFlags.applyButtonBackground)
            {
                alternativeButton.setBackground(background);
            }
            alternativeButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    private void applyTextColors()
    {
        if (failedTitle != null)
        {
            failedTitle.setTextColor(ThemeColors.cardColor);
        }
        if (messageText != null)
        {
            messageText.setTextColor(ThemeColors.dividerColor);
        }

        // The fail icon is replaced only when a tinted drawable comes back; otherwise the layout's
        // image stays.
        if (failedImage != null)
        {
            Drawable failDrawable = SkinUtils.getDrawableWithTint(
                "deviceaddflow_addfail_001_an_2",
                ThemeColors.highlightColor);
            if (failDrawable != null)
            {
                failedImage.setImageDrawable(failDrawable);
            }
        }

        applyAlternativeButtonStyle();
        applyRetryButtonStyle();
        if (cancelText != null)
        {
            cancelText.setTextColor(ThemeColors.highlightColor);
        }
    }

    private void applyRetryButtonStyle()
    {
        ColorStateList tint = SkinUtils.createColorStateList(
            ThemeColors.selectedColor,
            ThemeColors.pressedColor);

        Drawable background = SkinUtils.mutateDrawable(
            getResources().getDrawable(R.drawable.btn_background));
        if (tint != null)
        {
            background = SkinUtils.tintDrawable(background, tint);
        }
        if (background != null && retryButton != null)
        {
            background.setBounds(0, 0, background.getMinimumWidth(), background.getMinimumHeight());
            if (FeatureFlags.applyButtonBackground)
            {
                retryButton.setBackground(background);
            }
            retryButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    /**
     * Attaches the three click handlers. It needs onLocationGranted to have bound the views first,
     * or the fields are still null.
     */
    @Override
    public void onPermissionsGranted()
    {
        alternativeButton.setOnClickListener(v -> onAlternativeClick(v));

        retryButton.setOnClickListener(v -> onRetryClick(v));

        cancelText.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * Re-applies the base step style to the inflated root, then this screen's colours; each colour
     * step skips views that are null.
     */
    @Override
    public void refreshView()
    {
        super.refreshView();
        applyStepStyle(contentView);
        applyTextColors();
    }

    /**
     * Binds all views from contentView and fills their texts. It must run after inflation and
     * before onPermissionsGranted.
     */
    @Override
    public void onLocationGranted()
    {
        failedImage = (ImageView) contentView.findViewById(R.id.img_failed);
        failedTitle = (TextView) contentView.findViewById(R.id.tv_failed);
        messageText = (TextView) contentView.findViewById(R.id.tv_message);
        cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);
        alternativeButton = (Button) contentView.findViewById(R.id.btn_alternative);
        retryButton = (Button) contentView.findViewById(R.id.btn_retry);

        cancelText.setText(SkinUtils.localize("adddevice_Cancel_setup"));
        alternativeButton.setText(SkinUtils.localize("adddevice_Alternate_Way_to_Setup"));
        retryButton.setText(SkinUtils.localize("adddevice_Retry"));

        // Password errors and Wi-Fi timeouts share one title; every other result gets the
        // formatted connection-failed title.
        if (BLEConnectApResult.LP_CONNECT_AP_PASSWORD_ERROR == connectResult ||
            BLEConnectApResult.LP_CONNECT_AP_WIFI_TIMEOUT == connectResult)
        {
            failedTitle.setText(SkinUtils.localize("adddevice_UH_OH_"));
        }
        else
        {
            failedTitle.setText(SkinUtils.formatTitle("adddevice_connection_failed"));
        }

        // The alternative-setup button is shown only while the device link reports a live
        // connection.
        if (connectTask.isConnected())
        {
            alternativeButton.setVisibility(View.VISIBLE);
        }
        else
        {
            alternativeButton.setVisibility(View.GONE);
        }

        // The default message joins three localized tips with blank lines and aligns them
        // top-left. A custom message is centred horizontally instead.
        if (TextUtils.isEmpty(customMessage))
        {
            String message = SkinUtils.localize("adddevice_1_Please_make_sure_the_correct_password_is_entered")
                + "\r\n\r\n"
                + SkinUtils.localize("adddevice_2_Please_make_sure_the_device_is_powered_up_completely")
                + "\r\n\r\n"
                + SkinUtils.localize("adddevice_3_Please_make_sure_the_device_is_close_to_router");
            messageText.setText(message);
            messageText.setGravity(Gravity.TOP | Gravity.LEFT);
        }
        else
        {
            messageText.setText(customMessage);
            messageText.setGravity(Gravity.TOP  | Gravity.CENTER_HORIZONTAL);
        }

        // The step header shows the timeout title. The previous button is hidden, and the next
        // control becomes an arrow or is hidden, depending on the flag.
        setTitleText(contentView, SkinUtils.localize("adddevice_Wi_Fi_Setup_Timeout"));
        if (FeatureFlags.useArrowNext)
        {
            setNextArrowButton(contentView, true);
        }
        else
        {
            setNextVisibleOrInvisible(contentView, false);
        }
        setPrevVisibleOrInvisible(contentView, false);
        setTitleVisibleOrGone(contentView, true);
    }

    /**
     * Applies the text styles to the title, the message and the three buttons. It runs last in
     * onCreateView, after the texts are set.
     */
    @Override
    public void onBluetoothDisabled()
    {
        LPFontUtils.getInstance().applyTextType(failedTitle, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(messageText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(cancelText, LPFontUtils.LP_Enum_Text_Type.Text_Button);
        LPFontUtils.getInstance().applyTextType(alternativeButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
        LPFontUtils.getInstance().applyTextType(retryButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
    }

    /**
     * Finishes the host when devices exist and either this is not the only device on the current
     * Wi-Fi, or it is and some device is online. Any other case, including no devices at all, goes
     * to device search. For example, hasDevices true, only-device true and none online leads to
     * the search step.
     */
    protected void navigateAfterFailure()
    {
        if (getHostActivity() == null)
        {
            return;
        }

        if (DeviceManager.getInstance().hasDevices()
            && !WifiUtils.isOnlyDeviceOnCurrentWifi())
        {
            getHostActivity().finish();
        }
        else if (DeviceManager.getInstance().hasDevices()
            && WifiUtils.isOnlyDeviceOnCurrentWifi()
            && WifiUtils.isAnyDeviceOnline())
        {
            getHostActivity().finish();
        }
        else
        {
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        logTag = "FragBLELink3ConnectFailed";
        super.onCreate(savedInstanceState);
    }

    /**
     * The layout is inflated without a parent, and the setup methods run in the order they depend
     * on each other.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        contentView = inflater.inflate(R.layout.frag_blelink3_connect_failed, null);
        onLocationGranted();
        onPermissionsGranted();
        refreshView();
        bindButtons(contentView);
        onBluetoothDisabled();
        return contentView;
    }

    /**
     * Must be called before the view is created; see connectTask.
     */
    public void setConnectTask(DeviceInfo connectTask)
    {
        this.connectTask = connectTask;
    }

    public void setApItem(ApItem apItem)
    {
        this.apItem = apItem;
    }

    /**
     * Set before the view is created so the title and the Retry branch can read it.
     */
    public void setConnectResult(BLEConnectApResult connectResult)
    {
        this.connectResult = connectResult;
    }

    public void setCustomMessage(String customMessage)
    {
        this.customMessage = customMessage;
    }
}
