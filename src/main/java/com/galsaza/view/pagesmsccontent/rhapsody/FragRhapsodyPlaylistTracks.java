/*
 * Shows the tracks of one playlist in a list whose header row holds cover art, a play/pause
 * toggle, an options button and a preset button. The caller supplies the playlist, an optional
 * preloaded track list, the edit flag and the owning My Playlists fragment through setters before
 * the view is built. After the enter animation, tracks come from the preloaded list or from
 * RhapsodyService via TracksLoadCallback, and showTracks fills the adapter and syncs the play
 * icon. Options chosen in the shared options dialog save the playlist to the library, delete it or
 * remove one track, each answered by an inner callback. When opened from the alarm picker, play
 * and row taps hand a source item to the alarm activity instead of starting playback.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.rhapsody.ApiUrls;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.ResultCallback;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.adapter.rhapsody.RhapsodyTrackAdapter;
import com.galsaza.adapter.rhapsody.TrackAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.rhapsody.dialog.DialogHelper;
import com.zalsabex.SkinUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragRhapsodyPlaylistTracks extends FragRhapsodyBase {
  private LayoutInflater inflater = null;
  private Button backButton = null;
  private TextView titleView = null;
  private Button moreButton = null;
  /**
   * Playlist whose tracks are shown; most actions return early while it is null, so it must be set
   * through setPlaylist before use.
   */
  private Playlists playlists = null;
  View headerView;
  private View headerLayout = null;
  private Button optionButton = null;
  private Button presetButton = null;
  private ImageView playButton = null;
  private ImageView headerImage = null;
  private TrackAdapter adapter = null;
  /**
   * Tracks currently shown. They may be preloaded by setTracks, are replaced by showTracks only on
   * a non-empty result, and are read by the option handlers and row taps.
   */
  private List<Tracks> tracks = null;

  /**
   * Set by setEditable; gates the delete-playlist option and the remove-track option, both in the
   * dialog menus and in their handlers.
   */
  private boolean isEditable = false;

  /**
   * Told through removePlaylist after a successful delete, so its list can drop this playlist
   * before this fragment is popped.
   */
  private FragRhapsodyMyPlaylists myPlaylistsFragment = null;

  /**
   * Adapter callback for a track row's menu. It converts every track to AlbumInfo for the options
   * dialog, hides the playlist-level options 0 and 1, and shows the track-level ones; option 3
   * (remove track) appears only when the playlist is editable, matching the check in
   * onOption3Selected.
   */
  RhapsodyTrackAdapter.OnItemClickListener2 tracksLoadedListener = new RhapsodyTrackAdapter.OnItemClickListener2() {
    @Override
    public void onItemClick3(int position, List<Tracks> tracksParam) {
      if (tracksParam == null || tracksParam.size() == 0)
        return;

      List<AlbumInfo> albumList = new ArrayList<>();
      for (Tracks t : tracksParam) {
        albumList.add(RhapsodyAlbumInfo.convert(t, getSourceName()));
      }
      updateQueueInDialog(albumList, position);

      setOptionVisible(0, false);
      setOptionVisible(1, false);
      setOptionVisible(2, true);
      setOptionVisible(3, isEditable);

      // Favorite and library entries are refreshed for the tapped track before the dialog opens.
      updateTrackFavoriteState(tracksParam.get(position));
      loadTrackFavoriteState(tracksParam.get(position));
      updateTrackLibraryState(tracksParam.get(position));
      loadTrackLibraryState(tracksParam.get(position));
      updateSongListMenu();

      setOptionVisible(9,true);
      setOptionVisible(10, true);

      showOptions(rootView);
    }
  };

  /**
   * Back and the search button each take the parent fragment's back stack when this fragment is
   * nested, and the host activity's stack otherwise.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      if (view == backButton) {
        if(getParentFragment()!=null) {
          FragmentUtils.popBackStack(getParentFragment());
        }else {
          com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
        }
      } else if (view == moreButton) {
        FragRhapsodySearch fragmentSearch = new FragRhapsodySearch();
        if(getParentFragment()!=null) {
          FragmentUtils.replaceFragment(getParentFragment(), fragmentSearch, true);
        }else {
          FragRhapsodyBase.switchFragment(getHostActivity(), R.id.vfrag, fragmentSearch, true);
        }
      } else if (view == optionButton) {
        playAll();
      } else if (view == playButton) {
        togglePlayback();
      } else if (view == presetButton) {
        addToPreset();
      }
    }
  };

  /**
   * Created lazily in savePlaylist and reused for later saves.
   */
  PlaylistSaveCallback saveCallback = null;

  class PlaylistSaveCallback extends EmptyCallback {
    @Override
    public void onSuccess(Object obj) {
      String timer = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Playlist_saved_to_My_Music");
      WAApplication.applicationInstance.showToast(getHostActivity(), true, timer);
    }

    @Override
    public void onError(Exception error) {

    }
  }

  /**
   * Second step of option 0: copies the given tracks into the newly created playlist. The dialog
   * dismissal is posted through handler rather than done inline; a null or empty list returns
   * before either step.
   */
  private void savePlaylist(List<Tracks> trackList, Playlists playlist) {
    if (trackList == null)
      return;
    if (trackList.size() == 0)
      return;

    handler.post(new Runnable() {
      @Override
      public void run() {
        if (optionsDialog != null && optionsDialog.isShowing()) {
          optionsDialog.dismiss();
        }
      }
    });


    if (saveCallback == null)
      saveCallback = new PlaylistSaveCallback();
    RhapsodyService.addTracksToPlaylist(deviceUuid, trackList, playlist.id, saveCallback);
  }

  PlaylistCallback playlistCallback;

  /**
   * Receives the playlist created by onOption0Selected and fills it with the currently loaded
   * tracks; with no tracks loaded nothing is sent, and the dialog is left as it is.
   */
  class PlaylistCallback implements ResultCallback<Playlists> {
    @Override
    public void onSuccess(Playlists playlist) {

      if (playlist == null)
        return;

      if (tracks != null && tracks.size() != 0) {
        savePlaylist(tracks, playlist);
      }

    }

    @Override
    public void onError(Throwable error) {
      // On failure only the options dialog is closed; no message is shown.
      handler.post(new Runnable() {
        @Override
        public void run() {
          if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
          }
        }
      });
    }
  }

  DeleteCallback deleteCallback;

  /**
   * On a successful delete it closes the dialog, removes the playlist from the My Playlists
   * fragment and leaves this page, all in one posted runnable.
   */
  class DeleteCallback extends EmptyCallback {
    @Override
    public void onSuccess(Object obj) {
      // Without a handler the UI steps are skipped entirely.
      if (handler == null)
        return;
      handler.post(new Runnable() {
        @Override
        public void run() {
          if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
          }

          if (myPlaylistsFragment != null) {
            myPlaylistsFragment.removePlaylist(playlists);
          }

          if(getParentFragment()!=null) {
            FragmentUtils.popBackStack(getParentFragment());
          }else {
            com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
          }
        }
      });
    }

    @Override
    public void onError(Exception error) {

    }
  }

  /**
   * Saves the playlist as a preset: search URL from the playlist-tracks template, 1x1 montage
   * cover, playlist name as title and queue name, and the username stored for this device and
   * source.
   */
  private void addToPreset() {
    if (playlists == null)
      return;
    PubPresetFuc savePreset = new PubPresetFuc();
    final PresetModeItem temp = new PresetModeItem();
    temp.activity = getHostActivity();
    temp.parent = rootView;
    temp.search_id = 0L;
    temp.searchUrl = String.format(ApiUrls.getPlaylistTracksRhapsodyUrl(), playlists.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
    temp.title = playlists.name;
    temp.search_page = 0;
    temp.page_count = 0;
    String imageUrl = String.format("https://api.napster.com/imageserver/v2/playlists/%s/albums/images/500x500.jpeg?montage=1x1", playlists.id);
    temp.strImgUrl = imageUrl;
    temp.albumlist = null;
    temp.queueName = playlists.name;
    temp.sourceType = getSourceName();
    temp.Url = null;
    temp.Metadata = null;
    temp.isRadio = false;

    temp.loginUserName = UserLoginStore.getInstance().loadUserInfo(this.deviceUuid, getSourceName()).username;

    savePreset.savePlayPreset(temp);
  }

  /**
   * Builds the list header and attaches the adapter. addHeaderView is called before setAdapter
   * because older ListView versions reject headers added after an adapter is set.
   */
  private void initHeader() {
    headerLayout = inflater.inflate(R.layout.rhapsody_header_layout, null);

    // Height comes from the width_150 dimension; the width value is passed as stored in the
    // application.
    headerLayout.setLayoutParams(new AbsListView.LayoutParams(WAApplication.applicationInstance.drawerMode, resources.getDimensionPixelOffset(R.dimen.width_150)));
    headerImage = headerLayout.findViewById(R.id.vcontent_header_img);
    optionButton = headerLayout.findViewById(R.id.voption);
    optionButton.setVisibility(fromAlarm ? View.INVISIBLE : View.VISIBLE);
    presetButton = headerLayout.findViewById(R.id.vpreset);
    playButton = headerLayout.findViewById(R.id.vplay);

    // The preset button is removed when presets are disabled by feature flag or in alarm mode,
    // where only selection applies.
    if(config.FeatureFlags.disablePreset || this.fromAlarm) {
      presetButton.setVisibility(View.GONE);
    }

    listView.getRefreshableView().addHeaderView(headerLayout);

    // Kept hidden until showTracks has at least one track to show.
    headerLayout.setVisibility(View.GONE);

    adapter = new TrackAdapter(this);
    adapter.setHideMore(fromAlarm);
    adapter.setItemClickListener(tracksLoadedListener);

    listView.setAdapter(adapter);

    loadHeaderImage();
  }

  TracksLoadCallback tracksCallback = null;

  /**
   * Returns true only when the current device's track source contains this source name and one of
   * the given tracks is playing; the icon then mirrors the device status. Example: three tracks
   * with the second one playing gives the device status on the icon and true. A matching source
   * with a null or empty list forces the STOPPED icon; any other case leaves the icon untouched.
   */
  private boolean syncPlayStatus(List<Tracks> trackList) {
    DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
    if (currentDevice == null) {
      return false;
    }
    DeviceInfoExt devInfoExt = currentDevice.devInfoExt;
    String dlnaTrackSource = devInfoExt.getDlnaTrackSource();

    if (dlnaTrackSource.contains(getSourceName())) {
      if (trackList != null && trackList.size() != 0) {
        for (int i = 0; i < trackList.size(); i++) {
          if (isTrackPlaying(trackList.get(i).id)) {
            updatePlayIcon(devInfoExt.getDlnaPlayStatus());
            return true;
          }
        }
        return false;
      }
      updatePlayIcon("STOPPED");
    }
   return false;
  }

  /**
   * Header options button: opens the dialog for the playlist as a whole. It shows delete (option
   * 1) when editable, otherwise save to library (option 0), and hides every track-level option
   * from 2 to 14.
   */
  private void playAll() {
    List<AlbumInfo> albumList = new ArrayList<>();
    albumList.add(RhapsodyAlbumInfo.convert(playlists));

    updateQueueInDialog(albumList, 0);

    setOptionVisible(1, isEditable);
    setOptionVisible(0, !isEditable);
    setOptionsVisible(false, 2, 3, 4, 5, 6, 7,8,9,10, 11, 12, 13, 14);

    showOptions(rootView);
  }

  // In alarm mode the playlist is picked as the alarm source instead of being played
  private void togglePlayback() {
    if (fromAlarm) {

      if (playlists == null)
        return;

      // Alarm source uses the playlist-tracks URL and a 3x1 montage cover, starting at the first
      // track.
      SourceItemBase alarmItem = new SourceItemBase();
      alarmItem.Name = playlists.name;
      alarmItem.Source = getSourceName();
      alarmItem.SearchUrl = String.format(ApiUrls.getPlaylistTracksRhapsodyUrl(), playlists.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
      alarmItem.PicUrl = String.format("https://api.napster.com/imageserver/v2/playlists/%s/albums/images/500x500.jpeg?montage=3x1", playlists.id);
      selectAlarmTrack(alarmItem, 0);
      return;
    }

    DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
    if (currentDevice == null) {
      return;
    }

    DeviceInfoExt devInfoExt = currentDevice.devInfoExt;

    // When a track of this playlist is already playing, the button acts as a transport toggle:
    // STOPPED and PAUSED_PLAYBACK call play, PLAYING calls pause. The new status is stored locally
    // and drawn at once; any other status, such as TRANSITIONING, is only redrawn.
    if (syncPlayStatus(tracks)) {
      String playStatus = devInfoExt.getDlnaPlayStatus();

      if(playStatus.equals("STOPPED")){
        DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (serviceProvider == null) {
          return;
        }
        serviceProvider.play();
        playStatus = "PLAYING";
      }else if(playStatus.equals("PLAYING")){
        DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (serviceProvider == null) {
          return;
        }
        serviceProvider.pause();
        playStatus = "PAUSED_PLAYBACK";
      }else if(playStatus.equals("PAUSED_PLAYBACK")){
        DlnaServiceProvider serviceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (serviceProvider == null) {
          return;
        }
        serviceProvider.play();
        playStatus = "PLAYING";
      }

      devInfoExt.setDlnaPlayStatusByLocal(playStatus);
      updatePlayIcon(playStatus);

      return;
    }

    // A true result from checkSubscription stops playback from starting.
    if (checkSubscription())
      return;

    if (playlists == null) {
      return;
    }
    NapsterSourceItem sourceItem = new NapsterSourceItem();
    sourceItem.Name = playlists.name;
    sourceItem.Source = getSourceName();
    sourceItem.loginUserName = UserLoginStore.getInstance().loadUserInfo(this.deviceUuid, getSourceName()).username;
    sourceItem.SearchUrl = String.format(ApiUrls.getPlaylistTracksRhapsodyUrl(), playlists.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");

    RhapsodyGetUserInfoItem loginItem  = UserLoginStore.getInstance().loadLoginInfo(getSourceName());
    // Only a stored login whose msg is "Auto_Define" marks the item as logged in and passes its
    // username as user id.
    if(loginItem != null && loginItem.msg != null && loginItem.msg.equals("Auto_Define")) {
      sourceItem.isLogin = 1;
      sourceItem.userID = loginItem.username;
    }else {
      sourceItem.isLogin = 0;
    }

    // Records the playlist under "Recently played" before playback starts.
    FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played",
            "favorite", PlaylistBuilder.INSTANCE.buildRhapsodyList(playlists.covert2PlayItem(), sourceItem.SearchUrl));
    // The queue is one empty AlbumInfo started at index 0; the row-tap path passes one empty entry
    // per track instead.
    DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
    showNowPlaying(true);
  }

  /**
   * Option 0: creates a playlist with the same name in the user's library; PlaylistCallback then
   * copies the loaded tracks into it.
   */
  @Override
  public void onOption0Selected() {
    if (!isViewReady())
      return;

    if (playlists == null)
      return;

    if (playlistCallback == null)
      playlistCallback = new PlaylistCallback();

    RhapsodyService.createPlaylistAndAddToLibrary(deviceUuid, playlists.name, playlistCallback);
  }


  /**
   * Option 1: asks for confirmation before deleting; allowed only for editable playlists.
   */
  @Override
  public void onOption1Selected() {
    if (!isViewReady())
      return;

    if (!isEditable)
      return;

    if (playlists == null)
      return;

    showDeleteConfirm(playlists);
  }

  /**
   * Option 3 removes the track at the dialog's position by writing the remaining tracks back to
   * the playlist. Example: tracks A, B, C with position 1 keeps A and C, removes B, and sends A
   * and C to addTracksToPlaylist. When the only track is removed, getTrackInfo is called with the
   * playlist id instead.
   */
  @Override
  public void onOption3Selected() {
    if (!isViewReady())
      return;

    if (!isEditable)
      return;

    if (tracks == null || tracks.size() == 0)
      return;

    // Row position recorded in the dialog when it was opened from a track's menu.
    int index = optionsDialog.position;

    List<Tracks> trackList = new ArrayList<>();
    Tracks rmTrack = null;

    for(int i=0; i< tracks.size(); i++){
      if(index == i){
        rmTrack = tracks.get(i);
      }else{
        trackList.add(tracks.get(i));
      }
    }

    if(trackList.size() == 0){
      RhapsodyService.getTrackInfo(deviceUuid, playlists.id, new RemoveTrackCallback(trackList, rmTrack));
    }else{
      RhapsodyService.addTracksToPlaylist(deviceUuid, trackList, playlists.id, new RemoveTrackCallback(trackList, rmTrack));
    }

    // The dialog closes right away, without waiting for the server reply.
    if (optionsDialog != null && optionsDialog.isShowing()) {
      optionsDialog.dismiss();
    }
  }

  /**
   * Confirm closes the dialog and starts the delete with the reused DeleteCallback; cancel only
   * closes it.
   */
  private void showDeleteConfirm(final Playlists playlist) {
    DialogHelper.showDialogWithListener(getHostActivity(),
            SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Delete_Playlist"),
            SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Are_you_sure_you_want_to_delete_this_playlist_"),
            SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Cancel"),
            SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Delete"), new MessageDialog.MessageDialogListener() {
              @Override
              public void onConfirm() {
                DialogHelper.dismissDialog();

                if (deleteCallback == null)
                  deleteCallback = new DeleteCallback();

                RhapsodyService.deletePlaylist(deviceUuid, playlist.id, deleteCallback);
              }

              @Override
              public void onCancel() {
                DialogHelper.dismissDialog();
              }
            });
  }

  /**
   * Central display step. A null or empty list hides the header, shows the localized empty
   * message, clears the adapter and resets the icon through syncPlayStatus(null), leaving the
   * tracks field unchanged. A non-empty list is stored, shown and used to sync the play icon.
   */
  private void showTracks(List<Tracks> trackList) {
    if (trackList == null || trackList.size() == 0) {
      headerLayout.setVisibility(View.GONE);

      String text = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_No_tracks_in_this_playlist");

      showEmptyLayout(rootView, true, text);

      if (adapter != null) {
        adapter.setTracks(null);
      }

      syncPlayStatus(null);

      return;
    }

    headerLayout.setVisibility(View.VISIBLE);
    showEmptyLayout(rootView, false, null);
    tracks = trackList;
    if (adapter != null) {
      adapter.setTracks(tracks);
    }

    syncPlayStatus(tracks);
  }

  /**
   * Header cover comes from the playlist id on the image server with a 1x1 montage; nothing is
   * loaded without a playlist.
   */
  private void loadHeaderImage() {
    if (playlists == null)
      return;

    String imageUrl = String.format("https://api.napster.com/imageserver/v2/playlists/%s/albums/images/500x500.jpeg?montage=1x1", playlists.id);

    loadStringImage(headerImage, imageUrl);
  }

  /**
   * Maps a play status to the header icon; in alarm mode the icon is left alone. The background is
   * cleared first so the TRANSITIONING background does not persist into other states. STOPPED and
   * any unknown status use select_icon_mymusic_pause, and PLAYING uses select_icon_mymusic_play.
   */
  private void updatePlayIcon(String playStatus) {

    if (fromAlarm){
      return;
    }

    playButton.setBackground(null);

    if (playStatus.equals("STOPPED")) {
      playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
    } else if (playStatus.equals("PLAYING")) {
      playButton.setImageResource(R.drawable.select_icon_mymusic_play);
    } else if(playStatus.equals("TRANSITIONING")) {
      ImageUtils.loadImage(R.drawable.play_transitioning, playButton);
      int drawableId = R.drawable.shape_play_transitioning_bg;
      playButton.setBackgroundResource(drawableId);
    }else{
      playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
    }
  }

  /**
   * Hands the chosen playlist and position to the alarm picker and closes it; the host must be
   * AlarmMusicSelectActivity, which holds only in alarm mode. lastPlayIndex is one-based, so
   * trackIndex 0 becomes 1.
   */
  private void selectAlarmTrack(SourceItemBase alarmSrcItem, int trackIndex) {
    org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem = new org.teleal.cling.support.playqueue.callback.model.ListInfoItem();
    listInfoItem.searchUrl = alarmSrcItem.SearchUrl;
    listInfoItem.lastPlayIndex = trackIndex + 1;
    AlarmContextItem alarmContextItem = new AlarmContextItem(getSourceName(), listInfoItem);
    alarmContextItem.setName(alarmSrcItem.Name);

    alarmContextItem.setAlbum_Cover(alarmSrcItem.PicUrl);

    ((AlarmMusicSelectActivity)getHostActivity()).saveContextAndFinish(alarmContextItem);
  }

  /**
   * Result of the track fetch. Successes reset the consecutive error count and pass the list to
   * showTracks; errors only hide the loading view.
   */
  class TracksLoadCallback implements ListResultCallback<Tracks> {
    private int errorCount = 0;
    @Override
    public void onSuccess(List<Tracks> trackList) {
      hideLoading();
      errorCount = 0;
      showTracks(trackList);
    }

    @Override
    public void onError(Throwable error) {
      hideLoading();
      errorCount++;
      if(errorCount >= 3) {
      }
    }
  }

  /**
   * The setters below are meant to be called before the view is created; setTracks lets
   * onAnimationFinished skip the fetch.
   */
  public void setMyPlaylistsFragment(FragRhapsodyMyPlaylists myPlaylistsFragment) {
    this.myPlaylistsFragment = myPlaylistsFragment;
  }

  public void setEditable(boolean editable) {
    isEditable = editable;
  }

  public void setPlaylist(Playlists playlist) {
    playlists = playlist;
  }

  public void setTracks(List<Tracks> trackList) {
    tracks = trackList;
  }

  @Override
  public void showContent() {
    ViewUtils.initViewState(rootView, true);
  }

  /**
   * Binds the page views. The title is set only for a non-empty name, and the more button stays
   * invisible even though it has a click handler. Divider height 0 hides the divider set just
   * before. initHeader runs last because it needs listView and the inflater.
   */
  @Override
  public void onLayoutReady() {
    headerView = rootView.findViewById(R.id.vheader);
    headerView.setVisibility(View.VISIBLE);
    backButton = rootView.findViewById(R.id.vback);
    titleView = rootView.findViewById(R.id.vtitle);
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    if (playlists != null && !TextUtils.isEmpty(playlists.name)) {
      titleView.setText(playlists.name);
    }
    moreButton = rootView.findViewById(R.id.vmore);
    moreButton.setVisibility(View.INVISIBLE);

    listView = rootView.findViewById(R.id.vlist);
    initPageView(rootView);
    listView.getRefreshableView().setDivider(new ColorDrawable(resources.getColor(R.color.vlist_sperator_gray)));
    listView.getRefreshableView().setDividerHeight(0);

    initHeader();
  }

  /**
   * Shows the loading view with a 5000 ms delay, then after 150 ms either shows the preloaded
   * tracks or fetches them. The fetch passes true here, while the refresh after a removal passes
   * false.
   */
  @Override
  protected void onAnimationFinished() {
    super.onAnimationFinished();

    if (playlists == null)
      return;

    showLoadingDelayed(5000L);

    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (tracks != null && tracks.size() != 0) {
          showTracks(tracks);
          hideLoading();
        } else {
          if (tracksCallback == null)
            tracksCallback = new TracksLoadCallback();
          RhapsodyService.getPlaylistTracks(playlists.id, tracksCallback, true);
        }
      }
    }, 150L);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  /**
   * The root view is built once and reused on later calls, so views are bound and listeners
   * attached only once. onLayoutReady must run before onViewsReady, which sets listeners on the
   * views it finds.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frag_rhapsody_listview, null);
      this.inflater = LayoutInflater.from(getHostActivity());
      onLayoutReady();
      onViewsReady();
      showContent();
    }

    return rootView;
  }

  /**
   * When a fragment-hide message arrives, the rows and play icon are refreshed on the handler,
   * since playback may have changed while this page was covered.
   */
  @Override
  public void update(Observable observable, Object data) {
    super.update(observable, data);
    if (data instanceof MessageMenuObject) {
      MessageMenuObject menuObj = (MessageMenuObject) data;
      switch (menuObj.getType()) {
        case TYPE_FRAGMENT_HIDE:
          if (handler == null)
            return;
          handler.post(new Runnable() {
            @Override
            public void run() {
              if (adapter != null) {
                adapter.notifyDataSetChanged();
              }
              syncPlayStatus(tracks);
            }
          });

          break;
      }
    }
  }

  /**
   * Attaches the click listener to the header and back buttons and handles row taps. List
   * positions include header views, so the header count is subtracted: with one header, position 3
   * is track 2, and a tap on the header gives -1 and is ignored.
   */
  @Override
  public void onViewsReady() {
    backButton.setOnClickListener(clickListener);
    moreButton.setOnClickListener(clickListener);
    optionButton.setOnClickListener(clickListener);
    presetButton.setOnClickListener(clickListener);
    playButton.setOnClickListener(clickListener);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (checkSubscription())
          return;

        int realPosition = position - listView.getRefreshableView().getHeaderViewsCount();

        if (realPosition < 0 || realPosition >= tracks.size()) {
          return;
        }

        if (playlists == null)
          return;
        NapsterSourceItem sourceItem = new NapsterSourceItem();
        sourceItem.Name = playlists.name;
        sourceItem.Source = getSourceName();
        sourceItem.loginUserName = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName()).username;
        sourceItem.SearchUrl = String.format(ApiUrls.getPlaylistTracksRhapsodyUrl(), playlists.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");

        // In alarm mode a row picks that track as the alarm start, with its album's cover, instead
        // of playing.
        if (fromAlarm) {
          String imageUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", tracks.get(realPosition).album.id);
          sourceItem.PicUrl = imageUrl;
          selectAlarmTrack(sourceItem, realPosition);
          return;
        }

        RhapsodyGetUserInfoItem loginItem  = UserLoginStore.getInstance().loadLoginInfo(getSourceName());
        if(loginItem != null && loginItem.msg != null && loginItem.msg.equals("Auto_Define")) {
          sourceItem.isLogin = 1;
          sourceItem.userID = loginItem.username;
        }else {
          sourceItem.isLogin = 0;
        }

        // One empty entry per track, so realPosition is a valid index into the queue passed to
        // playback.
        List<AlbumInfo> trackList = new ArrayList<>();
        for (int i = 0; i < tracks.size(); i++) {
          AlbumInfo temp = new AlbumInfo();
          trackList.add(temp);
        }
        FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played",
                "favorite", PlaylistBuilder.INSTANCE.buildRhapsodyList(playlists.covert2PlayItem(), sourceItem.SearchUrl));
        DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, trackList, realPosition);
        showNowPlaying(true);
      }
    });
  }

  /**
   * Holds the tracks left after a removal and the removed track for the toast.
   */
  class RemoveTrackCallback extends EmptyCallback {

    private List<Tracks> remainingTracks;
    private Tracks removedTrack;

    public RemoveTrackCallback(List<Tracks> remainingTracks, Tracks trackType) {
      super();
      this.remainingTracks = remainingTracks;
      this.removedTrack = trackType;
    }

    /**
     * Shows the remaining tracks at once, then refetches the playlist to match the server. The
     * toast reads the track name, the localized "remove from" text and the upper-cased playlists
     * label.
     */
    @Override
    public void onSuccess(Object o) {
      tracks = remainingTracks;
      showTracks(tracks);

      if(tracksCallback == null){
        tracksCallback = new TracksLoadCallback();
      }
      RhapsodyService.getPlaylistTracks(playlists.id, tracksCallback, false);

      String timer = removedTrack.name + " "
              + SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_remove_from") + " "
              + SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Playlists").toUpperCase();

      WAApplication.applicationInstance.showToast(getHostActivity(), true, timer);
    }

    @Override
    public void onError(Exception error) {

    }

  }

}
