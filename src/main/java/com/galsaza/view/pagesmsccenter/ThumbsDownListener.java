/*
 * Click handler for the thumbs-down button. It sends "thumbs_down", or "neutral" when the
 * fragment's currentTitle already holds "thumbs_down", for currentUrl, and leaves all UI changes
 * to ThumbsDownCallback.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.View;

import com.k.amazon.AmazonMusicManager;
import com.galsaza.model.DeviceInfoExt;

class ThumbsDownListener implements View.OnClickListener {

    final NewPlayControlFragment fragment;

    ThumbsDownListener(NewPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DeviceInfoExt ext = this.fragment.getDeviceInfoExt();
        if (ext != null) {
            String rating = "thumbs_down";
            if (this.fragment.currentTitle.equals("thumbs_down")) {
                rating = "neutral";
            }
            // The third argument is the DLNA tick time multiplied by 1000 and turned into a
            // string, e.g. a tick of 42 is sent as "42000".
            AmazonMusicManager.getInstance().sendThumbRating(this.fragment.currentUrl, rating, "" + ext.getDlnaTickTime() * 1000L, new ThumbsDownCallback(this, rating));
        }
    }

}
