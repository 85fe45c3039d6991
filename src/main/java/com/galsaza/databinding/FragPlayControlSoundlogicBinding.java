/*
 * Binds the views of the frag_play_control_soundlogic layout to typed final fields, so callers
 * reach each child without their own findViewById calls. A caller either inflates the layout
 * through one of the two inflate overloads, which pass the new root to bind, or hands an already
 * inflated view to bind directly. bind looks up the 34 child ids one after another and stops at
 * the first one it cannot find. If every lookup succeeds, it passes all the views to the private
 * constructor, which stores them for the lifetime of the binding object.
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

import me.grantland.widget.AutofitTextView;

/**
 * Instances are immutable: all 35 view references are final and are set only by the constructor,
 * which only bind calls.
 */
public final class FragPlayControlSoundlogicBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so callers reach the root only through getRoot. It is the
   * same object as the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null once construction succeeds, because bind throws before the
   * constructor runs if any lookup returns null.
   */
  @NonNull
  public final RelativeLayout playViewHeader;

  @NonNull
  public final RelativeLayout rlImages;

  @NonNull
  public final RelativeLayout rlOption;

  @NonNull
  public final LinearLayout rlPlayControl;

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
  public final AutofitTextView vquality;

  @NonNull
  public final CircleImageView vrotateCover;

  /**
   * Both SeekBar fields have the same type, so only their ids tell them apart. Swapping the two
   * ids in the layout would still compile and bind, and each field would then hold the other bar.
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
  public final AutofitTextView vsingerName;

  @NonNull
  public final ImageView vsongList;

  @NonNull
  public final ImageView vsongMode;

  @NonNull
  public final ImageView vsongMore;

  @NonNull
  public final AutofitTextView vsongName;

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
  public final AutofitTextView vtitle;

  @NonNull
  public final LinearLayout vvolbox;

  @NonNull
  public final ImageView vvolumeBar;

  /**
   * Many parameters share a type, such as the run of ImageView arguments. Passing arguments out of
   * order here or at the call in bind still compiles but stores views in the wrong fields, so the
   * parameter order must match the argument order at that call.
   */
  private FragPlayControlSoundlogicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout playViewHeader, @NonNull RelativeLayout rlImages,
      @NonNull RelativeLayout rlOption, @NonNull LinearLayout rlPlayControl,
      @NonNull RelativeLayout rlSource, @NonNull Button vbtnBack, @NonNull CircleImageView vcircleImg,
      @NonNull Button vcollapse, @NonNull LinearLayout vcontent, @NonNull ImageView vfavorite,
      @NonNull ImageView vihrImg, @NonNull AutofitTextView vquality,
      @NonNull CircleImageView vrotateCover, @NonNull SeekBar vseekTime, @NonNull SeekBar vseekVol,
      @NonNull ImageView vshadow, @NonNull ImageView vshadowPercent,
      @NonNull AutofitTextView vsingerName, @NonNull ImageView vsongList,
      @NonNull ImageView vsongMode, @NonNull ImageView vsongMore,
      @NonNull AutofitTextView vsongName, @NonNull ImageView vsongNext,
      @NonNull ImageView vsongPlay, @NonNull ImageView vsongPrev,
      @NonNull RelativeLayout vsongTimebox, @NonNull TextView vsongTimetick,
      @NonNull TextView vsongTimetotal, @NonNull LinearLayout vsongbox, @NonNull ImageView vsource,
      @NonNull ImageView vsubsource, @NonNull AutofitTextView vtitle,
      @NonNull LinearLayout vvolbox, @NonNull ImageView vvolumeBar) {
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
    this.vquality = vquality;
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
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout. This is valid because
   * bind casts the root before construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned view tree is detached. Layout parameters on the
   * layout's root are not resolved against any container.
   */
  @NonNull
  public static FragPlayControlSoundlogicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlayControlSoundlogicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true, LayoutInflater would
    // return the parent rather than the layout's own root, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.frag_play_control_soundlogic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the lookups run on the same tree the caller now holds.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 34 ids. The view itself must be a RelativeLayout, or
   * the cast in the final return throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static FragPlayControlSoundlogicBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break happens it holds the id that failed. The error
    // message after the block depends on that.
    int id;
    // A labeled block used as a single exit for failure. Every break jumps past the return to the
    // throw, so the block ends normally only through that return.
    missingId: {
      id = R.id.play_view_header;
      // findViewById checks the root itself and then its descendants, and returns the first match
      // or null. A duplicate id in the layout therefore binds whichever match comes first.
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

      // The local's declared type decides the unchecked cast inside findViewById. If the view with
      // this id is not a LinearLayout, a ClassCastException is raised here, not a missing-view
      // error.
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

      id = R.id.vquality;
      AutofitTextView vquality = rootView.findViewById(id);
      if (vquality == null) {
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
      AutofitTextView vsingerName = rootView.findViewById(id);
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

      // vsongName, vsingerName, vtitle and vquality are all AutofitTextView fields. As with the
      // other lookups, the type is fixed by the field declarations here, not checked against the
      // layout first.
      id = R.id.vsong_name;
      AutofitTextView vsongName = rootView.findViewById(id);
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
      AutofitTextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vvolbox;
      LinearLayout vvolbox = rootView.findViewById(id);
      if (vvolbox == null) {
        break missingId;
      }

      // The last of the 34 lookups. Once it passes, every local that the constructor call needs is
      // known to be non-null.
      id = R.id.vvolume_bar;
      ImageView vvolumeBar = rootView.findViewById(id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // The constructor receives the views in field order. Adding a view means changing the field
      // list, the constructor, a lookup step and this argument list together.
      return new FragPlayControlSoundlogicBinding((RelativeLayout) rootView, playViewHeader,
          rlImages, rlOption, rlPlayControl, rlSource, vbtnBack, vcircleImg, vcollapse, vcontent,
          vfavorite, vihrImg, vquality, vrotateCover, vseekTime, vseekVol, vshadow, vshadowPercent,
          vsingerName, vsongList, vsongMode, vsongMore, vsongName, vsongNext, vsongPlay, vsongPrev,
          vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource, vsubsource, vtitle,
          vvolbox, vvolumeBar);
    }
    // The failing id is turned into its full resource name, which has the form package:id/entry.
    // For example, if vsong_play is missing, 23 lookups succeed, the 24th breaks with id set to
    // R.id.vsong_play, and the name ends in id/vsong_play.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the lookups stop at the first break. Any
    // later missing ids show up only after this one is restored in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
