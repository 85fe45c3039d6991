/*
 * Binds the views of the frag_play_control_energysystem layout to typed final fields, so callers
 * can reach them without doing their own lookups. The inflate overloads inflate that layout,
 * optionally attach it to a parent and pass the new root to bind. bind can also be called directly
 * on a hierarchy that was inflated elsewhere. bind looks up 53 views by id one after another, and
 * only when every one is present does it call the private constructor, which stores them together
 * with the root. The first missing id ends the lookups with an exception, so a partly filled
 * binding object cannot come into existence.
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
 * The fields are final and set once in the private constructor, so an instance stays tied to the
 * one hierarchy it was built from; calling bind again on a re-inflated layout yields a separate
 * object. The instance holds strong references to all these views, so keeping it alive also keeps
 * the whole view tree reachable.
 */
public final class FragPlayControlEnergysystemBinding implements ViewBinding {
    /**
     * Every public view field below is non-null once an instance exists, because bind checks each
     * lookup against null before the constructor runs. The declared type comes from the cast in
     * bind, not from a check of the XML, so a view of another class under the same id makes bind
     * throw ClassCastException instead of returning.
     */
    public final RelativeLayout backlayout;
    /**
     * Most field names are the camel-case form of the snake-case ids they are bound to, here
     * bubble_bottom, which is how a field lines up with its findViewById call in bind.
     */
    public final ImageView bubbleBottom;
    /**
     * The fields are declared in the same order bind looks them up (rootView aside), and that
     * order decides which id is reported when several are missing. For example, if both bubble_top
     * and vtitle are absent, only bubble_top is named, because the lookups stop there.
     */
    public final RelativeLayout bubbleCenterContainer;
    public final ImageView bubbleTop;
    /**
     * layoutTop (id layout_top) and rlSource (id rl_source) are declared as RelativeLayout, not
     * View, so they bind only when the layout uses that class or a subclass of it at those ids.
     */
    public final RelativeLayout layoutTop;
    public final RelativeLayout rlSource;
    /**
     * rootView is private and reachable only through getRoot. It is the very view handed to bind,
     * cast to RelativeLayout, not a child found by id, so it has no lookup and no null check of
     * its own in bind.
     */
    private final RelativeLayout rootView;
    /**
     * vBubbleVolcontainer keeps the id's own spelling, capital B included, because
     * R.id.vBubbleVolcontainer is not written in snake case; the same holds for vbtnplaymode,
     * vmenubar and vmorebar.
     */
    public final RelativeLayout vBubbleVolcontainer;
    public final ImageView varoSource;
    /**
     * vbtnBack (id vbtn_back) and vcollapse are the only Button fields. Since Button extends
     * TextView, a Button sitting under one of the TextView ids would also pass that cast, but a
     * TextView under these two ids would not.
     */
    public final Button vbtnBack;
    public final ImageView vbtnplaymode;
    public final ImageView vchannelBar;
    /**
     * vcircleImg (id vcircle_img) and vrotateCover (id vrotate_cover) are declared as
     * CircleImageView from com.views.view, so the layout must place that class, or a subclass of
     * it, at those ids, or the cast in bind fails.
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
    /**
     * vmorebar, vsongbox and vvolbox are the three LinearLayout fields, and the other layout-typed
     * fields are RelativeLayout. The two classes are siblings, so swapping one for the other in
     * the XML breaks the cast in bind in either direction.
     */
    public final LinearLayout vmorebar;
    public final TextView vquality;
    public final CircleImageView vrotateCover;
    /**
     * vseekTime (id vseek_time) and vseekVol (id vseek_vol) are SeekBar fields, while
     * vseekTimeNodrag (id vseek_time_nodrag) is only a ProgressBar. Because SeekBar extends
     * ProgressBar, a SeekBar placed at vseek_time_nodrag still binds, but a plain ProgressBar
     * placed at vseek_time or vseek_vol makes the cast throw.
     */
    public final SeekBar vseekTime;
    public final ProgressBar vseekTimeNodrag;
    public final SeekBar vseekVol;
    public final ImageView vshadow;
    /**
     * Bound to the id vshadow_frontbg_, whose trailing underscore has no counterpart in the field
     * name. Renaming either the field or the id needs the R.id reference in bind changed by hand
     * to match.
     */
    public final ImageView vshadowFrontbg;
    /**
     * vsingerName, vsongAlbum, vsongName, vsongTimetick, vsongTimetotal, vsourceTitle, vtitle and
     * vquality are all cast to TextView in bind, so any TextView subclass at these ids is accepted
     * as well.
     */
    public final TextView vsingerName;
    public final TextView vsongAlbum;
    public final RelativeLayout vsongCoverBox;
    public final RelativeLayout vsongInfoBar;
    /**
     * Together with the other ImageView fields, twenty in all, these are interchangeable to the
     * compiler, so a mix-up between them in bind or in the constructor call compiles silently.
     */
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
    /**
     * vvolumlayout is the last lookup in bind, so its id appears in the exception only when all 52
     * earlier views were found and this one alone was not.
     */
    public final RelativeLayout vvolumlayout;

