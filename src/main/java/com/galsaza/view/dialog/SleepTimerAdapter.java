/*
 * Lists sleep-timer choices in a RecyclerView, highlights the one whose seconds match the stored
 * selected value, and reports the tapped item to a listener. setItems sets the list and the
 * selected value together but issues no notify call, so the caller refreshes the view.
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

public class SleepTimerAdapter extends RecyclerView.Adapter<SleepTimerAdapter.SleepTimerViewHolder> {
    private final String tag = "DlgSleepTimerAdapter";
    private LinkedList<PlayMoreSleepTimerItem> items;

    private Context context;

    private OnSleepTimerSelectListener listener;

    /**
     * Held as a decimal string and compared with each item's seconds in text form.
     */
    private String selectedValue = "0";

    public SleepTimerAdapter(Context context) {
        this.context = context;
        items =  new LinkedList<>();
    }

    @Override
    public void onBindViewHolder(SleepTimerViewHolder holder, int position) {
        PlayMoreSleepTimerItem item = this.items.get(position);
        if (holder.title != null) {
            holder.title.setText(item.getTitle());
            // For example, 900 seconds becomes "900" and matches a selected value of "900"; a null
            // selected value matches nothing.
            if (("" + item.getSeconds()).equals(selectedValue)) {
                holder.title.setTextColor(ThemeColors.activeTextColor);
            } else {
                holder.title.setTextColor(ThemeColors.subtitleColor);
            }
            // Only the title text is clickable. The listener is read at click time, so a listener
            // set after binding still receives taps.
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onTimerSelected(item);
                    }
                }
            });
        }
    }

    @Override
    public SleepTimerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the layout_ attributes on the item layout's root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sleep_timer, null);
        SleepTimerViewHolder holder = new SleepTimerViewHolder(view);
        return holder;
    }

    /**
     * The value must use the same decimal form as the items' seconds for the highlight to match.
     */
    public void setItems(List<PlayMoreSleepTimerItem> items, String value) {
        this.items.clear();
        this.items.addAll(items);
        this.selectedValue = value;
    }

    public void setOnSleepTimerSelectListener(OnSleepTimerSelectListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : items.size();
    }

    public static  class SleepTimerViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        public SleepTimerViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnSleepTimerSelectListener{
        void onTimerSelected(PlayMoreSleepTimerItem item);
    }
}
