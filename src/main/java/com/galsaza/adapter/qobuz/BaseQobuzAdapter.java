/*
 * Base for the Qobuz list adapters, giving them a shared cover loader and a check of whether an
 * item is the song now playing on the current device. Both helpers read outside state: the loader
 * needs the fragment's activity, and the check reads WAApplication's current device and its album
 * info.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.adapter.GlobalImageAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesTrackItem;
import com.galsaza.model.qobuz.search.SearchTracksItem;

public abstract class BaseQobuzAdapter extends GlobalImageAdapter
{
    protected void loadImage(Fragment fragment, ImageView imageView, String image)
    {
        Context context = fragment.getActivity();
        // A fragment not attached to an activity returns null here, and then no image request is
        // made.
        if(context != null)
        {
            ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                    .setPlaceHolderResId(QobuzBaseItem.defaultIconID)
                    .setErrorResId(QobuzBaseItem.defaultIconID).build();
            GlideMgtUtil.loadStringRes(context, imageView, image, imageLoadConfig, null);
        }
    }


    // Compares the item with the song playing on the current device
    protected boolean isCurrentTrack(QobuzBaseItem item)
    {
        boolean isCurrentTack = false;

        // Stays empty when the device, its extended info or its album info is missing.
        String curTrackID = "";
        DeviceItem dev = WAApplication.applicationInstance.currentDevice;
        if(dev != null && dev.devInfoExt != null && dev.devInfoExt.albumInfo != null)
        {
            curTrackID = dev.devInfoExt.albumInfo.getRealSongId();
        }

        // Only search track and purchased track items are compared by id; any other type yields
        // false.
        if(item instanceof SearchTracksItem)
        {
            SearchTracksItem it = (SearchTracksItem)item;
            isCurrentTack = TextUtils.equals(curTrackID, it.id);
        }
        else if(item instanceof QobuzPurchasesTrackItem)
        {
            QobuzPurchasesTrackItem it = (QobuzPurchasesTrackItem)item;
            isCurrentTack = TextUtils.equals(curTrackID, it.id);
        }

        return isCurrentTack;
    }
}
