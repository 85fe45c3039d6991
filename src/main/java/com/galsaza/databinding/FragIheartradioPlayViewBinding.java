/*
 * Gives typed, final references to the views of the frag_iheartradio_play_view layout, so callers
 * reach them without their own lookups. The two inflate methods build the view tree from
 * R.layout.frag_iheartradio_play_view and pass its root to bind. Callers that already hold such a
 * tree can call bind directly. bind resolves 32 child views by ID in a fixed order and throws a
 * NullPointerException naming the first absent ID. Only when all 32 are present does it call the
 * private constructor, and getRoot then returns the same root bind received, so every field points
 * into the tree it heads.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

import me.grantland.widget.AutofitTextView;

/**
 * The constructor is private, so instances come only from bind, after every lookup has succeeded;
 * callers read the public final fields directly and cannot reassign them.
 */
public final class FragIheartradioPlayViewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, unlike the child views; it is the very view passed
     * to bind, narrowed to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout playViewHeader;

    @NonNull
    public final RelativeLayout rlImages;

    @NonNull
    public final RelativeLayout rlOption;

    /**
     * Its type must match the view the layout places at R.id.rl_play_control, because bind assigns
     * the lookup to a LinearLayout variable; FragIheartradioPlayViewMuzo2Binding declares the same
     * field as a RelativeLayout.
     */
    @NonNull
    public final LinearLayout rlPlayControl;

    @NonNull
    public final RelativeLayout rlSource;

    @NonNull
    public final Button vbtnBack;

    @NonNull
    public final Button vcollapse;

    @NonNull
    public final LinearLayout vcontent;

    @NonNull
    public final ImageView vfavorite;

    @NonNull
    public final ImageView vihrImg;

    @NonNull
    public final TextView vquality;

    /**
     * vseekTime and vseekVol are the two SeekBar fields; this class only stores them, so any range
     * or listener is set by the layout or by callers.
     */
    @NonNull
    public final SeekBar vseekTime;

    @NonNull
    public final SeekBar vseekVol;

    @NonNull
    public final ImageView vshadow;

    @NonNull
    public final ImageView vshadowPercent;

    @NonNull
    public final TextView vsingerName;

    @NonNull
    public final ImageView vsongList;

    @NonNull
    public final ImageView vsongMode;

    @NonNull
    public final ImageView vsongMore;

    @NonNull
    public final TextView vsongName;

    @NonNull
    public final ImageView vsongNext;

    @NonNull
    public final ImageView vsongPlay;

    @NonNull
    public final ImageView vsongPrev;

    @NonNull
    public final RelativeLayout vsongTimebox;

    @NonNull
    public final TextView vsongTimetick;

    @NonNull
    public final TextView vsongTimetotal;

    @NonNull
    public final LinearLayout vsongbox;

    @NonNull
    public final ImageView vsource;

    @NonNull
    public final TextView vsourceTitle;

    /**
     * Typed as the library's AutofitTextView rather than TextView, so the layout must place that
     * class at R.id.vtitle for bind to succeed.
     */
    @NonNull
    public final AutofitTextView vtitle;

    @NonNull
    public final LinearLayout vvolbox;

    @NonNull
    public final ImageView vvolumeBar;

    /**
     * Receives the views in field order and stores them without further checks; bind has already
     * confirmed that each one is non-null before calling.
     */
    private FragIheartradioPlayViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout playViewHeader, @NonNull RelativeLayout rlImages,
            @NonNull RelativeLayout rlOption, @NonNull LinearLayout rlPlayControl,
            @NonNull RelativeLayout rlSource, @NonNull Button vbtnBack, @NonNull Button vcollapse,
            @NonNull LinearLayout vcontent, @NonNull ImageView vfavorite,
            @NonNull ImageView vihrImg, @NonNull TextView vquality, @NonNull SeekBar vseekTime,
            @NonNull SeekBar vseekVol, @NonNull ImageView vshadow,
            @NonNull ImageView vshadowPercent, @NonNull TextView vsingerName,
            @NonNull ImageView vsongList, @NonNull ImageView vsongMode,
            @NonNull ImageView vsongMore, @NonNull TextView vsongName,
            @NonNull ImageView vsongNext, @NonNull ImageView vsongPlay,
            @NonNull ImageView vsongPrev, @NonNull RelativeLayout vsongTimebox,
            @NonNull TextView vsongTimetick, @NonNull TextView vsongTimetotal,
            @NonNull LinearLayout vsongbox, @NonNull ImageView vsource,
            @NonNull TextView vsourceTitle, @NonNull AutofitTextView vtitle,
            @NonNull LinearLayout vvolbox, @NonNull ImageView vvolumeBar) {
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
        this.vquality = vquality;
        this.vseekTime = vseekTime;
        this.vseekVol = vseekVol;
        this.vshadow = vshadow;
        this.vshadowPercent = vshadowPercent;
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
        this.vsourceTitle = vsourceTitle;
        this.vtitle = vtitle;
        this.vvolbox = vvolbox;
        this.vvolumeBar = vvolumeBar;
    }

    /**
     * Fulfils the ViewBinding contract; the RelativeLayout return type lets callers use
     * RelativeLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's own layout_ attributes are not
     * applied, since LayoutInflater needs a parent to build layout parameters from them.
     */
    @NonNull
    public static FragIheartradioPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, as addView is called on it; when it is
     * false, parent only supplies layout parameters.
     */
    @NonNull
    public static FragIheartradioPlayViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards keeps the returned view
        // as the layout's own root; with true the inflater would return parent, and bind would
        // then search parent instead.
        View root = inflater.inflate(R.layout.frag_iheartradio_play_view, parent, false);
        if (attachToParent) {
            // addView keeps the layout parameters the inflater built from parent, so the root
            // retains its XML width and height.
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing, the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout and must contain every listed ID, either at itself or
     * below; it may come from inflate or from a tree inflated elsewhere.
     */
    @NonNull
    public static FragIheartradioPlayViewBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is reported by its resource name.
        int id;
        // Every failed lookup breaks out of this labelled block with id still set to the ID that
        // failed; the block's only normal exit is the return at its end, so the code after it runs
        // only on failure.
        missingId: {
            // id is set before each lookup so that the failure path after the block knows which ID
            // was being searched.
            id = R.id.play_view_header;
            // findViewById checks rootView and then its descendants depth-first and returns the
            // first match, so when an ID is duplicated, the earlier view in the tree wins.
            RelativeLayout playViewHeader = rootView.findViewById(id);
            if (playViewHeader == null) {
                break missingId;
            }

            id = R.id.rl_images;
            RelativeLayout rlImages = rootView.findViewById(id);
            if (rlImages == null) {
                break missingId;
            }

            // Lookups run in a fixed order: if both rl_images and rl_option were absent, id would
            // still hold R.id.rl_images when the block is left, so only rl_images is named.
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

            id = R.id.vbtn_back;
            Button vbtnBack = rootView.findViewById(id);
            if (vbtnBack == null) {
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

            id = R.id.vfavorite;
            ImageView vfavorite = rootView.findViewById(id);
            if (vfavorite == null) {
                break missingId;
            }

            id = R.id.vihr_img;
            ImageView vihrImg = rootView.findViewById(id);
            if (vihrImg == null) {
                break missingId;
            }

            id = R.id.vquality;
            TextView vquality = rootView.findViewById(id);
            if (vquality == null) {
                break missingId;
            }

            id = R.id.vseek_time;
            // The generic result of findViewById is cast to SeekBar at this assignment, so a view
            // of another class at this ID throws ClassCastException instead of taking the
            // missing-view path.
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
            TextView vsingerName = rootView.findViewById(id);
            if (vsingerName == null) {
                break missingId;
            }

            id = R.id.vsong_list;
            ImageView vsongList = rootView.findViewById(id);
            if (vsongList == null) {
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
            TextView vsongName = rootView.findViewById(id);
            if (vsongName == null) {
                break missingId;
            }

            id = R.id.vsong_next;
            ImageView vsongNext = rootView.findViewById(id);
            if (vsongNext == null) {
                break missingId;
            }

            id = R.id.vsong_play;
            ImageView vsongPlay = rootView.findViewById(id);
            if (vsongPlay == null) {
                break missingId;
            }

            id = R.id.vsong_prev;
            ImageView vsongPrev = rootView.findViewById(id);
            if (vsongPrev == null) {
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

            id = R.id.vsource_title;
            TextView vsourceTitle = rootView.findViewById(id);
            if (vsourceTitle == null) {
                break missingId;
            }

            id = R.id.vtitle;
            // The same rule holds for the library type: a plain TextView at R.id.vtitle would fail
            // here with ClassCastException, not with the missing-view message.
            AutofitTextView vtitle = rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            id = R.id.vvolbox;
            LinearLayout vvolbox = rootView.findViewById(id);
            if (vvolbox == null) {
                break missingId;
            }

            id = R.id.vvolume_bar;
            // This is the last lookup; getting past its check means all 32 views were found.
            ImageView vvolumeBar = rootView.findViewById(id);
            if (vvolumeBar == null) {
                break missingId;
            }

            // The cast of rootView runs only after all children are found, so a root that is not a
            // RelativeLayout throws ClassCastException even when every ID is present.
            return new FragIheartradioPlayViewBinding((RelativeLayout) rootView, playViewHeader,
                    rlImages, rlOption, rlPlayControl, rlSource, vbtnBack, vcollapse, vcontent,
                    vfavorite, vihrImg, vquality, vseekTime, vseekVol, vshadow, vshadowPercent,
                    vsingerName, vsongList, vsongMode, vsongMore, vsongName, vsongNext, vsongPlay,
                    vsongPrev, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource,
                    vsourceTitle, vtitle, vvolbox, vvolumeBar);
        }
        // getResourceName turns the integer ID into package:type/entry form, for example ending in
        // id/vquality, so the message names the view rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so neither inflate nor bind declares it, and it propagates
        // to whoever inflated or bound the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
