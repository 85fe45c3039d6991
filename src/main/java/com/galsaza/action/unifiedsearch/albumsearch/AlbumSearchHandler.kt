/*
 * Runs a local music search off the main thread, choosing albums, artists or song titles by the
 * page index and keeping entries whose matching field contains the keywords, ignoring case. search
 * hands the params to buildResult on the io scheduler. buildResult dispatches to one search
 * method, whose results AlbumConverter turns into the result holder. Each search method loads
 * entries from MediaStoreHelper and fills the shared pinyinCache before sorting, because the
 * comparators read their sort keys from that cache. openResult works the other way: for a chosen
 * result it opens a details fragment or starts playback, switching on the same 2, 3 and 5 codes.
 */
package com.galsaza.action.unifiedsearch.albumsearch

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import com.app.playkit.AppConstants
import com.galsaza.utils.pinyin.PinyinConverter
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.unifiedsearch.SearchProvider
import com.galsaza.action.unifiedsearch.callback.SearchCallback
import com.galsaza.action.unifiedsearch.convert.AlbumConverter
import com.galsaza.action.unifiedsearch.model.SearchParams
import com.galsaza.action.unifiedsearch.model.SearchResultHolder
import com.galsaza.model.AlbumInfo
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalMusicAlbumDetails
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalMusicArtistDetails
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import org.lanvalia.mediaserver.MediaStoreHelper
import org.lanvalia.mediaserver.MusicSplitPageItem

/**
 * @Description 本地音乐搜索（专辑、艺人、歌曲）
 */
class AlbumSearchHandler : SearchProvider() {
    companion object {
        private var instance = AlbumSearchHandler()

        fun getInstance() = instance
        /**
         * Maps a raw album, artist or title string to its uppercase pinyin. It is shared by all
         * searches and may be written from several io threads at once. If two threads compute the
         * same key, the later write simply replaces an equal value.
         */
        val pinyinCache = ConcurrentHashMap<String, String>()
    }

    @SuppressLint("CheckResult")
    override fun search(searchItem: SearchParams, callback: SearchCallback) {
        val type = AppConstants.remoteLocalTag
        // There is no observeOn, so onResult and onError run on the io thread. Any exception
        // thrown inside buildResult reaches onError together with the captured tag.
        Flowable.just(searchItem).map {
            buildResult(searchItem)
        }.subscribeOn(Schedulers.io())//处理耗时操作在io线程
            .subscribe({ callback.onResult(it) }, { callback.onError(it, type) })
    }

    private fun buildResult(searchParams: SearchParams): SearchResultHolder {
        // 2: 专辑, 3: 艺人, 5: 歌曲
        val list = when (searchParams.pageIndex) {
            2 -> searchAlbums(searchParams)
            3 -> searchArtists(searchParams)
            5 -> searchTitles(searchParams)
            else -> null
        }
        //转换数据类型
        val musicList = AlbumConverter.convertAlbums(searchParams, list)
        return SearchResultHolder().also {
            it.nextPageToken = AppConstants.remoteLocalTag
            it.musicList = musicList
        }
    }

    private fun searchAlbums(searchParams: SearchParams): List<AlbumInfo> {
        val result = ArrayList<AlbumInfo>()
        // With empty keywords the method returns at once, so the media store is never queried and
        // nothing is cached.
        if (searchParams.keywords.isEmpty()) return result
        //读取本地的专辑信息
        val splitPageItem = MusicSplitPageItem(false, 0, 1, 1)
        val albums = MediaStoreHelper.getSplitPageAlbums(splitPageItem)
        //缓存专辑名的拼音
        cachePinyin(splitPageItem.classify, albums)
        //过滤出相关内容
        for (albumInfo in albums.filter { it.album?.contains(searchParams.keywords, true) == true }.sortedWith(AlbumComparator())) {
            // The list is already sorted at this point, so result keeps pinyin order. Setting
            // title to the album name changes the object returned by MediaStoreHelper in place.
            albumInfo.title = albumInfo.album
            result.add(albumInfo)
        }
        return result
    }

    private fun searchArtists(searchParams: SearchParams): List<AlbumInfo> {
        val result = ArrayList<AlbumInfo>()
        if (searchParams.keywords.isEmpty()) return result
        //读取本地的艺人信息
        val splitPageItem = MusicSplitPageItem(false, 0, 1, 0)
        val albums = MediaStoreHelper.getSplitPageAlbums(splitPageItem)
        //缓存艺人名的拼音
        cachePinyin(splitPageItem.classify, albums)
        //过滤出相关内容
        for (albumInfo in albums.filter { it.artist?.contains(searchParams.keywords, true) == true }.sortedWith(ArtistComparator())) {
            // The artist name replaces the title in the same way the album name does in
            // searchAlbums.
            albumInfo.title = albumInfo.artist
            result.add(albumInfo)
        }
        return result
    }

