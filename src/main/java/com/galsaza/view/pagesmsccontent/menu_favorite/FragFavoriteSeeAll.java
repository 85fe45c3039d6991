/*
 * Shows every entry of one favorite directory in a vertical list, plays or opens entries when
 * tapped, and, for the "Recently played" type, offers an edit toggle. The directory is chosen by
 * the type string, which setType must set before onCreateView because onLayoutReady and loadData
 * both read it. onCreateView keeps one root view across recreations and then runs onLayoutReady
 * (find views, set the title, create the adapter), onViewsReady (attach listeners) and showContent
 * (apply the skin, load the data) in that order. Favorite-menu messages and device media
 * notifications arrive through observer callbacks, which post a redraw or a full reload to the
 * main thread.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.lpmsdblib.bean.DirectoryDetailsBean;
import com.galsaza.adapter.favorite.FavoriteItemAdapter;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.model.local_music.MusicServiceConfig;
import com.galsaza.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragFavoriteSeeAll extends FragFavoriteBase implements Observer, LPDeviceMediaInfoObservable {
    private final String TAG = "FragLikeSongsList";
    private View rootView;
    private Button backButton;
    private TextView titleView;
    private Button moreButton;
    private RecyclerView recyclerView;
    private FavoriteItemAdapter adapter;
    private RelativeLayout emptyLayout;
    /**
     * Directory name used both to pick the title and to look up the directory; while it keeps this
     * default, no title branch matches and the title stays empty.
     */
    private String type = "unknow";
    private View headerView;
    /**
     * Mirrors the adapter's edit mode so the header button can show the opposite action.
     */
    private boolean editMode;


    /**
     * The button label names the next action: when leaving edit mode it goes back to "Edit", when
     * entering it becomes "Done", and the flag flips before the adapter is told.
     */
    private void onEditClick(View view) {
        if (editMode) {
            moreButton.setText(SkinUtils.localize("mymusic_Edit"));
        } else {
            moreButton.setText(SkinUtils.localize("mymusic_Done"));
        }
        editMode = !editMode;
        adapter.setEditMode(editMode);
    }

    /**
     * Callbacks can arrive before onLayoutReady has created the adapter, so each redraw helper
     * checks for null first.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshPlayStatus() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshMediaInfo() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the rows from the stored directory, dropping null entries and entries whose source
     * is disabled in the current main items. For example, 5 entries with 2 from a disabled source
     * give 3 rows and hide the empty layout, while a missing directory gives 0 rows and shows it.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void loadData() {
        List<MainItem> list = MusicServiceConfig.loadMainItems(MusicManager.context);
        DirectoryDetailsBean directoryDetailsBean = FavoriteDirectoryManager.getInstance().getDirectoryByName(type);
        List<ContentBean> sortList = new ArrayList<>();
        if (directoryDetailsBean != null && directoryDetailsBean.getItems() != null) {
            for (ContentBean item : directoryDetailsBean.getItems()) {
                if (item != null && !MusicServiceConfig.isSourceDisabled(item.getSource(),list)) {
                    sortList.add(item);
                }
            }
        }
        // The adapter and empty layout exist only after onLayoutReady, so a reload that runs
        // earlier changes neither.
        if (adapter != null) {
            adapter.replaceItems(sortList);
            adapter.setSourceTitle(type);
            adapter.notifyDataSetChanged();
        }

        if (emptyLayout != null) {
            emptyLayout.setVisibility(sortList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showContent() {
        ViewUtils.applySkin(rootView, true);
        loadData();
    }

    /**
     * Only the "Recently played" type replaces the empty-state icon and tips and shows the edit
     * button. The other known types only set the title and leave these views as the layout defines
     * them.
     */
    @Override
    public void onLayoutReady() {
        headerView = rootView.findViewById(R.id.vheader);
        headerView.setBackground(null);
        backButton = headerView.findViewById(R.id.vback);
        titleView = headerView.findViewById(R.id.vtitle);
        moreButton = headerView.findViewById(R.id.vmore);

        ImageView mImg = rootView.findViewById(R.id.menu_content_fav_nomsg_icon);
        TextView mMainTips = rootView.findViewById(R.id.menu_content_fav_nomsg_main_tips);
        TextView mSubTips = rootView.findViewById(R.id.menu_content_fav_nomsg_sub_tips);

        String title = "";
        if (type.equals("Liked songs")) {
            title = SkinUtils.localize("NewFavorite_Songs");
        } else if (type.equals("Playlists")) {
            title = SkinUtils.localize("NewFavorite_Playlists");
        } else if (type.equals("Station")) {
            title = SkinUtils.localize("NewFavorite_Stations");
        } else if (type.equals("Recently played")) {
            title = SkinUtils.localize("NewFavorite_Recently_played");
            mImg.setImageResource(R.drawable.icon_menu_recently_no_music);
            mMainTips.setText(SkinUtils.localize("NewFavorite_Nothing_here_yet"));
            mSubTips.setText(SkinUtils.localize("NewFavorite_Music_you_listen_will_appear_here"));

            moreButton.setVisibility(View.VISIBLE);
            moreButton.setBackground(null);
            moreButton.setTextColor(MusicManager.resources.getColor(R.color.color_lpms_header_title_normal));
            moreButton.setText(SkinUtils.localize("mymusic_Edit"));
        }
        titleView.setText(title);
        recyclerView = rootView.findViewById(R.id.rv_fav);
        emptyLayout = rootView.findViewById(R.id.menu_content_fav_nomsg);
        // The adapter is created here and onViewsReady attaches its listener, so onViewsReady must
        // run after this method.
        adapter = new FavoriteItemAdapter(getHostActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The root view outlives the fragment's view, so a recreated view returns the same inflated
     * tree with its views looked up again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_favorite_seeall_list, null);
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned for re-attachment.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // Observable.addObserver ignores an observer that is already registered, so repeated view
        // creation does not add duplicates; the observer is removed in onDestroy.
        FavoriteMenuObservable.getInstance().addObserver(this);
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LPDeviceObserverManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FavoriteMenuObservable.getInstance().deleteObserver(this);
        LPDeviceObserverManager.getInstance().unregister(this);
    }

    /**
     * Notifications may come from any thread, so each action is posted to the main thread.
     * "refresh" only redraws the current rows, while "reload" reads the directory again and
     * refilters it.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void update(Observable observable, Object data) {
        if (data instanceof String) {
            String value = data.toString();
            if (value.equals("refresh")) {
                UiUtils.postOnMain(this::refreshAdapter);
            } else if ("reload".equals(value)) {
                UiUtils.postOnMain(() -> loadData());
            }
        }
        if (data instanceof AlbumMessage) {
            AlbumMessage musicMenuMessage = (AlbumMessage) data;
            if (musicMenuMessage.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                UiUtils.postOnMain(this::refreshPlayStatus);
            }
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void updateMediaInfo(LPNotification notification) {
        // Only queue, track-source and metadata changes cause a redraw; all other device
        // notifications are ignored.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED ||
                notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED ||
                notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postOnMain(this::refreshMediaInfo);
        }
    }

    /**
     * Must be called before the view is created, because the title and the directory lookup read
     * this value during onCreateView.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onViewsReady() {
        // Pops the back stack of the parent fragment, not of this fragment.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(getParentFragment());
            }
        });
        moreButton.setOnClickListener(this::onEditClick);
        adapter.setListener(new FavoriteItemAdapter.FavoriteItemListener(){
            @Override
            public void onRowClick(List<ContentBean> list, int position) {
                // Liked songs pass the whole shown list with the tapped position under the
                // "Favorite Songs" label, while every other type passes only the tapped entry.
                if (type.equals("Liked songs")) {
                    playContentList(list, position, "Favorite Songs");
                }else{
                    playContent(list.get(position));
                }
            }
            @Override
            public void onMoreClick(ContentBean contentBean) {
                openContentDetail(contentBean);
            }
        });
    }
}
