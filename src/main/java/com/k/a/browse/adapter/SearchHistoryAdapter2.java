/*
 * Shows search history keys in a RecyclerView and reports taps through a SearchHistoryListener set
 * with setListener. The last item is always drawn as a clear-history row: its key text is centred,
 * both icons are hidden, and a tap calls onClearHistory. Every other row places the key beside the
 * delete icon and shows both icons, and a tap passes that row's searchKey to onSearchKeySelected.
 */
package com.k.a.browse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.primemusic.DimenIds;
import com.music.primemusic.LayoutIds;
import com.music.primemusic.ViewIds;
import com.zentalia.amazonmusic_library.bean.QuaraViaSearchHistoryItem;

import java.util.List;

public class SearchHistoryAdapter2 extends RecyclerView.Adapter<SearchHistoryAdapter2.HistoryViewHolder> {
    private Context context;
    private List<QuaraViaSearchHistoryItem> items;
    private SearchHistoryListener listener;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show after a
     * notify call.
     */
    public SearchHistoryAdapter2(Context context, List<QuaraViaSearchHistoryItem> items) {
        this.items = items;
        this.context = context;
    }

    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        final QuaraViaSearchHistoryItem item = this.items.get(position);
        holder.searchKeyView.setText(item.searchKey);
        // Example: with four items, positions 0 to 2 are keys and position 3 is the clear row; a
        // list with one item shows only the clear row.
        if(position == this.items.size() - 1) {
            // Both branches reset layout params and icon visibility on every bind because holders
            // are reused across both row kinds; without this, a reused holder would keep the other
            // kind's layout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.searchKeyView.setLayoutParams(layoutParams);
            holder.deleteIcon.setVisibility(View.GONE);
            holder.searchIcon.setVisibility(View.GONE);
            holder.container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after binding still receives
                    // taps.
                    if(SearchHistoryAdapter2.this.listener != null) {
                        SearchHistoryAdapter2.this.listener.onClearHistory();
                    }

                }
            });
        } else {
            // The key goes to the right of the delete icon, centred
            // vertically, plus a start margin.
            android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, ViewIds.deleteIcon);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // getDimension returns pixels as a float, and the cast truncates it.
            layoutParams.setMargins((int)this.context.getResources().getDimension(DimenIds.searchKeyMarginStart), 0, 0, 0);
            holder.searchKeyView.setLayoutParams(layoutParams);
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.searchIcon.setVisibility(View.VISIBLE);
            holder.container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(SearchHistoryAdapter2.this.listener != null) {
                        SearchHistoryAdapter2.this.listener.onSearchKeySelected(item.searchKey);
                    }

                }
            });
        }

    }

    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the item root the RecyclerView's
        // layout params; RecyclerView attaches the view itself.
        return new HistoryViewHolder(LayoutInflater.from(this.context).inflate(LayoutIds.searchHistoryItem,parent ,false));
    }

    public void setListener(SearchHistoryListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return this.items == null?0:this.items.size();
    }

    /**
     * searchKeyView is given RelativeLayout params during binding, so in the layout it must sit
     * directly inside a RelativeLayout for those rules to apply.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteIcon;
        public TextView searchKeyView;
        public LinearLayout container;
        public ImageView searchIcon;

        public HistoryViewHolder(View view) {
            super(view);
            this.searchKeyView = (TextView)view.findViewById(ViewIds.searchKey);
            this.deleteIcon = (ImageView)view.findViewById(ViewIds.deleteIcon);
            this.searchIcon = (ImageView)view.findViewById(ViewIds.searchIcon);
            this.container = (LinearLayout)view.findViewById(ViewIds.historyItemContainer);
        }
    }

    public interface SearchHistoryListener {
        void onSearchKeySelected(String searchKey);

        void onClearHistory();
    }
}
