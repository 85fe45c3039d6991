/*
 * Holds typed references to the thirteen child views of frag_lightctrl_jabees under a root
 * RelativeLayout: buttons, a toggle, layout boxes, an image, a seek bar and text views. inflate
 * builds the layout and calls bind. bind looks up every view in a fixed order and either builds
 * the immutable holder or throws for the first absent ID. Here the header is a plain view, not a
 * nested holder.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLightctrlJabeesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button vback;

  @NonNull
  public final Button vbtnConfim;

  @NonNull
  public final ToggleButton vbtnOnoff;

  @NonNull
  public final RelativeLayout vcolorBox;

  @NonNull
  public final RelativeLayout vctrlBox;

  /**
   * This is the raw RelativeLayout found by the vheader ID, not a nested binding object, so
   * anything inside the header must be reached through this view.
   */
  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final ImageView vimgColor;

  @NonNull
  public final TextView vlableLight;

  @NonNull
  public final TextView vline;

  @NonNull
  public final Button vmore;

  @NonNull
  public final SeekBar vseekbar;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vtxtLight;

  private FragLightctrlJabeesBinding(@NonNull RelativeLayout rootView, @NonNull Button vback,
      @NonNull Button vbtnConfim, @NonNull ToggleButton vbtnOnoff,
      @NonNull RelativeLayout vcolorBox, @NonNull RelativeLayout vctrlBox,
      @NonNull RelativeLayout vheader, @NonNull ImageView vimgColor,
      @NonNull TextView vlableLight, @NonNull TextView vline, @NonNull Button vmore,
      @NonNull SeekBar vseekbar, @NonNull TextView vtitle, @NonNull TextView vtxtLight) {
    this.rootView = rootView;
    this.vback = vback;
    this.vbtnConfim = vbtnConfim;
    this.vbtnOnoff = vbtnOnoff;
    this.vcolorBox = vcolorBox;
    this.vctrlBox = vctrlBox;
    this.vheader = vheader;
    this.vimgColor = vimgColor;
    this.vlableLight = vlableLight;
    this.vline = vline;
    this.vmore = vmore;
    this.vseekbar = vseekbar;
    this.vtitle = vtitle;
    this.vtxtLight = vtxtLight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLightctrlJabeesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLightctrlJabeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does that instead. For that reason parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_lightctrl_jabees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLightctrlJabeesBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its ID.
    int id;
    // There are thirteen lookups in field order, and each writes id first so a break reports the
    // exact view. For example, if only vseekbar is absent, vback through vmore are all found and
    // the message names vseekbar.
    missingId: {
      id = R.id.vback;
      Button vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vbtn_confim;
      Button vbtnConfim = rootView.findViewById(id);
      if (vbtnConfim == null) {
        break missingId;
      }

      id = R.id.vbtn_onoff;
      // findViewById's result is cast to the declared type on assignment. If the vbtn_onoff
      // element is not a ToggleButton, this throws ClassCastException rather than taking the
      // missing-view path.
      ToggleButton vbtnOnoff = rootView.findViewById(id);
      if (vbtnOnoff == null) {
        break missingId;
      }

      id = R.id.vcolor_box;
      RelativeLayout vcolorBox = rootView.findViewById(id);
      if (vcolorBox == null) {
        break missingId;
      }

      id = R.id.vctrl_box;
      RelativeLayout vctrlBox = rootView.findViewById(id);
      if (vctrlBox == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The header lookup is typed as RelativeLayout, so the vheader element in this layout must
      // be that class or a subclass.
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vimg_color;
      ImageView vimgColor = rootView.findViewById(id);
      if (vimgColor == null) {
        break missingId;
      }

      id = R.id.vlable_light;
      TextView vlableLight = rootView.findViewById(id);
      if (vlableLight == null) {
        break missingId;
      }

      id = R.id.vline;
      TextView vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vseekbar;
      SeekBar vseekbar = rootView.findViewById(id);
      if (vseekbar == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtxt_light;
      TextView vtxtLight = rootView.findViewById(id);
      if (vtxtLight == null) {
        break missingId;
      }

      // The root is cast, not looked up; a non-RelativeLayout root throws ClassCastException here
      // even after every child was found.
      return new FragLightctrlJabeesBinding((RelativeLayout) rootView, vback, vbtnConfim, vbtnOnoff,
          vcolorBox, vctrlBox, vheader, vimgColor, vlableLight, vline, vmore, vseekbar, vtitle,
          vtxtLight);
    }
    // getResourceName converts the failed step's numeric ID into package:type/name text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