    /**
     * The constructor is private, so bind is the only way to build an instance, and that is what
     * guarantees the non-null fields. The parameter order must match the argument list in bind's
     * return statement. Many parameters share a type (twenty are ImageView, fifteen
     * RelativeLayout), so swapping two of the same type compiles but ties a field to the wrong
     * view.
     */
    private FragPlayControlEnergysystemBinding(RelativeLayout rootView, RelativeLayout backlayout, ImageView bubbleBottom, RelativeLayout bubbleCenterContainer, ImageView bubbleTop, RelativeLayout layoutTop, RelativeLayout rlSource, RelativeLayout vBubbleVolcontainer, ImageView varoSource, Button vbtnBack, ImageView vbtnplaymode, ImageView vchannelBar, CircleImageView vcircleImg, Button vcollapse, RelativeLayout vcontentBg, RelativeLayout vcover, ImageView vfavorite, RelativeLayout vfooter, RelativeLayout vheader, ImageView vihrImg, ImageView vimgBack, ImageView vimgMiddle, RelativeLayout vmenubar, LinearLayout vmorebar, TextView vquality, CircleImageView vrotateCover, SeekBar vseekTime, ProgressBar vseekTimeNodrag, SeekBar vseekVol, ImageView vshadow, ImageView vshadowFrontbg, TextView vsingerName, TextView vsongAlbum, RelativeLayout vsongCoverBox, RelativeLayout vsongInfoBar, ImageView vsongList, ImageView vsongMode, ImageView vsongMore, TextView vsongName, ImageView vsongNext, ImageView vsongPlay, RelativeLayout vsongPlayctrlbox, ImageView vsongPrev, ImageView vsongSeekbg, RelativeLayout vsongTimebox, TextView vsongTimetick, TextView vsongTimetotal, LinearLayout vsongbox, ImageView vsource, TextView vsourceTitle, TextView vtitle, LinearLayout vvolbox, ImageView vvolumeBar, RelativeLayout vvolumlayout) {
        // The constructor only copies references and runs no checks of its own. It relies on bind
        // having rejected null for every child and on the cast having fixed the root's type.
        this.rootView = rootView;
        this.backlayout = backlayout;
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
        // vseekTime and vseekTimeNodrag differ in declared type, yet a swap of the two is caught
        // only one way. A SeekBar argument fits the ProgressBar parameter, but a ProgressBar does
        // not fit the SeekBar one.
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
        // The field set is complete at this point; nothing else ever writes to these fields,
        // because all are final.
        this.vvolumlayout = vvolumlayout;
    }

