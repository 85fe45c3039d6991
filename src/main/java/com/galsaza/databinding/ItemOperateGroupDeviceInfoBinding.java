/*
 * Binds the group-device row so its nine required children, including a volume seek bar, a
 * settings text view and three image views, are available as typed final fields. The inflate
 * overloads create the row from its layout resource and always route through bind. bind either
 * constructs the binding in one step or raises an exception describing the first child it could
 * not locate. Callers read views through the public fields and reach the container through
 * getRoot.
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

public final class ItemOperateGroupDeviceInfoBinding implements ViewBinding {
    /**
     * Reached only via getRoot; it is the same object handed to bind, viewed as a RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout itemLayout;
    public final ImageView ivChannel;
    public final ImageView ivVolumeIcon;
    public final RelativeLayout rlOperate;
    public final SeekBar seekbarVolume;
    public final TextView tvTitle;
    public final RelativeLayout vdeviceSelectVolbox;
    public final TextView vmenuSetting;
    public final ImageView vtipsSlave;

    /**
     * Only bind calls this, and only once all nine lookups have succeeded, so no field of a
     * constructed binding is null.
     */
    private ItemOperateGroupDeviceInfoBinding(RelativeLayout rootView, RelativeLayout itemLayout, ImageView ivChannel, ImageView ivVolumeIcon, RelativeLayout rlOperate, SeekBar seekbarVolume, TextView tvTitle, RelativeLayout vdeviceSelectVolbox, TextView vmenuSetting, ImageView vtipsSlave) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ivChannel = ivChannel;
        this.ivVolumeIcon = ivVolumeIcon;
        this.rlOperate = rlOperate;
        this.seekbarVolume = seekbarVolume;
        this.tvTitle = tvTitle;
        this.vdeviceSelectVolbox = vdeviceSelectVolbox;
        this.vmenuSetting = vmenuSetting;
        this.vtipsSlave = vtipsSlave;
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attachment, so the caller must
     * attach the root itself.
     */
    public static ItemOperateGroupDeviceInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, even when attachToParent is true. Attachment is done here with
     * addView, so the returned binding already refers to a view inside parent. A null parent with
     * attachToParent true makes that addView call fail.
     */
    public static ItemOperateGroupDeviceInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_operate_group_device_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each nested if guards one lookup, and the matching else records which id failed. Only the
     * first failure is reported, so a layout missing several ids needs several runs to reveal them
     * all.
     */
    public static ItemOperateGroupDeviceInfoBinding bind(View rootView) {
        int missingId;
        // Lookups run in the order item_layout, iv_channel, iv_volume_icon, rl_operate,
        // seekbar_volume, tv_title, vdevice_select_volbox, vmenu_setting, vtips_slave. This order
        // decides which id an error names when more than one is missing.
        RelativeLayout itemLayout = (RelativeLayout) rootView.findViewById(R.id.item_layout);
        if (itemLayout != null) {
            ImageView ivChannel = (ImageView) rootView.findViewById(R.id.iv_channel);
            if (ivChannel != null) {
                ImageView ivVolumeIcon = (ImageView) rootView.findViewById(R.id.iv_volume_icon);
                if (ivVolumeIcon != null) {
                    RelativeLayout rlOperate = (RelativeLayout) rootView.findViewById(R.id.rl_operate);
                    if (rlOperate != null) {
                        SeekBar seekbarVolume = (SeekBar) rootView.findViewById(R.id.seekbar_volume);
                        if (seekbarVolume != null) {
                            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                            if (tvTitle != null) {
                                RelativeLayout vdeviceSelectVolbox = (RelativeLayout) rootView.findViewById(R.id.vdevice_select_volbox);
                                if (vdeviceSelectVolbox != null) {
                                    TextView vmenuSetting = (TextView) rootView.findViewById(R.id.vmenu_setting);
                                    if (vmenuSetting != null) {
                                        ImageView vtipsSlave = (ImageView) rootView.findViewById(R.id.vtips_slave);
                                        if (vtipsSlave != null) {
                                            // The root is cast here, so a root that is not a
                                            // RelativeLayout fails with a ClassCastException
                                            // instead of the missing-view exception.
                                            return new ItemOperateGroupDeviceInfoBinding((RelativeLayout) rootView, itemLayout, ivChannel, ivVolumeIcon, rlOperate, seekbarVolume, tvTitle, vdeviceSelectVolbox, vmenuSetting, vtipsSlave);
                                        }
                                        missingId = R.id.vtips_slave;
                                    } else {
                                        missingId = R.id.vmenu_setting;
                                    }
                                } else {
                                    missingId = R.id.vdevice_select_volbox;
                                }
                            } else {
                                missingId = R.id.tv_title;
                            }
                        } else {
                            missingId = R.id.seekbar_volume;
                        }
                    } else {
                        missingId = R.id.rl_operate;
                    }
                } else {
                    missingId = R.id.iv_volume_icon;
                }
            } else {
                missingId = R.id.iv_channel;
            }
        } else {
            missingId = R.id.item_layout;
        }
        // Turns missingId into its resource name for the message. For example, an absent
        // vtips_slave yields a message ending in ":id/vtips_slave".
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
