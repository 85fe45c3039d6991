package com.galsaza.view.pagesdevcenter.equalizersettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.zalsabex.SkinUtils;
import com.galsaza.action.command.DeviceCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.databinding.FragSpeakerEqBinding;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;

import org.json.JSONObject;

/**
 * Bass and treble of the selected speaker (the device options' "equalizer setting"): the two bars
 * show the levels the speaker answers to EQGet, centred on 0, and send EQSet:Bass / EQSet:Treble
 * when released; reset sends 0 for both.
 */
public class FragSpeakerEQ extends FragSpeakerBase {
    private FragSpeakerEqBinding binding;
    private DeviceItem device;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragSpeakerEqBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        device = WAApplication.applicationInstance.selectedRemoteDevice;
        binding.vheader.vtitle.setText(SkinUtils.localize("devicelist_Equalizer"));
        binding.vheader.vback.setOnClickListener(v -> getActivity().finish());
        binding.vheader.vmore.setVisibility(View.GONE);
        binding.vtxt2.setText(SkinUtils.localize("audiopro_setting_Bass"));
        binding.vtxt3.setText(SkinUtils.localize("audiopro_setting_Treble"));
        binding.vbtn5.setText(SkinUtils.localize("devicelist_Reset"));
        binding.vseekbar1.setOnSeekBarChangeListener(new SendOnRelease(true));
        binding.vseekbar2.setOnSeekBarChangeListener(new SendOnRelease(false));
        binding.vbtn5.setOnClickListener(v -> {
            binding.vseekbar1.setProgress(binding.vseekbar1.getMax() / 2);
            binding.vseekbar2.setProgress(binding.vseekbar2.getMax() / 2);
            send(true, 0);
            send(false, 0);
        });
        readLevels();
        return rootView;
    }

    /** The level a bar shows: its middle is 0. */
    private static int level(SeekBar bar) {
        return bar.getProgress() - bar.getMax() / 2;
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
            send(bass, level(seekBar));
        }
    }

    private void send(boolean bass, int value) {
        if (device == null) return;
        String url = bass ? DeviceCommands.buildSourceIndexCommand(device, value) : DeviceCommands.buildIndexCommand(device, value);
        HttpClientBase.clientForItem(device).get(url, new EmptyCallback());
    }

    /** Shows the speaker's levels; an answer without them leaves the bars as they are. */
    private void readLevels() {
        if (device == null) return;
        HttpClientBase.clientForItem(device).get(DeviceCommands.buildInfoRequest(device), new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                if (!(result instanceof HttpResult)) return;
                try {
                    JSONObject json = new JSONObject(((HttpResult) result).text);
                    handler.post(() -> {
                        if (binding == null) return;
                        if (json.has("Bass")) binding.vseekbar1.setProgress(json.optInt("Bass") + binding.vseekbar1.getMax() / 2);
                        if (json.has("Treble")) binding.vseekbar2.setProgress(json.optInt("Treble") + binding.vseekbar2.getMax() / 2);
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
