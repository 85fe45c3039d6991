/*
 * Shows the detail page for one radio station: a header with plain and blurred artwork, the
 * station's text facts, play, preset and favorite buttons, three short lists (similar stations,
 * stations in the same family, podcasts in the family), a track list and an "other albums" grid.
 * setStationData must be called before the fragment is shown, because onLayoutReady and every
 * loader read currentItem. onCreateView builds the views (onLayoutReady, then onViewsReady, then
 * showContent). onActivityCreated starts the artwork, track, album and bookmark loads, and
 * onResume starts the similar and family list requests. Several callbacks advance a static request
 * counter and, once it reaches the expected count, call refreshContent to reveal the track and
 * album sections; update() reacts to notifier messages about play status and hidden fragments.
 */
package com.galsaza.view.pagesmsccontent.radionet;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.action.tidal.TidalService.TrackListCallback;
import com.galsaza.action.tidal.TidalUrlBuilder;
import com.galsaza.adapter.tidal.TidalCategoryAdapter;
import com.galsaza.adapter.tidal.TracksDetailAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi.RadioNetCallback;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioListAdapter;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetHelper;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioPlayController;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragSearchMain;
import com.galsaza.view.pagesmsccontent.radionet.model.AuthActions;
import com.galsaza.view.pagesmsccontent.radionet.model.ContentType;
import com.galsaza.view.pagesmsccontent.radionet.model.ResultType;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;
import com.galsaza.view.pagesmsccontent.tidal.FragTiDalMain;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabOtherAlbumsMoreInfo;
import config.FeatureFlags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Registered as an observer of AlbumInfoNotifier in onCreate and removed in onDestroy; update()
 * passes each message to the base class before handling it here.
 */
