/*
 * Wraps the device-volume row layout so callers reach its title, seek bar, two image views and
 * three relative layouts through typed fields instead of repeated lookups. Both inflate overloads
 * build the layout and pass its root to bind, which finds every required child once and either
 * returns a fully populated binding or throws, naming the first id it could not find. A caller may
 * also call bind directly on a row that is already inflated. Only the final view references
 * captured at construction are held, and nothing is shared between instances.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemOperateDeviceVolumeBinding implements ViewBinding {
    /**
     * Private so that callers reach the root only through getRoot. It holds whatever view bind
     * received, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout itemLayout;
    public final TextView tvTitle;
    public final RelativeLayout vdeviceSelectVolbox;
    public final RelativeLayout vfixedVolume;
    public final SeekBar vseekVol;
    public final ImageView vsongList;
    public final ImageView vvolumeBar;

    /**
     * Private so that instances come only from bind, after every reference passed in has been
     * checked non-null.
     */
    private ItemOperateDeviceVolumeBinding(RelativeLayout rootView, RelativeLayout itemLayout, TextView tvTitle, RelativeLayout vdeviceSelectVolbox, RelativeLayout vfixedVolume, SeekBar vseekVol, ImageView vsongList, ImageView vvolumeBar) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.tvTitle = tvTitle;
        this.vdeviceSelectVolbox = vdeviceSelectVolbox;
        this.vfixedVolume = vfixedVolume;
        this.vseekVol = vseekVol;
        this.vsongList = vsongList;
        this.vvolumeBar = vvolumeBar;
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no layout parameters from a parent and is
     * left detached.
     */
    public static ItemOperateDeviceVolumeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only supplies layout parameters to the inflater. The row is added to
     * it afterwards, and only when attachToParent is true. parent must be non-null in that case,
     * because addView is called on it.
     */
    public static ItemOperateDeviceVolumeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_operate_device_volume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants and returns null when the id is absent.
     * Children are checked in a fixed order: if both tv_title and vseek_vol are missing, the
     * message names tv_title. rootView must be a RelativeLayout, or the cast in the constructor
     * call fails.
     */
    public static ItemOperateDeviceVolumeBinding bind(View rootView) {
        int missingId;
        RelativeLayout itemLayout = (RelativeLayout) rootView.findViewById(R.id.item_layout);
        if (itemLayout != null) {
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                RelativeLayout vdeviceSelectVolbox = (RelativeLayout) rootView.findViewById(R.id.vdevice_select_volbox);
                if (vdeviceSelectVolbox != null) {
                    RelativeLayout vfixedVolume = (RelativeLayout) rootView.findViewById(R.id.vfixed_volume);
                    if (vfixedVolume != null) {
                        SeekBar vseekVol = (SeekBar) rootView.findViewById(R.id.vseek_vol);
                        if (vseekVol != null) {
                            ImageView vsongList = (ImageView) rootView.findViewById(R.id.vsong_list);
                            if (vsongList != null) {
                                ImageView vvolumeBar = (ImageView) rootView.findViewById(R.id.vvolume_bar);
                                if (vvolumeBar != null) {
                                    return new ItemOperateDeviceVolumeBinding((RelativeLayout) rootView, itemLayout, tvTitle, vdeviceSelectVolbox, vfixedVolume, vseekVol, vsongList, vvolumeBar);
                                }
                                missingId = R.id.vvolume_bar;
                            } else {
                                missingId = R.id.vsong_list;
                            }
                        } else {
                            missingId = R.id.vseek_vol;
                        }
                    } else {
                        missingId = R.id.vfixed_volume;
                    }
                } else {
                    missingId = R.id.vdevice_select_volbox;
                }
            } else {
                missingId = R.id.tv_title;
            }
        } else {
            missingId = R.id.item_layout;
        }
        // getResourceName returns the id in "package:type/entry" form, so the message shows the
        // layout name rather than the raw integer.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
