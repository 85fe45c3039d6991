/*
 * Lists the radio channels of one source for the current device, grouped by group name, and lets
 * the user play a group, save a channel as a radio preset, or pick an item for an alarm.
 * onCreateView builds the views, binds the listeners and applies the theme. onActivityCreated
 * starts a DoubanQueueLoader for the inherited deviceUuid. The shared handler moves the loader's
 * results and observer notifications onto its looper, where the header shows the logged-in user
 * and the adapter receives the grouped channels. The inherited fromAlarm flag switches every
 * action into alarm-selection mode, which requires the host to be an AlarmMusicSelectActivity.
 */
package com.galsaza.view.pagesmsccontent.radiodouban;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.douban.DoubanGroupAdapter;
import com.galsaza.action.douban.DoubanPrefs;
import com.galsaza.action.douban.DoubanQueueLoader;
import com.galsaza.app.WAApplication;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import config.ThemeColors;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.TotalQueueData;

public class FragTabDoubanAppChls extends FragTabDoubanBase {
    View rootView;

    Button backButton;

    Button moreButton;
    ListView listView;
    DoubanGroupAdapter adapter;

    TextView titleView = null;

    /**
     * Must be set through setCurrentSource before the loader reports success, because the success
     * runnable dereferences it.
     */
    SourceItemDouban currentSource = null;
    String stationId = null;

    private LinearLayout signInLayout = null;
    private ImageView userIconView = null;
    private TextView userNameView = null;

    /**
     * Handler() binds to the looper of the thread that constructs the fragment. Every UI update in
     * this class is posted through it.
     */
    Handler handler = new Handler();
    String sourceName = "";
    String sourceIconUrl = "";
    private Resources resources = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resources = WAApplication.applicationInstance.getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: initViews creates the adapter that bindListeners attaches listeners
        // to, and applyTheme colors views that initViews found.
        rootView = inflater.inflate(R.layout.frag_menu_douban, null);

        initViews();
        bindListeners();
        applyTheme();
        return rootView;

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setCurrentSource(SourceItemDouban source) {
        currentSource = source;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The load starts here rather than in onCreateView. Its callback updates views and the
        // adapter, so these must already exist.
        showLoadingDelayed(5000);
        DoubanQueueLoader loader = new DoubanQueueLoader();
        loader.loadQueue(deviceUuid, loadCallback);

    }

    @Override
    public void initViews() {
        signInLayout = rootView.findViewById(R.id.vlayoutSignIn);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        userIconView = (ImageView) rootView.findViewById(R.id.vUserIcon);// 豆瓣用户头像
        userNameView = (TextView) rootView.findViewById(R.id.vtv_curr_user);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(rootView);
        userNameView.setText(SkinUtils.localize("douban_Not_logged_in"));
        titleView.setText(SkinUtils.localize("douban_Douban_FM"));
        signInLayout.setVisibility(View.VISIBLE);
        adapter = new DoubanGroupAdapter(getHostActivity());
        // Select mode is on only in the alarm flow, which matches the fromAlarm branches in the
        // click handlers.
        adapter.setSelectMode(fromAlarm);
        listView.setAdapter(adapter);
    }

