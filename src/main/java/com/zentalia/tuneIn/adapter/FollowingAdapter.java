package com.zentalia.tuneIn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.k.resources.LayoutIds;
import com.k.resources.ResourceIds;
import com.k.resources.ViewIds;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;

/**
 * FollowingAdapter is a subclass of RecyclerView.Adapter that binds BrowseRootCallBack data to FollowingViewHolder
 */
public class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.FollowingViewHolder> {


    private Context context;
    private BrowseRootCallBack browseRoot;


    private String guideId = "";


    private ChildClickListener childClickListener;

    private MoreClickListener moreClickListener;


    private ChildActionListener childActionListener;

    private UrlClickListener urlClickListener;
    private View headerView;

    /**
     * Creates the adapter for the given context
     *
     * @param context the context to use
     */
    public FollowingAdapter(Context context) {
        this.context = context;
    }


    /**
     * This method is used to bind the data to the view holder
     *
     * @param holder   The view holder
     * @param position The position of the item
     */
    @Override
    public void onBindViewHolder(FollowingViewHolder holder, int position) {
        // browseRoot must already be set. getItemCount returns 0 while it or its item list is null
        // or empty, so binding only runs for positions that exist.
        BrowseRootCallBack.ItemsBean itemsBean = browseRoot.getItems().get(position);
        Log.d("FollowingAdapter", "itemsBean.getTitle()=" + itemsBean.getTitle());
        // Each bind creates a fresh child adapter. A recycled row therefore never keeps the
        // previous row's item, layout style or listeners in its nested list.
        BrowseChildAdapter childAdapter = new BrowseChildAdapter(context);
        //更多点击
        BrowseRootCallBack.ItemsBean.PivotsBean pivots = itemsBean.getPivots();
        // The "more" button shows only when the item has pivots with a more link. Otherwise it is
        // hidden again, because a recycled holder could still be showing it from an earlier row.
        if (pivots != null && pivots.getMore() != null) {
            String moreUrl = pivots.getMore().getUrl();
            String moreDisplayName = pivots.getMore().getDisplayName();
            // An empty display name leaves whatever text the view already holds, either the layout
            // default or a previous bind.
            if (!TextUtils.isEmpty(moreDisplayName)) {
                holder.moreText.setText(moreDisplayName);
            }
            holder.moreLayout.setVisibility(View.VISIBLE);
            holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (moreClickListener != null) {
                        moreClickListener.onMoreClick(moreUrl);
                    }
                }
            });
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }

        // This stays "" when the item has no presentation. The child adapter only checks for
        // "Gallery", so "" falls back to the list layout.
        String layout = "";
        if (itemsBean.getTitle() != null) {
            // The title is highlighted only when both ids are non-empty and equal. With no current
            // guideId set, no header is highlighted.
            if (!TextUtils.isEmpty(itemsBean.getGuideId()) && !TextUtils.isEmpty(guideId)) {
                if (itemsBean.getGuideId().equals(guideId)) {
                    holder.titleText.setTextColor(context.getResources().getColor(ResourceIds.MAIN));
                } else {
                    holder.titleText.setTextColor(context.getResources().getColor(ResourceIds.TEXT_FIT));
                }
            } else {
                holder.titleText.setTextColor(context.getResources().getColor(ResourceIds.TEXT_FIT));
            }
            holder.titleText.setText(itemsBean.getTitle());
            holder.headerLayout.setVisibility(View.VISIBLE);

            // The arrow and header click are enabled when the item has either a container
            // navigation or a "more" link.
            if (itemsBean.getContainerNavigation() != null || (pivots != null && pivots.getMore() != null)) {
                holder.arrowIcon.setVisibility(View.VISIBLE);

                // Container navigation wins over the "more" link. For example, if both exist, the
                // container url is sent. The "" branch cannot be reached here, because the
                // enclosing condition guarantees one of the two exists.
                String containerUrl = itemsBean.getContainerNavigation() != null
                        ? itemsBean.getContainerNavigation().getUrl()
                        : pivots != null && pivots.getMore() != null ? pivots.getMore().getUrl() : "";
                holder.headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (urlClickListener != null) {
                            urlClickListener.onUrlClick(containerUrl);
                        }
                    }
                });
            } else {
                holder.arrowIcon.setVisibility(View.GONE);
                holder.headerLayout.setOnClickListener(null);
            }

        } else {
            holder.headerLayout.setVisibility(View.GONE);
        }

        // Each nested RecyclerView needs its own LayoutManager instance, so a new one is made on
        // every bind rather than shared.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        if (itemsBean.getPresentation() != null) {
            layout = itemsBean.getPresentation().getLayout();
            // Only the exact string "Gallery" scrolls horizontally. Null or any other value gives
            // a vertical list.
            if (layout != null && layout.equals("Gallery")) {

                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            } else {

                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            }
        } else {
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        holder.childList.setLayoutManager(linearLayoutManager);
        // setItem must run before setAdapter. The child adapter picks its row layout from this
        // item and style when it creates views.
        childAdapter.setItem(itemsBean, layout);
        childAdapter.setGuideId(guideId);
        // The header view is passed through to the preset handler used by the child's play icon.
        childAdapter.setHeaderView(headerView);
        holder.childList.setAdapter(childAdapter);
        // The listeners are read at click time, so attaching them after setAdapter still takes
        // effect.
        childAdapter.setItemClickListener(new BrowseChildAdapter.ItemClickListener() {
            @Override
            public void onChildClick(BrowseRootCallBack.ItemsBean.ChildrenBean childrenBean) {
                if (childClickListener != null) {
                    childClickListener.onChildClick(childrenBean);
                }
            }
        });
        childAdapter.setLongClickListener(new BrowseChildAdapter.LongClickListener() {
            @Override
            public void onChildLongClick(BrowseRootCallBack.ItemsBean.ChildrenBean childrenBean) {
                if (childActionListener != null) {
                    childActionListener.onChildAction(childrenBean);
                }
            }
        });

    }


    /**
     * This method is used to create a new instance of FollowingViewHolder
     *
     * @param parent   The parent view
     * @param viewType The type of the view
     * @return A new instance of FollowingViewHolder
     */
    @Override
    public FollowingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout params from XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(LayoutIds.FOLLOWING_ITEM, null, false);
        return new FollowingViewHolder(view);
    }

    /**
     * Setter method for the guideId
     *
     * @param guideId the guideId to set
     */
    public void setGuideId(String guideId) {
        // This does not refresh rows. Colors change only on the next bind, so the caller must
        // notify the adapter.
        this.guideId = guideId;
    }


    /**
     * This class is used to hold the views of the adapter
     */
    class FollowingViewHolder extends RecyclerView.ViewHolder {
        // TextView for the title
        private TextView titleText;
        // TextView for the "more" button
        private TextView moreText;
        //"More" button layout
        private RelativeLayout moreLayout;
        // RecyclerView for the childList
        private RecyclerView childList;
        // LinearLayout for the header view
        private LinearLayout headerLayout;
        // ImageView for the arrow icon
        private ImageView arrowIcon;

        /**
         * Looks up the child views of the item
         *
         * @param view The item view
         */
        public FollowingViewHolder(View view) {
            super(view);
            this.childList = (RecyclerView) view.findViewById(ViewIds.FOLLOWING_CHILD_LIST);
            this.headerLayout = (LinearLayout) view.findViewById(ViewIds.FOLLOWING_HEADER_LAYOUT);
            this.titleText = (TextView) view.findViewById(ViewIds.FOLLOWING_TITLE);
            this.arrowIcon = (ImageView) view.findViewById(ViewIds.FOLLOWING_ARROW);
            this.moreLayout = view.findViewById(ViewIds.FOLLOWING_MORE_LAYOUT);
            this.moreText = view.findViewById(ViewIds.FOLLOWING_MORE_TEXT);
        }
    }


    /**
     * Getter method for the item count
     *
     * @return The item count
     */
    @Override
    public int getItemCount() {
        // A missing root or an empty or null item list counts as zero rows, so onBindViewHolder is
        // never reached with no data.
        if (browseRoot == null) {
            return 0;
        }
        if (browseRoot.getItems() == null || browseRoot.getItems().isEmpty()) {
            return 0;
        }

        return browseRoot.getItems().size(); // Return the size of the item count
    }


    /**
     * Setter method for the browse root
     *
     * @param browseRoot The browse root to set
     */
    public void setBrowseRoot(BrowseRootCallBack browseRoot) {
        // Setting the root does not notify the adapter. The caller must trigger a refresh.
        this.browseRoot = browseRoot; // Set the browse root to the specified browseRoot
    }


    /**
     * Setter method for the child click listener
     *
     * @param childClickListener The child click listener to set
     */
    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener; // Set the child click listener to the specified childClickListener
    }


    /**
     * Setter method for the child action listener
     *
     * @param childActionListener The child action listener to set
     */
    public void setChildActionListener(ChildActionListener childActionListener) {
        this.childActionListener = childActionListener; // Set the child action listener to the specified childActionListener
    }


    /**
     * Setter method for the url click listener
     *
     * @param urlClickListener The url click listener to set
     */
    public void setUrlClickListener(UrlClickListener urlClickListener) {
        this.urlClickListener = urlClickListener; // Set the url click listener to the specified urlClickListener
    }


    /**
     * Setter method for the more click listener
     *
     * @param moreClickListener The more click listener to set
     */
    public void setMoreClickListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener; // Set the more click listener to the specified moreClickListener
    }


    /**
     * Listener interface for child click events in the adapter
     */
    public interface ChildClickListener {
        /**
         * Method that is called when a child item in the adapter is clicked
         * @param childrenBean The ChildrenBean object representing the child item
         */
        void onChildClick(BrowseRootCallBack.ItemsBean.ChildrenBean childrenBean);
    }


    /**
     * Listener interface for child action events in the adapter
     */
    public interface ChildActionListener {
        /**
         * Method that is called when a child item in the adapter is long-pressed
         *
         * @param childrenBean The ChildrenBean object representing the child item
         */
        void onChildAction(BrowseRootCallBack.ItemsBean.ChildrenBean childrenBean);
    }


    /**
     * Interface definition for a URL click listener
     */
    public interface UrlClickListener {
        /**
         * Called when a URL is clicked
         * @param url The URL string that was clicked
         */
        void onUrlClick(String url);
    }

    /**
     * Interface definition for the more click listener.
     */
    public interface MoreClickListener {

        /**
         * Called when a "More" button is clicked and passes the URL of the corresponding item.
         * @param url The URL of the item associated with the clicked "More" button.
         */
        void onMoreClick(String url);
    }


    /**
     * Setter method to set the header view of the RecyclerView.
     *
     * @param headerView The view to be set as the header of the RecyclerView.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView; // Assign the provided headerView to the headerView variable of the adapter
    }
}
