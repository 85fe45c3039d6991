/*
 * Shows one list of playlists. After the activity is created, it asks TidalService for the cached
 * main items and wraps every returned item into a single TidalWhatsNewMainItem of type
 * "playlists". That one-element list is handed to TidalWhatsNewAdapter2 through the handler. Views
 * and the adapter are bound in onCreateView, which runs before onActivityCreated starts the load,
 * so the adapter exists before the callback fills it. The playlists field is shared between the
 * success callback and the click listener, which opens FragTabPlaylistsListViewTracks for the
 * tapped index; the more button opens the search page.
 */
package com.galsaza.view.pagesmsccontent.tidal.playlists;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.adapter.tidal.TidalWhatsNewAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TidalWhatsNewMainItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragTabPlayLists extends FragTidalBase implements Observer {


    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructed the fragment; adapter updates and empty-message changes from the error callback
     * go through it.
     */
    private Handler handler = new Handler();
    private Resources resources = null;
    /**
     * Set only by onSuccess when the result is non-empty; the item click listener reads the tapped
     * playlist from it by section index.
     */
    private List<TiDalMainBaseItem> playlists = null;

    private ListView playlistListView = null;
    private TidalWhatsNewAdapter2 adapter = null;

    @Override
    public void showContent() {

        applyColors();

    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        this.backButton = (Button) rootView.findViewById(R.id.vback);
        this.titleView = (TextView) rootView.findViewById(R.id.vtitle);
        this.moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);
        playlistListView = (ListView) rootView.findViewById(R.id.vlist);

        titleView.setText(SkinUtils.localize("tidal_Playlists"));

        setEmptyText(rootView, SkinUtils.localize("tidal_NO_Result"));
        // The empty message stays hidden until a fetch returns nothing, or fails while the adapter
        // holds no items.
        setEmptyVisible(false);

        adapter = new TidalWhatsNewAdapter2(this.getActivity());
        playlistListView.setAdapter(adapter);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        this.loadPlaylists();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is reused across calls; a reused view is first removed from its old
        // parent, because a view that still has a parent cannot be added to a new one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_playlists_main, null);
        } else {
            if (rootView.getParent() != null)
                ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        // Order matters: onLayoutReady creates the buttons and adapter that onViewsReady then
        // attaches listeners to.
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

    }

    /**
     * The swap is posted to the handler so the adapter is changed on the handler's thread rather
     * than the thread the service callback runs on.
     */
    private void updateAdapter(final List<TidalWhatsNewMainItem> items) {
        if(handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }
            }
        });
    }

    private void loadPlaylists() {
        // When the flag is on, the shared progressDialogItem is filled in and shown; every path
        // that ends this load calls onRefresh under the same flag.
        if(FeatureFlags.showProgressDialog) {
            progressDialogItem.cxt = this.getActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }

        // Fallback: 15000 ms after the load starts, onRefresh is called under the flag whether or
        // not a callback has arrived.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }
            }
        }, 15000);

        // The fetch is posted rather than called inline, so it starts after the current lifecycle
        // callback has returned.
        setEmptyVisible(false); handler.post(new Runnable() {
            @Override
            public void run() {
                TidalService.fetchMainItemsCached("320x320", playlistsCallback);
            }
        });
    }

    TidalService.MainItemCallback playlistsCallback = new TidalService.MainItemCallback() {
        @Override
        public void onError(Throwable error) {
            if(handler == null) {
                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }

                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.showProgressDialog) {
                        onRefresh();
                    }

                    if(adapter == null) {
                        return;
                    }

                    // After a failure the empty message is shown only if nothing was loaded
                    // earlier, so an existing list stays visible.
                    if(adapter.getItems() == null || adapter.getItems().size() <= 0) {
                        setEmptyVisible(true);
                    } else {
                        setEmptyVisible(false);
                    }
                }
            });
        }

        @Override
        public void onSuccess(List<TiDalMainBaseItem> items) {
            if(handler == null) {
                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }

                return;
            }

            // A null or empty result calls onRefresh under the flag, shows the empty message and
            // leaves the adapter unchanged.
            if(items != null && items.size() > 0) {
                setEmptyVisible(false);
                playlists = items;
                // Example: for 12 playlists the adapter receives one TidalWhatsNewMainItem whose
                // mFeatureList holds all 12, with mShowNum -1 and type "playlists".
                final List<TidalWhatsNewMainItem> adapterItems = new ArrayList<TidalWhatsNewMainItem>();
                if(playlists != null) {
                    TidalWhatsNewMainItem item2 = new TidalWhatsNewMainItem();
                    item2.mShowNum = -1;
                    item2.mTrackType = "playlists";
                    item2.mFeatureList.addAll(playlists);

                    adapterItems.add(item2);
                }
                updateAdapter(adapterItems);//for update adapter in that thread
            } else {
                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }
                setEmptyVisible(true);
            }
        }


    };

    @Override
    public void onViewsReady() {
        this.moreButton.setOnClickListener(onClickListener);
        this.backButton.setOnClickListener(onClickListener);

        // list items click event
        adapter.setItemClickListener(new TidalWhatsNewAdapter2.FeatureClickListener() {

            @Override
            public void onFeatureClick(int section, String trackType) {

                FragTabPlaylistsListViewTracks fragment = new FragTabPlaylistsListViewTracks();

                TiDalMainBaseItem item = new TiDalMainBaseItem();
                // section is used as an index into playlists; covert2This builds the
                // TiDalMainBaseItem that is handed to the tracks page together with trackType.
                item = item.covert2This(playlists.get(section));

                fragment.setPlaylist(item, trackType);
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragment, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragTabPlayLists.this);
            }
        });


    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back calls onRefresh under the same flag used by the load before popping the back
            // stack.
            if (v == backButton) {
                if (FeatureFlags.showProgressDialog) {
                    onRefresh();
                }
                FragmentUtils.popBackStack(getActivity());
            } else if (v == moreButton) {
                FragTiDalSearchMain fragment = new FragTiDalSearchMain();
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragment, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragTabPlayLists.this);
            }
        }
    };

    private void applyColors() {

    }


}
