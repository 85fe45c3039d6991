/*
 * Runnable posted by BrowseCallback. It replaces the fragment's list with the root browse results
 * and stores that same list in the cache under id "0".
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.model.BrowseQueueItem;

import java.util.ArrayList;

class BrowseResultUpdater implements Runnable
{
    final BrowseCallback callback;
    final ArrayList items;

    BrowseResultUpdater(BrowseCallback callback, ArrayList items)
    {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void run()
    {
        callback.fragment.adapter.clear();
        // Index 0 gets a new root entry, so both the adapter and the cached list start with it.
        items.add(0, new BrowseQueueItem(callback.rootContainer, callback.rootService, true));
        callback.fragment.adapter.addAll(items);
        callback.fragment.adapter.notifyDataSetChanged();
        // ItemClickListener reads this "0" entry to return to the root view.
        callback.fragment.containerCache.put("0", items);
    }
}
