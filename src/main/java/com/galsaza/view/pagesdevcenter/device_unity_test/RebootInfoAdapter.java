/*
 * Shows reboot-test messages in a RecyclerView, newest first, each split on '#' into a label and
 * up to two description lines. addItem prepends a non-empty message and reports the insertion at
 * position 0. onCreateViewHolder inflates the reboot row layout, and onBindViewHolder fills the
 * three text views from the first three parts of the stored string. A null list counts as empty
 * and is rebuilt on the next addItem.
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

public class RebootInfoAdapter extends RecyclerView.Adapter<RebootInfoAdapter.RebootInfoViewHolder> {

    private Context context;

    private List<String> items = new ArrayList<>();

    public RebootInfoAdapter(Context context) {
        this.context = context;
    }

    public void addItem(String message) {
        if (StringUtils2.isEmpty(message)) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        // The newest entry goes to index 0, and notifyItemInserted(0) keeps the RecyclerView's
        // positions in step with the list.
        items.add(0, message);
        notifyItemInserted(0);
    }

    @Override
    public void onBindViewHolder(RebootInfoViewHolder holder, int position) {
        final String c = items.get(position);
        if (StringUtils2.isEmpty(c)) {
            return;
        }
        // "Reboot 3#up 12s#ok" gives label "Reboot 3", first line "up 12s" and second line "ok". A
        // message with no '#' sets only the label, and parts after the third are dropped.
        String[] splits = c.split("#");
        if (splits == null || splits.length == 0) {
            return;
        }
        // Fields missing from a message are cleared, so a reused holder does not keep text from an
        // earlier row.
        holder.desc1View.setText("");
        holder.desc2View.setText("");
        // Indices 0, 1 and 2 map to the label, the first description and the second description in
        // that order.
        for (int i = 0, length = splits.length; i < length; i++) {
            if (i == 0) {
                holder.labelView.setText(splits[0]);
            } else if (i == 1) {
                holder.desc1View.setText(splits[1]);
            } else if (i == 2) {
                holder.desc2View.setText(splits[2]);
            }
        }
    }

    @Override
    public RebootInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_reboot_info, parent, false);
        return new RebootInfoViewHolder(layout);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class RebootInfoViewHolder extends RecyclerView.ViewHolder {

        TextView labelView;
        TextView desc1View;
        TextView desc2View;

        public RebootInfoViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_info_label);
            desc1View = itemView.findViewById(R.id.tv_desc1);
            desc2View = itemView.findViewById(R.id.tv_desc2);
        }
    }
}
