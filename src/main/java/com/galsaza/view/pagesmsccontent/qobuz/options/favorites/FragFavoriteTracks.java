/*
 * Shows the user's favorite Qobuz tracks in a list and lets the user filter, play and act on them.
 * loadTracks fills tracks from QobuzAlbumLoader, first from fetchUserItems and then through
 * tracksCallback. Every change of data, genre selection or filter text goes through refreshList,
 * which runs filterTracks on a single worker thread. filterTracks narrows tracks by the genres
 * checked in FragQobuzFavorites.selectedGenres, then by the typed text, and posts the result to
 * the adapter and the empty hint through handler. A row tap plays that track, and the row's more
 * button opens an options dialog whose choice handleOption turns into favorite changes, queue
 * playback, or artist and album pages.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.favorites;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.adapter.qobuz.QobuzSearchTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.SkinStyleHelper;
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
import java.util.Locale;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Uses fields it does not declare, such as ptrListView, optionsDialog, queueSource, isFavorite,
 * fromAlarm, selectedIndex and progressDialogItem, which come from FragQobuzBase.
 */
public class FragFavoriteTracks extends FragQobuzBase {

    private Resources resources;
    /**
     * Every UI change made from the worker thread or from loader callbacks is posted through this
     * handler, so views are only touched on its looper's thread.
     */
    private Handler handler = new Handler();

    // UI refs
    private RelativeLayout container = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyHint = null;
    private ImageView iconView;
    private EditText filterEdit = null;
    private ImageView filterClear = null;

    // 搜索过滤
    private String filterText;
    /**
     * A single thread runs each filtering pass and each refill of tracks in submission order, so a
     * refill queued before a refreshList finishes before that filtering pass reads tracks.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    // 数据列表
    private List<QobuzBaseItem> tracks = new ArrayList<>();
    /**
     * Result of the genre filter only; when no genre is selected it is the same list object as
     * tracks, not a copy.
     */
    private List<QobuzBaseItem> filteredTracks = new ArrayList<>();
    private QobuzSearchTracksAdapter adapter = null;

    // 滑动菜单选择的内容
    private QobuzBaseItem selectedItem;
    /**
     * Copied from the item picked through the more button and used as the queue's SearchUrl when
     * the queue playback option is chosen.
     */
    private String selectedSearchUrl = "";
    private int lastIndex = 0;

