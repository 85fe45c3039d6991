/*
 * Parses the response string and passes the first converted list, built from the stored item and
 * its path, to the load callback; a null parse result becomes onError with the raw body as
 * message.
 */
package com.zentalia.soundcloud.api

import com.k.callback.MusicListLoadCallback
import com.k.callback.StringResultCallback
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult

class PlayItemCallback(private val callback: MusicListLoadCallback,private val item: SoundCloudPlayItem) : StringResultCallback{


    override fun onError(e: Exception?) {
        callback.onError(e)
    }

    override fun onSuccess(s: String?) {
        val result= GsonUtils.fromJson(s,SoundCloudRequestResult::class.java)
        result?.let {
            val tmp=it.getLPPlayMusicList(item, item.path)
            // An empty or null conversion still counts as success and delivers null.
            callback.onSuccess(tmp?.firstOrNull())
            return
        }
        onError(Exception(s))
    }

}
