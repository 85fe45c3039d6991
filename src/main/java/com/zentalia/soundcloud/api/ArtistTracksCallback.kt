/*
 * Parses the JSON reply into a SoundCloudRequestResult, takes its first play list and hands it to
 * the shared SoundCloudDetailData with a false flag. When parsing fails or yields no list, onError
 * still passes null to the same data object, so the data object hears back from this request
 * either way.
 */
package com.zentalia.soundcloud.api

import android.content.Context
import com.k.callback.MusicListCallback
import com.k.callback.StringResultCallback
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmssoundcloud.bean.SoundCloudDetailData
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult

class ArtistTracksCallback(
    private val item: SoundCloudPlayItem,
    private val data: SoundCloudDetailData,
    private val context: Context?,
    private val callback: MusicListCallback?
) : StringResultCallback {
    override fun onSuccess(s1: String?) {
        val requestResult = GsonUtils.fromJson<SoundCloudRequestResult>(
            s1, SoundCloudRequestResult::class.java
        )
        if (requestResult != null) {
            val result = requestResult.getLPPlayMusicList(item, "")?.firstOrNull()
            if (result != null) {
                data.setResultByType(false, context, result, callback)
                return
            }
        }
        // Reached when parsing gives nothing usable; the raw reply text becomes the exception
        // message.
        onError(Exception(s1))
    }

    override fun onError(e: Exception?) {
        data.setResultByType(false, context, null, callback)
    }
}
