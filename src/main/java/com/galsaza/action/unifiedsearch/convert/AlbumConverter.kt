/*
 * Converts between local album/track records (AlbumInfo) and the play-list beans (LPPlayMusicList,
 * LPPlayItem) in both directions. convertAlbums builds a list with a header and one LPPlayItem per
 * record. toAlbumInfos walks a play list and hands each entry to toAlbumInfo, which maps the
 * fields back and fills numeric ids with 0 when they are absent. The two directions are not exact
 * inverses: convertAlbums falls back to local_id for the track id, while toAlbumInfo also sets
 * ArtistId and a fixed sourceType.
 */
package com.galsaza.action.unifiedsearch.convert

import com.app.playkit.AppConstants
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.unifiedsearch.model.SearchParams
import com.galsaza.model.AlbumInfo

object AlbumConverter {

    fun convertAlbums(searchItem: SearchParams, list: List<AlbumInfo>?): LPPlayMusicList {
        val musicList = LPPlayMusicList()
        // A null list returns a bare LPPlayMusicList with no header and no items; an empty list
        // still gets a header and an empty item list.
        if (list == null) {
            return musicList
        }
        val lpPlayHeader = LPPlayHeader()
        lpPlayHeader.headTitle = AppConstants.remoteLocalTag
        lpPlayHeader.mediaSource = AppConstants.remoteLocalTag
        // The search page index is stored as the header type.
        lpPlayHeader.headType = searchItem.pageIndex
        lpPlayHeader.mediaType = "SONGLIST-LOCAL"
        musicList.setHeader(lpPlayHeader)
        val itemList: MutableList<LPPlayItem?> = ArrayList()
        var lpPlayItem: LPPlayItem?
        var id: String?
        for (profileInfo in list) {
            lpPlayItem = LPPlayItem()
            lpPlayItem.albumName = profileInfo.album
            lpPlayItem.trackImage = profileInfo.albumArtURI
            lpPlayItem.trackArtist = profileInfo.artist
            lpPlayItem.trackUrl = profileInfo.playUri
            lpPlayItem.artistId = profileInfo.Singer_ID.toString()
            lpPlayItem.trackDuration = profileInfo.duration
            lpPlayItem.albumId = profileInfo.album_id.toString()
            lpPlayItem.trackName = profileInfo.title
            // The track id prefers id and falls back to local_id only when id is null, so a record
            // without id still gets a track id from local_id.
            id = profileInfo.id
            if (id == null) {
                id = profileInfo.local_id
            }

            lpPlayItem.trackId = id
            // track is parsed as a decimal integer into trackSize; a value that is not one makes
            // parseInt throw NumberFormatException, which aborts the whole conversion.
            lpPlayItem.trackSize = Integer.parseInt(profileInfo.track)
            lpPlayItem.createTime = profileInfo.publish_time
            itemList.add(lpPlayItem)
        }

        musicList.setList(itemList)
        return musicList
    }

    fun toAlbumInfos(lpPlayMusicList: LPPlayMusicList): MutableList<AlbumInfo> {
        val infos: MutableList<AlbumInfo> = ArrayList()
        val list: MutableList<LPPlayItem?>? = lpPlayMusicList.getList()
        if (list != null) {
            val iterator: MutableIterator<*> = list.iterator()

            while (iterator.hasNext()) {
                // Null entries are passed through, and toAlbumInfo turns them into an AlbumInfo
                // with mostly null fields and zero ids, so the output has one entry per input
                // entry.
                val item = iterator.next() as LPPlayItem?
                infos.add(toAlbumInfo(item))
            }
        }

        return infos
    }

    fun toAlbumInfo(item: LPPlayItem?): AlbumInfo {
        val info = AlbumInfo()
        info.album = item?.getAlbumName()
        info.albumArtURI = item?.getTrackImage()
        info.artist = item?.getTrackArtist()
        info.playUri = item?.getTrackUrl()
        // A null artist id leaves 0, and a non-numeric one makes toLong throw
        // NumberFormatException.
        var singerId: Long = 0
        val artistId = item?.getArtistId()
        if (artistId != null) {
            singerId = artistId.toLong()
        }

        info.Singer_ID = singerId
        // ArtistId mirrors Singer_ID as text, so a missing artist id becomes "0".
        info.ArtistId = info.Singer_ID.toString()
        info.duration = item?.getTrackDuration() ?: 0L
        // The album id follows the same rule: 0 when the item or its album id is null, otherwise
        // parsed with toLong.
        info.album_id = if (item != null && item.getAlbumId() != null) item.getAlbumId().toLong() else 0L
        info.title = item?.getTrackName()
        info.id = item?.getTrackId()
        info.track = item?.getTrackSize().toString()
        info.publish_time = item?.getCreateTime()
        info.sourceType = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX
        return info
    }
}
