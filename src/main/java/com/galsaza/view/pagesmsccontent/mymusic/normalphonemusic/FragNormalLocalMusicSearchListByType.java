/*
 * Shows one kind of local-music search result (songs, artists or albums) in a list whose rows come
 * from an AlbumGridAdapter. The caller must call setSearchType and setAlbumList before the view is
 * built: onLayoutReady reads searchType for the title, and onActivityCreated sets the adapter and
 * hands it albumList together with searchType as the adapter mode. Row taps either start playback
 * or open an artist or album detail page, and the row's more button opens the options dialog from
 * the base class. Row artwork is loaded as rows scroll into view, and a fragment-hide message
 * posted through update resets the adapter state and the empty text.
 */
package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.adapter.VisibleItemScrollListener;
import com.galsaza.adapter.localmusic.AlbumGridAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.action.mymusic.more.MyMusicMoreDialog;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.dialog.PlayHintDialog;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.lanvalia.mediaserver.MediaServerConfig;

/**
 * 搜索种类列表，专辑，歌曲...
 *
 */
public class FragNormalLocalMusicSearchListByType extends FragTabLocBase {

    public static final Map<String, String> searchCache = Collections.synchronizedMap(new HashMap<String, String>());
    private View headerView;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    /**
     * Set from the layout's empty text view, and shown or hidden by updateList depending on
     * whether any results were passed in.
     */
    protected TextView emptyView = null;

    /**
     * Created with the fragment, so resetLoadingState posts its work to the looper of the thread
     * that built this fragment.
     */
    protected Handler handler = new Handler();
    private Resources resources = null;

    private List<AlbumInfo> albumList = null;
    /**
     * Selects both the page title and the adapter mode: 0 is songs, 1 is artists, 2 is albums, and
     * any other value leaves the title empty.
     */
    private int searchType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view re-creation; a reused view is detached from its old
        // parent first, because adding a view that still has a parent would throw.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_normal_local_music_song_list, null);
        else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((PullableListViewWithControl) listView).setCanPullDown(false);
        ((PullableListViewWithControl) listView).setCanPullUp(false);
        listView.setAdapter(createAdapter());
        // Runs only after the adapter is attached, because updateList returns early when
        // obtainAdapter finds no adapter.
        updateList(searchType, albumList);
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        emptyView = (TextView) rootView.findViewById(R.id.emtpy_textview);
        initViews(rootView);
        initPageView(rootView);

