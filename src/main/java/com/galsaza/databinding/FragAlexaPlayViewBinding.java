/*
 * Holds typed references to every required child of one playback screen layout, so callers reach
 * them through public final fields instead of repeated lookups. inflate creates the view tree,
 * optionally adds it to a parent, and hands it to bind. bind looks up 34 child IDs in a fixed
 * order. The first missing ID ends the chain with a NullPointerException naming it. If every
 * lookup succeeds, the private constructor stores the results along with the root view. The
 * instance keeps no other state, and getRoot returns the view that bind received.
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
import com.galsaza.view.custom_view.MarqueeTextView;

/**
 * Its 35 fields are one root plus 34 children, matching the number of constructor parameters. They
 * are set once and never reassigned.
 */
public final class FragAlexaPlayViewBinding implements ViewBinding {
    /**
     * Filled from R.id.play_view_header, the first ID bind checks, so a layout missing it fails
     * before any other lookup.
     */
    public final RelativeLayout playViewHeader;
    public final RelativeLayout rlImages;
    public final RelativeLayout rlOption;
    public final RelativeLayout rlPlayControl;
    public final RelativeLayout rlSource;
    /**
     * Not found by ID: it is the view passed to bind, cast to RelativeLayout, so the layout's top
     * element must be a RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final Button vbtnBack;
    /**
     * vcircleImg and vrotateCover share the CircleImageView type and come from different IDs
     * (vcircle_img and vrotate_cover), so they refer to separate views.
     */
    public final CircleImageView vcircleImg;
    public final Button vcollapse;
    public final LinearLayout vcontent;
    public final ImageView vfavorite;
    public final ImageView vihrImg;
    /**
     * vradioName, vsingerName and vsongName are all MarqueeTextView fields, filled from
     * vradio_name, vsinger_name and vsong_name respectively.
     */
    public final MarqueeTextView vradioName;
    public final CircleImageView vrotateCover;
    /**
     * vseekTime and vseekVol are both SeekBar fields, bound from vseek_time and vseek_vol. Because
     * the types match, only the argument order keeps them apart.
     */
    public final SeekBar vseekTime;
    public final SeekBar vseekVol;
    public final ImageView vshadow;
    public final ImageView vshadowPercent;
    public final MarqueeTextView vsingerName;
    public final ImageView vsongList;
    public final ImageView vsongMode;
    public final ImageView vsongMore;
    public final MarqueeTextView vsongName;
    public final ImageView vsongNext;
    public final ImageView vsongPlay;
    public final ImageView vsongPrev;
    public final RelativeLayout vsongTimebox;
    public final TextView vsongTimetick;
    public final TextView vsongTimetotal;
    public final LinearLayout vsongbox;
    public final ImageView vsource;
    public final ImageView vsubsource;
    public final TextView vtitle;
    public final LinearLayout vvolbox;
    public final ImageView vvolumeBar;