public class FragStationDetail extends FragTabRadioNetBase implements Observer {
   private Button backButton = null;
   private Button moreButton = null;
   private TextView titleText = null;
   private LinearLayout tabHostLayout = null;
   /**
    * Created with no looper argument, so it is bound to the looper of the thread that constructs
    * the fragment; the network callbacks post their view changes through it so that the changes
    * run on that thread.
    */
   private Handler handler = new Handler();
   private TracksDetailAdapter tracksAdapter = null;
   /**
    * Set only by setStationData and read by almost every method; showPresetMenu assigns it to an
    * AlbumInfo variable, so RadioItem is an AlbumInfo subtype, and the many AlbumInfo casts on it
    * always succeed.
    */
   private RadioItem currentItem = null;
   /**
    * Passed to the track fetch, playback logging and the more-albums page; the value "albums"
    * turns off track artwork and changes which id removeFavorite and addFavorite compute.
    */
   private String category = "";
   private Resources resources = null;
   /**
    * Set from the bookmark list by loadFavoriteStatus and flipped by the add and remove callbacks
    * only after the server call succeeds, so a failed request leaves it unchanged.
    */
   private boolean isFavorite = false;
   /**
    * Holds the last bookmark list given to checkFavorite; it is replaced on every check, including
    * with null.
    */
   private List<RadioItem> radioItems = new ArrayList();
   private View headerView = null;
   private ImageView headerImage = null;
   private ImageView littleHeaderImage = null;
   private TextView stationTitle;
   private TextView stationContent;
   private TextView cityText;
   private TextView genresText;
   private TextView bitrateText;
   private Button favoriteButton = null;
   private Button presetButton = null;
   private Button playButton = null;
   private ExpendListView tracksListView = null;
   private TidalCategoryAdapter albumGridAdapter = null;
   private LinearLayout albumsContainer = null;
   private TextView albumsTitle = null;
   private TextView moreAlbumsButton = null;
   private ExpendGridView albumsGridView = null;
   /**
    * Replaced as a whole by albumListCallback and read by refreshContent, the album grid clicks
    * and the more-albums page; refreshContent treats null the same as empty.
    */
   private List<TiDalTracksBaseItem> albumList = new ArrayList();
   /**
    * Replaced as a whole by trackListCallback; when it is null or empty, refreshContent hides the
    * track list.
    */
   private List<TiDalTracksBaseItem> trackList = new ArrayList();
   private ExpendListView stationList1 = null;
   private RadioListAdapter stationAdapter1 = null;
   private ExpendListView stationList2;
   private ExpendListView stationList3;
   private TextView groupTracksTitle1;
   private TextView groupTracksTitle2;
   private TextView groupTracksTitle3;
   private RadioListAdapter stationAdapter2;
   private RadioListAdapter stationAdapter3;
   /**
    * The three short lists hold at most the first three results, as subList views of the full
    * lists below. Row clicks index into these, so positions 0 to 2 match adapter rows, while the
    * "See all" pages receive the full lists.
    */
   private List<RadioItem> similarStations = null;
   private List<RadioItem> familyStations = null;
   private List<RadioItem> familyPodcasts = null;
   private List<RadioItem> similarStationsAll = null;
   private List<RadioItem> familyStationsAll = null;
   private List<RadioItem> familyPodcastsAll = null;
   private TextView seeAllSimilar;
   private TextView seeAllFamilyStations;
   private TextView seeAllFamilyPodcasts;
   private TextView emptyStationsText1;
   private TextView emptyStationsText2;
   private TextView emptyPodcastsText3;
   /**
    * Created in onCreate and used for the station and family requests; the similar-station,
    * bookmark and bookmark-change requests go through static RadioNetApi methods instead.
    */
   RadioNetApi radioNetManager;
   /**
    * Shared by all three station adapters: the tapped row's list and position go to
    * RadioPlayController, which plays the list starting at that position. On success all three
    * adapters are redrawn on the UI thread so each row can show the new playing state; failures
    * are ignored.
    */
   RadioListAdapter.OnMoreClickListener stationClickListener = new RadioListAdapter.OnMoreClickListener() {
      @Override
      public void onMoreClick(int position, List<RadioItem> list) {
         RadioPlayController.getInstance(FragStationDetail.this.activity).playList(list, position, new ResultCallback() {
            @Override
            public void onSuccess(Map map) {
               FragStationDetail.this.activity.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     FragStationDetail.this.stationAdapter1.notifyDataSetChanged();
                     FragStationDetail.this.stationAdapter2.notifyDataSetChanged();
                     FragStationDetail.this.stationAdapter3.notifyDataSetChanged();
                  }
               });
            }

            @Override
            public void onFailure(Throwable t) {
            }
         });
      }
   };
   /**
    * Fills the first list. onError and onResult both count one finished request toward the shared
    * threshold, but only onError checks the threshold and calls refreshContent.
    */
   RadioNetCallback similarCallback = new RadioNetCallback() {
      @Override
      public void onError(Throwable t) {
         // INVISIBLE keeps the link's space in the layout.
         FragStationDetail.this.seeAllSimilar.setVisibility(View.INVISIBLE);
         ++FragStationDetail.completedRequests;
         if (FragStationDetail.completedRequests >= FragStationDetail.expectedRequests) {
            FragStationDetail.this.refreshContent();
         }
      }

      @Override
      public void onResult(String parentId, int page, List<RadioItem> ret) {
         ++FragStationDetail.completedRequests;
         if (FragStationDetail.this.handler == null) {
            return;
         }

         // Example: 7 results leave similarStationsAll with all 7 for the "See all" page and
         // similarStations with items 0 to 2; with 2 results both fields hold the same list.
         FragStationDetail.this.similarStationsAll = ret;
         if (ret.size() > 3) {
            FragStationDetail.this.similarStations = ret.subList(0, 3);
         } else {
            FragStationDetail.this.similarStations = ret;
         }

         FragStationDetail.this.stationAdapter1.setItems(FragStationDetail.this.similarStations);
         FragStationDetail.this.stationAdapter1.notifyDataSetChanged();
         // The full list is tested, so the "See all" link appears whenever there is at least one
         // result. With no results the link is made invisible and the empty-text label is shown in
         // place of the rows.
         if (FragStationDetail.this.similarStationsAll.size() == 0) {
            FragStationDetail.this.seeAllSimilar.setVisibility(View.INVISIBLE);
            FragStationDetail.this.emptyStationsText1.setVisibility(View.VISIBLE);
         } else {
            FragStationDetail.this.seeAllSimilar.setVisibility(View.VISIBLE);
            FragStationDetail.this.emptyStationsText1.setVisibility(View.GONE);
         }
      }

      @Override
      public void onPagedResult(String parentId, int page, int maxPage, List<RadioItem> ret) {
      }
   };
   /**
    * Passed as the media-type argument to TidalService.fetchTrackPageSafe and
    * TidalUrlBuilder.logTrackPlayback; being static, it is shared by every instance of this page.
    */
   private static int mediaType;
   // number of finished content requests; the content is refreshed once all expected requests have returned
   private static int completedRequests;
   /**
    * setStationData sets it to 2 and resets completedRequests. The similar, podcast, track and
    * album callbacks all increment the same counter, and because both fields are static, opening
    * another detail page resets the count for every instance.
    */
   private static int expectedRequests;
   /**
    * Fills the second list in the same way as similarCallback, keeping at most three rows and the
    * full list for "See all". It never touches the request counters, so its result never triggers
    * refreshContent.
    */
   RadioNetCallback familyStationsCallback = new RadioNetCallback() {
      @Override
      public void onResult(String parentId, int page, List<RadioItem> ret) {
         FragStationDetail.this.familyStationsAll = ret;
         if (ret.size() > 3) {
            FragStationDetail.this.familyStations = ret.subList(0, 3);
         } else {
            FragStationDetail.this.familyStations = ret;
         }

         FragStationDetail.this.stationAdapter2.setItems(FragStationDetail.this.familyStations);
         FragStationDetail.this.stationAdapter2.notifyDataSetChanged();
         // This test uses the trimmed list; since the trimmed list is empty only when the full
         // list is empty, the outcome is the same as testing the full list.
         if (FragStationDetail.this.familyStations.size() == 0) {
            FragStationDetail.this.seeAllFamilyStations.setVisibility(View.INVISIBLE);
            FragStationDetail.this.emptyStationsText2.setVisibility(View.VISIBLE);
         } else {
            FragStationDetail.this.seeAllFamilyStations.setVisibility(View.VISIBLE);
            FragStationDetail.this.emptyStationsText2.setVisibility(View.GONE);
         }

      }

      @Override
      public void onError(Throwable t) {
         FragStationDetail.this.seeAllFamilyStations.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onPagedResult(String parentId, int page, int maxPage, List<RadioItem> ret) {
      }
   };
   /**
    * Fills the third list. It counts toward the shared threshold the same way similarCallback
    * does, and its rows open FragPodcastDetail instead of a station page.
    */
   RadioNetCallback familyPodcastsCallback = new RadioNetCallback() {
      @Override
      public void onError(Throwable t) {
         FragStationDetail.this.seeAllFamilyPodcasts.setVisibility(View.INVISIBLE);
         ++FragStationDetail.completedRequests;
         if (FragStationDetail.completedRequests >= FragStationDetail.expectedRequests) {
            FragStationDetail.this.refreshContent();
         }
      }

      @Override
      public void onResult(String parentId, int page, List<RadioItem> ret) {
         ++FragStationDetail.completedRequests;
         if (FragStationDetail.this.handler == null) {
            return;
         }

         FragStationDetail.this.familyPodcastsAll = ret;
         if (ret.size() > 3) {
            FragStationDetail.this.familyPodcasts = ret.subList(0, 3);
         } else {
            FragStationDetail.this.familyPodcasts = ret;
         }

         FragStationDetail.this.stationAdapter3.setItems(FragStationDetail.this.familyPodcasts);
         FragStationDetail.this.stationAdapter3.notifyDataSetChanged();
         if (FragStationDetail.this.familyPodcasts.size() == 0) {
            FragStationDetail.this.seeAllFamilyPodcasts.setVisibility(View.INVISIBLE);
            FragStationDetail.this.emptyPodcastsText3.setVisibility(View.VISIBLE);
         } else {
            FragStationDetail.this.seeAllFamilyPodcasts.setVisibility(View.VISIBLE);
            FragStationDetail.this.emptyPodcastsText3.setVisibility(View.GONE);
         }
      }

      @Override
      public void onPagedResult(String parentId, int page, int maxPage, List<RadioItem> ret) {
      }
   };
   /**
    * One listener for all the header buttons and "See all" links. It dispatches by comparing the
    * clicked view with the stored fields, and onViewsReady registers it on each of those views.
    */
   View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
         if (view == FragStationDetail.this.backButton) {
            FragmentUtils.popBackStack(FragStationDetail.this.getHostActivity());
         } else if (view == FragStationDetail.this.moreButton) {
            // Opens the search page on top of this one in the R.id.vfrag container; the true
            // argument is the same one every navigation in this class passes.
            FragSearchMain searchFrag = new FragSearchMain();
            FragmentUtils.addFragment(FragStationDetail.this.getHostActivity(), R.id.vfrag, searchFrag, true);
            FragmentUtils.noOperationWithFragment(FragStationDetail.this.getHostActivity(), FragStationDetail.this);
         } else if (view == FragStationDetail.this.playButton) {
            FragStationDetail.this.togglePlayback();
         } else if (view == FragStationDetail.this.presetButton) {
            FragStationDetail.this.showPresetMenu(view);
         } else if (view == FragStationDetail.this.favoriteButton) {
            // The current isFavorite value decides which request is sent, and the flag changes
            // only when that request's callback succeeds. Two quick taps therefore send the same
            // request twice.
            if (FragStationDetail.this.isFavorite) {
               FragStationDetail.this.removeFavorite();
            } else {
               FragStationDetail.this.addFavorite();
            }
         } else if (view == FragStationDetail.this.moreAlbumsButton) {
            FragTabOtherAlbumsMoreInfo albumsFrag = new FragTabOtherAlbumsMoreInfo();
            // The more-albums page gets the current albumList, which albumListCallback has already
            // stripped of the current album, together with this page's category.
            albumsFrag.setTracks(FragStationDetail.this.albumList, FragStationDetail.this.category);
            FragmentUtils.addFragment(FragStationDetail.this.getHostActivity(), R.id.vfrag, albumsFrag, true);
         } else if (view == FragStationDetail.this.seeAllSimilar) {
            // Each "See all" link opens FragEditorsPicksAll with the matching full result list, a
            // localized title and the content type; the family-podcasts link is the only one that
            // passes podcastType.
            FragEditorsPicksAll allFrag = new FragEditorsPicksAll();
            allFrag.setData(FragStationDetail.this.similarStationsAll, SkinUtils.localize("radionet_Similar_stations"),
                    ContentType.stationType);
            FragmentUtils.addFragment(FragStationDetail.this.getHostActivity(), R.id.vfrag, allFrag, true);
            FragmentUtils.noOperationWithFragment(FragStationDetail.this.getHostActivity(), FragStationDetail.this);
         } else if (view == FragStationDetail.this.seeAllFamilyStations) {
            FragEditorsPicksAll allFrag = new FragEditorsPicksAll();
            allFrag.setData(FragStationDetail.this.familyStationsAll, SkinUtils.localize("radionet_Stations_in_Family"),
                    ContentType.stationType);
            FragmentUtils.addFragment(FragStationDetail.this.getHostActivity(), R.id.vfrag, allFrag, true);
            FragmentUtils.noOperationWithFragment(FragStationDetail.this.getHostActivity(), FragStationDetail.this);
         } else if (view == FragStationDetail.this.seeAllFamilyPodcasts) {
            FragEditorsPicksAll allFrag = new FragEditorsPicksAll();
            allFrag.setData(FragStationDetail.this.familyPodcastsAll, SkinUtils.localize("radionet_Podcasts_in_Family"),
                    ContentType.podcastType);
            FragmentUtils.addFragment(FragStationDetail.this.getHostActivity(), R.id.vfrag, allFrag, true);
            FragmentUtils.noOperationWithFragment(FragStationDetail.this.getHostActivity(), FragStationDetail.this);
         }
      }
   };
   /**
    * On success it toggles isFavorite instead of setting it false; this gives the right value
    * because clickListener calls removeFavorite only while isFavorite is true. Success and failure
    * both hide the loading view and show a localized toast through the handler.
    */
   private TidalService.StringCallback removeFavoriteCallback = new TidalService.StringCallback() {
      @Override
      public void onSuccess(String ret) {
         if (FragStationDetail.this.handler != null) {
            FragStationDetail.this.handler.post(new Runnable() {
               @Override
               public void run() {
                  FragStationDetail.this.isFavorite = !FragStationDetail.this.isFavorite;
                  FragStationDetail.this.favoriteButton.setBackgroundResource(R.drawable.select_icon_heart);
                  FragStationDetail.this.hideLoading();
                  WAApplication.applicationInstance.showToast(FragStationDetail.this.getHostActivity(), true, SkinUtils.localize("radionet_Delete_Success"));
                  FragTiDalMain.loadPlaylistsAndAlbums();
               }
            });
         }
      }

      @Override
      public void onError(Throwable t) {
         if (FragStationDetail.this.handler != null) {
            FragStationDetail.this.handler.post(new Runnable() {
               @Override
               public void run() {
                  FragStationDetail.this.hideLoading();
                  WAApplication.applicationInstance.showToast(FragStationDetail.this.getHostActivity(), true, SkinUtils.localize("radionet_Delete_Failed"));
               }
            });
         }
      }
   };
   /**
    * Mirrors removeFavoriteCallback: it toggles isFavorite and shows the selected heart drawable,
    * and it relies on addFavorite being called only while isFavorite is false.
    */
   private TidalService.StringCallback addFavoriteCallback = new TidalService.StringCallback() {
      @Override
      public void onSuccess(String ret) {
         if (FragStationDetail.this.handler != null) {
            FragStationDetail.this.handler.post(new Runnable() {
               @Override
               public void run() {
                  FragStationDetail.this.hideLoading();
                  FragStationDetail.this.isFavorite = !FragStationDetail.this.isFavorite;
                  FragStationDetail.this.favoriteButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                  WAApplication.applicationInstance.showToast(FragStationDetail.this.getHostActivity(), true, SkinUtils.localize("radionet_Added_Successfully"));
                  FragTiDalMain.loadPlaylistsAndAlbums();
               }
            });
         }
      }

      @Override
      public void onError(Throwable t) {
         if (FragStationDetail.this.handler != null) {
            FragStationDetail.this.handler.post(new Runnable() {
               @Override
               public void run() {
                  FragStationDetail.this.hideLoading();
                  WAApplication.applicationInstance.showToast(FragStationDetail.this.getHostActivity(), true, SkinUtils.localize("radionet_Add_Failedy"));
               }
            });
         }
      }
   };
   /**
    * Track results for the station. Success and error both count one finished request; whichever
    * call brings completedRequests up to expectedRequests hides the loading view and calls
    * refreshContent.
    */
   TrackListCallback trackListCallback = new TrackListCallback() {
      @Override
      public void onError(Throwable t) {
         ++FragStationDetail.completedRequests;
         // With no handler the posted check cannot run, so the loading view is hidden at once and
         // the threshold check is skipped.
         if (FragStationDetail.this.handler == null) {
            FragStationDetail.this.hideLoading();
            return;
         }

         FragStationDetail.this.handler.post(new Runnable() {
            @Override
            public void run() {
               // tracksAdapter is created in onLayoutReady, so a null adapter means the views were
               // never built and refreshContent would have nothing to update.
               if (FragStationDetail.this.tracksAdapter == null) {
                  return;
               }

               if (FragStationDetail.completedRequests >= FragStationDetail.expectedRequests) {
                  FragStationDetail.this.hideLoading();
                  FragStationDetail.this.refreshContent();
               }
            }
         });
      }

      @Override
      public void onTracks(String parentId, int page, List<TiDalTracksBaseItem> ret) {
         ++FragStationDetail.completedRequests;
         if (FragStationDetail.this.handler == null) {
            return;
         }

         // Stored even when ret is null; refreshContent then counts the tracks as empty and hides
         // the track list.
         FragStationDetail.this.trackList = ret;
         if (FragStationDetail.completedRequests >= FragStationDetail.expectedRequests) {
            FragStationDetail.this.hideLoading();
            FragStationDetail.this.refreshContent();
         }
      }
   };
   /**
    * Loads the other albums by this artist into albumList, using the same counting and refresh
    * rules as trackListCallback.
    */
   TrackListCallback albumListCallback = new TrackListCallback() {
      @Override
      public void onError(Throwable t) {
         ++FragStationDetail.completedRequests;
         if (FragStationDetail.this.handler == null) {
            FragStationDetail.this.hideLoading();
            return;
         }

         FragStationDetail.this.handler.post(new Runnable() {
            @Override
            public void run() {
               if (FragStationDetail.this.tracksAdapter == null) {
                  return;
               }

               if (FragStationDetail.completedRequests >= FragStationDetail.expectedRequests) {
                  FragStationDetail.this.hideLoading();
                  FragStationDetail.this.refreshContent();
               }
            }
         });
      }

      @Override
      public void onTracks(String parentId, int page, List<TiDalTracksBaseItem> ret) {
         ++FragStationDetail.completedRequests;
         if (FragStationDetail.this.handler == null) {
            return;
         }

         // Each entry's album_id is overwritten with its song_id as part of the test, the same
         // mapping openAlbumDetail applies. The loop breaks right after remove, so the index shift
         // caused by the removal never matters and at most one entry is dropped.
         if (ret != null) {
            for (int i = 0; i < ret.size(); ++i) {
               AlbumInfo info = ret.get(i);
               // the current album is left out of the other albums
               if ((info.album_id = info.song_id) == ((AlbumInfo)FragStationDetail.this.currentItem).album_id) {
                  ret.remove(info);
                  break;
               }
            }
         }

         FragStationDetail.this.albumList = ret;
         if (FragStationDetail.completedRequests >= FragStationDetail.expectedRequests) {
            FragStationDetail.this.hideLoading();
            FragStationDetail.this.refreshContent();
         }
      }
   };
   /**
    * Captured from getHostActivity in onCreate; it is used for runOnUiThread, the image loads, the
    * adapters and the RadioNetApi context arguments.
    */
   Activity activity;

   @Override
   public void showContent() {
      // Applies the skin style to the whole inflated tree; called at the end of every
      // onCreateView, so the style is applied again each time the view is returned.
      SkinStyleHelper.ViewUtils.applyStyle(this.rootView, true);
      this.applyColors();
   }

   @Override
   public void onLayoutReady() {
      this.resources = WAApplication.applicationInstance.getResources();
      this.headerView = this.rootView.findViewById(R.id.content_header);
      // The header is given drawerMode as its width and 5/7 of it as its height. Integer math
      // multiplies first: 720 gives 3600 / 7 = 514.
      int width = WAApplication.applicationInstance.drawerMode;
      LinearLayout.LayoutParams headerViewLayoutParams = new LinearLayout.LayoutParams(width, width * 5 / 7);
      this.headerView.setLayoutParams(headerViewLayoutParams);
      this.headerImage = (ImageView)this.rootView.findViewById(R.id.vcontent_header_img);
      this.littleHeaderImage = (ImageView)this.rootView.findViewById(R.id.little_header_img);
      this.stationTitle = (TextView)this.rootView.findViewById(R.id.station_title);
      this.stationContent = (TextView)this.rootView.findViewById(R.id.station_content);
      this.seeAllSimilar = (TextView)this.rootView.findViewById(R.id.see_all_1);
      this.seeAllFamilyStations = (TextView)this.rootView.findViewById(R.id.seeall2);
      this.seeAllFamilyPodcasts = (TextView)this.rootView.findViewById(R.id.seeall3);
      this.cityText = (TextView)this.rootView.findViewById(R.id.text1);
      // This id comes from the R class of the com.youth.banner package rather than the app's own
      // R, so the layout must contain a view with that id.
      this.genresText = (TextView)this.rootView.findViewById(com.youth.banner.R.id.text2);
      this.bitrateText = (TextView)this.rootView.findViewById(R.id.text3);
      this.emptyStationsText1 = (TextView)this.rootView.findViewById(R.id.empty_1);
      this.emptyStationsText2 = (TextView)this.rootView.findViewById(R.id.empty_2);
      this.emptyPodcastsText3 = (TextView)this.rootView.findViewById(R.id.empty_3);
      // Runs before any network data is available, so currentItem must already be set by
      // setStationData; the title text also goes into titleText further down.
      this.stationTitle.setText(((AlbumInfo)this.currentItem).title);
      this.stationContent.setText(this.currentItem.desc);
      // An empty city clears the label. Otherwise city and country are joined, e.g. "Paris" and
      // "France" become "Paris, France"; an empty country is not checked and still gets the comma.
      if (TextUtils.isEmpty(this.currentItem.city)) {
         this.cityText.setText("");
      } else {
         this.cityText.setText(this.currentItem.city + ", " + this.currentItem.country);
      }

      this.genresText.setText(this.currentItem.get_genres_str());
      if (TextUtils.isEmpty(this.currentItem.bitrate)) {
         this.bitrateText.setText("");
      } else {
         // The bitrate string gets the unit appended directly, e.g. "128" becomes "128kbps".
         this.bitrateText.setText(this.currentItem.bitrate + "kbps");
      }

      this.stationList1 = (ExpendListView)this.rootView.findViewById(R.id.listview_station1);
      this.stationList2 = (ExpendListView)this.rootView.findViewById(R.id.listview_station2);
      this.stationList3 = (ExpendListView)this.rootView.findViewById(R.id.listview_station3);
      this.stationAdapter1 = new RadioListAdapter(this.activity, 20);
      this.stationList1.setAdapter(this.stationAdapter1);
      this.stationAdapter2 = new RadioListAdapter(this.activity, 20);
      this.stationList2.setAdapter(this.stationAdapter2);
      this.stationAdapter3 = new RadioListAdapter(this.activity, 20);
      this.stationList3.setAdapter(this.stationAdapter3);
      // All three adapters share stationClickListener, so their action button always plays from
      // that adapter's own list.
      this.stationAdapter1.setOnMoreClickListener(this.stationClickListener);
      this.stationAdapter2.setOnMoreClickListener(this.stationClickListener);
      this.stationAdapter3.setOnMoreClickListener(this.stationClickListener);
      this.favoriteButton = (Button)this.rootView.findViewById(R.id.vheart);
      this.presetButton = (Button)this.rootView.findViewById(R.id.vpreset);
      this.playButton = (Button)this.rootView.findViewById(R.id.vplay);
      this.favoriteButton.setVisibility(View.VISIBLE);
      this.headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);
      this.presetButton.setVisibility(View.VISIBLE);
      // INVISIBLE rather than GONE keeps the preset button's space in the row when the feature
      // flag hides it.
      if (FeatureFlags.presetHidden) {
         this.presetButton.setVisibility(View.INVISIBLE);
      }

      this.backButton = (Button)this.rootView.findViewById(R.id.vback);
      this.titleText = (TextView)this.rootView.findViewById(R.id.vtitle);
      this.moreButton = (Button)this.rootView.findViewById(R.id.vmore);
      this.moreButton.setVisibility(View.VISIBLE);
      this.initPageView(this.rootView);
      this.tabHostLayout = (LinearLayout)this.rootView.findViewById(R.id.tabhost_layout);
      this.tabHostLayout.setVisibility(View.GONE);
      this.tracksListView = (ExpendListView)this.rootView.findViewById(R.id.vtracks);
      this.groupTracksTitle1 = (TextView)this.rootView.findViewById(R.id.grounp_tracks1);
      this.groupTracksTitle2 = (TextView)this.rootView.findViewById(R.id.grounp_tracks2);
      this.groupTracksTitle3 = (TextView)this.rootView.findViewById(R.id.grounp_tracks3);
      this.albumsContainer = (LinearLayout)this.rootView.findViewById(R.id.content_albums);
      this.albumsTitle = (TextView)this.rootView.findViewById(R.id.grounp_albums);
      this.moreAlbumsButton = (TextView)this.rootView.findViewById(R.id.vmore_albums);
      this.albumsGridView = (ExpendGridView)this.rootView.findViewById(R.id.vgrid_albums);
      this.albumGridAdapter = new TidalCategoryAdapter(this.getHostActivity(), "ALBUMS", 4);
      this.albumsGridView.setAdapter(this.albumGridAdapter);
      this.albumsTitle.setText(SkinUtils.localize("radionet_Other_Albums").toUpperCase());
      // The albums section starts hidden and is shown only by refreshContent once albumList has
      // entries.
      this.albumsContainer.setVisibility(View.GONE);
      this.titleText.setText(((AlbumInfo)this.currentItem).title);
      this.groupTracksTitle1.setText(SkinUtils.localize("radionet_Similar_stations"));
      this.groupTracksTitle2.setText(SkinUtils.localize("radionet_Stations_in_Family"));
      this.groupTracksTitle3.setText(SkinUtils.localize("radionet_Podcasts_in_Family"));
      this.seeAllSimilar.setText(SkinUtils.localize("radionet_See_all__"));
      this.seeAllFamilyStations.setText(SkinUtils.localize("radionet_See_all__"));
      this.seeAllFamilyPodcasts.setText(SkinUtils.localize("radionet_See_all__"));
      this.emptyStationsText1.setText(SkinUtils.localize("radionet_No_stations_available_"));
      this.emptyStationsText2.setText(SkinUtils.localize("radionet_No_stations_available_"));
      this.emptyPodcastsText3.setText(SkinUtils.localize("radionet_No_podcasts_available_in_the_family_"));
      // Sets the base class's empty-result text; the empty view stays hidden, and the loaders hide
      // it again when they start.
      this.setEmptyText(this.rootView, SkinUtils.localize("radionet_No_Result"));
      this.setEmptyVisible(false);
      this.tracksAdapter = new TracksDetailAdapter(this.getHostActivity(), -1);
      // Both sides are upper-cased, so "albums", "Albums" or "ALBUMS" all turn off artwork in the
      // track rows.
      if (this.category.toUpperCase().equals("albums".toUpperCase())) {
         this.tracksAdapter.setShowArtwork(false);
      } else {
         this.tracksAdapter.setShowArtwork(true);
      }

      this.tracksListView.setAdapter(this.tracksAdapter);
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The small header image loads the station artwork with a placeholder and error image. The
      // large header first shows the same placeholder and is then replaced by a blurred bitmap
      // from the same URI; on error the placeholder stays.
      ImageLoadConfig.Builder builder = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig);
      ImageLoadConfig config = builder.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images).build();
      GlideMgtUtil.loadStringRes(this.activity, this.littleHeaderImage, this.currentItem.albumArtURI, config, (com.zentalia.lpmsrecyclerview.util.glide.LoadListener) null);
      this.headerImage.setImageResource(R.drawable.global_images);
      ImageLoadConfig.Builder builder1 = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig);
      ImageLoadConfig config1 = builder1.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images)
              .setBlur(true).setTransformSize(4).build();
      GlideMgtUtil.loadBitmap(this.activity, this.currentItem.albumArtURI, config1, new BitmapLoadingListener() {
         @Override
         public void onSuccess(Bitmap bitmap) {
            FragStationDetail.this.headerImage.setImageBitmap(bitmap);
         }

         @Override
         public void onError() {
         }
      });
      // The three loads start here, after onCreateView, because their callbacks write to views and
      // adapters that only exist after onLayoutReady.
      this.loadTracks();
      this.loadArtistAlbums();
      this.loadFavoriteStatus();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AlbumInfoNotifier.getInstance().addObserver(this);
      this.activity = this.getHostActivity();
      this.radioNetManager = new RadioNetApi();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The inflated tree is kept across view recreation, for example when the page comes back
      // from the back stack. It is detached from its old parent first, because Android throws an
      // IllegalStateException when a view that already has a parent is added again. onLayoutReady
      // then runs again and builds new adapters.
      if (this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.frag_radiode_station_detail, (ViewGroup)null);
      } else {
         if (this.rootView.getParent() != null) {
            ((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
         }
      }

      this.onLayoutReady();
      this.onViewsReady();
      this.showContent();
      return this.rootView;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Unregisters from the notifier, which otherwise keeps a reference to this fragment and
      // keeps delivering messages to it.
      AlbumInfoNotifier.getInstance().deleteObserver(this);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Runs on every resume, so returning to the page re-requests similar stations and adds
      // another increment to the shared request counter.
      RadioNetApi.getSimilarStations(ContentType.stationType, ((AlbumInfo)this.currentItem).id, this.similarCallback);
      // Without a family value the station is loaded first, and the family requests run from its
      // result callback. They read currentItem.family again at that point rather than anything
      // from ret; if loadStation fails, both family "See all" links are hidden.
      if (TextUtils.isEmpty(this.currentItem.family)) {
         this.radioNetManager.loadStation(null, this.currentItem, this.currentItem.id, new RadioNetCallback() {
            @Override
            public void onResult(String parentId, int page, List<RadioItem> ret) {
               FragStationDetail.this.radioNetManager.getFamilyStations(FragStationDetail.this.currentItem.family, ResultType.radioStationType, FragStationDetail.this.familyStationsCallback);
               FragStationDetail.this.radioNetManager.getStationsByFamilyType(FragStationDetail.this.currentItem.family, ResultType.podcastType, FragStationDetail.this.familyPodcastsCallback);
            }

            @Override
            public void onError(Throwable t) {
               FragStationDetail.this.seeAllFamilyStations.setVisibility(View.INVISIBLE);
               FragStationDetail.this.seeAllFamilyPodcasts.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPagedResult(String parentId, int page, int maxPage, List<RadioItem> ret) {
            }
         });
      } else {
         this.radioNetManager.getFamilyStations(this.currentItem.family, ResultType.radioStationType, this.familyStationsCallback);
         this.radioNetManager.getStationsByFamilyType(this.currentItem.family, ResultType.podcastType, this.familyPodcastsCallback);
      }

   }

   /**
    * Used for both the similar list and the family-stations list. It pushes a new detail page with
    * the "playlists" category, and setStationData resets the static request counters shared with
    * this page.
    */
   private void openSimilarStation(int position, List<RadioItem> list) {
      FragStationDetail frag = new FragStationDetail();
      RadioItem item = list.get(position);
      frag.setStationData(item, "playlists");
      FragmentUtils.addFragment(this.getHostActivity(), R.id.vfrag, frag, true);
      FragmentUtils.noOperationWithFragment(this.getHostActivity(), this);
   }

   /**
    * Podcast rows open FragPodcastDetail with the same "playlists" category and the same
    * back-stack handling as openSimilarStation.
    */
   private void openPodcastDetail(int position, List<RadioItem> list) {
      FragPodcastDetail frag = new FragPodcastDetail();
      RadioItem item = list.get(position);
      frag.setItem(item, "playlists");
      FragmentUtils.addFragment(this.getHostActivity(), R.id.vfrag, frag, true);
      FragmentUtils.noOperationWithFragment(this.getHostActivity(), this);
   }

   /**
    * With no current device nothing changes. If the device's current album matches this station,
    * the device's DLNA status drives the button; otherwise the button is drawn as STOPPED.
    */
   public void updatePlayStatus() {
      DeviceItem device = WAApplication.applicationInstance.currentDevice;
      if (device == null) {
         return;
      }

      DeviceInfoExt devInfoExt = device.devInfoExt;
      if (this.isCurrentlyPlaying(this.currentItem)) {
         String status = devInfoExt.getDlnaPlayStatus();
         this.updatePlayButton(status);
      } else {
         this.updatePlayButton("STOPPED");
      }

   }

   /**
    * STOPPED and PAUSED_PLAYBACK both select the select_icon_mymusic_pause drawable and PLAYING
    * selects select_icon_mymusic_play. Any other status string leaves the button as it is. The
    * change is posted through handler, so callers on other threads can use it.
    */
   private void updatePlayButton(final String status) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            if (status.equals("STOPPED")) {
               FragStationDetail.this.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
            } else if (status.equals("PLAYING")) {
               FragStationDetail.this.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
            } else if (status.equals("PAUSED_PLAYBACK")) {
               FragStationDetail.this.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
            }

         }
      });
   }

   /**
    * A TYPE_FRAGMENT_HIDE menu message re-runs refreshContent. A play-status album message
    * refreshes the play button and redraws all three station lists on the UI thread, so each row's
    * playing state follows the device.
    */
   @Override
   public void update(Observable observable, Object data) {
      super.update(observable, data);
      if (data instanceof MessageMenuObject) {
         MessageMenuObject msg = (MessageMenuObject)data;
         if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            this.refreshContent();
         }
      }

      if (data instanceof AlbumMessage && ((AlbumMessage)data).getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
         this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               FragStationDetail.this.updatePlayStatus();
               FragStationDetail.this.stationAdapter1.notifyDataSetChanged();
               FragStationDetail.this.stationAdapter2.notifyDataSetChanged();
               FragStationDetail.this.stationAdapter3.notifyDataSetChanged();
            }
         });
      }

   }

   /**
    * Must be called before the fragment is added. Besides storing the item and category, it resets
    * the static counters to expect two finished requests before refreshContent runs.
    */
   public void setStationData(RadioItem item, String category) {
      this.currentItem = item;
      this.category = category;
      expectedRequests = 2;
      completedRequests = 0;
   }

   /**
    * Called from onCreateView right after onLayoutReady, because every listener here is attached
    * to a view found there; it also sets the play button from the current device status.
    */
   @Override
   public void onViewsReady() {
      this.moreButton.setOnClickListener(this.clickListener);
      this.backButton.setOnClickListener(this.clickListener);
      this.playButton.setOnClickListener(this.clickListener);
      this.presetButton.setOnClickListener(this.clickListener);
      this.favoriteButton.setOnClickListener(this.clickListener);
      this.moreAlbumsButton.setOnClickListener(this.clickListener);
      this.seeAllSimilar.setOnClickListener(this.clickListener);
      this.seeAllFamilyStations.setOnClickListener(this.clickListener);
      this.seeAllFamilyPodcasts.setOnClickListener(this.clickListener);
      this.updatePlayStatus();
      this.stationList1.setOnItemClickListener(new OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FragStationDetail.this.openSimilarStation(position, FragStationDetail.this.similarStations);
         }
      });
      this.stationList2.setOnItemClickListener(new OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FragStationDetail.this.openSimilarStation(position, FragStationDetail.this.familyStations);
         }
      });
      this.stationList3.setOnItemClickListener(new OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FragStationDetail.this.openPodcastDetail(position, FragStationDetail.this.familyPodcasts);
         }
      });
      this.albumsGridView.setOnItemClickListener(new OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FragStationDetail.this.openAlbumDetail(position);
         }
      });
      this.tracksListView.setOnItemClickListener(new OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping any track row plays the station itself from position 0; the row's own
            // position is not used.
            FragStationDetail.this.playStation(0);
         }
      });
      // Track options convert each track with covert2AlbumInfo and drop any that return null. The
      // tapped position is passed unchanged to updateQueueInDialog, and the option dialog is then
      // configured and anchored on the track list.
      this.tracksAdapter.setTrackListener(new TracksDetailAdapter.TrackClickListener() {
         @Override
         public void onTrackClick(int position, List<TiDalTracksBaseItem> tracks) {
            if (tracks != null && tracks.size() > 0) {
               int count = tracks.size();
               List<AlbumInfo> list = new ArrayList();

               for(int i = 0; i < count; ++i) {
                  AlbumInfo infoSel = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
                  if (infoSel != null) {
                     ((List)list).add(infoSel);
                  }
               }

               FragStationDetail.this.updateQueueInDialog(list, position);
               FragStationDetail.this.setSaveVisible(false);
               FragStationDetail.this.updateFavoriteVisible();
               FragStationDetail.this.setAllowAll(true);
               FragStationDetail.this.setArtistDetailVisible(true);
               FragStationDetail.this.setTrackDetailVisible(true);
               FragStationDetail.this.showOptions(FragStationDetail.this.tracksListView);
            }

         }
      });
   }

   /**
    * Opens another page of this same class for the tapped album in the "albums" category. album_id
    * is first set to song_id, matching the mapping albumListCallback applies when it filters the
    * list.
    */
   private void openAlbumDetail(int position) {
      FragStationDetail detailFrag = new FragStationDetail();
      new TiDalTracksBaseItem();
      AlbumInfo item = (TiDalTracksBaseItem)this.albumList.get(position);
      item.album_id = item.song_id;
      detailFrag.setStationData(RadioItem.covert2TracksBaseItem(item), "albums");
      FragmentUtils.addFragment(this.getHostActivity(), R.id.vfrag, detailFrag, true);
   }

   /**
    * Runs only when the device's current album is this station. STOPPED calls play and becomes
    * PLAYING, PLAYING calls pause and becomes PAUSED_PLAYBACK, and PAUSED_PLAYBACK calls play and
    * becomes PLAYING. Any other status makes no call and is stored back unchanged. A missing
    * server provider returns before any change.
    */
   private void togglePlayback() {
      DeviceItem playerItem = WAApplication.applicationInstance.currentDevice;
      if (playerItem == null) {
         return;
      }

      DeviceInfoExt devInfoExt = playerItem.devInfoExt;
      if (this.isCurrentlyPlaying(this.currentItem)) {
         String status = devInfoExt.getDlnaPlayStatus();
         DlnaServiceProvider playerService;
         if (status.equals("STOPPED")) {
            playerService = WAApplication.applicationInstance.getCurrentServerProvider();
            if (playerService == null) {
               return;
            }

            playerService.play();
            status = "PLAYING";
         } else if (status.equals("PLAYING")) {
            playerService = WAApplication.applicationInstance.getCurrentServerProvider();
            if (playerService == null) {
               return;
            }

            playerService.pause();
            status = "PAUSED_PLAYBACK";
         } else if (status.equals("PAUSED_PLAYBACK")) {
            playerService = WAApplication.applicationInstance.getCurrentServerProvider();
            if (playerService == null) {
               return;
            }

            playerService.play();
            status = "PLAYING";
         }

         // The expected status is stored locally and the button is redrawn immediately, without
         // waiting for the device to report the change.
         devInfoExt.setDlnaPlayStatusByLocal(status);
         this.updatePlayButton(status);
      } else {
         // When something else is playing, or nothing is, the tap starts this station instead of
         // toggling.
         this.playStation(0);
      }

   }

   /**
    * Shows the "Deleting" loading text and removes the bookmark by the station's id;
    * removeFavoriteCallback hides the loading view and updates the heart button.
    */
   private void removeFavorite() {
      this.showLoadingText(SkinUtils.localize("radionet_Deleting____"));
      this.setEmptyVisible(false);
      if (this.category.equals("albums")) {
         String id = "" + ((AlbumInfo)this.currentItem).album_id;
         if (((AlbumInfo)this.currentItem).album_id == 0L) {
            id = "" + this.currentItem.song_id;
         }
      } else {
         String uuid = this.currentItem.uuid;
      }

      RadioNetApi.removeStationBookmark(this.activity, ((AlbumInfo)this.currentItem).id, this.removeFavoriteCallback);
   }

   /**
    * Builds a PresetModeItem for this station alone: the converted AlbumInfo list, title, artwork,
    * queue name, the "RadioNet" source, the play URI and DIDL metadata built from the converted
    * item. isRadio is set to true, and the item is handed to the base class's savePlayPreset.
    */
   private void showPresetMenu(View parent) {
      List<RadioItem> itemSel = new ArrayList();
      ((List)itemSel).add(this.currentItem);
      if (((List)itemSel).size() <= 0) {
         return;
      }

      List<AlbumInfo> listSel = new ArrayList();
      int count = ((List)itemSel).size();

      for(int i = 0; i < count; ++i) {
         AlbumInfo infoSel = RadioItem.covert2AlbumInfo((RadioItem)((List)itemSel).get(i));
         if (infoSel != null) {
            ((List)listSel).add(infoSel);
         }
      }

      String uuid = "";
      if (this.currentItem instanceof RadioItem) {
         uuid = this.currentItem.uuid;
      } else if (this.category.equals("albums")) {
         uuid = "" + ((AlbumInfo)this.currentItem).album_id;
      } else if (!this.category.equals("ALBUMS") && !this.category.equals("EPSANDSINGLES") && !this.category.equals("COMPILATIONS")) {
         uuid = "" + this.currentItem.song_id;
      } else {
         uuid = "" + this.currentItem.song_id;
      }

      String event = org.teleal.cling.didl.DidlMetadata.albumInfoToDidl(RadioItem.covert2AlbumInfo(this.currentItem), true);
      PresetModeItem mode = new PresetModeItem();
      mode.activity = this.getHostActivity();
      mode.parent = parent;
      mode.search_id = 0L;
      mode.searchUrl = "";
      AlbumInfo album = this.currentItem;
      String titleName = album.title;
      mode.title = album.title;
      mode.search_page = 0;
      mode.page_count = 0;
      mode.strImgUrl = album.albumArtURI;
      mode.albumlist = listSel;
      mode.queueName = titleName;
      mode.sourceType = "RadioNet";
      mode.Url = album.playUri;
      // The play URI is passed through PlaylistXmlBuilder's text codec before it is stored, so it
      // can be embedded in XML text.
      mode.Url = PlaylistXmlBuilder.XmlTextCodec.encode(mode.Url);
      mode.Metadata = event;
      mode.isRadio = true;
      this.savePlayPreset(mode);
   }

   /**
    * Shows the "Add" loading text and bookmarks the station by its id; addFavoriteCallback hides
    * the loading view and sets the heart to its selected drawable.
    */
   private void addFavorite() {
      this.showLoadingText(SkinUtils.localize("radionet_Add____"));
      this.setEmptyVisible(false);
      String id = "";
      if (this.category.equals("albums")) {
         id = "" + this.currentItem.song_id;
      } else {
         id = this.currentItem.uuid;
      }

      RadioNetApi.addStationBookmark(this.activity, ((AlbumInfo)this.currentItem).id, this.addFavoriteCallback);
   }

   /**
    * Both the title and the play URI of the device's current album must equal this item's. With
    * the same title but a different stream URI the result is false, and with no current device it
    * is false.
    */
   private boolean isCurrentlyPlaying(RadioItem item) {
      DeviceItem playerItem = WAApplication.applicationInstance.currentDevice;
      if (playerItem == null) {
         return false;
      }

      DeviceInfoExt devInfoExt = playerItem.devInfoExt;
      return devInfoExt.albumInfo.title.equals(item.title)
              && devInfoExt.albumInfo.playUri.equals(item.playUri);
   }

   /**
    * Plays only the current station, as a one-element list, so position must be 0; both callers
    * pass 0. Playback is logged first in every case. If the station is already playing, only
    * setLoading(false) runs.
    */
   private void playStation(int position) {
      List<RadioItem> itemSel = new ArrayList();
      ((List)itemSel).add(this.currentItem);
      if (((List)itemSel).size() <= 0) {
         return;
      }

      new RadioNetApi().logPlaybackDefault(this.activity, this.currentItem, (RadioNetCallback)null);
      if (this.isCurrentlyPlaying((RadioItem)((List)itemSel).get(position))) {
         this.setLoading(false);
      } else {
         int count = ((List)itemSel).size();
         List<AlbumInfo> listSel = new ArrayList();

         for(int i = 0; i < count; ++i) {
            AlbumInfo infoSel = RadioItem.covert2AlbumInfo((RadioItem)((List)itemSel).get(i));
            if (infoSel != null) {
               ((List)listSel).add(infoSel);
            }
         }

         String uuid = "";
         if (this.currentItem instanceof RadioItem) {
            uuid = this.currentItem.uuid;
         } else {
            uuid = "" + this.currentItem.song_id;
         }

         TidalUrlBuilder.logTrackPlayback(this.category, uuid, mediaType, this.currentItem.track);
         SourceItemBase srcItem = new SourceItemBase();
         srcItem.Name = ((AlbumInfo)this.currentItem).title;
         srcItem.Source = "RadioNet";
         srcItem.SearchUrl = ((AlbumInfo)this.currentItem).playUri;
         srcItem.isRadio = true;
         if (this.getHostActivity() != null) {
            // The login state and user name come from RadioNetHelper's saved values. When the
            // saved state equals actionLogin, the source item is marked logged in with the stored
            // "username"; otherwise isLogin is 0. With no host activity both stay at the item's
            // defaults.
            String radioState = RadioNetHelper.getRadioState(this.getHostActivity());
            HashMap<String, String> savedCredentials = RadioNetHelper.getSavedCredentials(this.getHostActivity());
            if (radioState.equals(AuthActions.actionLogin)) {
               srcItem.isLogin = 1;
               srcItem.userID = savedCredentials.get("username");
            } else {
               srcItem.isLogin = 0;
            }
         }

         // Once the device accepts the list, updatePlayStatus redraws the button; failures are
         // ignored. setLoading(true) then shows a spinner that hides itself after 3 seconds.
         DlnaPlaybackHelper.playAlbumListWithCallback(srcItem, (List)listSel, position, new ResultCallback() {
            @Override
            public void onSuccess(Map thumb) {
               FragStationDetail.this.updatePlayStatus();
            }

            @Override
            public void onFailure(Throwable t) {
            }
         });
         this.setLoading(true);
      }

   }

   /**
    * Always casts the host activity to MusicContentPagersActivity to set its fragment menu state,
    * so this page must be hosted by that activity. With true it also shows loading and hides it
    * after 3000 ms.
    */
   public void setLoading(boolean loadingTag) {
      ((MusicContentPagersActivity)this.getHostActivity()).setFragmentMenuState(true);
      if (loadingTag) {
         this.showLoading();
         this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               FragStationDetail.this.hideLoading();
            }
         }, 3000L);
      }
   }

   /**
    * A linear search by station id over the bookmark list. Example: with bookmarks holding ids A
    * and B and a current id of B, it returns true at index 1. A null list returns false.
    */
   private boolean checkFavorite(List<RadioItem> ret) {
      this.radioItems = ret;
      if (ret == null) {
         return false;
      } else {
         int count = ret.size();

         for(int i = 0; i < count; ++i) {
            AlbumInfo item = (RadioItem)this.radioItems.get(i);
            if (((AlbumInfo)this.currentItem).id.equals(item.id)) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * When both albums and tracks are empty, it only hides the loading view and leaves both
    * sections in their previous state. Otherwise it posts one update that shows or hides each
    * section, fills its adapter, and refreshes the play button when tracks are present.
    */
   private void refreshContent() {
      boolean noAlbums = false;
      boolean noTracks = false;
      if (this.albumList == null || this.albumList.size() == 0) {
         noAlbums = true;
      }

      if (this.trackList == null || this.trackList.size() == 0) {
         noTracks = true;
      }

      if (noAlbums && noTracks) {
         this.hideLoading();
      } else if (this.handler != null) {
         final boolean noAlbumsFinal = noAlbums;
         final boolean noTracksFinal = noTracks;
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               if (noAlbumsFinal) {
                  FragStationDetail.this.albumsContainer.setVisibility(View.GONE);
               } else {
                  FragStationDetail.this.albumsContainer.setVisibility(View.VISIBLE);
                  FragStationDetail.this.albumGridAdapter.setItems(FragStationDetail.this.albumList);
                  FragStationDetail.this.albumGridAdapter.notifyDataSetChanged();
               }

               if (noTracksFinal) {
                  FragStationDetail.this.tracksListView.setVisibility(View.GONE);
               } else {
                  FragStationDetail.this.tracksListView.setVisibility(View.VISIBLE);
                  FragStationDetail.this.tracksAdapter.setTracks(FragStationDetail.this.trackList);
                  FragStationDetail.this.tracksAdapter.notifyDataSetChanged();
                  FragStationDetail.this.updatePlayStatus();
               }

            }
         });
      }

   }

   /**
    * Requests the albums of the artist given by the current item's Singer_ID; the results, or the
    * error, go to albumListCallback and count toward the refresh threshold.
    */
   private void loadArtistAlbums() {
      TidalService.fetchTrackPage("artists", "" + this.currentItem.Singer_ID, "160x160", "ALBUMS", 0, 50, this.albumListCallback);
   }

   /**
    * Fetches the user's station bookmarks and marks this station as a favorite when its id is in
    * the list. Errors are ignored, so the heart keeps its layout drawable.
    */
   private void loadFavoriteStatus() {
      RadioNetApi.getBookmarks(this.activity, ContentType.stationType, new RadioNetCallback() {
         @Override
         public void onResult(String parentId, int page, List<RadioItem> ret) {
            FragStationDetail.this.isFavorite = FragStationDetail.this.checkFavorite(ret);
            FragStationDetail.this.updateFavoriteButton();
         }

         @Override
         public void onError(Throwable t) {
         }

         @Override
         public void onPagedResult(String parentId, int page, int maxPage, List<RadioItem> ret) {
         }
      });

   }

   /**
    * Shows loading with a 20-second fallback that hides it even if no callback arrives. Because
    * currentItem is declared as a RadioItem, the instanceof test is true whenever it is non-null,
    * and uuid is used as the id.
    */
   private void loadTracks() {
      this.showLoading();
      this.handler.postDelayed(new Runnable() {
         @Override
         public void run() {
            FragStationDetail.this.hideLoading();
         }
      }, 20000L);
      this.setEmptyVisible(false);
      String id = "";
      if (this.currentItem instanceof RadioItem) {
         id = this.currentItem.uuid;
      } else {
         id = "" + this.currentItem.song_id;
      }

      TidalService.fetchTrackPageSafe(this.category, "320x320", id, mediaType, this.currentItem.track, this.trackListCallback);
   }

   /**
    * Chooses the selected or default heart drawable from isFavorite, posted through handler
    * because it is called from the bookmark callback.
    */
   private void updateFavoriteButton() {
      if (this.handler != null) {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               if (FragStationDetail.this.isFavorite) {
                  FragStationDetail.this.favoriteButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
               } else {
                  FragStationDetail.this.favoriteButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_default);
               }

            }
         });
      }
   }

   private void applyColors() {
   }
}
