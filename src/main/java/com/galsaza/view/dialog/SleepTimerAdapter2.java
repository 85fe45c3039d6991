/*
 * Backs a RecyclerView of sleep-timer options, each row showing an item's title in the theme
 * subtitle colour. Items live in an internal list that setItems refills by copying, and setItems
 * does not notify the adapter, so the caller must do that afterwards. Tapping a row's title
 * reports that item to the listener, if one is set.
 */
package com.galsaza.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.model.playviewmore.PlayMoreSleepTimerItem;

import config.ThemeColors;

import java.util.LinkedList;
import java.util.List;

public class SleepTimerAdapter2 extends RecyclerView.Adapter<SleepTimerAdapter2.SleepTimerViewHolder> {
    private final String tag = "DlgSleepTimerAdapter";
    private Context context;
    private LinkedList<PlayMoreSleepTimerItem> items;
    /**
     * May be null, in which case taps are ignored.
     */
    private OnTimerSelectListener listener;

    public interface OnTimerSelectListener {
        void onTimerSelected(PlayMoreSleepTimerItem item);
    }

    public static class SleepTimerViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public SleepTimerViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    public SleepTimerAdapter2(Context context) {
        this.context = context;
        items = new LinkedList<>();
    }

    @Override
    public void onBindViewHolder(SleepTimerViewHolder holder, int position) {
        PlayMoreSleepTimerItem item = items.get(position);

        // Rows whose layout has no title view get no text and no click handler.
        if (holder.titleView != null) {
            holder.titleView.setText(item.getTitle());
            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            
            // Set again on every bind so the handler reports the item now at this position, not
            // one from an earlier binding of the recycled holder.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTimerSelected(item);
                    }
                }
            });
        }
    }

    @Override
    public SleepTimerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sleep_timer, null);
        return new SleepTimerViewHolder(view);
    }

    /**
     * Clears and then copies, so later changes to the caller's list don't reach the adapter; a
     * null argument throws from addAll after the old items are already gone.
     */
    public void setItems(List<PlayMoreSleepTimerItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setOnTimerSelectListener(OnTimerSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Same as size(); an empty list gives 0.
        return items.isEmpty() ? 0 : items.size();
    }
}
