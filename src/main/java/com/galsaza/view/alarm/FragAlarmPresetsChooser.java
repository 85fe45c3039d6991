/*
 * Lists the presets stored on the selected remote device so one can be picked as an alarm's
 * content. initView attaches an adapter and calls loadPresets. loadPresets fetches the device's
 * key list asynchronously and trims it to the device's preset key count, capped by the app-wide
 * maximum. It then posts the conversion into AlbumInfo rows onto the handler made in the
 * constructor. Tapping a row marks it through its iMoreStatus flag and stores it in
 * selectedPreset. The Done button turns that selection into a preset alarm context, passes it to
 * the hosting activity and the notifier, and pops the page.
 */
package com.galsaza.view.alarm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.alarm.adapter.AlarmAlbumAdapter;
import com.galsaza.view.dialog.PresetKeyDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.c.a.a.x.KeyItem;

public class FragAlarmPresetsChooser extends FragTabAlarmBase
{


    @Override
    public boolean isViewReady()
    {
        return false;
    }


    ListView listView;

    TextView titleView;

    Button backButton;
    Button moreButton;
    View contentView;
    View header;
    View emptyView = null;
    ImageView emptyIcon = null, emptyIconA = null, emptyIconB = null;
    RelativeLayout emptyLayout;

    /**
     * Made in the constructor with no looper argument, so it posts to the looper of the thread
     * that built the fragment; the fetch callback hands its results back through it.
     */
    Handler handler;
    Activity activity = null;

    /**
     * Row chosen in the list, with presetIndex set to its 1-based position. It is null when
     * nothing valid is chosen, and then Done only closes the page.
     */
    AlbumInfo selectedPreset;


    String title = "";


    AlarmAlbumAdapter albumAdapter;

    /**
     * presets is built one to one, in order, from presetItems (the trimmed key list), so a list
     * position indexes both.
     */
    List<AlbumInfo> presets;
    List<KeyItem> presetItems;
    Context context;

    public FragAlarmPresetsChooser()
    {
        handler = new Handler();
    }

    @Override
    public void applyTheme()
    {
        ViewUtils.applyStyle(rootView, true);

        applyColors();

    }


    @Override
    public void initView()
    {


        listView = (ListView) rootView.findViewById(R.id.vlist1);


        titleView = (TextView) rootView.findViewById(R.id.vtitle);

        backButton = (Button) rootView.findViewById(R.id.vback);

        moreButton = (Button) rootView.findViewById(R.id.vmore);


        header = rootView.findViewById(R.id.vheader);

        contentView = rootView.findViewById(R.id.vcontent1);

        title = SkinUtils.localize("devicelist_Preset_Content");
        titleView.setText(title);

        // The header's more button serves as this page's Done button.
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setText(SkinUtils.localize("alarm_Done"));

        initPageView(contentView);
        // Cleared after initPageView, which would otherwise give the button the tinted search
        // icon, so only the Done text shows.
        moreButton.setBackground(null);


        setEmptyText(rootView, SkinUtils.localize("favorite_Favorites_is_empty_"));


        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emtpy_layout);

        albumAdapter = new AlarmAlbumAdapter(getActivity());
        listView.setAdapter(albumAdapter);

