package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.databinding.ItemIot4normalTimelightswitchRateBinding;
import com.galsaza.databinding.ItemIot4normalTimelightswitchTimeBinding;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalRateItem;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalTimeItem;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalTimeLightSwitchItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the light's schedule rows: a switch row (IOT4NormalTimeItem) and a time row
 * (IOT4NormalRateItem) for each action. Switch changes and taps on a time row's time or days go
 * to the listeners.
 */
public class TimeLightSwitchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TIME = 0;
    private static final int TYPE_RATE = 1;

    private final Context context;
    private List<IOT4NormalTimeLightSwitchItem> items = new ArrayList<>();
    private OnSwitchListener switchListener;
    private OnRateClickListener rateListener;

    public interface OnSwitchListener {
        void onSwitch(boolean checked, IOT4NormalTimeItem item);
    }

    public interface OnRateClickListener {
        void onTimeClicked(IOT4NormalRateItem item);

        void onRateLayoutClicked(IOT4NormalRateItem item);
    }

    public TimeLightSwitchAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<IOT4NormalTimeLightSwitchItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSwitchListener(OnSwitchListener l) {
        this.switchListener = l;
    }

    public void setRateListener(OnRateClickListener l) {
        this.rateListener = l;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof IOT4NormalRateItem ? TYPE_RATE : TYPE_TIME;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_RATE) {
            return new RateHolder(ItemIot4normalTimelightswitchRateBinding.inflate(inflater, parent, false));
        }
        return new TimeHolder(ItemIot4normalTimelightswitchTimeBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IOT4NormalTimeLightSwitchItem item = items.get(position);
        if (holder instanceof TimeHolder && item instanceof IOT4NormalTimeItem) {
            IOT4NormalTimeItem timeItem = (IOT4NormalTimeItem) item;
            ItemIot4normalTimelightswitchTimeBinding b = ((TimeHolder) holder).binding;
            b.tvTitle.setText(timeItem.getTitle());
            b.tvDesc1.setText(timeItem.getDescription());
            b.switchOnoff.setOnCheckedChangeListener(null);
            b.switchOnoff.setChecked(timeItem.isChecked());
            b.switchOnoff.setOnCheckedChangeListener((v, checked) -> {
                if (switchListener != null) {
                    switchListener.onSwitch(checked, timeItem);
                }
            });
        } else if (holder instanceof RateHolder && item instanceof IOT4NormalRateItem) {
            IOT4NormalRateItem rateItem = (IOT4NormalRateItem) item;
            ItemIot4normalTimelightswitchRateBinding b = ((RateHolder) holder).binding;
            b.tvTime.setText(String.format(Locale.US, "%d:%02d %s", rateItem.getHour(), rateItem.getMintue(),
                    rateItem.getApm() == null ? "" : rateItem.getApm()));
            b.tvRate.setText(rateItem.getRate());
            b.tvTime.setOnClickListener(v -> {
                if (rateListener != null) {
                    rateListener.onTimeClicked(rateItem);
                }
            });
            b.tvRateLayout.setOnClickListener(v -> {
                if (rateListener != null) {
                    rateListener.onRateLayoutClicked(rateItem);
                }
            });
        }
    }

    static class TimeHolder extends RecyclerView.ViewHolder {
        final ItemIot4normalTimelightswitchTimeBinding binding;

        TimeHolder(ItemIot4normalTimelightswitchTimeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class RateHolder extends RecyclerView.ViewHolder {
        final ItemIot4normalTimelightswitchRateBinding binding;

        RateHolder(ItemIot4normalTimelightswitchRateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
