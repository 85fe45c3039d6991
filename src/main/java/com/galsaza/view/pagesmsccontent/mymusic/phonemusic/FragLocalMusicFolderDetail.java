/*
 * Lists the local music entries for one folder level, either grouped into subfolders and songs by
 * path depth or as one flat pinyin-sorted list, as FeatureFlags.folderViewEnabled selects.
 * onCreateView inflates or reuses the root view, then onLayoutReady finds views and creates the
 * adapter, and onViewsReady wires the click and pull-to-refresh listeners; onActivityCreated
 * builds the page request and starts loading. Each load queries MediaStoreHelper on a new thread,
 * sorts with pinyin keys cached in the static titleSortKeys map, and posts the list to the adapter
 * through the handler, after which a second thread fills artwork URIs. Tapping a folder pushes a
 * new instance one level deeper, limited to the file ids under that folder; tapping a song plays
 * songs through DlnaPlaybackHelper.
 */
package com.galsaza.view.pagesmsccontent.mymusic.phonemusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ext.sort.PinyinCache;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.localmusic.AlbumListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.localmusic.LocalMusicAlbumInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.pinyin.PinyinComparator;
import com.galsaza.utils.pinyin.PinyinConverter;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.dialog.PlayHintDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.ArtworkUrlHelper;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;

import config.FeatureFlags;

import java.io.File;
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

public class FragLocalMusicFolderDetail extends FragTabLocBase {
    private Resources resources = null;
    private Button backButton = null;
    private Button moreButton;
    private TextView titleText = null;
    private View emptyBox = null;
    private TextView emptyText = null;
    private RelativeLayout contentLayout = null;
    private AlbumListAdapter adapter = null;
    /**
     * Paging request for MediaStoreHelper, built in onActivityCreated; its page counter advances
     * after each non-empty load, and its classify value picks the field cacheSortKeys uses as a
     * key.
     */
    MusicSplitPageItem pageItem = null;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; every adapter and empty-box update from the loader threads goes
     * through it.
     */
    private Handler handler = new Handler();
    private AlbumInfo folderInfo = null;
    /**
     * Comma-separated quoted file ids built by setSearchFolder and copied into pageItem.searchKey;
     * it stays empty when no ids are given.
     */
    private String searchKeys = "";
    /**
     * Rows the adapter shows; applyFolderResult replaces it, applySearchResult clears and refills
     * it, and buildFolderList starts its grouping from it when it is not empty.
     */
    private List<AlbumInfo> listItems = new ArrayList<>();
    /**
     * Holds every raw entry passed through buildFolderList, so collectMatchingIds can find the
     * file ids that belong to a tapped subfolder.
     */
    private List<AlbumInfo> allItems = new ArrayList<>(); // 记录搜索出来的结果
    View headerView;
    TextView directoryText;
    /**
     * Used as an index into each entry's currDirArr; a child fragment gets this value plus one,
     * and the breadcrumb shows the first folderDepth path segments.
     */
    int folderDepth = 1; // 标记当前是第几层文件夹

