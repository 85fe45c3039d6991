/*
 * Shows a list of AlarmSourceTypeItem entries in a RecyclerView and reports row taps by adapter
 * position. Each row shows the item's name. The caller hands in the list with setItems and a
 * callback with setOnItemClickListener. RecyclerView then calls onCreateViewHolder to inflate rows
 * and onBindViewHolder to fill them. The adapter keeps the list and the listener by reference and
 * reads them at bind and click time.
 */
package com.galsaza.view.pagesdevconfig.alarm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesdevconfig.alexa_alarm.model.AlarmSourceTypeItem;

import java.util.ArrayList;
import java.util.List;

public class AlarmSourceTypeAdapter extends RecyclerView.Adapter<AlarmSourceTypeAdapter.AlarmSourceViewHolder> {
    /**
     * Held by reference from setItems and may become null, which getItemCount treats as an empty
     * list.
     */
    List<AlarmSourceTypeItem> items = new ArrayList<>();
    private LayoutInflater inflater;

    public AlarmSourceTypeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(final AlarmSourceViewHolder holder, final int position) {
        AlarmSourceTypeItem item = items.get(position);

        holder.nameText.setText(item.getName());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so a listener set after binding still
                // receives taps on rows already shown.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public AlarmSourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_alarm_source_type, null);
        return new AlarmSourceViewHolder(view);
    }

    static class AlarmSourceViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView nameText;
        ImageView moreIcon;

        public AlarmSourceViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = itemView.findViewById(R.id.tv_name);
            moreIcon = rootView.findViewById(R.id.iv_more);
        }
    }

    AlarmSourceClickListener listener;

    public void setOnItemClickListener(AlarmSourceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the adapter, so the caller must call a notify method afterwards for the list
     * to redraw.
     */
    public void setItems(List<AlarmSourceTypeItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface AlarmSourceClickListener {
        void onItemClick(int position);
    }
}
