/*
 * Shows a Tidal artist page with a blurred header picture, a favorite heart, preset and play
 * buttons, and up to four sections (tracks, albums, EPs and singles, compilations), each filled
 * from its own service request. setArtist must run before the page is shown: it stores the artist
 * and resets the two static request counters. onCreateView inflates the layout once and runs
 * onLayoutReady, onViewsReady and showContent in that order. Each onResume starts the four section
 * fetches and a fetch of the user's favorite artists; refreshSections shows the sections only
 * after every section request has answered. Play, pause and queue building go through the current
 * device's DLNA provider or DlnaPlaybackHelper.
 */
package com.galsaza.view.pagesmsccontent.tidal.mymusic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.action.tidal.TidalUrlBuilder;
import com.galsaza.adapter.tidal.TidalCategoryAdapter;
import com.galsaza.adapter.tidal.WhatsNewTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.model.tidal.obervable.TidalNotifier;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.banner.BlurBannerUtil;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import com.zalsabex.SkinUtils;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Implements Observer so update can react to menu messages; the base class's update still runs
 * first for every message.
 */
public class FragTidalArtistDetail extends FragTidalBase implements Observer {
    // Section requests answered so far; the sections are shown once all of them have answered.
    private static int totalRequests = 0;
    /**
     * Both counters are static, so every instance of this page shares them. setArtist sets the
     * total to 4, one for each fetch in loadArtistContent, and sets the answered count back to 0.
     */
    private static int completedRequests = 0;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private LinearLayout tracksContent = null;
    private RelativeLayout tracksTitleLayout = null;
    private TextView tracksGroupTitle = null;
    private TextView tracksMoreView = null;
    private ExpendListView tracksList = null;
    private LinearLayout albumsContent = null;
    private RelativeLayout albumsTitleLayout = null;
    private TextView albumsGroupTitle = null;
    private TextView albumsMoreView = null;
    private ExpendGridView albumsGrid = null;
    private LinearLayout epsContent = null;
    private RelativeLayout epsTitleLayout = null;
    private TextView epsGroupTitle = null;
    private TextView epsMoreView = null;
    private ExpendGridView epsGrid = null;
    private LinearLayout appearsOnContent = null;
    private RelativeLayout appearsOnTitleLayout = null;
    private TextView appearsOnGroupTitle = null;
    private TextView appearsOnMoreView = null;
    private ExpendGridView appearsOnGrid = null;
    private LinearLayout contentLayout = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;
    private View headerView = null;
    private ImageView headerImage = null;
    private Button heartButton = null;
    private Button presetButton = null;
    private Button playButton = null;
    /**
     * These four lists hold the latest answer for each section. Each stays null until its callback
     * stores a result, and refreshSections treats null and empty the same way.
     */
    private List<TiDalTracksBaseItem> albumList = null;
    private List<TiDalTracksBaseItem> trackList = null;
    private List<TiDalTracksBaseItem> epsList = null;
    private List<TiDalTracksBaseItem> compilationList = null;
    /**
     * The adapters are created in onLayoutReady and get their listeners in onViewsReady, so those
     * two must run in that order.
     */
    private WhatsNewTracksAdapter tracksAdapter = null;
    private TidalCategoryAdapter albumsAdapter = null;
    private TidalCategoryAdapter epsAdapter = null;
    private TidalCategoryAdapter compilationsAdapter = null;
    /**
     * new Handler() binds to the Looper of the thread that builds the fragment, and everything
     * posted here runs on that thread. The shown code never reassigns it, so the null checks
     * against it below always pass.
     */
    private Handler uiHandler = new Handler();
    private Resources appResources = null;
    /**
     * Set only through setArtist. When it is still null at onResume, the empty layout is shown and
     * no fetch starts.
     */
    private TiDalMainBaseItem artistItem = null;
    /**
     * Only the value "artists" enables the favorite-list fetch, the match in containsArtist and
     * the My Music change notification after a favorite is added or removed.
     */
    private String pageType = "";
    /**
     * Runs when a track row is tapped. It turns the whole section into a play queue and opens the
     * options menu for the tapped index.
     */
    WhatsNewTracksAdapter.TrackClickListener tracksLoadListener = new WhatsNewTracksAdapter.TrackClickListener() {
        @Override
        public void onTrackClick(final int index, List<TiDalTracksBaseItem> tracks) {
            if (tracks != null && tracks.size() > 0) {
                int nSize = tracks.size();
                List<AlbumInfo> albumList = new ArrayList<>();
                int i = 0;
                while (i < nSize) {
                    // covert2AlbumInfo may return null; those tracks are left out of the queue
                    // instead of being added as null entries.
                    AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
                    if (info != null) {
                        albumList.add(info);
                    }
                    i++;
                }
                // The queue and every option flag are set before showOptions, so the menu opens
                // already configured; showOptions is anchored on the tracks list view.
                FragTidalArtistDetail.this.updateQueueInDialog(albumList, index);
                FragTidalArtistDetail.this.setSaveVisible(false);
                FragTidalArtistDetail.this.updateFavoriteVisible();
                FragTidalArtistDetail.this.setAllowAll(true);
                FragTidalArtistDetail.this.setArtistDetailVisible(true);
                FragTidalArtistDetail.this.setTrackDetailVisible(true);
                FragTidalArtistDetail.this.updatePlayNextEnabled();
                FragTidalArtistDetail.this.showOptions(FragTidalArtistDetail.this.tracksList);
            }
        }
    };
    /**
     * One listener serves every button and More link on the page. It finds the action by comparing
     * the clicked view's identity with each field.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == FragTidalArtistDetail.this.backButton) {
                // onRefresh is the same call every loading path makes when it finishes. Here it
                // runs before the page is popped from the back stack.
                if (FeatureFlags.enableLoadingDialog) {
                    FragTidalArtistDetail.this.onRefresh();
                }
                FragmentUtils.popBackStack(FragTidalArtistDetail.this.getHostActivity());
            } else if (v == FragTidalArtistDetail.this.moreButton) {
                // The title-bar More button opens the search page on top of this one. Every
                // navigation here follows addFragment with noOperationWithFragment on this page.
                FragTiDalSearchMain vc4 = new FragTiDalSearchMain();
                FragmentUtils.addFragment(FragTidalArtistDetail.this.getHostActivity(), R.id.vfrag, vc4, true);
                FragmentUtils.noOperationWithFragment(FragTidalArtistDetail.this.getHostActivity(), FragTidalArtistDetail.this);
            } else if (v == FragTidalArtistDetail.this.epsMoreView) {
                FragTabMyMusicGridViewTracks vc2 = new FragTabMyMusicGridViewTracks();
                // Each section's More link opens a full listing for this artist. It passes the
                // artist as a one-item list, the page title and the same category key that
                // loadArtistContent uses for that section.
                vc2.setTabData(Arrays.asList(new TiDalMainBaseItem[]{FragTidalArtistDetail.this.artistItem}), FragTidalArtistDetail.this.titleView.getText().toString(), "EPSANDSINGLES");
                FragmentUtils.addFragment(FragTidalArtistDetail.this.getHostActivity(), R.id.vfrag, vc2, true);
                FragmentUtils.noOperationWithFragment(FragTidalArtistDetail.this.getHostActivity(), FragTidalArtistDetail.this);
            } else if (v == FragTidalArtistDetail.this.appearsOnMoreView) {
                FragTabMyMusicGridViewTracks vc3 = new FragTabMyMusicGridViewTracks();
                vc3.setTabData(Arrays.asList(new TiDalMainBaseItem[]{FragTidalArtistDetail.this.artistItem}), FragTidalArtistDetail.this.titleView.getText().toString(), "COMPILATIONS");
                FragmentUtils.addFragment(FragTidalArtistDetail.this.getHostActivity(), R.id.vfrag, vc3, true);
                FragmentUtils.noOperationWithFragment(FragTidalArtistDetail.this.getHostActivity(), FragTidalArtistDetail.this);
            } else if (v == FragTidalArtistDetail.this.albumsMoreView) {
                FragTabMyMusicGridViewTracks vc32 = new FragTabMyMusicGridViewTracks();
                vc32.setTabData(Arrays.asList(new TiDalMainBaseItem[]{FragTidalArtistDetail.this.artistItem}), FragTidalArtistDetail.this.titleView.getText().toString(), "ALBUMS");
                FragmentUtils.addFragment(FragTidalArtistDetail.this.getHostActivity(), R.id.vfrag, vc32, true);
                FragmentUtils.noOperationWithFragment(FragTidalArtistDetail.this.getHostActivity(), FragTidalArtistDetail.this);
            } else if (v == FragTidalArtistDetail.this.tracksMoreView) {
                // Tracks open a list page, while the other three categories open grid pages.
                FragTabMyMusicListViewTracks vc33 = new FragTabMyMusicListViewTracks();
                vc33.setTabData(Arrays.asList(new TiDalMainBaseItem[]{FragTidalArtistDetail.this.artistItem}), FragTidalArtistDetail.this.titleView.getText().toString(), "Tracks");
                FragmentUtils.addFragment(FragTidalArtistDetail.this.getHostActivity(), R.id.vfrag, vc33, true);
                FragmentUtils.noOperationWithFragment(FragTidalArtistDetail.this.getHostActivity(), FragTidalArtistDetail.this);
            } else if (v == FragTidalArtistDetail.this.heartButton) {
                // isFavorite picks remove or add. It only flips inside the success callbacks, so a
                // failed call leaves the heart and the flag as they were.
                if (FragTidalArtistDetail.this.isFavorite) {
                    FragTidalArtistDetail.this.removeFavorite();
                } else {
                    FragTidalArtistDetail.this.addFavorite();
                }
            } else if (v == FragTidalArtistDetail.this.playButton) {
                FragTidalArtistDetail.this.onPlayClicked();
            } else if (v == FragTidalArtistDetail.this.presetButton) {
                FragTidalArtistDetail.this.createPreset();
            }
        }
    };
    /**
     * Result of the unfavorite request. Both outcomes are posted to uiHandler because they change
     * views and show toasts.
     */
    private TidalService.StringCallback removeFavoriteCallback = new TidalService.StringCallback() {
        @Override
        public void onError(Throwable error) {
            if (FragTidalArtistDetail.this.uiHandler != null) {
                FragTidalArtistDetail.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FeatureFlags.enableLoadingDialog) {
                            FragTidalArtistDetail.this.onRefresh();
                        }
                        WAApplication.applicationInstance.showToast(FragTidalArtistDetail.this.getHostActivity(), true, SkinUtils.localize("tidal_Delete_fail"));
                    }
                });
            }
        }

        @Override
        public void onSuccess(final String response) {
            if (FragTidalArtistDetail.this.uiHandler != null) {
                FragTidalArtistDetail.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FragTidalArtistDetail.this.getHostActivity() != null) {
                            // Other observers hear that the favorite artists changed only while
                            // the host activity exists. For any pageType other than "artists", a
                            // null message is sent.
                            TidalNotifier.getInstance().notifyItemChanged(FragTidalArtistDetail.this.pageType.equals("artists") ? new MessageItem(MessageType.Type_My_Music_Artist) : null);
                        }
                        // The flag is toggled rather than set to false, the same way
                        // addFavoriteCallback does it.
                        FragTidalArtistDetail.this.isFavorite = !FragTidalArtistDetail.this.isFavorite;
                        FragTidalArtistDetail.this.heartButton.setBackgroundResource(R.drawable.select_icon_heart);
                        if (FeatureFlags.enableLoadingDialog) {
                            FragTidalArtistDetail.this.onRefresh();
                        }
                        WAApplication.applicationInstance.showToast(FragTidalArtistDetail.this.getHostActivity(), true, SkinUtils.localize("tidal_Delete_success"));
                    }
                });
            }
        }
    };
    /**
     * Result of the favorite request. It mirrors removeFavoriteCallback, with the added-state
     * heart image and the added toasts.
     */
    private TidalService.StringCallback addFavoriteCallback = new TidalService.StringCallback() {
        @Override
        public void onError(Throwable error) {
            if (FragTidalArtistDetail.this.uiHandler == null) {
                return;
            }
            FragTidalArtistDetail.this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.enableLoadingDialog) {
                        FragTidalArtistDetail.this.onRefresh();
                    }
                    WAApplication.applicationInstance.showToast(FragTidalArtistDetail.this.getHostActivity(), true, SkinUtils.localize("tidal_Added_failed"));
                }
            });
        }

        @Override
        public void onSuccess(final String response) {
            if (FragTidalArtistDetail.this.uiHandler != null) {
                FragTidalArtistDetail.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FragTidalArtistDetail.this.getHostActivity() != null) {
                            TidalNotifier.getInstance().notifyItemChanged(FragTidalArtistDetail.this.pageType.equals("artists") ? new MessageItem(MessageType.Type_My_Music_Artist) : null);
                        }
                        // The flag flips before onRefresh and before the heart image changes, so
                        // anything triggered by onRefresh already sees the new state.
                        FragTidalArtistDetail.this.isFavorite = !FragTidalArtistDetail.this.isFavorite;
                        if (FeatureFlags.enableLoadingDialog) {
                            FragTidalArtistDetail.this.onRefresh();
                        }
                        FragTidalArtistDetail.this.heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                        WAApplication.applicationInstance.showToast(FragTidalArtistDetail.this.getHostActivity(), true, SkinUtils.localize("tidal_Added_successfully"));
                    }
                });
            }
        }
    };
    /**
     * Receives all four section answers from loadArtistContent. The category string decides which
     * list stores the result. Unlike the other callbacks, it stores lists and calls
     * refreshSections directly, without posting to uiHandler.
     */
    TidalService.TrackListCallback dataCallback = new TidalService.TrackListCallback() {
        @Override
        public void onTracks(String category, int total, List<TiDalTracksBaseItem> tracks) {
            // The answer is counted first, so it counts even when it is not stored. A category
            // string outside the four known keys also counts but stores nothing.
            FragTidalArtistDetail.completedRequests++;
            if (FragTidalArtistDetail.this.uiHandler == null) {
                if (FeatureFlags.enableLoadingDialog) {
                    FragTidalArtistDetail.this.onRefresh();
                }
            } else {
                if (category.equals("Tracks")) {
                    FragTidalArtistDetail.this.trackList = tracks;
                } else if (category.equals("ALBUMS")) {
                    FragTidalArtistDetail.this.albumList = tracks;
                } else if (category.equals("EPSANDSINGLES")) {
                    FragTidalArtistDetail.this.epsList = tracks;
                } else if (category.equals("COMPILATIONS")) {
                    FragTidalArtistDetail.this.compilationList = tracks;
                }
                // With totalRequests at 4, answers for Tracks, ALBUMS and EPSANDSINGLES bring
                // completedRequests to 3 and nothing is shown yet. The COMPILATIONS answer makes
                // it 4, and refreshSections shows every non-empty section at once. Using >= means
                // any answer after the fourth also refreshes.
                if (FragTidalArtistDetail.completedRequests >= FragTidalArtistDetail.totalRequests) {
                    FragTidalArtistDetail.this.refreshSections();
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            // An error still counts as an answer, so one failed category does not keep the other
            // sections hidden. The failed category's list keeps its earlier value, which is null
            // on a first load.
            FragTidalArtistDetail.completedRequests++;
            if (FragTidalArtistDetail.this.uiHandler == null) {
                if (FeatureFlags.enableLoadingDialog) {
                    FragTidalArtistDetail.this.onRefresh();
                }
            } else if (FragTidalArtistDetail.completedRequests >= FragTidalArtistDetail.totalRequests) {
                FragTidalArtistDetail.this.refreshSections();
            }
        }
    };
    private boolean isFavorite = false;
    private TiDalGetUserInfoItem userInfo = null;
    private List<TiDalTracksBaseItem> artistTracks = null;
    /**
     * Receives the user's favorite artists from loadArtistList. It decides whether this artist is
     * a favorite and redraws the heart on the UI thread.
     */
    TidalService.TrackListCallback artistListCallback = new TidalService.TrackListCallback() {
        @Override
        public void onTracks(String category, int total, List<TiDalTracksBaseItem> list) {
            if (FragTidalArtistDetail.this.uiHandler != null) {
                FragTidalArtistDetail.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // containsArtist also keeps the returned list in artistTracks, so this
                        // callback replaces that field on every answer.
                        FragTidalArtistDetail.this.isFavorite = FragTidalArtistDetail.this.containsArtist(list);
                        FragTidalArtistDetail.this.updateFavoriteButton();
                    }
                });
            }
        }

        @Override
        public void onError(Throwable error) {
            // On error the heart is redrawn from the current isFavorite, which stays false unless
            // an earlier answer or toggle changed it.
            FragTidalArtistDetail.this.updateFavoriteButton();
        }
    };

    /**
     * Tints each section's header icon and More arrow with the theme colors and sets their text
     * colors. It runs from showContent, so it needs the views and appResources that onLayoutReady
     * has already set.
     */
    private void applyColors() {
        int normalColor = ThemeColors.subtitleColor;
        int pressedColor = ThemeColors.surfaceColor;
        Drawable drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, this.appResources.getDrawable(R.drawable.sourcemanage_tidalhome_010), pressedColor);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.tracksGroupTitle.setCompoundDrawables(drawable, null, null, null);
        }
        this.tracksGroupTitle.setTextColor(normalColor);
        // One tinted arrow drawable is shared by all four More links. The albums, EPs and
        // compilations headers each get their own tinted copy of the same icon.
        Drawable drawableGrayLeft = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, this.appResources.getDrawable(R.drawable.select_icon_menu_local_more), ThemeColors.subtitleColor);
        if (drawableGrayLeft != null) {
            drawableGrayLeft.setBounds(0, 0, drawableGrayLeft.getMinimumWidth(), drawableGrayLeft.getMinimumHeight());
            this.tracksMoreView.setCompoundDrawables(null, null, drawableGrayLeft, null);
        }
        this.tracksMoreView.setTextColor(normalColor);
        Drawable drawable2 = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, this.appResources.getDrawable(R.drawable.sourcemanage_tidalhome_009), pressedColor);
        if (drawable2 != null) {
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            this.albumsGroupTitle.setCompoundDrawables(drawable2, null, null, null);
        }
        this.albumsGroupTitle.setTextColor(normalColor);
        // The bounds are set again before each reuse of the shared arrow. The values are the same
        // each time, taken from its minimum size.
        if (drawableGrayLeft != null) {
            drawableGrayLeft.setBounds(0, 0, drawableGrayLeft.getMinimumWidth(), drawableGrayLeft.getMinimumHeight());
            this.albumsMoreView.setCompoundDrawables(null, null, drawableGrayLeft, null);
        }
        this.albumsMoreView.setTextColor(normalColor);
        Drawable drawable3 = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, this.appResources.getDrawable(R.drawable.sourcemanage_tidalhome_009), pressedColor);
        if (drawable3 != null) {
            drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
            this.epsGroupTitle.setCompoundDrawables(drawable3, null, null, null);
        }
        this.epsGroupTitle.setTextColor(normalColor);
        if (drawableGrayLeft != null) {
            drawableGrayLeft.setBounds(0, 0, drawableGrayLeft.getMinimumWidth(), drawableGrayLeft.getMinimumHeight());
            this.epsMoreView.setCompoundDrawables(null, null, drawableGrayLeft, null);
        }
        this.epsMoreView.setTextColor(normalColor);
        Drawable drawable4 = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, this.appResources.getDrawable(R.drawable.sourcemanage_tidalhome_009), pressedColor);
        if (drawable4 != null) {
            drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
            this.appearsOnGroupTitle.setCompoundDrawables(drawable4, null, null, null);
        }
        this.appearsOnGroupTitle.setTextColor(normalColor);
        if (drawableGrayLeft != null) {
            drawableGrayLeft.setBounds(0, 0, drawableGrayLeft.getMinimumWidth(), drawableGrayLeft.getMinimumHeight());
            this.appearsOnMoreView.setCompoundDrawables(null, null, drawableGrayLeft, null);
        }
        this.appearsOnMoreView.setTextColor(normalColor);
    }

    /**
     * index is the position in albumList as shown by the albums grid, which only has items after
     * refreshSections has passed this list to its adapter.
     */
    private void openAlbumDetail(int index) {
        FragTabMyMusicTracksDetail vc = new FragTabMyMusicTracksDetail();
        new TiDalTracksBaseItem();
        TiDalTracksBaseItem item = this.albumList.get(index);
        // song_id is copied into album_id before the item goes to the detail page. This changes
        // the item held in albumList itself, not a copy.
        item.album_id = item.song_id;
        vc.setItemData(item, "ALBUMS", false, true);
        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, vc, true);
        FragmentUtils.noOperationWithFragment(getHostActivity(), this);
    }

    /**
     * Same as openAlbumDetail, but for the compilations grid, using compilationList and the
     * COMPILATIONS key.
     */
    private void openCompilationDetail(int index) {
        FragTabMyMusicTracksDetail vc = new FragTabMyMusicTracksDetail();
        new TiDalTracksBaseItem();
        TiDalTracksBaseItem item = this.compilationList.get(index);
        item.album_id = item.song_id;
        vc.setItemData(item, "COMPILATIONS", false, true);
        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, vc, true);
        FragmentUtils.noOperationWithFragment(getHostActivity(), this);
    }

    /**
     * Does nothing when no device is selected. In alarm mode it always starts the queue at the
     * first track. If the device is already playing one of this artist's loaded tracks, the button
     * toggles that playback. Otherwise it starts the artist's tracks from index 0.
     */
    private void onPlayClicked() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null) {
            if (this.fromAlarm) {
                playTrack(0);
                return;
            }
            DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
            if (isDevicePlayingArtist()) {
                String currentPlayStatus = devInfoExt.getDlnaPlayStatus();
                // Example: status PLAYING pauses the device and records PAUSED_PLAYBACK, while
                // STOPPED or PAUSED_PLAYBACK calls play and records PLAYING. Any other status is
                // passed back unchanged.
                if (currentPlayStatus.equals("STOPPED")) {
                    DlnaServiceProvider pro = WAApplication.applicationInstance.getCurrentServerProvider();
                    // Without a provider the method returns before touching the stored status or
                    // the icon, so both keep their old values.
                    if (pro == null) {
                        return;
                    }
                    pro.play();
                    currentPlayStatus = "PLAYING";
                } else if (currentPlayStatus.equals("PLAYING")) {
                    DlnaServiceProvider pro2 = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (pro2 == null) {
                        return;
                    }
                    pro2.pause();
                    currentPlayStatus = "PAUSED_PLAYBACK";
                } else if (currentPlayStatus.equals("PAUSED_PLAYBACK")) {
                    DlnaServiceProvider pro3 = WAApplication.applicationInstance.getCurrentServerProvider();
                    if (pro3 == null) {
                        return;
                    }
                    pro3.play();
                    currentPlayStatus = "PLAYING";
                }
                // The new status is stored on the device info and shown on the button right away,
                // without waiting for a report from the device.
                devInfoExt.setDlnaPlayStatusByLocal(currentPlayStatus);
                updatePlayButton(currentPlayStatus);
                return;
            }
            playTrack(0);
        }
    }

    /**
     * Shows the optional loading dialog and schedules a fallback, then asks the service to remove
     * this artist from the user's favorites. userInfo comes from onLayoutReady, so the layout must
     * be ready before the heart can be used.
     */
    private void removeFavorite() {
        if (FeatureFlags.enableLoadingDialog) {
            this.progressDialogItem.cxt = getHostActivity();
            this.progressDialogItem.message = "";
            this.progressDialogItem.visible = true;
            this.progressDialogItem.bNavigationBackClick = true;
            this.progressDialogItem.bAutoDefineDialog = true;
            showProgressDialog(this.progressDialogItem);
        }
        // After 15000 ms this fallback calls onRefresh even if no callback has arrived. When the
        // callback does arrive, onRefresh runs from both places.
        this.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.enableLoadingDialog) {
                    FragTidalArtistDetail.this.onRefresh();
                }
            }
        }, 15000);
        setEmptyVisible(false);
        TidalService.submitAction(this.userInfo.userId, "artists", "" + this.artistItem.id, this.userInfo.sessionId, this.removeFavoriteCallback);
    }

    /**
     * Saves the loaded top tracks as a preset named after the artist. It does nothing until the
     * tracks section has at least one track.
     */
    private void createPreset() {
        if (this.trackList != null && this.trackList.size() > 0) {
            List<AlbumInfo> playQueueList = new ArrayList<>();
            int nCount = this.trackList.size();
            for (int i = 0; i < nCount; i++) {
                AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(this.trackList.get(i));
                if (info != null) {
                    playQueueList.add(info);
                }
            }
            // The same top-tracks query that playTrack uses (artist, offset 0, 50 tracks) is
            // stored with the preset, and the cover image comes from the first converted track.
            String searchUrl = TidalUrlBuilder.topTracksUrl("artists", "" + this.artistItem.id, 0, 50);
            String playQueueName = this.artistItem.name;
            PresetModeItem itemPreset = new PresetModeItem();
            itemPreset.activity = getHostActivity();
            itemPreset.parent = this.contentLayout;
            itemPreset.search_id = 0;
            itemPreset.searchUrl = searchUrl;
            itemPreset.title = playQueueName;
            itemPreset.search_page = 0;
            itemPreset.page_count = 0;
            itemPreset.strImgUrl = playQueueList.get(0).albumArtURI;
            itemPreset.albumlist = playQueueList;
            // The local formatted time is appended to the artist name, so two presets of the same
            // artist get different queue names.
            itemPreset.queueName = playQueueName + PresetModeItem.getLocalFormatTime();
            itemPreset.sourceType = "Tidal";
            itemPreset.isRadio = false;
            // The user name is looked up by deviceUuid here, while the favorite calls use the
            // userInfo stored in onLayoutReady.
            itemPreset.loginUserName = TidalAccountManager.getInstance().getUserInfo(this.deviceUuid).username;
            new PubPresetFuc().saveAlbumPreset(itemPreset);
        }
    }

    /**
     * Same as openAlbumDetail, but for the EPs and singles grid, using epsList and the
     * EPSANDSINGLES key.
     */
    private void openEpsDetail(int index) {
        FragTabMyMusicTracksDetail vc = new FragTabMyMusicTracksDetail();
        new TiDalTracksBaseItem();
        TiDalTracksBaseItem item = this.epsList.get(index);
        item.album_id = item.song_id;
        vc.setItemData(item, "EPSANDSINGLES", false, true);
        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, vc, true);
        FragmentUtils.noOperationWithFragment(getHostActivity(), this);
    }

    /**
     * Mirrors removeFavorite. It calls updatePlaylistField with the field name "artistId" and the
     * artist id, and its result reaches addFavoriteCallback.
     */
    private void addFavorite() {
        if (FeatureFlags.enableLoadingDialog) {
            this.progressDialogItem.cxt = getHostActivity();
            this.progressDialogItem.message = "";
            this.progressDialogItem.visible = true;
            this.progressDialogItem.bNavigationBackClick = true;
            this.progressDialogItem.bAutoDefineDialog = true;
            showProgressDialog(this.progressDialogItem);
        }
        this.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.enableLoadingDialog) {
                    FragTidalArtistDetail.this.onRefresh();
                }
            }
        }, 15000);
        setEmptyVisible(false);
        TidalService.updatePlaylistField(this.userInfo.userId, "artists", "artistId", "" + this.artistItem.id, this.userInfo.sessionId, this.addFavoriteCallback);
    }

    /**
     * Loads the picture as a bitmap with the memory cache on and source-level disk caching, using
     * the global image both as placeholder and as error image. On success the bitmap is shown
     * blurred in the header; on error the default artist picture is shown instead.
     */
    private void loadHeaderImage(String imageUrl) {
        GlideMgtUtil.loadBitmap(getContext(), imageUrl, ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(Integer.valueOf(R.drawable.global_images)).setErrorResId(Integer.valueOf(R.drawable.global_images)).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build(), new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap source) {
                BlurBannerUtil.setBlurBanner(FragTidalArtistDetail.this.headerImage, source);
            }

            @Override
            public void onError() {
                CoverImageLoader.load(FragTidalArtistDetail.this.headerImage, FragTidalArtistDetail.this.getHostActivity(), R.drawable.sourcemanage_tidalhome_017);
            }
        });
    }

    /**
     * The default picture is set first, so the header is never blank while the picture URL is
     * fetched. On success the URL is stored on artistItem before loading, and on error the default
     * stays.
     */
    private void loadArtistImage() {
        this.headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);
        if (this.artistItem != null) {
            TidalService.fetchArtistPicture("" + this.artistItem.id, new TidalService.StringCallback() {
                @Override
                public void onSuccess(final String imageUrl) {
                    if (FragTidalArtistDetail.this.uiHandler != null) {
                        FragTidalArtistDetail.this.uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                FragTidalArtistDetail.this.artistItem.imgUrl = imageUrl;
                                FragTidalArtistDetail.this.loadHeaderImage(FragTidalArtistDetail.this.artistItem.imgUrl);
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (FragTidalArtistDetail.this.uiHandler != null) {
                        FragTidalArtistDetail.this.uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                FragTidalArtistDetail.this.headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Returns true when the device's current title, album and artist all equal one loaded track's
     * fields. The comparison uses case-sensitive equals. Returns false with no device or no
     * tracks.
     */
    private boolean isDevicePlayingArtist() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return false;
        }
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        if (this.trackList == null || this.trackList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < this.trackList.size(); i++) {
            TiDalTracksBaseItem item = this.trackList.get(i);
            if (devInfoExt.albumInfo.title.equals(item.title) && devInfoExt.albumInfo.album.equals(item.album) && devInfoExt.albumInfo.artist.equals(item.artist)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same three-field match as isDevicePlayingArtist, but against a single track. onMoreClick
     * uses it to avoid restarting a track that is already playing.
     */
    private boolean isDevicePlayingTrack(TiDalTracksBaseItem trackItem) {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return false;
        }
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        return devInfoExt.albumInfo.title.equals(trackItem.title) && devInfoExt.albumInfo.album.equals(trackItem.album) && devInfoExt.albumInfo.artist.equals(trackItem.artist);
    }

    /**
     * Builds a queue from every loaded track, named after the page title and tagged with source
     * "Tidal" and the top-tracks search URL, then starts it at position.
     */
    private void playTrack(final int position) {
        if (this.trackList != null && this.trackList.size() > 0) {
            int nCount = this.trackList.size();
            List<AlbumInfo> playQueueList = new ArrayList<>();
            for (int i = 0; i < nCount; i++) {
                AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(this.trackList.get(i));
                if (info != null) {
                    playQueueList.add(info);
                }
            }
            String playQueueName = this.titleView.getText().toString();
            String searchUrl = TidalUrlBuilder.topTracksUrl("artists", "" + this.artistItem.id, 0, 50);
            SourceItemBase itemAlbum = new SourceItemBase();
            itemAlbum.Name = playQueueName;
            itemAlbum.Source = "Tidal";
            itemAlbum.SearchUrl = searchUrl;
            itemAlbum.isRadio = false;
            if (this.fromAlarm) {
                // In alarm mode the queue name gets the track title in front. For example, track
                // "Intro" on a page titled "Band" gives "Intro - Band". The queue then goes to
                // playFromTrackList and the login fields are skipped.
                itemAlbum.Name = this.trackList.get(position).title + " - " + playQueueName;
                playFromTrackList(itemAlbum, playQueueList, position);
                return;
            }
            TiDalGetUserInfoItem userInfo2 = TidalAccountManager.getInstance().getCurrentUserInfo();
            // isLogin is 1, and userID is filled, only when the current user's msg equals
            // "Auto_Define". A missing user or message gives 0.
            if (userInfo2 == null || userInfo2.msg == null || !userInfo2.msg.equals("Auto_Define")) {
                itemAlbum.isLogin = 0;
            } else {
                itemAlbum.isLogin = 1;
                itemAlbum.userID = userInfo2.userId;
            }
            DlnaPlaybackHelper.playAlbumListWithCallback(itemAlbum, playQueueList, position);
            resetPagerTitle();
        }
    }

    /**
     * Keeps the list in artistTracks and stops at the first entry whose Singer_ID equals this
     * artist's id. For example, artist id 42 with Singer_IDs 7 and 42 returns true at i = 1. A
     * null list or any pageType other than "artists" returns false.
     */
    private boolean containsArtist(List<TiDalTracksBaseItem> list) {
        boolean result = false;
        this.artistTracks = list;
        if (this.artistTracks == null) {
            return false;
        }
        int nSize = this.artistTracks.size();
        int i = 0;
        while (true) {
            if (i >= nSize) {
                break;
            }
            TiDalTracksBaseItem item = this.artistTracks.get(i);
            if (this.pageType.equals("artists") && this.artistItem.id == item.Singer_ID) {
                result = true;
                break;
            }
            i++;
        }
        return result;
    }

    /**
     * Shows each section whose list has items, pushes that list into the section's adapter, and
     * hides the sections with empty lists. When all four are empty it returns early: visibility
     * stays as onLayoutReady left it, and the empty layout is not shown.
     */
    private void refreshSections() {
        boolean noTracks = true;
        boolean noEps = this.epsList == null || this.epsList.size() == 0;
        boolean noCompilations = this.compilationList == null || this.compilationList.size() == 0;
        boolean noAlbums = this.albumList == null || this.albumList.size() == 0;
        if (this.trackList != null && this.trackList.size() != 0) {
            noTracks = false;
        }
        if (noEps && noCompilations && noAlbums && noTracks) {
            if (FeatureFlags.enableLoadingDialog) {
                onRefresh();
            }
            return;
        }
        if (noTracks) {
            this.tracksContent.setVisibility(View.GONE);
        } else {
            this.tracksContent.setVisibility(View.VISIBLE);
            this.tracksAdapter.setTracks(this.trackList);
            this.tracksAdapter.notifyDataSetChanged();
            // The play button only depends on the tracks, so it is refreshed only when that
            // section has tracks.
            refreshPlayButton();
        }
        if (noAlbums) {
            this.albumsContent.setVisibility(View.GONE);
        } else {
            this.albumsContent.setVisibility(View.VISIBLE);
            this.albumsAdapter.setItems(this.albumList);
            this.albumsAdapter.notifyDataSetChanged();
        }
        if (noEps) {
            this.epsContent.setVisibility(View.GONE);
        } else {
            this.epsContent.setVisibility(View.VISIBLE);
            this.epsAdapter.setItems(this.epsList);
            this.epsAdapter.notifyDataSetChanged();
        }
        if (noCompilations) {
            this.appearsOnContent.setVisibility(View.GONE);
        } else {
            this.appearsOnContent.setVisibility(View.VISIBLE);
            this.compilationsAdapter.setItems(this.compilationList);
            this.compilationsAdapter.notifyDataSetChanged();
        }
        // onRefresh runs on both the empty path and the filled path, so the loading state ends
        // either way.
        if (FeatureFlags.enableLoadingDialog) {
            onRefresh();
        }
    }

    /**
     * Only for pageType "artists". The fetch is posted to uiHandler, so it starts after the
     * current message, such as onResume, returns. It asks for the first 100 favorite artists,
     * passing "320x214".
     */
    private void loadArtistList() {
        if (this.uiHandler != null) {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FragTidalArtistDetail.this.pageType.equals("artists")) {
                        TidalService.fetchTypedPage(FragTidalArtistDetail.this.userInfo.userId, "artists", FragTidalArtistDetail.this.userInfo.sessionId, "320x214", 0, 100, FragTidalArtistDetail.this.artistListCallback);
                    }
                }
            });
        }
    }

    /**
     * All four fetches report to dataCallback, and their count must match the total of 4 set in
     * setArtist. Tracks use fetchTracksWithHeaders at 320x320; the other categories use
     * fetchTrackPage at 160x160. Each asks for offset 0 and a limit of 50.
     */
    private void loadArtistContent() {
        if (this.artistItem != null) {
            if (FeatureFlags.enableLoadingDialog) {
                this.progressDialogItem.cxt = getHostActivity();
                this.progressDialogItem.message = "";
                this.progressDialogItem.visible = true;
                this.progressDialogItem.bNavigationBackClick = true;
                this.progressDialogItem.bAutoDefineDialog = true;
                showProgressDialog(this.progressDialogItem);
            }
            // Same 15000 ms fallback as the favorite calls: it ends the loading state even if some
            // answers never arrive.
            this.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.enableLoadingDialog) {
                        FragTidalArtistDetail.this.onRefresh();
                    }
                }
            }, 15000);
            setEmptyVisible(false);
            TidalService.fetchTracksWithHeaders("artists", "" + this.artistItem.id, "320x320", "Tracks", 0, 50, this.dataCallback);
            TidalService.fetchTrackPage("artists", "" + this.artistItem.id, "160x160", "ALBUMS", 0, 50, this.dataCallback);
            TidalService.fetchTrackPage("artists", "" + this.artistItem.id, "160x160", "EPSANDSINGLES", 0, 50, this.dataCallback);
            TidalService.fetchTrackPage("artists", "" + this.artistItem.id, "160x160", "COMPILATIONS", 0, 50, this.dataCallback);
        }
    }

    /**
     * Posted to uiHandler because artistListCallback's onError can call it directly from the
     * service callback.
     */
    private void updateFavoriteButton() {
        if (this.uiHandler != null) {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FragTidalArtistDetail.this.isFavorite) {
                        FragTidalArtistDetail.this.heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                    } else {
                        FragTidalArtistDetail.this.heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_default);
                    }
                }
            });
        }
    }

    /**
     * The content layout and the empty layout are mutually exclusive; one is GONE whenever the
     * other is VISIBLE.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            this.contentLayout.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.contentLayout.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.GONE);
    }

    /**
     * The host must be a MusicContentPagersActivity, because the cast runs first. The menu state
     * is set to true on every call, even when visible is false. When visible is true it also shows
     * the optional loading dialog with a 3000 ms fallback.
     */
    private void setPlayLoading(boolean visible) {
        ((MusicContentPagersActivity) getHostActivity()).setFragmentMenuState(true);
        if (visible) {
            if (FeatureFlags.enableLoadingDialog) {
                this.progressDialogItem.cxt = getHostActivity();
                this.progressDialogItem.message = "";
                this.progressDialogItem.visible = true;
                this.progressDialogItem.bNavigationBackClick = true;
                this.progressDialogItem.bAutoDefineDialog = true;
                showProgressDialog(this.progressDialogItem);
            }
            this.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.enableLoadingDialog) {
                        FragTidalArtistDetail.this.onRefresh();
                    }
                }
            }, 3000);
        }
    }

    /**
     * Runs from a track row's More icon. If the tapped track is already playing on the device, and
     * this is not alarm mode, only setPlayLoading(false) runs and playback is not restarted.
     * position must be within trackList.
     */
    private void playTrackWithDialog(final int position) {
        if (this.trackList != null && this.trackList.size() > 0) {
            if (this.fromAlarm || !isDevicePlayingTrack(this.trackList.get(position))) {
                int nCount = this.trackList.size();
                List<AlbumInfo> playQueueList = new ArrayList<>();
                for (int i = 0; i < nCount; i++) {
                    AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(this.trackList.get(i));
                    if (info != null) {
                        playQueueList.add(info);
                    }
                }
                String playQueueName = this.titleView.getText().toString();
                String searchUrl = TidalUrlBuilder.topTracksUrl("artists", "" + this.artistItem.id, 0, 50);
                SourceItemBase itemAlbum = new SourceItemBase();
                itemAlbum.Name = playQueueName;
                itemAlbum.Source = "Tidal";
                itemAlbum.SearchUrl = searchUrl;
                itemAlbum.isRadio = false;
                if (this.fromAlarm) {
                    itemAlbum.Name = this.trackList.get(position).title + " - " + playQueueName;
                    playFromTrackList(itemAlbum, playQueueList, position);
                    return;
                }
                TiDalGetUserInfoItem userInfo2 = TidalAccountManager.getInstance().getCurrentUserInfo();
                if (userInfo2 == null || userInfo2.msg == null || !userInfo2.msg.equals("Auto_Define")) {
                    itemAlbum.isLogin = 0;
                } else {
                    itemAlbum.isLogin = 1;
                    itemAlbum.userID = userInfo2.userId;
                }
                // Unlike playTrack, this path ends with setPlayLoading(true) instead of
                // resetPagerTitle.
                DlnaPlaybackHelper.playAlbumListWithCallback(itemAlbum, playQueueList, position);
                setPlayLoading(true);
                return;
            }
            setPlayLoading(false);
        }
    }

    /**
     * Maps each DLNA status string to a button image on the UI thread; any other string leaves the
     * image unchanged. In alarm mode nothing happens.
     */
    private void updatePlayButton(final String status) {
        if (!this.fromAlarm) {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (status.equals("STOPPED")) {
                        FragTidalArtistDetail.this.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                    } else if (status.equals("PLAYING")) {
                        FragTidalArtistDetail.this.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
                    } else if (status.equals("PAUSED_PLAYBACK")) {
                        FragTidalArtistDetail.this.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                    }
                }
            });
        }
    }

    /**
     * Colors are applied after the base showContent, which onCreateView calls only after
     * onLayoutReady has found the views.
     */
    @Override
    public void showContent() {
        super.showContent();
        applyColors();
    }

    /**
     * Finds the views, creates the section adapters with their localized titles and hides every
     * section until data arrives. The title comes from artistItem, so setArtist must be called
     * before the view is created for the title to show.
     */
    @Override
    public void onLayoutReady() {
        this.appResources = WAApplication.applicationInstance.getResources();
        // The account info is looked up by deviceUuid and used by every favorite call and by the
        // favorite-list fetch.
        this.userInfo = TidalAccountManager.getInstance().getUserInfo(this.deviceUuid);
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        this.moreButton = (Button) this.rootView.findViewById(R.id.vmore);
        this.moreButton.setVisibility(View.VISIBLE);
        initPageView(this.rootView);
        if (this.artistItem != null) {
            this.titleView.setText(this.artistItem.name);
        }
        this.tracksContent = (LinearLayout) this.rootView.findViewById(R.id.content_tracks);
        this.tracksTitleLayout = (RelativeLayout) this.rootView.findViewById(R.id.vtitle_tracks);
        this.tracksGroupTitle = (TextView) this.rootView.findViewById(R.id.grounp_tracks);
        this.tracksMoreView = (TextView) this.rootView.findViewById(R.id.vmore_tracks);
        this.tracksList = (ExpendListView) this.rootView.findViewById(R.id.vgrid_tracks);
        this.tracksGroupTitle.setText(SkinUtils.localize("tidal_Tracks"));
        this.tracksMoreView.setText(SkinUtils.localize("tidal_More"));
        this.tracksAdapter = new WhatsNewTracksAdapter(getHostActivity(), 3);
        this.tracksAdapter.setHideMore(this.fromAlarm);
        this.tracksList.setAdapter(this.tracksAdapter);
        // Each section title is set a second time in upper case, replacing the text set a few
        // lines earlier.
        this.tracksGroupTitle.setText(SkinUtils.localize("tidal_Tracks").toUpperCase());
        this.tracksContent.setVisibility(View.GONE);
        this.albumsContent = (LinearLayout) this.rootView.findViewById(R.id.content_albums);
        this.albumsTitleLayout = (RelativeLayout) this.rootView.findViewById(R.id.vtitle_albums);
        this.albumsGroupTitle = (TextView) this.rootView.findViewById(R.id.grounp_albums);
        this.albumsMoreView = (TextView) this.rootView.findViewById(R.id.vmore_albums);
        this.albumsGrid = (ExpendGridView) this.rootView.findViewById(R.id.vgrid_albums);
        this.albumsGroupTitle.setText(SkinUtils.localize("tidal_Albums"));
        this.albumsMoreView.setText(SkinUtils.localize("tidal_More"));
        this.albumsAdapter = new TidalCategoryAdapter(getHostActivity(), "ALBUMS", 4);
        this.albumsGrid.setAdapter(this.albumsAdapter);
        this.albumsGroupTitle.setText(SkinUtils.localize("tidal_Albums").toUpperCase());
        this.albumsContent.setVisibility(View.GONE);
        this.epsContent = (LinearLayout) this.rootView.findViewById(R.id.content_eps_singles);
        this.epsTitleLayout = (RelativeLayout) this.rootView.findViewById(R.id.vtitle_eps_singles);
        this.epsGroupTitle = (TextView) this.rootView.findViewById(R.id.grounp_eps_singles);
        this.epsMoreView = (TextView) this.rootView.findViewById(R.id.vmore_eps_singles);
        this.epsGrid = (ExpendGridView) this.rootView.findViewById(R.id.vgrid_eps_singles);
        this.epsGroupTitle.setText(SkinUtils.localize("tidal_EPS___SINGLES"));
        this.epsMoreView.setText(SkinUtils.localize("tidal_More"));
        this.epsAdapter = new TidalCategoryAdapter(getHostActivity(), "EPSANDSINGLES", 4);
        this.epsGrid.setAdapter(this.epsAdapter);
        this.epsGroupTitle.setText(SkinUtils.localize("tidal_EPS___SINGLES").toUpperCase());
        this.epsContent.setVisibility(View.GONE);
        this.appearsOnContent = (LinearLayout) this.rootView.findViewById(R.id.content_appears_on);
        this.appearsOnTitleLayout = (RelativeLayout) this.rootView.findViewById(R.id.vtitle_appears_on);
        this.appearsOnGroupTitle = (TextView) this.rootView.findViewById(R.id.grounp_appears_on);
        this.appearsOnMoreView = (TextView) this.rootView.findViewById(R.id.vmore_appears_on);
        this.appearsOnGrid = (ExpendGridView) this.rootView.findViewById(R.id.vgrid_appears_on);
        this.appearsOnGroupTitle.setText(SkinUtils.localize("tidal_APPEARS_ON"));
        this.appearsOnMoreView.setText(SkinUtils.localize("tidal_More"));
        this.compilationsAdapter = new TidalCategoryAdapter(getHostActivity(), "COMPILATIONS", 4);
        this.appearsOnGrid.setAdapter(this.compilationsAdapter);
        this.appearsOnGroupTitle.setText(SkinUtils.localize("tidal_APPEARS_ON").toUpperCase());
        this.appearsOnContent.setVisibility(View.GONE);
        this.headerView = this.rootView.findViewById(R.id.content_header);
        // The header size comes from WAApplication's drawerMode value: the width equals it and the
        // height is two fifths of it with integer division. For example, 1080 gives a height of
        // 432.
        this.headerView.setLayoutParams(new LinearLayout.LayoutParams(WAApplication.applicationInstance.drawerMode, (WAApplication.applicationInstance.drawerMode * 2) / 5));
        this.headerImage = (ImageView) this.rootView.findViewById(R.id.vcontent_header_img);
        this.heartButton = (Button) this.rootView.findViewById(R.id.vheart);
        this.presetButton = (Button) this.rootView.findViewById(R.id.vpreset);
        this.playButton = (Button) this.rootView.findViewById(R.id.vplay);
        // INVISIBLE, so the button keeps its space in
        // the layout.
        this.heartButton.setVisibility(this.fromAlarm ? View.INVISIBLE : View.VISIBLE);
        loadArtistImage();
        // Alarm mode or the hidePresetButton flag hides the preset button but keeps its space.
        if ((this.fromAlarm || FeatureFlags.hidePresetButton) && this.presetButton != null) {
            this.presetButton.setVisibility(View.INVISIBLE);
        }
        // This flag check runs after the alarm-based visibility above, so hideFavoriteButton hides
        // the heart even outside alarm mode.
        if (FeatureFlags.hideFavoriteButton && this.heartButton != null) {
            this.heartButton.setVisibility(View.INVISIBLE);
        }
        this.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_content);
        this.emptyLayout = (RelativeLayout) this.rootView.findViewById(R.id.emtpy_layout);
        this.emptyTextView = (TextView) this.rootView.findViewById(R.id.emtpy_textview);
        this.emptyTextView.setText(SkinUtils.localize("tidal_NO_Result"));
    }

    /**
     * The inflated rootView is kept, so when this page is shown again from the back stack it
     * reuses its views and skips setup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_tidal_artist_detail, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return this.rootView;
    }

    /**
     * Every resume fetches the sections and the favorite state again, for example after returning
     * from a detail page or a More listing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.artistItem != null) {
            loadArtistContent();
            loadArtistList();
            return;
        }
        showEmptyState(true);
    }

    /**
     * If the device is playing one of this artist's tracks, the button shows the device's real
     * status; otherwise it shows STOPPED. With no tracks or no device the button is left as it is.
     */
    public void refreshPlayButton() {
        if (this.trackList != null && this.trackList.size() > 0) {
            DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
            if (deviceItem != null) {
                DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
                if (isDevicePlayingArtist()) {
                    updatePlayButton(devInfoExt.getDlnaPlayStatus());
                } else {
                    updatePlayButton("STOPPED");
                }
            }
        }
    }

    /**
     * Only TYPE_FRAGMENT_HIDE menu messages are handled here. They redraw the track rows and the
     * play button on the UI thread.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            if (obj.getType() != MessageMenuType.TYPE_FRAGMENT_HIDE) {
                return;
            }
            if (this.uiHandler != null) {
                this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FragTidalArtistDetail.this.tracksAdapter != null) {
                            FragTidalArtistDetail.this.tracksAdapter.notifyDataSetChanged();
                        }
                        FragTidalArtistDetail.this.refreshPlayButton();
                    }
                });
            }
        }
    }

    /**
     * A null artist is ignored and the earlier state is kept. Because the counters are static,
     * calling this on any instance resets the count for every instance.
     */
    public void setArtist(TiDalMainBaseItem artist, String type) {
        if (artist != null) {
            this.pageType = type;
            totalRequests = 4;
            completedRequests = 0;
            this.artistItem = artist;
        }
    }

    /**
     * Connects the views found in onLayoutReady to the shared clickListener and the adapters to
     * their handlers. A track row's More icon plays that track through playTrackWithDialog, and a
     * row tap opens the options menu through tracksLoadListener.
     */
    @Override
    public void onViewsReady() {
        this.backButton.setOnClickListener(this.clickListener);
        this.moreButton.setOnClickListener(this.clickListener);
        this.tracksMoreView.setOnClickListener(this.clickListener);
        this.albumsMoreView.setOnClickListener(this.clickListener);
        this.epsMoreView.setOnClickListener(this.clickListener);
        this.appearsOnMoreView.setOnClickListener(this.clickListener);
        this.tracksAdapter.setMoreListener(new WhatsNewTracksAdapter.ItemMoreListener() {
            @Override
            public void onMoreClick(int index) {
                FragTidalArtistDetail.this.playTrackWithDialog(index);
            }
        });
        this.tracksAdapter.setTrackListener(this.tracksLoadListener);
        // Each grid opens a detail page for the tapped item, reading from the list that
        // refreshSections gave to that grid's adapter.
        this.albumsAdapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int index) {
                FragTidalArtistDetail.this.openAlbumDetail(index);
            }
        });
        this.epsAdapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int index) {
                FragTidalArtistDetail.this.openEpsDetail(index);
            }
        });
        this.compilationsAdapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int index) {
                FragTidalArtistDetail.this.openCompilationDetail(index);
            }
        });
        this.heartButton.setOnClickListener(this.clickListener);
        this.playButton.setOnClickListener(this.clickListener);
        this.presetButton.setOnClickListener(this.clickListener);
    }
}
