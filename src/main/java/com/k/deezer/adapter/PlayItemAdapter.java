/*
 * Supplies one TextView row per play item, showing its track name and giving the row at
 * selectedPosition a distinct background colour. Both setters store their value and call
 * notifyDataSetChanged so the list redraws. The list is kept by reference, and recycled rows reuse
 * the TextView cached in the view tag.
 */
package com.k.deezer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem;
import com.k.state.MusicManager;
import com.soltevex.deezerui.ColorIds;
import com.soltevex.deezerui.DeezerIds;
import com.soltevex.deezerui.DeezerLayouts;

import java.util.List;

public class PlayItemAdapter extends BaseAdapter {

    /**
     * 播放条目列表
     */
    private List<LPDeezerPlayItem> playItems = null;

    /**
     * 条目布局对象
     */
    private LayoutInflater inflater = null;

    /**
     * 选中条目的位置
     */
    private int selectedPosition = 0;


    public PlayItemAdapter() {
        // MusicManager.context must already be set, because the inflater is taken from it once,
        // here.
        inflater = LayoutInflater.from(MusicManager.context);
    }

    public List<LPDeezerPlayItem> getPlayItems() {
        return playItems;
    }

    public void setPlayItems(List<LPDeezerPlayItem> playItems) {
        this.playItems = playItems;
        this.notifyDataSetChanged();
    }

    /**
     * 用于切换选中条目
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    /**
     * 返回条目数量
     */
    @Override
    public int getCount() {
        // A null list reports zero rows, so getView never runs before setPlayItems supplies data.
        return playItems == null ? 0 : playItems.size();
    }

    /**
     * 未使用，始终返回null
     *
     * @param position 条目的位置
     * @return null
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * 未使用，始终返回0
     *
     * @param position 条目的位置
     * @return 0
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 返回展示条目
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView;
        if (view == null) {
            view = inflater.inflate(DeezerLayouts.itemPlayTrack, null);
            textView = (TextView) view.findViewById(DeezerIds.trackName);
            // The tag caches the TextView so a recycled row skips findViewById. The else branch
            // below depends on every recycled view having been made here.
            view.setTag(textView);
        } else {
            textView = (TextView) view.getTag();
        }

        textView.setText(playItems.get(i).getTrackName());

        // Exactly one row is highlighted when selectedPosition is in range, and none otherwise.
        // With the default of 0, the first row is highlighted until the selection is changed.
        if (selectedPosition == i) {
            textView.setBackgroundColor(MusicManager.resources.getColor(ColorIds.selectedItemBackground));
        } else {
            textView.setBackgroundColor(MusicManager.resources.getColor(ColorIds.itemBackground));
        }
        return view;
    }
}
