/*
 * Shows one music list in a RecyclerView and hands view creation and binding to a holder factory.
 * setData stores the list and a string view type. The factory maps that string to one int, which
 * is both the view type of every row and the layout resource inflated for it. Each holder binds
 * with the whole list and its position.
 */
package com.app.amazonui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

public class PlayListAdapter extends RecyclerView.Adapter<com.zentalia.lpmsrecyclerview.holder.BaseViewHolder> {
    private LPPlayMusicList musicList;
    private String viewType;
    private com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory holderFactory;

    public PlayListAdapter(com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory holderFactory) {
        this.holderFactory = holderFactory;
    }

    /**
     * Adds to the stored list in place, and does nothing until setData has supplied a list whose
     * inner list is non-null.
     */
    public void appendItems(List<LPPlayItem> items) {
        if (musicList != null && musicList.getList() != null) {
            musicList.getList().addAll(items);
        }
    }

    @Override
    public void onBindViewHolder(com.zentalia.lpmsrecyclerview.holder.BaseViewHolder holder, int position) {
        holder.bind(musicList, position);
    }

    @Override
    public com.zentalia.lpmsrecyclerview.holder.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holderFactory.createViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), viewType);

    }

    public void setData(LPPlayMusicList musicList, String viewType) {
        this.musicList = musicList;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {

        // Stays zero until a list with a non-null inner list is set.
        return musicList == null || musicList.getList() == null ? 0 : musicList.getList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return holderFactory.getViewType(viewType);
    }
}
