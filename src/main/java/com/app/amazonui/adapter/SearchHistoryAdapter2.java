/*
 * Lists saved search history entries, each row showing a search key and a delete icon, and reports
 * taps to one optional SearchHistoryListener. The caller supplies the entries with setHistoryItems
 * and the listener with setListener. A tap on a row forwards its key, a tap on the delete icon
 * forwards the whole entry, and a footer on the last row offers to clear the history. Every row is
 * inflated from one fixed layout with the constructor's context.
 */
package com.app.amazonui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.amazonui.AmazonConstants;
import com.app.amazonui.AmazonStrings;
import com.app.amazonui.ViewIds;
import com.k.state.MusicManager;
import com.zentalia.amazonmusic_library.bean.QuaraViaSearchHistoryItem;
import java.util.List;

public class SearchHistoryAdapter2 extends RecyclerView.Adapter<SearchHistoryAdapter2.ViewHolder> {

    private SearchHistoryListener listener;
    private List<QuaraViaSearchHistoryItem> historyItems;
    private Context context;

    public SearchHistoryAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only called for positions below getItemCount, so historyItems is non-null here.
        final QuaraViaSearchHistoryItem item = historyItems.get(position);
        // A layout without the key view leaves the row unbound, and the delete listener is
        // attached only inside this branch.
        if (holder.searchKeyView != null) {
            holder.searchKeyView.setText(item.searchKey);
            holder.searchKeyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while no listener is set; the item is captured on each
                    // bind, so a reused holder reports the entry it currently shows.
                    if (listener != null) listener.onSearchClick(item.searchKey);
                }
            });
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onDeleteClick(item);
                }
            });
        }
        // The footer is made visible on the last row and hidden on every other row, since holders
        // are recycled across positions.
        if (position == historyItems.size() - 1) {
            if (holder.footerView != null) {
                holder.footerView.setText(MusicManager.getStringRes(AmazonStrings.clearSearchHistory));
                holder.footerView.setVisibility(View.VISIBLE);
                holder.footerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onClearClick();
                    }
                });
            }
        } else if (holder.footerView != null) {
            holder.footerView.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType.
        return new ViewHolder(LayoutInflater.from(context).inflate(AmazonConstants.searchHistoryItemLayout, parent, false));
    }

    public void setHistoryItems(List<QuaraViaSearchHistoryItem> items) {
        this.historyItems = items;
    }

    public void setListener(SearchHistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.historyItems == null ? 0 : historyItems.size();
    }

    /**
     * Receives row events: the tapped key to search again, the entry to delete, and a request to
     * clear all history.
     */
    public interface SearchHistoryListener {
        void onSearchClick(String keyName);

        void onDeleteClick(QuaraViaSearchHistoryItem item);

        void onClearClick();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView searchKeyView;
        public ImageView deleteIcon;
        public TextView footerView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Any of these may be null when the layout lacks the id; bind checks the key and
            // footer views before using them.
            searchKeyView = (TextView) itemView.findViewById(ViewIds.searchKey);
            deleteIcon = (ImageView) itemView.findViewById(ViewIds.deleteIcon);
            footerView = (TextView) itemView.findViewById(ViewIds.clearHistory);
        }
    }
}
