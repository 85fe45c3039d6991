/*
 * Connects the row layout item_sortview_master_scroller_orbitsound to 23 typed child-view
 * references plus its RelativeLayout root. The inflate overloads build the tree from the layout
 * resource and pass its top view to bind. bind finds each required id under that root in a fixed
 * order and hands the results to the private constructor. A missing id makes bind throw before any
 * object is built, so every returned binding has all fields non-null. Nothing else is stored or
 * computed after construction.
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

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.MarqueeTextView;

/**
 * One instance per row root. The final fields cannot be repointed, so binding a different view
 * tree means calling bind again.
 */
public final class ItemSortviewMasterScrollerOrbitsoundBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given root to RelativeLayout, so a layout with another
     * top-level class fails with ClassCastException.
     */
    private final RelativeLayout rootView;
    /**
     * Each public field holds the view whose id matches its name, located under rootView by bind.
     * All are non-null, because bind throws on the first id it cannot find.
     */
    public final RelativeLayout dragHandle;
    public final TextView dragHandleTitle;
    public final ImageView iconSpotify;
    public final ImageView ivLoading;
    public final RelativeLayout rlLoading;
    public final RelativeLayout rlSongTitle;
    public final TextView txtDrag;
    public final ImageView vbattery;
    public final ImageView vbeat;
    public final ImageView vdevUpdateNew;
    public final ImageView vdeviceSelectChannelBar;
    public final ImageView vdeviceSelectVolimg;
    public final SeekBar vdeviceSelectVolseeker;
    /**
     * Declared and cast as ImageView, so the layout element for vmenu_setting_bgbox may be any
     * ImageView subclass.
     */
    public final ImageView vmenuSettingBgbox;
    public final TextView vmenuSettingDevice;
    /**
     * Bound without a cast, so any view class works for vmenu_setting_fgbox. Callers get only the
     * View API unless they cast it themselves.
     */
    public final View vmenuSettingFgbox;
    public final TextView vpercent;
    public final ImageView vsongAlbum;
    public final RelativeLayout vsongInfoRbox;
    public final RelativeLayout vsongInfoTopbox;
    public final MarqueeTextView vsongSinger;
    public final MarqueeTextView vsongTitle;
    public final LinearLayout vsongTitlebox;

    /**
     * Private, so instances come only from bind, after all 23 children have been found. Each
     * argument is stored in the field of the same name.
     */
    private ItemSortviewMasterScrollerOrbitsoundBinding(RelativeLayout rootView, RelativeLayout dragHandle, TextView dragHandleTitle, ImageView iconSpotify, ImageView ivLoading, RelativeLayout rlLoading, RelativeLayout rlSongTitle, TextView txtDrag, ImageView vbattery, ImageView vbeat, ImageView vdevUpdateNew, ImageView vdeviceSelectChannelBar, ImageView vdeviceSelectVolimg, SeekBar vdeviceSelectVolseeker, ImageView vmenuSettingBgbox, TextView vmenuSettingDevice, View vmenuSettingFgbox, TextView vpercent, ImageView vsongAlbum, RelativeLayout vsongInfoRbox, RelativeLayout vsongInfoTopbox, MarqueeTextView vsongSinger, MarqueeTextView vsongTitle, LinearLayout vsongTitlebox) {
        this.rootView = rootView;
        this.dragHandle = dragHandle;
        this.dragHandleTitle = dragHandleTitle;
        this.iconSpotify = iconSpotify;
        this.ivLoading = ivLoading;
        this.rlLoading = rlLoading;
        this.rlSongTitle = rlSongTitle;
        this.txtDrag = txtDrag;
        this.vbattery = vbattery;
        this.vbeat = vbeat;
        this.vdevUpdateNew = vdevUpdateNew;
        this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
        this.vdeviceSelectVolimg = vdeviceSelectVolimg;
        this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
        this.vmenuSettingBgbox = vmenuSettingBgbox;
        this.vmenuSettingDevice = vmenuSettingDevice;
        this.vmenuSettingFgbox = vmenuSettingFgbox;
        this.vpercent = vpercent;
        this.vsongAlbum = vsongAlbum;
        this.vsongInfoRbox = vsongInfoRbox;
        this.vsongInfoTopbox = vsongInfoTopbox;
        this.vsongSinger = vsongSinger;
        this.vsongTitle = vsongTitle;
        this.vsongTitlebox = vsongTitlebox;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout. It returns exactly the view that bind
     * received.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Detached inflation: the root gets no layout params from a parent, and the caller is
     * responsible for adding it to a container.
     */
    public static ItemSortviewMasterScrollerOrbitsoundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates, optionally attaches, then binds. attachToParent true with a null parent throws
     * NullPointerException at addView. If an id is missing, the exception comes after the root has
     * already been attached.
     */
    public static ItemSortviewMasterScrollerOrbitsoundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lets the inflater build layout parameters suited to that container, while
        // false keeps the returned value as the row's own top view, which bind needs, rather than
        // the parent.
        View root = inflater.inflate(R.layout.item_sortview_master_scroller_orbitsound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks every required id in the same order as the fields, each lookup nested inside the
     * previous non-null check. The first absent id stops the chain, and control falls through to
     * the exception. A null rootView throws NullPointerException at the first lookup.
     */
    public static ItemSortviewMasterScrollerOrbitsoundBinding bind(View rootView) {
        // i tracks the id being looked up, for the error message when it is missing
        int i = R.id.drag_handle;
        // findViewById also matches rootView itself and searches all descendants. If an id is
        // repeated, only the one view returned is bound. A view of the wrong class throws
        // ClassCastException here rather than producing the missing-id message.
        RelativeLayout dragHandle = (RelativeLayout) rootView.findViewById(R.id.drag_handle);
        if (dragHandle != null) {
            i = R.id.drag_handle_title;
            TextView dragHandleTitle = (TextView) rootView.findViewById(R.id.drag_handle_title);
            if (dragHandleTitle != null) {
                i = R.id.icon_spotify;
                ImageView iconSpotify = (ImageView) rootView.findViewById(R.id.icon_spotify);
                if (iconSpotify != null) {
                    i = R.id.iv_loading;
                    ImageView ivLoading = (ImageView) rootView.findViewById(R.id.iv_loading);
                    if (ivLoading != null) {
                        i = R.id.rl_loading;
                        RelativeLayout rlLoading = (RelativeLayout) rootView.findViewById(R.id.rl_loading);
                        if (rlLoading != null) {
                            i = R.id.rl_song_title;
                            RelativeLayout rlSongTitle = (RelativeLayout) rootView.findViewById(R.id.rl_song_title);
                            if (rlSongTitle != null) {
                                i = R.id.txt_drag;
                                TextView txtDrag = (TextView) rootView.findViewById(R.id.txt_drag);
                                if (txtDrag != null) {
                                    i = R.id.vbattery;
                                    ImageView vbattery = (ImageView) rootView.findViewById(R.id.vbattery);
                                    if (vbattery != null) {
                                        i = R.id.vbeat;
                                        ImageView vbeat = (ImageView) rootView.findViewById(R.id.vbeat);
                                        if (vbeat != null) {
                                            i = R.id.vdev_update_new;
                                            ImageView vdevUpdateNew = (ImageView) rootView.findViewById(R.id.vdev_update_new);
                                            if (vdevUpdateNew != null) {
                                                i = R.id.vdevice_select_channel_bar;
                                                ImageView vdeviceSelectChannelBar = (ImageView) rootView.findViewById(R.id.vdevice_select_channel_bar);
                                                if (vdeviceSelectChannelBar != null) {
                                                    i = R.id.vdevice_select_volimg;
                                                    ImageView vdeviceSelectVolimg = (ImageView) rootView.findViewById(R.id.vdevice_select_volimg);
                                                    if (vdeviceSelectVolimg != null) {
                                                        i = R.id.vdevice_select_volseeker;
                                                        SeekBar vdeviceSelectVolseeker = (SeekBar) rootView.findViewById(R.id.vdevice_select_volseeker);
                                                        if (vdeviceSelectVolseeker != null) {
                                                            i = R.id.vmenu_setting_bgbox;
                                                            ImageView vmenuSettingBgbox = (ImageView) rootView.findViewById(R.id.vmenu_setting_bgbox);
                                                            if (vmenuSettingBgbox != null) {
                                                                i = R.id.vmenu_setting_device;
                                                                TextView vmenuSettingDevice = (TextView) rootView.findViewById(R.id.vmenu_setting_device);
                                                                if (vmenuSettingDevice != null) {
                                                                    i = R.id.vmenu_setting_fgbox;
                                                                    // No cast, so only the presence of
                                                                    // vmenu_setting_fgbox is checked.
                                                                    View vmenuSettingFgbox = rootView.findViewById(R.id.vmenu_setting_fgbox);
                                                                    if (vmenuSettingFgbox != null) {
                                                                        i = R.id.vpercent;
                                                                        TextView vpercent = (TextView) rootView.findViewById(R.id.vpercent);
                                                                        if (vpercent != null) {
                                                                            i = R.id.vsong_album;
                                                                            ImageView vsongAlbum = (ImageView) rootView.findViewById(R.id.vsong_album);
                                                                            if (vsongAlbum != null) {
                                                                                i = R.id.vsong_info_rbox;
                                                                                RelativeLayout vsongInfoRbox = (RelativeLayout) rootView.findViewById(R.id.vsong_info_rbox);
                                                                                if (vsongInfoRbox != null) {
                                                                                    i = R.id.vsong_info_topbox;
                                                                                    RelativeLayout vsongInfoTopbox = (RelativeLayout) rootView.findViewById(R.id.vsong_info_topbox);
                                                                                    if (vsongInfoTopbox != null) {
                                                                                        i = R.id.vsong_singer;
                                                                                        MarqueeTextView vsongSinger = (MarqueeTextView) rootView.findViewById(R.id.vsong_singer);
                                                                                        if (vsongSinger != null) {
                                                                                            i = R.id.vsong_title;
                                                                                            MarqueeTextView vsongTitle = (MarqueeTextView) rootView.findViewById(R.id.vsong_title);
                                                                                            if (vsongTitle != null) {
                                                                                                i = R.id.vsong_titlebox;
                                                                                                LinearLayout vsongTitlebox = (LinearLayout) rootView.findViewById(R.id.vsong_titlebox);
                                                                                                if (vsongTitlebox != null) {
                                                                                                    // Reached only after all 23 lookups succeed. Five
                                                                                                    // arguments are RelativeLayout children and nine are
                                                                                                    // ImageViews, so swapping two of the same type would
                                                                                                    // compile but bind the wrong views.
                                                                                                    return new ItemSortviewMasterScrollerOrbitsoundBinding((RelativeLayout) rootView, dragHandle, dragHandleTitle, iconSpotify, ivLoading, rlLoading, rlSongTitle, txtDrag, vbattery, vbeat, vdevUpdateNew, vdeviceSelectChannelBar, vdeviceSelectVolimg, vdeviceSelectVolseeker, vmenuSettingBgbox, vmenuSettingDevice, vmenuSettingFgbox, vpercent, vsongAlbum, vsongInfoRbox, vsongInfoTopbox, vsongSinger, vsongTitle, vsongTitlebox);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id assigned just before the failed lookup. For example, if drag_handle is
        // found but drag_handle_title is not, the message names R.id.drag_handle_title through
        // getResourceName. No binding is created.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
