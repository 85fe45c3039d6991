/*
 * Binds the views of the frag_spotify_play_view_muzo2 layout to typed final fields, so callers
 * reach each view without doing their own lookups. The two inflate methods inflate that layout and
 * hand the new root to bind. bind finds each child by id, casts it and passes all of them to the
 * private constructor. bind fails fast: the first required view it cannot find stops the lookups
 * and raises a NullPointerException naming that id. getRoot returns the LinearLayout at the top of
 * the layout, which is also exposed as vcontent.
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

/**
 * Instances are made only through bind, so every public field holds a non-null view from the same
 * tree. The fields are final and are never reassigned after construction.
 */
public final class FragSpotifyPlayViewMuzo2Binding implements ViewBinding {
    /**
     * The top of the bound tree. It is the same object as vcontent, because bind passes the root
     * for both constructor arguments.
     */
    private final LinearLayout rootView;

    public final RelativeLayout playViewHeader;

    public final RelativeLayout rlImages;

    public final RelativeLayout rlOption;

    public final RelativeLayout rlPlayControl;

    public final RelativeLayout rlSource;

    public final Button vbtnBack;

    public final Button vcollapse;

    /**
     * This field is not looked up by id. It is the root view cast to LinearLayout, so it is
     * identical to what getRoot returns.
     */
    public final LinearLayout vcontent;

    public final LinearLayout vcontentBody;

    public final ImageView vfavorite;

    public final ImageView vihrImg;

    public final MarqueeTextView vradioName;

    public final SeekBar vseekTime;

    public final MarqueeTextView vsingerName;

    public final ImageView vsongListPreset;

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

    public final ImageView vsourceOld;

    public final TextView vtitle;

    public final RelativeLayout vvolbox;

    /**
     * Private, so that objects come only from bind after every lookup has succeeded. It stores the
     * views as given and checks nothing itself.
     */
    private FragSpotifyPlayViewMuzo2Binding(LinearLayout rootView, RelativeLayout playViewHeader,
            RelativeLayout rlImages, RelativeLayout rlOption, RelativeLayout rlPlayControl,
            RelativeLayout rlSource, Button vbtnBack, Button vcollapse, LinearLayout vcontent,
            LinearLayout vcontentBody, ImageView vfavorite, ImageView vihrImg,
            MarqueeTextView vradioName, SeekBar vseekTime, MarqueeTextView vsingerName,
            ImageView vsongListPreset, ImageView vsongMode, ImageView vsongMore,
            MarqueeTextView vsongName, ImageView vsongNext, ImageView vsongPlay,
            ImageView vsongPrev, RelativeLayout vsongTimebox, TextView vsongTimetick,
            TextView vsongTimetotal, LinearLayout vsongbox, ImageView vsource, ImageView vsourceOld,
            TextView vtitle, RelativeLayout vvolbox) {
        this.rootView = rootView;
        this.playViewHeader = playViewHeader;
        this.rlImages = rlImages;
        this.rlOption = rlOption;
        this.rlPlayControl = rlPlayControl;
        this.rlSource = rlSource;
        this.vbtnBack = vbtnBack;
        this.vcollapse = vcollapse;
        this.vcontent = vcontent;
        this.vcontentBody = vcontentBody;
        this.vfavorite = vfavorite;
        this.vihrImg = vihrImg;
        this.vradioName = vradioName;
        this.vseekTime = vseekTime;
        this.vsingerName = vsingerName;
        this.vsongListPreset = vsongListPreset;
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
        this.vsourceOld = vsourceOld;
        this.vtitle = vtitle;
        this.vvolbox = vvolbox;
    }

