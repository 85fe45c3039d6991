/*
 * Lists the children of one ItemsBean as plain text rows. Each click passes that row's child to
 * the stored RootChildClickListener. A title turns MAIN colored when the child's guideId equals
 * the adapter's guideId, and TEXT_FIT colored otherwise. The setters store state that is read at
 * bind or click time, and none of them refreshes the list.
 */
package com.zentalia.tuneIn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.k.resources.LayoutIds;
import com.k.resources.ResourceIds;
import com.k.resources.ViewIds;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;

/**
 * The adapter for displaying children of a root item in a RecyclerView
 */
public class RootChildAdapter extends RecyclerView.Adapter<RootChildAdapter.RootChildViewHolder> {

    private Context context;
    private BrowseRootCallBack.ItemsBean rootItem;
    /**
     * While this is empty, no row is highlighted, because the match check requires both ids to be
     * non-empty.
     */
    private String guideId = ""; // the ID of the current guide
    private RootChildClickListener rootAdapter;

    public RootChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RootChildViewHolder holder, int position) {
        BrowseRootCallBack.ItemsBean.ChildrenBean childrenBean = rootItem.getChildren().get(position);
        Log.d("RootChildAdapter", childrenBean.getTitle() + "");
        // The listener is reset on every bind and captures this position's child, so a recycled
        // view clicks through to its current child. The listener field is read when the click
        // happens, and a null listener ignores the click.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rootAdapter != null) {
                    rootAdapter.onChildClick(childrenBean);
                }
            }
        });

        holder.titleText.setText(childrenBean.getTitle());
        // For example, with guideId "a1", a child with id "a1" gets MAIN, a child with id "b2"
        // gets TEXT_FIT, and a child with an empty id gets TEXT_FIT. Every branch sets a color, so
        // a recycled view never keeps a stale highlight.
        if (!TextUtils.isEmpty(childrenBean.getGuideId()) && !TextUtils.isEmpty(guideId)) {
            if (childrenBean.getGuideId().equals(guideId)) {
                holder.titleText.setTextColor(context.getResources().getColor(ResourceIds.MAIN));
            } else {
                holder.titleText.setTextColor(context.getResources().getColor(ResourceIds.TEXT_FIT));
            }
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(ResourceIds.TEXT_FIT));
        }

    }

    @Override
    public RootChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the TEXT_ITEM layout, inflated without a parent.
        View view = LayoutInflater.from(context).inflate(LayoutIds.TEXT_ITEM, null);
        return new RootChildViewHolder(view);
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    class RootChildViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private LinearLayout itemLayout;

        public RootChildViewHolder(View view) {
            super(view);
            // Both ids must exist in TEXT_ITEM, because onBindViewHolder uses these views without
            // null checks.
            this.titleText = (TextView) view.findViewById(ViewIds.TEXT_ITEM_TITLE);
            this.itemLayout = (LinearLayout) view.findViewById(ViewIds.TEXT_ITEM_LAYOUT);
        }
    }


    /**
     * Returns the number of items in this adapter.
     *
     * @return The number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        if (rootItem == null) {
            return 0;
        }
        // A null children list and an empty one both give zero rows, so onBindViewHolder never
        // runs in those states.
        if (rootItem.getChildren() == null || rootItem.getChildren().isEmpty()) {
            return 0;
        }
        return rootItem.getChildren().size();
    }

    /**
     * Sets the root item for this adapter.
     *
     * @param rootItem The root item to set.
     */
    public void setRootItem(BrowseRootCallBack.ItemsBean rootItem) {
        this.rootItem = rootItem;
    }


    public interface RootChildClickListener {
        void onChildClick(BrowseRootCallBack.ItemsBean.ChildrenBean item);
    }


    /**
     * Despite its name, this stores the click listener used by every row.
     */
    public void setRootAdapter(RootChildClickListener rootAdapter) {
        this.rootAdapter = rootAdapter;
    }


}
