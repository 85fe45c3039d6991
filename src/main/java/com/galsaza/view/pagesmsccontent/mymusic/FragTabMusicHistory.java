/*
 * Shows the recently played list from AlbumInfoUtil.getRecentlyList in a ListView through an
 * AlbumAdapter, and switches to an empty-state layout when that list has no entries. onCreateView
 * reuses one inflated root view and then runs onLayoutReady, onViewsReady and showContent in that
 * order, because the listeners and colours set later need the views, adapter and resources found
 * first. Tapping a row plays the whole list from that row via DlnaPlaybackHelper. A row's more
 * button fills the song options popup, whose saveToPlaylist path deletes that entry. The header's
 * more button offers a manage screen or saving the playable entries as a preset. The fragment
 * observes MenuSlideManager from onCreate to onDestroy and reloads the list when a fragment-hide
 * message arrives.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import com.galsaza.action.LastPlayedAction;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.adapter.AlbumAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.AlbumInfoUtil;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.dialog.MoreMenuDialog;
import com.galsaza.view.dialog.SongOptionsPopup;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.zentalia.baseui.FragmentUtils;
import config.FeatureFlags;
import config.ThemeColors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.didl.SourceConstants;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabMusicHistory extends FragTabLocBase implements Observer {

    View headerView;

    TextView emptyTextView;
    private View rootView = null;
    private ListView listView = null;
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    /**
     * Set through setTitle before the view is built; onLayoutReady copies it into the header and
     * playRecentlyQueue uses it as the preset title.
     */
    private String title = "";
    private AlbumAdapter historyAdapter = null;
    /**
     * A new dialog is built on every header more-button click, and the listener callbacks dismiss
     * whichever one was built last.
     */
    MoreMenuDialog popupMenu = null;
    /**
     * Created on the thread that constructs the fragment; update posts list reloads through it so
     * they run there whichever thread sent the notification.
     */
    Handler handler = new Handler();

    private Resources resources = null;
    private boolean manageable = false;

    @Override
    public void showContent() {
        SkinStyleHelper.applyStyle(rootView, true);
        // applyColors reads resources and moreButton, so showContent must run after onLayoutReady
        // has assigned them.
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        emptyTextView = (TextView) rootView.findViewById(R.id.emtpy_textview);
        moreButton.setVisibility(View.VISIBLE);
        setEmptyText(rootView, SkinUtils.localize("mymusic_No_song"));
        List<AlbumInfo> temp = AlbumInfoUtil.getRecentlyList();
        historyAdapter = new AlbumAdapter(getHostActivity());
        historyAdapter.setAlbumList(temp);
        listView.setAdapter(historyAdapter);
        titleView.setText(title);
        initPageView(rootView);
        // The empty state is decided by asking the store again rather than by the adapter's count.
        updateEmptyState();
    }

    private void applyColors() {
        int normal = ThemeColors.surfaceColorAlt;
        Drawable icon = resources.getDrawable(R.drawable.select_icon_more);
        // The icon goes through mutateDrawable before being tinted with a state list built from
        // the two theme colours, and the result replaces the button background.
        Drawable selectedIcon = SkinUtils.mutateDrawable(icon);
        ColorStateList tint = SkinUtils.createColorStateList(normal, ThemeColors.hintColor);
        Drawable dr = SkinUtils.tintDrawable(selectedIcon, tint);
        moreButton.setBackground(dr);
    }

    @Override
    public void saveToPlaylist() {
        SongOptionsPopup optionsDialog = this.optionsDialog;

        // Reads the entry at the popup's stored position from the popup's own list, which
        // onMoreClick filled from the adapter's list, so the same index is valid for both.
        AlbumInfo item = optionsDialog.albums.get(optionsDialog.position);
        if (item == null)
            return;

        LastPlayedAction action = new LastPlayedAction();
        // Removes the entry from the stored recently played data first, then drops the same index
        // from the adapter's list so the rows stay aligned with the store.
        action.remove(item);
        historyAdapter.getAlbumList().remove(this.optionsDialog.position);
        historyAdapter.notifyDataSetChanged();
        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("devicelist_Delete_success"));
        if (optionsDialog != null)
            optionsDialog.dismiss();
        // Tells other observers that local music data changed so their lists can refresh.
        MenuSlideManager.getInstance().notifyLocalMusicBars();
    }

    /**
     * The manage text is placed in the dialog's music slot and the preset text in its preset slot,
     * so onMusicClicked opens the manage screen and onPresetClicked saves the preset.
     */
    MoreMenuDialog.MoreMenuListener menuListener = new MoreMenuDialog.MoreMenuListener() {
        @Override
        public void onMusicClicked() {
            popupMenu.dismissIfShowing();
            openManageActivity();
        }

        @Override
        public void onPresetClicked() {
            popupMenu.dismissIfShowing();
            playRecentlyQueue();
        }
    };

    public void setTitle(String title) {
        this.title = title;
    }

    public void setManageable(boolean manageable) {
        this.manageable = manageable;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MenuSlideManager.getInstance().addObserver(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view survives view recreation; if it is still attached to an old parent it must
        // be detached first, since Android throws IllegalStateException when a view with a parent
        // is added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_music_playing_history, null);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deregisters from the singleton so it stops holding this fragment and no reloads are
        // posted after destruction.
        MenuSlideManager.getInstance().deleteObserver(this);
    }

    @Override
    public void onViewsReady() {
        attachScrollListener(listView);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Nested inside a parent fragment it pops the parent's back stack; otherwise it
                // only reacts when the host is MusicContentPagersActivity, which returns to its
                // main page.
                if (getParentFragment() != null)
                    FragmentUtils.popBackStack(getParentFragment());
                else if (getHostActivity() instanceof MusicContentPagersActivity)
                    ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canPlay is true only when at least one entry would go into a preset, and it is
                // handed to the dialog constructor.
                boolean canPlay = hasPlayableItems();
                int[] headerLocation = new int[2];
                headerView.getLocationOnScreen(headerLocation);
                int x = headerLocation[0] + 0;
                // Places the menu under the header: a header whose top is at 120 px on screen with
                // a minimum height of 96 gives y = 216.
                int y = headerLocation[1] + headerView.getMinimumHeight();
                popupMenu = new MoreMenuDialog(
                        getHostActivity(), 0, y, true, canPlay
                );
                popupMenu.setListener(menuListener);
                popupMenu.show();
                // Labels are set after show, once the dialog has been displayed.
                String msg = SkinUtils.localize("mymusic_Manage");
                popupMenu.setMusicText(msg);
                msg = SkinUtils.localize("mymusic_Preset");
                popupMenu.setPresetText(msg);
            }
        });

        historyAdapter.setMoreClickListener(new AlbumAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(int position, List<AlbumInfo> items) {
                updateQueueInDialog(items, position);

                setSaveVisible(false);
                updateFavoriteVisible();
                setArtistDetailVisible(true);

                // A null or blank album name hides the track detail option; an album of "  " trims
                // to length 0 and is treated as missing.
                if (items.get(position).album == null || items.get(position).album.trim().length() == 0) {
                    setTrackDetailVisible(false);
                } else {
                    setTrackDetailVisible(true);
                }

                showOptions(listView);
            }
        });

        historyAdapter.setItemClickListener(new AlbumAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, List<AlbumInfo> items) {
                List<AlbumInfo> temp = AlbumInfoUtil.buildPlayList(items);
                SourceItemBase source = new SourceItemBase();
                // Playback is tagged with the local source name, as a non-radio source with an
                // empty search URL, and position is passed unchanged as the start index into the
                // built list.
                source.Source = source.Name = SourceConstants.TTPOD_NAME_SUFFIX;
                source.SearchUrl = "";
                source.isRadio = false;
                DlnaPlaybackHelper.playAlbumListWithCallback(source, temp, position);
                resetPagerTitle();
            }
        });
    }

    void openManageActivity() {
        // Does nothing when the fragment is not attached to an activity.
        if (getHostActivity() == null)
            return;

        Intent it = new Intent(getHostActivity(), TabMusicRecentlyMgtActivity.class);
        it.putExtra("recently_key", 0);
        List<AlbumInfo> temp = AlbumInfoUtil.getRecentlyList();
        // The cast requires the list returned by getRecentlyList to be Serializable at runtime;
        // otherwise a ClassCastException is thrown here.
        it.putExtra("recently_list", (Serializable) temp);
        startActivity(it);
    }

    /**
     * Saves the entries of playableRecentItems as a preset.
     */
    private void playRecentlyQueue() {
        // Paging fields are zero and the URLs empty because the entries come from local history
        // rather than a search; queue name and source type are both "RecentlyQueue".
        final PresetModeItem item = new PresetModeItem();
        item.activity = getHostActivity();
        item.parent = rootView;
        item.search_id = 0;
        item.searchUrl = "";
        item.title = title;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = "";
        item.albumlist = playableRecentItems();
        item.queueName = "RecentlyQueue";
        item.sourceType = "RecentlyQueue";
        item.isRadio = false;
        saveAlbumPreset(item);
    }

    private void updateEmptyState() {
        if (AlbumInfoUtil.getRecentlyList().size() == 0) {
            setEmptyLayoutVisible(rootView, true);
        } else {
            setEmptyLayoutVisible(rootView, false);
        }
    }

    /**
     * Whether playRecentlyQueue would save at least one entry.
     */
    private boolean hasPlayableItems() {
        return !playableRecentItems().isEmpty();
    }

    /**
     * Collects entries with a non-blank playUri for a preset. Items of source type SourceConstants.TTPOD_NAME_SUFFIX are kept
     * only when presetLocalMusic is on; otherwise such items are skipped and later playable
     * entries are still kept.
     */
    private List<AlbumInfo> playableRecentItems() {
        // Example: entries [remote A with a URI, local B with a URI, C with a blank URI] give [A]
        // when the flag is off and [A, B] when it is on.
        List<AlbumInfo> temp = AlbumInfoUtil.getRecentlyList();
        List<AlbumInfo> ret = new ArrayList<>();
        for (AlbumInfo item : temp) {
            if (item.playUri.trim().length() > 0) {
                if (!item.getSourceType().equals(SourceConstants.TTPOD_NAME_SUFFIX)) {
                    ret.add(item);
                } else if (FeatureFlags.presetLocalMusic) {
                    ret.add(item);
                }
            }
        }
        return ret;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications without data are ignored.
        if (data == null) {
            return;
        }

        if (data instanceof MessageMenuObject) {
            MessageMenuObject o = (MessageMenuObject) data;
            // Only fragment-hide messages trigger a reload; the fresh list is given to the adapter
            // and the adapter is re-set on the list view before the empty state is recomputed.
            if (o.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null)
                    return;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<AlbumInfo> temp = AlbumInfoUtil.getRecentlyList();
                        historyAdapter.setAlbumList(temp);
                        listView.setAdapter(historyAdapter);
                        updateEmptyState();
                    }
                });
            }
        } else if (data instanceof SkinPlaceholder) {
            onSkinChanged();
        }
    }

    @Override
    public void onSkinChanged() {

    }
}
