/*
 * Binds one playback screen layout to typed fields. The two inflate methods build the view tree,
 * and both end in bind. bind looks up thirty-two required child views by id and passes them to a
 * private constructor, which stores each in a public final field. Because bind is the only caller
 * of that constructor and checks each view for null first, a built binding never holds a null
 * field. If a lookup fails, bind stops at that view and throws, naming the resource of its id.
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

import com.galsaza.Stream.R;

import me.grantland.widget.AutofitTextView;

public final class FragIheartradioPlayViewSoundlogicBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to RelativeLayout when it builds
   * the instance, so a layout with a different root type fails with a ClassCastException.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout playViewHeader;

  public final RelativeLayout rlImages;

  public final RelativeLayout rlOption;

  /**
   * This field is a LinearLayout, while the fields around it are RelativeLayout. The type must
   * match the element in the layout, because bind casts the found view to it.
   */
  public final LinearLayout rlPlayControl;

  public final RelativeLayout rlSource;

  public final Button vbtnBack;

  public final Button vcollapse;

  public final LinearLayout vcontent;

  public final ImageView vfavorite;

  public final ImageView vihrImg;

  public final TextView vquality;

  public final SeekBar vseekTime;

  public final SeekBar vseekVol;

  public final ImageView vshadow;

  public final ImageView vshadowPercent;

  public final TextView vsingerName;

  public final ImageView vsongList;

  public final ImageView vsongMode;

  public final ImageView vsongMore;

  public final TextView vsongName;

  public final ImageView vsongNext;

  public final ImageView vsongPlay;

  public final ImageView vsongPrev;

  public final RelativeLayout vsongTimebox;

  public final TextView vsongTimetick;

  public final TextView vsongTimetotal;

  public final LinearLayout vsongbox;

  public final ImageView vsource;

  public final TextView vsourceTitle;

  /**
   * Typed as the autofit widget from the me.grantland library. The layout must declare that
   * widget, or a subclass of it, under vtitle, or the lookup in bind fails with a cast error.
   */
  public final AutofitTextView vtitle;

  public final LinearLayout vvolbox;

  public final ImageView vvolumeBar;

  /**
   * Private, so bind is its only caller. It only stores the arguments and relies on bind having
   * rejected every null before the call.
   */
  private FragIheartradioPlayViewSoundlogicBinding(RelativeLayout rootView,
      RelativeLayout playViewHeader, RelativeLayout rlImages, RelativeLayout rlOption,
      LinearLayout rlPlayControl, RelativeLayout rlSource, Button vbtnBack,
      Button vcollapse, LinearLayout vcontent, ImageView vfavorite,
      ImageView vihrImg, TextView vquality, SeekBar vseekTime, SeekBar vseekVol,
      ImageView vshadow, ImageView vshadowPercent, TextView vsingerName,
      ImageView vsongList, ImageView vsongMode, ImageView vsongMore,
      TextView vsongName, ImageView vsongNext, ImageView vsongPlay,
      ImageView vsongPrev, RelativeLayout vsongTimebox, TextView vsongTimetick,
      TextView vsongTimetotal, LinearLayout vsongbox, ImageView vsource,
      TextView vsourceTitle, AutofitTextView vtitle, LinearLayout vvolbox,
      ImageView vvolumeBar) {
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
   * Narrows the ViewBinding return type, so callers get a RelativeLayout without casting.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no layout params and nothing
   * is attached. The caller must add the root to a hierarchy itself.
   */
  public static FragIheartradioPlayViewSoundlogicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIheartradioPlayViewSoundlogicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent's type. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.frag_iheartradio_play_view_soundlogic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from this layout, not only one built by inflate. Each
   * findViewById searches the whole subtree under rootView, so the required views may sit at any
   * depth.
   */
  public static FragIheartradioPlayViewSoundlogicBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every failed check breaks out of this labelled block. The return at its end is the only way
    // out that avoids the throw below.
    missingId: {
      id = R.id.play_view_header;
      // findViewById returns null when no view in the tree has this id. The found view is cast to
      // the local's type, so a view of the wrong class throws ClassCastException here instead of
      // taking the missing-id path.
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

      // Example: if only vseek_time is absent, every earlier check passes and id is left as
      // R.id.vseek_time. The break then skips all later lookups, and the message ends in
      // id/vseek_time. A second missing view further down would not be reported.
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
      ImageView vvolumeBar = rootView.findViewById(id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups returned views.
      return new FragIheartradioPlayViewSoundlogicBinding((RelativeLayout) rootView, playViewHeader,
          rlImages, rlOption, rlPlayControl, rlSource, vbtnBack, vcollapse, vcontent, vfavorite,
          vihrImg, vquality, vseekTime, vseekVol, vshadow, vshadowPercent, vsingerName, vsongList,
          vsongMode, vsongMore, vsongName, vsongNext, vsongPlay, vsongPrev, vsongTimebox,
          vsongTimetick, vsongTimetotal, vsongbox, vsource, vsourceTitle, vtitle, vvolbox,
          vvolumeBar);
    }
    // id still holds the id of the lookup that failed. getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so the compiler does not make callers of bind or
    // inflate handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
