/*
 * Shows one album's detail page: a header with artwork, disc and track counts and duration, the
 * album's track list, and a grid of related albums, plus buttons to play from the start, play from
 * a random track, save a preset and open an options menu. The caller hands the album over with
 * setAlbum before the page is shown. onLayoutReady finds the views and builds the adapters, and
 * onViewsReady then wires the listeners. onAnimationFinished shows a loading indicator and starts
 * two asynchronous requests, for album detail and for suggestions; the indicator is hidden by
 * whichever reply arrives second, which it knows from the albumLoaded and tracksLoaded flags. The
 * options menu first asks for the favorite state of the chosen track or album, then builds and
 * shows the entries and sends the chosen one to onTrackOptionSelected or onAlbumOptionSelected.
 */
package com.galsaza.view.pagesmsccontent.qobuz.newrelease;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.k.util.UiUtils;
import com.k.state.MusicManager;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.action.qobuz.QobuzUrls;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.adapter.qobuz.NewReleaseDetailTracksAdapter;
import com.galsaza.adapter.qobuz.NewReleasesAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailAlbumInfoItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.DurationFormatter;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.dialog.SongOptionsPopup;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzDescription;
import com.galsaza.view.pagesmsccontent.qobuz.TabQobuzMgtActivity;
import com.galsaza.view.pagesmsccontent.qobuz.albums.FragSimilarAlbumsDetail;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import com.zentalia.baseui.FragmentUtils;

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
 * Fields such as rootView, optionItems, optionsDialog, isFavorite, showingOptions, fromAlarm,
 * progressDialogItem and queueSource are inherited from FragQobuzBase and shared with its menu and
 * loading helpers.
 */
public class FragNewReleaseDetail extends FragQobuzBase {

    private final int refreshDelay = 500;
    /**
     * Each flag is cleared when its request starts and set when its callback returns, whether it
     * succeeded or failed; the loading indicator is hidden only once both are true.
     */
    boolean albumLoaded = false;
    boolean tracksLoaded = false;
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that builds
     * the fragment; the network callbacks post their view work through it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // Any value other than "mode shuffle", including a missing key's value, gives the
            // play-mode button its default background.
            String tag = bundle.getString("play mode");
            // play mode
            if (tag.equals("mode shuffle")) {
                playModeButton.setBackgroundResource(R.drawable.sourcemanage_qobuz_012_highlighted);

            } else {    // normal play
                playModeButton.setBackgroundResource(R.drawable.sourcemanage_qobuz_012_default);
            }
        }
    };
    private ExpendListView trackList = null;
    private ExpendGridView albumGrid = null;
    private View gridLayout = null;
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyText = null;
    private ImageView headBackground = null;
    private ImageView albumIcon = null;
    private Button playButton = null;
    private Button playModeButton = null;
    private Button presetButton = null;
    private TextView artistView = null;
    private TextView discCountView = null;
    private TextView tracksCountView = null;
    private TextView durationView = null;
    private RelativeLayout layoutContainer = null;
    private TextView groupTitleView = null;
    private TextView groupMoreView = null;
    private NewReleasesAdapter albumAdapter = null;
    private NewReleaseDetailTracksAdapter trackAdapter;
    /**
     * Replaced as a whole by the album-detail reply; list row positions, selectedIndex and the
     * random start index all index into it.
     */
    private List<QobuzBaseItem> tracks = new ArrayList<>();
    /**
     * Holds the full list from the last non-empty suggestion reply; grid clicks and the More page
     * read it.
     */
    private List<QobuzBaseItem> similarAlbums = new ArrayList<>();

    /**
     * Must be set through setAlbum before loading starts; the album-detail reply overwrites its
     * counts, duration, genre and quality fields so that the header reads current values.
     */
    private QobuzNewReleasesItem album = null;
    /**
     * Starts as an empty object so that album-mode favorite and preset code can read it before the
     * detail reply arrives; that reply may replace it with null.
     */
    private NewReleaseDetailAlbumInfoItem albumInfo = new NewReleaseDetailAlbumInfoItem();

    private boolean pendingFlag = false;

    /**
     * Position of the track whose row "more" button was last pressed; favorites, add-to-playlist
     * and the favorite-state lookup use it in track mode.
     */
    private int selectedIndex = 0;

    /**
     * One listener is shared by the back, more, similar-albums "more", play, play-mode and preset
     * views; onViewsReady registers it.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleClick(view);
        }
    };

    /**
     * Tells the source apart by comparing the view against the stored fields, so those fields must
     * be assigned before any click arrives.
     */
    private void handleClick(View view) {

        if (view == moreButton) {
            // Drops the tap if UiUtils.isFastClick (window argument 1000) reports it as a repeat,
            // so a double tap cannot stack two menu requests.
            if (UiUtils.isFastClick(1000)) {
                return;
            }
            // The menu is not offered until the detail reply has filled the track list.
            if (tracks == null || tracks.size() <= 0) {
                return;
            }
            openMoreMenu();
        } else if (view == backButton) {
            // The progress dialog is hidden first so that it does not outlive the page. The pop
            // goes through the parent fragment when this page is nested, and otherwise through the
            // host activity.
            if (FeatureFlags.useProgressDialog)
                hideProgressDialog();
            if (getParentFragment() != null)
                FragmentUtils.popBackStack(getParentFragment());
            else
                com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
        } else if (view == playButton) {
            // Passing false to updateDlnaPlayMode here, and true for the random start below, sets
            // the device mode before playback begins at the chosen index.
            updateDlnaPlayMode(false);
            playTrack(0, false);
        } else if (view == playModeButton) { // play mode

            // Random.nextInt throws for a bound of 0, so an empty list returns first; with 12
            // tracks, for example, the start index is between 0 and 11.
            int tracksCount = tracks == null ? 0 : tracks.size();
            if (tracksCount <= 0) return;
            int trackIndex = new Random().nextInt(tracksCount);
            updateDlnaPlayMode(true);
            playTrack(trackIndex, false);

        } else if (view == presetButton) {
            playAlbum();
        } else if (view == groupMoreView) {
            // The More page gets the release, the grid heading text and the whole similarAlbums
            // list, not only the entries the grid shows.
            FragSimilarAlbumsDetail fragment = new FragSimilarAlbumsDetail();
            fragment.setReleaseData(album, groupTitleView.getText().toString());
            fragment.setItems(similarAlbums);
            if (getParentFragment() != null)
                FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
            else
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragment, true);
        }

    }

