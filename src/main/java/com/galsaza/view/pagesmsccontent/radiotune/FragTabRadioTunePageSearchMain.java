/*
 * Runs a TuneIn keyword search and shows the results in a pull-to-refresh list, where a row opens
 * a sub-page, plays a station or saves it as a preset. onCreateView inflates the layout only once
 * and keeps the same root view when the page is recreated. It then calls onLayoutReady,
 * onViewsReady and showContent in that order, because each step uses views found by the one
 * before. Tapping the search box shows a history popup, and picking an entry calls searchStations,
 * which builds the search URL and hands it to TuneInLoader with searchCallback. When fromAlarm is
 * set, an audio row is handed to the alarm screen through the host activity instead of being
 * played.
 */
package com.galsaza.view.pagesmsccontent.radiotune;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.tunein.TuneInLoader;
import com.galsaza.action.tune.model.TuneBrowseAdapter;
import com.galsaza.action.tune.model.TuneInConstants;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.RecordInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.tunein.TuneRadioItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dialog.SearchHistoryPopup;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder;
import org.teleal.cling.didl.DidlMetadata;
import org.teleal.cling.didl.TextEncoder;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabRadioTunePageSearchMain extends FragTabTuneInBase {
    RelativeLayout headerLayout;

    Button backButton = null;

    Button moreButton = null;

    Button searchButton;

    RelativeLayout hintLayout;

    TextView titleView = null;

    View searchBox = null;

    LinearLayout searchHeaderBox;

    TextView emptyHint = null;

    SearchHistoryPopup searchDialog;

    PTRListView resultList = null;

    /**
     * Recreated on every onLayoutReady call; searchCallback and the row click read this field, so
     * they use the current instance.
     */
    TuneBrowseAdapter adapter;

    private TextView searchMessage;

    ImageView searchIcon;

    @Override
    public void showContent() {
        SkinStyleHelper.ViewUtils.applyStyle(rootView, true);
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        headerLayout = (RelativeLayout) rootView.findViewById(R.id.vheader);
        searchHeaderBox = (LinearLayout) rootView.findViewById(R.id.vsearch_headerbox);

        backButton = (Button) rootView.findViewById(R.id.vback);

        searchBox = rootView.findViewById(R.id.vsearch_box);
        searchIcon = (ImageView) rootView.findViewById(R.id.iv_search_icon);
        hintLayout = (RelativeLayout) rootView.findViewById(R.id.relayout_hint);

        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        SkinUtils.resetTextView(titleView);
        emptyHint = (TextView) rootView.findViewById(R.id.vemptyHint);
        emptyHint.setVisibility(View.GONE);
        emptyHint.setText(SkinUtils.localize("tunein_NO_Result"));

        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // INVISIBLE keeps the more button's space in the header while it can't be seen or tapped.
        moreButton.setVisibility(View.INVISIBLE);

        searchButton = (Button) rootView.findViewById(R.id.vearch_btn);
        searchButton.setText(SkinUtils.formatTitle(SkinUtils.localize("content_Search")));

        titleView.setText(SkinUtils.localize("tunein_tunein") + SkinUtils.localize("tunein__search"));
        initPageView(rootView);

        searchDialog = new SearchHistoryPopup(getHostActivity(), "tunein_search");

        resultList = (PTRListView) rootView.findViewById(R.id.vlist);
        // The result list stays hidden until a search starts; searchStations then shows it and
        // hides the hint layout.
        resultList.setVisibility(View.GONE);

        searchMessage = (TextView) rootView.findViewById(R.id.vsearch_msg);
        searchMessage.setText(SkinUtils.localize("tunein_Find_") + SkinUtils.localize("tunein__your_favorite_station_n"));

        adapter = new TuneBrowseAdapter(getHostActivity());
        // In alarm mode the adapter is told to hide its more control, passing fromAlarm as it
        // stands.
        adapter.setHideMore(fromAlarm);
        adapter.setType(TuneBrowseAdapter.TuneBroweAdapterType.TYPE_TUNE_SEARCH);
        resultList.setAdapter(adapter);

    }

    private void applyColors() {
        searchHeaderBox.setBackgroundColor(ThemeColors.headerBackgroundColor);
        emptyHint.setTextColor(ThemeColors.listTextColor);
        searchMessage.setTextColor(ThemeColors.listTextColor);

        // The search icon is loaded by name and tinted with the theme hint color; if tinting
        // returns null, the icon keeps whatever the layout gave it.
        Drawable d = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_available_search_an");
        int color = ThemeColors.hintColor;
        if ((d = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, d, color)) != null) {
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            searchIcon.setImageDrawable(d);
        }
    }

    @Override
    public void onViewsReady() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(getHostActivity());
            }
        });

        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the history popup anchored to the tapped box, then calls
                // noOperationWithFragment; the dismiss listener below calls noOperationActivity
                // when the popup closes.
                searchDialog.showAt(v);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabRadioTunePageSearchMain.this);
            }
        });

        searchDialog.setOnSelectListener(new SearchHistoryPopup.SearchHistorySelectListener() {
            @Override
            public void onSelected(RecordInfo recordInfo) {
                searchStations(recordInfo.title);
            }
        });

        searchDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                FragmentUtils.noOperationActivity(getHostActivity());
            }
        });

        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull-to-refresh list counts its header as the first position
                TuneRadioItem item = adapter.getItems().get(position - 1);

                // A "link" row opens a links page and an "audio" row is resolved and played, while
                // any other type, and a null type, opens the row as a list of sections.
                if (item.type != null) {
                    if (item.type.equals("link")) {
                        openLinks(item);
                    } else {
                        if (item.type.equals("audio")) {
                            playAudioItem(item);
                        } else {
                            openSections(item);
                        }
                    }
                } else {
                    openSections(item);
                }
            }
        });

        adapter.setItemClickListener(new TuneBrowseAdapter.OnTuneItemClickListener() {
            @Override
            public void onItemClick(int index, List<TuneRadioItem> list) {
                // The adapter's own callback, unlike the row click, saves the station as a preset
                // through playStation.
                playStation(list.get(index));
            }
        });

    }

    private void playStation(final TuneRadioItem item) {
        // The stream URI is resolved asynchronously; on failure the loading indicator is hidden
        // and a localized preset failure toast is shown.
        TuneInLoader.resolvePlayUri(item, new TuneInLoader.PlayUriCallback() {
            @Override
            public void onError(Throwable error) {
                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("preset_Fail"));
            }

            @Override
            public void onResolved(String url, AlbumInfo info) {
                // The title comes from item.text, while the play URI and artwork URL come from the
                // resolved info.
                AlbumInfo radio = TuneInLoader.toAlbumInfo(item);
                radio.creator = "TuneIn";
                radio.artist = "TuneIn";
                radio.album = "TuneIn";
                radio.playUri = info.playUri;
                radio.sourceType = "TuneIn";
                String Metadata = DidlMetadata.albumInfoToDidl(radio, true);

                PresetModeItem preset = new PresetModeItem();
                preset.activity = getHostActivity();
                preset.parent = rootView;
                preset.search_id = 0;
                preset.searchUrl = "";
                preset.title = item.text;
                preset.search_page = 0;
                preset.page_count = 0;
                preset.strImgUrl = info.albumArtURI;
                preset.albumlist = null;
                preset.queueName = TextEncoder.escape(preset.title);
                preset.sourceType = "TuneIn";
                preset.Url = PlaylistXmlBuilder.XmlTextCodec.encode(info.playUri);
                preset.Metadata = Metadata;
                preset.isRadio = true;

                savePlayPreset(preset);
            }
        });
    }

    private Resources resources = null;

    Handler handler = new Handler();


    final TuneInLoader.TuneInCallback searchCallback = new TuneInLoader.TuneInCallback() {
        @Override
        public void onError(Throwable error) {
            // Unlike onLoaded, this runs straight on the callback's thread and is not posted to
            // the handler.
            emptyHint.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);

            hideLoading();
        }

        @Override
        public void onLoaded(String url, final TuneRadioItem item) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the list is still in its refresh state, that state is ended before
                        // the new items are set.
                        if (resultList.isRefreshing()) {
                            resultList.onRefreshComplete();
                        }

                        // Only the loaded item's audioList is shown, copied into a new list before
                        // it reaches the adapter.
                        List<TuneRadioItem> list = new ArrayList<>();
                        list.addAll(item.audioList);

                        // Zero results show the no-result hint in place of the list; for example,
                        // an audioList of 3 entries makes the list visible with those 3 entries.
                        if (list.size() > 0) {
                            emptyHint.setVisibility(View.GONE);
                            resultList.setVisibility(View.VISIBLE);
                        } else {
                            emptyHint.setVisibility(View.VISIBLE);
                            resultList.setVisibility(View.GONE);
                        }

                        adapter.setItems(list);

                        hideLoading();
                    }
                });
            }
        }
    };


    void searchStations(String keyword) {
        // A null or empty keyword does nothing: the popup stays open and no loading indicator is
        // shown.
        if (TextUtils.isEmpty(keyword))
            return;

        // The keyword is URL encoded and appended between the search URL and the partner id.
        String http = TuneInConstants.searchUrl + Uri.encode(keyword) + "&partnerId=" + TuneInConstants.partnerId;

        // For example, the keyword "jazz fm" becomes "jazz%20fm" through Uri.encode, so the
        // request is searchUrl + "jazz%20fm&partnerId=" + partnerId; the popup is then closed
        // before loading starts.
        searchDialog.dismiss();

        hintLayout.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);

        // The loading indicator shown here is hidden again by both onLoaded and onError of
        // searchCallback.
        showLoading();
        TuneInLoader.loadPlaylist(http, searchCallback);
    }


    private void addToAlarm(SourceItemBase source, List<AlbumInfo> albumItem) {
        // The host must be an AlarmMusicSelectActivity or the cast below throws
        // ClassCastException; playAudioItem calls this only when fromAlarm is set.
        AlarmContextItem item = new AlarmContextItem("TuneIn", albumItem);
        item.setName(source.Name);
        item.setSearchUrl(source.SearchUrl);
        ((AlarmMusicSelectActivity) getHostActivity()).saveContextAndFinish(item);
    }

    private void playAudioItem(final TuneRadioItem item) {
        TuneInLoader.resolvePlayUri(item, new TuneInLoader.PlayUriCallback() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onResolved(String url, AlbumInfo info) {
                List<AlbumInfo> list = new ArrayList<>();

                info.sourceType = "TuneIn";
                // An artist that is empty or only whitespace is replaced so both artist and
                // creator read TuneIn; any other artist is kept.
                if (info.artist.trim().length() == 0) {
                    info.artist = "TuneIn";
                    info.creator = "TuneIn";
                }
                // The resolved item becomes a one-entry list, so playback starts at index 0.
                list.add(info);

                SourceItemBase source = new SourceItemBase();
                source.Name = info.title;
                source.Source = "TuneIn";
                source.SearchUrl = item.url;
                source.isRadio = true;

                // In alarm mode the station goes to the alarm screen instead of being played, and
                // the pager is left as it is.
                if (fromAlarm) {
                    addToAlarm(source, list);
                } else {
                    DlnaPlaybackHelper.playAlbumListWithCallback(source, list, 0);
                    resetPagerTitle();
                    resetPagerState();
                }
            }
        });
    }

    private void openLinks(TuneRadioItem item) {
        FragTabRadioTuneLinks subFrag = new FragTabRadioTuneLinks();
        subFrag.setItemText(item.text);
        subFrag.setItemUrl(item.url);
        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, subFrag, true);
    }

    private void openSections(TuneRadioItem item) {
        String urlText = item.url;
        // With no URL, the item text is passed as the sub-page's URL; for example, a null url and
        // the text "Music" give "Music".
        if (urlText == null || urlText.length() == 0) {
            urlText = item.text;
        }

        FragTabRadioTuneLinks subFrag = new FragTabRadioTuneLinks();
        // The sub-page gets the "show sections" type and a copy of the item's audioList as its
        // sections.
        subFrag.setSectionType("show sections");
        List<TuneRadioItem> sections = new ArrayList<>();
        sections.addAll(item.audioList);
        subFrag.setSections(sections);
        subFrag.setItemText(item.text);
        subFrag.setItemUrl(urlText);
        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, subFrag, true);
    }

    @Override
    public void onSkinChanged() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // The view is inflated only the first time; after that the kept root is detached from
            // its old parent, since a View that has a parent can't be added to another one.
            rootView = inflater.inflate(R.layout.frag_menu_radiotune_search, container, false);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }

        // These three run on every onCreateView, so the listeners, the adapter and the popup are
        // built again each time the view is returned.
        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView;
    }

    @Override
    public void onPause() {
        // Dismissing the popup here keeps it from staying on screen while the page is paused.
        if (searchDialog != null) {
            searchDialog.dismiss();
        }

        super.onPause();
    }

    View rootView = null;
}
