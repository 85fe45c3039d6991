/*
 * Shows one Tidal playlist as a track list. It has a header row with the cover, play, preset and
 * favorite buttons, and the list base class behind it comes from FragTidalSearchBase. setPlayItem
 * must supply the playlist, carried as a play item whose track id and name are the playlist's id
 * and title. loadData triggers the base loading and loadHeaderImages, which loads the cover and
 * background, sets button visibility and resolves the favorite state. Track pages are fetched in
 * the disableSortIcon override: the first page replaces playMusicList and later pages are
 * appended. updateMediaInfo keeps the play button in step with the track now playing. isFavorite,
 * isPlaying and imageUrl are shared between click handlers and network callbacks, and the two
 * flags are written only inside runnables posted to handler.
 */
package com.zentalia.lpmstidalui.page;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.k.util.UiUtils;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.k.w.callback.SessionCallback;
import com.app.music.api.SortOrderPrefs;
import com.app.music.api.TidalUrls;
import com.player.service.TidalManager;
import com.zentalia.lpmstidal.bean.TidalFavoritesIds;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.bean.TidalPlayList;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.helper.TidalSortOption;
import com.zentalia.lpmstidalui.view.TidalDetailHeadView;

import java.util.ArrayList;
import java.util.List;

public class FragTidalPlaylistDetail extends FragTidalSearchBase{
    private TidalDetailHeadView headView;
    private ImageView coverImage;
    private ImageView playButton;
    private ImageView presetButton;
    private ImageView favoriteButton;
    private TextView titleView;
    private FrameLayout headerContainer;
    /**
     * The cover config loads a still bitmap. playingLoadConfig loads an animated GIF, used only
     * while the transport is TRANSITIONING.
     */
    private ImageLoadConfig coverLoadConfig;
    private ImageLoadConfig playingLoadConfig;
    /**
     * Called only after a private playlist has been deleted successfully.
     */
    private com.zentalia.lpmstidalui.listener.PlaylistListener listener;

    //带进来的数据
    private TidalPlayItem playItem;
    /**
     * Starts as the passed item's image and is replaced by the first track's image after a
     * first-page track load. It feeds the cover, the header background and the preset header.
     */
    private String imageUrl;
    /**
     * For a private playlist, true only means the filled icon is shown, since tapping the button
     * deletes rather than unfavorites. Each callback reads the value as it stands when it runs.
     */
    private boolean isFavorite;
    /**
     * Set by updatePlayingState when the playing track is in this list. The play button uses it to
     * choose between resuming and starting the playlist.
     */
    private boolean isPlaying;

    /**
     * Round-tripping through JSON gives this fragment an object separate from the caller's, and it
     * falls back to the caller's object if parsing yields null. Expects a non-null item, since its
     * image URL is read right away.
     */
    public void setPlayItem(TidalPlayItem item){
        String data = GsonUtils.toJson2(item);
        LogUtils.logDebug("LPMSTidalUI", "setTidalPlayItem :  tidal item = " + data);

        playItem = GsonUtils.fromJson(data, TidalPlayItem.class);
        if(playItem == null){
            playItem =item;
        }

        this.imageUrl = playItem.getTrackImage();
    }


    public void setListener(com.zentalia.lpmstidalui.listener.PlaylistListener listener) {
        this.listener = listener;
    }


    /**
     * super.initViews runs first because wrapperAdapter and rootView, used below, are inherited.
     */
    @Override
    protected void initViews() {
        super.initViews();
        headView = new TidalDetailHeadView(getActivity());

        headerContainer = headView.findViewById(R.id.tidal_detail_header_container);
        coverImage = headView.findViewById(R.id.tidal_detail_header_cover);
        playButton = headView.findViewById(R.id.tidal_detail_header_play);
        presetButton = headView.findViewById(R.id.tidal_detail_header_preset);
        favoriteButton = headView.findViewById(R.id.tidal_detail_header_favorite);
        titleView = rootView.findViewById(R.id.tidal_header_title);

        // The search box from the base layout is hidden here; this page lists a playlist's tracks.
        rootView.findViewById(R.id.tidal_search_container).setVisibility(View.GONE);

        // The header view becomes the first row of the list through the wrapper adapter.
        wrapperAdapter.addHeaderView(headView);


        titleView.setText(getPlaylistTitle());

        buildCoverConfig();
        buildPlayingConfig();
    }

