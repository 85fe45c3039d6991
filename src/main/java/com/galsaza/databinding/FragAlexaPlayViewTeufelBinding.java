/*
 * Binds the views of the frag_alexa_play_view_teufel layout to typed, final fields. Both inflate
 * overloads inflate that layout and pass its root to bind. bind looks up all 34 child views by
 * resource ID and hands them, with the root, to the private constructor. bind is the only route to
 * an instance, and it throws before construction if any ID is absent, so a built object never
 * holds a null view. Callers then reach views through the fields and getRoot instead of repeated
 * findViewById calls.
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

import com.views.view.CircleImageView;
import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.MarqueeTextView;

/**
 * Every reference is final and set once in the constructor, so the binding never searches the tree
 * again; if a view is later removed or replaced in the hierarchy, the field still points at the
 * one found during bind.
 */
public final class FragAlexaPlayViewTeufelBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed only through getRoot, which
   * satisfies the ViewBinding interface with a RelativeLayout return type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout playViewHeader;

  @NonNull
  public final RelativeLayout rlImages;

  @NonNull
  public final RelativeLayout rlOption;

  @NonNull
  public final RelativeLayout rlPlayControl;

  @NonNull
  public final RelativeLayout rlSource;

  @NonNull
  public final Button vbtnBack;

  @NonNull
  public final CircleImageView vcircleImg;

  @NonNull
  public final Button vcollapse;

  @NonNull
  public final LinearLayout vcontent;

  @NonNull
  public final ImageView vfavorite;

  @NonNull
  public final ImageView vihrImg;

  @NonNull
  public final MarqueeTextView vradioName;

  @NonNull
  public final CircleImageView vrotateCover;

  @NonNull
  public final SeekBar vseekTime;

  @NonNull
  public final SeekBar vseekVol;

  @NonNull
  public final ImageView vshadow;

  @NonNull
  public final ImageView vshadowPercent;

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
  public final ImageView vsubsource;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final LinearLayout vvolbox;

  @NonNull
  public final ImageView vvolumeBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match both the field assignments and the call in bind exactly: many
   * parameters share a type (eleven ImageViews, for instance), so swapping two of them would still
   * compile but wire the wrong views.
   */
  private FragAlexaPlayViewTeufelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout playViewHeader, @NonNull RelativeLayout rlImages,
      @NonNull RelativeLayout rlOption, @NonNull RelativeLayout rlPlayControl,
      @NonNull RelativeLayout rlSource, @NonNull Button vbtnBack,
      @NonNull CircleImageView vcircleImg, @NonNull Button vcollapse,
      @NonNull LinearLayout vcontent, @NonNull ImageView vfavorite, @NonNull ImageView vihrImg,
      @NonNull MarqueeTextView vradioName, @NonNull CircleImageView vrotateCover,
      @NonNull SeekBar vseekTime, @NonNull SeekBar vseekVol, @NonNull ImageView vshadow,
      @NonNull ImageView vshadowPercent, @NonNull MarqueeTextView vsingerName,
      @NonNull ImageView vsongList, @NonNull ImageView vsongMode, @NonNull ImageView vsongMore,
      @NonNull MarqueeTextView vsongName, @NonNull ImageView vsongNext,
      @NonNull ImageView vsongPlay, @NonNull ImageView vsongPrev,
      @NonNull RelativeLayout vsongTimebox, @NonNull TextView vsongTimetick,
      @NonNull TextView vsongTimetotal, @NonNull LinearLayout vsongbox, @NonNull ImageView vsource,
      @NonNull ImageView vsubsource, @NonNull TextView vtitle, @NonNull LinearLayout vvolbox,
      @NonNull ImageView vvolumeBar) {
    this.rootView = rootView;
    this.playViewHeader = playViewHeader;
    this.rlImages = rlImages;
    this.rlOption = rlOption;
    this.rlPlayControl = rlPlayControl;
    this.rlSource = rlSource;
    this.vbtnBack = vbtnBack;
    this.vcircleImg = vcircleImg;
    this.vcollapse = vcollapse;
    this.vcontent = vcontent;
    this.vfavorite = vfavorite;
    this.vihrImg = vihrImg;
    this.vradioName = vradioName;
    this.vrotateCover = vrotateCover;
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
    this.vsubsource = vsubsource;
    this.vtitle = vtitle;
    this.vvolbox = vvolbox;
    this.vvolumeBar = vvolumeBar;
  }

  /**
   * Returns the exact view that was passed to bind, narrowed to RelativeLayout through a covariant
   * override of the interface method.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout_* attributes on the layout's root are not turned into layout
   * params; the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragAlexaPlayViewTeufelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlexaPlayViewTeufelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given. The parent only supplies
    // layout params, and inflate therefore returns the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.frag_alexa_play_view_teufel, parent, false);
    // Attaching is done by hand after inflating; with attachToParent true the parent must be
    // non-null, or addView is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if an ID is missing the exception is thrown with
    // the view already added to parent.
    return bind(root);
  }

  /**
   * Works on any view that already contains this layout's IDs, not only one produced by inflate;
   * the caller owns the view, and this method only reads it.
   */
  @NonNull
  public static FragAlexaPlayViewTeufelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives every failed lookup a single exit. Each break skips the return and
    // falls through to the error code, with id still holding the ID just tried. For example, if
    // play_view_header and rl_images are found but rl_option is not, id equals R.id.rl_option at
    // the break, so the message names rl_option.
    missingId: {
      // The sequence of lookups only decides which ID gets reported when several are absent,
      // because the first missing one in this order ends the block.
      id = R.id.play_view_header;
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

      id = R.id.rl_play_control;
      RelativeLayout rlPlayControl = rootView.findViewById(id);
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

      id = R.id.vradio_name;
      // findViewById infers its return type from this local, so the assignment checks the cast; a
      // view with this ID that is not a MarqueeTextView throws ClassCastException here instead of
      // taking the null branch.
      MarqueeTextView vradioName = rootView.findViewById(id);
      if (vradioName == null) {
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

      id = R.id.vsubsource;
      ImageView vsubsource = rootView.findViewById(id);
      if (vsubsource == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vvolbox;
      LinearLayout vvolbox = rootView.findViewById(id);
      if (vvolbox == null) {
        break missingId;
      }

      id = R.id.vvolume_bar;
      ImageView vvolumeBar = rootView.findViewById(id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // The lookups never check the root's own type, so a root that is not a RelativeLayout throws
      // ClassCastException at this cast, after all 34 children have been found.
      return new FragAlexaPlayViewTeufelBinding((RelativeLayout) rootView, playViewHeader, rlImages,
          rlOption, rlPlayControl, rlSource, vbtnBack, vcircleImg, vcollapse, vcontent, vfavorite,
          vihrImg, vradioName, vrotateCover, vseekTime, vseekVol, vshadow, vshadowPercent,
          vsingerName, vsongList, vsongMode, vsongMore, vsongName, vsongNext, vsongPlay, vsongPrev,
          vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource, vsubsource, vtitle,
          vvolbox, vvolumeBar);
    }
    // Reached only through a break, since the block otherwise returns. getResourceName turns the
    // numeric ID into its full package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null is what keeps every field of a constructed binding
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
