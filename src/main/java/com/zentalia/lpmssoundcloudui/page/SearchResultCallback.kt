/*
 * Parses a SoundCloud response string into lists for the given item and hands them to the index
 * page's onDataLoaded. Failures hand it null.
 */
package com.zentalia.lpmssoundcloudui.page

import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult
import com.k.callback.StringResultCallback

class SearchResultCallback internal constructor(
    private val item: SoundCloudPlayItem,
    private val index: FragSoundCloudIndex
) : StringResultCallback {

    override fun onSuccess(s: String?) {
        val result = GsonUtils.fromJson(s, SoundCloudRequestResult::class.java)
        if (result!=null){
            index.onDataLoaded(result.getLPPlayMusicList(item, item.path))
        }else{
            // Text that fails to parse goes to onError with the raw text as the message, which
            // ends in onDataLoaded(null).
            onError(Exception(s))
        }
    }

    override fun onError(e: Exception?) {
        index.onDataLoaded(null)
    }
}
