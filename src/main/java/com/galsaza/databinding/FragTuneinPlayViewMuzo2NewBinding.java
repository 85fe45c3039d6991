/*
 * Holds typed references to the 56 child views of the frag_tunein_play_view_muzo2_new layout and
 * to its RelativeLayout root, so callers reach each view through a field instead of repeated
 * lookups. The two inflate methods inflate that layout, optionally add it to a parent, and pass
 * the root to bind. bind looks up every id in a fixed order, stops at the first one not found, and
 * throws a NullPointerException naming it; otherwise it passes all the views to the private
 * constructor. Because only bind calls the constructor, and only after every lookup has succeeded,
 * every public field of an instance is non-null.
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

import me.grantland.widget.AutofitTextView;

/**
 * Implements ViewBinding, so code that only knows the interface can still get the root through
 * getRoot. The class is final and its constructor is private, so bind is the only way to create an
 * instance, and bind checks each view before construction.
 */
public final class FragTuneinPlayViewMuzo2NewBinding implements ViewBinding {
    /**
     * The fields, the lookups in bind and the constructor parameters all follow the ids in
     * alphabetical order. Only the constructor's positional order affects behaviour, because bind
     * passes its locals by position. Keep all three in step when a view is added or removed.
     */
    public final RelativeLayout itemLayout;
    public final RelativeLayout leftLayout;
    /**
     * TextView bound from music_quality. It is separate from vquality and vqualityNew, which are
     * looked up under their own ids and have their own types.
     */
    public final TextView musicQuality;
    public final RelativeLayout playViewHeader;
    /**
     * primeThumbDown and primeThumbUp are two distinct ImageViews. Both ids must exist, and down
     * is checked first, so it is the one reported if both are missing.
     */
    public final ImageView primeThumbDown;
    public final ImageView primeThumbUp;
    public final RelativeLayout rightLayout;
    public final RelativeLayout rlImages;
    public final RelativeLayout rlOption;
    /**
     * Declared as a LinearLayout despite its rl prefix. bind casts rl_play_control to
     * LinearLayout, so the layout must declare that id as a LinearLayout or a subclass, or bind
     * throws ClassCastException.
     */
    public final LinearLayout rlPlayControl;
    public final RelativeLayout rlSource;
    public final RelativeLayout sourceLayout;
    /**
     * The three tunein-prefixed ImageViews are looked up right after source_layout and before the
     * tv_ ids, in alphabetical order of their ids.
     */
    public final ImageView tuneinDevicelistBtn;
    public final ImageView tuneinPalycontrolBack;
    public final ImageView tuneinPlaycontrolMenu;
    /**
     * tvFixed and tvTitle are plain TextViews. tvTitle and vtitle are different ids and different
     * fields, and both must exist in the layout.
     */
    public final TextView tvFixed;
    public final TextView tvTitle;
    public final TextView vaudioOutput;
    /**
     * A Button, unlike the tunein_palycontrol_back ImageView. The two are looked up separately,
     * and each cast must match its own view's class.
     */
    public final Button vbtnBack;
    /**
     * Typed as com.views.view.CircleImageView, the same type as vrotateCover. The view under
     * vcircle_img must be that class or a subclass for bind's cast to succeed.
     */
    public final CircleImageView vcircleImg;
    /**
     * One of the three LinearLayout fields, along with rlPlayControl and vsongbox. Every other
     * container here is a RelativeLayout.
     */
    public final LinearLayout vcontent;
    public final RelativeLayout vdeviceSelectVolbox;
    public final ImageView vfavorite;
    public final RelativeLayout vfixedVolume;
    public final ImageView vihrImg;
    /**
     * Typed as me.grantland.widget.AutofitTextView, a TextView subclass from that library. The
     * layout must declare vquality with that class, because a plain TextView would fail the cast
     * in bind.
     */
    public final AutofitTextView vquality;
    public final TextView vqualityNew;
    /**
     * Second CircleImageView. It sits next to a SeekBar pair in the constructor, and because it
     * shares a type with vcircleImg, swapping the two arguments at the construction call would
     * still compile.
     */
    public final CircleImageView vrotateCover;
    /**
     * vseekTime and vseekVol are both SeekBars and are adjacent in the parameter list. Swapping
     * them at the construction call compiles but binds each field to the other bar.
     */
    public final SeekBar vseekTime;
    public final SeekBar vseekVol;
    public final ImageView vshadow;
    public final ImageView vshadowPercent;
    /**
     * Typed as the project's MarqueeTextView, as is vsongName. Both ids must be declared with that
     * class or a subclass.
     */
    public final MarqueeTextView vsingerName;
    public final Button vsongBackward;
    public final Button vsongForward;
    public final ImageView vsongList;
    /**
     * Required just like vsongList. bind fails if vsong_list_old is absent even when vsong_list is
     * present, so both ids must stay in the layout.
     */
    public final ImageView vsongListOld;
    public final ImageView vsongMode;
    public final ImageView vsongMore;
    public final MarqueeTextView vsongName;
    public final ImageView vsongOperateMore;
    /**
     * vsongPlay is an ImageView, while vsongStop, vsongForward and vsongBackward are Buttons.
     * Changing a view's class in the layout means changing its type here and in bind.
     */
    public final ImageView vsongPlay;
    public final TextView vsongRemainingTimetotal;
    public final Button vsongStop;
    public final RelativeLayout vsongTimebox;
    /**
     * vsongTimetick, vsongTimetotal and vsongRemainingTimetotal are three separate TextViews, each
     * under its own id.
     */
    public final TextView vsongTimetick;
    public final TextView vsongTimetotal;
    public final LinearLayout vsongbox;
    public final ImageView vsource;
    /**
     * vsourceOld and vsubsourceOld are required in the same way as vsource and vsubsource. All
     * four ImageViews must be present for bind to return.
     */
    public final ImageView vsourceOld;
    public final ImageView vsrc;
    public final ImageView vsubsource;
    public final ImageView vsubsourceOld;
    public final TextView vtitle;
    public final RelativeLayout vvolbox;
    /**
     * The last field in id order. vvolume_bar is also the final lookup in bind, so construction
     * happens only after it is found.
     */
    public final ImageView vvolumeBar;
    /**
     * The view that was passed to bind, cast to RelativeLayout rather than looked up by id. It
     * stays private and is exposed through getRoot.
     */
    private final RelativeLayout rootView;