    /**
     * 播放歌曲
     */
    private void playTrack(SearchTracksItem item) {
        //设置服务源
        String source = SkinUtils.localize("qobuz_Qobuz") + " " + SkinUtils.localize("qobuz_Favorites").toLowerCase()
                + " " + SkinUtils.localize("qobuz_Tracks").toLowerCase();
        SourceItemBase sourceItem = new SourceItemBase();
        sourceItem.PicUrl = item.album_image_large;
        String samplePlayAppendText = source + "-" + item.title;
        // A track that is not displayable gets a toast with its title formatted into the localized
        // message, and nothing is queued, played or added to an alarm.
        if (!item.displayable) {
            String content1 = SkinUtils.localize("qobuz_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ");
            content1 = String.format(content1, item.title);
            WAApplication.applicationInstance.showToast(getHostActivity(), true, content1);
            return;
        }

        sourceItem.Source = "Qobuz";
        sourceItem.Name = SkinUtils.localize("qobuz_Qobuz") + " " + SkinUtils.localize("qobuz_Favorites").toLowerCase()
                + " " + SkinUtils.localize("qobuz_Tracks").toLowerCase();
        // The streaming quality is turned into a string by concatenation, while requestQuality
        // holds the code from QobuzManager.
        sourceItem.Quality = QobuzSessionManager.getInstance().getStreamingQuality() + "";
        sourceItem.requestQuality = QobuzManager.INSTANCE.getQualityCode();
        sourceItem.SearchUrl = item.searchUrl;

        // isLogin is 1 only when user info exists and its msg equals "Auto_Define"; no user info
        // or any other msg gives 0.
        if (QobuzSessionManager.getInstance().getUserInfo() != null) {
            sourceItem.userID = QobuzSessionManager.getInstance().getUserInfo().username;
            if (QobuzSessionManager.getInstance().getUserInfo().msg != null &&
                    QobuzSessionManager.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                sourceItem.isLogin = 1;
            } else {
                sourceItem.isLogin = 0;
            }
        } else {
            sourceItem.isLogin = 0;
        }

        sourceItem.sourceVersion = "1.0";
        //设置播放索引
        sourceItem.LastPlayIndex = String.valueOf(item.realPosition + 1);

        // In alarm mode the name becomes the source text joined to the track title with a dash,
        // and the item goes to the alarm instead of being played.
        if (fromAlarm) {
            sourceItem.Name = samplePlayAppendText;
            addToAlarm(sourceItem);
        } else {
            // The list holds one blank AlbumInfo per entry of the full tracks list, not of the
            // filtered view, and realPosition indexes into it.
            List<AlbumInfo> list = new ArrayList<>();
            for (int i = 0; i < tracks.size(); i++) {
                AlbumInfo info = new AlbumInfo();
                list.add(info);
            }

            // Records the favorite-tracks source under "Recently played" before playback starts.
            FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildQobuzSearchList(sourceItem.Name));

            DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, list, item.realPosition);
            resetPagerTitle();
        }
    }

    /**
     * 处理用户点击的popup菜单
     *
     * @param item 动作
     */
    private void handleOption(SongOptionItem item) {
        // Option 3 toggles the favorite state of selectedItem, removing it when isFavorite is set
        // and adding it otherwise.
        if (item.option_Type == 3) {
            if (isFavorite) {
                removeTrackFromFavorites();
            } else {
                addTrackToFavorites();
            }
        } else if (item.option_Type == 4) {
            // Opens TabQobuzMgtActivity with an album item and a one-entry track list, both built
            // only from the selected track's id, title and album artist name.
            Intent intent = new Intent(getHostActivity(), TabQobuzMgtActivity.class);

            // 从点击的歌曲条目构造专辑信息和曲目列表
            if (!(selectedItem instanceof SearchTracksItem)) return;
            SearchTracksItem searchTrackItem = (SearchTracksItem) selectedItem;

            QobuzNewReleasesItem albumItem = new QobuzNewReleasesItem();
            albumItem.artist_name = searchTrackItem.album_artist_name;
            albumItem.title = searchTrackItem.title;
            albumItem.id = searchTrackItem.id;

            NewReleaseDetailTracks trackItem = new NewReleaseDetailTracks();
            trackItem.id = searchTrackItem.id;
            trackItem.title = searchTrackItem.title;

            intent.putExtra("TabQobuzMgtActivity_data_item", albumItem);
            // The fixed-size list from Arrays.asList is passed as a Serializable extra holding the
            // single track.
            intent.putExtra("TabQobuzMgtActivity_tracks", (Serializable) Arrays.asList(trackItem));
            startActivity(intent);

        } else if (item.option_Type == 5) {
            // Resets the shared queueSource and fills it with the Qobuz source, the chosen item's
            // SearchUrl and the current quality before playTrackOption uses it.
            queueSource.clear(queueSource);
            queueSource.Name = "CurrentQueue";
            queueSource.Source = "Qobuz";
            queueSource.SearchUrl = selectedSearchUrl;
            queueSource.isRadio = false;
            queueSource.Quality = QobuzSessionManager.getInstance().getStreamingQuality() + "";
            queueSource.requestQuality = QobuzManager.INSTANCE.getQualityCode();
            playTrackOption(item);

        } else if (item.option_Type == 10) {
            onOption10Selected();

        } else if (item.option_Type == 6) {

            // 生成artist的AlbumItem，并打开艺人详情页
            if (!(selectedItem instanceof SearchTracksItem)) return;
            SearchTracksItem searchTrackItem = (SearchTracksItem) selectedItem;

            QobuzNewReleasesItem albumItem = new QobuzNewReleasesItem();
            albumItem.artist_name = searchTrackItem.album_artist_name;
            albumItem.artist_id = searchTrackItem.album_artist_id;

            // Opens the detail page in artist-profile mode, with a parent item carrying only the
            // artist name and id.
            FragQobuzDetail frag = new FragQobuzDetail();
            frag.setArtistProfile(true);
            frag.setParentItem(albumItem);

            // When a root fragment exists the detail page replaces content inside it with
            // back-stack support; otherwise it goes into R.id.vfrag of the host activity.
            Fragment parent = FragmentUtils.getRootFragment(this);
            if (parent != null) {
                FragmentUtils.replaceFragment(parent, frag, true);
            } else {
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
            }

        } else if (item.option_Type == 7) {

            // 生成album的AlbumItem，并打开专辑详情页
            if (!(selectedItem instanceof SearchTracksItem)) return;
            SearchTracksItem searchTrackItem = (SearchTracksItem) selectedItem;
            // The album item comes from the track's own coverReleaseItem conversion instead of
            // being assembled field by field as in the artist branch.
            QobuzNewReleasesItem albumItem = searchTrackItem.coverReleaseItem(searchTrackItem);

            FragQobuzDetail frag = new FragQobuzDetail();
            frag.setParentItem(albumItem);

            Fragment parent = FragmentUtils.getRootFragment(this);
            if (parent != null) {
                FragmentUtils.replaceFragment(parent, frag, true);
            } else {
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
            }
        }
    }

    /**
     * 按歌曲类型过滤tracks
     */
    private void applyGenreFilter() {
        // An empty or null tracks list empties filteredTracks, so filterTracks then works on an
        // empty result.
        if (tracks == null || tracks.size() <= 0) {
            filteredTracks = new ArrayList<>();
            showEmptyHint(true);
            return;
        }

        // Guards later reads of filteredTracks, though every branch below assigns it again.
        if (filteredTracks == null) filteredTracks = new ArrayList<>();

        // Only items that are GenresItem with bChecked set take part; unchecked entries in the
        // shared selection match nothing.
        List<QobuzBaseItem> genreItems = FragQobuzFavorites.selectedGenres;
        // When no genre is selected, filteredTracks becomes the tracks list object itself, so
        // removals from tracks also show in it.
        if (genreItems != null && genreItems.size() > 0) {
            List<QobuzBaseItem> temp = new ArrayList<>();

            // 将album类型下的歌曲添加到过滤列表
            for (int i = 0, size = tracks.size(); i < size; i++) {
                QobuzBaseItem trackItem = tracks.get(i);
                // Only SearchTracksItem entries that carry a non-empty album_genre_path can pass;
                // all other entries are dropped once a genre is selected.
                if (!(trackItem instanceof SearchTracksItem)) continue;

                SearchTracksItem searchTrackItem = (SearchTracksItem) trackItem;
                if (searchTrackItem.album_genre_path == null || searchTrackItem.album_genre_path.size() == 0)
                    continue;

                genreLoop:
                for (int j = 0; j < searchTrackItem.album_genre_path.size(); j++) {
                    int pathID = searchTrackItem.album_genre_path.get(j);
                    for (int k = 0, len = genreItems.size(); k < len; k++) {
                        QobuzBaseItem genreItem = genreItems.get(k);
                        if (!(genreItem instanceof GenresItem)) continue;
                        GenresItem item = (GenresItem) genreItem;
                        // Each checked GenresItem id must parse as an int, because it is compared
                        // numerically with the genre path ids.
                        if (item.bChecked && pathID == Integer.parseInt(item.id)) {
                            temp.add(trackItem);
                            // Leaving both loops on the first match adds a track once, even when
                            // several of its path ids match checked genres.
                            break genreLoop;
                        }
                    }
                }
            }

            this.filteredTracks = temp;
        } else {
            // 未选择过滤值，所有的歌曲都显示
            this.filteredTracks = this.tracks;
        }
    }

    /**
     * 清空搜索框
     *
     * @param view 搜索框
     */
    private void clearFilter(View view) {
        // Setting empty text fires afterTextChanged, which clears filterText, hides the clear
        // button and refilters.
        filterEdit.setText("");
    }

    /**
     * 按关键字过滤tracks
     */
    private void filterTracks() {
        // Runs on the worker thread, so the genre pass and the text pass see the same tracks list.
        applyGenreFilter();
        final List<QobuzBaseItem> result = new ArrayList<>();

        // With no filter text every genre-filtered item is kept, including ones that are not
        // SearchTracksItem.
        if (TextUtils.isEmpty(filterText)) {
            result.addAll(filteredTracks);
        } else {
            for (QobuzBaseItem item : filteredTracks) {
                if (!(item instanceof SearchTracksItem)) {
                    continue;
                }
                SearchTracksItem track = (SearchTracksItem) item;

                // The match is a case-insensitive substring test using Locale.ROOT on title first,
                // then album artist name; for example "bea" matches the title "Beat It" because
                // "BEAT IT" contains "BEA". The else-if keeps an item that matches both fields
                // from being added twice.
                if (!TextUtils.isEmpty(track.title)
                        && track.title.toUpperCase(Locale.ROOT).contains(filterText.toUpperCase(Locale.ROOT))) {
                    result.add(item);
                } else if (!TextUtils.isEmpty(track.album_artist_name)
                        && track.album_artist_name.toUpperCase(Locale.ROOT).contains(filterText.toUpperCase(Locale.ROOT))) {
                    result.add(item);
                }
            }
        }

        if (handler == null) return;
        // The finished list is handed over on handler's thread, because the adapter and views must
        // not be changed from the worker.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 若无数据，显示空提示
                if (result.size() == 0) {
                    showEmptyHint(true);
                } else {
                    showEmptyHint(false);
                }

                // 将list赋值到页面显示
                if (adapter == null) return;
                // The adapter gets a fresh list each pass, so later changes to tracks do not alter
                // what is shown until the next refresh.
                adapter.setItems(result);

                // 通知界面刷新
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 添加到我喜欢的歌曲
     */
    private void addTrackToFavorites() {
        if (!(selectedItem instanceof SearchTracksItem)) return;

        // id and title are captured now, so the toast names the track that was sent even if
        // selectedItem changes before the reply.
        String id = selectedItem.id;
        String title = selectedItem.title;
        // Adds by track id; either reply only shows a toast with the title and does not reload the
        // list.
        QobuzAlbumLoader.createFavorites("track_ids", id, new QobuzAlbumLoader.ItemsCallback() {
            @Override
            public void onError(Throwable throwable, int code) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String content1 = SkinUtils.localize("qobuz_Added_failed").toLowerCase();
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, title + " " + content1);
                    }
                });
            }

            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String content1 = SkinUtils.localize("qobuz_added_to_favorites").toLowerCase();
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, title + " " + content1);
                    }
                });
            }
        });
    }

    /**
     * 从我喜欢的歌曲中移除
     */
    private void removeTrackFromFavorites() {
        if (!(selectedItem instanceof SearchTracksItem)) return;
        final String id = selectedItem.id;
        // An empty id is not sent to the server.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        QobuzAlbumLoader.removeFavorite("track_ids", id, new QobuzAlbumLoader.ItemsCallback() {
            @Override
            public void onError(Throwable throwable, int code) {
            }

            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                // 被移除歌曲之后、同一SearchUrl的歌曲播放位置前移一位
                String searchUrl = selectedItem.searchUrl;
                if (TextUtils.isEmpty(searchUrl)) searchUrl = "";

                // bFirst turns true only after the item with the removed id is passed, so only
                // later items sharing its searchUrl move up. With four tracks at positions 0 to 3
                // and the one at 1 removed, the later two go from 2 and 3 to 1 and 2.
                boolean bFirst = false;
                if (tracks != null && !tracks.isEmpty()) {
                    for (QobuzBaseItem item : tracks) {
                        if (item == null) continue;

                        // A realPosition already at 0 is not decremented.
                        if (searchUrl.equals(item.searchUrl) && bFirst && item.realPosition > 0) {
                            item.realPosition--;
                        }

                        if (id.equals(item.id)) {
                            bFirst = true;
                        }
                    }

                    // Removes the entry from the local list and refilters, instead of fetching the
                    // favorites again.
                    tracks.remove(selectedItem);
                    refreshList();
                }
            }
        });
    }

    /**
     * 关闭弹出菜单
     */
    private void dismissPopup() {
        showingOptions = false;
        // showingOptions is cleared before dismissing, so the shared state shows no open menu.
        optionsDialog.dismiss();
    }

    /**
     * 点击弹出菜单后触发事件
     *
     * @param index      选择到的菜单index
     * @param optionList 菜单列表
     */
    private void onPopupItemSelected(int index, List<?> optionList) {
        showingOptions = false;
        // An index past the end of optionList runs no option, but the dialog is still dismissed.
        if (optionList != null && optionList.size() > index) {
            SongOptionItem selectedItem = (SongOptionItem) optionList.get(index);
            handleOption(selectedItem);
        }
        optionsDialog.dismiss();
    }

    /**
     * 刷新歌曲列表
     */
    private void refreshList() {
        // Any number of calls queue separate filtering passes, which run one after another on the
        // executor.
        executor.execute(() -> filterTracks());
    }

    private void loadTracks() {
        // The empty hint is hidden up front; filterTracks shows it again if the loaded list ends
        // up empty.
        showEmptyHint(false);

        // Items from fetchUserItems are shown at once; when there are none, a progress dialog or
        // the loading view is shown until tracksCallback hides it.
        List<QobuzBaseItem> items = QobuzAlbumLoader.fetchUserItems("tracks", 100);
        if (items == null || items.isEmpty()) {
            if (FeatureFlags.useLoadingDialog) {
                progressDialogItem.cxt = getHostActivity();
                progressDialogItem.message = SkinUtils.localize("");
                progressDialogItem.visible = true;
                progressDialogItem.bNavigationBackClick = true;
                progressDialogItem.bAutoDefineDialog = true;
                onProgItemClick(progressDialogItem);
            } else {
                showLoading();
            }
        } else {
            // A non-empty tracks list is refilled in place so it stays the same object; an empty
            // one is replaced by the returned list.
            if (tracks != null && tracks.size() > 0) {
                tracks.clear();
                tracks.addAll(items);
            } else {
                tracks = items;
            }
            // 过滤歌曲
            refreshList();
        }

        // The server load always runs, even after items were shown, and tracksCallback replaces
        // them when it returns.
        QobuzAlbumLoader.loadItems("tracks",
                100, tracksCallback);
    }

    /**
     * Both replies end the pull-to-refresh animation and hide whichever loading indicator
     * FeatureFlags.useLoadingDialog selects, then refilter.
     */
    QobuzAlbumLoader.ItemsCallback tracksCallback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onError(Throwable throwable, int i) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //隐藏加载动画
                    ptrListView.onRefreshComplete();
                    if (FeatureFlags.useLoadingDialog) {
                        dismissProgressDialog();
                    } else {
                        hideLoading();
                    }
                }
            });
            // On error the current tracks stay in place and are filtered again.
            refreshList();
        }

        @Override
        public void onSuccess(List<QobuzBaseItem> items) {
            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //隐藏加载动画
                    ptrListView.onRefreshComplete();
                    if (FeatureFlags.useLoadingDialog) {
                        dismissProgressDialog();
                    } else {
                        hideLoading();
                    }
                }
            });
            // A null result keeps the current tracks. An empty result replaces them only when
            // tracks already has items. The refill runs on the worker thread so it never overlaps
            // a filtering pass.
            if (items != null) {
                executor.execute(() -> {
                    if (tracks != null && tracks.size() > 0) {
                        tracks.clear();
                        tracks.addAll(items);
                    } else {
                        tracks = items;
                    }
                });
            }

            // 过滤通知列表
            refreshList();
        }
    };

    /**
     * Posting lets the worker thread call this directly; the hint text is set each time the layout
     * is shown.
     */
    private void showEmptyHint(boolean show) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    String content = SkinUtils.localize("qobuz_No_tracks_added_to_favorites");
                    emptyHint.setText(content);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showContent() {
        super.showContent();
        SkinStyleHelper.ViewUtils.applySkin(rootView, false);
        // The icon is tinted with the hint color and is only replaced when the skin supplies the
        // drawable.
        Drawable drawable = SkinUtils.getDrawableWithTint("sourcemanage_qobue_020", ThemeColors.hintColor);
        if (drawable != null) iconView.setBackground(drawable);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_favorite_tracks;
    }

    @Override
    public void onLayoutReady() {
        // Resource lookup goes through the application instance.
        resources = WAApplication.applicationInstance.getResources();
        iconView = rootView.findViewById(R.id.vicon);
        container = rootView.findViewById(R.id.container);
        emptyLayout = rootView.findViewById(R.id.vinfolayout);
        emptyHint = rootView.findViewById(R.id.vemptyHint);

        // 歌曲列表
        ptrListView = rootView.findViewById(R.id.vlist);
        // Pulling is disabled in the list as well as through pullEnabled set in onCreate.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.subtitleColor));
        ptrListView.getRefreshableView().setScrollingCacheEnabled(false);

        filterEdit = (EditText) rootView.findViewById(R.id.qobuz_favorite_filter_et);
        // The hint is a fixed English string rather than a localized one.
        filterEdit.setHint("Filter my tracks");
        filterClear = rootView.findViewById(R.id.qobuz_favorite_filter_del);

        // The sort control in the layout is hidden on this page.
        rootView.findViewById(R.id.qobuz_favorite_sort).setVisibility(View.GONE);

        // 初始化页面
        initPageView(rootView);

        // 初始化歌曲列表适配器
        adapter = new QobuzSearchTracksAdapter(getHostActivity(), this);
        // The adapter must be attached here, because onViewsReady and filterTracks use it.
        ptrListView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resources are set before super.onCreate.
        resources = WAApplication.applicationInstance.getResources();
        super.onCreate(savedInstanceState);
        pullEnabled = false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Once tracks has items, returning to the page only refilters the cached list; a fresh
        // load happens only when it is empty.
        if (tracks != null && tracks.size() > 0) {
            refreshList();
        } else {
            loadTracks();
        }
    }

    // 点击菜单事件触发监听
    @Override
    protected void showOptions(View v) {
        List<AlbumInfo> liked = new ArrayList<>();
        // Builds the dialog queue from the adapter's current, filtered items, so only tracks shown
        // on the page are included.
        List list = adapter.getItems();
        if (list != null) {
            // 此处只添加在当前页显示的歌曲
            for (Object o : list) {
                if (!(o instanceof SearchTracksItem)) continue;
                SearchTracksItem item = (SearchTracksItem) o;
                AlbumInfo albums = item.convertAlbums(item);
                if (albums != null) {
                    liked.add(albums);
                }
            }
        }

        // 更新队列
        updateQueueInDialog(liked, selectedIndex);
        // 显示菜单
        applySaveFlag(true);
        // Options are built before they are handed to the dialog and before it is shown.
        buildOptions();
        optionsDialog.setVisibleOptions(optionItems);

        optionsDialog.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Cancelling and picking an option both end up clearing showingOptions and dismissing the
        // dialog.
        optionsDialog.setCancelListener(() -> dismissPopup());
        optionsDialog.setOptionListener((index, optionList) -> onPopupItemSelected(index, optionList));
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // A genre filter change or a fragment-hide message refilters; other messages are left to
        // the base class.
        if (data instanceof MessageItem) {
            MessageItem item = (MessageItem) data;
            if (item.getType() == MessageType.Type_Favorites_Filter_Genres) {
                // 筛选歌曲类型后触发刷新
                refreshList();
            }
        } else if (data instanceof MessageMenuObject) {
            MessageMenuObject object = (MessageMenuObject) data;
            if (object.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshList();
            }
        }
    }

    @Override
    public void onViewsReady() {

        // 拉动刷新
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Any refresh gesture ends at once without reloading.
                ptrListView.onRefreshComplete();
            }
        });

        adapter.setRowClickListener(new QobuzSearchTracksAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int index) {
                // 隐藏软键盘
                UiUtils.hideKeyboard(getHostActivity());

                // The index is into the adapter's filtered list, and only SearchTracksItem rows
                // start playback.
                QobuzBaseItem item = adapter.getItemAt(index);
                if (item instanceof SearchTracksItem) {
                    playTrack((SearchTracksItem) item);
                }
            }
        });

        adapter.setMoreClickListener(new QobuzSearchTracksAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int index) {
                // Clicks that UiUtils.isFastClick(1000L) reports are ignored.
                if (UiUtils.isFastClick(1000L)) return;
                selectedIndex = index;
                // selectedIndex and selectedItem are both taken from the filtered adapter list,
                // and handleOption later reads selectedItem.
                selectedItem = adapter.getItemAt(index);
                if (selectedItem != null) {
                    selectedSearchUrl = selectedItem.searchUrl;
                    loadTracksByKeyword(((AlbumInfo) selectedItem).id);
                }
            }
        });

        filterClear.setOnClickListener(v -> clearFilter(v));

        // 设置搜索回车监听
        filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, because filtering already runs on every
                // text change.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UiUtils.hideKeyboard(getHostActivity());
                    return true;
                }

                return false;
            }
        });

        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterText = s.toString();
                // The clear button is shown only while there is filter text.
                filterClear.setVisibility(TextUtils.isEmpty(filterText) ? View.GONE : View.VISIBLE);

                // Each edit queues a full genre and text filtering pass on the worker thread.
                refreshList();
            }
        });
    }
}
