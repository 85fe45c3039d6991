/*
 * Shows one level of a radio browse tree. It shows either a list of sections handed over by the
 * page that opened it, or the items loaded from a URL through TuneInLoader. The opener sets the
 * text, the URL and, for sections, the type and list before adding the fragment. onCreate restores
 * these, onLayoutReady builds the views and adapter, and showContent either fills the adapter or
 * starts a load whose callback posts the result to the handler. Row clicks open nested pages of
 * this same class, play an audio item (or hand it back to the alarm picker in alarm mode), and the
 * adapter's own click adds a preset for the chosen item.
 */
package com.galsaza.view.pagesmsccontent.radiotune;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.action.tunein.TuneInLoader;
import com.galsaza.action.tune.model.TuneBrowseAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tunein.TuneRadioItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabRadioTuneLinks extends FragTabTuneInBase {
    /**
     * View references are looked up in onLayoutReady and stay null before it; the load callback
     * drops its result while adapter is still null.
     */
    Button backButton;
    Button moreButton;
    TextView titleView;
    PTRListView listView;
    View headerView;
    TuneBrowseAdapter adapter;

    /**
     * Set to true unconditionally in onCreate, so showContent always takes its branch once the
     * fragment has been created.
     */
    private boolean hasItem;

    /**
     * Only the exact string "show sections" selects sections mode; the default or any other value
     * makes showContent load itemUrl.
     */
    private String sectionType = "show links";
    private String itemText;
    private String itemUrl;

    /**
     * Items shown directly in sections mode. openSectionFragment fills it from a copy of the
     * clicked item's audioList, and it is saved with the instance state.
     */
    private List<TuneRadioItem> sections = null;

    /**
     * Item whose preset action was last tapped. addPreset's callback reads it when the URI
     * resolves, so a second tap before then changes which item is saved.
     */
    private TuneRadioItem selectedItem = null;

    private Resources resources = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_menu_netradio;
    }

    @Override
    public void onSkinChanged() {

    }

    /**
     * Must be called before the fragment reaches showContent, which reads it once.
     */
    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    private void applyColors() {
    }

    @Override
    public void showContent() {
        SkinStyleHelper.ViewUtils.applyStyle(rootView, true);

        if (hasItem) {
            // itemText must be set before display, because abbreviateTitle reads its length.
            titleView.setText(abbreviateTitle(itemText).toUpperCase());
            if (sectionType.equals("show sections")) {
                // In sections mode no load is started; null sections leave the adapter empty and
                // the empty text hidden.
                if (sections != null) {
                    adapter.setItems(sections);
                }
            } else {
                // The content stays hidden until onLoaded or onError posts its result; onError
                // shows the empty text and calls setContentShown(true).
                setContentShown(false);
                TuneInLoader.loadPlaylist(itemUrl, loadCallback);
            }
        }

        applyColors();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        headerView = rootView.findViewById(R.id.vheader);
        listView = (PTRListView) rootView.findViewById(R.id.vlist);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);

        adapter = new TuneBrowseAdapter(getHostActivity());
        adapter.setHideMore(alarmMode);
        listView.setAdapter(adapter);

        titleView.setText(SkinUtils.localize("content_TuneIn"));
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setJustScrolling(true);
        // The empty text is prepared here but stays hidden until a load reports an empty result or
        // an error.
        setEmptyText(rootView, SkinUtils.localize("tunein_Nothing"));
        setEmptyVisible(false);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment; the
     * callbacks post all view changes through it.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hasItem = true;
        // The section type and sections are restored with text and url, so a recreated "show
        // sections" instance shows its sections again instead of loading the url.
        if (savedInstanceState != null) {
            itemText = savedInstanceState.getString("itemtext");
            itemUrl = savedInstanceState.getString("itemurl");
            sectionType = savedInstanceState.getString("sectiontype", sectionType);
            // Restores null when nothing was saved under this key, which leaves sections mode with
            // an empty list.
            sections = (List<TuneRadioItem>) savedInstanceState.getSerializable("sections");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("itemtext", itemText);
        outState.putString("itemurl", itemUrl);
        outState.putString("sectiontype", sectionType);
        // Copied into an ArrayList so the bundle value is Serializable whatever list type was
        // passed to setSections.
        outState.putSerializable("sections", sections == null ? null : new ArrayList<TuneRadioItem>(sections));
    }

    /**
     * May be invoked off the UI thread, so each branch posts its view work to the handler. If the
     * adapter is not built yet, the loaded result is dropped and the content stays hidden.
     */
    final TuneInLoader.TuneInCallback loadCallback = new TuneInLoader.TuneInCallback() {
        @Override
        public void onLoaded(String path, final TuneRadioItem result) {
            if (handler == null)
                return;

            if (adapter == null)
                return;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    List<TuneRadioItem> radios = new ArrayList<TuneRadioItem>();
                    // Copies audioList so the adapter gets its own list.
                    radios.addAll(result.audioList);

                    // An empty result shows the "nothing" text but still sets the (empty) list and
                    // reveals the content.
                    if (radios.size() <= 0) {
                        setEmptyText(rootView, SkinUtils.localize("tunein_Nothing"));
                        setEmptyVisible(true);
                    } else {
                        setEmptyVisible(false);
                    }

                    adapter.setItems(radios);

                    setContentShown(true);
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
                    // A failed load replaces the empty text with the failure message before
                    // revealing the content.
                    setEmptyText(rootView, SkinUtils.localize("tunein_Fail"));
                    setEmptyVisible(true);
                    setContentShown(true);
                }
            });
        }
    };

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragTabRadioTunePageSearchMain fragment = new FragTabRadioTunePageSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabRadioTuneLinks.this);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentUtils.popBackStack(getHostActivity());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of adapter items because of a leading row, so
                // position 1 maps to item 0.
                TuneRadioItem radio = adapter.getItems().get(position - 1);

                // "link" opens a new page that loads the item's URL, "audio" is played, and any
                // other type, including null, opens a sections page built from the item's
                // audioList.
                String type = radio.type;
                if (type != null) {
                    if (type.equals("link")) {
                        openLinkFragment(radio);
                    } else {
                        if (radio.type.equals("audio")) {
                            playAudio(radio);
                        } else {
                            openSectionFragment(radio);
                        }
                    }
                } else {
                    openSectionFragment(radio);
                }
            }
        });

        adapter.setItemClickListener(new TuneBrowseAdapter.OnTuneItemClickListener() {
            @Override
            public void onItemClick(int position, List<TuneRadioItem> items) {
                // This listener receives the adapter's own position, so no header offset is
                // subtracted here.
                selectedItem = items.get(position);
                addPreset();
            }
        });
    }

    /**
     * Resolves the item's play URI asynchronously and wraps the resulting album as a one-item list
     * with a radio source. In alarm mode it goes back to the alarm picker instead of playing.
     * Resolution errors are ignored.
     */
    private void playAudio(TuneRadioItem radio) {
        TuneInLoader.resolvePlayUri(radio, new TuneInLoader.PlayUriCallback() {
            @Override
            public void onResolved(String uri, final AlbumInfo album) {
                List<AlbumInfo> albums = new ArrayList<AlbumInfo>();

                album.sourceType =  "TuneIn";

                // fill in a blank artist with the source name
                if(album.artist.trim().length() == 0){
                    album.artist = "TuneIn";
                    album.creator = "TuneIn";
                }
                albums.add(album);

                SourceItemBase mSrcItem = new SourceItemBase();
                mSrcItem.Name = album.title;
                mSrcItem.Source = "TuneIn";

                // The search URL comes from album.playUri rather than the uri argument of the
                // callback.
                mSrcItem.SearchUrl = album.playUri;
                mSrcItem.isRadio = true;

                if(alarmMode) {
                    sendToAlarm(mSrcItem, albums);
                } else {
                    // Index 0 starts the single album in the list.
                    DlnaPlaybackHelper.playAlbumListWithCallback(mSrcItem, albums, 0);
                    resetPagerTitle();
                    resetPagerState();
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * The new page keeps the default "show links" type, so its showContent loads item.url.
     */
    private void openLinkFragment(TuneRadioItem item) {
        FragTabRadioTuneLinks fragment = new FragTabRadioTuneLinks();

        fragment.setItemText(item.text);
        fragment.setItemUrl(item.url);

        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
        FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabRadioTuneLinks.this);
    }

    /**
     * The URL falls back to the item text when it is null or empty. For example, url "" with text
     * "Local" gives itemUrl "Local". In sections mode the URL is not loaded, but it is kept and
     * saved with the state.
     */
    private void openSectionFragment(TuneRadioItem item) {
        String url = item.url;
        if(url == null || url.length() == 0) {
            url = item.text;
        }

        FragTabRadioTuneLinks fragment = new FragTabRadioTuneLinks();
        fragment.setSectionType("show sections");

        List<TuneRadioItem> list = new ArrayList<>();
        list.addAll(item.audioList);
        fragment.setSections(list);

        fragment.setItemText(item.text);
        fragment.setItemUrl(url);

        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
        FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabRadioTuneLinks.this);
    }

    /**
     * Compares the char count with the byte count under the platform default charset. For a title
     * of one byte per char, only lengths above 15 are cut: a 20-char title becomes its first 10
     * chars plus "...", and 11 to 15 chars pass unchanged. The other branch cuts to 5 chars plus
     * "..." only when there are more chars than bytes and more than 5 chars.
     */
    private String abbreviateTitle(String title) {
        if (title.length() == title.getBytes().length) {
            if (title.length() > 15) {
                title = title.substring(0, 10) + "...";
            }
        } else {
            if (title.length() > title.getBytes().length && title.length() > 5) {
                title = title.substring(0, 5) + "...";
            }
        }
        return title;
    }

    /**
     * Resolves a play URI for selectedItem and, on success, builds an album with fixed "TuneIn"
     * labels. It encodes that album as DIDL metadata and passes a radio PresetModeItem to
     * savePlayPreset. On failure it hides the loading view and shows a toast. Both paths return
     * early once the fragment has no host activity.
     */
    private void addPreset() {
        TuneInLoader.resolvePlayUri(selectedItem, new TuneInLoader.PlayUriCallback() {
            @Override
            public void onError(Throwable t) {
                if(getHostActivity() == null)
                    return;

                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("preset_Fail"));
            }

            @Override
            public void onResolved(String uri, AlbumInfo info) {
                if(getHostActivity() == null)
                    return;

                AlbumInfo album = TuneInLoader.toAlbumInfo(selectedItem);

                album.creator = "TuneIn";
                album.artist = "TuneIn";
                album.album = "TuneIn";
                album.playUri = info.playUri;
                album.sourceType = "TuneIn";

                // Built after playUri and the labels are set, so the metadata is produced from the
                // album carrying the resolved URI.
                String metaData = org.teleal.cling.didl.DidlMetadata.albumInfoToDidl(album, true);

                PresetModeItem preset = new PresetModeItem();
                preset.activity = getHostActivity();
                preset.parent = rootView;
                preset.search_id = 0L;
                preset.searchUrl = "";
                // The title keeps the raw item text, while queueName and Url go through their
                // encoders.
                preset.title =selectedItem.text;
                preset.search_page = 0;
                preset.page_count = 0;
                preset.strImgUrl = info.albumArtURI;
                preset.albumlist = null;
                preset.queueName = org.teleal.cling.didl.TextEncoder.escape(selectedItem.text);
                preset.sourceType = "TuneIn";
                preset.Url = PlaylistXmlBuilder.XmlTextCodec.encode(info.playUri);
                preset.Metadata = metaData;
                preset.isRadio = true;
                savePlayPreset(preset);

            }
        });
    }

    /**
     * The host activity is cast to AlarmMusicSelectActivity, so alarm mode must only be used under
     * that activity. Without a host activity nothing is sent.
     */
    private void sendToAlarm(SourceItemBase mSrcItem,List<AlbumInfo> albums) {
        AlarmContextItem alarm = new AlarmContextItem("TuneIn", albums);
        if(mSrcItem != null){
            alarm.setName(mSrcItem.Name);
            alarm.setSearchUrl(mSrcItem.SearchUrl);
        }

        if(getHostActivity() != null) {
            AlarmMusicSelectActivity parent = (AlarmMusicSelectActivity) getHostActivity();
            parent.saveContextAndFinish(alarm);
        }
    }

    /**
     * The setters below must run before the fragment is added, because they are read in
     * showContent. They are persisted only through onSaveInstanceState.
     */
    public void setSections(List<TuneRadioItem> sections) {
        this.sections = sections;
    }

    public void setItemUrl(String url) {
        this.itemUrl = url;
    }

    public void setItemText(String text) {
        this.itemText = text;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject) data;
            // On a fragment-hide message, the adapter is given its own items again after two
            // nested posts. The refresh therefore runs after work queued before the first post and
            // also after work queued while it ran.
            if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listView != null && adapter != null) {
                                    adapter.setItems(adapter.getItems());
                                }
                            }
                        });
                    }
                });
            }
        } else if (data instanceof SkinPlaceholder) {

            // Skin changes reach onSkinChanged through the observer as well as through the base
            // class.
            onSkinChanged();
        }

    }

}
