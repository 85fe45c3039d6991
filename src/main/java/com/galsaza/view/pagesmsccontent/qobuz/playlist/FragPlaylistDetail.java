/*
 * Shows one Qobuz playlist: a header with up to four cover images, the owner, track count,
 * duration and visibility, and above it a track list that loads 100 tracks per request. The first
 * request runs shortly after the entry animation ends. Each pull from the list end sets pageOffset
 * to the current item count and requests the next page, and onTracksLoaded merges the results into
 * items on the handler's thread. The top-bar more button and each row's more button share one
 * options sheet: the mode is chosen, the favorite state is checked asynchronously, and then
 * showOptions builds and shows the options. The play, shuffle and preset buttons pass the playlist
 * to the playback and preset helpers.
 */
package com.galsaza.view.pagesmsccontent.qobuz.playlist;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.action.qobuz.QobuzUrls;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.adapter.qobuz.PlaylistDetailAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller;
import com.galsaza.model.qobuz.playlist.PlaylistDetailItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.DurationFormatter;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.dialog.ActionSheetDialog;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.dialog.SongOptionsPopup;
import com.galsaza.view.dialog.TextInputDialog;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.TabQobuzMgtActivity;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import config.FeatureFlags;
import config.ThemeColors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Random;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Fields such as optionItems, optionsDialog, isFavorite, showingOptions, fromAlarm,
 * progressDialogItem, rootView, ptrListView and queueSource are used here but not declared in this
 * class, so they are inherited. The options flow depends on isTrackMode, selectedIndex, isFavorite
 * and showingOptions being set before the asynchronous checks call showOptions.
 */
