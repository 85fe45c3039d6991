/*
 * Runs a search screen over the phone's local music with three tabs: songs, artists and albums. A
 * tab change or a pick in the search-history popup starts a background thread that fetches one
 * page from MediaStoreHelper, caches pinyin sort keys in the shared static map, and sorts the
 * result. It then posts to uiHandler, which keeps only the items whose title, artist or album
 * contains the popup's input text, ignoring case, and hands them to the list adapter. A second
 * thread then resolves artwork and refreshes the list only if the same tab is still current. Setup
 * order matters: onCreate makes the popup and sort helper, onCreateView wires the views, and
 * onActivityCreated sets the adapter and the pages that every load reads.
 */
package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.ext.sort.PinyinCache;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.adapter.VisibleItemScrollListener;
import com.galsaza.adapter.localmusic.LocalIndexedAlbumAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.RecordInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.HtmlImageUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.pinyin.PinyinComparator;
import com.galsaza.utils.pinyin.PinyinConverter;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.dialog.SearchHistoryPopup;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.ArtworkUrlHelper;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;
import com.galsaza.view.pagesmsccontent.mymusic.sortcharacters.CharacterParser;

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

public class FragNormalLocalPhoneMusicMainSearch extends FragTabLocBase {
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private View headerView = null;
    private TextView emptyHintView = null;
    private TextView searchMsgView;
    private ImageView searchImage;
    private LinearLayout tabHostLayout;
    RelativeLayout searchLayout;
    private RadioGroup tabRadioGroup = null;
    private RadioButton songRadio = null;
    private RadioButton artistRadio = null;
    private RadioButton albumRadio = null;
    private RelativeLayout searchBox;
    Button searchButton;
    private MusicSplitPageItem songSplitPage;
    private MusicSplitPageItem artistSplitPage;
    private MusicSplitPageItem albumSplitPage;

    /**
     * Sort-key cache shared by every instance and every thread. Loads fill it on background
     * threads while the comparators read it, which is why the map is synchronized. Keys are raw
     * title, artist or album strings, and values are their pinyin spellings.
     */
    public static final Map<String, String> pinyinCache = Collections.synchronizedMap(new HashMap<String, String>());

    public int defaultTab = 0;
    /**
     * Tab index: 0 is songs, 1 is artists, 2 is albums. Item clicks, search picks and the artwork
     * refresh callbacks all branch on it, so it must be set before a reload starts.
     */
    private int currentTab = 0;
    /**
     * Each list first holds the sorted page from MediaStoreHelper. Once the UI post runs, it holds
     * only the filtered matches that the adapter is showing.
     */
    private List<AlbumInfo> songList = null;
    private List<AlbumInfo> artistList = null;
    private List<AlbumInfo> albumList = null;

    private SearchHistoryPopup searchPopup;
    private CharacterParser sortHelper;

    private boolean isEmbedded = false;
    /**
     * Created with the constructing thread's looper. Background loads post all view changes
     * through it, because views may only be touched on that thread.
     */
    protected Handler uiHandler = new Handler();
    private Resources resources24 = null;

    /**
     * Loads artwork lazily as the list scrolls. A visible item triggers a sized Glide load for
     * that row's icon, and a change in scroll state switches the adapter's enabled flag back on.
     */
    VisibleItemScrollListener scrollListener = new VisibleItemScrollListener() {
        @Override
        public void onItemVisible(final AbsListView view, final int firstItemPos) {
            // Returns early when the list has no adapter yet, before onActivityCreated, or when no
            // icon view is tagged at that position.
            LocalIndexedAlbumAdapter adapter = getListAdapter();
            if (adapter == null)
                return;

            adapter.setEnabled(false);
            ImageView imageView = FragTabPTRBase.findTaggedImageView(listView, firstItemPos, R.id.vicon);
            if (imageView == null)
                return;

            AlbumInfo album = (AlbumInfo) adapter.getItem(firstItemPos);
            if (album == null)
                return;

            // The same pixel size is used for width and height, so each icon is requested as a
            // square of that dimension.
            int size = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);

            // The adapter's own image resource is used as both the placeholder and the error
            // image. A row with no albumArtURI, or a failed load, therefore looks the same as a
            // row still loading.
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(adapter.getImageResource())
                    .setErrorResId(adapter.getImageResource())
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(overrideSize)
                    .build();

            GlideMgtUtil.loadStringRes(appContext, imageView, album.albumArtURI, config, null);
        }

