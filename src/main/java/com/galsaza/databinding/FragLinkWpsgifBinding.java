/*
 * Gives typed, non-null access to every identified view in the layout R.layout.frag_link_wpsgif,
 * so callers can skip repeated lookups and casts. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each required view by ID, stops with an exception at the first
 * one that is absent, casts each view to its declared widget type and hands them all to the
 * private constructor. The resulting object holds only final references, so they never change
 * after bind, although the views they point to can.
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

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Implements ViewBinding so generic code can reach the root view through getRoot without knowing
 * this concrete type.
 */
public final class FragLinkWpsgifBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout's top element must be one or
   * binding fails with a ClassCastException.
   */
  private final RelativeLayout rootView;

  /**
   * Not a View but a nested binding over the subtree found at easy_link_step_btm, built by
   * EasyLinkStepBtmBinding.bind. Reach that subtree's own views through this object rather than
   * through findViewById.
   */
  public final EasyLinkStepBtmBinding easyLinkStepBtm;

  public final TextView txtPressWps;

  public final FrameLayout vcontentBox;

  /**
   * All eight containers, A to H, exist in the same tree at once, and bind requires every one of
   * them. F is a LinearLayout while the other seven are RelativeLayouts, so code that handles them
   * together must allow for that difference in type.
   */
  public final RelativeLayout vcontentLayoutModeA;

  public final RelativeLayout vcontentLayoutModeB;

  public final RelativeLayout vcontentLayoutModeC;

  public final RelativeLayout vcontentLayoutModeD;

  public final RelativeLayout vcontentLayoutModeE;

  public final LinearLayout vcontentLayoutModeF;

  public final RelativeLayout vcontentLayoutModeG;

  public final RelativeLayout vcontentLayoutModeH;

  /**
   * Like every public field here, the image and text fields below are non-null once an instance
   * exists, because bind throws before construction if any of them is absent.
   */
  public final ImageView vezlinkWpsBoxa;

  public final ImageView vezlinkWpsBoxaTwo;

  public final ImageView vezlinkWpsBoxc;

  public final ImageView vezlinkWpsBoxd;

  public final ImageView vezlinkWpsBoxdFront;

  public final ImageView vezlinkWpsBoxe;

  public final ImageView vezlinkWpsBoxf;

  public final ImageView vezlinkWpsBoxg;

  public final ImageView vezlinkWpsBoxh;

  public final ImageView vezlinkWpsBtmb;

  public final TextView vezlinkWpsHinta;

  public final TextView vezlinkWpsHintaTwo;

  public final TextView vezlinkWpsHintc;

  public final TextView vezlinkWpsHinte;

  public final TextView vezlinkWpsHintf;

  public final TextView vezlinkWpsHintg;

  public final TextView vezlinkWpsHinth;

  public final ImageView vezlinkWpsLinef;

  public final ImageView vezlinkWpsLogof;

  public final Button vezlinkWpsNexte;

  public final ImageView vezlinkWpsTopb;

  public final ImageView vezlinkWpsToph;

  public final TextView vtxtHeader;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * present and of the right type. The constructor only stores references and does no lookups.
   */
  private FragLinkWpsgifBinding(RelativeLayout rootView, EasyLinkStepBtmBinding easyLinkStepBtm,
      TextView txtPressWps, FrameLayout vcontentBox, RelativeLayout vcontentLayoutModeA,
      RelativeLayout vcontentLayoutModeB, RelativeLayout vcontentLayoutModeC,
      RelativeLayout vcontentLayoutModeD, RelativeLayout vcontentLayoutModeE,
      LinearLayout vcontentLayoutModeF, RelativeLayout vcontentLayoutModeG,
      RelativeLayout vcontentLayoutModeH, ImageView vezlinkWpsBoxa, ImageView vezlinkWpsBoxaTwo,
      ImageView vezlinkWpsBoxc, ImageView vezlinkWpsBoxd, ImageView vezlinkWpsBoxdFront,
      ImageView vezlinkWpsBoxe, ImageView vezlinkWpsBoxf, ImageView vezlinkWpsBoxg,
      ImageView vezlinkWpsBoxh, ImageView vezlinkWpsBtmb, TextView vezlinkWpsHinta,
      TextView vezlinkWpsHintaTwo, TextView vezlinkWpsHintc, TextView vezlinkWpsHinte,
      TextView vezlinkWpsHintf, TextView vezlinkWpsHintg, TextView vezlinkWpsHinth,
      ImageView vezlinkWpsLinef, ImageView vezlinkWpsLogof, Button vezlinkWpsNexte,
      ImageView vezlinkWpsTopb, ImageView vezlinkWpsToph, TextView vtxtHeader) {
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
    this.vcontentLayoutModeH = vcontentLayoutModeH;
    this.vezlinkWpsBoxa = vezlinkWpsBoxa;
    this.vezlinkWpsBoxaTwo = vezlinkWpsBoxaTwo;
    this.vezlinkWpsBoxc = vezlinkWpsBoxc;
    this.vezlinkWpsBoxd = vezlinkWpsBoxd;
    this.vezlinkWpsBoxdFront = vezlinkWpsBoxdFront;
    this.vezlinkWpsBoxe = vezlinkWpsBoxe;
    this.vezlinkWpsBoxf = vezlinkWpsBoxf;
    this.vezlinkWpsBoxg = vezlinkWpsBoxg;
    this.vezlinkWpsBoxh = vezlinkWpsBoxh;
    this.vezlinkWpsBtmb = vezlinkWpsBtmb;
    this.vezlinkWpsHinta = vezlinkWpsHinta;
    this.vezlinkWpsHintaTwo = vezlinkWpsHintaTwo;
    this.vezlinkWpsHintc = vezlinkWpsHintc;
    this.vezlinkWpsHinte = vezlinkWpsHinte;
    this.vezlinkWpsHintf = vezlinkWpsHintf;
    this.vezlinkWpsHintg = vezlinkWpsHintg;
    this.vezlinkWpsHinth = vezlinkWpsHinth;
    this.vezlinkWpsLinef = vezlinkWpsLinef;
    this.vezlinkWpsLogof = vezlinkWpsLogof;
    this.vezlinkWpsNexte = vezlinkWpsNexte;
    this.vezlinkWpsTopb = vezlinkWpsTopb;
    this.vezlinkWpsToph = vezlinkWpsToph;
    this.vtxtHeader = vtxtHeader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkWpsgifBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  public static FragLinkWpsgifBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching. This lets the parent still
    // supply layout params, and the call returns the layout's own root rather than the parent; the
    // attach is then done by hand below.
    View root = inflater.inflate(R.layout.frag_link_wpsgif, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every required ID, whether inflated just above or obtained
   * elsewhere. It never inflates anything itself.
   */
  public static FragLinkWpsgifBinding bind(View rootView) {
    // Written before each findViewById, so that after a break it holds exactly the ID of the view
    // that was missing.
    int id;
    // Labeled block used as a jump target: any failed lookup breaks out to the error path after
    // the block, and full success returns from inside it. Lookups run in a fixed order, so when
    // several IDs are absent only the first is reported. For example, if both
    // vcontent_layout_modeC and vtxt_header are missing, the message names vcontent_layout_modeC.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easy_link_step_btm = rootView.findViewById(id);
      if (easy_link_step_btm == null) {
        break missingId;
      }
      // Built as soon as its view is found, before any later lookup. Exceptions thrown by
      // EasyLinkStepBtmBinding.bind are not caught here and propagate to the caller.
      EasyLinkStepBtmBinding easyLinkStepBtmBinding = EasyLinkStepBtmBinding.bind(easy_link_step_btm);

      id = R.id.txt_press_wps;
      // findViewById searches the root and all of its descendants. If the view with this ID has
      // another type, the cast throws ClassCastException, which the null check that follows does
      // not catch.
      TextView txtPressWps = (TextView) rootView.findViewById(id);
      if (txtPressWps == null) {
        break missingId;
      }

      id = R.id.vcontent_box;
      FrameLayout vcontentBox = (FrameLayout) rootView.findViewById(id);
      if (vcontentBox == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeA;
      RelativeLayout vcontentLayoutModeA = (RelativeLayout) rootView.findViewById(id);
      if (vcontentLayoutModeA == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeB;
      RelativeLayout vcontentLayoutModeB = (RelativeLayout) rootView.findViewById(id);
      if (vcontentLayoutModeB == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeC;
      RelativeLayout vcontentLayoutModeC = (RelativeLayout) rootView.findViewById(id);
      if (vcontentLayoutModeC == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeD;
      RelativeLayout vcontentLayoutModeD = (RelativeLayout) rootView.findViewById(id);
      if (vcontentLayoutModeD == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeE;
      RelativeLayout vcontentLayoutModeE = (RelativeLayout) rootView.findViewById(id);
      if (vcontentLayoutModeE == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeF;
      // Cast to LinearLayout, unlike the other mode containers. If this element's type changes in
      // the layout, this cast and the field type must change with it.
      LinearLayout vcontentLayoutModeF = (LinearLayout) rootView.findViewById(id);
      if (vcontentLayoutModeF == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeG;
      RelativeLayout vcontentLayoutModeG = (RelativeLayout) rootView.findViewById(id);
      if (vcontentLayoutModeG == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeH;
      RelativeLayout vcontentLayoutModeH = (RelativeLayout) rootView.findViewById(id);
      if (vcontentLayoutModeH == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxa;
      ImageView vezlinkWpsBoxa = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsBoxa == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxa_two;
      ImageView vezlinkWpsBoxaTwo = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsBoxaTwo == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxc;
      ImageView vezlinkWpsBoxc = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsBoxc == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxd;
      ImageView vezlinkWpsBoxd = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsBoxd == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxd_front;
      ImageView vezlinkWpsBoxdFront = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsBoxdFront == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxe;
      ImageView vezlinkWpsBoxe = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsBoxe == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxf;
      ImageView vezlinkWpsBoxf = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsBoxf == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxg;
      ImageView vezlinkWpsBoxg = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsBoxg == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxh;
      ImageView vezlinkWpsBoxh = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsBoxh == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_btmb;
      ImageView vezlinkWpsBtmb = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsBtmb == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hinta;
      TextView vezlinkWpsHinta = (TextView) rootView.findViewById(id);
      if (vezlinkWpsHinta == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hinta_two;
      TextView vezlinkWpsHintaTwo = (TextView) rootView.findViewById(id);
      if (vezlinkWpsHintaTwo == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hintc;
      TextView vezlinkWpsHintc = (TextView) rootView.findViewById(id);
      if (vezlinkWpsHintc == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hinte;
      TextView vezlinkWpsHinte = (TextView) rootView.findViewById(id);
      if (vezlinkWpsHinte == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hintf;
      TextView vezlinkWpsHintf = (TextView) rootView.findViewById(id);
      if (vezlinkWpsHintf == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hintg;
      TextView vezlinkWpsHintg = (TextView) rootView.findViewById(id);
      if (vezlinkWpsHintg == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hinth;
      TextView vezlinkWpsHinth = (TextView) rootView.findViewById(id);
      if (vezlinkWpsHinth == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_linef;
      ImageView vezlinkWpsLinef = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsLinef == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_logof;
      ImageView vezlinkWpsLogof = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsLogof == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_nexte;
      Button vezlinkWpsNexte = (Button) rootView.findViewById(id);
      if (vezlinkWpsNexte == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_topb;
      ImageView vezlinkWpsTopb = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsTopb == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_toph;
      ImageView vezlinkWpsToph = (ImageView) rootView.findViewById(id);
      if (vezlinkWpsToph == null) {
        break missingId;
      }

      id = R.id.vtxt_header;
      TextView vtxtHeader = (TextView) rootView.findViewById(id);
      if (vtxtHeader == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast relies on the layout's top element
      // being a RelativeLayout.
      return new FragLinkWpsgifBinding((RelativeLayout) rootView, easyLinkStepBtmBinding,
          txtPressWps, vcontentBox, vcontentLayoutModeA, vcontentLayoutModeB, vcontentLayoutModeC,
          vcontentLayoutModeD, vcontentLayoutModeE, vcontentLayoutModeF, vcontentLayoutModeG,
          vcontentLayoutModeH, vezlinkWpsBoxa, vezlinkWpsBoxaTwo, vezlinkWpsBoxc, vezlinkWpsBoxd,
          vezlinkWpsBoxdFront, vezlinkWpsBoxe, vezlinkWpsBoxf, vezlinkWpsBoxg, vezlinkWpsBoxh,
          vezlinkWpsBtmb, vezlinkWpsHinta, vezlinkWpsHintaTwo, vezlinkWpsHintc, vezlinkWpsHinte,
          vezlinkWpsHintf, vezlinkWpsHintg, vezlinkWpsHinth, vezlinkWpsLinef, vezlinkWpsLogof,
          vezlinkWpsNexte, vezlinkWpsTopb, vezlinkWpsToph, vtxtHeader);
    }
    // Turns the numeric ID left in id into its full resource name so that the message identifies
    // the missing view. This line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never holds a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
