/*
 * Completion handler for a rating request sent by ThumbsUpListener. Only onMusicList reacts,
 * posting a ThumbsUpTask to the main thread so icon and state changes run there. Results delivered
 * through onCode, onException or onMessage change nothing.
 */
package com.galsaza.view.pagesmsccenter;

import com.k.f.callback.MusicListCallback;
import com.k.util.UiUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

class ThumbsUpCallback implements MusicListCallback {

    final ThumbsUpListener listener;
    final String rating;

    ThumbsUpCallback(ThumbsUpListener listener, String rating) {
        this.listener = listener;
        this.rating = rating;
    }

    @Override
    public void onMusicList(LPPlayMusicList list)
    {
        UiUtils.postOnMain(new ThumbsUpTask(this));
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

}
