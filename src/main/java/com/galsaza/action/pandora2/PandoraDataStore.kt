/*
 * Keeps the app context used for Pandora preferences, builds an LPAccount from the stored Pandora
 * user info, and converts the device's Pandora queue into playable lists. fetchPlayList asks
 * PandoraQueueLoader for the total queue. PlayListCallback keeps only the Pandora entries and maps
 * each station to its own LPPlayMusicList with one play item.
 */
package com.galsaza.action.pandora2

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.qobuz.musiclist.MusicListCallback
import com.galsaza.action.pandora.PandoraQueueLoader
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora
import org.teleal.cling.support.playqueue.callback.browsequeue.total.TotalQueueData as b_2

/**
 * Lint's static-context warning is suppressed because this singleton keeps appContext for as long
 * as the object lives.
 */
@SuppressLint("StaticFieldLeak")
object PandoraDataStore {

    private var pandoraClient: PandoraQueueLoader? = null
    private var appContext: Context? = null

    /**
     * Returns pandoraClient when it is set. Otherwise it builds a new PandoraQueueLoader on each
     * access and does not store it.
     */
    private val client: PandoraQueueLoader
        get() {
            return pandoraClient ?: PandoraQueueLoader()
        }

    fun setContext(context: Context) {
        this.appContext = context
    }

    fun getContext(): Context? {
        return appContext
    }

    /**
     * Returns null until setContext has been called. After that it opens the private
     * "pandora_data" preferences file.
     */
    fun getPrefs(): SharedPreferences? {
        return if (appContext != null) appContext!!.getSharedPreferences(
            "pandora_data",
            Context.MODE_PRIVATE
        ) else null
    }

    /**
     * The source is always "Pandora", and userId copies userName. Without stored user info, the
     * name, password and id keep LPAccount's defaults.
     */
    fun createAccount(): LPAccount {
        val account = LPAccount()
        account.source = "Pandora"
        val userInfo = PandoraAccountStore.getUserInfo()
        if (userInfo != null) {
            account.userName = userInfo.userName
            account.userPassword = userInfo.password
            account.userId = userInfo.userName
        }
        return account
    }


    fun fetchPlayList(callback: MusicListCallback?) {
        client.loadQueue(
            PlayListCallback(
                callback
            )
        )
    }

    class PlayListCallback(private val callback: MusicListCallback?) :
        PandoraQueueLoader.QueueCallback {

        /**
         * Missing data, or a null result from the Pandora filter, is reported through onError with
         * the loader's code. Entries that are not SourceItemPandora are skipped, and each list
         * gets its own account object.
         */
        override fun onQueue(code: String?, data: b_2?) {
            val items: Iterable<SourceItemBase>? =
                data?.filterBySource("Pandora") as Iterable<SourceItemBase>?
            if (items == null) {
                onError(Exception("error = " + code))
                return
            }
            val list: ArrayList<LPPlayMusicList> = ArrayList()
            for (item: SourceItemBase in items) {
                if (item is SourceItemPandora) {
                    val musicList: LPPlayMusicList = LPPlayMusicList()

                    musicList.account = createAccount()

                    val header: LPPlayHeader = LPPlayHeader()
                    header.headTitle = item.Name
                    header.mediaSource = "Pandora"
                    header.mediaType = "RADIO-NETWORK"
                    // Header and track ids share the "Pandora-" plus station name format, so a
                    // station named "Jazz" gets "Pandora-Jazz" in both places. Two stations with
                    // the same name get the same id.
                    header.headId = "Pandora-" + item.Name
                    header.headType = 4
                    header.imageUrl = item.PicUrl
                    musicList.header = header

                    val playList: ArrayList<LPPlayItem> = ArrayList()
                    val playItem: LPPlayItem = LPPlayItem()
                    playItem.trackName = item.Name
                    playItem.trackImage = item.PicUrl
                    playItem.trackId = "Pandora-" + item.Name
                    playItem.itemType = 4
                    playList.add(playItem)

                    musicList.list = playList
                    list.add(musicList)
                }
            }

            // If no Pandora stations remain after filtering, the caller receives an empty list
            // through onSuccess rather than an error.
            callback?.onSuccess(list)

        }

        /**
         * Only the localized message is passed on; the original throwable is not attached as the
         * cause.
         */
        override fun onError(t: Throwable?) {
            if (callback != null) {
                callback.onError(
                    Exception(
                        (t?.localizedMessage)
                    )
                )
            }
        }
    }


}
