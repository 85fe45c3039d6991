/*
 * Binds one playable list row that shows a track's title, start time, duration and description,
 * with a description area that can be opened and closed. bind reads the album header and the item
 * at the given position. It colours the title when TuneInActions.matchesPlayingTrack reports a
 * match, and it decides whether the play icon is shown. The click listeners are created again on
 * each bind and capture the item, the header and the formatted start time, then pass them to
 * TuneInActions. The toggle area flips the holder-level expanded flag and switches the two text
 * areas and the arrow together.
 */
package com.zentalia.lpmstuneinui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.zentalia.lpmstuneinui.TuneInColorIds;
import com.zentalia.lpmstuneinui.TuneInResIds;
import com.zentalia.lpmstuneinui.TuneInDrawableIds;
import com.zentalia.lpmstuneinui.TuneInViewIds;
import com.zentalia.lpmstuneinui.utils.TuneInActions;
import com.zentalia.lpmstuneinui.utils.TuneInUtils;
import com.k.util.UiUtils;
import com.k.state.MusicManager;

public class TuneInDetailHolder extends BaseViewHolder {

    private Fragment fragment;
    private View itemView;
    private TextView titleText;
    private TextView startTimeText;
    private LinearLayout expandedArea;
    private TextView descriptionText;
    private TextView durationText;
    private LinearLayout toggleArea;
    private TextView collapsedText;
    /**
     * Holder-level state that starts false and is flipped only by the toggle listener; bind never
     * assigns it.
     */
    private boolean expanded;
    private ImageView playIcon;
    private ImageView arrowIcon;

    public TuneInDetailHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.itemView = itemView;
        titleText = (TextView) itemView.findViewById(TuneInViewIds.detailTitle);
        startTimeText = itemView.findViewById(TuneInViewIds.detailStartTime);
        descriptionText = itemView.findViewById(TuneInViewIds.detailDescription);
        durationText = itemView.findViewById(TuneInViewIds.detailDuration);
        collapsedText = itemView.findViewById(TuneInViewIds.detailCollapsedText);
        playIcon = itemView.findViewById(TuneInViewIds.detailPlay);
        arrowIcon = itemView.findViewById(TuneInViewIds.detailArrow);
        toggleArea = itemView.findViewById(TuneInViewIds.detailToggle);
        expandedArea = itemView.findViewById(TuneInViewIds.detailExpanded);
    }

    @Override
    public void bind(final LPPlayMusicList album, final int position) {
        // A null album returns early, so the views keep the text and listeners from the previous
        // bind.
        if (album == null) {
            return;
        }
        final TuneInHeader header = (TuneInHeader) album.getHeader();
        // position indexes album.getList() directly, so it must be in range, and the element must
        // be a TuneInPlayItem or the cast throws.
        final TuneInPlayItem trackInfo = (TuneInPlayItem) album.getList().get(position);
        titleText.setText(trackInfo.getTrackName());
        if( TuneInActions.matchesPlayingTrack(header,trackInfo)){
            titleText.setTextColor(MusicManager.resources.getColor(TuneInColorIds.playingTitle) );
        }else {
            titleText.setTextColor(MusicManager.resources.getColor(TuneInColorIds.defaultTitle) );
        }

        String startTime = "";
        String duration = "";
        // The start time and duration stay empty when the item has no play action.
        if (trackInfo.getActions() != null && trackInfo.getActions().getPlay() != null) {
            startTime = TuneInUtils.formatTimestamp(trackInfo.getActions().getPlay().getStartTime());
            // The numeric duration is concatenated with "" to turn it into a String before it is
            // formatted.
            duration = TuneInUtils.formatDuration(trackInfo.getActions().getPlay().getDuration() + "");
        }
        startTimeText.setText(startTime);
        // The label is always written, so an item without a play action shows the label and colon
        // with nothing after them.
        durationText.setText(MusicManager.getStringRes(TuneInResIds.durationLabel) + ":" + duration);
        descriptionText.setText(trackInfo.getDescription());
        // The play icon is shown only when the action name is "Play" in any case,
        // MusicManager.ready is false and isFollowable returns true. Every other path sets GONE
        // explicitly, so a recycled row never keeps an old icon.
        if ("Play".equalsIgnoreCase(trackInfo.getActionName()) && !MusicManager.ready) {
            if (TuneInActions.isFollowable(header, trackInfo)) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }
        } else {
            playIcon.setVisibility(View.GONE);
        }

        // startTime is reassigned above, so it is copied into a final local that the anonymous
        // listeners can capture.
        final String finalStartTime = startTime;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuneInActions.handleAction(fragment, trackInfo.getActionName(), finalStartTime, trackInfo, header);
            }
        });
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored whenever UiUtils.isFastClick(1000) returns true.
                if (UiUtils.isFastClick(1000)) {
                    return;
                }
                TuneInActions.playItem(fragment, finalStartTime, trackInfo, header);

            }
        });

        toggleArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip first, then derive every view from the new value. Expanded shows
                // expandedArea, hides collapsedText and uses the expanded arrow; collapsed does
                // the reverse.
                expanded = !expanded;
                expandedArea.setVisibility(expanded ? View.VISIBLE : View.GONE);
                collapsedText.setVisibility(expanded ? View.GONE : View.VISIBLE);
                arrowIcon.setImageResource(expanded ? TuneInDrawableIds.expandedArrow : TuneInDrawableIds.collapsedArrow);
            }
        });
    }

}
