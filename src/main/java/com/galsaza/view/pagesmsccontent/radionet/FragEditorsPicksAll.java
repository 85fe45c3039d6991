/*
 * Shows a full list of radio items passed in through setData in a pull-to-refresh list with
 * pulling disabled. onCreateView builds the view only on first call: it registers as an
 * AlbumInfoNotifier observer, then runs onLayoutReady, onViewsReady and showContent in that order,
 * so the list and adapter exist before listeners bind to them. onResume pushes the current items
 * into the adapter. Item clicks route by each item's dataType: stations and podcasts open a detail
 * fragment added over vfrag, and episodes toggle an expanded height. Play-status messages refresh
 * the list on the UI thread, and the observer is removed in onDestroy.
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
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragSearchMain;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioListAdapter;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioPlayController;
import com.galsaza.view.pagesmsccontent.radionet.model.ContentType;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class FragEditorsPicksAll extends FragTabRadioNetBase implements Observer {
    private String title = "";
    private String dataType = "";
    private android.widget.Button backButton = null;
    private android.widget.Button moreButton = null;
    private TextView titleText = null;
    private Handler handler = new Handler();
    private Resources appResources = null;
    FragmentActivity activity;
    private TextView headerTextView = null;
    private TextView subtitleTextView = null;
    private TextView countTextView = null;
    private TextView descriptionTextView = null;
    private TextView genreTextView = null;
    private TextView statusTextView = null;

    private ExpendListView expandListView = null;

    /**
     * setData replaces this with the caller's list itself. Item clicks index into it, so it must
     * be the same list the adapter received in onResume.
     */
    private List<RadioItem> radioItems = new ArrayList<>();
    private WhatsNewTracksAdapter itemAdapter = null;
    /**
     * The adapter's more-click passes the position and its list to the play controller, which
     * plays the list from that position. Success and failure are both ignored.
     */
    RadioListAdapter.OnMoreClickListener pageLoadListener = new RadioListAdapter.OnMoreClickListener() {
        @Override
        public void onMoreClick(int position, List<RadioItem> dataList) {

            RadioPlayController.getInstance(activity).playList(dataList, position, new ResultCallback() {
                @Override
                public void onSuccess(Map result) {

                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    };
    PullableListViewWithControl listView;
    PullToRefreshLayout refreshLayout;
    RadioListAdapter adapter;

    @Override
    public void showContent() {
        super.showContent();
        ViewUtils.applyViewStyle(rootView, true);
        applyColors();
    }

    private void applyColors() {
    }

    @Override
    public void onLayoutReady() {
        appResources = WAApplication.applicationInstance.getResources();

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        this.moreButton = (Button) rootView.findViewById(R.id.vmore);

        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);
        titleText.setText(title);

        listView = (PullableListViewWithControl) rootView.findViewById(R.id.content_view);

        // listView and adapter must be created here, because onViewsReady attaches listeners to
        // both.
        adapter = new RadioListAdapter(activity,200);
        listView.setAdapter(adapter);
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        // Both pull directions are off, so the refresh layout only hosts the list and never
        // triggers a load.
        listView.setCanPullDown(false);
        listView.setCanPullUp(false);

    }

    @Override
    protected void goBack() {
        // Inside MusicContentPagersActivity it returns to the main page; any other host activity
        // is finished.
        if (getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).showMainPage(true);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Call this before the view is created: the title reaches the view only in onLayoutReady on
     * first creation, and the items reach the adapter in onResume.
     */
    public void setData(List<RadioItem> radioItemList, String title, String datyType) {
        radioItems = radioItemList;
        this.title = title;
        this.dataType = datyType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Observer registration sits inside this branch, so it happens once per instance and pairs
        // with deleteObserver in onDestroy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_radiode_editorspicks_all, null);
            AlbumInfoNotifier.getInstance().addObserver(this);
            // Kept for the adapter, the play controller and runOnUiThread.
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
        adapter.setItems(radioItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {

                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (itemAdapter != null) {
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        if (data instanceof AlbumMessage) {
            // The refresh goes through runOnUiThread so the adapter is notified on the UI thread,
            // whatever thread delivered the message.
            if (((AlbumMessage) data).getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(navClickListener);
        moreButton.setOnClickListener(navClickListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes radioItems directly, and the clicked item's type also
                // overwrites the fragment's dataType field.
                RadioItem currentData=radioItems.get(position);
                String dataType=currentData.dataType;
                FragEditorsPicksAll.this.dataType=dataType;

                if (dataType.equals(ContentType.stationType)) {
                    openStationDetail(position, radioItems);
                } else if (dataType.equals(ContentType.podcastType)) {
                    openPodcastDetail(position, radioItems);
                } else if (dataType.equals(ContentType.episodesType)) {
                    // Each click flips the flag, so the first click sets true and the second sets
                    // false, and the notify redraws that row.
                    radioItems.get(position).isCustomHeight=!radioItems.get(position).isCustomHeight;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setOnMoreClickListener(pageLoadListener);
    }
    /**
     * Builds the podcast detail from the clicked item and adds it over vfrag; the station variant
     * below works the same way.
     */
    private void openPodcastDetail(int position,List<RadioItem> dataList)
    {
        FragPodcastDetail fragItemPodcast = new FragPodcastDetail();
        fragItemPodcast.setItem(dataList.get(position),"playlists");

        FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragItemPodcast,true);
        FragmentUtils.noOperationWithFragment(getActivity(),this);
    }

    private void openStationDetail(int position,List<RadioItem> dataList)
    {
        FragStationDetail fragItemStation = new FragStationDetail();
        fragItemStation.setStationData(dataList.get(position),"playlists");
        FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragItemStation,true);
        FragmentUtils.noOperationWithFragment(getActivity(),this);
    }

    /**
     * One listener serves both buttons, told apart by identity: back pops one entry, and more adds
     * the search fragment over vfrag.
     */
    View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                FragmentUtils.popBackStack(getActivity());
            } else if (v == moreButton) {
                FragSearchMain fragSearchMain = new FragSearchMain();
                FragmentUtils.addFragment( getActivity(),R.id.vfrag,fragSearchMain,true);
                FragmentUtils.noOperationWithFragment(getActivity(),FragEditorsPicksAll.this);
            }
        }
    };

}
