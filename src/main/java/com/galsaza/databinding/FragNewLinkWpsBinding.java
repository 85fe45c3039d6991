/*
 * Holds typed references to the views of the frag_new_link_wps layout so callers reach them
 * through fields instead of repeated lookups. Both inflate overloads funnel into bind, which looks
 * up each required view by id in a fixed order, wraps the one included layout in
 * EasyLinkStepBtmBinding, and passes everything to the private constructor. Every field is final
 * and set once, so an instance does not change after construction. A lookup that returns null
 * stops binding and ends in a NullPointerException naming the absent resource, so a caller never
 * receives a partly filled binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragNewLinkWpsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
   * RelativeLayout, so the layout's top element must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding built by EasyLinkStepBtmBinding.bind from the view found under easy_link_step_btm,
   * not the raw view itself, so the included layout's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  @NonNull
  public final TextView txtPressWps;

  @NonNull
  public final FrameLayout vcontentBox;

  @NonNull
  public final RelativeLayout vcontentLayoutModeA;

  @NonNull
  public final RelativeLayout vcontentLayoutModeB;

  @NonNull
  public final RelativeLayout vcontentLayoutModeC;

  @NonNull
  public final RelativeLayout vcontentLayoutModeD;

  @NonNull
  public final RelativeLayout vcontentLayoutModeE;

  /**
   * Declared as LinearLayout while the other mode containers are RelativeLayout; bind assigns
   * findViewById's generic result to this type, so changing the element's type in the layout
   * without changing it here fails at runtime with a ClassCastException.
   */
  @NonNull
  public final LinearLayout vcontentLayoutModeF;

  @NonNull
  public final RelativeLayout vcontentLayoutModeG;

  @NonNull
  public final ImageView vezlinkWpsBoxa;

  @NonNull
  public final ImageView vezlinkWpsBoxc;

  @NonNull
  public final ImageView vezlinkWpsBoxd;

  @NonNull
  public final ImageView vezlinkWpsBoxdFront;

  @NonNull
  public final ImageView vezlinkWpsBoxe;

  @NonNull
  public final ImageView vezlinkWpsBoxf;

  @NonNull
  public final ImageView vezlinkWpsBoxg;

  @NonNull
  public final ImageView vezlinkWpsBtmb;

  @NonNull
  public final TextView vezlinkWpsHinta;

  @NonNull
  public final TextView vezlinkWpsHintc;

  @NonNull
  public final TextView vezlinkWpsHinte;

  @NonNull
  public final TextView vezlinkWpsHintf;

  @NonNull
  public final TextView vezlinkWpsHintg;

  @NonNull
  public final ImageView vezlinkWpsLinef;

  @NonNull
  public final ImageView vezlinkWpsLogof;

  @NonNull
  public final Button vezlinkWpsNexte;

  @NonNull
  public final ImageView vezlinkWpsTopb;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself copies the references without any checks.
   */
  private FragNewLinkWpsBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyLinkStepBtmBinding easyLinkStepBtm, @NonNull TextView txtPressWps,
      @NonNull FrameLayout vcontentBox, @NonNull RelativeLayout vcontentLayoutModeA,
      @NonNull RelativeLayout vcontentLayoutModeB, @NonNull RelativeLayout vcontentLayoutModeC,
      @NonNull RelativeLayout vcontentLayoutModeD, @NonNull RelativeLayout vcontentLayoutModeE,
      @NonNull LinearLayout vcontentLayoutModeF, @NonNull RelativeLayout vcontentLayoutModeG,
      @NonNull ImageView vezlinkWpsBoxa, @NonNull ImageView vezlinkWpsBoxc,
      @NonNull ImageView vezlinkWpsBoxd, @NonNull ImageView vezlinkWpsBoxdFront,
      @NonNull ImageView vezlinkWpsBoxe, @NonNull ImageView vezlinkWpsBoxf,
      @NonNull ImageView vezlinkWpsBoxg, @NonNull ImageView vezlinkWpsBtmb,
      @NonNull TextView vezlinkWpsHinta, @NonNull TextView vezlinkWpsHintc,
      @NonNull TextView vezlinkWpsHinte, @NonNull TextView vezlinkWpsHintf,
      @NonNull TextView vezlinkWpsHintg, @NonNull ImageView vezlinkWpsLinef,
      @NonNull ImageView vezlinkWpsLogof, @NonNull Button vezlinkWpsNexte,
      @NonNull ImageView vezlinkWpsTopb) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.txtPressWps = txtPressWps;
    this.vcontentBox = vcontentBox;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vcontentLayoutModeB = vcontentLayoutModeB;
    this.vcontentLayoutModeC = vcontentLayoutModeC;
    this.vcontentLayoutModeD = vcontentLayoutModeD;
    this.vcontentLayoutModeE = vcontentLayoutModeE;
    this.vcontentLayoutModeF = vcontentLayoutModeF;
    this.vcontentLayoutModeG = vcontentLayoutModeG;
    this.vezlinkWpsBoxa = vezlinkWpsBoxa;
    this.vezlinkWpsBoxc = vezlinkWpsBoxc;
    this.vezlinkWpsBoxd = vezlinkWpsBoxd;
    this.vezlinkWpsBoxdFront = vezlinkWpsBoxdFront;
    this.vezlinkWpsBoxe = vezlinkWpsBoxe;
    this.vezlinkWpsBoxf = vezlinkWpsBoxf;
    this.vezlinkWpsBoxg = vezlinkWpsBoxg;
    this.vezlinkWpsBtmb = vezlinkWpsBtmb;
    this.vezlinkWpsHinta = vezlinkWpsHinta;
    this.vezlinkWpsHintc = vezlinkWpsHintc;
    this.vezlinkWpsHinte = vezlinkWpsHinte;
    this.vezlinkWpsHintf = vezlinkWpsHintf;
    this.vezlinkWpsHintg = vezlinkWpsHintg;
    this.vezlinkWpsLinef = vezlinkWpsLinef;
    this.vezlinkWpsLogof = vezlinkWpsLogof;
    this.vezlinkWpsNexte = vezlinkWpsNexte;
    this.vezlinkWpsTopb = vezlinkWpsTopb;
  }

  /**
   * The narrowed return type lets callers use RelativeLayout methods on the root without a cast;
   * it is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters generated from a container
   * and is not attached anywhere; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragNewLinkWpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static FragNewLinkWpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here so that inflate returns the layout's own root rather than
    // parent, which is what bind needs; parent is still passed so the inflater builds layout
    // parameters suited to it.
    View root = inflater.inflate(R.layout.frag_new_link_wps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root or a view with all these ids among its descendants; the 27
   * lookups run in the order below, so when several views are absent the first checked is
   * reported, e.g. with both txt_press_wps and vezlink_wps_topb missing, the message names
   * txt_press_wps.
   */
  @NonNull
  public static FragNewLinkWpsBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(R.id.easy_link_step_btm);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, so any exception raised inside
      // EasyLinkStepBtmBinding.bind propagates before txt_press_wps and the later ids are checked.
      EasyLinkStepBtmBinding binding_easyLinkStepBtm = EasyLinkStepBtmBinding.bind(easyLinkStepBtm);

      id = R.id.txt_press_wps;
      TextView txtPressWps = rootView.findViewById(R.id.txt_press_wps);
      if (txtPressWps == null) {
        break missingId;
      }

      id = R.id.vcontent_box;
      FrameLayout vcontentBox = rootView.findViewById(R.id.vcontent_box);
      if (vcontentBox == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeA;
      RelativeLayout vcontentLayoutModeA = rootView.findViewById(R.id.vcontent_layout_modeA);
      if (vcontentLayoutModeA == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeB;
      RelativeLayout vcontentLayoutModeB = rootView.findViewById(R.id.vcontent_layout_modeB);
      if (vcontentLayoutModeB == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeC;
      RelativeLayout vcontentLayoutModeC = rootView.findViewById(R.id.vcontent_layout_modeC);
      if (vcontentLayoutModeC == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeD;
      RelativeLayout vcontentLayoutModeD = rootView.findViewById(R.id.vcontent_layout_modeD);
      if (vcontentLayoutModeD == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeE;
      RelativeLayout vcontentLayoutModeE = rootView.findViewById(R.id.vcontent_layout_modeE);
      if (vcontentLayoutModeE == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeF;
      LinearLayout vcontentLayoutModeF = rootView.findViewById(R.id.vcontent_layout_modeF);
      if (vcontentLayoutModeF == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeG;
      RelativeLayout vcontentLayoutModeG = rootView.findViewById(R.id.vcontent_layout_modeG);
      if (vcontentLayoutModeG == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxa;
      ImageView vezlinkWpsBoxa = rootView.findViewById(R.id.vezlink_wps_boxa);
      if (vezlinkWpsBoxa == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxc;
      ImageView vezlinkWpsBoxc = rootView.findViewById(R.id.vezlink_wps_boxc);
      if (vezlinkWpsBoxc == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxd;
      ImageView vezlinkWpsBoxd = rootView.findViewById(R.id.vezlink_wps_boxd);
      if (vezlinkWpsBoxd == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxd_front;
      ImageView vezlinkWpsBoxdFront = rootView.findViewById(R.id.vezlink_wps_boxd_front);
      if (vezlinkWpsBoxdFront == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxe;
      ImageView vezlinkWpsBoxe = rootView.findViewById(R.id.vezlink_wps_boxe);
      if (vezlinkWpsBoxe == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxf;
      ImageView vezlinkWpsBoxf = rootView.findViewById(R.id.vezlink_wps_boxf);
      if (vezlinkWpsBoxf == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxg;
      ImageView vezlinkWpsBoxg = rootView.findViewById(R.id.vezlink_wps_boxg);
      if (vezlinkWpsBoxg == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_btmb;
      ImageView vezlinkWpsBtmb = rootView.findViewById(R.id.vezlink_wps_btmb);
      if (vezlinkWpsBtmb == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hinta;
      TextView vezlinkWpsHinta = rootView.findViewById(R.id.vezlink_wps_hinta);
      if (vezlinkWpsHinta == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hintc;
      TextView vezlinkWpsHintc = rootView.findViewById(R.id.vezlink_wps_hintc);
      if (vezlinkWpsHintc == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hinte;
      TextView vezlinkWpsHinte = rootView.findViewById(R.id.vezlink_wps_hinte);
      if (vezlinkWpsHinte == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hintf;
      TextView vezlinkWpsHintf = rootView.findViewById(R.id.vezlink_wps_hintf);
      if (vezlinkWpsHintf == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hintg;
      TextView vezlinkWpsHintg = rootView.findViewById(R.id.vezlink_wps_hintg);
      if (vezlinkWpsHintg == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_linef;
      ImageView vezlinkWpsLinef = rootView.findViewById(R.id.vezlink_wps_linef);
      if (vezlinkWpsLinef == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_logof;
      ImageView vezlinkWpsLogof = rootView.findViewById(R.id.vezlink_wps_logof);
      if (vezlinkWpsLogof == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_nexte;
      Button vezlinkWpsNexte = rootView.findViewById(R.id.vezlink_wps_nexte);
      if (vezlinkWpsNexte == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_topb;
      ImageView vezlinkWpsTopb = rootView.findViewById(R.id.vezlink_wps_topb);
      if (vezlinkWpsTopb == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded; a root view of another type passed to
      // bind therefore fails here with a ClassCastException rather than with the missing-view
      // message.
      return new FragNewLinkWpsBinding((RelativeLayout) rootView, binding_easyLinkStepBtm,
          txtPressWps, vcontentBox, vcontentLayoutModeA, vcontentLayoutModeB, vcontentLayoutModeC,
          vcontentLayoutModeD, vcontentLayoutModeE, vcontentLayoutModeF, vcontentLayoutModeG,
          vezlinkWpsBoxa, vezlinkWpsBoxc, vezlinkWpsBoxd, vezlinkWpsBoxdFront, vezlinkWpsBoxe,
          vezlinkWpsBoxf, vezlinkWpsBoxg, vezlinkWpsBtmb, vezlinkWpsHinta, vezlinkWpsHintc,
          vezlinkWpsHinte, vezlinkWpsHintf, vezlinkWpsHintg, vezlinkWpsLinef, vezlinkWpsLogof,
          vezlinkWpsNexte, vezlinkWpsTopb);
    }
    // Reached only through a break, so id still holds the last value assigned, the one whose
    // lookup returned null; getResourceName expands it to a full name of the form
    // package:id/entry, e.g. package:id/vcontent_box, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
