/*
 * Runnable that shows a sub-container's browse results, puts the clicked container item first, and
 * caches the list under that container's id.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import java.util.ArrayList;

class ContainerResultUpdater implements Runnable
{
    final ContainerBrowseCallback callback;
    final ArrayList items;

    ContainerResultUpdater(ContainerBrowseCallback callback, ArrayList items)
    {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void run()
    {
        callback.listener.fragment.adapter.clear();
        // Putting the clicked item at index 0 gives ItemClickListener its back entry: the item's
        // parent container is set, so a click restores the parent's cached list.
        items.add(0, callback.item);

        callback.listener.fragment.adapter.addAll(items);
        callback.listener.fragment.adapter.notifyDataSetChanged();
        callback.listener.fragment.containerCache.put(callback.browseContainer.getId(), items);
    }
}
