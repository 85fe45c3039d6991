/*
 * Feeds LPPlayMusicList data to holders made by a ViewHolderFactory, in one of two modes fixed at
 * construction. In flat mode each row is one music list and uses the "Reveal" layout. In nested
 * mode each row is one item of the first list: every holder receives that whole first list plus
 * its position, and the first list's header picks the layout. The factory maps a layout name to a
 * view type, and onCreateViewHolder inflates that view type as the layout resource. appendItems,
 * getFirstTrackId and getTrackAt all work on the first list only.
 */
package com.k.tidal.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;

import java.util.List;

public class TidalCommonAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<LPPlayMusicList> musicLists;
    private ViewHolderFactory viewHolderFactory;
    // When set, every row is bound to the first list and positions index into its items.
    private boolean nested;

    public TidalCommonAdapter(ViewHolderFactory viewHolderFactory, boolean nested) {
        Log.e("TidalCommonAdapter", "TidalCommonAdapter create = " + nested);
        this.viewHolderFactory = viewHolderFactory;
        this.nested = nested;
    }

    /**
     * Adds the incoming first list's items onto the current first list. Nothing happens if either
     * side is missing, null or has no item list, or if the incoming list is empty. Only the
     * argument's first entry is read.
     */
    public void appendItems(List<LPPlayMusicList> lists) {
        if (this.musicLists == null
                || this.musicLists.isEmpty()
                || this.musicLists.get(0) == null
                || this.musicLists.get(0).getList() == null
                || lists == null
                || lists.isEmpty()
                || lists.get(0) == null
                || lists.get(0).getList() == null
                || lists.get(0).getList().isEmpty()) return;
        this.musicLists.get(0).getList().addAll(lists.get(0).getList());
    }

    /**
     * Returns an empty string instead of null when the first list or its first item is absent.
     */
    public String getFirstTrackId() {
        if (musicLists == null
                || musicLists.isEmpty()
                || musicLists.get(0) == null
                || musicLists.get(0).getList() == null
                || musicLists.get(0).getList().isEmpty()
                || musicLists.get(0).getList().get(0) == null)
            return "";
        return musicLists.get(0).getList().get(0).getTrackId();

    }

    /**
     * Returns null at or past the end, for example position 5 on a five-item list; otherwise the
     * item is cast to TidalPlayItem.
     */
    public TidalPlayItem getTrackAt(int position) {
        if (musicLists == null
                || musicLists.isEmpty()
                || musicLists.get(0) == null
                || musicLists.get(0).getList() == null
                || musicLists.get(0).getList().size() <= position)
            return null;
        return (TidalPlayItem) musicLists.get(0).getList().get(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Nested mode always passes list 0 and lets the holder pick the item by position; flat
        // mode passes the list at that position.
        holder.bind(musicLists.get(nested ? 0 : position), position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolderFactory.createViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), viewType);
    }


    public void setMusicLists(List<LPPlayMusicList> musicLists) {
        this.musicLists = musicLists;
    }

    @Override
    public int getItemCount() {
        if (musicLists == null) return 0;
        // Nested mode counts the first list's items, and flat mode counts the lists.
        if (nested) {
            if (musicLists.isEmpty() || musicLists.get(0) == null || musicLists.get(0).getList() == null) {
                return 0;
            }
            return musicLists.get(0).getList().size();
        }
        return musicLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Layout name used in flat mode, and in nested mode when the first list has no header.
        String layoutBy = "Reveal";
        if (nested) {
            TidalHeader header = (TidalHeader) musicLists.get(0).getHeader();
            if (header != null) {
                layoutBy = header.getLayoutType();
            }
        }
        return viewHolderFactory.getViewType(layoutBy);
    }
}
