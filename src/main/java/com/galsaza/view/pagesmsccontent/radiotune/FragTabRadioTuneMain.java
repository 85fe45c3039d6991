/*
 * Top-level radio browse page. Once the activity exists, it loads a fixed browse URL and lists the
 * returned categories below a fixed "My Station" header row. When a feature flag allows it outside
 * alarm mode, it adds a "Custom URL" entry. The load callback posts view updates to the handler
 * and reveals the list only for a non-empty result. Row clicks open the My Station page, the
 * custom-URL page, or a links page for the chosen category, stacked through FragmentUtils.
 */
package com.galsaza.view.pagesmsccontent.radiotune;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.action.tunein.TuneInLoader;
import com.galsaza.action.tune.model.TuneBrowseAdapter;
import com.galsaza.action.tune.model.TuneInConstants;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tunein.TuneRadioItem;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragTabRadioTuneMain extends FragTabTuneInBase {

    Button backButton;
    Button moreButton;
    RelativeLayout contentLayout;
    TuneBrowseAdapter adapter;
    TextView titleView;
    PTRListView listView;
    View headerView;
    /**
     * Kept so onLayoutReady can remove a previously added header before inflating a new one.
     * Otherwise a repeated layout pass would stack two header rows.
     */
    View myStationHeader = null;
    ImageView headerCover;
    TextView headerTitle;
    ImageView headerMore;

    private Resources resources = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_menu_netradio;
    }

    @Override
    public void onSkinChanged() {

    }

    private void applyColors() {
    }

    @Override
    public void showContent() {
        SkinStyleHelper.ViewUtils.applyStyle(rootView, true);
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        headerView = rootView.findViewById(R.id.vheader);
        listView = (PTRListView) rootView.findViewById(R.id.vlist);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        SkinUtils.resetTextView(titleView);

        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.vcontent);

        if (myStationHeader != null) {
            listView.getRefreshableView().removeHeaderView(myStationHeader);
            myStationHeader = null;
        }
        // Inflated without a parent and added as a list header instead of an adapter item, which
        // is why clicked positions are offset.
        myStationHeader = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_tune_browse, null);
        headerCover = (ImageView) myStationHeader.findViewById(R.id.bar_cover);
        headerTitle = (TextView) myStationHeader.findViewById(R.id.bar_title);
        headerMore = (ImageView) myStationHeader.findViewById(R.id.vmore);

        myStationHeader.setBackgroundResource(R.drawable.select_playing_item_bg);
        headerCover.setImageResource(R.drawable.icon_tunein_my_station);
        headerTitle.setText(SkinUtils.localize("tunein_My_Station"));
        headerMore.setVisibility(View.GONE);

        headerTitle.setTextColor(ThemeColors.subtitleColor);
        listView.getRefreshableView().addHeaderView(myStationHeader);
        listView.getRefreshableView().setHeaderDividersEnabled(true);

        adapter = new TuneBrowseAdapter(getHostActivity());
        adapter.setHideMore(alarmMode);
        adapter.setType(TuneBrowseAdapter.TuneBroweAdapterType.TYPE_MAIN);
        listView.setAdapter(adapter);

        titleView.setText(SkinUtils.localize("content_TuneIn"));
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);

        // Hidden until a load returns items. An empty or failed load leaves it hidden with only
        // the empty text.
        listView.setVisibility(View.GONE);

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setJustScrolling(true);
        setEmptyText(rootView, SkinUtils.localize("tunein_Nothing"));
        setEmptyVisible(false);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment; the
     * load callback posts through it.
     */
    Handler handler = new Handler();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The content area is shown at once, and progress is signalled by showLoading, which each
        // load result ends with hideLoading.
        setContentShown(true);
        showLoading();

        // Nothing is saved in the instance state, so a recreated page loads the browse URL again.
        TuneInLoader.loadPlaylist(TuneInConstants.browseUrl, loadCallback);
    }

    /**
     * Results are dropped while the list or adapter is not built yet. In that case the loading
     * view stays up, because hideLoading is skipped as well.
     */
    final TuneInLoader.TuneInCallback loadCallback = new TuneInLoader.TuneInCallback() {
        @Override
        public void onLoaded(String path, final TuneRadioItem result) {
            if (handler == null)
                return;

            if (listView == null)
                return;

            if (adapter == null)
                return;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Ends an active pull-to-refresh before the new items replace the old ones.
                    if (listView.isRefreshing()) {
                        listView.onRefreshComplete();
                    }

                    List<TuneRadioItem> radios = new ArrayList<TuneRadioItem>();
                    radios.addAll(result.audioList);

                    if (radios.size() <= 0) {
                        setEmptyText(rootView, SkinUtils.localize("tunein_Nothing"));
                        setEmptyVisible(true);
                    } else {
                        listView.setVisibility (View.VISIBLE);
                        setEmptyVisible(false);

                        // Added only to a non-empty list. The key "custom_url_key" is what the
                        // click handler checks to route this row.
                        if (FeatureFlags.customRadioUrlEnabled && !alarmMode) {
                            TuneRadioItem custom = new TuneRadioItem();
                            custom.text = "Custom URL";
                            custom.image = "icon_tunein_02_08";
                            custom.key = "custom_url_key";
                            radios.add(custom);
                        }
                    }

                    adapter.setItems(radios);

                    hideLoading();
                }
            });
        }

        @Override
        public void onError(Throwable error) {
            if(handler == null)
                return;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    setEmptyText(rootView, SkinUtils.localize("tunein_Fail"));
                    setEmptyVisible(true);
                }
            });

            // Runs immediately on the calling thread, while the failure text is applied later
            // through the handler.
            hideLoading();
        }
    };

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof SkinPlaceholder) {

            onSkinChanged();
        }

    }

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragTabRadioTunePageSearchMain fragment = new FragTabRadioTunePageSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabRadioTuneMain.this);
            }
        });

        bindBackClick(backButton);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header row is matched by view identity. Other rows are offset by two, so
                // position 2 is adapter item 0, and the custom entry, when present, is the last
                // item.
                if (view == myStationHeader) {
                    FragTabRadioTuneMyStation fragment = new FragTabRadioTuneMyStation();
                    FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                    FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabRadioTuneMain.this);
                } else {
                    // list positions include the header rows
                    TuneRadioItem radio = adapter.getItems().get(position - 2);
                    if(radio.key != null && radio.key.equals("custom_url_key")) {
                        FragCustomRadioTuneIn fragment = new FragCustomRadioTuneIn();
                        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                        FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabRadioTuneMain.this);
                    } else {
                        // The links page keeps its default "show links" type, so it loads
                        // radio.url when shown.
                        FragTabRadioTuneLinks fragment = new FragTabRadioTuneLinks();

                        fragment.setItemText(radio.text);
                        fragment.setItemUrl(radio.url);
                        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                        FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabRadioTuneMain.this);
                    }
                }
            }
        });
    }

}