        @Override
        public void onScrollStateShift(AbsListView view, int scrollState) {
            ImageResourceAdapter adapter = getListAdapter();
            if (adapter == null)
                return;

            adapter.setEnabled(true);
        }

        @Override
        public void onVisibleRangeChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    Drawable tabBackground = null;

    public FragNormalLocalPhoneMusicMainSearch() {
    }

    /**
     * Applies the theme colours and then tints the search icon with the hint colour. The icon is
     * left unchanged when the skin drawable or its tinted copy is null.
     */
    private void applyColors() {
        applySkinColors();
        int hintcolor = config.ThemeColors.hintColor;
        Drawable d = com.zalsabex.SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_available_search_an");
        if (d != null) {
            Drawable bg = com.zalsabex.SkinUtils.applyDrawableTint(WAApplication.applicationInstance, d, hintcolor);
            if (bg != null) {
                searchImage.setImageDrawable(bg);
            }
        }
    }

    // Caches a sort key for each item's title, artist or album, chosen by the page's classify
    private void cacheSortKeys(MusicSplitPageItem paging, Collection<AlbumInfo> albums) {
        // The null check on paging sits inside the loop, so a null page skips every item rather
        // than throwing.
        for (AlbumInfo album : albums) {
            if (paging == null || album == null)
                continue;
            String value = null;
            // Only the cases 2, 0 and 1 pick a field. Any other classify leaves value null, so
            // nothing is cached and the comparators fall back to PinyinComparator. The song,
            // artist and album pages are built with last arguments 2, 0 and 1.
            switch (paging.classify) {
                case 2:
                    value = album.title;
                    break;
                case 0:
                    value = album.artist;
                    break;
                case 1:
                    value = album.album;
                    break;
            }
            if (value == null)
                continue;
            if (pinyinCache.containsKey(value))
                continue;

            // Lookup has two levels. The external PinyinCache is checked first, and only a miss
            // calls PinyinConverter; a converted spelling is stored in both caches. A null
            // conversion caches nothing.
            String pinyin = PinyinCache.get(value);
            if (pinyin != null) {
                pinyinCache.put(value, pinyin);
                continue;
            }

            pinyin = PinyinConverter.toPinyin(value, "");
            if (pinyin != null) {
                PinyinCache.put(value, pinyin);
                pinyinCache.put(value, pinyin);
            }
        }
    }

