/*
 * Looks up the views of one inflated layout once and keeps them in typed final fields, so callers
 * can reach them without their own ID lookups or casts. Data flows one way. inflate builds the
 * view tree from R.layout.frag_play_control_zentalia_radio_muzo2_new, optionally attaches it to a
 * parent, and hands the root to bind. bind looks up 56 views by ID in a fixed order and passes
 * them, with the root, to the private constructor, which only stores them. If any lookup comes
 * back null, bind stops at that view and throws an exception naming its ID, so no partly filled
 * instance is built; afterwards getRoot returns the stored root, and every field is final and set
 * exactly once.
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
 * Holds typed references to the views of the frag_play_control_zentalia_radio_muzo2_new layout.
 * Instances only come from bind, directly or through inflate, so every public field is non-null
 * once an instance exists.
 */
public final class FragPlayControlZentaliaRadioMuzo2NewBinding implements ViewBinding {

    /**
     * Root of the bound tree, exposed only through getRoot. It is the very object passed to bind,
     * cast to RelativeLayout only after all 56 child lookups have succeeded, so a root of another
     * class fails with ClassCastException rather than with the missing-view message.
     */
    private final RelativeLayout rootView;
    /**
     * First view bind looks up, under R.id.item_layout. Field order here, parameter order in the
     * constructor and lookup order in bind all match. Because many neighbouring parameters share a
     * type, a view passed at the wrong position in the positional constructor call still compiles
     * but lands in the wrong field. Adding a view therefore means inserting it at the same
     * position in all four places.
     */
    public final RelativeLayout itemLayout;
    public final RelativeLayout leftLayout;
    /**
     * Typed TextView, so the cast in bind accepts any TextView subclass under R.id.music_quality.
     * A view of an unrelated class there throws ClassCastException at the cast, before the null
     * check runs.
     */
    public final TextView musicQuality;
    public final RelativeLayout playViewHeader;
    /**
     * primeThumbDown and primeThumbUp are both ImageView and adjacent in the constructor, so
     * swapping them in the call would compile without complaint.
     */
    public final ImageView primeThumbDown;
    public final ImageView primeThumbUp;
    public final RelativeLayout rightLayout;
    public final RelativeLayout rlImages;
    public final RelativeLayout rlOption;
    /**
     * Typed LinearLayout, unlike rlImages, rlOption and rlSource, which are RelativeLayout. The
     * cast in bind follows this field type, so the element under R.id.rl_play_control must stay a
     * LinearLayout or a subclass of it, or bind throws ClassCastException.
     */
    public final LinearLayout rlPlayControl;
    public final RelativeLayout rlSource;
    public final RelativeLayout sourceLayout;
    /**
     * tuneinDevicelistBtn and tuneinPlaycontrolMenu are ImageView, bound in this order right after
     * sourceLayout.
     */
    public final ImageView tuneinDevicelistBtn;
    public final ImageView tuneinPlaycontrolMenu;
    public final TextView tvFixed;
    public final TextView tvTitle;
    public final TextView vaudioOutput;
    /**
     * One of five Button fields, along with vcollapse, vsongBackward, vsongForward and vsongStop.
     * Button extends TextView, so text calls work on all of them without a cast.
     */
    public final Button vbtnBack;
    /**
     * vcircleImg and vrotateCover share the CircleImageView type from com.views.view. bind casts
     * to that exact class, so a plain ImageView under either ID throws ClassCastException.
     */
    public final CircleImageView vcircleImg;
    public final Button vcollapse;
    public final LinearLayout vcontent;
    public final RelativeLayout vdeviceSelectVolbox;
    public final ImageView vfavorite;
    public final RelativeLayout vfixedVolume;
    public final ImageView vihrImg;
    /**
     * An AutofitTextView from the me.grantland.widget library, while vqualityNew just below is a
     * plain TextView. The cast for R.id.vquality needs that library class or a subclass, so
     * changing the XML element to a plain TextView makes bind throw.
     */
    public final AutofitTextView vquality;
    public final TextView vqualityNew;
    public final CircleImageView vrotateCover;
    /**
     * vseekTime and vseekVol are both SeekBar and sit next to each other in every list here.
     * Exchanging them anywhere compiles, and would hand one bar's ID to the other's field.
     */
    public final SeekBar vseekTime;
    public final SeekBar vseekVol;
    public final ImageView vshadow;
    public final ImageView vshadowPercent;
    /**
     * vsingerName and vsongName use the project's MarqueeTextView type, and bind casts to exactly
     * that class for both IDs.
     */
    public final MarqueeTextView vsingerName;
    public final Button vsongBackward;
    public final Button vsongForward;
    public final ImageView vsongList;
    /**
     * vsongListOld, vsourceOld and vsubsourceOld are each required like every other field. A
     * layout that drops one of them makes bind throw just as it would for any other missing view.
     */
    public final ImageView vsongListOld;
    public final ImageView vsongMode;
    public final ImageView vsongMore;
    public final MarqueeTextView vsongName;
    public final ImageView vsongOperateMore;
    public final ImageView vsongPlay;
    /**
     * vsongRemainingTimetotal, vsongTimetick and vsongTimetotal are plain TextViews bound from
     * three separate IDs. vsongStop sits between the first and the other two in lookup order.
     */
    public final TextView vsongRemainingTimetotal;
    public final Button vsongStop;
    public final RelativeLayout vsongTimebox;
    public final TextView vsongTimetick;
    public final TextView vsongTimetotal;
    public final LinearLayout vsongbox;
    public final ImageView vsource;
    public final ImageView vsourceOld;
    public final ImageView vsrc;
    public final ImageView vsubsource;
    public final ImageView vsubsourceOld;
    public final TextView vtitle;
    public final RelativeLayout vvolbox;
    /**
     * Last view bind looks up. Once it is found non-null, every earlier lookup has also succeeded,
     * and bind calls the constructor.
     */
    public final ImageView vvolumeBar;

