/*
 * Routes a tapped favorite to the handler of the music service it belongs to. addFavorite switches
 * on the account's source string and hands the item to that service's open, click or launch call.
 * playItem switches on the header's mediaSource and shows that service's track or more menu,
 * wrapping the item in a one-entry play list where the menu needs one. Several branches also
 * require concrete header and item types. A source string with no branch, or a type mismatch,
 * makes the call return without doing anything. The nullable fragment is passed through unchanged
 * to every handler.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite.list.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.k.amazon.AmazonMusicManager
import com.elmetec.ui.util.AmazonItemUtils
import com.music.soundcloudui.helper.SoundCloudLibrary
import com.app.soundmachineui.popup.PlayActionPopup
import com.app.soundmachineui.utils.PlayItemUtils
import com.k.x.tidal.TidalPlaylists
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsamazonmusicui.view.AMTrackPopup
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundmachine.bean.IxsaVexHeader
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem
import com.zentalia.lpmstidal.bean.TidalHeader
import com.zentalia.lpmstidal.bean.TidalPlayItem
import com.zentalia.lpmstidalui.view.TidalTrackMenu
import com.zentalia.lpmstuneinui.utils.TuneInActions
import com.zentalia.lpmstuneinui.utils.TuneInUtils
import com.zentalia.lpmstuneinui.view.TuneInMusicListDialog
import com.galsaza.action.accountcheck.PlaylistBuilder
import com.galsaza.action.deezer.DeezerRepository
import com.galsaza.action.deezer.popup.DeezerMorePopup
import com.galsaza.action.iheartradio.more.IHeartMoreDialog
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem
import com.galsaza.action.lpmsdblib.bean.vtuner.VtuenrPlayItem
import com.galsaza.action.lpmusiclibrary.favorite.iheartradio.IHeartRadioLibrary
import com.galsaza.action.lpmusiclibrary.favorite.ixsavex.IxsaVexLibrary
import com.galsaza.action.lpmusiclibrary.favorite.vtuner.PlaylistLibrary
import com.galsaza.action.lpmusiclibrary.source.deezer.DeezerFavoriteManager
import com.galsaza.action.lpmusiclibrary.source.napster.NapsterFavoriteManager
import com.galsaza.action.lpmusiclibrary.source.qobuz.QobuzFavoriteManager
import com.galsaza.action.napster.more.NapsterMoreDialog
import com.galsaza.action.qobuz.QobuzAlbumLoader
import com.galsaza.action.qobuz.more.QobuzMorePopup
import com.galsaza.action.vtuner.popup.VTunerMorePopup

object FavoriteDispatcher {
  /**
   * Picks the branch from account.source, not header.mediaSource, and uses index only in the
   * Deezer, Qobuz, Rhapsody and IxsaVex branches.
   */
  fun addFavorite(header : LPPlayHeader, playItem : LPPlayItem, account: LPAccount, index: Int, fragment: Fragment?) {
    // Only the vTuner, iHeartRadio and IxsaVex branches use this, and it is null when fragment is
    // null or has no activity.
    val activity: FragmentActivity? = fragment?.activity
    when(account.source) {
      "Tidal" -> {
        if (playItem is TidalPlayItem && header is TidalHeader) {
          // headType is rewritten on the object rebuilt from JSON, not on header itself.
          val tidalHeader = GsonUtils.fromJson(GsonUtils.toJson2(header), TidalHeader::class.java)
          // For example, a header with headType 5 reaches openItem with headType 0, and its
          // fatherPlayItem, if present, with itemType 0. Any other headType passes through
          // untouched.
          if (tidalHeader.headType == 5) {
            tidalHeader.headType = 0
            tidalHeader.fatherPlayItem?.itemType = 0
          }
          TidalPlaylists.openItem(playItem, tidalHeader, fragment)
        }
      }
      "Deezer" -> {
        // Deezer, Qobuz and Rhapsody take the base header and item with no type check. Note that
        // each manager orders its arguments differently.
        DeezerFavoriteManager.getInstance().openItem(header, account, playItem, index, fragment)
      }
      "Qobuz" -> {
        QobuzFavoriteManager.instance.openItem(header, account, playItem, index, fragment)
      }
      "Prime" -> {
        if (playItem is AmazonPlayItem && header is AmazonPlayHeader) {
          // Same JSON round trip as the Tidal branch, but only headType is reset here and no
          // father item is touched.
          val amHeader = GsonUtils.fromJson(GsonUtils.toJson2(header), AmazonPlayHeader::class.java)
          if (amHeader.headType == 5) {
            amHeader.headType = 0
          }
          AmazonItemUtils.onItemClick(playItem, null, amHeader, fragment)
        }
      }
      "Rhapsody" -> {
        NapsterFavoriteManager.getInstance().openItem(header, playItem, account, fragment, index)
      }
      "SoundCloud" -> {
        if (playItem is SoundCloudPlayItem && header is SoundCloudHeader) {
          SoundCloudLibrary.handleItemClick(playItem, header, fragment)
        }
      }
      "newTuneIn" -> {
        if (playItem is TuneInPlayItem && header is TuneInHeader) {
          TuneInActions.handleItemAction(playItem, header, fragment)
        }
      }
      "vTuner" -> {
        // activity may be null here; it is passed on as is.
        PlaylistLibrary.getInstance().launchPlayer(activity, header, account, playItem)
      }
      "iHeartRadio" -> {
        IHeartRadioLibrary.getInstance().launchPlayer(activity, header, account, playItem)
      }
      "IxsaVex" -> {
        IxsaVexLibrary.getInstance().launchPlayer(header, playItem, index, activity)
      }
    }
  }


  /**
   * Picks the branch from header.mediaSource. Unlike addFavorite it takes no account, so the
   * branches that need one look it up themselves.
   */
  fun playItem(header: LPPlayHeader, playItem: LPPlayItem, index: Int, fragment: Fragment?){
    when (header.mediaSource) {
      "Tidal" -> if (playItem is TidalPlayItem && header is TidalHeader) {
        TidalTrackMenu.show(fragment, header, playItem, index)
      }
      "Deezer" ->  {
          // The menu gets a list holding just this item, with its account built by
          // DeezerRepository rather than taken from the caller.
          val deezerPlaylist = LPPlayMusicList()
          deezerPlaylist.header = header
          deezerPlaylist.account = DeezerRepository.buildAccount()
          deezerPlaylist.list = listOf(playItem)
          DeezerMorePopup.show(deezerPlaylist, fragment)
      }
      "Prime" -> if (playItem is AmazonPlayItem && header is AmazonPlayHeader) {
        AMTrackPopup.show(
          fragment,
          AmazonMusicManager.getInstance().buildBrowsePlayList(header, playItem, false)
        )
      }
      "Rhapsody" -> {
        val napsterPlaylist = LPPlayMusicList()
        // The account is looked up by the literal source name, not taken from the header.
        napsterPlaylist.account = PlaylistBuilder.getAccountForSource("Rhapsody")
        napsterPlaylist.header = header
        napsterPlaylist.list = listOf(playItem)
        // Only this branch and the IxsaVex one carry the caller's index into the menu.
        napsterPlaylist.index = index
        NapsterMoreDialog.show(napsterPlaylist,fragment)
      }
      "newTuneIn" -> if (playItem is TuneInPlayItem && header is TuneInHeader) {
        // The header is passed along with the item, so the dialog's list is built from both.
        val musicList = TuneInUtils.buildPlayMusicList(playItem.subTitle, playItem, header)
        TuneInMusicListDialog.show(fragment,musicList)
      }
      "iHeartRadio" -> if (playItem is LPiHeartPlayItem) {
        IHeartMoreDialog.show(fragment,playItem)
      }
      "IxsaVex" ->if (playItem is IxsaVexPlayItem && header is IxsaVexHeader) {
        PlayActionPopup.show(fragment,PlayItemUtils.buildPlayList(header, playItem, index))
      }
      "vTuner" ->if (playItem is VtuenrPlayItem) {
        // The menu gets the converted vTuner item, not the original play item.
        VTunerMorePopup.show(fragment,playItem.covert2VTunerItem())
      }
      "Qobuz" ->if (playItem is QobuzPlayItem) {
        val qobuzPlayMusicList = LPPlayMusicList()
        qobuzPlayMusicList.account = QobuzAlbumLoader.getAccount()
        // This local header shadows the parameter, so the caller's header is ignored for Qobuz.
        // The menu instead sees a fresh header titled with the track name, source "Qobuz" and
        // headType 5.
        val header = LPPlayHeader()
        header.headTitle = playItem.trackName
        header.mediaSource = "Qobuz"
        header.headType = 5
        qobuzPlayMusicList.header = header
        // The list holds exactly one entry, the tapped track.
        val tmpQobuzPlayItemList = ArrayList<LPPlayItem>()
        tmpQobuzPlayItemList.add(playItem)
        qobuzPlayMusicList.list = tmpQobuzPlayItemList
        QobuzMorePopup.show(qobuzPlayMusicList, fragment)
      }
    }
  }
}
