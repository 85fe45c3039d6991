/*
 * Feeds a RecyclerView from a list of LPPlayMusicList playlists in one of two modes. When flat is
 * false, each row is one playlist. When flat is true, the rows are the items of the first
 * playlist, and every row is handed that same playlist together with its own position. The
 * ViewHolderFactory supplies view types, keyed by a string taken from the header or the item, and
 * it builds the holders from the inflated layouts. setPlaylists and appendList only change data
 * and send no change notification, so the caller must notify the adapter.
 */
package com.k.v.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.k.v.spotifyui.SpotifyListUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem

class PlaylistAdapter(private var typeFactory: ViewHolderFactory, private var flat: Boolean) :
    RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * The same reference is read by every getter and returned by getData, and it stays null until
     * setPlaylists is called.
     */
    private var appendList: List<LPPlayMusicList>? = null
    /**
     * Adds the argument's items in place to the first stored playlist's item list and ignores the
     * argument's header. Nothing is added if the argument, the stored list, its first playlist or
     * that playlist's item list is null, or if the stored list is empty.
     */
    fun appendList(musicList: LPPlayMusicList?) {
        if (musicList != null) {
            val lpPlayMusicList = appendList
            if (lpPlayMusicList != null) {
                val playMusicList = lpPlayMusicList.firstOrNull()
                if (playMusicList != null) {
                    val musicItemList = playMusicList.list
                    if (musicItemList != null) {
                        musicItemList.addAll(musicList.list)
                    }
                }
            }
        }
    }

    fun getHeader(): LPPlayHeader? {
        val lpPlayMusicList = appendList
        if (lpPlayMusicList != null) {
            val playMusicList = lpPlayMusicList.firstOrNull()
            if (playMusicList != null) return playMusicList.header
        }
        return null
    }

    /**
     * Returns the first item of the first playlist if it is a SpotifyPlayItem, and null otherwise.
     * For a library episode, playUris is written onto the stored item itself, not a clone, so
     * later reads of that item see the new URIs.
     */
    fun getFirstSpotifyItem(): SpotifyPlayItem? {
        val lpPlayMusicList = appendList
        if (lpPlayMusicList != null) {
            val playMusicList = lpPlayMusicList.firstOrNull()
            if (playMusicList != null) {
                val musicItemList = playMusicList.list
                if (musicItemList != null) {
                    val item = musicItemList.firstOrNull()
                    if (item is SpotifyPlayItem) {
                        val fatherItem = item.fatherItem
                        if (fatherItem != null && fatherItem.isYourLibraryEpisode) {
                            val list = appendList
                            item.playUris = SpotifyListUtils.getUrisNearIndex((list?.firstOrNull()), 1)
                        }
                        return item
                    }
                } else {
                    return null
                }
            } else {
                return null
            }
        }
        return null
    }

    /**
     * In flat mode every row binds the first playlist, and the holder picks the item by position.
     * Otherwise row n binds playlist n. With no playlists set, bind receives null.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(appendList?.get(if (flat) 0 else position), position)
    }

    /**
     * viewType is inflated directly as a layout resource, so the factory's getViewType values must
     * be layout ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return typeFactory.createViewHolder(inflater.inflate(viewType, parent, false), viewType)
    }

    fun setPlaylists(newList: List<LPPlayMusicList>?) {
        appendList = newList
    }

    fun getData(): List<LPPlayMusicList>? {
        return appendList
    }


    /**
     * Non-flat mode counts playlists. Flat mode counts the items of the first playlist, or gives 0
     * when there is none or it has no item list; for example, one playlist of 12 items gives 12
     * rows.
     */
    override fun getItemCount(): Int {
        return appendList?.let {
            if (!flat) return@let it.size
            if(!it.isEmpty()) {
                return@let it?.get(0)?.list?.size
            }
            0
        } ?: 0
    }

    /**
     * Only flat mode inspects the data; every non-flat row maps to the type for the empty string.
     */
    override fun getItemViewType(position: Int): Int {
        var itemType = ""
        if (flat) {
            val lpPlayMusicList = appendList
            if (lpPlayMusicList != null) {
                val playMusicList = lpPlayMusicList.firstOrNull()
                if (playMusicList != null) {
                    val header = playMusicList.header
                    // A search-history or search-result header fixes one type for every row, and
                    // it is checked before any item is read.
                    if (header != null && header is SpotifyHeader) {
                        if (header.isSearchHistory) {
                            return typeFactory.getViewType("Search History")
                        } else if (header.isSearchResult) {
                            return typeFactory.getViewType("Normal List")
                        }
                    }
                    val musicItemList = playMusicList.list
                    if (musicItemList != null) {
                        val musicItem = musicItemList[position]
                        // Items that are not SpotifyPlayItem fall back to the empty-string type.
                        itemType = if (musicItem is SpotifyPlayItem) {
                            musicItem.itemLayoutType
                        } else ""
                    }
                }
            }
        }
        return typeFactory.getViewType(itemType)
    }
}
