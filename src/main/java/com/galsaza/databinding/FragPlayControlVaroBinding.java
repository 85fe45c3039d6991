/*
 * Wraps the views of the layout R.layout.frag_play_control_varo in one object with a typed, final
 * field per view, so callers can reach them without their own findViewById calls. An instance
 * comes either from inflate, which builds the view tree from that layout and can add it to a
 * parent, or from bind, which takes a tree that already exists. Both routes end in bind. It looks
 * up each of the 52 child views by id in a fixed order and hands them, with the root, to the
 * private constructor. If any lookup returns null, no instance is made and bind throws a
 * NullPointerException naming the first missing id, so a returned binding never holds a null view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.CircleImageView;
import com.galsaza.Stream.R;

/**
 * Implements androidx ViewBinding, whose contract is getRoot; every other member is a view
 * reference or a static factory. Each field is final and set once. The views it points to are
 * still ordinary mutable Android views, so a change made through one field is seen by any other
 * holder of the same view.
 */
public final class FragPlayControlVaroBinding implements ViewBinding {
    /**
     * Every public field below is non-null in any instance, because the constructor is private and
     * bind calls it only after every lookup has passed its null check. Code using a binding can
     * therefore dereference these fields without null checks. Each declared type must match the
     * view class used in the layout, since bind casts each lookup result to it.
     */
    public final ImageView bubbleBottom;
    public final RelativeLayout bubbleCenterContainer;
    public final ImageView bubbleTop;
    public final RelativeLayout layoutTop;
    public final RelativeLayout rlSource;
    /**
     * Private and exposed only through getRoot. It is the view passed to bind, cast to
     * RelativeLayout, not a view found by id, so it has no entry among the id lookups.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout vBubbleVolcontainer;
    public final ImageView varoSource;
    public final Button vbtnBack;
    public final ImageView vbtnplaymode;
    public final ImageView vchannelBar;
    /**
     * vcircleImg and vrotateCover are the only fields of type CircleImageView from com.views.view.
     * The binding only stores them and casts to that class, so the layout must declare that class
     * or a subclass under those ids.
     */
    public final CircleImageView vcircleImg;
    public final Button vcollapse;
    public final RelativeLayout vcontentBg;
    public final RelativeLayout vcover;
    public final ImageView vfavorite;
    public final RelativeLayout vfooter;
    public final RelativeLayout vheader;
    public final ImageView vihrImg;
    public final ImageView vimgBack;
    public final ImageView vimgMiddle;
    public final RelativeLayout vmenubar;
    public final LinearLayout vmorebar;
    public final TextView vquality;
    public final CircleImageView vrotateCover;
    /**
     * vseekTime and vseekVol are SeekBar, while vseekTimeNodrag is declared only as ProgressBar.
     * SeekBar extends ProgressBar, so a SeekBar in the layout would still pass the ProgressBar
     * cast for vseekTimeNodrag, but a plain ProgressBar under vseek_time would fail the SeekBar
     * cast.
     */
    public final SeekBar vseekTime;
    public final ProgressBar vseekTimeNodrag;
    public final SeekBar vseekVol;
    public final ImageView vshadow;
    public final ImageView vshadowFrontbg;
    public final TextView vsingerName;
    public final TextView vsongAlbum;
    public final RelativeLayout vsongCoverBox;
    public final RelativeLayout vsongInfoBar;
    public final ImageView vsongList;
    public final ImageView vsongMode;
    public final ImageView vsongMore;
    public final TextView vsongName;
    public final ImageView vsongNext;
    public final ImageView vsongPlay;
    public final RelativeLayout vsongPlayctrlbox;
    public final ImageView vsongPrev;
    public final ImageView vsongSeekbg;
    public final RelativeLayout vsongTimebox;
    public final TextView vsongTimetick;
    public final TextView vsongTimetotal;
    public final LinearLayout vsongbox;
    public final ImageView vsource;
    public final TextView vsourceTitle;
    public final TextView vtitle;
    public final LinearLayout vvolbox;
    public final ImageView vvolumeBar;
    public final RelativeLayout vvolumlayout;

