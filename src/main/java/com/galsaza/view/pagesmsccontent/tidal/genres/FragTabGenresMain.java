/*
 * Shows the Tidal genre list and lets the user open a genre's tracks or the search page. After the
 * activity is created, requestGenres optionally opens a progress dialog, schedules a fallback
 * refresh and posts a fetch to TidalService. The response callback stores the items in genreItems
 * and wraps them in one group item, which is posted to the adapter through the handler. The item
 * click listener later reads genreItems by position, so the list that is stored and the list that
 * is shown must stay in the same order.
 */
package com.galsaza.view.pagesmsccontent.tidal.genres;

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

/**
 * Tidal genres main fragment
 * */
public class FragTabGenresMain extends FragTidalBase implements Observer{

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    private Handler handler = new Handler();
    private Resources resources = null;

    private List<TiDalMainBaseItem> genreItems = null;
    private ListView genreList = null;
    private TidalWhatsNewAdapter2 genresAdapter = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreations. On a second pass it may still be attached
        // to its old parent, and a view with a parent cannot be returned for a new container, so
        // it is detached first.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_genres_main, null);
        }else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        // The order matters: onLayoutReady assigns the buttons and genresAdapter, and onViewsReady
        // then attaches listeners to them.
        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView;
    }

    @Override
    public void showContent() {
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        // initPageView is called before setEmptyText and setEmptyVisible, which act on the page
        // view it sets up.
        initPageView(rootView);
        genreList = (ListView) rootView.findViewById(R.id.vlist);
        titleView.setText(SkinUtils.localize("tidal_Genres"));
        setEmptyText(rootView, SkinUtils.localize("tidal_NO_Result"));
        setEmptyVisible(false);


        // A new adapter is created on every onCreateView, so the item listener added in
        // onViewsReady is always bound to the adapter that is currently shown.
        genresAdapter = new TidalWhatsNewAdapter2(getActivity());
        genreList.setAdapter(genresAdapter);
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts here, after onCreateView has run, so genresAdapter exists before any
        // response is shown.
        requestGenres();
    }

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        genresAdapter.setItemClickListener(new TidalWhatsNewAdapter2.FeatureClickListener() {
            @Override
            public void onFeatureClick(int childPosition, String grpName) {
                FragTidalGenresGroupViewTrack fragTiDalGroupViewTrack = new FragTidalGenresGroupViewTrack();
                TiDalMainBaseItem item = new TiDalMainBaseItem();
                // childPosition is used directly as an index into genreItems, the same list whose
                // entries were copied in order into the single group's mFeatureList.
                item = TiDalMainBaseItem.covert2This(genreItems.get(childPosition));
                fragTiDalGroupViewTrack.setItem(item);

                FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragTiDalGroupViewTrack, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragTabGenresMain.this);
            }
        });
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Back calls onRefresh first when the progress dialog feature is on, then pops the
            // fragment back stack.
            if (v == backButton) {
                if(FeatureFlags.progressDialogEnabled){
                    onRefresh();
                }
                FragmentUtils.popBackStack(getActivity());
            }else if(v == moreButton){
                FragTiDalSearchMain fragMain = new FragTiDalSearchMain();
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragMain, true);
                FragmentUtils.noOperationWithFragment(getActivity(), FragTabGenresMain.this);
            }

        }
    };

    TidalService.MainItemCallback responseCallback = new TidalService.MainItemCallback() {

        @Override
        public void onSuccess(List<TiDalMainBaseItem> items) {
            if(handler == null){
                return;
            }

            // A null or empty result shows the empty text instead of clearing the list.
            if(items!=null && items.size()>0){
                setEmptyVisible(false);
                genreItems = items;
                List<TidalWhatsNewMainItem> list = new ArrayList<TidalWhatsNewMainItem>();
                if (genreItems != null) {
                    // Every genre goes into one group. For example, 12 returned genres give a list
                    // of size 1 whose group holds 12 entries, with mShowNum -1 and type "genres".
                    TidalWhatsNewMainItem groupItem = new TidalWhatsNewMainItem();
                    groupItem.mShowNum = -1;
                    groupItem.mTrackType = "genres";
                    groupItem.mFeatureList.addAll(genreItems);
                    list.add(groupItem);
                }

                final List<TidalWhatsNewMainItem> finliT = list;
                showGenres(finliT);

            }else{
                if(FeatureFlags.progressDialogEnabled){
                    onRefresh();
                }
                setEmptyVisible(true);
            }

        }

        @Override
        public void onError(Throwable arg0) {
            if(handler == null){
                return;
            }

            // On error, genres that were loaded before stay visible. The empty text is shown only
            // when the adapter has no items.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(FeatureFlags.progressDialogEnabled){
                        onRefresh();
                    }
                    if(genresAdapter == null){
                        return;
                    }
                    if(genresAdapter.getItems() != null && genresAdapter.getItems().size() > 0){
                        setEmptyVisible(false);
                    }else{
                        setEmptyVisible(true);
                    }
                }
            });
        }
    };

    /**
     * The adapter update and notifyDataSetChanged run on the thread whose looper the handler was
     * created on, which is the thread that built the fragment.
     */
    private void showGenres(final List<TidalWhatsNewMainItem> items){
        if(handler == null){
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                genresAdapter.setItems(items);
                genresAdapter.notifyDataSetChanged();
                if(FeatureFlags.progressDialogEnabled){
                    onRefresh();
                }
            }
        });
    }

    private  void  requestGenres(){
        if(FeatureFlags.progressDialogEnabled){
            progressDialogItem.cxt = getActivity();
            progressDialogItem.message = "";
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        }

        // After 15 seconds (1000 * 15 ms), onRefresh runs whether or not a response has arrived,
        // so the refresh step is reached even if no callback comes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(FeatureFlags.progressDialogEnabled){
                    onRefresh();
                }
            }
        }, 1000 * 15);

        setEmptyVisible(false);
        // The fetch is posted to the handler rather than called inline, so it runs after the
        // current message. The size string is passed on unchanged.
        handler.post(new Runnable() {
            @Override
            public void run() {
                TidalService.fetchFavoriteMainItems("220x146", responseCallback);}
        });
    }

    private void applyColors(){

    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }
}