/////////////////////////////////     Handlers     //////////////////////////////////////////////

    private void setSimilarAlbums(final List<QobuzBaseItem> items) {

        // Both the early return and the view changes depend on the handler; posting moves the
        // adapter and visibility updates onto the handler's thread, away from the callback's
        // thread.
        if (handler == null) return;

        handler.post(new Runnable() {
            @Override
            public void run() {

                // A null or empty reply hides the whole similar-albums section and leaves the
                // previous similarAlbums list in place.
                if (items == null || items.size() == 0) {
                    gridLayout.setVisibility(View.GONE);
                    return;
                }
                similarAlbums = items;
                gridLayout.setVisibility(View.VISIBLE);
                // The grid adapter is given a limit of 4, while the full list stays in
                // similarAlbums for the More page.
                albumAdapter.setLimit(4);
                albumAdapter.setItems(similarAlbums);
                albumAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Pushes the current tracks reference into the adapter. It returns quietly before
     * onLayoutReady has created the adapter, and it is called after the detail reply and when a
     * fragment-hide message arrives.
     */
    private void refreshTrackList() {

        if (handler == null) return;
        if (trackAdapter == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                trackAdapter.setTracks(tracks);
                trackAdapter.notifyDataSetChanged();
            }
        });

    }

/////////////////////////////////     Qobuz Actions     //////////////////////////////////////////////

    private boolean trackMode = true;

    /**
     * Requests the album's suggestion list with arguments 0 and 500, and tracksCallback feeds the
     * reply into the similar-albums grid. With no album the flag stays false, and only the timed
     * hide from showLoadingFor removes the indicator.
     */
    private void loadTracks() {

        tracksLoaded = false;
        if (album == null) return;
        QobuzAlbumLoader.getAlbumSuggest(album, 0, 500, tracksCallback);

    }

    /**
     * Requests full detail by the album's id. The reply supplies both the header data and the
     * track list.
     */
    private void loadAlbumInfo() {

        albumLoaded = false;
        if (album == null) return;
        QobuzAlbumLoader.getAlbumDetail(((AlbumInfo) album).id, albumCallback);

    }

    /**
     * Fills the similar-albums grid and then marks its half of the two-part load as finished.
     */
    QobuzAlbumLoader.ItemsCallback tracksCallback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onSuccess(List<QobuzBaseItem> list) {

            setSimilarAlbums(list);
            tracksLoaded = true;
            // Returns unless the album-detail reply has already come back; in that case this
            // callback is the second one and hides the indicator.
            if (!albumLoaded || !true) return;

            if (FeatureFlags.useProgressDialog)
                hideProgressDialog();
            else
                hideLoading();

        }

        @Override
        public void onError(final Throwable th, int code) {

            // A failure still counts as finished, so the album callback can hide the indicator;
            // the check is posted so that it runs on the handler's thread.
            tracksLoaded = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!albumLoaded || !tracksLoaded) return;

                    if (FeatureFlags.useProgressDialog)
                        hideProgressDialog();
                    else
                        hideLoading();

                }
            });

        }
    };

