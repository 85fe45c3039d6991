/*
 * Shared base for the list adapters in this package. It keeps a process-wide static mode flag that
 * selects the string getServiceName returns. It also offers two artwork loaders, each building an
 * ImageLoadConfig from GlideMgtUtil.defConfig with full disk caching and a fallback drawable for
 * placeholder and error. Its own BaseAdapter methods return empty values, so a subclass that does
 * not override getCount shows no rows.
 */
package com.galsaza.adapter.rhapsody;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;

public class RhapsodyBaseAdapter extends BaseAdapter {

    /**
     * Static, so one call to setRhapsodyMode changes getServiceName for every adapter instance at
     * once.
     */
    private static boolean rhapsodyMode = true;

    public static boolean isRhapsodyMode() {
        return rhapsodyMode;
    }

    public static void setRhapsodyMode(boolean mode) {
        rhapsodyMode = mode;
    }

    protected String getServiceName(){
        return isRhapsodyMode()?"Rhapsody":"AldiLife";
    }

    /**
     * Loading is skipped when the fragment has no activity. In that case the ImageView is left
     * untouched and keeps any image it showed before, including on recycled rows.
     */
    protected void loadArtwork(Fragment fragment, String url, ImageView imgView) {
        if (fragment.getActivity() != null) {
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                    .setPlaceHolderResId(R.drawable.defaultrahpsodyartwork)
                    .setErrorResId(R.drawable.defaultrahpsodyartwork)
                    .build();
            GlideMgtUtil.loadStringRes(fragment.getActivity(), imgView, url, config, null);
        }
    }

    /**
     * Checks only that the fragment is non-null and loads with the fragment's context. It leaves
     * the scale type as set in the layout, and requests crop type 1 with a different fallback
     * drawable.
     */
    protected void loadArtworkCropped(Fragment fragment, String url, ImageView imgView) {
        if (fragment != null) {
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                    .setPlaceHolderResId(R.drawable.defaultrahpsodyartwork_002)
                    .setErrorResId(R.drawable.defaultrahpsodyartwork_002)
                    .setCropType(1)
                    .build();
            GlideMgtUtil.loadStringRes(fragment.getContext(), imgView, url, config, null);
        }
    }

    /**
     * Empty defaults: zero rows, a null item, id 0 and a null view. Subclasses that call super for
     * getItem or getItemId get these values.
     */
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

}
