/*
 * Shows a list of strings in a RecyclerView with one extra footer row after them, and reports taps
 * to an OnItemActionListener. setItems only stores the list, and getItemCount derives the row
 * count from it, so positions 0 to size-1 map to strings and position size is the footer.
 * getItemViewType returns a layout resource that onCreateViewHolder inflates directly. This class
 * makes no notify call after setItems, so refreshing the view after a change is left to the
 * caller.
 */
package com.k.tidal.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.k.state.MusicManager;
import com.app.res.LayoutIds;
import com.app.res.StringIds;
import com.app.res.ViewResourceIds;

import java.util.List;

public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.ItemViewHolder> {
    private List<String> items;
    private OnItemActionListener listener;
    private Fragment fragment;

    public TextListAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, and this value doubles as the resource that
        // onCreateViewHolder inflates.
        return LayoutIds.textListItem;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // With three items the count is four, so positions 0 to 2 are items and position 3 lands
        // here as the footer.
        if (position >= items.size()) {
            // Footer row after the last item
            holder.iconView.setVisibility(View.GONE);
            holder.labelView.setGravity(Gravity.CENTER);
            holder.labelView.setText(MusicManager.getStringRes(StringIds.listFooterLabel));
        } else {
            // Visibility and gravity are reset on both branches because holders are recycled
            // between item and footer rows.
            holder.iconView.setVisibility(View.VISIBLE);
            holder.labelView.setGravity(Gravity.START);
            holder.labelView.setText(items.get(position));
            // The position is captured when the row is bound and passed to onItemClick unchanged.
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(position);
                }
            });
        }
        // Set on every row: the footer reports onFooterClick, and other rows report their text
        // through onTextSelected.
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (position >= items.size()) {
                        listener.onFooterClick();
                    } else {
                        listener.onTextSelected(items.get(position));
                    }
                }
            }
        });
    }

    /**
     * A null or empty list gives zero rows, so the footer never appears by itself and
     * onBindViewHolder is never asked to read a null list.
     */
    @Override
    public int getItemCount() {
        // One extra row for the footer when there are items
        return items == null || items.isEmpty() ? 0 : items.size() + 1;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public View actionView;
        public ImageView iconView;
        public TextView labelView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            actionView = itemView.findViewById(ViewResourceIds.textItemRoot);
            iconView = itemView.findViewById(ViewResourceIds.textItemIcon);
            labelView = itemView.findViewById(ViewResourceIds.textItemLabel);
        }
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the three tap targets; each is called only when a listener has been set.
     */
    public interface OnItemActionListener {
        void onTextSelected(String text);

        void onItemClick(int index);

        void onFooterClick();
    }
}