    /**
     * Takes 57 arguments: the root first, then the 56 views in id order. It assigns them without
     * any checks and relies on bind having already found each one.
     */
    private FragTuneinPlayViewMuzo2NewBinding(RelativeLayout rootView, RelativeLayout itemLayout, RelativeLayout leftLayout, TextView musicQuality, RelativeLayout playViewHeader, ImageView primeThumbDown, ImageView primeThumbUp, RelativeLayout rightLayout, RelativeLayout rlImages, RelativeLayout rlOption, LinearLayout rlPlayControl, RelativeLayout rlSource, RelativeLayout sourceLayout, ImageView tuneinDevicelistBtn, ImageView tuneinPalycontrolBack, ImageView tuneinPlaycontrolMenu, TextView tvFixed, TextView tvTitle, TextView vaudioOutput, Button vbtnBack, CircleImageView vcircleImg, LinearLayout vcontent, RelativeLayout vdeviceSelectVolbox, ImageView vfavorite, RelativeLayout vfixedVolume, ImageView vihrImg, AutofitTextView vquality, TextView vqualityNew, CircleImageView vrotateCover, SeekBar vseekTime, SeekBar vseekVol, ImageView vshadow, ImageView vshadowPercent, MarqueeTextView vsingerName, Button vsongBackward, Button vsongForward, ImageView vsongList, ImageView vsongListOld, ImageView vsongMode, ImageView vsongMore, MarqueeTextView vsongName, ImageView vsongOperateMore, ImageView vsongPlay, TextView vsongRemainingTimetotal, Button vsongStop, RelativeLayout vsongTimebox, TextView vsongTimetick, TextView vsongTimetotal, LinearLayout vsongbox, ImageView vsource, ImageView vsourceOld, ImageView vsrc, ImageView vsubsource, ImageView vsubsourceOld, TextView vtitle, RelativeLayout vvolbox, ImageView vvolumeBar) {
        // The root is stored here as given. Its RelativeLayout type is enforced by the cast in
        // bind, not in this constructor.
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.leftLayout = leftLayout;
        this.musicQuality = musicQuality;
        this.playViewHeader = playViewHeader;
        this.primeThumbDown = primeThumbDown;
        this.primeThumbUp = primeThumbUp;
        this.rightLayout = rightLayout;
        this.rlImages = rlImages;
        this.rlOption = rlOption;
        this.rlPlayControl = rlPlayControl;
        this.rlSource = rlSource;
        this.sourceLayout = sourceLayout;
        this.tuneinDevicelistBtn = tuneinDevicelistBtn;
        this.tuneinPalycontrolBack = tuneinPalycontrolBack;
        this.tuneinPlaycontrolMenu = tuneinPlaycontrolMenu;
        this.tvFixed = tvFixed;
        this.tvTitle = tvTitle;
        this.vaudioOutput = vaudioOutput;
        this.vbtnBack = vbtnBack;
        this.vcircleImg = vcircleImg;
        this.vcontent = vcontent;
        this.vdeviceSelectVolbox = vdeviceSelectVolbox;
        this.vfavorite = vfavorite;
        this.vfixedVolume = vfixedVolume;
        this.vihrImg = vihrImg;
        this.vquality = vquality;
        this.vqualityNew = vqualityNew;
        this.vrotateCover = vrotateCover;
        this.vseekTime = vseekTime;
        this.vseekVol = vseekVol;
        this.vshadow = vshadow;
        this.vshadowPercent = vshadowPercent;
        this.vsingerName = vsingerName;
        this.vsongBackward = vsongBackward;
        this.vsongForward = vsongForward;
        this.vsongList = vsongList;
        this.vsongListOld = vsongListOld;
        this.vsongMode = vsongMode;
        this.vsongMore = vsongMore;
        this.vsongName = vsongName;
        this.vsongOperateMore = vsongOperateMore;
        this.vsongPlay = vsongPlay;
        this.vsongRemainingTimetotal = vsongRemainingTimetotal;
        this.vsongStop = vsongStop;
        this.vsongTimebox = vsongTimebox;
        this.vsongTimetick = vsongTimetick;
        this.vsongTimetotal = vsongTimetotal;
        this.vsongbox = vsongbox;
        this.vsource = vsource;
        this.vsourceOld = vsourceOld;
        this.vsrc = vsrc;
        this.vsubsource = vsubsource;
        this.vsubsourceOld = vsubsourceOld;
        this.vtitle = vtitle;
        this.vvolbox = vvolbox;
        // After this assignment every field has been set exactly once. The fields are final, so an
        // instance never points at a different view later.
        this.vvolumeBar = vvolumeBar;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers get
     * the root's concrete type without casting.
     */
    @Override
    public RelativeLayout getRoot() {
        // Returns the same instance that bind received, which for the inflate methods is the
        // freshly inflated layout root.
        return this.rootView;
    }

    /**
     * Passes a null parent and no attach. LayoutInflater then has no parent to build LayoutParams
     * for the root, and the caller must add the returned root to a container itself.
     */
    public static FragTuneinPlayViewMuzo2NewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, or the addView call throws a
     * NullPointerException.
     */
    public static FragTuneinPlayViewMuzo2NewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so parent is used only to create LayoutParams
        // for the root. Attaching is done explicitly below, which keeps root pointing at the
        // layout's own root view rather than at parent.
        View root = inflater.inflate(R.layout.frag_tunein_play_view_muzo2_new, parent, false);
        if (attachToParent) {
            // The root is added to parent before bind runs, so if bind throws, the inflated view
            // is still in parent.
            parent.addView(root);
        }
        // Either returns a fully populated binding or throws; it never returns null.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout, a RelativeLayout whose subtree contains all 56
     * ids. Each lookup searches the tree again, so call bind once per inflated view and keep the
     * result.
     */
    public static FragTuneinPlayViewMuzo2NewBinding bind(View rootView) {
        // i always holds the id currently being checked. When a check fails, control skips every
        // nested block and reaches the throw with i still naming that id.
        int i = R.id.item_layout;
        // findViewById also matches rootView itself and returns the first view found with that id.
        // If the view found has another class, the cast throws ClassCastException instead of
        // taking the missing-view path.
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.item_layout);
        if (relativeLayout != null) {
            // Worked case: if item_layout is found but left_layout is not, i is R.id.left_layout
            // when the check fails. The exception message then ends with that id's full resource
            // name, in the form package:id/left_layout.
            i = R.id.left_layout;
            RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(R.id.left_layout);
            if (relativeLayout2 != null) {
                i = R.id.music_quality;
                TextView textView = (TextView) rootView.findViewById(R.id.music_quality);
                if (textView != null) {
                    i = R.id.play_view_header;
                    RelativeLayout relativeLayout3 = (RelativeLayout) rootView.findViewById(R.id.play_view_header);
                    if (relativeLayout3 != null) {
                        i = R.id.prime_thumb_down;
                        // prime_thumb_down is checked before prime_thumb_up. If both are absent,
                        // only prime_thumb_down is reported, because the search stops at the first
                        // missing id.
                        ImageView imageView = (ImageView) rootView.findViewById(R.id.prime_thumb_down);
                        if (imageView != null) {
                            i = R.id.prime_thumb_up;
                            ImageView imageView2 = (ImageView) rootView.findViewById(R.id.prime_thumb_up);
                            if (imageView2 != null) {
                                i = R.id.right_layout;
                                RelativeLayout relativeLayout4 = (RelativeLayout) rootView.findViewById(R.id.right_layout);
                                if (relativeLayout4 != null) {
                                    i = R.id.rl_images;
                                    RelativeLayout relativeLayout5 = (RelativeLayout) rootView.findViewById(R.id.rl_images);
                                    if (relativeLayout5 != null) {
                                        i = R.id.rl_option;
                                        RelativeLayout relativeLayout6 = (RelativeLayout) rootView.findViewById(R.id.rl_option);
                                        if (relativeLayout6 != null) {
                                            i = R.id.rl_play_control;
                                            // Here rl_play_control is cast to LinearLayout, so the
                                            // layout must declare it with that class even though
                                            // the neighbouring rl_ ids are RelativeLayouts.
                                            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.rl_play_control);
                                            if (linearLayout != null) {
                                                i = R.id.rl_source;
                                                RelativeLayout relativeLayout7 = (RelativeLayout) rootView.findViewById(R.id.rl_source);
                                                if (relativeLayout7 != null) {
                                                    i = R.id.source_layout;
                                                    RelativeLayout relativeLayout8 = (RelativeLayout) rootView.findViewById(R.id.source_layout);
                                                    if (relativeLayout8 != null) {
                                                        i = R.id.tunein_devicelist_btn;
                                                        // tunein_devicelist_btn, tunein_palycontrol_back and
                                                        // tunein_playcontrol_menu are referenced exactly as
                                                        // spelled. R.id fields come from the resource names,
                                                        // so renaming one in the layout alone breaks the
                                                        // build.
                                                        ImageView imageView3 = (ImageView) rootView.findViewById(R.id.tunein_devicelist_btn);
                                                        if (imageView3 != null) {
                                                            i = R.id.tunein_palycontrol_back;
                                                            ImageView imageView4 = (ImageView) rootView.findViewById(R.id.tunein_palycontrol_back);
                                                            if (imageView4 != null) {
                                                                i = R.id.tunein_playcontrol_menu;
                                                                ImageView imageView5 = (ImageView) rootView.findViewById(R.id.tunein_playcontrol_menu);
                                                                if (imageView5 != null) {
                                                                    i = R.id.tv_fixed;
                                                                    TextView textView2 = (TextView) rootView.findViewById(R.id.tv_fixed);
                                                                    if (textView2 != null) {
                                                                        i = R.id.tv_title;
                                                                        TextView textView3 = (TextView) rootView.findViewById(R.id.tv_title);
                                                                        if (textView3 != null) {
                                                                            i = R.id.vaudio_output;
                                                                            TextView textView4 = (TextView) rootView.findViewById(R.id.vaudio_output);
                                                                            if (textView4 != null) {
                                                                                i = R.id.vbtn_back;
                                                                                // The first Button cast. A vbtn_back declared as an
                                                                                // ImageView in the layout would throw
                                                                                // ClassCastException here.
                                                                                Button button = (Button) rootView.findViewById(R.id.vbtn_back);
                                                                                if (button != null) {
                                                                                    i = R.id.vcircle_img;
                                                                                    // The CircleImageView cast requires the layout to
                                                                                    // name that class, or a subclass, for vcircle_img.
                                                                                    CircleImageView circleImageView = (CircleImageView) rootView.findViewById(R.id.vcircle_img);
                                                                                    if (circleImageView != null) {
                                                                                        i = R.id.vcontent;
                                                                                        // vcontent is cast to LinearLayout, while
                                                                                        // vdevice_select_volbox, checked next, is a
                                                                                        // RelativeLayout.
                                                                                        LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.vcontent);
                                                                                        if (linearLayout2 != null) {
                                                                                            i = R.id.vdevice_select_volbox;
                                                                                            RelativeLayout relativeLayout9 = (RelativeLayout) rootView.findViewById(R.id.vdevice_select_volbox);
                                                                                            if (relativeLayout9 != null) {
                                                                                                i = R.id.vfavorite;
                                                                                                ImageView imageView6 = (ImageView) rootView.findViewById(R.id.vfavorite);
                                                                                                if (imageView6 != null) {
                                                                                                    i = R.id.vfixed_volume;
                                                                                                    RelativeLayout relativeLayout10 = (RelativeLayout) rootView.findViewById(R.id.vfixed_volume);
                                                                                                    if (relativeLayout10 != null) {
                                                                                                        i = R.id.vihr_img;
                                                                                                        ImageView imageView7 = (ImageView) rootView.findViewById(R.id.vihr_img);
                                                                                                        if (imageView7 != null) {
                                                                                                            i = R.id.vquality;
                                                                                                            // AutofitTextView is a TextView subclass, so a plain
                                                                                                            // TextView under vquality fails this cast. The
                                                                                                            // reverse case, an AutofitTextView under a TextView
                                                                                                            // id, casts fine.
                                                                                                            AutofitTextView autofitTextView = (AutofitTextView) rootView.findViewById(R.id.vquality);
                                                                                                            if (autofitTextView != null) {
                                                                                                                i = R.id.vquality_new;
                                                                                                                // vquality_new only needs to be a TextView, so any
                                                                                                                // TextView subclass in the layout passes this cast.
                                                                                                                TextView textView5 = (TextView) rootView.findViewById(R.id.vquality_new);
                                                                                                                if (textView5 != null) {
                                                                                                                    i = R.id.vrotate_cover;
                                                                                                                    CircleImageView circleImageView2 = (CircleImageView) rootView.findViewById(R.id.vrotate_cover);
                                                                                                                    if (circleImageView2 != null) {
                                                                                                                        i = R.id.vseek_time;
                                                                                                                        // The two SeekBars are found under separate ids.
                                                                                                                        // Each local keeps its own position in the
                                                                                                                        // construction call at the end of bind.
                                                                                                                        SeekBar seekBar = (SeekBar) rootView.findViewById(R.id.vseek_time);
                                                                                                                        if (seekBar != null) {
                                                                                                                            i = R.id.vseek_vol;
                                                                                                                            SeekBar seekBar2 = (SeekBar) rootView.findViewById(R.id.vseek_vol);
                                                                                                                            if (seekBar2 != null) {
                                                                                                                                i = R.id.vshadow;
                                                                                                                                ImageView imageView8 = (ImageView) rootView.findViewById(R.id.vshadow);
                                                                                                                                if (imageView8 != null) {
                                                                                                                                    i = R.id.vshadow_percent;
                                                                                                                                    ImageView imageView9 = (ImageView) rootView.findViewById(R.id.vshadow_percent);
                                                                                                                                    if (imageView9 != null) {
                                                                                                                                        i = R.id.vsinger_name;
                                                                                                                                        // Casts to the project's MarqueeTextView. The same
                                                                                                                                        // requirement applies to vsong_name further down.
                                                                                                                                        MarqueeTextView marqueeTextView = (MarqueeTextView) rootView.findViewById(R.id.vsinger_name);
                                                                                                                                        if (marqueeTextView != null) {
                                                                                                                                            i = R.id.vsong_backward;
                                                                                                                                            Button button2 = (Button) rootView.findViewById(R.id.vsong_backward);
                                                                                                                                            if (button2 != null) {
                                                                                                                                                i = R.id.vsong_forward;
                                                                                                                                                // vsong_forward and vsong_backward are both Buttons,
                                                                                                                                                // so the compiler does not catch it if their locals
                                                                                                                                                // are passed in each other's positions.
                                                                                                                                                Button button3 = (Button) rootView.findViewById(R.id.vsong_forward);
                                                                                                                                                if (button3 != null) {
                                                                                                                                                    i = R.id.vsong_list;
                                                                                                                                                    ImageView imageView10 = (ImageView) rootView.findViewById(R.id.vsong_list);
                                                                                                                                                    if (imageView10 != null) {
                                                                                                                                                        i = R.id.vsong_list_old;
                                                                                                                                                        ImageView imageView11 = (ImageView) rootView.findViewById(R.id.vsong_list_old);
                                                                                                                                                        // vsong_list_old is required in addition to
                                                                                                                                                        // vsong_list, so a layout that drops either id fails
                                                                                                                                                        // here or at the check just before.
                                                                                                                                                        if (imageView11 != null) {
                                                                                                                                                            i = R.id.vsong_mode;
                                                                                                                                                            ImageView imageView12 = (ImageView) rootView.findViewById(R.id.vsong_mode);
                                                                                                                                                            if (imageView12 != null) {
                                                                                                                                                                i = R.id.vsong_more;
                                                                                                                                                                ImageView imageView13 = (ImageView) rootView.findViewById(R.id.vsong_more);
                                                                                                                                                                if (imageView13 != null) {
                                                                                                                                                                    i = R.id.vsong_name;
                                                                                                                                                                    MarqueeTextView marqueeTextView2 = (MarqueeTextView) rootView.findViewById(R.id.vsong_name);
                                                                                                                                                                    if (marqueeTextView2 != null) {
                                                                                                                                                                        i = R.id.vsong_operate_more;
                                                                                                                                                                        ImageView imageView14 = (ImageView) rootView.findViewById(R.id.vsong_operate_more);
                                                                                                                                                                        if (imageView14 != null) {
                                                                                                                                                                            i = R.id.vsong_play;
                                                                                                                                                                            // vsong_play is cast to ImageView, while vsong_stop
                                                                                                                                                                            // below is cast to Button. Each cast must match that
                                                                                                                                                                            // view's class in the layout.
                                                                                                                                                                            ImageView imageView15 = (ImageView) rootView.findViewById(R.id.vsong_play);
                                                                                                                                                                            if (imageView15 != null) {
                                                                                                                                                                                i = R.id.vsong_remaining_timetotal;
                                                                                                                                                                                TextView textView6 = (TextView) rootView.findViewById(R.id.vsong_remaining_timetotal);
                                                                                                                                                                                if (textView6 != null) {
                                                                                                                                                                                    i = R.id.vsong_stop;
                                                                                                                                                                                    Button button4 = (Button) rootView.findViewById(R.id.vsong_stop);
                                                                                                                                                                                    if (button4 != null) {
                                                                                                                                                                                        i = R.id.vsong_timebox;
                                                                                                                                                                                        // vsong_timebox is a RelativeLayout. The three time
                                                                                                                                                                                        // TextViews are looked up separately, by id from the
                                                                                                                                                                                        // root, not through this container.
                                                                                                                                                                                        RelativeLayout relativeLayout11 = (RelativeLayout) rootView.findViewById(R.id.vsong_timebox);
                                                                                                                                                                                        if (relativeLayout11 != null) {
                                                                                                                                                                                            i = R.id.vsong_timetick;
                                                                                                                                                                                            TextView textView7 = (TextView) rootView.findViewById(R.id.vsong_timetick);
                                                                                                                                                                                            if (textView7 != null) {
                                                                                                                                                                                                i = R.id.vsong_timetotal;
                                                                                                                                                                                                TextView textView8 = (TextView) rootView.findViewById(R.id.vsong_timetotal);
                                                                                                                                                                                                if (textView8 != null) {
                                                                                                                                                                                                    i = R.id.vsongbox;
                                                                                                                                                                                                    // vsongbox comes after the vsong_ ids because the
                                                                                                                                                                                                    // underscore sorts before letters, which keeps the
                                                                                                                                                                                                    // lookups in the same order as the fields.
                                                                                                                                                                                                    LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(R.id.vsongbox);
                                                                                                                                                                                                    if (linearLayout3 != null) {
                                                                                                                                                                                                        i = R.id.vsource;
                                                                                                                                                                                                        ImageView imageView16 = (ImageView) rootView.findViewById(R.id.vsource);
                                                                                                                                                                                                        if (imageView16 != null) {
                                                                                                                                                                                                            i = R.id.vsource_old;
                                                                                                                                                                                                            ImageView imageView17 = (ImageView) rootView.findViewById(R.id.vsource_old);
                                                                                                                                                                                                            if (imageView17 != null) {
                                                                                                                                                                                                                i = R.id.vsrc;
                                                                                                                                                                                                                ImageView imageView18 = (ImageView) rootView.findViewById(R.id.vsrc);
                                                                                                                                                                                                                if (imageView18 != null) {
                                                                                                                                                                                                                    i = R.id.vsubsource;
                                                                                                                                                                                                                    ImageView imageView19 = (ImageView) rootView.findViewById(R.id.vsubsource);
                                                                                                                                                                                                                    if (imageView19 != null) {
                                                                                                                                                                                                                        i = R.id.vsubsource_old;
                                                                                                                                                                                                                        // The last of the five ImageViews vsource,
                                                                                                                                                                                                                        // vsource_old, vsrc, vsubsource and vsubsource_old.
                                                                                                                                                                                                                        // All must be present.
                                                                                                                                                                                                                        ImageView imageView20 = (ImageView) rootView.findViewById(R.id.vsubsource_old);
                                                                                                                                                                                                                        if (imageView20 != null) {
                                                                                                                                                                                                                            i = R.id.vtitle;
                                                                                                                                                                                                                            TextView textView9 = (TextView) rootView.findViewById(R.id.vtitle);
                                                                                                                                                                                                                            if (textView9 != null) {
                                                                                                                                                                                                                                i = R.id.vvolbox;
                                                                                                                                                                                                                                RelativeLayout relativeLayout12 = (RelativeLayout) rootView.findViewById(R.id.vvolbox);
                                                                                                                                                                                                                                if (relativeLayout12 != null) {
                                                                                                                                                                                                                                    i = R.id.vvolume_bar;
                                                                                                                                                                                                                                    // The 56th and final lookup. Reaching the
                                                                                                                                                                                                                                    // construction call means every id was found with a
                                                                                                                                                                                                                                    // compatible class.
                                                                                                                                                                                                                                    ImageView imageView21 = (ImageView) rootView.findViewById(R.id.vvolume_bar);
                                                                                                                                                                                                                                    if (imageView21 != null) {
                                                                                                                                                                                                                                        // The locals are passed by position, so their order
                                                                                                                                                                                                                                        // must match the constructor's parameter list. The
                                                                                                                                                                                                                                        // root cast happens only here, so a root that is not
                                                                                                                                                                                                                                        // a RelativeLayout shows up as ClassCastException,
                                                                                                                                                                                                                                        // and only when all 56 children exist.
                                                                                                                                                                                                                                        return new FragTuneinPlayViewMuzo2NewBinding((RelativeLayout) rootView, relativeLayout, relativeLayout2, textView, relativeLayout3, imageView, imageView2, relativeLayout4, relativeLayout5, relativeLayout6, linearLayout, relativeLayout7, relativeLayout8, imageView3, imageView4, imageView5, textView2, textView3, textView4, button, circleImageView, linearLayout2, relativeLayout9, imageView6, relativeLayout10, imageView7, autofitTextView, textView5, circleImageView2, seekBar, seekBar2, imageView8, imageView9, marqueeTextView, button2, button3, imageView10, imageView11, imageView12, imageView13, marqueeTextView2, imageView14, imageView15, textView6, button4, relativeLayout11, textView7, textView8, linearLayout3, imageView16, imageView17, imageView18, imageView19, imageView20, textView9, relativeLayout12, imageView21);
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
                }
            }
        }
        // i is always one of the R.id constants assigned above. getResourceName turns it into the
        // full package:type/name string used in the message.
        String localResourceName = rootView.getResources().getResourceName(i);
        // Thrown for the first id in lookup order that is not found. A caller that wants to handle
        // an incomplete layout has to catch this NullPointerException, because bind never returns
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(localResourceName));
    }
}
