/*
 * Main-thread step after a thumbs-up request succeeds. It stores the sent rating in the fragment's
 * currentTitle, sets both thumb icons, and saves the rating for currentUrl through
 * savePrimeConfig. A "thumbs_up" rating shows a toast and marks the up icon pressed. Any other
 * rating resets both icons to normal.
 */
package com.galsaza.view.pagesmsccenter;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

class ThumbsUpTask implements Runnable {

    final ThumbsUpCallback callback;

    ThumbsUpTask(ThumbsUpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        // Set before the icons so the next ThumbsUpListener click sees the new rating.
        callback.listener.fragment.currentTitle = callback.rating;
        if (callback.rating.equals("thumbs_up"))
        {
            WAApplication.applicationInstance.showToast(callback.listener.fragment.getHostActivity(), true, SkinUtils.localize("quaravia_We__ll_play_more_songs_like_this"));
            // Either icon view may be null, so each one is guarded on its own.
            if (callback.listener.fragment.primeThumbUp != null)
                callback.listener.fragment.setSkinnedImage(R.drawable.icon_thumb_up_pressed_muzo2_new, callback.listener.fragment.primeThumbUp);
            if (callback.listener.fragment.hiResIcon != null)
                callback.listener.fragment.setSkinnedImage(R.drawable.icon_thumb_down_normal_muzo2_new, callback.listener.fragment.hiResIcon);
        }
        else
        {
            if (callback.listener.fragment.primeThumbUp != null)
                callback.listener.fragment.setSkinnedImage(R.drawable.icon_thumb_up_normal_muzo2_new, callback.listener.fragment.primeThumbUp);
            if (callback.listener.fragment.hiResIcon != null)
                callback.listener.fragment.setSkinnedImage(R.drawable.icon_thumb_down_normal_muzo2_new, callback.listener.fragment.hiResIcon);
        }

        callback.listener.fragment.savePrimeConfig(callback.listener.fragment.currentUrl, callback.rating);
    }

}
