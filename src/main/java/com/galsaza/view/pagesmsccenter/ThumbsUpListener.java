/*
 * Click handler for the thumbs-up button. When device info is present, it sends "thumbs_up", or
 * "neutral" when currentTitle already holds "thumbs_up", for the fragment's currentUrl. Updating
 * the UI is left to ThumbsUpCallback.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.View;

import com.k.amazon.AmazonMusicManager;
import com.galsaza.model.DeviceInfoExt;

class ThumbsUpListener implements View.OnClickListener {

    final NewPlayControlFragment fragment;

    ThumbsUpListener(NewPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        DeviceInfoExt ext = fragment.getDeviceInfoExt();
        if (ext == null)
            return;
        String str = fragment.currentTitle;
        String rating = "thumbs_up";
        // tapping an active thumb resets the rating
        if (str.equals("thumbs_up"))
            rating = "neutral";
        // The position string is the DLNA tick time multiplied by 1000, e.g. a tick of 7 becomes
        // "7000".
        AmazonMusicManager.getInstance().sendThumbRating(fragment.currentUrl, rating, "" + ext.getDlnaTickTime() * 1000L, new ThumbsUpCallback(this, rating));
    }

}
