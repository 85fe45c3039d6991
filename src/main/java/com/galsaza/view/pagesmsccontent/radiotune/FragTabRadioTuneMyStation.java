/*
 * Shows the TuneIn stations returned by an AlbumInfoDao query as a list, and lets the user play
 * them, save one as a preset, or open the search page. onCreate creates the DAO and onLayoutReady
 * looks up the views. onViewsReady wires the buttons and the list, and onActivityCreated fills the
 * list through refreshStationList. refreshStationList queries the DAO and builds a new adapter,
 * and it runs again whenever update receives a fragment-hide menu message. A row click plays the
 * whole list starting at that row, while the adapter's own item callback puts the chosen station
 * in selectedStation and turns it into a preset.
 */
package com.galsaza.view.pagesmsccontent.radiotune;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.adapter.AlbumListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.AlbumInfoUtil;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

import java.util.List;
import java.util.Observable;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder;
import org.teleal.cling.didl.DidlMetadata;
import org.teleal.cling.didl.TextEncoder;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabRadioTuneMyStation extends FragTabTuneInBase {
    /**
     * Created in onCreate; buildStationAdapter queries it on every refresh, so it must exist
     * before onActivityCreated runs.
     */
    AlbumInfoDao stationManager = null;

    /**
     * Handler() binds to the looper of the thread that constructs the fragment; update posts the
     * list refresh through it.
     */
    Handler handler = new Handler();

    TextView titleView;

    ListView stationList = null;

    Button backButton;

    Button moreButton;

    View headerView;

    TextView emptyLabel = null;

    /**
     * Set by the adapter's item callback right before playSelectedStation reads it, and null until
     * the first such tap.
     */
    private AlbumInfo selectedStation = null;

    @Override
    public void showContent() {
        // The whole content view is styled first, then applyColors overrides the empty label's
        // color with the theme's list text color.
        SkinStyleHelper.ViewUtils.applyStyle(contentView, true);
        applyColors();
    }

    private void applyColors() {
        emptyLabel.setTextColor(ThemeColors.listTextColor);
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        headerView = contentView.findViewById(R.id.vheader);

        emptyLabel = (TextView) contentView.findViewById(R.id.id_lable_empty);
        stationList = (ListView) contentView.findViewById(R.id.vlist);

        titleView = (TextView) contentView.findViewById(R.id.vtitle);
        backButton = (Button) contentView.findViewById(R.id.vback);
        moreButton = (Button) contentView.findViewById(R.id.vmore);

        moreButton.setVisibility(View.VISIBLE);

        titleView.setText(SkinUtils.localize("tunein_My_Station"));

        initPageView(contentView);

        // The empty label starts hidden; buildStationAdapter shows it only when the query returns
        // no stations.
        emptyLabel.setText(SkinUtils.localize("tunein_No_stations"));
        emptyLabel.setVisibility(View.GONE);

    }

    private Resources resources = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_tunein_mystation;
    }

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The more button opens the search page in the R.id.vfrag container.
                FragTabRadioTunePageSearchMain fragMain = new FragTabRadioTunePageSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragMain, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabRadioTuneMyStation.this);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(getHostActivity());
            }
        });

        stationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AlbumListAdapter adapter = (AlbumListAdapter) stationList.getAdapter();
                List<AlbumInfo> list = adapter.getAlbums();

                String title = list.get(position).title;

                // The queue is the full list built by AlbumInfoUtil.copyAlbumList, and position
                // picks the entry to start from; for example, tapping the third row passes 2.
                List<AlbumInfo> albumList = AlbumInfoUtil.copyAlbumList(list);

                SourceItemBase source = new SourceItemBase();
                source.Name = title;
                source.Source = "TuneIn";
                source.SearchUrl = "";
                source.isRadio = true;

                DlnaPlaybackHelper.playAlbumListWithCallback(source, albumList, position);

                resetPagerTitle();
                resetPagerState();
            }
        });
    }

    @Override
    public void onSkinChanged() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        stationManager = new AlbumInfoDao();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject messageMenuObject = (MessageMenuObject) data;
            // Only a fragment-hide message triggers a refresh, and it is posted so it runs on the
            // handler's looper after this notification returns.
            if (messageMenuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshStationList();
                    }
                });
            }
        } else if (data instanceof SkinPlaceholder) {
            onSkinChanged();
        }
    }

    public void refreshStationList() {
        // Guards calls that arrive before onLayoutReady has found the list view.
        if (stationList == null)
            return;

        AlbumListAdapter albumListAdapter = buildStationAdapter();
        // buildStationAdapter already sets this adapter on the list, so this call sets the same
        // instance a second time.
        stationList.setAdapter(albumListAdapter);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setContentShown(true);
        refreshStationList();
    }

    private AlbumListAdapter buildStationAdapter() {
        List<AlbumInfo> list = stationManager.queryAlbumInfos("@TuneInStation5_@_2_@_0Default");
        // An empty result shows the localized no-stations label, and any stations hide it; the
        // list view itself is not hidden in either case.
        if (list.size() == 0) {
            emptyLabel.setText(SkinUtils.localize("tunein_No_stations"));
            emptyLabel.setVisibility(View.VISIBLE);
        } else {
            emptyLabel.setVisibility(View.GONE);
        }

        AlbumListAdapter adapter = new AlbumListAdapter(getHostActivity());
        adapter.setAlbums(list);

        stationList.setAdapter(adapter);

        // Separate from the ListView row click: this adapter-level callback passes the tapped
        // index into dataList and leads to saving a preset rather than plain playback.
        adapter.setOnItemClickListener(new AlbumListAdapter.OnAlbumClickListener() {
            @Override
            public void onItemClick(int Index, List<AlbumInfo> dataList) {
                selectedStation = dataList.get(Index);

                playSelectedStation();
            }
        });

        return adapter;
    }

    private void playSelectedStation() {
        // radio is the same object as selectedStation, so the fields set below change the
        // AlbumInfo held in the adapter's list.
        AlbumInfo radio = selectedStation;
        radio.creator = "TuneIn";
        radio.artist = "TuneIn";
        radio.playUri = radio.playUri;
        radio.sourceType = "TuneIn";
        // The DIDL metadata is built after the TuneIn fields are filled in, so it carries them.
        String Metadata = DidlMetadata.albumInfoToDidl(radio, true);

        PresetModeItem preset = new PresetModeItem();
        preset.activity = getHostActivity();
        preset.parent = contentView;
        preset.search_id = 0;
        preset.searchUrl = "";
        preset.title = selectedStation.title;
        preset.search_page = 0;
        preset.page_count = 0;
        preset.strImgUrl = selectedStation.albumArtURI;
        preset.albumlist = null;
        // The queue name is the escaped title, and the URL is the station's play URI encoded with
        // the playlist XML text codec; search id, page and page count are zero.
        preset.queueName = TextEncoder.escape(preset.title);
        preset.sourceType = "TuneIn";
        preset.Url = PlaylistXmlBuilder.XmlTextCodec.encode(selectedStation.playUri);
        preset.Metadata = Metadata;
        preset.isRadio = true;

        savePlayPreset(preset);
    }
}
