/*
 * Builds the favorites home page out of four horizontal sections (recently played, liked songs,
 * playlists and stations), each filled from the directory of the same name returned by
 * FavoriteDirectoryManager and cut to a preview size. onCreateView reuses one root view and then
 * runs onLayoutReady (find views, set section titles, attach layout managers and adapters),
 * onViewsReady (link see-all buttons and item listeners) and showContent (apply the skin, load
 * favorites) in that order. "See all" links push FragFavoriteAllPlayList for playlists or
 * FragFavoriteSeeAll for the other types into the favorite container. Messages from
 * FavoriteMenuObservable either redraw the adapters or rerun loadFavorites on the main thread.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.k.util.UiUtils;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.lpmsdblib.bean.DirectoryDetailsBean;
import com.galsaza.adapter.favorite.FavoriteGridAdapter;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragMenuContentFavorite extends FragFavoriteBase implements Observer {
    private final String TAG = "FragFavorite";
    private View rootView;
    private LinearLayout recentContainer;
    private TextView recentTitle;
    private RecyclerView recentRecycler;
    private FavoriteGridAdapter recentAdapter;
    private LinearLayout likeContainer;
    private TextView likeTitle;
    private RecyclerView likeRecycler;
    private FavoriteGridAdapter likeAdapter;
    private LinearLayout playlistContainer;
    private TextView playlistTitle;
    private RecyclerView playlistRecycler;
    private FavoriteGridAdapter playlistAdapter;
    private LinearLayout stationContainer;
    private TextView stationTitle;
    private RecyclerView stationRecycler;
    private FavoriteGridAdapter stationAdapter;
    private TextView seeAllLikeSongs;
    private TextView seeAllPlaylists;
    private TextView seeAllStations;
    private RelativeLayout emptyLayout;
    private boolean isEmpty = true;
    /**
     * Horizontal grid used only by the liked-songs list; with a horizontal orientation its span
     * count is the number of rows.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Reset on each load and then set to the full, untruncated playlist directory items.
     */
    private List<ContentBean> playlists;

    /**
     * The type string is passed as given to the see-all page, which uses it both as its directory
     * name and to pick its title.
     */
    private void openSeeAll(String type) {
        if (type.equals("Playlists")) {
            FragFavoriteAllPlayList fragFavoryteNoteList = new FragFavoriteAllPlayList();
            FragmentUtils.addFragment(getHostActivity(), R.id.vmenu_favorite_container, fragFavoryteNoteList, true);
        } else {
            FragFavoriteSeeAll fragment = new FragFavoriteSeeAll();
            // The type is set before the fragment is added, because the new fragment reads it
            // while it creates its view.
            fragment.setType(type);
            FragmentUtils.addFragment(getHostActivity(), R.id.vmenu_favorite_container, fragment, true);
        }

    }

    private void onLikeSongsClick(View view) {
        openSeeAll("Liked songs");
    }

    private void onPlaylistsClick(View view) {
        openSeeAll("Playlists");
    }

    private void onStationsClick(View view) {
        openSeeAll("Station");
    }

    /**
     * Walks every favorite directory and shows or hides the matching section, sending each
     * non-empty section at most 9 items (30 for recently played). Directories named otherwise are
     * skipped, and a section with no directory in the list keeps its previous visibility and
     * items. Each present directory is expected to return a non-null item list.
     */
    private void loadFavorites() {
        // Starts as empty and becomes false as soon as any section has items, so the empty layout
        // is shown only when all four are empty or absent.
        isEmpty = true;
        playlists = null;
        playlists = new ArrayList<>();
        List<DirectoryDetailsBean> list = FavoriteDirectoryManager.getInstance().getFavoriteDirectories();
        for (int i = 0; i < list.size(); i++) {
            DirectoryDetailsBean item = list.get(i);
            // Entries without a name cannot match any section and are skipped instead of failing
            // the switch.
            if (item == null || item.getName() == null) continue;
            switch (item.getName()) {
                case "Liked songs":
                    if (!item.getItems().isEmpty()) {
                        likeContainer.setVisibility(View.VISIBLE);
                        isEmpty = false;
                        List<ContentBean> items = item.getItems();
                        // The row count follows the item count: 2 songs give span 2, so each song
                        // gets its own row; 7 songs give span 3, which is 3 rows over 3 columns.
                        // More than 9 songs show only the first 9 and leave the span as it was
                        // before this call.
                        if (items.size() > 9) {
                            items = items.subList(0, 9);
                        } else if (items.size() < 3) {
                            gridLayoutManager.setSpanCount(item.getItems().size());
                        } else {
                            gridLayoutManager.setSpanCount(3);
                        }

                        // subList returns a view of the directory's own list and not a copy, so
                        // the adapter holds a window onto that list.
                        likeAdapter.replaceItems(items);
                        likeAdapter.notifyDataSetChanged();
                    } else {
                        likeContainer.setVisibility(View.GONE);
                    }
                    break;
                case "Station":
                    if (!item.getItems().isEmpty()) {
                        stationContainer.setVisibility(View.VISIBLE);
                        isEmpty = false;
                        List<ContentBean> items = item.getItems();
                        if (items.size() > 9) {
                            items = items.subList(0, 9);
                        }
                        stationAdapter.replaceItems(items);
                        stationAdapter.notifyDataSetChanged();
                    } else {
                        stationContainer.setVisibility(View.GONE);
                    }
                    break;
                case "Playlists":
                    if (!item.getItems().isEmpty()) {
                        playlistContainer.setVisibility(View.VISIBLE);
                        isEmpty = false;
                        List<ContentBean> items = item.getItems();
                        // Kept before truncation, so the field holds every playlist while the
                        // preview shows at most 9.
                        playlists = items;
                        if (items.size() > 9) {
                            items = items.subList(0, 9);
                        }
                        playlistAdapter.replaceItems(items);
                        playlistAdapter.notifyDataSetChanged();
                    } else {
                        playlistContainer.setVisibility(View.GONE);
                    }
                    break;
                case "Recently played":
                    if (!item.getItems().isEmpty()) {
                        recentContainer.setVisibility(View.VISIBLE);
                        isEmpty = false;
                        List<ContentBean> items = item.getItems();
                        // Recently played allows a longer preview of 30 items than the other
                        // sections' 9.
                        if (items.size() > 30) {
                            items = items.subList(0, 30);
                        }
                        recentAdapter.replaceItems(items);
                        recentAdapter.notifyDataSetChanged();
                    } else {
                        recentContainer.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        // The empty layout is updated after the loop, so it reflects all sections together, not
        // just the last one seen.
        if (isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        ViewUtils.applySkin(rootView, true);
        loadFavorites();
    }

    @Override
    public void onLayoutReady() {
        recentContainer = rootView.findViewById(R.id.ll_recenty_content);
        recentTitle = rootView.findViewById(R.id.recently_title_tv);
        recentTitle.setText(SkinUtils.localize("adddevice_Recently_Played"));
        recentRecycler = rootView.findViewById(R.id.recycler_recentplay);
        likeContainer = rootView.findViewById(R.id.ll_like_song_content);
        likeTitle = rootView.findViewById(R.id.likesongs_title_tv);
        likeTitle.setText(SkinUtils.localize("Songs"));
        likeRecycler = rootView.findViewById(R.id.recycler_likesong);
        playlistContainer = rootView.findViewById(R.id.ll_playlist_content);
        playlistTitle = rootView.findViewById(R.id.playlist_tv);
        playlistTitle.setText(SkinUtils.localize("Playlists"));
        playlistRecycler = rootView.findViewById(R.id.recycler_playlist);
        stationContainer = rootView.findViewById(R.id.ll_station_content);
        stationTitle = rootView.findViewById(R.id.station_tv);
        stationTitle.setText(SkinUtils.localize("Station"));
        stationRecycler = rootView.findViewById(R.id.recycler_station);
        seeAllLikeSongs = rootView.findViewById(R.id.see_all_likesong);
        seeAllPlaylists = rootView.findViewById(R.id.see_all_playlist);
        seeAllStations = rootView.findViewById(R.id.see_all_station);
        emptyLayout = rootView.findViewById(R.id.menu_content_fav_nomsg);
        // Created with 3 rows, and loadFavorites changes the span when there are fewer liked
        // songs.
        gridLayoutManager = new GridLayoutManager(getHostActivity(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        likeRecycler.setLayoutManager(gridLayoutManager);
        // The liked-songs, recent, playlist and station adapters are all created here, so
        // onViewsReady and loadFavorites depend on this method running first.
        likeAdapter = new FavoriteGridAdapter(getHostActivity(), 1);
        likeRecycler.setAdapter(likeAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recentRecycler.setLayoutManager(linearLayoutManager);
        recentAdapter = new FavoriteGridAdapter(getHostActivity(), 2);
        recentRecycler.setAdapter(recentAdapter);

        LinearLayoutManager playlistManager = new LinearLayoutManager(getHostActivity());
        playlistManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        playlistRecycler.setLayoutManager(playlistManager);
        playlistAdapter = new FavoriteGridAdapter(getHostActivity(), 3);
        playlistRecycler.setAdapter(playlistAdapter);

        LinearLayoutManager stationManager = new LinearLayoutManager(getHostActivity());
        stationManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stationRecycler.setLayoutManager(stationManager);
        stationAdapter = new FavoriteGridAdapter(getHostActivity(), 2);
        stationRecycler.setAdapter(stationAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root is reused and detached from any previous parent, because a view can
        // belong to only one container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_menu_content_favorite, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // Registration repeats on each view creation, and Observable.addObserver ignores an
        // observer that is already present.
        FavoriteMenuObservable.getInstance().addObserver(this);
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops favorite-menu messages once the fragment is destroyed, pairing with the
        // registration in onCreateView.
        FavoriteMenuObservable.getInstance().deleteObserver(this);
    }


    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof String) {
            String value = data.toString();
            // "refresh" redraws the liked, recent and station adapters without rereading data, and
            // the playlist adapter keeps its rows until a "reload".
            if (value.equals("refresh")) {
                UiUtils.postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        likeAdapter.notifyDataSetChanged();
                        recentAdapter.notifyDataSetChanged();
                        stationAdapter.notifyDataSetChanged();
                    }
                });
            } else if ("reload".equals(value)) {
                // "reload" rebuilds every section from FavoriteDirectoryManager on the main
                // thread, since loadFavorites changes views.
                UiUtils.postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        loadFavorites();
                    }
                });
            }
        }
        if (data instanceof AlbumMessage) {
            AlbumMessage musicMenuMessage = (AlbumMessage) data;
            if (musicMenuMessage.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                // Play-status changes redraw the same three adapters as "refresh" but are posted
                // through the host activity's UI thread.
                getHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        likeAdapter.notifyDataSetChanged();
                        recentAdapter.notifyDataSetChanged();
                        stationAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onViewsReady() {
        // Each see-all link opens the matching full list: liked songs and stations open
        // FragFavoriteSeeAll, and playlists open FragFavoriteAllPlayList.
        seeAllLikeSongs.setOnClickListener(this::onLikeSongsClick);
        seeAllPlaylists.setOnClickListener(this::onPlaylistsClick);
        seeAllStations.setOnClickListener(this::onStationsClick);

        // Recent entries react only to a single-item tap, which plays that entry, and row taps are
        // ignored.
        recentAdapter.setListener(new FavoriteGridAdapter.FavoriteGridListener() {
            @Override
            public void onRowClick(List<ContentBean> list, int position) {

            }

            @Override
            public void onItemClick(ContentBean contentBean) {
                playContent(contentBean);
            }

        });
        // Liked songs react only to a row tap, which queues the shown list from the tapped
        // position under the "Favorite Songs" label. Because of the preview cut, that list holds
        // at most 9 songs.
        likeAdapter.setListener(new FavoriteGridAdapter.FavoriteGridListener() {
            @Override
            public void onRowClick(List<ContentBean> list, int position) {
                playContentList(list, position, "Favorite Songs");
            }

            @Override
            public void onItemClick(ContentBean contentBean) {

            }
        });
        // A playlist tap opens its details page in the same container instead of playing it.
        playlistAdapter.setListener(new FavoriteGridAdapter.FavoriteGridListener() {
            @Override
            public void onRowClick(List<ContentBean> list, int position) {

            }

            @Override
            public void onItemClick(ContentBean contentBean) {
                // The tapped playlist is given to the details fragment before it is added, so the
                // fragment has its content when it appears.
                FragFavoritePlaylistDetails fragFavoritePlaylistDetails = new FragFavoritePlaylistDetails();
                fragFavoritePlaylistDetails.setContentBean(contentBean);
                FragmentUtils.addFragment(getHostActivity(), R.id.vmenu_favorite_container, fragFavoritePlaylistDetails, true);
            }
        });
        stationAdapter.setListener(new FavoriteGridAdapter.FavoriteGridListener() {
            @Override
            public void onRowClick(List<ContentBean> list, int position) {

            }

            @Override
            public void onItemClick(ContentBean contentBean) {
                playContent(contentBean);
            }
        });
    }
}
