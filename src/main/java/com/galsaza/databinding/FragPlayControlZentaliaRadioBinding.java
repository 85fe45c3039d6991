/*
 * Binds the views of frag_play_control_zentalia_radio into typed final fields. Either inflate
 * overload inflates that layout and passes its root to bind, and bind can also be called directly
 * on a root that is already inflated. bind looks up 25 IDs in a fixed nested order and throws
 * NullPointerException naming the first absent one. Otherwise it hands the views and the root to
 * the private constructor. getRoot returns that root as a RelativeLayout.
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

import com.views.view.CircleImageView;
import com.galsaza.Stream.R;

import me.grantland.widget.AutofitTextView;

/**
 * Holds references to every view in frag_play_control_zentalia_radio. Unlike the other
 * play-control binding, this one has vseekVol and volume-box fields, and no previous/next or time
 * views. Code that switches between the two layouts cannot share field access beyond their common
 * names. All public fields are final and non-null once built.
 */
public final class FragPlayControlZentaliaRadioBinding implements ViewBinding {
    /**
     * A plain TextView, whereas vsingerName, vsongName and vtitle below must be AutofitTextView in
     * the layout, because bind casts each lookup to its field's declared type. The fabriq binding
     * reads its quality text from vquality instead, so the two bindings do not share this field
     * name.
     */
    public final TextView musicQuality;
    public final RelativeLayout playViewHeader;
    public final RelativeLayout rlImages;
    public final LinearLayout rlPlayControl;
    public final RelativeLayout rlSource;
    /**
     * The view handed to bind itself, not one found by ID. It is exposed only through getRoot.
     */
    private final RelativeLayout rootView;
    public final Button vbtnBack;
    /**
     * vcircleImg and vrotateCover require the CircleImageView class, or a subclass, under
     * vcircle_img and vrotate_cover. A different class fails the cast in bind.
     */
    public final CircleImageView vcircleImg;
    public final Button vcollapse;
    public final LinearLayout vcontent;
    public final ImageView vfavorite;
    public final ImageView vihrImg;
    public final CircleImageView vrotateCover;
    /**
     * Looked up from vseek_vol. The fabriq binding's SeekBar is vseekTime from vseek_time, so a
     * caller holding either binding has to choose the field by binding class.
     */
    public final SeekBar vseekVol;
    public final ImageView vshadow;
    public final ImageView vshadowPercent;
    public final AutofitTextView vsingerName;
    /**
     * Bound from vsong_list_tmp. The fabriq binding has vsongList from vsong_list instead, so
     * these two fields are not interchangeable by name.
     */
    public final ImageView vsongListTmp;
    public final ImageView vsongMore;
    public final AutofitTextView vsongName;
    public final ImageView vsongPlay;
    public final ImageView vsource;
    public final ImageView vsubsource;
    public final AutofitTextView vtitle;
    /**
     * vvolbox and vvolumeBar are checked last in bind. A layout lacking either one is reported
     * only after every other ID has been found.
     */
    public final RelativeLayout vvolbox;
    public final ImageView vvolumeBar;

    /**
     * Maps arguments to fields by position, as in the fabriq binding: the root first, then the 25
     * views in lookup order. Ten of the parameters are ImageViews, so reordering them in the call
     * inside bind still compiles but assigns views to the wrong fields.
     */
    private FragPlayControlZentaliaRadioBinding(RelativeLayout relativeLayout, TextView textView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, LinearLayout linearLayout, RelativeLayout relativeLayout4, Button button, CircleImageView circleImageView, Button button2, LinearLayout linearLayout2, ImageView imageView, ImageView imageView2, CircleImageView circleImageView2, SeekBar seekBar, ImageView imageView3, ImageView imageView4, AutofitTextView autofitTextView, ImageView imageView5, ImageView imageView6, AutofitTextView autofitTextView2, ImageView imageView7, ImageView imageView8, ImageView imageView9, AutofitTextView autofitTextView3, RelativeLayout relativeLayout5, ImageView imageView10) {
        this.rootView = relativeLayout;
        this.musicQuality = textView;
        this.playViewHeader = relativeLayout2;
        this.rlImages = relativeLayout3;
        this.rlPlayControl = linearLayout;
        this.rlSource = relativeLayout4;
        this.vbtnBack = button;
        this.vcircleImg = circleImageView;
        this.vcollapse = button2;
        this.vcontent = linearLayout2;
        this.vfavorite = imageView;
        this.vihrImg = imageView2;
        this.vrotateCover = circleImageView2;
        this.vseekVol = seekBar;
        this.vshadow = imageView3;
        this.vshadowPercent = imageView4;
        this.vsingerName = autofitTextView;
        this.vsongListTmp = imageView5;
        this.vsongMore = imageView6;
        this.vsongName = autofitTextView2;
        this.vsongPlay = imageView7;
        this.vsource = imageView8;
        this.vsubsource = imageView9;
        this.vtitle = autofitTextView3;
        this.vvolbox = relativeLayout5;
        this.vvolumeBar = imageView10;
    }