    /**
     * Static and synchronized, so every instance and the loader threads share it; it maps a title,
     * artist or album string to its pinyin sort key and is not cleared in this class.
     */
    public static final Map<String, String> titleSortKeys = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Each view is checked for null because findViewById returns null when the inflated layout
     * lacks that id.
     */
    private void applyColors() {
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(config.ThemeColors.contentBackgroundColor);
        }
        if (emptyText != null) {
            emptyText.setTextColor(config.ThemeColors.subtitleColor);
        }
        if (directoryText != null) {
            directoryText.setTextColor(config.ThemeColors.subtitleColor);
        }
        if (emptyBox != null) {
            emptyBox.setBackgroundColor(config.ThemeColors.contentBackgroundColor);
        }
    }

    /**
     * Runs last in onCreateView, after the views are found and the listeners are set.
     */
    @Override
    public void showContent() {
        SkinStyleHelper.applySkin(rootView, true);
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.vcontent);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // INVISIBLE hides the button but keeps its space in the header layout.
        moreButton.setEnabled(true);
        moreButton.setVisibility(View.INVISIBLE);

        directoryText = rootView.findViewById(R.id.tv_directory);

        emptyBox = rootView.findViewById(R.id.vprt_list_box_empty);
        emptyText = (TextView) rootView.findViewById(R.id.emtpy_textview);

        // listView and refreshLayout are inherited fields that this class never assigns; the
        // adapter setup below relies on them being set by now.
        initViews(rootView);
        if (folderInfo != null) {
            // Folder mode shows a generic localized folder title; otherwise the cast takes the
            // folder name, and it throws ClassCastException if folderInfo is some other AlbumInfo
            // type.
            if (FeatureFlags.folderViewEnabled) {
                titleText.setText(SkinUtils.localize("search_Folder"));
            } else {
                titleText.setText(((LocalMusicAlbumInfo) folderInfo).folderName);
            }

        }

        initPageView(rootView);
        if (directoryText != null) {
            if (FeatureFlags.folderViewEnabled) {
                directoryText.setVisibility(View.VISIBLE);
                if (folderInfo != null) {
                    if (folderInfo instanceof LocalMusicAlbumInfo) {
                        // The breadcrumb joins the first folderDepth path segments, each prefixed
                        // by the separator: currDirArr {"sdcard","Music","Pop"} at depth 2 gives
                        // "/sdcard/Music", and indexes past the array end are skipped.
                        String[] dirArr = ((LocalMusicAlbumInfo) folderInfo).currDirArr;
                        if (dirArr != null) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < folderDepth; i++) {
                                if (i < dirArr.length) {
                                    sb.append(File.separator + dirArr[i]);
                                }
                            }
                            directoryText.setText(sb.toString());
                        } else {
                            directoryText.setText("");
                        }
                    } else {
                        directoryText.setText("");
                    }
                } else {
                    directoryText.setText("");
                }
            } else {
                directoryText.setVisibility(View.GONE);
            }
        }


        // The adapter has to exist before setEmptyVisible, which reads its count, and before
        // onViewsReady, which registers listeners only when it is not null.
        adapter = new AlbumListAdapter(getHostActivity());
        listView.setAdapter(adapter);

        setEmptyVisible(true);
    }

    @Override
    public void setEmptyVisible(boolean isloading){
        if (isloading){
            emptyText.setText(SkinUtils.localize("mymusic_Loading____"));
        }else {
            emptyText.setText(SkinUtils.localize("mymusic_No_song"));
        }
        if (adapter.getCount() == 0) {
            emptyBox.setVisibility(View.VISIBLE);
        } else {
            emptyBox.setVisibility(View.GONE);
        }
    }

    /**
     * Both titles are looked up in titleSortKeys and compared case-insensitively by pinyin key; if
     * either has no cached key, the raw titles go to PinyinComparator.compareText. Title lookups
     * line up with the keys cacheSortKeys stores when classify is 2.
     */
    protected Comparator<AlbumInfo> createSortComparator() {
        return new Comparator<AlbumInfo>() {
            @Override
            public int compare(AlbumInfo lhs, AlbumInfo rhs) {
                String key1 = titleSortKeys.get(lhs.title);
                String key2 = titleSortKeys.get(rhs.title);
                if (key1 == null || key2 == null) {
                    return PinyinComparator.compareText(lhs.title, rhs.title);
                }
                return key1.compareToIgnoreCase(key2);
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no folder the expected song count passed to the page request is 0.
        int num = 0;
        if (folderInfo != null) {
            num = ((LocalMusicAlbumInfo) folderInfo).songNum;
        }
        pageItem = new MusicSplitPageItem(true, num, 1, 2);
        pageItem.searchKey = searchKeys;
        // Fresh lists, so a recreated activity starts grouping from nothing instead of adding to
        // stale rows.
        listItems = new ArrayList<>();
        allItems = new ArrayList<>();
        startLoading();
    }

    /**
     * Runs on a worker thread started by startLoading: it fetches one page of entries, then either
     * groups them into folders or merges them into the flat sorted list.
     */
    final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            pageItem.shouldExecuteSearchKey = true;
            if (pageItem == null) return;
            Collection<AlbumInfo> c = MediaStoreHelper.getSplitPageAlbums(
                    pageItem);
            if (FeatureFlags.folderViewEnabled) {
                applySearchResult(c);
            } else {
                applyFolderResult(c);
            }
        }

    };

    private void startLoading() {
        if (handler == null) {
            return;
        }
        // The post runs the thread start after messages already queued on the handler; the query
        // itself then runs on its own thread, off the handler's looper.
        handler.post(new Runnable() {
            public void run() {
                Thread t = new Thread(loadRunnable);
                t.start();
            }
        });
    }

    /**
     * Called when a fragment-hide menu message arrives; it leaves edit mode and redraws, passing
     * false (the no-songs text) when the adapter has rows and true (the loading text) when it has
     * none.
     */
    private void refreshAfterHide() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            public void run() {
                if (adapter == null) return;
                adapter.setEditMode(false);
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
     * Runs on the loader thread. New entries are added to the adapter's current list in place, or
     * to a new list when that is empty, and then the whole list is re-sorted, so later pages merge
     * into pinyin order instead of being appended at the end.
     */
    private void applyFolderResult(Collection<AlbumInfo> c) {
        List<AlbumInfo> items = adapter.getAlbums();
        if (items == null || items.size() <= 0) {
            items = new ArrayList<>();
        }
        if (c != null) {
            items.addAll(c);
            cacheSortKeys(c);
        }
        Comparator<AlbumInfo> comparator = createSortComparator();
        if (comparator != null) {
            Collections.sort(items, comparator);
        }
        listItems = items;
        // The page moves on only when rows came back, so an empty result leaves the same page
        // number for the next load.
        if (c != null && c.size() > 0) {
            pageItem.page++;
        }
        adapter.setEditMode(false);
        // Adapter changes are posted to the handler's looper; loadmoreCompleted ends the
        // pull-to-load indicator whether or not rows arrived.
        handler.post(new Runnable() {
            public void run() {
                List<AlbumInfo> items = listItems;
                adapter.setMode(0);
                adapter.setAlbums(items);
                adapter.notifyDataSetChanged();
                adapter.setEditMode(false);
                FragLocalMusicFolderDetail.this.refreshLayout.loadmoreCompleted();
                if (items != null && items.size() > 0) {
                    setEmptyVisible(false);
                } else {
                    setEmptyVisible(true);
                }
            }
        });

        // Artwork lookups run on their own thread after the list is posted, and a second notify
        // redraws the rows once each albumArtURI is filled.
        new Thread(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < listItems.size(); i++) {
                    listItems.get(i).albumArtURI = ArtworkUrlHelper
                            .getAlbumArtUri(listItems.get(i));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }


    /**
     * Folder rows keep the order in which they were found and come first, and song rows follow,
     * pinyin-sorted: a folder "Pop" with songs "b" and "a" gives [Pop, a, b].
     */
    private void applySearchResult(Collection<AlbumInfo> c) {
        List<AlbumInfo> settedList = buildFolderList(c);
        List<AlbumInfo> folderList = new ArrayList<>();
        List<AlbumInfo> songList = new ArrayList<>();

        for (AlbumInfo albumInfo : settedList) {
            LocalMusicAlbumInfo album = (LocalMusicAlbumInfo) albumInfo;
            if (album.isFolder) {
                folderList.add(album);
            } else {
                songList.add(album);
            }
        }

        // buildFolderList may return this same list object, so it has to be fully split into
        // folderList and songList above before this clear.
        if (listItems != null) listItems.clear();
        listItems.addAll(folderList);

        cacheSortKeys(songList);
        Comparator<AlbumInfo> comparator = createSortComparator();
        if (comparator != null) {
            Collections.sort(songList, comparator);
        }

        listItems.addAll(songList);
        if (c != null && c.size() > 0) {
            pageItem.page++;
        }
        adapter.setEditMode(false);
        handler.post(new Runnable() {
            public void run() {
                List<AlbumInfo> items = listItems;
                adapter.setMode(0);
                adapter.setAlbums(items);
                // Passes folder mode and the current depth on to the adapter along with the rows.
                adapter.setFolderState(true, folderDepth);
                adapter.notifyDataSetChanged();
                adapter.setEditMode(false);
                FragLocalMusicFolderDetail.this.refreshLayout.loadmoreCompleted();
                if (items != null && items.size() > 0) {
                    setEmptyVisible(false);
                } else {
                    setEmptyVisible(true);
                }
            }
        });

        new Thread(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < listItems.size(); i++) {
                    listItems.get(i).albumArtURI = ArtworkUrlHelper.getAlbumArtUri(listItems.get(i));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }


    // Groups entries by their directory at the current depth; entries without a deeper directory stay songs.
    private List<AlbumInfo> buildFolderList(Collection<AlbumInfo> c) {
        List<AlbumInfo> dataList = new ArrayList<>();
        dataList.addAll(c);
        allItems.addAll(dataList);
        List<AlbumInfo> folderList = new ArrayList<>();
        // Starting from the current rows lets a later page add songs to folder rows that already
        // exist instead of creating duplicates.
        if (listItems != null && listItems.size() > 0) {
            folderList = listItems;
        }

        if (dataList.size() <= 0) {
            return folderList;
        }

        for (int i = 0; i < dataList.size(); i++) {
            AlbumInfo info = dataList.get(i);
            if (info == null) {
                continue;
            }
            LocalMusicAlbumInfo musicInfo = (LocalMusicAlbumInfo) info;
            String[] dirArr = musicInfo.currDirArr;
            // An entry whose path has no segment at folderDepth sits directly in this folder, so
            // it is listed as a song.
            if (dirArr == null || dirArr.length <= folderDepth) {
                musicInfo.songNum++;
                musicInfo.isFolder = false;
                folderList.add(info);
                continue;
            }
            // At depth 1, currDirArr {"sdcard","Music","Rock"} groups the entry under "Music".
            String currFolerName = dirArr[folderDepth];
            boolean isExist = false;
            // The first existing row with the same segment absorbs this entry by incrementing its
            // songNum, and the entry itself is not added.
            for (int j = 0; j < folderList.size(); j++) {
                AlbumInfo info1 = folderList.get(j);
                if (info1 == null) continue;

                LocalMusicAlbumInfo musicInfo1 = (LocalMusicAlbumInfo) info1;
                String[] dirArr1 = musicInfo1.currDirArr;
                if (dirArr1 == null || dirArr1.length <= folderDepth) {
                    continue;
                }

                if (TextUtils.equals(currFolerName, dirArr1[folderDepth])) {
                    isExist = true;
                    musicInfo1.songNum++;
                    break;
                }
            }

            // With no match, the entry itself becomes the row representing that folder; songNum
            // grows from whatever value the entry already carried.
            if (!isExist) {
                musicInfo.songNum++;
                musicInfo.isFolder = true;
                folderList.add(info);
            }


        }
        return folderList;
    }

    /**
     * Has to be set before the fragment loads, since grouping, the breadcrumb and
     * collectMatchingIds all read it.
     */
    public void setFolderDepth(int folderDepth) {
        this.folderDepth = folderDepth;
    }

    /**
     * Returns the file ids of loaded entries whose segment at folderDepth equals the tapped
     * folder's, e.g. every entry under "Music" at depth 1. Only entries loaded so far are checked,
     * and entries with paths too short for that depth are skipped.
     */
    private List<String> collectMatchingIds(String[] currArr) {
        List<String> subList = new ArrayList<>();
        if (allItems == null || allItems.size() <= 0) {
            return subList;
        }
        if (currArr == null || currArr.length == 0) {
            return subList;
        }

        for (int i = 0; i < allItems.size(); i++) {
            LocalMusicAlbumInfo info = (LocalMusicAlbumInfo) allItems.get(i);
            String[] dirArr = info.currDirArr;
            if (dirArr == null || dirArr.length == 0) {
                continue;
            }
            if (dirArr.length <= folderDepth) {
                continue;
            }

            if (currArr.length <= folderDepth) {
                continue;
            }
            if (dirArr[folderDepth].equals(currArr[folderDepth])) {
                String id = "" + info.fileId;
                subList.add(id);
            }
        }
        return subList;
    }

    private void cacheSortKeys(Collection<AlbumInfo> c) {
        // classify 2 keys on title, 0 on artist and 1 on album, and any other value yields no key;
        // strings already in titleSortKeys are skipped, and the loop stops at once if pageItem is
        // null.
        for (AlbumInfo info : c) {
            if (pageItem == null) {
                break;
            }
            if (info == null) {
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
            if (key != null && !titleSortKeys.containsKey(key)) {
                // PinyinCache is checked before converting, and a new conversion is stored there
                // too, so it can be reused for strings that titleSortKeys does not yet hold.
                String k = PinyinCache.get(key);
                if (k == null) {
                    k = PinyinConverter.toPinyin(key, "");
                    if (k != null) {
                        PinyinCache.put(key, k);
                    }
                }
                if (k != null) {
                    titleSortKeys.put(key, k);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = WAApplication.applicationInstance.getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation; it is detached from its old parent first
        // because a View can have only one parent, and adding it again otherwise throws
        // IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_local_phone_music_mian, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // The order matters: views and the adapter come first, then listeners that need them, then
        // skin and colours.
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    /**
     * Describes the playback source as a local, non-radio source whose name doubles as its source
     * and whose search URL is empty, then starts the given list at index. The host cast throws
     * ClassCastException if the activity is not a MusicContentPagersActivity.
     */
    protected void playSongFromList(int index, List<AlbumInfo> items) {
        SourceItemBase source = new SourceItemBase();

        source.Name = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
        source.Source = source.Name;
        source.SearchUrl = "";
        source.isRadio = false;

        DlnaPlaybackHelper.playAlbumListWithCallback(source, items, index);
        MusicContentPagersActivity pager = (MusicContentPagersActivity) getHostActivity();
        pager.setFragmentMenuState(true);

    }

    /**
     * Handles the row's more button: it loads the rows into the options queue, hides save, and
     * hides the artist or track detail entry when that field is null, blank or "<UNKNOWN>" in any
     * letter case, before showing the options on listView.
     */
    public void onItemClicked(int pos, List<AlbumInfo> items) {
        updateQueueInDialog(items, pos);
        setSaveVisible(false);
        updateFavoriteVisible();
        AlbumInfo info = items.get(pos);
        if (info.artist == null || info.artist.toUpperCase().equals("<UNKNOWN>") || info.artist.trim().length() == 0) {
            setArtistDetailVisible(false);
        } else {
            setArtistDetailVisible(true);
        }
        if (info.album == null || info.album.toUpperCase().equals("<UNKNOWN>") || info.album.trim().length() == 0) {
            setTrackDetailVisible(false);
        } else {
            setTrackDetailVisible(true);
        }
        showOptions(listView);
    }

    /**
     * Keys ["12","40"] become "'12','40'"; null or empty keys leave searchKeys as it was. It must
     * run before onActivityCreated, which copies searchKeys into the page request.
     */
    public void setSearchFolder(AlbumInfo info, List<String> keys) {
        folderInfo = info;
        if (keys != null && keys.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < keys.size(); i++) {
                sb.append('\'');
                sb.append(keys.get(i));
                sb.append('\'');
                if (i < keys.size() - 1) {
                    sb.append(',');
                }
            }
            searchKeys = sb.toString();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshAfterHide();
            }
        }
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(this::goBack);
        if (directoryText != null && FeatureFlags.folderViewEnabled) {
            directoryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A breadcrumb tap pops one level only below the first level; at depth 1 it
                    // does nothing.
                    if (folderDepth > 1) {
                        if (getParentFragment() != null) {
                            // A nested fragment pops its parent's back stack, and a top-level one
                            // pops the host activity's.
                            com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                        } else {
                            FragmentUtils.popBackStack(getHostActivity());
                        }
                    }
                }
            });
        }
        // Refresh and load-more only end their indicators; neither gesture fetches more data.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout layout) {
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    public void run() {
                        refreshLayout.loadmoreCompleted();
                    }
                });

            }

            @Override
            public void onRefresh(PullToRefreshLayout layout) {
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    public void run() {
                        layout.refreshCompleted();
                    }
                });
            }
        });

        if (adapter != null) {
            adapter.setMoreClickListener(new AlbumListAdapter.AlbumListMoreClickListener() {
                @Override
                public void onMoreClick(int position, List<AlbumInfo> items) {
                    onItemClicked(position, items);
                }
            });
            adapter.setItemClickListener(new AlbumListAdapter.AlbumListItemClickListener() {
                @Override
                public void onItemClick(int position, List<AlbumInfo> items) {
                    // In folder mode a folder row opens a deeper instance limited to that folder's
                    // ids, and a song row plays only the song rows.
                    if (FeatureFlags.folderViewEnabled) {
                        AlbumInfo info = items.get(position);
                        LocalMusicAlbumInfo musicinfo = (LocalMusicAlbumInfo) info;
                        if (musicinfo.isFolder) {
                            FragLocalMusicFolderDetail subFragment = new FragLocalMusicFolderDetail();
                            subFragment.setFolderDepth(folderDepth + 1);
                            subFragment.setSearchFolder(info, collectMatchingIds(musicinfo.currDirArr));

                            // Inside a parent fragment the child replaces this one there;
                            // otherwise it is added into the activity's R.id.vfrag container.
                            if (getParentFragment() != null) {
                                com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), subFragment, true);
                            } else {
                                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, subFragment, true);
                            }
                        } else {
                            PlayHintDialog dialog = new PlayHintDialog(getHostActivity());
                            dialog.show();

                            List<AlbumInfo> folderList = new ArrayList<>();
                            List<AlbumInfo> songList = new ArrayList<>();

                            for (AlbumInfo info1 : items) {
                                LocalMusicAlbumInfo albumInfo = (LocalMusicAlbumInfo) info1;
                                if (albumInfo.isFolder) {
                                    folderList.add(info1);
                                } else {
                                    songList.add(info1);
                                }
                            }
                            // Folder rows come before song rows, so the tapped position minus the
                            // folder count is the song index: with 3 folders, position 5 plays
                            // song 2. A negative result is clamped to 0.
                            int index = position - folderList.size();
                            if (index < 0) {
                                index = 0;
                            }
                            playSongFromList(index, songList);
                        }


                    } else {
                        // In flat mode every row is a song, so the whole list and the position are
                        // used as they are.
                        PlayHintDialog dialog = new PlayHintDialog(getHostActivity());
                        dialog.show();
                        playSongFromList(position, items);
                    }
                }
            });
        }
    }

    private void goBack(View view) {
        if (getParentFragment() != null) {
            com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
        } else {
            FragmentUtils.popBackStack(getHostActivity());
        }
    }

}
