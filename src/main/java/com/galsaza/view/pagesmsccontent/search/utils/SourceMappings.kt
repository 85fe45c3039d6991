/*
 * Translates between provider names, used for accounts and logos, and the source keys that search
 * results carry. It also supplies the labels, icons and titles shown in search results. All lookup
 * tables are built once, when the object is first used, with strings read from resources and
 * SkinUtils at that time. toSearchItem combines a source's title and logo into the header that
 * SearchBase.emitResults places before each source's results.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import androidx.collection.ArrayMap
import com.app.playkit.AppConstants
import com.k.state.MusicManager
import com.zalsabex.SkinUtils
import com.galsaza.utils.pinyin.PinyinConverter
import com.galsaza.Stream.R
import com.galsaza.view.pagesmsccontent.search.model.SearchItem

object SourceMappings {
    /**
     * Keys are provider names and values are source keys; both "TuneIn" and "newTuneIn" map to
     * "TuneIn", so the table is not one-to-one.
     */
    private val sourceMap = hashMapOf<String, String>(
            "Prime" to "amazon_music",
            "Deezer" to "deezer",
            "iHeartRadio" to "iHeartRadio",
            "Rhapsody" to "napster",
            "Qobuz" to "qobuz",
            "ZentaliaSpotify" to "Spotify",
            "Tidal" to "Tidal",
            "TuneIn" to "TuneIn",
            "newTuneIn" to "TuneIn",
            "vTuner" to "vTuner",
            "IxsaVex" to "sound_machine",
            "ElmeTec" to "calm_radio",
            "SoundCloud" to "sound_cloud",
            AppConstants.remoteLocalTag to "local_music",
            "UPnPServer" to "Nas",
    )

    /**
     * A null or unknown provider gives an empty string rather than null.
     */
    fun getSourceForProvider(provider: String?) = sourceMap[provider].orEmpty()

    val categoryIcons: ArrayMap<Int, Int>
    val categoryLabels: ArrayMap<Int, String>

    val providerLogos: ArrayMap<String, Int>
    val sourceLogos: ArrayMap<String, Int>

    val sourceTitles: HashMap<String, String>

    init {
        // Keyed by content type code from 0 to 8, the same codes that SearchBase.contentType uses.
        categoryLabels = ArrayMap<Int, String>().apply {
            put(0, MusicManager.getStringRes(R.string.content_Collection))
            put(1, MusicManager.getStringRes(R.string.content_Playlist))
            put(2, MusicManager.getStringRes(R.string.content_Album))
            put(3, MusicManager.getStringRes(R.string.content_Artist))
            put(4, MusicManager.getStringRes(R.string.content_Station))
            put(5, MusicManager.getStringRes(R.string.content_Song))
            put(6, MusicManager.getStringRes(R.string.content_Podcast))
            put(7, MusicManager.getStringRes(R.string.content_Show))
            put(8, MusicManager.getStringRes(R.string.content_Episode))
        }

        // Collection (0) and playlist (1) share the same default icon.
        categoryIcons = ArrayMap<Int, Int>().apply {
            put(1, R.mipmap.lpms_playlist_default)
            put(0, R.mipmap.lpms_playlist_default)
            put(2, R.mipmap.lpms_album_default)
            put(3, R.mipmap.lpms_artist_default)
            put(4, R.mipmap.lpms_station_default)
            put(5, R.mipmap.lpms_song_default)
            put(6, R.mipmap.lpms_podcast_default)
            put(7, R.mipmap.lpms_show_default)
            put(8, R.mipmap.lpms_episode_default)
        }

        // Keyed by provider name, and includes providers absent from sourceMap, such as "SPOTIFY"
        // and "Pandora".
        providerLogos = ArrayMap<String, Int>().apply {
            put("Prime", R.mipmap.prime_more_logo)
            put("Deezer", R.mipmap.deezer_more_logo)
            put("iHeartRadio", R.mipmap.iheartradio_more_logo)
            put("Rhapsody", R.mipmap.napster_more_logo)
            put("Qobuz", R.mipmap.qobuz_more_logo)
            put("ZentaliaSpotify", R.mipmap.spotify_more_logo)
            put("SPOTIFY", R.mipmap.spotify_more_logo)
            put("Tidal", R.mipmap.tidal_more_logo)
            put("TuneIn", R.mipmap.tunein_more_logo)
            put("newTuneIn", R.mipmap.tunein_more_logo)
            put("vTuner", R.mipmap.vtuner_more_logo)
            put("IxsaVex", R.mipmap.sound_machine_more_logo)
            put("ElmeTec", R.mipmap.calm_radio_more_logo)
            put("SoundCloud", R.mipmap.sound_cloud_more_logo)
            put("RadioParadise", R.mipmap.radio_paradise_more_logo)
            put("Deezer2", R.mipmap.deezer_more_logo)
            put("Pandora", R.mipmap.pandora_more_logo)
            put("UPnPServer", R.mipmap.nas_more_logo)
            put("Zentalia Radio", R.mipmap.zentalia_radio_more_logo)
            put("SleepSound", R.mipmap.sleep_sound_more_logo)
            put("SleepRadio", R.mipmap.sleep_radio_more_logo)
        }

        // Keyed by source key instead; a source missing here, such as "calm_radio", gets a null
        // header icon in toSearchItem.
        sourceLogos = ArrayMap<String, Int>().apply {
            put("TuneIn", R.mipmap.tunein_more_logo)
            put("iHeartRadio", R.mipmap.iheartradio_more_logo)
            put("vTuner", R.mipmap.vtuner_more_logo)
            put("local_music", R.drawable.icon_browse_muzo2_music)
            put("Nas", R.mipmap.nas_more_logo)
            put("qobuz", R.mipmap.qobuz_more_logo)
            put("amazon_music", R.mipmap.prime_more_logo)
            put("amazon_music_my_music", R.mipmap.prime_more_logo)
            put("napster", R.mipmap.napster_more_logo)
            put("Spotify", R.mipmap.spotify_more_logo)
            put("sound_machine", R.mipmap.sound_machine_more_logo)
            put("sound_cloud", R.mipmap.sound_cloud_more_logo)
            put("deezer", R.mipmap.deezer_more_logo)
            put("deezer2", R.mipmap.deezer_more_logo)
            put("Tidal", R.mipmap.tidal_more_logo)
        }

        // Only "local_music" is localized, and only once at initialization; the other titles are
        // fixed text.
        sourceTitles = hashMapOf<String, String>().apply {
            put("amazon_music", "Amazon Music")
            put("amazon_music_my_music", "Amazon Music - My Music")
            put("Spotify", "Spotify")
            put("TuneIn", "TuneIn")
            put("deezer", "Deezer")
            put("Tidal", "Tidal")
            put("qobuz", "Qobuz")
            put("napster", "Napster")
            put("iHeartRadio", "iHeartRadio")
            put("vTuner", "vTuner")
            put("local_music", localize("mymusic_My_Music"))
            put("sound_machine", "Sound Machine")
            put("sound_cloud", "Sound Cloud")
            put("deezer2", "Deezer")
            put("Nas", "Home Music Server")
        }
    }

    /**
     * "amazon_music_my_music" has no entry in sourceMap, so it is mapped by hand. For "TuneIn" two
     * keys match, and which one is returned follows the hash map's iteration order. A source with
     * no match gives null.
     */
    fun getProviderForSource(source: String): String? {
        if (source == "amazon_music_my_music") {
            return "Prime"
        }
        return sourceMap.filterValues { it == source }.keys.firstOrNull()
    }



    /**
     * Returns the key itself when SkinUtils has no text for it.
     */
    fun localize(key: String) = SkinUtils.localize(key) ?: key

    fun toSearchItem(searchSource: String): SearchItem {
        // A missing title falls back to the raw source key, so "calm_radio" becomes the header
        // title "calm_radio".
        val title = sourceTitles[searchSource] ?: searchSource
        return SearchItem(
                source = searchSource,
                headerTitle = title,
                headerPinyin = PinyinConverter.convert(title, ""),
                headerIcon = sourceLogos[searchSource],
        )
    }
}
