/*
 * Binds the wisound_item_sortview_master_scroller layout to twenty-five typed child views plus its
 * RelativeLayout root. Both inflate overloads create the tree from that layout and pass the root
 * to bind, and bind can also wrap a tree inflated elsewhere. Lookups run in a fixed order, and the
 * first ID that findViewById cannot resolve ends them and produces a NullPointerException naming
 * that ID. Only when every lookup succeeds is the constructor called, so a finished binding never
 * holds a null field and its references never change.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.Stream.R;

public final class WisoundItemSortviewMasterScrollerBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout; getRoot hands back this same object.
     */
    private final RelativeLayout rootView;

    /**
     * Found by ID inside the root, unlike WisoundItemSortviewEndreleaseFirstScrollerBinding where
     * the root itself is used as the handle.
     */
    public final RelativeLayout dragHandle;

    public final TextView dragHandleTitle;

    public final LinearLayout ll2;

    public final LinearLayout llvmenuSettingDevice;

    public final ImageView vbattery;

    public final ImageView vbeat;

    public final LinearLayout vdevInfoRtbox;

    public final ImageView vdevSelectedbox;

    public final ImageView vdevUpdateNew;

    public final ImageView vdeviceSelectChannelBar;

    public final RelativeLayout vdeviceSelectVolbox;

    public final ImageView vdeviceSelectVolimg;

    /**
     * Declared as SeekBar, so the view under this ID must be a SeekBar or subclass, or bind throws
     * ClassCastException at the lookup.
     */
    public final SeekBar vdeviceSelectVolseeker;

    public final TextView vmenuSetting;

    /**
     * Declared with the RoundImageView type from com.views.view.images.roundimage; the view under
     * this ID must be of that class for the assignment in bind to succeed.
     */
    public final RoundImageView vmenuSettingBgbox;

    public final TextView vmenuSettingDevice;

    /**
     * The only child field typed as plain View, so any view class under its ID is accepted.
     */
    public final View vmenuSettingFgbox;

    public final TextView vmenuSettinga;

    public final TextView vpercent;

    public final ImageView vsongAlbum;

    public final RelativeLayout vsongInfoRbox;

    /**
     * vsongInfoRbox and vsongInfoRboxa are separate IDs, each looked up and required on its own.
     */
    public final RelativeLayout vsongInfoRboxa;

    public final TextView vsongSinger;

    public final TextView vsongTitle;

    public final RelativeLayout vsongTitlebox;

    /**
     * Private so instances come only from bind; the twenty-six arguments are stored unchanged, in
     * the order bind looks them up.
     */
    private WisoundItemSortviewMasterScrollerBinding(RelativeLayout rootView,
                                                     RelativeLayout dragHandle,
                                                     TextView dragHandleTitle,
                                                     LinearLayout ll2,
                                                     LinearLayout llvmenuSettingDevice,
                                                     ImageView vbattery, ImageView vbeat,
                                                     LinearLayout vdevInfoRtbox,
                                                     ImageView vdevSelectedbox,
                                                     ImageView vdevUpdateNew,
                                                     ImageView vdeviceSelectChannelBar,
                                                     RelativeLayout vdeviceSelectVolbox,
                                                     ImageView vdeviceSelectVolimg,
                                                     SeekBar vdeviceSelectVolseeker,
                                                     TextView vmenuSetting,
                                                     RoundImageView vmenuSettingBgbox,
                                                     TextView vmenuSettingDevice,
                                                     View vmenuSettingFgbox,
                                                     TextView vmenuSettinga,
                                                     TextView vpercent, ImageView vsongAlbum,
                                                     RelativeLayout vsongInfoRbox,
                                                     RelativeLayout vsongInfoRboxa,
                                                     TextView vsongSinger,
                                                     TextView vsongTitle,
                                                     RelativeLayout vsongTitlebox) {
        this.rootView = rootView;
        this.dragHandle = dragHandle;
        this.dragHandleTitle = dragHandleTitle;
        this.ll2 = ll2;
        this.llvmenuSettingDevice = llvmenuSettingDevice;
        this.vbattery = vbattery;
        this.vbeat = vbeat;
        this.vdevInfoRtbox = vdevInfoRtbox;
        this.vdevSelectedbox = vdevSelectedbox;
        this.vdevUpdateNew = vdevUpdateNew;
        this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
        this.vdeviceSelectVolbox = vdeviceSelectVolbox;
        this.vdeviceSelectVolimg = vdeviceSelectVolimg;
        this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
        this.vmenuSetting = vmenuSetting;
        this.vmenuSettingBgbox = vmenuSettingBgbox;
        this.vmenuSettingDevice = vmenuSettingDevice;
        this.vmenuSettingFgbox = vmenuSettingFgbox;
        this.vmenuSettinga = vmenuSettinga;
        this.vpercent = vpercent;
        this.vsongAlbum = vsongAlbum;
        this.vsongInfoRbox = vsongInfoRbox;
        this.vsongInfoRboxa = vsongInfoRboxa;
        this.vsongSinger = vsongSinger;
        this.vsongTitle = vsongTitle;
        this.vsongTitlebox = vsongTitlebox;
    }

    /**
     * Returns the root narrowed to RelativeLayout by the cast in bind, matching the ViewBinding
     * contract with a more specific type.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout_ attributes on the layout's root element are not turned
     * into LayoutParams; the caller must add the view to a container to show it.
     */
    public static WisoundItemSortviewMasterScrollerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WisoundItemSortviewMasterScrollerBinding inflate(LayoutInflater inflater,
                                                                   ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create LayoutParams of its type;
        // attachToRoot is false so the returned view is the layout root, not the parent.
        View root = inflater.inflate(R.layout.wisound_item_sortview_master_scroller, parent, false);
        // When true, parent must be non-null or addView throws; the root is added before bind
        // runs, so a failing bind still leaves it in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup uses findViewById on rootView, which checks rootView itself and then its
     * descendants; if an ID appears twice, the first match found is the one bound.
     */
    public static WisoundItemSortviewMasterScrollerBinding bind(View rootView) {
        // Tracks the ID being looked up, so the exception below can name it after a break.
        int id;
        // A break from this labeled block skips every later lookup and the return, falling through
        // to the exception.
        missingId: {
            id = R.id.drag_handle;
            // The assignment casts the result to RelativeLayout, so a view of another class under
            // drag_handle throws ClassCastException rather than reaching the missing-view path.
            RelativeLayout dragHandle = rootView.findViewById(id);
            if (dragHandle == null) {
                break missingId;
            }

            id = R.id.drag_handle_title;
            TextView dragHandleTitle = rootView.findViewById(id);
            if (dragHandleTitle == null) {
                break missingId;
            }

            id = R.id.ll2;
            LinearLayout ll2 = rootView.findViewById(id);
            if (ll2 == null) {
                break missingId;
            }

            id = R.id.llvmenu_setting_device;
            LinearLayout llvmenuSettingDevice = rootView.findViewById(id);
            if (llvmenuSettingDevice == null) {
                break missingId;
            }

            id = R.id.vbattery;
            ImageView vbattery = rootView.findViewById(id);
            if (vbattery == null) {
                break missingId;
            }

            id = R.id.vbeat;
            ImageView vbeat = rootView.findViewById(id);
            if (vbeat == null) {
                break missingId;
            }

            id = R.id.vdev_info_rtbox;
            LinearLayout vdevInfoRtbox = rootView.findViewById(id);
            if (vdevInfoRtbox == null) {
                break missingId;
            }

            id = R.id.vdev_selectedbox;
            ImageView vdevSelectedbox = rootView.findViewById(id);
            if (vdevSelectedbox == null) {
                break missingId;
            }

            id = R.id.vdev_update_new;
            ImageView vdevUpdateNew = rootView.findViewById(id);
            if (vdevUpdateNew == null) {
                break missingId;
            }

            id = R.id.vdevice_select_channel_bar;
            ImageView vdeviceSelectChannelBar = rootView.findViewById(id);
            if (vdeviceSelectChannelBar == null) {
                break missingId;
            }

            id = R.id.vdevice_select_volbox;
            RelativeLayout vdeviceSelectVolbox = rootView.findViewById(id);
            if (vdeviceSelectVolbox == null) {
                break missingId;
            }

            id = R.id.vdevice_select_volimg;
            ImageView vdeviceSelectVolimg = rootView.findViewById(id);
            if (vdeviceSelectVolimg == null) {
                break missingId;
            }

            id = R.id.vdevice_select_volseeker;
            // If vdevice_select_volseeker is missing, bind stops here after twelve successful
            // lookups and reports that ID.
            SeekBar vdeviceSelectVolseeker = rootView.findViewById(id);
            if (vdeviceSelectVolseeker == null) {
                break missingId;
            }

            id = R.id.vmenu_setting;
            TextView vmenuSetting = rootView.findViewById(id);
            if (vmenuSetting == null) {
                break missingId;
            }

            id = R.id.vmenu_setting_bgbox;
            RoundImageView vmenuSettingBgbox = rootView.findViewById(id);
            if (vmenuSettingBgbox == null) {
                break missingId;
            }

            id = R.id.vmenu_setting_device;
            TextView vmenuSettingDevice = rootView.findViewById(id);
            if (vmenuSettingDevice == null) {
                break missingId;
            }

            id = R.id.vmenu_setting_fgbox;
            // Because the variable is a plain View, only absence of this ID can fail here, never a
            // type mismatch.
            View vmenuSettingFgbox = rootView.findViewById(id);
            if (vmenuSettingFgbox == null) {
                break missingId;
            }

            id = R.id.vmenu_settinga;
            TextView vmenuSettinga = rootView.findViewById(id);
            if (vmenuSettinga == null) {
                break missingId;
            }

            id = R.id.vpercent;
            TextView vpercent = rootView.findViewById(id);
            if (vpercent == null) {
                break missingId;
            }

            id = R.id.vsong_album;
            ImageView vsongAlbum = rootView.findViewById(id);
            if (vsongAlbum == null) {
                break missingId;
            }

            id = R.id.vsong_info_rbox;
            RelativeLayout vsongInfoRbox = rootView.findViewById(id);
            if (vsongInfoRbox == null) {
                break missingId;
            }

            id = R.id.vsong_info_rboxa;
            RelativeLayout vsongInfoRboxa = rootView.findViewById(id);
            if (vsongInfoRboxa == null) {
                break missingId;
            }

            id = R.id.vsong_singer;
            TextView vsongSinger = rootView.findViewById(id);
            if (vsongSinger == null) {
                break missingId;
            }

            id = R.id.vsong_title;
            TextView vsongTitle = rootView.findViewById(id);
            if (vsongTitle == null) {
                break missingId;
            }

            id = R.id.vsong_titlebox;
            RelativeLayout vsongTitlebox = rootView.findViewById(id);
            if (vsongTitlebox == null) {
                break missingId;
            }

            // Reached only with all twenty-five children non-null; the root cast still throws
            // ClassCastException if the layout's root is not a RelativeLayout.
            return new WisoundItemSortviewMasterScrollerBinding((RelativeLayout) rootView, dragHandle,
                    dragHandleTitle, ll2, llvmenuSettingDevice, vbattery, vbeat, vdevInfoRtbox,
                    vdevSelectedbox, vdevUpdateNew, vdeviceSelectChannelBar, vdeviceSelectVolbox,
                    vdeviceSelectVolimg, vdeviceSelectVolseeker, vmenuSetting, vmenuSettingBgbox,
                    vmenuSettingDevice, vmenuSettingFgbox, vmenuSettinga, vpercent, vsongAlbum,
                    vsongInfoRbox, vsongInfoRboxa, vsongSinger, vsongTitle, vsongTitlebox);
        }
        // Example: if vbattery is found but vbeat is not, id still holds R.id.vbeat and
        // getResourceName converts it to the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only that first missing ID is reported; the lookups after it were never run, so others
        // may be missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
