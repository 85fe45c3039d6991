/*
 * Gives typed access to the views of the frag_play_control_new_muzo2 layout, so callers use fields
 * instead of repeated lookups. The two inflate methods build the view tree, attach it to a parent
 * only if asked, and pass it to bind; bind can also be called directly on a tree that already
 * exists. bind resolves every required ID under the root and calls the private constructor only if
 * all of them are found. Otherwise it throws before any binding object exists. All references are
 * final, so a binding always points at the same views; nothing else is shared between calls.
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

public final class FragPlayControlNewMuzo2Binding implements ViewBinding {
  /**
   * The public view fields are set once in the constructor, which only bind calls and only after
   * every lookup has returned a view. A caller that holds a binding can therefore use any field
   * without a null check.
   */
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

  public final RelativeLayout sourceLayout;

  public final Button vbtnBack;

  public final CircleImageView vcircleImg;

  public final Button vcollapse;

  public final LinearLayout vcontent;

  public final ImageView vfavorite;

  public final ImageView vihrImg;

  public final AutofitTextView vquality;

  public final CircleImageView vrotateCover;

  public final SeekBar vseekTime;

  public final ImageView vshadow;

  public final ImageView vshadowPercent;

  public final MarqueeTextView vsingerName;

  public final ImageView vsongListOld;

  public final ImageView vsongMode;

  public final ImageView vsongMore;

  public final MarqueeTextView vsongName;

  public final ImageView vsongNext;

  public final ImageView vsongPlay;

  public final ImageView vsongPrev;

  public final RelativeLayout vsongTimebox;

  public final TextView vsongTimetick;

  public final TextView vsongTimetotal;

  public final LinearLayout vsongbox;

  public final ImageView vsource;

  public final ImageView vsourceOld;

  public final ImageView vsrc;

  public final ImageView vsubsource;

  public final ImageView vsubsourceOld;

  public final AutofitTextView vtitle;

  public final RelativeLayout vvolbox;

  /**
   * Kept private and returned through getRoot; its type is RelativeLayout because bind casts the
   * root to that type before constructing.
   */
  private final RelativeLayout rootView;

  /**
   * Only copies references: it does no lookup and no validation. Those rest entirely on bind,
   * which is the only caller.
   */
  private FragPlayControlNewMuzo2Binding(RelativeLayout rootView, RelativeLayout leftLayout,
      TextView musicQuality, RelativeLayout playViewHeader, ImageView primeThumbDown,
      ImageView primeThumbUp, RelativeLayout rightLayout, RelativeLayout rlImages,
      RelativeLayout rlOption, LinearLayout rlPlayControl, RelativeLayout rlSource,
      RelativeLayout sourceLayout, Button vbtnBack, CircleImageView vcircleImg, Button vcollapse,
      LinearLayout vcontent, ImageView vfavorite, ImageView vihrImg, AutofitTextView vquality,
      CircleImageView vrotateCover, SeekBar vseekTime, ImageView vshadow, ImageView vshadowPercent,
      MarqueeTextView vsingerName, ImageView vsongListOld, ImageView vsongMode,
      ImageView vsongMore, MarqueeTextView vsongName, ImageView vsongNext, ImageView vsongPlay,
      ImageView vsongPrev, RelativeLayout vsongTimebox, TextView vsongTimetick,
      TextView vsongTimetotal, LinearLayout vsongbox, ImageView vsource, ImageView vsourceOld,
      ImageView vsrc, ImageView vsubsource, ImageView vsubsourceOld, AutofitTextView vtitle,
      RelativeLayout vvolbox) {
    // Every argument maps one-to-one to the field of the same name. A view added to the layout
    // needs a parameter, an assignment here, and a lookup and argument in bind, or it stays
    // unreachable.
    this.rootView = rootView;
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
    this.vbtnBack = vbtnBack;
    this.vcircleImg = vcircleImg;
    this.vcollapse = vcollapse;
    this.vcontent = vcontent;
    this.vfavorite = vfavorite;
    this.vihrImg = vihrImg;
    this.vquality = vquality;
    this.vrotateCover = vrotateCover;
    this.vseekTime = vseekTime;
    this.vshadow = vshadow;
    this.vshadowPercent = vshadowPercent;
    this.vsingerName = vsingerName;
    this.vsongListOld = vsongListOld;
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
    this.vsourceOld = vsourceOld;
    this.vsrc = vsrc;
    this.vsubsource = vsubsource;
    this.vsubsourceOld = vsubsourceOld;
    this.vtitle = vtitle;
    this.vvolbox = vvolbox;
  }

  /**
   * Covariant return of the ViewBinding method, so callers get the RelativeLayout without casting,
   * for example to return it from a fragment's view-creation callback.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container from which to build LayoutParams. Any
   * layout_* attributes on the layout's root element are then not applied until the caller
   * attaches the view to a parent itself.
   */
  public static FragPlayControlNewMuzo2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed whenever attachToParent is true, because it is dereferenced to add
   * the view.
   */
  public static FragPlayControlNewMuzo2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. With a parent
    // given, the inflater still builds LayoutParams from it, and the returned value is the layout
    // root itself rather than the parent. bind needs that root, so adding it separately keeps
    // bind's input the same in both cases.
    View root = inflater.inflate(R.layout.frag_play_control_new_muzo2, parent, false);
    if (attachToParent) {
      // Adds the already-inflated root using the LayoutParams derived from the parent during
      // inflation.
      parent.addView(root);
    }
    // Any required view missing from the inflated layout surfaces here as the exception from bind,
    // after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each ID. Because the local variables are typed, a
   * view whose class does not match its field fails with a ClassCastException at that assignment
   * rather than with the missing-view error.
   */
  public static FragPlayControlNewMuzo2Binding bind(View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block works as a single exit for failures: each null check breaks out of it, and
    // the only way to finish it normally is the return that builds the binding. Code after the
    // block therefore runs only on failure.
    missingId: {
      // The ID is stored before each lookup so that, on a break, id still names the view that was
      // just searched for. For example, if rl_images is absent, the first six lookups succeed, id
      // holds R.id.rl_images, and the thrown message names rl_images.
      id = R.id.left_layout;
      RelativeLayout leftLayout = rootView.findViewById(R.id.left_layout);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.music_quality;
      TextView musicQuality = rootView.findViewById(R.id.music_quality);
      if (musicQuality == null) {
        break missingId;
      }

      id = R.id.play_view_header;
      RelativeLayout playViewHeader = rootView.findViewById(R.id.play_view_header);
      if (playViewHeader == null) {
        break missingId;
      }

      id = R.id.prime_thumb_down;
      ImageView primeThumbDown = rootView.findViewById(R.id.prime_thumb_down);
      if (primeThumbDown == null) {
        break missingId;
      }

      id = R.id.prime_thumb_up;
      ImageView primeThumbUp = rootView.findViewById(R.id.prime_thumb_up);
      if (primeThumbUp == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = rootView.findViewById(R.id.right_layout);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rl_images;
      RelativeLayout rlImages = rootView.findViewById(R.id.rl_images);
      if (rlImages == null) {
        break missingId;
      }

      id = R.id.rl_option;
      RelativeLayout rlOption = rootView.findViewById(R.id.rl_option);
      if (rlOption == null) {
        break missingId;
      }

      id = R.id.rl_play_control;
      LinearLayout rlPlayControl = rootView.findViewById(R.id.rl_play_control);
      if (rlPlayControl == null) {
        break missingId;
      }

      id = R.id.rl_source;
      RelativeLayout rlSource = rootView.findViewById(R.id.rl_source);
      if (rlSource == null) {
        break missingId;
      }

      id = R.id.source_layout;
      RelativeLayout sourceLayout = rootView.findViewById(R.id.source_layout);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.vbtn_back;
      Button vbtnBack = rootView.findViewById(R.id.vbtn_back);
      if (vbtnBack == null) {
        break missingId;
      }

      id = R.id.vcircle_img;
      CircleImageView vcircleImg = rootView.findViewById(R.id.vcircle_img);
      if (vcircleImg == null) {
        break missingId;
      }

      id = R.id.vcollapse;
      Button vcollapse = rootView.findViewById(R.id.vcollapse);
      if (vcollapse == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = rootView.findViewById(R.id.vcontent);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vfavorite;
      ImageView vfavorite = rootView.findViewById(R.id.vfavorite);
      if (vfavorite == null) {
        break missingId;
      }

      id = R.id.vihr_img;
      ImageView vihrImg = rootView.findViewById(R.id.vihr_img);
      if (vihrImg == null) {
        break missingId;
      }

      id = R.id.vquality;
      AutofitTextView vquality = rootView.findViewById(R.id.vquality);
      if (vquality == null) {
        break missingId;
      }

      id = R.id.vrotate_cover;
      CircleImageView vrotateCover = rootView.findViewById(R.id.vrotate_cover);
      if (vrotateCover == null) {
        break missingId;
      }

      id = R.id.vseek_time;
      SeekBar vseekTime = rootView.findViewById(R.id.vseek_time);
      if (vseekTime == null) {
        break missingId;
      }

      id = R.id.vshadow;
      ImageView vshadow = rootView.findViewById(R.id.vshadow);
      if (vshadow == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = rootView.findViewById(R.id.vshadow_percent);
      if (vshadowPercent == null) {
        break missingId;
      }

      id = R.id.vsinger_name;
      MarqueeTextView vsingerName = rootView.findViewById(R.id.vsinger_name);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.id.vsong_list_old;
      ImageView vsongListOld = rootView.findViewById(R.id.vsong_list_old);
      if (vsongListOld == null) {
        break missingId;
      }

      id = R.id.vsong_mode;
      ImageView vsongMode = rootView.findViewById(R.id.vsong_mode);
      if (vsongMode == null) {
        break missingId;
      }

      id = R.id.vsong_more;
      ImageView vsongMore = rootView.findViewById(R.id.vsong_more);
      if (vsongMore == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      MarqueeTextView vsongName = rootView.findViewById(R.id.vsong_name);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_next;
      ImageView vsongNext = rootView.findViewById(R.id.vsong_next);
      if (vsongNext == null) {
        break missingId;
      }

      id = R.id.vsong_play;
      ImageView vsongPlay = rootView.findViewById(R.id.vsong_play);
      if (vsongPlay == null) {
        break missingId;
      }

      id = R.id.vsong_prev;
      ImageView vsongPrev = rootView.findViewById(R.id.vsong_prev);
      if (vsongPrev == null) {
        break missingId;
      }

      id = R.id.vsong_timebox;
      RelativeLayout vsongTimebox = rootView.findViewById(R.id.vsong_timebox);
      if (vsongTimebox == null) {
        break missingId;
      }

      id = R.id.vsong_timetick;
      TextView vsongTimetick = rootView.findViewById(R.id.vsong_timetick);
      if (vsongTimetick == null) {
        break missingId;
      }

      id = R.id.vsong_timetotal;
      TextView vsongTimetotal = rootView.findViewById(R.id.vsong_timetotal);
      if (vsongTimetotal == null) {
        break missingId;
      }

      id = R.id.vsongbox;
      LinearLayout vsongbox = rootView.findViewById(R.id.vsongbox);
      if (vsongbox == null) {
        break missingId;
      }

      id = R.id.vsource;
      ImageView vsource = rootView.findViewById(R.id.vsource);
      if (vsource == null) {
        break missingId;
      }

      id = R.id.vsource_old;
      ImageView vsourceOld = rootView.findViewById(R.id.vsource_old);
      if (vsourceOld == null) {
        break missingId;
      }

      id = R.id.vsrc;
      ImageView vsrc = rootView.findViewById(R.id.vsrc);
      if (vsrc == null) {
        break missingId;
      }

      id = R.id.vsubsource;
      ImageView vsubsource = rootView.findViewById(R.id.vsubsource);
      if (vsubsource == null) {
        break missingId;
      }

      id = R.id.vsubsource_old;
      ImageView vsubsourceOld = rootView.findViewById(R.id.vsubsource_old);
      if (vsubsourceOld == null) {
        break missingId;
      }

      id = R.id.vtitle;
      AutofitTextView vtitle = rootView.findViewById(R.id.vtitle);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vvolbox;
      RelativeLayout vvolbox = rootView.findViewById(R.id.vvolbox);
      if (vvolbox == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. This cast comes after all lookups, so a tree
      // with every child present but a different root type fails here with a ClassCastException,
      // not with the missing-view error.
      return new FragPlayControlNewMuzo2Binding((RelativeLayout) rootView, leftLayout, musicQuality,
          playViewHeader, primeThumbDown, primeThumbUp, rightLayout, rlImages, rlOption,
          rlPlayControl, rlSource, sourceLayout, vbtnBack, vcircleImg, vcollapse, vcontent,
          vfavorite, vihrImg, vquality, vrotateCover, vseekTime, vshadow, vshadowPercent,
          vsingerName, vsongListOld, vsongMode, vsongMore, vsongName, vsongNext, vsongPlay,
          vsongPrev, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource, vsourceOld,
          vsrc, vsubsource, vsubsourceOld, vtitle, vvolbox);
    }
    // Turns the numeric ID into its full resource name, which has the form package:id/entry. The
    // message then identifies the view by its layout ID rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used as the failure type. Callers that catch it to detect layouts
    // without these views should note that only the first missing view is reported, even when
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
