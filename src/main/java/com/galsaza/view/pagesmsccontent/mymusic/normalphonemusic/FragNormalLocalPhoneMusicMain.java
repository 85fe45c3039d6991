/*
 * Shows the phone's local music as four tabs: songs, artists, albums and folders. Each tab's data
 * is loaded page by page on a background thread from MediaStoreHelper, ordered by a pinyin sort
 * key, and handed to one shared LocalIndexedAlbumAdapter through uiHandler on the UI thread.
 * onTabChanged either shows a list that is already loaded or starts a load for that tab. The
 * per-tab lists, page items and allAlbumInfos are fields that worker threads and posted runnables
 * both touch; sortKeyCache, globalTabIndex and lastPosition are static, so every instance shares
 * them. onCreateView must bind the views before onActivityCreated installs the adapter and selects
 * the first tab.
 */
package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ext.sort.PinyinCache;
import com.zentalia.baseui.FragmentUtils;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.adapter.localmusic.LocalIndexedAlbumAdapter;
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
import com.galsaza.view.dialog.PlayHintDialog;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;
import com.galsaza.view.pagesmsccontent.mymusic.phonemusic.FragLocalMusicFolderDetail;
import com.galsaza.view.pagesmsccontent.mymusic.sortcharacters.CharacterParser;
import com.galsaza.view.pagesmsccontent.mymusic.sortcharacters.SortLetterComparator;
import com.galsaza.view.pagesmsccontent.mymusic.ArtworkUrlHelper;

import config.FeatureFlags;
import config.ThemeColors;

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

public class FragNormalLocalPhoneMusicMain extends FragTabLocBase {
    /** The saved list position (-1: none); the album adapters reset it when a row is tapped. */
    public static int lastPosition = -1;

    private Button backButton = null;
    private boolean backVisible = true;
    private Button moreButton = null;
    private TextView titleView = null;

    protected TextView emptyView = null;

    protected Handler uiHandler = new Handler();

    View headerView, groupBoxView, listLayoutView;


    private Resources resources23 = null;

    private LinearLayout tabHostLayout;
    private RadioGroup tabRadioGroup = null;
    private RadioButton songRadio = null;
    private RadioButton artistRadio = null;
    private RadioButton albumRadio = null;
    private RadioButton folderRadio = null;

    /**
     * The code here never reads this field; the tab that is actually selected is held in curTab.
     */
    public int sourceInPhoneTabIndex = 0;
    /**
     * Selected tab: 0 songs, 1 artists, 2 albums, 3 folders. The row click listener,
     * buildSortedList and the delayed art-refresh posts all read it when they run, so they follow
     * the tab showing at that moment rather than the tab that started the load.
     */
    private int curTab = 0;

    /**
     * Each tab list is null until its first load. Later pages are appended to the same list, and
     * onTabChanged reuses a list only when it is non-empty.
     */
    private List<AlbumInfo> songList = null;
    private List<AlbumInfo> artistList = null;
    private List<AlbumInfo> albumList = null;
    private List<AlbumInfo> folderList = null;

    /**
     * Every file already merged into the folder grouping. removeDuplicateFiles appends to it, and
     * the getFileIds methods search it to find the songs inside a tapped folder.
     */
    private List<AlbumInfo> allAlbumInfos = new ArrayList<>();

    private List<?> temList = new ArrayList<>();

    /**
     * Paging state for the three split-page queries, created in onActivityCreated. A fetch moves
     * page forward only when it got a non-empty page.
     */
    private MusicSplitPageItem artistPageItem;
    private MusicSplitPageItem albumPageItem;
    private MusicSplitPageItem songPageItem;

    /**
     * Replaced by a new item on every loadFolders call. applyFolderResultByFir moves its currPage
     * forward.
     */
    LocalPhoneMusicMainItem mainItem = null;

    private CharacterParser characterParser;
    private SortLetterComparator pyComparator;

    private View sideBarLayout;
    private SideBar sidBar;
    private TextView dialog;

    /**
     * Set through setFolderMode. It is read once in onLayoutReady to show or hide the folder tab,
     * so it must be set before the views are made.
     */
    private boolean isFolder = false;

    private TextView tv_folder_root;
    /**
     * Maps a title, artist or album string to its pinyin sort key. cacheSortKeys fills it from
     * worker threads and the comparators read it, which is why the map is synchronized. Because it
     * is static, keys stay cached across instances of this page.
     */
    public final static Map<String, String> sortKeyCache = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Mirrors curTab in a static field. It is reset to 0 by showContent and onStop, and it decides
     * which tab button updateTabTint highlights after a tab change.
     */
    public static int globalTabIndex = 0;

