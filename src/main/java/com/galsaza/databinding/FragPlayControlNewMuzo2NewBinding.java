/*
 * Wraps one inflated play-control layout and exposes each required child view as a typed, final
 * public field. The two inflate overloads inflate the layout resource, optionally attach it to a
 * parent, and hand the root to bind. bind looks up every child by resource ID in a fixed order and
 * builds an instance through the private constructor only when all of them are found. If one is
 * missing, it throws a NullPointerException that names the first absent ID. getRoot returns the
 * layout's root RelativeLayout, which is stored privately and set once.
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

import com.galsaza.view.custom_view.CustomVideoView;
import com.views.view.CircleImageView;
import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import me.grantland.widget.AutofitTextView;

public final class FragPlayControlNewMuzo2NewBinding implements ViewBinding {
    /**
     * Filled from a resource ID whose name differs from this field's name, so searching the layout
     * for the field name will not find the matching view.
     */
    public final CustomVideoView elmeTecVideoBg;
    public final RelativeLayout itemLayout;
    public final ImageView ivAtmos;
    public final RelativeLayout leftLayout;
    public final TextView musicQuality;
    public final RelativeLayout playViewHeader;
    public final ImageView primeThumbDown;
    public final ImageView primeThumbUp;
    public final RelativeLayout rightLayout;
    public final RelativeLayout rlImages;
    public final RelativeLayout rlOption;
    public final LinearLayout rlPlayControl;
    public final RelativeLayout rlSource;
    /**
     * Private so that callers reach the root only through getRoot, which returns it as a
     * RelativeLayout; bind casts the view it was given to that type before storing it.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout sourceLayout;
    public final TextView tvFixed;
    public final TextView tvTitle;
    public final TextView vaudioOutput;
    public final Button vbtnBack;
    public final CircleImageView vcircleImg;
    public final Button vcollapse;
    public final LinearLayout vcontent;
    public final RelativeLayout vdeviceSelectVolbox;
    public final ImageView vfavorite;
    public final RelativeLayout vfixedVolume;
    public final ImageView vihrImg;
    public final ImageView vliveNext;
    public final ImageView vlivePrev;
    public final ImageView vliveStop;
    /**
     * Typed as AutofitTextView, while vqualityNew below is a plain TextView; bind requires both,
     * so the layout must keep both IDs even if only one is shown.
     */
    public final AutofitTextView vquality;
    public final TextView vqualityNew;
    public final CircleImageView vrotateCover;
    /**
     * Both this seek bar and vseekVol are required lookups in bind, so removing either from the
     * layout makes every bind call throw.
     */
    public final SeekBar vseekTime;
    public final SeekBar vseekVol;
    public final ImageView vshadow;
    public final ImageView vshadowPercent;
    public final MarqueeTextView vsingerName;
    public final ImageView vsongList;
    /**
     * The views ending in Old here, in vsourceOld and in vsubsourceOld are required as well; bind
     * gives them no exemption, so they must stay in the layout alongside the views without the
     * suffix.
     */
    public final ImageView vsongListOld;
    public final ImageView vsongMode;
    public final ImageView vsongMore;
    public final MarqueeTextView vsongName;
    public final ImageView vsongNext;
    public final ImageView vsongOperateMore;
    public final ImageView vsongPlay;
    public final ImageView vsongPrev;
    public final TextView vsongRemainingTimetotal;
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
    public final ImageView vvolumeBar;

    /**
     * Private, so bind is the only way to create an instance, and every argument has already
     * passed its null check there. Many parameters share a type, such as dozens of ImageViews.
     * Swapping two arguments in the call inside bind would still compile but would wire fields to
     * the wrong views, so the parameter order must stay in step with that call.
     */
    private FragPlayControlNewMuzo2NewBinding(
            RelativeLayout rootView,
            CustomVideoView elmeTecVideoBg,
            RelativeLayout itemLayout,
            ImageView ivAtmos,
            RelativeLayout leftLayout,
            TextView musicQuality,
            RelativeLayout playViewHeader,
            ImageView primeThumbDown,
            ImageView primeThumbUp,
            RelativeLayout rightLayout,
            RelativeLayout rlImages,
            RelativeLayout rlOption,
            LinearLayout rlPlayControl,
            RelativeLayout rlSource,
            RelativeLayout sourceLayout,
            TextView tvFixed,
            TextView tvTitle,
            TextView vaudioOutput,
            Button vbtnBack,
            CircleImageView vcircleImg,
            Button vcollapse,
            LinearLayout vcontent,
            RelativeLayout vdeviceSelectVolbox,
            ImageView vfavorite,
            RelativeLayout vfixedVolume,
            ImageView vihrImg,
            ImageView vliveNext,
            ImageView vlivePrev,
            ImageView vliveStop,
            AutofitTextView vquality,
            TextView vqualityNew,
            CircleImageView vrotateCover,
            SeekBar vseekTime,
            SeekBar vseekVol,
            ImageView vshadow,
            ImageView vshadowPercent,
            MarqueeTextView vsingerName,
            ImageView vsongList,
            ImageView vsongListOld,
            ImageView vsongMode,
            ImageView vsongMore,
            MarqueeTextView vsongName,
            ImageView vsongNext,
            ImageView vsongOperateMore,
            ImageView vsongPlay,
            ImageView vsongPrev,
            TextView vsongRemainingTimetotal,
            RelativeLayout vsongTimebox,
            TextView vsongTimetick,
            TextView vsongTimetotal,
            LinearLayout vsongbox,
            ImageView vsource,
            ImageView vsourceOld,
            ImageView vsrc,
            ImageView vsubsource,
            ImageView vsubsourceOld,
            TextView vtitle,
            RelativeLayout vvolbox,
            ImageView vvolumeBar) {
        // The root is assigned first, but the assignments have no dependency on each other; each
        // simply copies one constructor argument into the matching final field.
        this.rootView = rootView;
        this.elmeTecVideoBg = elmeTecVideoBg;
        this.itemLayout = itemLayout;
        this.ivAtmos = ivAtmos;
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
        this.vliveNext = vliveNext;
        this.vlivePrev = vlivePrev;
        this.vliveStop = vliveStop;
        this.vquality = vquality;
        this.vqualityNew = vqualityNew;
        this.vrotateCover = vrotateCover;
        this.vseekTime = vseekTime;
        this.vseekVol = vseekVol;
        this.vshadow = vshadow;
        this.vshadowPercent = vshadowPercent;
        this.vsingerName = vsingerName;
        this.vsongList = vsongList;
        this.vsongListOld = vsongListOld;
        this.vsongMode = vsongMode;
        this.vsongMore = vsongMore;
        this.vsongName = vsongName;
        this.vsongNext = vsongNext;
        this.vsongOperateMore = vsongOperateMore;
        this.vsongPlay = vsongPlay;
        this.vsongPrev = vsongPrev;
        this.vsongRemainingTimetotal = vsongRemainingTimetotal;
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
        this.vvolumeBar = vvolumeBar;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers can use the root's
     * layout-specific API without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach. Without a parent the inflater has no container to
     * build layout parameters from, so the root's own layout attributes in the resource are not
     * applied.
     */
    public static FragPlayControlNewMuzo2NewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, or the addView call
     * throws. With a parent but no attach, the parent is used only to build the root's layout
     * parameters.
     */
    public static FragPlayControlNewMuzo2NewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always passed as false here, so inflate returns the layout's own root rather
        // than the parent. bind needs that root to find the children and to cast it to
        // RelativeLayout.
        View root = inflater.inflate(R.layout.frag_play_control_new_muzo2_new, parent, false);
        if (attachToParent) {
            // Attaching manually after inflation keeps the returned binding's root the same
            // whichever flag the caller passed.
            parent.addView(root);
        }
        // Binding runs after the optional attach, so the views are already in the parent's
        // hierarchy when their lookups happen.
        return bind(root);
    }

    /**
     * rootView must be the layout's RelativeLayout root. Any other view that still contains every
     * required ID gets through the lookups and then fails with a ClassCastException at the
     * constructor call. findViewById searches rootView and its descendants.
     */
    public static FragPlayControlNewMuzo2NewBinding bind(View rootView) {
        // Each lookup records its ID first so that the first missing view can be reported.
        int id;
        // The labeled block gives a single exit for every failed lookup. A break skips the return
        // at the end of the block and lands on the error path, with id still holding the ID that
        // failed.
        missingId:
        {
            // The lookups run in the same order as the field declarations, and the first null
            // stops the search, so only the earliest missing view is ever reported even if several
            // are absent.
            id = R.id.calm_radio_video_bg;
            CustomVideoView elmeTecVideoBg = rootView.findViewById(id);
            if (elmeTecVideoBg == null) {
                break missingId;
            }

            id = R.id.item_layout;
            RelativeLayout itemLayout = rootView.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }

            // Each lookup infers its target type from the local variable. A view that has this ID
            // but another class fails with a ClassCastException instead of the missing-view
            // message.
            id = R.id.iv_atmos;
            ImageView ivAtmos = rootView.findViewById(id);
            if (ivAtmos == null) {
                break missingId;
            }

            id = R.id.left_layout;
            RelativeLayout leftLayout = rootView.findViewById(id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.music_quality;
            TextView musicQuality = rootView.findViewById(id);
            if (musicQuality == null) {
                break missingId;
            }

            id = R.id.play_view_header;
            RelativeLayout playViewHeader = rootView.findViewById(id);
            if (playViewHeader == null) {
                break missingId;
            }

            id = R.id.prime_thumb_down;
            ImageView primeThumbDown = rootView.findViewById(id);
            if (primeThumbDown == null) {
                break missingId;
            }

            id = R.id.prime_thumb_up;
            ImageView primeThumbUp = rootView.findViewById(id);
            if (primeThumbUp == null) {
                break missingId;
            }

            id = R.id.right_layout;
            RelativeLayout rightLayout = rootView.findViewById(id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.rl_images;
            RelativeLayout rlImages = rootView.findViewById(id);
            if (rlImages == null) {
                break missingId;
            }

            id = R.id.rl_option;
            RelativeLayout rlOption = rootView.findViewById(id);
            if (rlOption == null) {
                break missingId;
            }

            id = R.id.rl_play_control;
            LinearLayout rlPlayControl = rootView.findViewById(id);
            if (rlPlayControl == null) {
                break missingId;
            }

            id = R.id.rl_source;
            RelativeLayout rlSource = rootView.findViewById(id);
            if (rlSource == null) {
                break missingId;
            }

            id = R.id.source_layout;
            RelativeLayout sourceLayout = rootView.findViewById(id);
            if (sourceLayout == null) {
                break missingId;
            }

            id = R.id.tv_fixed;
            TextView tvFixed = rootView.findViewById(id);
            if (tvFixed == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vaudio_output;
            TextView vaudioOutput = rootView.findViewById(id);
            if (vaudioOutput == null) {
                break missingId;
            }

            // Both vbtnBack and vcollapse are typed as Button, so a layout that gives either ID to
            // a non-Button view fails here with a cast error.
            id = R.id.vbtn_back;
            Button vbtnBack = rootView.findViewById(id);
            if (vbtnBack == null) {
                break missingId;
            }

            id = R.id.vcircle_img;
            CircleImageView vcircleImg = rootView.findViewById(id);
            if (vcircleImg == null) {
                break missingId;
            }

            id = R.id.vcollapse;
            Button vcollapse = rootView.findViewById(id);
            if (vcollapse == null) {
                break missingId;
            }

            id = R.id.vcontent;
            LinearLayout vcontent = rootView.findViewById(id);
            if (vcontent == null) {
                break missingId;
            }

            id = R.id.vdevice_select_volbox;
            RelativeLayout vdeviceSelectVolbox = rootView.findViewById(id);
            if (vdeviceSelectVolbox == null) {
                break missingId;
            }

            id = R.id.vfavorite;
            ImageView vfavorite = rootView.findViewById(id);
            if (vfavorite == null) {
                break missingId;
            }

            id = R.id.vfixed_volume;
            RelativeLayout vfixedVolume = rootView.findViewById(id);
            if (vfixedVolume == null) {
                break missingId;
            }

            id = R.id.vihr_img;
            ImageView vihrImg = rootView.findViewById(id);
            if (vihrImg == null) {
                break missingId;
            }

            id = R.id.vlive_next;
            ImageView vliveNext = rootView.findViewById(id);
            if (vliveNext == null) {
                break missingId;
            }

            id = R.id.vlive_prev;
            ImageView vlivePrev = rootView.findViewById(id);
            if (vlivePrev == null) {
                break missingId;
            }

            id = R.id.vlive_stop;
            ImageView vliveStop = rootView.findViewById(id);
            if (vliveStop == null) {
                break missingId;
            }

            // Worked case: if every view up to vqualityNew is found but this ID's view is present
            // as a plain TextView, the cast to AutofitTextView throws. A null result would instead
            // break out with id set to R.id.vquality.
            id = R.id.vquality;
            AutofitTextView vquality = rootView.findViewById(id);
            if (vquality == null) {
                break missingId;
            }

            id = R.id.vquality_new;
            TextView vqualityNew = rootView.findViewById(id);
            if (vqualityNew == null) {
                break missingId;
            }

            id = R.id.vrotate_cover;
            CircleImageView vrotateCover = rootView.findViewById(id);
            if (vrotateCover == null) {
                break missingId;
            }

            id = R.id.vseek_time;
            SeekBar vseekTime = rootView.findViewById(id);
            if (vseekTime == null) {
                break missingId;
            }

            id = R.id.vseek_vol;
            SeekBar vseekVol = rootView.findViewById(id);
            if (vseekVol == null) {
                break missingId;
            }

            id = R.id.vshadow;
            ImageView vshadow = rootView.findViewById(id);
            if (vshadow == null) {
                break missingId;
            }

            id = R.id.vshadow_percent;
            ImageView vshadowPercent = rootView.findViewById(id);
            if (vshadowPercent == null) {
                break missingId;
            }

            id = R.id.vsinger_name;
            MarqueeTextView vsingerName = rootView.findViewById(id);
            if (vsingerName == null) {
                break missingId;
            }

            // This and the next lookup form one of three plain and Old pairs (song list, source,
            // subsource); each member is checked on its own.
            id = R.id.vsong_list;
            ImageView vsongList = rootView.findViewById(id);
            if (vsongList == null) {
                break missingId;
            }

            id = R.id.vsong_list_old;
            ImageView vsongListOld = rootView.findViewById(id);
            if (vsongListOld == null) {
                break missingId;
            }

            id = R.id.vsong_mode;
            ImageView vsongMode = rootView.findViewById(id);
            if (vsongMode == null) {
                break missingId;
            }

            id = R.id.vsong_more;
            ImageView vsongMore = rootView.findViewById(id);
            if (vsongMore == null) {
                break missingId;
            }

            id = R.id.vsong_name;
            MarqueeTextView vsongName = rootView.findViewById(id);
            if (vsongName == null) {
                break missingId;
            }

            id = R.id.vsong_next;
            ImageView vsongNext = rootView.findViewById(id);
            if (vsongNext == null) {
                break missingId;
            }

            id = R.id.vsong_operate_more;
            ImageView vsongOperateMore = rootView.findViewById(id);
            if (vsongOperateMore == null) {
                break missingId;
            }

            id = R.id.vsong_play;
            ImageView vsongPlay = rootView.findViewById(id);
            if (vsongPlay == null) {
                break missingId;
            }

            // Worked case: if all earlier lookups succeed and no view carries R.id.vsong_prev, id
            // keeps that value, the break fires, and the message ends with that ID's full resource
            // name, in package:id/vsong_prev form.
            id = R.id.vsong_prev;
            ImageView vsongPrev = rootView.findViewById(id);
            if (vsongPrev == null) {
                break missingId;
            }

            id = R.id.vsong_remaining_timetotal;
            TextView vsongRemainingTimetotal = rootView.findViewById(id);
            if (vsongRemainingTimetotal == null) {
                break missingId;
            }

            id = R.id.vsong_timebox;
            RelativeLayout vsongTimebox = rootView.findViewById(id);
            if (vsongTimebox == null) {
                break missingId;
            }

            id = R.id.vsong_timetick;
            TextView vsongTimetick = rootView.findViewById(id);
            if (vsongTimetick == null) {
                break missingId;
            }

            id = R.id.vsong_timetotal;
            TextView vsongTimetotal = rootView.findViewById(id);
            if (vsongTimetotal == null) {
                break missingId;
            }

            id = R.id.vsongbox;
            LinearLayout vsongbox = rootView.findViewById(id);
            if (vsongbox == null) {
                break missingId;
            }

            id = R.id.vsource;
            ImageView vsource = rootView.findViewById(id);
            if (vsource == null) {
                break missingId;
            }

            id = R.id.vsource_old;
            ImageView vsourceOld = rootView.findViewById(id);
            if (vsourceOld == null) {
                break missingId;
            }

            // Required just like vsource and vsubsource; a layout variant without it cannot be
            // bound by this class.
            id = R.id.vsrc;
            ImageView vsrc = rootView.findViewById(id);
            if (vsrc == null) {
                break missingId;
            }

            id = R.id.vsubsource;
            ImageView vsubsource = rootView.findViewById(id);
            if (vsubsource == null) {
                break missingId;
            }

            id = R.id.vsubsource_old;
            ImageView vsubsourceOld = rootView.findViewById(id);
            if (vsubsourceOld == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            id = R.id.vvolbox;
            RelativeLayout vvolbox = rootView.findViewById(id);
            if (vvolbox == null) {
                break missingId;
            }

            // Last of the 58 lookups, so reaching the next statement means every required view was
            // found and none of the locals is null.
            id = R.id.vvolume_bar;
            ImageView vvolumeBar = rootView.findViewById(id);
            if (vvolumeBar == null) {
                break missingId;
            }

            // Reached only when no lookup broke out. The cast is unchecked until here, so a
            // non-RelativeLayout root that still holds all the IDs fails at this point with a
            // ClassCastException.
            return new FragPlayControlNewMuzo2NewBinding((RelativeLayout) rootView, elmeTecVideoBg,
                    itemLayout, ivAtmos, leftLayout, musicQuality, playViewHeader, primeThumbDown,
                    primeThumbUp, rightLayout, rlImages, rlOption, rlPlayControl, rlSource,
                    sourceLayout, tvFixed, tvTitle, vaudioOutput, vbtnBack, vcircleImg, vcollapse,
                    vcontent, vdeviceSelectVolbox, vfavorite, vfixedVolume, vihrImg, vliveNext,
                    vlivePrev, vliveStop, vquality, vqualityNew, vrotateCover, vseekTime, vseekVol,
                    vshadow, vshadowPercent, vsingerName, vsongList, vsongListOld, vsongMode,
                    vsongMore, vsongName, vsongNext, vsongOperateMore, vsongPlay, vsongPrev,
                    vsongRemainingTimetotal, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox,
                    vsource, vsourceOld, vsrc, vsubsource, vsubsourceOld, vtitle, vvolbox,
                    vvolumeBar);
        }
        // Reached only through a break. Translating the numeric ID into its resource name makes
        // the error message show which view is missing instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get either a fully populated binding or this exception, never a partial object.
        // The exception type is NullPointerException even though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
