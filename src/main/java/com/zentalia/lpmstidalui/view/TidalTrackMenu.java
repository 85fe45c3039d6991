/*
 * Shows a full-window action sheet for one Tidal item, anchored at the bottom of the calling
 * fragment's view. The static show method runs the private constructor, which inflates and
 * configures the popup, finds the views, wires clicks, builds the cover image config, fills the
 * content and then shows it. updateContent picks which actions are visible from the item type, the
 * hosting fragment and the connection state, and usually ends by fetching favorite IDs to label
 * the favorite button. The flags isInLibrary and isFavorite are set asynchronously and later read
 * by onClick. onClick either calls the network and closes when the result arrives, or opens
 * another fragment or hands a play list to the music service and closes at once.
 */
package com.zentalia.lpmstidalui.view;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.res.DrawableIds;
import com.app.res.LayoutIds;
import com.app.res.PrimaryResourceIds;
import com.app.res.SecondaryResourceIds;
import com.app.res.StringIds;
import com.app.res.ViewResourceIds;
import com.k.state.MusicManager;
import com.k.state.MusicService;
import com.player.service.TidalManager;
import com.app.music.api.TidalUrls;
import com.k.w.callback.SessionCallback;
import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.LoadingPopupWindow;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmstidal.bean.TidalFavoritesIds;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.page.FragTidalDetail;
import com.zentalia.lpmstidalui.page.FragTidalMyMusic;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the single click listener for every action button; showLoading and hideLoading
 * come from LoadingPopupWindow.
 */
public class TidalTrackMenu extends LoadingPopupWindow implements View.OnClickListener {
    private TextView closeButton;
    private TextView radioButton;
    private ImageView coverImage;
    private TextView titleView;
    private TextView subtitleView;
    private TextView libraryButton;
    private TextView deletePlaylistButton;
    private TextView favoriteToggleButton;
    private TextView myMusicButton;
    private TextView artistButton;
    private TextView albumButton;
    private TextView mixesLabel;
    private TextView addToQueueButton;
    private TextView addAllButton;
    private View offlineBadge;
    private View sectionDivider;
    private Fragment fragment;
    private FragmentActivity activity;

    /**
     * Bound to the main looper so that favorite-button updates and dismissal can be posted from
     * network callbacks on any thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True only when a service exists, is connected and the track source is "Tidal"; this gates
     * the add-to-queue and add-all actions.
     */
    private boolean isTidal;
    private TidalHeader header;
    private TidalPlayItem item;
    /**
     * Items that add-all hands to sharePlaylist. updateContent fills it with just this item for
     * type 5, or with the detail page's playlist tracks; otherwise it stays empty.
     */
    private List<LPPlayItem> playItems = new ArrayList<>();
    /**
     * Used as the list index in buildMusicList and as the position passed to removeFromPlaylistAt.
     */
    private int index;
    /**
     * Starts false and is set later on the main thread by updateLibraryState, so a tap that comes
     * before the check has run takes the add path.
     */
    private boolean isInLibrary;
    /**
     * Chooses between removing and adding a favorite in onClick; updateFavoriteButton is the only
     * place that writes it.
     */
    private boolean isFavorite;
    private ImageLoadConfig imageConfig;
    private View contentView;

