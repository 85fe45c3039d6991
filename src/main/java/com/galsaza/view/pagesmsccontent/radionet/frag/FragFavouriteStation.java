/*
 * Shows the user's bookmarked radio stations in one list, where tapping a row opens that station's
 * detail page and the adapter's more action starts playback from that row. The list comes in
 * through setData. onCreateView builds the view once, onLayoutReady finds the views and creates
 * the adapter, and onViewsReady wires the listeners and fetches bookmarks from RadioNetApi. The
 * fetched bookmarks are appended to that same list, and the empty-state layout is shown or hidden
 * to match. The fragment also observes AlbumInfoNotifier so that play-status messages redraw the
 * rows, and it unregisters in onDestroy.
 */
package com.galsaza.view.pagesmsccontent.radionet.frag;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.tidal.WhatsNewTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.FragStationDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioGridAdapter;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioListAdapter;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioPlayController;
import com.galsaza.view.pagesmsccontent.radionet.model.ContentType;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class FragFavouriteStation extends FragTabRadioNetBase implements Observer {

    RadioListAdapter stationAdapter;
    FragmentActivity activity;
    private TextView emptyTextView;
    private RelativeLayout emptyLayout;
    private String title = "";
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    private Handler handler = new Handler();

    private Resources resources = null;

    private TextView headerTextView = null;
    private TextView subtitleTextView = null;
    private TextView footerTextView = null;

    private TextView hintTextView = null;
    private TextView countTextView = null;

    private TextView infoTextView = null;
    private ExpendListView expandListView = null;


    private List<TiDalTracksBaseItem> tidalTracks1 = null;
    private List<TiDalTracksBaseItem> tidalTracks2 = null;
    private List<TiDalTracksBaseItem> tidalTracks3 = null;

    private List<RadioItem> radioList = null;
    private List<RadioItem> favouriteStations = null;
    private List<RadioItem> radioListExtra = null;

    PullToRefreshLayout refreshLayout;
    PullableListViewWithControl listView;


    private WhatsNewTracksAdapter albumAdapter = null;

    RadioListAdapter secondaryAdapter = null;
    RadioGridAdapter stationAdapterHelper = null;


    /**
     * The more action plays the whole list the adapter passes, starting at the tapped position,
     * instead of opening a detail page. Both playback callbacks are empty, so nothing on this page
     * changes when playback starts or fails.
     */
    RadioListAdapter.OnMoreClickListener stationClickListener = new RadioListAdapter.OnMoreClickListener() {
        @Override
        public void onMoreClick(int position, List<RadioItem> items) {
            RadioPlayController.getInstance(activity).playList(items, position, new ResultCallback() {
                @Override
                public void onSuccess(Map map) {

                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        }
    };

   
    /**
     * Builds a station detail fragment for the item at position, tagged "playlists", and adds it
     * into the shared vfrag container. It then calls noOperationWithFragment with this fragment.
     * Position must be a valid index into items, or get throws IndexOutOfBoundsException.
     */
    private void openStationDetail(int position, List<RadioItem> items) {
        FragStationDetail someFragment = new FragStationDetail();
        someFragment.setStationData(items.get(position), "playlists");
        FragmentUtils.addFragment(getActivity(), R.id.vfrag, someFragment, true);
        FragmentUtils.noOperationWithFragment(getActivity(), this);
    }

    @Override
    public void showContent() {
        super.showContent();

        ViewUtils.applyStyle(rootView, true);


        applyColors();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);
        // The title is read only here, so setData must run before the view is built for the header
        // to show it. Later setData calls do not change this text.
        titleView.setText(title);

        listView = (PullableListViewWithControl) rootView.findViewById(R.id.content_view);

        // The adapter is built from activity, which onCreateView assigns before it calls this
        // method.
        stationAdapter = new RadioListAdapter(activity,200);
        listView.setAdapter(stationAdapter);

        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);


        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) rootView.findViewById(R.id.emtpy_textview);
        emptyTextView.setText(SkinUtils.localize("radionet_You_haven_t_added_any_stations_yet_"));

        // Both pull gestures are turned off, so the refresh layout never starts a reload. Rows
        // come only from setData and the bookmark fetch.
        listView.setCanPullDown(false);
        listView.setCanPullUp(false);
    }



    @Override
    protected void goBack() {
        if (getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).showMainPage(true);
        } else {
            getActivity().finish();
        }
    }
    /**
     * Stores the caller's list by reference. The bookmark callback later appends to it, so the
     * caller's list grows too. favouriteStations stays null until this runs, and onResume and the
     * bookmark callbacks read it, so this must be called before the fragment is shown.
     */
    public void setData(List<RadioItem> radioItems, String title, String s1) {
        this.favouriteStations = radioItems;
        this.title = title;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The rootView check means inflation, observer registration and the three setup steps run
        // once per fragment instance. A view requested again reuses the cached rootView and does
        // not fetch bookmarks again. The order matters: activity is set before onLayoutReady
        // builds the adapter, and onLayoutReady finds the views that onViewsReady attaches
        // listeners to.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_radiode_editorspicks_all, null);
            AlbumInfoNotifier.getInstance().addObserver(this);
            activity = getActivity();
            onLayoutReady();
            onViewsReady();
            showContent();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in onCreateView, so the singleton notifier stops calling this
        // fragment once it is destroyed.
        AlbumInfoNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the adapter to favouriteStations on every resume, so the rows show whatever that
        // list holds at that moment, including bookmarks appended earlier.
        stationAdapter.setItems(favouriteStations);
        stationAdapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object data) {

        super.update(observable, data);
        if (data instanceof MessageMenuObject) {


            MessageMenuObject obj = (MessageMenuObject) data;
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (albumAdapter != null) {
                            albumAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        if (data instanceof AlbumMessage) {

            AlbumMessage message = (AlbumMessage) data;

            if (message.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                // Observer callbacks may arrive on any thread, so the redraw is moved to the UI
                // thread before the rows re-render for the new play status.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        stationAdapter.notifyDataSetChanged();
                    }
                });

            }
        }


    }


    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos is used directly as an index into favouriteStations, so the adapter must be
                // showing this same list.
                openStationDetail(pos, favouriteStations);
            }
        });
        stationAdapter.setOnMoreClickListener(stationClickListener);

        // The loading view is hidden in both onError and onResult, whether the request fails or
        // succeeds.
        showLoading();
        RadioNetApi.getBookmarks(activity, ContentType.stationType, new RadioNetApi.RadioNetCallback() {
            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                // On failure the page keeps whatever setData supplied, and the empty layout
                // appears only if that list has no items.
                if(favouriteStations.size()==0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResult(String path, int totalCount, List<RadioItem> items) {
                hideLoading();
                // Bookmarks are appended rather than replacing the list, so stations passed in
                // through setData stay first. The empty layout then appears only when the combined
                // list has zero items.
                favouriteStations.addAll(items);
                stationAdapter.notifyDataSetChanged();
                if(favouriteStations.size()==0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPagedResult(String path, int totalCount, int currentCount, List<RadioItem> items) {

            }
        });
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                // Handle clicks for backButton
                FragmentUtils.popBackStack(getActivity());
            } else if (v == moreButton) {
                // Opens the search page in the same container and, as openStationDetail does,
                // calls noOperationWithFragment with this fragment.
                FragSearchMain frag = new FragSearchMain();
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragFavouriteStation.this);
            }
        }
    };

    private void applyColors() {
    }
}
