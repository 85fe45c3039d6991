/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.support.model.container;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.item.Item;

/** A ContentDirectory container: its items and the child count it reports. */
public class Container extends DIDLObject {
    private Integer childCount;
    private final List<Item> items = new ArrayList<>();

    public Container() {
    }

    public Container(String id, String parentID, String title, String creator, DIDLObject.Class clazz, Integer childCount) {
        super(id, parentID, title, creator, clazz);
        this.childCount = childCount;
    }

    /** The child count (0 when none was given). */
    public Integer getChildCount() {
        return childCount == null ? 0 : childCount;
    }

    public void setChildCount(Integer childCount) {
        this.childCount = childCount;
    }

    /** Adds an item. */
    public Container addItem(Item item) {
        items.add(item);
        return this;
    }

    public List<Item> getItems() {
        return items;
    }

    /** Sets the id. */
    public Container setId(String id) {
        this.id = id;
        return this;
    }

    /** Sets the title. */
    public Container setTitle(String title) {
        this.title = title;
        return this;
    }
}
