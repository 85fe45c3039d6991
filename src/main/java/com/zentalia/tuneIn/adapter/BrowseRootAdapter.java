/*
 * Shows each item of a BrowseRootCallBack as one row holding a vertical nested list of that item's
 * children. Each bind builds a new RootChildAdapter for the row and hands it the row's item, the
 * current guideId and the shared click listener. The setters only store values and trigger no
 * refresh, so they must run before the rows are bound, or the caller must notify the adapter
 * afterwards.
 */
package com.zentalia.tuneIn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.k.resources.LayoutIds;
import com.k.resources.ViewIds;
import com.zentalia.tuneIn.bean.callback.BrowseRootCallBack;

public class BrowseRootAdapter extends RecyclerView.Adapter<BrowseRootAdapter.BrowseRootViewHolder> {

    private Context context;
    private BrowseRootCallBack browseRoot;
    /**
     * Each row's nested list gets its own adapter with this listener on bind.
     */
    private RootChildAdapter.RootChildClickListener childClickListener;

    /**
     * Empty by default. It is copied into each row's adapter at bind time, so a change reaches
     * only rows bound after it.
     */
    private String guideId = "";

    public BrowseRootAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BrowseRootViewHolder holder, int position) {
        // Safe only because getItemCount returns 0 whenever browseRoot or its items are null, so
        // no bind happens in that state.
        BrowseRootCallBack.ItemsBean itemsBean = browseRoot.getItems().get(position);
        // Each bind gives this row its own adapter with this row's item and guideId.
        RootChildAdapter rowAdapter = new RootChildAdapter(context);
        rowAdapter.setRootItem(itemsBean);
        rowAdapter.setGuideId(guideId);
        rowAdapter.setRootAdapter(childClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.childList.setLayoutManager(linearLayoutManager);
        holder.childList.setAdapter(rowAdapter);

    }

    @Override
    public BrowseRootViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the parent does not resolve the layout parameters declared
        // on the row's root element.
        View view = LayoutInflater.from(context).inflate(LayoutIds.BROWSE_ROOT_ITEM, null);
        return new BrowseRootViewHolder(view);
    }

    /**
     * Stores the value only. Rows that are already bound keep their old highlight until they are
     * rebound.
     */
    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public void setChildClickListener(RootChildAdapter.RootChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    class BrowseRootViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView childList;

        public BrowseRootViewHolder(View view) {
            super(view);
            this.childList = (RecyclerView) view.findViewById(ViewIds.ROOT_CHILD_LIST);
        }
    }


    public void setBrowseRoot(BrowseRootCallBack browseRoot) {
        this.browseRoot = browseRoot;
    }

    @Override
    public int getItemCount() {
        if (browseRoot == null) {
            return 0;
        }
        // A null items list and an empty one both give zero rows.
        if (browseRoot.getItems() == null || browseRoot.getItems().isEmpty()) {
            return 0;
        }

        return browseRoot.getItems().size();
    }


}