    /**
     * Uses the same scheme as the fabriq binding, over this layout's IDs. Each found view is cast
     * before its null check, so a wrong element class throws ClassCastException. Only an absent ID
     * yields the NullPointerException below.
     */
    public static FragPlayControlZentaliaRadioBinding bind(View view) {
        int missingId;
        // music_quality is checked first, and when it is absent the outermost else branch sets
        // missingId with no further lookup. For example, with vsource and vvolbox both absent,
        // vsource comes earlier in the chain, so the message names vsource.
        TextView textView = (TextView) view.findViewById(R.id.music_quality);
        if (textView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.play_view_header);
            if (relativeLayout != null) {
                RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.rl_images);
                if (relativeLayout2 != null) {
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.rl_play_control);
                    if (linearLayout != null) {
                        RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.rl_source);
                        if (relativeLayout3 != null) {
                            Button button = (Button) view.findViewById(R.id.vbtn_back);
                            if (button != null) {
                                CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.vcircle_img);
                                if (circleImageView != null) {
                                    Button button2 = (Button) view.findViewById(R.id.vcollapse);
                                    if (button2 != null) {
                                        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.vcontent);
                                        if (linearLayout2 != null) {
                                            ImageView imageView = (ImageView) view.findViewById(R.id.vfavorite);
                                            if (imageView != null) {
                                                ImageView imageView2 = (ImageView) view.findViewById(R.id.vihr_img);
                                                if (imageView2 != null) {
                                                    CircleImageView circleImageView2 = (CircleImageView) view.findViewById(R.id.vrotate_cover);
                                                    if (circleImageView2 != null) {
                                                        SeekBar seekBar = (SeekBar) view.findViewById(R.id.vseek_vol);
                                                        if (seekBar != null) {
                                                            ImageView imageView3 = (ImageView) view.findViewById(R.id.vshadow);
                                                            if (imageView3 != null) {
                                                                ImageView imageView4 = (ImageView) view.findViewById(R.id.vshadow_percent);
                                                                if (imageView4 != null) {
                                                                    AutofitTextView autofitTextView = (AutofitTextView) view.findViewById(R.id.vsinger_name);
                                                                    if (autofitTextView != null) {
                                                                        ImageView imageView5 = (ImageView) view.findViewById(R.id.vsong_list_tmp);
                                                                        if (imageView5 != null) {
                                                                            ImageView imageView6 = (ImageView) view.findViewById(R.id.vsong_more);
                                                                            if (imageView6 != null) {
                                                                                AutofitTextView autofitTextView2 = (AutofitTextView) view.findViewById(R.id.vsong_name);
                                                                                if (autofitTextView2 != null) {
                                                                                    ImageView imageView7 = (ImageView) view.findViewById(R.id.vsong_play);
                                                                                    if (imageView7 != null) {
                                                                                        ImageView imageView8 = (ImageView) view.findViewById(R.id.vsource);
                                                                                        if (imageView8 != null) {
                                                                                            ImageView imageView9 = (ImageView) view.findViewById(R.id.vsubsource);
                                                                                            if (imageView9 != null) {
                                                                                                AutofitTextView autofitTextView3 = (AutofitTextView) view.findViewById(R.id.vtitle);
                                                                                                if (autofitTextView3 != null) {
                                                                                                    RelativeLayout relativeLayout4 = (RelativeLayout) view.findViewById(R.id.vvolbox);
                                                                                                    if (relativeLayout4 != null) {
                                                                                                        ImageView imageView10 = (ImageView) view.findViewById(R.id.vvolume_bar);
                                                                                                        if (imageView10 != null) {
                                                                                                            // Reached only when all 25 lookups succeeded. The
                                                                                                            // root is cast to RelativeLayout here, after every
                                                                                                            // child check has passed.
                                                                                                            return new FragPlayControlZentaliaRadioBinding((RelativeLayout) view, textView, relativeLayout, relativeLayout2, linearLayout, relativeLayout3, button, circleImageView, button2, linearLayout2, imageView, imageView2, circleImageView2, seekBar, imageView3, imageView4, autofitTextView, imageView5, imageView6, autofitTextView2, imageView7, imageView8, imageView9, autofitTextView3, relativeLayout4, imageView10);
                                                                                                        }
                                                                                                        // The innermost check has no else branch: a null
                                                                                                        // vvolume_bar falls out of its if and is recorded
                                                                                                        // here. The else branches below unwind outward, each
                                                                                                        // naming the ID of its own check.
                                                                                                        missingId = R.id.vvolume_bar;
                                                                                                    } else {
                                                                                                        missingId = R.id.vvolbox;
                                                                                                    }
                                                                                                } else {
                                                                                                    missingId = R.id.vtitle;
                                                                                                }
                                                                                            } else {
                                                                                                missingId = R.id.vsubsource;
                                                                                            }
                                                                                        } else {
                                                                                            missingId = R.id.vsource;
                                                                                        }
                                                                                    } else {
                                                                                        missingId = R.id.vsong_play;
                                                                                    }
                                                                                } else {
                                                                                    missingId = R.id.vsong_name;
                                                                                }
                                                                            } else {
                                                                                missingId = R.id.vsong_more;
                                                                            }
                                                                        } else {
                                                                            missingId = R.id.vsong_list_tmp;
                                                                        }
                                                                    } else {
                                                                        missingId = R.id.vsinger_name;
                                                                    }
                                                                } else {
                                                                    missingId = R.id.vshadow_percent;
                                                                }
                                                            } else {
                                                                missingId = R.id.vshadow;
                                                            }
                                                        } else {
                                                            missingId = R.id.vseek_vol;
                                                        }
                                                    } else {
                                                        missingId = R.id.vrotate_cover;
                                                    }
                                                } else {
                                                    missingId = R.id.vihr_img;
                                                }
                                            } else {
                                                missingId = R.id.vfavorite;
                                            }
                                        } else {
                                            missingId = R.id.vcontent;
                                        }
                                    } else {
                                        missingId = R.id.vcollapse;
                                    }
                                } else {
                                    missingId = R.id.vcircle_img;
                                }
                            } else {
                                missingId = R.id.vbtn_back;
                            }
                        } else {
                            missingId = R.id.rl_source;
                        }
                    } else {
                        missingId = R.id.rl_play_control;
                    }
                } else {
                    missingId = R.id.rl_images;
                }
            } else {
                missingId = R.id.play_view_header;
            }
        } else {
            missingId = R.id.music_quality;
        }
        // Resolves the ID to its package:type/entry name for the message. An ID these Resources do
        // not know would throw Resources.NotFoundException first.
        String resourceName = view.getResources().getResourceName(missingId);
        // Unchecked, so no throws clause is needed. This path has no return, so no partial binding
        // escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * No parent and no attaching. The root gets no LayoutParams from a parent, and the caller must
     * place getRoot in a container itself.
     */
    public static FragPlayControlZentaliaRadioBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is fixed to false in the inflater call, so the returned view is the layout root
     * that bind needs; the parent only supplies LayoutParams. Attaching happens through addView
     * when z is true, which requires a non-null viewGroup. It happens before bind, so a bind
     * failure leaves the view inside the parent.
     */
    public static FragPlayControlZentaliaRadioBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_play_control_zentalia_radio, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Narrows ViewBinding.getRoot to RelativeLayout, the class that the root was cast to in bind.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
