/*
 * Shows the children of one browse item as rows in a RecyclerView, and picks one row layout from
 * the first child's presentation layout. Each row binds a cover, title, subtitle, description,
 * start time, duration, an expand section and a play icon. setItem supplies the item and the
 * layoutName that getItemCount, onCreateViewHolder and onBindViewHolder read, so it comes before
 * the adapter is attached. Row clicks go out through ChildrenListener. The play icon calls the
 * static LoginHelper.handler directly to open a preset popup on anchorView. Each row's expand
 * state is stored on its child bean, so it survives rebinding and a new adapter built for the same
 * item.
 */
package com.zentalia.tuneIn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.res.DrawableIds;
import com.k.resources.LayoutIds;
import com.k.resources.ResourceIds;
import com.k.resources.StringIds;
import com.k.resources.ViewIds;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.bean.upload.TuneInPresetUpload;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.LoginHelper;
import com.zentalia.tuneIn.util.TuneInUrls;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.tuneIn.callback.TuneInActionListener;

import java.util.HashMap;
import java.util.Map;

public class ChildrenAdapter extends RecyclerView.Adapter<ChildrenAdapter.ChildViewHolder> {
    private Context context;
    private BrowseRootCallBack.ItemsBean item;
    /**
     * Set only by setItem. The empty default, or any value other than "OnDemandTile", selects the
     * standard child row layout.
     */
    private String layoutName = "";
    private ChildrenListener childListener;
    private ImageLoadConfig imageConfig;
    private ImageLoadConfig.Builder imageBuilder;
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Boolean> expandedMap = new HashMap<>();
    /**
     * An empty id highlights no title, because the match in onBindViewHolder needs a non-empty
     * selected id.
     */
    private String selectedGuideId = "";
    /**
     * Passed as is to showPresetPopup as the popup anchor, and stays null until setAnchorView is
     * called.
     */
    private View anchorView;

    public interface ChildrenListener {
        void onChildClick(BrowseRootCallBack.ItemsBean.ChildrenBean childrenBean);

        void onLockedClick();
    }

    public ChildrenAdapter(Context context) {
        this.context = context;
        initImageConfig();
    }

