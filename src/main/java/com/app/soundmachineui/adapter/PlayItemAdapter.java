/*
 * Binds a play list into a RecyclerView, one row per item, each with a thumbnail, a title and an
 * action icon. The list is supplied with setPlayList and can be grown in place with appendList.
 * getItemCount and onBindViewHolder both read it on every call, so a null list or a null inner
 * list shows zero rows. Items that are not play items show a more icon. Play items show a play
 * icon and tint the title when the item's name equals MusicManager.metaInfo. Clicks go to the
 * ItemActionListener set with setListener, together with the list header cast to IxsaVexHeader and
 * the bound position.
 */
package com.app.soundmachineui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavex.IxsaVexManager;
import com.app.soundmachineui.ColorRes;
import com.app.soundmachineui.DrawableIds;
import com.app.soundmachineui.LayoutIds;
import com.app.soundmachineui.ViewIds;
import com.app.soundmachineui.utils.PlayItemUtils;
import com.k.state.MusicManager;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmssoundmachine.bean.IxsaVexHeader;
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem;

public class PlayItemAdapter extends RecyclerView.Adapter<PlayItemAdapter.ViewHolder>{

    /**
     * Adds the new items onto the existing list object rather than replacing it. When either list
     * or its inner list is null, nothing is appended. No adapter change notification is sent here.
     */
    public void appendList(LPPlayMusicList musicList) {
        if(playList != null && playList.getList() != null && musicList != null && musicList.getList() != null){
            playList.getList().addAll(musicList.getList());
        }
    }

    /**
     * Row-action callbacks. Both receive the list header, the bound item and its adapter position.
     */
    public interface ItemActionListener {
        void onMoreClick(IxsaVexHeader playHeader, IxsaVexPlayItem playItem, int position);
        void onPlayClick(IxsaVexHeader playHeader, IxsaVexPlayItem playItem, int position);
    }

    /**
     * Item view holder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView thumbnail;
        public TextView titleView;
        public ImageView actionIcon;

        /**
         * Looks up the three child views once per inflated row, so binding does not repeat
         * findViewById.
         */
        public ViewHolder(final View v) {
            super(v);
            rootView = v;
            thumbnail = (ImageView) v.findViewById(ViewIds.thumbnailId);
            titleView = (TextView) v.findViewById(ViewIds.itemTitleId);
            actionIcon = (ImageView) v.findViewById(ViewIds.actionIconId);
        }
    }

    /**
     * Shared by counting, binding and the click handlers. The handlers read the header from it
     * when clicked, not when bound.
     */
    private LPPlayMusicList playList;
    private ItemActionListener listener;

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // When the list is missing or empty, the holder is left as it was.
        if(playList != null && playList.getList() != null && !playList.getList().isEmpty()){
            // Assumes every element is a IxsaVexPlayItem; any other LPPlayItem subtype throws
            // ClassCastException.
            IxsaVexPlayItem item = (IxsaVexPlayItem) playList.getList().get(position);
            // A null entry returns early, before any of the holder's views are touched.
            if (item == null) {
                return;
            }
            holder.titleView.setText(item.getTrackName());
            // Reset to the default color on every bind, so a recycled row tinted as playing does
            // not keep the tint.
            holder.titleView.setTextColor(MusicManager.resources.getColor(ColorRes.colorDefault));
            // Both branches set the action-icon click listener, so a recycled holder never keeps
            // the listener of its previous row.
            if (!item.isPlayItem()) {
                // Icon & "more" action
                holder.thumbnail.setImageResource(PlayItemUtils.getIconRes(item, false));
                holder.actionIcon.setImageResource(DrawableIds.moreIcon);
                holder.actionIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreClick((IxsaVexHeader)playList.getHeader(), item, position);
                        }
                    }
                });
            } else {
                // Play icon
                if (!TextUtils.isEmpty(item.getTrackName()) && !TextUtils.isEmpty(MusicManager.metaInfo) && item.getTrackName().equals(MusicManager.metaInfo)) {
                    //playing name color
                    holder.titleView.setTextColor(MusicManager.resources.getColor(ColorRes.colorPlaying));
                }
                holder.thumbnail.setImageResource(PlayItemUtils.getIconRes(item, true));
                holder.actionIcon.setImageResource(DrawableIds.playIcon);
                holder.actionIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPlayClick((IxsaVexHeader)playList.getHeader(), item, position);
                        }
                    }
                });
            }
            // Visibility is set both ways, so a recycled row does not carry over a hidden icon.
            if (item.isHideMore()) {
                holder.actionIcon.setVisibility(View.GONE);
            } else {
                holder.actionIcon.setVisibility(View.VISIBLE);
            }
            // Tapping anywhere on the row calls onMoreClick, for play items as well. The position
            // passed is the value captured at bind time.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreClick((IxsaVexHeader)playList.getHeader(), item, position);
                    }
                }
            });
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Inflates with the context from IxsaVexManager rather than the parent's. It passes the
        // parent only for layout params, without attaching.
        View v = LayoutInflater.from(IxsaVexManager.getInstance().getContext()).inflate(LayoutIds.playItemLayout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Uses the same null checks as onBindViewHolder, so an unset list yields zero rows and
        // binding is never requested.
        return playList != null && playList.getList() != null ? playList.getList().size() : 0;
    }

    public void setPlayList(LPPlayMusicList playList) {
        this.playList = playList;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
}
