package com.zentalia.wiimu.common.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Desc RecyclerView 工具类
 */
public class RecyclerViewUtils
{
    /**
     * Convenience method to setup a vertical linear
     * layout {@link RecyclerView}
     *
     * @param recyclerView {@link RecyclerView}
     * @return {@link RecyclerView}
     */
    public static RecyclerView setupVertical(RecyclerView recyclerView)
    {
        return setupLinearLayout(recyclerView, LinearLayoutManager.VERTICAL);
    }
    
    /**
     * Convenience method to setup a {@link LinearLayoutManager}
     *
     * @param view        {@link RecyclerView} to be assigned a
     *                    layout manager.
     * @param orientation  {@link LinearLayoutManager#VERTICAL}, {@link LinearLayoutManager#HORIZONTAL}
     * @return {@link RecyclerView}
     */
    public static RecyclerView setupLinearLayout(RecyclerView view, int orientation)
    {
        final LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        // Views are recycled when the RecyclerView detaches, so a shared view pool can reuse them.
        manager.setRecycleChildrenOnDetach(true);
        manager.setOrientation(orientation);
        view.setLayoutManager(manager);
        return applyPerformanceSettings(view);
    }
    
    /**
     * Setup performance settings and update
     * the {@link RecyclerView} object
     *
     * @param recyclerView {@link RecyclerView}
     * @return {@link RecyclerView}
     */
    private static RecyclerView applyPerformanceSettings(RecyclerView recyclerView)
    {
        // Removing the item animator means item changes show with no animation.
        recyclerView.setItemAnimator(null);
        // setHasFixedSize(true) assumes content changes never alter the RecyclerView's own size;
        // lists that resize with their content would not relayout correctly.
        recyclerView.setHasFixedSize(true);
        recyclerView.getRecycledViewPool();
        // Up to 50 off-screen item views are kept ready for rebinding, which uses more memory in
        // exchange.
        recyclerView.setItemViewCacheSize(50);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        return recyclerView;
    }
}
