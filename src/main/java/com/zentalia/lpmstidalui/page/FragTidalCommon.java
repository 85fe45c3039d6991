/*
 * Shows a Tidal list page: a RecyclerView of music sections built for a TidalHeader, with an
 * optional tab group that switches the sub-path, and an optional head view with cover, play,
 * preset and favorite buttons when an artist or album item is set. Callers must call
 * setTidalHeader and setTidalPlayItem before initViews, which reads header, playItem and
 * isLonelyLayout to build the adapter, tabs and layout manager. loadData loads the cover URL and
 * favorite state. loadMusicList fetches either one paged list, a chain of artist or album
 * sections, or a list built by TidalManager, and every path ends in showMusicList on the
 * main-thread handler. The loadSerial and refreshCount counters drop or replace stale responses,
 * and updateMediaInfo with refreshPlayingState keeps the play button in step with MusicManager's
 * current track.
 */
package com.zentalia.lpmstidalui.page;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentUtils;
import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.BitmapLoadingListener;
import com.k.w.callback.SessionCallback;
import com.app.music.api.TidalUrls;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter;
import com.zentalia.lpmsrecyclerview.listener.OnLoadMoreListener;
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.player.service.TidalManager;
import com.zentalia.lpmstidal.bean.TidalArtistBio;
import com.zentalia.lpmstidal.bean.TidalFavoritesIds;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.bean.TidalPlayList;
import com.zentalia.lpmstidal.callback.TidalMusicListCallback;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.adapter.TidalMusicAdapter;
import com.zentalia.lpmstidalui.callback.TidalItemCallback;
import com.zentalia.lpmstidalui.presenter.TidalItemPresenter;
import com.zentalia.lpmstidalui.view.TidalDetailHeadView;
import com.zentalia.lpmstidalui.view.TidalMoreDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Playback notifications reach updateMediaInfo through the LPDeviceMediaInfoObservable interface.
 */
public class FragTidalCommon extends FragTidalBase implements LPDeviceMediaInfoObservable {
    private LPRecyclerView recyclerView;
    private ImageView endIcon;
    /**
     * Wraps the music adapter so a header view can be placed above the items.
     */
    private WrapperAdapter listAdapter;
    /**
     * Holds the loaded LPPlayMusicList sections; its item count is the paging offset and is
     * compared against totalCount.
     */
    private TidalMusicAdapter adapter;
    private RadioGroup radioGroup;
    private RadioButton radioPlaylists, radioArtists, radioAlbums, radioTracks;
    private boolean isShowRadioGroup;//是否展示顶部的 radiogroup
    /**
     * path is the tab sub-path appended to the header's current URL. searchUrl keeps the
     * first-page URL and is copied into the play and preset headers. imageUrl is the cover URL.
     * tracksUrl is the URL actually fetched for the artist or album track section.
     */
    private String path, searchUrl, imageUrl, tracksUrl;
    private TidalHeader header;
    private TidalPlayItem playItem;
    private TextView titleView;
    /**
     * isLonelyLayout selects the paged single-list mode and the grid option. isLoadingMore tells
     * showMusicList to append rather than replace. isFavorite mirrors the favorite icon. isPlaying
     * is recomputed by refreshPlayingState.
     */
    private boolean isLonelyLayout, isLoadingMore, isFavorite, isPlaying;
    /**
     * totalCount comes from the first section header's total tracks. refreshCount counts the loads
     * started since showMusicList last ran.
     */
    private int totalCount, refreshCount;
    /**
     * volatile because it is read inside network callbacks; each branch of loadMusicList compares
     * it at its first callback.
     */
    private volatile int loadSerial;//最近一次加载的序号，旧的回包直接丢弃
    private View backView;
    private TidalDetailHeadView headView;
    private FrameLayout headContainer;
    private ImageView coverView;
    private ImageView playButton, presetButton, favoriteButton;
    /**
     * Bound to the main looper so results from network callbacks can be posted to the views.
     */
    private Handler handler;
    /**
     * Both configs are built at the end of initViews, so they exist before loadCoverAndFavorite
     * and refreshPlayingState use them.
     */
    private ImageLoadConfig headImageConfig, playImageConfig;

