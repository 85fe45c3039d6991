/*
 * Binds the views of the frag_play_control_fabriq layout into one object of typed final fields, so
 * callers reach each control without doing their own lookups. Control flows one way. Either
 * inflate overload inflates the layout and hands its root to bind, or a caller passes an already
 * inflated root straight to bind. bind looks up each required ID in a fixed nested order, stops at
 * the first absent one and throws. Only when every ID is present does it call the private
 * constructor, which stores the views. getRoot returns the root that bind received, cast to
 * RelativeLayout.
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
 * Instances come only from bind, because the constructor is private, so each public field of a
 * built binding holds a non-null view of its declared class. The ViewBinding contract is met by
 * getRoot, whose return type is narrowed to RelativeLayout.
 */
public final class FragPlayControlFabriqBinding implements ViewBinding {
    /**
     * Each public field is set once in the constructor from the view that bind found under the
     * matching ID, for example bubbleBottom from bubble_bottom and vsongTimetick from
     * vsong_timetick. The declared type is the one bind casts to, so the layout element under that
     * ID must be that class or a subclass. Otherwise the cast throws ClassCastException before any
     * null check.
     */
    public final ImageView bubbleBottom;
    public final RelativeLayout bubbleCenterContainer;
    public final ImageView bubbleTop;
    public final RelativeLayout playViewHeader;
    public final ImageView primeThumbDown;
    public final ImageView primeThumbUp;
    public final RelativeLayout rlImages;
    public final RelativeLayout rlOption;
    public final LinearLayout rlPlayControl;
    public final RelativeLayout rlSource;
    /**
     * Unlike the view fields, this one is private and leaves only through getRoot. It is the view
     * passed to bind itself, not a descendant found by ID, so it has no ID of its own in the
     * lookup chain.
     */
    private final RelativeLayout rootView;
    /**
     * Its ID is the mixed-case vBubbleVolcontainer rather than an underscore name. bind looks up
     * R.id.vBubbleVolcontainer exactly as written, so renaming the ID in the layout means changing
     * the lookup and the missing-ID branch together.
     */
    public final RelativeLayout vBubbleVolcontainer;
    /**
     * vbtnBack and vcollapse are the only Button fields. The layout must use Button, or a subclass
     * of it, for vbtn_back and vcollapse.
     */
    public final Button vbtnBack;
    /**
     * vcircleImg and vrotateCover are typed as CircleImageView, so the cast in bind requires that
     * exact view class, or a subclass, for vcircle_img and vrotate_cover.
     */
    public final CircleImageView vcircleImg;
    public final Button vcollapse;
    public final LinearLayout vcontent;
    public final ImageView vfavorite;
    public final ImageView vihrImg;
    public final ImageView vimgBack;
    /**
     * vquality, vsingerName, vsongName and vtitle are declared as AutofitTextView, not plain
     * TextView, so the layout must use that class for these four IDs. By contrast, vsongTimetick
     * and vsongTimetotal accept any TextView.
     */
    public final AutofitTextView vquality;
    public final CircleImageView vrotateCover;
    /**
     * The only SeekBar in this binding. The radio binding has vseekVol from vseek_vol instead, so
     * code that handles both bindings cannot read a seek bar through one shared field name.
     */
    public final SeekBar vseekTime;
    public final ImageView vshadow;
    public final ImageView vshadowPercent;
    public final AutofitTextView vsingerName;
    public final ImageView vsongList;
    public final ImageView vsongMode;
    public final ImageView vsongMore;
    public final AutofitTextView vsongName;
    public final ImageView vsongNext;
    public final ImageView vsongPlay;
    public final ImageView vsongPrev;
    public final RelativeLayout vsongTimebox;
    /**
     * Plain TextView fields, unlike the AutofitTextView fields above, so any TextView subclass in
     * the layout passes the cast in bind.
     */
    public final TextView vsongTimetick;
    public final TextView vsongTimetotal;
    public final LinearLayout vsongbox;
    public final ImageView vsource;
    public final ImageView vsrc;
    /**
     * Last in bind's lookup order. A layout lacking only vtitle is reported after all 37 earlier
     * IDs have been found.
     */
    public final AutofitTextView vtitle;

