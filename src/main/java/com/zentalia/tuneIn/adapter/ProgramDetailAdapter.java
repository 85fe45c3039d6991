/*
 * Builds a program detail screen as one RecyclerView. Position 0 is a header drawn from the
 * program detail: cover, title, follower count, location, description, and the follow, play and
 * share controls. Each later position is a section from the browse root, with a title bar and a
 * nested list of children. setData gives both data sources, the following flag and a playback
 * state string. None of the setters refresh the views, so changes appear only after the list is
 * rebound. Each section bind creates a new ChildrenAdapter and forwards its child and locked
 * clicks to ItemListener. Title, more and follow clicks leave through their own listeners, while
 * the header's play button calls the static LoginHelper.handler directly.
 */
package com.zentalia.tuneIn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.res.DrawableIds;
import com.k.resources.LayoutIds;
import com.k.resources.ResourceIds;
import com.k.resources.StringIds;
import com.k.resources.ViewIds;
import com.bumptech.glide.Glide;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.bean.callback.ProgramDetailCallBack;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.LoginHelper;
import com.zentalia.tuneIn.util.TuneInUrls;
import com.zentalia.lpmstuneinui.view.MoreTextView;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.tuneIn.callback.TuneInActionListener;

public class ProgramDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds the sections. A null root or an empty item list makes the whole list empty, header
     * included.
     */
    private BrowseRootCallBack browseRoot;
    private ProgramDetailCallBack programDetail;
    /**
     * Read when the header is bound, for the icon, and again when the follow area is clicked. So
     * setFollowing changes what the next click reports even before the header is rebound.
     */
    private boolean following;
    /**
     * Only position 0 gets headerViewType; every other position gets itemViewType.
     */
    private int headerViewType = 0;
    private int itemViewType = 1;
    private ItemListener itemListener;
    private NavigateListener navigateListener;
    private MoreListener moreListener;
    private FollowListener followListener;
    private ImageLoadConfig imageConfig;
    /**
     * Kept on the adapter rather than on the holder. It starts false, so the first toggle opens
     * the description section.
     */
    private boolean expanded;
    /**
     * Compared exactly with "STOPPED", "PLAYING", "PAUSED_PLAYBACK" and "TRANSITIONING" in
     * bindHeader and in the play click. Any other value is drawn like STOPPED, but its click takes
     * the non-STOPPED path.
     */
    private String state = "";
    private String selectedGuideId = "";
    private View anchorView;

    public interface ItemListener {
        void onItemClick(BrowseRootCallBack.ItemsBean.ChildrenBean item);

        void onLockedClick();
    }

    public interface NavigateListener {
        void onNavigate(String url);
    }

    public interface MoreListener {
        void onMoreClick(String url);
    }

    public interface FollowListener {
        void onFollowClick(String guideID, boolean following);
    }

    /**
     * Cross-fade is on, and the placeholder and the error image are both the header placeholder.
     * bindHeader uses this config only for the TRANSITIONING image; the cover is loaded with plain
     * Glide.
     */
    public ProgramDetailAdapter(Context context) {
        this.context = context;
        imageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setSkipMemoryCache(false)
                .setCrossFade(true)
                .setPlaceHolderResId(DrawableIds.headerPlaceholder)
                .setErrorResId(DrawableIds.headerPlaceholder)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
    }

    /**
     * Replaces all four values together and does not refresh any view.
     */
    public void setData(BrowseRootCallBack browseRoot, ProgramDetailCallBack programDetail, boolean following, String state) {
        this.browseRoot = browseRoot;
        this.programDetail = programDetail;
        this.following = following;
        this.state = state;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setSelectedGuideId(String selectedGuideId) {
        this.selectedGuideId = selectedGuideId;
    }

    public void setNavigateListener(NavigateListener navigateListener) {
        this.navigateListener = navigateListener;
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    public void setMoreListener(MoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public int getItemCount() {
        // With no items the header is hidden as well, because 0 is returned before the extra row
        // is counted. Three items give a count of four.
        if (browseRoot == null) {
            return 0;
        }

        if (browseRoot.getItems() == null || browseRoot.getItems().isEmpty()) {
            return 0;
        }

        // One extra row for the program header at position 0
        return browseRoot.getItems().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For a count of four, position 0 is the header and positions 1 to 3 are sections.
        return position == 0 ? headerViewType : itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Section rows are inflated without a parent and get no explicit layout params, unlike the
        // header.
        if (viewType == headerViewType) {
            View headerView = LayoutInflater.from(context).inflate(
                    LayoutIds.headerLayout, null);
            // The view is inflated without a parent, so the layout params are set by hand.
            // MATCH_PARENT and WRAP_CONTENT give a full-width, content-high header.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderViewHolder(headerView);
        } else {
            return new ChildrenRowViewHolder(LayoutInflater.from(context).inflate(
                    LayoutIds.childrenRowLayout, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are dispatched by position, matching getItemViewType. Position p above 0 shows
        // browse item p - 1, so position 1 shows items[0].
        if (position == 0) {
            bindHeader((HeaderViewHolder) holder);
        } else {
            ChildrenRowViewHolder childrenRowViewHolder = (ChildrenRowViewHolder) holder;
            // A new ChildrenAdapter is made on every bind, so nested rows keep no adapter state
            // between binds. Child expand state is kept on the child beans instead.
            ChildrenAdapter childrenAdapter = new ChildrenAdapter(context);
            BrowseRootCallBack.ItemsBean item =
                    browseRoot.getItems().get(position - 1);
            BrowseRootCallBack.ItemsBean.PivotsBean pivotsBean = null;
            if (item != null) {
                pivotsBean = item.getPivots();
            }

            // A "more" pivot shows the more bar and sends its URL to MoreListener. Its displayName
            // replaces the bar text only when it is non-empty.
            if (pivotsBean != null && pivotsBean.getMore() != null) {
                String moreUrl = pivotsBean.getMore().getUrl();
                String displayName = pivotsBean.getMore().getDisplayName();
                if (!TextUtils.isEmpty(displayName)) {
                    childrenRowViewHolder.moreView.setText(displayName);
                }

                childrenRowViewHolder.moreLayout.setVisibility(View.VISIBLE);
                childrenRowViewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreListener != null) {
                            moreListener.onMoreClick(moreUrl);
                        }
                    }
                });
            } else {
                childrenRowViewHolder.moreLayout.setVisibility(View.GONE);
            }

            // The listener is cleared first, so a recycled row does not keep the last section's
            // navigate or locked handler when this section sets neither.
            childrenRowViewHolder.titleLayout.setOnClickListener(null);
            if (item != null && item.getTitle() != null) {
                childrenRowViewHolder.titleLayout.setVisibility(View.VISIBLE);
                childrenRowViewHolder.titleView.setText(item.getTitle());
                if (!TextUtils.isEmpty(item.getGuideId())) {
                    if (!TextUtils.isEmpty(selectedGuideId) && item.getGuideId()
                            .equals(selectedGuideId)) {
                        childrenRowViewHolder.titleView.setTextColor(
                                context.getResources().getColor(ResourceIds.primaryStyle));
                    } else {
                        childrenRowViewHolder.titleView.setTextColor(
                                context.getResources().getColor(ResourceIds.secondaryStyle));
                    }
                } else {
                    childrenRowViewHolder.titleView.setTextColor(
                            context.getResources().getColor(ResourceIds.secondaryStyle));
                }

                // The container navigation URL wins, and the more pivot URL is used only when
                // there is none. The arrow icon is shown when the title bar navigates and hidden
                // otherwise.
                if (item.getContainerNavigation() != null
                        || (pivotsBean != null
                        && pivotsBean.getMore() != null)) {
                    String url = "";
                    if (item.getContainerNavigation() != null) {
                        url = item.getContainerNavigation().getUrl();
                    } else if (pivotsBean != null
                            && pivotsBean.getMore() != null) {
                        url = pivotsBean.getMore().getUrl();
                    }

                    // Copied into a local that is never reassigned, because the anonymous listener
                    // can only capture effectively final variables.
                    String navigateUrl = url;
                    childrenRowViewHolder.titleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (navigateListener != null) {
                                navigateListener.onNavigate(navigateUrl);
                            }

                        }
                    });
                    childrenRowViewHolder.arrowIcon.setVisibility(View.VISIBLE);
                } else {
                    childrenRowViewHolder.arrowIcon.setVisibility(View.GONE);
                }
            } else {
                childrenRowViewHolder.titleLayout.setVisibility(View.GONE);
            }

            // This block runs after the one above and decides the final title visibility. It hides
            // the bar only for a non-null item with no title. A null item ends with a visible bar
            // and empty text.
            if (item != null && item.getTitle() == null) {
                childrenRowViewHolder.titleLayout.setVisibility(View.GONE);
            } else {
                childrenRowViewHolder.titleLayout.setVisibility(View.VISIBLE);
                if (item != null && item.getTitle() != null) {
                    childrenRowViewHolder.titleView.setText(item.getTitle());
                } else {
                    childrenRowViewHolder.titleView.setText("");
                }
            }

            // A layout containing "Locked" (case-sensitive) shows the lock icon. It also replaces
            // any navigate listener set above with one that calls onLockedClick, so a locked
            // section's title never navigates.
            if (item == null || item.getPresentation() == null
                    || item.getPresentation().getLayout() == null) {
                childrenRowViewHolder.lockIcon.setVisibility(View.GONE);
            } else {
                if (item.getPresentation().getLayout().contains("Locked")) {
                    childrenRowViewHolder.lockIcon.setVisibility(View.VISIBLE);
                    childrenRowViewHolder.titleLayout.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (itemListener != null) {
                                        itemListener.onLockedClick();
                                    }
                                }
                            });
                } else {
                    childrenRowViewHolder.lockIcon.setVisibility(View.GONE);
                }
            }

            // A LinearLayoutManager built with only a context lays the nested children out
            // vertically.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            childrenRowViewHolder.childList.setLayoutManager(linearLayoutManager);
            // setItem runs before setAdapter, so the child adapter's count and layoutName are
            // ready when the nested list asks for them. The listener set afterwards still works,
            // because ChildrenAdapter reads it at click time.
            childrenAdapter.setItem(item);
            childrenAdapter.setAnchorView(anchorView);
            childrenAdapter.setSelectedGuideId(selectedGuideId);
            childrenRowViewHolder.childList.setAdapter(childrenAdapter);
            childrenAdapter.setChildListener(new ChildrenAdapter.ChildrenListener() {
                @Override
                public void onLockedClick() {
                    if (itemListener != null) {
                        itemListener.onLockedClick();
                    }

                }

                @Override
                public void onChildClick(BrowseRootCallBack.ItemsBean.ChildrenBean childrenBean) {
                    if (itemListener != null) {
                        itemListener.onItemClick(childrenBean);
                    }

                }
            });
        }
    }

    /**
     * Picks the followed icon when following. Otherwise it uses the light variant when logged in,
     * and the unfollowed icon when not.
     */
    private void bindHeader(HeaderViewHolder holder) {
        Log.d("FAVORITES_TAG", "isfollowing=" + following);
        if (following) {
            holder.followIcon.setImageResource(DrawableIds.followedIcon);
        } else if (LoginHelper.isLogged) {
            holder.followIcon.setImageResource(DrawableIds.followIconLight);
        } else {
            holder.followIcon.setImageResource(DrawableIds.unfollowedIcon);
        }

        // TRANSITIONING loads the header placeholder through the Glide config and adds a
        // transition background. Every other state sets a fixed icon and clears the background.
        // PAUSED_PLAYBACK and unknown states show the stopped icon.
        if (state.equals("STOPPED")) {
            holder.playButton.setImageResource(DrawableIds.stoppedIcon);
            holder.playButton.setBackground(null);
        } else if (state.equals("PLAYING")) {
            holder.playButton.setImageResource(DrawableIds.playingIcon);
            holder.playButton.setBackground(null);
        } else if (state.equals("PAUSED_PLAYBACK")) {
            holder.playButton.setImageResource(DrawableIds.stoppedIcon);
            holder.playButton.setBackground(null);
        } else if (state.equals("TRANSITIONING")) {
            GlideImageLoader2.loadRes(context, holder.playButton,
                    DrawableIds.headerPlaceholder, imageConfig, null);
            holder.playButton.setBackgroundResource(DrawableIds.transitionBackground);
        } else {
            holder.playButton.setImageResource(DrawableIds.stoppedIcon);
            holder.playButton.setBackground(null);
        }

        // With no program detail, the header keeps only the follow and play icons. No text,
        // enabled state or click listener is set.
        if (programDetail == null) {
            return;
        }

        // The light play background, white text and light arrow are applied only when logged in.
        if (LoginHelper.isLogged) {
            holder.playLayout.setBackgroundResource(DrawableIds.playBackground);
            holder.nameView.setTextColor(Color.parseColor("#ffffffff"));
            holder.expandView.setTextColor(Color.parseColor("#ffffffff"));
            holder.genreView.setTextColor(Color.parseColor("#ffffffff"));
            holder.expandIcon.setImageResource(DrawableIds.moreArrowLight);
        }
        // With no item, binding stops after the colors, and the cover, texts and listeners are
        // left unset.
        if (programDetail.getItem() == null) {
            return;
        }
        Glide.with(context).load(programDetail.getItem().getImage()).into(holder.coverImage);
        holder.titleView.setText(programDetail.getItem().getTitle());
        if (programDetail.getItem().getActions() != null && programDetail.getItem().getActions()
                .getFollow() != null) {
            // The follower count is formatted by ActionRouter.formatCount. With no follow action,
            // the holder's empty string is shown.
            holder.followerCountView.setText(
                    ActionRouter.formatCount(programDetail.getItem().getActions().getFollow().getFollowerCount()));
        } else {
            holder.followerCountView.setText(holder.emptyString);
        }

        if (programDetail.getItem().getProperties() != null && programDetail.getItem()
                .getProperties().getLocation() != null) {
            holder.locationView.setText(
                    programDetail.getItem().getProperties().getLocation().getDisplayName());
        } else {
            // The location row is hidden when no location is given, and this method does not make
            // it visible again.
            holder.locationLayout.setVisibility(View.GONE);
        }

        // An empty or null description hides the view. Otherwise the view is shown again with the
        // new text.
        if (TextUtils.isEmpty(programDetail.getItem().getDescription())) {
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(programDetail.getItem().getDescription());
        }

        // programDetail and following are read at click time, so the listener gets the values
        // current when the user taps.
        holder.followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followListener != null) {
                    String guideId = programDetail.getItem().getGuideId();
                    followListener.onFollowClick(guideId, following);
                }
            }
        });
        // The play button is disabled while LoginHelper.loginRequired is set, and enabled again
        // when it is cleared.
        if (LoginHelper.loginRequired) {
            holder.playButton.setEnabled(false);
        } else {
            holder.playButton.setEnabled(true);
        }

        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only STOPPED starts playback. A toast refuses it when there is no play action,
                // the action cannot play, or its guide id is empty or "0". Otherwise the media URL
                // is programMediaUrl formatted with that id, plus a query from buildParams. It
                // goes to the handler together with the title, image and id.
                if (state.equals("STOPPED")) {
                    if (programDetail.getItem().getActions() == null
                            || programDetail.getItem().getActions().getPlay() == null
                            || !programDetail.getItem().getActions().getPlay().isCanPlay()
                            || TextUtils.isEmpty(
                            programDetail.getItem().getActions().getPlay().getGuideId())
                            || programDetail.getItem().getActions().getPlay().getGuideId()
                            .equals("0")) {
                        Toast.makeText(context,
                                context.getString(StringIds.playUnavailableMessage),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        String guideId = programDetail.getItem().getActions().getPlay().getGuideId();
                        String url = String.format(TuneInUrls.programMediaUrl, guideId) + "?" + ActionRouter.buildParams(context, false);
                        LoginHelper.handler.uploadTuneInStation(
                                (FragmentActivity) context, url, programDetail.getItem().getTitle(),
                                programDetail.getItem().getImage(), guideId);
                        Log.d("PROGRAM_DETAIL", "media_url=" + url);
                    }
                } else {
                    // A click in TRANSITIONING is ignored. PLAYING, PAUSED_PLAYBACK and any other
                    // state dismiss the handler's dialog when a handler is set.
                    if (state.equals("TRANSITIONING")) {
                        return;
                    }
                    TuneInActionListener tuneInActionListener =
                            LoginHelper.handler;
                    if (tuneInActionListener != null) {
                        tuneInActionListener.dismissDialog();
                    }
                }

                // Logs the play action after either branch, but not when TRANSITIONING returned
                // early.
                Log.d("FragProgramDetail",
                        "programDetailCallBack.getItem().getActions().getPlay()= "
                                + (programDetail.getItem().getActions() != null
                                ? programDetail.getItem().getActions().getPlay() : null));
            }

        });
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no share action the click does nothing. Otherwise it only logs the share
                // URL and text.
                if (programDetail.getItem().getActions() == null
                        || programDetail.getItem().getActions().getShare() == null) {
                    return;
                }
                ProgramDetailCallBack.ItemBean.ActionsBean.ShareBean share =
                        programDetail.getItem().getActions().getShare();
                Log.d("PROGRAM_DETAIL",
                        "share_url=" + share.getShareUrl() + "share_txt=" + share.getShareText());
            }

        });
        holder.expandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles with the holder bound here. The expanded flag itself lives on the
                // adapter.
                toggleDescription(holder);
            }

        });
    }

    /**
     * Flips the adapter-wide flag and shows or hides the description section. The label becomes
     * "More" or "Less", and the arrow icon is the light variant when logged in. Starting from
     * false, the first click shows the section with "Less".
     */
    private void toggleDescription(HeaderViewHolder holder) {
        if (expanded) {
            expanded = false;
            holder.descriptionLayout.setVisibility(View.GONE);
            holder.expandView.setText("More");
            if (LoginHelper.isLogged) {
                holder.expandIcon.setImageResource(DrawableIds.moreArrowLight);
            } else {
                holder.expandIcon.setImageResource(DrawableIds.moreArrow);
            }

        } else {
            expanded = true;
            holder.descriptionLayout.setVisibility(View.VISIBLE);
            holder.expandView.setText("Less");
            if (LoginHelper.isLogged) {
                holder.expandIcon.setImageResource(DrawableIds.lessArrowLight);
            } else {
                holder.expandIcon.setImageResource(DrawableIds.lessArrow);
            }
        }
    }

    /**
     * Holds the header views. emptyString is the text shown when there is no follower count.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private RelativeLayout followLayout;
        private RelativeLayout playLayout;
        private TextView followerCountView;
        private TextView titleView;
        private ImageView playButton;
        private ImageView followIcon;
        private TextView nameView;
        private TextView genreView;
        private LinearLayout locationLayout;
        private TextView locationView;
        private LinearLayout shareLayout;
        private MoreTextView descriptionView;
        private RelativeLayout expandLayout;
        private ImageView expandIcon;
        private LinearLayout descriptionLayout;
        private TextView expandView;
        private String emptyString = "";

        public HeaderViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(ViewIds.coverImage);
            followerCountView = itemView.findViewById(ViewIds.followerCountView);
            titleView = itemView.findViewById(ViewIds.titleView);
            playButton = itemView.findViewById(ViewIds.playButton);
            locationView = itemView.findViewById(ViewIds.locationView);
            shareLayout = itemView.findViewById(ViewIds.shareLayout);
            descriptionView = itemView.findViewById(ViewIds.descriptionView);
            descriptionLayout = itemView.findViewById(ViewIds.descriptionLayout);
            expandLayout = itemView.findViewById(ViewIds.expandLayout);
            expandIcon = itemView.findViewById(ViewIds.expandIcon);
            expandView = itemView.findViewById(ViewIds.expandView);
            locationLayout = itemView.findViewById(ViewIds.locationLayout);
            followLayout = itemView.findViewById(ViewIds.followLayout);
            playLayout = itemView.findViewById(ViewIds.playLayout);
            followIcon = itemView.findViewById(ViewIds.followIcon);
            nameView = itemView.findViewById(ViewIds.nameView);
            genreView = itemView.findViewById(ViewIds.genreView);
        }

    }

    /**
     * Holds one section row. childList hosts the nested ChildrenAdapter created on each bind.
     */
    class ChildrenRowViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView childList;
        private RelativeLayout moreLayout;
        private RelativeLayout titleLayout;
        private TextView moreView;
        private TextView titleView;
        private ImageView lockIcon;
        private ImageView arrowIcon;

        public ChildrenRowViewHolder(View itemView) {
            super(itemView);
            childList = itemView.findViewById(ViewIds.recycler);
            titleLayout = itemView.findViewById(ViewIds.titleLayout);
            titleView = itemView.findViewById(ViewIds.rowTitleView);
            lockIcon = itemView.findViewById(ViewIds.lockIcon);
            arrowIcon = itemView.findViewById(ViewIds.arrowIcon);
            moreLayout = itemView.findViewById(ViewIds.moreLayout);
            moreView = itemView.findViewById(ViewIds.moreView);
        }

    }

}
