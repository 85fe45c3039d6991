/*
 * Feeds a RecyclerView with MQA options, drawing each as a text row whose colour marks whether it
 * matches the current mode. setItems replaces the list and the current mode together. A tap on a
 * row's text passes that row's MQAInfo to the registered listener.
 */
package com.galsaza.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.model.MQAInfo;
import com.galsaza.view.pagesdevcenter.audioOutput.FragMQASetting;

import config.ThemeColors;

import java.util.LinkedList;
import java.util.List;

public class MqaAdapter extends RecyclerView.Adapter<MqaAdapter.MqaViewHolder> {

    private final String logTag = "DlgSleepTimerAdapter";
    private Context context;
    /**
     * The adapter keeps its own list: setItems clears it and copies the caller's entries in, so
     * later changes to the caller's list do not reach the adapter.
     */
    private LinkedList<MQAInfo> items;
    private MqaAdapter.OnMqaSelectedListener listener;
    private FragMQASetting.EnumMQA currentMode = FragMQASetting.EnumMQA.Decoder_OFF;

    public MqaAdapter(Context context) {
        this.context = context;
        this.items = new LinkedList<>();
    }

    @Override
    public void onBindViewHolder(MqaAdapter.MqaViewHolder holder, int position) {
        final MQAInfo info = this.items.get(position);
        TextView tv1 = holder.titleView;
        if (tv1 != null) {
            tv1.setText(info.getName());
            // Compares enum constants by identity. For example, with currentMode Decoder_OFF, only
            // the row whose MQAInfo reports Decoder_OFF gets the active colour.
            if (this.currentMode == info.getEnumMQA()) {
                tv1.setTextColor(ThemeColors.activeTextColor);
            } else {
                tv1.setTextColor(ThemeColors.subtitleColor);
            }
            // A new listener is bound on every bind, so a recycled holder always reports the item
            // at its current position.
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSelected(info);
                    }
                }
            });
        }
    }

    @Override
    public MqaAdapter.MqaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_sleep_timer, null);
        MqaAdapter.MqaViewHolder viewHolder = new MqaAdapter.MqaViewHolder(view);
        return viewHolder;
    }

    /**
     * Does not notify the RecyclerView, so the caller has to call a notify method for the list and
     * the highlight to redraw.
     */
    public void setItems(List<MQAInfo> items, FragMQASetting.EnumMQA mode) {
        this.items.clear();
        this.items.addAll(items);
        this.currentMode = mode;
        return;
    }

    public void setListener(MqaAdapter.OnMqaSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : items.size();
    }

    public interface OnMqaSelectedListener {
        void onSelected(MQAInfo item);
    }

    public static class MqaViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public MqaViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