    /**
     * Builds the single adapter shared by all three tabs. The More button opens the options for a
     * row. An item tap plays the songs on tab 0, or opens the artist or album detail page on tabs
     * 1 and 2.
     */
    private LocalIndexedAlbumAdapter createAdapter() {
        LocalIndexedAlbumAdapter adapter = new LocalIndexedAlbumAdapter(getHostActivity());

        // set listener
        adapter.setMoreListener(new LocalIndexedAlbumAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int pos, List<AlbumInfo> albums) {
                updateItemDetails(pos, albums);
            }
        });
        adapter.setItemListener(new LocalIndexedAlbumAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int pos, List<AlbumInfo> albums) {
                // Tab 0 passes the whole filtered list plus the tapped index, so playback starts
                // at the tapped song and the rest of the list follows it.
                if (currentTab == 0) {
                    playSongs(pos, albums);
                } else if (currentTab == 1) {
                    FragNormalLocalMusicArtistDetails f = new FragNormalLocalMusicArtistDetails();
                    f.setTitleText(albums.get(pos).artist);
                    // Inside a parent fragment, the detail page replaces this screen through the
                    // parent. Otherwise it is added to the host activity's R.id.vfrag container
                    // with back-stack support.
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), f, true);
                    } else {
                        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, f, true);
                        FragmentUtils.noOperationWithFragment(getHostActivity(), FragNormalLocalPhoneMusicMainSearch.this);
                    }
                } else if (currentTab == 2) {
                    FragNormalLocalMusicAlbumDetails f = new FragNormalLocalMusicAlbumDetails();
                    f.setPageTitle(albums.get(pos).album);
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), f, true);
                    } else {
                        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, f, true);
                        FragmentUtils.noOperationWithFragment(getHostActivity(), FragNormalLocalPhoneMusicMainSearch.this);
                    }
                }
            }
        });

        return adapter;
    }

    /**
     * Tags each item with an index letter taken from the first character of its title's spelling.
     * For example, a spelling of "hello" gives "H", while a spelling starting with "3", or an
     * empty spelling, gives "#". It sets fields on the same AlbumInfo objects it receives, so the
     * returned list holds the same instances. A null input returns null.
     */
    private List<AlbumInfo> buildSortModels(List<AlbumInfo> list) {
        if (list == null)
            return null;

        List<AlbumInfo> SortInfoList = new ArrayList<AlbumInfo>();
        for (int i = 0; i < list.size(); i++) {
            AlbumInfo sortModel = list.get(i);

            sortModel.setName(list.get(i).getTitle());
            String pinyin = sortHelper.getSpelling(list.get(i).getTitle());
            // An empty or null spelling gives an empty sortString, which fails the [A-Z] test
            // below and so falls into "#".
            String sortString = !StringUtils2.isEmpty(pinyin) ? pinyin.substring(0, 1).toUpperCase() : "";

            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLatters(sortString.toUpperCase());
            } else {
                sortModel.setSortLatters("#");
            }

            SortInfoList.add(sortModel);
        }
        return SortInfoList;
    }

    /**
     * The ListView wraps its adapter in a HeaderViewListAdapter when header or footer views are
     * present. Unwrapping it here lets callers reach the LocalIndexedAlbumAdapter in both cases
     * instead of failing the cast. It returns null before the list view exists.
     */
    private LocalIndexedAlbumAdapter getListAdapter() {
        if (listView == null)
            return null;

        LocalIndexedAlbumAdapter adapter;
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            adapter = (LocalIndexedAlbumAdapter)((HeaderViewListAdapter)listView.getAdapter()).getWrappedAdapter();
        } else {
            adapter = (LocalIndexedAlbumAdapter)listView.getAdapter();
        }
        return adapter;
    }

    /**
     * Shows the loading state on the calling thread, then runs the blocking MediaStore query on a
     * new thread. The reloadArtists and reloadSongs methods below follow the same pattern.
     */
    private void reloadAlbums() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadAlbums();
            }
        }).start();
    }

    /**
     * Runs on a worker thread. It fetches the current album page, caches sort keys, sorts and
     * stores the result, and posts the filtering and adapter update to uiHandler. It then starts a
     * separate artwork thread.
     */
    private void loadAlbums() {
        final LocalIndexedAlbumAdapter adapter = getListAdapter();
        if (adapter == null)
            return;

        Collection<AlbumInfo> albums = MediaStoreHelper.getSplitPageAlbums(albumSplitPage);

        final List<AlbumInfo> list = new ArrayList<AlbumInfo>();

        if (albums != null) {
            list.addAll(albums);
            cacheSortKeys(albumSplitPage, albums);
        }

        // 按专辑字母顺序排列
        Comparator<AlbumInfo> comparator = createAlbumComparator();
        // The comparator reads pinyinCache, so cacheSortKeys must run before this sort to give
        // each album a cached key.
        if (comparator != null)
            Collections.sort(list, comparator);

        albumList = list;
        // The album page number only advances after a non-empty fetch, so an empty result asks for
        // the same page again next time.
        if (albums != null && albums.size() > 0) {
            albumSplitPage.page++;
        }

        adapter.setEnabled(false);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                tabHostLayout.setVisibility(View.VISIBLE);
                searchMsgView.setVisibility(View.GONE);
                searchImage.setVisibility(View.GONE);
                hideLoading();
                // Filters the albums by a case-insensitive substring match on the album name. For
                // example, input "blue" matches "Kind of Blue". Empty input, or an empty list,
                // leaves tempList empty, so the empty hint is shown instead of every album.
                List<AlbumInfo> tempList = new ArrayList<>();
                String keyText = searchPopup.getInputText();
                if (!TextUtils.isEmpty(keyText) && albumList.size() > 0) {
                    for (AlbumInfo bean : albumList) {
                        if (!TextUtils.isEmpty(bean.getAlbum())) {
                            if (bean.getAlbum().toLowerCase().indexOf(keyText.toLowerCase()) != -1) {
                                tempList.add(bean);
                            }
                        }
                    }
                }
                albumList = tempList;
                if (tempList.size() <= 0) {
                    emptyHintView.setVisibility(View.VISIBLE);
                } else {
                    emptyHintView.setVisibility(View.INVISIBLE);
                }

                adapter.setMode(currentTab);
                adapter.setAlbums(albumList);
                adapter.notifyDataSetChanged();
                adapter.setEnabled(false);
                refreshLayout.loadmoreCompleted();
            }
        });

        // Artwork lookups run on their own thread after the list is shown. The refresh is posted
        // back and skipped if the user has left the album tab by then, so it cannot redraw another
        // tab's data.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).albumArtURI = ArtworkUrlHelper.getAlbumArtUri(list.get(i));
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (2 == currentTab)
                            adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * Mirrors loadAlbums for the artist page. Unlike albums, artistSplitPage.page is never
     * advanced here, so every load asks for the same page.
     */
    private void loadArtists() {
        final LocalIndexedAlbumAdapter adapter = getListAdapter();
        if (adapter == null)
            return;

        Collection<AlbumInfo> artists = MediaStoreHelper.getSplitPageAlbums(artistSplitPage);

        final List<AlbumInfo> list = new ArrayList<AlbumInfo>();

        if (artists != null) {
            list.addAll(artists);
            cacheSortKeys(artistSplitPage, artists);
        }

        Comparator<AlbumInfo> comparator = createArtistComparator();
        if (comparator != null)
            Collections.sort(list, comparator);

        artistList = list;

        // update ui
        adapter.setEnabled(false);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                tabHostLayout.setVisibility(View.VISIBLE);
                searchMsgView.setVisibility(View.GONE);
                searchImage.setVisibility(View.GONE);
                hideLoading();
                List<AlbumInfo> tempList = new ArrayList<>();
                String keyText = searchPopup.getInputText();
                // Keeps only artists whose name contains the input text, ignoring case. Entries
                // with an empty artist are dropped, and empty input shows the empty hint.
                if (!TextUtils.isEmpty(keyText) && artistList.size() > 0) {
                    for (AlbumInfo bean : artistList) {
                        if (!TextUtils.isEmpty(bean.getArtist())) {
                            if (bean.getArtist().toLowerCase().indexOf(keyText.toLowerCase()) != -1) {
                                tempList.add(bean);
                            }
                        }
                    }
                }

                artistList = tempList;
                if (tempList.size() <= 0) {
                    emptyHintView.setVisibility(View.VISIBLE);
                } else {
                    emptyHintView.setVisibility(View.INVISIBLE);
                }
                adapter.setMode(currentTab);
                adapter.setAlbums(artistList);
                adapter.notifyDataSetChanged();
                adapter.setEnabled(false);
                refreshLayout.loadmoreCompleted();
            }
        });

        // 异步加载图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Resolves artwork for every artist loaded above. The
                // refresh applies only if the artist tab is still current.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).albumArtURI = ArtworkUrlHelper.getAlbumArtUri(list.get(i));
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (1 == currentTab)
                            adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private void reloadArtists() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadArtists();
            }
        }).start();
    }

    private void reloadSongs() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadSongs();
            }
        }).start();
    }

    /**
     * Runs on a worker thread. It reuses the existing songList object and replaces its contents
     * with the new fetch. If the fetch returns null, the previous songList is kept and sorted
     * again.
     */
    private void loadSongs() {
        final LocalIndexedAlbumAdapter adapter = getListAdapter();
        if (adapter == null)
            return;

        Collection<AlbumInfo> songs = MediaStoreHelper.getSplitPageAlbums(songSplitPage);

        if (songs != null) {
            List<AlbumInfo> list = new ArrayList<AlbumInfo>();
            list.addAll(songs);
            if (songList == null) {
                songList = list;
            } else {
                songList.clear();
                songList.addAll(list);
            }
            cacheSortKeys(songSplitPage, songs);
        }

        if (songList == null)
            songList = new ArrayList<AlbumInfo>();
        // Sorting must finish before loadedSongs captures the list, because the artwork thread
        // walks that same list.
        Comparator<AlbumInfo> comparator = createTitleComparator();
        if (comparator != null)
            Collections.sort(songList, comparator);
        // Holds the full sorted list before the UI post replaces songList with the filtered
        // matches. The filtered list holds the same AlbumInfo objects, so artwork resolved here
        // also reaches the rows on screen.
        final List<AlbumInfo> loadedSongs = songList;

        // update ui
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                tabHostLayout.setVisibility(View.VISIBLE);
                searchMsgView.setVisibility(View.GONE);
                searchImage.setVisibility(View.GONE);
                hideLoading();
                refreshLayout.loadmoreCompleted();
                List<AlbumInfo> tempList = new ArrayList<>();
                String keyText = searchPopup.getInputText();
                // Matches song titles by case-insensitive substring. The filtered list then goes
                // through buildSortModels to gain index letters before it reaches the adapter.
                if (!TextUtils.isEmpty(keyText) && songList.size() > 0) {
                    for (AlbumInfo bean : songList) {
                        if (!TextUtils.isEmpty(bean.getTitle())) {
                            if (bean.getTitle().toLowerCase().indexOf(keyText.toLowerCase()) != -1) {
                                tempList.add(bean);
                            }
                        }
                    }
                }
                songList = tempList;
                if (tempList.size() <= 0) {
                    Logger.e("MUZO-UI", "本地音乐搜索为空!");
                    emptyHintView.setVisibility(View.VISIBLE);
                } else {
                    emptyHintView.setVisibility(View.INVISIBLE);
                }

                adapter.setMode(currentTab);
                List<AlbumInfo> sortModels = buildSortModels(tempList);
                songList = sortModels;
                adapter.setAlbums(songList);
                adapter.setEnabled(false);
                adapter.notifyDataSetChanged();
            }
        });

        // 异步加载图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Artwork is resolved for the songs loaded above. The refresh
                // only happens while the song tab is shown.
                for (int i = 0; i < loadedSongs.size(); i++) {
                    loadedSongs.get(i).albumArtURI = ArtworkUrlHelper.getAlbumArtUri(loadedSongs.get(i));
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (currentTab == 0) {
                            Logger.e("MUZO-UI", "本地音乐重刷图片!");
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Jumps to the top first, so a long previous list does not leave the new tab scrolled partway
     * down. currentTab is set before the reload, so the load's UI and artwork callbacks see the
     * new tab.
     */
    private void onTabSelected(int checkId) {
        listView.setSelectionAfterHeaderView();
        if (checkId == songRadio.getId()) {
            currentTab = 0;
            reloadSongs();
        } else if (checkId == artistRadio.getId()) {
            currentTab = 1;
            reloadArtists();
        } else if (checkId == albumRadio.getId()) {
            currentTab = 2;
            reloadAlbums();
        }
        updateTabBackground(currentTab);
    }

    /**
     * Runs when a TYPE_FRAGMENT_HIDE message arrives. On the song tab it rebinds the adapter to
     * songList, and for every tab it toggles the base empty view depending on whether the adapter
     * has any items.
     */
    private void refreshOnHide() {
        if (uiHandler == null)
            return;

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                LocalIndexedAlbumAdapter adapter = getListAdapter();
                if (adapter == null)
                    return;

                if (adapter.getAlbums() != null && adapter.getAlbums().size() > 0) {
                    // refresh first tab only
                    if (currentTab == 0) {
                        adapter.setEnabled(false);
                        adapter.setAlbums(songList);
                        adapter.notifyDataSetChanged();
                    }

                    setEmptyVisible(false);
                } else {
                    setEmptyVisible(true);
                }
            }
        });
    }

    /**
     * Colours the tab bar, search button, header and radio labels from the theme. Each radio gets
     * a checked/unchecked colour list, so the selected tab uses activeTextColor and the others use
     * hintColor. It ends by highlighting the song tab, whatever tab is current.
     */
    private void applySkinColors() {
        setEmptyTextColor(rootView, config.ThemeColors.subtitleColor);
        tabHostLayout.setBackgroundColor(config.ThemeColors.contentBackgroundColor);
        // A feature flag decides whether the search button uses the subtitle colour or the hint
        // colour.
        if (config.FeatureFlags.searchButtonUseSubtitleColor) {
            searchButton.setTextColor(config.ThemeColors.subtitleColor);
        } else {
            searchButton.setTextColor(config.ThemeColors.hintColor);
        }

        if (searchLayout != null)
            searchLayout.setBackgroundColor(config.ThemeColors.headerBackgroundColor);

        songRadio.setTextColor(com.zalsabex.SkinUtils.createCheckedColorList(config.ThemeColors.hintColor,
                config.ThemeColors.activeTextColor));

        artistRadio.setTextColor(com.zalsabex.SkinUtils.createCheckedColorList(config.ThemeColors.hintColor,
                config.ThemeColors.activeTextColor));

        albumRadio.setTextColor(com.zalsabex.SkinUtils.createCheckedColorList(config.ThemeColors.hintColor,
                config.ThemeColors.activeTextColor));

        updateTabBackground(0);
    }

    /**
     * Builds the tinted tab drawable on first use and reuses it after that. It clears all three
     * radios and then sets the drawable on the radio for mode. A mode outside 0 to 2 leaves every
     * tab without a background.
     */
    private void updateTabBackground(int mode) {
        if (tabBackground == null) {
            tabBackground = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            tabBackground = com.zalsabex.SkinUtils.mutateDrawable(tabBackground);
            tabBackground = com.zalsabex.SkinUtils.tintWithColor(tabBackground, config.ThemeColors.primaryColor);
        }

        songRadio.setBackground(null);
        artistRadio.setBackground(null);
        albumRadio.setBackground(null);
        if (tabBackground != null) {
            if (mode == 0) {
                songRadio.setBackground(tabBackground);
            } else if (1 == mode) {
                artistRadio.setBackground(tabBackground);
            } else if (2 == mode) {
                albumRadio.setBackground(tabBackground);
            }
        }
    }
    
    @Override
    public void showContent() {
        ViewUtils.applyStyle(rootView, true);
        applyColors();
    }

    /**
     * Binds the views and sets the initial state: the search prompt and icon are shown, and the
     * tab host and empty hint are hidden. The first load reverses this.
     */
    @Override
    public void onLayoutReady() {
        resources24 = WAApplication.applicationInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);

        backButton = (Button)rootView.findViewById(R.id.vback);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        emptyHintView = (TextView)rootView.findViewById(R.id.vemptyHint);
        emptyHintView.setVisibility(View.GONE);

        searchMsgView = (TextView) rootView.findViewById(R.id.vsearch_msg);
        searchImage = (ImageView) rootView.findViewById(R.id.vsearch_img);
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.relayout1);
        searchButton = (Button) rootView.findViewById(R.id.vearch_btn);

        // The prompt is built as HTML with two font colours, a subtitle-coloured heading and a
        // hint-coloured line below it, and rendered with Html.fromHtml.
        String txt = com.zalsabex.SkinUtils.localize("search_Find_your_favorite_music") + "\n";
        String mainText = "<font color=" + HtmlImageUtils.colorToHex(config.ThemeColors.subtitleColor) + ">" + txt + "</font>";
        String subText = "<font color=" + HtmlImageUtils.colorToHex(config.ThemeColors.hintColor) + ">" + com.zalsabex.SkinUtils.localize("search_Search_for_") + com.zalsabex.SkinUtils.localize("search_songs__artists_and_albums") + "</font>";
        String text = String.format("%s <br> %s", mainText, subText);
        searchMsgView.setText(Html.fromHtml(text));
        searchMsgView.setVisibility(View.VISIBLE);
        searchImage.setVisibility(View.VISIBLE);

        tabHostLayout = rootView.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.GONE);
        searchBox = rootView.findViewById(R.id.vsearch_box);
        tabRadioGroup = (RadioGroup)rootView.findViewById(R.id.radiogroup);
        songRadio = (RadioButton)rootView.findViewById(R.id.radio_one);
        artistRadio = (RadioButton)rootView.findViewById(R.id.radio_two);
        albumRadio = (RadioButton)rootView.findViewById(R.id.radio_three);

        songRadio.setText(com.zalsabex.SkinUtils.localize("search_Song"));
        artistRadio.setText(com.zalsabex.SkinUtils.localize("search_Artist"));
        albumRadio.setText(com.zalsabex.SkinUtils.localize("search_Album"));

        initViews(rootView);
        titleView.setText(com.zalsabex.SkinUtils.localize("search_Search"));
        searchButton.setText(com.zalsabex.SkinUtils.localize("search_Search"));
        emptyHintView.setText(com.zalsabex.SkinUtils.localize("search_No_search_result"));
        initPageView(rootView);
        setEmptyText(rootView, com.zalsabex.SkinUtils.localize("search_No_search_result"));
        setEmptyVisible(false);
    }

    // album sort
    protected Comparator<AlbumInfo> createAlbumComparator() {
        // Compares by cached pinyin, ignoring case, when both albums have a cached key. If either
        // key is missing, it compares the raw album strings with PinyinComparator. For example,
        // cached keys "abc" and "ABD" sort "abc" first.
        return new Comparator<AlbumInfo>() {
            @Override
            public int compare(AlbumInfo lhs, AlbumInfo rhs) {
                String pinyinA = pinyinCache.get(lhs.album);
                String pinyinB = pinyinCache.get(rhs.album);
                if (pinyinA != null && pinyinB != null) {
                    return pinyinA.compareToIgnoreCase(pinyinB);
                } else {
                    return PinyinComparator.compare(lhs.album, rhs.album);
                }
            }
        };
    }

    // artist sort
    protected Comparator<AlbumInfo> createArtistComparator() {
        // Same rule as the album comparator but on the artist field. Any exception makes the pair
        // compare as equal instead of aborting the sort.
        return new Comparator<AlbumInfo>() {

            @Override
            public int compare(AlbumInfo lhs, AlbumInfo rhs) {
                try {
                    String pinyinA = pinyinCache.get(lhs.artist);
                    String pinyinB = pinyinCache.get(rhs.artist);
                    if (pinyinA != null && pinyinB != null) {
                        return pinyinA.compareToIgnoreCase(pinyinB);
                    } else {
                        return PinyinComparator.compare(lhs.artist, rhs.artist);
                    }
                } catch (Exception e) {
                    return 0;
                }
            }
        };
    }

    // title sort
    protected Comparator<AlbumInfo> createTitleComparator() {
        // Orders songs by the cached pinyin of their titles and falls back to PinyinComparator
        // when a key is missing. loadSongs uses it before the list is filtered.
        return new Comparator<AlbumInfo>() {
            @Override
            public int compare(AlbumInfo lhs, AlbumInfo rhs) {
                String pinyinA = pinyinCache.get(lhs.title);
                String pinyinB = pinyinCache.get(rhs.title);
                if (pinyinA != null && pinyinB != null) {
                    return pinyinA.compareToIgnoreCase(pinyinB);
                } else {
                    return PinyinComparator.compare(lhs.title, rhs.title);
                }
            }
        };
    }

    /**
     * Wraps the list in a SourceItemBase with the TTPOD suffix as both source and name and an
     * empty search URL, then starts playback from index. The host activity is cast to
     * MusicContentPagersActivity to update its menu state.
     */
    protected void playSongs(int index, List<AlbumInfo> albums) {
        SourceItemBase source = new SourceItemBase();
        source.Source = source.Name = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
        source.SearchUrl = "";
        source.isRadio = false;

        DlnaPlaybackHelper.playAlbumListWithCallback(source, albums, index);
        ((MusicContentPagersActivity)getHostActivity()).setFragmentMenuState(true);
    }

    /**
     * Prepares the options menu for one row. It hides the artist-detail and album-detail options
     * when that field is null, equals "<UNKNOWN>" in any case, or is blank. For example, an artist
     * of "  " trims to length 0 and hides the artist option.
     */
    public void updateItemDetails(int firstItemPos, List<AlbumInfo> mList){
        updateQueueInDialog(mList, firstItemPos);
        setSaveVisible(false);
        updateFavoriteVisible();

        AlbumInfo songInfo = mList.get(firstItemPos);
        String artist = songInfo.artist;
        if(artist == null || artist.toUpperCase().equals("<UNKNOWN>") || songInfo.artist.trim().length() == 0){
            setArtistDetailVisible(false);
        }else {
            setArtistDetailVisible(true);
        }

        String album = songInfo.album;
        if(album == null || album.toUpperCase().equals("<UNKNOWN>") || songInfo.album.trim().length() == 0){
            setTrackDetailVisible(false);
        }else {
            setTrackDetailVisible(true);
        }

        showOptions(listView);
    }

    /**
     * When embedded, the back button shows the activity's main page instead of popping the back
     * stack.
     */
    public void setEmbedded(boolean embedded) {
        isEmbedded = embedded;
    }

    /**
     * Pull-down and pull-up are both turned off, so the refresh listener in onViewsReady only
     * completes gestures and never loads data.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((PullableListViewWithControl)listView).setCanPullDown(false);
        ((PullableListViewWithControl)listView).setCanPullUp(false);
        listView.setAdapter(createAdapter());

        // The song page is built with the device's total audio file count, while the artist and
        // album pages use 50.
        songSplitPage = new MusicSplitPageItem(true, MediaStoreHelper.countAudioFiles(), 1, 2);
        artistSplitPage = new MusicSplitPageItem(true, 50, 1, 0);
        albumSplitPage = new MusicSplitPageItem(true, 50, 1, 1);

        currentTab = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The popup is keyed with "my_music_search", and its input text is what every load filters
        // by.
        searchPopup = new SearchHistoryPopup(getHostActivity(), "my_music_search");
        sortHelper = CharacterParser.getInstance();
    }
    
    /**
     * Reuses an existing rootView across view re-creation. It detaches the view from its old
     * parent first, because Android refuses to add a view that already has a parent. The setup
     * methods run again on each call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_normal_local_music_folder_detail_search, null);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup)rootView.getParent();
                parent.removeView(rootView);
            }
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Reacts only to menu messages of type TYPE_FRAGMENT_HIDE; other observable data is
        // ignored.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menu = (MessageMenuObject) data;
            MessageMenuType type = menu.getType();
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshOnHide();
            }
        }
    }

    @Override
    public void onViewsReady() {
        // Outside embedded mode, back pops the parent fragment's back stack when nested and
        // otherwise the host activity's.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isEmbedded){
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                    } else {
                        FragmentUtils.popBackStack(getHostActivity());
                    }
                } else {
                    if(getHostActivity() instanceof MusicContentPagersActivity){
                        ((MusicContentPagersActivity)getHostActivity()).showMainPage(true);
                    }
                }
            }
        });

        // Both gestures complete immediately, so the spinner is dismissed without any paging or
        // reload.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();
            }
        });
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                onTabSelected(checkId);
            }
        });

        // Choosing a history entry reruns the current tab's load, which filters by the popup's
        // input text.
        searchPopup.setOnSelectListener(new SearchHistoryPopup.SearchHistorySelectListener() {
            @Override
            public void onSelected(RecordInfo recordInfo) {
                if (currentTab == 0) {
                    reloadSongs();
                } else if (1 == currentTab) {
                    reloadArtists();
                } else if (2 == currentTab) {
                    reloadAlbums();
                }
            }
        });
        // Tapping the search box opens the history popup anchored to the box and calls
        // noOperationWithFragment. Dismissing the popup calls noOperationActivity as the
        // counterpart.
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchPopup.showAt(view);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragNormalLocalPhoneMusicMainSearch.this);
            }
        });
        searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                FragmentUtils.noOperationActivity(getHostActivity());
            }
        });

        // Registers the lazy artwork listener declared above.
        listView.setOnScrollListener(scrollListener);
    }
}