    public FragTidalCommon() {
        // Created in the constructor so posts work before any view exists.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Serializes the header to JSON and parses it back, so the field holds an object built from
     * that JSON. If parsing returns null, the caller's instance is kept, and selectTab's later
     * setLayoutType and setItemType calls then change that instance. Both flags are read in
     * initViews, so they must be set first.
     */
    public void setTidalHeader(TidalHeader header, boolean isShowRadioGroup, boolean isLonelyLayout) {
        String head = GsonUtils.toJson2(header);
        LogUtils.logDebug("LPMSTidalUI", "setTidalHeader isShowRadioGroup = " + isShowRadioGroup + " isLonelyLayout = " + isLonelyLayout + "\nsetTidalHeader = " + head);
        this.header = GsonUtils.fromJson(head, TidalHeader.class);
        if (this.header == null) {
            this.header = header;
        }
        this.isShowRadioGroup = isShowRadioGroup;
        this.isLonelyLayout = isLonelyLayout;

    }

    /**
     * Uses the same JSON round trip with the same fallback. playItem must not be null, because
     * getTrackImage is called on the result to seed imageUrl.
     */
    public void setTidalPlayItem(TidalPlayItem playItem) {
        String itemStr = GsonUtils.toJson2(playItem);
        LogUtils.logDebug("LPMSTidalUI", "setTidalPlayItem : tidal item = " + itemStr);
        this.playItem = GsonUtils.fromJson(itemStr, TidalPlayItem.class);
        if (this.playItem == null) {
            this.playItem = playItem;
        }
        imageUrl = this.playItem.getTrackImage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_tidal_intact;
    }

    @Override
    protected void initViews() {
        // The head view is created in code, and its child views are looked up from it rather than
        // from rootView.
        headView = new TidalDetailHeadView(getActivity());
        headContainer = headView.findViewById(R.id.tidal_detail_header_container);
        coverView = headView.findViewById(R.id.tidal_detail_header_cover);
        playButton = headView.findViewById(R.id.tidal_detail_header_play);
        presetButton = headView.findViewById(R.id.tidal_detail_header_preset);
        favoriteButton = headView.findViewById(R.id.tidal_detail_header_favorite);

        recyclerView = rootView.findViewById(R.id.frag_tidal_intact_rv);
        titleView = rootView.findViewById(R.id.tidal_header_title);
        backView = rootView.findViewById(R.id.tidal_header_back);
        endIcon = rootView.findViewById(R.id.tidal_header_end_icon);

        radioGroup = rootView.findViewById(R.id.tidal_radio_group);
        radioPlaylists = rootView.findViewById(R.id.tidal_radio_one);
        radioArtists = rootView.findViewById(R.id.tidal_radio_two);
        radioAlbums = rootView.findViewById(R.id.tidal_radio_three);
        radioTracks = rootView.findViewById(R.id.tidal_radio_four);
        radioPlaylists.setText(MusicManager.getStringRes(R.string.new_tidal_Playlists));
        radioArtists.setText(MusicManager.getStringRes(R.string.new_tidal_Artists));
        radioAlbums.setText(MusicManager.getStringRes(R.string.new_tidal_Albums));
        radioTracks.setText(MusicManager.getStringRes(R.string.new_tidal_Tracks));

        TextView emptyDec = rootView.findViewById(R.id.empty_dec);
        setReloadView(emptyDec);

        // isLonelyLayout is passed in here, so it has to be set before this runs. playCallback
        // receives the item clicks from the presenter.
        adapter = new TidalMusicAdapter(new TidalItemPresenter(fragment, playCallback), isLonelyLayout);
        listAdapter = new WrapperAdapter(adapter);

        // The tab row appears only when it was requested and a header exists. Each tab is hidden
        // when the header reports no content of that kind.
        if (isShowRadioGroup && header != null) {
            radioGroup.setVisibility(View.VISIBLE);
            radioPlaylists.setVisibility(header.isHasPlaylists() ? View.VISIBLE : View.GONE);
            radioArtists.setVisibility(header.isHasArtists() ? View.VISIBLE : View.GONE);
            radioAlbums.setVisibility(header.isHasAlbums() ? View.VISIBLE : View.GONE);
            radioTracks.setVisibility(header.isHasTracks() ? View.VISIBLE : View.GONE);

            // The first available tab in the order playlists, artists, albums, tracks is picked.
            // If none is available, selectedId stays 0 and is matched against the button ids in
            // selectTab.
            int selectedId = 0;
            if (header.isHasPlaylists()) {
                selectedId = radioPlaylists.getId();
            } else if (header.isHasArtists()) {
                selectedId = radioArtists.getId();
            } else if (header.isHasAlbums()) {
                selectedId = radioAlbums.getId();
            } else if (header.isHasTracks()) {
                selectedId = radioTracks.getId();
            }
            // Sets path, layout type and item type for the chosen tab, so createLayoutManager
            // below reads the updated layout type.
            selectTab(selectedId);
            radioGroup.check(selectedId);

        }

        // The manager depends on the layout type that selectTab may just have changed.
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(listAdapter);
        // The cover and action head appears only for a set item whose type is 3 or 2, the values
        // that getCategoryPath maps to "artists" and "albums".
        if (playItem != null && header != null && (header.getItemType() == 3 || header.getItemType() == 2)) {
            listAdapter.addHeaderView(headView);
        }

        if (header != null) {
            // The title text is reused later as the head title of played and preset lists, and as
            // the fallback head id.
            titleView.setText(header.getHeadTitle());
        }

        initHeadImageConfig();
        initPlayImageConfig();
    }

    /**
     * Loads images as bitmaps with a fixed placeholder and error image. loadCoverAndFavorite uses
     * it for both the cover view and the header background.
     */
    private void initHeadImageConfig() {
        headImageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setCrossFade(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.mipmap.sourcemanage_tidalhome_014)
                .setErrorResId(R.mipmap.sourcemanage_tidalhome_014)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();

    }

    /**
     * Loads the transitioning resource as a GIF; refreshPlayingState uses it while the transport
     * state is TRANSITIONING.
     */
    private void initPlayImageConfig() {
        playImageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setCrossFade(false)
                .setAsGif(true)
                .setPlaceHolderResId(R.mipmap.tidal_play_transitioning)
                .setErrorResId(R.mipmap.tidal_play_transitioning)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
    }

    /**
     * Returns a two-column grid only in lonely layout when the layout type is "Gallery" or
     * "Artists_Gallery", compared case-insensitively. Otherwise it returns a vertical list. For
     * example, the playlists tab sets "Gallery", which gives the grid when isLonelyLayout is true;
     * the tracks tab sets "intact", which gives the list.
     */
    private RecyclerView.LayoutManager createLayoutManager() {
        if (isLonelyLayout && header != null && ("Gallery".equalsIgnoreCase(header.getLayoutType()) || "Artists_Gallery".equalsIgnoreCase(header.getLayoutType()))) {
            return new GridLayoutManager(getContext(), 2);
        } else {
            return new LinearLayoutManager(getContext());
        }
    }

    /**
     * Returns the header's item type when an item is set and the head type otherwise, or 0 without
     * a header. The result is passed to getLPPlayMusicList as the head type.
     */
    private int getHeaderType() {
        if (header != null) {
            if (playItem != null) {
                return header.getItemType();
            } else {
                return header.getHeadType();
            }
        }
        return 0;
    }

    /**
     * Returns 5 when an item is set (the same value selectTab gives the tracks tab) and otherwise
     * the header's item type, or 0 without a header.
     */
    private int getListType() {
        if (header != null) {
            if (playItem != null) {
                return 5;
            } else {
                return header.getItemType();
            }
        }
        return 0;
    }

    @Override
    protected void bindListeners() {
        // A pull refresh restarts from the first page: clearing isLoadingMore makes loadMusicList
        // use offset 0 and makes showMusicList replace the data.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadingMore = false;
                showErrorView(false, "");
                loadMusicList();
            }
        });

        // Stops paging once the adapter holds totalCount items. For example, with totalCount 120
        // and 100 items it fetches from offset 100; at 120 it completes the refresh and turns
        // load-more off.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.i("FragTidalCommon", "onLoadMore...");
                isLoadingMore = true;
                if (adapter.getItemCount() >= totalCount) {
                    isLoadingMore = false;
                    recyclerView.refreshComplete(adapter.getItemCount());
                    recyclerView.setLoadMoreEnabled(false);
                } else {
                    loadMusicList();
                }
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRootPage() && MusicManager.service != null) {
                    HostConfig.hostCallback.goBack(fragment);
                } else {
                    FragmentUtils.popBackStack(fragment);
                }
            }
        });

        endIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.addFragment(fragment, new FragTidalSearch(), true);
            }
        });

        // A tab change needs a fresh layout manager because the grid or list choice may change
        // with the new layout type. The adapter is re-attached and cleared before loadData runs.
        // refreshCount is raised here on top of the increment in loadMusicList, and showMusicList
        // reloads whenever it finds the count above 1.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.e("FragTidalCommon", "onCheckedChanged...");
                selectTab(checkedId);
                recyclerView.setLayoutManager(createLayoutManager());
                recyclerView.setAdapter(listAdapter);
                adapter.setData(null);
                listAdapter.notifyDataSetChanged();

                loadData();
                refreshCount++;
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without streaming rights the tap shows the subscription alert and starts
                // nothing.
                if (!TidalManager.getInstance().isAllowStreaming()) {
                    UiUtils.showAlertDialog(getActivity(), null, MusicManager.getStringRes(R.string.new_tidal_Update_your_subscription_on_my_tidal_com_to_get_full_access_to_TIDAL_),
                            null, MusicManager.getStringRes(R.string.new_tidal_Confirm), null);
                } else {
                    if (MusicManager.service != null) {
                        // isPlaying is true when refreshPlayingState found the current track among
                        // the loaded items. Taps are ignored while the transport is TRANSITIONING.
                        if (isPlaying) {
                            //暂停
                            if ("TRANSITIONING".equalsIgnoreCase(MusicManager.transportState)) {
                                return;//缓冲中
                            }
                            MusicManager.play(fragment.getActivity(), null, "");
                        } else {
                            // Builds a one-item list around the page's own item at index 1. The
                            // head id falls back to the title when no id can be derived, and
                            // playback starts at the adapter's start track id.
                            LPPlayMusicList musicList = new LPPlayMusicList();
                            musicList.setIndex(1);
                            musicList.setAccount(TidalManager.getInstance().getAccount());

                            LPPlayHeader head = new LPPlayHeader();
                            head.setHeadTitle(titleView.getText().toString());
                            head.setMediaSource("Tidal");
                            head.setMediaType("Tidal");
                            head.setSearchUrl(searchUrl);
                            head.setQuality(String.valueOf(TidalManager.getInstance().getCurrentQuality()));
                            head.setHeadId(TextUtils.isEmpty(getCurrentId()) ? titleView.getText().toString() : getCurrentId());
                            musicList.setHeader(head);
                            List<LPPlayItem> list = new ArrayList<>();
                            list.add(playItem);
                            musicList.setList(list);
                            MusicManager.play(fragment.getActivity(), musicList, adapter.getStartTrackId());
                            // Set right away; the next refreshPlayingState run recomputes it from
                            // the transport state.
                            isPlaying = true;
                        }
                    }
                }
            }
        });

        // Sends the host the same header as the play button plus the cover URL, but with no item
        // list attached.
        presetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MusicManager.service != null) {
                    LPPlayMusicList musicList = new LPPlayMusicList();
                    musicList.setIndex(1);
                    musicList.setAccount(TidalManager.getInstance().getAccount());

                    LPPlayHeader head = new LPPlayHeader();
                    head.setHeadTitle(titleView.getText().toString());
                    head.setMediaSource("Tidal");
                    head.setMediaType("Tidal");
                    head.setSearchUrl(searchUrl);
                    head.setQuality(String.valueOf(TidalManager.getInstance().getCurrentQuality()));
                    head.setImageUrl(imageUrl);
                    head.setHeadId(TextUtils.isEmpty(getCurrentId()) ? titleView.getText().toString() : getCurrentId());

                    musicList.setHeader(head);

                    HostConfig.hostCallback.addPreset(fragment, musicList);
                }
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading dialog with a 10000 timeout argument; every result path below
                // dismisses it. On success the state flips. On error setFavorite re-applies the
                // current value, so the icon stays unchanged.
                UiUtils.toggleLoading(getActivity(), true, 10000, MusicManager.getStringRes(R.string.new_tidal_Please_wait));

                if (isFavorite) {
                    TidalManager.getInstance().removeFavorite(getCategoryPath(), getCurrentId(), new SessionCallback() {
                        @Override
                        public void onResult(String response0, String response1) {
                            setFavorite(!isFavorite);
                            UiUtils.toggleLoading(getActivity(), false, 10000, "Please wait");

                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            setFavorite(isFavorite);
                            UiUtils.toggleLoading(getActivity(), false, 10000, "Please wait");

                        }
                    });
                } else {
                    TidalManager.getInstance().addToFavorites(getCategoryPath(), getCurrentId(), new SessionCallback() {
                        @Override
                        public void onResult(String response0, String response1) {
                            setFavorite(!isFavorite);
                            UiUtils.toggleLoading(getActivity(), false, 10000, "Please wait");

                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            setFavorite(isFavorite);
                            UiUtils.toggleLoading(getActivity(), false, 10000, "Please wait");

                        }
                    });
                }
            }
        });
    }

    /**
     * Maps the item type to the favorites category: 3 gives "artists", 2 gives "albums", 1 gives
     * "playlists", and any other value, such as 5 for the tracks tab, gives "tracks".
     */
    private String getCategoryPath() {
        if (header != null) {
            if (header.getItemType() == 3) {
                return "artists";
            } else if (header.getItemType() == 2) {
                return "albums";
            } else if (header.getItemType() == 1) {
                return "playlists";
            }
        }
        return "tracks";
    }

    /**
     * Changes the header's layout type and item type, which createLayoutManager, getCategoryPath,
     * getCurrentId, getListType and updateFavoriteState read afterwards. An id that matches no tab
     * changes nothing, and path keeps its previous value.
     */
    private void selectTab(int selectedId) {
        if (header == null) {
            return;
        }

        if (selectedId == radioPlaylists.getId()) {//歌单
            path = "playlists";
            header.setLayoutType("Gallery");
            header.setItemType(1);
        } else if (selectedId == radioArtists.getId()) {//相关艺术家
            path = "artists";
            header.setLayoutType("intact");
            header.setItemType(3);
        } else if (selectedId == radioAlbums.getId()) {//相关专辑
            header.setLayoutType("Gallery");
            header.setItemType(2);
            path = "albums";
        } else if (selectedId == radioTracks.getId()) {//相关歌曲
            header.setLayoutType("intact");
            header.setItemType(5);
            path = "tracks";
        }
        Log.e("FragTidalCommon", "current Path = " + path);
    }

    @Override
    protected void loadData() {
        recyclerView.refresh();

        if (playItem != null) {
            if (header != null) {
                if (header.getItemType() == 3) {//艺术家
                    // The artist id falls back to the track id when the item has none.
                    final String artistId = TextUtils.isEmpty(playItem.getArtistId()) ? playItem.getTrackId() : playItem.getArtistId();
                    String url = TidalUrls.artistUrl(artistId);
                    TidalManager.getInstance().fetch(url, new SessionCallback() {
                        @Override
                        public void onResult(String response0, String response1) {
                            TidalPlayList.ItemsBean itemsBean = GsonUtils.fromJson(response0, TidalPlayList.ItemsBean.class);
                            if (itemsBean != null && !TextUtils.isEmpty(itemsBean.getPicture())) {
                                // Dashes in the picture id become path separators. For example, a
                                // picture "ab-cd" gives ".../images/ab/cd/320x320.jpg".
                                imageUrl = "https://resources.tidal.com/images/" + itemsBean.getPicture().replace("-", "/") + "/320x320.jpg";
                            }
                            // Runs after success and after failure, so the cover and the favorite
                            // state load with whatever imageUrl holds.
                            loadCoverAndFavorite();
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            loadCoverAndFavorite();
                        }
                    });
                    // Returns so the shared loadCoverAndFavorite call at the end does not run a
                    // second time.
                    return;
                } else if (TextUtils.isEmpty(imageUrl)) {
                    if (header.getItemType() == 2) {//专辑
                        final String albumId = TextUtils.isEmpty(playItem.getAlbumId()) ? playItem.getTrackId() : playItem.getAlbumId();
                        String url = TidalUrls.albumUrl(albumId);
                        TidalManager.getInstance().fetch(url, new SessionCallback() {
                            @Override
                            public void onResult(String response0, String response1) {
                                TidalPlayList.ItemsBean itemsBean = GsonUtils.fromJson(response0, TidalPlayList.ItemsBean.class);
                                if (itemsBean != null && !TextUtils.isEmpty(itemsBean.getCover())) {
                                    // Builds the URL the same way as the artist picture, using the
                                    // album cover id.
                                    imageUrl = "https://resources.tidal.com/images/" + itemsBean.getCover().replace("-", "/") + "/320x320.jpg";
                                }
                                loadCoverAndFavorite();
                            }

                            @Override
                            public void onError(Exception e) {
                                e.printStackTrace();
                                loadCoverAndFavorite();
                            }
                        });
                        // Skips the direct loadCoverAndFavorite call; the callback above makes it
                        // instead.
                        return;
                    }
                }
            }
            loadCoverAndFavorite();
        }
    }

    /**
     * Posts to the main thread because it is called from network callbacks. The same URL is loaded
     * twice: once into the cover view and once as a bitmap for the head container background.
     */
    private void loadCoverAndFavorite() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                GlideImageLoader2.loadImage(getContext(), coverView, imageUrl, headImageConfig, null);
                GlideMgtUtil.loadBitmap(getContext(), imageUrl, headImageConfig, new BitmapLoadingListener() {
                    @Override
                    public void onSuccess(Bitmap resource) {
                        // The bitmap is wrapped with the app's resources so the drawable uses
                        // their display metrics.
                        BitmapDrawable drawable = new BitmapDrawable(MusicManager.resources, resource);
                        headContainer.setBackground(drawable);
                    }

                    @Override
                    public void onError() {

                    }
                });

                // INVISIBLE rather than GONE keeps the button's space in the head layout while
                // MusicManager is active.
                playButton.setVisibility(MusicManager.active ? View.INVISIBLE : View.VISIBLE);
                presetButton.setVisibility((MusicManager.active || HostConfig.hidePreset) ? View.INVISIBLE : View.VISIBLE);
                // The favorite ids are fetched only when MusicManager is not active; otherwise the
                // favorite button keeps its current visibility.
                if (!MusicManager.active) {
                    favoriteButton.setVisibility(View.VISIBLE);
                    UiUtils.toggleLoading(getActivity(), true, 10000, MusicManager.getStringRes(R.string.new_tidal_Please_wait));
                    TidalManager.getInstance().fetch(TidalUrls.favoriteIdsUrl(), new SessionCallback() {
                        @Override
                        public void onResult(String response0, String response1) {
                            // The loading dialog is dismissed before parsing, so a parse failure
                            // still leaves the dialog closed.
                            UiUtils.toggleLoading(getActivity(), false, 10000, "");
                            TidalFavoritesIds favoritesIds = GsonUtils.fromJson(response0, TidalFavoritesIds.class);
                            updateFavoriteState(favoritesIds);
                        }

                        @Override
                        public void onError(Exception e) {
                            UiUtils.toggleLoading(getActivity(), false, 10000, "");
                            updateFavoriteState(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * A null response or a missing current id counts as not favorite. The ids are compared
     * case-insensitively against the list chosen by item type.
     */
    private void updateFavoriteState(TidalFavoritesIds favoritesIds) {
        if (header == null) {
            return;
        }

        if (favoritesIds == null) {
            setFavorite(false);
            return;
        }
        //判断收藏状态
        List<String> favorites = new ArrayList<>();
        if (header.getItemType() == 1) {
            favorites = favoritesIds.getPLAYLIST();
        } else if (header.getItemType() == 3) {
            favorites = favoritesIds.getARTIST();
        } else if (header.getItemType() == 2) {
            favorites = favoritesIds.getALBUM();
        }

        if (favorites == null || TextUtils.isEmpty(getCurrentId())) {
            setFavorite(false);
            return;
        }

        for (String item : favorites) {
            if (getCurrentId().equalsIgnoreCase(item)) {
                setFavorite(true);
                return;
            }
        }
        setFavorite(false);
    }

    /**
     * Posts the change so that isFavorite and the icon are updated together on the main thread. A
     * value read before the post runs is the old one.
     */
    public void setFavorite(final boolean favorite) {
        Log.e("FragTidalCommon", "set favorite = " + favorite);
        handler.post(new Runnable() {
            @Override
            public void run() {
                isFavorite = favorite;
                if (favorite) {
                    favoriteButton.setImageResource(R.drawable.tidal_header_favorite_p);
                } else {
                    favoriteButton.setImageResource(R.mipmap.tidal_header_favorites_n);
                }
            }
        });

    }

    /**
     * Picks the id that belongs to the item type and falls back to the track id when that id is
     * empty. For example, type 3 with an empty artist id returns the track id. Returns "" without
     * an item or header.
     */
    private String getCurrentId() {
        if (playItem != null && header != null) {
            String path = "";
            if (header.getItemType() == 1) {
                path = playItem.getTrackId();
            } else if (header.getItemType() == 3) {
                path = playItem.getArtistId();
            } else if (header.getItemType() == 2) {
                path = playItem.getAlbumId();
            }

            if (TextUtils.isEmpty(path)) {
                path = playItem.getTrackId();
            }

            Log.e("FragTidalCommon", "current id = " + path);
            return path;
        }
        return "";
    }


    /**
     * Serves as the paging offset while loading more.
     */
    private int getItemCount() {
        return adapter.getItemCount();
    }


    /**
     * Uses three branches: a paged single list in lonely layout, a chain of section requests for
     * an artist or album item, and otherwise TidalManager.getMusicList.
     */
    private void loadMusicList() {
        if (header == null) {
            return;
        }

        refreshCount++;
        // Each load takes a new serial. A callback whose serial no longer equals loadSerial
        // belongs to a superseded load and is dropped.
        final int serial = ++loadSerial;

        // The tab path is appended when it is set. For example, a current URL "x" with the albums
        // tab gives "x/albums".
        final String path = header.getCurrentUrl() + (TextUtils.isEmpty(this.path) ? "" : "/" + this.path);
        // The URL is paged only when no item is set: the offset is the current count while loading
        // more and 0 otherwise, with a page size of 50. For example, 50 loaded items give offset
        // 50.
        if (isLonelyLayout) {
            String url = path;
            if (playItem == null) {
                url = TidalUrls.addPaging("https://api.tidal.com/v1/" + path, isLoadingMore ? getItemCount() : 0, 50);
            }
            // Only a first-page load replaces searchUrl, so an appended page does not overwrite
            // it.
            if (!isLoadingMore) {
                searchUrl = url;
            }
            final String pageUrl = url;
            TidalManager.getInstance().fetch(pageUrl, new SessionCallback() {
                @Override
                public void onResult(String response0, String response1) {
                    if (serial != loadSerial) {
                        return;
                    }
                    TidalPlayList playList = GsonUtils.fromJson(response0, TidalPlayList.class);
                    if (playList != null) {
                        List<LPPlayMusicList> lpPlayMusicLists = new ArrayList<>();
                        // Wraps the single parsed list so showMusicList receives the same list
                        // shape as the other branches.
                        lpPlayMusicLists.add(playList.getLPPlayMusicList(titleView.getText().toString(), "", pageUrl, getCurrentId(), header.getLayoutType(), header.getPath(), false, getHeaderType(), getListType()));
                        showMusicList(lpPlayMusicLists);

                    } else {
                        // Routes an unparsable body through this callback's own onError, which
                        // checks the serial again and shows an empty result.
                        onError(new Exception(searchUrl + "\nerror = " + response0));
                    }
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    if (serial != loadSerial) {
                        return;
                    }
                    showMusicList(null);
                }
            });
        } else {
            // Collects the sections in currentMusicList through a chain: tracks, then albums,
            // then, for artists, the biography and similar artists. Each step adds its section
            // only when it is non-empty.
            if (playItem != null && (header.getItemType() == 2 || header.getItemType() == 3)) {//专辑或者相关艺术家
                String id = TextUtils.isEmpty(playItem.getAlbumId()) ?  playItem.getTrackId() :  playItem.getAlbumId();
                // For an album, the fetched URL and the section's search URL are the same 50-track
                // URL. For an artist, a 4-track preview is fetched while the section keeps a
                // 30-track search URL.
                searchUrl = TidalUrls.albumTracksUrl(id, 0, 50);
                tracksUrl = searchUrl;
                String tracksPath = "albums/" + id + "/tracks";
                int headType = 2;
                if (header.getItemType() == 3) {
                    id = TextUtils.isEmpty(playItem.getArtistId()) ? playItem.getTrackId() : playItem.getArtistId();
                    searchUrl = TidalUrls.addPaging("https://api.tidal.com/v1/artists/" + id + "/toptracks", 0, 30);
                    tracksUrl = TidalUrls.addPaging("https://api.tidal.com/v1/artists/" + id + "/toptracks", 0, 4);
                    tracksPath = "artists/" + id + "/toptracks";
                    headType = 3;
                }

                final String currentPath = tracksPath;
                final int currentHeadType = headType;
                final List<LPPlayMusicList> currentMusicList = new ArrayList<>();
                TidalManager.getInstance().fetch(tracksUrl, new SessionCallback() {
                    @Override
                    public void onResult(String response0, String response1) {
                        if (serial != loadSerial) {
                            return;
                        }
                        TidalPlayList playList = GsonUtils.fromJson(response0, TidalPlayList.class);
                        if (playList != null) {
                            addNonEmptyList(currentMusicList, playList.getLPPlayMusicList(titleView.getText().toString(),
                                    MusicManager.getStringRes(R.string.new_tidal_TRACKS), searchUrl, getCurrentId(), "intact", currentPath, false, currentHeadType, 5));

                            // The chain continues on failure as well, so the later sections still
                            // show.
                            loadAlbums(currentMusicList);
                        } else {
                            onError(new Exception(tracksUrl + " error = " + response0));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        Log.e("FragTidalCommon", "getdata error = " + e.getMessage());
                        if (serial != loadSerial) {
                            return;
                        }
                        loadAlbums(currentMusicList);
                    }
                });

                // Returns so the generic getMusicList request below does not also run.
                return;
            }

            TidalManager.getInstance().getMusicList(path, header, new TidalMusicListCallback() {
                @Override
                public void onSuccess(List<LPPlayMusicList> musicLists) {
                    if (serial != loadSerial) {
                        return;
                    }
                    showMusicList(musicLists);
                }

                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                    Log.e("FragTidalCommon", "getdata error = " + e.getMessage());
                    if (serial != loadSerial) {
                        return;
                    }
                    showMusicList(null);

                }
            });
        }
    }

    /**
     * Skips null inputs. It also skips a section whose header has no artist bio and no items,
     * which requires that header to be a TidalHeader for the cast. A section without a header is
     * always added.
     */
    private void addNonEmptyList(List<LPPlayMusicList> musicLists, LPPlayMusicList musicList) {
        if (musicLists == null || musicList == null) {
            return;
        }

        if (musicList.getHeader() != null && TextUtils.isEmpty(((TidalHeader) musicList.getHeader()).getArtistBio()) && (musicList.getList() == null || musicList.getList().isEmpty())) {
            return;
        }

        musicLists.add(musicList);
    }

    /**
     * Fetches up to 4 albums by the artist id, falling back to the track id. When loadArtistBio
     * takes over the chain, it does the display itself; otherwise the collected sections are shown
     * here, which is the end of the chain for album items.
     */
    private void loadAlbums(final List<LPPlayMusicList> musicLists) {
        final String artistId = TextUtils.isEmpty(playItem.getArtistId()) ? playItem.getTrackId() : playItem.getArtistId();
        TidalManager.getInstance().fetch(TidalUrls.artistAlbumsUrl(artistId, 0, 4), new SessionCallback() {
            @Override
            public void onResult(String response0, String response1) {
                TidalPlayList playList = GsonUtils.fromJson(response0, TidalPlayList.class);
                if (playList != null) {
                    addNonEmptyList(musicLists, playList.getLPPlayMusicList(titleView.getText().toString(), MusicManager.getStringRes(R.string.new_tidal_ALBUMS), "", getCurrentId(), "Gallery", "artists/" + artistId + "/albums", false, 0, 2));
                    // true means the biography and similar-artist requests will call showMusicList
                    // later.
                    if (loadArtistBio(musicLists)) {
                        return;
                    }
                    showMusicList(musicLists);
                } else {
                    onError(new Exception("getAllAlbumsByArtists error = " + response0));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                Log.e("FragTidalCommon", "getdata error = " + e.getMessage());
                if (!loadArtistBio(musicLists)) {
                    showMusicList(musicLists);
                }
            }
        });
    }

    private boolean loadArtistBio(final List<LPPlayMusicList> musicLists) {
        // Declines for any type other than 3; a null header still proceeds.
        if (header != null && header.getItemType() != 3) {
            return false;
        }

        final String artistId = TextUtils.isEmpty(playItem.getArtistId()) ? playItem.getTrackId() : playItem.getArtistId();
        TidalManager.getInstance().fetch(TidalUrls.artistBioUrl(artistId), new SessionCallback() {
            @Override
            public void onResult(String response0, String response1) {
                TidalArtistBio artistBio = GsonUtils.fromJson(response0, TidalArtistBio.class);
                if (artistBio != null && !TextUtils.isEmpty(artistBio.getText())) {
                    LPPlayMusicList musicList = new LPPlayMusicList();
                    TidalHeader head = new TidalHeader();
                    head.setHeadTitle(titleView.getText().toString());
                    head.setHeadLessTitle(MusicManager.getStringRes(R.string.new_tidal_BIOGRAPHY));
                    head.setArtistBio(artistBio.getText());
                    musicList.setHeader(head);
                    addNonEmptyList(musicLists, musicList);
                }

                // Continues to similar artists whether or not a biography was added.
                loadSimilarArtists(musicLists);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                loadSimilarArtists(musicLists);
            }
        });

        // Reports that the chain continues asynchronously.
        return true;
    }

    /**
     * Last step of the artist chain. It shows every section collected so far, including after a
     * failure.
     */
    private void loadSimilarArtists(final List<LPPlayMusicList> musicLists) {
        final String artistId = TextUtils.isEmpty(playItem.getArtistId()) ? playItem.getTrackId() : playItem.getArtistId();
        TidalManager.getInstance().fetch(TidalUrls.relatedArtistsUrl(artistId, 0, 4), new SessionCallback() {
            @Override
            public void onResult(String response0, String response1) {
                TidalPlayList playList = GsonUtils.fromJson(response0, TidalPlayList.class);
                if (playList != null) {
                    addNonEmptyList(musicLists, playList.getLPPlayMusicList(titleView.getText().toString(), MusicManager.getStringRes(R.string.new_tidal_SIMILAR), "", getCurrentId(), "Gallery", "artists/" + artistId + "/similar", false, 0, 3));
                    showMusicList(musicLists);
                } else {
                    onError(new Exception("getSimilarArtists error = " + response0));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                showMusicList(musicLists);
            }
        });
    }

    /**
     * Posts to the main thread. If more than one load started since the last display, this result
     * is discarded and one fresh load from the first page runs instead. For example, two quick tab
     * taps raise the count to at least 2, so only the reload's result is shown.
     */
    private void showMusicList(final List<LPPlayMusicList> musicLists) {

        LogUtils.logDebug("FragTidalCommon", "music list = " + GsonUtils.toJson2(musicLists));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshCount > 1) {//点好几次tab 只需要展示最后一次
                    refreshCount = 0;
                    isLoadingMore = false;
                    loadMusicList();
                    return;
                }
                refreshCount = 0;

                // Completes the refresh with the count from before the new data is applied.
                recyclerView.refreshComplete(adapter.getItemCount());
                if (isLoadingMore) {
                    if (musicLists != null && !musicLists.isEmpty()) {
                        // Only the first section is appended, matching the single list that the
                        // paged branch produces.
                        adapter.addData(musicLists.get(0));
                    }
                    isLoadingMore = false;
                    if (adapter.getItemCount() >= totalCount) {
                        recyclerView.setNoMore(true);
                    }
                } else {
                    adapter.setData(musicLists);
                }

                if (musicLists != null && !musicLists.isEmpty() && isLonelyLayout && musicLists.get(0) != null && musicLists.get(0).getHeader() != null) {
                    try {
                        // A total that does not parse leaves the previous totalCount in place.
                        totalCount = Integer.parseInt(musicLists.get(0).getHeader().getTotalTracks());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Load-more stays on only while the total exceeds the loaded count. For
                    // example, a total of 120 with 50 items keeps it on.
                    recyclerView.setLoadMoreEnabled(totalCount > adapter.getItemCount());
                }

                listAdapter.notifyDataSetChanged();
                refreshPlayingState();
                // The empty view appears whenever the adapter ends with no items, including after
                // a failed load.
                showErrorView(adapter.getItemCount() == 0, MusicManager.getStringRes(R.string.new_tidal_NO_Result));
            }
        });
    }


    /**
     * Handles item actions from the presenter: the more dialog gets a clone of the item, and
     * refresh requests are posted to the main thread.
     */
    private TidalItemCallback playCallback = new TidalItemCallback() {
        @Override
        public void onMoreClick(TidalHeader tidalHeader, TidalPlayItem tidalPlayItem, int position) {
            TidalMoreDialog.show(fragment, tidalHeader, tidalPlayItem.clone(), position, playCallback);
        }

        @Override
        public String getCurrentUuid() {
            // Returns the page item's track id, or "" when no item is set.
            return playItem == null ? "" : playItem.getTrackId();
        }

        @Override
        public void onRefresh() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.refresh();
                }
            });
        }

        @Override
        public void onPlay(final LPPlayMusicList playMusicList, TidalPlayItem playItem) {
            if (MusicManager.service != null) {
                // Shifts the index by one minus the item's offset. For example, index 3 with
                // offset 0 becomes 4, and with offset 1 it stays 3.
                playMusicList.setIndex(playMusicList.getIndex() + 1 - playItem.offset);
                // When MusicManager is active, the host plays the list through the fragment;
                // otherwise playback starts directly at the tapped track.
                if (MusicManager.active) {
                    HostConfig.hostCallback.playWithFragment(fragment, playMusicList);
                } else {
                    MusicManager.play(fragment.getActivity(), playMusicList, playItem.getTrackId());
                }
            }
        }

        @Override
        public void onItemAction(String id, String type) {

        }
    };

    /**
     * A queue change redraws the list only when the current source is Tidal, while a source or
     * metadata change always redraws it. The play button state is refreshed for every notification
     * type.
     */
    @Override
    public void updateMediaInfo(LPNotification notification) {
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            //队列改变
            if ("Tidal".equalsIgnoreCase(MusicManager.trackSource)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listAdapter.notifyDataSetChanged();
                    }
                });
            }

        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listAdapter.notifyDataSetChanged();
                }
            });
        }
        refreshPlayingState();
    }

    /**
     * Posts to the main thread and clears isPlaying and the button background first, so a leftover
     * transitioning background is removed. It then scans every section for the current track id
     * and stops both loops at the first match. The icon follows the transport state: PLAYING,
     * TRANSITIONING (animated with its own background), or anything else. When no match is found,
     * the pause icon is set.
     */
    private void refreshPlayingState() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                isPlaying = false;
                playButton.setBackground(null);
                if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
                    if (!TextUtils.isEmpty(HostConfig.currentTrackId)) {
                        for (LPPlayMusicList musicList : adapter.getData()) {
                            if (musicList != null && musicList.getList() != null && !musicList.getList().isEmpty()) {
                                for (LPPlayItem playItem : musicList.getList()) {
                                    if (HostConfig.currentTrackId.equalsIgnoreCase(playItem.getTrackId())) {
                                        isPlaying = true;

                                        if ("PLAYING".equalsIgnoreCase(MusicManager.transportState)) {
                                            playButton.setImageResource(R.mipmap.icon_mymusic_play);
                                        } else if ("TRANSITIONING".equalsIgnoreCase(MusicManager.transportState)) {
                                            GlideImageLoader2.loadRes(MusicManager.context, playButton, R.mipmap.tidal_play_transitioning, playImageConfig, null);
                                            playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg_tidal);
                                        } else {
                                            playButton.setImageResource(R.mipmap.icon_mymusic_pause);
                                        }
                                        break;
                                    }
                                }
                                if (isPlaying) {
                                    break;
                                }
                            }
                        }
                    }
                }

                if (!isPlaying) {
                    playButton.setImageResource(R.mipmap.icon_mymusic_pause);
                }
            }
        });
    }
}
