/*
 * Shows one switch that reads and sets a device's HDMI state over the device's TCP connection.
 * onResume registers for EventBus events and sends the get command, and the MCU+PAS+HDM+ reply
 * arrives in onEQStatusChanged, which stores it in hdmiOn and sets the switch. A tap never changes
 * the switch directly. It sends the opposite of hdmiOn, and the switch moves only when the device
 * reports the new value. onPause unregisters, so replies that arrive while the page is paused are
 * not applied.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.view.custom_view.TitleTextView;
import com.galsaza.view.pagesdevcenter.equalizersettings.command.EqCommands;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.MCUCmdCallbackStatus;

import com.k.y.socket.SocketThread;

import config.ThemeColors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * HDMI开关控制页面
 * 通过 MCU+PAS+HDM+ 命令获取/设置 HDMI 开关状态
 *   - 0 = OFF（关闭）
 *   - 1 = ON（开启）
 * 通过长连接发送
 */
public class HDMIControlFragment extends Fragment {
    private final String tag = "HDMIControlFragment";
    private View rootView = null;

    private View headerView;
    private Button backButton;
    private TitleTextView titleView;
    private Switch onOffSwitch;

    /**
     * Read from the application's current device each time onCreateView runs. Its uuid picks the
     * connection and filters incoming status events, so it must be non-null by onResume.
     */
    private DeviceItem deviceItem = null;

    /**
     * Holds the last state the device reported, and the switch is kept in line with this value
     * rather than with the user's touch.
     */
    private boolean hdmiOn = false; // true=ON(1), false=OFF(0)

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        deviceItem = WAApplication.applicationInstance.currentDevice;

        // The view tree is built once and reused on later onCreateView calls, so initViews,
        // applyTheme and bindListeners run only for the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_hdmi_control, null);
            initViews();
            applyTheme();
            bindListeners();
        }
        return rootView;
    }

    private void initViews() {
        headerView = rootView.findViewById(R.id.vheader);
        backButton = headerView.findViewById(R.id.vback);
        titleView = headerView.findViewById(R.id.vtitle);
        onOffSwitch = rootView.findViewById(R.id.onOff);

        titleView.setText(SkinUtils.localize("HDMI"));
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        // Switch开关：1=ON，0=OFF
        onOffSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick fires, the Switch has already toggled itself, and this line
                // puts it back to the reported state. For example, with hdmiOn false the tap
                // checks the switch, this line unchecks it and 1 is sent; a later reply of 1 then
                // checks it.
                onOffSwitch.setChecked(hdmiOn);
                int newVal = hdmiOn ? 0 : 1;
                sendHdmiMode(newVal);
            }
        });
    }

    private void sendHdmiMode(int mode) {
        // Returns quietly when no service or no connection exists for the device, so the tap has
        // no effect and the switch stays as last reported.
        DlnaServiceProvider service = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        if (service == null) {
            return;
        }
        SocketThread tcpServer = service.getTcpConnection();
        if (tcpServer == null) {
            return;
        }
        tcpServer.send(EqCommands.hdmiSetCommand(mode));
        LogManager.logger.e("MUZO-UI", "HDMIControlFragmentHDMI send set value=" + mode);
    }

    private void applyTheme() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.buttonColor);
        }
        titleView.setTextColor(ThemeColors.subtitleColor);
        applySwitchStyle();
    }

    private void applySwitchStyle() {
        if (onOffSwitch == null) return;

        int primaryColor = ThemeColors.primaryColor;

        // Keep switch visuals fully themed via runtime-tinted global switch drawables.
        onOffSwitch.setBackground(null);
        onOffSwitch.setThumbResource(R.drawable.global_switch_thumb);
        Drawable track = SkinUtils.getDrawableWithFallback(
                WAApplication.applicationInstance,
                0,
                "global_switch_track");
        // The track is tinted with a checked-state color list built from the hint and primary
        // theme colors, and it is applied only when a drawable was found.
        track = SkinUtils.tintDrawable(track, SkinUtils.createCheckedColorList(ThemeColors.hintColor, primaryColor));
        if (track != null) {
            onOffSwitch.setTrackDrawable(track);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEQStatusChanged(MCUCmdCallbackStatus mcuPasCmdCallbackStatus) {
        String key = mcuPasCmdCallbackStatus.getKey();
        String uuid = mcuPasCmdCallbackStatus.getUuid();
        // Events for other devices arrive through the same subscription and are dropped here.
        if (!deviceItem.uuid.equals(uuid)) {
            return;
        }

        if (key.equals("MCU+PAS+HDM+")) {
            int mode = mcuPasCmdCallbackStatus.getValue();
            LogManager.logger.e("MUZO-UI", "HDMIControlFragmentHDMI mode=" + mode);
            // Only 0 and 1 are handled, and any other value leaves both hdmiOn and the switch
            // unchanged.
            switch (mode) {
                case 0: // OFF
                    hdmiOn = false;
                    onOffSwitch.setChecked(false);
                    break;
                case 1: // ON
                    hdmiOn = true;
                    onOffSwitch.setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before the get command is sent lets onEQStatusChanged receive the reply.
        EventBus.getDefault().register(this);

        DlnaServiceProvider service = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        if (service == null) {
            return;
        }
        SocketThread tcpServer = service.getTcpConnection();
        if (tcpServer != null) {
            LogManager.logger.e("MUZO-UI", "HDMIControlFragmentHDMI send get");
            tcpServer.send(EqCommands.getHdmiGetCommand());
        }
    }
}