/////////////////////////////////     Init and layout

    QobuzAlbumLoader.ItemsCallback albumCallback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onSuccess(List<QobuzBaseItem> list) {

            // The first list entry is expected to be a NewReleaseDetailItem that carries both the
            // album info and the track list; an empty list leaves the views unchanged but still
            // marks the load as finished.
            if (list != null && list.size() > 0 && list.get(0) != null) {
                albumInfo = ((NewReleaseDetailItem) list.get(0)).mAlbumInfoItem;
                tracks = ((NewReleaseDetailItem) list.get(0)).mTracksList;

                if (albumInfo != null) {
                    // Copies the detail values into album, because fillHeaderViews, playback and
                    // the preset code read album rather than albumInfo.
                    album.media_count = albumInfo.media_count;
                    album.tracks_count = albumInfo.tracks_count;
                    ((AlbumInfo) album).duration = ((AlbumInfo) albumInfo).duration;
                    album.genre_name = albumInfo.genre_name;
                    album.maximum_bit_depth = albumInfo.maximum_bit_depth;
                    album.maximum_sampling_rate = albumInfo.maximum_sampling_rate;
                    album.label_name = albumInfo.label_name;
                    album.hires = albumInfo.hires;

                    bindHeader();
                }

                refreshTrackList();
            }

            // Ordering example: if the tracks reply came first, tracksLoaded is already true, so
            // both flags are now set and this callback hides the indicator; if this reply comes
            // first, it returns and the tracks callback hides it.
            albumLoaded = true;
            if (!albumLoaded || !tracksLoaded) return;

            if (FeatureFlags.useProgressDialog)
                hideProgressDialog();
            else
                hideLoading();

        }

        @Override
        public void onError(Throwable th, int code) {

            // An error still marks the album half as finished, so the indicator is not left
            // waiting for a reply that will never come.
            albumLoaded = true;
            if (!albumLoaded || !tracksLoaded) return;

            if (FeatureFlags.useProgressDialog)
                hideProgressDialog();
            else
                hideLoading();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLayoutReady() {

        // Every view is looked up in rootView. onViewsReady and the adapter-based updates
        // dereference what is found and built here, so this must run before them.
        headBackground = rootView.findViewById(R.id.vhead_bg);
        albumIcon = rootView.findViewById(R.id.vicon);
        playButton = rootView.findViewById(R.id.vplay);
        playModeButton = rootView.findViewById(R.id.vplaymode);
        presetButton = rootView.findViewById(R.id.vpreset);
        artistView = rootView.findViewById(R.id.vtxt1);
        discCountView = rootView.findViewById(R.id.vtxt2);
        tracksCountView = rootView.findViewById(R.id.vtxt3);
        durationView = rootView.findViewById(R.id.vtxt4);

        layoutContainer = rootView.findViewById(R.id.vlayout2);
        titleView = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        moreButton = rootView.findViewById(R.id.vmore);
        emptyLayout = rootView.findViewById(R.id.emtpy_layout);
        emptyText = rootView.findViewById(R.id.emtpy_textview);
        trackList = rootView.findViewById(R.id.vlist);
        groupTitleView = rootView.findViewById(R.id.vgroup1);
        groupMoreView = rootView.findViewById(R.id.vgroupmore);

        gridLayout = rootView.findViewById(R.id.vgridlayout);
        albumGrid = rootView.findViewById(R.id.vgrid);
        // Two columns with width_20 spacing on both axes and horizontal padding only.
        albumGrid.setNumColumns(2);
        albumGrid.setHorizontalSpacing((int) MusicManager.resources.getDimension(R.dimen.width_20));
        albumGrid.setVerticalSpacing((int) MusicManager.resources.getDimension(R.dimen.width_20));
        albumGrid.setPadding((int) MusicManager.resources.getDimension(R.dimen.width_20), 0,
                (int) MusicManager.resources.getDimension(R.dimen.width_20), 0);

        trackList.setFocusable(false);
        albumGrid.setFocusable(false);

        groupTitleView.setText(SkinUtils.localize("qobuz_Similar_Albums"));
        groupMoreView.setText(SkinUtils.localize("qobuz_More"));

        // Without an album the title keeps its layout default, and a null title shows as an empty
        // string.
        if (album != null)
            titleView.setText(((AlbumInfo) album).title == null ? "" : ((AlbumInfo) album).title);

        titleView.setEllipsize(TextUtils.TruncateAt.END);
        initPageView(rootView);

        moreButton.setVisibility(View.VISIBLE);

        // bind more button
        {
            // If either the drawable or the color list comes back null, the button keeps its
            // layout background and text color.
            Drawable back = MusicManager.resources.getDrawable(R.drawable.lpms_icon_header_more);
            back = SkinUtils.mutateDrawable(back);
            // The state list pairs ThemeColors.panelColor and grayColor, and the same list tints
            // both the button text and the icon.
            ColorStateList csl = SkinUtils.createColorStateList(ThemeColors.panelColor, ThemeColors.grayColor);

            if (csl != null && back != null) {

                moreButton.setTextColor(csl);
                back = SkinUtils.tintDrawable(back, csl);
                moreButton.setBackground(back);
            }
        }

        trackAdapter = new NewReleaseDetailTracksAdapter(getHostActivity());
        trackList.setAdapter(trackAdapter);
        // The grid adapter is given this fragment as well as the activity.
        albumAdapter = new NewReleasesAdapter(getHostActivity(), this);
        albumGrid.setAdapter(albumAdapter);

        // The header is filled straight away from whatever album fields the caller supplied; the
        // detail reply calls bindHeader again with the richer values.
        showEmptyView(false);
        bindHeader();

    }

    private void showEmptyView(boolean show) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            String text = SkinUtils.localize("qobuz_No_Results");
            emptyText.setText(text);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Reads album only and touches views, so callers go through bindHeader to run it on the main
     * thread. For example, media_count 2 and tracks_count 24 show as "2 " and "24 " followed by
     * the localized disc and track words.
     */
    private void fillHeaderViews() {
        discCountView.setText(album.media_count + " " + SkinUtils.localize("qobuz_Disc"));
        artistView.setText(album.artist_name);
        tracksCountView.setText(album.tracks_count + " " + SkinUtils.localize("qobuz_Tracks"));
        durationView.setText(DurationFormatter.format(((AlbumInfo) album).duration));

        // The icon uses a placeholder and an error image, source disk caching and a transform size
        // of 15.
        ImageLoadConfig albumIconConfig = ImageLoadConfig
                .parseBuilder(GlideImageLoader2.defaultConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setTransformSize(15)
                .build();

        // load album icon
        GlideMgtUtil.loadStringRes(MusicManager.context, albumIcon, album.image_large, albumIconConfig, null);

        // The background reuses the image_large URL but is blurred, with an override size built
        // from WAApplication's drawerMode and the width_150 dimension.
        ImageLoadConfig.OverrideSize override_size = new ImageLoadConfig.OverrideSize(
                WAApplication.applicationInstance.drawerMode,
                (int) MusicManager.resources.getDimension(R.dimen.width_150));

        ImageLoadConfig headBackgroundConfig = ImageLoadConfig
                .parseBuilder(GlideImageLoader2.defaultConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setBlur(true)
                .setSize(override_size)
                .build();

        // load head background
        GlideMgtUtil.loadStringRes(MusicManager.context, headBackground, album.image_large, headBackgroundConfig, null);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_newrelease_detail;
    }

/////////////////////////////////     Option Dialog     //////////////////////////////////////////////

    @Override
    protected void refreshTracks() {

        // Reached from a track row's "more" button after selectedIndex has been set. It marks
        // track mode and a pending menu, shows the loading indicator, and lets the favorite-state
        // reply open the menu.
        trackMode = true;
        showingOptions = true;

        // Which indicator appears depends on FeatureFlags.useProgressDialog, and the matching hide
        // call is chosen the same way throughout.
        if (FeatureFlags.useProgressDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        } else {
            showLoading();
        }

        loadFavoriteState("track");
    }

    private void openMoreMenu() {
        // Album mode uses the same path as refreshTracks, but the favorite lookup uses albumInfo's
        // id with the "album" mode.
        trackMode = false;
        showingOptions = true;

        if (FeatureFlags.useProgressDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        } else {
            showLoading();
        }

        loadFavoriteState("album");
    }

    /**
     * Builds the list of items the dialog shows as the current queue: every track converted with
     * the album's artwork, title and ids in track mode, or one entry describing the album
     * otherwise. It then rebuilds optionItems and opens the popup at the bottom center.
     */
    @Override
    protected void showOptions(View view) {

        List<AlbumInfo> items = new ArrayList<>();

        if (trackMode) {

            // This loop does not guard tracks against null; conversions that return null are
            // skipped.
            for (int i = 0; i < tracks.size(); i++) {

                NewReleaseDetailTracks track = (NewReleaseDetailTracks) tracks.get(i);
                AlbumInfo _track = track.convertAlbums(track, album.image_large,
                        album.title == null ? "" : album.title, album.id,
                        album.artist_name, album.artist_id);

                if (_track != null) items.add(_track);

            }
            updateQueueInDialog(items, selectedIndex);
        } else {
            AlbumInfo albumInfo1 = new AlbumInfo();
            albumInfo1.title = album.title;
            albumInfo1.artist = album.artist_name;
            albumInfo1.albumArtURI = album.image_large;
            items.add(albumInfo1);
            updateQueueInDialog(items, 0);
        }

        // buildOptions reads trackMode and the isFavorite value that loadFavoriteState has just
        // set, so those must be updated before this point.
        applySaveFlag(trackMode);
        buildOptions();
        optionsDialog.setVisibleOptions(optionItems);
        optionsDialog.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        optionsDialog.setCancelListener(new SongOptionsPopup.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // Clearing showingOptions stops a late favorite-state reply from reopening the
                // menu.
                showingOptions = false;
                optionsDialog.dismiss();

            }
        });
        optionsDialog.setOptionListener(new SongOptionsPopup.OnOptionClickListener() {
            @Override
            public void onOptionClick(int position, List<SongOptionItem> items) {
                // position indexes optionItems in the order that buildSongOptions or
                // buildAlbumOptions added them, and trackMode is read when the click happens.
                showingOptions = false;
                if (trackMode)
                    onTrackOptionSelected(position);
                else
                    onAlbumOptionSelected(position);
                optionsDialog.dismiss();
            }
        });
    }

    /**
     * Builds a SourceItemBase that describes the album as a source and starts playback at
     * trackIndex. When fromAlarm is set and playNext is true (track row taps pass true), the item
     * is handed to addToAlarm named "albumTitle-trackTitle"; otherwise it starts normal playback.
     */
    private void playTrack(int trackIndex, boolean playNext) {

        if (tracks == null || tracks.size() <= 0) return;
        String name = ((AlbumInfo) album).title;

        SourceItemBase item = new SourceItemBase();
        QobuzBaseItem track = tracks.get(trackIndex);
        if (track instanceof NewReleaseDetailTracks) {
            NewReleaseDetailTracks _track = (NewReleaseDetailTracks) track;

            item.PicUrl = album.image_large;
            name += "-" + _track.title;

            // A track marked not displayable stops playback before anything is sent, and only a
            // toast is shown.
            if (!_track.displayable) {

                String tip = String.format(SkinUtils.localize("qobuz_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ"), _track.title);
                WAApplication.applicationInstance.showToast(getHostActivity(), true, tip);
                return;
            }

        }

        item.Source = "Qobuz";
        item.Quality = "" + QobuzSessionManager.getInstance().getStreamingQuality();
        item.requestQuality = QobuzManager.getQualityCode();
        item.Name = ((AlbumInfo) album).title;
        item.SearchUrl = QobuzUrls.getAlbumUrl(((AlbumInfo) album).id);

        // isLogin is 1 only when user info exists and its msg equals "Auto_Define"; a missing user
        // leaves userID unset.
        if (QobuzSessionManager.getInstance().getUserInfo() != null) {
            item.userID = QobuzSessionManager.getInstance().getUserInfo().username;
            if (QobuzSessionManager.getInstance().getUserInfo().msg != null && QobuzSessionManager.getInstance().getUserInfo().msg.equals("Auto_Define"))
                item.isLogin = 1;
            else item.isLogin = 0;
        } else item.isLogin = 0;

        item.sourceVersion = "1.0";
        // LastPlayIndex is 1-based: trackIndex 0 is sent as "1".
        item.LastPlayIndex = String.valueOf(trackIndex + 1);

        // Queue mode
        if (fromAlarm && playNext) {
            // Alarm mode uses the combined album and track name in place of the album title set
            // above.
            item.Name = name;
            addToAlarm(item);
        } else {   // Normal mode
            List<AlbumInfo> infos = new ArrayList<>();

            for (int i = 0; i < tracks.size(); i++) {
                AlbumInfo albumInfo = new AlbumInfo();
                infos.add(albumInfo);
            }
            // Each normal play also files the album under "Recently played" with the same search
            // URL that was sent to the device.
            FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite",
                    PlaylistBuilder.INSTANCE.buildQobuzAlbumList(album, item.SearchUrl));
            DlnaPlaybackHelper.playAlbumListWithCallback(item, infos, trackIndex);
            resetPagerTitle();
        }

    }

    /**
     * Converts every NewReleaseDetailTracks entry, using albumInfo's artwork, ids and artist with
     * album's title, and skips entries of other types. It then packs the result into a
     * PresetModeItem and passes it to saveAlbumPreset.
     */
    private void playAlbum() {
        if (tracks == null || tracks.size() <= 0) return;

        List<AlbumInfo> tracks_list = new ArrayList<>();
        for (int i = 0; i < tracks.size(); i++) {
            // convert
            if (tracks.get(i) instanceof NewReleaseDetailTracks) {
                NewReleaseDetailTracks _track = (NewReleaseDetailTracks) tracks.get(i);

                AlbumInfo _aTrack = _track.convertAlbums(
                        tracks.get(i),
                        albumInfo == null ? "" : albumInfo.image_large,
                        ((AlbumInfo) album).title == null ? "" : ((AlbumInfo) album).title,
                        albumInfo == null ? "" : albumInfo.qobuz_id,
                        albumInfo == null ? "" : albumInfo.artist_name,
                        albumInfo == null ? "" : albumInfo.artist_id);
                tracks_list.add(_aTrack);
            }
        }

        PresetModeItem item = new PresetModeItem();
        item.activity = getHostActivity();
        item.parent = rootView;
        item.search_id = 0;
        item.Url = "";
        item.search_page = 0;
        item.page_count = 0;
        item.albumlist = tracks_list;
        item.sourceType = "Qobuz";
        item.Metadata = null;
        item.isRadio = false;
        item.title = album.title;
        item.strImgUrl = album.image_large;
        item.queueName = item.title;
        // The album URL is passed through adjustUrlScheme for the current device before it is
        // stored in the preset.
        item.searchUrl = QobuzManager.adjustUrlScheme(
                WAApplication.applicationInstance.currentDevice,
                QobuzUrls.getAlbumUrl(album.id));

        this.saveAlbumPreset(item);

    }

    /**
     * The type codes 3, 4, 6 and 7 match those set in buildAlbumOptions; any other code does
     * nothing.
     */
    private void onAlbumOptionSelected(int position) {
        List<SongOptionItem> options = optionItems;
        int option_Type = options.get(position).option_Type;

        if (option_Type == 3) { // add to favorite or remove from favorite
            if (isFavorite)
                removeTrackFromFavorites();
            else
                addTrackToFavorites();
        } else if (option_Type == 4) {   // add to playlist

            Intent intent = new Intent(getHostActivity(), TabQobuzMgtActivity.class);
            intent.putExtra("TabQobuzMgtActivity_data_item", album);
            // The whole track list goes out as an intent extra, so its runtime list type must be
            // Serializable.
            intent.putExtra("TabQobuzMgtActivity_tracks", (Serializable) tracks);

            startActivity(intent);
        } else if (option_Type == 6) {   // see artist

            FragQobuzDetail fragment = new FragQobuzDetail();
            fragment.setArtistProfile(true);
            fragment.setParentItem(album);
            if (getParentFragment() != null)
                FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
            else
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragment, true);

        } else if (option_Type == 7) {   // description

            FragQobuzDescription fragment = new FragQobuzDescription();
            fragment.onAlbumDetail(albumInfo);
            fragment.setReleaseItem(album);
            if (getParentFragment() != null)
                FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
            else
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragment, true);
        }
    }


    /**
     * Track mode uses the track at selectedIndex with the "track_ids" mode, and album mode uses
     * albumInfo with "album_ids". On success, observers get a Type_Add_Albums message and a toast
     * shows the title followed by the lowercased localized text; on failure, only a toast is
     * shown.
     */
    private void addTrackToFavorites() {

        String id, title;
        String mode;
        if (trackMode) {
            // This cast requires that the selected entry is a NewReleaseDetailTracks.
            AlbumInfo _track = (NewReleaseDetailTracks) tracks.get(selectedIndex);
            id = _track.id;
            title = _track.title;
            mode = "track_ids";
        } else {
            id = albumInfo == null ? "" : albumInfo.id;
            title = albumInfo == null ? "" : albumInfo.title;
            mode = "album_ids";
        }

        final String albumTitle = title;
        QobuzAlbumLoader.createFavorites(mode, id, new QobuzAlbumLoader.ItemsCallback() {

            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                // Each reply is posted to the handler because it notifies observers and shows a
                // toast, and it is skipped if no handler exists.
                if (handler == null) return;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MessageItem item = new MessageItem(MessageType.Type_Add_Albums);
                        QobuzObervableInstaller.me().notifyQobuzStatus(item);

                        WAApplication.applicationInstance.showToast(getHostActivity(), true,
                                albumTitle + " " + SkinUtils.localize("qobuz_added_to_favorites").toLowerCase());
                    }
                });

            }

            @Override
            public void onError(Throwable th, int code) {
                if (handler == null) return;

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        WAApplication.applicationInstance.showToast(getHostActivity(), true,
                                albumTitle + " " + SkinUtils.localize("qobuz_Added_failed").toLowerCase());
                    }
                });

            }
        });

    }

    /**
     * Chooses the id and mode with the same rules as addTrackToFavorites. On success it sends
     * Type_Delete_Albums to observers directly from the callback, without a toast.
     */
    private void removeTrackFromFavorites() {

        String id;
        String mode;
        if (trackMode) {
            NewReleaseDetailTracks _track = (NewReleaseDetailTracks) tracks.get(selectedIndex);
            id = _track.id;
            mode = "track_ids";
        } else {
            id = albumInfo == null ? "" : albumInfo.id;
            mode = "album_ids";
        }

        QobuzAlbumLoader.removeFavorite(mode, id, new QobuzAlbumLoader.ItemsCallback() {

            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                MessageItem item = new MessageItem(MessageType.Type_Delete_Albums);
                QobuzObervableInstaller.me().notifyQobuzStatus(item);
            }

            @Override
            public void onError(Throwable th, int code) {

            }
        });

    }

    /**
     * The type codes 3, 4, 5 and 6 match those set in buildSongOptions.
     */
    private void onTrackOptionSelected(int position) {

        List<SongOptionItem> options = optionItems;
        SongOptionItem item = options.get(position);
        int option_Type = item.option_Type;

        if (option_Type == 3) { // add to favorite or remove from favorite
            if (isFavorite) {
                removeTrackFromFavorites();
            } else {
                addTrackToFavorites();
            }

        } else if (option_Type == 4) {   // add to playlist
            Intent intent = new Intent(getHostActivity(), TabQobuzMgtActivity.class);
            intent.putExtra("TabQobuzMgtActivity_data_item", album);
            // Only the selected track is sent; Arrays.asList returns a serializable list, which
            // the Serializable cast relies on.
            List<QobuzBaseItem> _tracks = Arrays.asList(new QobuzBaseItem[]{tracks.get(selectedIndex)});
            intent.putExtra("TabQobuzMgtActivity_tracks", (Serializable) _tracks);

            startActivity(intent);
        } else if (option_Type == 5) {   // Play Next

            // Play Next resets the shared queueSource and fills in the album URL and streaming
            // quality before playTrackOption queues the chosen item.
            queueSource.clear(queueSource);
            queueSource.Name = "CurrentQueue";
            queueSource.Source = "Qobuz";
            queueSource.SearchUrl = QobuzUrls.getAlbumUrl(((AlbumInfo) album).id);
            queueSource.isRadio = false;
            queueSource.Quality = "" + QobuzSessionManager.getInstance().getStreamingQuality();
            playTrackOption(item);
        } else if (option_Type == 6) {   // see artist
            FragQobuzDetail fragment = new FragQobuzDetail();
            fragment.setArtistProfile(true);
            fragment.setParentItem(album);
            if (getParentFragment() != null)
                FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
            else
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragment, true);
        }

    }

    /**
     * Picks the id from the selected track or from albumInfo, then asks for its favorite state;
     * every outcome hides the indicator and, if the menu is still wanted, opens it. For example,
     * with 3 tracks and selectedIndex 3, the size check fails, the id stays empty and no request
     * is made.
     */
    private void loadFavoriteState(String mode) {

        String id = "";
        if (trackMode) {
            if (tracks != null && tracks.size() > selectedIndex) {
                AlbumInfo _track = (NewReleaseDetailTracks) tracks.get(selectedIndex);
                id = _track == null ? "" : _track.id;
            }
        } else {
            id = albumInfo == null ? "" : albumInfo.id;
        }

        // With no id there is nothing to look up, so the menu opens at once and treats the item as
        // not a favorite.
        if (TextUtils.isEmpty(id)) {

            if (FeatureFlags.useProgressDialog)
                hideProgressDialog();
             else
                hideLoading();

            // If the menu was cancelled while waiting, only the indicator is hidden.
            if (!showingOptions) return;

            isFavorite = false;
            showOptions(rootView);

            return;
        }

        QobuzAlbumLoader.checkFavoriteStatus(mode, id, new QobuzAlbumLoader.ActionCallback() {
            @Override
            public void onError(Exception e) {
                // A failed lookup shows the menu with the add-to-favorites entry, as if the item
                // were not a favorite.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FeatureFlags.useProgressDialog)
                            hideProgressDialog();
                        else
                            hideLoading();

                        if (!showingOptions) return;

                        isFavorite = false;
                        showOptions(rootView);
                    }
                });

            }

            @Override
            public void onResult(final boolean favorite) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FeatureFlags.useProgressDialog)
                            hideProgressDialog();
                         else
                            hideLoading();

                        if (!showingOptions) return;

                        // The reply's value decides whether entry 3 in the built menu reads add or
                        // delete.
                        isFavorite = favorite;
                        showOptions(rootView);

                    }
                });

            }
        });

    }

    // fills the header views on the UI thread
    private void bindHeader() {
        // Called from onLayoutReady and from the album-detail reply; a null album leaves the
        // header as it is.
        if (album == null) return;

        UiUtils.postOnMain(() -> fillHeaderViews());
    }

    /**
     * Must be called before the page reaches onAnimationFinished, because the album is what the
     * loads request; grid clicks use this to open a related album.
     */
    public void setAlbum(QobuzNewReleasesItem album) {
        this.album = album;
    }

    @Override
    public void buildOptions() {

        // The shared optionItems list is cleared and refilled on each call, so the entry order
        // always matches the position mapping in the option handlers.
        if (!isViewReady()) return;

        if (optionItems != null) optionItems.clear();

        if (trackMode) buildSongOptions();
        else buildAlbumOptions();
    }

    /**
     * Adds four entries in the order 3, 4, 6, 7; the icon and title of entry 3 follow isFavorite.
     */
    private void buildAlbumOptions() {

        SongOptionItem item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 3;

        if (isFavorite) {
            item.icon_ID = R.drawable.icon_option0;
            item.strTitle = SkinUtils.localize("qobuz_Delete_from_Favorites");
        } else {
            item.icon_ID = R.drawable.icon_option1;
            item.strTitle = SkinUtils.localize("qobuz_Add_to_Favorites");
        }

        optionItems.add(item);

        item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 4;
        item.icon_ID = R.drawable.icon_option2;
        item.strTitle = SkinUtils.localize("qobuz_Add_to_Playlists");

        optionItems.add(item);

        item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 6;
        item.icon_ID = R.drawable.icon_option4_an;
        item.strTitle = SkinUtils.localize("qobuz_See_Artist");

        optionItems.add(item);

        item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 7;
        item.icon_ID = R.drawable.intercome_intercomhome_006;
        item.strTitle = SkinUtils.localize("qobuz_Description");

        optionItems.add(item);

    }

    /**
     * When autoCancel is true it shows the indicator and posts a hide after timeout milliseconds,
     * so the indicator cannot stay up if neither load reply arrives; when false it only hides the
     * indicator.
     */
    protected void showLoadingFor(String msg, boolean autoCancel, long timeout) {
        if (autoCancel) {

            if (FeatureFlags.useProgressDialog) {
                progressDialogItem.cxt = getHostActivity();
                progressDialogItem.message = SkinUtils.localize("");
                progressDialogItem.visible = true;
                progressDialogItem.bNavigationBackClick = true;
                progressDialogItem.bAutoDefineDialog = true;
                onProgItemClick(progressDialogItem);
            } else {
                showLoading();
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useProgressDialog)
                        hideProgressDialog();
                    else
                        hideLoading();
                }
            }, timeout);
        } else {

            if (FeatureFlags.useProgressDialog)
                hideProgressDialog();
            else
                hideLoading();

        }

    }

    @Override
    protected void onAnimationFinished() {
        super.onAnimationFinished();

        // 1000 * 5 gives a 5000 ms cap on the indicator; the two loads start 100 ms later, and
        // both requests run at the same time.
        showLoadingFor(SkinUtils.localize("qobuz_Loading____"), true, 1000 * 5);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAlbumInfo();
                loadTracks();
            }
        }, 100);

    }

    @Override
    public void showContent() {

        ViewUtils.applyStyle(rootView, true);

        // INVISIBLE hides the preset button but keeps its space in the layout.
        if (FeatureFlags.hidePresetButton) presetButton.setVisibility(View.INVISIBLE);
        groupTitleView.setTextColor(ThemeColors.subtitleColor);
        groupMoreView.setTextColor(ThemeColors.subtitleColor);
    }

    @Override
    public void buildSongOptions() {

        // Entries 3 and 4 are always added, entry 5 only under the condition below, and entry 6
        // last.
        SongOptionItem item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 3;

        if (isFavorite) {
            item.icon_ID = R.drawable.icon_option0;
            item.strTitle = SkinUtils.localize("qobuz_Delete_from_Favorites");
        } else {
            item.icon_ID = R.drawable.icon_option1;
            item.strTitle = SkinUtils.localize("qobuz_Add_to_Favorites");
        }

        optionItems.add(item);

        item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 4;
        item.icon_ID = R.drawable.icon_option2;
        item.strTitle = SkinUtils.localize("qobuz_Add_to_Playlists");

        optionItems.add(item);

        // Play Next is offered only when no queue is active and QobuzManager.INSTANCE.isAtLeast15() holds.
        // It is enabled only if the device's DLNA play medium includes "SONGLIST-NETWORK" or
        // "SONGLIST-LOCAL".
        if (!fromAlarm && QobuzManager.INSTANCE.isAtLeast15()) {
            item = new SongOptionItem();
            item.bVisible = true;
            item.bEnable = true;
            item.option_Type = 5;
            item.icon_ID = R.drawable.icon_option3;
            item.strTitle = SkinUtils.localize("qobuz_Play_next");
            DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
            // With no current device the Play Next entry is still listed but disabled.
            if (deviceItem == null)
                item.bEnable = false;
            else if (deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))
                item.bEnable = true;
            else item.bEnable = false;

            optionItems.add(item);
        }

        item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 6;
        item.icon_ID = R.drawable.icon_option4_an;
        item.strTitle = SkinUtils.localize("qobuz_See_Artist");

        optionItems.add(item);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewsReady() {

        // Relies on onLayoutReady having assigned every view and adapter used here.
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        groupMoreView.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        playModeButton.setOnClickListener(clickListener);
        presetButton.setOnClickListener(clickListener);

        trackAdapter.setTrackListener(new NewReleaseDetailTracksAdapter.TrackClickListener() {
            @Override
            public void onTrackClick(int position) {
                // A row tap passes playNext as true, which sends the track to addToAlarm when the
                // page was opened from an alarm.
                playTrack(position, true);
            }
        });
        trackAdapter.setMoreListener(new NewReleaseDetailTracksAdapter.TrackMoreListener() {

            @Override
            public void onTrackMoreClick(int position) {
                // Debounced like the header "more" button. The position is stored before
                // refreshTracks so that the favorite lookup and the menu act on that row.
                if (UiUtils.isFastClick(1000)) {
                    return;
                }
                selectedIndex = position;
                refreshTracks();

            }
        });
        albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A related album opens a new instance of this same page, placed on top of the
                // back stack so that back returns here.
                FragNewReleaseDetail fragment = new FragNewReleaseDetail();
                QobuzNewReleasesItem item = (QobuzNewReleasesItem) similarAlbums.get(position);
                // The type is set on the shared entry in similarAlbums itself before the entry is
                // handed over.
                item.itemType = 2;
                fragment.setAlbum(item);
                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                else
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragment, true);
            }
        });
    }

    @Override
    public void update(Observable mObservable, Object arg) {
        // The base class handles the message first. A fragment-hide menu message then re-pushes
        // the current tracks into the list adapter.
        super.update(mObservable, arg);
        if (arg instanceof MessageMenuObject) {
            if (((MessageMenuObject) arg).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE)
                refreshTrackList();
        }
    }

}
