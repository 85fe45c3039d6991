/*
 * Adapts playlist data for a RecyclerView in two modes chosen by the layout type string. In
 * "Reveal" mode (case-insensitive) each list element is one row. In every other mode only the
 * first element is used: its inner item list sets the row count, and every row binds that same
 * playlist with its own position so the holder picks its entry. All rows share one view type from
 * the factory, which is also the layout resource that gets inflated.
 */
package com.music.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory;

import java.util.List;

/**
 * Feeds a list of LPPlayMusicList into holders made by a ViewHolderFactory; every row gets the
 * same view type.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<LPPlayMusicList> items;
    private ViewHolderFactory navigator;
    private String layoutType;

    public PlaylistAdapter(ViewHolderFactory navigator, String layoutType) {
        this.navigator = navigator;
        this.layoutType = layoutType;
    }

    private boolean isNotReveal() {
        return !"Reveal".equalsIgnoreCase(layoutType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        viewHolder.bind(this.items.get(isNotReveal() ? 0 : position), position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return this.navigator.createViewHolder(view, viewType);
    }

    public void setItems(List<LPPlayMusicList> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (this.items != null) {
            // Example: outside Reveal mode, items holding one playlist of 6 entries gives 6 rows;
            // an empty list, a null first element or a null inner list gives 0.
            return isNotReveal() ? ((this.items.isEmpty() || this.items.get(0) == null || this.items.get(0).getList() == null) ? 0 : this.items.get(0).getList().size()) : this.items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return navigator.getViewType(layoutType);
    }
}
