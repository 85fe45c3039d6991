/*
 * Shows the phone's local music in four tabs (songs, artists, albums, folders) inside one list
 * that is driven by a single AlbumListAdapter. onActivityCreated installs the adapter and loads
 * songs, and each tab change in onTabChanged either reuses that tab's cached list or calls its
 * init/load method. The load methods query MediaStoreHelper on the calling thread, merge the
 * result into the tab's list, sort it with pinyin keys from the static sortKeyCache, and post the
 * adapter update through mainHandler8. currentTabType is the shared state that selects the adapter
 * mode, the sort field and what a row tap does. Folders are built from tracks that filterNewItems
 * deduplicates into cItems and that collectFolders groups by directory.
 */
package com.galsaza.view.pagesmsccontent.mymusic.phonemusic;

import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalMusicAlbumDetails;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalMusicArtistDetails;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.ext.sort.PinyinCache;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.adapter.VisibleItemScrollListener;
import com.galsaza.adapter.localmusic.AlbumListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.localmusic.LocalMusicAlbumInfo;
import com.galsaza.model.localmusic.LocalPhoneMusicMainItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.pinyin.PinyinComparator;
import com.galsaza.utils.pinyin.PinyinConverter;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.custom_view.SideBar;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMainSearch;
import com.galsaza.view.pagesmsccontent.mymusic.sortcharacters.CharacterParser;
import com.galsaza.view.pagesmsccontent.mymusic.sortcharacters.SortModel;
import config.FeatureFlags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.lanvalia.mediaserver.MediaStoreHelper;
import org.lanvalia.mediaserver.MusicSplitPageItem;

public class FragLocalPhoneMusicMain extends FragTabLocBase {
    /** The saved list position (-1: none); the album adapters reset it when a row is tapped. */
    public static int lastPosition = -1;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private View headerView;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment. Every adapter and empty-view update from the loaders goes through it.
     */
    protected Handler mainHandler8 = new Handler();
    protected TextView emptyView = null;
    private Resources resources27 = null;
    private LinearLayout tabHostLayout = null;
    private RadioGroup tabGroup = null;
    private RadioButton songRadio = null;
    private RadioButton artistRadio = null;
    private RadioButton albumRadio = null;
    private RadioButton folderRadio = null;
    private View sideBarLayout;
    private SideBar sideBar;
    private TextView dialogText;
    private CharacterParser characterParser;
    public int listIndex = 0;
    /**
     * Active tab: 0 songs, 1 artists, 2 albums, 3 folders. It is passed to adapter.setMode, picks
     * the sort field in updateListView and routes row taps in createAdapter, so it must be set
     * before any load or update for that tab runs.
     */
    private int currentTabType = 0;
    /**
     * Static, so it is shared by all instances. It mirrors the selected tab in onTabChanged and is
     * reset to 0 by showContent, onStop and opening a folder.
     */
    public static int currentTabIndex = 0;
    /**
     * cacheSortKeys reads classify on these items to choose the key field (2 title, 0 artist, 1
     * album). Their page field is advanced after each non-empty fetch.
     */
    private MusicSplitPageItem songPageItem;
    private MusicSplitPageItem artistPageItem;
    private MusicSplitPageItem albumPageItem;
    /**
     * Per-tab caches. Once a cache is non-empty, onTabChanged shows it again without querying the
     * media store.
     */
    private List<AlbumInfo> songList = null;
    private List<AlbumInfo> artistList = null;
    private List<AlbumInfo> albumList = null;
    private List<AlbumInfo> folderList = null;
    /**
     * Every track the folder loader has seen, deduplicated by filePath. getFileIdsInFolder scans
     * it to list the tracks of one directory.
     */
    private List<AlbumInfo> cItems = new ArrayList<AlbumInfo>();
    /**
     * Paging state for the folder query. initFolderList replaces it, and loadFolderItems advances
     * currPage after a non-empty batch.
     */
    LocalPhoneMusicMainItem folderItem = null;

    @Override
    public void showContent() {
        SkinStyleHelper.applyStyle(rootView, true);
        // Each time onCreateView runs, the shared tab index goes back to the songs tab.
        currentTabIndex = 0;
    }

