/*
 * Binds the views of the frag_iot4normal_lighting_adjust layout to typed, final fields so callers
 * reach them without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated tree to bind. Both routes end in bind, which looks
 * up each required id in turn and only then runs the private constructor. The header view is
 * wrapped in an ItemNavigationBarBinding rather than kept as a plain View. A layout lacking any of
 * the fifteen listed ids makes bind throw, so an instance never holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.viewpager.CustomViewPager;
import com.galsaza.view.custom_view.viewpager.PagerSlidingTabStrip;

public final class FragIot4normalLightingAdjustBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot. It is typed as LinearLayout because bind
   * casts the passed view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftBrightnessIcon;

  @NonNull
  public final ImageView ivRightBrightnessIcon;

  @NonNull
  public final RelativeLayout layout01;

  @NonNull
  public final RelativeLayout layout02;

  @NonNull
  public final LinearLayout layoutBody;

  @NonNull
  public final CustomViewPager pager;

  @NonNull
  public final RadioButton radioBtn1;

  @NonNull
  public final RadioButton radioBtn2;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RelativeLayout relayoutBright;

  @NonNull
  public final RelativeLayout relayoutRadio;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final TextView tvBrightness;

  /**
   * The header is held as its own binding, so its child views are reached through that object
   * rather than by id from here.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final SeekBar vseekBrightness;

  /**
   * Private, so every instance comes from bind after each view has been found.
   */
  private FragIot4normalLightingAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeftBrightnessIcon, @NonNull ImageView ivRightBrightnessIcon,
      @NonNull RelativeLayout layout01, @NonNull RelativeLayout layout02,
      @NonNull LinearLayout layoutBody, @NonNull CustomViewPager pager,
      @NonNull RadioButton radioBtn1, @NonNull RadioButton radioBtn2,
      @NonNull RadioGroup radiogroup, @NonNull RelativeLayout relayoutBright,
      @NonNull RelativeLayout relayoutRadio, @NonNull PagerSlidingTabStrip tabs,
      @NonNull TextView tvBrightness, @NonNull ItemNavigationBarBinding vheader,
      @NonNull SeekBar vseekBrightness) {
    this.rootView = rootView;
    this.ivLeftBrightnessIcon = ivLeftBrightnessIcon;
    this.ivRightBrightnessIcon = ivRightBrightnessIcon;
    this.layout01 = layout01;
    this.layout02 = layout02;
    this.layoutBody = layoutBody;
    this.pager = pager;
    this.radioBtn1 = radioBtn1;
    this.radioBtn2 = radioBtn2;
    this.radiogroup = radiogroup;
    this.relayoutBright = relayoutBright;
    this.relayoutRadio = relayoutRadio;
    this.tabs = tabs;
    this.tvBrightness = tvBrightness;
    this.vheader = vheader;
    this.vseekBrightness = vseekBrightness;
  }

  /**
   * Returns the same view that was passed to bind or inflated, not a copy or a child of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragIot4normalLightingAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced below.
   */
  @NonNull
  public static FragIot4normalLightingAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so inflate returns the layout's
    // own root rather than the parent and bind receives the right view. A given parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.frag_iot4normal_lighting_adjust, parent, false);
    // The view is added after inflation, so bind runs on a tree that is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIot4normalLightingAdjustBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names it in the exception below.
    int id;
    // Checks run in field order. If both brightness icons and layout_01 are present but layout_02
    // is absent, the break at the fourth check leaves id at R.id.layout_02, and the later ids are
    // never looked up.
    missingId: {
      id = R.id.iv_left_brightness_icon;
      // findViewById searches rootView and its descendants, so each id may sit at any depth of the
      // inflated tree.
      ImageView ivLeftBrightnessIcon = rootView.findViewById(id);
      if (ivLeftBrightnessIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_brightness_icon;
      ImageView ivRightBrightnessIcon = rootView.findViewById(id);
      if (ivRightBrightnessIcon == null) {
        break missingId;
      }

      id = R.id.layout_01;
      RelativeLayout layout01 = rootView.findViewById(id);
      if (layout01 == null) {
        break missingId;
      }

      id = R.id.layout_02;
      RelativeLayout layout02 = rootView.findViewById(id);
      if (layout02 == null) {
        break missingId;
      }

      id = R.id.layout_body;
      LinearLayout layoutBody = rootView.findViewById(id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.pager;
      CustomViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.radio_btn_1;
      RadioButton radioBtn1 = rootView.findViewById(id);
      if (radioBtn1 == null) {
        break missingId;
      }

      id = R.id.radio_btn_2;
      RadioButton radioBtn2 = rootView.findViewById(id);
      if (radioBtn2 == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = rootView.findViewById(id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.relayout_bright;
      RelativeLayout relayoutBright = rootView.findViewById(id);
      if (relayoutBright == null) {
        break missingId;
      }

      id = R.id.relayout_radio;
      RelativeLayout relayoutRadio = rootView.findViewById(id);
      if (relayoutRadio == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_brightness;
      TextView tvBrightness = rootView.findViewById(id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header binding is made as soon as its view is found, before the seek bar is checked. A
      // missing seek bar is therefore reported after the header has already been bound.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vseek_brightness;
      SeekBar vseekBrightness = rootView.findViewById(id);
      if (vseekBrightness == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other root type fails here
      // with ClassCastException instead of the missing-view message.
      return new FragIot4normalLightingAdjustBinding((LinearLayout) rootView, ivLeftBrightnessIcon,
          ivRightBrightnessIcon, layout01, layout02, layoutBody, pager, radioBtn1, radioBtn2,
          radiogroup, relayoutBright, relayoutRadio, tabs, tvBrightness, binding_vheader,
          vseekBrightness);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message ends in something like id/layout_02.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
