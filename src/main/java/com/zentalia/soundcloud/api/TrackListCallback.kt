/*
 * Turns the reply for an item's own path into a play list and stores it in the shared
 * SoundCloudDetailData with a true flag. The text is first read as one SoundCloudRequestResult. If
 * that gives no list, the text is read again as a JSON array of results, and a header is built
 * from the item's own fields. onError passes null to the data object only when both readings fail.
 */
package com.zentalia.soundcloud.api

import android.content.Context
import com.k.callback.MusicListCallback
import com.k.callback.StringResultCallback
import com.google.gson.reflect.TypeToken
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmssoundcloud.bean.SoundCloudDetailData
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult

class TrackListCallback(
    private val item: SoundCloudPlayItem,
    private val context: Context?,
    private val data: SoundCloudDetailData,
    private val callback: MusicListCallback?
) : StringResultCallback {
    /**
     * Carries the generic List type to Gson, which a plain class literal cannot do.
     */
    class RequestResultListType : TypeToken<List<SoundCloudRequestResult?>?>()

    override fun onSuccess(s1: String?) {
        val singleResult = GsonUtils.fromJson<SoundCloudRequestResult>(
            s1, SoundCloudRequestResult::class.java
        )
        if (singleResult != null) {
            val playList = singleResult.getLPPlayMusicList(item, item.path)?.firstOrNull()
            if (playList != null) {
                val playHeader = playList.header
                if (playHeader is SoundCloudHeader) {
                    // The title comes from the string resource with that name, or is the name
                    // itself when no such resource exists.
                    playHeader.headLessTitle = SoundCloudManager.getStringByName(context, "Sound_Cloud_Tracks")
                }
                data.setResultByType(true, context, playList, callback)
                return
            }
        }
        /**
         * Also reached when the single-object parse worked but produced no list, so the same text
         * is tried as an array.
         */
        val requestResult =
            GsonUtils.fromModelJson<List<SoundCloudRequestResult?>?>(s1, RequestResultListType())
        if (requestResult != null) {
            val result = LPPlayMusicList()
            val header = SoundCloudHeader()
            header.mediaSource = "SoundCloud"
            header.mediaType = "SONGLIST-NETWORK"
            header.headId = item.trackId
            header.headTitle = item.trackName
            header.searchUrl = item.path
            header.headType = item.itemType
            header.fatherItem = item
            result.header = header
            result.account = SoundCloudManager.getAccount()

            val list: MutableList<LPPlayItem> = ArrayList()
            for (i in requestResult.indices) {
                val m = requestResult.get(i)
                if (m != null)
                    // Each item keeps its array position i, so a reply [a, null, b] yields items
                    // at positions 0 and 2.
                    list.add(m.getSoundCloudPlayItem(i, item.path, m))
            }
            result.list = list

            data.setResultByType(true, context, result, callback)
            return
        }
        onError(Exception(s1))
    }

    override fun onError(e: Exception?) {
        data.setResultByType(true, context, null, callback)
    }
}
