/*
 * Lists search-history records by title, each with an icon whose tap asks the host to delete that
 * entry. The constructor fixes the list and the showDeleteIcon flag. getView recycles rows through
 * a holder tag and binds a fresh click listener each time. That listener passes the row's position
 * and the whole list to the registered OnHistoryDeleteListener.
 */
package com.galsaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.model.RecordInfo;

import java.util.List;

public class SearchHistoryAdapter2 extends BaseAdapter {

    /**
     * Receives the tapped row's position and the adapter's live list; this adapter removes nothing
     * itself, so the implementation must change the list and refresh the view.
     */
    public interface OnHistoryDeleteListener {
        void onHistoryDelete(int pos, List<RecordInfo> adp);
    }

    Context context;
    List<RecordInfo> items;

    /**
     * Fixed at construction and read on every bind.
     */
    private boolean showDeleteIcon;
    OnHistoryDeleteListener listener;

    public SearchHistoryAdapter2(Context context, List<RecordInfo> items, boolean showDel) {
        super();
        this.context = context;
        this.items = items;
        this.showDeleteIcon = showDel;
    }

    public List<RecordInfo> getItems() {
        return items;
    }

    public boolean isDeleteVisible() {
        return showDeleteIcon;
    }

    public void setHistoryListener(OnHistoryDeleteListener listener) {
        this.listener = listener;
    }

    class HistoryViewHolder {
        public ImageView icon;
        public TextView titleView;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder = null;
        if (convertView == null) {
            holder = new HistoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_menu_history, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);

            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        RecordInfo info = items.get(position);

        // With the flag false the delete drawable is shown; with it true the icon is cleared but
        // stays clickable, so taps still reach the listener.
        if (!showDeleteIcon) {
            holder.icon.setImageResource(R.drawable.select_icon_search_del_history);
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.titleView.setText(info.title);

        convertView.setBackgroundColor(config.ThemeColors.contentBackgroundColor);
        holder.titleView.setTextColor(config.ThemeColors.subtitleColor);

        // Rebound on every call so a recycled row reports its current position, not the one it was
        // built for. The listener field is read at tap time, so calling setHistoryListener after
        // binding still takes effect.
        holder.icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHistoryDelete(position, items);
                }
            }
        });

        return convertView;
    }
}
