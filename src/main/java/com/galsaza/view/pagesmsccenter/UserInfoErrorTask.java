/*
 * After a failed user lookup, shows the not-favorite state and reruns the user and favorite check
 * with the original flag.
 */
package com.galsaza.view.pagesmsccenter;

class UserInfoErrorTask implements Runnable {
    final UserInfoCallback callback;

    UserInfoErrorTask(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.showFavoriteState(false, false);
        callback.fragment.checkUserAndFavorite(callback.favorite);
    }
}
