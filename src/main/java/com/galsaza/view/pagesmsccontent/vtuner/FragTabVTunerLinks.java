/*
 * Lists the vTuner entries under one directory item, opens sub-directories as new instances of
 * this page, and plays stations. The caller calls setItem and setArguments before the fragment
 * runs. onLayoutReady sets the title and creates the adapter. onActivityCreated then either
 * fetches entries through VTunerService or shows classifyItem.mCurrList, and onViewsReady wires
 * the back button, pull-to-refresh and the row listeners. Fetched entries go through loadCallback,
 * are filtered, and reach the adapter through showItems, which posts to handler. A station tap
 * turns the station into a one-entry AlbumInfo list that is passed either to the alarm picker or
 * to DLNA playback.
 */
package com.galsaza.view.pagesmsccontent.vtuner;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.vtuner.popup.VTunerMorePopup;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.vtuner.VTunerListListener;
import com.galsaza.action.vtuner.VTunerUrls;
import com.galsaza.action.vtuner.VTunerService;
import com.galsaza.adapter.vtuner.VTunerClassifyAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.vtuner.VTunerBaseItem;
import com.galsaza.model.vtuner.VTunerClassifyItem;
import com.galsaza.model.vtuner.VTunerDirItem;
import com.galsaza.model.vtuner.VTunerStationItem;
import com.galsaza.model.vtuner.VTunerTokerItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.InputMethodUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabVTunerLinks extends FragTabBackBase {

    private TextView titleView = null;
    private TextView emptyLabel = null;
    private Button backButton = null;
    private Button moreButton = null;

    private Resources resources = null;
    private VTunerClassifyAdapter listAdapter = null;
    /**
     * This handler is bound to the thread that constructs the fragment. showItems and update post
     * to it, so the label and adapter changes run there whichever thread the network callback
     * uses.
     */
    Handler handler = new Handler();

    /**
     * Holds the list last shown. onError shows it again, so a failed reload keeps the previous
     * rows.
     */
    private List<VTunerBaseItem> items = new ArrayList<>();

    private VTunerClassifyItem classifyItem = new VTunerClassifyItem();
    private VTunerBaseItem currentItem = null;
    /**
     * Together with fromSearch, this flag decides in onActivityCreated whether to fetch over the
     * network or to show classifyItem's preloaded list. In plain classify mode, update also skips
     * refreshing rows.
     */
    private boolean classifyMode = false;
    private boolean fromSearch = false;
    private String sourceTag = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_tab_vtuner_main;
    }

    @Override
    public boolean isViewReady() {
        return false;
    }

    @Override
    public void showContent() {
        updateLoadingState(true);
        applyColors();
    }

    private void applyColors() {
    }

    /**
     * 在此初始化View。
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        emptyLabel = contentView2.findViewById(R.id.id_emptylabel);
        titleView = contentView2.findViewById(R.id.vtitle);
        backButton = contentView2.findViewById(R.id.vback);
        moreButton = contentView2.findViewById(R.id.vmore);
        moreButton.setVisibility(View.GONE);

        this.initPageView(contentView2);

        if (currentItem != null) {
            // Any type other than "Dir" is assumed to be a VTunerStationItem. A "Dir" item that is
            // neither a classify nor a directory item leaves the title unset.
            if (currentItem.ItemType.equals("Dir")) {
                if (currentItem instanceof VTunerClassifyItem) {
                    titleView.setText(((VTunerClassifyItem) currentItem).strClassifyName);
                } else if (currentItem instanceof VTunerDirItem) {
                    titleView.setText(((VTunerDirItem) currentItem).Title);
                }
            } else {
                titleView.setText(((VTunerStationItem) currentItem).StationName);
            }
        }
        emptyLabel.setText(SkinUtils.localize("vtuner_NO_Result"));
        // The label stays hidden until showItems receives a null or empty list.
        emptyLabel.setVisibility(View.GONE);

        initViews(contentView2);

        // The adapter must exist before onViewsReady attaches listeners to it and before showItems
        // will pass it anything.
        listAdapter = new VTunerClassifyAdapter(getHostActivity());
        listView.setAdapter(listAdapter);
    }

    VTunerListListener loadCallback = new VTunerListListener() {
        @Override
        public void onError(Throwable throwable) {
            hideLoading();
            showItems(items);
        }

        @Override
        public void onSuccess(List<VTunerBaseItem> list) {
            hideLoading();
            List<VTunerBaseItem> itms = filterItems(list);
            // In classify mode, the filtered entries are shown through a second, shallow copy of
            // the list.
            List<VTunerBaseItem> copied = null;
            if (classifyMode) {
                copied = copyItems(itms);
                showItems(copied);
            } else showItems(itms);
        }
    };

    /**
     * Keeps only non-null "Dir" and "Station" entries, and drops directories whose title contains
     * "Podcasts". For example, [Dir "Music", Dir "Podcasts World", null, Station X] becomes [Dir
     * "Music", Station X]. Every "Dir" entry is cast to VTunerDirItem. A null or empty input gives
     * an empty list.
     */
    private List<VTunerBaseItem> filterItems(List<VTunerBaseItem> originItems) {
        List<VTunerBaseItem> items = new ArrayList<VTunerBaseItem>();
        if (originItems != null && originItems.size() > 0) {
            for (int index = 0; index < originItems.size(); index++) {
                VTunerBaseItem item = originItems.get(index);

                if (item != null) {
                    if (item.ItemType.equals("Dir")) {
                        if (!((VTunerDirItem) item).Title.contains("Podcasts")) {
                            items.add(item);
                        }
                    } else if (item.ItemType.equals("Station")) {
                        items.add(item);
                    }
                }
            }
        }
        return items;
    }

    private List<VTunerBaseItem> copyItems(List<VTunerBaseItem> originItems) {
        List<VTunerBaseItem> items = new ArrayList<VTunerBaseItem>();
        if (originItems != null && originItems.size() > 0) {
            items.addAll(originItems);
        }
        return items;
    }

    /**
     * Only a VTunerDirItem whose type is "Dir" starts a request. A null item, an empty type, a
     * station or a classify item returns without fetching, and no callback follows.
     */
    private void loadItems() {
        if (currentItem == null) {
            return;
        }
        if (TextUtils.isEmpty(currentItem.ItemType)) {
            return;
        }

        if (!currentItem.ItemType.equals("Dir")) {
            return;
        }

        if (!(currentItem instanceof VTunerDirItem)) {
            return;
        }

        String sUrl = ((VTunerDirItem) currentItem).UrlDir;
        // By default the encrypted token and an item range of 1 to 1000 with fver=3 are appended.
        // The recent-list URL drops the range. The favourites URL instead adds a fixed
        // favourites-name parameter and the token only. Both checks use exact string equality with
        // the directory URL.
        String final_url = sUrl + "&mac=" + VTunerTokerItem.getInstance().getEncryptedToken() + "&startitems=1&enditems=1000&fver=3";

        if (VTunerUrls.recentUrl().equals(sUrl)) {
            final_url = sUrl + "&mac=" + VTunerTokerItem.getInstance().getEncryptedToken() + "&fver=3";
        } else if (VTunerUrls.favUrl().equals(sUrl)) {
            final_url = sUrl + "&sFavName=My%5F%5FFavorites" + "&mac=" + VTunerTokerItem.getInstance().getEncryptedToken();
        }

        // The result arrives in loadCallback's onSuccess or onError.
        VTunerService.loadStations(final_url, loadCallback);
    }

    /**
     * Casts the entry to a station and converts it to an AlbumInfo. If the conversion returns
     * null, it stops without playing anything.
     */
    private void playStation(final VTunerBaseItem object) {
        resetPagerTitle();

        List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
        VTunerStationItem item = (VTunerStationItem) object;
        AlbumInfo album = VTunerStationItem.covert2AlbumInfo(item);
        if (album == null) {
            return;
        }
        albums.add(album);

        SourceItemBase sourceItem = new SourceItemBase();
        sourceItem.Name = album.title;
        sourceItem.Source = "vTuner";
        sourceItem.SearchUrl = "";
        sourceItem.isRadio = true;

        // In alarm selection, the station is handed back to the picker without playback and
        // without a "Recently played" entry.
        if (fromAlarm) {
            openPlayer(sourceItem, albums);
            return;
        }

        // Otherwise the station is first added to the "Recently played" directory, then played as
        // a one-item album list starting at index 0.
        FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildVTunerList(item));
        DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, albums, 0);
    }


    /**
     * A result that arrives before handler or listAdapter exists is dropped.
     */
    private void showItems(final List<VTunerBaseItem> items) {
        if (handler == null)
            return;

        if (listAdapter == null)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (items != null && items.size() > 0) {
                    emptyLabel.setVisibility(View.GONE);
                } else {
                    emptyLabel.setVisibility(View.VISIBLE);
                }

                // The shown list replaces this.items, so a later onError redisplays these rows.
                FragTabVTunerLinks.this.items = items;
                listAdapter.setItems(FragTabVTunerLinks.this.items);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Acts only when the host is AlarmMusicSelectActivity. Under any other host, nothing is saved.
     */
    private void openPlayer(SourceItemBase item, List<AlbumInfo> albums) {
        AlarmContextItem contextItem = new AlarmContextItem(item.Source, albums);
        contextItem.setName(item.Name);
        contextItem.setSearchUrl(item.SearchUrl);
        FragmentActivity activity = getHostActivity();
        if (activity instanceof AlarmMusicSelectActivity) { // 选择闹钟提醒音乐结束
            ((AlarmMusicSelectActivity) activity).saveContextAndFinish(contextItem);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both branches show the loading indicator, and showItems hides it. Child pages opened
        // from a directory tap pass classifyMode false and fromSearch true, so they always fetch.
        // Only the classify branch reads classifyItem.
        if (!classifyMode || fromSearch) {
            showLoading();
            loadItems();
        } else {
            showLoading();
            List<VTunerBaseItem> list = classifyItem.mCurrList;
            showItems(list);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InputMethodUtils.clearInputMethodFocus(getHostActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning true consumes touches that reach this page's root, so they do not pass through
        // to views stacked beneath it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Overloads rather than replaces Fragment.setArguments(Bundle). It must run before
     * onActivityCreated, which reads these flags. A null item is fine only when tag is false.
     */
    public void setArguments(boolean tag, boolean searchmode, String keyword, VTunerClassifyItem item) {
        classifyMode = tag;
        fromSearch = searchmode;
        sourceTag = keyword;
        classifyItem = item;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (!(data instanceof MessageMenuObject)) {
            return;
        }
        MessageMenuObject obj = (MessageMenuObject) data;
        // Only TYPE_FRAGMENT_HIDE messages trigger a redraw of the current rows. The redraw is
        // posted to handler and is skipped in plain classify mode.
        if (obj.getType() != MessageMenuType.TYPE_FRAGMENT_HIDE)
            return;
        if (handler == null)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (classifyMode && !fromSearch) {
                    return;
                }

                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nested, this page is popped from its parent fragment's stack. Otherwise it
                // is popped from the activity's stack.
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                } else {
                    FragmentUtils.popBackStack(getHostActivity());
                }
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The refresh indicator is closed at once, and loadItems then reloads the same
                // directory. Load-more only closes its indicator, because no paging is done here.
                pullToRefreshLayout.refreshCompleted();
                loadItems();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }

        });
        // Going by the listener types, setItemListener receives the per-row more action, which
        // casts the entry to a station for VTunerMorePopup. setMoreListener receives the row tap.
        listAdapter.setItemListener(new VTunerClassifyAdapter.ItemMoreListener() {
            @Override
            public void onItemMoreClick(int position, VTunerBaseItem item) {
                VTunerMorePopup.show(FragTabVTunerLinks.this, (VTunerStationItem) item);
            }
        });
        listAdapter.setMoreListener(new VTunerClassifyAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, VTunerBaseItem item) {
                // A directory tap opens a new page for the tapped entry, flagged fromSearch so
                // that it fetches. The entry and arguments are set only when the current item is a
                // classify or directory item. A nested page replaces its parent's content, and
                // otherwise the new page is added into R.id.vfrag.
                if (item.ItemType.equals("Dir")) {
                    FragTabVTunerLinks fragment = new FragTabVTunerLinks();
                    if (currentItem instanceof VTunerClassifyItem) {
                        fragment.setItem(item);
                        fragment.setArguments(false, true, "", null);
                    } else if (currentItem instanceof VTunerDirItem) {
                        fragment.setItem(item);
                        fragment.setArguments(false, true, "", null);
                    }
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                    } else {
                        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                    }
                } else if (item.ItemType.equals("Station")) {
                    playStation(item);
                }
            }
        });

        // The more button is hidden in onLayoutReady. When visible, it opens the vTuner search
        // page in the same way a directory page is opened.
        this.moreButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTabVTunerSearchMain fragment = new FragTabVTunerSearchMain();
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                } else {
                    FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                }
            }
        });
    }


    /**
     * Must be called before onLayoutReady sets the title and before onActivityCreated loads
     * entries.
     */
    public void setItem(VTunerBaseItem currItem) {
        this.currentItem = currItem;
    }
}
