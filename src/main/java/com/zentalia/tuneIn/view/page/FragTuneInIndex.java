/*
 * Builds the home feed page. initView creates the adapter, an IndexPresenter that reports back
 * through onBrowseRootLoaded, and the header icons; initListener then hooks those icons and the
 * adapter's click callbacks to navigation. initData asks the presenter for the index, and update
 * reruns it when account events arrive. update parses event strings from an Observable, handling
 * account change, logout, background and play-status events, and passes new song ids to the
 * inherited handler as messages. The tab type given through setTabType decides how long account
 * notifications are held back and whether account events also call the login handler.
 */
package com.zentalia.tuneIn.view.page;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.k.resources.ViewIds;
import com.k.resources.LayoutIds;
import com.zentalia.tuneIn.BaseFragment;
import com.zentalia.tuneIn.adapter.FollowingAdapter;
import com.zentalia.tuneIn.bean.PageType;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.presenter.IndexPresenter;
import com.zentalia.tuneIn.presenter.TuneInLoginPresenter;
import com.zentalia.tuneIn.custom.FeedRootRecyclerView;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.FragmentNavigator;
import com.zentalia.tuneIn.util.LoginHelper;
import com.zentalia.tuneIn.util.TuneInConfig;
import com.zentalia.tuneIn.view.page.contract.BrowseView2;

