/*
 * Holds typed references to every view in the frag_link_wpsgif_new layout, in which a content
 * frame holds panels labelled mode A to H, each with its own images, hint texts or buttons.
 * inflate builds the tree and passes it to bind, and bind also works on a tree inflated elsewhere.
 * bind checks 33 ids one after another in a fixed order and binds the bottom step view through its
 * own nested binding. It throws a NullPointerException naming the first missing id, so a returned
 * instance never holds a null field.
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

public final class FragLinkWpsgifNewBinding implements ViewBinding {
  /**
   * The same view bind received, cast to RelativeLayout; getRoot returns it unchanged.
   */
  private final RelativeLayout rootView;

  /**
   * Nested binding created by EasyLinkStepBtmNewBinding.bind from the easy_link_step_btm view. The
   * views inside the step bar are reached through this field, not through fields of this class.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final Button next;

  public final ImageView tip1;

  public final TextView txtPressWps;

  /**
   * The frame and all eight mode panels are looked up from the root, not from one another. A panel
   * can therefore move within the layout without breaking bind, as long as its id and view type
   * stay the same.
   */
  public final FrameLayout vcontentBox;

  public final RelativeLayout vcontentLayoutModeA;

  public final RelativeLayout vcontentLayoutModeB;

  public final RelativeLayout vcontentLayoutModeC;

  public final RelativeLayout vcontentLayoutModeD;

  public final RelativeLayout vcontentLayoutModeE;

  /**
   * Mode F is the only panel typed as LinearLayout. If the layout changes its element type, this
   * field, the constructor parameter and the lookup in bind must change together, or the
   * assignment in bind fails with a ClassCastException.
   */
  public final LinearLayout vcontentLayoutModeF;

  public final RelativeLayout vcontentLayoutModeG;

  public final RelativeLayout vcontentLayoutModeH;

  public final ImageView vezlinkWpsBoxa;

  public final ImageView vezlinkWpsBoxc;

  public final ImageView vezlinkWpsBoxd;

  /**
   * Looked up by its own id, separate from vezlink_wps_boxd; both are required, so removing either
   * from the layout makes bind throw.
   */
  public final ImageView vezlinkWpsBoxdFront;

  public final ImageView vezlinkWpsBoxe;

  public final ImageView vezlinkWpsBoxf;

  public final ImageView vezlinkWpsBoxg;

  public final ImageView vezlinkWpsBoxh;

  public final ImageView vezlinkWpsBtmb;

  public final TextView vezlinkWpsHinta;

  public final TextView vezlinkWpsHintc;

  public final TextView vezlinkWpsHinte;

  public final TextView vezlinkWpsHintf;

  public final TextView vezlinkWpsHintg;

  public final TextView vezlinkWpsHinth;

  public final ImageView vezlinkWpsLinef;

  public final ImageView vezlinkWpsLogof;

  /**
   * A second required Button besides next; the two have different ids and are bound independently.
   */
  public final Button vezlinkWpsNexte;

  public final ImageView vezlinkWpsTopb;

  public final ImageView vezlinkWpsToph;

  /**
   * Private, so the only way to get an instance is through bind, which passes every argument only
   * after checking it is non-null. The parameter order must match the argument order at the return
   * in bind, since many parameters share a type and a swap would still compile.
   */
  private FragLinkWpsgifNewBinding(RelativeLayout rootView,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, Button next, ImageView tip1, TextView txtPressWps,
      FrameLayout vcontentBox, RelativeLayout vcontentLayoutModeA,
      RelativeLayout vcontentLayoutModeB, RelativeLayout vcontentLayoutModeC,
      RelativeLayout vcontentLayoutModeD, RelativeLayout vcontentLayoutModeE,
      LinearLayout vcontentLayoutModeF, RelativeLayout vcontentLayoutModeG,
      RelativeLayout vcontentLayoutModeH, ImageView vezlinkWpsBoxa, ImageView vezlinkWpsBoxc,
      ImageView vezlinkWpsBoxd, ImageView vezlinkWpsBoxdFront, ImageView vezlinkWpsBoxe,
      ImageView vezlinkWpsBoxf, ImageView vezlinkWpsBoxg, ImageView vezlinkWpsBoxh,
      ImageView vezlinkWpsBtmb, TextView vezlinkWpsHinta, TextView vezlinkWpsHintc,
      TextView vezlinkWpsHinte, TextView vezlinkWpsHintf, TextView vezlinkWpsHintg,
      TextView vezlinkWpsHinth, ImageView vezlinkWpsLinef, ImageView vezlinkWpsLogof,
      Button vezlinkWpsNexte, ImageView vezlinkWpsTopb, ImageView vezlinkWpsToph) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.next = next;
    this.tip1 = tip1;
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
    this.vezlinkWpsBoxc = vezlinkWpsBoxc;
    this.vezlinkWpsBoxd = vezlinkWpsBoxd;
    this.vezlinkWpsBoxdFront = vezlinkWpsBoxdFront;
    this.vezlinkWpsBoxe = vezlinkWpsBoxe;
    this.vezlinkWpsBoxf = vezlinkWpsBoxf;
    this.vezlinkWpsBoxg = vezlinkWpsBoxg;
    this.vezlinkWpsBoxh = vezlinkWpsBoxh;
    this.vezlinkWpsBtmb = vezlinkWpsBtmb;
    this.vezlinkWpsHinta = vezlinkWpsHinta;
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
  }

  /**
   * Typed as RelativeLayout rather than View, because bind has already cast the root.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root element gets no parent to resolve its layout
   * parameters against, and nothing is attached.
   */
  public static FragLinkWpsgifNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkWpsgifNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters for the root from
    // the parent without adding the root to it.
    View root = inflater.inflate(R.layout.frag_link_wpsgif_new, parent, false);
    // addView runs before bind, so if bind then throws, the root is already attached to parent.
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkWpsgifNewBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw after this block, with id still holding the id that
    // failed; reaching the return means all 33 lookups succeeded.
    missingId: {
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The step view is bound before any later id is checked, so a failure inside the nested bind
      // propagates from here ahead of a missing next or tip1.
      EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.next;
      Button next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tip1;
      ImageView tip1 = rootView.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.txt_press_wps;
      TextView txtPressWps = rootView.findViewById(id);
      if (txtPressWps == null) {
        break missingId;
      }

      id = R.id.vcontent_box;
      FrameLayout vcontentBox = rootView.findViewById(id);
      if (vcontentBox == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeA;
      RelativeLayout vcontentLayoutModeA = rootView.findViewById(id);
      if (vcontentLayoutModeA == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeB;
      RelativeLayout vcontentLayoutModeB = rootView.findViewById(id);
      if (vcontentLayoutModeB == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeC;
      RelativeLayout vcontentLayoutModeC = rootView.findViewById(id);
      if (vcontentLayoutModeC == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeD;
      RelativeLayout vcontentLayoutModeD = rootView.findViewById(id);
      if (vcontentLayoutModeD == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeE;
      RelativeLayout vcontentLayoutModeE = rootView.findViewById(id);
      if (vcontentLayoutModeE == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeF;
      // findViewById returns its result as whatever type is assigned, so a view with this id that
      // is not a LinearLayout fails here with a ClassCastException, not with the missing-view
      // message.
      LinearLayout vcontentLayoutModeF = rootView.findViewById(id);
      if (vcontentLayoutModeF == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeG;
      RelativeLayout vcontentLayoutModeG = rootView.findViewById(id);
      if (vcontentLayoutModeG == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeH;
      RelativeLayout vcontentLayoutModeH = rootView.findViewById(id);
      if (vcontentLayoutModeH == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxa;
      ImageView vezlinkWpsBoxa = rootView.findViewById(id);
      if (vezlinkWpsBoxa == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxc;
      ImageView vezlinkWpsBoxc = rootView.findViewById(id);
      if (vezlinkWpsBoxc == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxd;
      ImageView vezlinkWpsBoxd = rootView.findViewById(id);
      if (vezlinkWpsBoxd == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxd_front;
      ImageView vezlinkWpsBoxdFront = rootView.findViewById(id);
      if (vezlinkWpsBoxdFront == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxe;
      ImageView vezlinkWpsBoxe = rootView.findViewById(id);
      if (vezlinkWpsBoxe == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxf;
      ImageView vezlinkWpsBoxf = rootView.findViewById(id);
      if (vezlinkWpsBoxf == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxg;
      ImageView vezlinkWpsBoxg = rootView.findViewById(id);
      if (vezlinkWpsBoxg == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxh;
      ImageView vezlinkWpsBoxh = rootView.findViewById(id);
      if (vezlinkWpsBoxh == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_btmb;
      ImageView vezlinkWpsBtmb = rootView.findViewById(id);
      if (vezlinkWpsBtmb == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hinta;
      TextView vezlinkWpsHinta = rootView.findViewById(id);
      if (vezlinkWpsHinta == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hintc;
      TextView vezlinkWpsHintc = rootView.findViewById(id);
      if (vezlinkWpsHintc == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hinte;
      TextView vezlinkWpsHinte = rootView.findViewById(id);
      if (vezlinkWpsHinte == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hintf;
      TextView vezlinkWpsHintf = rootView.findViewById(id);
      if (vezlinkWpsHintf == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hintg;
      TextView vezlinkWpsHintg = rootView.findViewById(id);
      if (vezlinkWpsHintg == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hinth;
      TextView vezlinkWpsHinth = rootView.findViewById(id);
      if (vezlinkWpsHinth == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_linef;
      ImageView vezlinkWpsLinef = rootView.findViewById(id);
      if (vezlinkWpsLinef == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_logof;
      ImageView vezlinkWpsLogof = rootView.findViewById(id);
      if (vezlinkWpsLogof == null) {
        break missingId;
      }

      // Checked late in the sequence, so it is reported only when every earlier id was found; for
      // example, with both vezlink_wps_boxa and vezlink_wps_nexte absent, only boxa is named.
      id = R.id.vezlink_wps_nexte;
      Button vezlinkWpsNexte = rootView.findViewById(id);
      if (vezlinkWpsNexte == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_topb;
      ImageView vezlinkWpsTopb = rootView.findViewById(id);
      if (vezlinkWpsTopb == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_toph;
      ImageView vezlinkWpsToph = rootView.findViewById(id);
      if (vezlinkWpsToph == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. The arguments follow
      // the constructor's parameter order one for one.
      return new FragLinkWpsgifNewBinding((RelativeLayout) rootView, binding_easyLinkStepBtm, next,
          tip1, txtPressWps, vcontentBox, vcontentLayoutModeA, vcontentLayoutModeB,
          vcontentLayoutModeC, vcontentLayoutModeD, vcontentLayoutModeE, vcontentLayoutModeF,
          vcontentLayoutModeG, vcontentLayoutModeH, vezlinkWpsBoxa, vezlinkWpsBoxc, vezlinkWpsBoxd,
          vezlinkWpsBoxdFront, vezlinkWpsBoxe, vezlinkWpsBoxf, vezlinkWpsBoxg, vezlinkWpsBoxh,
          vezlinkWpsBtmb, vezlinkWpsHinta, vezlinkWpsHintc, vezlinkWpsHinte, vezlinkWpsHintf,
          vezlinkWpsHintg, vezlinkWpsHinth, vezlinkWpsLinef, vezlinkWpsLogof, vezlinkWpsNexte,
          vezlinkWpsTopb, vezlinkWpsToph);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing tip1 gives a
    // message ending in :id/tip1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
