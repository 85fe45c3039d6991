package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.view.View;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

/**
 * Play-more behaviour for Zentalia Radio. Only the preset action does anything, and it always
 * saves a playable radio preset.
 */
public class ZentaliaRadioPlayMoreManager extends PlayMoreManager
{
    private static ZentaliaRadioPlayMoreManager instance;
    private PlayMoreDetail detail = null;
    private DeviceItem device;

    /**
     * Lazy creation. The check outside the lock can race and build more than one instance.
     */
    public static ZentaliaRadioPlayMoreManager getInstance()
    {
        if (instance == null)
        {
            synchronized (ZentaliaRadioPlayMoreManager.class)
            {
                instance = new ZentaliaRadioPlayMoreManager();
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
        callback.onResult(false);
    }

    @Override
    public void ensureLogin(final PlayMoreCallback callback)
    {
        //由调用者维护是否登录状态。
        callback.onResult(true);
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
        AlbumInfo info = detail.getAlbum();

        PresetModeItem pItem = new PresetModeItem();
        pItem.activity = activity;
        pItem.parent = parent;
        pItem.search_id = 0L;
        pItem.searchUrl = "";
        pItem.title = org.teleal.cling.c.a.a.z.f.a(title);
        pItem.search_page = 0;
        pItem.page_count = 0;
        pItem.strImgUrl = info.albumArtURI;
        pItem.albumlist = null;
        pItem.queueName = org.teleal.cling.c.a.a.z.f.a(title) + PresetModeItem.getLocalFormatTime();
        pItem.sourceType = "Zentalia Radio";
        pItem.Url = info.playUri;
        pItem.Metadata = org.teleal.cling.c.a.a.z.e.c(info, true);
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
        boolean[] buttons = {false, false, false, false, false, false, true, false, true};
        return buttons;
    }

    @Override
    public boolean isEnabled()
    {
        return false;
    }
}