        loadPresets();
        // The empty layout is hidden while the presets load.
        emptyLayout.setVisibility(View.INVISIBLE);

    }

    public void loadPresets()
    {
        // The loading indicator goes up before the fetch; both callback paths take it down.
        showLoading();
        DlnaPlaybackHelper.fetchTracksForDevice(WAApplication.applicationInstance.selectedRemoteDevice,
                new DlnaPlaybackHelper.TrackListCallback() {
                    @Override
                    public void onSuccess(List<KeyItem> items) {
                        hideLoading();
                        // Pending posts are dropped before the new one is queued, so only the
                        // latest result is converted.
                        if (handler == null) return;
                        handler.removeCallbacksAndMessages(null);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The posted work runs later, so it checks the adapter again
                                // before using it.
                                if (albumAdapter == null) return;
                                // The device's preset key count is capped by the app limit. For
                                // example, a device reporting 10 keys with a limit of 6 gives
                                // keyNumber 6, and trimPresetList is asked for 6 items.
                                int keyNumber = WAApplication.applicationInstance.selectedRemoteDevice.devStatus.preset_key;
                                int presetLimit = config.FeatureFlags.maxPresetCount;
                                if (keyNumber > presetLimit) {
                                    keyNumber = presetLimit;
                                }
                                List<KeyItem> limitList = PresetKeyDialog.trimPresetList(items, keyNumber);
                                presetItems = limitList;
                                presets = new ArrayList<AlbumInfo>();
                                // Each key becomes one AlbumInfo in the same order; the key's
                                // source fills both source and sourceType.
                                for (KeyItem item : limitList) {
                                    AlbumInfo info = new AlbumInfo();
                                    info.setTitle(item.name);
                                    info.playUri = item.url;
                                    info.source = item.source;
                                    info.sourceType = item.source;
                                    presets.add(info);
                                }
                                albumAdapter.setAlbums(presets);

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the loading indicator and pending posts are cleared; the
                        // list keeps the rows it already had.
                        hideLoading();
                        handler.removeCallbacksAndMessages(null);
                    }
                });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Context and activity are cached here. The Done handler later casts activity to
        // AlarmSettingMainActivity, so this page must be hosted by that activity.
        context = getContext();
        activity = getActivity();

    }

    @Override
    public void bindListeners()
    {
        rootView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            { // 防止RootView点击穿透
                return true;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                FragmentUtils.popBackStack(getActivity());

            }
        });

        moreButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (selectedPreset != null) {
                    // The context is typed by the string "PresetSongs"; the name and the 1-based
                    // preset index identify which preset the alarm plays.
                    AlarmContextItem item = new AlarmContextItem("PresetSongs", "");
                    item.setName(selectedPreset.title);
                    item.setPresetIndex(selectedPreset.presetIndex);
                    ((AlarmSettingMainActivity) activity).setCurrentContext(item);
                    AlbumInfoNotifier.getInstance().notifyAlarmContextChanged(item);
                    FragmentUtils.popBackStack(getActivity());
                } else {
                    FragmentUtils.popBackStack(getActivity());
                }
            }
        });
        listView.setOnItemClickListener
                (
                        new AdapterView.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick
                                    (AdapterView<?> parent, View view, int position, long id)
                            {

                                // Every row's flag is reset first, so at most one row stays marked
                                // after the tap.
                                for (int i = 0; i < presets.size(); i++) {
                                    presets.get(i).iMoreStatus = 0;
                                }

                                AlbumInfo item = presets.get(position);

                                if (item.iMoreStatus == 0)
                                {
                                    // A row with an empty title is an empty preset. It can't be
                                    // chosen: the selection is cleared and a toast asks for valid
                                    // music.
                                    if (!TextUtils.isEmpty(item.title)) {
                                        item.iMoreStatus = 1;
                                        selectedPreset = item;
                                        // Preset numbers are 1-based, so row 0 becomes preset 1
                                        // and row 2 becomes preset 3.
                                        selectedPreset.presetIndex = position + 1;
                                    } else {
                                        item.iMoreStatus = 0;
                                        selectedPreset = null;
                                        String text = SkinUtils.localize("alarm_Content_is_empty__please_choose_a_valid_music");
                                        WAApplication.applicationInstance
                                                .showToast(getActivity(), true, text);
                                    }

                                } else {
                                    item.iMoreStatus = 0;
                                    selectedPreset = null;
                                }

                                // Redraws the list so the changed marks show.
                                albumAdapter.notifyDataSetChanged();
                            }

                        }
                );


    }

    private void applyColors() {

    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.frag_alarm_favorite;
    }


}