    /**
     * Expects the root of an inflated frag_play_control_energysystem hierarchy, or any
     * RelativeLayout that contains views with these ids. findViewById searches the given view and
     * its descendants, so the views need not be direct children. Every call builds a new binding
     * and nothing is cached, so calling it twice on one hierarchy gives two objects that refer to
     * the same views.
     */
    public static FragPlayControlEnergysystemBinding bind(View view) {
        // i holds the id of the lookup in progress and is set just before each findViewById. When
        // a lookup comes back null, the nested ifs are left without another assignment, so at the
        // throw i names exactly the first missing id in this order.
        int i = R.id.backlayout;
        // The cast is applied before the null check. A null result casts without error, but a
        // non-null view of another class throws ClassCastException right here, which bypasses the
        // throw at the end and carries class names rather than the id.
        RelativeLayout backlayout = (RelativeLayout) view.findViewById(R.id.backlayout);
        // Each if holds the next lookup, so a later lookup runs only when every earlier one
        // succeeded. After the first null, the remaining ids are never searched.
        if (backlayout != null) {
            i = R.id.bubble_bottom;
            ImageView bubbleBottom = (ImageView) view.findViewById(R.id.bubble_bottom);
            if (bubbleBottom != null) {
                // For example, if backlayout and bubble_bottom are found but
                // bubble_center_container is not, i was just set here, the following if fails,
                // control falls through every closing brace to the throw, and the message carries
                // the resource name of bubble_center_container.
                i = R.id.bubble_center_container;
                RelativeLayout bubbleCenterContainer = (RelativeLayout) view.findViewById(R.id.bubble_center_container);
                if (bubbleCenterContainer != null) {
                    i = R.id.bubble_top;
                    ImageView bubbleTop = (ImageView) view.findViewById(R.id.bubble_top);
                    if (bubbleTop != null) {
                        i = R.id.layout_top;
                        RelativeLayout layoutTop = (RelativeLayout) view.findViewById(R.id.layout_top);
                        if (layoutTop != null) {
                            i = R.id.rl_source;
                            RelativeLayout rlSource = (RelativeLayout) view.findViewById(R.id.rl_source);
                            if (rlSource != null) {
                                // This id is written in the layout exactly as vBubbleVolcontainer,
                                // which is why the field reuses it unchanged.
                                i = R.id.vBubbleVolcontainer;
                                RelativeLayout vBubbleVolcontainer = (RelativeLayout) view.findViewById(R.id.vBubbleVolcontainer);
                                if (vBubbleVolcontainer != null) {
                                    i = R.id.varo_source;
                                    ImageView varoSource = (ImageView) view.findViewById(R.id.varo_source);
                                    if (varoSource != null) {
                                        // One of two Button casts. A view declared as ImageButton
                                        // or plain ImageView at vbtn_back fails here, since
                                        // neither class is a Button.
                                        i = R.id.vbtn_back;
                                        Button vbtnBack = (Button) view.findViewById(R.id.vbtn_back);
                                        if (vbtnBack != null) {
                                            i = R.id.vbtnplaymode;
                                            ImageView vbtnplaymode = (ImageView) view.findViewById(R.id.vbtnplaymode);
                                            if (vbtnplaymode != null) {
                                                i = R.id.vchannel_bar;
                                                ImageView vchannelBar = (ImageView) view.findViewById(R.id.vchannel_bar);
                                                if (vchannelBar != null) {
                                                    i = R.id.vcircle_img;
                                                    // The first CircleImageView cast; vrotate_cover
                                                    // further down needs the same class.
                                                    CircleImageView vcircleImg = (CircleImageView) view.findViewById(R.id.vcircle_img);
                                                    if (vcircleImg != null) {
                                                        i = R.id.vcollapse;
                                                        Button vcollapse = (Button) view.findViewById(R.id.vcollapse);
                                                        if (vcollapse != null) {
                                                            i = R.id.vcontent_bg;
                                                            RelativeLayout vcontentBg = (RelativeLayout) view.findViewById(R.id.vcontent_bg);
                                                            if (vcontentBg != null) {
                                                                // Here the id and the field name coincide (vcover),
                                                                // as they do for vfooter, vheader, vfavorite and
                                                                // others. Keeping that match makes a renamed id easy
                                                                // to find in both the layout and this method.
                                                                i = R.id.vcover;
                                                                RelativeLayout vcover = (RelativeLayout) view.findViewById(R.id.vcover);
                                                                if (vcover != null) {
                                                                    i = R.id.vfavorite;
                                                                    ImageView vfavorite = (ImageView) view.findViewById(R.id.vfavorite);
                                                                    if (vfavorite != null) {
                                                                        i = R.id.vfooter;
                                                                        RelativeLayout vfooter = (RelativeLayout) view.findViewById(R.id.vfooter);
                                                                        if (vfooter != null) {
                                                                            i = R.id.vheader;
                                                                            RelativeLayout vheader = (RelativeLayout) view.findViewById(R.id.vheader);
                                                                            if (vheader != null) {
                                                                                i = R.id.vihr_img;
                                                                                ImageView vihrImg = (ImageView) view.findViewById(R.id.vihr_img);
                                                                                if (vihrImg != null) {
                                                                                    i = R.id.vimg_back;
                                                                                    ImageView vimgBack = (ImageView) view.findViewById(R.id.vimg_back);
                                                                                    if (vimgBack != null) {
                                                                                        i = R.id.vimg_middle;
                                                                                        ImageView vimgMiddle = (ImageView) view.findViewById(R.id.vimg_middle);
                                                                                        if (vimgMiddle != null) {
                                                                                            i = R.id.vmenubar;
                                                                                            RelativeLayout vmenubar = (RelativeLayout) view.findViewById(R.id.vmenubar);
                                                                                            if (vmenubar != null) {
                                                                                                i = R.id.vmorebar;
                                                                                                LinearLayout vmorebar = (LinearLayout) view.findViewById(R.id.vmorebar);
                                                                                                if (vmorebar != null) {
                                                                                                    i = R.id.vquality;
                                                                                                    TextView vquality = (TextView) view.findViewById(R.id.vquality);
                                                                                                    if (vquality != null) {
                                                                                                        i = R.id.vrotate_cover;
                                                                                                        CircleImageView vrotateCover = (CircleImageView) view.findViewById(R.id.vrotate_cover);
                                                                                                        if (vrotateCover != null) {
                                                                                                            i = R.id.vseek_time;
                                                                                                            // vseek_time must be a SeekBar, while
                                                                                                            // vseek_time_nodrag two lookups later only has to be
                                                                                                            // a ProgressBar. A layout that uses the same widget
                                                                                                            // class for both passes only if that class is a
                                                                                                            // SeekBar.
                                                                                                            SeekBar vseekTime = (SeekBar) view.findViewById(R.id.vseek_time);
                                                                                                            if (vseekTime != null) {
                                                                                                                i = R.id.vseek_time_nodrag;
                                                                                                                ProgressBar vseekTimeNodrag = (ProgressBar) view.findViewById(R.id.vseek_time_nodrag);
                                                                                                                if (vseekTimeNodrag != null) {
                                                                                                                    i = R.id.vseek_vol;
                                                                                                                    SeekBar vseekVol = (SeekBar) view.findViewById(R.id.vseek_vol);
                                                                                                                    if (vseekVol != null) {
                                                                                                                        i = R.id.vshadow;
                                                                                                                        ImageView vshadow = (ImageView) view.findViewById(R.id.vshadow);
                                                                                                                        if (vshadow != null) {
                                                                                                                            // Note the trailing underscore in vshadow_frontbg_,
                                                                                                                            // which is the id's real spelling in the layout; the
                                                                                                                            // field drops it.
                                                                                                                            i = R.id.vshadow_frontbg_;
                                                                                                                            ImageView vshadowFrontbg = (ImageView) view.findViewById(R.id.vshadow_frontbg_);
                                                                                                                            if (vshadowFrontbg != null) {
                                                                                                                                i = R.id.vsinger_name;
                                                                                                                                TextView vsingerName = (TextView) view.findViewById(R.id.vsinger_name);
                                                                                                                                if (vsingerName != null) {
                                                                                                                                    i = R.id.vsong_album;
                                                                                                                                    TextView vsongAlbum = (TextView) view.findViewById(R.id.vsong_album);
                                                                                                                                    if (vsongAlbum != null) {
                                                                                                                                        i = R.id.vsong_cover_box;
                                                                                                                                        RelativeLayout vsongCoverBox = (RelativeLayout) view.findViewById(R.id.vsong_cover_box);
                                                                                                                                        if (vsongCoverBox != null) {
                                                                                                                                            i = R.id.vsong_info_bar;
                                                                                                                                            RelativeLayout vsongInfoBar = (RelativeLayout) view.findViewById(R.id.vsong_info_bar);
                                                                                                                                            if (vsongInfoBar != null) {
                                                                                                                                                i = R.id.vsong_list;
                                                                                                                                                ImageView vsongList = (ImageView) view.findViewById(R.id.vsong_list);
                                                                                                                                                if (vsongList != null) {
                                                                                                                                                    i = R.id.vsong_mode;
                                                                                                                                                    ImageView vsongMode = (ImageView) view.findViewById(R.id.vsong_mode);
                                                                                                                                                    if (vsongMode != null) {
                                                                                                                                                        i = R.id.vsong_more;
                                                                                                                                                        ImageView vsongMore = (ImageView) view.findViewById(R.id.vsong_more);
                                                                                                                                                        if (vsongMore != null) {
                                                                                                                                                            i = R.id.vsong_name;
                                                                                                                                                            TextView vsongName = (TextView) view.findViewById(R.id.vsong_name);
                                                                                                                                                            if (vsongName != null) {
                                                                                                                                                                i = R.id.vsong_next;
                                                                                                                                                                ImageView vsongNext = (ImageView) view.findViewById(R.id.vsong_next);
                                                                                                                                                                if (vsongNext != null) {
                                                                                                                                                                    i = R.id.vsong_play;
                                                                                                                                                                    ImageView vsongPlay = (ImageView) view.findViewById(R.id.vsong_play);
                                                                                                                                                                    if (vsongPlay != null) {
                                                                                                                                                                        // Lookups continue in field order. vsong_playctrlbox
                                                                                                                                                                        // is a RelativeLayout, unlike vsongbox further down,
                                                                                                                                                                        // which is cast to LinearLayout.
                                                                                                                                                                        i = R.id.vsong_playctrlbox;
                                                                                                                                                                        RelativeLayout vsongPlayctrlbox = (RelativeLayout) view.findViewById(R.id.vsong_playctrlbox);
                                                                                                                                                                        if (vsongPlayctrlbox != null) {
                                                                                                                                                                            i = R.id.vsong_prev;
                                                                                                                                                                            ImageView vsongPrev = (ImageView) view.findViewById(R.id.vsong_prev);
                                                                                                                                                                            if (vsongPrev != null) {
                                                                                                                                                                                i = R.id.vsong_seekbg;
                                                                                                                                                                                ImageView vsongSeekbg = (ImageView) view.findViewById(R.id.vsong_seekbg);
                                                                                                                                                                                if (vsongSeekbg != null) {
                                                                                                                                                                                    i = R.id.vsong_timebox;
                                                                                                                                                                                    RelativeLayout vsongTimebox = (RelativeLayout) view.findViewById(R.id.vsong_timebox);
                                                                                                                                                                                    if (vsongTimebox != null) {
                                                                                                                                                                                        i = R.id.vsong_timetick;
                                                                                                                                                                                        TextView vsongTimetick = (TextView) view.findViewById(R.id.vsong_timetick);
                                                                                                                                                                                        if (vsongTimetick != null) {
                                                                                                                                                                                            i = R.id.vsong_timetotal;
                                                                                                                                                                                            TextView vsongTimetotal = (TextView) view.findViewById(R.id.vsong_timetotal);
                                                                                                                                                                                            if (vsongTimetotal != null) {
                                                                                                                                                                                                // The first of the three LinearLayout lookups here;
                                                                                                                                                                                                // vmorebar was the earlier one, and vvolbox follows.
                                                                                                                                                                                                i = R.id.vsongbox;
                                                                                                                                                                                                LinearLayout vsongbox = (LinearLayout) view.findViewById(R.id.vsongbox);
                                                                                                                                                                                                if (vsongbox != null) {
                                                                                                                                                                                                    i = R.id.vsource;
                                                                                                                                                                                                    ImageView vsource = (ImageView) view.findViewById(R.id.vsource);
                                                                                                                                                                                                    if (vsource != null) {
                                                                                                                                                                                                        i = R.id.vsource_title;
                                                                                                                                                                                                        TextView vsourceTitle = (TextView) view.findViewById(R.id.vsource_title);
                                                                                                                                                                                                        if (vsourceTitle != null) {
                                                                                                                                                                                                            i = R.id.vtitle;
                                                                                                                                                                                                            TextView vtitle = (TextView) view.findViewById(R.id.vtitle);
                                                                                                                                                                                                            if (vtitle != null) {
                                                                                                                                                                                                                i = R.id.vvolbox;
                                                                                                                                                                                                                LinearLayout vvolbox = (LinearLayout) view.findViewById(R.id.vvolbox);
                                                                                                                                                                                                                if (vvolbox != null) {
                                                                                                                                                                                                                    i = R.id.vvolume_bar;
                                                                                                                                                                                                                    ImageView vvolumeBar = (ImageView) view.findViewById(R.id.vvolume_bar);
                                                                                                                                                                                                                    if (vvolumeBar != null) {
                                                                                                                                                                                                                        // The last lookup. If it succeeds, i is not read
                                                                                                                                                                                                                        // again, because the method returns before reaching
                                                                                                                                                                                                                        // the throw.
                                                                                                                                                                                                                        i = R.id.vvolumlayout;
                                                                                                                                                                                                                        RelativeLayout vvolumlayout = (RelativeLayout) view.findViewById(R.id.vvolumlayout);
                                                                                                                                                                                                                        if (vvolumlayout != null) {
                                                                                                                                                                                                                            // This line is reached only after all 53 lookups
                                                                                                                                                                                                                            // returned non-null. The root is cast to
                                                                                                                                                                                                                            // RelativeLayout only now, so a root of another
                                                                                                                                                                                                                            // class is found after the child lookups and
                                                                                                                                                                                                                            // surfaces as ClassCastException, not as the
                                                                                                                                                                                                                            // missing-view exception. The arguments must follow
                                                                                                                                                                                                                            // the constructor's parameter order exactly.
                                                                                                                                                                                                                            return new FragPlayControlEnergysystemBinding((RelativeLayout) view, backlayout, bubbleBottom, bubbleCenterContainer, bubbleTop, layoutTop, rlSource, vBubbleVolcontainer, varoSource, vbtnBack, vbtnplaymode, vchannelBar, vcircleImg, vcollapse, vcontentBg, vcover, vfavorite, vfooter, vheader, vihrImg, vimgBack, vimgMiddle, vmenubar, vmorebar, vquality, vrotateCover, vseekTime, vseekTimeNodrag, vseekVol, vshadow, vshadowFrontbg, vsingerName, vsongAlbum, vsongCoverBox, vsongInfoBar, vsongList, vsongMode, vsongMore, vsongName, vsongNext, vsongPlay, vsongPlayctrlbox, vsongPrev, vsongSeekbg, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource, vsourceTitle, vtitle, vvolbox, vvolumeBar, vvolumlayout);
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
        }
        // Reached only when some lookup returned null, because the single success path returns
        // inside the innermost if. getResourceName turns the int in i into its full resource name
        // for the message, using the Resources of the view being bound. The NullPointerException
        // is created and thrown explicitly, not caused by dereferencing null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, LayoutInflater creates no
     * LayoutParams for the root, so the layout_ attributes on the root element are dropped. The
     * caller must add the root to a container, which then supplies its own or default params.
     */
    public static FragPlayControlEnergysystemBinding inflate(LayoutInflater layoutInflater) {
        // Passing false means the null parent is never touched, so the addView call in the
        // three-argument overload cannot fail on it.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to the inflater only so it can build matching LayoutParams from the root's
     * XML attributes. attachToRoot is fixed at false because, when it is true,
     * LayoutInflater.inflate returns the parent instead of the inflated root, and bind needs the
     * root.
     */
    public static FragPlayControlEnergysystemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // inflate is the local variable holding the new root, not the method; the name shadows
        // nothing at run time but reads alike.
        View inflate = layoutInflater.inflate(R.layout.frag_play_control_energysystem, viewGroup, false);
        // Attachment is done here by hand instead. With attachToParent true, viewGroup must be
        // non-null or addView throws NullPointerException; with false, viewGroup may be null and
        // is used only for LayoutParams.
        if (attachToParent) {
            // addView runs before bind. If bind then throws for a missing or mistyped view, the
            // inflated hierarchy is left attached to viewGroup even though no binding is returned.
            viewGroup.addView(inflate);
        }
        // bind receives the newly inflated root. Because bind casts that root to RelativeLayout,
        // changing the root element in the XML shows up here as a ClassCastException.
        return bind(inflate);
    }

    /**
     * Satisfies ViewBinding. The return type is narrowed from View to RelativeLayout, which Java
     * allows when overriding, so callers get the concrete root type without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        // Returns the same object that was passed to bind, or inflated by inflate, not a copy.
        // Whether it has a parent depends on which overload created it and with what arguments.
        return this.rootView;
    }
}
