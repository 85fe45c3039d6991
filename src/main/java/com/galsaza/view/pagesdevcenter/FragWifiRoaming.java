package com.galsaza.view.pagesdevcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsabex.SkinUtils;
import com.galsaza.action.DeviceActions;
import com.galsaza.databinding.FragWifiRoamingBinding;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;

import org.json.JSONObject;

/**
 * Wi-Fi roaming of one speaker (the device list's roaming tip opens it with the speaker's uuid):
 * the switch shows the speaker's roaming setting and sends it back when flipped.
 */
public class FragWifiRoaming extends FragDevCenterBase {
    private FragWifiRoamingBinding binding;
    private String deviceId;
    /** Set while the switch shows the state read from the speaker, so that nothing is sent back. */
    private boolean applying;
    private final MessageHandler handler = new MessageHandler();

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragWifiRoamingBinding.inflate(inflater, container, false);
        setRootView(binding.getRoot());
        binding.vheader.vtitle.setText(SkinUtils.localize("Wi-Fi Roaming"));
        binding.vheader.vback.setOnClickListener(v -> getHostActivity().finish());
        binding.vheader.vmore.setVisibility(View.GONE);
        binding.vtvWifir.setText(SkinUtils.localize("Wi-Fi Roaming"));
        final DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(deviceId);
        binding.onOffWifir.setOnCheckedChangeListener((button, on) -> {
            if (!applying && device != null) {
                DeviceActions.setWlanRoamConfig(device, on ? "1" : "0", new GenericResponseCallback());
            }
        });
        if (device != null) {
            DeviceActions.getWlanRoamConfig(device, new EmptyCallback() {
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
                    handler.post(() -> {
                        if (binding == null) return;
                        applying = true;
                        binding.onOffWifir.setChecked(on);
                        applying = false;
                    });
                }
            });
        }
        showContent();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        binding = null;
    }
}
