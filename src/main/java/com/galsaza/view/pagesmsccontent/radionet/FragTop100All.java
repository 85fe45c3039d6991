/*
 * Shows a single, non-paged list of top radio stations fetched from RadioNetApi. Each resume first
 * shows the current items, then creates a fresh RadioNetApi and requests top stations with a count
 * of 100. loadCallback replaces the list on a non-empty result and retries a few times on error.
 * The view is inflated once in onCreateView, which calls onLayoutReady, onViewsReady and
 * showContent in that order. Tapping a row opens the station detail, and the adapter's more action
 * plays the list from that row.
 */
package com.galsaza.view.pagesmsccontent.radionet;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.Stream.R;
import com.galsaza.adapter.tidal.WhatsNewTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragSearchMain;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioListAdapter;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioPlayController;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class FragTop100All extends FragTabRadioNetBase implements Observer {

    private String title = "";
    private String subtitle = "";

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    private Handler handler = new Handler();

    private Resources resources63 = null;

    private TextView headerText = null;
    private TextView footerText = null;
    private TextView countText = null;
    private TextView sortText = null;
    private TextView subtitleText = null;
    private TextView emptyText = null;
    private ExpendListView expandListView = null;

    FragmentActivity activity;

    PullableListViewWithControl listView26;

    RadioListAdapter adapter;

    /**
     * Starts empty. It is replaced by setData or by each non-empty result.
     */
    private List<RadioItem> items = new ArrayList<RadioItem>();

    private WhatsNewTracksAdapter expandAdapter = null;

    PullToRefreshLayout refreshLayout4;

    RadioNetApi radioPager;

    RadioListAdapter.OnMoreClickListener adapterListener = new RadioListAdapter.OnMoreClickListener() {

        @Override
        public void onMoreClick(int position, List<RadioItem> items) {

            // Plays the given list starting at the tapped position. Both callback results are
            // ignored.
            RadioPlayController.getInstance(activity).playList(items, position, new ResultCallback() {
                @Override
                public void onSuccess(Map s) {

                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if(v == backButton) {
                FragmentUtils.popBackStack(getActivity());
            }
            else if(v == moreButton) {
                FragSearchMain frag = new FragSearchMain();
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);
            }

        }
    };

    /**
     * retryCount belongs to this callback object, so it counts errors across every request made
     * with it, including requests from later resumes.
     */
    RadioNetApi.RadioNetCallback loadCallback = new RadioNetApi.RadioNetCallback() {
        int retryCount = 0;

        @Override
        public void onPagedResult(String url, final int page, int type, List<RadioItem> items) {

        }

        @Override
        public void onError(Throwable t) {
            // retry the request a few times before giving up
            if(retryCount <= 3) {
                retryCount++;
                // Example: errors seen at retryCount 0, 1, 2 and 3 each cause a retry, four in
                // all, and the fifth error hides the loading indicator. The retry goes through
                // radioPager, which points to the instance created by the latest resume.
                radioPager.getTopStations(this, 100);
            }
            else {
                hideLoading();
            }
        }

        @Override
        public void onResult(String url, final int page, List<RadioItem> items) {
            hideLoading();
            // A null or empty list leaves the old items in place. Loading is hidden in either
            // case.
            if(items != null && items.size() > 0) {
                // The field and the adapter now share the same list, so the row index used on
                // click matches what the adapter shows.
                FragTop100All.this.items = items;
                adapter.setItems(FragTop100All.this.items);
                // Only the notify is posted to the handler, so the redraw runs on the handler's
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and kept in rootView. Later calls return the cached view without
        // reloading.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_radiode_editorspicks_all, null);
            // Paired with deleteObserver in onDestroy.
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
        AlbumInfoNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list from setData or from the last result is shown at once, before the new request
        // returns.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();


        showLoading();
        // A new RadioNetApi is created on every resume, so each return to the fragment fetches the
        // stations again.
        radioPager = new RadioNetApi();
        radioPager.getTopStations(loadCallback, 100);
    }

    /**
     * Must be called before the view is first created for the title to appear, since titleView is
     * set only in onLayoutReady. The subtitle is stored, but nothing here displays it.
     */
    public void setData(List<RadioItem> items, String title, String subtitle) {
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void onLayoutReady() {
        resources63 = WAApplication.applicationInstance.getResources();

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);

        titleView.setText(title);
        listView26 = (PullableListViewWithControl) rootView.findViewById(R.id.content_view);

        adapter = new RadioListAdapter(activity, 200);
        listView26.setAdapter(adapter);

        refreshLayout4 = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        // Both pull directions are off, so the list is refreshed only by the load started in
        // onResume.
        listView26.setCanPullDown(false);
        listView26.setCanPullUp(false);
    }


    /**
     * pos must be a valid index into items, or List.get throws IndexOutOfBoundsException.
     */
    private void openStationDetail(int pos, List<RadioItem> items) {
        FragStationDetail fragStationDetail = new FragStationDetail();
        RadioItem item = items.get(pos);
        fragStationDetail.setStationData(item, "playlists");
        FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragStationDetail, true);

    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        listView26.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the row position with the fragment's own items list, which is the same list
                // the adapter was given.
                openStationDetail(position, items);
            }
        });
        adapter.setOnMoreClickListener(adapterListener);

    }

    @Override
    protected void goBack() {
        if(getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity)getActivity()).showMainPage(true);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // The base class handles the message first, and then this class reacts only to the two
        // message types below.
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if(handler == null) {
                    return;
                }

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if(expandAdapter != null) expandAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
        if(data instanceof AlbumMessage) {
            // A play-status change redraws every row on the UI thread so that the playing state
            // shown in the list stays current.
            if(((AlbumMessage)data).getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Empty here, but showContent still calls it after ViewUtils.applyStyle.
     */
    private void applyColors() {

    }

    @Override
    public void showContent() {
        super.showContent();
        ViewUtils.applyStyle(rootView, true);
        applyColors();
    }

}
