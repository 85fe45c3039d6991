/*
 * Shows a list of Tidal category headers: the root home page when no header was given, the fixed
 * user menu for the "users" path, or the child categories fetched from the given header's URL. The
 * header passed to setHeader decides the layout (one column or a two-column grid), the title, what
 * the back button does, which request requestHome makes and the layout type handed to the adapter.
 * loadData starts a refresh, and the refresh listener set in bindListeners calls requestHome. Each
 * of its three routes ends in displayList, which posts to the main looper to fill the adapter, end
 * the refresh and show the empty state.
 */
package com.zentalia.lpmstidalui.page;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener;
import com.player.service.TidalManager;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.k.state.MusicManager;
import com.k.w.callback.SessionCallback;
import com.app.music.api.TidalUrls;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.util.TidalUiUtils;

import java.util.List;

public class FragTidalHome extends FragTidalBase{
    private LPRecyclerView homeList;
    private com.zentalia.lpmstidalui.adapter.TidalHomeAdapter homeAdapter;
    private com.zentalia.lpmsrecyclerview.adapter.HeaderWrapperAdapter wrapperAdapter;
    /**
     * Null means this is the root home page. When set, it holds the result of header.clone()
     * rather than the caller's reference.
     */
    private TidalHeader tidalHeader;
    /**
     * TidalManager callbacks land in displayList and onResult, which post their view and adapter
     * work here so it runs on the main looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private View headerBack;
    private TextView headerTitle;
    private View headerEndIcon;

    /**
     * Must be called before initViews for the layout and title to reflect the header; a null
     * argument throws a NullPointerException on clone().
     */
    public void setHeader(TidalHeader header){
        tidalHeader = header.clone();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_tidal_home;
    }

    @Override
    protected void initViews() {
        headerBack = rootView.findViewById(R.id.tidal_header_back);
        headerTitle = rootView.findViewById(R.id.tidal_header_title);
        headerEndIcon = rootView.findViewById(R.id.tidal_header_end_icon);


        homeList = rootView.findViewById(R.id.tidal_home_list);
        TextView msgView = rootView.findViewById(R.id.empty_dec);
        setReloadView(msgView);

        homeAdapter = new com.zentalia.lpmstidalui.adapter.TidalHomeAdapter(fragment);
        wrapperAdapter = new com.zentalia.lpmsrecyclerview.adapter.HeaderWrapperAdapter(homeAdapter);

        TextView emptyDec = rootView.findViewById(R.id.empty_dec);
        setReloadView(emptyDec);


        // The root page and the "featured" and "users" paths (case-insensitive) get a single
        // column; every other path, for example "genres" or "moods", gets a two-column grid.
        if(tidalHeader == null || "featured".equalsIgnoreCase(tidalHeader.getPath())
                || "users".equalsIgnoreCase(tidalHeader.getPath())){
            homeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        }else{
            homeList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }

        homeList.setAdapter(wrapperAdapter);

        if(tidalHeader == null){
            headerTitle.setText("TIDAL");
        }else{
            headerTitle.setText(tidalHeader.getHeadTitle());
        }


        // Only the first page of up to 50 entries is ever requested, so load-more stays off.
        homeList.setLoadMoreEnabled(false);

        // The loading state stays until displayList shows items or the no-result error view.
        showLoading();
    }

    @Override
    protected void bindListeners() {

        headerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the root page, while the music service and the host's UI callback both
                // exist, hands the exit to the host; every other case just pops this fragment.
                if(tidalHeader == null && MusicManager.service != null
                        && com.zentalia.config.LPMSConfig.uiCallback != null){
                    com.zentalia.config.LPMSConfig.uiCallback.onExit(fragment);
                }else{
                    FragmentUtils.popBackStack(fragment);
                }
            }
        });

        headerEndIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.addFragment(fragment, new FragTidalSearch(), true);
            }
        });


        homeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestHome();
            }
        });
    }

    @Override
    protected void loadData() {
        // Data arrives through the OnRefreshListener registered in bindListeners, which calls
        // requestHome.
        homeList.refresh();
    }

    private void requestHome(){
        // Root page: the session is refreshed first, and the built-in home headers are shown
        // whether that succeeds or fails. Pull-to-refresh is disabled only after a successful
        // refresh, and that call is posted because it touches the view.
        if(tidalHeader == null){
            TidalManager.getInstance().refreshSession(new SessionCallback() {
                @Override
                public void onResult(String result, String from) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            homeList.setPullRefreshEnabled(false);
                        }
                    });
                    displayList(TidalUiUtils.getHomeHeaders());
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    displayList(TidalUiUtils.getHomeHeaders());
                }
            });
        }else if("users".equalsIgnoreCase(tidalHeader.getPath())){
            homeList.setPullRefreshEnabled(false);
            displayList(TidalUiUtils.getUserHeaders());
        }else {
            // Asks for the header's current URL with paging arguments 0 and 50, the same single
            // page noted in initViews.
            String url = TidalUrls.addPaging(tidalHeader.getCurrentUrl(), 0,50);

            TidalManager.getInstance().fetch(url, new SessionCallback() {
                @Override
                public void onResult(String result, String from) {
                    List<TidalHeader> headerList = GsonUtils.fromModelJson(result, new TypeToken<List<TidalHeader>>(){});

                    if(headerList != null && tidalHeader != null){
                        for (TidalHeader header: headerList) {
                            // Child paths are prefixed with the parent's, e.g. parent "moods" and
                            // child "chill" become "moods/chill" and then "moods/chill/playlists",
                            // with item type 1 and layout "intact". Children of "genres" only get
                            // the "Reveal" layout.
                            header.setPath(FragTidalHome.this.tidalHeader.getPath()+"/"+header.getPath());
                            if("moods".equalsIgnoreCase(FragTidalHome.this.tidalHeader.getPath())){
                                header.setItemType(1);
                                header.setLayoutType("intact");
                                header.setPath(header.getPath()+"/playlists");
                            }else if("genres".equalsIgnoreCase(FragTidalHome.this.tidalHeader.getPath())){
                                header.setLayoutType("Reveal");
                            }
                        }
                    }
                    // A failed parse gives null, which displayList treats like the error path.
                    displayList(headerList);
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    displayList(null);
                }
            });
        }
    }

    /**
     * The root page uses the "Home" layout type, and a child page uses its parent header's type.
     * The wrapper is notified because it is the adapter the list actually shows. A count of zero
     * after setData brings up the no-result message.
     */
    private void displayList(List<TidalHeader> headers){
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.logDebug("FragTidalHome", "onCompete data = "+GsonUtils.toJson2(headers));
                homeAdapter.setData(headers,
                        tidalHeader == null ? "Home" : tidalHeader.getLayoutType());
                homeList.refreshComplete(homeAdapter.getItemCount());
                wrapperAdapter.notifyDataSetChanged();
                if(homeAdapter.getItemCount() == 0){
                    showErrorView(true, MusicManager.getStringRes(R.string.new_tidal_NO_Result));
                }
            }
        });
    }
}
