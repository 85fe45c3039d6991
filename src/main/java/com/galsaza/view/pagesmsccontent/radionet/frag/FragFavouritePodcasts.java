/*
 * Shows the user's bookmarked podcasts. setPodcasts supplies the starting list and the title
 * before onCreateView runs. The view is built once, and onViewsReady then shows a loading
 * indicator and asks RadioNetApi for podcast bookmarks, appending them to that same list and
 * toggling the empty-state layout. onResume hands the list to the adapter and redraws. The
 * fragment also observes AlbumInfoNotifier so that play-status changes redraw the rows. Tapping a
 * row opens FragPodcastDetail, and the row's more control plays the list from that row.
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
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.FragPodcastDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioListAdapter;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioPlayController;
import com.galsaza.view.pagesmsccontent.radionet.model.ContentType;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class FragFavouritePodcasts extends FragTabRadioNetBase implements Observer {
    private String titleText = "";
    PullToRefreshLayout refreshLayout;
    PullableListViewWithControl listView;
    private TextView emptyTextView;
    private RelativeLayout emptyLayout;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private Handler handler = new Handler();
    private Resources resources = null;
    private TextView catalogTitle = null;
    private TextView subtitleView = null;
    private TextView tipView = null;
    private TextView hintView = null;
    private TextView headerTitle = null;
    private TextView footerTitle = null;
    private ExpendListView expandList = null;
    /**
     * One list shared by the adapter, the row-click handler and the bookmark callback. setPodcasts
     * must supply a modifiable list, because the callback appends to it and checks its size.
     */
    private List<RadioItem> podcasts = null;
    private WhatsNewTracksAdapter listAdapter = null;
    RadioListAdapter podcastAdapter;
    FragmentActivity activity;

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
        titleView.setText(titleText);
        listView = (PullableListViewWithControl) rootView.findViewById(R.id.content_view);
        podcastAdapter = new RadioListAdapter(activity, 200);
        listView.setAdapter(podcastAdapter);
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) rootView.findViewById(R.id.emtpy_textview);
        emptyTextView.setText(SkinUtils.localize("radionet_You_haven_t_added_any_podcasts_yet_"));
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
     * Stores the list object itself, so later appends by the bookmark callback show up in it; call
     * this before the view is created.
     */
    public void setPodcasts(List<RadioItem> tracks, String title) {
        this.podcasts = tracks;
        this.titleText = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_radiode_editorspicks_all, null);
            // Registered once, together with building the view, so play-status messages reach
            // update.
            AlbumInfoNotifier.getInstance().addObserver(this);
            activity = getActivity();
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the podcast list on every resume. onCreateView has already run by then, so
        // podcastAdapter exists.
        podcastAdapter.setItems(podcasts);
        podcastAdapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject message = (MessageMenuObject) data;
            if (message.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FragFavouritePodcasts.this.listAdapter != null)
                            FragFavouritePodcasts.this.listAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
        // Play-status changes redraw the rows on the UI thread, since adapter notifications have
        // to run there.
        if (data instanceof AlbumMessage) {
            AlbumMessage message = (AlbumMessage) data;
            if (message.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        podcastAdapter.notifyDataSetChanged();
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match the adapter rows because onResume gave the adapter this same
                // list.
                openPodcastDetail(position, podcasts);
            }
        });
        podcastAdapter.setOnMoreClickListener(itemPlayListener);

        // The loading indicator is hidden in both onResult and onError.
        showLoading();
        RadioNetApi.getBookmarks(activity, ContentType.podcastType, new RadioNetApi.RadioNetCallback() {
            @Override
            public void onError(Throwable error) {
                hideLoading();
                // On failure the empty-state layout reflects whatever the list already holds.
                if (podcasts.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResult(String queryId, int status, List<RadioItem> results) {
                hideLoading();
                // Bookmarks are added after any items already in the list, then the rows are
                // redrawn and the empty state is set from the new size.
                podcasts.addAll(results);
                podcastAdapter.notifyDataSetChanged();
                if (podcasts.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPagedResult(String queryId, int status, int page, List<RadioItem> results) {

            }
        });
    }

    /**
     * Plays the whole shown list starting at the tapped position; the result callbacks do nothing.
     */
    RadioListAdapter.OnMoreClickListener itemPlayListener = new RadioListAdapter.OnMoreClickListener() {
        @Override
        public void onMoreClick(int position, List<RadioItem> list) {
            RadioPlayController.getInstance(activity).playList(list, position, new ResultCallback() {
                @Override
                public void onSuccess(Map object) {

                }

                @Override
                public void onFailure(Throwable error) {

                }
            });
        }
    };

    /**
     * Opens the detail page for the tapped podcast, tagged "playlists", on top of this fragment in
     * the vfrag container.
     */
    private void openPodcastDetail(int position, List<RadioItem> codeItems) {
        FragPodcastDetail podcastDetail = new FragPodcastDetail();
        RadioItem item = codeItems.get(position);
        podcastDetail.setItem(item, "playlists");
        FragmentUtils.addFragment(getActivity(), R.id.vfrag, podcastDetail, true);
        FragmentUtils.noOperationWithFragment(getActivity(), this);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back pops the fragment stack; more opens the search page over this fragment.
            if (v == backButton) {
                FragmentUtils.popBackStack(getActivity());
            } else if (v == moreButton) {
                FragSearchMain main = new FragSearchMain();
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, main, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragFavouritePodcasts.this);
            }
        }
    };

    private void applyColors() {

    }
}
