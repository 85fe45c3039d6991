/*
 * Wraps one inflated layout whose root is a RelativeLayout and holds typed references to
 * twenty-five views found by ID under it. Both inflate overloads end in bind, which does every
 * lookup; bind can also be called on its own with a view inflated elsewhere. bind checks the IDs
 * in a fixed order and stops at the first absent one, throwing a NullPointerException that names
 * it, so a binding object exists only when every reference is non-null. All fields are final and
 * set once in the private constructor, so the references never change after bind returns.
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
import com.galsaza.view.custom_view.MarqueeTextView;

public final class FragSpotifyPlayViewOrbitsoundBinding implements ViewBinding {
    /**
     * The view bind was given, kept private and exposed only through getRoot; the constructor
     * stores the same object the public fields were found under.
     */
    private final RelativeLayout rootView;
    /**
     * Each public field's declared type is the cast bind applies to its lookup, so the view with
     * that ID must be of that type or a subclass; a non-null view of another type throws
     * ClassCastException before the null check is reached.
     */
    public final RelativeLayout playViewHeader;
    public final RelativeLayout rlImages;
    public final RelativeLayout rlOption;
    /**
     * Declared as a LinearLayout while the other rl_ fields are RelativeLayouts, so the view under
     * rl_play_control must be a LinearLayout; changing that element's type in the layout requires
     * changing this type and its cast in bind.
     */
    public final LinearLayout rlPlayControl;
    public final RelativeLayout rlSource;
    public final Button vbtnBack;
    public final Button vcollapse;
    public final LinearLayout vcontent;
    public final ImageView vfavorite;
    public final ImageView vihrImg;
    /**
     * Typed as SeekBar, so bind requires the view under vseek_time to be a SeekBar or a subclass.
     */
    public final SeekBar vseekTime;
    /**
     * MarqueeTextView is a class from the project's custom view package; bind casts the
     * vsinger_name view to it, so a plain TextView under that ID would fail the cast, and
     * vsongName has the same requirement.
     */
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
    public final TextView vtitle;

    /**
     * Private, so instances come only from bind, which passes arguments in field order after every
     * lookup has succeeded; swapping two arguments of the same type, such as two ImageViews, would
     * still compile but point the fields at the wrong views.
     */
    private FragSpotifyPlayViewOrbitsoundBinding(RelativeLayout rootView, RelativeLayout playViewHeader, RelativeLayout rlImages, RelativeLayout rlOption, LinearLayout rlPlayControl, RelativeLayout rlSource, Button vbtnBack, Button vcollapse, LinearLayout vcontent, ImageView vfavorite, ImageView vihrImg, SeekBar vseekTime, MarqueeTextView vsingerName, ImageView vsongList, ImageView vsongMode, ImageView vsongMore, MarqueeTextView vsongName, ImageView vsongNext, ImageView vsongPlay, ImageView vsongPrev, RelativeLayout vsongTimebox, TextView vsongTimetick, TextView vsongTimetotal, LinearLayout vsongbox, ImageView vsource, TextView vtitle) {
        this.rootView = rootView;
        this.playViewHeader = playViewHeader;
        this.rlImages = rlImages;
        this.rlOption = rlOption;
        this.rlPlayControl = rlPlayControl;
        this.rlSource = rlSource;
        this.vbtnBack = vbtnBack;
        this.vcollapse = vcollapse;
        this.vcontent = vcontent;
        this.vfavorite = vfavorite;
        this.vihrImg = vihrImg;
        this.vseekTime = vseekTime;
        this.vsingerName = vsingerName;
        this.vsongList = vsongList;
        this.vsongMode = vsongMode;
        this.vsongMore = vsongMore;
        this.vsongName = vsongName;
        this.vsongNext = vsongNext;
        this.vsongPlay = vsongPlay;
        this.vsongPrev = vsongPrev;
        this.vsongTimebox = vsongTimebox;
        this.vsongTimetick = vsongTimetick;
        this.vsongTimetotal = vsongTimetotal;
        this.vsongbox = vsongbox;
        this.vsource = vsource;
        this.vtitle = vtitle;
    }

    /**
     * Returns the view that bind cast to RelativeLayout, so the layout's top element must itself
     * be a RelativeLayout.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching; with a null parent the inflater has no
     * container to build LayoutParams from, so the root's layout_ attributes are not applied until
     * the view is added to a parent.
     */
    public static FragSpotifyPlayViewOrbitsoundBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates under viewGroup, adds the new root to it when z is true, then binds. viewGroup may
     * be null only when z is false; with z true and a null viewGroup, addView is called on null
     * and throws NullPointerException.
     */
    public static FragSpotifyPlayViewOrbitsoundBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false even when viewGroup is given: the parent is still used to build
        // the root's LayoutParams, but inflate then returns the new root instead of the parent,
        // and bind needs that root.
        View inflate = layoutInflater.inflate(R.layout.frag_spotify_play_view_orbitsound, viewGroup, false);
        // Attaching is done here by hand, so the view passed to bind is the inflated root whatever
        // z is.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after addView, so when z is true and an ID is missing, the exception is thrown
        // while the new view is already attached to viewGroup.
        return bind(inflate);
    }

    /**
     * Looks up all twenty-five IDs under view and builds the binding, or throws if any is missing.
     * Each lookup runs only after every earlier one succeeded, so only the first missing ID in
     * this order is reported; if both vsong_list and vtitle are absent, the message names
     * vsong_list.
     */
    public static FragSpotifyPlayViewOrbitsoundBinding bind(View view) {
        // i holds the ID currently being looked up and is reassigned before each findViewById, so
        // when a lookup returns null and control falls through to the throw, i names that ID.
        // Example: play_view_header is found and rl_images is not, so i was set to R.id.rl_images
        // just before and the message names rl_images.
        int i = R.id.play_view_header;
        // findViewById searches view and all its descendants, so these IDs only need to be
        // somewhere in the subtree, not direct children.
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.play_view_header);
        if (relativeLayout != null) {
            i = R.id.rl_images;
            RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.rl_images);
            if (relativeLayout2 != null) {
                i = R.id.rl_option;
                RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.rl_option);
                if (relativeLayout3 != null) {
                    i = R.id.rl_play_control;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.rl_play_control);
                    if (linearLayout != null) {
                        i = R.id.rl_source;
                        RelativeLayout relativeLayout4 = (RelativeLayout) view.findViewById(R.id.rl_source);
                        if (relativeLayout4 != null) {
                            i = R.id.vbtn_back;
                            Button button = (Button) view.findViewById(R.id.vbtn_back);
                            if (button != null) {
                                i = R.id.vcollapse;
                                Button button2 = (Button) view.findViewById(R.id.vcollapse);
                                if (button2 != null) {
                                    i = R.id.vcontent;
                                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.vcontent);
                                    if (linearLayout2 != null) {
                                        i = R.id.vfavorite;
                                        ImageView imageView = (ImageView) view.findViewById(R.id.vfavorite);
                                        if (imageView != null) {
                                            i = R.id.vihr_img;
                                            ImageView imageView2 = (ImageView) view.findViewById(R.id.vihr_img);
                                            if (imageView2 != null) {
                                                i = R.id.vseek_time;
                                                SeekBar seekBar = (SeekBar) view.findViewById(R.id.vseek_time);
                                                if (seekBar != null) {
                                                    i = R.id.vsinger_name;
                                                    MarqueeTextView marqueeTextView = (MarqueeTextView) view.findViewById(R.id.vsinger_name);
                                                    if (marqueeTextView != null) {
                                                        i = R.id.vsong_list;
                                                        ImageView imageView3 = (ImageView) view.findViewById(R.id.vsong_list);
                                                        if (imageView3 != null) {
                                                            i = R.id.vsong_mode;
                                                            ImageView imageView4 = (ImageView) view.findViewById(R.id.vsong_mode);
                                                            if (imageView4 != null) {
                                                                i = R.id.vsong_more;
                                                                ImageView imageView5 = (ImageView) view.findViewById(R.id.vsong_more);
                                                                if (imageView5 != null) {
                                                                    i = R.id.vsong_name;
                                                                    MarqueeTextView marqueeTextView2 = (MarqueeTextView) view.findViewById(R.id.vsong_name);
                                                                    if (marqueeTextView2 != null) {
                                                                        i = R.id.vsong_next;
                                                                        ImageView imageView6 = (ImageView) view.findViewById(R.id.vsong_next);
                                                                        if (imageView6 != null) {
                                                                            i = R.id.vsong_play;
                                                                            ImageView imageView7 = (ImageView) view.findViewById(R.id.vsong_play);
                                                                            if (imageView7 != null) {
                                                                                i = R.id.vsong_prev;
                                                                                ImageView imageView8 = (ImageView) view.findViewById(R.id.vsong_prev);
                                                                                if (imageView8 != null) {
                                                                                    i = R.id.vsong_timebox;
                                                                                    RelativeLayout relativeLayout5 = (RelativeLayout) view.findViewById(R.id.vsong_timebox);
                                                                                    if (relativeLayout5 != null) {
                                                                                        i = R.id.vsong_timetick;
                                                                                        TextView textView = (TextView) view.findViewById(R.id.vsong_timetick);
                                                                                        if (textView != null) {
                                                                                            i = R.id.vsong_timetotal;
                                                                                            TextView textView2 = (TextView) view.findViewById(R.id.vsong_timetotal);
                                                                                            if (textView2 != null) {
                                                                                                i = R.id.vsongbox;
                                                                                                LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.vsongbox);
                                                                                                if (linearLayout3 != null) {
                                                                                                    i = R.id.vsource;
                                                                                                    ImageView imageView9 = (ImageView) view.findViewById(R.id.vsource);
                                                                                                    if (imageView9 != null) {
                                                                                                        i = R.id.vtitle;
                                                                                                        TextView textView3 = (TextView) view.findViewById(R.id.vtitle);
                                                                                                        if (textView3 != null) {
                                                                                                            // Reached only when all twenty-five lookups returned
                                                                                                            // non-null; view itself is cast to RelativeLayout
                                                                                                            // here, so a root of another type throws
                                                                                                            // ClassCastException even after every child was
                                                                                                            // found.
                                                                                                            return new FragSpotifyPlayViewOrbitsoundBinding((RelativeLayout) view, relativeLayout, relativeLayout2, relativeLayout3, linearLayout, relativeLayout4, button, button2, linearLayout2, imageView, imageView2, seekBar, marqueeTextView, imageView3, imageView4, imageView5, marqueeTextView2, imageView6, imageView7, imageView8, relativeLayout5, textView, textView2, linearLayout3, imageView9, textView3);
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
        // Each failed null check falls through to this single line; getResourceName turns i into
        // the full resource name of the missing ID for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
