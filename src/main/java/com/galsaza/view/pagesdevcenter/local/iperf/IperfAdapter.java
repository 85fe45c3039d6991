/*
 * Holds a list of text lines and shows each one in a RecyclerView row. addItem appends non-empty
 * strings and reports the insert itself, while setItems swaps in a caller's list, which may be
 * null, and leaves notification to the caller. A null list counts as zero rows, and the next
 * addItem builds a fresh list.
 */
package com.galsaza.view.pagesdevcenter.local.iperf;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;

import java.util.ArrayList;
import java.util.List;

public class IperfAdapter extends RecyclerView.Adapter<IperfAdapter.InfoHolder> {

    private List<String> items = new ArrayList<>();
    private Context context;

    public IperfAdapter(Context context) {
        this.context = context;
    }

    public void addItem(String item) {
        // Null or empty strings are dropped, so no blank rows appear.
        if (TextUtils.isEmpty(item)) return;

        // Rebuilds the list after setItems(null) has cleared it.
        if (items == null) items = new ArrayList<>();
        items.add(items.size(), item);
        // Notifies at the inserted index, the last position; for a list growing from 2 to 3
        // items the insert is reported at 2.
        notifyItemInserted(items.size() - 1);
        notifyItemRangeChanged(items.size() - 1, 1);
    }

    /**
     * Returns the adapter's own backing list rather than a copy.
     */
    public List<String> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(final InfoHolder holder, int position) {
        String item = items.get(position);
        holder.infoText.setText(item);
    }

    @Override
    public InfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_iperf_network_info, null);
        InfoHolder holder = new InfoHolder(view);
        return holder;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }


    @Override
    public int getItemCount() {
        // A null list, left by setItems(null), reports zero rows.
        return items == null ? 0 : items.size();
    }

    public static class InfoHolder extends RecyclerView.ViewHolder {

        public TextView infoText;

        public InfoHolder(View itemView) {
            super(itemView);
            infoText = itemView.findViewById(R.id.tv_info);
        }
    }
}
