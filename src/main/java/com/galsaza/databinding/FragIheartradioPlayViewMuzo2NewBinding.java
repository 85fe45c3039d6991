/*
 * Builds a typed holder for the views of the R.layout.frag_iheartradio_play_view_muzo2_new layout,
 * so callers reach each child view through a final field instead of repeated lookups. Control
 * flows from either inflate overload into bind, which looks up every required child id under the
 * given root in a fixed order and passes the results to the private constructor. If any lookup
 * comes back null, bind stops at that point and throws, naming the resource that was missing. The
 * holder keeps no state beyond the view references captured at bind time.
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
 * Implements ViewBinding, so generic code can call getRoot on it. Every public field below is
 * assigned once in the constructor and is never null in an instance, because bind refuses to build
 * one while any lookup is missing.
 */
public final class FragIheartradioPlayViewMuzo2NewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that bind received, cast to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout itemLayout;

  public final RelativeLayout leftLayout;

  public final TextView musicQuality;

  public final RelativeLayout playViewHeader;

  public final ImageView primeThumbDown;

  public final ImageView primeThumbUp;

  public final RelativeLayout rightLayout;

  public final RelativeLayout rlImages;

  public final RelativeLayout rlOption;

  /**
   * Declared as LinearLayout, matching the cast in bind. If the layout gives this id a different
   * widget class, that cast fails.
   */
  public final LinearLayout rlPlayControl;

  public final RelativeLayout rlSource;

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
   * Typed as the library AutofitTextView rather than a plain TextView. The layout must declare
   * this id with that class, or the cast in bind throws ClassCastException.
   */
  public final AutofitTextView vquality;

  public final TextView vqualityNew;

  public final CircleImageView vrotateCover;

  /**
   * Both SeekBar fields reference the views themselves. Their progress and listeners are left as
   * the layout defines them, since this class only stores the references.
   */
  public final SeekBar vseekTime;

  public final SeekBar vseekVol;

  public final ImageView vshadow;

  public final ImageView vshadowPercent;

  public final MarqueeTextView vsingerName;

  public final ImageView vsongList;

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
   * Private, so within this class bind is the only caller. The parameter order must match the
   * argument order in the call at the end of bind exactly. Many parameters share a type, so a
   * swapped pair would still compile but would put the wrong view in the wrong field.
   */
  private FragIheartradioPlayViewMuzo2NewBinding(RelativeLayout rootView,
      RelativeLayout itemLayout, RelativeLayout leftLayout,
      TextView musicQuality, RelativeLayout playViewHeader,
      ImageView primeThumbDown, ImageView primeThumbUp,
      RelativeLayout rightLayout, RelativeLayout rlImages,
      RelativeLayout rlOption, LinearLayout rlPlayControl,
      RelativeLayout rlSource, RelativeLayout sourceLayout,
      TextView tvFixed, TextView tvTitle, TextView vaudioOutput,
      Button vbtnBack, CircleImageView vcircleImg, Button vcollapse,
      LinearLayout vcontent, RelativeLayout vdeviceSelectVolbox,
      ImageView vfavorite, RelativeLayout vfixedVolume,
      ImageView vihrImg, ImageView vliveNext, ImageView vlivePrev,
      ImageView vliveStop, AutofitTextView vquality,
      TextView vqualityNew, CircleImageView vrotateCover,
      SeekBar vseekTime, SeekBar vseekVol, ImageView vshadow,
      ImageView vshadowPercent, MarqueeTextView vsingerName,
      ImageView vsongList, ImageView vsongListOld,
      ImageView vsongMode, ImageView vsongMore,
      MarqueeTextView vsongName, ImageView vsongNext,
      ImageView vsongOperateMore, ImageView vsongPlay,
      ImageView vsongPrev, TextView vsongRemainingTimetotal,
      RelativeLayout vsongTimebox, TextView vsongTimetick,
      TextView vsongTimetotal, LinearLayout vsongbox, ImageView vsource,
      ImageView vsourceOld, ImageView vsrc, ImageView vsubsource,
      ImageView vsubsourceOld, TextView vtitle, RelativeLayout vvolbox,
      ImageView vvolumeBar) {
    // Straight field stores with no checks. The non-null guarantee comes from bind having already
    // tested each argument.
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
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root's layout params are not
   * derived from any container.
   */
  public static FragIheartradioPlayViewMuzo2NewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null whenever attachToParent is true, because it is dereferenced by
   * addView. With attachToParent false, parent may be null.
   */
  public static FragIheartradioPlayViewMuzo2NewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, even when the caller asked to attach. A non-null
    // parent still lets the inflater build layout params suited to that container, and attachment
    // is done manually below. Because of that, the return value is the inflated root itself and
    // not the parent, which bind needs.
    View root = inflater.inflate(R.layout.frag_iheartradio_play_view_muzo2_new, parent, false);
    if (attachToParent) {
      // The root is added after inflation but before bind. So when attachToParent is true and bind
      // throws for a missing view, the root stays attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids one by one in the order written, and stops at the first one
   * findViewById cannot resolve under rootView. For example, if the layout lacks vsong_play, every
   * earlier lookup succeeds, the vsong_play check breaks out with id set to R.id.vsong_play, and
   * the exception below reports that resource's name. The method allocates a binding only when all
   * the lookups succeed.
   */
  public static FragIheartradioPlayViewMuzo2NewBinding bind(View rootView) {
    // Holds the id of the lookup in progress so that, after a break, the error message can name
    // the exact view that failed. It must be assigned before each findViewById for that to stay
    // accurate.
    int id;
    // The labeled block lets each null check jump straight to the error path with a plain break,
    // avoiding one throw statement per view. Leaving the block normally is impossible, because its
    // last statement returns.
    missingId: {
      // findViewById searches rootView and all its descendants, and also matches rootView itself
      // if it carries the id. So a nested duplicate id resolves to whichever match the search
      // reaches first.
      id = R.id.item_layout;
      // Each cast is unchecked until run time. A view that exists under this id but has an
      // incompatible class throws ClassCastException here, not the NullPointerException used for
      // missing views.
      RelativeLayout itemLayout = (RelativeLayout) rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = (RelativeLayout) rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.music_quality;
      TextView musicQuality = (TextView) rootView.findViewById(id);
      if (musicQuality == null) {
        break missingId;
      }

      id = R.id.play_view_header;
      RelativeLayout playViewHeader = (RelativeLayout) rootView.findViewById(id);
      if (playViewHeader == null) {
        break missingId;
      }

      id = R.id.prime_thumb_down;
      ImageView primeThumbDown = (ImageView) rootView.findViewById(id);
      if (primeThumbDown == null) {
        break missingId;
      }

      id = R.id.prime_thumb_up;
      ImageView primeThumbUp = (ImageView) rootView.findViewById(id);
      if (primeThumbUp == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = (RelativeLayout) rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rl_images;
      RelativeLayout rlImages = (RelativeLayout) rootView.findViewById(id);
      if (rlImages == null) {
        break missingId;
      }

      id = R.id.rl_option;
      RelativeLayout rlOption = (RelativeLayout) rootView.findViewById(id);
      if (rlOption == null) {
        break missingId;
      }

      id = R.id.rl_play_control;
      LinearLayout rlPlayControl = (LinearLayout) rootView.findViewById(id);
      if (rlPlayControl == null) {
        break missingId;
      }

      id = R.id.rl_source;
      RelativeLayout rlSource = (RelativeLayout) rootView.findViewById(id);
      if (rlSource == null) {
        break missingId;
      }

      id = R.id.source_layout;
      RelativeLayout sourceLayout = (RelativeLayout) rootView.findViewById(id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.tv_fixed;
      TextView tvFixed = (TextView) rootView.findViewById(id);
      if (tvFixed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vaudio_output;
      TextView vaudioOutput = (TextView) rootView.findViewById(id);
      if (vaudioOutput == null) {
        break missingId;
      }

      id = R.id.vbtn_back;
      Button vbtnBack = (Button) rootView.findViewById(id);
      if (vbtnBack == null) {
        break missingId;
      }

      id = R.id.vcircle_img;
      CircleImageView vcircleImg = (CircleImageView) rootView.findViewById(id);
      if (vcircleImg == null) {
        break missingId;
      }

      id = R.id.vcollapse;
      Button vcollapse = (Button) rootView.findViewById(id);
      if (vcollapse == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = (LinearLayout) rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volbox;
      RelativeLayout vdeviceSelectVolbox = (RelativeLayout) rootView.findViewById(id);
      if (vdeviceSelectVolbox == null) {
        break missingId;
      }

      id = R.id.vfavorite;
      ImageView vfavorite = (ImageView) rootView.findViewById(id);
      if (vfavorite == null) {
        break missingId;
      }

      id = R.id.vfixed_volume;
      RelativeLayout vfixedVolume = (RelativeLayout) rootView.findViewById(id);
      if (vfixedVolume == null) {
        break missingId;
      }

      id = R.id.vihr_img;
      ImageView vihrImg = (ImageView) rootView.findViewById(id);
      if (vihrImg == null) {
        break missingId;
      }

      id = R.id.vlive_next;
      ImageView vliveNext = (ImageView) rootView.findViewById(id);
      if (vliveNext == null) {
        break missingId;
      }

      id = R.id.vlive_prev;
      ImageView vlivePrev = (ImageView) rootView.findViewById(id);
      if (vlivePrev == null) {
        break missingId;
      }

      id = R.id.vlive_stop;
      ImageView vliveStop = (ImageView) rootView.findViewById(id);
      if (vliveStop == null) {
        break missingId;
      }

      // A present view of the wrong class fails at this cast rather than at the null check, so the
      // missing-id message never covers type mismatches.
      id = R.id.vquality;
      AutofitTextView vquality = (AutofitTextView) rootView.findViewById(id);
      if (vquality == null) {
        break missingId;
      }

      id = R.id.vquality_new;
      TextView vqualityNew = (TextView) rootView.findViewById(id);
      if (vqualityNew == null) {
        break missingId;
      }

      id = R.id.vrotate_cover;
      CircleImageView vrotateCover = (CircleImageView) rootView.findViewById(id);
      if (vrotateCover == null) {
        break missingId;
      }

      id = R.id.vseek_time;
      SeekBar vseekTime = (SeekBar) rootView.findViewById(id);
      if (vseekTime == null) {
        break missingId;
      }

      id = R.id.vseek_vol;
      SeekBar vseekVol = (SeekBar) rootView.findViewById(id);
      if (vseekVol == null) {
        break missingId;
      }

      id = R.id.vshadow;
      ImageView vshadow = (ImageView) rootView.findViewById(id);
      if (vshadow == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = (ImageView) rootView.findViewById(id);
      if (vshadowPercent == null) {
        break missingId;
      }

      // MarqueeTextView is an app-level class. If the layout declares a different widget class
      // under this id, this cast throws ClassCastException.
      id = R.id.vsinger_name;
      MarqueeTextView vsingerName = (MarqueeTextView) rootView.findViewById(id);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.id.vsong_list;
      ImageView vsongList = (ImageView) rootView.findViewById(id);
      if (vsongList == null) {
        break missingId;
      }

      id = R.id.vsong_list_old;
      ImageView vsongListOld = (ImageView) rootView.findViewById(id);
      if (vsongListOld == null) {
        break missingId;
      }

      id = R.id.vsong_mode;
      ImageView vsongMode = (ImageView) rootView.findViewById(id);
      if (vsongMode == null) {
        break missingId;
      }

      id = R.id.vsong_more;
      ImageView vsongMore = (ImageView) rootView.findViewById(id);
      if (vsongMore == null) {
        break missingId;
      }

      // Same pattern as every block: set id first, then look up, then break on null. Reordering
      // the id assignment after the lookup would make the error message name the previous view.
      id = R.id.vsong_name;
      MarqueeTextView vsongName = (MarqueeTextView) rootView.findViewById(id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_next;
      ImageView vsongNext = (ImageView) rootView.findViewById(id);
      if (vsongNext == null) {
        break missingId;
      }

      id = R.id.vsong_operate_more;
      ImageView vsongOperateMore = (ImageView) rootView.findViewById(id);
      if (vsongOperateMore == null) {
        break missingId;
      }

      id = R.id.vsong_play;
      ImageView vsongPlay = (ImageView) rootView.findViewById(id);
      if (vsongPlay == null) {
        break missingId;
      }

      id = R.id.vsong_prev;
      ImageView vsongPrev = (ImageView) rootView.findViewById(id);
      if (vsongPrev == null) {
        break missingId;
      }

      id = R.id.vsong_remaining_timetotal;
      TextView vsongRemainingTimetotal = (TextView) rootView.findViewById(id);
      if (vsongRemainingTimetotal == null) {
        break missingId;
      }

      id = R.id.vsong_timebox;
      RelativeLayout vsongTimebox = (RelativeLayout) rootView.findViewById(id);
      if (vsongTimebox == null) {
        break missingId;
      }

      id = R.id.vsong_timetick;
      TextView vsongTimetick = (TextView) rootView.findViewById(id);
      if (vsongTimetick == null) {
        break missingId;
      }

      id = R.id.vsong_timetotal;
      TextView vsongTimetotal = (TextView) rootView.findViewById(id);
      if (vsongTimetotal == null) {
        break missingId;
      }

      id = R.id.vsongbox;
      LinearLayout vsongbox = (LinearLayout) rootView.findViewById(id);
      if (vsongbox == null) {
        break missingId;
      }

      id = R.id.vsource;
      ImageView vsource = (ImageView) rootView.findViewById(id);
      if (vsource == null) {
        break missingId;
      }

      id = R.id.vsource_old;
      ImageView vsourceOld = (ImageView) rootView.findViewById(id);
      if (vsourceOld == null) {
        break missingId;
      }

      // Lookups keep running in declaration order even after unrelated views were found. A missing
      // view near the end is only reported once every earlier one has resolved.
      id = R.id.vsrc;
      ImageView vsrc = (ImageView) rootView.findViewById(id);
      if (vsrc == null) {
        break missingId;
      }

      id = R.id.vsubsource;
      ImageView vsubsource = (ImageView) rootView.findViewById(id);
      if (vsubsource == null) {
        break missingId;
      }

      id = R.id.vsubsource_old;
      ImageView vsubsourceOld = (ImageView) rootView.findViewById(id);
      if (vsubsourceOld == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vvolbox;
      RelativeLayout vvolbox = (RelativeLayout) rootView.findViewById(id);
      if (vvolbox == null) {
        break missingId;
      }

      // Last required lookup. Passing this check means all the required ids resolved, so the
      // constructor receives no nulls.
      id = R.id.vvolume_bar;
      ImageView vvolumeBar = (ImageView) rootView.findViewById(id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all the children are found. A layout
      // whose root has another type would throw ClassCastException at this point, not earlier.
      return new FragIheartradioPlayViewMuzo2NewBinding((RelativeLayout) rootView, itemLayout,
          leftLayout, musicQuality, playViewHeader, primeThumbDown, primeThumbUp, rightLayout,
          rlImages, rlOption, rlPlayControl, rlSource, sourceLayout, tvFixed, tvTitle, vaudioOutput,
          vbtnBack, vcircleImg, vcollapse, vcontent, vdeviceSelectVolbox, vfavorite, vfixedVolume,
          vihrImg, vliveNext, vlivePrev, vliveStop, vquality, vqualityNew, vrotateCover, vseekTime,
          vseekVol, vshadow, vshadowPercent, vsingerName, vsongList, vsongListOld, vsongMode,
          vsongMore, vsongName, vsongNext, vsongOperateMore, vsongPlay, vsongPrev,
          vsongRemainingTimetotal, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource,
          vsourceOld, vsrc, vsubsource, vsubsourceOld, vtitle, vvolbox, vvolumeBar);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into a readable package:type/entry string, and it throws Resources.NotFoundException if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for a missing view, so callers that catch only this type will
    // not catch the ClassCastException raised by a mistyped view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