    /**
     * Maps arguments to fields purely by position. The root comes first, then the views in the
     * same order that bind looks them up, which matches the field order apart from rootView. Many
     * neighbouring parameters share a type: 17 ImageViews and 8 RelativeLayouts counting the root.
     * Swapping two of them in the call inside bind still compiles but wires fields to the wrong
     * views, so that argument list must follow this order exactly.
     */
    private FragPlayControlFabriqBinding(RelativeLayout relativeLayout, ImageView imageView, RelativeLayout relativeLayout2, ImageView imageView2, RelativeLayout relativeLayout3, ImageView imageView3, ImageView imageView4, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, LinearLayout linearLayout, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, Button button, CircleImageView circleImageView, Button button2, LinearLayout linearLayout2, ImageView imageView5, ImageView imageView6, ImageView imageView7, AutofitTextView autofitTextView, CircleImageView circleImageView2, SeekBar seekBar, ImageView imageView8, ImageView imageView9, AutofitTextView autofitTextView2, ImageView imageView10, ImageView imageView11, ImageView imageView12, AutofitTextView autofitTextView3, ImageView imageView13, ImageView imageView14, ImageView imageView15, RelativeLayout relativeLayout8, TextView textView, TextView textView2, LinearLayout linearLayout3, ImageView imageView16, ImageView imageView17, AutofitTextView autofitTextView4) {
        // Stored only so that getRoot can return it. No other method reads rootView.
        this.rootView = relativeLayout;
        this.bubbleBottom = imageView;
        this.bubbleCenterContainer = relativeLayout2;
        this.bubbleTop = imageView2;
        this.playViewHeader = relativeLayout3;
        this.primeThumbDown = imageView3;
        this.primeThumbUp = imageView4;
        this.rlImages = relativeLayout4;
        this.rlOption = relativeLayout5;
        this.rlPlayControl = linearLayout;
        this.rlSource = relativeLayout6;
        this.vBubbleVolcontainer = relativeLayout7;
        this.vbtnBack = button;
        this.vcircleImg = circleImageView;
        this.vcollapse = button2;
        this.vcontent = linearLayout2;
        this.vfavorite = imageView5;
        this.vihrImg = imageView6;
        this.vimgBack = imageView7;
        this.vquality = autofitTextView;
        this.vrotateCover = circleImageView2;
        this.vseekTime = seekBar;
        this.vshadow = imageView8;
        this.vshadowPercent = imageView9;
        this.vsingerName = autofitTextView2;
        this.vsongList = imageView10;
        this.vsongMode = imageView11;
        this.vsongMore = imageView12;
        this.vsongName = autofitTextView3;
        this.vsongNext = imageView13;
        this.vsongPlay = imageView14;
        this.vsongPrev = imageView15;
        this.vsongTimebox = relativeLayout8;
        this.vsongTimetick = textView;
        this.vsongTimetotal = textView2;
        this.vsongbox = linearLayout3;
        this.vsource = imageView16;
        this.vsrc = imageView17;
        this.vtitle = autofitTextView4;
    }