    /**
     * Depends on onLayoutReady having bound the radios and the side bar. It always highlights the
     * song tab, because it passes 0 to updateTabTint whatever curTab holds.
     */
    private void applyColors() {
        songRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        artistRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        albumRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        folderRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        if (groupBoxView != null) {
            groupBoxView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
        if (listLayoutView != null) {
            listLayoutView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
        updateTabTint(0);

        sidBar.setSideTextColor(ThemeColors.subtitleColor);

        if (tv_folder_root != null) {
            tv_folder_root.setTextColor(ThemeColors.subtitleColor);
        }

    }

    /**
     * The string that gets a key depends on category.classify: 2 uses the title, 0 the artist and
     * 1 the album; any other value adds nothing. A key is looked up in PinyinCache first and
     * converted only on a miss. A successful conversion is written to both caches, while a null
     * result is stored nowhere, so it is tried again on the next call.
     */
    private void cacheSortKeys(MusicSplitPageItem category, Collection<AlbumInfo> albums) {
        for (AlbumInfo info : albums) {
            if (category == null || info == null)
                continue;
            String key = null;
            if (category.classify == 2) {
                key = info.title;
            } else if (category.classify == 0) {
                key = info.artist;
            } else if (category.classify == 1) {
                key = info.album;
            }
            // Strings that already have a key are skipped, so names that repeat across pages are
            // converted only once.
            if (key != null && !sortKeyCache.containsKey(key)) {
                String raw = PinyinCache.get(key);

                String py = raw;
                if (py == null) {
                    py = PinyinConverter.toPinyin(key, "");
                    if (py != null)
                        PinyinCache.put(key, py);
                }
                if (py != null) {
                    sortKeyCache.put(key, py);
                }
            }
        }
    }

    /**
     * One adapter serves all four tabs. The "more" button opens the item menu, and a row tap acts
     * on the tab selected when it happens: songs play the whole list starting at the tapped row,
     * artists and albums open a detail page, and folders open a folder page listing the fileIds
     * found in allAlbumInfos.
     */
    private LocalIndexedAlbumAdapter createAdapter() {
        LocalIndexedAlbumAdapter adapter = new LocalIndexedAlbumAdapter(getHostActivity());
        adapter.setMoreListener(new LocalIndexedAlbumAdapter.OnMoreClickListener() {

            @Override
            public void onMoreClick(int position, List<AlbumInfo> list) {
                showItemMenu(position, list);
            }
        });
        adapter.setItemListener(new LocalIndexedAlbumAdapter.OnItemClickListener2() {

            @Override
            public void onItemClick(int position, List<AlbumInfo> list) {
                if (curTab == 0) {
                    globalTabIndex = 0;
                    // The hint dialog is shown before playback starts. The tapped index and the
                    // full visible list go to the player, so the songs after it follow in the
                    // queue.
                    new PlayHintDialog(getHostActivity()).show();
                    playSourceList(position, list);
                } else if (curTab == 1) {
                    globalTabIndex = 1;
                    FragNormalLocalMusicArtistDetails frag = new FragNormalLocalMusicArtistDetails();
                    frag.setTitleText(list.get(position).artist);
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else if (curTab == 2) {
                    globalTabIndex = 2;
                    FragNormalLocalMusicAlbumDetails frag = new FragNormalLocalMusicAlbumDetails();
                    frag.setPageTitle(list.get(position).album);
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else if (curTab == 3) {
                    globalTabIndex = 3;
                    // Only the folder branch checks for a detached host. The other branches call
                    // getHostActivity or getParentFragment without this check.
                    if (getHostActivity() == null) {
                        return;
                    }
                    AlbumInfo albumInfo = list.get(position);
                    FragLocalMusicFolderDetail frag = new FragLocalMusicFolderDetail();
                    // Uses the same flag that chose how the folders were grouped. Entries built by
                    // groupByCurrDir are matched on their first currDirArr element, and entries
                    // built by groupByFolderName on firDir.
                    if (FeatureFlags.folderByCurrentDir) {
                        frag.setFolderDepth(1);
                        List<String> searchArr = getFileIdsByCurrDir(((LocalMusicAlbumInfo) albumInfo).currDirArr);
                        frag.setSearchFolder(albumInfo, searchArr);
                    } else {
                        List<String> searchArr = getFileIdsByFirDir(((LocalMusicAlbumInfo) albumInfo).firDir);
                        frag.setSearchFolder(albumInfo, searchArr);
                    }
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                }
            }
        });
        return adapter;
    }

    /**
     * Does not reorder anything; the comparators in the fetch methods have already set the order.
     * For each item it sets the name to the title, then sets the sort letter from the first pinyin
     * character of the field chosen by curTab. Example: a pinyin of "beijing" gives "B", while
     * "123" or an empty result gives "#". The same objects are changed in place and returned in a
     * new list; null input returns null.
     */
    private List<AlbumInfo> buildSortedList(List<AlbumInfo> albums) {
        if (albums == null) return null;
        List<AlbumInfo> list = new ArrayList<>();
        for (int i = 0; i < albums.size(); i++) {
            AlbumInfo albumInfo = albums.get(i);
            String firstPinYin = "";
            String firstLetter = "";

            albumInfo.setName(albums.get(i).getTitle());
            String s = "";
            if (curTab == 0) {
                s = PinyinConverter.getPinyin(albums.get(i).getTitle());
            } else if (curTab == 1) {
                s = PinyinConverter.getPinyin(albums.get(i).getArtist());
            } else if (curTab == 2) {
                s = PinyinConverter.getPinyin(albums.get(i).getAlbum());
            } else if (curTab == 3) {
                s = PinyinConverter.getPinyin(((LocalMusicAlbumInfo) albums.get(i)).folderName);
            }

            if (!StringUtils2.isEmpty(s)) {
                firstPinYin = s.substring(0, 1);
                firstLetter = firstPinYin.toUpperCase();
            }

            // Any first character outside A to Z after upper-casing, digits and symbols included,
            // falls into the single "#" section of the side bar.
            if (firstLetter.matches("[A-Z]")) {
                albumInfo.setSortLatters(firstLetter.toUpperCase());
            } else {
                albumInfo.setSortLatters("#");
            }
            list.add(albumInfo);
        }
        return list;
    }

    /**
     * Merges a page of files into folders keyed by the first element of currDirArr. When
     * folderList already has entries, resultList is that same list, so it grows in place. Example:
     * files in "Music", "Music" and "Download" give two entries; the first "Music" file's songNum
     * rises by one for itself and again for the second file.
     */
    private List<AlbumInfo> groupByCurrDir(Collection<AlbumInfo> curList) {
        List<AlbumInfo> curDirLists = removeDuplicateFiles(curList);
        List<AlbumInfo> resultList = new ArrayList<>();
        boolean isExist;
        if (folderList != null && folderList.size() > 0) {
            resultList = folderList;
        }
        // A null collection makes removeDuplicateFiles return null. This path still returns the
        // current folders, or an empty list, rather than null.
        if (curDirLists == null || curDirLists.size() <= 0) {
            return resultList;
        }
        for (int j = 0; j < curDirLists.size(); j++) {
            AlbumInfo albumInfo1 = curDirLists.get(j);
            if (albumInfo1 != null) {
                LocalMusicAlbumInfo localMusicAlbumInfo1 = (LocalMusicAlbumInfo) albumInfo1;
                isExist = false;
                String[] currDirArr1 = localMusicAlbumInfo1.currDirArr;
                // A file with no currDirArr is left out of every folder, but removeDuplicateFiles
                // has already added it to allAlbumInfos.
                if (currDirArr1 != null && currDirArr1.length > 0) {
                    String currDir = currDirArr1[0];
                    for (int i = 0; i < resultList.size(); i++) {
                        AlbumInfo albumInfo2 = resultList.get(i);
                        if (albumInfo2 != null) {
                            LocalMusicAlbumInfo localMusicAlbumInfo2 = (LocalMusicAlbumInfo) albumInfo2;
                            String[] currDirArr2 = localMusicAlbumInfo2.currDirArr;
                            if (currDirArr2 != null && currDirArr2.length > 0) {
                                if (TextUtils.equals(currDir, currDirArr2[0])) {
                                    localMusicAlbumInfo2.songNum++;
                                    isExist = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!isExist) {
                        localMusicAlbumInfo1.songNum++;
                        resultList.add(albumInfo1);
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * Groups files by firDir, the folder's identity, while folderName is only the label shown. A
     * file whose firDir matches an existing entry raises that entry's songNum. A new firDir whose
     * label is already used gets a numeric suffix before it is appended.
     */
    private List<AlbumInfo> groupByFolderName(Collection<AlbumInfo> curList) {
        List<AlbumInfo> curDirLists = removeDuplicateFiles(curList);
        List<AlbumInfo> resultList = new ArrayList<>();
        if (folderList != null && folderList.size() > 0) {
            resultList = folderList;
        }
        if (curDirLists == null || curDirLists.size() <= 0) {
            return resultList;
        }
        for (int j = 0; j < curDirLists.size(); j++) {
            AlbumInfo albumInfo1 = curDirLists.get(j);
            if (albumInfo1 != null) {
                LocalMusicAlbumInfo albumInfo = ((LocalMusicAlbumInfo) albumInfo1);
                String folderName = albumInfo.folderName;
                boolean hasSameName = true;
                int count = 0;

                // A different folder with the same name gets a numeric suffix, then the search restarts
                while (hasSameName) {
                    hasSameName = false;
                    boolean isExist = false;
                    for (int i = 0; i < resultList.size(); i++) {
                        AlbumInfo albumInfo2 = resultList.get(i);
                        if (albumInfo2 == null) {
                            continue;
                        }
                        // firDir is compared before the label, so a file from a folder that is
                        // already listed is counted even after that folder was renamed with a
                        // suffix.
                        if (albumInfo.firDir.equals(((LocalMusicAlbumInfo) albumInfo2).firDir)) {
                            ((LocalMusicAlbumInfo) albumInfo2).songNum++;
                            isExist = true;
                            break;
                        } else if (folderName.equals(((LocalMusicAlbumInfo) albumInfo2).folderName)) {
                            isExist = false;
                            hasSameName = true;
                            count++;
                            folderName = albumInfo.folderName + count;
                            break;
                        }
                    }
                    if (!isExist && !hasSameName) {
                        albumInfo.songNum++;
                        // The name with the suffix is written back onto the item that becomes the
                        // folder entry, so the list shows that name.
                        albumInfo.folderName = folderName;
                        resultList.add(albumInfo1);
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * Keeps only the files whose filePath is not yet in allAlbumInfos, then adds the survivors to
     * allAlbumInfos, so a later page cannot count the same file twice. Files within one batch are
     * checked only against earlier batches, not against each other. The input is copied to a list
     * first so it can be read by index.
     */
    private List<AlbumInfo> removeDuplicateFiles(Collection<AlbumInfo> collection) {
        if (collection == null) {
            return null;
        }
        List<AlbumInfo> total = new ArrayList<>(collection);
        List<AlbumInfo> result = new ArrayList<>();
        for (int i = 0; i < total.size(); i++) {
            AlbumInfo albumInfo = total.get(i);
            boolean isExist = false;
            for (int j = 0, size = allAlbumInfos.size(); j < size; j++) {
                AlbumInfo localMusicAlbumInfo1 = allAlbumInfos.get(j);
                if (localMusicAlbumInfo1 == null) {
                    continue;
                }
                if (((LocalMusicAlbumInfo) albumInfo).filePath.equals(((LocalMusicAlbumInfo) localMusicAlbumInfo1).filePath)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                result.add(albumInfo);
            }
        }
        allAlbumInfos.addAll(result);
        return result;
    }

    /**
     * The list view may wrap the adapter in a HeaderViewListAdapter, so the wrapped adapter is
     * unwrapped. The cast relies on onActivityCreated having installed a LocalIndexedAlbumAdapter.
     * The result is null after onDestroy clears listView, which makes pending posts return early.
     */
    private LocalIndexedAlbumAdapter getListAdapter() {
        if (listView == null) {
            return null;
        }

        LocalIndexedAlbumAdapter adapter = null;
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            adapter = (LocalIndexedAlbumAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        } else {
            adapter = (LocalIndexedAlbumAdapter) listView.getAdapter();
        }

        return adapter;
    }

    /**
     * Only element 0 of each currDirArr is compared, so every file whose first directory matches
     * belongs to the folder. Files with no directory array are skipped. fileId is turned into a
     * string by concatenation.
     */
    private List<String> getFileIdsByCurrDir(String[] currDirArr) {
        List<String> res = new ArrayList<>();
        if (allAlbumInfos == null || allAlbumInfos.size() <= 0) {
            return res;
        }
        if (currDirArr == null || currDirArr.length == 0) {
            return res;
        }

        for (int i = 0; i < allAlbumInfos.size(); i++) {
            AlbumInfo albumInfo = allAlbumInfos.get(i);
            LocalMusicAlbumInfo localMusicAlbumInfo = (LocalMusicAlbumInfo) albumInfo;
            String[] currDirArr1 = localMusicAlbumInfo.currDirArr;
            if (currDirArr1 == null || currDirArr1.length == 0) {
                continue;
            }
            String folderName = currDirArr1[0];
            if (folderName.equals(currDirArr[0])) {
                res.add(localMusicAlbumInfo.fileId + "");
            }
        }
        return res;
    }

    /**
     * Collects the fileIds of every merged file whose firDir equals the tapped folder's firDir; if
     * nothing matches, the list comes back empty.
     */
    private List<String> getFileIdsByFirDir(String firDir) {
        List<String> res = new ArrayList<>();
        if (allAlbumInfos == null || allAlbumInfos.size() <= 0) {
            return res;
        }

        for (int i = 0; i < allAlbumInfos.size(); i++) {
            AlbumInfo albumInfo = allAlbumInfos.get(i);
            LocalMusicAlbumInfo localMusicAlbumInfo = (LocalMusicAlbumInfo) albumInfo;
            String dir = localMusicAlbumInfo.firDir;
            if (dir.equals(firDir)) {
                res.add(localMusicAlbumInfo.fileId + "");
            }
        }
        return res;
    }

    /**
     * Runs on the UI thread after fetchSongs. The empty view is decided from songList before it is
     * replaced with the lettered copy that buildSortedList makes. The side bar listener is bound
     * to this adapter and jumps to the first row of the touched letter's section.
     */
    private void onSongsLoaded(LocalIndexedAlbumAdapter adapter) {
        hideLoading();
        if (this.refreshLayout != null) {
            this.refreshLayout.loadmoreCompleted();
        }
        if (songList != null && songList.size() > 0) {
            this.setEmptyVisible(false);
        } else {
            this.setEmptyVisible(true);
        }
        adapter.setMode(curTab);
        songList = buildSortedList(songList);
        sidBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (StringUtils2.isEmpty(s))
                    return;
                // A position of -1 means no row has that letter, and then the list stays where it
                // is. setSelection jumps at once; the smooth scroll that follows settles the list
                // there.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                    listView.smoothScrollToPosition(position);
                }
            }
        });
        adapter.setAlbums(songList);
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Posted once the artwork URIs are filled in. It redraws only if the song tab is still the one
     * showing.
     */
    private void refreshIfSongTab(LocalIndexedAlbumAdapter adapter) {
        if (curTab == 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on its own thread because computing every artwork URI can take time. The adapter is
     * refreshed later on the UI thread.
     */
    private void loadAlbumArtUris(LocalIndexedAlbumAdapter adapter) {
        if (songList == null)
            return;
        for (int ii = 0; ii < songList.size(); ii++) {
            AlbumInfo albumInfo = songList.get(ii);
            if (albumInfo == null)
                continue;
            albumInfo.albumArtURI = ArtworkUrlHelper.getAlbumArtUri(albumInfo);
        }
        uiHandler.post(() -> refreshIfSongTab(adapter));
    }

    /**
     * Used when a tab already has rows in memory: it shows them without another query. pos sets
     * the adapter mode, but buildSortedList picks its letter field from curTab; the two match
     * because onTabChanged passes curTab.
     */
    private void showList(final int pos, final List<AlbumInfo> list) {
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                hideLoading();
                LocalIndexedAlbumAdapter adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }

                if (list != null && list.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

                adapter.setMode(pos);

                // The side bar listener is set again each time, so it always points at the adapter
                // found in this run.
                sidBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        if (StringUtils2.isEmpty(s))
                            return;
                        int position = adapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            listView.setSelection(position);
                            listView.smoothScrollToPosition(position);
                        }
                    }
                });
                adapter.setAlbums(buildSortedList(list));
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the spinner on the calling thread, then runs the query and sort on a new thread.
     */
    private void loadAlbums() {
        this.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchAlbums();
            }

        }).start();
    }

    /**
     * Runs on a worker thread. When albumList is non-empty, contentInfos is the same list, so the
     * new page is appended in place; the whole list is then sorted again. An exception from the
     * sort is swallowed and leaves the list in its current order. The page moves forward only when
     * items came back, so an empty page is asked for again next time.
     */
    private void fetchAlbums() {
        LocalIndexedAlbumAdapter adapter = getListAdapter();
        if (adapter == null) {
            return;
        }
        Collection<AlbumInfo> items = MediaStoreHelper.getSplitPageAlbums(albumPageItem);
        List<AlbumInfo> contentInfos = new ArrayList<>();
        if (albumList != null && albumList.size() > 0) {
            contentInfos = albumList;
        }
        if (items != null) {
            contentInfos.addAll(items);
            cacheSortKeys(albumPageItem, items);
        }

        try {
            final Comparator<AlbumInfo> comp = getAlbumComparator();
            if (comp != null)
                Collections.sort(contentInfos, comp);
        } catch (Exception e) {
        }
        albumList = contentInfos;
        if (items != null && items.size() > 0) {
            albumPageItem.page++;
        }
        adapter.setLoading(false);

        // The adapter is touched only inside this post, because the views belong to the UI thread.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                List<AlbumInfo> list = albumList;
                adapter.setMode(curTab);
                adapter.setAlbums(buildSortedList(list));
                adapter.notifyDataSetChanged();
                adapter.setLoading(false);
                if (refreshLayout != null) {
                    refreshLayout.loadmoreCompleted();
                }
                if (list != null && list.size() > 0) {
                    setEmptyVisible(false);
                } else {
                    setEmptyVisible(true);
                }
            }
        });

        // A second thread fills in the artwork URIs after the rows are shown. It redraws only if
        // the album tab, 2, is still selected.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int ii = 0; ii < albumList.size(); ii++) {
                    AlbumInfo albumInfo = albumList.get(ii);
                    if (albumInfo == null)
                        continue;
                    albumInfo.albumArtURI = ArtworkUrlHelper.getAlbumArtUri(albumInfo);
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (2 == curTab) {
                            adapter.notifyDataSetChanged();

                        }
                    }
                });
            }

        }).start();
    }

    /**
     * Same flow as fetchAlbums, using the artist page item, the artist comparator and artistList.
     * The spinner is hidden only while a host activity is still attached.
     */
    private void fetchArtists() {
        LocalIndexedAlbumAdapter adapter = getListAdapter();
        if (adapter == null) {
            return;
        }
        Collection<AlbumInfo> items = MediaStoreHelper.getSplitPageAlbums(artistPageItem);
        List<AlbumInfo> contentInfos = new ArrayList<>();
        if (artistList != null && artistList.size() > 0) {
            contentInfos = artistList;
        }
        if (items != null) {
            contentInfos.addAll(items);
            cacheSortKeys(artistPageItem, items);
        }

        try {
            final Comparator<AlbumInfo> comp = getArtistComparator();
            if (comp != null)
                Collections.sort(contentInfos, comp);
        } catch (Exception e) {
        }
        artistList = contentInfos;
        if (items != null && items.size() > 0) {
            artistPageItem.page++;
        }
        adapter.setLoading(false);

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getHostActivity() != null) {
                    hideLoading();
                }
                List<AlbumInfo> list = artistList;
                adapter.setMode(curTab);
                adapter.setAlbums(buildSortedList(list));
                adapter.notifyDataSetChanged();
                adapter.setLoading(false);
                if (refreshLayout != null) {
                    refreshLayout.loadmoreCompleted();
                }
                if (list != null && list.size() > 0) {
                    setEmptyVisible(false);
                } else {
                    setEmptyVisible(true);
                }
            }
        });

        // The artwork pass redraws only if the artist tab, 1, is still selected when it finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int ii = 0; ii < artistList.size(); ii++) {
                    AlbumInfo albumInfo = artistList.get(ii);
                    if (albumInfo == null)
                        continue;
                    albumInfo.albumArtURI = ArtworkUrlHelper.getAlbumArtUri(albumInfo);
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (1 == curTab) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }

    private void loadArtists() {
        this.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchArtists();
            }
        }).start();
    }

    /**
     * A new mainItem is made on every call, so the folder query starts from its first page each
     * time.
     */
    private void loadFolders() {
        this.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mainItem = new LocalPhoneMusicMainItem(true, 0, 1);
                fetchFolderContent();
            }
        }).start();
    }

    /**
     * The same flag that decides whether onLayoutReady shows a storage-root label also picks the
     * grouping: by first current directory, or by firDir with labels made unique.
     */
    private void fetchFolderContent() {
        Collection<AlbumInfo> items = MediaStoreHelper.getLocalPhoneAlbums(mainItem);
        hideLoading();
        if (FeatureFlags.folderByCurrentDir) {
            applyFolderResult(items);
        } else {
            applyFolderResultByFir(items);
        }
    }

    private void loadSongs() {
        this.showLoading();
        new Thread(() -> fetchSongs()).start();
    }

    /**
     * Runs on a worker thread. The local temList hides the field of the same name. Each page is
     * appended to songList, or becomes songList on the first load, before the whole list is sorted
     * by title key. If no page has arrived yet, songList is still null and the sort's exception is
     * swallowed.
     */
    private void fetchSongs() {
        LocalIndexedAlbumAdapter adapter = getListAdapter();
        if (adapter == null) return;
        Collection<AlbumInfo> items = MediaStoreHelper.getSplitPageAlbums(songPageItem);
        if (items != null) {
            List<AlbumInfo> temList = new ArrayList<>();
            temList.addAll(items);
            if (songList == null) {
                songList = temList;
            } else {
                songList.addAll(temList);
            }
            cacheSortKeys(songPageItem, items);
        }
        try {
            final Comparator<AlbumInfo> comp = getTitleComparator();
            if (comp != null)
                Collections.sort(songList, comp);
        } catch (Exception e) {
        }
        if (items != null && items.size() > 0) {
            songPageItem.page++;
        }
        // The UI update and the artwork pass start at the same time. refreshIfSongTab redraws once
        // the URIs are set.
        uiHandler.post(() -> onSongsLoaded(adapter));
        new Thread(() -> loadAlbumArtUris(adapter)).start();
    }

    /**
     * Hides the storage-root label first, and only the folder branch shows it again. Only the song
     * tab shows the side bar. A tab whose list is empty or null is loaded again each time it is
     * selected, because showList is used only for non-empty lists.
     */
    private void onTabChanged(int checkedId) {
        if (tv_folder_root != null) {
            tv_folder_root.setVisibility(View.GONE);
        }
        if (checkedId == songRadio.getId()) {
            sidBar.setVisibility(View.VISIBLE);
            curTab = 0;
            globalTabIndex = 0;
            if (songList != null && songList.size() > 0) {
                showList(curTab, songList);
            } else {
                loadSongs();
            }
        } else if (checkedId == artistRadio.getId()) {
            sidBar.setVisibility(View.INVISIBLE);
            curTab = 1;
            globalTabIndex = 1;
            if (artistList != null && artistList.size() > 0) {
                showList(curTab, artistList);
            } else {
                loadArtists();
            }
        } else if (checkedId == albumRadio.getId()) {
            sidBar.setVisibility(View.INVISIBLE);
            curTab = 2;
            globalTabIndex = 2;
            if (albumList != null && albumList.size() > 0) {
                showList(curTab, albumList);
            } else {
                loadAlbums();
            }
        } else if (checkedId == folderRadio.getId()) {
            sidBar.setVisibility(View.INVISIBLE);
            if (this.tv_folder_root != null) {
                tv_folder_root.setVisibility(View.VISIBLE);
            }
            curTab = 3;
            globalTabIndex = 3;
            if (folderList != null && folderList.size() > 0) {
                showList(curTab, folderList);
            } else {
                loadFolders();
            }
        }
        // If checkedId matches no tab, no branch runs, and the highlight stays on the previous
        // globalTabIndex.
        updateTabTint(globalTabIndex);
    }

    /**
     * Runs when a fragment-hide message arrives. If the adapter has rows and the song tab is
     * showing, it puts songList back and clears the loading flag. Other tabs only have the empty
     * view updated.
     */
    private void refreshOnHide() {
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                LocalIndexedAlbumAdapter adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }
                if (adapter.getAlbums() != null && adapter.getAlbums().size() > 0) {
                    if (curTab == 0) {
                        adapter.setLoading(false);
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
     * Runs on the worker thread. folderList is assigned here and read later in the posted
     * runnable, so the UI shows the merged result.
     */
    private void applyFolderResult(Collection<AlbumInfo> items) {

        List<AlbumInfo> contentInfos = groupByCurrDir(items);
        // groupByCurrDir returns a list even for null input, so this branch does not run with the
        // grouping shown here.
        if (contentInfos == null) {
            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {

                @Override
                public void run() {

                    if (folderList != null && folderList.size() > 0) {
                        setEmptyVisible(false);
                    } else {
                        setEmptyVisible(true);
                    }

                    LocalIndexedAlbumAdapter adapter = getListAdapter();
                    if (adapter == null) {
                        return;
                    }
                    adapter.setMode(curTab);
                    adapter.setAlbums(null);
                    adapter.notifyDataSetChanged();
                }

            });
            return;
        }
        // This path never moves mainItem's page forward; only applyFolderResultByFir does that.
        folderList = contentInfos;

        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                LocalIndexedAlbumAdapter adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }
                if (refreshLayout != null) {
                    refreshLayout.loadmoreCompleted();
                }
                adapter.setLoading(false);
                adapter.setMode(curTab);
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

    /**
     * Same flow as applyFolderResult, except the grouping is by firDir with unique labels.
     */
    private void applyFolderResultByFir(Collection<AlbumInfo> items) {
        List<AlbumInfo> contentInfos = groupByFolderName(items);
        if (contentInfos == null) {
            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (folderList != null && folderList.size() > 0) {
                        setEmptyVisible(false);
                    } else {
                        setEmptyVisible(true);
                    }
                    LocalIndexedAlbumAdapter adapter = getListAdapter();
                    if (adapter == null) {
                        return;
                    }
                    adapter.setMode(curTab);

                    adapter.setAlbums(null);
                    adapter.notifyDataSetChanged();
                }
            });
            return;
        }
        folderList = contentInfos;
        // items may be null here even though groupByFolderName still returns folderList or an
        // empty list. Only mainItem's page advances, and only on a non-empty
        // result.
        if (items != null && items.size() > 0) {
            mainItem.currPage++;
        }
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                LocalIndexedAlbumAdapter adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }
                if (refreshLayout != null) {
                    refreshLayout.loadmoreCompleted();
                }
                adapter.setLoading(false);
                adapter.setMode(curTab);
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

    /**
     * Built once on first use, then shared by whichever tab button is highlighted.
     */
    Drawable tabDrawable = null;

    /**
     * Clears all four backgrounds and then puts the tinted drawable on the button at position. A
     * value outside 0 to 3 leaves every tab without a highlight.
     */
    private void updateTabTint(int position) {
        if (tabDrawable == null) {
            // The drawable is tinted with the primary theme color once; later changes to
            // ThemeColors are not picked up by this cached drawable.
            tabDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            tabDrawable = SkinUtils.mutateDrawable(tabDrawable);
            tabDrawable = SkinUtils.tintWithColor(tabDrawable, ThemeColors.primaryColor);
        }
        songRadio.setBackground(null);
        artistRadio.setBackground(null);
        albumRadio.setBackground(null);
        folderRadio.setBackground(null);
        if (tabDrawable != null) {
            if (position == 0) {
                songRadio.setBackground(tabDrawable);
            } else if (1 == position) {
                artistRadio.setBackground(tabDrawable);
            } else if (2 == position) {
                albumRadio.setBackground(tabDrawable);
            } else if (3 == position) {
                folderRadio.setBackground(tabDrawable);
            }
        }
    }

    /**
     * Called last in onCreateView, so the skin and colors are applied after onLayoutReady has
     * bound the radios and the side bar that applyColors uses.
     */
    @Override
    public void showContent() {
        globalTabIndex = 0;
        SkinStyleHelper.ViewUtils.applySkin(rootView, true);
        applyColors();
    }

    /**
     * Binds every view the rest of the class uses. The back button follows backVisible and the
     * folder tab follows isFolder, so both setters must be called before the view is created.
     * tv_folder_root is looked up only when the folder tab and the current-directory flag are both
     * on; otherwise it stays null, and each use checks for that.
     */
    @Override
    public void onLayoutReady() {
        resources23 = WAApplication.applicationInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        backButton.setVisibility(backVisible ? View.VISIBLE : View.GONE);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        listLayoutView = rootView.findViewById(R.id.vlistview_layout);
        emptyView = (TextView) rootView.findViewById(R.id.emtpy_textview);
        groupBoxView = rootView.findViewById(R.id.vgroupbox);

        tabHostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.VISIBLE);
        tabRadioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        songRadio = (RadioButton) rootView.findViewById(R.id.radio_one);
        artistRadio = (RadioButton) rootView.findViewById(R.id.radio_two);
        albumRadio = (RadioButton) rootView.findViewById(R.id.radio_three);
        folderRadio = (RadioButton) rootView.findViewById(R.id.radio_four);

        songRadio.setText(SkinUtils.localize("search_Song"));
        artistRadio.setText(SkinUtils.localize("search_Artist"));
        albumRadio.setText(SkinUtils.localize("search_Album"));
        folderRadio.setText(SkinUtils.localize("search_Folder"));

        // Without folder mode the folder tab is hidden, and curTab 3 can only be reached through
        // its radio button.
        if (isFolder) {
            folderRadio.setVisibility(View.VISIBLE);
            if (FeatureFlags.folderByCurrentDir) {
                tv_folder_root = (TextView) rootView.findViewById(R.id.tv_folder_root);
                if (tv_folder_root != null) {
                    tv_folder_root.setText(File.separator + SkinUtils.localize("storage"));
                    if (curTab == 3) {
                        tv_folder_root.setVisibility(View.VISIBLE);
                    } else {
                        tv_folder_root.setVisibility(View.GONE);
                    }
                }

            }
        } else {
            folderRadio.setVisibility(View.GONE);
        }

        initViews(rootView);
        titleView.setText(SkinUtils.localize("content_Phone"));

        initPageView(rootView);

        setEmptyText(rootView, "");
        setEmptyVisible(false);

        sideBarLayout = rootView.findViewById(R.id.rl_sidebar);
        sidBar = (SideBar) rootView.findViewById(R.id.sidrbar);
        dialog = (TextView) rootView.findViewById(R.id.dialog);
        sideBarLayout.setVisibility(View.VISIBLE);
        // The side bar starts with white text. applyColors, which runs later from showContent,
        // sets the theme subtitle color.
        sidBar.setSideTextColor(resources23.getColor(R.color.white));
        sidBar.setTextView(dialog);
        sidBar.setVisibility(View.VISIBLE);

    }

    /**
     * Albums that have a cached key sort by that key, ignoring case. An album without a key sorts
     * before one that has a key. When neither has a key, PinyinComparator compares the raw names.
     * Example: "Zed" with the key "zed" against an uncached "X" returns 1 from compare, so "X"
     * comes first.
     */
    protected Comparator<AlbumInfo> getAlbumComparator() {
        return new Comparator<AlbumInfo>() {

            @Override
            public int compare(AlbumInfo lhs, AlbumInfo rhs) {
                String lhsA = sortKeyCache.get(lhs.album);
                String rhsA = sortKeyCache.get(rhs.album);
                if (lhsA == null && rhsA == null) {
                    return PinyinComparator.compare(lhs.album, rhs.album);
                } else if (lhsA == null && rhsA != null) {
                    return -1;
                } else if (lhsA != null && rhsA == null) {
                    return 1;
                }
                return lhsA.compareToIgnoreCase(rhsA);
            }
        };
    }

    /**
     * Same ordering rule, using the artist field and its cached key.
     */
    protected Comparator<AlbumInfo> getArtistComparator() {
        return new Comparator<AlbumInfo>() {

            @Override
            public int compare(AlbumInfo lhs, AlbumInfo rhs) {
                String lhsA = sortKeyCache.get(lhs.artist);
                String rhsA = sortKeyCache.get(rhs.artist);
                if (lhsA == null && rhsA == null) {
                    return PinyinComparator.compare(lhs.artist, rhs.artist);
                } else if (lhsA == null && rhsA != null) {
                    return -1;
                } else if (lhsA != null && rhsA == null) {
                    return 1;
                }
                return lhsA.compareToIgnoreCase(rhsA);
            }
        };
    }

    /**
     * Same ordering rule, using the title field. fetchSongs uses it to order songList.
     */
    protected Comparator<AlbumInfo> getTitleComparator() {
        return new Comparator<AlbumInfo>() {

            @Override
            public int compare(AlbumInfo lhs, AlbumInfo rhs) {
                String lhsA = sortKeyCache.get(lhs.title);
                String rhsA = sortKeyCache.get(rhs.title);
                if (lhsA == null && rhsA == null) {
                    return PinyinComparator.compare(lhs.title, rhs.title);
                } else if (lhsA == null && rhsA != null) {
                    return -1;
                } else if (lhsA != null && rhsA == null) {
                    return 1;
                }
                return lhsA.compareToIgnoreCase(rhsA);
            }
        };
    }

    /**
     * Builds a non-radio source with an empty search URL and passes the whole list and the start
     * index to DlnaPlaybackHelper. The cast at the end requires the host to be a
     * MusicContentPagersActivity.
     */
    protected void playSourceList(int index, List<AlbumInfo> contentInfos) {
        SourceItemBase sourceItem = new SourceItemBase();
        sourceItem.Source = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
        sourceItem.Name = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
        sourceItem.SearchUrl = "";
        sourceItem.isRadio = false;

        DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, (contentInfos), index);

        ((MusicContentPagersActivity) getHostActivity()).setFragmentMenuState(true);
    }

    /**
     * The queue dialog gets the list and position first. Artist details are offered only when the
     * artist is non-null, not blank and not "<UNKNOWN>" in any letter case. The album field is
     * checked the same way to decide whether track details are offered.
     */
    public void showItemMenu(int pos, List<AlbumInfo> list) {
        updateQueueInDialog(list, pos);

        setSaveVisible(false);
        updateFavoriteVisible();
        if (list.get(pos).artist != null && !list.get(pos).artist.toUpperCase().equals("<UNKNOWN>") && list.get(pos).artist.trim().length() != 0) {
            setArtistDetailVisible(true);
        } else {
            setArtistDetailVisible(false);
        }
        if (list.get(pos).album != null && !list.get(pos).album.toUpperCase().equals("<UNKNOWN>")
                && list.get(pos).album.trim().length() != 0) {
            setTrackDetailVisible(true);
        } else {
            setTrackDetailVisible(false);
        }

        showOptions(listView);
    }

    /**
     * Pulling is turned off in both directions. The adapter is installed before the page items and
     * the first tab load, because the fetch methods stop when getListAdapter returns null.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((PullableListViewWithControl) listView).setCanPullDown(false);
        ((PullableListViewWithControl) listView).setCanPullUp(false);
        LocalIndexedAlbumAdapter adapter = createAdapter();
        listView.setAdapter(adapter);

        // Songs use the audio file count from MediaStoreHelper in the place where artists and
        // albums use 50. The last argument is 2, 0 and 1 in turn, the same values cacheSortKeys
        // reads from classify for titles, artists and albums.
        songPageItem = new MusicSplitPageItem(true, MediaStoreHelper.countAudioFiles(), 1, 2);
        artistPageItem = new MusicSplitPageItem(true, 50, 1, 0);
        albumPageItem = new MusicSplitPageItem(true, 50, 1, 1);

        // RadioGroup.check does not call its listener for an id that is already checked. So when
        // the song radio is already checked, the first load is started by calling onTabChanged
        // directly.
        if (songRadio.isChecked()) {
            onTabChanged(songRadio.getId());
        } else {
            tabRadioGroup.check(songRadio.getId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        characterParser = CharacterParser.getInstance();
        pyComparator = new SortLetterComparator();
    }

    /**
     * A rootView left from an earlier view creation is reused, but it is first removed from its
     * old parent so the framework can attach it again. The three setup calls must run in this
     * order: bind the views, attach the listeners, then apply the skin.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_normal_local_music_folder_detail, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        }

        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    /**
     * Clears the view references. Runnables still queued on uiHandler then find a null adapter and
     * return early, because uiHandler itself is not cleared and its null checks still pass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        contentView = null;
        listView = null;
        rootView = null;

        resources23 = null;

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

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Resets the shared tab index when the page stops, the same way showContent does when it is
     * shown.
     */
    @Override
    public void onStop() {
        globalTabIndex = 0;
        super.onStop();
    }

    /**
     * Observer callback. A fragment-hide message refreshes the song rows; a skin message calls
     * onSkinChanged, which is empty in this class.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            MessageMenuType type = ((MessageMenuObject) data).getType();
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshOnHide();
            }
        } else if (data instanceof SkinPlaceholder) {
            onSkinChanged();
        }
    }

    /** Shows or hides the back button; set before the page's views are made. */
    public void setBackVisible(boolean visible) {
        this.backVisible = visible;
    }

    /**
     * Read only in onLayoutReady, so changing it after the views exist has no effect until they
     * are made again.
     */
    public void setFolderMode(boolean isFolder) {
        this.isFolder = isFolder;
    }


    /**
     * Attaches the listeners to the views bound in onLayoutReady. The tab listener is attached
     * here, before onActivityCreated calls tabRadioGroup.check, so that call reaches onTabChanged.
     */
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                FragmentUtils.popBackStack(getParentFragment());
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The flag chooses which of the two search pages replaces this one. Both are added
                // to the back stack, so the back button returns here.
                if (FeatureFlags.useNewLocalSearch) {
                    FragNewNormalLocalPhoneMusicMainSearch frag = new FragNewNormalLocalPhoneMusicMainSearch();
                    frag.setSearchActive(true);
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragNormalLocalPhoneMusicMainSearch frag = new FragNormalLocalPhoneMusicMainSearch();
                    frag.setEmbedded(false);
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                }

            }
        });

        if (this.refreshLayout != null) {
            // Both callbacks just finish the gesture at once. onActivityCreated also turns pulling
            // off.
            this.refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                    pullToRefreshLayout.loadmoreCompleted();
                }

                @Override
                public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                    pullToRefreshLayout.refreshCompleted();
                }
            });
        }

        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabChanged(checkedId);
            }
        });
    }

    /**
     * Empty here, so a skin message changes nothing on this page.
     */
    @Override
    public void onSkinChanged() {

    }

}