    @Override
    public void onLayoutReady() {
        resources27 = WAApplication.applicationInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // The more button opens the search fragment, so it is visible only when the search feature
        // flag is set.
        moreButton.setVisibility(View.INVISIBLE);
        if (FeatureFlags.searchEnabled) {
            moreButton.setVisibility(View.VISIBLE);
        }
        emptyView = (TextView) rootView.findViewById(R.id.emtpy_textview);
        tabHostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.VISIBLE);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        songRadio = (RadioButton) rootView.findViewById(R.id.radio_one);
        artistRadio = (RadioButton) rootView.findViewById(R.id.radio_two);
        albumRadio = (RadioButton) rootView.findViewById(R.id.radio_three);
        folderRadio = (RadioButton) rootView.findViewById(R.id.radio_four);
        songRadio.setText(SkinUtils.localize("content_Song"));
        artistRadio.setText(SkinUtils.localize("content_Artist"));
        albumRadio.setText(SkinUtils.localize("content_Album"));
        folderRadio.setText(SkinUtils.localize("search_Folder"));
        initViews(rootView);
        titleView.setText(SkinUtils.localize("content_Phone").toUpperCase());
        initPageView(rootView);
        setEmptyText(rootView, SkinUtils.localize("search_NO_Result"));
        setEmptyVisible(false);
        sideBarLayout = rootView.findViewById(R.id.rl_sidebar);
        sideBar = (SideBar) rootView.findViewById(R.id.sidrbar);
        dialogText = (TextView) rootView.findViewById(R.id.dialog);
        sideBarLayout.setVisibility(View.VISIBLE);
        // Gives the sidebar the overlay text view from the same layout; the sidebar and overlay
        // are shown for the letter-indexed tabs.
        sideBar.setTextView(dialogText);
        sideBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(v -> onBackClicked(v));
        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragNormalLocalPhoneMusicMainSearch frag = new FragNormalLocalPhoneMusicMainSearch();
                // Navigation pattern used throughout: when nested in a parent fragment, the
                // parent's content is replaced; otherwise the new fragment is added to the
                // activity's R.id.vfrag container. Both calls pass true for the last argument.
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else
                    FragmentUtils.addFragment(getHostActivity(),
                            R.id.vfrag, frag, true);
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Every tab branch only ends the load-more state. No further page is fetched from
                // here, so the paging fields advance only through the init/load methods.
                if (currentTabType == 0) {
                    refreshLayout.loadmoreCompleted();
                } else if (currentTabType == 1) {
                    refreshLayout.loadmoreCompleted();
                } else if (currentTabType == 2) {
                    refreshLayout.loadmoreCompleted();
                } else {
                    refreshLayout.loadmoreCompleted();
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down refresh is acknowledged at once without requerying, so the cached
                // lists stay as they are.
                pullToRefreshLayout.refreshCompleted();
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabChanged(checkedId);
            }
        });

        // Album art is loaded lazily, only for rows reported as visible, so off-screen rows do not
        // start image requests.
        this.listView.setOnScrollListener(new VisibleItemScrollListener() {

            @Override
            public void onItemVisible(AbsListView view, int position) {
                AlbumListAdapter adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }

                // Returns null when the row at this position has no tagged icon view in the
                // current layout; loading is then skipped.
                final ImageView imgView = FragTabPTRBase.findTaggedImageView(listView, position, R.id.vicon);
                if (imgView != null) {
                    AlbumInfo item = (AlbumInfo) adapter.getItem(position);
                    // Art is requested as a square of the width_120 dimension in pixels. The
                    // adapter's default icon serves as both placeholder and error image, and the
                    // source image is kept in the disk cache.
                    int imgSize = WAApplication.applicationInstance
                            .getResources().getDimensionPixelSize(R.dimen.width_120);
                    ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(
                            imgSize, imgSize);
                    ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false)
                            .setAsBitmap(true).setPlaceHolderResId(adapter.getDefaultIconRes())
                            .setErrorResId(adapter.getDefaultIconRes())
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(size)
                            .build();
                    GlideMgtUtil.loadStringRes(getHostActivity().getApplicationContext(), imgView, item.albumArtURI, config, null);
                }
            }

            @Override
            public void onVisibleRangeChanged(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onScrollStateShift(AbsListView view, int scrollState) {
                ImageResourceAdapter adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }
                // Any scroll-state change marks the adapter as scrolling. refreshAdapter and the
                // load methods set it back to false.
                adapter.setScrolling(true);
            }
        });
    }

    /**
     * Prefers the pinyin keys cached in sortKeyCache, compared without regard to case, for example
     * cached keys "abc" and "ABD" order as "abc" first. If either album has no cached key (null
     * field, or the conversion gave null), it falls back to PinyinComparator on the raw strings.
     */
    protected Comparator<AlbumInfo> getAlbumComparator() {
        return new Comparator<AlbumInfo>() {
            @Override
            public int compare(AlbumInfo lhs, AlbumInfo rhs) {
                String left = sortKeyCache.get(lhs.album);
                String right = sortKeyCache.get(rhs.album);
                if (left != null && right != null) {
                    return left.compareToIgnoreCase(right);
                }
                return PinyinComparator.compare(lhs.album, rhs.album);
            }
        };
    }

    /**
     * Same scheme as the album comparator, keyed on the artist field; cacheSortKeys fills those
     * keys for the artist page item.
     */
    protected Comparator<AlbumInfo> getArtistComparator() {
        return new Comparator<AlbumInfo>() {
            @Override
            public int compare(AlbumInfo item1, AlbumInfo item2) {
                String left = sortKeyCache.get(item1.artist);
                String right = sortKeyCache.get(item2.artist);
                if (left != null && right != null) {
                    return left.compareToIgnoreCase(right);
                }
                return PinyinComparator.compare(item1.artist, item2.artist);
            }
        };
    }

    /**
     * Same scheme keyed on the title field, used to sort the song tab.
     */
    protected Comparator<AlbumInfo> getTitleComparator() {
        return new Comparator<AlbumInfo>() {
            @Override
            public int compare(AlbumInfo item1, AlbumInfo item2) {
                String left = sortKeyCache.get(item1.title);
                String right = sortKeyCache.get(item2.title);
                if (left != null && right != null) {
                    return left.compareToIgnoreCase(right);
                }
                return PinyinComparator.compare(item1.title, item2.title);
            }
        };
    }

    /**
     * The more button on a row opens the options dialog for that row. A row tap is dispatched on
     * currentTabType as it stands when the tap happens.
     */
    private AlbumListAdapter createAdapter() {
        AlbumListAdapter adapter = new AlbumListAdapter(getHostActivity());
        adapter.setMoreClickListener(new AlbumListAdapter.AlbumListMoreClickListener() {
            @Override
            public void onMoreClick(int position, List<AlbumInfo> items) {
                onAlbumItemClicked(position, items);
            }
        });
        adapter.setItemClickListener(new AlbumListAdapter.AlbumListItemClickListener() {
            @Override
            public void onItemClick(int position, List<AlbumInfo> items) {
                // Songs play from the tapped index of the whole list given to the listener.
                // Artists, albums and folders push a detail fragment titled with the tapped row's
                // field.
                if (currentTabType == 0) {
                    playListItems(position, items);
                } else if (currentTabType == 1) {
                    AlbumInfo artist = items.get(position);
                    FragNormalLocalMusicArtistDetails mFrag = new FragNormalLocalMusicArtistDetails();
                    mFrag.setTitleText(artist.artist);
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), mFrag, true);
                    } else
                        FragmentUtils.addFragment(getHostActivity(),
                                R.id.vfrag, mFrag, true);
                } else if (currentTabType == 2) {
                    AlbumInfo album = items.get(position);
                    FragNormalLocalMusicAlbumDetails mFrag = new FragNormalLocalMusicAlbumDetails();
                    mFrag.setPageTitle(album.album);
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), mFrag, true);
                    } else
                        FragmentUtils.addFragment(getHostActivity(),
                                R.id.vfrag, mFrag, true);
                } else if (currentTabType == 3) {
                    // Opening a folder resets the shared tab index. The folder's tracks are found
                    // by matching firDir against every collected track in cItems, and the cast
                    // assumes folder-tab rows are LocalMusicAlbumInfo.
                    currentTabIndex = 0;
                    AlbumInfo folder = items.get(position);
                    List<String> fileIds = getFileIdsInFolder(
                            ((LocalMusicAlbumInfo) folder).firDir);
                    FragLocalMusicFolderDetail mFrag = new FragLocalMusicFolderDetail();
                    mFrag.setSearchFolder(folder, fileIds);
                    // Returns after the detail fragment is built but before navigation when the
                    // fragment is no longer attached to an activity.
                    if (getHostActivity() == null) return;
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), mFrag, true);
                    } else
                        FragmentUtils.addFragment(getHostActivity(),
                                R.id.vfrag, mFrag, true);
                }
            }
        });
        return adapter;
    }

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter when headers or footers are present,
     * so the wrapper is unwrapped to reach the AlbumListAdapter. Returns null before the list view
     * exists or when no adapter is set.
     */
    private AlbumListAdapter getListAdapter() {
        if (listView == null) return null;
        AlbumListAdapter adapter = null;
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter wrapperAdapter = (HeaderViewListAdapter) listView.getAdapter();
            adapter = (AlbumListAdapter) wrapperAdapter.getWrappedAdapter();
        } else {
            adapter = (AlbumListAdapter) listView.getAdapter();
        }
        return adapter;
    }

    /**
     * Prepares and shows the options dialog for one row: the queue is built from the whole list
     * starting at position, the save entry is hidden, and the favourite state is refreshed.
     */
    public void onAlbumItemClicked(int position, List<AlbumInfo> items) {
        updateQueueInDialog(items, position);

        setSaveVisible(false);

        updateFavoriteVisible();

        AlbumInfo item = items.get(position);
        String artist = item.artist;
        // The artist-detail entry is hidden when the artist is null, blank, or "<UNKNOWN>" in any
        // letter case. For example "<unknown>" upper-cases to a match and hides it, while
        // "Unknown" does not.
        if (artist == null || artist.toUpperCase().equals("<UNKNOWN>") || item.artist.trim().length() == 0) {
            setArtistDetailVisible(false);
        } else {
            setArtistDetailVisible(true);
        }

        String album = item.album;
        // The same rule on the album field controls the track-detail entry.
        if (album == null || album.toUpperCase().equals("<UNKNOWN>") || item.album.trim().length() == 0) {
            setTrackDetailVisible(false);
        } else {
            setTrackDetailVisible(true);
        }
        showOptions(this.listView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must be installed before any load, because every load method returns early
        // when getListAdapter() gives null.
        this.listView.setAdapter(createAdapter());
        songPageItem = new MusicSplitPageItem(true, 50, 1, 2);
        artistPageItem = new MusicSplitPageItem(true, 50, 1, 0);
        albumPageItem = new MusicSplitPageItem(true, 50, 1, 1);
        currentTabType = 0;
        // The song tab is current by default, so its list is queried here. Other tabs load on
        // first selection.
        initSongList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        characterParser = CharacterParser.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view re-creations. A view can have only one parent, so
        // it is detached from its old parent before being returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_local_music_folder_detail, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // These three run in this order on every onCreateView, including when rootView is reused,
        // so views are looked up again and listeners are registered again each time.
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onStop() {
        // Leaving the screen puts the shared tab index back to songs.
        currentTabIndex = 0;
        super.onStop();
    }

    @Override
    public void update(Observable observable, Object obj) {
        // When a menu message reports a fragment being hidden, the list is redrawn; other observed
        // notifications are ignored.
        if (obj instanceof MessageMenuObject
                && ((MessageMenuObject) obj).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            refreshAdapter();
        }
    }

    private void onBackClicked(View v) {
        // Back pops the parent fragment's back stack when nested, otherwise the activity's.
        if (getParentFragment() != null) {
            com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
        } else
            FragmentUtils.popBackStack(getHostActivity());
    }

    private void doNothing() {
    }

    /**
     * Static map from raw title/artist/album strings to their pinyin sort keys, shared by all
     * instances and read by the comparators. Collections.synchronizedMap makes each get and put
     * synchronized; entries are only added in the code here.
     */
    public static final Map<String, String> sortKeyCache = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Fills sortKeyCache for one fetched batch, using the field that pageItem.classify selects.
     * The global PinyinCache is checked first, so a string is converted at most once while both
     * caches keep it. A null conversion result is stored in neither cache, which leaves the
     * comparator to fall back for that string.
     */
    private void cacheSortKeys(MusicSplitPageItem pageItem, Collection<AlbumInfo> list) {
        for (AlbumInfo info : list) {
            if (pageItem == null || info == null) {
                continue;
            }
            String key = null;
            if (pageItem.classify == 2) {
                key = info.title;
            } else if (pageItem.classify == 0) {
                key = info.artist;
            } else if (pageItem.classify == 1) {
                key = info.album;
            }
            if (key != null && !sortKeyCache.containsKey(key)) {
                String rt = PinyinCache.get(key);
                if (rt == null) {
                    rt = PinyinConverter.toPinyin(key, "");
                    if (rt != null) {
                        PinyinCache.put(key, rt);
                    }
                }
                if (rt != null) {
                    sortKeyCache.put(key, rt);
                }
            }
        }
    }

    /**
     * Selecting a tab sets both tab fields, then shows the cached list if it is non-empty, or
     * queries from scratch otherwise.
     */
    private void onTabChanged(int checkedId) {
        if (checkedId == songRadio.getId()) {
            sideBar.setVisibility(View.VISIBLE);
            currentTabType = 0;
            currentTabIndex = 0;
            if (songList != null && songList.size() > 0) {
                updateListView(currentTabType, songList);
            } else {
                initSongList();
            }
        } else if (checkedId == artistRadio.getId()) {
            sideBar.setVisibility(View.VISIBLE);
            currentTabType = 1;
            currentTabIndex = 1;
            if (artistList != null && artistList.size() > 0) {
                updateListView(currentTabType, artistList);
            } else {
                initArtistList();
            }

        } else if (checkedId == albumRadio.getId()) {
            sideBar.setVisibility(View.VISIBLE);
            currentTabType = 2;
            currentTabIndex = 2;
            if (albumList != null && albumList.size() > 0) {
                updateListView(currentTabType, albumList);
            } else {
                initAlbumList();
            }
        } else if (checkedId == folderRadio.getId()) {
            // Folders have no letter index, so the sidebar is hidden on this tab.
            sideBar.setVisibility(View.INVISIBLE);
            currentTabType = 3;
            currentTabIndex = 3;
            if (folderList != null && folderList.size() > 0) {
                updateListView(currentTabType, folderList);
            } else {
                initFolderList();
            }
        }
    }

    /**
     * Redraw is posted to the handler rather than run inline. The empty view follows the adapter's
     * current album list, so it is shown on null or empty.
     */
    private void refreshAdapter() {
        if (mainHandler8 == null) return;
        mainHandler8.post(new Runnable() {
            @Override
            public void run() {
                final AlbumListAdapter adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }
                adapter.setScrolling(false);
                adapter.notifyDataSetChanged();
                if (adapter.getAlbums() != null && adapter.getAlbums().size() > 0) {
                    setEmptyVisible(false);
                } else {
                    setEmptyVisible(true);
                }
            }
        });

    }

    /**
     * The work is posted. Inside the runnable, the branch and sort tag read currentTabType when it
     * runs, while the mode comes from the mode argument.
     */
    private void updateListView(int mode, final List<AlbumInfo> items) {
        if (mainHandler8 == null) return;
        mainHandler8.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                final AlbumListAdapter adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }
                if (items != null && items.size() > 0) {
                    setEmptyVisible(false);
                } else {
                    setEmptyVisible(true);
                }
                adapter.setMode(mode);
                // Only the letter-indexed tabs get sort letters and a sidebar listener. Folder
                // rows are handed to the adapter unchanged.
                if (currentTabType == 0 || currentTabType == 1 || currentTabType == 2) {
                    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                        @Override
                        public void onTouchingLetterChanged(String s) {
                            if (StringUtils2.isEmpty(s)) return;
                            // The first character of the touched sidebar string is looked up; -1
                            // means no row has that letter, and the list does not move.
                            int position = adapter.findPositionForLetter(s.charAt(0));
                            if (position != -1) {
                                listView.setSelection(position);
                                listView.smoothScrollToPosition(position);
                            }
                        }
                    });
                    // Maps the tab to the field assignSortLetters reads: 1 title, 2 artist, 3
                    // album. The default keeps 1.
                    int sortTag = 1;
                    switch (currentTabType) {
                        case 0:
                            sortTag = 1;
                            break;
                        case 1:
                            sortTag = 2;
                            break;
                        case 2:
                            sortTag = 3;
                            break;
                        default:
                            break;
                    }
                    List<AlbumInfo> filteredData = assignSortLetters(items, sortTag);
                    adapter.setAlbums(filteredData);
                } else {
                    adapter.setAlbums(items);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Casts each item to SortModel and mutates it in place, setting its name to the chosen field
     * and its section letter. It returns a new list holding the same objects, and null for null
     * input. The cast fails for items that are not SortModel instances.
     */
    private List<AlbumInfo> assignSortLetters(final List<AlbumInfo> items, int title) {
        if (items == null) return null;
        final List sortModels = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            SortModel sortModel = (SortModel) items.get(i);
            String pinyin = "";
            if (title == 1) {
                pinyin = items.get(i).getTitle();
            } else if (title == 2) {
                pinyin = items.get(i).getArtist();
            } else if (title == 3) {
                pinyin = items.get(i).getAlbum();
            }
            if (TextUtils.isEmpty(pinyin)) {
                // An empty or null field, or a title argument other than 1–3, becomes "##" so that
                // every row gets a name.
                pinyin = "##";
            }
            sortModel.setName(pinyin);
            String string = characterParser.getSpelling(pinyin);
            // Only the first character of the spelling counts. A spelling starting with "l" gives
            // "L", while one starting with "7" or with any non-Latin character gives the section
            // "#".
            String sortString = StringUtils2.isEmpty(string) ? "" : string.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLatters(sortString.toUpperCase());
            } else {
                sortModel.setSortLatters("#");
            }
            sortModels.add(sortModel);
        }
        return sortModels;
    }

    // Merges new items into the folder list; a folder name already used by another
    // directory gets a numeric suffix and the lookup is repeated with that name.
    private List<AlbumInfo> collectFolders(Collection<AlbumInfo> items) {
        List<AlbumInfo> colcItems = filterNewItems(items);
        AlbumInfo item = null;
        AlbumInfo oldItem = null;
        List<AlbumInfo> rt = new ArrayList<>();
        // When folders already exist, rt is folderList itself, so song counts and new entries
        // change the cached list in place.
        if (folderList != null && folderList.size() > 0) {
            rt = folderList;
        }
        if (colcItems != null && colcItems.size() > 0) {
            for (int i = 0; i < colcItems.size(); i++) {
                item = colcItems.get(i);
                if (item != null) {
                    String folderName = ((LocalMusicAlbumInfo) item).folderName;
                    int repeatCount = 0;
                    boolean done = false;
                    while (!done) {
                        boolean hasRepeated = false;
                        boolean isMore = false;
                        for (int j = 0; j < rt.size(); j++) {
                            oldItem = rt.get(j);
                            if (oldItem == null) continue;
                            // A track whose directory already has an entry only increments that
                            // entry's song count and adds no row.
                            if (((LocalMusicAlbumInfo) item).firDir.equals(((LocalMusicAlbumInfo) oldItem).firDir)) {
                                ((LocalMusicAlbumInfo) oldItem).songNum++;
                                isMore = true;
                                break;
                            }
                            // A different directory with the same display name gets a suffix, and
                            // the scan starts over. For example, with "Music" taken by /a and
                            // "Music1" by /b, a new folder /c named "Music" first becomes
                            // "Music1", then "Music2", and is added as "Music2". The directory
                            // check is done per entry before the name check, so matching the
                            // track's own directory also ends the search.
                            if (folderName.equals(((LocalMusicAlbumInfo) oldItem).folderName)) {
                                hasRepeated = true;
                                repeatCount++;
                                folderName = ((LocalMusicAlbumInfo) item).folderName + repeatCount;
                                break;
                            }
                        }

                        if (hasRepeated) {
                            continue;
                        }
                        // A new directory becomes a folder row: the track counts itself once and
                        // keeps the final, possibly suffixed, name.
                        if (!isMore) {
                            ((LocalMusicAlbumInfo) item).songNum++;
                            ((LocalMusicAlbumInfo) item).folderName = folderName;
                            rt.add(item);
                        }
                        done = true;
                    }
                }
            }
        }

        return rt;
    }

    /**
     * Returns the fileId of each collected track whose firDir equals the given directory, as
     * strings, in cItems order. The result is empty when nothing matches.
     */
    private List<String> getFileIdsInFolder(String firDir) {
        List<String> rt = new ArrayList<>();
        LocalMusicAlbumInfo item = null;
        if (cItems != null && cItems.size() > 0) {
            for (int i = 0; i < cItems.size(); i++) {
                item = (LocalMusicAlbumInfo) cItems.get(i);
                if (item.firDir.equals(firDir)) {
                    rt.add("" + item.fileId);
                }
            }
        }
        return rt;

    }

    /**
     * Keeps only items whose filePath is not yet in cItems and appends those to cItems. cItems
     * grows only after the scan, so two items with the same path in one batch both pass. Null
     * input returns null and leaves cItems unchanged.
     */
    private List<AlbumInfo> filterNewItems(Collection<AlbumInfo> items) {
        if (items == null) return null;
        List<AlbumInfo> rt = new ArrayList<>();
        List<AlbumInfo> collection = new ArrayList<>(items);
        AlbumInfo item = null;
        AlbumInfo oldItem = null;
        boolean hasNew = false;
        for (int i = 0; i < collection.size(); i++) {
            hasNew = true;
            item = collection.get(i);
            int size = cItems.size();

            for (int j = 0; j < size; j++) {
                oldItem = cItems.get(j);
                if (oldItem == null) continue;
                if (((LocalMusicAlbumInfo) item).filePath.equals(((LocalMusicAlbumInfo) oldItem).filePath)) {
                    hasNew = false;
                    break;
                }
            }
            if (hasNew) {
                rt.add(item);
            }
        }
        cItems.addAll(rt);
        return rt;
    }

    private void initSongList() {
        // The loading indicator is shown, and the query then runs on this thread; loadSongPage
        // hides the indicator once the query returns.
        showLoading();
        loadSongPage();
    }

    private void loadSongPage() {
        doNothing();
        final AlbumListAdapter adapter = getListAdapter();
        if (adapter == null) {
            return;
        }
        // Synchronous media-store query for the current song page. It is merged into the adapter's
        // current albums (or a new list when those are empty), and sort keys are cached before
        // sorting so the comparator can use them.
        final Collection<AlbumInfo> items = MediaStoreHelper.getSplitPageAlbums(this.songPageItem);
        hideLoading();
        List<AlbumInfo> rt = adapter.getAlbums();
        if (rt == null || rt.size() <= 0) {
            rt = new ArrayList<>();
        }
        if (items != null) {
            rt.addAll(items);
            cacheSortKeys(songPageItem, items);
        }
        Comparator<AlbumInfo> comparator = getTitleComparator();
        if (comparator != null) {
            Collections.sort(rt, comparator);
        }
        this.songList = rt;
        if (items != null && items.size() > 0) {
            // The page advances only when something came back, so a later call with the same item
            // asks for the following page.
            this.songPageItem.page++;
        }
        adapter.setScrolling(false);
        // Adapter changes happen in the posted runnable. The list is read from songList when the
        // runnable runs and gets its letters assigned there before the sidebar listener is bound
        // to it.
        mainHandler8.post(new Runnable() {
            @Override
            public void run() {
                List<AlbumInfo> songListToUpdate = songList;
                adapter.setMode(currentTabType);
                List<AlbumInfo> filteredData = assignSortLetters(songListToUpdate, 1);

                adapter.setAlbums(filteredData);
                adapter.notifyDataSetChanged();
                adapter.setScrolling(false);
                refreshLayout.loadmoreCompleted();
                if (filteredData != null && filteredData.size() > 0) {
                    setEmptyVisible(false);
                } else {
                    setEmptyVisible(true);
                }
                sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        if (StringUtils2.isEmpty(s)) return;
                        int position = adapter.findPositionForLetter(s.charAt(0));
                        if (position != -1) {
                            listView.setSelection(position);
                            listView.smoothScrollToPosition(position);
                        }

                    }
                });
            }
        });
    }

    private void initArtistList() {
        showLoading();
        loadArtistPage();
    }

    private void loadArtistPage() {
        doNothing();
        final AlbumListAdapter adapter = getListAdapter();
        if (adapter == null) {
            return;
        }
        final Collection<AlbumInfo> items = MediaStoreHelper.getSplitPageAlbums(this.artistPageItem);
        hideLoading();
        // Unlike songs, the artist list starts from the cached artistList, which is extended and
        // re-sorted in place.
        List<AlbumInfo> rt = new ArrayList<>();
        if (this.artistList != null && this.artistList.size() > 0) {
            rt = this.artistList;
        }
        if (items != null) {
            rt.addAll(items);
            cacheSortKeys(artistPageItem, items);
        }

        Comparator<AlbumInfo> comparator = getArtistComparator();
        if (comparator != null) {
            Collections.sort(rt, comparator);
        }
        // Artist pages follow the same rule: the page advances only after a non-empty result.
        this.artistList = rt;

        if (items != null && items.size() > 0) {
            this.artistPageItem.page++;
        }
        adapter.setScrolling(false);
        mainHandler8.post(new Runnable() {
            @Override
            public void run() {
                List<AlbumInfo> artistsToUpdate = artistList;
                adapter.setMode(currentTabType);
                List<AlbumInfo> filteredData = assignSortLetters(artistsToUpdate, 2);
                adapter.setAlbums(filteredData);
                adapter.notifyDataSetChanged();
                adapter.setScrolling(false);
                refreshLayout.loadmoreCompleted();
                if (filteredData != null && filteredData.size() > 0) {
                    setEmptyVisible(false);
                } else {
                    setEmptyVisible(true);
                }

            }
        });
    }

    private void initAlbumList() {
        showLoading();
        loadAlbumPage();
    }

    private void loadAlbumPage() {
        doNothing();
        final AlbumListAdapter adapter = getListAdapter();
        if (adapter == null) {
            return;
        }
        final Collection<AlbumInfo> items = MediaStoreHelper.getSplitPageAlbums(this.albumPageItem);
        hideLoading();
        // Albums build on the cached albumList in the same way, with sort letters taken from the
        // album field.
        List<AlbumInfo> rt = new ArrayList<>();
        if (this.albumList != null && this.albumList.size() > 0) {
            rt = this.albumList;
        }
        if (items != null) {
            rt.addAll(items);
            cacheSortKeys(albumPageItem, items);
        }

        Comparator<AlbumInfo> comparator = getAlbumComparator();
        if (comparator != null) {
            Collections.sort(rt, comparator);
        }
        this.albumList = rt;
        if (items != null && items.size() > 0) {
            this.albumPageItem.page++;
        }
        adapter.setScrolling(false);
        mainHandler8.post(new Runnable() {
            @Override
            public void run() {
                List<AlbumInfo> albumsToUpdate = albumList;
                adapter.setMode(currentTabType);
                List<AlbumInfo> filteredData = assignSortLetters(albumsToUpdate, 3);
                adapter.setAlbums(filteredData);
                adapter.notifyDataSetChanged();
                adapter.setScrolling(false);
                refreshLayout.loadmoreCompleted();

                if (filteredData != null && filteredData.size() > 0) {
                    setEmptyVisible(false);
                } else {
                    setEmptyVisible(true);
                }
            }
        });
    }

    private void initFolderList() {
        showLoading();
        // A from-scratch folder load starts with new paging state. cItems is kept, so tracks
        // already collected are not counted again.
        folderItem = new LocalPhoneMusicMainItem(true, 0, 1);
        loadFolderPage();
    }

    private void loadFolderPage() {
        doNothing();
        // The folder query uses a different MediaStoreHelper call from the other tabs; its rows
        // are then grouped into folders by loadFolderItems.
        final Collection<AlbumInfo> items = MediaStoreHelper.getLocalPhoneAlbums(folderItem);
        hideLoading();
        final Collection<AlbumInfo> folders = items;
        loadFolderItems(folders);
    }

    /**
     * Plays the whole list starting at index through the DLNA helper. The source name and source
     * both use the SourceConstants suffix, and the item is marked as not radio. It then sets the
     * menu state on the host, which the cast requires to be a MusicContentPagersActivity.
     */
    protected void playListItems(int index, List<AlbumInfo> items) {
        SourceItemBase sourceItem = new SourceItemBase();
        sourceItem.Source = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
        sourceItem.Name = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
        sourceItem.SearchUrl = "";
        sourceItem.isRadio = false;
        DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, items, index);
        ((MusicContentPagersActivity) getHostActivity()).setFragmentMenuState(true);
    }

    /**
     * Groups the batch into folders and caches the result as folderList. currPage advances after a
     * non-empty batch, then the adapter is updated on the handler thread in folder mode.
     */
    private void loadFolderItems(final Collection<AlbumInfo> items) {
        final List<AlbumInfo> folders = collectFolders(items);
        if (folders == null) {
            if (mainHandler8 == null) return;
            mainHandler8.post(new Runnable() {
                @Override
                public void run() {
                    if (folderList != null && folderList.size() > 0) {
                        setEmptyVisible(false);
                    } else {
                        setEmptyVisible(true);
                    }
                    final AlbumListAdapter adapter = getListAdapter();
                    if (adapter == null) {
                        return;
                    }
                    // In this branch the adapter is emptied, while the empty view follows the
                    // cached folderList.
                    adapter.setMode(currentTabType);
                    adapter.setAlbums(null);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            folderList = folders;
            if (items.size() > 0) {
                folderItem.currPage++;
            }
            if (mainHandler8 == null) return;
            mainHandler8.post(new Runnable() {
                @Override
                public void run() {
                    final AlbumListAdapter adapter = getListAdapter();
                    if (adapter == null) {
                        return;
                    }
                    refreshLayout.loadmoreCompleted();
                    adapter.setScrolling(false);
                    adapter.setMode(currentTabType);
                    adapter.setAlbums(folderList);
                    adapter.notifyDataSetChanged();
                    if (folderList != null && folderList.size() > 0) {
                        setEmptyVisible(false);
                    } else {
                        setEmptyVisible(true);
                    }
                }
            });
        }
    }
}
