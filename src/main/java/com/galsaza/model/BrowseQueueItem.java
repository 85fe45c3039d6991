/*
 * Wraps one UPnP content-directory object, either a container or an item, together with the
 * service it was browsed from, as an entry in a browse queue. The constructor used fixes
 * isContainer, and getContainer and getItem cast the stored DIDLObject only on the matching side,
 * returning null otherwise. Equality goes by the object's id, and title and duration are given
 * only for music tracks.
 */
package com.galsaza.model;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;
import org.teleal.cling.support.model.item.MusicTrack;

public class BrowseQueueItem {

    /**
     * Stays null until setParentContainer is called, since neither constructor sets it.
     */
    private Container parentContainer;
    private Service service;
    private DIDLObject didlObject;
    private String itemId;
    private Boolean isContainer;
    /**
     * Set from the container constructor's argument; the item constructor always leaves it false.
     */
    private Boolean superLevel = false;

    public BrowseQueueItem(Container ct, Service service, Boolean superLevel) {
        this.service = service;
        this.didlObject = ct;
        this.itemId = ct.getId();
        this.isContainer = true;
        this.superLevel = superLevel;
    }

    /**
     * getItem returns null for containers, so a container is never a music track.
     */
    private boolean isMusicTrack() {
        return getItem() instanceof MusicTrack;
    }

    /** Whether the item is left out of the lists played (nothing marks one so yet). */
    private boolean hidden = false;

    public boolean isHidden() {
        return hidden;
    }

    public boolean isSuperLevel() {
        return superLevel;
    }

    public Container getContainer() {
        if (isContainer) {
            return (Container) didlObject;
        }
        return null;
    }

    public DIDLObject getDidlObject() {
        return didlObject;
    }

    public String getItemId() {
        return itemId;
    }

    public Item getItem() {
        if (isContainer)
            return null;
        return (Item) didlObject;
    }

    /**
     * Two entries are equal when their itemId strings match, whatever their service or wrapped
     * object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        if (BrowseQueueItem.class != obj.getClass())
            return false;

        BrowseQueueItem other = (BrowseQueueItem) obj;
        if (!itemId.equals(other.itemId))
            return false;

        return true;
    }

    /**
     * Returns whole seconds for music tracks, and 0 for containers or any other kind of item.
     */
    public Integer getDuration() {
        if (isMusicTrack()) {
            return ((MusicTrack) getItem()).getDurationSeconds().intValue();
        } else {
            return 0;
        }
    }

    /**
     * Empty string, not the object's title, for containers and for items that are not music
     * tracks.
     */
    public String getTitle() {
        if (isMusicTrack()) {
            return getItem().getTitle();
        } else {
            return "";
        }
    }

    public Container getParentContainer() {
        return parentContainer;
    }

    @Override
    public int hashCode() {
        return didlObject.hashCode();
    }

    public Service getService() {
        return service;
    }

    public Boolean isContainer() {
        return isContainer;
    }

    public void setParentContainer(Container pc) {
        parentContainer = pc;
    }

    /**
     * A super-level entry always shows the fixed label instead of a title, and a container gets a
     * leading space before its title.
     */
    @Override
    public String toString() {
        if (superLevel)
            return "Super Level";

        if (isContainer)
            return " " + didlObject.getTitle();

        return didlObject.getTitle();
    }

    public BrowseQueueItem(Item item, Service service) {
        this.service = service;
        this.didlObject = item;
        this.itemId = item.getId();
        this.isContainer = false;
        // isContainer was just set to false, so this always stores false.
        this.superLevel = isContainer;
    }
}