    /**
     * The bitmap cover config uses the same placeholder and error image. It is used for both the
     * ImageView and the bitmap that becomes the header background.
     */
    private void buildCoverConfig(){
        coverLoadConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setCrossFade(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.mipmap.sourcemanage_tidalhome_014)
                .setErrorResId(R.mipmap.sourcemanage_tidalhome_014)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
    }

    private void buildPlayingConfig(){
        playingLoadConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setCrossFade(false)
                .setAsGif(true)
                .setPlaceHolderResId(R.mipmap.tidal_play_transitioning)
                .setErrorResId(R.mipmap.tidal_play_transitioning)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
    }


    /**
     * The offset is 0 for a first page or reload. For load-more it is the number of tracks already
     * held, e.g. 50 loaded gives offset 50 and limit 50. The sort name is read under the same key
     * that getSourceId returns.
     */
    private String buildTracksUrl(boolean isLoadMore){
        int startIndex = 0;
        if(isLoadMore && playMusicList != null
                && playMusicList.getList() != null){
            startIndex = playMusicList.getList().size();
        }
        return TidalUrls.addSortAndPaging("https://api.tidal.com/v1/playlists/" + playItem.getTrackId() + "/items",
                SortOrderPrefs.readSortOrderName("tidal_playlist_tracks_order"),
                startIndex,
                50);
    }

    /**
     * Returns a new option with sort, order and filter all at index 0 on every call.
     */
    @Override
    public TidalSortOption getSortOption() {
        TidalSortOption option = new TidalSortOption();
        option.selectedSort = 0;
        option.selectedOrder = 0;
        option.selectedFilter = 0;
        return option;
    }

