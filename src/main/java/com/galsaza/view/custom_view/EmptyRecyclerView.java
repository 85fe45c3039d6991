/*
 * RecyclerView that swaps with a placeholder view when its adapter has no items. An observer
 * registered on the current adapter re-runs showIfEmpty on full changes, inserts and removes.
 * setAdapter and setEmptyView run it too, so either may be called first. bRecyclerViewVisible lets
 * callers keep the list hidden even when it has items.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;
    // 用来表示RecyclerView是否处于显示的开关状态
    private boolean bRecyclerViewVisible = true;

    private final AdapterDataObserver observer =
            new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    showIfEmpty();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    showIfEmpty();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    showIfEmpty();
                }
            };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    private void showIfEmpty() {
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            // A count of 0 shows the placeholder and hides the list; a non-zero count hides the
            // placeholder and shows the list only if bRecyclerViewVisible is true.
            setVisibility(bRecyclerViewVisible && !emptyViewVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        // Unregistering the old adapter stops its changes from toggling these views after it is
        // replaced.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        showIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        showIfEmpty();
    }

    public void setEmptyViewVisible(boolean bVisible) {
        // Changes only the placeholder and needs setEmptyView called first; the next showIfEmpty
        // overrides it from the item count.
        int visibility = bVisible == true ? View.VISIBLE : View.GONE;
        emptyView.setVisibility(visibility);
    }

    public void setRecyclerViewVisible(boolean bVisible) {
        // Takes effect at the next showIfEmpty, on an adapter change or data event.
        this.bRecyclerViewVisible = bVisible;
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
