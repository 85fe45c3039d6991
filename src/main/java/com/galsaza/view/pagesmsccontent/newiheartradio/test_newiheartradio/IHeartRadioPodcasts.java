/*
 * Shows a grid of podcasts for one genre at a time. The genre list comes from a cache or, failing
 * that, from an API call. It fills a drop-down whose first entry is requested right away. Picking
 * a genre stores its index, shows a loading state and fetches that genre's podcasts. A shared
 * callback drops replies for any genre that is no longer selected. Tapping a podcast opens a
 * detail fragment, inside the parent fragment when there is one and otherwise in the activity.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi;
import com.galsaza.adapter.iheartradio.BaseItemAdapter;
import com.galsaza.adapter.iheartradio.RadioDetailsAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.newiheartradio.model.PodcastInfo;
import com.galsaza.model.newiheartradio.model.SimpleInfo;
import com.galsaza.view.pagesmsccontent.rhapsody.combobox.ComboBoxPopup;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class IHeartRadioPodcasts extends IHeartRadioBase {

    private Button backButton = null;
    private Button moreButton = null;

    // 题目
    private TextView titleText = null;

    // 当前类型
    private RelativeLayout pullDownLayout = null;
    private TextView typeText = null;
    private ImageView arrowImage = null;

    // 台选择
    private ComboBoxPopup stationPopup = null;
    private RelativeLayout contentLayout = null;

    // 数据
    private List<String> stationNames = null;
    /**
     * Genres shown in the drop-down; each entry's value identifies the genre in the podcast
     * request and in the reply check.
     */
    private List<SimpleInfo> stations = null;
    private List<PodcastInfo> podcasts = null;

    private RadioDetailsAdapter2 podcastAdapter = null;

    /**
     * Index into stations of the genre whose replies are still wanted; set in selectStation before
     * the request goes out.
     */
    private int selectedIndex;

    /**
     * Created lazily and reused, so repeated loads share a single callback instance per kind.
     */
    StationsLoadCallback stationsCallback = null;
    PodcastsLoadCallback podcastsCallback = null;
    PodcastItemClickListener itemClickListener = null;

    /**
     * Returns null rather than an empty list when there are no genres, so callers check for null
     * as well as size.
     */
    private List<String> extractStationNames(List<SimpleInfo> stations) {
        if (stations == null || stations.size() == 0) {
            return null;
        }

        List<String> stationNames = new ArrayList<>();
        for (int i = 0; i < stations.size(); i++) {
            SimpleInfo info = stations.get(i);
            if (info != null) {
                stationNames.add(info.label);
            }
        }

        return stationNames;
    }

    /**
     * Fills the drop-down names, then requests the first genre. Any exception here is printed and
     * swallowed, so the page just stays without content.
     */
    private void applyStations() {
        try {
            stationNames = extractStationNames(stations);
            if (stationNames != null && stationNames.size() > 0) {

                typeText.setText(stationNames.get(0));
            }

            selectStation(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty cache is applied at once and no network call is made; only an empty or null
     * cache falls through to the API request.
     */
    private void loadStations() {
        stations = IHeartRadioApi.getCachedPodcastsGenres();
        if (stations != null && stations.size() != 0) {
            applyStations();
            return;
        }

        if (stationsCallback == null) {
            stationsCallback = new StationsLoadCallback();
        }

        IHeartRadioApi.getPodcastsGenres(deviceUuid, false, stationsCallback);
    }

    class StationsLoadCallback implements IHeartRadioApi.ListCallback<SimpleInfo> {

        @Override
        public void onSuccess(List<SimpleInfo> items, boolean complete) {
            // An empty genre list hides the drop-down entirely, since there is nothing to choose,
            // and shows the no-results view.
            if (items == null || items.size() == 0) {
                pullDownLayout.setVisibility(View.GONE);
                showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results"));
                return;
            }

            pullDownLayout.setVisibility(View.VISIBLE);
            showEmptyView(rootView, false, null);
            stations = items;

            applyStations();
        }

        @Override
        public void onFailure(Throwable e) {
            // Failure is handled like an empty list, with a toast added to report the error.
            pullDownLayout.setVisibility(View.GONE);
            showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results"));
            WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true,
                    SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Fail"));
        }
    }

    /**
     * Up turns the arrow 0 to 180 degrees and down turns it 180 to 360 about its centre in 100 ms.
     * Because 360 equals 0, the arrow ends where it began. setFillAfter keeps the final angle
     * after the animation ends.
     */
    private void rotateArrow(boolean up) {
        RotateAnimation lCurAnim;

        if (up) {
            lCurAnim = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            lCurAnim = new RotateAnimation(180, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }

        lCurAnim.setDuration(100);
        lCurAnim.setFillAfter(true);

        arrowImage.startAnimation(lCurAnim);
    }

    private void selectStation(int index) {
        // Out-of-range or empty input does nothing, so the previous selection and its results stay
        // on screen.
        if (stations == null || stations.size() == 0 || index < 0 || index >= stations.size()) {
            return;
        }

        // Recorded before the request so PodcastsLoadCallback can tell this reply from an older
        // one still in flight.
        selectedIndex = index;
        typeText.setText(stationNames.get(index));

        showLoading();

        if (podcastsCallback == null) {
            podcastsCallback = new PodcastsLoadCallback();
        }

        IHeartRadioApi.getPodcastsRadioGenreByCategory(deviceUuid, stations.get(index).value, true, podcastsCallback);
    }

    class PodcastsLoadCallback implements IHeartRadioApi.ListResultCallback<PodcastInfo, String> {

        @Override
        public void onSuccess21(String id, List<PodcastInfo> podcasts, boolean isCollection) {
            // Ignore responses for a station that is no longer selected
            if (!id.equals(stations.get(selectedIndex).value)) {
                return;
            }

            // An empty reply clears both the adapter and the stored list, so the old genre's
            // podcasts do not linger.
            if (podcasts == null || podcasts.size() == 0) {
                podcastAdapter.setItems(null);
                IHeartRadioPodcasts.this.podcasts = null;

                showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results"));
                hideLoading();
                return;
            }
            IHeartRadioPodcasts.this.podcasts = podcasts;
            podcastAdapter.setItems(IHeartRadioPodcasts.this.podcasts);

            showEmptyView(rootView, false, null);
            hideLoading();
        }

        @Override
        public void onFailure(String id, Throwable e) {
            // Same stale-reply check as on success, so a late failure cannot blank out a newer
            // genre's results.
            if (!id.equals(stations.get(selectedIndex).value)) {
                return;
            }

            podcastAdapter.setItems(null);
            IHeartRadioPodcasts.this.podcasts = null;

            showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results"));
            hideLoading();

            WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Fail"));
        }
    }

    View headerView;
    View foregroundView;
    @Override
    public void showContent() {
        super.showContent();
        if (FeatureFlags.themedHeader) {
            // Only tints the header when the themed-header flag is on; otherwise the layout's own
            // background stays.
            headerView.setBackgroundColor(ThemeColors.buttonColor);
        }

        // Runs after onLayoutReady in onCreateView, so this subtitle tint replaces the white text
        // colour set there.
        Drawable drawable = resources.getDrawable(R.drawable.sourcemanage_iheartliveradio_001_default);
        drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, ThemeColors.subtitleColor);

        if (drawable != null) {
            arrowImage.setImageDrawable(drawable);
        }

        typeText.setTextColor(ThemeColors.subtitleColor);
    }

    @Override
    public void onLayoutReady() {
        // Every view lookup must happen here, before onViewsReady, which attaches listeners to
        // these fields.
        headerView = rootView.findViewById(R.id.vheader);

        backButton = (Button)rootView.findViewById(R.id.vback);
        titleText = (TextView)rootView.findViewById(R.id.vtitle);
        titleText.setText(SkinUtils.localize("iheartradio_Podcasts"));
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        moreButton.setBackgroundResource(R.drawable.select_icon_navigation_search);
        // The more button is hidden, and onViewsReady gives it a click handler that does nothing.
        moreButton.setVisibility(View.INVISIBLE);

        gridView = (PTRGridView)rootView.findViewById(R.id.vgrid);
        // The 20-unit side padding matches the horizontal spacing, so the outer margins equal the
        // gaps between columns. Vertical spacing is zero.
        gridView.setPadding(resources.getDimensionPixelSize(R.dimen.width_20), 0, resources.getDimensionPixelSize(R.dimen.width_20), 0);
        gridView.getRefreshableView().setVerticalSpacing(0);
        gridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));


        pullDownLayout = (RelativeLayout)rootView.findViewById(R.id.pull_down);
        typeText = (TextView)rootView.findViewById(R.id.type);
        typeText.setTextColor(Color.WHITE);
        arrowImage = (ImageView)rootView.findViewById(R.id.iv_arrow);

        contentLayout = (RelativeLayout)rootView.findViewById(R.id.layout_content);
        foregroundView = rootView.findViewById(R.id.view_forground);
        // The foreground overlay stays hidden until the genre drop-down opens.
        foregroundView.setVisibility(View.GONE);

        // 构建适配器
        podcastAdapter = new RadioDetailsAdapter2(this);
        gridView.setAdapter(podcastAdapter);

        // Must come after the adapter is set up. On a cache hit, applyStations and the first
        // podcast request run synchronously inside this call.
        loadStations();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every call. The view itself is built and wired only once, the first time, and
        // later calls return the same rootView.
        updateLoadingState(true);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_niheartradio_liveradio, null);
            onLayoutReady();
            onViewsReady();
            showContent();
            initPageView(rootView);
        }

        return rootView;
    }

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Nested pages pop the parent fragment's back stack; a top-level page pops the
            // activity's.
            if (getParentFragment() != null){
                FragmentUtils.popBackStack(getParentFragment());
            }else {
                com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(itemInfo.getFragmentActivity());
            }


            }
        });

        if (itemClickListener == null) {
            itemClickListener = new PodcastItemClickListener();
        }
        podcastAdapter.setItemClickListener(itemClickListener);

        pullDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.KITKAT)
            public void onClick(View v) {
                int x = pullDownLayout.getLeft();
                int height = contentLayout.getHeight() * 5/6;

                int location[] = new int[2];
                pullDownLayout.getLocationOnScreen(location);

                int y = location[1];
                int pullDownHeight = pullDownLayout.getHeight();

                if (v == pullDownLayout) {
                    if (stationPopup == null) {
                        // Built on the first tap only, sized to the drop-down's width and five
                        // sixths of the content area's height.
                        stationPopup = new ComboBoxPopup(itemInfo.getFragmentActivity(), pullDownLayout.getWidth(), contentLayout.getHeight() * 5/6);
                        stationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Any dismissal, whether from a pick, the toggle branch below or
                                // the popup itself, restores the header background, hides the
                                // overlay and turns the arrow back down.
                                pullDownLayout.setBackgroundResource(R.drawable.icon_libg_f);
                                foregroundView.setVisibility(View.GONE);
                                rotateArrow(false);
                            }
                        });
                        stationPopup.setItems(stationNames);
                        stationPopup.setSelectedIndex(0);
                        stationPopup.setItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Positions are shifted down by one before the range check, so row
                                // 0 maps to -1 and is ignored, and row 1 selects genre 0.
                                position--;
                                if (position >= 0 && position < stations.size()) {
                                    selectStation(position);

                                    stationPopup.setSelectedIndex(position);
                                    stationPopup.dismiss();
                                }
                            }
                        });
                    }

                    if (!stationPopup.isShowing()) {
                        foregroundView.setVisibility(View.VISIBLE);

                        // Names and selection are refreshed on every open, because stationNames
                        // may have changed since the popup was first built.
                        stationPopup.setItems(stationNames);
                        stationPopup.setSelectedIndex(selectedIndex);
                        stationPopup.showAsDropDown(pullDownLayout, 0, 0, 0);
                        pullDownLayout.setBackgroundResource(R.drawable.sourcemanage_iheartliveradio_002);
                        rotateArrow(true);
                    } else {
                        foregroundView.setVisibility(View.GONE);
                        // Tapping again while open closes the popup, and the dismiss listener
                        // above does the rest of the reset.
                        stationPopup.dismiss();
                    }
                }
            }
        });
    }

    class PodcastItemClickListener implements BaseItemAdapter.ItemClickListener<PodcastInfo> {

        @Override
        public void onItemClick2(int position, List<PodcastInfo> items) {
            // A null entry in the adapter's list is skipped, so the tap does nothing.
            PodcastInfo info = items.get(position);
            if (info == null) {
                return;
            }

            IHeartRadioPodcastDetail fragment = new IHeartRadioPodcastDetail();
            fragment.setPodcastInfo(info);
            fragment.setItemInfo(itemInfo);

           if (getParentFragment() != null){
               // The true flag is passed through to replaceFragment and showFragment alike; inside
               // a parent fragment the detail page replaces this one there.
               FragmentUtils.replaceFragment(getParentFragment(),fragment,true);
           }else {
               showFragment(itemInfo.getFragmentActivity(), itemInfo.getFragId(), fragment, true);
           }


        }
    }

}
