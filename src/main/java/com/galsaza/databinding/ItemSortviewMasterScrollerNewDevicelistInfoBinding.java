/*
 * Connects the row layout item_sortview_master_scroller_new_devicelist_info to typed Java
 * references, so callers reach its 36 child views without looking each one up themselves. Either
 * inflate overload builds the view tree from the layout resource and hands the root to bind. bind
 * looks up every required id under that root in a fixed order and passes the results to the
 * private constructor. If any id is absent, bind throws before a binding object exists, so a
 * returned binding has every field set to a non-null view. The object holds no other state and
 * does no work after construction.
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
import com.galsaza.view.custom_view.MarqueeTextView;

/**
 * Each instance is tied to the single root view it was built from, and its final fields point at
 * views inside that root, so every row on screen needs its own binding.
 */
public final class ItemSortviewMasterScrollerNewDevicelistInfoBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the given root to RelativeLayout, so a
     * layout whose top element is another view class fails with ClassCastException.
     */
    private final RelativeLayout rootView;
    /**
     * Every public field is final and set once by the constructor. Each holds the view whose id
     * matches the field, found under rootView by bind. None can be null, because bind stops with
     * an exception on the first missing id.
     */
    public final ImageView btnExpendGroup;
    public final RelativeLayout channelSettingLayout;
    public final LinearLayout deviceInfoLayout;
    public final RelativeLayout dragHandle;
    public final LinearLayout groupLayerLayout;
    public final ImageView imgMidNight;
    public final ImageView ivLoading;
    public final RelativeLayout rlLoading;
    public final RelativeLayout rlSongSinger;
    public final RelativeLayout rlSongTitle;
    public final RelativeLayout songInfoLayout;
    public final RelativeLayout sortviewNormalbackground;
    public final RelativeLayout sortviewSelectbackground;
    public final RelativeLayout sortviewSelectbackgroundNew;
    public final TextView tvGroupVolumeLabel;
    public final TextView tvNetworkLabel;
    public final ImageView vbeat;
    public final ImageView vdeviceSelectChannelBar;
    public final RelativeLayout vdeviceSelectVolbox;
    public final ImageView vdeviceSelectVolimg;
    public final SeekBar vdeviceSelectVolseeker;
    public final TextView vmenuGroupDevice;
    /**
     * Plain View fields give callers only the View API. Using class-specific methods means casting
     * at the call site, and that cast fails if the layout changes the element's class.
     */
    public final View vmenuGroupDeviceC;
    public final TextView vmenuSetting;
    /**
     * Typed as RoundImageView, so the layout element for vmenu_setting_bgbox must be that class or
     * a subclass, or the cast in bind throws ClassCastException.
     */
    public final RoundImageView vmenuSettingBgbox;
    public final TextView vmenuSettingDevice;
    public final View vmenuSettingFgbox;
    public final View vmenuSettingFgchanged;
    public final RelativeLayout volumeLayout;
    public final ImageView vsongAlbum;
    public final RelativeLayout vsongInfoRbox;
    public final RelativeLayout vsongInfoTopbox;
    /**
     * vsongSinger and vsongTitle are both bound with a cast to MarqueeTextView, so the layout must
     * declare that class, or a subclass of it, for both ids.
     */
    public final MarqueeTextView vsongSinger;
    public final MarqueeTextView vsongTitle;
    public final LinearLayout vsongTitlebox;
    public final ImageView vtips;

    /**
     * Private, so a binding can only come from bind, which has already checked that every argument
     * is non-null. Each parameter is assigned straight to the field of the same name, and the root
     * is the RelativeLayout that bind cast.
     */
    private ItemSortviewMasterScrollerNewDevicelistInfoBinding(RelativeLayout rootView, ImageView btnExpendGroup, RelativeLayout channelSettingLayout, LinearLayout deviceInfoLayout, RelativeLayout dragHandle, LinearLayout groupLayerLayout, ImageView imgMidNight, ImageView ivLoading, RelativeLayout rlLoading, RelativeLayout rlSongSinger, RelativeLayout rlSongTitle, RelativeLayout songInfoLayout, RelativeLayout sortviewNormalbackground, RelativeLayout sortviewSelectbackground, RelativeLayout sortviewSelectbackgroundNew, TextView tvGroupVolumeLabel, TextView tvNetworkLabel, ImageView vbeat, ImageView vdeviceSelectChannelBar, RelativeLayout vdeviceSelectVolbox, ImageView vdeviceSelectVolimg, SeekBar vdeviceSelectVolseeker, TextView vmenuGroupDevice, View vmenuGroupDeviceC, TextView vmenuSetting, RoundImageView vmenuSettingBgbox, TextView vmenuSettingDevice, View vmenuSettingFgbox, View vmenuSettingFgchanged, RelativeLayout volumeLayout, ImageView vsongAlbum, RelativeLayout vsongInfoRbox, RelativeLayout vsongInfoTopbox, MarqueeTextView vsongSinger, MarqueeTextView vsongTitle, LinearLayout vsongTitlebox, ImageView vtips) {
        this.rootView = rootView;
        this.btnExpendGroup = btnExpendGroup;
        this.channelSettingLayout = channelSettingLayout;
        this.deviceInfoLayout = deviceInfoLayout;
        this.dragHandle = dragHandle;
        this.groupLayerLayout = groupLayerLayout;
        this.imgMidNight = imgMidNight;
        this.ivLoading = ivLoading;
        this.rlLoading = rlLoading;
        this.rlSongSinger = rlSongSinger;
        this.rlSongTitle = rlSongTitle;
        this.songInfoLayout = songInfoLayout;
        this.sortviewNormalbackground = sortviewNormalbackground;
        this.sortviewSelectbackground = sortviewSelectbackground;
        this.sortviewSelectbackgroundNew = sortviewSelectbackgroundNew;
        this.tvGroupVolumeLabel = tvGroupVolumeLabel;
        this.tvNetworkLabel = tvNetworkLabel;
        this.vbeat = vbeat;
        this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
        this.vdeviceSelectVolbox = vdeviceSelectVolbox;
        this.vdeviceSelectVolimg = vdeviceSelectVolimg;
        this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
        this.vmenuGroupDevice = vmenuGroupDevice;
        this.vmenuGroupDeviceC = vmenuGroupDeviceC;
        this.vmenuSetting = vmenuSetting;
        this.vmenuSettingBgbox = vmenuSettingBgbox;
        this.vmenuSettingDevice = vmenuSettingDevice;
        this.vmenuSettingFgbox = vmenuSettingFgbox;
        this.vmenuSettingFgchanged = vmenuSettingFgchanged;
        this.volumeLayout = volumeLayout;
        this.vsongAlbum = vsongAlbum;
        this.vsongInfoRbox = vsongInfoRbox;
        this.vsongInfoTopbox = vsongInfoTopbox;
        this.vsongSinger = vsongSinger;
        this.vsongTitle = vsongTitle;
        this.vsongTitlebox = vsongTitlebox;
        this.vtips = vtips;
    }

    /**
     * Fulfils the ViewBinding contract with a narrowed return type, so callers get the
     * RelativeLayout root without casting. It is the same object that was passed to bind or
     * produced by inflate.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut for a detached row. With a null parent and attachToParent false, the root gets no
     * layout params from a container, and the caller must add it somewhere itself.
     */
    public static ItemSortviewMasterScrollerNewDevicelistInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the row layout, optionally attaches it, then binds it. Passing attachToParent true
     * with a null parent fails with NullPointerException at parent.addView, because attaching
     * happens only after inflation.
     */
    public static ItemSortviewMasterScrollerNewDevicelistInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater so the root's layout parameters are generated for
        // that container type, while false keeps the root detached. With false, the inflater
        // returns the row's own top view rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.item_sortview_master_scroller_new_devicelist_info, parent, false);
        // Attaching by hand afterwards ends in the same view tree as inflating with attach set,
        // while root still refers to the row's top view.
        if (attachToParent) {
            parent.addView(root);
        }
        // All id checks happen here, after any attach. A missing id therefore throws while the
        // root may already have been added to parent.
        return bind(root);
    }

    /**
     * Looks up each required id under rootView in the same order as the fields, nesting every next
     * lookup inside the non-null check of the one before. The first absent id ends the search, and
     * control falls through to the exception at the end. Works on any view tree whose ids match,
     * whether it came from inflate or elsewhere; a null rootView throws NullPointerException at
     * the first findViewById.
     */
    public static ItemSortviewMasterScrollerNewDevicelistInfoBinding bind(View rootView) {
        // i tracks the id being looked up, for the error message when it is missing
        int i = R.id.btn_expend_group;
        // findViewById searches rootView itself and all its descendants. If an id occurs more than
        // once, only the single view it returns is bound. A found view of the wrong class makes
        // the cast throw ClassCastException instead of reaching the missing-id message.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.btn_expend_group);
        if (imageView != null) {
            // Each step first overwrites i with the next id, then looks it up. Keeping that
            // pairing is what makes the error name the right view, so a new view needs both lines,
            // placed inside the innermost block.
            i = R.id.channel_setting_layout;
            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.channel_setting_layout);
            if (relativeLayout != null) {
                i = R.id.device_info_layout;
                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.device_info_layout);
                if (linearLayout != null) {
                    i = R.id.drag_handle;
                    RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(R.id.drag_handle);
                    if (relativeLayout2 != null) {
                        i = R.id.group_layer_layout;
                        LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.group_layer_layout);
                        if (linearLayout2 != null) {
                            i = R.id.img_mid_night;
                            ImageView imageView2 = (ImageView) rootView.findViewById(R.id.img_mid_night);
                            if (imageView2 != null) {
                                i = R.id.iv_loading;
                                ImageView imageView3 = (ImageView) rootView.findViewById(R.id.iv_loading);
                                if (imageView3 != null) {
                                    i = R.id.rl_loading;
                                    RelativeLayout relativeLayout3 = (RelativeLayout) rootView.findViewById(R.id.rl_loading);
                                    if (relativeLayout3 != null) {
                                        i = R.id.rl_song_singer;
                                        RelativeLayout relativeLayout4 = (RelativeLayout) rootView.findViewById(R.id.rl_song_singer);
                                        if (relativeLayout4 != null) {
                                            i = R.id.rl_song_title;
                                            RelativeLayout relativeLayout5 = (RelativeLayout) rootView.findViewById(R.id.rl_song_title);
                                            if (relativeLayout5 != null) {
                                                i = R.id.song_info_layout;
                                                RelativeLayout relativeLayout6 = (RelativeLayout) rootView.findViewById(R.id.song_info_layout);
                                                if (relativeLayout6 != null) {
                                                    i = R.id.sortview_normalbackground;
                                                    RelativeLayout relativeLayout7 = (RelativeLayout) rootView.findViewById(R.id.sortview_normalbackground);
                                                    if (relativeLayout7 != null) {
                                                        i = R.id.sortview_selectbackground;
                                                        RelativeLayout relativeLayout8 = (RelativeLayout) rootView.findViewById(R.id.sortview_selectbackground);
                                                        if (relativeLayout8 != null) {
                                                            i = R.id.sortview_selectbackground_new;
                                                            RelativeLayout relativeLayout9 = (RelativeLayout) rootView.findViewById(R.id.sortview_selectbackground_new);
                                                            if (relativeLayout9 != null) {
                                                                i = R.id.tv_group_volume_label;
                                                                TextView textView = (TextView) rootView.findViewById(R.id.tv_group_volume_label);
                                                                if (textView != null) {
                                                                    i = R.id.tv_network_label;
                                                                    TextView textView2 = (TextView) rootView.findViewById(R.id.tv_network_label);
                                                                    if (textView2 != null) {
                                                                        i = R.id.vbeat;
                                                                        ImageView imageView4 = (ImageView) rootView.findViewById(R.id.vbeat);
                                                                        if (imageView4 != null) {
                                                                            i = R.id.vdevice_select_channel_bar;
                                                                            ImageView imageView5 = (ImageView) rootView.findViewById(R.id.vdevice_select_channel_bar);
                                                                            if (imageView5 != null) {
                                                                                i = R.id.vdevice_select_volbox;
                                                                                RelativeLayout relativeLayout10 = (RelativeLayout) rootView.findViewById(R.id.vdevice_select_volbox);
                                                                                if (relativeLayout10 != null) {
                                                                                    i = R.id.vdevice_select_volimg;
                                                                                    ImageView imageView6 = (ImageView) rootView.findViewById(R.id.vdevice_select_volimg);
                                                                                    if (imageView6 != null) {
                                                                                        i = R.id.vdevice_select_volseeker;
                                                                                        SeekBar seekBar = (SeekBar) rootView.findViewById(R.id.vdevice_select_volseeker);
                                                                                        if (seekBar != null) {
                                                                                            i = R.id.vmenu_group_device;
                                                                                            TextView textView3 = (TextView) rootView.findViewById(R.id.vmenu_group_device);
                                                                                            if (textView3 != null) {
                                                                                                i = R.id.vmenu_group_device_c;
                                                                                                // This lookup, and the ones for vmenu_setting_fgbox
                                                                                                // and vmenu_setting_fgchanged, skip the cast, so
                                                                                                // only the view's presence is checked, not its
                                                                                                // class.
                                                                                                View targetView = rootView.findViewById(R.id.vmenu_group_device_c);
                                                                                                if (targetView != null) {
                                                                                                    i = R.id.vmenu_setting;
                                                                                                    TextView textView4 = (TextView) rootView.findViewById(R.id.vmenu_setting);
                                                                                                    if (textView4 != null) {
                                                                                                        i = R.id.vmenu_setting_bgbox;
                                                                                                        RoundImageView roundImageView = (RoundImageView) rootView.findViewById(R.id.vmenu_setting_bgbox);
                                                                                                        if (roundImageView != null) {
                                                                                                            i = R.id.vmenu_setting_device;
                                                                                                            TextView textView5 = (TextView) rootView.findViewById(R.id.vmenu_setting_device);
                                                                                                            if (textView5 != null) {
                                                                                                                i = R.id.vmenu_setting_fgbox;
                                                                                                                View targetView2 = rootView.findViewById(R.id.vmenu_setting_fgbox);
                                                                                                                if (targetView2 != null) {
                                                                                                                    i = R.id.vmenu_setting_fgchanged;
                                                                                                                    View targetView3 = rootView.findViewById(R.id.vmenu_setting_fgchanged);
                                                                                                                    if (targetView3 != null) {
                                                                                                                        i = R.id.volume_layout;
                                                                                                                        RelativeLayout relativeLayout11 = (RelativeLayout) rootView.findViewById(R.id.volume_layout);
                                                                                                                        if (relativeLayout11 != null) {
                                                                                                                            i = R.id.vsong_album;
                                                                                                                            ImageView imageView7 = (ImageView) rootView.findViewById(R.id.vsong_album);
                                                                                                                            if (imageView7 != null) {
                                                                                                                                i = R.id.vsong_info_rbox;
                                                                                                                                RelativeLayout relativeLayout12 = (RelativeLayout) rootView.findViewById(R.id.vsong_info_rbox);
                                                                                                                                if (relativeLayout12 != null) {
                                                                                                                                    i = R.id.vsong_info_topbox;
                                                                                                                                    RelativeLayout relativeLayout13 = (RelativeLayout) rootView.findViewById(R.id.vsong_info_topbox);
                                                                                                                                    if (relativeLayout13 != null) {
                                                                                                                                        i = R.id.vsong_singer;
                                                                                                                                        MarqueeTextView marqueeTextView = (MarqueeTextView) rootView.findViewById(R.id.vsong_singer);
                                                                                                                                        if (marqueeTextView != null) {
                                                                                                                                            i = R.id.vsong_title;
                                                                                                                                            MarqueeTextView marqueeTextView2 = (MarqueeTextView) rootView.findViewById(R.id.vsong_title);
                                                                                                                                            if (marqueeTextView2 != null) {
                                                                                                                                                i = R.id.vsong_titlebox;
                                                                                                                                                LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(R.id.vsong_titlebox);
                                                                                                                                                if (linearLayout3 != null) {
                                                                                                                                                    i = R.id.vtips;
                                                                                                                                                    // Last lookup in the chain. A new required view
                                                                                                                                                    // would nest its check below this one, and the
                                                                                                                                                    // constructor call and parameter list would both
                                                                                                                                                    // grow by one.
                                                                                                                                                    ImageView imageView8 = (ImageView) rootView.findViewById(R.id.vtips);
                                                                                                                                                    if (imageView8 != null) {
                                                                                                                                                        // Reached only when all 36 lookups returned
                                                                                                                                                        // non-null. The root's cast to RelativeLayout
                                                                                                                                                        // happens here, after every child is found.
                                                                                                                                                        // Arguments must follow the constructor's parameter
                                                                                                                                                        // order. Thirteen of them are RelativeLayout
                                                                                                                                                        // children, so swapping two would still compile but
                                                                                                                                                        // store views in the wrong fields.
                                                                                                                                                        return new ItemSortviewMasterScrollerNewDevicelistInfoBinding((RelativeLayout) rootView, imageView, relativeLayout, linearLayout, relativeLayout2, linearLayout2, imageView2, imageView3, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, relativeLayout8, relativeLayout9, textView, textView2, imageView4, imageView5, relativeLayout10, imageView6, seekBar, textView3, targetView, textView4, roundImageView, textView5, targetView2, targetView3, relativeLayout11, imageView7, relativeLayout12, relativeLayout13, marqueeTextView, marqueeTextView2, linearLayout3, imageView8);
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
        // Reached when any lookup returns null, and i then holds the id of that first missing
        // view. For example, if btn_expend_group and channel_setting_layout are found but
        // device_info_layout is not, i equals R.id.device_info_layout, and getResourceName turns
        // it into the full resource name shown in the message. No binding is created in this case.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
