/*
 * Runs on the main thread after a rating request from ThumbsDownListener succeeds, and applies the
 * sent rating to the fragment. It stores the rating in currentTitle, sets the two thumb icons, and
 * saves the rating against currentUrl through savePrimeConfig. For "thumbs_down" it also shows a
 * toast, marks the down icon pressed and moves the current provider to the next track. Any other
 * rating, such as "neutral", resets both icons to normal.
 */
package com.galsaza.view.pagesmsccenter;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.DlnaServiceProvider;

class ThumbsDownTask implements Runnable {

    final ThumbsDownCallback callback;

    ThumbsDownTask(ThumbsDownCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        // Written first so the next thumbs-down click sees the new rating and sends "neutral"
        // instead of repeating the dislike.
        callback.listener.fragment.currentTitle = callback.rating;
        if (callback.rating.equals("thumbs_down"))
        {
            WAApplication.applicationInstance.showToast(callback.listener.fragment.getHostActivity(),
                    true,
                    SkinUtils.localize("quaravia_We_won__t_play_that_song_again_on_this_station"));

            if (callback.listener.fragment.primeThumbUp != null)
                callback.listener.fragment.setSkinnedImage(R.drawable.icon_thumb_up_normal_muzo2_new, callback.listener.fragment.primeThumbUp);
            if (callback.listener.fragment.hiResIcon != null)
                callback.listener.fragment.setSkinnedImage(R.drawable.icon_thumb_down_pressed_muzo2_new, callback.listener.fragment.hiResIcon);
            // skip the disliked song
            DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
            // With no provider the method returns here, so savePrimeConfig at the end is not
            // reached for this rating.
            if (provider == null)
                return;
            provider.next();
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
