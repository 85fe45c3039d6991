package com.zentalia.lpmsrecyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * Row holder of the music lists: the adapter hands each row its list and position through
 * bind() (holders that override bindData() get it there).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(LPPlayMusicList musicList, int position) {
        bindData(musicList, position);
    }

    public void bindData(LPPlayMusicList musicList, int position) {
    }
}