    /**
     * Private, so an instance comes only from bind, directly or through inflate. It does no checks
     * of its own and relies on bind having rejected every null. It takes 57 parameters: the root
     * first, then the 56 child views in field order.
     */
    private FragPlayControlZentaliaRadioMuzo2NewBinding(RelativeLayout rootView, RelativeLayout itemLayout, RelativeLayout leftLayout, TextView musicQuality, RelativeLayout playViewHeader, ImageView primeThumbDown, ImageView primeThumbUp, RelativeLayout rightLayout, RelativeLayout rlImages, RelativeLayout rlOption, LinearLayout rlPlayControl, RelativeLayout rlSource, RelativeLayout sourceLayout, ImageView tuneinDevicelistBtn, ImageView tuneinPlaycontrolMenu, TextView tvFixed, TextView tvTitle, TextView vaudioOutput, Button vbtnBack, CircleImageView vcircleImg, Button vcollapse, LinearLayout vcontent, RelativeLayout vdeviceSelectVolbox, ImageView vfavorite, RelativeLayout vfixedVolume, ImageView vihrImg, AutofitTextView vquality, TextView vqualityNew, CircleImageView vrotateCover, SeekBar vseekTime, SeekBar vseekVol, ImageView vshadow, ImageView vshadowPercent, MarqueeTextView vsingerName, Button vsongBackward, Button vsongForward, ImageView vsongList, ImageView vsongListOld, ImageView vsongMode, ImageView vsongMore, MarqueeTextView vsongName, ImageView vsongOperateMore, ImageView vsongPlay, TextView vsongRemainingTimetotal, Button vsongStop, RelativeLayout vsongTimebox, TextView vsongTimetick, TextView vsongTimetotal, LinearLayout vsongbox, ImageView vsource, ImageView vsourceOld, ImageView vsrc, ImageView vsubsource, ImageView vsubsourceOld, TextView vtitle, RelativeLayout vvolbox, ImageView vvolumeBar) {
        // The root is stored apart from the children and kept private. Callers reach it only
        // through getRoot, which returns it as RelativeLayout.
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
        this.tuneinPlaycontrolMenu = tuneinPlaycontrolMenu;
        this.tvFixed = tvFixed;
        this.tvTitle = tvTitle;
        this.vaudioOutput = vaudioOutput;
        this.vbtnBack = vbtnBack;
        this.vcircleImg = vcircleImg;
        this.vcollapse = vcollapse;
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
        // Only assignments happen here: no listener is set and no view property is touched, so
        // creating a binding has no visible effect on the views.
        this.vvolumeBar = vvolumeBar;
    }

