/*
 * Keeps a newest-first list of '#'-separated status messages for a RecyclerView and shows each one
 * as a label and a description. addItem puts a non-empty message at the front and reports the
 * insertion at position 0. onBindViewHolder splits the stored string so the text before the first
 * '#' fills the label and the text after it fills the description. A null list counts as empty in
 * getItemCount and is rebuilt on the next addItem.
 */
package com.galsaza.view.pagesdevcenter.device_unity_test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.ArrayList;
import java.util.List;

public class InfoListAdapter extends RecyclerView.Adapter<InfoListAdapter.InfoViewHolder> {

    private Context context;

    private List<String> items = new ArrayList<>();

    public InfoListAdapter(Context context) {
        this.context = context;
    }

    public void addItem(String message) {
        if (StringUtils2.isEmpty(message)) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        // Inserting at index 0 puts the newest message on top. notifyItemInserted(0) must follow
        // the change so the RecyclerView shifts the existing rows rather than binding stale
        // positions.
        items.add(0, message);
        notifyItemInserted(0);
    }

    @Override
    public void onBindViewHolder(InfoViewHolder holder, int position) {
        final String c = items.get(position);
        if (StringUtils2.isEmpty(c)) {
            return;
        }
        // "Wifi#OK#extra" splits into "Wifi", "OK" and "extra". A message of only '#' gives an
        // empty array because String.split drops trailing empty parts, and the next check returns
        // on that.
        String[] splits = c.split("#");
        if (splits == null || splits.length == 0) {
            return;
        }
        // With no '#', only the label is set, so the description is cleared first to keep a
        // recycled holder from showing the item it last showed.
        holder.descView.setText("");
        // Index 0 goes to the label and index 1 to the description; any later parts are ignored.
        for (int i = 0, length = splits.length; i < length; i++) {
            if (i == 0) {
                holder.labelView.setText(splits[0]);
            } else if (i == 1) {
                holder.descView.setText(splits[1]);
            }
        }
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_onoff_line_info, parent, false);
        return new InfoViewHolder(layout);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class InfoViewHolder extends RecyclerView.ViewHolder {
        TextView descView;
        TextView labelView;

        public InfoViewHolder(View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.tv_desc1);
            labelView = itemView.findViewById(R.id.tv_info_label);
        }
    }
}