    /**
     * If the fragment is null or not attached, this returns right after super, so nothing is shown
     * and no fields are set. The order below matters: findViews must run before bindClickListeners
     * and updateContent, which use the view fields, and buildImageConfig must run before
     * updateContent, which loads the cover with imageConfig.
     */
    private TidalTrackMenu(TidalHeader header, TidalPlayItem item, int index, Fragment fragment) {
        super(MusicManager.context);
        if (fragment == null || !fragment.isAdded())
            return;
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.header = header;
        this.item = item;
        this.index = index;
        //inflate
        contentView = LayoutInflater.from(MusicManager.context).inflate(LayoutIds.trackMenuLayout, null);
        // Adds bottom padding of navigationBarPadding on devices with a navigation bar, because
        // the MATCH_PARENT popup with clipping turned off can extend behind that bar.
        if (UiUtils.hasNavigationBar(activity))
            contentView.setPadding(0, 0, 0, MusicManager.resources.getDimensionPixelSize(PrimaryResourceIds.navigationBarPadding));
        //set popupWindow
        setContentView(contentView);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Together with MATCH_PARENT size and focus, this lets the popup cover the whole window
        // and take input until it is dismissed.
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(SecondaryResourceIds.menuAnimation);
        MusicService service = MusicManager.service;
        isTidal = service != null && service.isConnected() &&
                "Tidal".equals(MusicManager.trackSource);
        findViews();
        bindClickListeners();
        buildImageConfig();
        updateContent();

        // Shown only after all content is set; fragment.getView() must be non-null here.
        showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns false when item is null, so every type check can be made without a separate null
     * test.
     */
    private boolean isItemType(int itemType) {
        return item != null && itemType == item.getItemType();
    }

    /**
     * Builds a one-item list, asks the service on the main thread whether it is playable, and if
     * so shows the checked icon and the in-library text. Otherwise the layout's default label
     * stays. The result also decides what a library click does.
     */
    private void updateLibraryState() {
        if (MusicManager.service != null) {
            UiUtils.postOnMain(new Runnable() {
                @Override
                public void run() {
                    isInLibrary = MusicManager.service.isPlayable(buildMusicList());
                    if (isInLibrary) {
                        libraryButton.setCompoundDrawablesWithIntrinsicBounds(MusicManager.resources.getDrawable(DrawableIds.checkedIcon)
                                , null, null, null);
                        libraryButton.setText(MusicManager.getStringRes(StringIds.inLibrary));
                    }
                }
            });
        }
    }

    /**
     * Picks the ID list by item type: type 1 uses the playlist IDs, 3 the artist IDs, 2 the album
     * IDs, and any other type the track IDs. Every type is matched by getTrackId. For example, a
     * type 2 item with ID "x" counts as favorite only if the album list contains "x". A null
     * response, a missing list or an empty ID all give "not favorite".
     */
    private void applyFavoriteIds(TidalFavoritesIds favoriteIds) {
        if (favoriteIds == null) {
            updateFavoriteButton(false);
            return;
        }

        List<String> ids = favoriteIds.getTRACK();
        if (isItemType(1)) ids = favoriteIds.getPLAYLIST();
        else if (isItemType(3)) ids = favoriteIds.getARTIST();
        else if (isItemType(2)) ids = favoriteIds.getALBUM();
        String targetId = item != null ? item.getTrackId() : "";
        if (ids != null && !TextUtils.isEmpty(targetId) && ids.contains(targetId)) {
            updateFavoriteButton(true);
        } else {
            updateFavoriteButton(false);
        }
    }

    /**
     * Posted to the main handler because it is called from network callbacks; it stores the flag
     * and makes the button visible. A user playlist always gets the lock icon and its own text,
     * whatever the flag says. A favorite gets the checked icon and remove text; a non-favorite
     * only gets new add text. Type 5 uses the track-specific strings in both cases.
     */
    private void updateFavoriteButton(boolean isFavorite) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TidalTrackMenu.this.isFavorite = isFavorite;
                favoriteToggleButton.setVisibility(View.VISIBLE);
                if (isUserPlaylistItem()) {
                    favoriteToggleButton.setCompoundDrawablesWithIntrinsicBounds(MusicManager.resources.getDrawable(DrawableIds.lockIcon)
                            , null, null, null);
                    favoriteToggleButton.setText(MusicManager.getStringRes(StringIds.playlistFavorite));
                } else if (isFavorite) {
                    favoriteToggleButton.setCompoundDrawablesWithIntrinsicBounds(MusicManager.resources.getDrawable(DrawableIds.checkedIcon)
                            , null, null, null);
                    if (isItemType(5))
                        favoriteToggleButton.setText(MusicManager.getStringRes(StringIds.removeFavoriteTrack));
                    else favoriteToggleButton.setText(MusicManager.getStringRes(StringIds.removeFavorite));
                } else {
                    if (isItemType(5))
                        favoriteToggleButton.setText(MusicManager.getStringRes(StringIds.addFavoriteTrack));
                    else favoriteToggleButton.setText(MusicManager.getStringRes(StringIds.addFavorite));
                }
            }
        });
    }

    /**
     * This is the only entry point; the new instance is not returned and lives on as the shown
     * popup.
     */
    public static void show(Fragment fragment, TidalHeader header, TidalPlayItem item, int index) {
        new TidalTrackMenu(header, item, index, fragment);
    }

    /**
     * Posts dismiss to the main handler so that network callbacks can close the popup from any
     * thread.
     */
    private void dismissPopup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private void bindClickListeners() {
        libraryButton.setOnClickListener(this);
        deletePlaylistButton.setOnClickListener(this);
        favoriteToggleButton.setOnClickListener(this);

        myMusicButton.setOnClickListener(this);
        artistButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        mixesLabel.setOnClickListener(this);
        radioButton.setOnClickListener(this);
        addToQueueButton.setOnClickListener(this);
        addAllButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Copies the header through a JSON round trip so that setHeadType(5) changes only the copy and
     * not the shared header. If the round trip yields null, the list has no header. The list holds
     * just this item, with index as its position.
     */
    private LPPlayMusicList buildMusicList() {
        final LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setAccount(TidalManager.getInstance().getAccount());

        final TidalHeader tidalHeader = GsonUtils.fromJson(GsonUtils.toJson2(header), TidalHeader.class);
        if (tidalHeader != null) {
            tidalHeader.setHeadType(5);
            musicList.setHeader(tidalHeader);
        }
        List<LPPlayItem> playItems = new ArrayList<>();
        playItems.add(item);
        musicList.setList(playItems);
        musicList.setIndex(index);
        return musicList;
    }

    /**
     * Needs MusicManager.service and item to be non-null, because both are dereferenced right
     * away. The badge shows only when the service reports a login.
     */
    private void updateContent() {
        offlineBadge.setVisibility(MusicManager.service.isLoggedIn() ? View.VISIBLE : View.GONE);
        updateLibraryState();
        titleView.setText(item.getTrackName());
        subtitleView.setText(item.getTrackArtist());
        GlideImageLoader2.loadImage(MusicManager.context, coverImage, item.getTrackImage(), imageConfig, null);
        // For items with mixes, both the mixes label and the subtitle text change; artists (type
        // 3) get the artist variants.
        if (item.hasMixes()) {
            String mixes = MusicManager.getStringRes(StringIds.mixes);
            String mixesSubtitle = MusicManager.getStringRes(StringIds.mixesSubtitle);
            if (isItemType(3)) {
                mixes = MusicManager.getStringRes(StringIds.artistMixes);
                mixesSubtitle = MusicManager.getStringRes(StringIds.artistMixesSubtitle);
            }
            mixesLabel.setVisibility(View.VISIBLE);
            mixesLabel.setText(mixes);
            subtitleView.setText(mixesSubtitle);
        }

        // Type 5 branch. Delete appears only inside the user's own playlists, and album and artist
        // appear only when their IDs are non-empty. When isTidal holds, add-to-queue also needs
        // the cache not to be ignored, and add-all needs a session token; add-all then queues only
        // this item.
        if (isItemType(5)) {
            deletePlaylistButton.setVisibility(header.isMyPlaylists() ? View.VISIBLE : View.GONE);
            myMusicButton.setVisibility(View.VISIBLE);
            albumButton.setVisibility(TextUtils.isEmpty(item.getAlbumId()) ? View.GONE : View.VISIBLE);
            artistButton.setVisibility(TextUtils.isEmpty(item.getArtistId()) ? View.GONE : View.VISIBLE);
            if (isTidal) {
                if (!TidalManager.getInstance().isIgnoreCache()) {
                    sectionDivider.setVisibility(View.VISIBLE);
                    addToQueueButton.setVisibility(View.VISIBLE);
                }
                if (TidalManager.getInstance().hasSessionToken()) {
                    sectionDivider.setVisibility(View.VISIBLE);
                    addAllButton.setVisibility(View.VISIBLE);
                    playItems.add(item);
                }
            }
            // Videos hide the favorite button and return here, so no favorite-ID request is made
            // for them.
            if (item.isVideo()) {
                favoriteToggleButton.setVisibility(View.GONE);
                return;
            } else favoriteToggleButton.setVisibility(View.VISIBLE);
        } else {
            // For other types on a detail page: radio appears when the page has a playable track,
            // and add-all collects all of the page's playlist tracks.
            if (fragment instanceof FragTidalDetail) {
                final FragTidalDetail f = (FragTidalDetail) fragment;
                if (f.hasPlayableTrack()) {
                    sectionDivider.setVisibility(View.VISIBLE);
                    radioButton.setVisibility(View.VISIBLE);
                }

                if (isTidal && TidalManager.getInstance().hasSessionToken()) {
                    sectionDivider.setVisibility(View.VISIBLE);
                    addAllButton.setVisibility(View.VISIBLE);
                    playItems.addAll(((FragTidalDetail) fragment).getPlaylistTracks());
                }
            }

            // Radios and mixes return while the favorite button is still in its layout state, and
            // they skip the fetch.
            if (item == null || item.isArtistRadio() || item.isTrackRadio() || item.isMix())
                return;
            favoriteToggleButton.setVisibility(View.VISIBLE);

            if (isItemType(1)) {
                subtitleView.setText(isUserPlaylistItem() ? MusicManager.getStringRes(StringIds.userPlaylistSubtitle)
                        : MusicManager.getStringRes(StringIds.playlistSubtitle));
                // User playlists are marked favorite (lock icon) straight away, with no network
                // request.
                if (isUserPlaylistItem()) {
                    updateFavoriteButton(true);
                    return;
                }
            }
        }

        // Every path that reaches this point fetches the favorite IDs. Success and failure both
        // hide the loading indicator; a failure, or a body that parses to null, leaves the item
        // marked as not favorite.
        showLoading();
        TidalManager.getInstance().fetch(TidalUrls.favoriteIdsUrl(), new SessionCallback() {
            @Override
            public void onResult(String content, String url) {
                hideLoading();
                applyFavoriteIds(GsonUtils.fromJson(content, TidalFavoritesIds.class));
            }

            @Override
            public void onError(Exception e) {
                hideLoading();
                applyFavoriteIds(null);
            }
        });
    }

    /**
     * Placeholder and error images both come from the item's type resource. The image loads as a
     * bitmap, without a cross-fade, using the source disk cache. This must run before
     * updateContent loads the cover.
     */
    private void buildImageConfig() {
        imageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setCrossFade(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(UiUtils.getItemTypeResource(item))
                .setErrorResId(UiUtils.getItemTypeResource(item))
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
    }

    /**
     * Looks up every view inside contentView and sets the fixed labels. The library, favorite,
     * mixes, radio and add-all texts are not set here; they come from the layout or from
     * updateContent.
     */
    private void findViews() {
        coverImage = contentView.findViewById(ViewResourceIds.coverImage);
        titleView = contentView.findViewById(ViewResourceIds.titleText);
        subtitleView = contentView.findViewById(ViewResourceIds.subtitleText);
        offlineBadge = contentView.findViewById(ViewResourceIds.offlineBadge);
        libraryButton = contentView.findViewById(ViewResourceIds.libraryButton);
        deletePlaylistButton = contentView.findViewById(ViewResourceIds.deletePlaylistButton);
        favoriteToggleButton = contentView.findViewById(ViewResourceIds.favoriteButton);
        myMusicButton = contentView.findViewById(ViewResourceIds.myMusicButton);
        sectionDivider = contentView.findViewById(ViewResourceIds.sectionDivider);
        artistButton = contentView.findViewById(ViewResourceIds.artistButton);
        albumButton = contentView.findViewById(ViewResourceIds.albumButton);
        mixesLabel = contentView.findViewById(ViewResourceIds.mixesButton);
        radioButton = contentView.findViewById(ViewResourceIds.radioButton);
        addToQueueButton = contentView.findViewById(ViewResourceIds.addToQueueButton);
        addAllButton = contentView.findViewById(ViewResourceIds.addAllButton);
        closeButton = contentView.findViewById(ViewResourceIds.closeButton);

        deletePlaylistButton.setText(MusicManager.getStringRes(StringIds.deletePlaylist));
        myMusicButton.setText(MusicManager.getStringRes(StringIds.myMusic));
        artistButton.setText(MusicManager.getStringRes(StringIds.artist));
        albumButton.setText(MusicManager.getStringRes(StringIds.album));
        addToQueueButton.setText(MusicManager.getStringRes(StringIds.addToQueue));
        closeButton.setText(MusicManager.getStringRes(StringIds.close));
    }

    private boolean isUserPlaylistItem() {
        return item != null && item.isUserPlaylist();
    }

    /**
     * Gives LoadingPopupWindow the inflated content view as the host for its loading indicator.
     */
    @Override
    protected View getLoadingHost() {
        return contentView;
    }

    /**
     * Dispatches on the clicked view's ID. Branches that don't return fall through to the
     * dismissPopup at the end. The delete and favorite branches return early so that the popup
     * closes only after their network result.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ViewResourceIds.libraryButton) {//library
            if (MusicManager.service != null) {
                // Chooses the action from isInLibrary; if the playable check has not finished yet,
                // this still adds.
                if (isInLibrary) MusicManager.service.deletePlaylist(buildMusicList());
                else MusicManager.service.addPlaylist(buildMusicList());
            }
        } else if (i == ViewResourceIds.deletePlaylistButton) {//deletePlaylist
            showLoading();
            // Two steps: first it fetches the playlist-tracks URL with 0 and 0, then it passes
            // that callback's second argument to removeFromPlaylistAt along with index. Only full
            // success publishes the type 1 notification carrying the item as JSON; an error at
            // either step logs the error and closes the popup.
            TidalManager.getInstance().fetch(TidalUrls.playlistTracksUrl(header.getMyPlayListId(), 0,
                    0), new SessionCallback() {
                @Override
                public void onResult(String content, String extra) {
                    TidalManager.getInstance().removeFromPlaylistAt(header.getMyPlayListId(), index, extra,
                            new SessionCallback() {
                                @Override
                                public void onResult(String content, String url) {
                                    hideLoading();
                                    dismissPopup();
                                    // 创建LPMSNotification对象
                                    LPMSNotification lpmsNotification = LPMSNotification.builder()
                                            .source("Tidal")
                                            .type(1)
                                            .payload(GsonUtils.toJson2(item))
                                            .build();
                                    // 使用NotificationCenter发布LPMSNotification
                                    NotificationCenter.getInstance().notifyObservers(lpmsNotification);
                                }

                                @Override
                                public void onError(Exception error) {
                                    error.printStackTrace();
                                    hideLoading();
                                    dismissPopup();
                                }
                            });
                }

                @Override
                public void onError(Exception error) {
                    error.printStackTrace();
                    hideLoading();
                    dismissPopup();
                }
            });
            return;
        } else if (i == ViewResourceIds.favoriteButton) {//favorite
            // Tracks, and any item when the host is not a detail page, are toggled as "tracks"
            // favorites by track ID; success publishes notification type 5 after a removal or type
            // 4 after an addition, and both outcomes show a toast. On a detail page, other item
            // types close the popup and leave the toggle to the page.
            if (isItemType(5) || !(fragment instanceof FragTidalDetail)) {
                showLoading();
                if (isFavorite) {
                    TidalManager.getInstance().removeFavorite("tracks", item.getTrackId(),
                            new SessionCallback() {
                                @Override
                                public void onResult(String content, String url) {
                                    hideLoading();
                                    dismissPopup();
                                    LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.removedFromFavorites));
                                    // 创建LPMSNotification对象
                                    LPMSNotification lpmsNotification = LPMSNotification.builder()
                                            .source("Tidal")
                                            .type(5)
                                            .payload(GsonUtils.toJson2(item))
                                            .build();
                                    // 使用NotificationCenter发布LPMSNotification
                                    NotificationCenter.getInstance().notifyObservers(lpmsNotification);
                                }

                                @Override
                                public void onError(Exception error) {
                                    hideLoading();
                                    dismissPopup();
                                    LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.removeFavoriteFailed));
                                }
                            });
                } else {
                    TidalManager.getInstance().addToFavorites("tracks", item.getTrackId(), new SessionCallback() {
                        @Override
                        public void onResult(String content, String url) {
                            hideLoading();
                            dismissPopup();
                            LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.addedToFavorites));
                            // 创建LPMSNotification对象
                            LPMSNotification lpmsNotification = LPMSNotification.builder()
                                    .source("Tidal")
                                    .type(4)
                                    .payload(GsonUtils.toJson2(item))
                                    .build();
                            // 使用NotificationCenter发布LPMSNotification
                            NotificationCenter.getInstance().notifyObservers(lpmsNotification);
                        }

                        @Override
                        public void onError(Exception error) {
                            error.printStackTrace();
                            hideLoading();
                            dismissPopup();
                            LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.addFavoriteFailed));
                        }
                    });
                }
                return;
            } else {
                dismissPopup();
                ((FragTidalDetail) fragment).toggleFavorite();
                return;
            }
        } else if (i == ViewResourceIds.myMusicButton) {//myMusic
            // Builds a placeholder item with myMusicType 1, the my-music title and layout
            // "intact", passes this item's track ID as the account ID, and replaces the current
            // fragment with true as the flag.
            FragTidalMyMusic frag = new FragTidalMyMusic();
            TidalPlayItem playItem = new TidalPlayItem();
            playItem.setMyMusicType(1);
            playItem.setTrackName(MusicManager.getStringRes(StringIds.myMusicTitle));
            playItem.setLayoutType("intact");
            frag.setPlayItem(playItem);
            frag.setAccountId(item.getTrackId());
            FragmentUtils.replaceFragment(fragment, frag, true);
        } else if (i == ViewResourceIds.artistButton) {//artists
            FragTidalDetail frag = new FragTidalDetail();
            frag.setItem(item.getArtistItem());
            FragmentUtils.replaceFragment(fragment, frag, true);
        } else if (i == ViewResourceIds.albumButton) {//album
            FragTidalDetail frag = new FragTidalDetail();
            frag.setItem(item.getAlbumsItem());
            FragmentUtils.replaceFragment(fragment, frag, true);
        } else if (i == ViewResourceIds.mixesButton) {//mixes
            FragTidalDetail frag = new FragTidalDetail();
            // Works on a clone so the shown item stays unchanged. Type 5 becomes a track radio and
            // type 3 an artist radio, and the item type is then cleared to 0 before the detail
            // page opens.
            TidalPlayItem cloneItem = item.clone();
            if (cloneItem.getItemType() == 5)
                cloneItem.setTrackRadio(true);
            else if (cloneItem.getItemType() == 3)
                cloneItem.setArtistRadio(true);
            cloneItem.setItemType(0);
            frag.setItem(cloneItem);
            FragmentUtils.replaceFragment(fragment, frag, true);
        } else if (i == ViewResourceIds.radioButton) {//radio
            // Calls shareItem only when the host is a detail page; anywhere else the click just
            // closes the popup.
            if (fragment instanceof FragTidalDetail)
                ((FragTidalDetail) fragment).shareItem();
        } else if (i == ViewResourceIds.addToQueueButton) {//addToQueue
            // Outside Tidal this only shows a toast. Otherwise it plays a one-item list built from
            // a cloned header and a cloned item, with the item's own position as the index.
            if (!isTidal) {
                LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.tidalOnly));
            } else if (MusicManager.service != null) {
                LPPlayMusicList playerItem = new LPPlayMusicList();
                playerItem.setAccount(TidalManager.getInstance().getAccount());
                playerItem.setHeader(header.clone());
                List<LPPlayItem> list = new ArrayList<>();
                list.add(item.clone());
                playerItem.setList(list);
                playerItem.setIndex(item.getPosition());
                MusicManager.service.playPlaylist(activity, playerItem);
            }
        } else if (i == ViewResourceIds.addAllButton) {//addAll
            // Passes the shared header and the playItems gathered in updateContent; if none were
            // gathered, the list is empty.
            if (MusicManager.service != null && fragment != null) {
                LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
                lpPlayMusicList.setAccount(TidalManager.getInstance().getAccount());
                lpPlayMusicList.setHeader(header);
                lpPlayMusicList.setList(playItems);
                MusicManager.service.sharePlaylist(fragment.getActivity(), lpPlayMusicList);
            }
        }
        // Reached by every branch that did not return early, so those actions close the popup
        // right after they start.
        dismissPopup();
    }
}
