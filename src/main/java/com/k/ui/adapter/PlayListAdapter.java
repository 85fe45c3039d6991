/*
 * RecyclerView adapter over playlists, with two row layouts chosen by the mode string. In "Intact"
 * mode (case ignored) the rows are the tracks of the first playlist, and every row receives that
 * same playlist plus its position; otherwise each playlist is one row. All rows share one view
 * type from the factory, and that value is also inflated as a layout id.
 */
package com.k.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.k.state.MusicManager;
import com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;

import java.util.List;

public class PlayListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private String mode;
    private ViewHolderFactory holderFactory;
    private List<com.zentalia.lpmdpkit.bean.LPPlayMusicList> items;

    public PlayListAdapter(ViewHolderFactory holderFactory, String mode) {
        this.holderFactory = holderFactory;
        this.mode = mode;
    }

    private boolean isIntactMode() {
        return "Intact".equalsIgnoreCase(mode);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(isIntactMode() ? 0 : position), position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(MusicManager.context).inflate(viewType, parent, false);
        return holderFactory.createViewHolder(v, viewType);
    }

    /**
     * Does not notify the RecyclerView, so the data should be set before the adapter is attached,
     * or a notify call should follow.
     */
    public void setData(List<com.zentalia.lpmdpkit.bean.LPPlayMusicList> data) {
        this.items = data;
    }

    @Override
    public int getItemCount() {
        // Example: three playlists whose first holds four tracks give 4 rows in Intact mode and 3
        // otherwise; a null list gives 0 in both modes.
        return this.items == null ? 0 : isIntactMode() ? this.items.isEmpty() || this.items.get(0) == null || this.items.get(0).getList() == null ? 0 : this.items.get(0).getList().size() : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return holderFactory.getViewType(mode);
    }

}
