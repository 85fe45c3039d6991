/*
 * Builds a typed holder for every widget in the R.layout.frag_alexa_play_view_muzo2_new layout, so
 * callers reach the widgets through fields instead of repeated lookups. Control runs inflate to
 * bind to the private constructor. inflate turns the layout into views and can add them to a
 * parent. bind then resolves each required widget by its ID. Only when all 56 lookups succeed does
 * it construct the binding. Otherwise it stops at the first absent ID and throws, so a half-filled
 * binding never reaches callers. Instances hold only references and keep no other state.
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

import me.grantland.widget.AutofitTextView;

/**
 * Implements ViewBinding, so code that takes any binding can still call getRoot. It holds one root
 * and 56 child references, all final and set once in the constructor. Instances can only be made
 * through bind, directly or via inflate, because the constructor is private.
 */
public final class FragAlexaPlayViewMuzo2NewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * RelativeLayout, so it is the view a fragment or activity would display.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final TextView musicQuality;

  @NonNull
  public final RelativeLayout playViewHeader;

  @NonNull
  public final ImageView primeThumbDown;

  @NonNull
  public final ImageView primeThumbUp;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final RelativeLayout rlImages;

  @NonNull
  public final RelativeLayout rlOption;

  /**
   * Declared as LinearLayout even though its name begins with rl like the RelativeLayout fields
   * above. The type comes from the layout element, not the name, and bind reads it as a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rlPlayControl;

  @NonNull
  public final RelativeLayout rlSource;

  @NonNull
  public final RelativeLayout sourceLayout;

  @NonNull
  public final TextView tvFixed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vaudioOutput;

  @NonNull
  public final Button vbtnBack;

  @NonNull
  public final CircleImageView vcircleImg;

  @NonNull
  public final Button vcollapse;

  @NonNull
  public final LinearLayout vcontent;

  @NonNull
  public final RelativeLayout vdeviceSelectVolbox;

  @NonNull
  public final ImageView vfavorite;

  @NonNull
  public final RelativeLayout vfixedVolume;

  @NonNull
  public final ImageView vihrImg;

  @NonNull
  public final ImageView vliveNext;

  @NonNull
  public final ImageView vlivePrev;

  @NonNull
  public final ImageView vliveStop;

  /**
   * vquality and vqualityNew are separate views with separate IDs. Setting text on one does not
   * affect the other.
   */
  @NonNull
  public final AutofitTextView vquality;

  @NonNull
  public final TextView vqualityNew;

  @NonNull
  public final CircleImageView vrotateCover;

  /**
   * vseekTime and vseekVol are independent SeekBars. This class sets no range, progress or
   * listener on them; it only hands out the references.
   */
  @NonNull
  public final SeekBar vseekTime;

  @NonNull
  public final SeekBar vseekVol;

  @NonNull
  public final ImageView vshadow;

  @NonNull
  public final ImageView vshadowPercent;

  /**
   * vsingerName and vsongName use the app's own MarqueeTextView type. If the layout declared a
   * plain TextView for these IDs, bind would fail with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final MarqueeTextView vsingerName;

  @NonNull
  public final ImageView vsongList;

  @NonNull
  public final ImageView vsongListOld;

  @NonNull
  public final ImageView vsongMode;

  @NonNull
  public final ImageView vsongMore;

  @NonNull
  public final MarqueeTextView vsongName;

  @NonNull
  public final ImageView vsongNext;

  @NonNull
  public final ImageView vsongOperateMore;

  @NonNull
  public final ImageView vsongPlay;

  @NonNull
  public final ImageView vsongPrev;

  @NonNull
  public final TextView vsongRemainingTimetotal;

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
  public final ImageView vsourceOld;

  @NonNull
  public final ImageView vsrc;

  @NonNull
  public final ImageView vsubsource;

  @NonNull
  public final ImageView vsubsourceOld;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final RelativeLayout vvolbox;

  @NonNull
  public final ImageView vvolumeBar;

  /**
   * Does nothing but store references, with no checks. It is private, so bind is the only caller,
   * and bind has already proved every argument non-null.
   */
  private FragAlexaPlayViewMuzo2NewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull RelativeLayout leftLayout,
      @NonNull TextView musicQuality, @NonNull RelativeLayout playViewHeader,
      @NonNull ImageView primeThumbDown, @NonNull ImageView primeThumbUp,
      @NonNull RelativeLayout rightLayout, @NonNull RelativeLayout rlImages,
      @NonNull RelativeLayout rlOption, @NonNull LinearLayout rlPlayControl,
      @NonNull RelativeLayout rlSource, @NonNull RelativeLayout sourceLayout,
      @NonNull TextView tvFixed, @NonNull TextView tvTitle, @NonNull TextView vaudioOutput,
      @NonNull Button vbtnBack, @NonNull CircleImageView vcircleImg, @NonNull Button vcollapse,
      @NonNull LinearLayout vcontent, @NonNull RelativeLayout vdeviceSelectVolbox,
      @NonNull ImageView vfavorite, @NonNull RelativeLayout vfixedVolume, @NonNull ImageView vihrImg,
      @NonNull ImageView vliveNext, @NonNull ImageView vlivePrev, @NonNull ImageView vliveStop,
      @NonNull AutofitTextView vquality, @NonNull TextView vqualityNew,
      @NonNull CircleImageView vrotateCover, @NonNull SeekBar vseekTime, @NonNull SeekBar vseekVol,
      @NonNull ImageView vshadow, @NonNull ImageView vshadowPercent,
      @NonNull MarqueeTextView vsingerName, @NonNull ImageView vsongList,
      @NonNull ImageView vsongListOld, @NonNull ImageView vsongMode, @NonNull ImageView vsongMore,
      @NonNull MarqueeTextView vsongName, @NonNull ImageView vsongNext,
      @NonNull ImageView vsongOperateMore, @NonNull ImageView vsongPlay,
      @NonNull ImageView vsongPrev, @NonNull TextView vsongRemainingTimetotal,
      @NonNull RelativeLayout vsongTimebox, @NonNull TextView vsongTimetick,
      @NonNull TextView vsongTimetotal, @NonNull LinearLayout vsongbox, @NonNull ImageView vsource,
      @NonNull ImageView vsourceOld, @NonNull ImageView vsrc, @NonNull ImageView vsubsource,
      @NonNull ImageView vsubsourceOld, @NonNull TextView vtitle, @NonNull RelativeLayout vvolbox,
      @NonNull ImageView vvolumeBar) {
    // Plain field stores whose order has no effect. Each argument goes to the field of the same
    // name, so adding a widget means adding the field, the parameter, this assignment and the
    // argument in bind together.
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
   * Narrows the ViewBinding return type from View to RelativeLayout through a covariant override.
   * Callers therefore get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. Because the inflater is given a null root,
   * the layout_ attributes on the root element produce no LayoutParams. The caller must supply
   * them when it later adds the view somewhere.
   */
  @NonNull
  public static FragAlexaPlayViewMuzo2NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, and then delegates to bind for the lookups. A
   * missing view therefore surfaces here as the same NullPointerException bind throws.
   */
  @NonNull
  public static FragAlexaPlayViewMuzo2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself, not the parent. The
    // parent still supplies LayoutParams for that root. Attaching is then done by hand below,
    // which keeps root pointing at the view bind expects.
    View root = inflater.inflate(R.layout.frag_alexa_play_view_muzo2_new, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The root is added at the end of the parent's children using the LayoutParams
    // generated during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after attaching. findViewById searches only root and its descendants, so
    // adding root to parent does not change which views are found.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by ID and returns a binding only if all are present.
   * The root must itself be a RelativeLayout, or the cast at construction throws
   * ClassCastException. This method can bind a view hierarchy that was inflated elsewhere, as long
   * as it has the same IDs.
   */
  @NonNull
  public static FragAlexaPlayViewMuzo2NewBinding bind(@NonNull View rootView) {
    // Views are looked up in order; on the first missing one, id holds its ID for the error below.
    int id;
    // The labeled block stands in for a chain of nested ifs. Any break jumps past the return to
    // the throw, carrying the last ID written to id. Reaching the end of the block means every
    // lookup succeeded.
    missingId: {
      // id is assigned before each lookup so the error path can name the exact view. For example,
      // if item_layout and left_layout are found but music_quality is not, the break at that step
      // leaves id equal to R.id.music_quality. Views later in the sequence are never searched.
      id = R.id.item_layout;
      // findViewById is generic, so the result is cast to the local variable's type on assignment.
      // A view with the right ID but the wrong class throws ClassCastException here, not the
      // missing-view error.
      RelativeLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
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

      id = R.id.vbtn_back;
      Button vbtnBack = rootView.findViewById(id);
      if (vbtnBack == null) {
        break missingId;
      }

      id = R.id.vcircle_img;
      // CircleImageView comes from the com.views.view package, not from the platform. The layout
      // must use that exact class for vcircle_img and vrotate_cover.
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

      id = R.id.vquality;
      // AutofitTextView comes from the me.grantland.widget library. Only the vquality ID is bound
      // to this type; vquality_new is read as a plain TextView.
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

      // vsource, vsource_old, vsrc, vsubsource and vsubsource_old are five distinct IDs, each
      // checked separately. If any one is absent, binding fails even when the others are present.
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

      // This is the last of the 56 checks. If it passes, every local variable in the block is
      // non-null and the constructor call below can run.
      id = R.id.vvolume_bar;
      ImageView vvolumeBar = rootView.findViewById(id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // The cast is checked only here, after all child lookups. A non-RelativeLayout root with all
      // children present therefore fails with ClassCastException at this point. The arguments must
      // follow the constructor's parameter order exactly, because many of them share a type and a
      // swap would still compile.
      return new FragAlexaPlayViewMuzo2NewBinding((RelativeLayout) rootView, itemLayout, leftLayout,
          musicQuality, playViewHeader, primeThumbDown, primeThumbUp, rightLayout, rlImages,
          rlOption, rlPlayControl, rlSource, sourceLayout, tvFixed, tvTitle, vaudioOutput, vbtnBack,
          vcircleImg, vcollapse, vcontent, vdeviceSelectVolbox, vfavorite, vfixedVolume, vihrImg,
          vliveNext, vlivePrev, vliveStop, vquality, vqualityNew, vrotateCover, vseekTime, vseekVol,
          vshadow, vshadowPercent, vsingerName, vsongList, vsongListOld, vsongMode, vsongMore,
          vsongName, vsongNext, vsongOperateMore, vsongPlay, vsongPrev, vsongRemainingTimetotal,
          vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource, vsourceOld, vsrc,
          vsubsource, vsubsourceOld, vtitle, vvolbox, vvolumeBar);
    }
    // Reached only through a break. getResourceName turns the numeric ID into the
    // package:type/entry form, so the message names the missing view instead of showing a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended. When several views are
    // missing, only the first one in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
