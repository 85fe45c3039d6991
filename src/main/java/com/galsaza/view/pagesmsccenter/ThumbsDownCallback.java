/*
 * Completion handler for a rating request sent by ThumbsDownListener. Only onMusicList reacts,
 * posting a ThumbsDownTask to the main thread so the fragment is updated there. Results delivered
 * through onCode, onException or onMessage change nothing.
 */
package com.galsaza.view.pagesmsccenter;

import com.k.f.callback.MusicListCallback;
import com.k.util.UiUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

class ThumbsDownCallback implements MusicListCallback {

    final ThumbsDownListener listener;
    final String rating;

    ThumbsDownCallback(ThumbsDownListener listener, String rating) {
        this.listener = listener;
        this.rating = rating;
    }

    @Override
    public void onCode(int code)
    {
    }

    @Override
    public void onException(Exception e)
    {
    }

    @Override
    public void onMessage(String message)
    {
    }

    @Override
    public void onMusicList(LPPlayMusicList list)
    {
        UiUtils.postOnMain(new ThumbsDownTask(this));
    }

}