import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class FragTuneInIndex extends BaseFragment implements BrowseView2 {

    private ImageView logoIcon;
    private ImageView menuIcon;
    private FeedRootRecyclerView feedList;
    private IndexPresenter presenter;
    private FollowingAdapter adapter;
    private ImageView homeIcon;
    private ImageView searchIcon;
    private TuneInLoginPresenter loginPresenter;
    private LinearLayout accountLayout;
    private boolean firstRefresh = true;
    /**
     * Read in initView and in update. Only the value other lets account events call the login
     * handler, so set it before the view is built.
     */
    private String tabType = "other";
    private String lastSongId = "";


    /**
     * Called at the end of initView. It stores the header views that initListener needs, shows the
     * home, search and menu icons and hides the logo.
     */
    private void initIcons() {
        accountLayout = (LinearLayout) rootView.findViewById(ViewIds.header_left_layout);
        searchIcon = (ImageView) rootView.findViewById(ViewIds.header_search);
        homeIcon = (ImageView) rootView.findViewById(ViewIds.header_home);
        menuIcon = (ImageView) rootView.findViewById(ViewIds.header_menu);
        logoIcon = (ImageView) rootView.findViewById(ViewIds.header_logo);
        homeIcon.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.VISIBLE);
        menuIcon.setVisibility(View.VISIBLE);
        logoIcon.setVisibility(View.GONE);

    }


    @Override
    public void onError(Exception e, int processID) {

    }


    @Override
    public void reload() {
        showLoading();
    }

    @Override
    public void refreshPage() {
        showLoadingWithTimeout(null);
    }


    @Override
    protected int getLayoutId() {
        return LayoutIds.frag_tunein_index;
    }

    @Override
    protected void initData() {
        // presenter is created in initView, so until that has run this call does nothing.
        if (presenter != null) {
            presenter.loadIndex();
        }
    }

    @Override
    protected void initListener() {
        homeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home opens a menu popup anchored on the home icon rather than navigating
                // directly.
                ActionRouter.showMenuPopup(getHostActivity(), homeIcon, index, PageType.HOME);
            }
        });

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragTuneInSearch fragTuneInSearch = new FragTuneInSearch();
                fragTuneInSearch.setIndex(index);
                FragmentNavigator.addFragment(getHostActivity(), index, fragTuneInSearch, true);
            }
        });

        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginHelper.handler.showLoginPage(getHostActivity());
            }
        });

        adapter.setUrlClickListener(new FollowingAdapter.UrlClickListener() {
            @Override
            public void onUrlClick(String moreId) {
                FragTuneInMore fragTuneInMore = new FragTuneInMore();
                fragTuneInMore.setIndex(index);
                fragTuneInMore.setMoreId(moreId);
                FragmentNavigator.addFragment(getHostActivity(), index, fragTuneInMore, true);
            }
        });

       adapter.setChildClickListener(new FollowingAdapter.ChildClickListener() {
            @Override
            public void onChildClick(BrowseRootCallBack.ItemsBean.ChildrenBean childrenBean) {
                ActionRouter.handleChildClick(getHostActivity(), index, childrenBean);
            }
        });

    }

    @Override
    protected void initView() {
        // For tab type other, account notifications are allowed at once. For any other tab they
        // are blocked and re-enabled 3000 ms later by a Timer thread. The flag is a static field
        // of TuneInConfig, so the delay applies to every reader of it, not only this page.
        if(tabType.equals("other")){
            TuneInConfig.canNotifyAccount = true;
        }else{
            TuneInConfig.canNotifyAccount = false;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    TuneInConfig.canNotifyAccount = true;
                }
            }, 3000);
        }
        loginPresenter = new TuneInLoginPresenter(getHostActivity(), null);

        adapter = new FollowingAdapter(getHostActivity());
        adapter.setHeaderView(rootView);
        presenter = new IndexPresenter(getHostActivity(), this);
        feedList = rootView.findViewById(ViewIds.feed_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        feedList.setLayoutManager(layoutManager);
        feedList.setAdapter(adapter);
        // initIcons must run before initListener, which sets listeners on the icons it stores.
        initIcons();



    }

    @Override
    protected void onMessageReceived(String message) {
        if (adapter != null) {
            Log.d("FRAG_INDEX", "isFirstRefresh=" + firstRefresh + "  oldSongId=" + lastSongId + "  songID=" + message);
            // The first id always redraws the list; later ids redraw it only when they differ from
            // lastSongId.
            if (firstRefresh) {
                lastSongId = message;
                firstRefresh = false;
                adapter.setGuideId(message);
                adapter.notifyDataSetChanged();
            } else {
                if (!lastSongId.equals(message)) {
                    lastSongId = message;
                    adapter.setGuideId(message);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Events are matched by substring in a fixed order, so a string containing several
        // keywords is handled only by the first branch that matches.
        final String event = arg.toString();
        if (!TextUtils.isEmpty(event) && event.contains("TuneIn_Account_Changed")) {
            // The index is reloaded before the handler is told. The handler is called only when
            // one exists, notifications are allowed and the tab type is other.
            initData();
            if(LoginHelper.handler != null && TuneInConfig.canNotifyAccount && tabType.equals("other")){
                LoginHelper.handler.logOut(getHostActivity());
            }

        } else if(!TextUtils.isEmpty(event) && event.contains("TuneIn_Account_Logout")){
            // Logout goes through ActionRouter with the stored account key before the index is
            // reloaded. The favorites page is then opened under the same three conditions as
            // above.
            ActionRouter.handleLogout(getHostActivity(), TuneInConfig.accountKey, null);
            initData();
            if(LoginHelper.handler != null && TuneInConfig.canNotifyAccount && tabType.equals("other")){
                LoginHelper.handler.openFavorites(getHostActivity());
            }
        } else if (!TextUtils.isEmpty(event) && event.contains("backgournd")) {
            ActionRouter.onBackground();
        } else if (event.contains("TUNEIN_PLAY_STATUS")) {
            // The JSON payload follows the first colon. Example:
            // TUNEIN_PLAY_STATUS:{"songID":"s1","playstatus":"playing"} yields the object text.
            // Without a colon, indexOf gives -1 and the whole string is parsed.
            int index = event.indexOf(":");
            String subString = event.substring(index + 1);
            try {
                JSONObject jsonObject = new JSONObject(subString);
                String oldId = TuneInConfig.songId;
                // getString throws JSONException when the key is absent, which skips the rest of
                // the block, so playstatus is also left unchanged in that case.
                String songId = jsonObject.getString("songID");

                if (!TextUtils.isEmpty(songId)) {
                    // The new id goes to the inherited handler with arg1 set to 1000 and is also
                    // stored as the current song in TuneInConfig. An empty id changes neither.
                    Message message = new Message();
                    message.arg1 = 1000;
                    message.obj = songId;
                    handler.sendMessage(message);
                    TuneInConfig.songId = songId;
                }
                TuneInConfig.playStatus = jsonObject.getString("playstatus");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBrowseRootLoaded(BrowseRootCallBack browseRootCallBack) {
        // The whole result replaces the adapter's data and every row is redrawn.
        adapter.setBrowseRoot(browseRootCallBack);
        adapter.notifyDataSetChanged();
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }
}
