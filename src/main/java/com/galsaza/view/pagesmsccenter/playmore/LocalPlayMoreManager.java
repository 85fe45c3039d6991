/*
 * Handles the play-more actions for locally stored albums. Likes are kept in the local album
 * database, and add-to-playlist opens the local folder fragment in select mode. bindDevice must
 * run first, because it sets the detail and device that addLike, removeLike, checkLiked,
 * addToPlaylist and getButtonStates read. Every callback is answered at once on the calling
 * thread, and the login and downloadable checks give fixed answers. getInstance hands out one
 * shared instance, created on first use.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMyLocalFolder;

public class LocalPlayMoreManager extends PlayMoreManager
{
    private final String serviceName = "LocalPlayMoreManager";
    /**
     * Shared instance, created by the first getInstance call that finds it null.
     */
    private static LocalPlayMoreManager instance;
    /**
     * Set together with device by bindDevice; both stay null until a non-null item is bound.
     */
    private PlayMoreDetail detail;
    private DeviceItem device;

    /**
     * Private, so getInstance is the way to obtain the manager.
     */
    private LocalPlayMoreManager()
    {
    }

    public static LocalPlayMoreManager getInstance()
    {
        if (instance == null)
        {
            synchronized (LocalPlayMoreManager.class)
            {
                instance = new LocalPlayMoreManager();
            }
        }

        return instance;
    }

    @Override
    public void addLike(final PlayMoreCallback callback)
    {
        // Stores the bound album under the same concatenated key string that removeLike deletes.
        // Liked=true is then reported without looking at any result from the insert.
        new AlbumInfoDao().insertAlbumInfo(detail.getAlbum(), "@Favorite5_@_2_@_0"
                + "Default");
        callback.onResult(true);
    }

    @Override
    public void addToPlaylist(Activity activity)
    {
        // Opens the local folder fragment in both playlist and select mode, with the bound album
        // set, in the container returned by getControlViewId.
        FragTabMyLocalFolder tabLocalFolderPlaylistFm = new FragTabMyLocalFolder();
        tabLocalFolderPlaylistFm.setPlaylistMode(true);
        tabLocalFolderPlaylistFm.setAlbumInfo(detail.getAlbum());
        tabLocalFolderPlaylistFm.setSelectMode(true);

        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        FragmentUtils.replaceFragmentInActivity((FragmentActivity)activity, tabLocalFolderPlaylistFm, getControlViewId(), true, true);
    }

    @Override
    public void removeLike(final PlayMoreCallback callback)
    {
        new AlbumInfoDao().deleteAlbumInfo(detail.getAlbum(), "@Favorite5_@_2_@_0"
                + "Default");
        // Reports false, meaning the album is no longer liked after the delete.
        callback.onResult(false);
    }

    @Override
    public void checkLiked(final PlayMoreCallback callback)
    {
        // The liked state comes straight from the DAO's existsFavorite lookup for the bound album.
        callback.onResult(new AlbumInfoDao().existsFavorite(detail.getAlbum()));
    }

    @Override
    public void checkDownloadable(final PlayMoreCallback callback)
    {
        // Local content is never reported as downloadable.
        callback.onResult(false);
    }

    @Override
    public void ensureLogin(final PlayMoreCallback callback)
    {
        // Local playback needs no account, so the login check always succeeds.
        callback.onResult(true);
    }

    @Override
    public void bindDevice(DeviceItem item)
    {
        if (item == null)
        {
            // A null item leaves any earlier binding in place.
            return;
        }

        detail = buildAlbumInfo(item);
        device = item;
    }

    /**
     * This and the next five actions have empty bodies for local content.
     */
    @Override
    public void sendToPreset(Activity activity, View parent, String url, String title)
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
        // The default states are also what is returned before a device is bound. A DLNA track
        // source containing _RemoteLocal turns index 7 from true to false and leaves the other
        // eight entries unchanged.
        boolean[] buttons = {true, true, false, false, false, false, false, true, true};
        if(detail == null || device == null)
        {
            return buttons;
        }

        // devInfoExt and its track source must be non-null once a device is bound, since both are
        // dereferenced here.
        String info = device.devInfoExt.getDlnaTrackSource();
        if(info.contains("_RemoteLocal")) {//远程本地文件的播放
            buttons = new boolean[]{true, true, false, false, false, false, false, false, true};
        }
        return buttons;
    }

    @Override
    public boolean isEnabled()
    {
        // Always reports this manager as disabled.
        return false;
    }
}