    /**
     * Private so that bind is the only creator. It just copies references and checks nothing
     * itself, so any view added here needs a matching lookup and null check in bind, or the
     * non-null guarantee on the fields is lost. The parameters take rootView first, then the views
     * in the same order as the lookups in bind. Since the call in bind is positional and many
     * neighbouring parameters share a type, a swapped pair would still compile but bind the wrong
     * view.
     */
    private FragPlayControlVaroBinding(RelativeLayout rootView, ImageView bubbleBottom, RelativeLayout bubbleCenterContainer, ImageView bubbleTop, RelativeLayout layoutTop, RelativeLayout rlSource, RelativeLayout vBubbleVolcontainer, ImageView varoSource, Button vbtnBack, ImageView vbtnplaymode, ImageView vchannelBar, CircleImageView vcircleImg, Button vcollapse, RelativeLayout vcontentBg, RelativeLayout vcover, ImageView vfavorite, RelativeLayout vfooter, RelativeLayout vheader, ImageView vihrImg, ImageView vimgBack, ImageView vimgMiddle, RelativeLayout vmenubar, LinearLayout vmorebar, TextView vquality, CircleImageView vrotateCover, SeekBar vseekTime, ProgressBar vseekTimeNodrag, SeekBar vseekVol, ImageView vshadow, ImageView vshadowFrontbg, TextView vsingerName, TextView vsongAlbum, RelativeLayout vsongCoverBox, RelativeLayout vsongInfoBar, ImageView vsongList, ImageView vsongMode, ImageView vsongMore, TextView vsongName, ImageView vsongNext, ImageView vsongPlay, RelativeLayout vsongPlayctrlbox, ImageView vsongPrev, ImageView vsongSeekbg, RelativeLayout vsongTimebox, TextView vsongTimetick, TextView vsongTimetotal, LinearLayout vsongbox, ImageView vsource, TextView vsourceTitle, TextView vtitle, LinearLayout vvolbox, ImageView vvolumeBar, RelativeLayout vvolumlayout) {
        this.rootView = rootView;
        this.bubbleBottom = bubbleBottom;
        this.bubbleCenterContainer = bubbleCenterContainer;
        this.bubbleTop = bubbleTop;
        this.layoutTop = layoutTop;
        this.rlSource = rlSource;
        this.vBubbleVolcontainer = vBubbleVolcontainer;
        this.varoSource = varoSource;
        this.vbtnBack = vbtnBack;
        this.vbtnplaymode = vbtnplaymode;
        this.vchannelBar = vchannelBar;
        this.vcircleImg = vcircleImg;
        this.vcollapse = vcollapse;
        this.vcontentBg = vcontentBg;
        this.vcover = vcover;
        this.vfavorite = vfavorite;
        this.vfooter = vfooter;
        this.vheader = vheader;
        this.vihrImg = vihrImg;
        this.vimgBack = vimgBack;
        this.vimgMiddle = vimgMiddle;
        this.vmenubar = vmenubar;
        this.vmorebar = vmorebar;
        this.vquality = vquality;
        this.vrotateCover = vrotateCover;
        this.vseekTime = vseekTime;
        this.vseekTimeNodrag = vseekTimeNodrag;
        this.vseekVol = vseekVol;
        this.vshadow = vshadow;
        this.vshadowFrontbg = vshadowFrontbg;
        this.vsingerName = vsingerName;
        this.vsongAlbum = vsongAlbum;
        this.vsongCoverBox = vsongCoverBox;
        this.vsongInfoBar = vsongInfoBar;
        this.vsongList = vsongList;
        this.vsongMode = vsongMode;
        this.vsongMore = vsongMore;
        this.vsongName = vsongName;
        this.vsongNext = vsongNext;
        this.vsongPlay = vsongPlay;
        this.vsongPlayctrlbox = vsongPlayctrlbox;
        this.vsongPrev = vsongPrev;
        this.vsongSeekbg = vsongSeekbg;
        this.vsongTimebox = vsongTimebox;
        this.vsongTimetick = vsongTimetick;
        this.vsongTimetotal = vsongTimetotal;
        this.vsongbox = vsongbox;
        this.vsource = vsource;
        this.vsourceTitle = vsourceTitle;
        this.vtitle = vtitle;
        this.vvolbox = vvolbox;
        this.vvolumeBar = vvolumeBar;
        this.vvolumlayout = vvolumlayout;
    }

