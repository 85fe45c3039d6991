/*
 * Shows a Tidal discovery page with up to three sections (playlists, albums and tracks) and lets
 * the user browse or play them. onCreateView inflates the layout once and then runs onLayoutReady,
 * onViewsReady and showContent in that order, since each step needs the views the one before it
 * bound. Each onResume calls startLoading, which requests the main item list through mainCallback.
 * On success, loadSectionCovers sends one track request per section found, and tracksCallback
 * counts the answers. Once sectionCount answers have arrived, refreshSections fills the adapters
 * and shows or hides each section.
 */
package com.galsaza.view.pagesmsccontent.tidal.discovery;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.adapter.tidal.TidalCategoryAdapter;
import com.galsaza.adapter.tidal.WhatsNewTracksAdapter;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.action.tidal.TidalUrlBuilder;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import com.zalsabex.SkinUtils;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTidalDiscovery extends FragTidalBase implements Observer {
   private Button backButton = null;
   private Button moreButton = null;
   private TextView titleText = null;
   /**
    * Every UI update from the service callbacks, the progress timeouts and the fragment-hide
    * message is posted to this handler. The callbacks also check it for null before using it.
    */
   private Handler handler = new Handler();
   private Resources resources = null;
   private LinearLayout playlistsContent = null;
   private RelativeLayout playlistsTitleLayout = null;
   private TextView playlistsGroupText = null;
   private TextView playlistsMoreText = null;
   private ExpendGridView playlistsGrid = null;
   private LinearLayout albumsContent = null;
   private RelativeLayout albumsTitleLayout = null;
   private TextView albumsGroupText = null;
   private TextView albumsMoreText = null;
   private ExpendGridView albumsGrid = null;
   private LinearLayout tracksContent = null;
   private RelativeLayout tracksTitleLayout = null;
   private TextView tracksGroupText = null;
   private TextView tracksMoreText = null;
   private ExpendListView tracksList = null;
   private LinearLayout contentLayout = null;
   private RelativeLayout emptyLayout = null;
   private TextView emptyText = null;
   /**
    * Main items from the last successful load. The "more" links pass them to their fragments, and
    * playTrack uses them to find the tracks section's path.
    */
   private List<TiDalMainBaseItem> mainItems = null;
   /**
    * Per-section results written by tracksCallback; null or empty means the section is hidden in
    * refreshSections.
    */
   private List<TiDalTracksBaseItem> playlistItems = null;
   private List<TiDalTracksBaseItem> albumItems = null;
   private List<TiDalTracksBaseItem> trackItems = null;
   private TidalCategoryAdapter playlistAdapter = null;
   private TidalCategoryAdapter albumAdapter = null;
   private WhatsNewTracksAdapter trackAdapter = null;
   /**
    * Called when a track row is tapped. It queues every track of the list and opens the options
    * dialog anchored on the track list.
    */
   WhatsNewTracksAdapter.TrackClickListener trackLoadListener = new WhatsNewTracksAdapter.TrackClickListener() {
      @Override
      public void onTrackClick(int position, List<TiDalTracksBaseItem> tracks) {
         if (tracks != null && tracks.size() > 0) {
            int count = tracks.size();
            List<AlbumInfo> albums = new ArrayList();

            // Tracks whose conversion returns null are left out, and position is passed unchanged
            // into the filtered list.
            for(int i = 0; i < count; ++i) {
               AlbumInfo aItem = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
               if (aItem != null) {
                  albums.add(aItem);
               }
            }

            // The dialog is set up after the queue is given. Saving is hidden, and the favorite,
            // play-next, artist-detail and track-detail options are enabled or refreshed.
            FragTidalDiscovery.this.updateQueueInDialog(albums, position);
            FragTidalDiscovery.this.setSaveVisible(false);
            FragTidalDiscovery.this.updateFavoriteVisible();
            FragTidalDiscovery.this.setAllowAll(true);
            FragTidalDiscovery.this.setArtistDetailVisible(true);
            FragTidalDiscovery.this.setTrackDetailVisible(true);
            FragTidalDiscovery.this.updatePlayNextEnabled();
            FragTidalDiscovery.this.showOptions(FragTidalDiscovery.this.tracksList);
         }

      }
   };
   /**
    * One listener serves the back button, the top "more" button and the three section "more"
    * links, matched by view identity.
    */
   View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         if (v == FragTidalDiscovery.this.backButton) {
            // onRefresh runs before leaving whenever progressEnabled is set, even if no progress
            // was started.
            if (FeatureFlags.progressEnabled) {
               FragTidalDiscovery.this.onRefresh();
            }

            FragmentUtils.popBackStack(FragTidalDiscovery.this.getHostActivity());
         } else if (v == FragTidalDiscovery.this.moreButton) {
            // The top "more" button opens the search page on the vfrag container.
            FragTiDalSearchMain frag = new FragTiDalSearchMain();
            FragmentUtils.addFragment(FragTidalDiscovery.this.getHostActivity(), com.galsaza.Stream.R.id.vfrag, frag, true);
            FragmentUtils.noOperationWithFragment(FragTidalDiscovery.this.getHostActivity(), FragTidalDiscovery.this);
         } else if (v == FragTidalDiscovery.this.playlistsMoreText) {
            // Each section "more" link opens a full list of one section id ("playlists", "albums"
            // or "tracks"), given all main items and the current title. Playlists and albums use a
            // grid fragment, tracks a list fragment.
            FragTabDiscoveryGridViewTracks frag = new FragTabDiscoveryGridViewTracks();
            frag.setSourceData(FragTidalDiscovery.this.mainItems, FragTidalDiscovery.this.titleText.getText().toString(), "playlists");
            FragmentUtils.addFragment(FragTidalDiscovery.this.getHostActivity(), com.galsaza.Stream.R.id.vfrag, frag, true);
            FragmentUtils.noOperationWithFragment(FragTidalDiscovery.this.getHostActivity(), FragTidalDiscovery.this);
         } else if (v == FragTidalDiscovery.this.albumsMoreText) {
            FragTabDiscoveryGridViewTracks frag = new FragTabDiscoveryGridViewTracks();
            frag.setSourceData(FragTidalDiscovery.this.mainItems, FragTidalDiscovery.this.titleText.getText().toString(), "albums");
            FragmentUtils.addFragment(FragTidalDiscovery.this.getHostActivity(), com.galsaza.Stream.R.id.vfrag, frag, true);
            FragmentUtils.noOperationWithFragment(FragTidalDiscovery.this.getHostActivity(), FragTidalDiscovery.this);
         } else if (v == FragTidalDiscovery.this.tracksMoreText) {
            FragTabDiscoveryListViewTracks frag = new FragTabDiscoveryListViewTracks();
            frag.setTabItems(FragTidalDiscovery.this.mainItems, FragTidalDiscovery.this.titleText.getText().toString(), "tracks");
            FragmentUtils.addFragment(FragTidalDiscovery.this.getHostActivity(), com.galsaza.Stream.R.id.vfrag, frag, true);
            FragmentUtils.noOperationWithFragment(FragTidalDiscovery.this.getHostActivity(), FragTidalDiscovery.this);
         }

      }
   };
   /**
    * Receives the main item list, the first step of loading. A non-empty list is stored and starts
    * the per-section requests, and an empty list or an error shows the empty state.
    */
   TidalService.MainItemCallback mainCallback = new TidalService.MainItemCallback() {
      @Override
      public void onSuccess(final List<TiDalMainBaseItem> items) {
         // With no handler, only onRefresh runs and the result is dropped.
         if (FragTidalDiscovery.this.handler == null) {
            if (FeatureFlags.progressEnabled) {
               FragTidalDiscovery.this.onRefresh();
            }
         } else {
            FragTidalDiscovery.this.handler.post(new Runnable() {
               public void run() {
                  // An empty list and a null list are treated the same and lead to the empty
                  // state.
                  if (items != null && items.size() > 0) {
                     FragTidalDiscovery.this.showEmptyState(false);
                     FragTidalDiscovery.this.mainItems = items;
                     FragTidalDiscovery.this.loadSectionCovers(items);
                  } else {
                     FragTidalDiscovery.this.showEmptyState(true);
                  }

               }
            });
         }
      }

      @Override
      public void onError(Throwable error) {
         if (FragTidalDiscovery.this.handler == null) {
            if (FeatureFlags.progressEnabled) {
               FragTidalDiscovery.this.onRefresh();
            }
         } else {
            FragTidalDiscovery.this.handler.post(new Runnable() {
               public void run() {
                  if (FeatureFlags.progressEnabled) {
                     FragTidalDiscovery.this.onRefresh();
                  }

                  FragTidalDiscovery.this.showEmptyState(true);
               }
            });
         }
      }
   };
   // Requested sections and answered requests; the sections are shown once every request has answered.
   private int sectionCount;
   private int completedCount;
   /**
    * Static, so one value is shared by every instance. It is passed as the paging offset both to
    * the section requests and to the playback URL in playTrack, so the two address the same page.
    */
   private static int offset;
   /**
    * Receives each section's tracks. It counts every answer, success or error, so one failed
    * section cannot stop the others from being shown.
    */
   TidalService.TrackListCallback tracksCallback = new TidalService.TrackListCallback() {
      @Override
      public void onTracks(String sectionId, int pageIx, List<TiDalTracksBaseItem> tracks) {
         // The count goes up before the null-handler return, so an answer that is dropped still
         // counts toward sectionCount.
         FragTidalDiscovery.this.completedCount++;
         if (FragTidalDiscovery.this.handler == null) {
            return;
         }

         // An unknown sectionId is counted but stored nowhere.
         if (sectionId.equals("playlists")) {
            FragTidalDiscovery.this.playlistItems = tracks;
         } else if (sectionId.equals("albums")) {
            FragTidalDiscovery.this.albumItems = tracks;
         } else if (sectionId.equals("tracks")) {
            FragTidalDiscovery.this.trackItems = tracks;
         }

         // Uses >= rather than ==, so answers past sectionCount still trigger another refresh. For
         // example, with sectionCount 3, the third answer refreshes the sections.
         if (FragTidalDiscovery.this.completedCount >= FragTidalDiscovery.this.sectionCount) {
            FragTidalDiscovery.this.refreshSections();
         }

      }

      @Override
      public void onError(Throwable error) {
         // An error leaves that section's list as it was, so it shows whatever a previous load
         // stored, or stays hidden if nothing was stored.
         FragTidalDiscovery.this.completedCount++;
         if (FragTidalDiscovery.this.completedCount >= FragTidalDiscovery.this.sectionCount) {
            FragTidalDiscovery.this.refreshSections();
         }

      }
   };

   private void applyColors() {
      this.applySkinIcons();
   }

   /**
    * Opens the album detail page for the tapped grid cell. position indexes albumItems, so it
    * relies on the adapter holding that same list.
    */
   private void openAlbumDetail(int position) {
      FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
      TiDalTracksBaseItem album = new TiDalTracksBaseItem();
      album = this.albumItems.get(position);
      // Writes song_id into album_id on the item held in albumItems itself, so the change stays on
      // the list item after this call.
      album.album_id = album.song_id;
      frag.setItemAndType(album, "albums");
      FragmentUtils.addFragment(this.getHostActivity(), com.galsaza.Stream.R.id.vfrag, frag, true);
      FragmentUtils.noOperationWithFragment(this.getHostActivity(), this);
   }

   /**
    * True only when the current device's album info matches the item on all three of title, album
    * and artist. It is false when no device is selected.
    */
   private boolean isPlayingAlbum(TiDalTracksBaseItem in) {
      DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
      if (currentDevice == null) {
         return false;
      } else {
         DeviceInfoExt info = currentDevice.devInfoExt;
         return info.albumInfo.title.equals(in.title) && info.albumInfo.album.equals(in.album) && info.albumInfo.artist.equals(in.artist);
      }
   }

   /**
    * Opens the playlist detail page for the tapped grid cell, passing the playlistItems entry
    * as-is.
    */
   private void openPlaylistDetail(int position) {
      FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
      TiDalTracksBaseItem playlist = this.playlistItems.get(position);
      frag.setItemAndType(playlist, "playlists");
      FragmentUtils.addFragment(this.getHostActivity(), com.galsaza.Stream.R.id.vfrag, frag, true);
      FragmentUtils.noOperationWithFragment(this.getHostActivity(), this);
   }

   /**
    * Called once every section request has answered. The empty state is shown only if all three
    * sections came back null or empty. Otherwise each section is shown or hidden on its own.
    */
   private void refreshSections() {
      boolean playlistsEmpty = this.playlistItems == null || this.playlistItems.size() == 0;
      boolean albumsEmpty = this.albumItems == null || this.albumItems.size() == 0;
      boolean tracksEmpty = this.trackItems == null || this.trackItems.size() == 0;
      if (playlistsEmpty && albumsEmpty && tracksEmpty) {
         // When nothing came back, onRefresh runs before the empty state appears.
         if (FeatureFlags.progressEnabled) {
            this.onRefresh();
         }

         this.showEmptyState(true);
      } else {
         if (playlistsEmpty) {
            // A hidden section takes no space in the layout.
            this.playlistsContent.setVisibility(View.GONE);
         } else {
            this.playlistsContent.setVisibility(View.VISIBLE);
            // The adapter gets the list and is then told to redraw; without notifyDataSetChanged
            // the grid would keep its old rows.
            this.playlistAdapter.setItems(this.playlistItems);
            this.playlistAdapter.notifyDataSetChanged();
         }

         if (albumsEmpty) {
            this.albumsContent.setVisibility(View.GONE);
         } else {
            this.albumsContent.setVisibility(View.VISIBLE);
            this.albumAdapter.setItems(this.albumItems);
            this.albumAdapter.notifyDataSetChanged();
         }

         if (tracksEmpty) {
            this.tracksContent.setVisibility(View.GONE);
         } else {
            this.tracksContent.setVisibility(View.VISIBLE);
            this.trackAdapter.setTracks(this.trackItems);
            this.trackAdapter.notifyDataSetChanged();
         }

         // After the sections are updated, onRefresh runs, the same call the 20-second timeout in
         // startLoading makes.
         if (FeatureFlags.progressEnabled) {
            this.onRefresh();
         }

      }
   }

   /**
    * For each kind of section, only the first main item that has that flag is used. Each kind
    * found adds 1 to sectionCount. For example, items [A(playlists, albums), B(albums, tracks)]
    * give playlists and albums from index 0 and tracks from index 1, so sectionCount grows by 3.
    */
   private void loadSectionCovers(List<TiDalMainBaseItem> mainList) {
      if (mainList != null && mainList.size() > 0) {
         int playlistsIndex = -1;
         int albumsIndex = -1;
         int tracksIndex = -1;
         boolean isHasPlaylists = false;
         boolean isHasAlbums = false;
         boolean isHasTracks = false;
         int count = mainList.size();

         for(int baseItem = 0; baseItem < count; ++baseItem) {
            TiDalMainBaseItem item = mainList.get(baseItem);
            // Null entries are skipped and never chosen as a section source.
            if (item != null) {
               if (!isHasPlaylists && item.hasPlaylists) {
                  ++sectionCount;
                  playlistsIndex = baseItem;
                  isHasPlaylists = true;
               }

               if (!isHasAlbums && item.hasAlbums) {
                  ++sectionCount;
                  albumsIndex = baseItem;
                  isHasAlbums = true;
               }

               if (!isHasTracks && item.hasTracks) {
                  ++sectionCount;
                  tracksIndex = baseItem;
                  isHasTracks = true;
               }
            }
         }

         // The three requests share the callback and differ in section id and image size string,
         // each asking for 50 items from offset. Their answers can arrive in any order, and
         // tracksCallback matches them by sectionId.
         if (isHasPlaylists) {
            TidalService.fetchSearchTracks("discovery", mainList.get(playlistsIndex).path, "playlists", "320x214", offset, 50, this.tracksCallback);
         }

         if (isHasAlbums) {
            TidalService.fetchSearchTracks("discovery", mainList.get(albumsIndex).path, "albums", "160x160", offset, 50, this.tracksCallback);
         }

         if (isHasTracks) {
            TidalService.fetchSearchTracks("discovery", mainList.get(tracksIndex).path, "tracks", "320x320", offset, 50, this.tracksCallback);
         }

      }
   }

   /**
    * Shows progress when enabled and schedules onRefresh 20 seconds later whether or not loading
    * has finished. It then hides the base class's empty view and posts the main-item request.
    */
   private void startLoading() {
      if (FeatureFlags.progressEnabled) {
         this.progressDialogItem.cxt = this.getHostActivity();
         this.progressDialogItem.message = "";
         this.progressDialogItem.visible = true;
         this.progressDialogItem.bNavigationBackClick = true;
         this.progressDialogItem.bAutoDefineDialog = true;
         this.onProgItemClick(this.progressDialogItem);
      }

      this.handler.postDelayed(new Runnable() {
         public void run() {
            if (FeatureFlags.progressEnabled) {
               FragTidalDiscovery.this.onRefresh();
            }

         }
      }, 20000L);
      this.setEmptyVisible(false);
      // The request is posted rather than called directly, so it starts after the work already
      // queued on the handler.
      this.handler.post(new Runnable() {
         public void run() {
            TidalService.fetchMyPlaylists(FragTidalDiscovery.this.mainCallback);
         }
      });
   }

   /**
    * Toggles the fragment's own content and empty layouts, so exactly one of the two is visible.
    */
   private void showEmptyState(boolean show) {
      if (show) {
         this.contentLayout.setVisibility(View.GONE);
         this.emptyLayout.setVisibility(View.VISIBLE);
      } else {
         this.contentLayout.setVisibility(View.VISIBLE);
         this.emptyLayout.setVisibility(View.GONE);
      }

   }

   /**
    * Always sets the host's fragment menu state, which needs the host to be a
    * MusicContentPagersActivity or the cast fails. Only when show is true does it start progress,
    * with onRefresh run 3 seconds later.
    */
   private void showPlayProgress(boolean show) {
      ((MusicContentPagersActivity)this.getHostActivity()).setFragmentMenuState(true);
      if (show) {
         if (FeatureFlags.progressEnabled) {
            this.progressDialogItem.cxt = this.getHostActivity();
            this.progressDialogItem.message = "";
            this.progressDialogItem.visible = true;
            this.progressDialogItem.bNavigationBackClick = true;
            this.progressDialogItem.bAutoDefineDialog = true;
            this.onProgItemClick(this.progressDialogItem);
         }

         this.handler.postDelayed(new Runnable() {
            public void run() {
               if (FeatureFlags.progressEnabled) {
                  FragTidalDiscovery.this.onRefresh();
               }

            }
         }, 3000L);
      }

   }

   /**
    * Plays the tracks section starting at position, after a "more" tap on a track row.
    */
   private void playTrack(int position) {
      // Outside alarm mode, tapping the track that matches the device's current album info only
      // resets the menu state and does not restart playback.
      if (!alarmMode && this.isPlayingAlbum(this.trackItems.get(position))) {
         this.showPlayProgress(false);
         return;
      }

      if (this.trackItems != null && this.trackItems.size() > 0) {
         int count = this.trackItems.size();
         List<AlbumInfo> albums = new ArrayList();

         // Every track is converted, and nulls are dropped, so the queue can be shorter than
         // trackItems while position is used unchanged.
         for(int i = 0; i < count; ++i) {
            AlbumInfo aItem = TiDalTracksBaseItem.covert2AlbumInfo(this.trackItems.get(i));
            if (aItem != null) {
               albums.add(aItem);
            }
         }

         String name = this.titleText.getText().toString();
         int sectionIndex = -1;
         boolean isHasSection = false;
         int bCaptureLog = 0;

         // Looks for the first main item with hasTracks, the same rule loadSectionCovers used to
         // pick the tracks request. If none is found, nothing is played.
         while(true) {
            if (bCaptureLog >= count) {
               break;
            }

            TiDalMainBaseItem baseItem = this.mainItems.get(bCaptureLog);
            if (baseItem != null && baseItem.hasTracks) {
               sectionIndex = bCaptureLog;
               isHasSection = true;
               break;
            }

            ++bCaptureLog;
         }

         if (!isHasSection) {
            return;
         }

         TiDalMainBaseItem section = this.mainItems.get(sectionIndex);
         if (section == null) {
            return;
         }

         // Built from the same "discovery", path, "tracks", offset and 50 as the tracks request,
         // so the queue source describes the list shown.
         String url = TidalUrlBuilder.itemsUrl("discovery", section.path, "tracks", offset, 50);
         SourceItemBase sourceItem = new SourceItemBase();
         sourceItem.Name = name;
         sourceItem.Source = "Tidal";
         sourceItem.SearchUrl = url;
         sourceItem.isRadio = false;
         // In alarm mode the source is named after the tapped track plus the localized discovery
         // label, and the base class's playFromTrackList handles it with no progress shown.
         if (alarmMode) {
            sourceItem.Name = this.trackItems.get(position).title + " - " + SkinUtils.localize("tidal_TIDAL_Discovery");
            this.playFromTrackList(sourceItem, albums, position);
         } else {
            TiDalGetUserInfoItem userInfo = TidalAccountManager.getInstance().getCurrentUserInfo();
            // The source is marked logged in, with the user id, only when the current user info
            // message is "Auto_Define"; any other message, a null message or no user info gives
            // isLogin 0.
            if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
               sourceItem.isLogin = 1;
               sourceItem.userID = userInfo.userId;
            } else {
               sourceItem.isLogin = 0;
            }

            // After the queue is handed to DLNA playback, progress shows for 3 seconds.
            DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, albums, position);
            this.showPlayProgress(true);
         }
      }
   }

   /**
    * Tints each section's leading icon with surfaceColor and one shared arrow with subtitleColor.
    * The titles and "more" links all get subtitleColor.
    */
   private void applySkinIcons() {
      int titleColor = ThemeColors.subtitleColor;
      int drawableColor = ThemeColors.surfaceColor;
      Drawable diskDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, this.resources.getDrawable(com.galsaza.Stream.R.drawable.sourcemanage_tidalhome_005), drawableColor);
      if (diskDrawable != null) {
         // setCompoundDrawables draws a drawable using bounds already set on it, so setBounds to
         // its minimum size must come first or the icon is not shown at the right size.
         diskDrawable.setBounds(0, 0, diskDrawable.getMinimumWidth(), diskDrawable.getMinimumHeight());
         this.playlistsGroupText.setCompoundDrawables(diskDrawable, null, null, null);
      }

      this.playlistsGroupText.setTextColor(titleColor);
      Drawable arrowDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, this.resources.getDrawable(com.galsaza.Stream.R.drawable.select_icon_menu_local_more), ThemeColors.subtitleColor);
      if (arrowDrawable != null) {
         arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
         this.playlistsMoreText.setCompoundDrawables(null, null, arrowDrawable, null);
      }

      this.playlistsMoreText.setTextColor(titleColor);
      diskDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, this.resources.getDrawable(com.galsaza.Stream.R.drawable.sourcemanage_tidalhome_009), drawableColor);
      if (diskDrawable != null) {
         diskDrawable.setBounds(0, 0, diskDrawable.getMinimumWidth(), diskDrawable.getMinimumHeight());
         this.albumsGroupText.setCompoundDrawables(diskDrawable, null, null, null);
      }

      this.albumsGroupText.setTextColor(titleColor);
      // The one arrow drawable tinted above is reused on all three "more" links rather than tinted
      // again.
      if (arrowDrawable != null) {
         arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
         this.albumsMoreText.setCompoundDrawables(null, null, arrowDrawable, null);
      }

      this.albumsMoreText.setTextColor(titleColor);
      diskDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, this.resources.getDrawable(com.galsaza.Stream.R.drawable.sourcemanage_tidalhome_010), drawableColor);
      if (diskDrawable != null) {
         diskDrawable.setBounds(0, 0, diskDrawable.getMinimumWidth(), diskDrawable.getMinimumHeight());
         this.tracksGroupText.setCompoundDrawables(diskDrawable, null, null, null);
      }

      this.tracksGroupText.setTextColor(titleColor);
      if (arrowDrawable != null) {
         arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
         this.tracksMoreText.setCompoundDrawables(null, null, arrowDrawable, null);
      }

      this.tracksMoreText.setTextColor(titleColor);
   }

   @Override
   public void showContent() {
      super.showContent();
      this.applyColors();
   }

   @Override
   public void onLayoutReady() {
      // resources must be set before showContent calls applySkinIcons, which reads drawables from
      // it.
      this.resources = WAApplication.applicationInstance.getResources();
      this.backButton = (Button)this.rootView.findViewById(com.galsaza.Stream.R.id.vback);
      this.titleText = (TextView)this.rootView.findViewById(com.galsaza.Stream.R.id.vtitle);
      this.moreButton = (Button)this.rootView.findViewById(com.galsaza.Stream.R.id.vmore);
      // The top "more" button, which opens search, is made visible here.
      this.moreButton.setVisibility(View.VISIBLE);
      this.titleText.setText(SkinUtils.localize("tidal_TIDAL_Discovery"));
      this.initPageView(this.rootView);
      this.playlistsContent = (LinearLayout)this.rootView.findViewById(com.galsaza.Stream.R.id.content_playlists);
      this.playlistsTitleLayout = (RelativeLayout)this.rootView.findViewById(com.galsaza.Stream.R.id.vtitle_playlists);
      this.playlistsGroupText = (TextView)this.rootView.findViewById(com.galsaza.Stream.R.id.grounp_playlists);
      this.playlistsMoreText = (TextView)this.rootView.findViewById(com.galsaza.Stream.R.id.vmore_playlists);
      this.playlistsGrid = (ExpendGridView)this.rootView.findViewById(com.galsaza.Stream.R.id.vgrid_playlists);
      this.playlistsMoreText.setText(SkinUtils.localize("tidal_More"));
      this.playlistAdapter = new TidalCategoryAdapter(this.getHostActivity(), "playlists", 2);
      this.playlistsGrid.setAdapter(this.playlistAdapter);
      this.playlistsGroupText.setText(SkinUtils.localize("tidal_Playlists").toUpperCase());
      // Each section starts hidden and becomes visible only in refreshSections once it has items.
      this.playlistsContent.setVisibility(View.GONE);
      this.albumsContent = (LinearLayout)this.rootView.findViewById(com.galsaza.Stream.R.id.content_albums);
      this.albumsTitleLayout = (RelativeLayout)this.rootView.findViewById(com.galsaza.Stream.R.id.vtitle_albums);
      this.albumsGroupText = (TextView)this.rootView.findViewById(com.galsaza.Stream.R.id.grounp_albums);
      this.albumsMoreText = (TextView)this.rootView.findViewById(com.galsaza.Stream.R.id.vmore_albums);
      this.albumsGrid = (ExpendGridView)this.rootView.findViewById(com.galsaza.Stream.R.id.vgrid_albums);
      this.albumsMoreText.setText(SkinUtils.localize("tidal_More"));
      this.albumAdapter = new TidalCategoryAdapter(this.getHostActivity(), "albums", 2);
      this.albumsGrid.setAdapter(this.albumAdapter);
      this.albumsGroupText.setText(SkinUtils.localize("tidal_Albums").toUpperCase());
      this.albumsContent.setVisibility(View.GONE);
      this.tracksContent = (LinearLayout)this.rootView.findViewById(com.galsaza.Stream.R.id.content_tracks);
      this.tracksTitleLayout = (RelativeLayout)this.rootView.findViewById(com.galsaza.Stream.R.id.vtitle_tracks);
      this.tracksGroupText = (TextView)this.rootView.findViewById(com.galsaza.Stream.R.id.grounp_tracks);
      this.tracksMoreText = (TextView)this.rootView.findViewById(com.galsaza.Stream.R.id.vmore_tracks);
      this.tracksList = (ExpendListView)this.rootView.findViewById(com.galsaza.Stream.R.id.vgrid_tracks);
      this.tracksMoreText.setText(SkinUtils.localize("tidal_More"));
      this.trackAdapter = new WhatsNewTracksAdapter(this.getHostActivity(), 10);
      // In alarm mode the track adapter is told to hide its "more" element.
      this.trackAdapter.setHideMore(alarmMode);
      this.tracksList.setAdapter(this.trackAdapter);
      this.tracksGroupText.setText(SkinUtils.localize("tidal_Tracks").toUpperCase());
      this.tracksContent.setVisibility(View.GONE);
      this.contentLayout = (LinearLayout)this.rootView.findViewById(com.galsaza.Stream.R.id.layout_content);
      this.emptyLayout = (RelativeLayout)this.rootView.findViewById(com.galsaza.Stream.R.id.emtpy_layout);
      this.emptyText = (TextView)this.rootView.findViewById(com.galsaza.Stream.R.id.emtpy_textview);
      this.emptyText.setText(SkinUtils.localize("tidal_NO_Result"));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The view is inflated and set up only the first time. Later calls return the same rootView,
      // so its adapters, listeners and loaded data are kept.
      if (this.rootView == null) {
         this.rootView = inflater.inflate(com.galsaza.Stream.R.layout.frag_tidal_universe, (ViewGroup)null);
         this.onLayoutReady();
         this.onViewsReady();
         this.showContent();
      }

      return this.rootView;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Reloads on every resume, including a return from a detail page.
      this.startLoading();
   }

   @Override
   public void update(Observable observable, Object data) {
      super.update(observable, data);
      if (data instanceof MessageMenuObject && ((MessageMenuObject)data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
         if (this.handler == null) {
            return;
         }

         this.handler.post(new Runnable() {
            public void run() {
               if (FragTidalDiscovery.this.trackAdapter != null) {
                  FragTidalDiscovery.this.trackAdapter.notifyDataSetChanged();
               }

            }
         });
      }

   }

   /**
    * Wires the click listener and the adapter callbacks. Playlist and album cell taps open detail
    * pages, the track adapter's "more" callback plays through playTrack, and its track callback
    * opens the options dialog.
    */
   @Override
   public void onViewsReady() {
      this.backButton.setOnClickListener(this.clickListener);
      this.moreButton.setOnClickListener(this.clickListener);
      this.playlistsMoreText.setOnClickListener(this.clickListener);
      this.albumsMoreText.setOnClickListener(this.clickListener);
      this.tracksMoreText.setOnClickListener(this.clickListener);
      this.playlistAdapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {
         @Override
         public void onCategoryClick(int position) {
            FragTidalDiscovery.this.openPlaylistDetail(position);
         }
      });
      this.albumAdapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {
         @Override
         public void onCategoryClick(int position) {
            FragTidalDiscovery.this.openAlbumDetail(position);
         }
      });
      this.trackAdapter.setMoreListener(new WhatsNewTracksAdapter.ItemMoreListener() {
         @Override
         public void onMoreClick(int position) {
            FragTidalDiscovery.this.playTrack(position);
         }
      });
      this.trackAdapter.setTrackListener(this.trackLoadListener);
   }

}