    /**
     * Walks 56 IDs in a fixed order through nested null checks, casting each lookup to its field
     * type, and builds the binding only when every lookup succeeds; otherwise control falls out of
     * all the open blocks to the throw at the end. Only IDs and classes are checked, so any view
     * whose subtree holds all 56 IDs with matching classes, and which is itself a RelativeLayout,
     * binds successfully. Each findViewById walks the subtree, so one call can run up to 56 walks;
     * keeping the returned instance avoids repeating them.
     */
    public static FragPlayControlZentaliaRadioMuzo2NewBinding bind(View view) {
        // Holds the ID currently being looked up, so a missing view can be reported by name.
        int missingId = R.id.item_layout;
        // findViewById tests the view itself before its descendants. So if the passed root carries
        // one of these IDs, that field receives the root itself, and if an ID appears more than
        // once in the subtree, the first match in traversal order wins. The cast runs before the
        // null test: a view of the wrong class throws ClassCastException here, not the
        // missing-view exception.
        RelativeLayout itemLayout = (RelativeLayout) view.findViewById(R.id.item_layout);
        // Each success opens one more nested block. A null here skips every later lookup and
        // leaves missingId pointing at R.id.item_layout.
        if (itemLayout != null) {
            // missingId is overwritten before each lookup rather than after a failure. By the time
            // any null is seen, it already names the view that failed, so no per-view else branch
            // is needed.
            missingId = R.id.left_layout;
            RelativeLayout leftLayout = (RelativeLayout) view.findViewById(R.id.left_layout);
            if (leftLayout != null) {
                missingId = R.id.music_quality;
                TextView musicQuality = (TextView) view.findViewById(R.id.music_quality);
                if (musicQuality != null) {
                    missingId = R.id.play_view_header;
                    RelativeLayout playViewHeader = (RelativeLayout) view.findViewById(R.id.play_view_header);
                    if (playViewHeader != null) {
                        missingId = R.id.prime_thumb_down;
                        ImageView primeThumbDown = (ImageView) view.findViewById(R.id.prime_thumb_down);
                        if (primeThumbDown != null) {
                            missingId = R.id.prime_thumb_up;
                            ImageView primeThumbUp = (ImageView) view.findViewById(R.id.prime_thumb_up);
                            if (primeThumbUp != null) {
                                missingId = R.id.right_layout;
                                RelativeLayout rightLayout = (RelativeLayout) view.findViewById(R.id.right_layout);
                                if (rightLayout != null) {
                                    missingId = R.id.rl_images;
                                    RelativeLayout rlImages = (RelativeLayout) view.findViewById(R.id.rl_images);
                                    if (rlImages != null) {
                                        missingId = R.id.rl_option;
                                        RelativeLayout rlOption = (RelativeLayout) view.findViewById(R.id.rl_option);
                                        // Lookups stop at the first null. If both rl_option and a
                                        // later ID such as vtitle are absent, only rl_option is
                                        // named in the exception, and vtitle shows up only after
                                        // rl_option is restored.
                                        if (rlOption != null) {
                                            missingId = R.id.rl_play_control;
                                            LinearLayout rlPlayControl = (LinearLayout) view.findViewById(R.id.rl_play_control);
                                            // The cast on the previous line targets LinearLayout,
                                            // matching the field type rather than the
                                            // RelativeLayout used by the surrounding rl_ lookups.
                                            if (rlPlayControl != null) {
                                                missingId = R.id.rl_source;
                                                RelativeLayout rlSource = (RelativeLayout) view.findViewById(R.id.rl_source);
                                                if (rlSource != null) {
                                                    missingId = R.id.source_layout;
                                                    RelativeLayout sourceLayout = (RelativeLayout) view.findViewById(R.id.source_layout);
                                                    if (sourceLayout != null) {
                                                        missingId = R.id.tunein_devicelist_btn;
                                                        ImageView tuneinDevicelistBtn = (ImageView) view.findViewById(R.id.tunein_devicelist_btn);
                                                        if (tuneinDevicelistBtn != null) {
                                                            missingId = R.id.tunein_playcontrol_menu;
                                                            ImageView tuneinPlaycontrolMenu = (ImageView) view.findViewById(R.id.tunein_playcontrol_menu);
                                                            if (tuneinPlaycontrolMenu != null) {
                                                                missingId = R.id.tv_fixed;
                                                                TextView tvFixed = (TextView) view.findViewById(R.id.tv_fixed);
                                                                if (tvFixed != null) {
                                                                    missingId = R.id.tv_title;
                                                                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                                                                    if (tvTitle != null) {
                                                                        missingId = R.id.vaudio_output;
                                                                        TextView vaudioOutput = (TextView) view.findViewById(R.id.vaudio_output);
                                                                        if (vaudioOutput != null) {
                                                                            missingId = R.id.vbtn_back;
                                                                            Button vbtnBack = (Button) view.findViewById(R.id.vbtn_back);
                                                                            if (vbtnBack != null) {
                                                                                missingId = R.id.vcircle_img;
                                                                                // Cast to CircleImageView; a view of another class
                                                                                // under R.id.vcircle_img stops bind with
                                                                                // ClassCastException before this null check.
                                                                                CircleImageView vcircleImg = (CircleImageView) view.findViewById(R.id.vcircle_img);
                                                                                if (vcircleImg != null) {
                                                                                    missingId = R.id.vcollapse;
                                                                                    Button vcollapse = (Button) view.findViewById(R.id.vcollapse);
                                                                                    if (vcollapse != null) {
                                                                                        missingId = R.id.vcontent;
                                                                                        LinearLayout vcontent = (LinearLayout) view.findViewById(R.id.vcontent);
                                                                                        if (vcontent != null) {
                                                                                            missingId = R.id.vdevice_select_volbox;
                                                                                            RelativeLayout vdeviceSelectVolbox = (RelativeLayout) view.findViewById(R.id.vdevice_select_volbox);
                                                                                            if (vdeviceSelectVolbox != null) {
                                                                                                missingId = R.id.vfavorite;
                                                                                                ImageView vfavorite = (ImageView) view.findViewById(R.id.vfavorite);
                                                                                                if (vfavorite != null) {
                                                                                                    missingId = R.id.vfixed_volume;
                                                                                                    RelativeLayout vfixedVolume = (RelativeLayout) view.findViewById(R.id.vfixed_volume);
                                                                                                    if (vfixedVolume != null) {
                                                                                                        missingId = R.id.vihr_img;
                                                                                                        ImageView vihrImg = (ImageView) view.findViewById(R.id.vihr_img);
                                                                                                        if (vihrImg != null) {
                                                                                                            missingId = R.id.vquality;
                                                                                                            AutofitTextView vquality = (AutofitTextView) view.findViewById(R.id.vquality);
                                                                                                            // A TextView that is not an AutofitTextView under
                                                                                                            // R.id.vquality fails at the cast on the previous
                                                                                                            // line, so this null check never sees it; only a
                                                                                                            // missing view reaches the missing-view exception.
                                                                                                            if (vquality != null) {
                                                                                                                missingId = R.id.vquality_new;
                                                                                                                TextView vqualityNew = (TextView) view.findViewById(R.id.vquality_new);
                                                                                                                if (vqualityNew != null) {
                                                                                                                    missingId = R.id.vrotate_cover;
                                                                                                                    CircleImageView vrotateCover = (CircleImageView) view.findViewById(R.id.vrotate_cover);
                                                                                                                    if (vrotateCover != null) {
                                                                                                                        missingId = R.id.vseek_time;
                                                                                                                        SeekBar vseekTime = (SeekBar) view.findViewById(R.id.vseek_time);
                                                                                                                        if (vseekTime != null) {
                                                                                                                            missingId = R.id.vseek_vol;
                                                                                                                            SeekBar vseekVol = (SeekBar) view.findViewById(R.id.vseek_vol);
                                                                                                                            // Both SeekBar lookups are done by now. vseekTime
                                                                                                                            // and vseekVol are separate IDs, so each must be
                                                                                                                            // present on its own for bind to continue.
                                                                                                                            if (vseekVol != null) {
                                                                                                                                missingId = R.id.vshadow;
                                                                                                                                ImageView vshadow = (ImageView) view.findViewById(R.id.vshadow);
                                                                                                                                if (vshadow != null) {
                                                                                                                                    missingId = R.id.vshadow_percent;
                                                                                                                                    ImageView vshadowPercent = (ImageView) view.findViewById(R.id.vshadow_percent);
                                                                                                                                    if (vshadowPercent != null) {
                                                                                                                                        missingId = R.id.vsinger_name;
                                                                                                                                        MarqueeTextView vsingerName = (MarqueeTextView) view.findViewById(R.id.vsinger_name);
                                                                                                                                        if (vsingerName != null) {
                                                                                                                                            missingId = R.id.vsong_backward;
                                                                                                                                            Button vsongBackward = (Button) view.findViewById(R.id.vsong_backward);
                                                                                                                                            if (vsongBackward != null) {
                                                                                                                                                missingId = R.id.vsong_forward;
                                                                                                                                                Button vsongForward = (Button) view.findViewById(R.id.vsong_forward);
                                                                                                                                                if (vsongForward != null) {
                                                                                                                                                    missingId = R.id.vsong_list;
                                                                                                                                                    ImageView vsongList = (ImageView) view.findViewById(R.id.vsong_list);
                                                                                                                                                    if (vsongList != null) {
                                                                                                                                                        missingId = R.id.vsong_list_old;
                                                                                                                                                        ImageView vsongListOld = (ImageView) view.findViewById(R.id.vsong_list_old);
                                                                                                                                                        // Each Old ID is checked right after its
                                                                                                                                                        // counterpart. For example, if vsong_list is present
                                                                                                                                                        // but vsong_list_old is missing, this check fails
                                                                                                                                                        // and missingId holds R.id.vsong_list_old.
                                                                                                                                                        if (vsongListOld != null) {
                                                                                                                                                            missingId = R.id.vsong_mode;
                                                                                                                                                            ImageView vsongMode = (ImageView) view.findViewById(R.id.vsong_mode);
                                                                                                                                                            if (vsongMode != null) {
                                                                                                                                                                missingId = R.id.vsong_more;
                                                                                                                                                                ImageView vsongMore = (ImageView) view.findViewById(R.id.vsong_more);
                                                                                                                                                                if (vsongMore != null) {
                                                                                                                                                                    missingId = R.id.vsong_name;
                                                                                                                                                                    MarqueeTextView vsongName = (MarqueeTextView) view.findViewById(R.id.vsong_name);
                                                                                                                                                                    if (vsongName != null) {
                                                                                                                                                                        missingId = R.id.vsong_operate_more;
                                                                                                                                                                        ImageView vsongOperateMore = (ImageView) view.findViewById(R.id.vsong_operate_more);
                                                                                                                                                                        if (vsongOperateMore != null) {
                                                                                                                                                                            // Worked case: vsong_play is the 42nd of the 56
                                                                                                                                                                            // lookups. If the layout lacks it, the first 41
                                                                                                                                                                            // lookups succeed, this lookup returns null, the
                                                                                                                                                                            // test below fails, and control unwinds through 42
                                                                                                                                                                            // open blocks to the throw with missingId equal to
                                                                                                                                                                            // R.id.vsong_play. The remaining 14 IDs are never
                                                                                                                                                                            // looked up.
                                                                                                                                                                            missingId = R.id.vsong_play;
                                                                                                                                                                            ImageView vsongPlay = (ImageView) view.findViewById(R.id.vsong_play);
                                                                                                                                                                            if (vsongPlay != null) {
                                                                                                                                                                                missingId = R.id.vsong_remaining_timetotal;
                                                                                                                                                                                TextView vsongRemainingTimetotal = (TextView) view.findViewById(R.id.vsong_remaining_timetotal);
                                                                                                                                                                                if (vsongRemainingTimetotal != null) {
                                                                                                                                                                                    missingId = R.id.vsong_stop;
                                                                                                                                                                                    Button vsongStop = (Button) view.findViewById(R.id.vsong_stop);
                                                                                                                                                                                    if (vsongStop != null) {
                                                                                                                                                                                        missingId = R.id.vsong_timebox;
                                                                                                                                                                                        RelativeLayout vsongTimebox = (RelativeLayout) view.findViewById(R.id.vsong_timebox);
                                                                                                                                                                                        if (vsongTimebox != null) {
                                                                                                                                                                                            missingId = R.id.vsong_timetick;
                                                                                                                                                                                            TextView vsongTimetick = (TextView) view.findViewById(R.id.vsong_timetick);
                                                                                                                                                                                            if (vsongTimetick != null) {
                                                                                                                                                                                                missingId = R.id.vsong_timetotal;
                                                                                                                                                                                                TextView vsongTimetotal = (TextView) view.findViewById(R.id.vsong_timetotal);
                                                                                                                                                                                                if (vsongTimetotal != null) {
                                                                                                                                                                                                    missingId = R.id.vsongbox;
                                                                                                                                                                                                    LinearLayout vsongbox = (LinearLayout) view.findViewById(R.id.vsongbox);
                                                                                                                                                                                                    if (vsongbox != null) {
                                                                                                                                                                                                        missingId = R.id.vsource;
                                                                                                                                                                                                        ImageView vsource = (ImageView) view.findViewById(R.id.vsource);
                                                                                                                                                                                                        if (vsource != null) {
                                                                                                                                                                                                            missingId = R.id.vsource_old;
                                                                                                                                                                                                            ImageView vsourceOld = (ImageView) view.findViewById(R.id.vsource_old);
                                                                                                                                                                                                            if (vsourceOld != null) {
                                                                                                                                                                                                                missingId = R.id.vsrc;
                                                                                                                                                                                                                ImageView vsrc = (ImageView) view.findViewById(R.id.vsrc);
                                                                                                                                                                                                                if (vsrc != null) {
                                                                                                                                                                                                                    missingId = R.id.vsubsource;
                                                                                                                                                                                                                    ImageView vsubsource = (ImageView) view.findViewById(R.id.vsubsource);
                                                                                                                                                                                                                    if (vsubsource != null) {
                                                                                                                                                                                                                        missingId = R.id.vsubsource_old;
                                                                                                                                                                                                                        ImageView vsubsourceOld = (ImageView) view.findViewById(R.id.vsubsource_old);
                                                                                                                                                                                                                        if (vsubsourceOld != null) {
                                                                                                                                                                                                                            missingId = R.id.vtitle;
                                                                                                                                                                                                                            TextView vtitle = (TextView) view.findViewById(R.id.vtitle);
                                                                                                                                                                                                                            if (vtitle != null) {
                                                                                                                                                                                                                                missingId = R.id.vvolbox;
                                                                                                                                                                                                                                RelativeLayout vvolbox = (RelativeLayout) view.findViewById(R.id.vvolbox);
                                                                                                                                                                                                                                // Every earlier lookup has passed by this point, so
                                                                                                                                                                                                                                // a failure here or at the next check names only
                                                                                                                                                                                                                                // vvolbox or vvolume_bar.
                                                                                                                                                                                                                                if (vvolbox != null) {
                                                                                                                                                                                                                                    missingId = R.id.vvolume_bar;
                                                                                                                                                                                                                                    ImageView vvolumeBar = (ImageView) view.findViewById(R.id.vvolume_bar);
                                                                                                                                                                                                                                    if (vvolumeBar != null) {
                                                                                                                                                                                                                                        // The root cast happens only here, after all 56
                                                                                                                                                                                                                                        // child checks. A root that is not a RelativeLayout
                                                                                                                                                                                                                                        // therefore passes every lookup and then throws
                                                                                                                                                                                                                                        // ClassCastException on this line, not the
                                                                                                                                                                                                                                        // missing-view exception.
                                                                                                                                                                                                                                        return new FragPlayControlZentaliaRadioMuzo2NewBinding((RelativeLayout) view, itemLayout, leftLayout, musicQuality, playViewHeader, primeThumbDown, primeThumbUp, rightLayout, rlImages, rlOption, rlPlayControl, rlSource, sourceLayout, tuneinDevicelistBtn, tuneinPlaycontrolMenu, tvFixed, tvTitle, vaudioOutput, vbtnBack, vcircleImg, vcollapse, vcontent, vdeviceSelectVolbox, vfavorite, vfixedVolume, vihrImg, vquality, vqualityNew, vrotateCover, vseekTime, vseekVol, vshadow, vshadowPercent, vsingerName, vsongBackward, vsongForward, vsongList, vsongListOld, vsongMode, vsongMore, vsongName, vsongOperateMore, vsongPlay, vsongRemainingTimetotal, vsongStop, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource, vsourceOld, vsrc, vsubsource, vsubsourceOld, vtitle, vvolbox, vvolumeBar);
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
        // Reached only when some null check failed, with missingId still naming that ID.
        // getResourceName returns the package:type/entry form, so a missing vvolume_bar gives a
        // message ending in id/vvolume_bar. The exception is a NullPointerException, so a caller
        // that wants to handle a mismatched layout must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Inflates with no parent and no attachment. With no parent, the inflater cannot generate
     * LayoutParams for the root, so the root's layout_ attributes from the XML are not applied;
     * whoever adds the root to a container later has to supply its params.
     */
    public static FragPlayControlZentaliaRadioMuzo2NewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup serves two purposes: LayoutInflater uses it to generate the root's LayoutParams,
     * and it is the target of the manual addView. Calling this with attachToParent true and a null
     * viewGroup throws NullPointerException at addView.
     */
    public static FragPlayControlZentaliaRadioMuzo2NewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always passes false. With true, LayoutInflater would return the parent rather than the
        // inflated root, and bind needs the layout's own RelativeLayout root. Passing viewGroup
        // still gives the root LayoutParams suited to that parent type.
        View inflate = layoutInflater.inflate(R.layout.frag_play_control_zentalia_radio_muzo2_new, viewGroup, false);
        if (attachToParent) {
            // addView(View) reuses the LayoutParams set during inflation. The view is attached
            // before bind runs, so if bind then throws, the view stays in the parent even though
            // no binding is returned.
            viewGroup.addView(inflate);
        }
        // The tree comes from this class's own layout, so bind normally finds every ID. Any
        // mismatch between the XML and the fields here surfaces as bind's exception.
        return bind(inflate);
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get layout-specific
     * methods without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        // Returns the same object that was passed to bind, not a copy, so changes made to it show
        // in the live tree.
        return this.rootView;
    }
}
