/*
 * Binds the frag_iheartradio_play_view_muzo2 layout to typed, final fields, so callers use its
 * views without their own lookups. Both inflate methods build the tree from
 * R.layout.frag_iheartradio_play_view_muzo2 and hand its root to bind, which callers may also
 * invoke directly on an existing tree. bind resolves 28 child views by ID in a fixed order. It
 * stops at the first ID it cannot find and throws a NullPointerException naming it; otherwise it
 * builds the instance through the private constructor. Compared with
 * FragIheartradioPlayViewBinding, it has no rlSource, vseekVol, vsourceTitle or vvolumeBar, and
 * several fields have different view types.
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
import com.galsaza.view.custom_view.MarqueeTextView;

import me.grantland.widget.AutofitTextView;

/**
 * Instances are created only by bind, because the constructor is private; the public fields are
 * final, so one instance always refers to the same views.
 */
public final class FragIheartradioPlayViewMuzo2Binding implements ViewBinding {
    /**
     * Holds the view bind received, which getRoot returns; bind's final cast narrows it to
     * RelativeLayout.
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
     * This is a RelativeLayout here, whereas FragIheartradioPlayViewBinding uses a LinearLayout
     * for the same field, so the lookup in bind must find a RelativeLayout at
     * R.id.rl_play_control.
     */
    @NonNull
    public final RelativeLayout rlPlayControl;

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

    @NonNull
    public final SeekBar vseekTime;

    @NonNull
    public final ImageView vshadow;

    @NonNull
    public final ImageView vshadowPercent;

    /**
     * vsingerName is a MarqueeTextView, as is vsongName; bind assigns the lookup to that type, so
     * the layout must place that class at R.id.vsinger_name.
     */
    @NonNull
    public final MarqueeTextView vsingerName;

    @NonNull
    public final ImageView vsongList;

    @NonNull
    public final ImageView vsongMode;

    @NonNull
    public final ImageView vsongMore;

    @NonNull
    public final MarqueeTextView vsongName;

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
    public final AutofitTextView vtitle;

    /**
     * vvolbox is also a RelativeLayout in this layout, unlike the LinearLayout vvolbox of
     * FragIheartradioPlayViewBinding, and there is no vseekVol field beside it.
     */
    @NonNull
    public final RelativeLayout vvolbox;

    /**
     * Stores the 28 views in field order with no checks; bind calls it only after confirming that
     * each lookup returned a view.
     */
    private FragIheartradioPlayViewMuzo2Binding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout playViewHeader, @NonNull RelativeLayout rlImages,
            @NonNull RelativeLayout rlOption, @NonNull RelativeLayout rlPlayControl,
            @NonNull Button vbtnBack, @NonNull Button vcollapse, @NonNull LinearLayout vcontent,
            @NonNull ImageView vfavorite, @NonNull ImageView vihrImg, @NonNull TextView vquality,
            @NonNull SeekBar vseekTime, @NonNull ImageView vshadow,
            @NonNull ImageView vshadowPercent, @NonNull MarqueeTextView vsingerName,
            @NonNull ImageView vsongList, @NonNull ImageView vsongMode,
            @NonNull ImageView vsongMore, @NonNull MarqueeTextView vsongName,
            @NonNull ImageView vsongNext, @NonNull ImageView vsongPlay,
            @NonNull ImageView vsongPrev, @NonNull RelativeLayout vsongTimebox,
            @NonNull TextView vsongTimetick, @NonNull TextView vsongTimetotal,
            @NonNull LinearLayout vsongbox, @NonNull ImageView vsource,
            @NonNull AutofitTextView vtitle, @NonNull RelativeLayout vvolbox) {
        this.rootView = rootView;
        this.playViewHeader = playViewHeader;
        this.rlImages = rlImages;
        this.rlOption = rlOption;
        this.rlPlayControl = rlPlayControl;
        this.vbtnBack = vbtnBack;
        this.vcollapse = vcollapse;
        this.vcontent = vcontent;
        this.vfavorite = vfavorite;
        this.vihrImg = vihrImg;
        this.vquality = vquality;
        this.vseekTime = vseekTime;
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
        this.vtitle = vtitle;
        this.vvolbox = vvolbox;
    }

    /**
     * Satisfies ViewBinding with a RelativeLayout return type, which saves callers a cast when
     * they need RelativeLayout methods on the root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater cannot build layout parameters from the root's layout_
     * attributes, so those attributes are not applied and nothing is attached.
     */
    @NonNull
    public static FragIheartradioPlayViewMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static FragIheartradioPlayViewMuzo2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the inflater returns the layout's root rather
        // than parent; parent, when given, still supplies layout parameters for that root.
        View root = inflater.inflate(R.layout.frag_iheartradio_play_view_muzo2, parent, false);
        if (attachToParent) {
            // The root is added with the parameters generated from parent, so its XML width and
            // height survive.
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing view raises the exception with the root
        // already inside parent.
        return bind(root);
    }

    /**
     * Works on any tree whose root is a RelativeLayout that contains each listed ID, either at
     * itself or at a descendant.
     */
    @NonNull
    public static FragIheartradioPlayViewMuzo2Binding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is reported by its resource name.
        int id;
        // Each failed check breaks out of this labelled block with id left at the failing ID; only
        // the return at the block's end leaves it any other way, so the lines after the block form
        // the failure path.
        missingId: {
            // id is updated before every lookup so that the failure path can name the ID being
            // searched.
            id = R.id.play_view_header;
            // findViewById searches rootView and then its children depth-first and returns the
            // first match, so a duplicated ID resolves to the earlier view in the tree.
            RelativeLayout playViewHeader = rootView.findViewById(id);
            if (playViewHeader == null) {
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

            // findViewById's generic result is cast to RelativeLayout at this assignment, so a
            // LinearLayout at this ID, as FragIheartradioPlayViewBinding expects, would fail here
            // with ClassCastException rather than the missing-view message.
            id = R.id.rl_play_control;
            RelativeLayout rlPlayControl = rootView.findViewById(id);
            if (rlPlayControl == null) {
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
            SeekBar vseekTime = rootView.findViewById(id);
            if (vseekTime == null) {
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

            // A view with the right ID but of plain TextView class throws ClassCastException on
            // this assignment.
            id = R.id.vsinger_name;
            MarqueeTextView vsingerName = rootView.findViewById(id);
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

            // Lookups run in order, so if vsinger_name and vsong_name were both absent, id would
            // still hold R.id.vsinger_name and only that ID would be reported.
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

            id = R.id.vtitle;
            AutofitTextView vtitle = rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            // This is the last lookup; passing its check means all 28 views were found.
            id = R.id.vvolbox;
            RelativeLayout vvolbox = rootView.findViewById(id);
            if (vvolbox == null) {
                break missingId;
            }

            // The cast of rootView comes after every child is found, so a root that is not a
            // RelativeLayout throws ClassCastException even when all IDs are present.
            return new FragIheartradioPlayViewMuzo2Binding((RelativeLayout) rootView,
                    playViewHeader, rlImages, rlOption, rlPlayControl, vbtnBack, vcollapse,
                    vcontent, vfavorite, vihrImg, vquality, vseekTime, vshadow, vshadowPercent,
                    vsingerName, vsongList, vsongMode, vsongMore, vsongName, vsongNext, vsongPlay,
                    vsongPrev, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource,
                    vtitle, vvolbox);
        }
        // getResourceName yields the package:type/entry name, for example ending in id/vvolbox, so
        // the message identifies the view rather than giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so neither inflate nor bind declares it, and it propagates
        // to the caller that inflated or bound the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