    /**
     * Returns the view that was handed to bind, narrowed to RelativeLayout. Java allows this
     * covariant return in place of the View declared by ViewBinding, so callers who want the
     * concrete type need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        // Non-null for any instance, since bind calls methods on rootView before it ever reaches
        // the constructor.
        return this.rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching. With a null parent,
     * LayoutInflater builds no layout params for the root, so the root's layout_ attributes from
     * the XML are dropped. If the root is later added with addView and no params, the parent's
     * default params are used instead.
     */
    public static FragPlayControlVaroBinding inflate(LayoutInflater inflater) {
        // With attachToParent false, the null parent is never dereferenced, so this call cannot
        // fail on the addView step.
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates without attaching and then, if asked, attaches with addView. That keeps the
     * returned binding's root equal to the inflated layout root in both cases, whereas
     * LayoutInflater with attachToRoot true would return the parent. Passing parent even when not
     * attaching still lets the inflater build layout params for the root from the parent's type.
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    public static FragPlayControlVaroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation creates every view class named in the layout XML, including CircleImageView,
        // so a broken layout fails here with an inflation exception before bind runs.
        View view = inflater.inflate(R.layout.frag_play_control_varo, parent, false);
        if (attachToParent) {
            // addView with no params argument keeps the layout params already set on the view,
            // which the inflater built from parent in the call above. The view is appended as the
            // last child of parent.
            parent.addView(view);
        }
        // bind runs after any attach. If a required view is missing, the exception is thrown while
        // the new view is already a child of parent, and this factory fails the same way a direct
        // bind call would.
        return bind(view);
    }

