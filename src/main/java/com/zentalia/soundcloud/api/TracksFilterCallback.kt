/*
 * Converts a response string into a play list using the given item as template, keeps only entries
 * whose item type is 2, and passes that one list to the callback. If parsing or conversion yields
 * no list, onError runs and reports null to the callback.
 */
package com.zentalia.soundcloud.api

import com.k.callback.MusicListCallback
import com.k.callback.StringResultCallback
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult

class TracksFilterCallback(
    private val item: SoundCloudPlayItem,
    private val callback: MusicListCallback?
) : StringResultCallback {
    override fun onError(e: Exception?) {
        callback?.onError(null)
    }

    override fun onSuccess(s: String?) {
        var itemList: LPPlayMusicList? = null
        val result= GsonUtils.fromJson(s,SoundCloudRequestResult::class.java)
        result?.let {
            val tmp=it.getLPPlayMusicList(item, "")
            tmp?.let {
                itemList=it.firstOrNull()
            }
        }
        // Entries of types 1, 2, 2 and null leave the two type-2 entries; the same list object is
        // reused with its contents replaced.
        itemList?.let {
            val tmp= mutableListOf<LPPlayItem>()
            // keep only items of type 2
            it.list?.forEach { item ->
                if (item!=null&&item.getItemType()== 2){
                    tmp.add(item)
                }
            }
            // This assignment happens before delivery, so the callback only ever sees the filtered
            // entries.
            itemList?.list=tmp
            callback?.onSuccess(mutableListOf(it))
            return
        }
        onError(Exception(s))
    }

}
