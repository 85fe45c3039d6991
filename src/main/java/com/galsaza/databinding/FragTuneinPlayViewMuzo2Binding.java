/*
 * Binds the child views of a play-control screen layout to typed final fields, so callers can
 * reach each one without repeated lookups. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already inflated root to bind; both paths end in bind. bind
 * looks up each of the twenty-seven required ids under the root and builds the object only when
 * every lookup succeeds. If a view is absent, binding stops at the first missing id and throws a
 * NullPointerException that names that resource. The root must be a RelativeLayout, because bind
 * casts it before calling the constructor.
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

public final class FragTuneinPlayViewMuzo2Binding implements ViewBinding {
  /**
   * The view handed to bind, kept as the layout's outermost view; it is not itself found by id,
   * only cast.
   */
  private final RelativeLayout rootView;

  public final ImageView tuneinDevicelistBtn;

  public final ImageView tuneinPalycontrolBack;

  public final TextView tuneinPlayViewSleepCancel;

  public final ImageView tuneinPlayViewSleepRight;

  public final RelativeLayout tuneinPlayViewSleepSeekRl;

  public final SeekBar tuneinPlayViewSleepSeekTime;

  public final RelativeLayout tuneinPlayViewTop;

  public final ImageView tuneinPlaycontrolMenu;

  public final RelativeLayout tuninPlaycontrolRl;

  public final LinearLayout vcontent;

  public final ImageView vfavorite;

  public final ImageView vihrImg;

  public final RelativeLayout vihrImgLl;

  public final SeekBar vseekTime;

  public final ImageView vshadow;

  public final ImageView vshadowPercent;

  /**
   * The type is the imported AutofitTextView subclass, not a plain TextView, so the layout must
   * declare that exact widget at this id or the assignment in bind fails.
   */
  public final AutofitTextView vsingerName;

  public final Button vsongBackward;

  public final Button vsongForward;

  public final AutofitTextView vsongName;

  public final ImageView vsongPlay;

  public final Button vsongStop;

  public final RelativeLayout vsongTimebox;

  public final TextView vsongTimetick;

  public final TextView vsongTimetotal;

  public final TextView vtitle;

  public final RelativeLayout vvolbox;

  /**
   * Private, so bind is the only way to create an instance; because bind null-checks every lookup
   * first, each public field is non-null once construction completes.
   */
  private FragTuneinPlayViewMuzo2Binding(RelativeLayout rootView, ImageView tuneinDevicelistBtn,
      ImageView tuneinPalycontrolBack, TextView tuneinPlayViewSleepCancel,
      ImageView tuneinPlayViewSleepRight, RelativeLayout tuneinPlayViewSleepSeekRl,
      SeekBar tuneinPlayViewSleepSeekTime, RelativeLayout tuneinPlayViewTop,
      ImageView tuneinPlaycontrolMenu, RelativeLayout tuninPlaycontrolRl, LinearLayout vcontent,
      ImageView vfavorite, ImageView vihrImg, RelativeLayout vihrImgLl, SeekBar vseekTime,
      ImageView vshadow, ImageView vshadowPercent, AutofitTextView vsingerName, Button vsongBackward,
      Button vsongForward, AutofitTextView vsongName, ImageView vsongPlay, Button vsongStop,
      RelativeLayout vsongTimebox, TextView vsongTimetick, TextView vsongTimetotal, TextView vtitle,
      RelativeLayout vvolbox) {
    this.rootView = rootView;
    this.tuneinDevicelistBtn = tuneinDevicelistBtn;
    this.tuneinPalycontrolBack = tuneinPalycontrolBack;
    this.tuneinPlayViewSleepCancel = tuneinPlayViewSleepCancel;
    this.tuneinPlayViewSleepRight = tuneinPlayViewSleepRight;
    this.tuneinPlayViewSleepSeekRl = tuneinPlayViewSleepSeekRl;
    this.tuneinPlayViewSleepSeekTime = tuneinPlayViewSleepSeekTime;
    this.tuneinPlayViewTop = tuneinPlayViewTop;
    this.tuneinPlaycontrolMenu = tuneinPlaycontrolMenu;
    this.tuninPlaycontrolRl = tuninPlaycontrolRl;
    this.vcontent = vcontent;
    this.vfavorite = vfavorite;
    this.vihrImg = vihrImg;
    this.vihrImgLl = vihrImgLl;
    this.vseekTime = vseekTime;
    this.vshadow = vshadow;
    this.vshadowPercent = vshadowPercent;
    this.vsingerName = vsingerName;
    this.vsongBackward = vsongBackward;
    this.vsongForward = vsongForward;
    this.vsongName = vsongName;
    this.vsongPlay = vsongPlay;
    this.vsongStop = vsongStop;
    this.vsongTimebox = vsongTimebox;
    this.vsongTimetick = vsongTimetick;
    this.vsongTimetotal = vsongTimetotal;
    this.vtitle = vtitle;
    this.vvolbox = vvolbox;
  }

  /**
   * Returns the same object that was passed to bind, which is also the view callers must place in
   * a hierarchy when they did not ask inflate to attach it.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is never
   * attached; the caller adds getRoot() wherever it belongs.
   */
  public static FragTuneinPlayViewMuzo2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTuneinPlayViewMuzo2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached, even when attaching is requested; parent only
    // supplies layout params here, and attaching happens explicitly below so bind sees the
    // finished root either way.
    View root = inflater.inflate(R.layout.frag_tunein_play_view_muzo2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches from rootView, so each id may sit anywhere in the subtree, including on the root
   * itself; views sharing an id resolve to whichever findViewById reaches first.
   */
  public static FragTuneinPlayViewMuzo2Binding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The success path returns from inside this labeled block, so the code after it runs only when
    // a break has fired.
    missingId: {
      // The checking order decides which id is reported when several are missing; for example, if
      // both vtitle and vvolbox are absent, only vtitle is named, because its check comes first.
      id = R.id.tunein_devicelist_btn;
      ImageView tuneinDevicelistBtn = rootView.findViewById(id);
      if (tuneinDevicelistBtn == null) {
        break missingId;
      }

      id = R.id.tunein_palycontrol_back;
      ImageView tuneinPalycontrolBack = rootView.findViewById(id);
      if (tuneinPalycontrolBack == null) {
        break missingId;
      }

      id = R.id.tunein_play_view_sleep_cancel;
      TextView tuneinPlayViewSleepCancel = rootView.findViewById(id);
      if (tuneinPlayViewSleepCancel == null) {
        break missingId;
      }

      id = R.id.tunein_play_view_sleep_right;
      ImageView tuneinPlayViewSleepRight = rootView.findViewById(id);
      if (tuneinPlayViewSleepRight == null) {
        break missingId;
      }

      id = R.id.tunein_play_view_sleep_seek_rl;
      RelativeLayout tuneinPlayViewSleepSeekRl = rootView.findViewById(id);
      if (tuneinPlayViewSleepSeekRl == null) {
        break missingId;
      }

      id = R.id.tunein_play_view_sleep_seek_time;
      SeekBar tuneinPlayViewSleepSeekTime = rootView.findViewById(id);
      if (tuneinPlayViewSleepSeekTime == null) {
        break missingId;
      }

      id = R.id.tunein_play_view_top;
      RelativeLayout tuneinPlayViewTop = rootView.findViewById(id);
      if (tuneinPlayViewTop == null) {
        break missingId;
      }

      id = R.id.tunein_playcontrol_menu;
      ImageView tuneinPlaycontrolMenu = rootView.findViewById(id);
      if (tuneinPlaycontrolMenu == null) {
        break missingId;
      }

      id = R.id.tunin_playcontrol_rl;
      RelativeLayout tuninPlaycontrolRl = rootView.findViewById(id);
      if (tuninPlaycontrolRl == null) {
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

      id = R.id.vihr_img_ll;
      RelativeLayout vihrImgLl = rootView.findViewById(id);
      if (vihrImgLl == null) {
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

      id = R.id.vsinger_name;
      AutofitTextView vsingerName = rootView.findViewById(id);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.id.vsong_backward;
      Button vsongBackward = rootView.findViewById(id);
      if (vsongBackward == null) {
        break missingId;
      }

      id = R.id.vsong_forward;
      Button vsongForward = rootView.findViewById(id);
      if (vsongForward == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      AutofitTextView vsongName = rootView.findViewById(id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_play;
      ImageView vsongPlay = rootView.findViewById(id);
      if (vsongPlay == null) {
        break missingId;
      }

      id = R.id.vsong_stop;
      Button vsongStop = rootView.findViewById(id);
      if (vsongStop == null) {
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

      // The cast happens only after all lookups succeed, so a root of another type passes every
      // null check and then fails here with a ClassCastException instead of the missing-view
      // error.
      return new FragTuneinPlayViewMuzo2Binding((RelativeLayout) rootView, tuneinDevicelistBtn,
          tuneinPalycontrolBack, tuneinPlayViewSleepCancel, tuneinPlayViewSleepRight,
          tuneinPlayViewSleepSeekRl, tuneinPlayViewSleepSeekTime, tuneinPlayViewTop,
          tuneinPlaycontrolMenu, tuninPlaycontrolRl, vcontent, vfavorite, vihrImg, vihrImgLl,
          vseekTime, vshadow, vshadowPercent, vsingerName, vsongBackward, vsongForward, vsongName,
          vsongPlay, vsongStop, vsongTimebox, vsongTimetick, vsongTimetotal, vtitle, vvolbox);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message shows which layout entry is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; the message is built
    // by concat, so it always starts with the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
