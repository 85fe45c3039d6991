/*
 * Binds a list row whose layout depends on whether the item has an image URL. Without an image,
 * the row is compact and text-only with a fixed height: the cover, play icon and subtitle are
 * hidden, and an action may be derived from the item's available actions. With an image, the cover
 * is loaded through GlideImageLoader2 using a config built once per holder, and the presence of a
 * subtitle sets how many lines the title may use. After that, the title colour and play icon
 * follow the same rules as the other holders, and taps go to TuneInActions with the subtitle as
 * the extra argument.
 */
package com.zentalia.lpmstuneinui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmstuneinui.TuneInColorIds;
import com.zentalia.lpmstuneinui.TuneInStringIds;
import com.zentalia.lpmstuneinui.TuneInImageIds;
import com.zentalia.lpmstuneinui.TuneInViewIds;
import com.zentalia.lpmstuneinui.utils.TuneInActions;
import com.k.util.UiUtils;
import com.k.state.MusicManager;

public class TuneInImageTrackHolder extends BaseViewHolder {

    private Fragment fragment;
    private View itemView;
    private ImageView coverImage;
    private LinearLayout textContainer;
    private TextView titleText;
    private TextView subtitleText;
    private ImageView playIcon;
    /**
     * Built once in initImageConfig and reused for every bind of this holder.
     */
    private ImageLoadConfig imageConfig;
    private ImageView iconView;
    private View detailsView;

    public TuneInImageTrackHolder(Fragment global, View itemView) {
        super(itemView);
        this.fragment = global;
        // Called before the views are looked up; it only sets imageConfig.
        initImageConfig();
        this.itemView = itemView;
        coverImage = itemView.findViewById(TuneInViewIds.imageTrackCover);
        titleText = itemView.findViewById(TuneInViewIds.imageTrackTitle);
        subtitleText = itemView.findViewById(TuneInViewIds.imageTrackSubtitle);
        playIcon = itemView.findViewById(TuneInViewIds.imageTrackPlay);
        iconView = itemView.findViewById(TuneInViewIds.imageTrackIcon);
        detailsView = itemView.findViewById(TuneInViewIds.imageTrackDetails);
        textContainer = itemView.findViewById(TuneInViewIds.imageTrackTextContainer);
    }


    /**
     * Starts from GlideImageLoader2.defaultConfig and overrides it: bitmap decoding, memory cache
     * kept on, the square placeholder for both loading and error, SOURCE disk caching, cross-fade,
     * and rounded corners with transform size 10.
     */
    private void initImageConfig() {
        imageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(TuneInImageIds.squarePlaceholder)
                .setErrorResId(TuneInImageIds.squarePlaceholder)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setCrossFade(true)
                .setRoundedCorners(true).setTransformSize(10)
                .build();
    }


    @Override
    public void bind(final LPPlayMusicList album, int position) {
        if (album == null) {
            return;
        }
        TuneInHeader header = (TuneInHeader) album.getHeader();
        final TuneInPlayItem item = (TuneInPlayItem) album.getList().get(position);
        String action = item.getActionName();
        // A null or empty image URL selects the text-only layout.
        if (TextUtils.isEmpty(item.getTrackImage())) {
            coverImage.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            subtitleText.setVisibility(View.GONE);
            titleText.setMaxLines(1);
            // Text-only rows use a fixed pixel height read from resources and wrap their width.
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MusicManager.resources.getDimensionPixelSize(TuneInStringIds.textOnlyItemHeight));
            textContainer.setLayoutParams(layoutParams);
            // Fallback used only when the action name is empty: Browse wins over Profile, so an
            // item with both becomes "Browse". The result only feeds the play-icon check below;
            // the click listeners still pass item.getActionName().
            if (TextUtils.isEmpty(action) && item.getActions() != null) {
                if (item.getActions().getBrowse() != null) {
                    action = "Browse";
                } else if (item.getActions().getProfile() != null) {
                    action = "Profile";
                }
            }
        } else {
            iconView.setVisibility(View.GONE);
            detailsView.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            // Zero width with weight 1 lets the text container take the space left beside the
            // cover.
            textContainer.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            GlideImageLoader2.loadImage(MusicManager.context, coverImage, item.getTrackImage(), imageConfig, null);
            // Title lines trade off against the subtitle: 3 lines without a subtitle, 2 with one.
            if (TextUtils.isEmpty(item.getSubTitle())) {
                subtitleText.setVisibility(View.GONE);
                titleText.setMaxLines(3);
            } else {
                subtitleText.setText(item.getSubTitle());
                subtitleText.setVisibility(View.VISIBLE);
                titleText.setMaxLines(2);
            }
        }
        titleText.setText(item.getTrackName());

        if( TuneInActions.matchesPlayingTrack(header,item)){
            titleText.setTextColor(MusicManager.resources.getColor(TuneInColorIds.playingTitle) );
        }else {
            titleText.setTextColor(MusicManager.resources.getColor(TuneInColorIds.defaultTitle) );
        }

        // A fallback action of "Browse" or "Profile" never matches "Play", so those rows always
        // hide the play icon.
        if ("Play".equalsIgnoreCase(action) && !MusicManager.ready) {
            if (TuneInActions.isFollowable(header, item)) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }
        } else {
            playIcon.setVisibility(View.GONE);
        }


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subtitle goes in the argument where TuneInDetailHolder passes the formatted
                // start time.
                TuneInActions.handleAction(fragment, item.getActionName(), item.getSubTitle(), item, header);
            }
        });
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored whenever UiUtils.isFastClick(1000) returns true.
                if (UiUtils.isFastClick(1000)) {
                    return;
                }
                TuneInActions.playItem(fragment, item.getSubTitle(), item, header);

            }
        });

    }

}
