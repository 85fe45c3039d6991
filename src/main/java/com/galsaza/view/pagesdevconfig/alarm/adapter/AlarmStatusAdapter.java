/*
 * Lists alarm status entries and forwards row taps as positions to a registered callback. Each row
 * shows a numbered label, a time and a source. Items come in through setItems and the callback
 * through setOnItemClickListener. RecyclerView inflates rows in onCreateViewHolder and fills them
 * in onBindViewHolder. The click handler is installed during binding, so the listener must be set
 * before rows are bound for taps to reach it.
 */
package com.galsaza.view.pagesdevconfig.alarm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesdevconfig.alexa_alarm.model.AlarmStatusInfoItem;

import java.util.ArrayList;
import java.util.List;

public class AlarmStatusAdapter extends RecyclerView.Adapter<AlarmStatusAdapter.AlarmStatusViewHolder> {
    private List<AlarmStatusInfoItem> items = new ArrayList<>();
    private LayoutInflater inflater;

    public AlarmStatusAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(AlarmStatusViewHolder holder, final int position) {
        AlarmStatusInfoItem item = items.get(position);

        // A null entry returns early and leaves the row as it was, including any click handler
        // from its earlier binding.
        if (item == null) {
            return;
        }

        if (holder == null) {
            return;
        }

        // Labels are one-based: position 0 reads Alarm 1, and position 2 reads Alarm 3.
        holder.nameText.setText("Alarm " + (position + 1) + "");

        String local = item.getLocalTime();
        // Prefers the local time; when it is empty, the value from getTime is shown instead.
        holder.typeText.setText(StringUtils2.isEmpty(local) ? item.getTime() : local);

        String source = item.getSource();
        // An empty source is written as blank text, which clears whatever a recycled row showed
        // before.
        holder.sourceText.setText(StringUtils2.isEmpty(source) ? "" : source);

        if (holder.rootView != null) {
            // The handler is attached only when a listener exists at bind time; a listener set
            // later reaches only rows bound after it.
            if (listener != null) {
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position);
                    }
                });
            }
        }

    }

    @Override
    public AlarmStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_alexa_alarm, null);
        return new AlarmStatusViewHolder(view);
    }

    static class AlarmStatusViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView nameText;
        TextView typeText;
        TextView sourceText;

        public AlarmStatusViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = itemView.findViewById(R.id.tv_name);
            typeText = rootView.findViewById(R.id.tv_type);
            sourceText = rootView.findViewById(R.id.tv_source);
        }
    }

    /**
     * Stores the list by reference without notifying the adapter; the caller must trigger a
     * refresh.
     */
    public void setItems(List<AlarmStatusInfoItem> items) {
        this.items = items;
    }

    private AlarmStatusClickListener listener;

    public void setOnItemClickListener(AlarmStatusClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface AlarmStatusClickListener {
        void onItemClick(int position);
    }

}
