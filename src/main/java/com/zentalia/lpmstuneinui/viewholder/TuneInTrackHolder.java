/*
 * Binds a tile with a cover image, a title and a button whose tap calls TuneInActions.playItem.
 * When the header uses brick layout, the tile becomes a wide image sized from the screen width and
 * the title is hidden; otherwise the title is shown. An image config is built on each bind with
 * either a square or a wide placeholder. A tap on the tile goes to TuneInActions.handleAction with
 * an empty extra string, and a tap on the button goes to playItem with the subtitle.
 */
package com.zentalia.lpmstuneinui.viewholder;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmstuneinui.TuneInImageIds;
import com.zentalia.lpmstuneinui.TuneInViewIds;
import com.zentalia.lpmstuneinui.utils.TuneInActions;
import com.k.util.UiUtils;
import com.soltevex.tunein.TuneInManager;
import com.k.state.MusicManager;

public class TuneInTrackHolder extends BaseViewHolder {

    private Fragment fragment;
    private View itemView;
    private ImageView coverImage;
    private TextView titleText;
    /**
     * Its click calls TuneInActions.playItem, not an info action.
     */
    private ImageView infoButton;

    public TuneInTrackHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.itemView = itemView;
        coverImage = itemView.findViewById(TuneInViewIds.trackCover);
        infoButton = (ImageView) itemView.findViewById(TuneInViewIds.trackInfoButton);
        titleText = (TextView) itemView.findViewById(TuneInViewIds.trackTitle);
    }

    @Override
    public void bind(final LPPlayMusicList album, int position) {
        if (album == null) {
            return;
        }
        TuneInHeader header = (TuneInHeader) album.getHeader();
        final TuneInPlayItem trackInfo = (TuneInPlayItem) album.getList().get(position);

        ImageView imageView = coverImage;

        String actionName = trackInfo.getActionName();
        // The button is shown only for a "Play" action in any case, with MusicManager.ready false
        // and isFollowable true; otherwise it is set GONE explicitly.
        if ("Play".equalsIgnoreCase(actionName) && !MusicManager.ready) {
            if (TuneInActions.isFollowable(header, trackInfo)) {
                infoButton.setVisibility(View.VISIBLE);
            } else {
                infoButton.setVisibility(View.GONE);
            }
        } else {
            infoButton.setVisibility(View.GONE);
        }
        // Holds a placeholder image resource id, not a pixel width: the square one by default,
        // switched to the wide one in brick layout.
        int displayWidth = TuneInImageIds.squarePlaceholder;
        // Unlike the checks above, this one tolerates a null header, which falls through to the
        // normal titled tile.
        if (header != null && header.isBrickLayout()) {
            titleText.setVisibility(View.GONE);
            // Brick layout: image spans half the screen width at a 2:1 ratio
            DisplayMetrics dm = MusicManager.resources.getDisplayMetrics();
            // Half the screen width by a quarter, a 2:1 ratio. Example: a width of 1080 px gives a
            // 540 by 270 image.
            imageView.setLayoutParams(new FrameLayout.LayoutParams(dm.widthPixels / 2, dm.widthPixels / 4));
            displayWidth = TuneInImageIds.widePlaceholder;
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(trackInfo.getTrackName());
        }
        // A new config is built on every bind, so the placeholder always matches the layout chosen
        // above.
        GlideImageLoader2.loadImage(TuneInManager.getInstance().getContext(), imageView, trackInfo.getTrackImage(),createImageConfig(displayWidth) , null);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other holders, an empty string is passed as the extra argument.
                TuneInActions.handleAction(fragment, trackInfo.getActionName(), "", trackInfo,header);
            }
        });
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiUtils.isFastClick(1000)) {
                    return;
                }
                TuneInActions.playItem(fragment, trackInfo.getSubTitle(), trackInfo,header);
            }
        });
    }


    /**
     * Same settings as TuneInImageTrackHolder's config, except that the given resource id is used
     * as both the loading and the error placeholder.
     */
    private ImageLoadConfig createImageConfig(int reqWidth) {
        return ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(reqWidth)
                .setErrorResId(reqWidth)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setCrossFade(true)
                .setRoundedCorners(true).setTransformSize(10)
                .build();
    }

}