    /**
     * Returns a binding for a root view already inflated from this layout, or throws
     * NullPointerException naming the first required ID that is not found. findViewById searches
     * the given view and its descendants, so each ID may sit at any depth under view. Each lookup
     * is cast to its field's type before its null check. An element of the wrong class therefore
     * fails with ClassCastException rather than the missing-ID message.
     */
    public static FragPlayControlFabriqBinding bind(View view) {
        // Set on exactly one failure path so the code after the nested ifs knows which lookup
        // failed. The success path returns before missingId is ever read.
        int missingId;
        // Lookups run in field order, each nested inside the previous one's success, so the first
        // absent ID stops the search. For example, if both vsong_prev and vtitle are absent,
        // vsong_prev is checked earlier. Its branch sets missingId to R.id.vsong_prev, and vtitle
        // is never looked up.
        ImageView imageView = (ImageView) view.findViewById(R.id.bubble_bottom);
        if (imageView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.bubble_center_container);
            if (relativeLayout != null) {
                ImageView imageView2 = (ImageView) view.findViewById(R.id.bubble_top);
                if (imageView2 != null) {
                    RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.play_view_header);
                    if (relativeLayout2 != null) {
                        ImageView imageView3 = (ImageView) view.findViewById(R.id.prime_thumb_down);
                        if (imageView3 != null) {
                            ImageView imageView4 = (ImageView) view.findViewById(R.id.prime_thumb_up);
                            if (imageView4 != null) {
                                RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.rl_images);
                                if (relativeLayout3 != null) {
                                    RelativeLayout relativeLayout4 = (RelativeLayout) view.findViewById(R.id.rl_option);
                                    if (relativeLayout4 != null) {
                                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.rl_play_control);
                                        if (linearLayout != null) {
                                            RelativeLayout relativeLayout5 = (RelativeLayout) view.findViewById(R.id.rl_source);
                                            if (relativeLayout5 != null) {
                                                RelativeLayout relativeLayout6 = (RelativeLayout) view.findViewById(R.id.vBubbleVolcontainer);
                                                if (relativeLayout6 != null) {
                                                    Button button = (Button) view.findViewById(R.id.vbtn_back);
                                                    if (button != null) {
                                                        CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.vcircle_img);
                                                        if (circleImageView != null) {
                                                            Button button2 = (Button) view.findViewById(R.id.vcollapse);
                                                            if (button2 != null) {
                                                                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.vcontent);
                                                                if (linearLayout2 != null) {
                                                                    ImageView imageView5 = (ImageView) view.findViewById(R.id.vfavorite);
                                                                    if (imageView5 != null) {
                                                                        ImageView imageView6 = (ImageView) view.findViewById(R.id.vihr_img);
                                                                        if (imageView6 != null) {
                                                                            ImageView imageView7 = (ImageView) view.findViewById(R.id.vimg_back);
                                                                            if (imageView7 != null) {
                                                                                AutofitTextView autofitTextView = (AutofitTextView) view.findViewById(R.id.vquality);
                                                                                if (autofitTextView != null) {
                                                                                    CircleImageView circleImageView2 = (CircleImageView) view.findViewById(R.id.vrotate_cover);
                                                                                    if (circleImageView2 != null) {
                                                                                        SeekBar seekBar = (SeekBar) view.findViewById(R.id.vseek_time);
                                                                                        if (seekBar != null) {
                                                                                            ImageView imageView8 = (ImageView) view.findViewById(R.id.vshadow);
                                                                                            if (imageView8 != null) {
                                                                                                ImageView imageView9 = (ImageView) view.findViewById(R.id.vshadow_percent);
                                                                                                if (imageView9 != null) {
                                                                                                    AutofitTextView autofitTextView2 = (AutofitTextView) view.findViewById(R.id.vsinger_name);
                                                                                                    if (autofitTextView2 != null) {
                                                                                                        ImageView imageView10 = (ImageView) view.findViewById(R.id.vsong_list);
                                                                                                        if (imageView10 != null) {
                                                                                                            ImageView imageView11 = (ImageView) view.findViewById(R.id.vsong_mode);
                                                                                                            if (imageView11 != null) {
                                                                                                                ImageView imageView12 = (ImageView) view.findViewById(R.id.vsong_more);
                                                                                                                if (imageView12 != null) {
                                                                                                                    AutofitTextView autofitTextView3 = (AutofitTextView) view.findViewById(R.id.vsong_name);
                                                                                                                    if (autofitTextView3 != null) {
                                                                                                                        ImageView imageView13 = (ImageView) view.findViewById(R.id.vsong_next);
                                                                                                                        if (imageView13 != null) {
                                                                                                                            ImageView imageView14 = (ImageView) view.findViewById(R.id.vsong_play);
                                                                                                                            if (imageView14 != null) {
                                                                                                                                ImageView imageView15 = (ImageView) view.findViewById(R.id.vsong_prev);
                                                                                                                                if (imageView15 != null) {
                                                                                                                                    RelativeLayout relativeLayout7 = (RelativeLayout) view.findViewById(R.id.vsong_timebox);
                                                                                                                                    if (relativeLayout7 != null) {
                                                                                                                                        TextView textView = (TextView) view.findViewById(R.id.vsong_timetick);
                                                                                                                                        if (textView != null) {
                                                                                                                                            TextView textView2 = (TextView) view.findViewById(R.id.vsong_timetotal);
                                                                                                                                            if (textView2 != null) {
                                                                                                                                                LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.vsongbox);
                                                                                                                                                if (linearLayout3 != null) {
                                                                                                                                                    ImageView imageView16 = (ImageView) view.findViewById(R.id.vsource);
                                                                                                                                                    if (imageView16 != null) {
                                                                                                                                                        ImageView imageView17 = (ImageView) view.findViewById(R.id.vsrc);
                                                                                                                                                        if (imageView17 != null) {
                                                                                                                                                            AutofitTextView autofitTextView4 = (AutofitTextView) view.findViewById(R.id.vtitle);
                                                                                                                                                            if (autofitTextView4 != null) {
                                                                                                                                                                // Reached only when all 38 lookups returned
                                                                                                                                                                // non-null. The root itself is cast to
                                                                                                                                                                // RelativeLayout here, so a root of another class
                                                                                                                                                                // throws ClassCastException only after every child
                                                                                                                                                                // check has passed.
                                                                                                                                                                return new FragPlayControlFabriqBinding((RelativeLayout) view, imageView, relativeLayout, imageView2, relativeLayout2, imageView3, imageView4, relativeLayout3, relativeLayout4, linearLayout, relativeLayout5, relativeLayout6, button, circleImageView, button2, linearLayout2, imageView5, imageView6, imageView7, autofitTextView, circleImageView2, seekBar, imageView8, imageView9, autofitTextView2, imageView10, imageView11, imageView12, autofitTextView3, imageView13, imageView14, imageView15, relativeLayout7, textView, textView2, linearLayout3, imageView16, imageView17, autofitTextView4);
                                                                                                                                                            }
                                                                                                                                                            // The innermost check has no else branch: a null
                                                                                                                                                            // vtitle falls out of the if that would have
                                                                                                                                                            // returned, and lands here. Each else branch below
                                                                                                                                                            // records the ID of its own null check, in reverse
                                                                                                                                                            // lookup order as the nesting unwinds.
                                                                                                                                                            missingId = R.id.vtitle;
                                                                                                                                                        } else {
                                                                                                                                                            missingId = R.id.vsrc;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        missingId = R.id.vsource;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    missingId = R.id.vsongbox;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                missingId = R.id.vsong_timetotal;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            missingId = R.id.vsong_timetick;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        missingId = R.id.vsong_timebox;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    missingId = R.id.vsong_prev;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                missingId = R.id.vsong_play;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            missingId = R.id.vsong_next;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        missingId = R.id.vsong_name;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    missingId = R.id.vsong_more;
                                                                                                                }
                                                                                                            } else {
                                                                                                                missingId = R.id.vsong_mode;
                                                                                                            }
                                                                                                        } else {
                                                                                                            missingId = R.id.vsong_list;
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
                                                                                            missingId = R.id.vseek_time;
                                                                                        }
                                                                                    } else {
                                                                                        missingId = R.id.vrotate_cover;
                                                                                    }
                                                                                } else {
                                                                                    missingId = R.id.vquality;
                                                                                }
                                                                            } else {
                                                                                missingId = R.id.vimg_back;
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
                                                    missingId = R.id.vBubbleVolcontainer;
                                                }
                                            } else {
                                                missingId = R.id.rl_source;
                                            }
                                        } else {
                                            missingId = R.id.rl_play_control;
                                        }
                                    } else {
                                        missingId = R.id.rl_option;
                                    }
                                } else {
                                    missingId = R.id.rl_images;
                                }
                            } else {
                                missingId = R.id.prime_thumb_up;
                            }
                        } else {
                            missingId = R.id.prime_thumb_down;
                        }
                    } else {
                        missingId = R.id.play_view_header;
                    }
                } else {
                    missingId = R.id.bubble_top;
                }
            } else {
                missingId = R.id.bubble_center_container;
            }
        } else {
            // Outermost failure. bubble_bottom is checked first, so when it is absent no other
            // lookup runs.
            missingId = R.id.bubble_bottom;
        }
        // getResourceName turns the integer ID into its full name, of the form package:type/entry,
        // for the message. An ID these Resources do not know would throw
        // Resources.NotFoundException before the throw below is reached.
        String resourceName = view.getResources().getResourceName(missingId);
        // NullPointerException is unchecked, so callers of bind and inflate need no throws clause.
        // This path returns nothing, so a caller never receives a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * For a layout with no parent, passes null and false. The root then gets no LayoutParams from
     * a parent and is not attached anywhere, so the caller must add getRoot to a container itself.
     */
    public static FragPlayControlFabriqBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragPlayControlFabriqBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent, when given, is passed to LayoutInflater only so it can build LayoutParams
        // for the root. attachToRoot is always false here, so the call returns the inflated root
        // rather than the parent, and bind receives the layout's own root view.
        View inflate = layoutInflater.inflate(R.layout.frag_play_control_fabriq, viewGroup, false);
        // When z is true, viewGroup must be non-null because addView is called on it directly. The
        // view is added before bind runs, so if bind throws, the checked view stays attached to
        // the parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Any missing or wrongly typed ID surfaces here as the exception thrown by bind. No
        // binding is returned in that case.
        return bind(inflate);
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower RelativeLayout type, so callers can use
     * RelativeLayout methods without a cast. The object is the same one passed to bind.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
