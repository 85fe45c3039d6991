/*
 * Full-screen popup that lists actions for one entry of an album list, using one of two layouts
 * chosen by a pair of feature flags. The constructor inflates the layout. findViews looks up the
 * widgets and gives the list an empty SongOptionAdapter, and setupListeners wires the clicks.
 * Callers then call setAlbums to choose the current entry and setVisibleOptions to fill the rows.
 * In the legacy layout the list carries a header row and a cancel footer, so clicked positions are
 * shifted by one. In the unified layout the title, source and favorite widgets sit in the content
 * view instead. Artwork arrives asynchronously through imageHandler, and the favorite row acts on
 * the isFavorite flag that updateFavoriteState last computed.
 */
package com.galsaza.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.SongOptionAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.view.pagesmsccontent.search.utils.SourceMappings;

import config.FeatureFlags;
import config.ThemeColors;

import com.k.util.UiUtils;
import com.k.state.MusicManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲选项菜单
 */
public class SongOptionsPopup extends PopupWindow {

    /**
     * Entry of albums at position, set only by setAlbums. It stays null until setAlbums succeeds,
     * and while it is null a tap on the favorite row does nothing.
     */
    private AlbumInfo currentAlbum;
    /**
     * Stored by setAlbums exactly as passed, even when the list is empty or position is past its
     * end.
     */
    public List<AlbumInfo> albums;
    public int position;

    private LinearLayout multiroomContent;  //多房间设备列表

    private TextView multiroomTitle;
    private TextView mainTitle;
    private TextView mainSubtitle;
    private ImageView headerIcon; //对应歌的icon
    private TextView headerTitle;  //对应歌名
    private TextView headerSubtitle;   //对应歌手

    private LinearLayout sourceLayout; //对应来源
    private TextView sourceTitle;               //对应来源对应的string, sourceTitle
    private ImageView sourceIcon;               //对应来源对应的图片

    private ImageView favoriteIcon;               //喜欢和取消喜欢的图标
    private TextView favoriteText;              //喜欢和取消喜欢的字符串
    private LinearLayout favoriteLayout;             //就是取消喜欢指定layout

    private TextView cancelButton;               //取消按钮对应字符串cancel

    private Context context = null;
    private View contentView = null;
    /**
     * Views of the header row inflated in findViews. That row is added to the list only in the
     * legacy layout, but setAlbums fills these views in both layouts.
     */
    private ImageView headerArtwork = null;
    private TextView albumTitle = null;
    private TextView albumArtist = null;
    /**
     * Found by id in either layout. findViews and setOptions use it without a null check, so every
     * layout must provide it.
     */
    private ListView optionList = null;
    /**
     * Footer row inflated in findViews. The item click handler compares the clicked view against
     * it to detect cancel.
     */
    private View cancelView = null;
    private TextView cancelTitle = null;

