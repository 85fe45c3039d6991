/*
 * Process-wide broadcaster of favorites-menu events: any caller can ask it to announce a "refresh"
 * or "reload" string, and each registered java.util.Observer receives that string in update on the
 * main thread. Instances come only from getInstance, because the constructor is private.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import com.k.util.UiUtils;

import java.util.Observable;
import java.util.concurrent.locks.ReentrantLock;

public class FavoriteMenuObservable extends Observable {
    private final String tag = "MenuFavoriteObserVable";
    private ReentrantLock lock;

    /**
     * The JVM initializes this holder class once, on the first getInstance call.
     */
    private static class InstanceHolder {
        public static FavoriteMenuObservable INSTANCE = new FavoriteMenuObservable();
    }

    public static FavoriteMenuObservable getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 刷新讯息
     */
    public void notifyRefresh() {
        UiUtils.postOnMain(new Runnable() {
            @Override
            public void run() {
                // setChanged must come first, because without it notifyObservers returns without
                // calling any observer.
                setChanged();
                notifyObservers("refresh");
            }
        });
    }

    /**
     * 刷新讯息
     */
    public void notifyReload() {
        UiUtils.postOnMain(new Runnable() {
            @Override
            public void run() {
                setChanged();
                notifyObservers("reload");
            }
        });
    }

    private FavoriteMenuObservable() {
        super();
        lock = new ReentrantLock();
    }
}
