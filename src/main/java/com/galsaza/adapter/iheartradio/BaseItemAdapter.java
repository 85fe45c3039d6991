/*
 * Base class for the list adapters in this package. It holds the like and item click listeners and
 * the hideLikeButton flag that subclasses read in getView. It also offers two helpers:
 * isCurrentStation to highlight the playing station, and loadImage for row icons. Its own
 * getCount, getItem, getItemId and getView return empty results, so an instance used directly
 * shows no rows; the subclasses override all four.
 */
package com.galsaza.adapter.iheartradio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;

import java.util.List;

public class BaseItemAdapter extends BaseAdapter{

    /**
     * Receives the clicked position and the full list, so the receiver looks the item up itself;
     * the adapters here hold these listeners as raw types.
     */
    public interface LikeClickListener<T> {
        void onLikeClick(int position, List<T> itemList);
    }
    /**
     * Same contract as the like listener: position plus the full list the adapter is showing.
     */
    public interface ItemClickListener<T> {
        void onItemClick2(int position, List<T> itemList);
    }

    protected boolean hideLikeButton = false;
    public LikeClickListener likeListener;
    public ItemClickListener itemClickListener;

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Returns true only when all of these hold: a current device exists, its track source is
     * recognised as iHeartRadio by SourceMatcher, its albumInfo is an IHeartRadioAlbumInfo, and
     * that album's StationID equals stationId. Any other case, including albumInfo of another
     * type, gives false. For example, a playing station with StationID "123" highlights only rows
     * whose id is "123".
     */
    protected boolean isCurrentStation(String stationId) {
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (device != null) {
            DeviceInfoExt deviceInfoExt = device.devInfoExt;
            if (org.teleal.cling.didl.SourceMatcher.isIHeartRadio(deviceInfoExt.getDlnaTrackSource())) {
                IHeartRadioAlbumInfo iHeartRadioAlbumInfo = null;
                AlbumInfo albumInfo = deviceInfoExt.albumInfo;
                if (albumInfo instanceof IHeartRadioAlbumInfo) {
                    iHeartRadioAlbumInfo = (IHeartRadioAlbumInfo) albumInfo;
                }

                if ((iHeartRadioAlbumInfo != null) && iHeartRadioAlbumInfo.StationID.equals(stationId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Does nothing when fragment.getActivity() is null, so rows bound while that is null show no image. The
     * same default drawable is used as placeholder and error image.
     */
    protected void loadImage(Fragment fragment, ImageView imageView, String url) {
        if (fragment.getActivity() != null) {
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                    .setPlaceHolderResId(R.drawable.global_album_default)
                    .setErrorResId(R.drawable.global_album_default)
                    .build();
            GlideMgtUtil.loadStringRes(fragment.getActivity(), imageView, url, config, null);
        }
    }

    /**
     * Read during getView, so a change shows only on rows bound afterwards unless the caller also
     * triggers a redraw.
     */
    public void setHideLikeButton(boolean hideLikeButton) {
        this.hideLikeButton = hideLikeButton;
    }


    /**
     * Subclasses check this for null at click time or at bind time, so it may stay unset.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLikeListener(LikeClickListener likeListener) {
        this.likeListener = likeListener;
    }
}
