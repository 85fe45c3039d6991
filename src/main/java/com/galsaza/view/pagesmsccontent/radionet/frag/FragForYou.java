/*
 * Builds a "For you" page with two short previews, recently played stations and recommended
 * stations, each filled by its own RadioNetApi request issued in onViewsReady. Each preview keeps
 * a capped slice for its list view (3 recents, 10 recommendations) and keeps the full result for
 * its see-all page. Each preview also switches between an empty message and a see-all link. A
 * shared counter, pendingRequests, keeps the loading view up until both requests have answered. A
 * row tap routes to station or podcast detail by the item's dataType, the more action starts
 * playback, and AlbumInfoNotifier play-status messages redraw both lists.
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
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalsabex.SkinUtils;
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
import com.galsaza.view.pagesmsccontent.radionet.FragEditorsPicksAll;
import com.galsaza.view.pagesmsccontent.radionet.FragPodcastDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragStationDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioListAdapter;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioPlayController;
import com.galsaza.view.pagesmsccontent.radionet.model.ContentType;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class FragForYou extends FragTabRadioNetBase implements Observer {

    FragmentActivity activity;
    private TextView titleView, recentlyPlayedHeader, recommendedHeader = null;
    private TextView emptyRecentlyView, emptyRecommendedView, seeAllRecentlyView, seeAllRecommendedView = null;
    RadioNetApi radioNetRequest;
    /**
     * Counts requests still outstanding. It starts at 2, startLoading resets it to 2, and
     * onRequestDone decrements it and hides loading when it reaches zero.
     */
    int pendingRequests = 2;

    private String title = "";
    private Button backButton = null;
    private Button moreButton = null;

    private Handler handler = new Handler();

    private Resources resources = null;

    private ExpendListView recentListView,recommendedListView = null;
    RadioListAdapter recentAdapter = null;
    RadioListAdapter recommendedAdapter = null;

    /**
     * These two capped lists are the ones bound to the adapters and shown in the list views.
     */
    private List<RadioItem> recentStations = new ArrayList<>();
    private List<RadioItem> recommendedStations = new ArrayList<>();

    /**
     * These hold the complete request results, which the see-all pages receive instead of the
     * capped previews.
     */
    private List<RadioItem> recentlyPlayedItems = new ArrayList<>();
    private List<RadioItem> recommendedItems = new ArrayList<>();
    private WhatsNewTracksAdapter albumAdapter = null;


    /**
     * Opens podcast detail for the item at position, tagged "playlists", in the vfrag container.
     * Position must be in range for items.
     */
    private void openPodcastDetail(int position, List<RadioItem> items) {
        FragPodcastDetail someFragment = new FragPodcastDetail();
        someFragment.setItem(items.get(position), "playlists");
        FragmentUtils.addFragment(getActivity(), R.id.vfrag, someFragment, true);
    }

    /**
     * Opens station detail for the item at position in the same way. It is chosen over podcast
     * detail when the item's dataType contains stationType.
     */
    private void openStationDetail(int position, List<RadioItem> items) {
        FragStationDetail someFragment = new FragStationDetail();
        someFragment.setStationData(items.get(position), "playlists");
        FragmentUtils.addFragment(getActivity(), R.id.vfrag, someFragment, true);
    }

    @Override
    public void showContent() {
        super.showContent();

        ViewUtils.applyStyle(rootView, true);
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        recentlyPlayedHeader = (TextView) rootView.findViewById(R.id.grounp_tracks);
        recommendedHeader = (TextView) rootView.findViewById(R.id.grounp_tracks2);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);
        // The title is read only here, so setTitle has to run before onCreateView builds the view.
        titleView.setText(title);

        emptyRecentlyView = (TextView) rootView.findViewById(R.id.empty_recently);
        emptyRecommendedView = (TextView) rootView.findViewById(R.id.empty_recommended);
        seeAllRecentlyView = (TextView) rootView.findViewById(R.id.foryou_seeall1);
        seeAllRecommendedView = (TextView) rootView.findViewById(R.id.foryou_seeall2);

        recentListView = (ExpendListView)rootView.findViewById(R.id.listview_station1);
        recommendedListView = (ExpendListView)rootView.findViewById(R.id.listview_station2);


        // Both adapters are bound once to the preview lists, which start empty. The request
        // callbacks add into these same field lists and then call notifyDataSetChanged on the
        // matching adapter.
        recentAdapter = new RadioListAdapter(activity, -1);
        recommendedAdapter = new RadioListAdapter(activity, -1);

        recentAdapter.setItems(recentStations);
        recommendedAdapter.setItems(recommendedStations);


        recentListView.setAdapter(recentAdapter);
        recommendedListView.setAdapter(recommendedAdapter);

        recentlyPlayedHeader.setText(SkinUtils.localize("radionet_Recently_played"));
        recommendedHeader.setText(SkinUtils.localize("radionet_Recommended"));

        seeAllRecentlyView.setText(SkinUtils.localize("radionet_See_all__"));
        seeAllRecommendedView.setText(SkinUtils.localize("radionet_See_all__"));

        // Each empty message is shown only when its request returns zero items, in place of the
        // preview list's see-all link.
        emptyRecentlyView.setText(SkinUtils.localize("radionet_You_haven_t_listened_to_any_stations_yet_"));
        emptyRecommendedView.setText(SkinUtils.localize("radionet_Please_listen_to_some_stations_to_get_recommendations_"));



    }



    @Override
    protected void goBack() {
        if (getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).showMainPage(true);
        } else {
            getActivity().finish();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Runs the setup once per fragment instance. radioNetRequest is created before
        // onViewsReady, which calls getRecents on it, so the two lines must keep this order.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_radiode_for_you, null);
            AlbumInfoNotifier.getInstance().addObserver(this);
            activity = getActivity();
            radioNetRequest = new RadioNetApi();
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

    }

    // Hides the loading view once both requests have answered.
    void onRequestDone() {
        // Example: the recents request fails and the recommendations request succeeds. onError
        // takes the count from 2 to 1, then onResult takes it from 1 to 0 and hides loading. Only
        // onError and onResult call this method; onPagedResult does not.
        pendingRequests--;
        if (pendingRequests == 0) {
            hideLoading();

        }
    }

    /**
     * Must run before the two requests are issued, so the counter is back at 2 before any callback
     * can decrement it.
     */
    void startLoading() {
        showLoading();
        pendingRequests = 2;
    }

    /**
     * Only stores the text. The header shows it only if this is called before the view is built.
     */
    public void setTitle(String title) {
        this.title = title;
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
                // Observer callbacks may arrive on any thread, so both previews are redrawn on the
                // UI thread after a play-status change.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recentAdapter.notifyDataSetChanged();
                        recommendedAdapter.notifyDataSetChanged();
                    }
                });

            }
        }


    }


    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        seeAllRecentlyView.setOnClickListener(clickListener);
        seeAllRecommendedView.setOnClickListener(clickListener);

        recentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The index comes from the row id, not pos, and is used directly on
                // recentStations, the list the recent adapter shows. Station type is tested first,
                // so an item whose dataType contains both types opens station detail. An item
                // containing neither does nothing.
                int position = (int) id;
                RadioItem radioItem = recentStations.get(position);
                if(radioItem.dataType.contains(ContentType.stationType)) {
                    openStationDetail(position, recentStations);
                }else if(radioItem.dataType.contains(ContentType.podcastType)) {
                    openPodcastDetail(position, recentStations);
                }
            }
        });

        recentAdapter.setOnMoreClickListener(new RadioListAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int position, List<RadioItem> items) {

                // Plays the list the adapter passes, starting at the tapped position. Both
                // callbacks are empty, so the page does not react to the outcome.
                RadioPlayController.getInstance(activity).playList(items, position, new ResultCallback() {
                    @Override
                    public void onSuccess(Map map) {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
            }
        });

        recommendedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Same routing as the recent list: the row id indexes recommendedStations, and
                // station type wins over podcast type.
                int position = (int) id;
                RadioItem radioItem = recommendedStations.get(position);
                if(radioItem.dataType.contains(ContentType.stationType)) {
                    openStationDetail(position, recommendedStations);
                }else if(radioItem.dataType.contains(ContentType.podcastType)) {
                    openPodcastDetail(position, recommendedStations);
                }
            }
        });

        recommendedAdapter.setOnMoreClickListener(new RadioListAdapter.OnMoreClickListener() {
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
        });

        // The counter is reset before either request starts. getRecents goes through the instance
        // created in onCreateView, while getRecommended is called statically. Each callback
        // reports to onRequestDone whether the request fails or succeeds.
        startLoading();
        radioNetRequest.getRecents(activity, ContentType.stationType, new RadioNetApi.RadioNetCallback() {
            @Override
            public void onError(Throwable throwable) {
                onRequestDone();
            }

            @Override
            public void onResult(String path, int totalCount, List<RadioItem> items) {
                // Example: 5 recents arrive. The preview gets the first 3 and recentlyPlayedItems
                // gets all 5; with 3 or fewer, all are shown. addAll copies the subList's
                // elements, and since onViewsReady runs only once per built view, each list is
                // filled once.
                onRequestDone();
                if(items.size()>3) {
                    recentStations.addAll(items.subList(0,3));
                }else {
                    recentStations.addAll(items);
                }
                recentlyPlayedItems.addAll(items);
                recentAdapter.notifyDataSetChanged();
                // With no recents the see-all link is INVISIBLE rather than GONE, so it keeps its
                // place in the layout while the empty message shows.
                if(recentStations.size()==0) {
                    emptyRecentlyView.setVisibility(View.VISIBLE);
                    seeAllRecentlyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyRecentlyView.setVisibility(View.GONE);
                    seeAllRecentlyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPagedResult(String path, int totalCount, int currentCount, List<RadioItem> items) {

            }
        });
        RadioNetApi.getRecommended(activity, ContentType.stationType, new RadioNetApi.RadioNetCallback() {
            @Override
            public void onError(Throwable throwable) {
                onRequestDone();
            }

            @Override
            public void onResult(String path, int totalCount, List<RadioItem> items) {
                onRequestDone();

                // The cap works the same way with a limit of 10. For example, 14 recommendations
                // give 10 shown rows, and all 14 are kept for the see-all page.
                if(items.size()>10) {
                    recommendedStations.addAll(items.subList(0,10));
                }else {
                    recommendedStations.addAll(items);
                }
                recommendedItems.addAll(items);

                recommendedAdapter.notifyDataSetChanged();
                // The same empty-state rule applies: zero items shows the message and hides the
                // link but keeps its space.
                if(recommendedStations.size()==0) {
                    emptyRecommendedView.setVisibility(View.VISIBLE);
                    seeAllRecommendedView.setVisibility(View.INVISIBLE);
                } else {
                    emptyRecommendedView.setVisibility(View.GONE);
                    seeAllRecommendedView.setVisibility(View.VISIBLE);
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
                FragSearchMain frag = new FragSearchMain();
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);
            } else if (v == seeAllRecentlyView) {
                // setData passes the full recently-played list with the title.
                FragRecentlyPlayed frag = new FragRecentlyPlayed();
                // Hands over the full recently played list, not the 3-row preview.
                frag.setData(recentlyPlayedItems, SkinUtils.localize("radionet_Recently_played"));
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);
            } else if (v == seeAllRecommendedView) {
                // Passes the full recommendation list rather than the 10-row preview, along with
                // the station content type.
                FragEditorsPicksAll frag = new FragEditorsPicksAll();
                frag.setData(recommendedItems, SkinUtils.localize("radionet_Recommended"), ContentType.stationType);
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);
            }
        }
    };

}
