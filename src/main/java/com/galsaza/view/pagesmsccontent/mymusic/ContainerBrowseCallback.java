/*
 * Browses one sub-container after ItemClickListener picks it, and hands the results to
 * ContainerResultUpdater on the fragment's handler. The clicked item and the container id are kept
 * so the updater can put the clicked item first and cache the list under that id. Each returned
 * item's container is scanned with DIDLContentScanner before the post. On failure nothing happens,
 * and the previous list stays on screen.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.model.BrowseQueueItem;

import java.util.ArrayList;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.contentdirectory.d.Browse;
import org.teleal.cling.support.model.container.Container;
import org.lanvalia.mediaserver.utils.DIDLContentScanner;

/**
 * Browse callback for a sub-container.
 */
class ContainerBrowseCallback extends Browse
{
    final ItemClickListener listener;
    /**
     * This is the clicked entry. ItemClickListener has already set its parent container, so it
     * acts as the way back once it is shown first.
     */
    final BrowseQueueItem item;
    /**
     * The id of this container becomes the cache key. ItemClickListener passes the same container
     * that is being browsed.
     */
    final Container browseContainer;

    ContainerBrowseCallback(ItemClickListener listener, Service service, Container container, BrowseQueueItem item, Container browseContainer)
    {
        super(service, container);
        this.listener = listener;
        this.item = item;
        this.browseContainer = browseContainer;
    }

    @Override
    public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s)
    {

    }

    @Override
    public void received(ArrayList<BrowseQueueItem> items)
    {
        for (BrowseQueueItem queueItem : items)
        {
            Container container = queueItem.getContainer();
            DIDLContentScanner.scan(container);
        }

        // The fragment is reached through the listener, which holds the handler, adapter and
        // cache.
        listener.fragment.handler.post(new ContainerResultUpdater(this, items));
    }
}
