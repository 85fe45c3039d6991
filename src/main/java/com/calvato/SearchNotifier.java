/*
 * Single process-wide Observable that relays a search-result event to registered observers such as
 * DeviceSearcher.
 */
package com.calvato;

import java.util.Observable;

public class SearchNotifier extends Observable {

	// 单例
	public static SearchNotifier getInstance() {
		return InstanceHolder.instance;
	}

    public void notifyChanged()
    {
        // setChanged must come first, or notifyObservers sends nothing.
        this.setChanged();
        this.notifyObservers();
    }

    public void notifyChangedWith(Object arg)
    {
        this.setChanged();
        this.notifyObservers(arg);
    }

	private SearchNotifier() {
		super();
	}

	static class InstanceHolder {
		static SearchNotifier instance = new SearchNotifier();
	}
}
