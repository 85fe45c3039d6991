/*
 * Shows the contents of one USB-disk folder, fetched through the current DLNA server provider,
 * where each row is either a playable track or a subfolder. onCreateView calls onLayoutReady,
 * onViewsReady and showContent in that order, and then onActivityCreated starts the browse. The
 * browse callback stores trackList and posts the adapter refresh through the shared Handler.
 * Clicking a track plays the listed tracks starting at it, and clicking a folder pushes a new
 * instance of this fragment for that folder. The more button saves the listed tracks as a preset
 * and is shown only when the list holds media.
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

/**
 * Each folder level gets its own instance, built with the no-argument constructor and given its
 * folder through setItem before it is added.
 */
public class FragTabMusicUSBDiskDetails extends FragTabLocBase {

    View rootView;
    private Button backButton;
    private Button moreButton;
    TextView titleView = null;
    ListView listView;
    View headerView;
    UsbDiskDetailAdapter adapter;
    /**
     * Holds the last non-empty browse result or the list restored from instance state, and stays
     * null until one of those happens. updateMoreButton and the adapter refresh both read this
     * field.
     */
    List<USBDiskContentItem> trackList = null;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * every posted runnable below runs there.
     */
    Handler handler = new Handler();
    private android.content.res.Resources resources = null;

    /**
     * The folder to browse. It is passed to browseUsbDiskFolder and supplies the title, so setItem
     * must be called before the view is created.
     */
    private USBDiskContentItem item;

    public FragTabMusicUSBDiskDetails() {
        super();
    }