    private fun searchTitles(searchParams: SearchParams): List<AlbumInfo> {
        val result = ArrayList<AlbumInfo>()
        if (searchParams.keywords.isEmpty()) return result
        //读取本地的歌曲信息
        val splitPageItem = MusicSplitPageItem(false, 0, 1, 2)
        val albums = MediaStoreHelper.getSplitPageAlbums(splitPageItem)
        //缓存歌曲名的拼音
        cachePinyin(splitPageItem.classify, albums)
        //过滤出相关内容
        for (albumInfo in albums.filter { it.title?.contains(searchParams.keywords, true) == true }.sortedWith(TitleComparator())) {
            // Title matches are kept as they are, with no field copied.
            result.add(albumInfo)
        }
        return result
    }

    /**
     * type selects the field: 0 reads artist, 1 reads album and 2 reads title. Null fields are
     * dropped by mapNotNull, and any other type yields "", which is then cached like a name. Only
     * strings missing from the cache are converted.
     */
    private fun cachePinyin(type: Int, albums: Collection<AlbumInfo>) {
        val locale = Locale.getDefault()
        val strings = albums.mapNotNull {
            when (type) {
                0 -> it.artist
                1 -> it.album
                2 -> it.title
                else -> ""
            }
        }

        //只计算尚未缓存的拼音
        val filter = strings.filter { pinyinCache.containsKey(it).not() }
        filter.forEach {
            pinyinCache[it] = PinyinConverter.toPinyin(it, "").toUpperCase(locale)
        }
    }

    /**
     * item is the first entry of the list or null. If the header or headType is null, no branch
     * runs and nothing happens.
     */
    fun openResult(playerMusicList: LPPlayMusicList?, pos: Int, fragment: Fragment?) {
        val item = playerMusicList?.list?.firstOrNull()
        when (playerMusicList?.header?.headType) {
            2 -> {
                FragNormalLocalMusicAlbumDetails().apply {
                    setPageTitle(item?.albumName)
                }.let {
                    FragmentUtils.replaceFragment(fragment, it, true)
                }
            }
            3 -> {
                FragNormalLocalMusicArtistDetails().apply {
                    setTitleText(item?.trackArtist)
                }.let {
                    FragmentUtils.replaceFragment(fragment, it, true)
                }
            }
            5 -> {
                val sourceItemBase = SourceItemBase().apply {
                    this.Source = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX
                    this.Name = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX
                    this.SearchUrl = ""
                    this.isRadio = false
                }
                // A negative pos plays only the first item, as a one-element list starting at
                // index 0. Otherwise the whole list plays from pos. For example, pos = -1 plays
                // [item] from 0, and pos = 3 plays every converted entry starting at 3.
                DlnaPlaybackHelper.playAlbumListWithCallback(sourceItemBase, if (pos < 0) AlbumConverter.toAlbumInfo(item).let { mutableListOf(it) } else AlbumConverter.toAlbumInfos(playerMusicList), if (pos >= 0) pos else 0)
            }
        }
    }

    /**
     * The sort key is the cached pinyin if present, otherwise the raw album string. compareValues
     * orders null before any non-null key.
     */
    class AlbumComparator : Comparator<AlbumInfo> {
        override fun compare(o1: AlbumInfo, o2: AlbumInfo): Int {
            val a = pinyinCache[o1.album] ?: o1.album
            val b = pinyinCache[o2.album] ?: o2.album
            return compareValues(a, b)
        }
    }

    /**
     * Same rule as AlbumComparator, applied to artist.
     */
    class ArtistComparator : Comparator<AlbumInfo> {
        override fun compare(o1: AlbumInfo, o2: AlbumInfo): Int {
            val a = pinyinCache[o1.artist] ?: o1.artist
            val b = pinyinCache[o2.artist] ?: o2.artist
            return compareValues(a, b)
        }
    }

    /**
     * Same rule as AlbumComparator, applied to title.
     */
    class TitleComparator : Comparator<AlbumInfo> {
        override fun compare(o1: AlbumInfo, o2: AlbumInfo): Int {
            val a = pinyinCache[o1.title] ?: o1.title
            val b = pinyinCache[o2.title] ?: o2.title
            return compareValues(a, b)
        }
    }
}
