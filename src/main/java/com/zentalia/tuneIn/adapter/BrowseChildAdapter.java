package com.zentalia.tuneIn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.DrawableIds;
import com.k.resources.LayoutIds;
import com.k.resources.ResourceIds;
import com.k.resources.ViewIds;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;
import com.zentalia.tuneIn.bean.upload.TuneInPresetUpload;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.LoginHelper;
import com.zentalia.tuneIn.util.TuneInUrls;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;

/**
 * Binds the children of one ItemsBean. Each row uses an image layout, a gallery layout or a
 * text-only layout, chosen when the view is created.
 */
public class BrowseChildAdapter extends RecyclerView.Adapter<BrowseChildAdapter.BrowseChildViewHolder> {

    private Context context;
    private BrowseRootCallBack.ItemsBean rootItem;
    private ItemClickListener itemClickListener;
    private LongClickListener longClickListener;
    private String layoutStyle;
    private boolean useImages = true;
    private String guideId="";
    private ImageLoadConfig imageConfig;
    private ImageLoadConfig.Builder imageConfigBuilder;

    private View headerView;

    /**
     * Constructor for the BrowseChildAdapter class
     *
     * @param context The context from which the adapter is created
     */
    public BrowseChildAdapter(Context context) {
        // The image config is built once per adapter and reused for every row. The placeholder and
        // the error image are the same drawable.
        this.context = context;
        // Initialize the image loader configuration
        imageConfigBuilder = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(DrawableIds.STATION_PLAY)
                .setErrorResId(DrawableIds.STATION_PLAY)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE);
        imageConfig = imageConfigBuilder.build();

    }

    /**
     * Binds the data from the rootItem object to the views in the given holder
     *
     * @param holder The BrowseChildViewHolder whose views should be updated
     * @param position The position of the data in the rootItem object
     */
    @Override
    public void onBindViewHolder(BrowseChildViewHolder holder, int position) {
        // rootItem comes from setItem. Positions are bounded by getItemCount, which is 0 while the
        // children are missing.
        BrowseRootCallBack.ItemsBean.ChildrenBean childrenBean = rootItem.getChildren().get(position);
        // The three possible layouts contain different views, so every view reference may be null
        // and is checked before use.
        if (holder.imageView != null) {
           GlideImageLoader2.loadImage(context, holder.imageView, childrenBean.getImage(), imageConfig, null); // Load the child's image into the image view
        }

        if (holder.titleText != null) {
            holder.titleText.setText(childrenBean.getTitle()); // Set the title text to the title from the childrenBean object
            // The guide id of the play action takes precedence over the child's own guide id for
            // highlighting. The child's id is used only when the play action has none.
            if (childrenBean.getActions() != null && childrenBean.getActions().getPlay() != null && !TextUtils.isEmpty(childrenBean.getActions().getPlay().getGuideId())) { // Check if the playable action has a guide id
                if (childrenBean.getActions().getPlay().getGuideId().equals(guideId)) {
                    holder.titleText.setTextColor(context.getResources().getColor(ResourceIds.MAIN)); // Set the text color to the primary color if it is
                } else {
                    holder.titleText.setTextColor(context.getResources().getColor(ResourceIds.TEXT_FIT)); // Set the text color to the secondary color if it is not
                }
            } else if (!TextUtils.isEmpty(childrenBean.getGuideId())) { // If the current playable action is null or empty
                if (childrenBean.getGuideId().equals(guideId)) {
                    holder.titleText.setTextColor(context.getResources().getColor(ResourceIds.MAIN)); // Set the text color to the primary color if it is
                } else {
                    holder.titleText.setTextColor(context.getResources().getColor(ResourceIds.TEXT_FIT)); // Set the text color to the secondary color if it is not
                }
            }else{
                holder.titleText.setTextColor(context.getResources().getColor(ResourceIds.TEXT_FIT)); // Set the text color to the secondary color if it is not
            }
        }

        // statusText only uses the child's own guide id, unlike titleText, which prefers the play
        // action's id.
        if (holder.statusText != null) {
            if (!TextUtils.isEmpty(childrenBean.getGuideId())) { // If the child has a guide id
                if (childrenBean.getGuideId().equals(guideId)) {
                    holder.statusText.setTextColor(context.getResources().getColor(ResourceIds.MAIN)); // Set the text color to the primary color if it is
                } else {
                    holder.statusText.setTextColor(context.getResources().getColor(ResourceIds.TEXT_FIT)); // Set the text color to the secondary color if it is not
                }
            } else {
                holder.statusText.setTextColor(context.getResources().getColor(ResourceIds.TEXT_FIT)); // Set the text color to the secondary color if it is not
            }
            holder.statusText.setText(childrenBean.getTitle()); // Set the text of the statusText view to the title of the selected child
        }

        if (holder.subtitleText != null) {
            holder.subtitleText.setText(childrenBean.getSubtitle()); // Set the text of the subtitleText view to the subtitle of the selected child
        }

        if (holder.itemLayout != null) {
            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (longClickListener != null) {
                        longClickListener.onChildLongClick(childrenBean); // Notify the listener that the child was long clicked
                    }
                    // Returning false leaves the long press unconsumed, so the normal click
                    // listener can also fire when the press is released.
                    return false;
                }
            });
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onChildClick(childrenBean); // Notify the listener that the child was clicked
                    }
                }
            });
        }

        // This view uses the text-item layout id, so rows in the text-only layout are clicked
        // through this listener.
        if (holder.moreLayout != null) {
            holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onChildClick(childrenBean); // Notify the listener that the child was clicked
                    }
                }
            });
        }

        // This stays "" when the child has no default behavior, which keeps the play icon hidden.
        String actionname = "";
        if (childrenBean.getBehaviors() != null &&  childrenBean.getBehaviors().getDefault() != null) {
            actionname = childrenBean.getBehaviors().getDefault().getActionName();
        }

        Log.d("LLPP", "actionname=" + actionname);


        if (holder.playIcon != null) {
            // The add-preset icon shows only for a "Play" default behavior with a playable action
            // and no stream, and only while presets are enabled and not hidden.
            if (!TextUtils.isEmpty(actionname) && actionname.equals("Play") && childrenBean.getActions() != null && childrenBean.getActions().getPlay() != null && childrenBean.getActions().getPlay().isCanPlay() && !LoginHelper.loginRequired && LoginHelper.playEnabled && TextUtils.isEmpty(childrenBean.getActions().getPlay().getStream()) ) {
                holder.playIcon.setVisibility(View.VISIBLE);
            } else {
                holder.playIcon.setVisibility(View.GONE);
            }
            holder.playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LoginHelper.handler != null) {
                    // The play url is built at click time from the format, the play guide id and
                    // the current query parameters.
                    String playUrl = String.format(TuneInUrls.programMediaUrl, childrenBean.getActions().getPlay().getGuideId()) + "?" + ActionRouter.buildParams(context, false);
                    TuneInPresetUpload tuneInPresetUpload = new TuneInPresetUpload();
                    tuneInPresetUpload.setPlayName(childrenBean.getTitle());
                    tuneInPresetUpload.setPlayUrl(playUrl);
                    tuneInPresetUpload.setAlbumArturi(childrenBean.getImage());
                    tuneInPresetUpload.setArtist(childrenBean.getSubtitle());
                    tuneInPresetUpload.setSong_id(childrenBean.getGuideId());
                    tuneInPresetUpload.setTitle(childrenBean.getTitle());
                    // context must be a FragmentActivity; otherwise this cast throws
                    // ClassCastException.
                    LoginHelper.handler.showPresetPopup((FragmentActivity) context, headerView, tuneInPresetUpload);
                    }
                }
            });
        }
    }

    /**
     * Creates and returns a new BrowseChildViewHolder from the inflated layout file
     *
     * @param parent The ViewGroup into which the view will be added
     * @param viewType The view type of the new view
     * @return A new instance of BrowseChildViewHolder
     */
    @Override
    public BrowseChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = LayoutIds.BROWSE_CHILD_ITEM;

        Log.d("BrowseChildAdapter_tag", "layout_style=" + layoutStyle);
        // layoutStyle is set by setItem and must be in place before views are created. Changing it
        // later does not affect holders that already exist.
        if ("Gallery".equals(layoutStyle)) {
            layoutId = LayoutIds.BROWSE_CHILD_GALLERY_ITEM;
        }else{
            layoutId = LayoutIds.BROWSE_CHILD_ITEM;
        }

        // Inflate the layout file based on the layout style
        BrowseChildViewHolder holder;
        // The text-only layout overrides Gallery whenever the first child has no image.
        if (!useImages) {
            layoutId = LayoutIds.TEXT_ITEM; // Layout file for views without images
            holder = new BrowseChildViewHolder(LayoutInflater.from(context).inflate(layoutId, null));
        }else{
            holder = new BrowseChildViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }

        return holder;
    }

    /**
     * Returns the number of items in the rootItem object
     *
     * @return The number of items in the rootItem object
     */
    @Override
    public int getItemCount() {
        if (rootItem == null) {
            return 0;
        }
        if (rootItem.getChildren() == null || rootItem.getChildren().isEmpty()) {
            return 0;
        }
        return rootItem.getChildren().size();
    }

    /**
     * Setter for the guideId
     *
     * @param guideId the guideId to set
     */
    public void setGuideId(String guideId){
        this.guideId = guideId; // Set the guideId to the specified guideId
    }

    /**
     * Sets the ItemsBean object that will be used to populate the views in this adapter
     *
     * @param itemsBean The ItemsBean object to use for this adapter
     * @param layoutStyle The layout style to use for this adapter
     */
    public void setItem(BrowseRootCallBack.ItemsBean itemsBean,String layoutStyle) {
        rootItem = itemsBean; // Set the rootItem to the specified itemsBean
        // Check if the images are available for this adapter
        if(itemsBean != null && itemsBean.getChildren() != null && itemsBean.getChildren().size() > 0 && !TextUtils.isEmpty(itemsBean.getChildren().get(0).getImage())) {
            useImages = true; // Set the useImages flag to true if there are images available
        } else {
            useImages = false; // Set the useImages flag to false if there are no images available
        }
        this.layoutStyle = layoutStyle; // Set the layout style to the specified layoutStyle
    }

    /**
     * Interface for item click events
     */
    public interface ItemClickListener {
        void onChildClick(BrowseRootCallBack.ItemsBean.ChildrenBean childrenBean);
    }

    /**
     * Interface for long click events
     */
    public interface LongClickListener {
        void onChildLongClick(BrowseRootCallBack.ItemsBean.ChildrenBean childrenBean);
    }

    /**
     * Sets the ItemClickListener for this adapter
     *
     * @param listener The ItemClickListener to use for this adapter
     */
    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener; // Set the itemClickListener to the specified listener
    }

    /**
     * Sets the LongClickListener for this adapter
     *
     * @param listener The LongClickListener to use for this adapter
     */
    void setLongClickListener(LongClickListener listener) {
        longClickListener = listener; // Set the longClickListener to the specified listener
    }

    /**
     * BrowseChildViewHolder class that holds references to the views in the layout file
     */
    class BrowseChildViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView statusText;
        private TextView titleText;
        private TextView subtitleText;
        private LinearLayout itemLayout;
        private LinearLayout moreLayout;
        private ImageView playIcon;

        public BrowseChildViewHolder(View view) {
            super(view);
            // Get references to the views in the layout file
            this.imageView = (ImageView) view.findViewById(ViewIds.CHILD_IMAGE);
            this.itemLayout = (LinearLayout) view.findViewById(ViewIds.CHILD_LAYOUT);
            this.titleText = (TextView) view.findViewById(ViewIds.CHILD_TITLE);
            this.subtitleText = (TextView) view.findViewById(ViewIds.CHILD_SUBTITLE);
            this.moreLayout = (LinearLayout) view.findViewById(ViewIds.TEXT_ITEM_LAYOUT);
            this.statusText = (TextView) view.findViewById(ViewIds.TEXT_ITEM_TITLE);
            this.playIcon = view.findViewById(ViewIds.CHILD_PLAY_ICON);
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView=headerView;
    }


}