    /**
     * Requires rootView to be the LinearLayout root of the frag_spotify_play_view_muzo2 layout or
     * an equivalent tree. Each view is looked up with findViewById, which searches rootView and
     * its descendants, and is then cast to its declared type. A view of another type with a
     * matching id ends in a ClassCastException instead of the missing-view error.
     */
    public static FragSpotifyPlayViewMuzo2Binding bind(View rootView) {
        // id of the view currently being looked up, reported if it is missing
        int id;
        // The labeled block turns each failed lookup into a jump past the return. On the first
        // null, control leaves the block with id still holding the id that failed, so later views
        // are not checked. For example, if both vsong_next and vtitle were missing, only
        // vsong_next would be reported, since it is looked up first.
        missingId: {
            id = R.id.play_view_header;
            RelativeLayout playViewHeader = (RelativeLayout) rootView.findViewById(id);
            if (playViewHeader == null) {
                break missingId;
            }

            id = R.id.rl_images;
            RelativeLayout rlImages = (RelativeLayout) rootView.findViewById(id);
            if (rlImages == null) {
                break missingId;
            }

            id = R.id.rl_option;
            RelativeLayout rlOption = (RelativeLayout) rootView.findViewById(id);
            if (rlOption == null) {
                break missingId;
            }

            id = R.id.rl_play_control;
            RelativeLayout rlPlayControl = (RelativeLayout) rootView.findViewById(id);
            if (rlPlayControl == null) {
                break missingId;
            }

            id = R.id.rl_source;
            RelativeLayout rlSource = (RelativeLayout) rootView.findViewById(id);
            if (rlSource == null) {
                break missingId;
            }

            id = R.id.vbtn_back;
            Button vbtnBack = (Button) rootView.findViewById(id);
            if (vbtnBack == null) {
                break missingId;
            }

            id = R.id.vcollapse;
            Button vcollapse = (Button) rootView.findViewById(id);
            if (vcollapse == null) {
                break missingId;
            }

            // the root view itself is the vcontent container
            LinearLayout vcontent = (LinearLayout) rootView;

            id = R.id.vcontent_body;
            LinearLayout vcontentBody = (LinearLayout) rootView.findViewById(id);
            if (vcontentBody == null) {
                break missingId;
            }

            id = R.id.vfavorite;
            ImageView vfavorite = (ImageView) rootView.findViewById(id);
            if (vfavorite == null) {
                break missingId;
            }

            id = R.id.vihr_img;
            ImageView vihrImg = (ImageView) rootView.findViewById(id);
            if (vihrImg == null) {
                break missingId;
            }

            id = R.id.vradio_name;
            MarqueeTextView vradioName = (MarqueeTextView) rootView.findViewById(id);
            if (vradioName == null) {
                break missingId;
            }

            id = R.id.vseek_time;
            SeekBar vseekTime = (SeekBar) rootView.findViewById(id);
            if (vseekTime == null) {
                break missingId;
            }

            id = R.id.vsinger_name;
            MarqueeTextView vsingerName = (MarqueeTextView) rootView.findViewById(id);
            if (vsingerName == null) {
                break missingId;
            }

            id = R.id.vsong_list_preset;
            ImageView vsongListPreset = (ImageView) rootView.findViewById(id);
            if (vsongListPreset == null) {
                break missingId;
            }

            id = R.id.vsong_mode;
            ImageView vsongMode = (ImageView) rootView.findViewById(id);
            if (vsongMode == null) {
                break missingId;
            }

            id = R.id.vsong_more;
            ImageView vsongMore = (ImageView) rootView.findViewById(id);
            if (vsongMore == null) {
                break missingId;
            }

            id = R.id.vsong_name;
            MarqueeTextView vsongName = (MarqueeTextView) rootView.findViewById(id);
            if (vsongName == null) {
                break missingId;
            }

            id = R.id.vsong_next;
            ImageView vsongNext = (ImageView) rootView.findViewById(id);
            if (vsongNext == null) {
                break missingId;
            }

            id = R.id.vsong_play;
            ImageView vsongPlay = (ImageView) rootView.findViewById(id);
            if (vsongPlay == null) {
                break missingId;
            }

            id = R.id.vsong_prev;
            ImageView vsongPrev = (ImageView) rootView.findViewById(id);
            if (vsongPrev == null) {
                break missingId;
            }

            id = R.id.vsong_timebox;
            RelativeLayout vsongTimebox = (RelativeLayout) rootView.findViewById(id);
            if (vsongTimebox == null) {
                break missingId;
            }

            id = R.id.vsong_timetick;
            TextView vsongTimetick = (TextView) rootView.findViewById(id);
            if (vsongTimetick == null) {
                break missingId;
            }

            id = R.id.vsong_timetotal;
            TextView vsongTimetotal = (TextView) rootView.findViewById(id);
            if (vsongTimetotal == null) {
                break missingId;
            }

            id = R.id.vsongbox;
            LinearLayout vsongbox = (LinearLayout) rootView.findViewById(id);
            if (vsongbox == null) {
                break missingId;
            }

            id = R.id.vsource;
            ImageView vsource = (ImageView) rootView.findViewById(id);
            if (vsource == null) {
                break missingId;
            }

            id = R.id.vsource_old;
            ImageView vsourceOld = (ImageView) rootView.findViewById(id);
            if (vsourceOld == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = (TextView) rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            id = R.id.vvolbox;
            RelativeLayout vvolbox = (RelativeLayout) rootView.findViewById(id);
            if (vvolbox == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. vcontent is passed twice: once as the
            // stored root and once as the public vcontent field.
            return new FragSpotifyPlayViewMuzo2Binding(vcontent, playViewHeader,
                    rlImages, rlOption, rlPlayControl, rlSource, vbtnBack, vcollapse, vcontent,
                    vcontentBody, vfavorite, vihrImg, vradioName, vseekTime, vsingerName,
                    vsongListPreset, vsongMode, vsongMore, vsongName, vsongNext, vsongPlay, vsongPrev,
                    vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource, vsourceOld, vtitle,
                    vvolbox);
        }
        // The numeric id is turned into its full resource name so the exception message names the
        // missing view. Resources.getResourceName throws NotFoundException for an id it does not
        // know instead of returning null.
        String missingIdName = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than null being returned, so callers never
        // receive a binding with an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout parameters from a
     * parent until the caller adds it to one.
     */
    public static FragSpotifyPlayViewMuzo2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attaching turned off and is attached afterwards by
     * addView. This way bind always receives the inflated root itself, rather than the parent that
     * the inflater returns when it attaches. parent must be non-null when attachToParent is true,
     * since addView is called on it.
     */
    public static FragSpotifyPlayViewMuzo2Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent here, even without attaching, lets the inflater build layout parameters
        // for the root that match the parent's type.
        View root = inflater.inflate(R.layout.frag_spotify_play_view_muzo2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attaching, so a missing view is only reported once the root is
        // already inside parent.
        return bind(root);
    }

    /**
     * Returns the same LinearLayout that bind received, whether or not it was attached to a
     * parent.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
