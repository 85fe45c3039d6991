/*
 * Wraps the frag_amazon_alexa_option_far_field_halovoice layout, a much larger screen than the
 * plain far field one, behind 33 typed public fields plus a private root. Both inflate methods
 * create the tree and hand its root to bind. bind walks 33 ID lookups in a fixed alphabetical
 * order, builds a LayoutAlexaDeviceNameBinding for the header subtree on the way, and only
 * constructs the object once every lookup has returned a view. The first missing ID ends the walk
 * with a NullPointerException naming that ID. getRoot then gives callers the LinearLayout to place
 * on screen.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAmazonAlexaOptionFarFieldHalovoiceBinding implements ViewBinding {

    /**
     * bind gets this root by casting the passed view, not by an ID lookup, and getRoot returns it
     * unchanged.
     */
    private final LinearLayout rootView;
    /**
     * Typed as ImageView, and bind casts the cb_talk_set view to ImageView. The layout entry must
     * therefore be an ImageView or a subclass of it, whatever its name prefix suggests.
     */
    public final ImageView cbTalkSet;
    /**
     * Holds a nested binding, not a view. bind builds it from the device_name_header subtree
     * through LayoutAlexaDeviceNameBinding.bind.
     */
    public final LayoutAlexaDeviceNameBinding deviceNameHeader;
    public final RelativeLayout dragHandle;
    public final TextView dragHandleTitle;
    public final ImageView ivTalkStatus;
    public final RelativeLayout rlSongSinger;
    public final RelativeLayout rlSongTitle;
    public final RelativeLayout sortviewNormalbackground;
    public final TextView tvLearnMore;
    public final Button vadd;
    public final Button vback;
    public final ImageView vbattery;
    public final ImageView vbeat;
    /**
     * The four Button fields (vadd, vback, vbtn1 and vmore) are all required. Removing any of them
     * from the layout makes bind throw.
     */
    public final Button vbtn1;
    public final ImageView vdevFavList;
    public final ImageView vdevUpdateNew;
    public final ImageView vdeviceSelectChannelBar;
    public final RelativeLayout vdeviceSelectVolbox;
    public final ImageView vdeviceSelectVolimg;
    /**
     * This is the binding's only SeekBar. bind casts the vdevice_select_volseeker view to SeekBar,
     * so any other widget under that ID raises ClassCastException.
     */
    public final SeekBar vdeviceSelectVolseeker;
    public final RelativeLayout vheader;
    public final RelativeLayout vlayout1;
    public final TextView vmenuSettingDevice;
    public final Button vmore;
    public final TextView vpercent;
    /**
     * The song fields here and the rl_song_ containers are all mandatory, so a layout without the
     * song block cannot be bound by this class.
     */
    public final ImageView vsongAlbum;
    public final RelativeLayout vsongInfoRbox;
    public final RelativeLayout vsongInfoTopbox;
    public final TextView vsongSinger;
    public final TextView vsongTitle;
    /**
     * A second LinearLayout, separate from rootView. In the constructor it arrives as
     * linearLayout2, while the first LinearLayout parameter is the root, so the two must not be
     * swapped.
     */
    public final LinearLayout vsongTitlebox;
    public final TextView vtitle;
    public final TextView vtxt1;

    /**
     * Takes 34 positional arguments, one per field, in the exact order bind passes them. Many
     * neighbouring parameters share a type, such as the nine RelativeLayouts and five ImageViews
     * in a row. A reordering would still compile but would silently wire views to the wrong
     * fields.
     */
    private FragAmazonAlexaOptionFarFieldHalovoiceBinding(LinearLayout linearLayout, ImageView imageView, LayoutAlexaDeviceNameBinding viewBinding, RelativeLayout relativeLayout, TextView textView, ImageView imageView2, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, TextView textView2, Button button, Button button2, ImageView imageView3, ImageView imageView4, Button button3, ImageView imageView5, ImageView imageView6, ImageView imageView7, RelativeLayout relativeLayout5, ImageView imageView8, SeekBar seekBar, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, TextView textView3, Button button4, TextView textView4, ImageView imageView9, RelativeLayout relativeLayout8, RelativeLayout relativeLayout9, TextView textView5, TextView textView6, LinearLayout linearLayout2, TextView textView7, TextView textView8) {
        this.rootView = linearLayout;
        this.cbTalkSet = imageView;
        this.deviceNameHeader = viewBinding;
        this.dragHandle = relativeLayout;
        this.dragHandleTitle = textView;
        this.ivTalkStatus = imageView2;
        this.rlSongSinger = relativeLayout2;
        this.rlSongTitle = relativeLayout3;
        this.sortviewNormalbackground = relativeLayout4;
        this.tvLearnMore = textView2;
        this.vadd = button;
        this.vback = button2;
        this.vbattery = imageView3;
        this.vbeat = imageView4;
        this.vbtn1 = button3;
        this.vdevFavList = imageView5;
        this.vdevUpdateNew = imageView6;
        this.vdeviceSelectChannelBar = imageView7;
        this.vdeviceSelectVolbox = relativeLayout5;
        this.vdeviceSelectVolimg = imageView8;
        this.vdeviceSelectVolseeker = seekBar;
        this.vheader = relativeLayout6;
        this.vlayout1 = relativeLayout7;
        this.vmenuSettingDevice = textView3;
        this.vmore = button4;
        this.vpercent = textView4;
        this.vsongAlbum = imageView9;
        this.vsongInfoRbox = relativeLayout8;
        this.vsongInfoTopbox = relativeLayout9;
        this.vsongSinger = textView5;
        this.vsongTitle = textView6;
        this.vsongTitlebox = linearLayout2;
        this.vtitle = textView7;
        this.vtxt1 = textView8;
    }

    /**
     * Passes a null parent, so the root is neither attached nor given layout parameters from a
     * container; the caller adds getRoot itself.
     */
    public static FragAmazonAlexaOptionFarFieldHalovoiceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragAmazonAlexaOptionFarFieldHalovoiceBinding inflate(
            LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The third argument to LayoutInflater.inflate is always false. The parent here only
        // supplies layout parameters, and any attach happens once, through addView below.
        View inflate = layoutInflater.inflate(R.layout.frag_amazon_alexa_option_far_field_halovoice,
                viewGroup, false);
        // Attaching needs a non-null viewGroup, because addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding after the optional addView means the returned object describes the same tree
        // that may now sit inside viewGroup.
        return bind(inflate);
    }

    /**
     * Accepts any view whose subtree holds all 33 required IDs, not only one made by inflate, and
     * the view itself must be a LinearLayout. Each lookup is nested inside the success of the one
     * before, so the first gap stops the walk and no later ID is checked.
     */
    public static FragAmazonAlexaOptionFarFieldHalovoiceBinding bind(View view) {
        // Set in exactly one branch to the ID whose lookup came back null. Only the throw at the
        // end reads it.
        int i;
        // First check. If cb_talk_set is absent, nothing else is looked up, and the error names it
        // even when other IDs are also missing.
        ImageView imageView = (ImageView) view
                .findViewById(R.id.cb_talk_set);
        if (imageView != null) {
            // Kept as a plain View with no cast, because only LayoutAlexaDeviceNameBinding.bind
            // uses it.
            View findViewById = view
                    .findViewById(R.id.device_name_header);
            if (findViewById != null) {
                // The nested binding is built before the remaining lookups. Any exception thrown
                // inside LayoutAlexaDeviceNameBinding.bind therefore surfaces ahead of the checks
                // for drag_handle and later IDs.
                LayoutAlexaDeviceNameBinding bind = LayoutAlexaDeviceNameBinding.bind(findViewById);
                RelativeLayout relativeLayout = (RelativeLayout) view
                        .findViewById(R.id.drag_handle);
                if (relativeLayout != null) {
                    TextView textView = (TextView) view
                            .findViewById(R.id.drag_handle_title);
                    if (textView != null) {
                        ImageView imageView2 = (ImageView) view
                                .findViewById(R.id.iv_talk_status);
                        if (imageView2 != null) {
                            RelativeLayout relativeLayout2 = (RelativeLayout) view
                                    .findViewById(R.id.rl_song_singer);
                            if (relativeLayout2 != null) {
                                RelativeLayout relativeLayout3 = (RelativeLayout) view
                                        .findViewById(R.id.rl_song_title);
                                if (relativeLayout3 != null) {
                                    RelativeLayout relativeLayout4 = (RelativeLayout) view
                                            .findViewById(R.id.sortview_normalbackground);
                                    if (relativeLayout4 != null) {
                                        TextView textView2 = (TextView) view
                                                .findViewById(R.id.tv_learnMore);
                                        if (textView2 != null) {
                                            // The Button casts begin here. A view under vadd,
                                            // vback, vbtn1 or vmore that is not a Button fails
                                            // with ClassCastException, not with the missing-view
                                            // error.
                                            Button button = (Button) view
                                                    .findViewById(R.id.vadd);
                                            if (button != null) {
                                                Button button2 = (Button) view
                                                        .findViewById(R.id.vback);
                                                if (button2 != null) {
                                                    ImageView imageView3 = (ImageView) view
                                                            .findViewById(R.id.vbattery);
                                                    if (imageView3 != null) {
                                                        ImageView imageView4 = (ImageView) view
                                                                .findViewById(R.id.vbeat);
                                                        if (imageView4 != null) {
                                                            Button button3 = (Button) view
                                                                    .findViewById(R.id.vbtn1);
                                                            if (button3 != null) {
                                                                ImageView imageView5 = (ImageView) view
                                                                        .findViewById(R.id.vdev_fav_list);
                                                                if (imageView5 != null) {
                                                                    ImageView imageView6 = (ImageView) view
                                                                            .findViewById(R.id.vdev_update_new);
                                                                    if (imageView6 != null) {
                                                                        // The channel bar, volume box, volume image and
                                                                        // volume seek bar are checked one after another
                                                                        // because their IDs share the vdevice_select_ prefix
                                                                        // and sort together.
                                                                        ImageView imageView7 = (ImageView) view
                                                                                .findViewById(R.id.vdevice_select_channel_bar);
                                                                        if (imageView7 != null) {
                                                                            RelativeLayout relativeLayout5 = (RelativeLayout) view
                                                                                    .findViewById(R.id.vdevice_select_volbox);
                                                                            if (relativeLayout5 != null) {
                                                                                ImageView imageView8 = (ImageView) view
                                                                                        .findViewById(R.id.vdevice_select_volimg);
                                                                                if (imageView8 != null) {
                                                                                    SeekBar seekBar = (SeekBar) view
                                                                                            .findViewById(R.id.vdevice_select_volseeker);
                                                                                    if (seekBar != null) {
                                                                                        RelativeLayout relativeLayout6 = (RelativeLayout) view
                                                                                                .findViewById(R.id.vheader);
                                                                                        if (relativeLayout6 != null) {
                                                                                            RelativeLayout relativeLayout7 = (RelativeLayout) view
                                                                                                    .findViewById(R.id.vlayout1);
                                                                                            if (relativeLayout7 != null) {
                                                                                                // vmenu_setting_device is required as a TextView,
                                                                                                // not as a container.
                                                                                                TextView textView3 = (TextView) view
                                                                                                        .findViewById(R.id.vmenu_setting_device);
                                                                                                if (textView3 != null) {
                                                                                                    Button button4 = (Button) view
                                                                                                            .findViewById(R.id.vmore);
                                                                                                    if (button4 != null) {
                                                                                                        TextView textView4 = (TextView) view
                                                                                                                .findViewById(R.id.vpercent);
                                                                                                        if (textView4 != null) {
                                                                                                            ImageView imageView9 = (ImageView) view
                                                                                                                    .findViewById(R.id.vsong_album);
                                                                                                            if (imageView9 != null) {
                                                                                                                RelativeLayout relativeLayout8 = (RelativeLayout) view
                                                                                                                        .findViewById(R.id.vsong_info_rbox);
                                                                                                                if (relativeLayout8 != null) {
                                                                                                                    RelativeLayout relativeLayout9 = (RelativeLayout) view
                                                                                                                            .findViewById(R.id.vsong_info_topbox);
                                                                                                                    if (relativeLayout9 != null) {
                                                                                                                        TextView textView5 = (TextView) view
                                                                                                                                .findViewById(R.id.vsong_singer);
                                                                                                                        if (textView5 != null) {
                                                                                                                            TextView textView6 = (TextView) view
                                                                                                                                    .findViewById(R.id.vsong_title);
                                                                                                                            if (textView6 != null) {
                                                                                                                                // This local linearLayout is the vsong_titlebox
                                                                                                                                // child, not the root. The root comes separately
                                                                                                                                // from casting view in the constructor call below.
                                                                                                                                LinearLayout linearLayout = (LinearLayout) view
                                                                                                                                        .findViewById(R.id.vsong_titlebox);
                                                                                                                                if (linearLayout != null) {
                                                                                                                                    TextView textView7 = (TextView) view
                                                                                                                                            .findViewById(R.id.vtitle);
                                                                                                                                    if (textView7 != null) {
                                                                                                                                        // Thirty-third and final lookup. Reaching this null
                                                                                                                                        // check means all 32 earlier lookups succeeded.
                                                                                                                                        TextView textView8 = (TextView) view
                                                                                                                                                .findViewById(R.id.vtxt1);
                                                                                                                                        if (textView8 != null) {
                                                                                                                                            // Runs only when all 33 lookups returned views. The
                                                                                                                                            // (LinearLayout) cast of view itself is the last
                                                                                                                                            // step that can fail, with ClassCastException rather
                                                                                                                                            // than the NullPointerException below.
                                                                                                                                            return new FragAmazonAlexaOptionFarFieldHalovoiceBinding((LinearLayout) view, imageView, bind, relativeLayout, textView, imageView2, relativeLayout2, relativeLayout3, relativeLayout4, textView2, button, button2, imageView3, imageView4, button3, imageView5, imageView6, imageView7, relativeLayout5, imageView8, seekBar, relativeLayout6, relativeLayout7, textView3, button4, textView4, imageView9, relativeLayout8, relativeLayout9, textView5, textView6, linearLayout, textView7, textView8);
                                                                                                                                        }
                                                                                                                                        // Reached when every lookup except vtxt1 succeeded.
                                                                                                                                        i = R.id.vtxt1;
                                                                                                                                    } else {
                                                                                                                                        i = R.id.vtitle;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    // vsong_titlebox is the 31st check, so a layout
                                                                                                                                    // missing it, with all earlier IDs present, reports
                                                                                                                                    // this ID.
                                                                                                                                    i = R.id.vsong_titlebox;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                i = R.id.vsong_title;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            i = R.id.vsong_singer;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        i = R.id.vsong_info_topbox;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    i = R.id.vsong_info_rbox;
                                                                                                                }
                                                                                                            } else {
                                                                                                                i = R.id.vsong_album;
                                                                                                            }
                                                                                                        } else {
                                                                                                            i = R.id.vpercent;
                                                                                                        }
                                                                                                    } else {
                                                                                                        // vmore is the only Button checked after the
                                                                                                        // vdevice_select_ group. Its absence is reported
                                                                                                        // here only if all 24 earlier lookups passed.
                                                                                                        i = R.id.vmore;
                                                                                                    }
                                                                                                } else {
                                                                                                    i = R.id.vmenu_setting_device;
                                                                                                }
                                                                                            } else {
                                                                                                i = R.id.vlayout1;
                                                                                            }
                                                                                        } else {
                                                                                            i = R.id.vheader;
                                                                                        }
                                                                                    } else {
                                                                                        // Example: a layout lacking
                                                                                        // vdevice_select_volseeker, with the first 19 IDs
                                                                                        // present, ends up here and names that ID.
                                                                                        i = R.id.vdevice_select_volseeker;
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.vdevice_select_volimg;
                                                                                }
                                                                            } else {
                                                                                i = R.id.vdevice_select_volbox;
                                                                            }
                                                                        } else {
                                                                            i = R.id.vdevice_select_channel_bar;
                                                                        }
                                                                    } else {
                                                                        i = R.id.vdev_update_new;
                                                                    }
                                                                } else {
                                                                    // Branches from here outward cover the earlier
                                                                    // lookups. Each records the ID tested at its own
                                                                    // nesting level, so exactly one assignment runs per
                                                                    // failure.
                                                                    i = R.id.vdev_fav_list;
                                                                }
                                                            } else {
                                                                i = R.id.vbtn1;
                                                            }
                                                        } else {
                                                            i = R.id.vbeat;
                                                        }
                                                    } else {
                                                        i = R.id.vbattery;
                                                    }
                                                } else {
                                                    i = R.id.vback;
                                                }
                                            } else {
                                                i = R.id.vadd;
                                            }
                                        } else {
                                            // A missing tv_learnMore is reported here only after
                                            // the first eight lookups have passed.
                                            i = R.id.tv_learnMore;
                                        }
                                    } else {
                                        i = R.id.sortview_normalbackground;
                                    }
                                } else {
                                    i = R.id.rl_song_title;
                                }
                            } else {
                                i = R.id.rl_song_singer;
                            }
                        } else {
                            i = R.id.iv_talk_status;
                        }
                    } else {
                        i = R.id.drag_handle_title;
                    }
                } else {
                    i = R.id.drag_handle;
                }
            } else {
                // A missing header include lands here, and LayoutAlexaDeviceNameBinding.bind is
                // never called in that case.
                i = R.id.device_name_header;
            }
        } else {
            // Only reached when the very first lookup fails, so this ID is reported whenever
            // cb_talk_set is absent.
            i = R.id.cb_talk_set;
        }
        // getResourceName turns the numeric ID into its full resource name, so the message names
        // the missing layout entry instead of a bare number.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the LinearLayout captured in bind, the same object on every call.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
