package com.galsaza.view.pagesdevcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.app.WAApplication;
import com.galsaza.databinding.FragWifiStatusBinding;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.StaticIPConfig;
import com.galsaza.utils.GsonHelper;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import org.json.JSONObject;

/**
 * The network page of the selected speaker: its address and MAC, the switches the speaker keeps
 * for its Wi-Fi (5 GHz band only, preferred DNS, Wi-Fi enabled, IPv6, roaming, each read from the
 * speaker and sent back when flipped) and the row that opens FragConfigureIP. The "ONLY5G" and
 * "PREFERDNS" entries open it with only that section shown.
 */
public class FragWiFiStatus extends FragDevCenterBase {
    private FragWifiStatusBinding binding;
    private DeviceItem device;
    private boolean only5gMode;
    private boolean dnsOnlyMode;
    private StaticIPConfig staticConfig;
    /** Set while a switch shows a state read from the speaker, so that nothing is sent back. */
    private boolean applying;
    private final MessageHandler handler = new MessageHandler();

    public void setOnly5gMode(boolean only5gMode) {
        this.only5gMode = only5gMode;
    }

    public void setDnsOnlyMode(boolean dnsOnlyMode) {
        this.dnsOnlyMode = dnsOnlyMode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragWifiStatusBinding.inflate(inflater, container, false);
        setRootView(binding.getRoot());
        device = WAApplication.applicationInstance.selectedRemoteDevice;
        binding.vheader.vtitle.setText(SkinUtils.localize(only5gMode ? "devicelist_5GHz_Only"
                : dnsOnlyMode ? "devicelist_Preferred_DNS" : "devicelist_Network"));
        binding.vheader.vback.setOnClickListener(v -> getHostActivity().finish());
        binding.vheader.vmore.setVisibility(View.GONE);
        showSections();
        showAddresses();
        bindSwitches();
        readStates();
        showContent();
        return binding.getRoot();
    }

    private void showSections() {
        boolean all = !only5gMode && !dnsOnlyMode;
        binding.layout5g.setVisibility(all || only5gMode ? View.VISIBLE : View.GONE);
        binding.vlayoutDns.setVisibility(all || dnsOnlyMode ? View.VISIBLE : View.GONE);
        int rest = all ? View.VISIBLE : View.GONE;
        binding.vlayoutIpMac.setVisibility(rest);
        binding.vlayoutEnableWifi.setVisibility(rest);
        binding.vlayoutIpv6.setVisibility(rest);
        binding.vlayoutWifir.setVisibility(rest);
        binding.vlayoutConfigureIp.setVisibility(rest);
    }

    private void showAddresses() {
        binding.vtvIp.setText(SkinUtils.localize("devicelist_IP_Address"));
        binding.vtvMac.setText(SkinUtils.localize("devicelist_MAC_Address"));
        binding.vtvConfigureIpLabel.setText(SkinUtils.localize("devicelist_Configure_IP"));
        binding.vtvDnsTitle.setText(SkinUtils.localize("devicelist_Preferred_DNS"));
        binding.vtvEnalbleWifiTitle.setText(SkinUtils.localize("devicelist_Enable_Wi_Fi"));
        binding.vtvIpv6Title.setText(SkinUtils.localize("IPv6"));
        binding.vtvWifir.setText(SkinUtils.localize("Wi-Fi Roaming"));
        binding.tv5gTips.setText(SkinUtils.localize("devicelist_5GHz_Only"));
        if (device == null) {
            return;
        }
        binding.vtvIpV.setText(device.IP);
        binding.vtvMacAddress.setText(device.devStatus == null ? "" : device.devStatus.mac);
        binding.vlayoutConfigureIp.setOnClickListener(v -> openConfigureIp());
    }

    private void bindSwitches() {
        bind(binding.onOff, on -> DeviceActions.setWlanBand(device, on ? "1" : "0", new GenericResponseCallback()));
        bind(binding.onOffDns, on -> DeviceActions.setNetworkPreferDns(device, on ? "1" : "0", new SimpleResponseCallback()));
        bind(binding.onOffEnableWifi, on -> DeviceActions.setWlanConnectDisable(device, on ? "0" : "1", new SetWlanConnectDisableCallback()));
        bind(binding.onOffIpv6, on -> DeviceActions.setIpv6Enable(device, on ? "1" : "0", new SetIpv6ConfigCallback()));
        bind(binding.onOffWifir, on -> DeviceActions.setWlanRoamConfig(device, on ? "1" : "0", new GenericResponseCallback()));
    }

    private interface Sender {
        void send(boolean on);
    }

    private void bind(Switch view, Sender sender) {
        view.setOnCheckedChangeListener((CompoundButton button, boolean on) -> {
            if (!applying && device != null) {
                sender.send(on);
            }
        });
    }

    /** Each switch shows what the speaker answers; a switch whose read fails keeps its state. */
    private void readStates() {
        if (device == null) {
            return;
        }
        DeviceActions.getWlanBandConfig(device, new StateCallback(binding.onOff, false));
        DeviceActions.getNetworkPreferDns(device, new StateCallback(binding.onOffDns, false));
        DeviceActions.getWlanConnectDisableStatus(device, new StateCallback(binding.onOffEnableWifi, true));
        DeviceActions.getIpv6Enable(device, new StateCallback(binding.onOffIpv6, false));
        DeviceActions.getWlanRoamConfig(device, new StateCallback(binding.onOffWifir, false));
        DeviceActions.fetchStaticIpInfo(device.uuid, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof HttpResult) {
                    staticConfig = GsonHelper.getInstance().fromJson(((HttpResult) result).text, StaticIPConfig.class);
                    handler.post(() -> {
                        if (binding == null) return;
                        binding.vtvConfigureIp.setText(SkinUtils.localize(
                            staticConfig != null && (staticConfig.getWlanStaticIpEnable() == 1 || staticConfig.getEthStaticIpEnable() == 1)
                                    ? "devicelist_Manual" : "devicelist_Automatic"));
                    });
                }
            }
        });
    }

    /** Reads a switch state from the speaker's answer: "1", "on", "true" or {"…": "1"}; inverted for the disable flag. */
    private class StateCallback extends EmptyCallback {
        private final Switch view;
        private final boolean inverted;

        StateCallback(Switch view, boolean inverted) {
            this.view = view;
            this.inverted = inverted;
        }

        @Override
        public void onSuccess(Object result) {
            if (!(result instanceof HttpResult)) {
                return;
            }
            String text = ((HttpResult) result).text == null ? "" : ((HttpResult) result).text.trim();
            if (text.startsWith("{")) {
                try {
                    JSONObject json = new JSONObject(text);
                    text = json.length() == 0 ? "" : json.optString(json.keys().next());
                } catch (Exception e) {
                    return;
                }
            }
            boolean on = "1".equals(text) || "on".equalsIgnoreCase(text) || "true".equalsIgnoreCase(text);
            boolean checked = inverted != on;
            handler.post(() -> {
                applying = true;
                view.setChecked(checked);
                applying = false;
            });
        }
    }

    private void openConfigureIp() {
        FragConfigureIP fragment = new FragConfigureIP();
        fragment.setDeviceId(device.uuid);
        fragment.setStaticConfig(staticConfig);
        FragmentUtils.addFragment(getHostActivity(), R.id.activity_container, fragment, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        binding = null;
    }
}