    /**
     * Looks up each required child of rootView in turn and returns a binding only when every one
     * is found. View.findViewById checks rootView itself and its descendants and returns the first
     * match, so if an id occurs more than once in the tree, the first match found in the traversal
     * is the one bound.
     */
    public static FragPlayControlVaroBinding bind(View rootView) {
        // id always holds the resource id of the view being looked up, starting with the first.
        // When a lookup returns null, the chain below stops and id keeps that view's id for the
        // error message at the end.
        int id = R.id.bubble_bottom;
        // The cast runs before the null check in the condition below. Casting null succeeds in
        // Java, so a missing view reaches the null check, while a present view of the wrong class
        // throws ClassCastException here instead of the missing-view exception.
        ImageView bubbleBottom = (ImageView) rootView.findViewById(R.id.bubble_bottom);
        // Each condition has two parts: the null check on the view just found, then the assignment
        // of the next id to id. Because && short-circuits, the assignment runs only once the
        // previous view was found. The comparison with 0 only turns the assignment into a boolean;
        // generated resource ids are never 0, so it never stops the chain itself.
        if (bubbleBottom != null && (id = R.id.bubble_center_container) != 0) {
            RelativeLayout bubbleCenterContainer = (RelativeLayout) rootView.findViewById(R.id.bubble_center_container);
            if (bubbleCenterContainer != null && (id = R.id.bubble_top) != 0) {
                ImageView bubbleTop = (ImageView) rootView.findViewById(R.id.bubble_top);
                // Trace: with bubble_bottom and bubble_center_container present but bubble_top
                // absent, the condition above sets id to R.id.bubble_top and the lookup just above
                // returns null. This check then fails on bubbleTop before touching id, and control
                // falls out of all the nested ifs to the end of bind, with id naming bubble_top.
                if (bubbleTop != null && (id = R.id.layout_top) != 0) {
                    RelativeLayout layoutTop = (RelativeLayout) rootView.findViewById(R.id.layout_top);
                    if (layoutTop != null && (id = R.id.rl_source) != 0) {
                        RelativeLayout rlSource = (RelativeLayout) rootView.findViewById(R.id.rl_source);
                        // Ids are referenced here as they are spelled in the layout. Most are
                        // underscored names bound to camel-case fields, but vBubbleVolcontainer,
                        // vbtnplaymode and several others share their field's spelling. Renaming
                        // an id in the layout XML removes its R.id constant, and the matching
                        // reference here then stops compiling.
                        if (rlSource != null && (id = R.id.vBubbleVolcontainer) != 0) {
                            RelativeLayout vBubbleVolcontainer = (RelativeLayout) rootView.findViewById(R.id.vBubbleVolcontainer);
                            if (vBubbleVolcontainer != null && (id = R.id.varo_source) != 0) {
                                ImageView varoSource = (ImageView) rootView.findViewById(R.id.varo_source);
                                if (varoSource != null && (id = R.id.vbtn_back) != 0) {
                                    // vbtn_back and vcollapse are cast to Button. A view declared
                                    // in the layout as Button or a subclass passes, but an
                                    // ImageView or plain View under these ids throws
                                    // ClassCastException.
                                    Button vbtnBack = (Button) rootView.findViewById(R.id.vbtn_back);
                                    if (vbtnBack != null && (id = R.id.vbtnplaymode) != 0) {
                                        ImageView vbtnplaymode = (ImageView) rootView.findViewById(R.id.vbtnplaymode);
                                        if (vbtnplaymode != null && (id = R.id.vchannel_bar) != 0) {
                                            ImageView vchannelBar = (ImageView) rootView.findViewById(R.id.vchannel_bar);
                                            if (vchannelBar != null && (id = R.id.vcircle_img) != 0) {
                                                // If the layout ever declares a different class
                                                // under vcircle_img, nothing flags it at build time;
                                                // the mismatch only shows as a ClassCastException
                                                // when bind runs.
                                                CircleImageView vcircleImg = (CircleImageView) rootView.findViewById(R.id.vcircle_img);
                                                if (vcircleImg != null && (id = R.id.vcollapse) != 0) {
                                                    Button vcollapse = (Button) rootView.findViewById(R.id.vcollapse);
                                                    if (vcollapse != null && (id = R.id.vcontent_bg) != 0) {
                                                        RelativeLayout vcontentBg = (RelativeLayout) rootView.findViewById(R.id.vcontent_bg);
                                                        if (vcontentBg != null && (id = R.id.vcover) != 0) {
                                                            RelativeLayout vcover = (RelativeLayout) rootView.findViewById(R.id.vcover);
                                                            if (vcover != null && (id = R.id.vfavorite) != 0) {
                                                                ImageView vfavorite = (ImageView) rootView.findViewById(R.id.vfavorite);
                                                                if (vfavorite != null && (id = R.id.vfooter) != 0) {
                                                                    RelativeLayout vfooter = (RelativeLayout) rootView.findViewById(R.id.vfooter);
                                                                    if (vfooter != null && (id = R.id.vheader) != 0) {
                                                                        RelativeLayout vheader = (RelativeLayout) rootView.findViewById(R.id.vheader);
                                                                        if (vheader != null && (id = R.id.vihr_img) != 0) {
                                                                            ImageView vihrImg = (ImageView) rootView.findViewById(R.id.vihr_img);
                                                                            if (vihrImg != null && (id = R.id.vimg_back) != 0) {
                                                                                ImageView vimgBack = (ImageView) rootView.findViewById(R.id.vimg_back);
                                                                                if (vimgBack != null && (id = R.id.vimg_middle) != 0) {
                                                                                    ImageView vimgMiddle = (ImageView) rootView.findViewById(R.id.vimg_middle);
                                                                                    if (vimgMiddle != null && (id = R.id.vmenubar) != 0) {
                                                                                        RelativeLayout vmenubar = (RelativeLayout) rootView.findViewById(R.id.vmenubar);
                                                                                        if (vmenubar != null && (id = R.id.vmorebar) != 0) {
                                                                                            LinearLayout vmorebar = (LinearLayout) rootView.findViewById(R.id.vmorebar);
                                                                                            // Lookups run in the same order as the fields are
                                                                                            // declared, with rootView skipped. When several
                                                                                            // views are missing at once, only the first in this
                                                                                            // order is reported, so fixing that one may expose
                                                                                            // the next on the following run.
                                                                                            if (vmorebar != null && (id = R.id.vquality) != 0) {
                                                                                                TextView vquality = (TextView) rootView.findViewById(R.id.vquality);
                                                                                                if (vquality != null && (id = R.id.vrotate_cover) != 0) {
                                                                                                    CircleImageView vrotateCover = (CircleImageView) rootView.findViewById(R.id.vrotate_cover);
                                                                                                    if (vrotateCover != null && (id = R.id.vseek_time) != 0) {
                                                                                                        SeekBar vseekTime = (SeekBar) rootView.findViewById(R.id.vseek_time);
                                                                                                        if (vseekTime != null && (id = R.id.vseek_time_nodrag) != 0) {
                                                                                                            ProgressBar vseekTimeNodrag = (ProgressBar) rootView.findViewById(R.id.vseek_time_nodrag);
                                                                                                            if (vseekTimeNodrag != null && (id = R.id.vseek_vol) != 0) {
                                                                                                                SeekBar vseekVol = (SeekBar) rootView.findViewById(R.id.vseek_vol);
                                                                                                                if (vseekVol != null && (id = R.id.vshadow) != 0) {
                                                                                                                    ImageView vshadow = (ImageView) rootView.findViewById(R.id.vshadow);
                                                                                                                    // This id keeps a trailing underscore,
                                                                                                                    // vshadow_frontbg_, which the field name
                                                                                                                    // vshadowFrontbg does not carry; a search by one
                                                                                                                    // spelling will not find the other.
                                                                                                                    if (vshadow != null && (id = R.id.vshadow_frontbg_) != 0) {
                                                                                                                        ImageView vshadowFrontbg = (ImageView) rootView.findViewById(R.id.vshadow_frontbg_);
                                                                                                                        if (vshadowFrontbg != null && (id = R.id.vsinger_name) != 0) {
                                                                                                                            TextView vsingerName = (TextView) rootView.findViewById(R.id.vsinger_name);
                                                                                                                            if (vsingerName != null && (id = R.id.vsong_album) != 0) {
                                                                                                                                TextView vsongAlbum = (TextView) rootView.findViewById(R.id.vsong_album);
                                                                                                                                if (vsongAlbum != null && (id = R.id.vsong_cover_box) != 0) {
                                                                                                                                    RelativeLayout vsongCoverBox = (RelativeLayout) rootView.findViewById(R.id.vsong_cover_box);
                                                                                                                                    if (vsongCoverBox != null && (id = R.id.vsong_info_bar) != 0) {
                                                                                                                                        RelativeLayout vsongInfoBar = (RelativeLayout) rootView.findViewById(R.id.vsong_info_bar);
                                                                                                                                        if (vsongInfoBar != null && (id = R.id.vsong_list) != 0) {
                                                                                                                                            ImageView vsongList = (ImageView) rootView.findViewById(R.id.vsong_list);
                                                                                                                                            if (vsongList != null && (id = R.id.vsong_mode) != 0) {
                                                                                                                                                ImageView vsongMode = (ImageView) rootView.findViewById(R.id.vsong_mode);
                                                                                                                                                if (vsongMode != null && (id = R.id.vsong_more) != 0) {
                                                                                                                                                    ImageView vsongMore = (ImageView) rootView.findViewById(R.id.vsong_more);
                                                                                                                                                    if (vsongMore != null && (id = R.id.vsong_name) != 0) {
                                                                                                                                                        TextView vsongName = (TextView) rootView.findViewById(R.id.vsong_name);
                                                                                                                                                        if (vsongName != null && (id = R.id.vsong_next) != 0) {
                                                                                                                                                            ImageView vsongNext = (ImageView) rootView.findViewById(R.id.vsong_next);
                                                                                                                                                            if (vsongNext != null && (id = R.id.vsong_play) != 0) {
                                                                                                                                                                ImageView vsongPlay = (ImageView) rootView.findViewById(R.id.vsong_play);
                                                                                                                                                                if (vsongPlay != null && (id = R.id.vsong_playctrlbox) != 0) {
                                                                                                                                                                    RelativeLayout vsongPlayctrlbox = (RelativeLayout) rootView.findViewById(R.id.vsong_playctrlbox);
                                                                                                                                                                    if (vsongPlayctrlbox != null && (id = R.id.vsong_prev) != 0) {
                                                                                                                                                                        ImageView vsongPrev = (ImageView) rootView.findViewById(R.id.vsong_prev);
                                                                                                                                                                        if (vsongPrev != null && (id = R.id.vsong_seekbg) != 0) {
                                                                                                                                                                            ImageView vsongSeekbg = (ImageView) rootView.findViewById(R.id.vsong_seekbg);
                                                                                                                                                                            if (vsongSeekbg != null && (id = R.id.vsong_timebox) != 0) {
                                                                                                                                                                                RelativeLayout vsongTimebox = (RelativeLayout) rootView.findViewById(R.id.vsong_timebox);
                                                                                                                                                                                if (vsongTimebox != null && (id = R.id.vsong_timetick) != 0) {
                                                                                                                                                                                    TextView vsongTimetick = (TextView) rootView.findViewById(R.id.vsong_timetick);
                                                                                                                                                                                    // Trace near the end of the chain: if vsong_timetick
                                                                                                                                                                                    // is found but vsong_timetotal is missing, id has
                                                                                                                                                                                    // just been set to R.id.vsong_timetotal and the
                                                                                                                                                                                    // lookup on the next line returns null. The message
                                                                                                                                                                                    // then names vsong_timetotal even when later views
                                                                                                                                                                                    // such as vsongbox are absent too.
                                                                                                                                                                                    if (vsongTimetick != null && (id = R.id.vsong_timetotal) != 0) {
                                                                                                                                                                                        TextView vsongTimetotal = (TextView) rootView.findViewById(R.id.vsong_timetotal);
                                                                                                                                                                                        if (vsongTimetotal != null && (id = R.id.vsongbox) != 0) {
                                                                                                                                                                                            LinearLayout vsongbox = (LinearLayout) rootView.findViewById(R.id.vsongbox);
                                                                                                                                                                                            if (vsongbox != null && (id = R.id.vsource) != 0) {
                                                                                                                                                                                                ImageView vsource = (ImageView) rootView.findViewById(R.id.vsource);
                                                                                                                                                                                                if (vsource != null && (id = R.id.vsource_title) != 0) {
                                                                                                                                                                                                    TextView vsourceTitle = (TextView) rootView.findViewById(R.id.vsource_title);
                                                                                                                                                                                                    if (vsourceTitle != null && (id = R.id.vtitle) != 0) {
                                                                                                                                                                                                        TextView vtitle = (TextView) rootView.findViewById(R.id.vtitle);
                                                                                                                                                                                                        if (vtitle != null && (id = R.id.vvolbox) != 0) {
                                                                                                                                                                                                            LinearLayout vvolbox = (LinearLayout) rootView.findViewById(R.id.vvolbox);
                                                                                                                                                                                                            if (vvolbox != null && (id = R.id.vvolume_bar) != 0) {
                                                                                                                                                                                                                ImageView vvolumeBar = (ImageView) rootView.findViewById(R.id.vvolume_bar);
                                                                                                                                                                                                                // Last assignment of id. After this, id is only read
                                                                                                                                                                                                                // if vvolumlayout itself is missing.
                                                                                                                                                                                                                if (vvolumeBar != null && (id = R.id.vvolumlayout) != 0) {
                                                                                                                                                                                                                    RelativeLayout vvolumlayout = (RelativeLayout) rootView.findViewById(R.id.vvolumlayout);
                                                                                                                                                                                                                    // Final null check. Passing it means all 52 child
                                                                                                                                                                                                                    // lookups succeeded, which is the only path in bind
                                                                                                                                                                                                                    // that creates a binding.
                                                                                                                                                                                                                    if (vvolumlayout != null) {
                                                                                                                                                                                                                        // rootView is cast to RelativeLayout only here,
                                                                                                                                                                                                                        // after all lookups. If bind is given a root of
                                                                                                                                                                                                                        // another class, every child can be found and this
                                                                                                                                                                                                                        // cast still throws ClassCastException, so the
                                                                                                                                                                                                                        // missing-view message is never reached. The
                                                                                                                                                                                                                        // arguments follow the constructor's parameter order
                                                                                                                                                                                                                        // exactly, rootView first.
                                                                                                                                                                                                                        return new FragPlayControlVaroBinding((RelativeLayout) rootView, bubbleBottom, bubbleCenterContainer, bubbleTop, layoutTop, rlSource, vBubbleVolcontainer, varoSource, vbtnBack, vbtnplaymode, vchannelBar, vcircleImg, vcollapse, vcontentBg, vcover, vfavorite, vfooter, vheader, vihrImg, vimgBack, vimgMiddle, vmenubar, vmorebar, vquality, vrotateCover, vseekTime, vseekTimeNodrag, vseekVol, vshadow, vshadowFrontbg, vsingerName, vsongAlbum, vsongCoverBox, vsongInfoBar, vsongList, vsongMode, vsongMore, vsongName, vsongNext, vsongPlay, vsongPlayctrlbox, vsongPrev, vsongSeekbg, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource, vsourceTitle, vtitle, vvolbox, vvolumeBar, vvolumlayout);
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
        // Reached whenever any null check fails, by falling out of the nested ifs. getResourceName
        // returns the full name in package:type/entry form, so the message shows the layout's id
        // name rather than the bare integer. If id were not a known resource, getResourceName
        // would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partly bound object. The message joins a fixed prefix with the resource name from the
        // line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