    /**
     * 添加收藏
     */
    private void addToPresets() {
        // The adapter only exists once onLayoutReady has run, so a click before that does nothing.
        if (adapter == null) {
            return;
        }

        PresetModeItem item = new PresetModeItem();

        // Only the media rows are saved, so a folder holding only subfolders yields an empty album
        // list.
        List<AlbumInfo> albumlist = UsbDiskContentCache.getInstance().extractMediaAlbums(adapter.getItems());
        item.activity = getHostActivity();
        item.parent = rootView;
        item.search_id = 0;
        item.searchUrl = "";
        // This uses the same title-plus-"_#~" form as the play source name built in the item click
        // handler.
        item.title = titleView.getText().toString() + "_#~";
        item.search_page = 0;
        item.page_count = 1;
        item.strImgUrl = "";
        item.albumlist = albumlist;
        // The local time suffix gives repeated saves of the same folder different queue names.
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
        // If there is no server provider, it returns without showing the spinner and leaves the
        // list empty.
        if (provider == null) {
            return;
        }
        showLoading();
        // This is a fallback that hides the spinner after 15 * 1000 = 15000 ms if no success
        // arrives first. onFailure does not hide it, so after a failure the spinner stays until
        // this fires.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 15 * 1000);
        provider.browseUsbDiskFolder(item, new DlnaServiceProvider.UsbListCallback() {
            @Override
            public void onSuccess(List<USBDiskContentItem> items) {
                hideLoading();
                // An empty or null result leaves trackList and the list unchanged and skips the
                // more-button update.
                if (items == null || items.size() == 0) {
                    return;
                }
                for (USBDiskContentItem albumInfo : items) {
                    // Each entry is tagged with the same source type that addToPresets and the
                    // play source use.
                    albumInfo.albumInfo.sourceType = "USBDiskQueue";
                }
                FragTabMusicUSBDiskDetails.this.trackList = items;
                // The items are set and the list refreshed inside the posted runnable below, on
                // the handler's thread.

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
                // On failure the list is rebound to whatever trackList already holds, such as a
                // restored list or null, so earlier content stays visible.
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
        // The button appears only when hasMedia finds media in trackList. It becomes INVISIBLE
        // rather than GONE, so the header keeps its layout.
        if (UsbDiskContentCache.getInstance().hasMedia(trackList)) {
            moreButton.setVisibility(View.VISIBLE);
            Drawable drawable = WAApplication.appResources.getDrawable(R.drawable.select_icon_msc_preset);
            Drawable mdr = SkinUtils.mutateDrawable(drawable);
            ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor);
            // The preset icon is tinted with the subtitle color and the hint color. If tinting
            // returns null, the button keeps its current background.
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
        // This styles the whole view tree each time the view is created, including when rootView
        // is reused.
        SkinStyleHelper.ViewUtils.applyStyle(rootView, true);

        SkinLayoutHelper.applySkin((ViewGroup) rootView);

        applyColors();
    }

    /**
     * Every call creates a fresh adapter, so a reused rootView starts with an empty list until the
     * browse result is posted.
     */
    @Override
    public void onLayoutReady() {
        android.content.res.Resources sr = WAApplication.applicationInstance.getResources();
        resources = sr;

        headerView = rootView.findViewById(R.id.vheader);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        adapter = new UsbDiskDetailAdapter(getHostActivity());
        listView.setAdapter(adapter);

        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        // The title is set only for folder items. For a media item or a null item, the layout's
        // own text stays.
        if (item != null && !item.isMedia) {
            titleView.setText(item.name);
        }
        initPageView(rootView);
    }

    public void setItem(USBDiskContentItem item) {
        this.item = item;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The browse runs every time, even when onCreate restored trackList, and its result
        // replaces the restored list.
        loadUsbContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // This is an unchecked cast of the list written by onSaveInstanceState under the same
            // "trackList" key.
            trackList = (List<USBDiskContentItem>) savedInstanceState.getSerializable("trackList");
        }
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater,
                             android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // rootView is kept across view recreation. It is detached from its old parent first,
        // because Android throws IllegalStateException when a view that already has a parent is
        // added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tab_music_usbdisk_details, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // onLayoutReady must run first, because it sets moreButton, backButton, adapter and
        // titleView, which onViewsReady and showContent use.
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
        // This refreshes the more button from the current trackList when the fragment comes back
        // into view.
        updateMoreButton();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // trackList is cast to Serializable so the Bundle can store it. A null list is stored as
        // null.
        outState.putSerializable("trackList", (Serializable) trackList);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data != null && data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject) data;
            // When a fragment-hide message arrives, the adapter redraws its rows through the
            // Handler. The null check covers a message that arrives before onLayoutReady.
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
        // These listeners are attached to the views found in onLayoutReady, and the adapter
        // listener is set on the adapter created there.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToPresets();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nested in a parent fragment, the back button pops that parent's back stack,
                // otherwise it pops the host activity's.
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            }
        });

        adapter.setItemClickListener(new UsbDiskDetailAdapter.DetailItemClickListener() {
            @Override
            public void onItemClick(int position, USBDiskContentItem item) {
                // The start index is the track's place among the tracks that extractMediaAlbums
                // returns, which leaves the folders out.
                if (item.isMedia) {
                    SourceItemBase sourceItem = new SourceItemBase();
                    sourceItem.Name = titleView.getText().toString() + "_#~";
                    sourceItem.Source = "USBDiskQueue";
                    sourceItem.SearchUrl = "";
                    sourceItem.isRadio = false;
                    List<AlbumInfo> tracks = UsbDiskContentCache.getInstance().extractMediaAlbums(adapter.getItems());
                    // For example, with rows [folder A, track 1, track 2], tracks is [track 1,
                    // track 2], and clicking track 2 at position 2 starts at index 1. An albumInfo
                    // that is not found gives -1.
                    DlnaPlaybackHelper.playAlbumListWithCallback(sourceItem, tracks, tracks.indexOf(item.albumInfo));
                    ((MusicContentPagersActivity) getHostActivity()).setFragmentMenuState(true);

                } else {
                    // Opening a subfolder creates a new fragment for it, which makes its own
                    // browse call, so each level of the folder tree sits on the back stack.
                    FragTabMusicUSBDiskDetails fr = new FragTabMusicUSBDiskDetails();
                    fr.setItem(item);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fr, true);
                    } else {
                        // Without a parent fragment, the new level is added into the activity's
                        // vfrag container with back-stack entry true.
                        com.galsaza.view.pagesmsccontent.FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fr, true);
                        com.galsaza.view.pagesmsccontent.FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabMusicUSBDiskDetails.this);
                    }
                }
            }
        });
    }

    private void applyColors() {
    }

}
