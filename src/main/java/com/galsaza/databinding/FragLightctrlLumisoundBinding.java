/*
 * Holds typed references to the frag_lightctrl_lumisound layout: a button box, eight buttons, two
 * image views and a MapCircleSeekBar, all under a root RelativeLayout that is also exposed as
 * loadmoreView. inflate creates the layout and calls bind. bind searches eleven child views in a
 * fixed order and either returns the immutable holder or throws for the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.seekbar.MapCircleSeekBar;
import com.galsaza.Stream.R;

public final class FragLightctrlLumisoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as the root, since bind assigns the root itself. loadmoreView and
   * getRoot() therefore return one instance.
   */
  @NonNull
  public final RelativeLayout loadmoreView;

  @NonNull
  public final RelativeLayout vbtnBox;

  @NonNull
  public final Button vbtnBright;

  @NonNull
  public final Button vbtnNight;

  @NonNull
  public final Button vbtnWarm;

  @NonNull
  public final ImageView vbulbBow;

  @NonNull
  public final Button vbulbBtnMax;

  @NonNull
  public final Button vbulbBtnMin;

  @NonNull
  public final Button vbulbBtnMusic;

  @NonNull
  public final Button vbulbBtnOnoff;

  /**
   * This is a custom view class from com.views.view.seekbar. The layout element with the
   * vlightctrl_circle ID must be that class for the typed lookup to succeed.
   */
  @NonNull
  public final MapCircleSeekBar vlightctrlCircle;

  @NonNull
  public final ImageView vlogo;

  private FragLightctrlLumisoundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadmoreView, @NonNull RelativeLayout vbtnBox,
      @NonNull Button vbtnBright, @NonNull Button vbtnNight, @NonNull Button vbtnWarm,
      @NonNull ImageView vbulbBow, @NonNull Button vbulbBtnMax, @NonNull Button vbulbBtnMin,
      @NonNull Button vbulbBtnMusic, @NonNull Button vbulbBtnOnoff,
      @NonNull MapCircleSeekBar vlightctrlCircle, @NonNull ImageView vlogo) {
    this.rootView = rootView;
    this.loadmoreView = loadmoreView;
    this.vbtnBox = vbtnBox;
    this.vbtnBright = vbtnBright;
    this.vbtnNight = vbtnNight;
    this.vbtnWarm = vbtnWarm;
    this.vbulbBow = vbulbBow;
    this.vbulbBtnMax = vbulbBtnMax;
    this.vbulbBtnMin = vbulbBtnMin;
    this.vbulbBtnMusic = vbulbBtnMusic;
    this.vbulbBtnOnoff = vbulbBtnOnoff;
    this.vlightctrlCircle = vlightctrlCircle;
    this.vlogo = vlogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLightctrlLumisoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLightctrlLumisoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; parent only shapes the root's layout params. Attaching happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_lightctrl_lumisound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLightctrlLumisoundBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its ID.
    int id;
    missingId: {
      // This runs before id is ever assigned. The root needs no lookup, so it can never be the
      // reported missing view. A non-RelativeLayout root throws ClassCastException here, before
      // any child is searched.
      RelativeLayout loadmoreView = (RelativeLayout) rootView;

      // The child lookups start here. Each writes id before searching, so a break reports exactly
      // this step's view. If vbtn_box is absent, the remaining ten views are never searched.
      id = R.id.vbtn_box;
      RelativeLayout vbtnBox = rootView.findViewById(id);
      if (vbtnBox == null) {
        break missingId;
      }

      id = R.id.vbtn_bright;
      Button vbtnBright = rootView.findViewById(id);
      if (vbtnBright == null) {
        break missingId;
      }

      id = R.id.vbtn_night;
      Button vbtnNight = rootView.findViewById(id);
      if (vbtnNight == null) {
        break missingId;
      }

      id = R.id.vbtn_warm;
      Button vbtnWarm = rootView.findViewById(id);
      if (vbtnWarm == null) {
        break missingId;
      }

      id = R.id.vbulb_bow;
      ImageView vbulbBow = rootView.findViewById(id);
      if (vbulbBow == null) {
        break missingId;
      }

      id = R.id.vbulb_btn_max;
      Button vbulbBtnMax = rootView.findViewById(id);
      if (vbulbBtnMax == null) {
        break missingId;
      }

      id = R.id.vbulb_btn_min;
      Button vbulbBtnMin = rootView.findViewById(id);
      if (vbulbBtnMin == null) {
        break missingId;
      }

      id = R.id.vbulb_btn_music;
      Button vbulbBtnMusic = rootView.findViewById(id);
      if (vbulbBtnMusic == null) {
        break missingId;
      }

      id = R.id.vbulb_btn_onoff;
      Button vbulbBtnOnoff = rootView.findViewById(id);
      if (vbulbBtnOnoff == null) {
        break missingId;
      }

      id = R.id.vlightctrl_circle;
      // The typed assignment casts the found view. An element with this ID that is not a
      // MapCircleSeekBar throws ClassCastException instead of reaching the missing-view message.
      MapCircleSeekBar vlightctrlCircle = rootView.findViewById(id);
      if (vlightctrlCircle == null) {
        break missingId;
      }

      id = R.id.vlogo;
      ImageView vlogo = rootView.findViewById(id);
      if (vlogo == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as loadmoreView, so both fields refer to the
      // same RelativeLayout.
      return new FragLightctrlLumisoundBinding((RelativeLayout) rootView, loadmoreView, vbtnBox,
          vbtnBright, vbtnNight, vbtnWarm, vbulbBow, vbulbBtnMax, vbulbBtnMin, vbulbBtnMusic,
          vbulbBtnOnoff, vlightctrlCircle, vlogo);
    }
    // id holds the first child that was not found, rendered by getResourceName as
    // package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