public class FragPlaylistDetail extends FragQobuzBase {
  // Switches the play-mode button background when the play mode changes.
  Handler handler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          // getData() never returns null, so a message with no "play mode" string falls through to
          // the default background, just as any value other than "mode shuffle" does.
          if ("mode shuffle".equals(msg.getData().getString("play mode"))) {
            playModeButton.setBackgroundResource(R.drawable.sourcemanage_qobuz_012_highlighted);
          } else {
            playModeButton.setBackgroundResource(R.drawable.sourcemanage_qobuz_012_default);
          }
        }
      };
  private Resources appResources = null;
  private View gridLayout = null;
  TextView titleView = null;
  private Button backButton = null;
  private Button moreButton = null;
  private RelativeLayout emptyLayout = null;
  private TextView emptyTextView = null;
  private ImageView iconBg1 = null;
  private ImageView iconBg2 = null;
  private ImageView iconBg3 = null;
  private ImageView iconBg4 = null;
  private ImageView icon1 = null;
  private ImageView icon2 = null;
  private ImageView icon3 = null;
  private ImageView icon4 = null;
  private Button playButton = null;
  private Button playModeButton = null;
  private Button presetButton = null;
  private TextView ownerText = null;
  private TextView tracksText = null;
  private TextView durationText = null;
  TextView visibilityText = null;
  /**
   * Holds the loaded tracks in list order. The first non-empty page replaces it, and later pages
   * are appended with repeated ids skipped. The row indices reported by the adapter and the value
   * of selectedIndex are positions in this list.
   */
  private List<QobuzBaseItem> items = new ArrayList<>();
  /**
   * Read through getPlaylistItem, which never returns null. isOwnPlaylist and containsPlaylist
   * read the field directly, so they can tell apart the case where no playlist was ever set.
   */
  private QobuzPlaylistItem playlistItem = null;
  private PlaylistDetailAdapter adapter;
  private boolean hasPendingLoad = false;
  /**
   * Position in items of the row whose more button was tapped last. loadFavoriteState,
   * showOptions, handleTrackOption and the favorite add and remove calls all read from items at
   * this position.
   */
  private int selectedIndex = 0;
  /**
   * Checked by the success callbacks of deletePlaylist and removeFromAccount. When it is true,
   * those callbacks do not notify observers and do not leave the screen.
   */
  private boolean isCancelled = false;

  /**
   * Start offset of the next page request. It is 0 for the first load and becomes items.size() on
   * each pull. For example, after 100 tracks have loaded, a pull requests the page that starts at
   * 100.
   */
  private int pageOffset = 0;
  View.OnClickListener clickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FragPlaylistDetail.this.onViewClick(view);
        }
      };
  /**
   * Chooses what the options sheet acts on: true means the track at selectedIndex, false means the
   * whole playlist. refreshTracks and showPlaylistMenu set it before the asynchronous favorite
   * check, and buildOptions, showOptions and the favorite helpers read it.
   */
  private boolean isTrackMode = true;
  TextInputDialog newPlaylistDialog = null;
  MessageDialog deleteDialog = null;

  /**
   * Creates an empty item on first use when none was supplied, with an empty image_large array.
   * This lets callers such as bindHeader and playWholePlaylist read image_large.length without a
   * null check. The empty item is then kept in the field.
   */
  public QobuzPlaylistItem getPlaylistItem() {
    if (playlistItem == null) {
      playlistItem = new QobuzPlaylistItem();
      playlistItem.image_large = new String[0];
    }
    return playlistItem;
  }

  @Override
  public void buildSongOptions() {
    SongOptionItem option;
    option = new SongOptionItem();
    option.bVisible = true;
    option.bEnable = true;
    option.option_Type = 3;
    // isFavorite was set just before this by the loadFavoriteState callback for the selected
    // track, so the label and icon match the state that was fetched.
    if (isFavorite) {
      option.icon_ID = R.drawable.icon_option0;
      option.strTitle = SkinUtils.localize("qobuz_Delete_from_Favorites");
    } else {
      option.icon_ID = R.drawable.icon_option1;
      option.strTitle = SkinUtils.localize("qobuz_Add_to_Favorites");
    }
    optionItems.add(option);
    if (!isOwnPlaylist()) {
      SongOptionItem Playlists = new SongOptionItem();
      Playlists.bVisible = true;
      Playlists.bEnable = true;
      Playlists.option_Type = 4;
      Playlists.icon_ID = R.drawable.icon_option2;
      Playlists.strTitle = SkinUtils.localize("qobuz_Add_to_Playlists");
      optionItems.add(Playlists);
    }
    if (!fromAlarm && QobuzManager.INSTANCE.isAtLeast15()) {
      option = new SongOptionItem();
      option.bVisible = true;
      option.bEnable = true;
      option.option_Type = 5;
      option.icon_ID = R.drawable.icon_option3;
      option.strTitle = SkinUtils.localize("qobuz_Play_next");
      DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
      // Play next stays visible but is disabled when there is no current device, or when the
      // device's DLNA play medium string contains neither SONGLIST-NETWORK nor SONGLIST-LOCAL.
      if (currentDevice == null) {
        option.bEnable = false;
      } else if (currentDevice.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK")
          || currentDevice.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL")) {
        option.bEnable = true;
      } else {
        option.bEnable = false;
      }
      optionItems.add(option);
    }
    option = new SongOptionItem();
    option.bVisible = true;
    option.bEnable = true;
    option.option_Type = 6;
    option.icon_ID = R.drawable.icon_option4_an;
    option.strTitle = SkinUtils.localize("qobuz_See_Artist");
    optionItems.add(option);
    option = new SongOptionItem();
    option.bVisible = true;
    option.bEnable = true;
    option.option_Type = 7;
    option.icon_ID = R.drawable.icon_option5_an;
    option.strTitle = SkinUtils.localize("qobuz_See_Album");
    optionItems.add(option);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The application's Resources are captured here so the privacy dialog can read its colors from
    // them later.
    appResources = WAApplication.applicationInstance.getResources();
    super.onCreate(savedInstanceState);
    // This runs after super.onCreate, so any value the superclass assigns to pullEnabled during
    // onCreate is replaced by false.
    pullEnabled = false;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Deletes the playlist through the loader. Failures are ignored. On success, unless isCancelled
   * is set, it sends a Type_Delete_Playlist message to the Qobuz observers, dismisses the custom
   * progress dialog when that feature is on, and pops this screen off the parent fragment's back
   * stack, or off the activity's back stack when there is no parent.
   */
  private void deletePlaylist() {
    QobuzAlbumLoader.deletePlaylist(getPlaylistItem().id, new QobuzAlbumLoader.ItemsCallback() {
      @Override
      public void onError(Throwable e, int errorCode) {
      }

      @Override
      public void onSuccess(List<QobuzBaseItem> items) {
        if (!isCancelled) {
          MessageItem item = new MessageItem(MessageType.Type_Delete_Playlist);
          QobuzObervableInstaller.me().notifyQobuzStatus(item);
          if (FeatureFlags.useCustomProgress) {
            dismissProgressDialog();
          }
          if (getParentFragment() != null) {
            FragmentUtils.popBackStack(getParentFragment());
          } else {
            com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
          }
        }
      }
    });
  }

  @Override
  protected void showOptions(View btn) {
    List<AlbumInfo> queueItems = new ArrayList<>();
    AlbumInfo albumInfo;
    int tmpIdx;
    PlaylistDetailItem loopItem;
    if (isTrackMode) {
      tmpIdx = 0;
      while (tmpIdx < items.size()) {
        loopItem = (PlaylistDetailItem) items.get(tmpIdx);
        albumInfo = loopItem.convertAlbums(loopItem);
        albumInfo.title = loopItem.title;
        albumInfo.album = loopItem.album_title;
        queueItems.add(albumInfo);
        tmpIdx++;
      }
      // The whole list is passed, and selectedIndex picks the tapped track within it.
      updateQueueInDialog(queueItems, selectedIndex);
    } else {
      albumInfo = new AlbumInfo();
      albumInfo.title = getPlaylistItem().name;
      albumInfo.artist = "By " + getPlaylistItem().owner_name;
      // The first cover image, or "" when the playlist has none.
      albumInfo.albumArtURI = getPlaylistItem().getImageUrl();
      queueItems.add(albumInfo);
      updateQueueInDialog(queueItems, 0);
    }
    applySaveFlag(isTrackMode);
    // This rebuilds optionItems from the current isTrackMode and isFavorite, so options left over
    // from an earlier sheet are replaced.
    buildOptions();
    optionsDialog.setVisibleOptions(optionItems);
    // The sheet is anchored to the bottom of the screen.
    optionsDialog.showAtLocation(btn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    optionsDialog.setCancelListener(new SongOptionsPopup.OnCancelClickListener() {
      @Override
      public void onCancelClick() {
        // Clearing showingOptions makes a favorite check that finishes later skip its showOptions
        // call, so a cancelled sheet does not open again.
        showingOptions = false;
        optionsDialog.dismiss();
      }
    });
    optionsDialog.setOptionListener(new SongOptionsPopup.OnOptionClickListener() {
      @Override
      public void onOptionClick(int index, List<SongOptionItem> options) {
        showingOptions = false;
        // isTrackMode is read when the option is clicked, and each handler looks the option up by
        // its position in optionItems.
        if (isTrackMode) {
          handleTrackOption(index);
        } else {
          handlePlaylistOption(index);
        }
        optionsDialog.dismiss();
      }
    });
  }

  private void handlePlaylistOption(int index) {
    SongOptionItem option = optionItems.get(index);
    // The owner test is the same one used to build the options. Option
    // types mean different things for owners (rename, privacy, delete) and for others (subscribe
    // toggle).
    if (isOwnPlaylist()) {
      if (option.option_Type == 3) {
        showNewPlaylistDialog();
      } else if (option.option_Type == 4) {
        showPrivacyDialog();
      } else if (option.option_Type == 5) {
        showDeleteDialog();
      }
    } else if (option.option_Type == 3) {
      if (isFavorite) {
        showDeleteDialog();
      } else {
        subscribePlaylist();
      }
    }
  }

  /**
   * Builds a SourceItemBase that describes the whole playlist and starts playback at trackIndex.
   * It does nothing when items is empty. trackIndex comes from a tapped row, from 0 for the play
   * button, or from a random value in [0, size) for shuffle. LastPlayIndex is one-based, so
   * trackIndex 0 is sent as "1".
   */
  private void playTrack(int trackIndex, boolean fromList) {
    if (!(items == null || items.size() <= 0)) {
      SourceItemBase soueceItem = new SourceItemBase();
      QobuzBaseItem info = items.get(trackIndex);
      String albumName = getPlaylistItem().name;
      if (info instanceof PlaylistDetailItem) {
        PlaylistDetailItem tracks = (PlaylistDetailItem) info;
        soueceItem.PicUrl = tracks.album_image_large;
        albumName = albumName + "-" + tracks.title;
        // A track that is not displayable is never played. A toast with the track title is shown
        // and the method returns before anything is queued or recorded.
        if (!tracks.displayable) {
          String strMsg = String.format(
              SkinUtils.localize(
                  "qobuz_Playing_____n_The_rights_holders_have_not_made_"
                      + "the_streaming_of_this_track_possible_n_The_righ"),
              new Object[]{tracks.title});
          WAApplication.applicationInstance.showToast(getHostActivity(), true, strMsg);
          return;
        }
      }
      soueceItem.Source = "Qobuz";
      soueceItem.Name = getPlaylistItem().name;
      soueceItem.Quality = QobuzSessionManager.getInstance().getStreamingQuality() + "";
      soueceItem.requestQuality = QobuzManager.getQualityCode();
      // This is the same playlist URL that handleTrackOption and playWholePlaylist build from the
      // playlist id with the "tracks" type.
      soueceItem.SearchUrl = QobuzUrls.getPlaylistUrl(0, 500, getPlaylistItem().id, "tracks");
      if (QobuzSessionManager.getInstance().getUserInfo() != null) {
        soueceItem.userID = QobuzSessionManager.getInstance().getUserInfo().username;
        // isLogin is 1 only when a user is signed in and that user's msg equals "Auto_Define". In
        // every other case, including no user info, it is 0.
        if ("Auto_Define".equals(QobuzSessionManager.getInstance().getUserInfo().msg)) {
          soueceItem.isLogin = 1;
        } else {
          soueceItem.isLogin = 0;
        }
      } else {
        soueceItem.isLogin = 0;
      }
      soueceItem.sourceVersion = "1.0";
      soueceItem.LastPlayIndex = String.valueOf(trackIndex + 1);
      // When the screen was opened from an alarm and the tap came from a list row, the source is
      // named "playlist-track" and handed to addToAlarm instead of being played. The play and
      // shuffle buttons pass fromList false, so they always play.
      if (fromAlarm && fromList) {
        soueceItem.Name = albumName;
        addToAlarm(soueceItem);
        return;
      }
      // One empty AlbumInfo is added per loaded item, so the list is as long as items and
      // trackIndex is a valid position in it.
      List<AlbumInfo> queueList = new ArrayList();
      int i = 0;
      while (i < items.size()) {
        queueList.add(new AlbumInfo());
        i++;
      }
      // The playlist is recorded under "Recently played" before playback starts, using the same
      // search URL as the source.
      FavoriteDirectoryManager.getInstance()
          .addMusicToDirectory(
              "Recently played", "favorite", PlaylistBuilder.INSTANCE.buildQobuzAlbumList(playlistItem,
                  soueceItem.SearchUrl));
      DlnaPlaybackHelper.playAlbumListWithCallback(soueceItem, queueList, trackIndex);
      resetPagerTitle();
    }
  }

  /**
   * Saves the playlist as an album preset. The queue holds one converted AlbumInfo per
   * PlaylistDetailItem, and other item types are skipped, so the queue can be shorter than items.
   * Each entry's album is the playlist name, and AlbumId is set only when SsidUtils.isValidId
   * accepts the playlist id. It does nothing when items is empty.
   */
  private void playWholePlaylist() {
    if (!(items == null || items.size() <= 0)) {
      List<AlbumInfo> queueList = new ArrayList();
      int i = 0;
      while (i < items.size()) {
        QobuzBaseItem itemTmp = items.get(i);
        AlbumInfo item = new AlbumInfo();
        if (itemTmp instanceof PlaylistDetailItem) {
          item = ((PlaylistDetailItem) items.get(i)).convertAlbums(items.get(i));
          item.album = getPlaylistItem().name;
          if (SsidUtils.isValidId(getPlaylistItem().id)) {
            item.AlbumId = getPlaylistItem().id;
          }
          queueList.add(item);
        }
        i++;
      }
      PresetModeItem presetItem = new PresetModeItem();
      presetItem.activity = getHostActivity();
      presetItem.parent = rootView;
      presetItem.search_id = 0;
      presetItem.Url = "";
      presetItem.search_page = 0;
      presetItem.page_count = 0;
      presetItem.albumlist = queueList;
      presetItem.sourceType = "Qobuz";
      presetItem.Metadata = null;
      presetItem.isRadio = false;
      presetItem.title = getPlaylistItem().name;
      // The cover URL is taken only when the playlist has at least one image, which keeps an empty
      // playlist item from indexing past the end of image_large.
      if (getPlaylistItem().image_large.length > 0) {
        presetItem.strImgUrl = getPlaylistItem().image_large[0];
      }
      presetItem.queueName = getPlaylistItem().name;
      // The search URL is passed through adjustUrlScheme for the current device before the preset
      // is saved.
      presetItem.searchUrl =
          QobuzManager.adjustUrlScheme(
              WAApplication.applicationInstance.currentDevice,
              QobuzUrls.getPlaylistUrl(0, 500, getPlaylistItem().id, "tracks"));
      saveAlbumPreset(presetItem);
    }
  }

  @Override
  protected void refreshTracks() {
    isTrackMode = true;
    showingOptions = true;
    if (FeatureFlags.useCustomProgress) {
      progressDialogItem.cxt = getHostActivity();
      progressDialogItem.message = SkinUtils.localize("");
      progressDialogItem.visible = true;
      progressDialogItem.bNavigationBackClick = true;
      progressDialogItem.bAutoDefineDialog = true;
      showProgressDialog(progressDialogItem);
    } else {
      showLoading();
    }
    loadFavoriteState("track");
  }

  /**
   * Handles a chosen option for the track at selectedIndex. It branches on option_Type because
   * option positions change with ownership and device support. Types 6 and 7 open a detail
   * fragment inside the parent fragment when one exists, and otherwise replace the activity's
   * R.id.vfrag container.
   */
  private void handleTrackOption(int index) {
    SongOptionItem option = optionItems.get(index);
    QobuzNewReleasesItem item;
    if (option.option_Type == 3) {
      if (isFavorite) {
        removeTrackFromFavorites();
      } else {
        addTrackToFavorites();
      }
    } else if (option.option_Type == 4) {
      // Opens the playlist picker activity. The data item carries the playlist id with the track's
      // title and artist, and the tracks extra is a one-element list that holds only this track's
      // id and title. The local playlistItem here is the track and hides the field of the same
      // name.
      Intent intent = new Intent(getHostActivity(), TabQobuzMgtActivity.class);
      PlaylistDetailItem playlistItem = (PlaylistDetailItem) items.get(selectedIndex);
      QobuzNewReleasesItem albumItem = new QobuzNewReleasesItem();
      albumItem.artist_name = playlistItem.album_artist_name;
      albumItem.title = playlistItem.title;
      albumItem.id = getPlaylistItem().id;
      NewReleaseDetailTracks tracks = new NewReleaseDetailTracks();
      tracks.id = playlistItem.id;
      tracks.title = playlistItem.title;
      intent.putExtra("TabQobuzMgtActivity_data_item", albumItem);
      intent.putExtra("TabQobuzMgtActivity_tracks", (Serializable) Arrays.asList(new NewReleaseDetailTracks[]{tracks}));
      startActivity(intent);
    } else if (option.option_Type == 5) {
      // The inherited queueSource is cleared and refilled to describe this playlist before
      // playTrackOption uses it for play next.
      queueSource.clear(queueSource);
      queueSource.Name = "CurrentQueue";
      queueSource.Source = "Qobuz";
      queueSource.SearchUrl = QobuzUrls.getPlaylistUrl(0, 500, getPlaylistItem().id, "tracks");
      queueSource.isRadio = false;
      queueSource.Quality = QobuzSessionManager.getInstance().getStreamingQuality() + "";
      playTrackOption(option);
    } else if (option.option_Type == 6) {
      PlaylistDetailItem listItem = (PlaylistDetailItem) items.get(selectedIndex);
      item = new QobuzNewReleasesItem();
      item.artist_name = listItem.album_artist_name;
      item.artist_id = listItem.album_artist_id;
      FragQobuzDetail detail = new FragQobuzDetail();
      detail.setArtistProfile(true);
      detail.setParentItem(item);
      if (getParentFragment() != null) {
        FragmentUtils.replaceFragment(getParentFragment(), detail, true);
      } else {
        FragTabBackBase.replaceFragment(getHostActivity(), R.id.vfrag, detail, true);
      }
    } else if (option.option_Type == 7) {
      PlaylistDetailItem listItem2 = (PlaylistDetailItem) items.get(selectedIndex);
      item = listItem2.coverReleaseItem(listItem2);
      item.itemType = 2;
      FragQobuzDetail detail2 = new FragQobuzDetail();
      detail2.setParentItem(item);
      if (getParentFragment() != null) {
        FragmentUtils.replaceFragment(getParentFragment(), detail2, true);
      } else {
        FragTabBackBase.replaceFragment(getHostActivity(), R.id.vfrag, detail2, true);
      }
    }
  }

  // Appends only the tracks whose id is not already in the list.
  private void appendNewItems(List<QobuzBaseItem> newItems) {
    List<QobuzBaseItem> validItems = new ArrayList();
    int count = newItems.size();
    for (int i = 0; i < count; i++) {
      QobuzBaseItem loopItem = newItems.get(i);
      // Only PlaylistDetailItem entries are kept. Each new entry is compared only with the
      // existing items, not with other entries in the same page. For example, items with ids [a,
      // b] and a page with [b, c, c] gives [a, b, c, c].
      if (loopItem instanceof PlaylistDetailItem) {
        boolean canAdd = true;
        int size = items.size();
        for (int j = 0; j < size; j++) {
          QobuzBaseItem loopItem1 = items.get(j);
          // An existing item with an empty id never matches, so it blocks nothing.
          if (loopItem1 instanceof PlaylistDetailItem
              && !TextUtils.isEmpty(loopItem1.id)
              && loopItem1.id.equals(((PlaylistDetailItem) loopItem).id)) {
            canAdd = false;
            break;
          }
        }
        if (canAdd) {
          validItems.add(loopItem);
        }
      }
    }
    items.addAll(validItems);
  }

  /**
   * Inflates the header without a parent, keeps references to its images, buttons and texts, and
   * adds it to the list. This must run before bindHeader fills these views and before onViewsReady
   * sets listeners on the play, play mode and preset buttons.
   */
  private void inflateHeader() {
    View vheader =
        LayoutInflater.from(getHostActivity()).inflate(R.layout.item_header_album_tracks2, null);
    iconBg1 = (ImageView) vheader.findViewById(R.id.viconbg1);
    iconBg2 = (ImageView) vheader.findViewById(R.id.viconbg2);
    iconBg3 = (ImageView) vheader.findViewById(R.id.viconbg3);
    iconBg4 = (ImageView) vheader.findViewById(R.id.viconbg4);
    icon1 = (ImageView) vheader.findViewById(R.id.vicon1);
    icon2 = (ImageView) vheader.findViewById(R.id.vicon2);
    icon3 = (ImageView) vheader.findViewById(R.id.vicon3);
    icon4 = (ImageView) vheader.findViewById(R.id.vicon4);
    playButton = (Button) vheader.findViewById(R.id.vplay);
    playModeButton = (Button) vheader.findViewById(R.id.vplaymode);
    presetButton = (Button) vheader.findViewById(R.id.vpreset);
    ownerText = (TextView) vheader.findViewById(R.id.vtxt1);
    tracksText = (TextView) vheader.findViewById(R.id.vtxt2);
    durationText = (TextView) vheader.findViewById(R.id.vtxt3);
    visibilityText = (TextView) vheader.findViewById(R.id.vtxt4);
    ptrListView.getRefreshableView().addHeaderView(vheader);
  }

  /**
   * Reads the id of items[selectedIndex] and asks the loader whether it is a favorite of the given
   * type. When selectedIndex is out of range or the id is empty, no request is made: progress is
   * hidden and, if showingOptions is still set, the sheet opens with isFavorite false. For
   * example, with 3 items and selectedIndex 3, size <= selectedIndex takes that path.
   */
  private void loadFavoriteState(String type) {
    String playlistId = "";
    if (!(items == null || items.size() <= selectedIndex)) {
      QobuzBaseItem item = items.get(selectedIndex);
      if (item != null) {
        playlistId = item.id;
      }
    }
    if (TextUtils.isEmpty(playlistId)) {
      if (FeatureFlags.useCustomProgress) {
        dismissProgressDialog();
      } else {
        hideLoading();
      }
      if (showingOptions) {
        isFavorite = false;
        showOptions(rootView);
        return;
      }
      return;
    }
    QobuzAlbumLoader.checkFavoriteStatus(
        type,
        playlistId,
        new QobuzAlbumLoader.ActionCallback() {
          @Override
          public void onError(Exception e) {
            // On error the item is treated as not a favorite. As with a result, the work is posted
            // to the handler so views and fields change on its thread.
            handler.post(new Runnable() {
              @Override
              public void run() {
                if (FeatureFlags.useCustomProgress) {
                  dismissProgressDialog();
                } else {
                  hideLoading();
                }
                if (showingOptions) {
                  isFavorite = false;
                  showOptions(rootView);
                }
              }
            });
          }

          @Override
          public void onResult(final boolean result) {
            handler.post(new Runnable() {
              @Override
              public void run() {
                if (FeatureFlags.useCustomProgress) {
                  dismissProgressDialog();
                } else {
                  hideLoading();
                }
                if (showingOptions) {
                  // isFavorite is changed only while showingOptions is set. If the sheet was
                  // cancelled meanwhile, only the progress indicator is hidden.
                  isFavorite = result;
                  showOptions(rootView);
                }
              }
            });
          }
        });
  }

  /**
   * Used in playlist mode. It fetches the user's cached playlists and sets isFavorite when this
   * playlist's id is among them. An error counts as not found. Both callbacks do nothing when
   * showingOptions is false at the moment they run.
   */
  private void checkIfFavorite() {
    QobuzAlbumLoader.getCachedUserPlaylists(
        false,
        new QobuzAlbumLoader.ItemsCallback() {
          @Override
          public void onError(final Throwable e, int errorCode) {
            if (showingOptions) {
              handler.post(new Runnable() {
                @Override
                public void run() {
                  isFavorite = false;
                  if (FeatureFlags.useCustomProgress) {
                    dismissProgressDialog();
                  } else {
                    hideLoading();
                  }
                  showOptions(rootView);
                }
              });
            }
          }

          @Override
          public void onSuccess(final List<QobuzBaseItem> d) {
            if (showingOptions) {
              handler.post(new Runnable() {
                @Override
                public void run() {
                  if (containsPlaylist(d)) {
                    isFavorite = true;
                  } else {
                    isFavorite = false;
                  }
                  if (FeatureFlags.useCustomProgress) {
                    dismissProgressDialog();
                  } else {
                    hideLoading();
                  }
                  showOptions(rootView);
                }
              });
            }
          }
        });
  }

  /**
   * Fills up to four cover slots from image_large, and entries past the fourth are ignored. A slot
   * with an empty URL has its image and background hidden. When there are fewer URLs, the
   * remaining slots keep the visibility set in the layout. Each filled slot loads the image
   * plainly into iconN and a resized, blurred copy into iconBgN. The four blocks differ only in
   * their views and in the blur transform size (10, 8, 6, 4).
   */
  private void bindHeader() {
    int i = 0;
    while (i < getPlaylistItem().image_large.length) {
      String url = getPlaylistItem().image_large[i];
      if (i == 0) {
        if (StringUtils2.isEmpty(url)) {
          icon1.setVisibility(View.GONE);
          iconBg1.setVisibility(View.GONE);
        } else {
          icon1.setVisibility(View.VISIBLE);
          iconBg1.setVisibility(View.VISIBLE);
          ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
              .setSkipMemoryCache(false)
              .setAsBitmap(true)
              .setPlaceHolderResId(R.drawable.global_images)
              .setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
              .build();
          GlideMgtUtil.loadStringRes(getContext(), icon1, url, config, null);
          // The background's override size is built from drawerMode and the width_150 dimension,
          // converted to int.
          ImageLoadConfig.OverrideSize overrideSize =
              new ImageLoadConfig.OverrideSize(
                  WAApplication.applicationInstance.drawerMode,
                  (int) getResources().getDimension(R.dimen.width_150));
          ImageLoadConfig bgConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
              .setSkipMemoryCache(false)
              .setAsBitmap(true)
              .setPlaceHolderResId(R.drawable.global_images)
              .setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
              .setSize(overrideSize).setBlur(true).setTransformSize(10).build();
          GlideMgtUtil.loadStringRes(getContext(), iconBg1, url, bgConfig, null);
        }
      } else if (i == 1) {
        if (StringUtils2.isEmpty(url)) {
          icon2.setVisibility(View.GONE);
          iconBg2.setVisibility(View.GONE);
        } else {
          icon2.setVisibility(View.VISIBLE);
          iconBg2.setVisibility(View.VISIBLE);
          ImageLoadConfig config =
              ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                  .setSkipMemoryCache(false)
                  .setAsBitmap(true)
                  .setPlaceHolderResId(R.drawable.global_images)
                  .setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                  .build();
          GlideMgtUtil.loadStringRes(getContext(), icon2, url, config, null);
          ImageLoadConfig.OverrideSize overrideSize =
              new ImageLoadConfig.OverrideSize(
                  WAApplication.applicationInstance.drawerMode,
                  (int) getResources().getDimension(R.dimen.width_150));
          ImageLoadConfig bgConfig =
              ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                  .setSkipMemoryCache(false)
                  .setAsBitmap(true)
                  .setPlaceHolderResId(R.drawable.global_images)
                  .setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                  .setSize(overrideSize).setBlur(true).setTransformSize(8).build();
          GlideMgtUtil.loadStringRes(getContext(), iconBg2, url, bgConfig, null);
        }
      } else if (i == 2) {
        if (StringUtils2.isEmpty(url)) {
          icon3.setVisibility(View.GONE);
          iconBg3.setVisibility(View.GONE);
        } else {
          icon3.setVisibility(View.VISIBLE);
          iconBg3.setVisibility(View.VISIBLE);
          ImageLoadConfig config =
              ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                  .setSkipMemoryCache(false)
                  .setAsBitmap(true)
                  .setPlaceHolderResId(R.drawable.global_images)
                  .setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                  .build();
          GlideMgtUtil.loadStringRes(getContext(), icon3, url, config, null);
          ImageLoadConfig.OverrideSize overrideSize =
              new ImageLoadConfig.OverrideSize(
                  WAApplication.applicationInstance.drawerMode,
                  (int) getResources().getDimension(R.dimen.width_150));
          ImageLoadConfig bgConfig =
              ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                  .setSkipMemoryCache(false)
                  .setAsBitmap(true)
                  .setPlaceHolderResId(R.drawable.global_images)
                  .setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                  .setSize(overrideSize).setBlur(true).setTransformSize(6).build();
          GlideMgtUtil.loadStringRes(getContext(), iconBg3, url, bgConfig, null);
        }
      } else if (i == 3) {
        if (StringUtils2.isEmpty(url)) {
          icon4.setVisibility(View.GONE);
          iconBg4.setVisibility(View.GONE);
        } else {
          icon4.setVisibility(View.VISIBLE);
          iconBg4.setVisibility(View.VISIBLE);
          ImageLoadConfig config =
              ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                  .setSkipMemoryCache(false)
                  .setAsBitmap(true)
                  .setPlaceHolderResId(R.drawable.global_images)
                  .setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                  .build();
          GlideMgtUtil.loadStringRes(getContext(), icon4, url, config, null);
          ImageLoadConfig.OverrideSize overrideSize =
              new ImageLoadConfig.OverrideSize(
                  WAApplication.applicationInstance.drawerMode,
                  (int) getResources().getDimension(R.dimen.width_150));
          ImageLoadConfig bgConfig =
              ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                  .setSkipMemoryCache(false)
                  .setAsBitmap(true)
                  .setPlaceHolderResId(R.drawable.global_images)
                  .setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                  .setSize(overrideSize).setBlur(true).setTransformSize(4).build();
          GlideMgtUtil.loadStringRes(getContext(), iconBg4, url, bgConfig, null);
        }
      }
      i++;
    }
    ownerText.setText("By " + getPlaylistItem().owner_name);
    long duration = getPlaylistItem().getDuration();
    // An empty tracks_count, or one that SsidUtils.isValidId rejects, shows 0. Otherwise the
    // parsed number is shown, so "12" becomes "12 " followed by the localized Tracks label.
    tracksText.setText(
        (StringUtils2.isEmpty(getPlaylistItem().tracks_count)
            || !SsidUtils.isValidId(getPlaylistItem().tracks_count))
            ? 0 + " " + SkinUtils.localize("qobuz_Tracks")
            : Integer.parseInt(getPlaylistItem().tracks_count) + " " + SkinUtils.localize("qobuz_Tracks"));
    durationText.setText(DurationFormatter.format(duration));
    // Collaborative takes precedence over public, so a playlist with both flags set is labelled
    // collaborative.
    if (getPlaylistItem().is_collaborative) {
      visibilityText.setText(SkinUtils.localize("qobuz_Collaborative"));
    } else if (getPlaylistItem().is_public) {
      visibilityText.setText(SkinUtils.localize("qobuz_Public"));
    } else {
      visibilityText.setText(SkinUtils.localize("qobuz_Private"));
    }
  }

  @Override
  public void showContent() {
    ViewUtils.setRefreshStyle(rootView, true);
  }

  /**
   * Returns false when there is no user, the username is empty, or no playlist was ever set.
   * Otherwise each test is a substring check: username or login contains owner_name, or the user
   * id contains owner_id. For example, an owner_name of "ann" matches the username "joanne".
   */
  private boolean isOwnPlaylist() {
    if (QobuzSessionManager.getInstance().getUserInfo() == null) {
      return false;
    }
    if (TextUtils.isEmpty(QobuzSessionManager.getInstance().getUserInfo().username)) {
      return false;
    }
    if (playlistItem == null) {
      return false;
    }
    return (QobuzSessionManager.getInstance().getUserInfo().username.contains(getPlaylistItem().owner_name))
        || QobuzSessionManager.getInstance().getUserInfo().login.contains(getPlaylistItem().owner_name)
        || QobuzSessionManager.getInstance().getUserInfo().id.contains(getPlaylistItem().owner_id);
  }

  /**
   * Returns true when a QobuzPlaylistItem in the list has this playlist's id. A null or empty
   * list, no playlist, or an empty id gives false.
   */
  private boolean containsPlaylist(List<QobuzBaseItem> items) {
    if (!(items == null || items.size() <= 0)) {
      String id = "";
      if (playlistItem != null) {
        id = playlistItem.id;
      }
      if (TextUtils.isEmpty(id)) {
        return false;
      }
      int count = items.size();
      for (int i = 0; i < count; i++) {
        QobuzBaseItem item = items.get(i);
        if ((item instanceof QobuzPlaylistItem) && id.equals(((QobuzPlaylistItem) item).id)) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public void update(Observable observable, Object data) {
    super.update(observable, data);
    if (data instanceof MessageMenuObject) {
      MessageMenuObject messageObj = (MessageMenuObject) data;
      if (messageObj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE && handler != null
          && adapter != null) {
        handler.post(
            new Runnable() {
              @Override
              public void run() {
                adapter.notifyDataSetChanged();
              }
            });
      }
    }
  }

  @Override
  public void onLayoutReady() {
    titleView = (TextView) rootView.findViewById(R.id.vtitle);
    backButton = (Button) rootView.findViewById(R.id.vback);
    moreButton = (Button) rootView.findViewById(R.id.vmore);
    emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emtpy_layout);
    emptyTextView = (TextView) rootView.findViewById(R.id.emtpy_textview);
    gridLayout = rootView.findViewById(R.id.vgridlayout);
    ptrListView = (PTRListView) rootView.findViewById(R.id.vlist);
    ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    ptrListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.subtitleColor));
    ptrListView.getRefreshableView().setScrollingCacheEnabled(false);
    initPageView(rootView);
    moreButton.setVisibility(View.VISIBLE);
    Drawable drawable = WAApplication.applicationInstance.getResources()
        .getDrawable(R.drawable.lpms_icon_header_more);
    drawable = SkinUtils.mutateDrawable(drawable);
    ColorStateList list = SkinUtils.createColorStateList(ThemeColors.surfaceColorAlt, ThemeColors.hintColor);
    // The tint, text color and background are applied only when both the color list and the
    // drawable exist. Otherwise the button keeps the look it has in the layout.
    if (list != null && drawable != null) {
      drawable = SkinUtils.tintDrawable(drawable, list);
      moreButton.setTextColor(list);
      moreButton.setBackground(drawable);
    }
    // A null playlist name shows an empty title instead of the text "null".
    titleView.setText(getPlaylistItem().name == null ? "" : getPlaylistItem().name);
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    adapter = new PlaylistDetailAdapter(getHostActivity(), this);
    ptrListView.setAdapter(adapter);
    inflateHeader();
    bindHeader();
    if (FeatureFlags.hidePresetButton) {
      // INVISIBLE keeps the button's space in the header layout, which GONE would give up.
      presetButton.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onViewsReady() {
    backButton.setOnClickListener(clickListener);
    moreButton.setOnClickListener(clickListener);
    playButton.setOnClickListener(clickListener);
    playModeButton.setOnClickListener(clickListener);
    presetButton.setOnClickListener(clickListener);
    ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (items != null) {
          // Continues from the last loaded track. For example, after 100 tracks the next request
          // starts at offset 100.
          pageOffset = items.size();
        }
        loadTracks();
      }
    });
    adapter.setItemListener(new PlaylistDetailAdapter.PlaylistClickListener() {
      @Override
      public void onPlaylistClick(int index) {
        playTrack(index, true);
      }
    });
    adapter.setMoreListener(new PlaylistDetailAdapter.PlaylistMoreListener() {
      @Override
      public void onPlaylistMoreClick(int index) {
        // The tap is ignored when isFastClick(1000L) reports true. Otherwise the row becomes
        // selectedIndex before the favorite check reads it.
        if (!UiUtils.isFastClick(1000L)) {
          selectedIndex = index;
          refreshTracks();
        }
      }
    });
  }

  @Override
  protected void onAnimationFinished() {
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        loadTracks();
      }
    }, 100);
  }

  /**
   * Play sets normal play mode and starts at track 0. Shuffle sets shuffle mode and starts at a
   * random index. Random.nextInt needs a positive bound, which is why shuffle does nothing when
   * the list is empty. The back button closes any custom progress dialog before popping the
   * screen.
   */
  private void onViewClick(View v) {
    if (v == moreButton) {
      if (!UiUtils.isFastClick(1000L)) {
        showPlaylistMenu();
      }
    } else if (v == backButton) {
      if (FeatureFlags.useCustomProgress) {
        dismissProgressDialog();
      }
      if (getParentFragment() != null) {
        FragmentUtils.popBackStack(getParentFragment());
      } else {
        com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
      }
    } else if (v == playButton) {
      updateDlnaPlayMode(false);
      playTrack(0, false);
    } else if (v == playModeButton) {
      int size;
      if (items == null) {
        size = 0;
      } else {
        size = items.size();
      }
      if (size > 0) {
        updateDlnaPlayMode(true);
        playTrack(new Random().nextInt(size), false);
      }
    } else if (v == presetButton) {
      playWholePlaylist();
    }
  }

  /**
   * Runs from the top-bar more button. It switches to playlist mode, sets showingOptions, shows
   * progress, and checks whether the playlist is among the user's playlists, after which
   * showOptions opens the sheet.
   */
  private void showPlaylistMenu() {
    isTrackMode = false;
    showingOptions = true;
    if (FeatureFlags.useCustomProgress) {
      CusDialogProgItem cusDialogProgItem = progressDialogItem;
      cusDialogProgItem.cxt = getHostActivity();
      cusDialogProgItem.message = SkinUtils.localize("");
      cusDialogProgItem = progressDialogItem;
      cusDialogProgItem.visible = true;
      cusDialogProgItem.bNavigationBackClick = true;
      cusDialogProgItem.bAutoDefineDialog = true;
      showProgressDialog(cusDialogProgItem);
    } else {
      showLoading();
    }
    checkIfFavorite();
  }

  @Override
  public void buildOptions() {
    if (isViewReady()) {
      if (optionItems != null) {
        optionItems.clear();
      }
      if (isTrackMode) {
        buildSongOptions();
      } else {
        buildPlaylistOptions();
      }
    }
  }

  /**
   * For the user's own playlist it adds type 3 (rename), 4 (privacy) and 5 (delete) and returns.
   * For anyone else it adds a single type 3 whose label and icon read subscribe or unsubscribe
   * depending on isFavorite. handlePlaylistOption reads these types with the same ownership test.
   */
  private void buildPlaylistOptions() {
    SongOptionItem option;
    if (isOwnPlaylist()) {
      option = new SongOptionItem();
      option.bVisible = true;
      option.bEnable = true;
      option.option_Type = 3;
      option.icon_ID = R.drawable.sourcemanage_qobue_031_selected;
      option.strTitle = SkinUtils.localize("qobuz_Edit_name_of_playlist");
      optionItems.add(option);
      option = new SongOptionItem();
      option.bVisible = true;
      option.bEnable = true;
      option.option_Type = 4;
      option.icon_ID = R.drawable.sourcemanage_qobue_032_selected;
      option.strTitle = SkinUtils.localize("qobuz_Edit_confidentiality");
      optionItems.add(option);
      option = new SongOptionItem();
      option.bVisible = true;
      option.bEnable = true;
      option.option_Type = 5;
      option.icon_ID = R.drawable.sourcemanage_qobue_033_selected;
      option.strTitle = SkinUtils.localize("qobuz_Delete");
      optionItems.add(option);
      return;
    }
    option = new SongOptionItem();
    option.bVisible = true;
    option.bEnable = true;
    option.option_Type = 3;
    if (isFavorite) {
      option.icon_ID = R.drawable.intercome_intercomhome_007a;
      option.strTitle = SkinUtils.localize("qobuz_Unsubscribe");
    } else {
      option.icon_ID = R.drawable.intercome_intercomhome_008a;
      option.strTitle = SkinUtils.localize("qobuz_Subscribe");
    }
    optionItems.add(option);
  }

  /**
   * Each choice keeps the current name and sends one pair of flags (public, collaborative):
   * Private sends (false, false), Public sends (true, false) and Collaborative sends (false,
   * true).
   */
  private void showPrivacyDialog() {
    ActionSheetDialog dialog = new ActionSheetDialog(getHostActivity()).buildDialog().setCancelable(true)
        .setCancelTextColor(appResources.getColor(R.color.color_44a1dc)).setCanceledOnTouchOutside(true);
    dialog.setTitle("");
    dialog.setCancelText(SkinUtils.localize("qobuz_Cancel"));
    dialog.addItem(SkinUtils.localize("qobuz_Private"), appResources.getColor(R.color.color_44a1dc),
        new ActionSheetDialog.ActionSheetItemListener() {
          @Override
          public void onItemSelected(int witch) {
            updatePlaylistInfo(getPlaylistItem().name, false, false);
          }
        });
    dialog.addItem(SkinUtils.localize("qobuz_Public"), appResources.getColor(R.color.color_44a1dc),
        new ActionSheetDialog.ActionSheetItemListener() {
          @Override
          public void onItemSelected(int witch) {
            updatePlaylistInfo(getPlaylistItem().name, true, false);
          }
        });
    dialog.addItem(SkinUtils.localize("qobuz_Collaborative"), appResources.getColor(R.color.color_44a1dc),
        new ActionSheetDialog.ActionSheetItemListener() {
          @Override
          public void onItemSelected(int witch) {
            updatePlaylistInfo(getPlaylistItem().name, false, true);
          }
        });
    dialog.show();
  }

  /**
   * A previous delete dialog that is still showing is dismissed before a new one replaces it. On
   * confirm, the user's own playlist is deleted and any other playlist is unsubscribed. Cancel
   * only dismisses.
   */
  private void showDeleteDialog() {
    if (deleteDialog != null) {
      if (deleteDialog.isShowing()) {
        deleteDialog.dismiss();
        deleteDialog = null;
      }
    }
    int color = ThemeColors.activeTextColor;
    deleteDialog = new MessageDialog(getHostActivity(), R.style.CustomDialog);
    deleteDialog.show();
    deleteDialog.setTitleText(SkinUtils.localize("qobuz_Please_note"));
    deleteDialog.setMessageText(SkinUtils.localize("qobuz_Are_you_sure_want_to_delete_this_playlist_"));
    deleteDialog.setCancelTextColor(SkinUtils.localize("qobuz_Cancel"), color);
    deleteDialog.setOptionTextColor(SkinUtils.localize("qobuz_Delete"), color);
    deleteDialog.setTwoButtonMode(true);
    deleteDialog.setCanceledOnTouchOutside(false);
    deleteDialog.setCallback(new MessageDialog.MessageDialogListener() {
      @Override
      public void onCancel() {
        deleteDialog.dismiss();
      }

      @Override
      public void onConfirm() {
        deleteDialog.dismiss();
        if (isOwnPlaylist()) {
          deletePlaylist();
        } else {
          removeFromAccount();
        }
      }
    });
  }

  /**
   * Used for the rename option. The confirmed text becomes the new name while the current public
   * and collaborative flags are kept. Empty input only closes the dialog.
   */
  private void showNewPlaylistDialog() {
    newPlaylistDialog =
        new TextInputDialog(getHostActivity(), R.style.CustomDialog);
    newPlaylistDialog.setDialogTitle(SkinUtils.localize("qobuz_New_playlist"));
    newPlaylistDialog.setMessage(SkinUtils.localize("qobuz_Enter_a_name_for_this_playlist"));
    newPlaylistDialog.setInitialText("");
    newPlaylistDialog.setCancelText(SkinUtils.localize("qobuz_Cancel"), ThemeColors.activeTextColor);
    newPlaylistDialog.setConfirmText(SkinUtils.localize("qobuz_Save"), ThemeColors.activeTextColor);
    newPlaylistDialog.setConfirmEnabled(true);
    newPlaylistDialog.setConfirmListener(new TextInputDialog.InputCallback() {
      @Override
      public void onCancel() {
        newPlaylistDialog.dismiss();
      }

      @Override
      public void onConfirm(String inputText) {
        newPlaylistDialog.dismiss();
        if (!StringUtils2.isEmpty(inputText)) {
          updatePlaylistInfo(inputText, getPlaylistItem().is_public, getPlaylistItem().is_collaborative);
        }
      }
    });
    newPlaylistDialog.setTextChangeListener(new TextInputDialog.TextChangeListener() {
      @Override
      public void onTextChanged2(CharSequence string, Button confirmButton) {
      }
    });
    newPlaylistDialog.show();
  }

  /**
   * Subscribes to the playlist and shows a toast with its name on success. Errors are not
   * reported, and isFavorite is not changed here, so the next playlist menu learns the new state
   * from checkIfFavorite.
   */
  private void subscribePlaylist() {
    QobuzAlbumLoader.subscribePlaylist(getPlaylistItem().id, new QobuzAlbumLoader.ItemsCallback() {
      @Override
      public void onError(Throwable e, int errorCode) {
      }

      @Override
      public void onSuccess(List<QobuzBaseItem> items) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            WAApplication.applicationInstance.showToast(
                FragPlaylistDetail.this.getHostActivity(),
                true,
                getPlaylistItem().name
                    + " "
                    + SkinUtils.localize("qobuz_has_been_subscription"));
          }
        });
      }
    });
  }

  /**
   * Shows the empty-state layout when true and hides it when false. It is called from loadTracks
   * and from the load callbacks.
   */
  protected void setEmptyVisible(boolean empty) {
    if (empty) {
      emptyLayout.setVisibility(View.VISIBLE);
      emptyTextView.setText(SkinUtils.localize(""));
      return;
    }
    emptyLayout.setVisibility(View.GONE);
  }

  /**
   * Hides the empty state, shows progress, and requests up to 100 tracks starting at pageOffset.
   * Both outcomes arrive in dataCallback.
   */
  private void loadTracks() {
    setEmptyVisible(false);
    if (FeatureFlags.useCustomProgress) {
      progressDialogItem.cxt = getHostActivity();
      progressDialogItem.message = SkinUtils.localize("");
      progressDialogItem.visible = true;
      progressDialogItem.bNavigationBackClick = true;
      progressDialogItem.bAutoDefineDialog = true;
      showProgressDialog(progressDialogItem);
    } else {
      showLoading();
    }
    QobuzAlbumLoader.getPlaylistDetail(
        "tracks", getPlaylistItem().id, pageOffset, 100, dataCallback);
  }

  /**
   * Shared callback for every page request. On success progress is hidden and the page is merged
   * by onTracksLoaded. On error the tracks already loaded stay on screen and the empty state shows
   * only when none were loaded. In both cases the pull indicator is completed so a new pull can
   * start.
   */
  private QobuzAlbumLoader.ItemsCallback dataCallback =
      new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onSuccess(List<QobuzBaseItem> tracks) {
          if (FeatureFlags.useCustomProgress) {
            dismissProgressDialog();
          } else {
            hideLoading();
          }
          onTracksLoaded(tracks);
        }

        @Override
        public void onError(Throwable e, int errorCode) {
          handler.post(
              new Runnable() {
                @Override
                public void run() {
                  if (items == null || items.size() == 0) {
                    setEmptyVisible(true);
                  } else {
                    setEmptyVisible(false);
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                  }
                  ptrListView.onRefreshComplete();
                  if (FeatureFlags.useCustomProgress) {
                    dismissProgressDialog();
                  } else {
                    hideLoading();
                  }
                }
              });
        }
      };

  // A non-empty page, or any page after the first, keeps the list shown.
  private void onTracksLoaded(final List<QobuzBaseItem> tracks) {
    if (handler != null) {
      handler.post(
          new Runnable() {
            @Override
            public void run() {
              ptrListView.onRefreshComplete();
              // An empty first page shows the empty state. For example, if the first load returns
              // nothing while pageOffset is 0, the empty view appears. If a later pull at offset
              // 100 returns nothing, the list already shown stays.
              if ((tracks != null && tracks.size() > 0) || pageOffset != 0) {
                setEmptyVisible(false);
                if (items == null || items.size() <= 0) {
                  // The first page's list object itself becomes items, and later pages are
                  // appended to that list.
                  items = tracks;
                } else {
                  appendNewItems(tracks);
                }
              } else {
                setEmptyVisible(true);
              }
              adapter.setItems(items);
              adapter.notifyDataSetChanged();
            }
          });
    }
  }

  /**
   * Sends the new name and flags for this playlist. PlaylistRenameCallback takes isCollaborative
   * before isPublic, the reverse of the loader call, so the two must not be swapped when this is
   * edited.
   */
  private void updatePlaylistInfo(
      final String name, final boolean isPublic, final boolean isCollaborative) {
    QobuzAlbumLoader.updatePlaylistName(
        getPlaylistItem().id,
        name,
        isPublic,
        isCollaborative,
        new PlaylistRenameCallback(this, name, isCollaborative, isPublic));
  }

  /**
   * Unsubscribes from another user's playlist. The success path matches deletePlaylist: unless
   * isCancelled is set, it notifies the Qobuz observers, closes the custom progress dialog, and
   * leaves this screen. Errors are ignored.
   */
  private void removeFromAccount() {
    QobuzAlbumLoader.unsubscribePlaylist(getPlaylistItem().id, new QobuzAlbumLoader.ItemsCallback() {
      @Override
      public void onError(Throwable e, int errorCode) {
      }

      @Override
      public void onSuccess(List<QobuzBaseItem> items) {
        if (!isCancelled) {
          MessageItem item = new MessageItem(MessageType.Type_Delete_Playlist);
          QobuzObervableInstaller.me().notifyQobuzStatus(item);
          if (FeatureFlags.useCustomProgress) {
            dismissProgressDialog();
          }
          if (getParentFragment() != null) {
            FragmentUtils.popBackStack(getParentFragment());
          } else {
            com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
          }
        }
      }
    });
  }

  /**
   * In track mode it favorites the selected track under "track_ids". Otherwise it sends the
   * playlist's id under "album_ids". The title is captured in a final local so both toasts can
   * show it, and success and failure each produce a lower-cased message.
   */
  private void addTrackToFavorites() {
    String id;
    String name;
    String key;
    if (isTrackMode) {
      PlaylistDetailItem playlistItem = (PlaylistDetailItem) items.get(selectedIndex);
      id = playlistItem.id;
      name = playlistItem.title;
      key = "track_ids";
    } else {
      id = getPlaylistItem().id;
      name = getPlaylistItem().name;
      key = "album_ids";
    }
    final String itemTitle = name;
    QobuzAlbumLoader.createFavorites(
        key,
        id,
        new QobuzAlbumLoader.ItemsCallback() {
          @Override
          public void onError(Throwable e, int errorCode) {
            if (handler != null) {
              handler.post(
                  new Runnable() {
                    @Override
                    public void run() {
                      WAApplication.applicationInstance.showToast(
                          FragPlaylistDetail.this.getHostActivity(),
                          true,
                          itemTitle
                              + " "
                              + SkinUtils.localize("qobuz_Added_failed").toLowerCase());
                    }
                  });
            }
          }

          @Override
          public void onSuccess(List<QobuzBaseItem> items) {
            if (handler != null) {
              handler.post(
                  new Runnable() {
                    @Override
                    public void run() {
                      WAApplication.applicationInstance.showToast(
                          FragPlaylistDetail.this.getHostActivity(),
                          true,
                          itemTitle
                              + " "
                              + (SkinUtils.localize("qobuz_added_to")
                              + " "
                              + SkinUtils.localize("qobuz_Favorites"))
                              .toLowerCase());
                    }
                  });
            }
          }
        });
  }

  /**
   * Uses the same choice of key and id as addTrackToFavorites, but both outcomes are ignored and
   * no toast is shown.
   */
  private void removeTrackFromFavorites() {
    String id;
    String key;
    if (isTrackMode) {
      id = ((PlaylistDetailItem) items.get(selectedIndex)).id;
      key = "track_ids";
    } else {
      id = getPlaylistItem().id;
      key = "album_ids";
    }
    QobuzAlbumLoader.removeFavorite(
        key,
        id,
        new QobuzAlbumLoader.ItemsCallback() {
          @Override
          public void onError(Throwable e, int errorCode) {
          }

          @Override
          public void onSuccess(List<QobuzBaseItem> items) {
          }
        });
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.frag_playlist_detail;
  }
}
