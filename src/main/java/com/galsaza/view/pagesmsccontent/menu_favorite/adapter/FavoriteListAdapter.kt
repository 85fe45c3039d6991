/*
 * Feeds a RecyclerView of favorites in one of two modes chosen by layoutType. "Mix List" gives one
 * row per stored music list; any other value gives one row per item of a list. Lists come in
 * through addList and grow through appendItems. Every row uses the one view type the factory maps
 * from layoutType, and each holder gets a whole music list plus its position and picks its own
 * content.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder
import java.util.concurrent.CopyOnWriteArrayList

class FavoriteListAdapter(private val typeFactory: ViewHolderFactory, private val layoutType: String) : RecyclerView.Adapter<BaseViewHolder>() {
    private val musicLists = CopyOnWriteArrayList<LPPlayMusicList>()
    /**
     * Replaces the incoming list's items with a CopyOnWriteArrayList copy before storing it, so
     * appendItems can add to it later, and changes the caller's object in place; null is ignored.
     */
    fun addList(musicList: LPPlayMusicList?) {
        musicList?.let {
            val newList = CopyOnWriteArrayList<LPPlayItem>()
            newList.addAll(it.list)
            it.list = newList
            musicLists.add(it)
        }
    }

    fun isMixList(): Boolean {
        return "Mix List" == layoutType
    }

    /**
     * Items go only to the most recently added list; with no list stored yet the call does
     * nothing.
     */
    fun appendItems(musicList: LPPlayMusicList?) {
        musicList?.let {
            musicLists.lastOrNull()?.list?.addAll(musicList.list)
        }
    }

    // In mix mode every row is a whole music list; otherwise the rows are the items of one list.
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(musicLists[if (isMixList()) position else 0], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType is inflated directly as a layout resource id, so the factory's view types must
        // be layout ids.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return typeFactory.createViewHolder(view, viewType)
    }

    override fun getItemCount(): Int {
        return if (isMixList()) {
            musicLists.size
        } else {
            musicLists.lastOrNull()?.list?.size ?: 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return typeFactory.getViewType(layoutType)
    }
}
