package com.galsaza.view.pagesdevcenter.equalizersettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.zalsabex.SkinUtils;
import com.galsaza.action.command.DeviceCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.databinding.FragSpeakerEqMuzoBinding;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;

import org.json.JSONObject;

/**
 * The equalizer page of the brand variant (device options open it instead of FragSpeakerEQ when
 * muzoEnabled is set): the EQ switch (EQEnable / EQDisable) and the bass and treble bars, as in
 * FragSpeakerEQ; the bars are enabled only while the EQ is on.
 */
public class FragSpeakerEQMuzoTest extends FragSpeakerBase {
    private FragSpeakerEqMuzoBinding binding;
    private DeviceItem device;
    /** Set while the switch shows the state read from the speaker, so that nothing is sent back. */
    private boolean applying;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragSpeakerEqMuzoBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        device = WAApplication.applicationInstance.selectedRemoteDevice;
        binding.vheader.vtitle.setText(SkinUtils.localize("devicelist_Equalizer"));
        binding.vheader.vback.setOnClickListener(v -> getActivity().finish());
        binding.vheader.vmore.setVisibility(View.GONE);
        binding.vtxtEq.setText(SkinUtils.localize("devicelist_Equalizer"));
        binding.vtxtBass.setText(SkinUtils.localize("audiopro_setting_Bass"));
        binding.vtxtTremble.setText(SkinUtils.localize("audiopro_setting_Treble"));
        binding.vbtnReset.setText(SkinUtils.localize("devicelist_Reset"));
        binding.switchGlobal.setOnCheckedChangeListener((button, on) -> {
            setBarsEnabled(on);
            if (!applying && device != null) {
                HttpClientBase.clientForItem(device).get(DeviceCommands.buildFlagCommand(device, on), new EmptyCallback());
            }
        });
        binding.vseekbarBass.setOnSeekBarChangeListener(new SendOnRelease(true));
        binding.vseekbarTremble.setOnSeekBarChangeListener(new SendOnRelease(false));
        binding.vbtnReset.setOnClickListener(v -> {
            binding.vseekbarBass.setProgress(binding.vseekbarBass.getMax() / 2);
            binding.vseekbarTremble.setProgress(binding.vseekbarTremble.getMax() / 2);
            send(true, 0);
            send(false, 0);
        });
        setBarsEnabled(binding.switchGlobal.isChecked());
        readState();
        return rootView;
    }

    private void setBarsEnabled(boolean enabled) {
        binding.vseekbarBass.setEnabled(enabled);
        binding.vseekbarTremble.setEnabled(enabled);
        binding.vbtnReset.setEnabled(enabled);
    }

    private class SendOnRelease implements SeekBar.OnSeekBarChangeListener {
        private final boolean bass;

        SendOnRelease(boolean bass) {
            this.bass = bass;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The middle of the bar is 0.
            send(bass, seekBar.getProgress() - seekBar.getMax() / 2);
        }
    }

    private void send(boolean bass, int value) {
        if (device == null) return;
        String url = bass ? DeviceCommands.buildSourceIndexCommand(device, value) : DeviceCommands.buildIndexCommand(device, value);
        HttpClientBase.clientForItem(device).get(url, new EmptyCallback());
    }

    /** Shows the speaker's EQ state and levels (EQGet); what the answer lacks stays as it is. */
    private void readState() {
        if (device == null) return;
        HttpClientBase.clientForItem(device).get(DeviceCommands.buildInfoRequest(device), new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                if (!(result instanceof HttpResult)) return;
                try {
                    JSONObject json = new JSONObject(((HttpResult) result).text);
                    handler.post(() -> {
                        if (binding == null) return;
                        if (json.has("EQStat")) {
                            applying = true;
                            binding.switchGlobal.setChecked("On".equalsIgnoreCase(json.optString("EQStat")));
                            applying = false;
                        }
                        if (json.has("Bass")) binding.vseekbarBass.setProgress(json.optInt("Bass") + binding.vseekbarBass.getMax() / 2);
                        if (json.has("Treble")) binding.vseekbarTremble.setProgress(json.optInt("Treble") + binding.vseekbarTremble.getMax() / 2);
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
