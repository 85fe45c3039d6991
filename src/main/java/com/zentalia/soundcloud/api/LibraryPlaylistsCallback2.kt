/*
 * Parses a JSON response into a play list, keeps only entries whose item type is 1, and passes
 * that one filtered list to the wrapped MusicListCallback. A template SoundCloudPlayItem flagged
 * as a library playlist is built from urn and handed to the conversion. If parsing or conversion
 * yields no list, onError runs, and it reports null rather than the exception.
 */
package com.zentalia.soundcloud.api

import com.k.callback.MusicListCallback
import com.k.callback.StringResultCallback
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult

class LibraryPlaylistsCallback2(private val urn: String?,private val callback: MusicListCallback?) :StringResultCallback{

    override fun onError(e: Exception?) {
        callback?.onError(null)
    }

    override fun onSuccess(s: String?) {
        var itemList: LPPlayMusicList? = null
        val result= GsonUtils.fromJson(s,SoundCloudRequestResult::class.java)
        val item=SoundCloudPlayItem()
        item.isLibraryPlaylists=true
        // A non-empty urn marks the template as an add-to-playlist item; a null or empty urn
        // leaves the flag false.
        item.isAddToPlaylistItem=!urn.isNullOrEmpty()
        item.urn = urn

        result?.let {
            val tmp=it.getLPPlayMusicList(item, "")
            tmp?.let {
                itemList=it.firstOrNull()
            }
        }
        // Entries of types 1, 2 and null leave just the type-1 entry; the same list object is
        // reused with its contents replaced.
        itemList?.let {
            val tmp= mutableListOf<LPPlayItem>()
            // keep only items of type 1
            it.list?.forEach { item ->
                if (item!=null&&item.getItemType()== 1){
                    tmp.add(item)
                }
            }
            itemList?.list=tmp
            callback?.onSuccess(mutableListOf(it))
            return
        }
        onError(Exception(s))

    }
}
