/*
 * Lists media source entries for selection and reports taps by position. The adapter renders each
 * row according to a mode set by the caller. The caller sets the mode with setMode and the items
 * with setItems, and then RecyclerView creates and binds the rows. getItems exposes the same list,
 * so the caller can read or change entries, such as their checked flags, before refreshing.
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

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.spotify.PresetItemSpotify;

public class MediaSelectAdapter extends RecyclerView.Adapter<MediaSelectAdapter.MediaSelectViewHolder> {
    List<SourceItemBase> items = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Defaults to 0; binding fills in a row's name and icon only when the mode is 1.
     */
    int mode;

    public MediaSelectAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it appear on the next
     * bind.
     */
    public List<SourceItemBase> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(MediaSelectViewHolder holder, final int position) {
        // mode 1 lists Spotify presets
        if (mode == 1) {
            // In mode 1 every item must be a PresetItemSpotify, or this cast throws
            // ClassCastException.
            PresetItemSpotify spotifyItem = (PresetItemSpotify) items.get(position);

            // The check icon follows the preset's isChecked flag and is set in both branches, so
            // recycled rows do not keep the previous state.
            if (spotifyItem.isChecked){
                holder.checkedIcon.setVisibility(View.VISIBLE);
            }else {
                holder.checkedIcon.setVisibility(View.GONE);
            }
            holder.nameText.setText(spotifyItem.PresetName);
        }


        // The tap handler is set for every mode and reads the listener at click time, so the
        // listener may be set after binding.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public MediaSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_alarm_media_select, null);
        return new MediaSelectViewHolder(view);
    }

    public class MediaSelectViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView nameText;
        public ImageView checkedIcon;

        public MediaSelectViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = itemView.findViewById(R.id.tv_name);
            checkedIcon = rootView.findViewById(R.id.iv_checked);
        }
    }

    MediaSelectClickListener listener;

    public void setOnItemClickListener(MediaSelectClickListener listener) {
        this.listener = listener;
    }

    /**
     * Changing the mode does not redraw any rows by itself, so call it before the list is bound or
     * refreshed.
     */
    public void setMode(int mode){
        this.mode = mode;
    }

    public void setItems(List<SourceItemBase> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface MediaSelectClickListener {
        void onItemClick(int position);
    }


}
