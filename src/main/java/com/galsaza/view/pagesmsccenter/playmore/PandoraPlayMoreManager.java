/*
 * Handles the play-more actions for Pandora; only the login check and preset saving do real work.
 * bindDevice stores the detail and the device. ensureLogin passes that device to the account
 * fetch, and sendToPreset reads album art from the detail, so it needs an earlier binding with an
 * album. The like and downloadable checks always answer false, and the other actions have empty
 * bodies. getInstance creates one shared instance on first use.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.app.playkit.callback.RequestCallback;
import com.k.state.MusicManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.pandora2.PandoraAccountManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

public class PandoraPlayMoreManager extends PlayMoreManager
{
    private static PandoraPlayMoreManager instance;
    /**
     * Set by bindDevice; null until a non-null item is bound.
     */
    private PlayMoreDetail detail = null;
    /**
     * Set by bindDevice and passed to the account fetch in ensureLogin.
     */
    private DeviceItem device;

    public static PandoraPlayMoreManager getInstance()
    {
        if (instance == null)
        {
            synchronized (PandoraPlayMoreManager.class)
            {
                instance = new PandoraPlayMoreManager();
            }
        }

        return instance;
    }

    @Override
    public void checkLiked(final PlayMoreCallback callback)
    {
        //由调用者维护喜欢的状态。
        callback.onResult(false);
    }

    @Override
    public void checkDownloadable(final PlayMoreCallback callback)
    {
        // Pandora content is never reported as downloadable.
        callback.onResult(false);
    }

    @Override
    public void ensureLogin(final PlayMoreCallback callback)
    {
        // Cleared before any login check, whichever result the check later gives.
        MusicManager.ready = false;
        // A stored Pandora user id counts as logged in without a request; the Napster manager
        // checks a token here instead.
        if (!TextUtils.isEmpty(PlaylistBuilder.INSTANCE.getAccountForSource("Pandora").getUserId()))
        {
            callback.onResult(true);
            return;
        }

        // Otherwise the user info is fetched for the bound device. Both the error path and the
        // failure path report onFailure, and any success string counts as logged in.
        PandoraAccountManager.INSTANCE.fetchUserInfo(device, new RequestCallback()
        {
            @Override
            public void onError(final Exception t)
            {
                callback.onFailure();
            }

            @Override
            public void onFailure(final String msg)
            {
                callback.onFailure();
            }

            @Override
            public void onSuccess(final String response)
            {
                callback.onResult(true);
            }
        });
    }

    @Override
    public void bindDevice(DeviceItem item)
    {
        if (item == null)
        {
            return;
        }

        detail = buildAlbumInfo(item);
        device = item;
    }

    @Override
    public void sendToPreset(Activity activity, View parent, String url, String title)
    {
        // Saves a radio preset with an empty search URL, Url and Metadata, so it holds only the
        // decoded title, the album art and a queue name made of the title plus the local time. No
        // login user name is set.
        PresetModeItem pItem = new PresetModeItem();
        pItem.activity = activity;
        pItem.parent = parent;
        pItem.search_id = 0L;
        pItem.searchUrl = "";
        pItem.title = org.teleal.cling.didl.TextEncoder.decode(title);
        pItem.search_page = 0;
        pItem.page_count = 0;
        pItem.strImgUrl = detail.getAlbum().getAlbumArtURI();
        pItem.albumlist = null;
        pItem.queueName = org.teleal.cling.didl.TextEncoder.decode(title) + PresetModeItem.getLocalFormatTime();
        pItem.sourceType = "Pandora";

        pItem.Url = "";
        pItem.Metadata = "";
        pItem.isRadio = true;
        PubPresetFuc dlg = new PubPresetFuc();
        dlg.savePlayPreset(pItem);
    }

    @Override
    public void addLike(final PlayMoreCallback callback)
    {

    }

    @Override
    public void addToPlaylist(Activity activity)
    {

    }

    @Override
    public void removeLike(final PlayMoreCallback callback)
    {

    }

    @Override
    public void prepareTrack(final PlayMoreCallback callback)
    {

    }

    @Override
    public void onPause(final PlayMoreCallback callback)
    {

    }

    @Override
    public void onResume(final PlayMoreCallback callback)
    {

    }

    @Override
    public void openAlbumDetail(Activity activity)
    {

    }

    @Override
    public void openArtistDetail(Activity activity)
    {

    }

    @Override
    public boolean[] getButtonStates()
    {
        // Fixed states, with only indices 6 to 8 on.
        boolean[] buttons = {false, false, false, false, false, false, true, true, true};
        return buttons;
    }

    @Override
    public boolean isEnabled()
    {
        return false;
    }
}