    /**
     * The loading placeholder and the error image are the same child placeholder, so a row looks
     * the same while loading and after a failed load. One built config is shared by every row.
     */
    private void initImageConfig() {
        imageBuilder = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setSkipMemoryCache(false)
                .setCropType(0)
                .setPlaceHolderResId(DrawableIds.childPlaceholder)
                .setErrorResId(DrawableIds.childPlaceholder)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE);
        imageConfig = imageBuilder.build();
    }

    public void setSelectedGuideId(String selectedGuideId) {
        this.selectedGuideId = selectedGuideId;
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The match is exact and case-sensitive. setItem fixes layoutName for the whole list, so
        // all rows of one adapter use the same layout.
        int layoutId = LayoutIds.childItemLayout;
        if (layoutName.equals("OnDemandTile")) {
            layoutId = LayoutIds.onDemandLayout;
        }

        // Inflated with no parent, so the root layout params from the XML are not applied to the
        // row.
        ChildViewHolder childViewHolder = new ChildViewHolder(
                LayoutInflater.from(context).inflate(layoutId, null));
        expandedMap.put(viewType, true);
        return childViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        // Positions map one to one onto the children list. getItemCount returns 0 for a null item
        // or an empty list, so binding only happens with at least one child.
        BrowseRootCallBack.ItemsBean.ChildrenBean child =
                item.getChildren().get(position);
        if (holder.coverImage != null) {
            GlideImageLoader2.loadImage(context, holder.coverImage, child.getImage(), imageConfig, null);
        }

        if (holder.titleView != null) {
            // The primary color is used only when the child's guide id and selectedGuideId are
            // both non-empty and equal. For example, with selectedGuideId empty every title is
            // secondary. Every branch sets a color, so a recycled holder keeps no old highlight.
            if (!TextUtils.isEmpty(child.getGuideId())) {
                if (!TextUtils.isEmpty(selectedGuideId)
                        && child.getGuideId().equals(selectedGuideId)) {
                    holder.titleView.setTextColor(
                            context.getResources().getColor(ResourceIds.primaryStyle));
                } else {
                    holder.titleView.setTextColor(
                            context.getResources().getColor(ResourceIds.secondaryStyle));
                }
            } else {
                holder.titleView.setTextColor(
                        context.getResources().getColor(ResourceIds.secondaryStyle));
            }

            holder.titleView.setText(child.getTitle());
        }

        if (holder.subtitleView != null) {
            holder.subtitleView.setText(child.getSubtitle());
        }

        if (holder.descriptionView != null) {
            holder.descriptionView.setText(child.getDescription());
        }

        if (holder.buttonLayout != null) {
            // The click follows the parent item's presentation layout, not the child's. With no
            // layout it is a plain child click. A layout string containing "Locked"
            // (case-sensitive substring) calls onLockedClick, and anything else is a child click.
            // childListener is read at click time, so a listener set after the adapter is attached
            // is still used.
            holder.buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getPresentation() == null
                            || item.getPresentation().getLayout() == null) {
                        if (childListener != null) {
                            childListener.onChildClick(child);
                        }

                        return;
                    }

                    if (item.getPresentation().getLayout().contains("Locked")) {
                        if (childListener != null) {
                            childListener.onLockedClick();
                        }
                    } else if (childListener != null) {
                        childListener.onChildClick(child);
                    }
                }

            });
        }

        if (holder.startTimeView != null) {
            holder.startTimeView.setText("");
        }
        if (holder.durationView != null) {
            holder.durationView.setText("");
        }
        if (child.getActions() != null && child.getActions().getPlay() != null) {
            if (child.getActions().getPlay().getStartTime() != null) {
                String startTime = child.getActions().getPlay().getStartTime();
                if (holder.startTimeView != null) {
                    // The start-time and duration views are cleared above, so a recycled holder
                    // keeps no text from an earlier child.
                    holder.startTimeView.setText(ActionRouter.formatIsoDate(startTime));
                }
            }

            // The text is the localized duration label, a colon and the formatted duration. An
            // empty duration leaves the view as cleared above.
            if (!TextUtils.isEmpty(child.getActions().getPlay().getDuration())
                    && holder.durationView != null) {
                String duration = child.getActions().getPlay().getDuration();
                holder.durationView.setText(
                        context.getResources().getString(StringIds.durationLabel) + ":" + ActionRouter.formatDuration(
                                duration));
            }
        }

        if (holder.expandLayout != null) {
            // toggleMore flips this child's flag and its views. notifyDataSetChanged then rebinds
            // every row, and each row is redrawn from its own isShowMore value in the block below.
            holder.expandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleMore(child, holder);
                    notifyDataSetChanged();
                }

            });
        }

        // The stored expand state is applied again on every bind, so a recycled holder shows this
        // child's state and not the last child's.
        if (holder.expandIcon != null && holder.moreLayout != null) {
            if (child.isShowMore()) {
                holder.expandIcon.setImageResource(DrawableIds.showLessIcon);
                holder.moreLayout.setVisibility(View.VISIBLE);
            } else {
                holder.expandIcon.setImageResource(DrawableIds.showMoreIcon);
                holder.moreLayout.setVisibility(View.GONE);
            }
        }

        // The play icon requires a playable action, no playback lock, and preset upload being
        // allowed.
        if (child.getActions() != null && child.getActions().getPlay() != null
                && child.getActions().getPlay().isCanPlay()
                && !LoginHelper.loginRequired && LoginHelper.playEnabled) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }

        if (holder.playIcon != null) {
            holder.playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler is a static field on LoginHelper, read when the icon is clicked.
                    // If it is null, the click does nothing.
                    TuneInActionListener tuneInActionListener = LoginHelper.handler;
                    if (tuneInActionListener != null) {
                        // The URL puts the play action's guide id into programMediaUrl and adds a
                        // query from buildParams. The song id set below is the child's own guide
                        // id instead. The cast needs the adapter's context to be a
                        // FragmentActivity.
                        String url = String.format(TuneInUrls.programMediaUrl, child.getActions().getPlay().getGuideId()) + "?" + ActionRouter.buildParams(context,
                                false);
                        TuneInPresetUpload upload = new TuneInPresetUpload();
                        upload.setPlayName(child.getTitle());
                        upload.setPlayUrl(url);
                        upload.setAlbumArturi(child.getImage());
                        upload.setArtist(child.getSubtitle());
                        upload.setSong_id(child.getGuideId());
                        upload.setTitle(child.getTitle());
                        tuneInActionListener.showPresetPopup(
                                (FragmentActivity) context, ChildrenAdapter.this.anchorView, upload);
                    }

                }

            });
        }
    }

    /**
     * Returns without touching the flag when the layout has no expand icon or more section, which
     * keeps the bean and the views in step.
     */
    private void toggleMore(BrowseRootCallBack.ItemsBean.ChildrenBean child,
            ChildViewHolder holder) {
        if (holder.expandIcon == null || holder.moreLayout == null) {
            return;
        }

        if (!child.isShowMore()) {
            holder.expandIcon.setImageResource(DrawableIds.showLessIcon);
            holder.moreLayout.setVisibility(View.VISIBLE);
            child.setShowMore(true);
        } else {
            holder.expandIcon.setImageResource(DrawableIds.showMoreIcon);
            holder.moreLayout.setVisibility(View.GONE);
            child.setShowMore(false);
        }

    }

    @Override
    public int getItemCount() {
        // Gives 0 for a null item, a null children list or an empty one, and the child count
        // otherwise.
        if (item == null) {
            return 0;
        }

        if (item.getChildren() == null || item.getChildren().isEmpty()) {
            return 0;
        }

        return item.getChildren().size();
    }

    /**
     * Only the first child's presentation layout is read. A previous layoutName is kept when the
     * check fails, including when the children list is empty.
     */
    public void setItem(BrowseRootCallBack.ItemsBean item) {
        this.item = item;
        // The first child's layout decides which row layout is inflated
        if (item != null && item.getChildren() != null && !item.getChildren().isEmpty()
                && item.getChildren().get(0) != null
                && item.getChildren().get(0).getPresentation() != null
                && item.getChildren().get(0).getPresentation().getLayout() != null) {
            layoutName = item.getChildren().get(0).getPresentation().getLayout();
        }

    }

    public void setChildListener(ChildrenListener childListener) {
        this.childListener = childListener;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * findViewById returns null for an id the inflated layout lacks. That is why onBindViewHolder
     * null-checks the optional views before using them.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView titleView;
        private TextView subtitleView;
        private TextView descriptionView;
        private LinearLayout buttonLayout;
        private TextView startTimeView;
        private ImageView playIcon;
        private LinearLayout expandLayout;
        private ImageView expandIcon;
        private TextView playView;
        private TextView durationView;
        private LinearLayout moreLayout;

        public ChildViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(ViewIds.childCoverImage);
            titleView = itemView.findViewById(ViewIds.childTitleView);
            subtitleView = itemView.findViewById(ViewIds.subtitleView);
            descriptionView = itemView.findViewById(ViewIds.childDescriptionView);
            buttonLayout = itemView.findViewById(ViewIds.buttonLayout);
            startTimeView = itemView.findViewById(ViewIds.startTimeView);
            expandLayout = itemView.findViewById(ViewIds.childExpandLayout);
            expandIcon = itemView.findViewById(ViewIds.childExpandIcon);
            playView = itemView.findViewById(ViewIds.playView);
            durationView = itemView.findViewById(ViewIds.durationView);
            moreLayout = itemView.findViewById(ViewIds.childMoreLayout);
            playIcon = itemView.findViewById(ViewIds.playIcon);
        }
    }
}
