package com.galsaza.view.pagesdevcenter.airplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.databinding.ItemAirplayCastBinding;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.airplay.AirplayActions;
import com.galsaza.view.pagesdevcenter.airplay.model.info.CodeResponse;
import com.galsaza.view.pagesdevcenter.airplay.model.info.SpeakerListResponse;
import com.galsaza.view.pagesdevcenter.airplay.ui.item.SpeakerGroup;
import com.zentalia.wiimu.common.widget.loadingview.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The AirPlay speakers a device can cast to. Tapping a row casts to its speakers, or stops casting
 * to them when they are selected; the list is then read again from the device.
 */
public class SpeakerListAdapter extends RecyclerView.Adapter<SpeakerListAdapter.Holder> {
    private final Context context;
    private final DeviceItem deviceItem;
    private final LoadingView loadingView;
    private List<SpeakerGroup> data;

    public SpeakerListAdapter(Context context, List<SpeakerGroup> data, DeviceItem deviceItem, LoadingView loadingView) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : data;
        this.deviceItem = deviceItem;
        this.loadingView = loadingView;
    }

    public void setData(List<SpeakerGroup> data, boolean notify) {
        this.data = data == null ? new ArrayList<>() : data;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemAirplayCastBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SpeakerGroup group = data.get(position);
        int count = group.getSpeakers().size();
        holder.binding.title.setText(group.getName());
        holder.binding.speakerCount.setText(count > 1 ? String.valueOf(count) : "");
        holder.binding.speakerCount.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        holder.binding.selected.setVisibility(group.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.binding.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.binding.getRoot().setOnClickListener(v -> toggle(group));
    }

    private void toggle(SpeakerGroup group) {
        if (loadingView != null) {
            loadingView.show();
        }
        boolean enable = !group.isSelected();
        AirplayActions.ResponseCallback<CodeResponse> callback = new AirplayActions.ResponseCallback<CodeResponse>() {
            @Override
            public void onSuccess(CodeResponse model) {
                reload();
            }

            @Override
            public void onError(String message) {
                reload();
            }
        };
        for (SpeakerListResponse.SpeakerInfo speaker : group.getSpeakers()) {
            if (enable) {
                AirplayActions.enableSpeaker(deviceItem, speaker.getId(), callback);
            } else {
                AirplayActions.disableSpeaker(deviceItem, speaker.getId(), callback);
            }
        }
    }

    private void reload() {
        AirplayActions.loadSpeakerList(deviceItem, new AirplayActions.ResponseCallback<SpeakerListResponse>() {
            @Override
            public void onSuccess(SpeakerListResponse model) {
                if (loadingView != null) {
                    loadingView.dismiss();
                }
                setData(AirplayActions.getSpeakers(true), true);
            }

            @Override
            public void onError(String message) {
                if (loadingView != null) {
                    loadingView.dismiss();
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemAirplayCastBinding binding;

        Holder(ItemAirplayCastBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