    /**
     * Last bitmap delivered by the image loader. It is written in the load callback and read in
     * imageHandler.
     */
    private Bitmap artwork = null;
    /**
     * Handler() binds to the looper of the thread that creates the popup, so the loader callback
     * only stores the bitmap and posts here. The bitmap is then applied to both header image
     * views, or defaultImageRes if it is null. headerIcon exists only in some layouts, hence its
     * null check.
     */
    protected Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (artwork != null) {
                Logger.e("PLAYER-UI", "iamge != null");
                if (headerIcon != null) {
                    headerIcon.setImageBitmap(artwork);
                }
                headerArtwork.setImageBitmap(artwork);
            } else {
                Logger.e("PLAYER-UI", "iamge == null");
                if (headerIcon != null) {
                    headerIcon.setImageResource(defaultImageRes);
                }
                headerArtwork.setImageResource(defaultImageRes);
            }
        }
    };

    /**
     * 是否是喜欢的歌曲
     */
    private boolean isFavorite = false;


    /**
     * Called when the cancel footer row of the list is tapped, before the popup dismisses itself.
     * The separate cancelButton only dismisses and does not call it.
     */
    public interface OnCancelClickListener {
        void onCancelClick();
    }

    /**
     * Receives the index into the adapter's current option list together with that list. The index
     * has already been corrected for the legacy header row.
     */
    public interface OnOptionClickListener {
        void onOptionClick(int option, List<SongOptionItem> options);
    }

    OnCancelClickListener cancelListener = null;
    OnOptionClickListener optionListener = null;

    public SongOptionsPopup(Activity context) {
        super(context);
        this.context = context;
        int layoutRes;
        // The same flag test recurs throughout the class: the unified layout is used only when
        // unified search is on and legacy options are off.
        if (FeatureFlags.unifiedSearchEnabled && !FeatureFlags.legacySongOptions) {
            layoutRes = R.layout.dlg_song_options_unifiledsearch;
        } else {
            layoutRes = R.layout.dlg_song_options;
        }
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        boolean b = UiUtils.hasNavigationBar(context);
        // With a navigation bar present, bottom padding of width_32 keeps the content above it.
        if(b){
            int height = MusicManager.resources.getDimensionPixelSize( R.dimen.width_32);
            contentView.setPadding(0,0,0,height);
        }

        setContentView(contentView);
        // findViews must run first, because setupListeners attaches to optionList and the other
        // views it looks up.
        findViews();
        setupListeners();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions with clipping disabled lets the popup cover the whole
        // window.
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);
        // With customPopupBackground set, the background is a theme color or a fixed drawable
        // depending on colorPopupBackground; otherwise it is always the theme content color.
        if (FeatureFlags.customPopupBackground) {
            Drawable drawable = null;
            if (FeatureFlags.colorPopupBackground) {
                drawable = new ColorDrawable(ThemeColors.contentBackgroundColor);
            } else {
                drawable = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (drawable != null) {
                setBackgroundDrawable(drawable);
            }
        } else {
            setBackgroundDrawable(new ColorDrawable(ThemeColors.contentBackgroundColor));
        }
        setAnimationStyle(R.style.dlg_favorite_anim_style);
    }

    /**
     * Attaches handlers for list rows, the standalone cancel button and the favorite row. The last
     * two exist only in some layouts, hence their null checks.
     */
    private void setupListeners() {
        optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SongOptionAdapter adapter = getOptionAdapter();
                if (adapter == null) {
                    return;
                }

                // The footer is matched by view identity rather than by position, so the check
                // holds for any number of options.
                if (view == cancelView) {
                    if (cancelListener != null) {
                        cancelListener.onCancelClick();
                    }
                    dismiss();
                } else {
                    if (optionListener != null) {
                        // The unified layout has no header, so position equals the option index.
                        // The legacy header sits at position 0, so tapping position 3 reports
                        // option 2, and position 0 reports nothing.
                        if (FeatureFlags.unifiedSearchEnabled && !FeatureFlags.legacySongOptions) {
                            optionListener.onOptionClick(position, adapter.getSongOptions());
                        } else {
                            if (position > 0) {
                                optionListener.onOptionClick(position - 1, adapter.getSongOptions());
                            }
                        }
                    }
                }
            }
        });

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        if (favoriteLayout != null) {
            favoriteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Acts only after setAlbums has set both the list and the current entry. Each
                    // branch reads mMusicList through its concrete type, which picks that type's
                    // own field if it declares one. isFavorite decides between delete and add, and
                    // the popup then closes.
                    if (albums != null && currentAlbum != null) {
                        if (currentAlbum instanceof IHeartRadioAlbumInfo) {//iHeart
                            LPPlayMusicList mMusicList = ((IHeartRadioAlbumInfo) currentAlbum).mMusicList;
                            //如果是喜欢的的歌则执行收藏反向操作，不是收藏就要执行收藏操作
                            if (isFavorite) {
                                MusicManager.service.deletePlaylist(mMusicList);
                            } else {
                                MusicManager.service.addPlaylist(mMusicList);
                            }
                        } else if (currentAlbum instanceof DeezerAlbumInfo) {//Deezer
                            LPPlayMusicList mMusicList = ((DeezerAlbumInfo) currentAlbum).mMusicList;
                            //如果是喜欢的的歌则执行收藏反向操作，不是收藏就要执行收藏操作
                            if (isFavorite) {
                                MusicManager.service.deletePlaylist(mMusicList);
                            } else {
                                MusicManager.service.addPlaylist(mMusicList);
                            }

                        } else if (currentAlbum instanceof NewReleaseDetailTracks) {//Qobuz
                            LPPlayMusicList mMusicList = ((NewReleaseDetailTracks) currentAlbum).mMusicList;
                            //如果是喜欢的的歌则执行收藏反向操作，不是收藏就要执行收藏操作
                            if (isFavorite) {
                                MusicManager.service.deletePlaylist(mMusicList);
                            } else {
                                MusicManager.service.addPlaylist(mMusicList);
                            }
                        } else {
                            LPPlayMusicList mMusicList = currentAlbum.mMusicList;
                            if (isFavorite) {
                                MusicManager.service.deletePlaylist(mMusicList);
                            } else {
                                MusicManager.service.addPlaylist(mMusicList);
                            }
                        }
                        dismiss();
                    }
                }
            });
        }
    }

    private SongOptionAdapter createAdapter() {
        SongOptionAdapter adapter = new SongOptionAdapter(context);
        return adapter;
    }

    /**
     * Once header or footer views are added, ListView wraps the adapter it is given in a
     * HeaderViewListAdapter. So the legacy layout needs getWrappedAdapter, while the unified one
     * returns the adapter directly. Returns null when there is no list.
     */
    private SongOptionAdapter getOptionAdapter() {
        if (optionList == null) {
            return null;
        }

        SongOptionAdapter adapter = null;
        if (optionList.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) optionList.getAdapter();
            adapter = (SongOptionAdapter) headerAdapter.getWrappedAdapter();
        } else {
            adapter = (SongOptionAdapter) optionList.getAdapter();
        }

        return adapter;
    }

    /**
     * Ids absent from the chosen layout leave their fields null, which later code guards. The
     * header and cancel rows are inflated separately and attached only in the legacy layout,
     * before setAdapter, so the list wraps the adapter.
     */
    private void findViews() {
        optionList = (ListView) contentView.findViewById(R.id.vlist);
        //header
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_option_header_info, null);
        headerArtwork = (ImageView) headerView.findViewById(R.id.vicon);
        albumTitle = (TextView) headerView.findViewById(R.id.vtitle);
        albumArtist = (TextView) headerView.findViewById(R.id.vname);
        headerIcon = (ImageView) contentView.findViewById(R.id.vicon_u);
        headerTitle = (TextView) contentView.findViewById(R.id.vtitle_u);
        if (headerTitle != null) {
            headerTitle.setTextColor(ThemeColors.subtitleColor);
        }
        sourceIcon = (ImageView) contentView.findViewById(R.id.vsource_u);
        headerSubtitle = (TextView) contentView.findViewById(R.id.vsubtitle_u);
        if (headerSubtitle != null) {
            headerSubtitle.setTextColor(ThemeColors.hintColor);
        }

        multiroomContent = (LinearLayout) contentView.findViewById(R.id.vg_wiim_content);

        multiroomTitle = (TextView) contentView.findViewById(R.id.vTitle_wiim);
        if (multiroomTitle != null) {
            multiroomTitle.setTextColor(ThemeColors.hintColor);
        }
        mainTitle = (TextView) contentView.findViewById(R.id.vtitle);
        if (mainTitle != null) {
            mainTitle.setTextColor(ThemeColors.subtitleColor);
        }
        mainSubtitle = (TextView) contentView.findViewById(R.id.vsubtitle);
        if (mainSubtitle != null) {
            mainSubtitle.setTextColor(ThemeColors.subtitleColor);
        }

        //来源
        sourceTitle = (TextView) contentView.findViewById(R.id.vtitle_source);
        if (sourceTitle != null) {
            sourceTitle.setTextColor(ThemeColors.hintColor);
        }
        sourceLayout = (LinearLayout) contentView.findViewById(R.id.vsource_ll);

        favoriteIcon = (ImageView) contentView.findViewById(R.id.vicon_wiim_favorite);
        favoriteText = (TextView) contentView.findViewById(R.id.v_wiim_txt);
        favoriteLayout = (LinearLayout) contentView.findViewById(R.id.v_wiim_ll);

        //cancel
        cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
        if (cancelButton != null) {
            cancelButton.setTextColor(ThemeColors.subtitleColor);
            cancelButton.setText(SkinUtils.localize("playview_Cancel"));
        }

        albumTitle.setTextColor(ThemeColors.subtitleColor);

        headerView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        headerView.setClickable(false);
        if (!FeatureFlags.unifiedSearchEnabled || FeatureFlags.legacySongOptions) {
            // The header is added as not selectable, so it cannot be picked as an option.
            optionList.addHeaderView(headerView, null, false);
        }

        cancelView = LayoutInflater.from(context).inflate(R.layout.item_cancel_layout, null);
        cancelTitle = (TextView) cancelView.findViewById(R.id.vtitle);
        cancelTitle.setText(SkinUtils.localize("content_Cancel"));
        cancelTitle.setEnabled(false);
        cancelTitle.setTextColor(ThemeColors.subtitleColor);
        cancelTitle.setBackgroundColor(ThemeColors.contentBackgroundColor);
        if (!FeatureFlags.unifiedSearchEnabled || FeatureFlags.legacySongOptions) {
            optionList.addFooterView(cancelView);
        }
        //set adapter
        optionList.setAdapter(createAdapter());
    }

    /**
     * Filters the rows, sizes the list to fit them, and hands the filtered copy to the adapter.
     * Returns early if there is no adapter.
     */
    private void setOptions(List<SongOptionItem> options) {
        SongOptionAdapter adapter = getOptionAdapter();
        if (adapter == null) {
            return;
        }

        List<SongOptionItem> mOptionItems = new ArrayList<SongOptionItem>();
        if (options != null) {
            for (SongOptionItem item : options) {
                // Type 16 rows are dropped while saveOptionVisible is false. Type 5 rows are kept
                // only when bEnable is set. Every other type is kept whatever its bEnable value.
                if (item.option_Type == 16 && !saveOptionVisible) {
                    continue;
                }
                if (item.option_Type != 5 || item.bEnable) {
                    mOptionItems.add(item);
                }
            }
        }

        // The height is computed from the row count. In the unified layout each row takes
        // width_60, plus one width_15 gap. In the legacy layout one font_50 slot is added for the
        // header and font_60 for the cancel footer: for 4 rows that is 4×font_50 + font_50 +
        // font_60.
        ViewGroup.LayoutParams lp = optionList.getLayoutParams();
        int item_50_height = (int) WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_50);
        int cancelHeight = (int) WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_60);
        if (FeatureFlags.unifiedSearchEnabled && !FeatureFlags.legacySongOptions) {
            int item_60_height = (int) WAApplication.applicationInstance.getResources().getDimension(R.dimen.width_60);
            int height_space = (int) WAApplication.applicationInstance.getResources().getDimension(R.dimen.width_15);
            lp.height = mOptionItems.size() * item_60_height + height_space;
        } else {
            lp.height = mOptionItems.size() * item_50_height + item_50_height + cancelHeight;
        }

        optionList.setLayoutParams(lp);

        // The adapter receives a new list, not the one the caller passed.
        adapter.setSongOptions(mOptionItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置有效的SongOptions
     *
     * @param options
     */
    public void setVisibleOptions(List<SongOptionItem> options) {
        // options must not be null, since it is iterated directly. Entries with bVisible set then
        // go through the further filters in setOptions.
        List<SongOptionItem> visibleOptions = new ArrayList<>();
        //仅需要显示的
        for (SongOptionItem option : options) {
            if (option.bVisible) {
                visibleOptions.add(option);
            }
        }
        setOptions(visibleOptions);
    }

    /** Whether the "save to playlist" row (option type 16) is offered; it is until a page hides it. */
    private boolean saveOptionVisible = true;

    /**
     * Read only inside setOptions, so it must be set before setVisibleOptions to have any effect.
     */
    public void setSaveOptionVisible(boolean visible) {
        saveOptionVisible = visible;
    }

    public void setCancelListener(OnCancelClickListener listener) {
        cancelListener = listener;
    }

    public void setOptionListener(OnOptionClickListener listener) {
        optionListener = listener;
    }

    public void setSubtitle(String subtitle) {
    }

    /**
     * Fallback artwork chosen by entry type in setAlbums. It stays 0 until setAlbums gets past its
     * early returns, and imageHandler uses it when the delivered bitmap is null.
     */
    int defaultImageRes;

    /**
     * Stores both arguments first. It then returns early for a null or empty list, or for a
     * position at or beyond its size, leaving currentAlbum and the header as they were.
     */
    public void setAlbums(List<AlbumInfo> albums, int position) {
        this.albums = albums;
        this.position = position;

        if (albums == null || albums.size() == 0)
            return;
        if (position >= this.albums.size()) {
            return;
        }
        currentAlbum = this.albums.get(position);
        //header
        albumTitle.setText(this.albums.get(position).title);
        albumArtist.setText(this.albums.get(position).artist);

        if (headerArtwork == null)
            return;

        // Shows the placeholder at once, then loads the artwork as a width_80 square bitmap. On
        // success the bitmap is handed to imageHandler. Errors are ignored, so the placeholder
        // stays.
        if (albums.get(position) instanceof IHeartRadioAlbumInfo) {
            defaultImageRes = R.drawable.iheart_artwork;
        } else {
            defaultImageRes = R.drawable.global_images;
        }
        headerArtwork.setImageResource(defaultImageRes);
        int size = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);

        ImageLoadConfig loadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize).build();
        GlideMgtUtil.loadBitmap(context, albums.get(position).albumArtURI, loadConfig, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                artwork = bitmap;
                imageHandler.sendEmptyMessage(0);
            }

            @Override
            public void onError() {
            }
        });

        // Only the unified layout has the source, favorite and title widgets that bindAlbumInfo
        // fills.
        if (FeatureFlags.unifiedSearchEnabled && !FeatureFlags.legacySongOptions) {
            bindAlbumInfo(currentAlbum);
        }
    }

    /**
     * 当前的歌曲信息
     *
     * @param info
     */
    private void bindAlbumInfo(AlbumInfo info) {
        String sourceTitleString = "unknow";
        if (sourceTitle != null) {
            sourceTitleString = info.getSourceType();
            if (info instanceof IHeartRadioAlbumInfo) {
                sourceTitleString = "iHeartRadio";
                LPPlayMusicList mMusicList = ((IHeartRadioAlbumInfo) info).mMusicList;
                updateFavoriteState(mMusicList);
            } else if (info instanceof DeezerAlbumInfo) {
                sourceTitleString = "Deezer";
                LPPlayMusicList mMusicList = ((DeezerAlbumInfo) info).mMusicList;
                updateFavoriteState(mMusicList);
            } else if (info instanceof NewReleaseDetailTracks) {
                sourceTitleString = "Qobuz";
                LPPlayMusicList mMusicList = ((NewReleaseDetailTracks) info).mMusicList;
                updateFavoriteState(mMusicList);
            } else {
                LPPlayMusicList mMusicList = info.mMusicList;
                updateFavoriteState(mMusicList);
            }

            sourceTitle.setText(sourceTitleString);
        }
        if (headerTitle != null) {
            headerTitle.setText(info.title);
        }
        if (headerSubtitle != null) {
            headerSubtitle.setText(info.artist);
        }
        //如果歌手没有，则隐藏这块显示
        if (TextUtils.isEmpty(info.artist)) {
            sourceLayout.setVisibility(View.GONE);
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
        }
        //bind icon
        if (sourceIcon != null) {
            Integer integer = SourceMappings.INSTANCE.getProviderLogos().get(sourceTitleString);
            if (integer != null) {
                sourceIcon.setImageResource(integer);
            }
        }
    }

    /**
     * 更新喜欢和取消喜欢的图标
     *
     * @param musicList
     */
    private void updateFavoriteState(LPPlayMusicList musicList) {
        if (musicList == null) {
            return;
        }
        if (MusicManager.service != null) {
            UiUtils.postOnMain(new Runnable() {
                @Override
                public void run() {
                    isFavorite = MusicManager.service.isPlayable(musicList);
                    if (!isFavorite) {
                        if (favoriteIcon != null) {
                            favoriteIcon.setImageDrawable(MusicManager.resources.getDrawable(R.drawable.icon_option1));
                        }
                        if (favoriteText != null) {
                            favoriteText.setText(MusicManager.getStringRes(R.string.lpms_more_project_favorite));
                        }
                    } else {
                        if (favoriteIcon != null) {
                            favoriteIcon.setImageDrawable(MusicManager.resources.getDrawable(R.drawable.lpms_icon_liked));
                        }
                        if (favoriteText != null) {
                            favoriteText.setText(MusicManager.getStringRes(R.string.lpms_more_project_unfavorite));
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the multiroom area only when asked to and when the service reports a multiroom
     * connection; otherwise it hides the area. With visible true, MusicManager.service must be
     * set.
     */
    public void setMultiroomVisible(boolean visible) {
        if (visible && MusicManager.service.isMultiroomConnected()) {
            multiroomContent.setVisibility(View.VISIBLE);
        } else {
            multiroomContent.setVisibility(View.GONE);
        }
    }
}
