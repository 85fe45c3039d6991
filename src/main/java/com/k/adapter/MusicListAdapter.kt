package com.k.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder

class MusicListAdapter(
    private val typeFactory: ViewHolderFactory,
    private val layoutType: String
) : RecyclerView.Adapter<BaseViewHolder>() {

    private var musicLists: List<LPPlayMusicList>? = null

    /**
     * "Reveal" and "Search History" show one row per list; every other layout
     * shows the items of the first list.
     */
    private fun isNormalLayout(): Boolean =
        "Reveal" != layoutType && "Search History" != layoutType

    /**
     * Append new playlist data to the current list
     */
    fun appendList(list: LPPlayMusicList?) {
        if (list != null) {
            // Only the first list grows; with no data set yet the append is silently dropped, and
            // the caller must still notify the adapter.
            musicLists?.firstOrNull()?.list?.addAll(list.list)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // In normal layouts every row reads the first list and the holder picks its item by
        // position.
        val musicList = musicLists?.get(if (isNormalLayout()) 0 else position)
        holder.bindData(musicList, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The view type doubles as the layout resource id to inflate.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return typeFactory.createViewHolder(itemView, viewType)
    }

    /**
     * Set the data for the adapter
     */
    fun setData(list: List<LPPlayMusicList>?) {
        this.musicLists = list
    }

    /**
     * Get the current data list
     */
    fun getData(): List<LPPlayMusicList>? = musicLists

    override fun getItemCount(): Int = musicLists?.let {
        // Normal layouts count the items of the first list; others count the lists; null or empty
        // data gives 0.
        if (isNormalLayout()) it.getOrNull(0)?.list?.size ?: 0
        else it.size
    } ?: 0

    /**
     * Every row shares one view type, chosen by the layout name.
     */
    override fun getItemViewType(position: Int): Int =
        typeFactory.getViewType(layoutType)
}
