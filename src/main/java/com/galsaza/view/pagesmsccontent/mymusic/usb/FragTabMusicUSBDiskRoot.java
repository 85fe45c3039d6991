/*
 * Shows the top level of the USB disk under a localized title and lists its entries, which are
 * either tracks or folders. Its list comes from setTrackList, from restored instance state, or
 * from a browseUsbDiskRoot call through the current DLNA server provider. onCreateView calls
 * onLayoutReady, onViewsReady and showContent in order. onActivityCreated binds an existing
 * trackList or starts the browse, whose callback stores the result and posts the adapter refresh
 * through the shared Handler. Clicking a track plays the listed tracks from that point, clicking a
 * folder opens FragTabMusicUSBDiskDetails for it, and the more button saves the tracks as a
 * preset.
 */
package com.galsaza.view.pagesmsccontent.mymusic.usb;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.SkinLayoutHelper;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import config.ThemeColors;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabMusicUSBDiskRoot extends FragTabLocBase {

    View rootView;
    private Button backButton;
    private Button moreButton;
    TextView titleView = null;
    ListView listView;
    View headerView;
    UsbDiskRootAdapter adapter;
    /**
     * This list is set by setTrackList, restored in onCreate, or filled by a non-empty browse
     * result. While it is null, onActivityCreated fetches the root.
     */
    List<USBDiskContentItem> trackList = null;

    /**
     * The no-argument Handler uses the constructing thread's Looper, so the list updates and the
     * delayed spinner hide run on that thread.
     */
    Handler handler = new Handler();
    private android.content.res.Resources resources = null;


    public FragTabMusicUSBDiskRoot() {
        super();
    }

    /**
     * 添加收藏
     */
    private void addToPresets() {
        // The adapter is created in onLayoutReady, so before that no preset is saved.
        if (adapter == null) {
            return;
        }

        PresetModeItem item = new PresetModeItem();

        // Only media entries become albums, so a root with only folders saves an empty list.
        List<AlbumInfo> albumlist = UsbDiskContentCache.getInstance().extractMediaAlbums(adapter.getItems());
        item.activity = getHostActivity();
        item.parent = rootView;
        item.search_id = 0;
        item.searchUrl = "";
        item.title = titleView.getText().toString() + "_#~";
        item.search_page = 0;
        item.page_count = 1;
        item.strImgUrl = "";
        item.albumlist = albumlist;
        // Appending the local time keeps queue names distinct across saves of the same list.
        item.queueName = titleView.getText().toString() + PresetModeItem.getLocalFormatTime();
        item.sourceType = "USBDiskQueue";
        item.isRadio = false;

        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.saveAlbumPreset(item);
    }

    @Override
    public void saveToPlaylist() {

    }

    private void loadUsbContent() {
        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
        // With no server provider, nothing loads and the spinner is never shown.
        if (provider == null) {
            return;
        }
        showLoading();
        // If no success arrives, this hides the spinner after 15 * 1000 = 15000 ms. A failure
        // leaves the spinner up until this runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 15 * 1000);
        provider.browseUsbDiskRoot(new DlnaServiceProvider.UsbListCallback() {
            @Override
            public void onSuccess(List<USBDiskContentItem> items) {
                hideLoading();
                // A null or empty root result keeps the current trackList and leaves the list and
                // the more button as they are.
                if (items == null || items.size() == 0) {
                    return;
                }
                for (USBDiskContentItem albumInfo : items) {
                    albumInfo.albumInfo.sourceType = "USBDiskQueue";
                }

                // The field is set before posting, and the posted runnable reads the field, not
                // the callback's local list.
                FragTabMusicUSBDiskRoot.this.trackList = items;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMoreButton();
                        adapter.setItems(trackList);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                // A failed browse rebinds the existing trackList, which may be null, so the
                // adapter refresh still runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMoreButton();
                        adapter.setItems(trackList);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void updateMoreButton() {
        // The button shows only when hasMedia finds media in trackList. Otherwise it becomes
        // INVISIBLE and keeps its space.
        if (UsbDiskContentCache.getInstance().hasMedia(trackList)) {
            moreButton.setVisibility(View.VISIBLE);
            Drawable drawable = WAApplication.appResources.getDrawable(R.drawable.select_icon_msc_preset);
            Drawable mdr = SkinUtils.mutateDrawable(drawable);
            ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor);
            // Tinting uses the subtitle color and the hint color. A null result leaves the old
            // background in place.
            Drawable resultDrawable = SkinUtils.tintDrawable(mdr, colorStateList);

            if (resultDrawable != null) {
                moreButton.setBackground(resultDrawable);
            }
        } else {
            moreButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showContent() {
        SkinStyleHelper.ViewUtils.applyStyle(rootView, true);

        SkinLayoutHelper.applySkin((ViewGroup) rootView);

        applyColors();
    }

    @Override
    public void onLayoutReady() {
        android.content.res.Resources sr = WAApplication.applicationInstance.getResources();
        resources = sr;

        headerView = rootView.findViewById(R.id.vheader);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        // Each view creation builds a new adapter, so onActivityCreated or the browse callback
        // must fill it again.
        adapter = new UsbDiskRootAdapter(getHostActivity());
        listView.setAdapter(adapter);


        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        // The root title comes from the localized key rather than from an item name. It also feeds
        // the play source name and the preset title.
        titleView.setText(SkinUtils.localize("mymusic_USB_Disk"));
        initPageView(rootView);
    }

    /**
     * The list must be set before onActivityCreated for it to be shown instead of fetching the
     * root.
     */
    public void setTrackList(List<USBDiskContentItem> trackList) {
        this.trackList = trackList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An existing list is bound directly without a network browse. Only a null list triggers
        // loadUsbContent.
        if (trackList != null) {
            adapter.setItems(trackList);
            adapter.notifyDataSetChanged();
        } else {
            loadUsbContent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // This restores the list saved under "trackList", so a recreated fragment can skip the
            // browse.
            trackList = (List<USBDiskContentItem>) savedInstanceState.getSerializable("trackList");
        }
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater,
                             android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // rootView survives view recreation and is removed from any previous parent before being
        // returned, because Android rejects adding a view that still has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tab_music_usbdisk_root, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // This order matters, because onViewsReady and showContent use the views and adapter that
        // onLayoutReady assigns.
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This re-evaluates the more button against trackList whenever the fragment resumes.
        updateMoreButton();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is stored as Serializable under the key that onCreate reads back.
        outState.putSerializable("trackList", (Serializable) trackList);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data != null && data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject) data;
            // Only the fragment-hide message type triggers a posted adapter redraw, and it is
            // skipped if the adapter does not exist yet.
            if (msg.getType().equals(MessageMenuType.TYPE_FRAGMENT_HIDE)) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToPresets();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button pops the parent fragment's back stack when nested, otherwise the
                // host activity's.
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            }
        });

        adapter.setItemClickListener(new UsbDiskRootAdapter.RootItemClickListener() {
            @Override
            public void onItemClick(int position, USBDiskContentItem item) {
                if (item.isMedia) {
                    SourceItemBase sourceItem = new SourceItemBase();
                    sourceItem.Name = titleView.getText().toString() + "_#~";
                    sourceItem.Source = "USBDiskQueue";
                    sourceItem.SearchUrl = "";
                    sourceItem.isRadio = false;
                    // Unlike the folder-level play source, the root marks its play source as a
                    // custom list.
                    sourceItem.bCustomList = true;
                    List<AlbumInfo> tracks = UsbDiskContentCache.getInstance().extractMediaAlbums(adapter.getItems());
                    // The start index is the track's position among the media albums only. For
                    // example, with rows [folder, track X, track Y], clicking track Y starts at
                    // index 1, and a missing albumInfo gives -1.
                    DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, tracks, tracks.indexOf(item.albumInfo));
                    ((MusicContentPagersActivity) getHostActivity()).setFragmentMenuState(true);

                } else {
                    // A folder row opens a details fragment given that item, and that fragment
                    // browses the folder itself.
                    FragTabMusicUSBDiskDetails fr = new FragTabMusicUSBDiskDetails();
                    fr.setItem(item);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fr, true);
                    } else {
                        // Without a parent fragment, the details level is added into the
                        // activity's vfrag container with a back-stack entry.
                        com.galsaza.view.pagesmsccontent.FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fr, true);
                        com.galsaza.view.pagesmsccontent.FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabMusicUSBDiskRoot.this);
                    }
                }
            }
        });
    }

    private void applyColors() {
    }

}