    @Override
    public void applyTheme() {
        ViewUtils.applySkin(rootView, true);
        userNameView.setTextColor(ThemeColors.subtitleColor);
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        signInLayout.setOnClickListener(v -> {
            // In the alarm flow, this clears the host's back stack and replaces the content with
            // the login page. Otherwise, it empties the content container and adds the login page.
            // Neither path puts the login page on the back stack.
            if (fromAlarm) {
                ((AlarmMusicSelectActivity) getHostActivity()).clearBackStack();
                FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag, new FragTabDoubanLogin(), false);
            } else {
                FragMenuContentCT.clearFragmentContainer(getHostActivity());
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, new FragTabDoubanLogin(), false);
            }
        });

        adapter.setGroupListener(new DoubanGroupAdapter.OnGroupItemClickListener() {
            @Override
            public void onGroupItemClick(int groupPosition, int item, List<TotalQueueData> groupItems) {
                // In alarm mode, the tapped entry is cast to SourceItemDouban and saved to the
                // alarm. Otherwise, its trimmed Name is used as a queue URI and played from index
                // 0, and the pager title is then reset.
                if (fromAlarm) {
                    SourceItemDouban data = (SourceItemDouban) groupItems.get(groupPosition).items.get(item);
                    addToAlarm(data);
                } else {
                    String text = groupItems.get(groupPosition).items.get(item).Name.trim();
                    DlnaPlaybackHelper.playQueueUri(text, 0);
                    resetPagerTitle();
                }
            }
        });

        adapter.setItemListener(new DoubanGroupAdapter.OnStationClickListener() {
            @Override
            public void onItemClick(SourceItemDouban data) {
                // The station id is remembered before openSourceChannel runs, which saves the
                // station as a radio preset.
                stationId = data.StationID;
                openSourceChannel(data);
            }
        });
    }

    /**
     * Builds a radio preset from the tapped station. The station's name becomes both title and
     * queueName and its PicUrl becomes the image. The search and paging fields are zeroed, and Url
     * and Metadata are left empty.
     */
    private void openSourceChannel(SourceItemDouban data) {
        sourceName = data.Name;
        sourceIconUrl = data.PicUrl;

        PresetModeItem item = new PresetModeItem();
        item.activity = getHostActivity();
        item.parent = rootView;
        item.search_id = 0L;
        item.searchUrl = "";
        item.title = sourceName;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = sourceIconUrl;
        item.albumlist = null;
        item.queueName = item.title;
        item.sourceType = "Douban";
        item.Url = "";
        item.Metadata = "";
        item.isRadio = true;

        savePlayPreset(item);
    }

    /**
     * update data changes from Observable
     */
    @Override
    public void update(Observable observable, Object data) {
        // Only fragment-hide messages trigger a refresh. refreshAdapter posts again itself, so the
        // refresh runs two looper turns after this message arrives.
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshAdapter();
                    }
                });
            }
        }
    }

    final DoubanQueueLoader.QueueCallback loadCallback = new DoubanQueueLoader.QueueCallback() {
        @Override
        public void onLoaded(String deviceUuid, final TotalQueueData data) {
            // removeCallbacksAndMessages(null) drops every pending post on the handler, including
            // queued refreshAdapter runnables, before the result is posted.
            hideLoading();
            if (handler == null) return;
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // When the source is not logged in, only the "not logged in" label is shown
                    // and the list is left as it was.
                    if  (!currentSource.isLoginOK()) {
                        userNameView.setText(SkinUtils.localize("douban_Not_logged_in"));
                        return;
                    }
                    userNameView.setText(currentSource.Name);
                    String url = currentSource.Icon;
                    // The avatar is requested at a square width_80 size. icon_empty_user serves as
                    // both placeholder and error image, so a missing or failed URL still shows an
                    // icon.
                    int dim = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
                    ImageLoadConfig.OverrideSize override = new ImageLoadConfig.OverrideSize(dim, dim);
                    ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true)
                            .setPlaceHolderResId(R.drawable.icon_empty_user).setErrorResId(R.drawable.icon_empty_user).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                            .setSize(override).build();
                    GlideMgtUtil.loadStringRes(getContext(), userIconView, url, config, null);
                    List<TotalQueueData> groupQueues = groupChannels(data);
                    adapter.setGroups(groupQueues);
                    // setAdapter is called again after setGroups, so the ListView rebinds to the
                    // adapter's new grouped data.
                    listView.setAdapter(adapter);
                    adapter.refresh();
                    // The username and password of a logged-in source are stored through
                    // DoubanPrefs after each successful load.
                    DoubanPrefs.saveCredentials(currentSource.Login_username, currentSource.Login_password);
                }
            });
        }
        @Override
        public void onError(Throwable error) {
            hideLoading();
            if (handler == null) return;
            // On error, pending posts are cancelled like on success, but no view or adapter state
            // changes.
            handler.removeCallbacksAndMessages(null);
        }
    };

    /**
     * Items are grouped by Group_name in first-seen order, and items from other sources are
     * skipped. For example, A(g1), B(g2), C(g1) gives [[A, C], [B]]. A null input returns an empty
     * list, and each item is compared against every existing group.
     */
    private List<TotalQueueData> groupChannels(TotalQueueData items) {
        List<TotalQueueData> groupQueues = new ArrayList<TotalQueueData>();
        if (items == null) return groupQueues;
        for(int i=0; i< items.items.size(); i++) {
            if (items.items.get(i).Source.equals("Douban")) {
                SourceItemDouban item = (SourceItemDouban)items.items.get(i);
                int j = 0;
                for (j = 0; j<groupQueues.size(); j++) {
                    // Each group is identified by the Group_name of its first item. Every group is
                    // created with one item, so the size check always passes.
                    if ((groupQueues.get(j).items.size() > 0) && item.Group_name.equals(((SourceItemDouban)groupQueues.get(j).items.get(0)).Group_name)) {
                        groupQueues.get(j).items.add(item);
                        break;
                    }
                }
                // If j reaches the group count, no existing group matched, so a new group is
                // started with this item.
                if (j >= groupQueues.size()) {
                    TotalQueueData groupQueue = new TotalQueueData();
                    groupQueue.items.add(item);
                    groupQueues.add(groupQueue);
                }
            }
        }
        return groupQueues;
    }

    public void refreshAdapter() {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The adapter can still be null if a refresh is posted before onCreateView has run
                // initViews.
                if (adapter == null) return;
                adapter.refresh();
            }
        });
    }

    /**
     * Only the station name is passed on, inside a context item tagged with the source type. The
     * host activity is cast directly to AlarmMusicSelectActivity, which holds in the alarm flow
     * that calls this method.
     */
    private void addToAlarm(SourceItemDouban data) {
        AlarmContextItem contextItem = new AlarmContextItem("Douban", null);
        contextItem.setName(data.Name);
        ((AlarmMusicSelectActivity) getHostActivity()).saveContextAndFinish(contextItem);
    }
}
