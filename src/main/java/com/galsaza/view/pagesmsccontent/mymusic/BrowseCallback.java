/*
 * Browses a ContentDirectory root container and sends the result to the list in
 * FragTabMusicRemoteDetails. When the results arrive, each returned item's container is passed to
 * DIDLContentScanner on the callback thread. The list change itself goes to the fragment's handler
 * through BrowseResultUpdater. On failure nothing happens, so the list keeps whatever it showed
 * before.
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
 * Browse callback for the root container.
 */
class BrowseCallback extends Browse
{
    /**
     * The fragment supplies the handler, the adapter and the container cache that the updater
     * writes into.
     */
    final FragTabMusicRemoteDetails fragment;
    /**
     * The root container and service are kept only so the updater can build the root entry at the
     * top of the list.
     */
    final Container rootContainer;
    final Service rootService;

    BrowseCallback(FragTabMusicRemoteDetails fragment, Service service, Container container, Container rootContainer, Service rootService)
    {
        super(service, container);
        this.fragment = fragment;
        this.rootContainer = rootContainer;
        this.rootService = rootService;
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

        // The adapter is only changed inside the posted Runnable, on the handler's thread, and
        // never on the callback thread.
        fragment.handler.post(new BrowseResultUpdater(this, items));
    }
}