        String title;
        // Example: setSearchType(2) gives the localized "search_Album" title, and setSearchType(5)
        // gives an empty title.
        switch (searchType) {
            case 0:
                title = SkinUtils.localize("search_Song");
                break;
            case 1:
                title = SkinUtils.localize("search_Artist");
                break;
            case 2:
                title = SkinUtils.localize("search_Album");
                break;
            default:
                title = "";
                break;
        }
        titleView.setText(title);
        setEmptyText(rootView, SkinUtils.localize("search_NO_Result"));
        this.setEmptyVisible(false);
    }

    private AlbumGridAdapter createAdapter() {
        AlbumGridAdapter adpt = new AlbumGridAdapter(getHostActivity());
        adpt.setItemClickListener(new AlbumGridAdapter.AlbumGridItemClickListener() {
            @Override
            public void onItemClick(int position, int flag, List<AlbumInfo> albums) {
                // A flag of 0 plays from the tapped row, 1 opens the artist page and 2 opens the
                // album page; any other flag does nothing.
                if (flag == 0) {//播放
                    PlayHintDialog phd = new PlayHintDialog(getHostActivity());
                    phd.show();
                    playFromAlbum(position, albums);
                } else if (flag == 1) {//艺术家
                    FragNormalLocalMusicArtistDetails aDetails = new FragNormalLocalMusicArtistDetails();
                    AlbumInfo item = albums.get(position);
                    aDetails.setTitleText(item.artist);
                    // When nested in a parent fragment, the parent swaps in the detail page;
                    // otherwise the page is added to the activity's vfrag container, and this
                    // fragment is passed to noOperationWithFragment.
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), aDetails, true);
                    } else {
                        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, aDetails, true);
                        FragmentUtils.noOperationWithFragment(getHostActivity(), FragNormalLocalMusicSearchListByType.this);
                    }
                } else if (flag == 2) {//专辑
                    FragNormalLocalMusicAlbumDetails aDetails = new FragNormalLocalMusicAlbumDetails();
                    AlbumInfo item = albums.get(position);
                    aDetails.setPageTitle(item.album);
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), aDetails, true);
                    } else {
                        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, aDetails, true);
                        FragmentUtils.noOperationWithFragment(getHostActivity(), FragNormalLocalMusicSearchListByType.this);
                    }
                }
            }
        });
        adpt.setMoreClickListener(new AlbumGridAdapter.AlbumGridMoreClickListener() {

            @Override
            public void onMoreClick(int position, List<AlbumInfo> albums) {
                showAlbumOptions(position, albums);
            }
        });
        return adpt;
    }

    protected void playFromAlbum(int position, List<AlbumInfo> albums) {
        // Describes the playback source with a fixed name constant, an empty search URL and a
        // non-radio flag, then plays the whole result list starting at the tapped position.
        SourceItemBase itemBase = new SourceItemBase();
        itemBase.Source = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
        itemBase.Name = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
        itemBase.SearchUrl = "";
        itemBase.isRadio = false;
        DlnaPlaybackHelper.playAlbumListWithCallback(itemBase, albums, position);
        ((MusicContentPagersActivity) getHostActivity()).setFragmentMenuState(true);
    }

    /**
     * Sets up the shared options dialog for one row: it loads the queue, hides the save entry, and
     * shows the artist and album entries only for real names.
     */
    public void showAlbumOptions(int position, List<AlbumInfo> mAlbums) {
        updateQueueInDialog(mAlbums, position);
        setSaveVisible(false);
        updateFavoriteVisible();
        AlbumInfo info = mAlbums.get(position);
        String artistName = info.artist;
        // The name check ignores case, so "<unknown>" hides the entry just as "<UNKNOWN>" does,
        // and so does a name made only of spaces, such as "  ".
        if (artistName != null && !artistName.toUpperCase().equals("<UNKNOWN>") && info.artist.trim().length() != 0) {
            this.setArtistDetailVisible(true);
        } else {
            this.setArtistDetailVisible(false);
        }
        String albumName = info.album;
        if (albumName != null && !albumName.toUpperCase().equals("<UNKNOWN>") && info.album.trim().length() != 0) {
            this.setTrackDetailVisible(true);
        } else {
            this.setTrackDetailVisible(false);
        }
        // The dialog is anchored on the list view, so showAlbumOptions must not be called after
        // onDestroy has cleared listView.
        showOptions(listView);
    }

    @Override
    public void showContent() {
        ViewUtils.applyStyle(this.rootView, true);
        applyColors();
    }

    private void applyColors() {

    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                } else {
                    FragmentUtils.popBackStack(getHostActivity());
                }
            }
        });

        // The button is made invisible in onLayoutReady, so this listener only runs if the button
        // is shown again.
        moreButton.setOnClickListener(v -> playAll(v));

        this.refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Both callbacks finish at once, so the refresh layout never stays in a loading
                // state.
                pullToRefreshLayout.loadmoreCompleted();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

                pullToRefreshLayout.loadmoreCompleted();
            }

        });

        listView.setOnScrollListener(new VisibleItemScrollListener() {
            @Override
            public void onItemVisible(AbsListView view, int position) {
                // Artwork is loaded only for rows that have actually become visible; the loader
                // stops quietly if the adapter or the row's tagged icon view cannot be found.
                AlbumGridAdapter adpt = obtainAdapter();
                if (adpt == null)
                    return;

                ImageView image = FragTabPTRBase.findTaggedImageView(FragNormalLocalMusicSearchListByType.this.listView, position, R.id.vicon);
                if (image == null) return;

                AlbumInfo item = (AlbumInfo) adpt.getItem(position);

                // 去掉本地媒体服务器地址前缀
                String url = item.albumArtURI;
                // Strips the local media-server prefix, made from a fixed host string and the
                // configured port, so the loader gets the remaining path instead of the full
                // server URL.
                url = url.replaceAll("http://##:" + MediaServerConfig.port, "");

                // The target size is a square whose side is the width_80 dimension, and the
                // adapter's image resource serves as both the placeholder and the error image.
                int sz = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
                ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(sz, sz);
                ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(adpt.getImageResource()).setErrorResId(adpt.getImageResource()).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(size).build();
                GlideMgtUtil.loadStringRes(appContext, image, url, config, null);
            }

            @Override
            public void onScrollStateShift(AbsListView view, int newState) {
                ImageResourceAdapter adpt = obtainAdapter();
                if (adpt == null)
                    return;

                // Each scroll-state change re-enables the adapter; resetLoadingState is what
                // disables it again when the fragment is hidden.
                adpt.setEnabled(true);
            }

            @Override
            public void onVisibleRangeChanged(AbsListView view, int min, int max, int num) {
            }
        });
    }

    /**
     * If header or footer views were added, ListView wraps the adapter in a HeaderViewListAdapter,
     * so the inner adapter is unwrapped before it is cast.
     */
    private AlbumGridAdapter obtainAdapter() {
        if (listView == null) return null;
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter hadpt = (HeaderViewListAdapter) listView.getAdapter();
            AlbumGridAdapter adpt = (AlbumGridAdapter) hadpt.getWrappedAdapter();
            return adpt;
        }
        return (AlbumGridAdapter) listView.getAdapter();
    }

    /**
     * Turns every non-null album in the adapter into a play item, puts them under a header that
     * uses the current page title, and hands the list to the more dialog.
     */
    private void playAll(View v) {
        AlbumGridAdapter adpt = obtainAdapter();
        if (adpt == null)
            return;
        LPPlayMusicList list = new LPPlayMusicList();
        LPPlayHeader header = new LPPlayHeader();
        String strTitle = titleView.getText().toString();
        header.setHeadTitle(strTitle);
        header.setMediaSource(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX);

        List listSongs = new ArrayList<>();
        list.setHeader(header);
        List<AlbumInfo> albums = adpt.getAlbums();
        if (albums != null) {
            for (AlbumInfo album : albums) {
                if (album == null)
                    continue;
                listSongs.add(album.covert2PlayItem());
            }
        }
        list.setList(listSongs);
        MyMusicMoreDialog.show(list, null, this);
    }

    /**
     * Must be called before onCreateView, because the title and the adapter mode are read from
     * this field only while the view is being set up.
     */
    public void setSearchType(int type) {
        searchType = type;
    }


    /**
     * Keeps a reference to the caller's list, which onActivityCreated later passes straight to the
     * adapter.
     */
    public void setAlbumList(List<AlbumInfo> albums) {
        albumList = albums;
    }

    private void updateList(int mode, List<AlbumInfo> info) {
        AlbumGridAdapter albumGridAdapter = this.obtainAdapter();
        if (albumGridAdapter == null) {
            return;
        }
        // Both a null list and an empty list show the "no result" text; one or more entries hide
        // it.
        if (info != null && info.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        albumGridAdapter.setMode(mode);
        albumGridAdapter.setAlbums(info);
        albumGridAdapter.notifyDataSetChanged();
    }

    /**
     * The work is posted so that it runs on the handler's thread after the current message has
     * finished, not inside the observer callback.
     */
    private void resetLoadingState() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                AlbumGridAdapter adpt = obtainAdapter();
                if (adpt == null)
                    return;

                adpt.setEnabled(false);
                adpt.notifyDataSetChanged();
                // The empty text follows what the adapter holds now, not the list handed in at
                // creation.
                if (adpt.getAlbums() != null && adpt.getAlbums().size() > 0) {
                    FragNormalLocalMusicSearchListByType.this.setEmptyVisible(false);
                } else {
                    FragNormalLocalMusicSearchListByType.this.setEmptyVisible(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears view references from this class and from the base class so that the destroyed
        // views are not held after the fragment goes away.
        contentView = null;
        listView = null;
        rootView = null;
        resources = null;
        backButton = null;
        moreButton = null;
        titleView = null;
        emptyView = null;
        refreshLayout = null;
        optionsDialog = null;
        refreshLayout = null;
        listView = null;
        gridView = null;
        contentView = null;
    }

    /**
     * 如果被监听对象传出的是特定的通知类型，则做特定通知的处理
     */
    @Override
    public void update(Observable o, Object arg) {
        // Ignores any notification that is not a MessageMenuObject, and among those reacts only to
        // TYPE_FRAGMENT_HIDE.
        if (!(arg instanceof MessageMenuObject))
            return;
        MessageMenuObject obj = (MessageMenuObject) arg;
        MessageMenuType type = obj.getType();

        if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            resetLoadingState();
        }
    }
}
