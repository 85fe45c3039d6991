/*
 * Shows the Deezer home page as a list: a "flow" header row with a play button, followed by menu
 * rows that open charts, recommendations, mixes, genres, library, search or logout. onLayoutReady
 * builds the list and starts loadMainEntries, which asks DeezerRepository for the user's main
 * entry and filters its children into the adapter. applyMainEntries then pre-loads the charts,
 * recommendations and programs sub-entries, each through its own retrying callback, and a row only
 * navigates once its sub-entry has content. Logout is started here through DeezerConstants.flag,
 * which tells dismissPopup whether to skip the "logged out" notice. Account-change and logout
 * notices share one dialog field.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinUtils;
import com.galsaza.action.deezer.DeezerConstants;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.deezer.DeezerUserManager;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.deezer.DeezerBaseAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerContent;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.AlarmMusicUtils;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.RUDY_BaseFragment;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerMainContent extends FragDeezerBase {

    /**
     * Created in onLayoutReady, so onViewsReady and applyMainEntries rely on that having run
     * first.
     */
    EntryAdapter adapter;
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    private View headerView = null;

    /**
     * Sub-entries picked from the main entry's children; the callbacks below replace them with
     * freshly fetched copies.
     */
    private DeezerEntry flowEntry = null;
    private DeezerEntry chartsEntry = null;
    private DeezerEntry recommendationsEntry = null;
    private DeezerEntry programsEntry = null;
    /**
     * The user whose list_url was loaded; MainCallback reuses it for retries, so it must stay set
     * while a request is pending.
     */
    DeezerUserInfoItem userInfo = null;

    /**
     * Each callback is created once and then reused, so its retry counter carries over between
     * requests for the same entry.
     */
    MainCallback mainCallback = null;
    ChartsCallback chartsCallback = null;
    RecommendationsCallback recommendationsCallback = null;
    ProgramsCallback programsCallback = null;

    /**
     * The logout confirmation uses logoutDialog, while the account-changed and logout-done notices
     * both reuse accountDialog.
     */
    MessageDialog logoutDialog = null;
    MessageDialog accountDialog = null;

    @Override
    public void showContent() {
        SkinStyleHelper.ViewUtils.applyStyle(rootView, true);
    }

    @Override
    public void onLayoutReady() {
        // Turns on the shared header, titles it "Deezer" and shows the more button, which the
        // click listener uses to open search.
        headerView = rootView.findViewById(com.galsaza.Stream.R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        backButton = (Button) rootView.findViewById(com.galsaza.Stream.R.id.vback);
        titleView = (TextView) rootView.findViewById(com.galsaza.Stream.R.id.vtitle);
        titleView.setText("Deezer");
        moreButton = (Button) rootView.findViewById(com.galsaza.Stream.R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);

        listView5 = (PTRListView) rootView.findViewById(com.galsaza.Stream.R.id.vlist);
        // getRefreshableView returns the inner ListView of the pull-to-refresh wrapper, and its
        // divider is set to null so rows show no separator lines.
        ListView listView = listView5.getRefreshableView();
        listView.setDivider(null);

        adapter = new EntryAdapter();
        listView5.setAdapter(adapter);

        // Starts loading last, because applyMainEntries may call adapter.setEntries right away
        // with a result returned straight from the repository.
        loadMainEntries();
    }

    /**
     * Called when the Deezer account has changed; shows a notice dialog.
     */
    @Override
    protected void dismissPopupOnLogin(String deezerUuid) {
        // Logs, lets the base class close its popup, then replaces any open dialog with the
        // account-changed notice.
        LogManager.logger.error("MUZO-UI", "Deezer deezer account has changed.");
        super.dismissPopupOnLogin(deezerUuid);
        this.showAccountChangedDialog();
    }

    /**
     * Called when the Deezer account has been logged out; shows the logout notice
     * unless the logout was started from this page.
     */
    @Override
    protected void dismissPopup() {
        LogManager.logger.error("MUZO-UI", "Deezer deezer account has logout.");
        super.dismissPopup();

        // The flag is true only while a logout started by logout() on this page is running. It is
        // consumed here so that logout skips the "logged out" dialog, and it is cleared for the
        // next time.
        if (DeezerConstants.flag){
            DeezerConstants.flag=false;
        }else {
            this.showLogoutDoneDialog();
        }
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        // Dispatches by a lowercase substring test on the entry id, in order, so an id holding two
        // keys goes to the first that matches; an id like "my_charts_listen" opens charts. Ids
        // with none of the keys do nothing.
        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, List<DeezerEntry> data) {
                if (data == null || data.get(position) == null) {
                    return;
                }
                DeezerEntry entry = data.get(position);
                if (entry.id.toLowerCase().contains("charts")) {
                    // Charts, recommendations and programs open only after their preloaded entry
                    // has child entries; until then a tap is ignored.
                    if (!hasEntries(chartsEntry)) {
                        return;
                    }
                    FragDeezerCharts firstView = new FragDeezerCharts();
                    firstView.setChartsEntry(chartsEntry);

                    // When nested inside a parent fragment, the parent's container is swapped with
                    // back-stack support; otherwise the host activity's vfrag tab container is
                    // replaced.
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), firstView, true);
                    } else {
                        FragTabBackBase.replaceTabFragment(getHostActivity(), com.galsaza.Stream.R.id.vfrag, firstView, true);
                    }
                } else if (entry.id.toLowerCase().contains("listen")) {
                    if (!hasEntries(recommendationsEntry)) {
                        return;
                    }
                    FragDeezerRecommendation fragDeezerRecommendation = new FragDeezerRecommendation();
                    fragDeezerRecommendation.setEntry(recommendationsEntry);

                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fragDeezerRecommendation, true);
                    } else {
                        FragTabBackBase.replaceTabFragment(getHostActivity(), com.galsaza.Stream.R.id.vfrag, fragDeezerRecommendation, true);
                    }
                } else if (entry.id.toLowerCase().contains("programs")) {
                    if (!hasEntries(programsEntry)) {
                        return;
                    }
                    FragDeezerMixes fragDeezerMixes = new FragDeezerMixes();
                    fragDeezerMixes.setCurrentEntry(programsEntry);

                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fragDeezerMixes, true);
                    } else {
                        FragTabBackBase.replaceTabFragment(getHostActivity(), com.galsaza.Stream.R.id.vfrag, fragDeezerMixes, true);
                    }
                } else if (entry.id.toLowerCase().contains("genres")) {
                    // Genres and library need no preload; they receive the tapped entry itself and
                    // load its content on their own page.
                    FragDeezerGenres fragDeezerGenres = new FragDeezerGenres();
                    fragDeezerGenres.setEntry(entry);

                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fragDeezerGenres, true);
                    } else {
                        FragTabBackBase.replaceTabFragment(getHostActivity(), com.galsaza.Stream.R.id.vfrag, fragDeezerGenres, true);
                    }
                } else if (entry.id.toLowerCase().contains("library")) {
                    FragDeezerMyLibrary fragDeezerMyLibrary = new FragDeezerMyLibrary();
                    fragDeezerMyLibrary.setEntry(entry);

                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fragDeezerMyLibrary, true);
                    } else {
                        FragTabBackBase.replaceTabFragment(getHostActivity(), com.galsaza.Stream.R.id.vfrag, fragDeezerMyLibrary, true);
                    }
                } else if (entry.id.toLowerCase().contains("logout")) {
                    // Logout asks for confirmation first; the request is made only from the
                    // dialog's confirm button.
                    showLogoutConfirmDialog();
                }
            }
        });
    }

    /**
     * Shared by the back and more buttons; it is compared by view identity because both buttons
     * use this one listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                goBack();
            } else if (v == moreButton) {
                FragDeezerSearch fragDeezerSearch = new FragDeezerSearch();

                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragDeezerSearch, true);
                } else {
                    FragTabBackBase.replaceTabFragment(getHostActivity(), com.galsaza.Stream.R.id.vfrag, fragDeezerSearch, true);
                }
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        // Reuses the list-page layout, whose header ids (vheader, vback, vtitle, vmore, vlist)
        // onLayoutReady depends on.
        return com.galsaza.Stream.R.layout.frag_rhapsody_listview;
    }

    /**
     * Holds the views of a list row.
     */
    class ViewHolder {
        /**
         * Header rows fill all four views; item rows set only titleView, so the other fields stay
         * null and getView checks them before use.
         */
        public ImageView image;        // album art
        public ImageButton playButton; // play button for header
        public TextView titleView;     // title for header / name for list item
        public TextView labelView;     // label for header
    }

    /**
     * Renders the filtered main entries as a flow header row or plain menu rows, and forwards row
     * taps to the ItemClickListener set in onViewsReady.
     */
    public class EntryAdapter extends DeezerBaseAdapter {

        private LayoutInflater inflater;
        private String imageUrl = "";
        private List<DeezerEntry> entries;

        public EntryAdapter() {
            this.inflater = LayoutInflater.from(WAApplication.applicationInstance);
        }

        @Override
        public int getCount() {
            // A null list, which filterMainEntries returns for empty input, counts as zero rows.
            return null == entries ? 0 : entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The flow entry uses the header layout, all others the item layout.
         */
        @Override
        public int getItemViewType(int position) {
            // With no data every position reports the item type. Otherwise only an id containing
            // "flow" gets type 0; for example, "Flow" and "user_flow" both become headers.
            if (null == entries || entries.size() == 0) {
                return 1;
            }
            DeezerEntry entry = entries.get(position);
            if (entry.id.toLowerCase().contains("flow")) {
                // Header
                return 0;
            }
            // Item
            return 1;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {

            ViewHolder holder;
            View view;
            // A new row is inflated only when no recycled view is passed in; recycled views keep
            // their ViewHolder in the tag, so binding reuses the found child views.
            if (null == convertView) {
                if (getItemViewType(position) == 0) {
                    // Header
                    view = inflater.inflate(com.galsaza.Stream.R.layout.deezer_main_header, null);

                    holder = new ViewHolder();
                    holder.image = (ImageView) view.findViewById(com.galsaza.Stream.R.id.vimg);
                    // The header gets the same drawerMode value as both its width and its height.
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                            WAApplication.applicationInstance.drawerMode,
                            WAApplication.applicationInstance.drawerMode);
                    view.setLayoutParams(params);
                    holder.playButton = (ImageButton) view.findViewById(com.galsaza.Stream.R.id.vplay);
                    holder.titleView = (TextView) view.findViewById(com.galsaza.Stream.R.id.flow);
                    holder.labelView = (TextView) view.findViewById(com.galsaza.Stream.R.id.tv_header_lablel1);
                    view.setTag(holder);
                } else {
                    // Item
                    view = inflater.inflate(com.galsaza.Stream.R.layout.rhapsody_menu_item1, null);
                    holder = new ViewHolder();
                    holder.titleView = (TextView) view.findViewById(com.galsaza.Stream.R.id.tv_name);
                    view.setTag(holder);
                }
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            final DeezerEntry entry = entries.get(position);
            // The view type is computed again here so that rows passed in as convertView are bound
            // for the right layout as well.
            if (getItemViewType(position) == 0) {
                // Header
                if (holder.titleView != null) {
                    holder.titleView.setText(entry.title.toUpperCase());
                }
                if (holder.playButton != null) {
                    // A new listener is attached on each bind so that it captures the entry and
                    // position of the row being shown now.
                    holder.playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SourceItemBase source = new SourceItemBase();
                            source.Name = "Deezer flow";
                            source.Source = "Deezer";
                            source.SearchUrl = entry.url;
                            // The source carries the current user's name. isLogin is 1 only when
                            // that user's msg is exactly "Auto_Define", and 0 otherwise or when no
                            // user is stored.
                            if (DeezerUserInfoStore.getInstance().getCurrentUserInfo() != null) {
                                source.userID = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                                if(DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg != null &&
                                    DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg.equals("Auto_Define")) {
                                    source.isLogin = 1;
                                } else {
                                    source.isLogin = 0;
                                }
                            } else {
                                source.isLogin = 0;
                            }
                            source.sourceVersion = "1.0";

                            // In alarm selection the source goes to the alarm player, with
                            // LastPlayIndex set to the 1-based position as text; position 0 gives
                            // "1".
                            if(fromAlarm) {
                                source.LastPlayIndex = (position + 1) + "";
                                AlarmMusicUtils.AlarmMusicPlayer.play((AlarmMusicSelectActivity) getHostActivity(),source, Arrays.asList(new AlbumInfo()));
                            }else{

                                // The entry's title is overwritten before it is saved, so the
                                // "Recently played" directory and any later use of this entry show
                                // "Deezer flow".
                                entry.title = "Deezer flow";
                                FavoriteDirectoryManager.getInstance().addMusicToDirectory(
                                        "Recently played",
                                        "favorite",
                                        PlaylistBuilder.INSTANCE.buildDeezerListWithStep(entry,
                                                4,
                                                0,
                                                0));

                                // Normal playback starts the source from index 0 with a single
                                // empty AlbumInfo placeholder list, then refreshes the page with a
                                // timeout.
                                DlnaPlaybackHelper.playAlbumListWithCallback(
                                        source,
                                        Arrays.asList(new AlbumInfo()),
                                        0);

                                refreshWithTimeout(true);
                            }

                        }
                    });
                }
                if (holder.labelView != null) {
                    holder.labelView.setText(SkinUtils.localize("deezer_A_mix_based_on_your_favorites"));
                    holder.labelView.setTextColor(ThemeColors.hintColor);
                }
                // The image is loaded only when imageUrl holds text.
                if (null != holder.image && !imageUrl.isEmpty()) {
                    FragDeezerMainContent.this.loadImage(holder.image, imageUrl);
                }
            } else {
                // Item
                if (null != holder.titleView) {
                    holder.titleView.setText(entry.title);
                    holder.titleView.setTextColor(ThemeColors.subtitleColor);
                }
                // Menu rows forward taps to the adapter's clickListener with the full entries
                // list, so onItemClick indexes the same list that is shown.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != clickListener) {
                            clickListener.onItemClick(position, entries);
                        }
                    }
                });
            }
            return view;
        }

        /**
         * Replaces the list reference without copying it, and notifyDataSetChanged redraws every
         * row.
         */
        public void setEntries(List<DeezerEntry> entries) {
            this.entries = entries;
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps only entries whose lowercase id contains one of the seven menu keys, in their original
     * order; for example, ids Flow, Search and Charts keep Flow and Charts. It returns null rather
     * than an empty list when the input is empty.
     */
    private List<DeezerEntry> filterMainEntries(List<DeezerEntry> allEntries) {
        if (allEntries == null || allEntries.size() == 0) {
            return null;
        }

        List<DeezerEntry> filtered = new ArrayList<>();
        for (int i = 0; i < allEntries.size(); i ++) {
            DeezerEntry entry = allEntries.get(i);
            if (entry == null) {
                continue;
            }
            // Entries are assumed to have a non-null id; null entries are skipped but a null id is
            // not checked.
            String id = entry.id.toLowerCase();
            if (id.contains("flow") ||
                    id.contains("charts") ||
                    id.contains("listen") ||
                    id.contains("programs") ||
                    id.contains("genres") ||
                    id.contains("library") ||
                    id.contains("logout")) {
                filtered.add(entry);
            }
        }
        return filtered;
    }

    /**
     * Returns the first non-null entry whose lowercase id contains key, or null. Key is compared
     * as given, so it has to be lowercase to ever match.
     */
    private DeezerEntry findEntryContaining(List<DeezerEntry> entries, String key) {
        if (entries == null || entries.size() == 0) {
            return null;
        }
        for (int i = 0; i < entries.size(); i ++) {
            DeezerEntry entry = entries.get(i);
            if (entry == null) {
                continue;
            }
            if (entry.id.toLowerCase().contains(key)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * True only when the entry exists and its content has at least one child entry.
     */
    private boolean hasEntries(DeezerEntry entry) {
        if (entry == null || entry.content == null || entry.content.entries == null || entry.content.entries.size() <= 0) {
            return false;
        }
        return true;
    }

    private void loadMainEntries() {
        // Without a stored user there is no list_url to fetch, so the page stays empty and no
        // loading indicator is shown.
        userInfo = DeezerUserInfoStore.getInstance().getCurrentUserInfo();
        if(userInfo == null) {
            return;
        }
        if (mainCallback == null) {
            mainCallback = new MainCallback();
        }
        showLoading();
        // getEntry returns a value at once and may also answer later through mainCallback. The
        // immediate value is applied as initial data, and a null or empty one leaves the spinner
        // for the callback to hide.
        DeezerEntry mainEntry = DeezerRepository.getEntry(userInfo.list_url, mainCallback);
        applyMainEntries(mainEntry, true);
    }

    private void setFlowEntry(DeezerEntry flowEntry) {
        if (flowEntry == null) {
            return;
        }
        // A flow entry with the same url as the current one is ignored, so repeated results do not
        // replace it.
        if (this.flowEntry != null && this.flowEntry.url.equals(flowEntry.url)) {
            return;
        }
        this.flowEntry = flowEntry;
    }

    private void loadChartsEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        // A charts entry with an unchanged url is skipped, so each main result does not trigger a
        // new request.
        if (chartsEntry != null && chartsEntry.url.equals(entry.url)) {
            return;
        }
        // The raw entry is stored first so that the field is set even if the fetch below returns
        // nothing; getEntry's return value then replaces it, and ChartsCallback replaces it again
        // when data arrives.
        this.chartsEntry = entry;

        String flowUrl = entry.url;
        if (chartsCallback == null) {
            chartsCallback = new ChartsCallback(flowUrl);
        }
        chartsEntry = DeezerRepository.getEntry(flowUrl, chartsCallback);
    }

    private void loadRecommendationsEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        if (recommendationsEntry != null && recommendationsEntry.url.equals(entry.url)) {
            return;
        }
        this.recommendationsEntry = entry;

        String flowUrl = entry.url;
        if (recommendationsCallback == null) {
            recommendationsCallback = new RecommendationsCallback(flowUrl);
        }
        recommendationsEntry = DeezerRepository.getEntry(flowUrl, recommendationsCallback);
    }

    private void loadProgramsEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        if (programsEntry != null && programsEntry.url.equals(entry.url)) {
            return;
        }
        this.programsEntry = entry;

        String flowUrl = entry.url;
        if (programsCallback == null) {
            programsCallback = new ProgramsCallback(flowUrl);
        }
        programsEntry = DeezerRepository.getEntry(flowUrl, programsCallback);
    }

    /**
     * Retries the main list request on failure. Failures 1 to 3 re-request list_url; the fourth
     * hides the spinner and calls ensureDeezerLogin(null). A non-null success resets the count.
     */
    class MainCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;

        @Override
        public void onError(Throwable throwable) {
            retryCount ++;
            if (retryCount <= 3) {
                DeezerRepository.getEntry(userInfo.list_url, this);
            } else {
                LogManager.logger.error("MUZO-UI", "Deezer 主界面获取MainEntry失败超过3次");
                hideLoading();
                ensureDeezerLogin(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            // A null result is ignored and does not reset retryCount.
            if (entry == null) {
                return;
            }
            retryCount = 0;
            applyMainEntries(entry, false);
        }
    }

    private void applyMainEntries(DeezerEntry mainEntry, boolean isInit) {
        // Only a main entry with at least one child updates the page; it also sets the search
        // entry used by FragDeezerSearch and starts the sub-entry loads.
        if (mainEntry != null
                && mainEntry.content != null
                && mainEntry.content.entries != null
                && mainEntry.content.entries.size() != 0) {
            List<DeezerEntry> allEntries = mainEntry.content.entries;
            List<DeezerEntry> entries = filterMainEntries(allEntries);
            adapter.setEntries(entries);
            FragDeezerSearch.searchEntry = findEntryContaining(allEntries, "search");
            setFlowEntry(findEntryContaining(allEntries, "flow"));
            loadChartsEntry(findEntryContaining(allEntries, "charts"));
            loadRecommendationsEntry(findEntryContaining(allEntries, "listen"));
            loadProgramsEntry(findEntryContaining(allEntries, "programs"));
            hideLoading();
        } else {
            // During the first load an empty result keeps the spinner, because MainCallback will
            // still deliver or fail; an empty callback result hides it.
            if (!isInit) {
                hideLoading();
            }
        }
    }

    /**
     * Fetches the charts entry with the same retry rule as MainCallback. It does not hide the
     * spinner after the fourth failure, because applyMainEntries already did.
     */
    class ChartsCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;
        String url;

        ChartsCallback(String url) {
            this.url = url;
        }

        @Override
        public void onError(Throwable throwable) {
            retryCount ++;
            if (retryCount <= 3) {
                DeezerRepository.getEntry(url, this);
            } else {
                LogManager.logger.error("MUZO-UI", "Deezer 主界面获取ChartsEntry失败超过3次");
                ensureDeezerLogin(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            retryCount = 0;
            // Replaces the preloaded entry, which makes the charts row pass hasEntries once
            // content is present.
            chartsEntry = entry;
        }
    }

    /**
     * Same retry and replace pattern as ChartsCallback, for the entry behind the "listen" row.
     */
    class RecommendationsCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;
        String url;

        RecommendationsCallback(String url) {
            this.url = url;
        }

        @Override
        public void onError(Throwable throwable) {
            retryCount ++;
            if (retryCount <= 3) {
                DeezerRepository.getEntry(url, this);
            } else {
                LogManager.logger.error("MUZO-UI", "Deezer 主界面获取RecommendationsEntry失败超过3次");
                ensureDeezerLogin(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            retryCount = 0;
            recommendationsEntry = entry;
        }
    }

    /**
     * Same retry and replace pattern, for the "programs" entry that opens the mixes page.
     */
    class ProgramsCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;
        String url;

        ProgramsCallback(String url) {
            this.url = url;
        }

        @Override
        public void onError(Throwable throwable) {
            retryCount ++;
            if (retryCount <= 3) {
                DeezerRepository.getEntry(url, this);
            } else {
                LogManager.logger.error("MUZO-UI", "Deezer 主界面获取MixesEntry失败超过3次");
                ensureDeezerLogin(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            retryCount = 0;
            programsEntry = entry;
        }
    }

    /**
     * Log out the current user and clear info.
     */
    private void logout() {

        // The flag is raised before the request so that the logout notice this logout triggers is
        // suppressed by dismissPopup.
        DeezerConstants.flag = true;
        showLoading();
        // Log out the current user and clear info.
        DeezerUserManager.getInstance().logout("Deezer", new DeezerUserManager.UserInfoListener() {
            @Override
            public void onSuccess(DeezerUserInfoItem deezerUserInfoItem) {
                hideLoading();
                // Only a reply whose msg is "ok" clears the stored user and goes to the login
                // page; any other reply just hides the spinner.
                if (deezerUserInfoItem != null
                        && deezerUserInfoItem.msg.equals("ok")) {
                    // The logout succeeded
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable may run after the fragment has left its activity, so it
                            // does nothing without a host.
                            if (getHostActivity() != null) {
                                // Clear User Info
                                DeezerUserInfoStore.getInstance().saveUserInfo(null);
                                // Enter Login Page.
                                FragDeezerLogin fragmentLogin = new FragDeezerLogin();
                                if (getParentFragment() != null) {
                                    FragmentUtils.popAllAndReplace(getParentFragment(), fragmentLogin, true);
                                } else {
                                    com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(getHostActivity(), com.galsaza.Stream.R.id.vfrag, fragmentLogin, false);
                                    if (getHostActivity() instanceof MusicContentPagersActivity) {
                                        ((MusicContentPagersActivity)getHostActivity()).clearFragmentBackStack();
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable error) {
                // A failed request lowers the flag so that a later logout notice is shown again,
                // and the user gets a failure toast.
                DeezerConstants.flag = false;

                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.getLocalizedString(
                                WAApplication.applicationInstance,
                                0,
                                "deezer_Log_out_failed"));
            }
        });
    }

    private void showAccountChangedDialog() {
        // Any visible dialog is closed first, so only one notice is on screen at a time.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
        if (accountDialog != null && accountDialog.isShowing()) {
            accountDialog.dismiss();
            accountDialog = null;
        }
        accountDialog = new MessageDialog(getHostActivity(), com.galsaza.Stream.R.style.CustomDialog);
        accountDialog.show();
        accountDialog.setTitleText(null);
        accountDialog.setMessageText(SkinUtils.getLocalizedString(
                WAApplication.applicationInstance,
                0,
                "Deezer account has been changed"));
        accountDialog.setMessageButtonTextColor(SkinUtils.getLocalizedString(
                WAApplication.applicationInstance,
                0,
                "deezer_I_got_it"),
                ThemeColors.primaryColor);
        accountDialog.setTwoButtonMode(false);
        // The notice cannot be dismissed by touching outside or pressing back; it closes only
        // through its button.
        accountDialog.setCanceledOnTouchOutside(false);
        accountDialog.setCancelable(false);
        accountDialog.setMessageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountDialog.dismiss();
                // Confirming re-enables RUDY_BaseFragment, rebuilds the slide menu for the new
                // account and clears the pager's back stack.
                RUDY_BaseFragment.enabled = true;
                MenuSlideManager.getInstance().reloadMenu();

                if (getHostActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getHostActivity()).clearFragmentBackStack();
                }
            }
        });
        accountDialog.show();
    }

    /**
     * Same dialog setup as the account-changed notice, but its button sends the user to the Deezer
     * login page.
     */
    private void showLogoutDoneDialog() {
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
        if (accountDialog != null && accountDialog.isShowing()) {
            accountDialog.dismiss();
            accountDialog = null;
        }
        accountDialog = new MessageDialog(getHostActivity(), com.galsaza.Stream.R.style.CustomDialog);
        accountDialog.show();
        accountDialog.setTitleText(null);
        accountDialog.setMessageText(SkinUtils.getLocalizedString(
                WAApplication.applicationInstance,
                0,
                "deezer_Deezer_account_has_logout"));
        accountDialog.setMessageButtonTextColor(SkinUtils.getLocalizedString(
                WAApplication.applicationInstance,
                0,
                "deezer_I_got_it"),
                ThemeColors.primaryColor);
        accountDialog.setTwoButtonMode(false);
        accountDialog.setCanceledOnTouchOutside(false);
        accountDialog.setCancelable(false);
        accountDialog.setMessageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountDialog.dismiss();
                // Enter Login Page.
                FragDeezerLogin fragmentLogin = new FragDeezerLogin();
                // Inside a parent fragment, popAllAndReplace empties the stack and shows login;
                // otherwise the pager stack is cleared before vfrag is replaced without back-stack
                // entry.
                if (getParentFragment() != null) {
                    FragmentUtils.popAllAndReplace(getParentFragment(), fragmentLogin, true);
                } else {
                    if (getHostActivity() instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity)getHostActivity()).clearFragmentBackStack();
                    }
                    com.galsaza.view.pagesmsccontent.FragmentUtils.replaceFragment(getHostActivity(), com.galsaza.Stream.R.id.vfrag, fragmentLogin, false);
                }
            }
        });
        accountDialog.show();
    }

    /**
     * Only a previous confirm dialog is closed here; a notice in accountDialog may stay open
     * underneath.
     */
    private void showLogoutConfirmDialog() {
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
        // Show the dialog.
        logoutDialog = new MessageDialog(getHostActivity(), com.galsaza.Stream.R.style.CustomDialog);
        logoutDialog.show();

        logoutDialog.setTitleText(SkinUtils.getLocalizedString(
                WAApplication.applicationInstance,
                0,
                "deezer_Logout"));

        logoutDialog.setMessageText(SkinUtils.getLocalizedString(
                WAApplication.applicationInstance,
                0,
                "deezer_Would_you_like_to_log_out_"));

        logoutDialog.setCancelTextColor(SkinUtils.getLocalizedString(
                WAApplication.applicationInstance,
                0,
                "deezer_Cancel"),
                ThemeColors.primaryColor);

        logoutDialog.setOptionTextColor(SkinUtils.getLocalizedString(
                WAApplication.applicationInstance,
                0,
                "deezer_Logout"),
                ThemeColors.primaryColor);

        // Two-button mode shows Cancel and Logout; unlike the notices, this dialog can still be
        // cancelled with back.
        logoutDialog.setTwoButtonMode(true);
        logoutDialog.setCanceledOnTouchOutside(false);

        logoutDialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                // Confirm closes the dialog before logout() starts the request and shows the
                // spinner.
                logoutDialog.dismiss();
                logout();
            }

            @Override
            public void onCancel() {
                logoutDialog.dismiss();
            }
        });
    }
}