    @Override
    protected String getSourceId(){
        return "tidal_playlist_tracks_order";
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A single column built from the application-level context in MusicManager, not the
        // activity.
        return new LinearLayoutManager(MusicManager.context);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any loading overlay is cleared first. Accounts without streaming rights get an
                // alert and nothing is played.
                UiUtils.dismissLoading(getActivity());
                //先判断是否是付费用户
                if(!TidalManager.getInstance().isAllowStreaming()){
                    UiUtils.showAlertDialog(getActivity(),null,
                            MusicManager.getStringRes(R.string.new_tidal_Update_your_subscription_on_my_tidal_com_to_get_full_access_to_TIDAL_),
                            null,
                            MusicManager.getStringRes(R.string.new_tidal_Confirm),
                            null);
                    return;
                }

                if(MusicManager.service != null){
                    // When this list is already playing, a tap during TRANSITIONING is ignored.
                    // Otherwise play is called with a null list and an empty source name instead
                    // of building a new queue.
                    if(isPlaying){
                        if("TRANSITIONING".equalsIgnoreCase(MusicManager.transportState)){
                            return;
                        }
                        MusicManager.play(fragment.getActivity(), null, "");
                    }else {
                        //播放整个list
                        LPPlayMusicList playList = new LPPlayMusicList();
                        playList.setIndex(1);
                        playList.setAccount(TidalManager.getInstance().getAccount());

                        LPPlayHeader header = new LPPlayHeader();
                        header.setHeadTitle(getPlaylistTitle());
                        header.setHeadId(getPlaylistId());

                        header.setMediaSource("Tidal");
                        header.setMediaType("Tidal");
                        header.setSearchUrl(buildTracksUrl(false));
                        header.setQuality(String.valueOf(TidalManager.getInstance().getCurrentQuality()));
                        playList.setHeader(header);

                        List<LPPlayItem> trackList = new ArrayList<>();
                        trackList.add(playItem);
                        playList.setList(trackList);

                        MusicManager.play(fragment.getActivity(),
                                playList, adapter.getSourceName());

                    }
                }
            }
        });

        presetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same header as the play button, plus the cover URL. Only the service
                // is null-checked here, so LPMSConfig.uiCallback must be set whenever the service
                // exists.
                if(MusicManager.service != null){
                    LPPlayMusicList playMusicList = new LPPlayMusicList();
                    playMusicList.setIndex(1);
                    playMusicList.setAccount(TidalManager.getInstance().getAccount());

                    LPPlayHeader header = new LPPlayHeader();
                    header.setHeadTitle(getPlaylistTitle());
                    header.setMediaSource("Tidal");
                    header.setMediaType("Tidal");
                    header.setSearchUrl(buildTracksUrl(false));
                    header.setQuality(String.valueOf(TidalManager.getInstance().getCurrentQuality()));
                    header.setImageUrl(imageUrl);
                    header.setHeadId(getPlaylistId());

                    playMusicList.setHeader(header);
                    com.zentalia.config.LPMSConfig.uiCallback.preset(fragment, playMusicList);
                }
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 10-second loading overlay is hidden on every callback path below.
                UiUtils.toggleLoading(getActivity(), true, 10000, MusicManager.getStringRes(R.string.new_tidal_Please_wait));

                //如果是私有歌单则用删除播放列表的接口
                if(isPrivatePlaylist()){
                    // On success the icon is reset and the listener told. After 200 ms the overlay
                    // is hidden and the page popped. On error the filled icon is restored, which
                    // is how private playlists are shown.
                    TidalManager.getInstance().deletePlaylist(getPlaylistId(), new SessionCallback() {
                        @Override
                        public void onResult(String result, String from) {
                            setDeleteViewVisible(false);
                            if(listener != null){
                                listener.onPlaylistDeleted();
                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    UiUtils.toggleLoading(getActivity(), false, 10000, "Please wait");

                                    FragmentUtils.popBackStack(fragment);
                                }
                            }, 200);
                        }

                        @Override
                        public void onError(Exception e) {
                            UiUtils.toggleLoading(getActivity(), false, 10000, "Please wait");

                            e.printStackTrace();
                            setDeleteViewVisible(true);
                        }
                    });
                    return;
                }

                // Success writes the opposite of the current flag and failure rewrites it
                // unchanged. For example, isFavorite true and a successful removal leads to
                // setDeleteViewVisible(false).
                if(isFavorite){
                    TidalManager.getInstance().removeFavorite("playlists", getPlaylistId(), new SessionCallback() {
                        @Override
                        public void onResult(String result, String from) {
                            setDeleteViewVisible(!isFavorite);
                            UiUtils.toggleLoading(getActivity(), false, 10000, "Please wait");

                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            setDeleteViewVisible(isFavorite);
                            UiUtils.toggleLoading(getActivity(), false, 10000, "Please wait");

                        }
                    });
                }else {
                    TidalManager.getInstance().addToFavorites("playlists", getPlaylistId(), new SessionCallback() {
                        @Override
                        public void onResult(String result, String from) {
                            setDeleteViewVisible(!isFavorite);
                            UiUtils.toggleLoading(getActivity(), false, 10000, "Please wait");

                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            setDeleteViewVisible(isFavorite);
                            UiUtils.toggleLoading(getActivity(), false, 10000, "Please wait");
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Header images and button states load after the base class has started its own loading.
        loadHeaderImages();
    }

    private boolean isPrivatePlaylist(){
        if(playItem == null){
            return false;
        }
        return playItem.isUserPlaylist();
    }

    private void loadHeaderImages(){
        // Posted so that all view changes below run on handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                GlideImageLoader2.loadImage(getContext(),
                        coverImage,
                        imageUrl,
                        coverLoadConfig,
                        null);

                GlideMgtUtil.loadBitmap(getContext(), imageUrl, coverLoadConfig, new BitmapLoadingListener() {
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        headerContainer.setBackground(new BitmapDrawable(MusicManager.resources, bitmap));
                    }
                });

                // While MusicManager.active is set, play and preset are hidden but keep their
                // space (INVISIBLE). Preset is also hidden when LPMSConfig.hidePreset is set.
                playButton.setVisibility(MusicManager.active ? View.INVISIBLE : View.VISIBLE);
                presetButton.setVisibility(MusicManager.active || com.zentalia.config.LPMSConfig.hidePreset ? View.INVISIBLE : View.VISIBLE);

                // When not active, the favorite button is shown. A private playlist shows the
                // filled icon at once and skips the request. Otherwise the user's favorite ids are
                // fetched, and an error counts as not favorite.
                if(!MusicManager.active){
                    favoriteButton.setVisibility(View.VISIBLE);
                    if(isPrivatePlaylist()){
                        setDeleteViewVisible(true);
                        return;
                    }
                    UiUtils.toggleLoading(getActivity(), true, 10000, MusicManager.getStringRes(R.string.new_tidal_Please_wait));
                    //loading favorite ids
                    TidalManager.getInstance().fetch(TidalUrls.favoriteIdsUrl(), new SessionCallback() {
                        @Override
                        public void onResult(String result, String from) {
                            UiUtils.toggleLoading(getActivity(), false, 10000, "");

                            TidalFavoritesIds favoritesIds = GsonUtils.fromJson(result, TidalFavoritesIds.class);
                            updateFavoriteState(favoritesIds);
                        }

                        @Override
                        public void onError(Exception e) {
                            UiUtils.toggleLoading(getActivity(), false, 10000, "");
                            updateFavoriteState((TidalFavoritesIds) null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns an empty string when no item is set; updateFavoriteState treats that as matching
     * nothing.
     */
    private String getPlaylistId(){
        if(playItem == null) {
            return "";
        }
        String playlistId = playItem.getTrackId();
        if(TextUtils.isEmpty(playlistId)){
            playlistId = playItem.getTrackId();
        }
        Log.e("FragTidalMyMusic", "current id = "+playlistId);
        return playlistId;
    }
    private String getPlaylistTitle(){
        if(playItem == null){
            return "";
        }
        return playItem.getTrackName();
    }

    /**
     * Null ids mean not favorite. Otherwise the playlist id is compared case-insensitively with
     * each favorite playlist id, stopping at the first hit. For example, id "abc" against ["x",
     * "ABC"] gives true.
     */
    private void updateFavoriteState(TidalFavoritesIds favoritesIds){
        if(favoritesIds == null){
            setDeleteViewVisible(false);
            return;
        }
        List<String> list = favoritesIds.getPLAYLIST();
        if(list != null && !TextUtils.isEmpty(getPlaylistId())){
            for (String id: list) {
                if(getPlaylistId().equalsIgnoreCase(id)){
                    setDeleteViewVisible(true);
                    return;
                }
            }
        }
        setDeleteViewVisible(false);
    }

    /**
     * The flag and the icon change together inside one posted runnable, so isFavorite always
     * matches the last icon shown. Filled drawable means favorite or private, and the outline
     * mipmap means not.
     */
    public void setDeleteViewVisible(final boolean favorite){
        Log.e("FragTidalMyMusic", "set favorite = "+favorite);
        handler.post(new Runnable() {
            @Override
            public void run() {
                isFavorite = favorite;
                if(favorite){
                    favoriteButton.setImageResource(R.drawable.tidal_header_favorite_p);
                }else {
                    favoriteButton.setImageResource(R.mipmap.tidal_header_favorites_n);
                }
            }
        });
    }

    @Override
    public void disableSortIcon() {
        super.disableSortIcon();
        // The URL is built from isLoadingMore at call time: offset 0 for a reload, and the current
        // list size when loading more. The response is parsed and converted with this page's
        // title, id, the "intact" layout and the private flag.
        TidalManager.getInstance().fetch(buildTracksUrl(isLoadingMore), new SessionCallback() {
            @Override
            public void onResult(String result, String from) {
                TidalPlayList playlist = GsonUtils.fromJson(result, TidalPlayList.class);
                if(playlist != null){
                    LPPlayMusicList playMusicList =  playlist.getLPPlayMusicList(
                            getPlaylistTitle(),
                            "",
                            buildTracksUrl(isLoadingMore),
                            getPlaylistId(),
                            "intact",
                            "",
                            isPrivatePlaylist(),
                            1,
                            5
                    );
                    // A loaded-more page is appended to the existing list, and isLoadingMore is
                    // cleared only in that case.
                    if(isLoadingMore){
                        if(FragTidalPlaylistDetail.this.playMusicList != null
                                && FragTidalPlaylistDetail.this.playMusicList.getList() != null){
                            if(playMusicList.getList() != null ){
                                FragTidalPlaylistDetail.this.playMusicList.getList().addAll(playMusicList.getList());
                            }
                            isLoadingMore = false;
                        }
                    }else{
                        // A reload replaces the list. The first track's image becomes imageUrl,
                        // which the next loadHeaderImages and the preset header use.
                        FragTidalPlaylistDetail.this.playMusicList = playMusicList;
                        //重新update image
                        if(FragTidalPlaylistDetail.this.playMusicList != null
                                && FragTidalPlaylistDetail.this.playMusicList.getList() != null
                                && !FragTidalPlaylistDetail.this.playMusicList.getList().isEmpty()){
                            imageUrl = FragTidalPlaylistDetail.this.playMusicList.getList().get(0).getTrackImage();
                        }

                    }

                    updateListView();
                }else {
                    // A response that does not parse goes through onError with the URL and raw
                    // result, so every path ends in updateListView.
                    onError(new Exception(buildTracksUrl(isLoadingMore)+"\nerror = "+result));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                updateListView();
            }
        });
    }


    /**
     * Returns the playlist id, not its title; getPlaylistTitle supplies the title.
     */
    @Override
    protected String getPlaylistName() {
        if(playItem != null){
            return playItem.getTrackId();
        }
        return "";
    }

    /**
     * Every call first resets isPlaying and the button background. Then it looks for the current
     * track id in this list, case-insensitively, stopping at the first match. On a match, PLAYING
     * shows icon_mymusic_play, TRANSITIONING shows the animated GIF on its own background, and any
     * other state shows icon_mymusic_pause. With no match, or an empty list or track id, the pause
     * icon is shown.
     */
    private void updatePlayingState(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                isPlaying = false;
                playButton.setBackground(null);

                if(playMusicList != null
                    && playMusicList.getList() != null
                    && !playMusicList.getList().isEmpty()
                        && !TextUtils.isEmpty(com.zentalia.config.LPMSConfig.currentTrackId)){
                    for (LPPlayItem item: playMusicList.getList()) {
                        if(com.zentalia.config.LPMSConfig.currentTrackId.equalsIgnoreCase((item.getTrackId()))){
                            isPlaying = true;
                            if("PLAYING".equalsIgnoreCase(MusicManager.transportState)){
                                playButton.setImageResource(R.mipmap.icon_mymusic_play);

                            }else if("TRANSITIONING".equalsIgnoreCase(MusicManager.transportState)){
                                GlideImageLoader2.loadRes(MusicManager.context,
                                        playButton,
                                        R.mipmap.tidal_play_transitioning,
                                        playingLoadConfig,
                                        null);
                                playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg_tidal);

                            }else{
                                playButton.setImageResource(R.mipmap.icon_mymusic_pause);

                            }
                            break;
                        }
                    }
                }

                if(!isPlaying){
                    playButton.setImageResource(R.mipmap.icon_mymusic_pause);
                }
            }
        });
    }

    /**
     * After the base class handles the notification, the play button is brought in line with the
     * new transport state and track.
     */
    @Override
    public void updateMediaInfo(LPNotification data) {
        super.updateMediaInfo(data);
        updatePlayingState();
    }
}
