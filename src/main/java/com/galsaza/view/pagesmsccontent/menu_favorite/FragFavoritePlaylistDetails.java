/*
 * Shows one favorite playlist as a RecyclerView of its items, with a header that holds artwork, a
 * title, a subtitle and shuffle and more controls. onCreateView reuses a cached root view and then
 * calls onLayoutReady, onViewsReady and showContent in that order, because the adapter and header
 * views must exist before listeners are attached and items are loaded. setContentBean supplies the
 * playlist and must be called before the view is created; the header text and the items fill only
 * when it is a MyMusicContentBean. Row clicks and shuffle play through playContentList, and a
 * row's more icon goes through openContentDetail. Album-info messages and device media
 * notifications both redraw the whole adapter on the main thread.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.lpmsdblib.bean.MyMusicContentBean;
import com.galsaza.adapter.favorite.FavoriteItemAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.ViewUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

public class FragFavoritePlaylistDetails extends FragFavoriteBase implements Observer, LPDeviceMediaInfoObservable {

    private final String tag = "FragFavoritePlaylistDetails";
    private View rootView30;
    private ImageView playlistIcon;
    private TextView titleView;
    private TextView subtitleView;
    private TextView shuffleView;
    private TextView moreView;
    private ContentBean contentBean;
    private Button backButton;
    private RecyclerView recyclerView;
    private FavoriteItemAdapter adapter;
    private ImageView viconImage1;
    private ImageView viconImage2;
    private ImageView viconImage4;
    private ImageView viconImage3;

    private String fragmentTitle = "";

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Inflates the header against the RecyclerView without attaching it, then gives it to the
     * adapter. With exactly four images, the single icon is hidden and each image loads into its
     * own tile. With one to three images, only the first loads into the first tile and the single
     * icon is shown. A null or empty list loads nothing, and every load uses the default playlist
     * mipmap as its placeholder.
     */
    private void addHeader(RecyclerView recyclerView) {
        View view = LayoutInflater.from(getHostActivity()).inflate(R.layout.layout_fav_playlist_details_header, recyclerView, false);
        playlistIcon = view.findViewById(R.id.playlist_details_icon);
        titleView = view.findViewById(R.id.playlist_details_title);
        subtitleView = view.findViewById(R.id.playlist_details_subtitle);
        shuffleView = view.findViewById(R.id.playlist_details_shuffle);
        moreView = view.findViewById(R.id.playlist_details_more);
        viconImage1 = view.findViewById(R.id.vicon1);
        viconImage2 = view.findViewById(R.id.vicon2);
        viconImage3 = view.findViewById(R.id.vicon3);
        viconImage4 = view.findViewById(R.id.vicon4);

        if (contentBean instanceof MyMusicContentBean) {
            MyMusicContentBean myMusicContentBean = (MyMusicContentBean) this.contentBean;
            List<String> thumbList = myMusicContentBean.getImages();
            if (thumbList != null) {
                if (thumbList.size() == 4) {
                    playlistIcon.setVisibility(View.GONE);
                    if (viconImage1 != null) {
                        GlideImageLoader2.loadImage(MusicManager.context, viconImage1, thumbList.get(0), R.mipmap.lpms_playlist_default, null);
                    }
                    if (viconImage2 != null) {
                        GlideImageLoader2.loadImage(MusicManager.context, viconImage2, thumbList.get(1), R.mipmap.lpms_playlist_default, null);
                    }
                    if (viconImage3 != null) {
                        GlideImageLoader2.loadImage(MusicManager.context, viconImage3, thumbList.get(2), R.mipmap.lpms_playlist_default, null);
                    }
                    if (viconImage4 != null) {
                        GlideImageLoader2.loadImage(MusicManager.context, viconImage4, thumbList.get(3), R.mipmap.lpms_playlist_default, null);
                    }
                } else {
                    if (thumbList.size() > 0) {
                        playlistIcon.setVisibility(View.VISIBLE);
                        GlideImageLoader2.loadImage(MusicManager.context, viconImage1, thumbList.get(0), R.mipmap.lpms_playlist_default, null);
                    }
                }
            }
            titleView.setText(myMusicContentBean.getTrackName());
            subtitleView.setText(myMusicContentBean.getTrackArtist());
        }
        // The header is set even when contentBean is not a MyMusicContentBean, so it then shows
        // with blank text.
        adapter.setHeaderView(view);
    }


    @Override
    public void showContent() {
        //state layout
        ViewUtils.setStateLayout(rootView30, true);
        //loadContent
        if (contentBean instanceof MyMusicContentBean) {
            MyMusicContentBean myMusicContentBean = (MyMusicContentBean) this.contentBean;
            // The adapter's items are replaced as a whole and then redrawn.
            adapter.replaceItems(myMusicContentBean.getContentBeans());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLayoutReady() {
        backButton = rootView30.findViewById(R.id.vback);
        recyclerView = rootView30.findViewById(R.id.vrv);
        adapter = new FavoriteItemAdapter(getHostActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        addHeader(recyclerView);  //添加头部view
    }

    public void setContentBean(ContentBean contentBean) {
        this.contentBean = contentBean;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers for device media notifications; onDestroy unregisters.
        LPDeviceObserverManager.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation. On reuse it is first removed from its old
        // parent, because a view that still has a parent cannot be added to a new container.
        if (rootView30 == null) {
            rootView30 = inflater.inflate(R.layout.frag_fav_playlist_details, null);
        } else {
            if (rootView30.getParent() != null)
                ((ViewGroup) rootView30.getParent()).removeView(rootView30);
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView30;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LPDeviceObserverManager.getInstance().unregister(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only play-status messages are handled, and other messages are ignored. The redraw is
        // posted to the UI thread because adapter changes must run there.
        if (data instanceof AlbumMessage) {
            AlbumMessage msg = (AlbumMessage) data;
            if (msg.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                getHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void updateMediaInfo(LPNotification notification) {
        // A queue change, a track-source change or a metadata change each trigger a full redraw on
        // the main thread.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED || notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED
                || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postOnMain(() -> {
                refreshAdapter();
            });
        }
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the parent fragment to FragmentUtils.popBackStack to leave this screen.
                FragmentUtils.popBackStack(getParentFragment());
            }
        });
        //shuffle
        shuffleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((contentBean instanceof MyMusicContentBean)) {
                    if (FragFavoritePlaylistDetails.this.contentBean instanceof MyMusicContentBean) {
                        MyMusicContentBean contentBean = (MyMusicContentBean) FragFavoritePlaylistDetails.this.contentBean;
                        Random rand = new Random();
                        // For more than one item, nextInt(size - 1) picks a start from 0 to size -
                        // 2; for example, size 5 gives 0 to 3. Smaller lists start at 0.
                        if (contentBean.getContentBeans().size() > 1) {
                            int randomIndex = rand.nextInt(contentBean.getContentBeans().size() - 1);
                            playContentList(contentBean.getContentBeans(), randomIndex, FragFavoritePlaylistDetails.this.contentBean.getTrackName());
                        } else {
                            playContentList(contentBean.getContentBeans(), 0, FragFavoritePlaylistDetails.this.contentBean.getTrackName());
                        }
                        // After playback starts, loop mode 2 is set on the provider and mirrored
                        // locally on the selected device. Without a provider the method returns
                        // with playback already started and the mode unchanged.
                        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                        if (provider == null) {
                            return;
                        }
                        provider.setQueueLoopMode(2);
                        DeviceItem selectedDevice = WAApplication.applicationInstance.selectedDevice;
                        if (selectedDevice != null) {
                            selectedDevice.devInfoExt.setDlnaPlayModeByLocal(2);
                        }
                    }
                }
            }
        });
        //more button
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's more control only shows a toast.
                WAApplication.applicationInstance.showToast(getHostActivity(), true, "More");
            }
        });

        adapter.setListener(new FavoriteItemAdapter.FavoriteItemListener() {
            @Override
            public void onRowClick(List<ContentBean> data, int index) {
                // Row clicks use the playlist's name as the queue title.
                playContentList(data, index, contentBean.getTrackName());
            }

            @Override
            public void onMoreClick(ContentBean contentBean) {
                openContentDetail(contentBean);
            }
        });
    }

}
