/*
 * Shows TicketInfo entries as themed RecyclerView cards with event name, location and seat info.
 * setTickets copies the given list into the adapter's own list and refreshes the view. Each bind
 * fills the three texts, attaches a click handler that reports the whole TicketInfo to the
 * TicketClickListener, and then applies theme colors through applyTheme.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.TicketInfo;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String tag = "MyTicketAdapter_TAG";

    public static class TicketViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView contentView;
        private TextView timeView;
        private RelativeLayout container;
        private ImageView moreView;

        public TicketViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.item_ticket_title);
            contentView = view.findViewById(R.id.item_ticket_content);
            timeView = view.findViewById(R.id.item_ticket_time);
            container = view.findViewById(R.id.rl_item);
            moreView = view.findViewById(R.id.item_ticket_more);
        }
    }

    private Context context;
    private List<TicketInfo> tickets = new ArrayList<>();
    private TicketClickListener listener;

    public TicketAdapter(Context context) {
        this.context = context;
    }

    /**
     * Text and icon colors are set only when those views exist, but the container is used without
     * a check, so the layout must contain rl_item. Content and time text use the list text color
     * at 70% alpha, and the card background uses it at 8%.
     */
    private void applyTheme(TicketViewHolder holder) {
        if (holder.titleView != null) {
            holder.titleView.setTextColor(ThemeColors.listTextColor);
        }
        if (holder.contentView != null) {
            holder.contentView.setTextColor(SkinUtils.withAlpha(0.7f, ThemeColors.listTextColor));
        }
        if (holder.timeView != null) {
            holder.timeView.setTextColor(SkinUtils.withAlpha(0.7f, ThemeColors.listTextColor));
        }
        if (holder.moreView != null) {
            holder.moreView.setImageDrawable(SkinUtils.getDrawableWithTint("devicelist_settings_more_default", ThemeColors.listTextColor));
        }
        // The named drawable must be a GradientDrawable for this cast; it is tinted before it
        // becomes the container's background.
        GradientDrawable bgDrawable = (GradientDrawable) SkinUtils.getDrawableByName("bg_ticket_item");
        bgDrawable.setTint(SkinUtils.withAlpha(0.08f, ThemeColors.listTextColor));
        holder.container.setBackground(bgDrawable);
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not reach the
     * adapter until setTickets runs again; a null argument throws from addAll.
     */
    public void setTickets(List<TicketInfo> tickets) {
        this.tickets.clear();
        this.tickets.addAll(tickets);
        notifyDataSetChanged();
    }

    public void setListener(TicketClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tickets == null ? 0 : tickets.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TicketViewHolder holder = (TicketViewHolder) viewHolder;
        TicketInfo item = tickets.get(position);
        holder.titleView.setText(item.getEventName());
        holder.contentView.setText(item.getLocation());
        holder.timeView.setText(item.getSeatInfo());
        // The handler captures this position's item, so a rebound holder reports the ticket it now
        // shows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTicketClick(item);
                }
            }
        });
        // The theme is applied on every bind, after the texts are set.
        applyTheme(holder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_freshdesk_ticket, null);
        TicketViewHolder holder = new TicketViewHolder(view);
        return holder;
    }

    /**
     * Receives the tapped ticket itself rather than its position.
     */
    public interface TicketClickListener {
        void onTicketClick(TicketInfo info);
    }

}