    /**
     * Parameters are positional and many share a type, so passing two same-typed arguments in the
     * wrong order compiles but binds the wrong views. The order matches bind: the root first, then
     * the 34 lookups in the order they are performed.
     */
    private FragAlexaPlayViewBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, Button button, CircleImageView circleImageView, Button button2, LinearLayout linearLayout, ImageView imageView, ImageView imageView2, MarqueeTextView marqueeTextView, CircleImageView circleImageView2, SeekBar seekBar, SeekBar seekBar2, ImageView imageView3, ImageView imageView4, MarqueeTextView marqueeTextView2, ImageView imageView5, ImageView imageView6, ImageView imageView7, MarqueeTextView marqueeTextView3, ImageView imageView8, ImageView imageView9, ImageView imageView10, RelativeLayout relativeLayout7, TextView textView, TextView textView2, LinearLayout linearLayout2, ImageView imageView11, ImageView imageView12, TextView textView3, LinearLayout linearLayout3, ImageView imageView13) {
        // The first parameter is the root. As a result, bind's local relativeLayout (the header)
        // arrives here as relativeLayout2, and each later RelativeLayout name shifts by one.
        this.rootView = relativeLayout;
        this.playViewHeader = relativeLayout2;
        this.rlImages = relativeLayout3;
        this.rlOption = relativeLayout4;
        this.rlPlayControl = relativeLayout5;
        this.rlSource = relativeLayout6;
        this.vbtnBack = button;
        this.vcircleImg = circleImageView;
        this.vcollapse = button2;
        this.vcontent = linearLayout;
        this.vfavorite = imageView;
        this.vihrImg = imageView2;
        this.vradioName = marqueeTextView;
        this.vrotateCover = circleImageView2;
        this.vseekTime = seekBar;
        this.vseekVol = seekBar2;
        this.vshadow = imageView3;
        this.vshadowPercent = imageView4;
        this.vsingerName = marqueeTextView2;
        this.vsongList = imageView5;
        this.vsongMode = imageView6;
        this.vsongMore = imageView7;
        this.vsongName = marqueeTextView3;
        this.vsongNext = imageView8;
        this.vsongPlay = imageView9;
        this.vsongPrev = imageView10;
        // In bind, the vsong_timebox result is the local relativeLayout6. Here it arrives as
        // relativeLayout7 because of the one-place shift caused by the root parameter.
        this.vsongTimebox = relativeLayout7;
        this.vsongTimetick = textView;
        this.vsongTimetotal = textView2;
        this.vsongbox = linearLayout2;
        this.vsource = imageView11;
        this.vsubsource = imageView12;
        this.vtitle = textView3;
        this.vvolbox = linearLayout3;
        this.vvolumeBar = imageView13;
    }

    /**
     * Requires a view tree that already contains every ID below; it inflates nothing itself.
     * findViewById searches the view and its descendants. A view that exists under an ID but has a
     * different class gives a ClassCastException at the cast, not the NullPointerException below.
     */
    public static FragAlexaPlayViewBinding bind(View view) {
        // i is overwritten before each lookup, so when a check fails it still holds the ID that
        // was just missed, and the final throw reports it.
        int i = R.id.play_view_header;
        // Each lookup is nested inside the previous null check, so later IDs are never searched
        // once one is missing.
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i);
        if (relativeLayout != null) {
            i = R.id.rl_images;
            RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(i);
            if (relativeLayout2 != null) {
                i = R.id.rl_option;
                RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(i);
                if (relativeLayout3 != null) {
                    i = R.id.rl_play_control;
                    RelativeLayout relativeLayout4 = (RelativeLayout) view.findViewById(i);
                    if (relativeLayout4 != null) {
                        i = R.id.rl_source;
                        RelativeLayout relativeLayout5 = (RelativeLayout) view.findViewById(i);
                        if (relativeLayout5 != null) {
                            i = R.id.vbtn_back;
                            Button button = (Button) view.findViewById(i);
                            if (button != null) {
                                i = R.id.vcircle_img;
                                // A CircleImageView cast: the view under vcircle_img must be of
                                // that class or a subclass.
                                CircleImageView circleImageView = (CircleImageView) view.findViewById(i);
                                if (circleImageView != null) {
                                    i = R.id.vcollapse;
                                    Button button2 = (Button) view.findViewById(i);
                                    if (button2 != null) {
                                        i = R.id.vcontent;
                                        LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
                                        if (linearLayout != null) {
                                            i = R.id.vfavorite;
                                            ImageView imageView = (ImageView) view.findViewById(i);
                                            if (imageView != null) {
                                                i = R.id.vihr_img;
                                                ImageView imageView2 = (ImageView) view.findViewById(i);
                                                if (imageView2 != null) {
                                                    i = R.id.vradio_name;
                                                    // A MarqueeTextView cast: a plain TextView under
                                                    // vradio_name would fail the cast, even though the
                                                    // field's type extends a text view.
                                                    MarqueeTextView marqueeTextView = (MarqueeTextView) view.findViewById(i);
                                                    if (marqueeTextView != null) {
                                                        i = R.id.vrotate_cover;
                                                        CircleImageView circleImageView2 = (CircleImageView) view.findViewById(i);
                                                        if (circleImageView2 != null) {
                                                            i = R.id.vseek_time;
                                                            // The two SeekBar lookups are adjacent. If
                                                            // vseek_time is missing, i is R.id.vseek_time and
                                                            // vseek_vol is not searched.
                                                            SeekBar seekBar = (SeekBar) view.findViewById(i);
                                                            if (seekBar != null) {
                                                                i = R.id.vseek_vol;
                                                                SeekBar seekBar2 = (SeekBar) view.findViewById(i);
                                                                if (seekBar2 != null) {
                                                                    i = R.id.vshadow;
                                                                    ImageView imageView3 = (ImageView) view.findViewById(i);
                                                                    if (imageView3 != null) {
                                                                        i = R.id.vshadow_percent;
                                                                        ImageView imageView4 = (ImageView) view.findViewById(i);
                                                                        if (imageView4 != null) {
                                                                            i = R.id.vsinger_name;
                                                                            MarqueeTextView marqueeTextView2 = (MarqueeTextView) view.findViewById(i);
                                                                            if (marqueeTextView2 != null) {
                                                                                i = R.id.vsong_list;
                                                                                ImageView imageView5 = (ImageView) view.findViewById(i);
                                                                                if (imageView5 != null) {
                                                                                    i = R.id.vsong_mode;
                                                                                    ImageView imageView6 = (ImageView) view.findViewById(i);
                                                                                    if (imageView6 != null) {
                                                                                        i = R.id.vsong_more;
                                                                                        ImageView imageView7 = (ImageView) view.findViewById(i);
                                                                                        if (imageView7 != null) {
                                                                                            i = R.id.vsong_name;
                                                                                            MarqueeTextView marqueeTextView3 = (MarqueeTextView) view.findViewById(i);
                                                                                            if (marqueeTextView3 != null) {
                                                                                                i = R.id.vsong_next;
                                                                                                ImageView imageView8 = (ImageView) view.findViewById(i);
                                                                                                if (imageView8 != null) {
                                                                                                    i = R.id.vsong_play;
                                                                                                    ImageView imageView9 = (ImageView) view.findViewById(i);
                                                                                                    if (imageView9 != null) {
                                                                                                        i = R.id.vsong_prev;
                                                                                                        ImageView imageView10 = (ImageView) view.findViewById(i);
                                                                                                        if (imageView10 != null) {
                                                                                                            // vsong_timebox, vsong_timetick and vsong_timetotal
                                                                                                            // are separate IDs and are all required, so each
                                                                                                            // must be present on its own.
                                                                                                            i = R.id.vsong_timebox;
                                                                                                            RelativeLayout relativeLayout6 = (RelativeLayout) view.findViewById(i);
                                                                                                            if (relativeLayout6 != null) {
                                                                                                                i = R.id.vsong_timetick;
                                                                                                                TextView textView = (TextView) view.findViewById(i);
                                                                                                                if (textView != null) {
                                                                                                                    i = R.id.vsong_timetotal;
                                                                                                                    TextView textView2 = (TextView) view.findViewById(i);
                                                                                                                    if (textView2 != null) {
                                                                                                                        i = R.id.vsongbox;
                                                                                                                        // vsongbox is a distinct ID from vsong_timebox; both
                                                                                                                        // need to be in the layout.
                                                                                                                        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(i);
                                                                                                                        if (linearLayout2 != null) {
                                                                                                                            i = R.id.vsource;
                                                                                                                            ImageView imageView11 = (ImageView) view.findViewById(i);
                                                                                                                            if (imageView11 != null) {
                                                                                                                                i = R.id.vsubsource;
                                                                                                                                ImageView imageView12 = (ImageView) view.findViewById(i);
                                                                                                                                if (imageView12 != null) {
                                                                                                                                    i = R.id.vtitle;
                                                                                                                                    TextView textView3 = (TextView) view.findViewById(i);
                                                                                                                                    if (textView3 != null) {
                                                                                                                                        i = R.id.vvolbox;
                                                                                                                                        LinearLayout linearLayout3 = (LinearLayout) view.findViewById(i);
                                                                                                                                        if (linearLayout3 != null) {
                                                                                                                                            i = R.id.vvolume_bar;
                                                                                                                                            // The 34th and last lookup. Only when it is non-null
                                                                                                                                            // does bind reach the constructor, so a returned
                                                                                                                                            // binding never holds a null field.
                                                                                                                                            ImageView imageView13 = (ImageView) view.findViewById(i);
                                                                                                                                            if (imageView13 != null) {
                                                                                                                                                // The view is cast to RelativeLayout only here,
                                                                                                                                                // after all 34 children were found. A missing child
                                                                                                                                                // therefore reports its ID before a wrong root type
                                                                                                                                                // would surface as a ClassCastException.
                                                                                                                                                return new FragAlexaPlayViewBinding((RelativeLayout) view, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, button, circleImageView, button2, linearLayout, imageView, imageView2, marqueeTextView, circleImageView2, seekBar, seekBar2, imageView3, imageView4, marqueeTextView2, imageView5, imageView6, imageView7, marqueeTextView3, imageView8, imageView9, imageView10, relativeLayout6, textView, textView2, linearLayout2, imageView11, imageView12, textView3, linearLayout3, imageView13);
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
        // Reached from any failed check, and it names only the first missing ID. For example, if
        // vseek_time and vtitle are both absent, i stops at R.id.vseek_time, the message names
        // that resource, and vtitle is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragAlexaPlayViewBinding inflate(LayoutInflater layoutInflater) {
        // No parent and no attach, so the root gets no layout params derived from a parent.
        return inflate(layoutInflater, null, false);
    }

    public static FragAlexaPlayViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passes the parent only so the inflater can build matching layout params. Attaching is
        // always left to the next step.
        View inflate = layoutInflater.inflate(R.layout.frag_alexa_play_view, viewGroup, false);
        // When z is true, viewGroup must be non-null, since addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding happens after the optional addView. If an ID is missing, the exception
        // propagates but the inflated tree stays attached to the parent.
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
